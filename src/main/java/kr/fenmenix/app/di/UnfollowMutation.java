/*
 * Describes a single GraphQL mutation, used through the Apollo client API, that takes one integer
 * variable and returns one nullable user profile object. A caller builds it through Builder or the
 * constructor, which fills Variables; Apollo then reads queryDocument and variables to send the
 * request. On the reply, DataMapper hands the nested object to UserProfileMapper, which reads each
 * field by position in UserProfile.FIELDS. Data and UserProfile can be marshalled back through
 * their marshaller methods, for example to a cache, using the same FIELDS arrays. The query text,
 * the FIELDS arrays, the mapper and the marshallers must list the same fields in the same order.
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

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UnfollowMutation implements Mutation<UnfollowMutation.Data, UnfollowMutation.Data, UnfollowMutation.Variables> {
    /**
     * The exact GraphQL text of the operation. Its selection set names the same fourteen fields,
     * in the same order, as UserProfile.FIELDS, so adding or removing a field here needs the same
     * change there, in the mapper, in the marshaller and in the UserProfile constructor.
     */
    public static final String OPERATION_DEFINITION = "mutation Unfollow($followingId: Int!) {\n"
            + "  unfollow(followingId: $followingId) {\n"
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
     * Holds the same string as OPERATION_DEFINITION, because the document defines only one
     * operation and no fragments.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    /**
     * One shared, stateless name object returned by name() for every instance, so all instances
     * report the operation name "Unfollow".
     */
    private static final OperationName operation = new OperationName() {
        @Override public String name() {
            return "Unfollow";
        }
    };

    /**
     * Created once in the constructor and never replaced, so variables() returns the same object
     * on every call.
     */
    private final Variables variables;

    public UnfollowMutation(int followingId) {
        variables = new Variables(followingId);
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier string that does not depend on the variables, so every
        // instance reports the same id.
        return "7c50fbb2056fa04311e56d4bc6c9e62ca55db74372fb4011a253bd4391a9a6b9";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new mapper on each call; each mapper also holds its own UserProfileMapper for
        // the nested object.
        return new Data.DataMapper();
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return operation;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds a primitive int, so if followingId(...) is never called, build() creates a mutation
     * with followingId 0 rather than failing.
     */
    public static final class Builder {
        private int followingId;

        /**
         * Package-private, so code outside this package gets a Builder only through
         * UnfollowMutation.builder().
         */
        Builder() {
        }

        /**
         * Returns this so calls can be chained, for example builder().followingId(42).build(),
         * which builds a mutation whose variable map is {followingId=42}.
         */
        public Builder followingId(int followingId) {
            this.followingId = followingId;
            return this;
        }

        public UnfollowMutation build() {
            return new UnfollowMutation(followingId);
        }
    }

    /**
     * Holds the one query variable in two forms: a typed field read by the marshaller and an
     * insertion-ordered map returned by valueMap().
     */
    public static final class Variables extends Operation.Variables {
        private final int followingId;

        /**
         * Marked transient, so standard Java serialization of a Variables object does not write
         * this map; followingId is still written.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(int followingId) {
            this.followingId = followingId;
            // The key must match the variable name $followingId in OPERATION_DEFINITION and the
            // argument map in Data.FIELDS.
            this.valueMap.put("followingId", followingId);
        }

        public int followingId() {
            return followingId;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Wraps the map in a read-only view, so callers cannot add, change or remove entries;
            // any attempt throws UnsupportedOperationException.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    // Writes the variable as a JSON integer under the same name that the query
                    // declares as Int!.
                    writer.writeInt("followingId", followingId);
                }
            };

        }
    }

    public static class Data implements Operation.Data {
        /**
         * Describes the single top-level response field. The argument map tells Apollo that the
         * "followingId" argument takes its value from the variable named followingId, not from a
         * literal. The true flag marks the field as optional, which is why unfollow may be null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("unfollow", "unfollow", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("followingId", new UnmodifiableMapBuilder<>(2)
                                .put("kind", "Variable")
                                .put("variableName", "followingId")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        final UserProfile unfollow;

        /**
         * Both this cache and the hash cache are filled lazily. They do not need a lock: if two
         * threads fill one at once, both compute the same value, because the field they read is
         * final.
         */
        private volatile String stringCache;

        private volatile int hashCodeValue;

        private volatile boolean hashCodeComputed;

        public Data(UserProfile unfollow) {
            this.unfollow = unfollow;
        }

        public UserProfile unfollow() {
            return this.unfollow;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    // Writes a null object when unfollow is null, so a Data read from a null
                    // response can be written back unchanged.
                    responseWriter.writeObject(FIELDS[0], unfollow != null ? unfollow.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Data{"
                        + "unfollow=" + unfollow
                        + "}";
            }
            return stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects are equal when both profiles are null, or when the profiles are
                // equal under UserProfile.equals.
                return ((this.unfollow == null) ? (that.unfollow == null) : this.unfollow.equals(that.unfollow));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computes the hash once and reuses it. Worked example: with unfollow null, h is 1 *
            // 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (unfollow == null) ? 0 : unfollow.hashCode();
                hashCodeValue = h;
                // The flag is set only after hashCodeValue is stored, so a thread that sees the
                // flag as true also reads the stored value.
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper, and reused each time map reads the nested object.
             */
            final UserProfile.UserProfileMapper unfollowMapper = new UserProfile.UserProfileMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject passes a reader scoped to the nested JSON object to the ObjectReader.
                // It returns null without calling it when the field is null, which the optional
                // flag in FIELDS[0] allows.
                final UserProfile unfollow = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UserProfile>() {
                    @Override
                    public UserProfile read(ResponseReader reader) {
                        return unfollowMapper.map(reader);
                    }
                });
                return new Data(unfollow);
            }
        }
    }

    public static class UserProfile {
        /**
         * The position of each entry is its index in the mapper and the marshaller; for example
         * FIELDS[7] is postCount in both. The false flag on __typename and id marks them as
         * required; every other field is optional and held in a nullable type.
         */
        static final ResponseField[] FIELDS = {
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

        /**
         * Filled from the GraphQL field "id"; the getter is id(), and toString also prints it as
         * "id".
         */
        final int userId;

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

        private volatile String stringCache;

        private volatile int hashCodeValue;

        private volatile boolean hashCodeComputed;

        public UserProfile(String __typename, int userId, String nickname, String profileThumbnailUrl, String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId, String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
            // Rejects a null __typename with the given message. Because of this, equals and
            // hashCode can call __typename methods without a null check.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.userId = userId;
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
            return this.userId;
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // The primitive int is boxed here; every optional field passes its boxed
                    // value, which may be null.
                    writer.writeInt(FIELDS[1], userId);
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
            if (stringCache == null) {
                // The text begins with "Unfollow{", the response field name, not the class name.
                // Each null field prints as "null".
                stringCache = "Unfollow{"
                        + "__typename=" + __typename + ", "
                        + "id=" + userId + ", "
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

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UserProfile) {
                UserProfile that = (UserProfile) o;
                // __typename is compared directly because the constructor never lets it be null;
                // id is a primitive and is compared with ==; every other field uses the null-aware
                // pattern, so two nulls count as equal.
                return this.__typename.equals(that.__typename)
                        && this.userId == that.userId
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
            // Folds each field in the same order as equals by multiplying by 1000003 and then
            // XOR-ing in the field's hash, with null counting as 0. For example, with id 5 the
            // first steps give h = ((1000003 ^ typenameHash) * 1000003) ^ 5. Overflow wraps around
            // under int arithmetic, which only changes the hash value and is not an error.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= userId;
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
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class UserProfileMapper implements ResponseFieldMapper<UserProfile> {
            @Override
            public UserProfile map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // readInt returns an Integer that is unboxed here. The id therefore must be
                // present in the response, as FIELDS[1] declares; a missing or null id throws
                // NullPointerException.
                final int userId = reader.readInt(FIELDS[1]);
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
                // The constructor arguments must follow the FIELDS order. A null __typename in the
                // response makes the constructor throw, so the mapping fails.
                return new UserProfile(__typename, userId, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
            }
        }
    }
}
