/*
 * Describes a GraphQL mutation that deletes a post by integer id, and turns the returned post and
 * its author into immutable value objects. A DeletePostMutation holds one Variables object, made
 * from postId either directly or through Builder. The Apollo runtime asks it for the document
 * text, name, id, variables and response mapper. Reading a response runs DataMapper, which reads
 * the deletePost object through PostMapper, which reads the nested user through UserMapper; each
 * reads its fields by position in its FIELDS array, and each marshaller writes them back in the
 * same order. The value classes compute toString and hashCode lazily and cache them in volatile
 * fields.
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

import static com.apollographql.apollo.api.ResponseField.forBoolean;
import static com.apollographql.apollo.api.ResponseField.forCustomType;
import static com.apollographql.apollo.api.ResponseField.forInt;
import static com.apollographql.apollo.api.ResponseField.forObject;
import static com.apollographql.apollo.api.ResponseField.forString;

public final class DeletePostMutation
        implements Mutation<DeletePostMutation.Data, DeletePostMutation.Data, DeletePostMutation.Variables> {
    /**
     * Holds the same text as QUERY_DOCUMENT. The fields it selects under deletePost and user
     * match, one for one, the entries of Post.FIELDS and User2.FIELDS, so adding or removing a
     * selected field also means changing those arrays, the constructors, the mappers and the
     * marshallers.
     */
    public static final String OPERATION_DEFINITION = "mutation DeletePost($postId: Int!) {\n"
            + "  deletePost(postId: $postId) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    title\n"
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
            + "    tags\n"
            + "    voteState\n"
            + "    voteScore\n"
            + "    commentCount\n"
            + "    viewCount\n"
            + "    thumbnailUrl\n"
            + "    uuid\n"
            + "    deleted\n"
            + "    postType\n"
            + "    eventId\n"
            + "    createdAt\n"
            + "    updatedAt\n"
            + "  }\n"
            + "}";

    /**
     * This is the text queryDocument() returns. It declares $postId as a non-null Int, which
     * matches the int that Variables stores and writes, so the variable can never be absent or
     * null.
     */
    public static final String QUERY_DOCUMENT = "mutation DeletePost($postId: Int!) {\n"
            + "  deletePost(postId: $postId) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    title\n"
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
            + "    tags\n"
            + "    voteState\n"
            + "    voteScore\n"
            + "    commentCount\n"
            + "    viewCount\n"
            + "    thumbnailUrl\n"
            + "    uuid\n"
            + "    deleted\n"
            + "    postType\n"
            + "    eventId\n"
            + "    createdAt\n"
            + "    updatedAt\n"
            + "  }\n"
            + "}";

    /**
     * One shared anonymous instance serves every DeletePostMutation. Its name equals the operation
     * name declared in the document text.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "DeletePost";
        }
    };

    /**
     * Set once in the constructor and never replaced, so variables() returns the same object for
     * the whole life of the mutation.
     */
    private final Variables variables;

    /**
     * Because postId is a primitive int, no null check is needed; Variables both stores the value
     * and records it in its value map.
     */
    public DeletePostMutation(int postId) {
        variables = new Variables(postId);
    }

    /**
     * Each call returns a new Builder whose postId starts at 0, so calling build() without
     * postId(...) makes a mutation for id 0.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Returns a constant identifier string; every instance returns the same value regardless of
     * postId.
     */
    @Override
    public String operationId() {
        return "1cd3b2286305feefd0d67f8ea77c19df90d34e2387dd86490a8220ee0c376242";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * The mutation's result type and its wrapped type are both Data, so the parsed data is
     * returned as it is.
     */
    @Override
    public DeletePostMutation.Data wrapData(DeletePostMutation.Data data) {
        return data;
    }

    /**
     * A new DataMapper is made on each call, and it in turn makes its own PostMapper and
     * UserMapper, so mappers are not shared between calls.
     */
    @Override
    public ResponseFieldMapper<DeletePostMutation.Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public DeletePostMutation.Variables variables() {
        return variables;
    }

    /**
     * Immutable value object for the post's user. The index of each field in FIELDS is the
     * contract that marshaller() and UserMapper rely on.
     */
    public static class User2 {
        /**
         * Entries 0 to 13 are read and written by index. The fourth argument marks whether a field
         * may be null: only __typename and id are false. That is why typename is null-checked and
         * id is a primitive int, while the other fields use nullable wrapper types. No field takes
         * arguments, hence the null argument maps.
         */
        static final ResponseField FIELDS[] = {
                forString("__typename", "__typename", null, false, Collections.emptyList()),
                forInt("id", "id", null, false, Collections.emptyList()),
                forString("nickname", "nickname", null, true, Collections.emptyList()),
                forString("profileThumbnailUrl", "profileThumbnailUrl", null, true,
                        Collections.emptyList()),
                forString("profileUrl", "profileUrl", null, true, Collections.emptyList()),
                forBoolean("follower", "follower", null, true, Collections.emptyList()),
                forBoolean("following", "following", null, true, Collections.emptyList()),
                forInt("postCount", "postCount", null, true, Collections.emptyList()),
                forString("messageId", "messageId", null, true, Collections.emptyList()),
                forString("authProvider", "authProvider", null, true, Collections.emptyList()),
                forString("bio", "bio", null, true, Collections.emptyList()),
                forInt("deleted", "deleted", null, true, Collections.emptyList()),
                forString("birthYear", "birthYear", null, true, Collections.emptyList()),
                forInt("sex", "sex", null, true, Collections.emptyList())
        };

        /**
         * Never null after construction; equals and hashCode call methods on it without a null
         * check.
         */
        final String typename;

        /**
         * Primitive because the field is required; the optional numeric fields below are Integer
         * so that they can hold null.
         */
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

        /**
         * Filled by the first call to toString. If two threads race, both may build the string,
         * but the fields are final, so both build the same value.
         */
        private volatile String cachedString;
        private volatile int cachedHashCode;
        /**
         * A separate flag is kept so that a hash that happens to equal 0 is still treated as
         * cached rather than recomputed on every call.
         */
        private volatile boolean hashCodeComputed;

        /**
         * Only typename is checked for null, and Utils.checkNotNull rejects a null with the given
         * message; every other reference argument is stored as given, including null.
         */
        public User2(String typename, int id, String nickname, String profileThumbnailUrl, String profileUrl,
                     Boolean follower, Boolean following, Integer postCount, String messageId, String authProvider,
                     String bio, Integer deleted, String birthYear, Integer sex) {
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
         * Writes the fields in the same order and by the same indexes that UserMapper reads them.
         * Optional values are passed through even when null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], User2.this.typename);
                    writer.writeInt(FIELDS[1], User2.this.id);
                    writer.writeString(FIELDS[2], User2.this.nickname);
                    writer.writeString(FIELDS[3], User2.this.profileThumbnailUrl);
                    writer.writeString(FIELDS[4], User2.this.profileUrl);
                    writer.writeBoolean(FIELDS[5], User2.this.follower);
                    writer.writeBoolean(FIELDS[6], User2.this.following);
                    writer.writeInt(FIELDS[7], User2.this.postCount);
                    writer.writeString(FIELDS[8], User2.this.messageId);
                    writer.writeString(FIELDS[9], User2.this.authProvider);
                    writer.writeString(FIELDS[10], User2.this.bio);
                    writer.writeInt(FIELDS[11], User2.this.deleted);
                    writer.writeString(FIELDS[12], User2.this.birthYear);
                    writer.writeInt(FIELDS[13], User2.this.sex);
                }
            };
        }

        /**
         * The label printed is "User{", not the class name. The string is built once on the first
         * call and reused after that, which is valid only because every field is final.
         */
        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString =
                        "User{"
                                + "__typename="
                                + this.typename
                                + ", "
                                + "id="
                                + this.id
                                + ", "
                                + "nickname="
                                + this.nickname
                                + ", "
                                + "profileThumbnailUrl="
                                + this.profileThumbnailUrl
                                + ", "
                                + "profileUrl="
                                + this.profileUrl
                                + ", "
                                + "follower="
                                + this.follower
                                + ", "
                                + "following="
                                + this.following
                                + ", "
                                + "postCount="
                                + this.postCount
                                + ", "
                                + "messageId="
                                + this.messageId
                                + ", "
                                + "authProvider="
                                + this.authProvider
                                + ", "
                                + "bio="
                                + this.bio
                                + ", "
                                + "deleted="
                                + this.deleted
                                + ", "
                                + "birthYear="
                                + this.birthYear
                                + ", "
                                + "sex="
                                + this.sex
                                + "}";
            }
            return this.cachedString;
        }

        /**
         * Compares all fourteen fields. typename is compared directly because the constructor
         * forbids null; each optional field counts as equal when both sides are null or when
         * equals holds.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User2) {
                User2 that = (User2) o;
                return this.typename.equals(that.typename)
                        && this.id == that.id
                        && (this.nickname == null ? that.nickname == null : this.nickname.equals(that.nickname))
                        && (this.profileThumbnailUrl == null
                        ? that.profileThumbnailUrl == null
                        : this.profileThumbnailUrl.equals(that.profileThumbnailUrl))
                        && (this.profileUrl == null ? that.profileUrl == null : this.profileUrl.equals(that.profileUrl))
                        && (this.follower == null ? that.follower == null : this.follower.equals(that.follower))
                        && (this.following == null ? that.following == null : this.following.equals(that.following))
                        && (this.postCount == null ? that.postCount == null : this.postCount.equals(that.postCount))
                        && (this.messageId == null ? that.messageId == null : this.messageId.equals(that.messageId))
                        && (this.authProvider == null
                        ? that.authProvider == null
                        : this.authProvider.equals(that.authProvider))
                        && (this.bio == null ? that.bio == null : this.bio.equals(that.bio))
                        && (this.deleted == null ? that.deleted == null : this.deleted.equals(that.deleted))
                        && (this.birthYear == null ? that.birthYear == null : this.birthYear.equals(that.birthYear))
                        && (this.sex == null ? that.sex == null : this.sex.equals(that.sex));
            }
            return false;
        }

        /**
         * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then
         * XORs in that field's hash; a null field adds 0 and id adds its raw int value. The
         * multiplications overflow and wrap around, which Java int arithmetic makes deterministic.
         * The result is computed once and then cached.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id;
                h *= 1000003;
                h ^= (this.nickname == null) ? 0 : this.nickname.hashCode();
                h *= 1000003;
                h ^= (this.profileThumbnailUrl == null) ? 0 : this.profileThumbnailUrl.hashCode();
                h *= 1000003;
                h ^= (this.profileUrl == null) ? 0 : this.profileUrl.hashCode();
                h *= 1000003;
                h ^= (this.follower == null) ? 0 : this.follower.hashCode();
                h *= 1000003;
                h ^= (this.following == null) ? 0 : this.following.hashCode();
                h *= 1000003;
                h ^= (this.postCount == null) ? 0 : this.postCount.hashCode();
                h *= 1000003;
                h ^= (this.messageId == null) ? 0 : this.messageId.hashCode();
                h *= 1000003;
                h ^= (this.authProvider == null) ? 0 : this.authProvider.hashCode();
                h *= 1000003;
                h ^= (this.bio == null) ? 0 : this.bio.hashCode();
                h *= 1000003;
                h ^= (this.deleted == null) ? 0 : this.deleted.hashCode();
                h *= 1000003;
                h ^= (this.birthYear == null) ? 0 : this.birthYear.hashCode();
                h *= 1000003;
                h ^= (this.sex == null) ? 0 : this.sex.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Holds no state, so one instance can be reused for many reads; PostMapper keeps one.
         */
        public static final class UserMapper implements ResponseFieldMapper<User2> {
            @Override
            public User2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readInt gives a boxed value, so if the response has null for id, unboxing it
                // into int throws a NullPointerException before the constructor runs.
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
                // The constructor rejects a null typename, so a response without __typename fails
                // here rather than producing a partial User2.
                return new User2(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following,
                        postCount, messageId, authProvider, bio, deleted, birthYear, sex);
            }
        }
    }

    /**
     * Immutable value object for the deleted post. __typename, id, title, user, createdAt and
     * updatedAt are required; the rest may be null.
     */
    public static class Post {
        /**
         * Index 3 is the nested user object, and indexes 14 and 15 are AWSDATETIME custom-type
         * fields. The marshaller and PostMapper cast these two entries to CustomTypeField, so
         * moving any entry so that a different kind lands at 14 or 15 makes those casts throw
         * ClassCastException.
         */
        static final ResponseField FIELDS[] = {
                forString("__typename", "__typename", null, false, Collections.emptyList()),
                forInt("id", "id", null, false, Collections.emptyList()),
                forString("title", "title", null, false, Collections.emptyList()),
                forObject("user", "user", null, false, Collections.emptyList()),
                forString("tags", "tags", null, true, Collections.emptyList()),
                forInt("voteState", "voteState", null, true, Collections.emptyList()),
                forInt("voteScore", "voteScore", null, true, Collections.emptyList()),
                forInt("commentCount", "commentCount", null, true, Collections.emptyList()),
                forInt("viewCount", "viewCount", null, true, Collections.emptyList()),
                forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList()),
                forString("uuid", "uuid", null, true, Collections.emptyList()),
                forInt("deleted", "deleted", null, true, Collections.emptyList()),
                forInt("postType", "postType", null, true, Collections.emptyList()),
                forInt("eventId", "eventId", null, true, Collections.emptyList()),
                forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME,
                        Collections.emptyList()),
                forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME,
                        Collections.emptyList())
        };

        final String typename;

        final int id;

        final String title;

        /**
         * Required, and non-null once constructed; equals, hashCode and the marshaller use it
         * without a null check.
         */
        final User2 user;

        final String tags;

        final Integer voteState;

        final Integer voteScore;

        final Integer commentCount;

        final Integer viewCount;

        final String thumbnailUrl;

        final String uuid;

        final Integer deleted;

        final Integer postType;

        final Integer eventId;

        /**
         * Kept as the String that PostMapper casts out of the custom-type read; no date parsing
         * happens in this class.
         */
        final String createdAt;

        final String updatedAt;

        private volatile String cachedString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * Rejects null for typename, title, user, createdAt and updatedAt through
         * Utils.checkNotNull, which matches the fields marked not-nullable in FIELDS. The optional
         * fields are stored as given.
         */
        public Post(String typename, int id, String title, User2 user, String tags, Integer voteState,
                    Integer voteScore, Integer commentCount, Integer viewCount, String thumbnailUrl, String uuid,
                    Integer deleted, Integer postType, Integer eventId, String createdAt, String updatedAt) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.title = Utils.checkNotNull(title, "title == null");
            this.user = Utils.checkNotNull(user, "user == null");
            this.tags = tags;
            this.voteState = voteState;
            this.voteScore = voteScore;
            this.commentCount = commentCount;
            this.viewCount = viewCount;
            this.thumbnailUrl = thumbnailUrl;
            this.uuid = uuid;
            this.deleted = deleted;
            this.postType = postType;
            this.eventId = eventId;
            this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
            this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
        }

        public String __typename() {
            return this.typename;
        }

        public int id() {
            return this.id;
        }

        public String title() {
            return this.title;
        }

        public User2 user() {
            return this.user;
        }

        public String tags() {
            return this.tags;
        }

        public Integer voteState() {
            return this.voteState;
        }

        public Integer voteScore() {
            return this.voteScore;
        }

        public Integer commentCount() {
            return this.commentCount;
        }

        public Integer viewCount() {
            return this.viewCount;
        }

        public String thumbnailUrl() {
            return this.thumbnailUrl;
        }

        public String uuid() {
            return this.uuid;
        }

        public Integer deleted() {
            return this.deleted;
        }

        public Integer postType() {
            return this.postType;
        }

        public Integer eventId() {
            return this.eventId;
        }

        public String createdAt() {
            return this.createdAt;
        }

        public String updatedAt() {
            return this.updatedAt;
        }

        /**
         * The user is written as a nested object through User2's own marshaller. The two
         * timestamps go through writeCustom on the CustomTypeField entries, so they use the same
         * custom-type handling as reading.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Post.this.typename);
                    writer.writeInt(FIELDS[1], Post.this.id);
                    writer.writeString(FIELDS[2], Post.this.title);
                    writer.writeObject(FIELDS[3], Post.this.user.marshaller());
                    writer.writeString(FIELDS[4], Post.this.tags);
                    writer.writeInt(FIELDS[5], Post.this.voteState);
                    writer.writeInt(FIELDS[6], Post.this.voteScore);
                    writer.writeInt(FIELDS[7], Post.this.commentCount);
                    writer.writeInt(FIELDS[8], Post.this.viewCount);
                    writer.writeString(FIELDS[9], Post.this.thumbnailUrl);
                    writer.writeString(FIELDS[10], Post.this.uuid);
                    writer.writeInt(FIELDS[11], Post.this.deleted);
                    writer.writeInt(FIELDS[12], Post.this.postType);
                    writer.writeInt(FIELDS[13], Post.this.eventId);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], Post.this.createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], Post.this.updatedAt);
                }
            };
        }

        /**
         * Labelled "DeletePost{" and includes the user's own cached toString, so the first call
         * also fills the user's cache if it is empty.
         */
        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString =
                        "DeletePost{"
                                + "__typename="
                                + this.typename
                                + ", "
                                + "id="
                                + this.id
                                + ", "
                                + "title="
                                + this.title
                                + ", "
                                + "user="
                                + this.user
                                + ", "
                                + "tags="
                                + this.tags
                                + ", "
                                + "voteState="
                                + this.voteState
                                + ", "
                                + "voteScore="
                                + this.voteScore
                                + ", "
                                + "commentCount="
                                + this.commentCount
                                + ", "
                                + "viewCount="
                                + this.viewCount
                                + ", "
                                + "thumbnailUrl="
                                + this.thumbnailUrl
                                + ", "
                                + "uuid="
                                + this.uuid
                                + ", "
                                + "deleted="
                                + this.deleted
                                + ", "
                                + "postType="
                                + this.postType
                                + ", "
                                + "eventId="
                                + this.eventId
                                + ", "
                                + "createdAt="
                                + this.createdAt
                                + ", "
                                + "updatedAt="
                                + this.updatedAt
                                + "}";
            }
            return this.cachedString;
        }

        /**
         * The required fields, including user through User2.equals, are compared directly; the
         * optional ones use the same null-aware pattern as User2.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Post) {
                Post that = (Post) o;
                return this.typename.equals(that.typename)
                        && this.id == that.id
                        && this.title.equals(that.title)
                        && this.user.equals(that.user)
                        && (this.tags == null ? that.tags == null : this.tags.equals(that.tags))
                        && (this.voteState == null ? that.voteState == null : this.voteState.equals(that.voteState))
                        && (this.voteScore == null ? that.voteScore == null : this.voteScore.equals(that.voteScore))
                        && (this.commentCount == null
                        ? that.commentCount == null
                        : this.commentCount.equals(that.commentCount))
                        && (this.viewCount == null ? that.viewCount == null : this.viewCount.equals(that.viewCount))
                        && (this.thumbnailUrl == null
                        ? that.thumbnailUrl == null
                        : this.thumbnailUrl.equals(that.thumbnailUrl))
                        && (this.uuid == null ? that.uuid == null : this.uuid.equals(that.uuid))
                        && (this.deleted == null ? that.deleted == null : this.deleted.equals(that.deleted))
                        && (this.postType == null ? that.postType == null : this.postType.equals(that.postType))
                        && (this.eventId == null ? that.eventId == null : this.eventId.equals(that.eventId))
                        && this.createdAt.equals(that.createdAt)
                        && this.updatedAt.equals(that.updatedAt);
            }
            return false;
        }

        /**
         * Uses the same multiply-by-1000003-then-XOR scheme as User2, taking user's cached
         * hashCode as one input, so a Post's hash depends on all of its user's fields as well.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id;
                h *= 1000003;
                h ^= this.title.hashCode();
                h *= 1000003;
                h ^= this.user.hashCode();
                h *= 1000003;
                h ^= (this.tags == null) ? 0 : this.tags.hashCode();
                h *= 1000003;
                h ^= (this.voteState == null) ? 0 : this.voteState.hashCode();
                h *= 1000003;
                h ^= (this.voteScore == null) ? 0 : this.voteScore.hashCode();
                h *= 1000003;
                h ^= (this.commentCount == null) ? 0 : this.commentCount.hashCode();
                h *= 1000003;
                h ^= (this.viewCount == null) ? 0 : this.viewCount.hashCode();
                h *= 1000003;
                h ^= (this.thumbnailUrl == null) ? 0 : this.thumbnailUrl.hashCode();
                h *= 1000003;
                h ^= (this.uuid == null) ? 0 : this.uuid.hashCode();
                h *= 1000003;
                h ^= (this.deleted == null) ? 0 : this.deleted.hashCode();
                h *= 1000003;
                h ^= (this.postType == null) ? 0 : this.postType.hashCode();
                h *= 1000003;
                h ^= (this.eventId == null) ? 0 : this.eventId.hashCode();
                h *= 1000003;
                h ^= this.createdAt.hashCode();
                h *= 1000003;
                h ^= this.updatedAt.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Keeps one UserMapper and reuses it for each nested user, which works because UserMapper
         * holds no state.
         */
        public static final class PostMapper implements ResponseFieldMapper<Post> {
            final User2.UserMapper userMapper = new User2.UserMapper();

            @Override
            public Post map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final int id = reader.readInt(FIELDS[1]);
                final String title = reader.readString(FIELDS[2]);
                // readObject hands the nested user to the anonymous ObjectReader, which delegates
                // to userMapper. If the response has a null user, the Post constructor then
                // rejects it.
                final User2 user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<User2>() {
                    @Override
                    public User2 read(ResponseReader reader) {
                        return userMapper.map(reader);
                    }
                });
                final String tags = reader.readString(FIELDS[4]);
                final Integer voteState = reader.readInt(FIELDS[5]);
                final Integer voteScore = reader.readInt(FIELDS[6]);
                final Integer commentCount = reader.readInt(FIELDS[7]);
                final Integer viewCount = reader.readInt(FIELDS[8]);
                final String thumbnailUrl = reader.readString(FIELDS[9]);
                final String uuid = reader.readString(FIELDS[10]);
                final Integer deleted = reader.readInt(FIELDS[11]);
                final Integer postType = reader.readInt(FIELDS[12]);
                final Integer eventId = reader.readInt(FIELDS[13]);
                // readCustomType returns an Object. The cast to String works only when the
                // custom-type handling for AWSDATETIME gives a String; any other type throws
                // ClassCastException here.
                final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
                final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
                return new Post(typename, id, title, user, tags, voteState, voteScore, commentCount, viewCount,
                        thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
            }
        }
    }

    /**
     * Root of the response. deletePost is the only field, and it is marked nullable, so a response
     * whose deletePost is null still produces a Data.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map declares postId as a reference to the operation variable postId (kind
         * "Variable") rather than a literal value. The fourth argument, true, allows the field to
         * be null.
         */
        static final ResponseField FIELDS[] = {
                forObject(
                        "deletePost",
                        "deletePost",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("postId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "postId")
                                        .build())
                                .build(),
                        true,
                        Collections.emptyList())
        };

        final Post deletePost;

        private volatile String cachedString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * No null check, unlike Post and User2, because deletePost is optional; callers of
         * deletePost() must handle null.
         */
        public Data(Post deletePost) {
            this.deletePost = deletePost;
        }

        public Post deletePost() {
            return this.deletePost;
        }

        /**
         * When deletePost is null, null is passed to writeObject instead of a nested marshaller,
         * so the marshaller does not fail on an empty result.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], Data.this.deletePost != null ? Data.this.deletePost.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Data{" + "deletePost=" + this.deletePost + "}";
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return (this.deletePost == null ? that.deletePost == null : this.deletePost.equals(that.deletePost));
            }
            return false;
        }

        /**
         * Computed as in the other classes. For example, a null deletePost gives h = 1 × 1000003 =
         * 1000003, XOR 0, so the hash is 1000003; otherwise it is 1000003 XOR the post's hash.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (this.deletePost == null) ? 0 : this.deletePost.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Reads the single root field and delegates the nested object to one reused PostMapper;
         * readObject is given the anonymous reader only for the object's contents.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final Post.PostMapper postMapper = new Post.PostMapper();

            @Override
            public Data map(ResponseReader reader) {
                final Post deletePost = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Post>() {
                    @Override
                    public Post read(ResponseReader reader) {
                        return postMapper.map(reader);
                    }
                });
                return new Data(deletePost);
            }
        }
    }

    /**
     * Carries the one operation variable. postId is kept both as a field, for postId() and the
     * marshaller, and as an entry in a map, for valueMap().
     */
    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered and filled only in the constructor. It is transient, so Java
         * serialization leaves it out.
         */
        private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

        private final int postId;

        /**
         * Package-private, so code outside this package gets a Variables only through a mutation's
         * variables() method.
         */
        Variables(int postId) {
            this.postId = postId;
            this.variableValues.put("postId", postId);
        }

        public int postId() {
            return postId;
        }

        /**
         * Returns a read-only view over the map, so callers cannot add or change variables through
         * it.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(variableValues);
        }

        /**
         * Writes postId as an int under the same name that the document declares as $postId, so
         * the variables sent match the declared type Int!.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    writer.writeInt("postId", postId);
                }
            };
        }
    }

    /**
     * Mutable helper that gathers postId before build(). build() can be called more than once;
     * each call makes a new mutation with the current value.
     */
    public static final class Builder {
        /**
         * Starts at 0 and stays 0 unless postId(...) is called.
         */
        private int postId;

        Builder() {
        }

        public Builder postId(int postId) {
            this.postId = postId;
            return this;
        }

        public DeletePostMutation build() {
            return new DeletePostMutation(postId);
        }
    }
}
