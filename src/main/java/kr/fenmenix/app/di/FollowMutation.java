/*
 * Builds a GraphQL mutation that asks the server to follow the user with a given integer id, and
 * turns the returned user record into immutable Java objects. A caller creates FollowMutation
 * directly or through FollowMutationBuilder, and the id is held in FollowVariables, which Apollo
 * reads through valueMap() or marshaller() when it sends queryDocument(). On the way back,
 * responseFieldMapper() hands a ResponseReader to FollowDataMapper, which passes the nested object
 * to FollowUserMapper. FollowData and FollowUser can also write themselves back out through their
 * marshallers. Those marshallers use the same FIELDS tables the mappers read, so the index order
 * in each table binds both directions.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 팔로우
 */
public final class FollowMutation implements Mutation<FollowMutation.FollowData, FollowMutation.FollowData, FollowMutation.FollowVariables> {
  /**
   * After __typename, the selection order here matches FollowUser.FIELDS indexes 1 to 13. The
   * variable is declared Int!, so a value must be sent, and FollowVariables supplies one from its
   * primitive int.
   */
  public static final String OPERATION_DEFINITION = "mutation Follow($followingId: Int!) {\n"
      + "  follow(followingId: $followingId) {\n"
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
   * No fragments are appended, so the document sent is the operation definition alone.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single instance is shared by every FollowMutation, and its name matches the operation name
   * Follow in the document.
   */
  private static final com.apollographql.apollo.api.OperationName operationName = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "Follow";
    }
  };

  /**
   * Set once in the constructor with no setter, so an instance keeps the id it was built with.
   */
  private final FollowVariables variables;

  public FollowMutation(int followingId) {
    variables = new FollowVariables(followingId);
  }

  @Override
  public String operationId() {
    // A constant id string, returned as it stands and not computed from the document.
    return "8bfbe8150af2d1319f09ec181305ffc03955c42ee1fa0773d1dfd842e099ee23";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public FollowData wrapData(FollowData data) {
    return data;
  }

  @Override
  public FollowVariables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<FollowData> responseFieldMapper() {
    return new FollowData.FollowDataMapper();
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return operationName;
  }

  public static FollowMutationBuilder builder() {
    return new FollowMutationBuilder();
  }

  public static final class FollowVariables extends com.apollographql.apollo.api.Operation.Variables {
    private final int followingId;

    /**
     * transient keeps the map out of Java serialization. The constructor puts the single entry,
     * under the same name the marshaller writes.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    FollowVariables(int followingId) {
      this.followingId = followingId;
      this.valueMap.put("followingId", followingId);
    }

    public int followingId() {
      return followingId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the stored entry.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // The name must match the $followingId variable in OPERATION_DEFINITION, or the server
          // will not bind the value.
          writer.writeInt("followingId", followingId);
        }
      };
    }
  }

  public static final class FollowMutationBuilder {
    /**
     * Holds 0, the int default, if followingId() is never called before build().
     */
    private int followingId;

    FollowMutationBuilder() {
    }

    /**
     * Returns this so calls can chain. A second call replaces the earlier value.
     */
    public FollowMutationBuilder followingId(int followingId) {
      this.followingId = followingId;
      return this;
    }

    public FollowMutation build() {
      return new FollowMutation(followingId);
    }
  }

  public static class FollowData implements com.apollographql.apollo.api.Operation.Data {
    /**
     * One nullable object field, follow. Its followingId argument is recorded as a reference to
     * the operation variable of that name, not as a literal value.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forObject("follow", "follow", new UnmodifiableMapBuilder(1)
          .put("followingId", new UnmodifiableMapBuilder(2)
              .put("kind", "Variable")
              .put("variableName", "followingId")
              .build())
          .build(), true, Collections.emptyList())
    };

    /**
     * May be null because the field is declared nullable above. The marshaller, equals and
     * hashCode each check for null before using it.
     */
    final FollowUser follow;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FollowData(FollowUser follow) {
      this.follow = follow;
    }

    public FollowUser follow() {
      return this.follow;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null follow is written as a null object, so its marshaller is never called on null.
          writer.writeObject(FIELDS[0], follow != null ? follow.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused. All fields here and in FollowUser are final, so the
      // cached text cannot go stale. Threads that race here each build an equal string.
      if ($toString == null) {
        $toString = "Data{"
          + "follow=" + follow
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FollowData) {
        FollowData that = (FollowData) o;
        // Two FollowData objects with null follow are equal, and a null never compares equal to a
        // non-null follow.
        return ((this.follow == null) ? (that.follow == null) : this.follow.equals(that.follow));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With follow null the result is 1 * 1000003 ^ 0 = 1000003. The flag is written after
      // $hashCode, so a thread that reads the volatile flag as true also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (follow == null) ? 0 : follow.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class FollowDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<FollowData> {
      final FollowUser.FollowUserMapper followUserMapper = new FollowUser.FollowUserMapper();

      @Override
      public FollowData map(com.apollographql.apollo.api.ResponseReader reader) {
        // The inline ObjectReader forwards the nested reader for the follow object to the mapper's
        // shared FollowUserMapper.
        final FollowUser follow = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<FollowUser>() {
          @Override
          public FollowUser read(com.apollographql.apollo.api.ResponseReader reader) {
            return followUserMapper.map(reader);
          }
        });
        return new FollowData(follow);
      }
    }
  }

  public static class FollowUser {
    /**
     * The marshaller and FollowUserMapper.map() both use this table by position, so adding or
     * reordering an entry means changing both. Only __typename and id are marked non-nullable
     * (false). The rest accept null, which is why their fields below are boxed types.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("profileThumbnailUrl", "profileThumbnailUrl", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("profileUrl", "profileUrl", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("follower", "follower", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("following", "following", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("postCount", "postCount", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("messageId", "messageId", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("authProvider", "authProvider", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("bio", "bio", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("birthYear", "birthYear", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("sex", "sex", null, true, Collections.emptyList())
    };

    /**
     * Never null: the constructor rejects a null value.
     */
    final String typename;

    /**
     * A primitive int, matching id's non-nullable declaration in FIELDS[1].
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

    /**
     * deleted and sex are read and written as integers and birthYear as a string, following their
     * types in FIELDS.
     */
    final Integer deleted;

    final String birthYear;

    final Integer sex;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FollowUser(String typename, int id, String nickname, String profileThumbnailUrl,
        String profileUrl, Boolean follower, Boolean following, Integer postCount,
        String messageId, String authProvider, String bio, Integer deleted, String birthYear,
        Integer sex) {
      // checkNotNull throws with the given message when typename is null. Every other parameter is
      // stored as given, null included.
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
     * Each write uses the FIELDS entry at the same index the mapper reads. Null boxed values are
     * passed straight to the writer.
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
      if ($toString == null) {
        // Lists the fields in FIELDS order. Null fields print as the word null.
        $toString = "Follow{"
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
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FollowUser) {
        FollowUser that = (FollowUser) o;
        // typename is compared without a null check because the constructor guarantees it is set.
        // id is a primitive, so it uses ==, and each boxed or String field is null-safe.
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
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003, then XORs in the next field's hash, so field order
        // changes the result. Int overflow simply wraps. A null field contributes 0. For example,
        // typename hash t and id 5 give ((1000003 ^ t) * 1000003) ^ 5 before nickname is mixed in.
        int h = 1;
        h *= 1000003;
        // No null check, since the constructor never lets typename be null.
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
        // The hash is stored before the flag is set, for the same visibility reason as in
        // FollowData.hashCode().
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class FollowUserMapper implements com.apollographql.apollo.api.ResponseFieldMapper<FollowUser> {
      @Override
      public FollowUser map(com.apollographql.apollo.api.ResponseReader reader) {
        // Reads in FIELDS index order. id goes into a primitive int because FIELDS[1] is declared
        // non-nullable. The other ints stay boxed, so a null response value is kept as null.
        final String __typename = reader.readString(FIELDS[0]);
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
        // Arguments follow the constructor's parameter order. A null __typename read above makes
        // the constructor throw here.
        return new FollowUser(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }
}
