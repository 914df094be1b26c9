/*
 * Describes one GraphQL mutation for the Apollo client. It sends a comment id and a score, then
 * parses the returned comment together with its author. VoteCommentMutation holds the query text
 * and a Variables object, and Variables turns the two ints into a value map and writes them as
 * input fields. When a response arrives, Data.DataMapper reads the voteComment object through
 * VoteComment.VoteCommentMapper, which reads the nested user through User2.UserMapper. Each
 * response class keeps a FIELDS array whose index order its mapper and marshaller share, and each
 * caches its toString and hashCode results after the first call.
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

import java.io.IOException;
import kr.fenmenix.app.comment.scalar.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements Apollo's Mutation with Data as both the raw and the wrapped result type, so wrapData
 * has nothing to convert. An instance is immutable once built: the constructor or Builder fixes
 * the variables, and every other method returns constants or fresh mappers.
 */
public final class VoteCommentMutation implements Mutation<VoteCommentMutation.Data, VoteCommentMutation.Data, VoteCommentMutation.Variables> {
  /**
   * Text sent to the server. Its selection set has to stay in step with the FIELDS arrays of Data,
   * VoteComment and User2, because the mappers read only what those arrays name. A field requested
   * here but not listed there is ignored, and a field listed there but not requested here is
   * absent from the response.
   */
  public static final String OPERATION_DEFINITION = "mutation VoteComment($commentId: Int!, $score: Int!) {\n"
      + "  voteComment(commentId: $commentId, score: $score) {\n"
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
   * Alias returned by queryDocument(); both constants hold the same text.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Single shared instance; the name it returns matches the operation name written in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "VoteComment";
    }
  };

  /**
   * Set once in the constructor and returned as-is by variables().
   */
  private final Variables variables;

  /**
   * Wraps the two arguments in Variables at once, so variables() returns the same object for the
   * life of this mutation.
   */
  public VoteCommentMutation(int commentId, int score) {
    variables = new Variables(commentId, score);
  }

  @Override
  public String operationId() {
    // Fixed identifier string for the operation; being a literal, it does not change when
    // OPERATION_DEFINITION is edited.
    return "6c4bf2351070042589e99104003b47c36c947745816e888cf15e340f96b7dffc";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // Identity, because the mutation's wrapped type is Data itself.
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new mapper on each call; each DataMapper brings its own VoteCommentMapper and,
    // through it, a UserMapper.
    return new Data.DataMapper();
  }

  /**
   * Alternative to the constructor that sets the two arguments by name.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable collector for the two arguments; build() copies the current values into a new
   * VoteCommentMutation, so later setter calls do not affect mutations already built.
   */
  public static final class Builder {
    private int commentId;

    private int score;

    /**
     * Package-private, so outside code obtains a Builder only through builder().
     */
    Builder() {
    }

    public Builder commentId(int commentId) {
      this.commentId = commentId;
      // Returns this so setters can be chained, e.g. builder().commentId(5).score(1).build().
      return this;
    }

    public Builder score(int score) {
      this.score = score;
      return this;
    }

    public VoteCommentMutation build() {
      // Any argument never set is passed as 0, the default of an int field.
      return new VoteCommentMutation(commentId, score);
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Variables extends Operation.Variables {
    private final int commentId;

    private final int score;

    /**
     * LinkedHashMap keeps insertion order, commentId before score; transient leaves the map out of
     * Java serialization of this object.
     */
    private final transient Map<String, Object> valuesMap = new LinkedHashMap<>();

    Variables(int commentId, int score) {
      this.commentId = commentId;
      this.score = score;
      // Example: Variables(5, 1) gives the map {commentId=5, score=1}, with both ints boxed to
      // Integer on insertion.
      this.valuesMap.put("commentId", commentId);
      this.valuesMap.put("score", score);
    }

    public int commentId() {
      return commentId;
    }

    public int score() {
      return score;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the arguments through it; nothing
      // modifies the backing map after construction.
      return Collections.unmodifiableMap(valuesMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes both ints in the same order as the map; for Variables(5, 1) this emits
          // commentId 5, then score 1.
          writer.writeInt("commentId", commentId);
          writer.writeInt("score", score);
        }
      };
    }
  }

  /**
   * Top-level result of the mutation: a single voteComment object, which may be null because its
   * field is declared optional (true) in FIELDS.
   */
  public static class Data implements Operation.Data {
    // The voteComment field takes its arguments from the operation variables.
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("voteComment", "voteComment", new UnmodifiableMapBuilder<String, Object>(2)
        .put("score", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "score")
        .build())
        .put("commentId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "commentId")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null when the response carries no voteComment; marshaller, equals and hashCode each handle
     * that case.
     */
    final VoteComment voteComment;

    /**
     * Filled on the first toString call and reused afterwards, which holds because every value
     * field of Data is final.
     */
    private volatile String stringCache;

    private volatile int hash;

    /**
     * Separate flag so that a computed hash of 0 is not mistaken for a hash that has not been
     * computed yet.
     */
    private volatile boolean hashCalculated;

    /**
     * Accepts null, unlike the nested classes' constructors for their required fields, because
     * voteComment is optional.
     */
    public Data(VoteComment voteComment) {
      this.voteComment = voteComment;
    }

    public VoteComment voteComment() {
      return voteComment;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null instead of a marshaller when voteComment is null, so no method is called
          // on a null object.
          writer.writeObject(FIELDS[0], voteComment != null ? voteComment.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        // Example: with a null voteComment the cached text is Data{voteComment=null}.
        stringCache = "Data{"
          + "voteComment=" + voteComment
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
        // Null-safe comparison, so two Data objects that both hold a null voteComment are equal.
        return ((this.voteComment == null) ? (that.voteComment == null) : this.voteComment.equals(that.voteComment));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCalculated) {
        // Trace with a null voteComment: h starts at 1, becomes 1000003 after the multiply, and
        // stays 1000003 after the XOR with 0.
        int h = 1;
        h *= 1000003;
        h ^= (voteComment == null) ? 0 : voteComment.hashCode();
        hash = h;
        hashCalculated = true;
      }
      return hash;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created along with the DataMapper, so one VoteCommentMapper, and its UserMapper, serves
       * every response this DataMapper maps.
       */
      final VoteComment.VoteCommentMapper voteCommentMapper = new VoteComment.VoteCommentMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the ObjectReader a nested reader positioned on the voteComment object,
        // and the ObjectReader delegates to the mapper field.
        final VoteComment voteComment = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<VoteComment>() {
          @Override
          public VoteComment read(ResponseReader reader) {
            return voteCommentMapper.map(reader);
          }
        });
        return new Data(voteComment);
      }
    }
  }

  /**
   * One comment as returned by the mutation. The constructor rejects null for typename, user,
   * content, createdAt and updatedAt, while the boxed Integer and Boolean fields may stay null.
   */
  public static class VoteComment {
    /**
     * Index order is the contract between the marshaller and VoteCommentMapper: entry i is written
     * by the i-th writer call and read by the i-th reader call, so inserting an entry means
     * renumbering both. The boolean argument marks optional fields. createdAt and updatedAt use
     * the CustomType.AWSDATETIME scalar but are held as String.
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
     * Nested author object, read through User2.UserMapper; never null after construction.
     */
    final User2 user;

    final String content;

    /**
     * Boxed so that an absent value stays null instead of defaulting to 0; the other Integer and
     * Boolean fields follow the same rule.
     */
    final Integer voteScore;

    final Integer voteState;

    final Integer replyCount;

    final Boolean isReply;

    final Integer parentId;

    final String thumbnailUrl;

    final Integer deleted;

    final String createdAt;

    final String updatedAt;

    private volatile String stringCache;

    private volatile int hash;

    private volatile boolean hashCalculated;

    public VoteComment(String typename, int id, int postId, User2 user, String content,
        Integer voteScore, Integer voteState, Integer replyCount, Boolean isReply,
        Integer parentId, String thumbnailUrl, Integer deleted, String createdAt, String updatedAt) {
      // Utils.checkNotNull throws NullPointerException with the given message for a null value, so
      // a response lacking any of these five fields cannot produce a VoteComment.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], postId);
          // No null check is needed before user.marshaller(), because the constructor rejects a
          // null user.
          writer.writeObject(FIELDS[3], user.marshaller());
          writer.writeString(FIELDS[4], content);
          writer.writeInt(FIELDS[5], voteScore);
          writer.writeInt(FIELDS[6], voteState);
          writer.writeInt(FIELDS[7], replyCount);
          writer.writeBoolean(FIELDS[8], isReply);
          writer.writeInt(FIELDS[9], parentId);
          writer.writeString(FIELDS[10], thumbnailUrl);
          writer.writeInt(FIELDS[11], deleted);
          // The cast holds because FIELDS[12] and FIELDS[13] are built with forCustomType;
          // replacing either entry with another kind of field would make this cast fail at run
          // time.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[12], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        // Built once and cached; since all fields are final the text cannot go stale, and the
        // nested user is rendered by User2.toString.
        stringCache = "VoteComment{"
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VoteComment) {
        VoteComment that = (VoteComment) o;
        // Required fields are compared directly, since the constructor guarantees they are
        // non-null. The boxed optional fields use the null-safe pattern, where null equals only
        // null.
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

    @Override
    public int hashCode() {
      if (!hashCalculated) {
        // Each step multiplies by 1000003, then XORs in one field's hash, letting int overflow
        // wrap; for example 1 * 1000003 = 1000003, which is then XORed with typename.hashCode().
        // Null optional fields contribute 0, in line with equals treating two nulls as equal.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Primitive ints are XORed in directly as their own hash.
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
        hash = h;
        hashCalculated = true;
      }
      return hash;
    }

    public static final class VoteCommentMapper implements ResponseFieldMapper<VoteComment> {
      /**
       * Reused for every comment this mapper reads; UserMapper has no fields, so sharing it across
       * calls carries no state between them.
       */
      final User2.UserMapper userMapper = new User2.UserMapper();

      @Override
      public VoteComment map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readInt returns an Integer, and assigning it to an int unboxes it, so a null id throws
        // NullPointerException here before the constructor runs; the same holds for postId.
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
        // readCustomType is generic, so the value is cast to String by this assignment, and a
        // result of any other type fails here.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
        // Values are passed in the constructor's parameter order; the constructor then rejects any
        // null among the required ones.
        return new VoteComment(__typename, id, postId, user, content, voteScore, voteState, replyCount, isReply, parentId, thumbnailUrl, deleted, createdAt, updatedAt);
      }
    }
  }

  /**
   * Author of the comment. Only typename is checked for null; id is a primitive and every other
   * field is optional and may be null.
   */
  public static class User2 {
    /**
     * Same index contract with the marshaller and UserMapper as VoteComment.FIELDS. No entry here
     * is a custom type, so birthYear is read as a plain string.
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

    private volatile String stringCache;

    private volatile int hash;

    private volatile boolean hashCalculated;

    public User2(String typename, int id, String nickname, String profileThumbnailUrl,
        String profileUrl, Boolean follower, Boolean following, Integer postCount,
        String messageId, String authProvider, String bio, Integer deleted, String birthYear,
        Integer sex) {
      // The one null check in this constructor; a missing __typename fails construction with
      // NullPointerException.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes fields in FIELDS order; null optional values are passed to the writer
          // unchanged.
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
      if (stringCache == null) {
        // The text starts with the prefix User{, not the class name, and it is cached after the
        // first call like the other toString methods.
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User2) {
        User2 that = (User2) o;
        // Only typename is compared directly; every other reference field goes through the
        // null-safe pattern, since any of them may be null.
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
      if (!hashCalculated) {
        // Same multiply-and-XOR scheme as VoteComment.hashCode. Trace: h = 1 * 1000003 = 1000003,
        // XOR typename.hashCode(), multiply again, XOR id, and so on through sex.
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
        hash = h;
        hashCalculated = true;
      }
      return hash;
    }

    /**
     * Holds no fields, so one instance can read any number of users.
     */
    public static final class UserMapper implements ResponseFieldMapper<User2> {
      @Override
      public User2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Unboxing to int means a null id throws NullPointerException here.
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
        return new User2(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }
}
