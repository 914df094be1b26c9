/*
 * Defines a GraphQL mutation for the Apollo client that sends a post id and a score to votePost
 * and turns the JSON answer back into immutable objects. The client takes the query text and
 * variables from VotePostMutation, then hands a response reader to DataMapper, which delegates to
 * VotePostMapper and then to UserMapper, so the result is a Data holding a VotePost holding a
 * User2. Each response class keeps a static FIELDS array whose index order is shared by its
 * mapper, its marshaller and its constructor. Marshallers write the same objects back out in that
 * order. Variables are fixed at construction, either directly or through Builder.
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
 * Operation whose parsed type and returned type are both Data, so no wrapping step is needed; an
 * instance holds only its Variables, and everything else is static.
 */
@SuppressWarnings ("unused")
public final class VotePostMutation implements Mutation<VotePostMutation.Data, VotePostMutation.Data, VotePostMutation.Variables> {
  // Query text sent to the server; its selection set must agree field for field with the FIELDS
  // arrays of VotePost and User2, since the mappers read only the names listed there. Both
  // arguments are non-null Int, matching the primitive int variables.
  public static final String OPERATION_DEFINITION = "mutation VotePost($postId: Int!, $score: Int!) {\n"
      + "  votePost(postId: $postId, score: $score) {\n"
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

  // Same text as the definition, because the query pulls in no fragments that would need
  // appending.
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  // Name reported to the client; it matches the operation name VotePost in the query text.
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "VotePost";
    }
  };

  // Set once in the constructor and never replaced, so every call to variables() returns the same
  // object.
  private final VotePostMutation.Variables variables;

  // Both values are plain ints, so no null checks are needed; any int, including zero or a
  // negative score, is passed through unchanged.
  public VotePostMutation(int postId, int score) {
    variables = new VotePostMutation.Variables(postId, score);
  }

  @Override
  public String operationId() {
    // Fixed identifier for this operation, the same for every instance whatever the variable
    // values.
    return "224d81aee89d6571232aa48b9ff3b8b082fffc850d31e5ac452c327a7c38ad1a";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public VotePostMutation.Data wrapData(VotePostMutation.Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<VotePostMutation.Data> responseFieldMapper() {
    // Returns a new mapper on each call; each one carries its own VotePostMapper, which in turn
    // carries a UserMapper.
    return new VotePostMutation.Data.DataMapper();
  }

  @Override
  public VotePostMutation.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Mutable collector for the two arguments; the setters return the builder so calls can be
  // chained, and build() can be called repeatedly to make separate operations.
  public static final class Builder {
    /**
     * Java's default of zero applies when postId(...) is never called, so build() then sends
     * postId 0 rather than failing; the same holds for score.
     */
    private int postId;

    private int score;

    Builder() {
    }

    public Builder postId(int postId) {
      this.postId = postId;
      return this;
    }

    public Builder score(int score) {
      this.score = score;
      return this;
    }

    /**
     * Takes a snapshot of the current values, so changing the builder afterwards does not affect
     * operations already built.
     */
    public VotePostMutation build() {
      return new VotePostMutation(postId, score);
    }
  }

  // Immutable holder of the arguments, offered to the client both as a map and as a marshaller
  // that writes them as input fields.
  public static final class Variables extends Operation.Variables {
    private final int postId;

    private final int score;

    Variables(int postId, int score) {
      this.postId = postId;
      this.score = score;
      // Filling the map here works even though valuesMap is declared at the bottom of the class,
      // because field initializers run before the constructor body. The LinkedHashMap keeps postId
      // before score. Example: new Variables(7, 1) yields the map {postId=7, score=1}.
      this.valuesMap.put("postId", postId);
      this.valuesMap.put("score", score);
    }

    public int postId() {
      return postId;
    }

    public int score() {
      return score;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot alter the values sent with the request.
      return Collections.unmodifiableMap(valuesMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          // The names written here must equal the $postId and $score variable names in the query
          // text; otherwise the server would not receive the arguments.
          writer.writeInt("postId", postId);
          writer.writeInt("score", score);
        }
      };
    }

    /**
     * Backing map for valueMap(); transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valuesMap = new LinkedHashMap<String, Object>();
  }

  // Root of the response, holding the single votePost object, which may be null because the root
  // field is declared optional.
  public static class Data implements Operation.Data {
    /**
     * The argument map tells the reader that votePost was called with postId and score taken from
     * the variables of the same names; the true flag marks the field optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("votePost", "votePost", new UnmodifiableMapBuilder<String, Object>(2)
        .put("score", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "score")
        .build())
        .put("postId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "postId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final VotePostMutation.VotePost votePost;

    /**
     * Cached text of toString(); null until first use.
     */
    private volatile String $toString;

    /**
     * Holds a valid value only once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(VotePostMutation.VotePost votePost) {
      this.votePost = votePost;
    }

    public VotePostMutation.VotePost votePost() {
      return this.votePost;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // A null votePost is written as null instead of calling its marshaller.
          writer.writeObject(FIELDS[0], votePost != null ? votePost.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused; because votePost is final, the cached text stays
      // correct. Two threads racing on the first call just build equal strings.
      if ($toString == null) {
        $toString = "Data{"
          + "votePost=" + votePost
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equal when both votePost values are null, or when they are equal by VotePost.equals.
        return ((this.votePost == null) ? (that.votePost == null) : this.votePost.equals(that.votePost));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: with votePost null, h starts at 1, becomes 1000003 after the multiply and stays
        // 1000003 after the xor with 0.
        int h = 1;
        h *= 1000003;
        h ^= (votePost == null) ? 0 : votePost.hashCode();
        // The hash is stored before the flag is set; both fields are volatile, so a thread that
        // sees the flag true also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reusable mapper for the root; its votePostFieldMapper is created once and shared by every
     * map call.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final VotePostMutation.VotePost.VotePostMapper votePostFieldMapper = new VotePostMutation.VotePost.VotePostMapper();

      public Data map(ResponseReader reader) {
        // The inner ObjectReader receives a reader positioned on the votePost object and delegates
        // to VotePostMapper.
        final VotePostMutation.VotePost votePost = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<VotePostMutation.VotePost>() {
          @Override
          public VotePostMutation.VotePost read(ResponseReader reader) {
            return votePostFieldMapper.map(reader);
          }
        });
        return new Data(votePost);
      }
    }
  }

  // One post as returned by the mutation. FIELDS index i, the marshaller's i-th write and the
  // mapper's i-th read all refer to the same field, so adding or moving a field means updating all
  // of them, and the query text, together.
  public static class VotePost {
    /**
     * The boolean argument marks optionality: __typename, id, title, user, createdAt and updatedAt
     * are required, and the rest may be null. The two timestamps use the AWSDATETIME custom type.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tags", "tags", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("voteState", "voteState", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("voteScore", "voteScore", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("commentCount", "commentCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("viewCount", "viewCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("uuid", "uuid", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("deleted", "deleted", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("postType", "postType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("eventId", "eventId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Primitive because id is required; the other numeric fields are Integer so they can hold
     * null.
     */
    final int id;

    final String title;

    final VotePostMutation.User2 user;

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
     * Custom-type timestamp kept as a String; no parsing is done here.
     */
    final String createdAt;

    final String updatedAt;

    /**
     * Lazy caches for toString() and hashCode(), used the same way as in Data.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public VotePost(String __typename, int id, String title, VotePostMutation.User2 user,
        String tags, Integer voteState, Integer voteScore, Integer commentCount,
        Integer viewCount, String thumbnailUrl, String uuid, Integer deleted, Integer postType,
        Integer eventId, String createdAt, String updatedAt) {
      // Required fields are checked here, which lets equals and hashCode call their methods
      // without null tests; a missing value fails with a message naming the field.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.title = Utils.checkNotNull(title, "title == null");
      this.user = Utils.checkNotNull(user, "user == null");
      // Optional fields are stored as given, null included.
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

    public VotePostMutation.User2 user() {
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
     * Writes fields in FIELDS order. The marshaller dereferences user directly and relies on the
     * constructor's check; the Integer and String fields may pass null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], title);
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
          // The cast is needed because writeCustom takes a CustomTypeField while FIELDS is typed
          // as plain ResponseField; the entries at indices 14 and 15 are built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      // Cached on the first call, as in Data.toString; the nested user contributes its own
      // toString text.
      if ($toString == null) {
        $toString = "VotePost{"
          + "__typename=" + __typename + ", "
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
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VotePost) {
        VotePost that = (VotePost) o;
        // Required fields are compared directly and optional ones treat two nulls as equal; id is
        // compared as a primitive.
        return this.__typename.equals(that.__typename)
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
      if (!$hashCodeMemoized) {
        // Each field is folded in by multiplying the running value by 1000003 and then xoring in
        // the field's hash, using 0 for a null optional field and the raw value for the int id.
        // Example: the first step gives (1*1000003) ^ __typename.hashCode(); that result is then
        // multiplied by 1000003 and xored with id. Field order affects the result.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= user.hashCode();
        h *= 1000003;
        h ^= (tags == null) ? 0 : tags.hashCode();
        h *= 1000003;
        h ^= (voteState == null) ? 0 : voteState.hashCode();
        h *= 1000003;
        h ^= (voteScore == null) ? 0 : voteScore.hashCode();
        h *= 1000003;
        h ^= (commentCount == null) ? 0 : commentCount.hashCode();
        h *= 1000003;
        h ^= (viewCount == null) ? 0 : viewCount.hashCode();
        h *= 1000003;
        h ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
        h *= 1000003;
        h ^= (uuid == null) ? 0 : uuid.hashCode();
        h *= 1000003;
        h ^= (deleted == null) ? 0 : deleted.hashCode();
        h *= 1000003;
        h ^= (postType == null) ? 0 : postType.hashCode();
        h *= 1000003;
        h ^= (eventId == null) ? 0 : eventId.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Maps one votePost object; its userFieldMapper is created once per VotePostMapper and reused
     * for each post read.
     */
    public static final class VotePostMapper implements ResponseFieldMapper<VotePost> {
      final VotePostMutation.User2.UserMapper userFieldMapper = new VotePostMutation.User2.UserMapper();

      public VotePost map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readInt returns an Integer; assigning it to an int unboxes it, so a null id would throw
        // a NullPointerException here, before the constructor runs.
        final int id = reader.readInt(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        // The nested reader is scoped to the user object and handed to UserMapper.
        final VotePostMutation.User2 user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<VotePostMutation.User2>() {
          @Override
          public VotePostMutation.User2 read(ResponseReader reader) {
            return userFieldMapper.map(reader);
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
        // The cast mirrors the one in the marshaller; the result is assigned to a String, which
        // matches how the field is stored.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
        // The argument order must match the constructor's parameter order; several neighbouring
        // parameters share the type Integer or String, so a swap would still compile.
        return new VotePost(__typename, id, title, user, tags, voteState, voteScore, commentCount, viewCount, thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
      }
    }
  }

  // Author of the post. Only __typename and id are required; every other field may be null.
  public static class User2 {
    /**
     * Follows the same index order rule as VotePost.FIELDS; birthYear is read as a String, while
     * deleted and sex are read as Int.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profileThumbnailUrl", "profileThumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profileUrl", "profileUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("follower", "follower", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("following", "following", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("postCount", "postCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("messageId", "messageId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("authProvider", "authProvider", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bio", "bio", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("deleted", "deleted", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("birthYear", "birthYear", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("sex", "sex", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int id;

    final String nickname;

    final String profileThumbnailUrl;

    final String profileUrl;

    /**
     * A boxed Boolean, so an absent value stays null rather than becoming false; the same holds
     * for following.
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public User2(String __typename, int id, String nickname, String profileThumbnailUrl,
        String profileUrl, Boolean follower, Boolean following, Integer postCount,
        String messageId, String authProvider, String bio, Integer deleted, String birthYear,
        Integer sex) {
      // __typename is the only reference that is checked; the other references accept null.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // There are no nested objects here, so every write is a scalar in FIELDS order.
          writer.writeString(FIELDS[0], __typename);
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
        // Cached on first use; the text begins with "User{".
        $toString = "User{"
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User2) {
        User2 that = (User2) o;
        // Same null handling as VotePost.equals: __typename is compared directly and the optional
        // values are compared null-safely.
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

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same multiply-and-xor fold as VotePost.hashCode, applied to the fourteen fields in
        // FIELDS order; the Boolean fields contribute Boolean.hashCode.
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

    /**
     * Has no fields, so each VotePostMapper can hold its own instance at no extra cost.
     */
    public static final class UserMapper implements ResponseFieldMapper<User2> {
      public User2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Unboxing the Integer from readInt throws a NullPointerException if the id is missing.
        final int id = reader.readInt(FIELDS[1]);
        final String nickname = reader.readString(FIELDS[2]);
        final String profileThumbnailUrl = reader.readString(FIELDS[3]);
        final String profileUrl = reader.readString(FIELDS[4]);
        // readBoolean's result is kept boxed, so a null value survives.
        final Boolean follower = reader.readBoolean(FIELDS[5]);
        final Boolean following = reader.readBoolean(FIELDS[6]);
        final Integer postCount = reader.readInt(FIELDS[7]);
        final String messageId = reader.readString(FIELDS[8]);
        final String authProvider = reader.readString(FIELDS[9]);
        final String bio = reader.readString(FIELDS[10]);
        final Integer deleted = reader.readInt(FIELDS[11]);
        final String birthYear = reader.readString(FIELDS[12]);
        final Integer sex = reader.readInt(FIELDS[13]);
        // The arguments follow the constructor order, which matches FIELDS order.
        return new User2(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }
}
