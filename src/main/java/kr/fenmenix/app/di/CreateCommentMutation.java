/*
 * Defines one GraphQL mutation that creates a comment on a post, and turns the server's reply into
 * immutable Java objects. A caller builds the operation with the constructor or the Builder, which
 * packs four arguments into Variables; the Operation methods then expose the document text, the
 * name, the variables and a response mapper. On the way back, Data.DataMapper reads the
 * createComment object and hands it to CreateCommentMapper, which hands the nested user to
 * UserMapper. Each result class keeps a static FIELDS array that its mapper and marshaller both
 * index by position. Each class caches toString and hashCode per instance in volatile fields.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import kr.fenmenix.app.comment.scalar.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data is both the raw and the wrapped type parameter, so wrapData returns its argument unchanged.
 * The only instance state is the final variables field, which is fixed at construction.
 */
public final class CreateCommentMutation implements Mutation<CreateCommentMutation.Data, CreateCommentMutation.Data, CreateCommentMutation.Variables> {
    /**
     * Holds the same text as QUERY_DOCUMENT, character for character, but queryDocument returns
     * only QUERY_DOCUMENT. $postId and $content are declared non-null (Int!, String!), while
     * $parentId and $thumbnailUrl may be omitted. Every field selected here has a matching entry
     * in a FIELDS array below, so a new field also needs a FIELDS entry, a constructor parameter,
     * a mapper read and a marshaller write.
     */
    public static final String OPERATION_DEFINITION = "mutation CreateComment($postId: Int!, $content: String!, $parentId: Int, $thumbnailUrl: String) {\n"
            + "  createComment(postId: $postId, content: $content, parentId: $parentId, thumbnailUrl: $thumbnailUrl) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    postId\n"
            + "    user {\n"
            + "      __typename\n"
            + "      id\n"
            + "      nickname\n"
            + "      profileThumbnailUrl\n"
            + "      profileUrl\n"
            + "      follower\n"
            + "      following\n"
            + "      postCount\n"
            + "      messageId\n"
            + "      authProvider\n"
            + "      bio\n"
            + "      deleted\n"
            + "      birthYear\n"
            + "      sex\n"
            + "    }\n"
            + "    content\n"
            + "    voteScore\n"
            + "    voteState\n"
            + "    replyCount\n"
            + "    isReply\n"
            + "    parentId\n"
            + "    thumbnailUrl\n"
            + "    deleted\n"
            + "    createdAt\n"
            + "    updatedAt\n"
            + "  }\n"
            + "}";
    /**
     * queryDocument returns this text, so changes here must stay in step with OPERATION_DEFINITION
     * and with the FIELDS arrays, whose names repeat the selections.
     */
    public static final String QUERY_DOCUMENT = "mutation CreateComment($postId: Int!, $content: String!, $parentId: Int, $thumbnailUrl: String) {\n"
            + "  createComment(postId: $postId, content: $content, parentId: $parentId, thumbnailUrl: $thumbnailUrl) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    postId\n"
            + "    user {\n"
            + "      __typename\n"
            + "      id\n"
            + "      nickname\n"
            + "      profileThumbnailUrl\n"
            + "      profileUrl\n"
            + "      follower\n"
            + "      following\n"
            + "      postCount\n"
            + "      messageId\n"
            + "      authProvider\n"
            + "      bio\n"
            + "      deleted\n"
            + "      birthYear\n"
            + "      sex\n"
            + "    }\n"
            + "    content\n"
            + "    voteScore\n"
            + "    voteState\n"
            + "    replyCount\n"
            + "    isReply\n"
            + "    parentId\n"
            + "    thumbnailUrl\n"
            + "    deleted\n"
            + "    createdAt\n"
            + "    updatedAt\n"
            + "  }\n"
            + "}";
    /**
     * One shared instance serves every CreateCommentMutation; its name matches the operation name
     * declared in the document text.
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "CreateComment";
        }
    };
    private final Variables variables;

    /**
     * Only content is null-checked, because it is the one required argument that can be null;
     * postId is a primitive, so a value that was never set arrives as 0. parentId and thumbnailUrl
     * may be null and are stored as null.
     */
    public CreateCommentMutation(int postId, String content, Integer parentId, String thumbnailUrl) {
        Utils.checkNotNull(content, "content == null");
        variables = new Variables(postId, content, parentId, thumbnailUrl);
    }

    /**
     * Each call returns a new Builder, whose postId starts at 0 and whose other fields start as
     * null until their setters are called.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    /**
     * Returns a fixed literal that is the same for every set of variables and is not computed from
     * QUERY_DOCUMENT at run time, so it does not change when the document text changes.
     */
    @Override
    public String operationId() {
        return "6d1371d1d77129dc60d6b21c5f976680cb390ca240ca0e9ec4243c661bf9863e";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * Returns a new DataMapper on each call, and each one brings its own CreateCommentMapper and
     * UserMapper.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * The root of the response, wrapping the single createComment object. FIELDS[0] marks that
     * field nullable, so createComment may be null, and every method below checks for that before
     * using it.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map binds each of the four createComment arguments to the variable of the
         * same name with kind "Variable", so it refers to the variables by name rather than
         * holding literal values. The size hint 4 matches the four arguments, true marks the field
         * as nullable, and the empty list means no conditions.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("createComment", "createComment", new UnmodifiableMapBuilder<String, Object>(4)
                        .put("postId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "postId")
                                .build())
                        .put("content", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "content")
                                .build())
                        .put("parentId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "parentId")
                                .build())
                        .put("thumbnailUrl", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "thumbnailUrl")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        final CreateComment createComment;

        /**
         * These caches are volatile so that other threads see values once written. Because every
         * field they derive from is final, a race only computes the same value twice. In hashCode,
         * memoizedHashCode is written before hashCodeComputed, so a thread that reads the flag as
         * true also sees the stored hash.
         */
        private volatile String memoizedToString;
        private volatile int memoizedHashCode;
        private volatile boolean hashCodeComputed;

        public Data(CreateComment createComment) {
            this.createComment = createComment;
        }

        public CreateComment createComment() {
            return this.createComment;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], createComment != null ? createComment.marshaller() : null);
                }
            };
        }

        /**
         * Built on the first call and reused afterwards; it embeds createComment's own cached
         * toString, or "null".
         */
        @Override public String toString() {
            if (memoizedToString == null) {
                memoizedToString = "Data{"
                        + "createComment=" + createComment
                        + "}";
            }
            return memoizedToString;
        }

        /**
         * Two Data objects are equal when both comments are null or the comments are equal, which
         * compares every field down to the user.
         */
        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.createComment == null) ? (that.createComment == null) : this.createComment.equals(that.createComment));
            }
            return false;
        }

        /**
         * Uses the same multiply-by-1000003-then-XOR scheme as the nested classes, with one step
         * here. With a null comment the result is 1 * 1000003 ^ 0 = 1000003.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (createComment == null) ? 0 : createComment.hashCode();
                memoizedHashCode = h;
                hashCodeComputed = true;
            }
            return memoizedHashCode;
        }

        /**
         * Stateless apart from the reused createCommentMapper. Each map call produces a new Data,
         * which may hold null when the reply carries no createComment object.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final CreateComment.CreateCommentMapper createCommentMapper = new CreateComment.CreateCommentMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The anonymous ObjectReader is the hook through which the nested object's reader
                // is passed on to createCommentMapper.
                final CreateComment createComment = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CreateComment>() {
                    @Override
                    public CreateComment read(ResponseReader reader) {
                        return createCommentMapper.map(reader);
                    }
                });
                return new Data(createComment);
            }
        }
    }

    /**
     * The created comment as returned by the server. Fields that FIELDS marks required are either
     * primitives (id, postId) or null-checked in the constructor; all optional fields are boxed
     * types that may be null.
     */
    public static class CreateComment {
        /**
         * Position in this array is the contract: the marshaller writes and the mapper reads by
         * index 0 to 13, so inserting an entry shifts every later index in both. The fourth
         * argument marks whether a field is optional. createdAt and updatedAt are declared with
         * the AWSDATETIME custom scalar but are held as plain Strings.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
                ResponseField.forInt("postId", "postId", null, false, Collections.emptyList()),
                ResponseField.forObject("user", "user", null, false, Collections.emptyList()),
                ResponseField.forString("content", "content", null, false, Collections.emptyList()),
                ResponseField.forInt("voteScore", "voteScore", null, true, Collections.emptyList()),
                ResponseField.forInt("voteState", "voteState", null, true, Collections.emptyList()),
                ResponseField.forInt("replyCount", "replyCount", null, true, Collections.emptyList()),
                ResponseField.forBoolean("isReply", "isReply", null, true, Collections.emptyList()),
                ResponseField.forInt("parentId", "parentId", null, true, Collections.emptyList()),
                ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList()),
                ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())
        };

        final String typename;

        final int id;

        final int postId;

        /**
         * The constructor rejects null here, so user is always present, and the marshaller, equals
         * and hashCode use it without a null check.
         */
        final User2 user;

        final String content;

        /**
         * voteScore, voteState, replyCount, isReply, parentId, thumbnailUrl and deleted are
         * optional in FIELDS and may each be null.
         */
        final Integer voteScore;

        final Integer voteState;

        final Integer replyCount;

        final Boolean isReply;

        final Integer parentId;

        final String thumbnailUrl;

        final Integer deleted;

        /**
         * createdAt and updatedAt hold the AWSDATETIME scalar text as read; this class does not
         * parse either value.
         */
        final String createdAt;

        final String updatedAt;

        private volatile String memoizedToString;
        private volatile int memoizedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * Five values are checked for null here, the same five that FIELDS marks required and
         * stores as references: typename, user, content, createdAt and updatedAt. A null one fails
         * construction with a message naming the field, for example "user == null". The other
         * seven reference fields are stored as given, null included.
         */
        public CreateComment(String typename, int id, int postId, User2 user, String content, Integer voteScore, Integer voteState, Integer replyCount, Boolean isReply,
                Integer parentId, String thumbnailUrl, Integer deleted, String createdAt, String updatedAt) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.postId = postId;
            this.user = Utils.checkNotNull(user, "user == null");
            this.content = Utils.checkNotNull(content, "content == null");
            this.voteScore = voteScore;
            this.voteState = voteState;
            this.replyCount = replyCount;
            this.isReply = isReply;
            this.parentId = parentId;
            this.thumbnailUrl = thumbnailUrl;
            this.deleted = deleted;
            this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
            this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
        }

        public String __typename() {
            return this.typename;
        }

        public int id() {
            return this.id;
        }

        public int postId() {
            return this.postId;
        }

        public User2 user() {
            return this.user;
        }

        public String content() {
            return this.content;
        }

        public Integer voteScore() {
            return this.voteScore;
        }

        public Integer voteState() {
            return this.voteState;
        }

        public Integer replyCount() {
            return this.replyCount;
        }

        /**
         * Returns a boxed Boolean that may be null; using it directly in a condition unboxes it
         * and throws NullPointerException when it is null.
         */
        public Boolean isReply() {
            return this.isReply;
        }

        public Integer parentId() {
            return this.parentId;
        }

        public String thumbnailUrl() {
            return this.thumbnailUrl;
        }

        public Integer deleted() {
            return this.deleted;
        }

        public String createdAt() {
            return this.createdAt;
        }

        public String updatedAt() {
            return this.updatedAt;
        }

        /**
         * Writes every field under its FIELDS descriptor, in the same index order the mapper
         * reads. user goes through its own marshaller, and that call relies on the constructor
         * having rejected a null user. FIELDS[12] and FIELDS[13] are cast to CustomTypeField
         * because writeCustom takes that type, and both were created with forCustomType.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], id);
                    writer.writeInt(FIELDS[2], postId);
                    writer.writeObject(FIELDS[3], user.marshaller());
                    writer.writeString(FIELDS[4], content);
                    writer.writeInt(FIELDS[5], voteScore);
                    writer.writeInt(FIELDS[6], voteState);
                    writer.writeInt(FIELDS[7], replyCount);
                    writer.writeBoolean(FIELDS[8], isReply);
                    writer.writeInt(FIELDS[9], parentId);
                    writer.writeString(FIELDS[10], thumbnailUrl);
                    writer.writeInt(FIELDS[11], deleted);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[12], createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], updatedAt);
                }
            };
        }

        /**
         * Built once and cached. The nested user appears through User2.toString, which prints with
         * the prefix "User{".
         */
        @Override public String toString() {
            if (memoizedToString == null) {
                memoizedToString = "CreateComment{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "postId=" + postId + ", "
                        + "user=" + user + ", "
                        + "content=" + content + ", "
                        + "voteScore=" + voteScore + ", "
                        + "voteState=" + voteState + ", "
                        + "replyCount=" + replyCount + ", "
                        + "isReply=" + isReply + ", "
                        + "parentId=" + parentId + ", "
                        + "thumbnailUrl=" + thumbnailUrl + ", "
                        + "deleted=" + deleted + ", "
                        + "createdAt=" + createdAt + ", "
                        + "updatedAt=" + updatedAt
                        + "}";
            }
            return memoizedToString;
        }

        /**
         * Required fields are compared with equals directly, which depends on the constructor's
         * null checks; optional fields use a null-aware test, so two nulls count as equal. id and
         * postId are compared as primitives.
         */
        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateComment) {
                CreateComment that = (CreateComment) o;
                return this.typename.equals(that.typename)
                        && this.id == that.id
                        && this.postId == that.postId
                        && this.user.equals(that.user)
                        && this.content.equals(that.content)
                        && ((this.voteScore == null) ? (that.voteScore == null) : this.voteScore.equals(that.voteScore))
                        && ((this.voteState == null) ? (that.voteState == null) : this.voteState.equals(that.voteState))
                        && ((this.replyCount == null) ? (that.replyCount == null) : this.replyCount.equals(that.replyCount))
                        && ((this.isReply == null) ? (that.isReply == null) : this.isReply.equals(that.isReply))
                        && ((this.parentId == null) ? (that.parentId == null) : this.parentId.equals(that.parentId))
                        && ((this.thumbnailUrl == null) ? (that.thumbnailUrl == null) : this.thumbnailUrl.equals(that.thumbnailUrl))
                        && ((this.deleted == null) ? (that.deleted == null) : this.deleted.equals(that.deleted))
                        && this.createdAt.equals(that.createdAt)
                        && this.updatedAt.equals(that.updatedAt);
            }
            return false;
        }

        /**
         * Each of the 14 fields adds one step: multiply by 1000003, then XOR the field's hash,
         * with 0 for a null field. Ints are XORed as they are, so with typename hash t and id 5
         * the first two steps give ((1 * 1000003) ^ t) * 1000003 ^ 5. Overflow wraps silently, and
         * because the order of steps matters, reordering them changes every hash. Equal objects
         * have equal fields, so they get equal hashes.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id;
                h *= 1000003;
                h ^= postId;
                h *= 1000003;
                h ^= user.hashCode();
                h *= 1000003;
                h ^= content.hashCode();
                h *= 1000003;
                h ^= (voteScore == null) ? 0 : voteScore.hashCode();
                h *= 1000003;
                h ^= (voteState == null) ? 0 : voteState.hashCode();
                h *= 1000003;
                h ^= (replyCount == null) ? 0 : replyCount.hashCode();
                h *= 1000003;
                h ^= (isReply == null) ? 0 : isReply.hashCode();
                h *= 1000003;
                h ^= (parentId == null) ? 0 : parentId.hashCode();
                h *= 1000003;
                h ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
                h *= 1000003;
                h ^= (deleted == null) ? 0 : deleted.hashCode();
                h *= 1000003;
                h ^= createdAt.hashCode();
                h *= 1000003;
                h ^= updatedAt.hashCode();
                memoizedHashCode = h;
                hashCodeComputed = true;
            }
            return memoizedHashCode;
        }

        /**
         * Reads the 14 fields in FIELDS order and passes them straight to the constructor, which
         * is where a missing required value is rejected. userMapper is created once and reused on
         * every call.
         */
        public static final class CreateCommentMapper implements ResponseFieldMapper<CreateComment> {
            final User2.UserMapper userMapper = new User2.UserMapper();

            @Override
            public CreateComment map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final int id = reader.readInt(FIELDS[1]);
                final int postId = reader.readInt(FIELDS[2]);
                final User2 user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<User2>() {
                    @Override
                    public User2 read(ResponseReader reader) {
                        return userMapper.map(reader);
                    }
                });
                final String content = reader.readString(FIELDS[4]);
                final Integer voteScore = reader.readInt(FIELDS[5]);
                final Integer voteState = reader.readInt(FIELDS[6]);
                final Integer replyCount = reader.readInt(FIELDS[7]);
                final Boolean isReply = reader.readBoolean(FIELDS[8]);
                final Integer parentId = reader.readInt(FIELDS[9]);
                final String thumbnailUrl = reader.readString(FIELDS[10]);
                final Integer deleted = reader.readInt(FIELDS[11]);
                // The cast matches FIELDS[12] and FIELDS[13], which forCustomType created; the
                // result is assigned as a String, the same type the constructor stores.
                final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
                final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
                return new CreateComment(typename, id, postId, user, content, voteScore, voteState, replyCount, isReply, parentId, thumbnailUrl, deleted, createdAt,
                        updatedAt);
            }
        }
    }

    /**
     * The author of the comment, as nested in the reply. Only typename is required among the
     * reference fields, and id is a primitive; every other field is optional and may be null.
     */
    public static class User2 {
        /**
         * Indexed 0 to 13 by the marshaller and UserMapper, just as in CreateComment. birthYear is
         * read as a string and sex as an int, matching the types stored below.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
                ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()),
                ResponseField.forString("profileThumbnailUrl", "profileThumbnailUrl", null, true, Collections.emptyList()),
                ResponseField.forString("profileUrl", "profileUrl", null, true, Collections.emptyList()),
                ResponseField.forBoolean("follower", "follower", null, true, Collections.emptyList()),
                ResponseField.forBoolean("following", "following", null, true, Collections.emptyList()),
                ResponseField.forInt("postCount", "postCount", null, true, Collections.emptyList()),
                ResponseField.forString("messageId", "messageId", null, true, Collections.emptyList()),
                ResponseField.forString("authProvider", "authProvider", null, true, Collections.emptyList()),
                ResponseField.forString("bio", "bio", null, true, Collections.emptyList()),
                ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()),
                ResponseField.forString("birthYear", "birthYear", null, true, Collections.emptyList()),
                ResponseField.forInt("sex", "sex", null, true, Collections.emptyList())
        };

        final String typename;

        final int id;

        final String nickname;

        final String profileThumbnailUrl;

        final String profileUrl;

        final Boolean follower;

        final Boolean following;

        final Integer postCount;

        final String messageId;

        final String authProvider;

        final String bio;

        final Integer deleted;

        final String birthYear;

        final Integer sex;

        private volatile String memoizedToString;
        private volatile int memoizedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * Only typename is checked for null; the twelve other reference parameters are stored as
         * given, null included.
         */
        public User2(String typename, int id, String nickname, String profileThumbnailUrl, String profileUrl, Boolean follower, Boolean following, Integer postCount,
                String messageId, String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.nickname = nickname;
            this.profileThumbnailUrl = profileThumbnailUrl;
            this.profileUrl = profileUrl;
            this.follower = follower;
            this.following = following;
            this.postCount = postCount;
            this.messageId = messageId;
            this.authProvider = authProvider;
            this.bio = bio;
            this.deleted = deleted;
            this.birthYear = birthYear;
            this.sex = sex;
        }

        public String __typename() {
            return this.typename;
        }

        public int id() {
            return this.id;
        }

        public String nickname() {
            return this.nickname;
        }

        public String profileThumbnailUrl() {
            return this.profileThumbnailUrl;
        }

        public String profileUrl() {
            return this.profileUrl;
        }

        public Boolean follower() {
            return this.follower;
        }

        public Boolean following() {
            return this.following;
        }

        public Integer postCount() {
            return this.postCount;
        }

        public String messageId() {
            return this.messageId;
        }

        public String authProvider() {
            return this.authProvider;
        }

        public String bio() {
            return this.bio;
        }

        public Integer deleted() {
            return this.deleted;
        }

        public String birthYear() {
            return this.birthYear;
        }

        public Integer sex() {
            return this.sex;
        }

        /**
         * Writes the 14 fields in FIELDS order. CreateComment's marshaller calls this for the
         * nested user object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], id);
                    writer.writeString(FIELDS[2], nickname);
                    writer.writeString(FIELDS[3], profileThumbnailUrl);
                    writer.writeString(FIELDS[4], profileUrl);
                    writer.writeBoolean(FIELDS[5], follower);
                    writer.writeBoolean(FIELDS[6], following);
                    writer.writeInt(FIELDS[7], postCount);
                    writer.writeString(FIELDS[8], messageId);
                    writer.writeString(FIELDS[9], authProvider);
                    writer.writeString(FIELDS[10], bio);
                    writer.writeInt(FIELDS[11], deleted);
                    writer.writeString(FIELDS[12], birthYear);
                    writer.writeInt(FIELDS[13], sex);
                }
            };
        }

        /**
         * The prefix is "User{", not the class name, so log lines show the schema type name.
         */
        @Override public String toString() {
            if (memoizedToString == null) {
                memoizedToString = "User{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "nickname=" + nickname + ", "
                        + "profileThumbnailUrl=" + profileThumbnailUrl + ", "
                        + "profileUrl=" + profileUrl + ", "
                        + "follower=" + follower + ", "
                        + "following=" + following + ", "
                        + "postCount=" + postCount + ", "
                        + "messageId=" + messageId + ", "
                        + "authProvider=" + authProvider + ", "
                        + "bio=" + bio + ", "
                        + "deleted=" + deleted + ", "
                        + "birthYear=" + birthYear + ", "
                        + "sex=" + sex
                        + "}";
            }
            return memoizedToString;
        }

        /**
         * typename is compared directly, since the constructor guarantees it is not null, and id
         * as a primitive; each of the twelve optional fields uses a null-aware comparison.
         */
        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User2) {
                User2 that = (User2) o;
                return this.typename.equals(that.typename)
                        && this.id == that.id
                        && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
                        && ((this.profileThumbnailUrl == null) ? (that.profileThumbnailUrl == null) : this.profileThumbnailUrl.equals(that.profileThumbnailUrl))
                        && ((this.profileUrl == null) ? (that.profileUrl == null) : this.profileUrl.equals(that.profileUrl))
                        && ((this.follower == null) ? (that.follower == null) : this.follower.equals(that.follower))
                        && ((this.following == null) ? (that.following == null) : this.following.equals(that.following))
                        && ((this.postCount == null) ? (that.postCount == null) : this.postCount.equals(that.postCount))
                        && ((this.messageId == null) ? (that.messageId == null) : this.messageId.equals(that.messageId))
                        && ((this.authProvider == null) ? (that.authProvider == null) : this.authProvider.equals(that.authProvider))
                        && ((this.bio == null) ? (that.bio == null) : this.bio.equals(that.bio))
                        && ((this.deleted == null) ? (that.deleted == null) : this.deleted.equals(that.deleted))
                        && ((this.birthYear == null) ? (that.birthYear == null) : this.birthYear.equals(that.birthYear))
                        && ((this.sex == null) ? (that.sex == null) : this.sex.equals(that.sex));
            }
            return false;
        }

        /**
         * The same 1000003 multiply-and-XOR chain as CreateComment, over 14 fields, with 0 for
         * each null optional field.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id;
                h *= 1000003;
                h ^= (nickname == null) ? 0 : nickname.hashCode();
                h *= 1000003;
                h ^= (profileThumbnailUrl == null) ? 0 : profileThumbnailUrl.hashCode();
                h *= 1000003;
                h ^= (profileUrl == null) ? 0 : profileUrl.hashCode();
                h *= 1000003;
                h ^= (follower == null) ? 0 : follower.hashCode();
                h *= 1000003;
                h ^= (following == null) ? 0 : following.hashCode();
                h *= 1000003;
                h ^= (postCount == null) ? 0 : postCount.hashCode();
                h *= 1000003;
                h ^= (messageId == null) ? 0 : messageId.hashCode();
                h *= 1000003;
                h ^= (authProvider == null) ? 0 : authProvider.hashCode();
                h *= 1000003;
                h ^= (bio == null) ? 0 : bio.hashCode();
                h *= 1000003;
                h ^= (deleted == null) ? 0 : deleted.hashCode();
                h *= 1000003;
                h ^= (birthYear == null) ? 0 : birthYear.hashCode();
                h *= 1000003;
                h ^= (sex == null) ? 0 : sex.hashCode();
                memoizedHashCode = h;
                hashCodeComputed = true;
            }
            return memoizedHashCode;
        }

        /**
         * Holds no state, so a single instance can serve every read. It reads each index of FIELDS
         * once, in order, and builds a User2, whose constructor rejects a missing __typename.
         */
        public static final class UserMapper implements ResponseFieldMapper<User2> {
            @Override
            public User2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final int id = reader.readInt(FIELDS[1]);
                final String nickname = reader.readString(FIELDS[2]);
                final String profileThumbnailUrl = reader.readString(FIELDS[3]);
                final String profileUrl = reader.readString(FIELDS[4]);
                final Boolean follower = reader.readBoolean(FIELDS[5]);
                final Boolean following = reader.readBoolean(FIELDS[6]);
                final Integer postCount = reader.readInt(FIELDS[7]);
                final String messageId = reader.readString(FIELDS[8]);
                final String authProvider = reader.readString(FIELDS[9]);
                final String bio = reader.readString(FIELDS[10]);
                final Integer deleted = reader.readInt(FIELDS[11]);
                final String birthYear = reader.readString(FIELDS[12]);
                final Integer sex = reader.readInt(FIELDS[13]);
                return new User2(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear,
                        sex);
            }
        }
    }

    /**
     * Holds the four argument values twice: in typed fields for the accessors and the marshaller,
     * and in an insertion-ordered map for valueMap. Both copies are filled once in the constructor
     * and never change after that.
     */
    public static final class Variables extends Operation.Variables {
        private final transient Map<String, Object> valuesByName = new LinkedHashMap<>();

        private final int postId;
        private final String content;
        private final Integer parentId;
        private final String thumbnailUrl;

        /**
         * Package-private, so Variables are created only through CreateCommentMutation's
         * constructor. All four keys are always put into the map, with null values kept as null
         * entries, and the LinkedHashMap keeps the order postId, content, parentId, thumbnailUrl.
         */
        Variables(int postId, String content, Integer parentId, String thumbnailUrl) {
            this.postId = postId;
            this.content = content;
            this.parentId = parentId;
            this.thumbnailUrl = thumbnailUrl;
            this.valuesByName.put("postId", postId);
            this.valuesByName.put("content", content);
            this.valuesByName.put("parentId", parentId);
            this.valuesByName.put("thumbnailUrl", thumbnailUrl);
        }

        public int postId() {
            return postId;
        }

        public String content() {
            return content;
        }

        public Integer parentId() {
            return parentId;
        }

        public String thumbnailUrl() {
            return thumbnailUrl;
        }

        /**
         * Returns a read-only view of the live map; a caller that tries to modify it gets an
         * UnsupportedOperationException from the JDK wrapper.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valuesByName);
        }

        /**
         * Writes the values under the same names as the $variables in the document text. parentId
         * and thumbnailUrl are passed to the writer even when they are null. Any IOException from
         * the writer is propagated.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    writer.writeInt("postId", postId);
                    writer.writeString("content", content);
                    writer.writeInt("parentId", parentId);
                    writer.writeString("thumbnailUrl", thumbnailUrl);
                }
            };
        }
    }

    /**
     * A mutable holder whose setters return this so calls can be chained. build may be called more
     * than once, and each call creates a new mutation from the current values, for example
     * builder().postId(7).content("hi").build() gives postId 7, content "hi" and null parentId and
     * thumbnailUrl.
     */
    public static final class Builder {
        private int postId;
        private String content;
        private Integer parentId;
        private String thumbnailUrl;

        Builder() {
        }

        /**
         * Because postId is a primitive, a builder that never calls this method builds with postId
         * 0.
         */
        public Builder postId(int postId) {
            this.postId = postId;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder parentId(Integer parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder thumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        /**
         * Checks content before calling the constructor, which repeats the same check with the
         * same message, so an unset content fails here with "content == null".
         */
        public CreateCommentMutation build() {
            Utils.checkNotNull(content, "content == null");
            return new CreateCommentMutation(postId, content, parentId, thumbnailUrl);
        }
    }
}
