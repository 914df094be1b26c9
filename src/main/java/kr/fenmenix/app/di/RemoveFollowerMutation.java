/*
 * Describes the GraphQL mutation that removes one follower by integer id and parses the returned
 * user record into immutable objects for the Apollo client. A caller builds it through the
 * constructor or the Builder; RemoveFollowerVariables exposes followerId as a map and through an
 * InputFieldMarshaller. The response passes through RemoveFollowerDataMapper, which reads the
 * nullable removeFollower object and hands it to RemovedFollowerMapper for its fourteen fields.
 * Those fields are described once in RemovedFollower.FIELDS, and the marshaller, the mapper,
 * equals, hashCode and toString all walk them in the same order.
 */
package kr.fenmenix.app.di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoveFollowerMutation implements com.apollographql.apollo.api.Mutation<RemoveFollowerMutation.RemoveFollowerData, RemoveFollowerMutation.RemoveFollowerData, RemoveFollowerMutation.RemoveFollowerVariables> {
  /**
   * Selects the fields that RemovedFollower.FIELDS describes, in the same order; a field added
   * here also needs a FIELDS entry, a Java field and a line in each member that walks them.
   */
  public static final String OPERATION_DEFINITION = "mutation RemoveFollower($followerId: Int!) {\n"
      + "  removeFollower(followerId: $followerId) {\n"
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
   * Same string as OPERATION_DEFINITION; no fragment text is appended to it.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance returned by name(); its value matches the name after the mutation keyword
   * in OPERATION_DEFINITION.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override public String name() {
      return "RemoveFollower";
    }
  };

  private final RemoveFollowerMutation.RemoveFollowerVariables variables;

  public RemoveFollowerMutation(int followerId) {
    variables = new RemoveFollowerMutation.RemoveFollowerVariables(followerId);
  }

  @Override
  public String operationId() {
    // Returns the same constant for every instance, whatever followerId was given.
    return "ca144552658cce90585c6fb67bbcd6a2842ae865b34ec2e766952c83ca558339";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public RemoveFollowerMutation.RemoveFollowerVariables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<RemoveFollowerMutation.RemoveFollowerData> responseFieldMapper() {
    // A new mapper on each call; its only state is a nested mapper with no fields of its own.
    return new RemoveFollowerMutation.RemoveFollowerData.RemoveFollowerDataMapper();
  }

  @Override
  public RemoveFollowerMutation.RemoveFollowerData wrapData(RemoveFollowerMutation.RemoveFollowerData data) {
    // Data and wrapped result are the same type, so the parsed data is passed through unchanged.
    return data;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  public static RemoveFollowerMutation.Builder builder() {
    return new RemoveFollowerMutation.Builder();
  }

  public static final class Builder {
    /**
     * Stays 0 if followerId(int) is never called, and build() then sends followerId 0.
     */
    private int followerId;

    Builder() {
    }

    public Builder followerId(int followerId) {
      this.followerId = followerId;
      return this;
    }

    public RemoveFollowerMutation build() {
      return new RemoveFollowerMutation(followerId);
    }
  }

  public static final class RemoveFollowerVariables extends com.apollographql.apollo.api.Operation.Variables {
    /**
     * Insertion-ordered map filled once in the constructor; transient keeps it out of Java
     * serialization, and valueMap returns a read-only view of it.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

    private final int followerId;

    RemoveFollowerVariables(int followerId) {
      this.followerId = followerId;
      // The key must equal the variable name in OPERATION_DEFINITION and the variableName in
      // RemoveFollowerData.FIELDS, or the argument would not resolve to this value.
      this.variableValues.put("followerId", followerId);
    }

    public int followerId() {
      return followerId;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Writes the same value under the same key as valueMap, so both ways of reading the
          // variables agree.
          writer.writeInt("followerId", followerId);
        }
      };
    }
  }

  public static class RemoveFollowerData implements com.apollographql.apollo.api.Operation.Data {
    /**
     * One entry: the removeFollower object, nullable (true), whose followerId argument refers to
     * the operation variable rather than a literal.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forObject("removeFollower", "removeFollower", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1)
          .put("followerId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "followerId")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Named removedFollower here but exposed by removeFollower() and labelled removeFollower in
     * toString; null when the response holds no object.
     */
    final RemoveFollowerMutation.RemovedFollower removedFollower;

    /**
     * Lazy caches; removedFollower is final, so two threads filling them at once compute equal
     * values and either result may be kept.
     */
    private volatile String stringCache;

    private volatile int hashCodeCache;

    private volatile boolean hashCodeCalculated;

    public RemoveFollowerData(RemoveFollowerMutation.RemovedFollower removedFollower) {
      this.removedFollower = removedFollower;
    }

    public RemoveFollowerMutation.RemovedFollower removeFollower() {
      return removedFollower;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Passes null instead of a marshaller when no object was returned, matching the nullable
          // FIELDS entry.
          writer.writeObject(FIELDS[0], removedFollower != null ? removedFollower.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Data{"
          + "removeFollower=" + removedFollower
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RemoveFollowerMutation.RemoveFollowerData) {
        RemoveFollowerMutation.RemoveFollowerData that = (RemoveFollowerMutation.RemoveFollowerData) o;
        return (this.removedFollower == null ? that.removedFollower == null : this.removedFollower.equals(that.removedFollower));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        // Example: with removedFollower null, h = 1 * 1000003 ^ 0 = 1000003; otherwise the nested
        // hash is XORed in.
        h *= 1000003;
        h ^= (removedFollower == null) ? 0 : removedFollower.hashCode();
        // The cache is stored before the volatile flag is set, so a thread that reads the flag as
        // true also reads the finished hash.
        hashCodeCache = h;
        hashCodeCalculated = true;
      }
      return hashCodeCache;
    }

    public static final class RemoveFollowerDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<RemoveFollowerMutation.RemoveFollowerData> {
      final RemoveFollowerMutation.RemovedFollower.RemovedFollowerMapper removedFollowerFieldMapper = new RemoveFollowerMutation.RemovedFollower.RemovedFollowerMapper();

      @Override
      public RemoveFollowerMutation.RemoveFollowerData map(com.apollographql.apollo.api.ResponseReader reader) {
        // The ObjectReader passes the nested reader to this mapper's RemovedFollowerMapper, which
        // reads the fourteen fields into one RemovedFollower.
        final RemoveFollowerMutation.RemovedFollower removedFollower = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<RemoveFollowerMutation.RemovedFollower>() {
          @Override
          public RemoveFollowerMutation.RemovedFollower read(com.apollographql.apollo.api.ResponseReader reader) {
            return removedFollowerFieldMapper.map(reader);
          }
        });
        return new RemoveFollowerMutation.RemoveFollowerData(removedFollower);
      }
    }
  }

  public static class RemovedFollower {
    /**
     * Index order here is the contract used by the marshaller and RemovedFollowerMapper: 0
     * __typename and 1 id are non-null (false), and indexes 2 to 13 are nullable (true).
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

    final String typename;

    /**
     * Primitive because FIELDS marks id non-null; the other value fields are boxed or String so
     * they can hold null.
     */
    final int id;

    final String nickname;

    final String profileThumbnailUrl;

    final String profileUrl;

    /**
     * Boxed Boolean, so null means the response gave no value, distinct from false.
     */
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

    private volatile int hashCodeCache;

    private volatile boolean hashCodeCalculated;

    /**
     * Only __typename is checked; every other reference argument may be null and is stored as
     * given.
     */
    public RemovedFollower(String typename, int id, String nickname, String profileThumbnailUrl,
        String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId,
        String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
      // checkNotNull rejects a null __typename with the message given here.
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

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Writes follow FIELDS index order, each value paired with the entry of the same index;
          // shifting an index here without changing FIELDS would write a value under another
          // field's name.
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], nickname);
          writer.writeString(FIELDS[3], profileThumbnailUrl);
          writer.writeString(FIELDS[4], profileUrl);
          // follower, following and the boxed Integer fields below are passed as they are, null
          // included.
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
        // The label reads RemoveFollower, the response field name, not the class name.
        stringCache = "RemoveFollower{"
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RemoveFollowerMutation.RemovedFollower) {
        RemoveFollowerMutation.RemovedFollower that = (RemoveFollowerMutation.RemovedFollower) o;
        // typename is never null after the constructor check, so equals is called on it directly;
        // each nullable field counts as equal only when both sides are null or both equal.
        return (this.typename.equals(that.typename))
         && (this.id == that.id)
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
      if (!hashCodeCalculated) {
        // Each field is folded in by multiplying by 1000003 and XORing its hash, with 0 for null:
        // from 1, after typename h = 1000003 ^ typename.hashCode(), then h = h * 1000003 ^ id, and
        // so on through sex.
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
        // The cache is written before the volatile flag, so any thread seeing the flag set also
        // sees the stored value.
        hashCodeCache = h;
        hashCodeCalculated = true;
      }
      return hashCodeCache;
    }

    public static final class RemovedFollowerMapper implements com.apollographql.apollo.api.ResponseFieldMapper<RemoveFollowerMutation.RemovedFollower> {
      @Override
      public RemoveFollowerMutation.RemovedFollower map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readInt yields a boxed Integer; unboxing it into int id means a null id would throw
        // NullPointerException here.
        final int id = reader.readInt(FIELDS[1]);
        final String nickname = reader.readString(FIELDS[2]);
        final String profileThumbnailUrl = reader.readString(FIELDS[3]);
        final String profileUrl = reader.readString(FIELDS[4]);
        // Kept boxed, so a null in the response reaches the constructor as null rather than
        // failing.
        final Boolean follower = reader.readBoolean(FIELDS[5]);
        final Boolean following = reader.readBoolean(FIELDS[6]);
        final Integer postCount = reader.readInt(FIELDS[7]);
        final String messageId = reader.readString(FIELDS[8]);
        final String authProvider = reader.readString(FIELDS[9]);
        final String bio = reader.readString(FIELDS[10]);
        final Integer deleted = reader.readInt(FIELDS[11]);
        final String birthYear = reader.readString(FIELDS[12]);
        final Integer sex = reader.readInt(FIELDS[13]);
        // Argument order must match the constructor's parameter order; several neighbours share a
        // type, so a swap would still compile.
        return new RemoveFollowerMutation.RemovedFollower(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }
}
