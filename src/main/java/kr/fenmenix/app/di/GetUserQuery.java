/*
 * Defines a GraphQL query that fetches one user by integer id and maps the reply into immutable
 * Data and User objects for the Apollo client. A caller creates the query with the constructor or
 * the Builder. The client sends userId through variables() and its marshaller, sends
 * queryDocument() or operationId(), then parses the reply with the mapper from
 * responseFieldMapper(). DataMapper reads the getUser object and hands its reader to UserMapper,
 * which reads fields in the order of User.$responseFields. The marshallers write the same fields
 * back in that order, so the query text, the field arrays, the mappers and the marshallers must
 * stay aligned.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetUserQuery implements Query<GetUserQuery.Data, GetUserQuery.Data, GetUserQuery.Variables> {
    /**
     * Each field selected here has a matching entry in User.$responseFields, and the mapper reads
     * them and the marshaller writes them in that same order.
     */
    public static final String OPERATION_DEFINITION = "query GetUser($userId: Int!) {\n"
            + "  getUser(userId: $userId) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    nickname\n"
            + "    profileThumbnailUrl\n"
            + "    profileUrl\n"
            + "    follower\n"
            + "    following\n"
            + "    postCount\n"
            + "    messageId\n"
            + "    authProvider\n"
            + "    bio\n"
            + "    deleted\n"
            + "    birthYear\n"
            + "    sex\n"
            + "  }\n"
            + "}";

    /**
     * Used as the full query text; it equals OPERATION_DEFINITION because the query uses no
     * fragments.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    /**
     * One shared instance, so name() returns the same object for every query; the name matches the
     * operation name in OPERATION_DEFINITION.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override public String name() {
            return "GetUser";
        }
    };

    private final GetUserQuery.Variables variables;

    /**
     * Wraps the id in Variables at construction, so the variables stay fixed for the lifetime of
     * the query.
     */
    public GetUserQuery(int userId) {
        variables = new GetUserQuery.Variables(userId);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier for the operation; it does not depend on userId, which
        // travels separately through variables().
        return "05767f0a89a69479eb3bdfc763e521828520139eb0bd9fa3ecd5db4c78e06dc1";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetUserQuery.Data wrapData(GetUserQuery.Data data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<GetUserQuery.Data> responseFieldMapper() {
        // Returns a new mapper on each call; the client uses it to turn a response reader into
        // Data.
        return new GetUserQuery.Data.DataMapper();
    }

    @Override
    public GetUserQuery.Variables variables() {
        return variables;
    }

    public static GetUserQuery.Builder builder() {
        return new GetUserQuery.Builder();
    }

    /**
     * Fluent alternative to the constructor; userId is a primitive int, so calling build() without
     * userId(...) produces a query for user 0.
     */
    public static final class Builder {
        private int userId;

        Builder() {
        }

        public GetUserQuery.Builder userId(int userId) {
            this.userId = userId;
            return this;
        }

        public GetUserQuery build() {
            return new GetUserQuery(userId);
        }
    }

    /**
     * Holds the single query argument twice: as a field that the marshaller writes and as an entry
     * in valueMap.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * transient keeps the map out of Java serialization, and LinkedHashMap keeps insertion
         * order, which here is just the one userId entry.
         */
        private transient final Map<String, Object> valueMap = new LinkedHashMap<>();

        private final int userId;

        Variables(int userId) {
            this.userId = userId;
            // The key must match the $userId variable in OPERATION_DEFINITION and the variableName
            // in Data's argument map.
            this.valueMap.put("userId", userId);
        }

        public int userId() {
            return userId;
        }

        @Override public Map<String, Object> valueMap() {
            // Callers get a read-only view, so the only entry stays the one the constructor wrote.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the value under the variable name that the query text declares.
                    writer.writeInt("userId", userId);
                }
            };
        }
    }

    /**
     * Root of the response: it wraps the getUser object, which may be null.
     */
    public static class Data implements Operation.Data {
        /**
         * Holds one entry: the getUser object field, marked nullable (true). Its userId argument
         * is a Variable reference to the query variable userId, not a literal, so the value comes
         * from Variables.
         */
        static final ResponseField[] $responseFields = new ResponseField[] {
                ResponseField.forObject("getUser", "getUser", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "userId")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        final User getUser;

        /**
         * Caches for toString and hashCode. volatile makes a computed value visible to other
         * threads, and because getUser is final a cached value never goes stale. Two threads
         * racing here each compute the same result.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Data(User getUser) {
            this.getUser = getUser;
        }

        public User getUser() {
            return this.getUser;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null getUser is written as null instead of calling marshaller() on it.
                    writer.writeObject($responseFields[0], getUser != null ? getUser.marshaller() : null);
                }
            };
        }

        @Override public String toString() {
            // Built on the first call and reused afterwards; for example, with getUser null the
            // string is Data{getUser=null}.
            if ($toString == null) {
                $toString = "Data{"
                        + "getUser=" + getUser
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetUserQuery.Data) {
                GetUserQuery.Data that = (GetUserQuery.Data) o;
                // Compares null-safely, so two Data objects whose getUser is null are equal.
                return ((this.getUser == null) ? (that.getUser == null) : this.getUser.equals(that.getUser));
            }
            return false;
        }

        @Override public int hashCode() {
            // Starts at 1, multiplies by 1000003 and XORs in getUser's hash, using 0 for null.
            // With getUser null the result is 1000003, consistent with equals treating null as
            // equal to null.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (getUser == null) ? 0 : getUser.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<GetUserQuery.Data> {
            /**
             * One UserMapper is reused across every map call on this DataMapper.
             */
            final User.UserMapper getUserFieldMapper = new User.UserMapper();

            @Override
            public GetUserQuery.Data map(ResponseReader reader) {
                // The callback receives a reader scoped to the getUser object and delegates to
                // UserMapper; the result is wrapped in a new Data.
                final User getUser = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<User>() {
                    @Override
                    public User read(ResponseReader reader) {
                        return getUserFieldMapper.map(reader);
                    }
                });
                return new GetUserQuery.Data(getUser);
            }
        }
    }

    /**
     * Immutable view of the getUser object. id is a primitive int, and every other field is a
     * reference or boxed type that may be null, as its ResponseField declares.
     */
    public static class User {
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Order matters: index i here is used by both marshaller() and UserMapper.map, so
         * inserting a field shifts every later index in both. Only __typename and id are declared
         * non-nullable (false).
         */
        static final ResponseField[] $responseFields = new ResponseField[] {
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

        final String __typename;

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

        public User(String __typename, int id, String nickname, String profileThumbnailUrl,
                    String profileUrl, Boolean follower, Boolean following, Integer postCount,
                    String messageId, String authProvider, String bio, Integer deleted,
                    String birthYear, Integer sex) {
            // A null __typename is rejected, which lets equals and hashCode call it without null
            // checks; every other field is stored as given, nulls included.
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
         * Writes every field back in $responseFields order and passes boxed values through, so
         * nulls are written as null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeInt($responseFields[1], id);
                    writer.writeString($responseFields[2], nickname);
                    writer.writeString($responseFields[3], profileThumbnailUrl);
                    writer.writeString($responseFields[4], profileUrl);
                    writer.writeBoolean($responseFields[5], follower);
                    writer.writeBoolean($responseFields[6], following);
                    writer.writeInt($responseFields[7], postCount);
                    writer.writeString($responseFields[8], messageId);
                    writer.writeString($responseFields[9], authProvider);
                    writer.writeString($responseFields[10], bio);
                    writer.writeInt($responseFields[11], deleted);
                    writer.writeString($responseFields[12], birthYear);
                    writer.writeInt($responseFields[13], sex);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                // Computed once and cached in the same way as Data.toString; note that the label
                // reads GetUser, not User.
                $toString = "GetUser{"
                        + "__typename=" + __typename + ", "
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
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetUserQuery.User) {
                GetUserQuery.User that = (GetUserQuery.User) o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null, id is compared by value, and every other field is compared null-safely
                // so that null equals only null.
                return this.__typename.equals(that.__typename)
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

        @Override public int hashCode() {
            // Uses the same scheme as Data.hashCode, repeated per field in declaration order:
            // multiply by 1000003, then XOR in the field's hash, using 0 for null, with id
            // contributing its own int value. The first step, for example, gives 1000003 ^
            // __typename.hashCode(). Objects equal under equals get equal hashes.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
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
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class UserMapper implements ResponseFieldMapper<User> {
            @Override
            public User map(ResponseReader reader) {
                // Reads fields in $responseFields order, each read keyed by its ResponseField
                // entry.
                final String __typename = reader.readString($responseFields[0]);
                // readInt returns an Integer, and assigning it to an int unboxes it, so a null id
                // throws NullPointerException here. postCount, deleted and sex stay boxed and
                // accept null.
                final int id = reader.readInt($responseFields[1]);
                final String nickname = reader.readString($responseFields[2]);
                final String profileThumbnailUrl = reader.readString($responseFields[3]);
                final String profileUrl = reader.readString($responseFields[4]);
                final Boolean follower = reader.readBoolean($responseFields[5]);
                final Boolean following = reader.readBoolean($responseFields[6]);
                final Integer postCount = reader.readInt($responseFields[7]);
                final String messageId = reader.readString($responseFields[8]);
                final String authProvider = reader.readString($responseFields[9]);
                final String bio = reader.readString($responseFields[10]);
                final Integer deleted = reader.readInt($responseFields[11]);
                final String birthYear = reader.readString($responseFields[12]);
                final Integer sex = reader.readInt($responseFields[13]);
                // Arguments must follow the constructor's parameter order. Several neighbouring
                // parameters share a type, such as the String fields, so a swapped pair would
                // still compile.
                return new User(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower,
                        following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
            }
        }
    }
}
