/*
 * Runs one GraphQL query that fetches a single post and its author by integer id, and turns the
 * reply into immutable Java objects through the Apollo runtime. A caller builds a GetPostQuery
 * with a postId, either directly or through Builder. Apollo reads variables() and queryDocument()
 * to send the request, then calls responseFieldMapper(), so that DataMapper, PostMapper and
 * UserMapper read the reply top-down into Data, Post and User. Each of those three classes keeps a
 * static fields array whose index order is shared by its mapper, its constructor call and its
 * marshaller, which writes the object back out. Data, Post and User each compute hashCode and
 * toString once and then reuse the result.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import kr.fenmenix.app.comment.scalar.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uses Data as both the parsed reply and the delivered result, so no conversion step sits between
 * parsing and handing the result to the caller. Variables carries the single postId argument.
 */
public final class GetPostQuery implements Query<GetPostQuery.Data, GetPostQuery.Data, GetPostQuery.Variables> {
    /**
     * Full text of the operation. It selects the same fields, in the same order, that Post.fields
     * and User.fields list. Adding or moving a field here therefore needs matching changes in
     * those arrays, the mappers, the constructors, the marshallers, equals, hashCode and toString.
     */
    public static final String OPERATION_DEFINITION = "query GetPost($postId: Int!) {\n  getPost(postId: $postId) {\n    __typename\n    id\n    title\n    user {\n      __typename\n      id\n      nickname\n      profileThumbnailUrl\n      profileUrl\n      follower\n      following\n      postCount\n      messageId\n      authProvider\n      bio\n      deleted\n      birthYear\n      sex\n    }\n    tags\n    voteState\n    voteScore\n    commentCount\n    viewCount\n    thumbnailUrl\n    uuid\n    deleted\n    postType\n    eventId\n    createdAt\n    updatedAt\n  }\n}";
    /**
     * Same text as OPERATION_DEFINITION. This is the copy that queryDocument() hands to the
     * runtime for sending.
     */
    public static final String QUERY_DOCUMENT = "query GetPost($postId: Int!) {\n  getPost(postId: $postId) {\n    __typename\n    id\n    title\n    user {\n      __typename\n      id\n      nickname\n      profileThumbnailUrl\n      profileUrl\n      follower\n      following\n      postCount\n      messageId\n      authProvider\n      bio\n      deleted\n      birthYear\n      sex\n    }\n    tags\n    voteState\n    voteScore\n    commentCount\n    viewCount\n    thumbnailUrl\n    uuid\n    deleted\n    postType\n    eventId\n    createdAt\n    updatedAt\n  }\n}";
    /**
     * A single instance is shared by all queries, because the operation name does not depend on
     * the variables.
     */
    private static final OperationName NAME = new OperationName() {
        @Override
        public String name() {
            return "GetPost";
        }
    };
    /**
     * Set once in the constructor, so a query object always asks for the same post.
     */
    private final Variables variables;

    /**
     * Any int is accepted, since no range or sign check is made on postId. The Builder path passes
     * 0 when no id was set.
     */
    public GetPostQuery(int postId) {
        this.variables = new Variables(postId);
    }

    @Override
    public OperationName name() {
        return NAME;
    }

    @Override
    public String operationId() {
        // Fixed identifier string for this operation. It is a constant and does not vary with
        // postId or any other state of the query.
        return "eb29d08a817b0875cc200e7a6f10550de9b6eb8135bd8d562d6daec32c43ca7c";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
        // Returns the same Variables object on every call. That object cannot be changed after
        // construction, so repeated reads agree.
        return this.variables;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
        // Builds a fresh DataMapper on each call. The mapper holds only its nested PostMapper, so
        // nothing from one response is carried into the next.
        return new Data.DataMapper();
    }

    @Override
    public Data wrapData(Data data) {
        // Identity, because the parsed Data is already the result type.
        return data;
    }

    public static Builder builder() {
        // A Builder whose postId is never set builds a query for postId 0, the default value of
        // its int field.
        return new Builder();
    }

    /**
     * Holds the query's one argument in two forms derived from the same int: a name-to-value map
     * for lookup and a marshaller that writes it into the request.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered map from argument name to boxed value. It is marked transient, so Java
         * serialization leaves it out.
         */
        private final transient Map<String, Object> valueMap;
        /**
         * The primitive copy that marshaller() writes and postId() returns.
         */
        private final int postId;

        Variables(int postId) {
            LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
            this.valueMap = linkedHashMap;
            this.postId = postId;
            // The key "postId" matches the variable name declared in QUERY_DOCUMENT and the
            // variableName entry in Data.fields, which is how this value is tied to the getPost
            // argument.
            linkedHashMap.put("postId", Integer.valueOf(postId));
        }

        public int postId() {
            return this.postId;
        }

        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // Writes the same value as the map entry, under the same name, boxed because
                    // writeInt takes an Integer.
                    writer.writeInt("postId", Integer.valueOf(Variables.this.postId));
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the map. Callers can read the argument, but any put or remove on
            // the view throws UnsupportedOperationException.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Plain mutable holder with no synchronization. Each build() copies the current postId into a
     * new query, so one Builder can produce several queries with different ids.
     */
    public static final class Builder {
        private int postId;

        Builder() {
        }

        /**
         * Returns this so calls can be chained. A later call replaces the id set by an earlier
         * one.
         */
        public Builder postId(int postId) {
            this.postId = postId;
            return this;
        }

        public GetPostQuery build() {
            return new GetPostQuery(this.postId);
        }
    }

    /**
     * Root of the reply. It holds whatever the getPost field returned, which can be null because
     * that field is declared optional in fields.
     */
    public static class Data implements Operation.Data {
        static final ResponseField[] fields;
        /**
         * Filled on the first toString() call and reused afterwards. This stays correct only
         * because post is final.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        /**
         * Written after cachedHashCode, and both fields are volatile. A thread that reads true
         * here therefore also sees the stored hash. Two threads racing through the first call both
         * compute the same value and store it.
         */
        private volatile boolean hashCodeMemoized;
        final Post post;

        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            /**
             * One PostMapper per DataMapper, reused for every post this mapper reads.
             */
            final Post.PostMapper postMapper = new Post.PostMapper();

            @Override
            public Data map(com.apollographql.apollo.api.ResponseReader reader) {
                // fields[0] describes getPost together with its postId argument. The nested reader
                // for that object is handed to the shared PostMapper to build the Post.
                return new Data(reader.readObject(Data.fields[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<Post>() {
                    @Override
                    public Post read(com.apollographql.apollo.api.ResponseReader objectReader) {
                        return DataMapper.this.postMapper.map(objectReader);
                    }
                }));
            }
        }

        public Data(Post post) {
            this.post = post;
        }

        /**
         * Can return null, matching the optional getPost field.
         */
        public Post getPost() {
            return this.post;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    ResponseField field = Data.fields[0];
                    Post post = Data.this.post;
                    // A null post is written as a null object instead of calling marshaller() on
                    // it, which would throw NullPointerException.
                    writer.writeObject(field, post != null ? post.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Post post = this.post;
                Post otherPost = ((Data) obj).post;
                if (post == null) {
                    return otherPost == null;
                }
                return post.equals(otherPost);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                Post post = this.post;
                // Example: with a null post the hash is 0 ^ 1000003 = 1000003. Every empty Data
                // therefore hashes alike, in line with equals treating two null posts as equal.
                this.cachedHashCode = (post == null ? 0 : post.hashCode()) ^ 1000003;
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built only once. With a null post the text is "Data{getPost=null}", because
            // StringBuilder.append writes a null reference as "null".
            if (this.cachedToString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Data{getPost=");
                stringBuilder.append(this.post);
                stringBuilder.append("}");
                this.cachedToString = stringBuilder.toString();
            }
            return this.cachedToString;
        }

        static {
            ResponseField[] responseFields = new ResponseField[1];
            // Declares getPost as an optional object field (the true flag). Its postId argument is
            // given as the map {kind: Variable, variableName: postId}, which marks it as a
            // reference to the query's postId variable rather than a literal value.
            responseFields[0] = ResponseField.forObject("getPost", "getPost", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1).put("postId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "postId").build()).build(), true, Collections.emptyList());
            fields = responseFields;
        }
    }

    /**
     * One post from the reply, with its author as a nested User. The constructor enforces the
     * required fields; all the others may be null.
     */
    public static class Post {
        static final ResponseField[] fields;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeMemoized;
        /**
         * Field declaration order differs from the order of the fields array. Only the array order
         * matters for reading and writing.
         */
        final String createdAt;
        final Integer deleted;
        final Integer eventId;
        final int id;
        final Integer postType;
        final Integer voteScore;
        final String tags;
        final Integer commentCount;
        final String title;
        final Integer viewCount;
        final Integer voteState;
        final String updatedAt;
        final String uuid;
        final User user;
        final String thumbnailUrl;
        final String __typename;

        public static final class PostMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Post> {
            /**
             * Single UserMapper reused for the author of every post this mapper reads.
             */
            final User.UserMapper userMapper = new User.UserMapper();

            @Override
            public Post map(com.apollographql.apollo.api.ResponseReader reader) {
                // Reads values by index in the order of the constructor's parameters: 0
                // __typename, 1 id, 2 title, 3 user, then 4 to 13, then 14 createdAt and 15
                // updatedAt. readInt yields an Integer, which is unboxed into the int id
                // parameter, so the reply must supply id. The two custom-type reads are cast to
                // String, so a non-String value from that scalar's read would throw
                // ClassCastException here.
                return new Post(reader.readString(Post.fields[0]), reader.readInt(Post.fields[1]), reader.readString(Post.fields[2]), reader.readObject(Post.fields[3], new com.apollographql.apollo.api.ResponseReader.ObjectReader<User>() {
                    @Override
                    public User read(com.apollographql.apollo.api.ResponseReader objectReader) {
                        return PostMapper.this.userMapper.map(objectReader);
                    }
                }), reader.readString(Post.fields[4]), reader.readInt(Post.fields[5]), reader.readInt(Post.fields[6]), reader.readInt(Post.fields[7]), reader.readInt(Post.fields[8]), reader.readString(Post.fields[9]), reader.readString(Post.fields[10]), reader.readInt(Post.fields[11]), reader.readInt(Post.fields[12]), reader.readInt(Post.fields[13]), (String) reader.readCustomType((ResponseField.CustomTypeField) Post.fields[14]), (String) reader.readCustomType((ResponseField.CustomTypeField) Post.fields[15]));
            }
        }

        /**
         * Utils.checkNotNull rejects null for __typename, title, user, createdAt and updatedAt,
         * throwing with the given message. These are exactly the object-valued entries marked
         * non-optional (false) in fields; id is a primitive and cannot be null.
         */
        public Post(String __typename, int id, String title, User user, String tags, Integer voteState, Integer voteScore, Integer commentCount, Integer viewCount, String thumbnailUrl, String uuid, Integer deleted, Integer postType, Integer eventId, String createdAt, String updatedAt) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
            return this.__typename;
        }

        public int id() {
            return this.id;
        }

        public String title() {
            return this.title;
        }

        public User user() {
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
         * Writes each value under the same index that PostMapper reads it from, so the output
         * lines up field for field with what the mapper expects. Optional Integer and String
         * values that are null are passed to the writer as null.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(Post.fields[0], Post.this.__typename);
                    writer.writeInt(Post.fields[1], Post.this.id);
                    writer.writeString(Post.fields[2], Post.this.title);
                    // user is guaranteed non-null by the constructor, so its marshaller is taken
                    // without the null check that Data needs for its post.
                    writer.writeObject(Post.fields[3], Post.this.user.marshaller());
                    writer.writeString(Post.fields[4], Post.this.tags);
                    writer.writeInt(Post.fields[5], Post.this.voteState);
                    writer.writeInt(Post.fields[6], Post.this.voteScore);
                    writer.writeInt(Post.fields[7], Post.this.commentCount);
                    writer.writeInt(Post.fields[8], Post.this.viewCount);
                    writer.writeString(Post.fields[9], Post.this.thumbnailUrl);
                    writer.writeString(Post.fields[10], Post.this.uuid);
                    writer.writeInt(Post.fields[11], Post.this.deleted);
                    writer.writeInt(Post.fields[12], Post.this.postType);
                    writer.writeInt(Post.fields[13], Post.this.eventId);
                    // createdAt and updatedAt go through writeCustom with their custom-type field
                    // descriptors, matching the readCustomType calls in PostMapper.
                    writer.writeCustom((ResponseField.CustomTypeField) Post.fields[14], Post.this.createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) Post.fields[15], Post.this.updatedAt);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Post) {
                Post post = (Post) obj;
                // user.equals compares the nested author field by field through User.equals.
                boolean z = this.__typename.equals(post.__typename) && this.id == post.id && this.title.equals(post.title) && this.user.equals(post.user) && (this.tags == null ? post.tags == null : this.tags.equals(post.tags)) && (this.voteState == null ? post.voteState == null : this.voteState.equals(post.voteState)) && (this.voteScore == null ? post.voteScore == null : this.voteScore.equals(post.voteScore)) && (this.commentCount == null ? post.commentCount == null : this.commentCount.equals(post.commentCount)) && (this.viewCount == null ? post.viewCount == null : this.viewCount.equals(post.viewCount)) && (this.thumbnailUrl == null ? post.thumbnailUrl == null : this.thumbnailUrl.equals(post.thumbnailUrl)) && (this.uuid == null ? post.uuid == null : this.uuid.equals(post.uuid)) && (this.deleted == null ? post.deleted == null : this.deleted.equals(post.deleted)) && (this.postType == null ? post.postType == null : this.postType.equals(post.postType)) && (this.eventId == null ? post.eventId == null : this.eventId.equals(post.eventId)) && this.createdAt.equals(post.createdAt) && this.updatedAt.equals(post.updatedAt);
                if (z) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // Starts from 1000003, and for each field in the order of the fields array XORs in
                // that field's hash and multiplies by 1000003. Arithmetic wraps in 32-bit int: for
                // example, 1000003 * 1000003 = 1000006000009 wraps to -721379959. A null optional
                // field contributes 0.
                int hashCode = (((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.id) * 1000003) ^ this.title.hashCode()) * 1000003) ^ this.user.hashCode()) * 1000003;
                String str = this.tags;
                int i = 0;
                // i stays 0 unless eventId is non-null. It is reused below as that field's hash
                // contribution.
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                Integer num = this.voteState;
                hashCode = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                num = this.voteScore;
                hashCode = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                num = this.commentCount;
                hashCode = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                num = this.viewCount;
                hashCode = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                str = this.thumbnailUrl;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                str = this.uuid;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                num = this.deleted;
                hashCode = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                num = this.postType;
                hashCode = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                num = this.eventId;
                if (num != null) {
                    i = num.hashCode();
                }
                // eventId's hash is folded in, then createdAt and updatedAt. updatedAt is XORed
                // last without a final multiply.
                this.cachedHashCode = ((((i ^ hashCode) * 1000003) ^ this.createdAt.hashCode()) * 1000003) ^ this.updatedAt.hashCode();
                // Set after cachedHashCode, so later calls skip the computation above.
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built once and cached. The text starts with the label "GetPost{" and lists every
            // data field in constructor order, with null optional fields shown as "null".
            if (this.cachedToString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("GetPost{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
                stringBuilder.append(", title=");
                stringBuilder.append(this.title);
                stringBuilder.append(", user=");
                stringBuilder.append(this.user);
                stringBuilder.append(", tags=");
                stringBuilder.append(this.tags);
                stringBuilder.append(", voteState=");
                stringBuilder.append(this.voteState);
                stringBuilder.append(", voteScore=");
                stringBuilder.append(this.voteScore);
                stringBuilder.append(", commentCount=");
                stringBuilder.append(this.commentCount);
                stringBuilder.append(", viewCount=");
                stringBuilder.append(this.viewCount);
                stringBuilder.append(", thumbnailUrl=");
                stringBuilder.append(this.thumbnailUrl);
                stringBuilder.append(", uuid=");
                stringBuilder.append(this.uuid);
                stringBuilder.append(", deleted=");
                stringBuilder.append(this.deleted);
                stringBuilder.append(", postType=");
                stringBuilder.append(this.postType);
                stringBuilder.append(", eventId=");
                stringBuilder.append(this.eventId);
                stringBuilder.append(", createdAt=");
                stringBuilder.append(this.createdAt);
                stringBuilder.append(", updatedAt=");
                stringBuilder.append(this.updatedAt);
                stringBuilder.append("}");
                this.cachedToString = stringBuilder.toString();
            }
            return this.cachedToString;
        }

        static {
            // Index order here is the query's selection order, which the mapper and marshaller
            // depend on. The boolean flag marks optionality: false entries become checked or
            // primitive constructor parameters, and true entries may be null. createdAt and
            // updatedAt are custom-type fields tied to a date-time constant of CustomType.
            ResponseField[] responseFields = new ResponseField[16];
            responseFields[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            responseFields[1] = ResponseField.forInt("id", "id", null, false, Collections.emptyList());
            responseFields[2] = ResponseField.forString("title", "title", null, false, Collections.emptyList());
            responseFields[3] = ResponseField.forObject("user", "user", null, false, Collections.emptyList());
            responseFields[4] = ResponseField.forString("tags", "tags", null, true, Collections.emptyList());
            responseFields[5] = ResponseField.forInt("voteState", "voteState", null, true, Collections.emptyList());
            responseFields[6] = ResponseField.forInt("voteScore", "voteScore", null, true, Collections.emptyList());
            responseFields[7] = ResponseField.forInt("commentCount", "commentCount", null, true, Collections.emptyList());
            responseFields[8] = ResponseField.forInt("viewCount", "viewCount", null, true, Collections.emptyList());
            responseFields[9] = ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList());
            responseFields[10] = ResponseField.forString("uuid", "uuid", null, true, Collections.emptyList());
            responseFields[11] = ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList());
            responseFields[12] = ResponseField.forInt("postType", "postType", null, true, Collections.emptyList());
            responseFields[13] = ResponseField.forInt("eventId", "eventId", null, true, Collections.emptyList());
            responseFields[14] = ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList());
            responseFields[15] = ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList());
            fields = responseFields;
        }
    }

    /**
     * The post's author. Only __typename and id are required; every other field may be null.
     */
    public static class User {
        static final ResponseField[] fields;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeMemoized;
        final String __typename;
        final String authProvider;
        final String bio;
        final String birthYear;
        final Boolean follower;
        final Boolean following;
        final int id;
        final Integer deleted;
        final String messageId;
        final String nickname;
        final Integer postCount;
        final String profileThumbnailUrl;
        final String profileUrl;
        final Integer sex;

        /**
         * Holds no state, so one instance can read any number of users.
         */
        public static final class UserMapper implements com.apollographql.apollo.api.ResponseFieldMapper<User> {
            @Override
            public User map(com.apollographql.apollo.api.ResponseReader reader) {
                // Reads 14 values in fields-array order to match the constructor's parameters. The
                // readInt result for index 1 is unboxed into the int id, so the reply must carry
                // id. follower and following are read as Boolean and can be null.
                return new User(reader.readString(User.fields[0]), reader.readInt(User.fields[1]), reader.readString(User.fields[2]), reader.readString(User.fields[3]), reader.readString(User.fields[4]), reader.readBoolean(User.fields[5]), reader.readBoolean(User.fields[6]), reader.readInt(User.fields[7]), reader.readString(User.fields[8]), reader.readString(User.fields[9]), reader.readString(User.fields[10]), reader.readInt(User.fields[11]), reader.readString(User.fields[12]), reader.readInt(User.fields[13]));
            }
        }

        /**
         * Only __typename is checked for null. id is a primitive, and all other parameters are
         * stored as given, including null.
         */
        public User(String __typename, int id, String nickname, String profileThumbnailUrl, String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId, String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
            return this.__typename;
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
         * Writes the 14 values in the same index order that UserMapper reads them, with each
         * nullable value passed through as is.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(User.fields[0], User.this.__typename);
                    writer.writeInt(User.fields[1], User.this.id);
                    writer.writeString(User.fields[2], User.this.nickname);
                    writer.writeString(User.fields[3], User.this.profileThumbnailUrl);
                    writer.writeString(User.fields[4], User.this.profileUrl);
                    writer.writeBoolean(User.fields[5], User.this.follower);
                    writer.writeBoolean(User.fields[6], User.this.following);
                    writer.writeInt(User.fields[7], User.this.postCount);
                    writer.writeString(User.fields[8], User.this.messageId);
                    writer.writeString(User.fields[9], User.this.authProvider);
                    writer.writeString(User.fields[10], User.this.bio);
                    writer.writeInt(User.fields[11], User.this.deleted);
                    writer.writeString(User.fields[12], User.this.birthYear);
                    writer.writeInt(User.fields[13], User.this.sex);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof User) {
                User user = (User) obj;
                boolean z = this.__typename.equals(user.__typename) && this.id == user.id && (this.nickname == null ? user.nickname == null : this.nickname.equals(user.nickname)) && (this.profileThumbnailUrl == null ? user.profileThumbnailUrl == null : this.profileThumbnailUrl.equals(user.profileThumbnailUrl)) && (this.profileUrl == null ? user.profileUrl == null : this.profileUrl.equals(user.profileUrl)) && (this.follower == null ? user.follower == null : this.follower.equals(user.follower)) && (this.following == null ? user.following == null : this.following.equals(user.following)) && (this.postCount == null ? user.postCount == null : this.postCount.equals(user.postCount)) && (this.messageId == null ? user.messageId == null : this.messageId.equals(user.messageId)) && (this.authProvider == null ? user.authProvider == null : this.authProvider.equals(user.authProvider)) && (this.bio == null ? user.bio == null : this.bio.equals(user.bio)) && (this.deleted == null ? user.deleted == null : this.deleted.equals(user.deleted)) && (this.birthYear == null ? user.birthYear == null : this.birthYear.equals(user.birthYear)) && (this.sex == null ? user.sex == null : this.sex.equals(user.sex));
                if (z) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // Same mixing as Post.hashCode, starting with __typename and id. A null field
                // counts as 0. For example, a null sex and a sex of Integer 0 (whose hash is 0)
                // contribute alike; equals still tells them apart.
                int hashCode = (((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.id) * 1000003;
                String str = this.nickname;
                int i = 0;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                str = this.profileThumbnailUrl;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                str = this.profileUrl;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                Boolean bool = this.follower;
                hashCode = (hashCode ^ (bool == null ? 0 : bool.hashCode())) * 1000003;
                bool = this.following;
                hashCode = (hashCode ^ (bool == null ? 0 : bool.hashCode())) * 1000003;
                Integer num = this.postCount;
                hashCode = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                str = this.messageId;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                str = this.authProvider;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                str = this.bio;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                num = this.deleted;
                hashCode = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                str = this.birthYear;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                num = this.sex;
                if (num != null) {
                    i = num.hashCode();
                }
                // sex is XORed in last with no trailing multiply, so the final value is the
                // running hash XOR sex's hash.
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on first use and cached. Nullable fields that are null appear as "null" in the
            // text.
            if (this.cachedToString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("User{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
                stringBuilder.append(", nickname=");
                stringBuilder.append(this.nickname);
                stringBuilder.append(", profileThumbnailUrl=");
                stringBuilder.append(this.profileThumbnailUrl);
                stringBuilder.append(", profileUrl=");
                stringBuilder.append(this.profileUrl);
                stringBuilder.append(", follower=");
                stringBuilder.append(this.follower);
                stringBuilder.append(", following=");
                stringBuilder.append(this.following);
                stringBuilder.append(", postCount=");
                stringBuilder.append(this.postCount);
                stringBuilder.append(", messageId=");
                stringBuilder.append(this.messageId);
                stringBuilder.append(", authProvider=");
                stringBuilder.append(this.authProvider);
                stringBuilder.append(", bio=");
                stringBuilder.append(this.bio);
                stringBuilder.append(", deleted=");
                stringBuilder.append(this.deleted);
                stringBuilder.append(", birthYear=");
                stringBuilder.append(this.birthYear);
                stringBuilder.append(", sex=");
                stringBuilder.append(this.sex);
                stringBuilder.append("}");
                this.cachedToString = stringBuilder.toString();
            }
            return this.cachedToString;
        }

        static {
            // Index order follows the user selection in QUERY_DOCUMENT. Only __typename and id are
            // marked non-optional (false); the remaining twelve entries are optional and map to
            // nullable constructor parameters.
            ResponseField[] responseFields = new ResponseField[14];
            responseFields[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            responseFields[1] = ResponseField.forInt("id", "id", null, false, Collections.emptyList());
            responseFields[2] = ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList());
            responseFields[3] = ResponseField.forString("profileThumbnailUrl", "profileThumbnailUrl", null, true, Collections.emptyList());
            responseFields[4] = ResponseField.forString("profileUrl", "profileUrl", null, true, Collections.emptyList());
            responseFields[5] = ResponseField.forBoolean("follower", "follower", null, true, Collections.emptyList());
            responseFields[6] = ResponseField.forBoolean("following", "following", null, true, Collections.emptyList());
            responseFields[7] = ResponseField.forInt("postCount", "postCount", null, true, Collections.emptyList());
            responseFields[8] = ResponseField.forString("messageId", "messageId", null, true, Collections.emptyList());
            responseFields[9] = ResponseField.forString("authProvider", "authProvider", null, true, Collections.emptyList());
            responseFields[10] = ResponseField.forString("bio", "bio", null, true, Collections.emptyList());
            responseFields[11] = ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList());
            responseFields[12] = ResponseField.forString("birthYear", "birthYear", null, true, Collections.emptyList());
            responseFields[13] = ResponseField.forInt("sex", "sex", null, true, Collections.emptyList());
            fields = responseFields;
        }
    }
}
