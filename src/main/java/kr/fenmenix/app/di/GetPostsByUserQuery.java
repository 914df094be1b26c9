/*
 * Defines a paginated GraphQL query, for the Apollo client runtime, that fetches posts for one
 * user id. It supplies the query text, the operation name and id, the typed variables, and a
 * mapper that turns the response into immutable value objects. A caller builds it through the
 * constructor or Builder, which pack userId, nextToken and limit into a Variables instance whose
 * value map and marshaller feed the request. On response, responseFieldMapper() returns a
 * DataMapper that walks Data, then PostPage, then each Row and its nested User2, reading fields
 * through each class's static FIELDS array. Each value class has a marshaller that writes the same
 * fields back through those descriptors, and it caches its toString and hashCode on first use.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import java.util.List;
import java.util.Map;

/**
 * The three type parameters are the response data type, the type wrapData returns, and the
 * Variables type; the first two are both Data, so no wrapping takes place.
 */
public final class GetPostsByUserQuery implements Query<GetPostsByUserQuery.Data, GetPostsByUserQuery.Data, GetPostsByUserQuery.Variables> {
    /**
     * GraphQL text with one required Int userId and optional nextToken and limit, selecting a page
     * of rows, each with a nested user, plus a nextToken; queryDocument() returns QUERY_DOCUMENT,
     * not this constant.
     */
    public static final String OPERATION_DEFINITION = "query GetPostsByUser($userId: Int!, $nextToken: String, $limit: Int) {\n"
            + "  getPostsByUser(userId: $userId, nextToken: $nextToken, limit: $limit) {\n"
            + "    __typename\n"
            + "    rows {\n"
            + "      __typename\n"
            + "      id\n"
            + "      title\n"
            + "      user {\n"
            + "        __typename\n"
            + "        id\n"
            + "        nickname\n"
            + "        profileThumbnailUrl\n"
            + "        profileUrl\n"
            + "        follower\n"
            + "        following\n"
            + "        postCount\n"
            + "        messageId\n"
            + "        authProvider\n"
            + "        bio\n"
            + "        deleted\n"
            + "        birthYear\n"
            + "        sex\n"
            + "      }\n"
            + "      tags\n"
            + "      voteState\n"
            + "      voteScore\n"
            + "      commentCount\n"
            + "      viewCount\n"
            + "      thumbnailUrl\n"
            + "      uuid\n"
            + "      deleted\n"
            + "      postType\n"
            + "      eventId\n"
            + "      createdAt\n"
            + "      updatedAt\n"
            + "    }\n"
            + "    nextToken\n"
            + "  }\n"
            + "}";
    /**
     * Text returned by queryDocument(); each selected field is read only if the FIELDS array of
     * the class modelling that object level has a matching entry, so a selection change needs a
     * FIELDS change too.
     */
    public static final String QUERY_DOCUMENT = "query GetPostsByUser($userId: Int!, $nextToken: String, $limit: Int) {\n"
            + "  getPostsByUser(userId: $userId, nextToken: $nextToken, limit: $limit) {\n"
            + "    __typename\n"
            + "    rows {\n"
            + "      __typename\n"
            + "      id\n"
            + "      title\n"
            + "      user {\n"
            + "        __typename\n"
            + "        id\n"
            + "        nickname\n"
            + "        profileThumbnailUrl\n"
            + "        profileUrl\n"
            + "        follower\n"
            + "        following\n"
            + "        postCount\n"
            + "        messageId\n"
            + "        authProvider\n"
            + "        bio\n"
            + "        deleted\n"
            + "        birthYear\n"
            + "        sex\n"
            + "      }\n"
            + "      tags\n"
            + "      voteState\n"
            + "      voteScore\n"
            + "      commentCount\n"
            + "      viewCount\n"
            + "      thumbnailUrl\n"
            + "      uuid\n"
            + "      deleted\n"
            + "      postType\n"
            + "      eventId\n"
            + "      createdAt\n"
            + "      updatedAt\n"
            + "    }\n"
            + "    nextToken\n"
            + "  }\n"
            + "}";
    /**
     * One shared instance; name() hands back this object on every call instead of creating a new
     * one.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetPostsByUser";
        }
    };
    /**
     * Set once in the constructor and returned as is by variables(), so each query object carries
     * exactly one set of arguments.
     */
    private final GetPostsByUserQuery.Variables variables;

    /**
     * userId is a primitive and always present; nextToken and limit may be null, and Variables
     * then holds null for them in both its map and its marshaller.
     */
    public GetPostsByUserQuery(int userId, String nextToken, Integer limit) {
        variables = new GetPostsByUserQuery.Variables(userId, nextToken, limit);
    }

    /**
     * Returns a fresh Builder each call; fields never set keep Java defaults, so build() uses
     * userId 0 and null nextToken and limit.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // Fixed identifier string, the same for every instance whatever its variables.
        return "db75675293dc997c157f92d6009d57352b33f9d6a1429aaf6bad5b97c831128e";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetPostsByUserQuery.Data wrapData(GetPostsByUserQuery.Data data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<GetPostsByUserQuery.Data> responseFieldMapper() {
        // Builds a new DataMapper, and with it a fresh PostPageMapper, RowMapper and UserMapper
        // chain, on every call; the mappers keep no state besides their child mappers.
        return new GetPostsByUserQuery.Data.DataMapper();
    }

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * Collects the three arguments through chained setters that each return this, then passes them
     * to the public constructor in build(); calling build() twice gives two separate queries with
     * equal values.
     */
    public static final class Builder {
        /**
         * Primitive, so a Builder that never calls userId(...) builds a query with userId 0 and
         * does not fail.
         */
        private int userId;

        private String nextToken;

        private Integer limit;

        Builder() {
        }

        public Builder userId(int userId) {
            this.userId = userId;
            return this;
        }

        public Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        /**
         * Boxed so that null can be kept and passed on to Variables unchanged.
         */
        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Reads the Builder's current field values at call time; later setter calls do not affect
         * a query already built.
         */
        public GetPostsByUserQuery build() {
            return new GetPostsByUserQuery(userId, nextToken, limit);
        }
    }

    /**
     * Immutable value for the user object nested in each row; the order of its FIELDS fixes the
     * index that the marshaller and the mapper use for each field.
     */
    public static class User2 {

        /**
         * Descriptors at indices 0 to 13; marshal() and UserMapper.map() both address fields by
         * index, so inserting or reordering an entry means updating every index below.
         */
        static final ResponseField[] FIELDS;

        static {
            // Only __typename and id carry the false optional flag; every other user field may be
            // missing or null in a response.
            FIELDS = new ResponseField[]{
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
        }

        /**
         * Null-checked in the constructor; all other fields except the primitive id may hold null.
         */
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
         * Filled by toString() on first call; because every field is final, threads that race to
         * fill it store equal strings.
         */
        private volatile String toStringCache;

        private volatile int hashCodeCache;

        /**
         * Set after hashCodeCache, and both are volatile, so a thread that reads true here also
         * sees the stored hash.
         */
        private volatile boolean hashCodeComputed;

        /**
         * Only typename goes through Utils.checkNotNull; optional fields are stored as given, null
         * included.
         */
        public User2(String typename, int id, String nickname, String profileThumbnailUrl, String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId, String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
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
         * Returns a callback that writes every field in FIELDS order; Row's marshaller calls it to
         * write the nested user object.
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

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // Concatenates every field, printing null ones as null; built once and reused
                // afterwards.
                this.toStringCache = "User{"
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
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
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

        @Override
        public int hashCode() {
            // computed once, then served from the cache
            if (!this.hashCodeComputed) {
                // For each field in FIELDS order, multiply by 1000003 and then XOR in the field's
                // hash, with null contributing 0 and int overflow wrapping; for example, h goes
                // from 1 to 1000003 before typename's hash is mixed in.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // The primitive id is XORed in as its own int value, which is the same number an
                // Integer's hashCode would give.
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
                // The hash is stored before the flag is set, so a thread that sees the flag never
                // reads the default 0.
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        /**
         * Builds a User2 from one response object by reading each FIELDS entry by index; it has no
         * fields, so RowMapper reuses one instance for every row.
         */
        public static final class UserMapper implements ResponseFieldMapper<User2> {
            @Override
            public User2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // id is required, so the Integer the reader returns is unboxed into the primitive
                // int.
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
                // The constructor rejects a null __typename, so a user object without one fails
                // here.
                return new User2(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
            }
        }
    }

    /**
     * One post in the page; like User2 it is immutable, and marshal() and RowMapper.map() share
     * its index-addressed FIELDS.
     */
    public static class Row {

        /**
         * Descriptors at indices 0 to 15; the non-optional ones are __typename, id, title, user,
         * createdAt and updatedAt, the same fields the constructor null-checks.
         */
        static final ResponseField[] FIELDS;

        static {
            // user at index 3 is an object field read through UserMapper; indices 14 and 15 are
            // custom-scalar fields and must be cast to ResponseField.CustomTypeField when read or
            // written.
            FIELDS = new ResponseField[]{
                    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
                    ResponseField.forString("title", "title", null, false, Collections.emptyList()),
                    ResponseField.forObject("user", "user", null, false, Collections.emptyList()),
                    ResponseField.forString("tags", "tags", null, true, Collections.emptyList()),
                    ResponseField.forInt("voteState", "voteState", null, true, Collections.emptyList()),
                    ResponseField.forInt("voteScore", "voteScore", null, true, Collections.emptyList()),
                    ResponseField.forInt("commentCount", "commentCount", null, true, Collections.emptyList()),
                    ResponseField.forInt("viewCount", "viewCount", null, true, Collections.emptyList()),
                    ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList()),
                    ResponseField.forString("uuid", "uuid", null, true, Collections.emptyList()),
                    ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()),
                    ResponseField.forInt("postType", "postType", null, true, Collections.emptyList()),
                    ResponseField.forInt("eventId", "eventId", null, true, Collections.emptyList()),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())
            };
        }

        final String typename;

        final int id;

        final String title;

        /**
         * Never null once constructed, so equals, hashCode and the marshaller call into it without
         * a null check.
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
         * Holds the custom-scalar value as the String the reader returns; this class does no date
         * parsing.
         */
        final String createdAt;

        final String updatedAt;

        private volatile String toStringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeComputed;

        /**
         * Null-checks exactly the fields FIELDS marks non-optional (__typename, title, user,
         * createdAt, updatedAt); all others are stored as given.
         */
        public Row(String typename, int id, String title, User2 user, String tags, Integer voteState, Integer voteScore, Integer commentCount, Integer viewCount, String thumbnailUrl, String uuid, Integer deleted, Integer postType, Integer eventId, String createdAt, String updatedAt) {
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
         * Writes fields in FIELDS order, hands the nested user to User2's marshaller, and writes
         * the two timestamps through writeCustom with the CustomTypeField cast.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], id);
                    writer.writeString(FIELDS[2], title);
                    // user cannot be null here because the constructor rejects null, so its
                    // marshaller is called directly.
                    writer.writeObject(FIELDS[3], user.marshaller());
                    writer.writeString(FIELDS[4], tags);
                    writer.writeInt(FIELDS[5], voteState);
                    writer.writeInt(FIELDS[6], voteScore);
                    writer.writeInt(FIELDS[7], commentCount);
                    writer.writeInt(FIELDS[8], viewCount);
                    writer.writeString(FIELDS[9], thumbnailUrl);
                    writer.writeString(FIELDS[10], uuid);
                    writer.writeInt(FIELDS[11], deleted);
                    writer.writeInt(FIELDS[12], postType);
                    writer.writeInt(FIELDS[13], eventId);
                    // The cast holds only while FIELDS[14] and FIELDS[15] are built with
                    // forCustomType; moving another kind of field to these indices breaks it.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // Includes the user's own toString, so the first call also builds and caches the
                // User2 string.
                this.toStringCache = "Row{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "title=" + title + ", "
                        + "user=" + user + ", "
                        + "tags=" + tags + ", "
                        + "voteState=" + voteState + ", "
                        + "voteScore=" + voteScore + ", "
                        + "commentCount=" + commentCount + ", "
                        + "viewCount=" + viewCount + ", "
                        + "thumbnailUrl=" + thumbnailUrl + ", "
                        + "uuid=" + uuid + ", "
                        + "deleted=" + deleted + ", "
                        + "postType=" + postType + ", "
                        + "eventId=" + eventId + ", "
                        + "createdAt=" + createdAt + ", "
                        + "updatedAt=" + updatedAt
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Row) {
                Row that = (Row) o;
                // Required fields, user among them, are compared with equals directly, which
                // recurses into User2.equals; optional ones use the null-aware form.
                return this.typename.equals(that.typename)
                        && this.id == that.id
                        && this.title.equals(that.title)
                        && this.user.equals(that.user)
                        && ((this.tags == null) ? (that.tags == null) : this.tags.equals(that.tags))
                        && ((this.voteState == null) ? (that.voteState == null) : this.voteState.equals(that.voteState))
                        && ((this.voteScore == null) ? (that.voteScore == null) : this.voteScore.equals(that.voteScore))
                        && ((this.commentCount == null) ? (that.commentCount == null) : this.commentCount.equals(that.commentCount))
                        && ((this.viewCount == null) ? (that.viewCount == null) : this.viewCount.equals(that.viewCount))
                        && ((this.thumbnailUrl == null) ? (that.thumbnailUrl == null) : this.thumbnailUrl.equals(that.thumbnailUrl))
                        && ((this.uuid == null) ? (that.uuid == null) : this.uuid.equals(that.uuid))
                        && ((this.deleted == null) ? (that.deleted == null) : this.deleted.equals(that.deleted))
                        && ((this.postType == null) ? (that.postType == null) : this.postType.equals(that.postType))
                        && ((this.eventId == null) ? (that.eventId == null) : this.eventId.equals(that.eventId))
                        && this.createdAt.equals(that.createdAt)
                        && this.updatedAt.equals(that.updatedAt);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Same multiply-then-XOR scheme as User2, over all sixteen fields in FIELDS order,
                // null optional fields adding 0.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id;
                h *= 1000003;
                h ^= this.title.hashCode();
                h *= 1000003;
                // Calls User2.hashCode, which fills the user's own cache on first use.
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
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class RowMapper implements ResponseFieldMapper<Row> {
            /**
             * One UserMapper, created with this RowMapper and reused for every row it reads.
             */
            final User2.UserMapper userMapper = new User2.UserMapper();

            @Override
            public Row map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final int id = reader.readInt(FIELDS[1]);
                final String title = reader.readString(FIELDS[2]);
                // The ObjectReader callback receives a reader positioned on the nested user object
                // and passes it to UserMapper.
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
                // The cast matches the forCustomType descriptor at this index; the value comes
                // back as a String.
                final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
                final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
                return new Row(typename, id, title, user, tags, voteState, voteScore, commentCount, viewCount, thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
            }
        }
    }

    /**
     * One page of results: a rows list and a nextToken string, both optional in the response.
     */
    public static class PostPage {

        /**
         * Three descriptors: __typename (required), rows as a list field, and nextToken; the
         * marshaller and PostPageMapper use indices 0, 1 and 2.
         */
        static final ResponseField[] FIELDS;

        static {
            FIELDS = new ResponseField[]{
                    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forList("rows", "rows", null, true, Collections.emptyList()),
                    ResponseField.forString("nextToken", "nextToken", null, true, Collections.emptyList())
            };
        }

        final String typename;

        /**
         * May be null; each element is a Row read by RowMapper and written by Row's marshaller.
         */
        final List<Row> rows;

        final String nextToken;

        private volatile String toStringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeComputed;

        /**
         * Stores the given list reference without copying, null allowed; only typename is checked.
         */
        public PostPage(String typename, List<Row> rows, String nextToken) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.rows = rows;
            this.nextToken = nextToken;
        }

        public String __typename() {
            return this.typename;
        }

        public List<Row> rows() {
            return this.rows;
        }

        public String nextToken() {
            return this.nextToken;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The ListWriter callback casts each element to Row and writes it through that
                    // row's marshaller, so the list must hold Rows only.
                    writer.writeList(FIELDS[1], rows, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Row) value).marshaller());
                        }
                    });
                    writer.writeString(FIELDS[2], nextToken);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // Printed under the label GetPostsByUser; the list's toString includes each Row's
                // cached string.
                this.toStringCache = "GetPostsByUser{"
                        + "__typename=" + typename + ", "
                        + "rows=" + rows + ", "
                        + "nextToken=" + nextToken
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PostPage) {
                PostPage that = (PostPage) o;
                // List equality compares rows element by element, in order, through Row.equals.
                return this.typename.equals(that.typename)
                        && ((this.rows == null) ? (that.rows == null) : this.rows.equals(that.rows))
                        && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // List.hashCode folds in each Row's hash in order, so the same rows in a different
                // order usually give a different result.
                h ^= (this.rows == null) ? 0 : this.rows.hashCode();
                h *= 1000003;
                h ^= (this.nextToken == null) ? 0 : this.nextToken.hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        /**
         * Reads typename, then the rows list, then nextToken, building every row with one shared
         * RowMapper.
         */
        public static final class PostPageMapper implements ResponseFieldMapper<PostPage> {
            final Row.RowMapper rowMapper = new Row.RowMapper();

            @Override
            public PostPage map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The ListReader is called once per list element, and the inner ObjectReader maps
                // that element's object with RowMapper.
                final List<Row> rows = reader.readList(FIELDS[1], new ResponseReader.ListReader<Row>() {
                    @Override
                    public Row read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Row>() {
                            @Override
                            public Row read(ResponseReader reader) {
                                return rowMapper.map(reader);
                            }
                        });
                    }
                });
                final String nextToken = reader.readString(FIELDS[2]);
                return new PostPage(typename, rows, nextToken);
            }
        }
    }

    /**
     * Root of the response, holding the optional getPostsByUser page.
     */
    public static class Data implements Operation.Data {

        /**
         * One descriptor: the root field with its argument map and optional flag true, so a
         * response with no value yields null from getPostsByUser().
         */
        static final ResponseField[] FIELDS;

        static {
            // the field's arguments are bound to the query variables of the same name
            FIELDS = new ResponseField[]{
                    ResponseField.forObject("getPostsByUser", "getPostsByUser", new UnmodifiableMapBuilder<String, Object>(3)
                            .put("nextToken", new UnmodifiableMapBuilder<String, Object>(2)
                                    .put("kind", "Variable")
                                    .put("variableName", "nextToken")
                                    .build())
                            .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                                    .put("kind", "Variable")
                                    .put("variableName", "limit")
                                    .build())
                            .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
                                    .put("kind", "Variable")
                                    .put("variableName", "userId")
                                    .build())
                            .build(), true, Collections.emptyList())
            };
        }

        /**
         * Nullable, unlike the nested required fields, so every method below checks it for null
         * first.
         */
        final PostPage getPostsByUser;

        private volatile String toStringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeComputed;

        /**
         * Stores the page as given with no null check, since the root field is optional.
         */
        public Data(PostPage getPostsByUser) {
            this.getPostsByUser = getPostsByUser;
        }

        public PostPage getPostsByUser() {
            return this.getPostsByUser;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null page is written as a null object instead of calling a marshaller on
                    // it.
                    writer.writeObject(FIELDS[0], getPostsByUser != null ? getPostsByUser.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // Nested toString calls run down the tree, so the first call builds and caches
                // strings for the page, every row and every user.
                this.toStringCache = "Data{"
                        + "getPostsByUser=" + getPostsByUser
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.getPostsByUser == null) ? (that.getPostsByUser == null) : this.getPostsByUser.equals(that.getPostsByUser));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // With a null page the result is 1 * 1000003 ^ 0 = 1000003; otherwise the page's
                // hash is XORed into 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (this.getPostsByUser == null) ? 0 : this.getPostsByUser.hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        /**
         * Entry point for parsing: reads the single root field and passes its object to
         * PostPageMapper, which goes on to the rows and users.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final PostPage.PostPageMapper postPageMapper = new PostPage.PostPageMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject gives the callback a reader scoped to the getPostsByUser object.
                final PostPage getPostsByUser = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<PostPage>() {
                    @Override
                    public PostPage read(ResponseReader reader) {
                        return postPageMapper.map(reader);
                    }
                });
                // The page goes into Data as read, null included.
                return new Data(getPostsByUser);
            }
        }
    }

    /**
     * Holds the arguments of one query, kept both as typed fields and in an insertion-ordered map.
     */
    public static final class Variables extends Operation.Variables {

        private final int userId;

        private final String nextToken;

        private final Integer limit;

        /**
         * Insertion order makes valueMap() list userId, nextToken and limit in the order the
         * marshaller writes them; transient keeps it out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private, so instances come from the query constructor; a null nextToken or limit
         * is stored as a null map value, and the map always has three keys.
         */
        Variables(int userId, String nextToken, Integer limit) {

            this.userId = userId;
            this.nextToken = nextToken;
            this.limit = limit;
            this.valueMap.put("userId", userId);
            this.valueMap.put("nextToken", nextToken);
            this.valueMap.put("limit", limit);
        }

        public int userId() {
            return userId;
        }

        public String nextToken() {
            return nextToken;
        }

        public Integer limit() {
            return limit;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over the live map, not a copy; callers cannot add or remove
            // arguments through it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    // Writes the three arguments by name; nextToken and limit are passed on even
                    // when null.
                    writer.writeInt("userId", userId);
                    writer.writeString("nextToken", nextToken);
                    writer.writeInt("limit", limit);
                }
            };
        }
    }
}
