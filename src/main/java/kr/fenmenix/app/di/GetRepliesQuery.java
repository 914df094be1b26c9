/*
 * Models a GraphQL query that fetches one page of replies under a parent id, in the shape the
 * Apollo Android runtime expects of a Query. The query object holds its Variables and hands out
 * the query text, the operation name and a DataMapper. When a response is parsed, DataMapper reads
 * getReplies through ReplyPageMapper, which maps each list item through RowMapper, which maps the
 * nested user through UserMapper. Each result type pairs a FIELDS descriptor array with a
 * marshaller that writes the same fields back and with lazily cached toString and hashCode values.
 * The ReplyPage result carries a nextToken string alongside its rows, and the query itself accepts
 * a nextToken variable.
 */
package kr.fenmenix.app.di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.fenmenix.app.comment.scalar.CustomType;

/**
 * Data is both the raw and the wrapped result type, and Variables are built once in the
 * constructor and never replaced, so one query instance always describes the same request.
 */
public final class GetRepliesQuery implements com.apollographql.apollo.api.Query<GetRepliesQuery.Data, GetRepliesQuery.Data, GetRepliesQuery.Variables> {
    /**
     * Full GraphQL text of GetReplies: parentId is the required Int! variable, while nextToken and
     * limit are optional; each selection level asks for __typename plus exactly the fields listed
     * in the FIELDS arrays of User2, Row and ReplyPage.
     */
    public static final String OPERATION_DEFINITION = "query GetReplies($parentId: Int!, $nextToken: String, $limit: Int) {\n  getReplies(parentId: $parentId, nextToken: $nextToken, limit: $limit) {\n    __typename\n    rows {\n      __typename\n      id\n      postId\n      user {\n        __typename\n        id\n        nickname\n        profileThumbnailUrl\n        profileUrl\n        follower\n        following\n        postCount\n        messageId\n        authProvider\n        bio\n        deleted\n        birthYear\n        sex\n      }\n      content\n      voteScore\n      voteState\n      replyCount\n      isReply\n      parentId\n      thumbnailUrl\n      deleted\n      createdAt\n      updatedAt\n    }\n    nextToken\n  }\n}";

    /**
     * Holds the same text as OPERATION_DEFINITION, and queryDocument returns this constant, so a
     * change to the selection here must be mirrored in the FIELDS arrays, constructors and mappers
     * below, or the fields requested and the fields parsed drift apart.
     */
    public static final String QUERY_DOCUMENT = "query GetReplies($parentId: Int!, $nextToken: String, $limit: Int) {\n  getReplies(parentId: $parentId, nextToken: $nextToken, limit: $limit) {\n    __typename\n    rows {\n      __typename\n      id\n      postId\n      user {\n        __typename\n        id\n        nickname\n        profileThumbnailUrl\n        profileUrl\n        follower\n        following\n        postCount\n        messageId\n        authProvider\n        bio\n        deleted\n        birthYear\n        sex\n      }\n      content\n      voteScore\n      voteState\n      replyCount\n      isReply\n      parentId\n      thumbnailUrl\n      deleted\n      createdAt\n      updatedAt\n    }\n    nextToken\n  }\n}";

    /**
     * One shared instance is returned by name() for every query object; its name matches the
     * operation name written in the query text.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "GetReplies";
        }
    };

    /**
     * Assigned once in the constructor; both direct construction and Builder.build arrive here.
     */
    private final GetRepliesQuery.Variables variables;

    /**
     * parentId is a primitive int to match the non-null Int! variable, while nextToken and limit
     * are reference types so that null can stand for an unset optional variable.
     */
    public GetRepliesQuery(int parentId, String nextToken, Integer limit) {
        variables = new GetRepliesQuery.Variables(parentId, nextToken, limit);
    }

    /**
     * Fixed identifier string for this operation, returned unchanged on every call and not
     * computed from the query text at run time.
     */
    @Override
    public String operationId() {
        return "b6cd765c9ff7972180a0352776c96aa9912a5e863e9ed0332e14624efa1e85c0";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetRepliesQuery.Variables variables() {
        return variables;
    }

    /**
     * Each call builds a fresh DataMapper, and constructing it also builds the ReplyPageMapper,
     * RowMapper and UserMapper chain used to parse one response.
     */
    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    /**
     * Because raw and wrapped types are both Data, no conversion is needed and the same object is
     * handed back.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Public entry point for building a query from outside this package, since Builder's
     * constructor is package-private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable collector of the three variables; build copies its current values into a new
     * immutable Variables, so later setter calls do not change queries already built.
     */
    public static final class Builder {
        /**
         * Stays 0 unless parentId(int) is called, and build then passes that 0 on as the required
         * parentId.
         */
        private int parentId;

        /**
         * Null until set; a null here reaches Variables and its value map unchanged.
         */
        private String nextToken;

        /**
         * Null until set, which leaves the limit variable unset in the value map.
         */
        private Integer limit;

        Builder() {
        }

        /**
         * Each setter overwrites its field and returns the same builder, so calls chain and the
         * last call for a field wins.
         */
        public Builder parentId(int parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        /**
         * May be called repeatedly; each call yields a new query holding the values set so far,
         * e.g. builder().parentId(7).limit(20).build() gives parentId=7, nextToken=null, limit=20.
         */
        public GetRepliesQuery build() {
            return new GetRepliesQuery(parentId, nextToken, limit);
        }
    }

    /**
     * Immutable holder of the three variables, exposed three ways: typed accessors, marshaller for
     * writing the request variables, and valueMap for lookup by name.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final int parentId;

        private final String nextToken;

        private final Integer limit;

        /**
         * Keyed by the GraphQL variable names; LinkedHashMap keeps the insertion order parentId,
         * nextToken, limit and accepts the null values of unset optional variables.
         */
        private final transient Map<String, Object> valuesByName = new LinkedHashMap<>();

        /**
         * The map is filled in the same constructor as the fields, so valueMap and the accessors
         * always agree; e.g. Variables(7, null, 20) gives the map {parentId=7, nextToken=null,
         * limit=20}.
         */
        Variables(int parentId, String nextToken, Integer limit) {
            this.parentId = parentId;
            this.nextToken = nextToken;
            this.limit = limit;
            // The int parentId is autoboxed to an Integer to fit the Object-valued map.
            this.valuesByName.put("parentId", parentId);
            this.valuesByName.put("nextToken", nextToken);
            this.valuesByName.put("limit", limit);
        }

        public int parentId() {
            return parentId;
        }

        public String nextToken() {
            return nextToken;
        }

        public Integer limit() {
            return limit;
        }

        /**
         * Returns a new marshaller per call that writes all three variables, including null
         * nextToken and limit, under the names the query text declares.
         */
        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // The names written here must equal the $-variable names in QUERY_DOCUMENT,
                    // since GraphQL binds variables by name; renaming one side alone leaves the
                    // variable unbound.
                    writer.writeInt("parentId", parentId);

                    writer.writeString("nextToken", nextToken);

                    writer.writeInt("limit", limit);
                }
            };
        }

        /**
         * Returns a read-only view over valuesByName rather than a copy, so callers can read every
         * variable by name but cannot add, remove or change entries through it.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valuesByName);
        }
    }

    /**
     * Author of one reply, holding the fields selected under rows.user; only __typename and id are
     * required, everything else may be absent in the response.
     */
    public static class User2 {
        /**
         * Entry i describes the field that the marshaller writes and UserMapper reads at index i;
         * only entries 0 and 1 carry false for the optional flag, matching the checked typename
         * and the primitive id.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("id", "id", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("profileThumbnailUrl", "profileThumbnailUrl", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("profileUrl", "profileUrl", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("follower", "follower", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("following", "following", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("postCount", "postCount", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("messageId", "messageId", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("authProvider", "authProvider", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("bio", "bio", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("birthYear", "birthYear", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("sex", "sex", null, true, Collections.emptyList())};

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

        /**
         * Null until the first toString call; all data fields are final, so the cached text never
         * goes stale once built.
         */
        private volatile String stringCache;

        /**
         * Meaningful only when hashCodeCalculated is true; a separate flag is kept because 0 is a
         * valid hash and could not mark an empty cache.
         */
        private volatile int hashCodeCache;

        /**
         * Set after hashCodeCache is stored, so a thread that sees true also sees the finished
         * hash.
         */
        private volatile boolean hashCodeCalculated;

        /**
         * Nullable fields use wrapper types such as Boolean and Integer so that an absent value
         * stays distinct from false or 0.
         */
        public User2(String typename, int id, String nickname,
                String profileThumbnailUrl, String profileUrl,
                Boolean follower, Boolean following,
                Integer postCount, String messageId,
                String authProvider, String bio,
                Integer deleted, String birthYear,
                Integer sex) {
            // Only __typename goes through checkNotNull; every other reference argument is stored
            // as given, null included.
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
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
         * Writes each value with the FIELDS entry of the same index, in the order the mapper reads
         * them; the write method must match the descriptor type, e.g. writeBoolean for the
         * forBoolean entries 5 and 6.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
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

        @Override
        public String toString() {
            // Built on first call; if two threads race, both build equal strings from the same
            // final fields, so whichever assignment lands last changes nothing.
            if (stringCache == null) {
                stringCache = "User{"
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
            return stringCache;
        }

        /**
         * typename and id are compared directly, since neither can be null, and each other field
         * with a null-aware test: two nulls match, while null against a value does not.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetRepliesQuery.User2) {
                GetRepliesQuery.User2 that = (GetRepliesQuery.User2) o;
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
         * Starts from 1 and, for each field in equals order, multiplies by 1000003 and XORs in the
         * field's hash, using 0 for null, with int overflow wrapping; e.g. the first step gives 1
         * * 1000003 = 1000003 before typename's hash is mixed in.
         */
        @Override
        public int hashCode() {
            // computed once and cached, the object is immutable
            if (!hashCodeCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // The primitive id is XORed in directly as its own hash value.
                h ^= this.id;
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
                // The cache is written before the flag; both are volatile, so the flag's write
                // cannot become visible ahead of the hash it guards.
                hashCodeCache = h;
                hashCodeCalculated = true;
            }
            return hashCodeCache;
        }

        /**
         * Holds no state, so one instance can map any number of users; it reads every FIELDS entry
         * and passes the values to the constructor in the same order.
         */
        public static final class UserMapper implements com.apollographql.apollo.api.ResponseFieldMapper < GetRepliesQuery.User2 > {
            @Override
            public GetRepliesQuery.User2 map(com.apollographql.apollo.api.ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readInt yields an Integer that is unboxed into the int id here, so a null id in
                // the response ends the mapping with a NullPointerException.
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
                return new GetRepliesQuery.User2(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
            }
        }
    }

    /**
     * One reply, with a required nested User2 author and two timestamps held as strings read
     * through the AWSDATETIME custom scalar.
     */
    public static class Row {
        /**
         * The marshaller and RowMapper both address these entries by index 0 to 13. The entries
         * flagged false are the ones the constructor runs through checkNotNull or stores as int:
         * typename, id, postId, user, content, createdAt and updatedAt. Entries 12 and 13 must
         * stay the forCustomType ones, because both sides cast them to ResponseField.CustomTypeField.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("id", "id", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("postId", "postId", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("user", "user", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("content", "content", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("voteScore", "voteScore", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("voteState", "voteState", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("replyCount", "replyCount", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("isReply", "isReply", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("parentId", "parentId", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())};

        final String typename;

        final int id;

        final int postId;

        /**
         * Never null after construction, which lets equals, hashCode and the marshaller call into
         * it without a check.
         */
        final GetRepliesQuery.User2 user;

        final String content;

        final Integer voteScore;

        final Integer voteState;

        final Integer replyCount;

        final Boolean isReply;

        final Integer parentId;

        final String thumbnailUrl;

        final Integer deleted;

        /**
         * Kept as the string produced for the custom scalar; this class does no date parsing or
         * comparison beyond string equality.
         */
        final String createdAt;

        final String updatedAt;

        private volatile String stringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeCalculated;

        /**
         * Integer and Boolean wrappers keep absent voteScore, replyCount, isReply and similar
         * fields distinct from 0 or false.
         */
        public Row(String typename, int id, int postId,
                GetRepliesQuery.User2 user, String content,
                Integer voteScore, Integer voteState,
                Integer replyCount, Boolean isReply,
                Integer parentId, String thumbnailUrl,
                Integer deleted, String createdAt,
                String updatedAt) {
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.postId = postId;
            // A null author is caught here at construction time instead of later in equals or
            // hashCode, which call into user without a null test.
            this.user = com.apollographql.apollo.api.internal.Utils.checkNotNull(user, "user == null");
            this.content = com.apollographql.apollo.api.internal.Utils.checkNotNull(content, "content == null");
            this.voteScore = voteScore;
            this.voteState = voteState;
            this.replyCount = replyCount;
            this.isReply = isReply;
            this.parentId = parentId;
            this.thumbnailUrl = thumbnailUrl;
            this.deleted = deleted;
            this.createdAt = com.apollographql.apollo.api.internal.Utils.checkNotNull(createdAt, "createdAt == null");
            this.updatedAt = com.apollographql.apollo.api.internal.Utils.checkNotNull(updatedAt, "updatedAt == null");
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

        public GetRepliesQuery.User2 user() {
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
         * Writes the fields in FIELDS index order; the user object is written through its own
         * marshaller as a nested object, which relies on user being non-null.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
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
                    // The descriptor carries CustomType.AWSDATETIME, so writeCustom writes the
                    // string as that scalar type rather than as a plain string field.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[12], createdAt);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[13], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                // Includes the author's own toString, which User2 caches separately.
                stringCache = "Row{"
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
            return stringCache;
        }

        /**
         * user is compared with User2.equals, so two rows whose authors are distinct objects with
         * equal fields still count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetRepliesQuery.Row) {
                GetRepliesQuery.Row that = (GetRepliesQuery.Row) o;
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
         * Same multiply-by-1000003-and-XOR scheme as User2; required fields are hashed without
         * null checks, and user contributes its own cached hash.
         */
        @Override
        public int hashCode() {
            if (!hashCodeCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id;
                h *= 1000003;
                // Like id, postId is XORed in as is; e.g. with postId 5 only the low bits 101 of
                // the running value are flipped.
                h ^= this.postId;
                h *= 1000003;
                h ^= this.user.hashCode();
                h *= 1000003;
                h ^= this.content.hashCode();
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
                h ^= this.createdAt.hashCode();
                h *= 1000003;
                h ^= this.updatedAt.hashCode();
                hashCodeCache = h;
                hashCodeCalculated = true;
            }
            return hashCodeCache;
        }

        /**
         * Creates one UserMapper when the RowMapper is built and reuses it for every row it maps.
         */
        public static final class RowMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Row> {
            final GetRepliesQuery.User2.UserMapper userFieldMapper = new GetRepliesQuery.User2.UserMapper();

            @Override
            public GetRepliesQuery.Row map(com.apollographql.apollo.api.ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // id and postId are unboxed from readInt's Integer, so a null for either in the
                // response throws NullPointerException here.
                final int id = reader.readInt(FIELDS[1]);
                final int postId = reader.readInt(FIELDS[2]);
                // readObject hands a reader scoped to the nested user object to this ObjectReader;
                // whatever it returns goes unchecked into the constructor, where a null author
                // fails checkNotNull.
                final GetRepliesQuery.User2 user = reader.readObject(FIELDS[3], new com.apollographql.apollo.api.ResponseReader.ObjectReader<GetRepliesQuery.User2>() {
                    @Override
                    public GetRepliesQuery.User2 read(com.apollographql.apollo.api.ResponseReader reader) {
                        return userFieldMapper.map(reader);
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
                // The String cast holds only if the value read for CustomType.AWSDATETIME is a
                // String; another type would fail here with ClassCastException.
                final String createdAt = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[12]);
                final String updatedAt = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[13]);
                return new GetRepliesQuery.Row(typename, id, postId, user, content, voteScore, voteState, replyCount, isReply, parentId, thumbnailUrl, deleted, createdAt, updatedAt);
            }
        }
    }

    /**
     * Result of the getReplies field: a list of rows that may be null, plus an optional nextToken
     * string.
     */
    public static class ReplyPage {
        /**
         * Index 1 is a nullable list field and index 2 a nullable string; only __typename at index
         * 0 is required.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("rows", "rows", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("nextToken", "nextToken", null, true, Collections.emptyList())};

        final String typename;

        final List<GetRepliesQuery.Row> rows;

        final String nextToken;

        private volatile String stringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeCalculated;

        public ReplyPage(String typename,
                List<GetRepliesQuery.Row> rows,
                String nextToken) {
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            // The list is stored as passed, not copied, so the cached toString and hash assume the
            // caller does not change it afterwards.
            this.rows = rows;
            this.nextToken = nextToken;
        }

        public String __typename() {
            return this.typename;
        }

        public List<GetRepliesQuery.Row> rows() {
            return this.rows;
        }

        public String nextToken() {
            return this.nextToken;
        }

        /**
         * Writes typename, then the rows list, then nextToken, matching FIELDS indexes 0 to 2.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeList(FIELDS[1], rows, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            // Each list element is cast to Row and written through that row's own
                            // marshaller; the list must hold only Row instances.
                            listItemWriter.writeObject(((GetRepliesQuery.Row) value).marshaller());
                        }
                    });
                    writer.writeString(FIELDS[2], nextToken);
                }
            };
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                // rows is rendered with the list's own toString, which in turn calls each Row's
                // cached toString.
                stringCache = "GetReplies{"
                        + "__typename=" + typename + ", "
                        + "rows=" + rows + ", "
                        + "nextToken=" + nextToken
                        + "}";
            }
            return stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetRepliesQuery.ReplyPage) {
                GetRepliesQuery.ReplyPage that = (GetRepliesQuery.ReplyPage) o;
                // List.equals is order-sensitive, so two pages with the same rows in a different
                // order are not equal.
                return this.typename.equals(that.typename)
                        && ((this.rows == null) ? (that.rows == null) : this.rows.equals(that.rows))
                        && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same hashing scheme; the list hash is derived from each Row's cached hash in list
            // order.
            if (!hashCodeCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (rows == null) ? 0 : rows.hashCode();
                h *= 1000003;
                h ^= (nextToken == null) ? 0 : nextToken.hashCode();
                hashCodeCache = h;
                hashCodeCalculated = true;
            }
            return hashCodeCache;
        }

        /**
         * Creates one RowMapper, and through it one UserMapper, and reuses that chain for every
         * item of the list.
         */
        public static final class ReplyPageMapper implements com.apollographql.apollo.api.ResponseFieldMapper<ReplyPage> {
            final GetRepliesQuery.Row.RowMapper rowFieldMapper = new GetRepliesQuery.Row.RowMapper();

            @Override
            public GetRepliesQuery.ReplyPage map(com.apollographql.apollo.api.ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readList calls this ListReader once for each list item; each item is then read
                // as a nested object and mapped by the shared RowMapper.
                final List<GetRepliesQuery.Row> rows = reader.readList(FIELDS[1], new com.apollographql.apollo.api.ResponseReader.ListReader<GetRepliesQuery.Row>() {
                    @Override
                    public GetRepliesQuery.Row read(com.apollographql.apollo.api.ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<GetRepliesQuery.Row>() {
                            @Override
                            public GetRepliesQuery.Row read(com.apollographql.apollo.api.ResponseReader reader) {
                                return rowFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Read after the list, so nextToken follows the rows in the same index order the
                // marshaller uses.
                final String nextToken = reader.readString(FIELDS[2]);
                return new GetRepliesQuery.ReplyPage(typename, rows, nextToken);
            }
        }
    }

    /**
     * Root of the response, holding the single top-level getReplies field, which may be null.
     */
    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        /**
         * The argument map ties each getReplies argument to the query variable of the same name
         * through kind "Variable" entries, e.g. limit to variableName limit, so the arguments are
         * stated as references to Variables rather than as literal values; the trailing true marks
         * getReplies as optional.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forObject("getReplies", "getReplies", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(3).put("nextToken", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "nextToken").build()).put("limit", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "limit").build()).put("parentId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "parentId").build()).build(), true, Collections.emptyList())};

        final GetRepliesQuery.ReplyPage getReplies;

        private volatile String stringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeCalculated;

        /**
         * No null check here, unlike the nested types, because getReplies is declared optional.
         */
        public Data(GetRepliesQuery.ReplyPage getReplies) {
            this.getReplies = getReplies;
        }

        public GetRepliesQuery.ReplyPage getReplies() {
            return this.getReplies;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // A null getReplies is written as a null object instead of calling
                    // marshaller() on null.
                    writer.writeObject(FIELDS[0], getReplies != null ? getReplies.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Data{"
                        + "getReplies=" + getReplies
                        + "}";
            }
            return stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetRepliesQuery.Data) {
                GetRepliesQuery.Data that = (GetRepliesQuery.Data) o;
                return ((this.getReplies == null) ? (that.getReplies == null) : this.getReplies.equals(that.getReplies));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme with one field; e.g. with getReplies null the result is 1 * 1000003 =
            // 1000003, XOR 0, giving 1000003.
            if (!hashCodeCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= (getReplies == null) ? 0 : getReplies.hashCode();
                hashCodeCache = h;
                hashCodeCalculated = true;
            }
            return hashCodeCache;
        }

        /**
         * Top of the mapper chain returned by responseFieldMapper; it owns one ReplyPageMapper and
         * reuses it for each map call.
         */
        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            final GetRepliesQuery.ReplyPage.ReplyPageMapper replyPageFieldMapper = new GetRepliesQuery.ReplyPage.ReplyPageMapper();

            @Override
            public GetRepliesQuery.Data map(com.apollographql.apollo.api.ResponseReader reader) {
                // readObject passes a reader scoped to the getReplies object, and the shared
                // ReplyPageMapper builds the page from it.
                final GetRepliesQuery.ReplyPage getReplies = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<GetRepliesQuery.ReplyPage>() {
                    @Override
                    public GetRepliesQuery.ReplyPage read(com.apollographql.apollo.api.ResponseReader reader) {
                        return replyPageFieldMapper.map(reader);
                    }
                });
                return new GetRepliesQuery.Data(getReplies);
            }
        }
    }
}
