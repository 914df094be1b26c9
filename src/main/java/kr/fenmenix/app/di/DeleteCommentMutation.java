/*
 * Describes a GraphQL mutation that deletes a comment by its integer id, and turns the server's
 * answer into immutable Java objects. A caller builds the operation with an id, either directly or
 * through Builder, and the client library then takes the query text, the Variables (which write
 * commentId as an Int) and a Data.Mapper. Data.Mapper reads the deleteComment object through
 * Comment.Mapper, which reads the nested author through User2.Mapper, so parsing runs top-down in
 * the order of each FIELDS array. The marshaller methods follow the same path to write the objects
 * back out. Every value type caches its toString and hashCode after the first call.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.Mutation;
import kr.fenmenix.app.comment.scalar.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data is both the raw and the wrapped result type, which is why wrapData can hand its argument
 * back unchanged.
 */
public final class DeleteCommentMutation
    implements Mutation<DeleteCommentMutation.Data, DeleteCommentMutation.Data, DeleteCommentMutation.Variables> {
  /**
   * Query text sent to the server. The fields selected here must stay in step with the FIELDS
   * arrays of Comment and User2, which the mappers read by position.
   */
  public static final String OPERATION_DEFINITION =
      "mutation DeleteComment($commentId: Int!) {\n"
          + "  deleteComment(commentId: $commentId) {\n"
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
   * Holds the same text as OPERATION_DEFINITION, and queryDocument returns this alias.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Shared by all instances, since the name does not depend on the variables.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      // Matches the operation name declared in OPERATION_DEFINITION.
      return "DeleteComment";
    }
  };

  /**
   * Built once in the constructor and returned as is by variables(), so an instance always stands
   * for one fixed comment id.
   */
  private final DeleteCommentMutation.Variables variables;

  /**
   * Any int is accepted here, and no range check is made before the id is sent.
   */
  public DeleteCommentMutation(int commentId) {
    variables = new DeleteCommentMutation.Variables(commentId);
  }

  @Override
  public String operationId() {
    // Fixed identifier for the operation; it is the same for every instance, whatever commentId
    // holds.
    return "a630fca4dcc5b5dbc7bf1eba61244f32db74a2a6f20cf06ac4280684a3dbaf45";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public DeleteCommentMutation.Variables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<DeleteCommentMutation.Data> responseFieldMapper() {
    // Returns a new mapper on each call. It holds only a nested Comment.Mapper and keeps no
    // per-response state.
    return new DeleteCommentMutation.Data.Mapper();
  }

  @Override
  public DeleteCommentMutation.Data wrapData(DeleteCommentMutation.Data data) {
    // Nothing needs unwrapping, because the data type and the wrapped type are the same class.
    return data;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Starts a Builder whose commentId is 0 until commentId(...) is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable helper that collects the id before build(). Calling build() without commentId(...)
   * yields an operation for id 0, since the int field starts at zero.
   */
  public static final class Builder {
    private int commentId;

    /**
     * Package-private, so callers outside the package go through builder().
     */
    Builder() {
    }

    public Builder commentId(int commentId) {
      this.commentId = commentId;
      // Returning this lets calls chain, for example builder().commentId(42).build().
      return this;
    }

    public DeleteCommentMutation build() {
      return new DeleteCommentMutation(commentId);
    }
  }

  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    /**
     * Insertion-ordered map exposed read-only through valueMap(). It is marked transient, so Java
     * serialization of Variables skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int commentId;

    /**
     * Package-private, so instances come from the DeleteCommentMutation constructor.
     */
    Variables(int commentId) {
      this.commentId = commentId;
      // Filled once here, so valueMap() and marshaller() report the same commentId.
      this.valueMap.put("commentId", commentId);
    }

    public int commentId() {
      return commentId;
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Written as an Int under the name the query declares, $commentId: Int!. The key must
          // match that variable name exactly.
          writer.writeInt("commentId", commentId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view. Callers cannot change the map through it, and the backing map is not
      // changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root result object, holding the deleteComment value the server returned.
   */
  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * One entry describing the top-level deleteComment object. Its argument map says commentId
     * takes its value from the operation variable of the same name, and the true flag marks the
     * object as nullable.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forObject("deleteComment", "deleteComment", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
        .put("commentId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "commentId").build())
          .build(), true, Collections.emptyList())
    };

    /**
     * May be null, because FIELDS marks it optional.
     */
    final DeleteCommentMutation.Comment deleteComment;

    /**
     * Lazily filled caches, where volatile makes a computed value visible to other threads. Two
     * threads may compute at the same time, but both produce the same value because every input
     * field is final.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 is a possible hash value and so cannot mean "not yet
     * computed".
     */
    private volatile boolean hashCodeComputed;

    public Data(DeleteCommentMutation.Comment deleteComment) {
      this.deleteComment = deleteComment;
    }

    public DeleteCommentMutation.Comment deleteComment() {
      return deleteComment;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null comment is written as null, rather than calling a marshaller on it.
          writer.writeObject(FIELDS[0], deleteComment != null ? deleteComment.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "deleteComment=" + deleteComment
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteCommentMutation.Data) {
        DeleteCommentMutation.Data that = (DeleteCommentMutation.Data) o;
        // The comparison is null-safe: two Data objects with no comment are equal.
        return (this.deleteComment == null) ? (that.deleteComment == null) : this.deleteComment.equals(that.deleteComment);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // For a null deleteComment, h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003, which
        // is the cached hash.
        int h = 1;
        h *= 1000003;
        h ^= (deleteComment == null) ? 0 : deleteComment.hashCode();
        cachedHashCode = h;
        // The flag is set after the value is stored. Because both are volatile, a thread that sees
        // the flag as true also sees the stored hash.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Entry point the client uses to turn a response into Data.
     */
    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<DeleteCommentMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for every response it maps.
       */
      final DeleteCommentMutation.Comment.Mapper commentFieldMapper = new DeleteCommentMutation.Comment.Mapper();

      @Override
      public DeleteCommentMutation.Data map(com.apollographql.apollo.api.ResponseReader reader) {
        // The reader calls this ObjectReader with a nested reader positioned on the deleteComment
        // object. The result is null when the response holds null there.
        final DeleteCommentMutation.Comment deleteComment = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<DeleteCommentMutation.Comment>() {
          @Override
          public DeleteCommentMutation.Comment read(com.apollographql.apollo.api.ResponseReader reader) {
            return commentFieldMapper.map(reader);
          }
        });
        return new DeleteCommentMutation.Data(deleteComment);
      }
    }
  }

  /**
   * Immutable snapshot of the deleted comment as the server returned it.
   */
  public static class Comment {
    /**
     * Field descriptors in the order the mapper reads and the marshaller writes. Indexes 0 to 13
     * are used by position, so inserting or reordering an entry shifts every later index. The
     * boolean argument is the nullable flag: __typename, id, postId, user, content, createdAt and
     * updatedAt are required, and the rest are optional. createdAt and updatedAt use the
     * AWSDATETIME custom type.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("postId", "postId", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forObject("user", "user", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("content", "content", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("voteScore", "voteScore", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("voteState", "voteState", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("replyCount", "replyCount", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("isReply", "isReply", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("parentId", "parentId", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())
    };

    /**
     * Name of the GraphQL type the server reported for this object.
     */
    final String typename;

    final int id;

    final int postId;

    /**
     * Never null, because the constructor rejects a missing author.
     */
    final DeleteCommentMutation.User2 user;

    final String content;

    /**
     * Boxed types are used for the fields FIELDS marks nullable, so null can stand for an absent
     * value. id and postId are primitives because they are required.
     */
    final Integer voteScore;

    final Integer voteState;

    final Integer replyCount;

    final Boolean isReply;

    final Integer parentId;

    final String thumbnailUrl;

    final Integer deleted;

    /**
     * Held as a String. The mapper casts the custom-type value, so the adapter for AWSDATETIME
     * must produce a String.
     */
    final String createdAt;

    final String updatedAt;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Comment(String typename, int id, int postId, DeleteCommentMutation.User2 user, String content,
        Integer voteScore, Integer voteState, Integer replyCount, Boolean isReply, Integer parentId,
        String thumbnailUrl, Integer deleted, String createdAt, String updatedAt) {
      // checkNotNull throws NullPointerException with this message when a required value is null,
      // so a Comment can only exist with its required fields set.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.postId = postId;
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

    public DeleteCommentMutation.User2 user() {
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
     * Each call builds a new marshaller over the current fields. user.marshaller() needs no null
     * check, because the constructor rejects a null user.
     */
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Each write uses the descriptor at the same index the mapper read from, which keeps
          // reading and writing symmetric.
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], postId);
          writer.writeObject(FIELDS[3], user.marshaller());
          writer.writeString(FIELDS[4], content);
          // Nullable Integer values are passed through as they are, so a missing voteScore is
          // written as null.
          writer.writeInt(FIELDS[5], voteScore);
          writer.writeInt(FIELDS[6], voteState);
          writer.writeInt(FIELDS[7], replyCount);
          writer.writeBoolean(FIELDS[8], isReply);
          writer.writeInt(FIELDS[9], parentId);
          writer.writeString(FIELDS[10], thumbnailUrl);
          writer.writeInt(FIELDS[11], deleted);
          // The cast is needed because writeCustom takes a CustomTypeField. It holds because
          // FIELDS[12] was created with forCustomType.
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[12], createdAt);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[13], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The label reads DeleteComment, the name of the selected field, rather than the class
        // name.
        cachedToString = "DeleteComment{"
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
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteCommentMutation.Comment) {
        DeleteCommentMutation.Comment that = (DeleteCommentMutation.Comment) o;
        // Required fields are compared directly, since the constructor guarantees they are
        // non-null, while optional ones use a null-safe check. Every field takes part, including
        // the nested user.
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
      if (!hashCodeComputed) {
        // Mixes the fields in declaration order: each step multiplies by 1000003 and XORs in the
        // next field's hash, with a null optional field adding 0. Overflow wraps as in all Java
        // int arithmetic. For example, the first step gives 1 * 1000003 = 1000003, which is then
        // XORed with the typename's hash.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // int fields are XORed in directly, using their own value as the hash.
        h ^= this.id;
        h *= 1000003;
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
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Builds one Comment from a reader positioned on a deleteComment object.
     */
    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<DeleteCommentMutation.Comment> {
      /**
       * Reused for the nested author of every comment this mapper reads.
       */
      final DeleteCommentMutation.User2.Mapper userFieldMapper = new DeleteCommentMutation.User2.Mapper();

      @Override
      public DeleteCommentMutation.Comment map(com.apollographql.apollo.api.ResponseReader reader) {
        // Reads happen in FIELDS order, each with the read method that matches its descriptor
        // kind: string, int, boolean, object or custom type.
        final String typename = reader.readString(FIELDS[0]);
        // readInt yields a boxed Integer that is unboxed into the primitive here. A null id or
        // postId would therefore throw NullPointerException before the constructor's own checks
        // run.
        final int id = reader.readInt(FIELDS[1]);
        final int postId = reader.readInt(FIELDS[2]);
        // The ObjectReader receives a reader scoped to the user object and hands it to
        // User2.Mapper.
        final DeleteCommentMutation.User2 user = reader.readObject(FIELDS[3], new com.apollographql.apollo.api.ResponseReader.ObjectReader<DeleteCommentMutation.User2>() {
          @Override
          public DeleteCommentMutation.User2 read(com.apollographql.apollo.api.ResponseReader reader) {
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
        // The cast holds only if the custom-type adapter for AWSDATETIME returns a String.
        // Otherwise a ClassCastException is thrown here.
        final String createdAt = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[12]);
        final String updatedAt = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[13]);
        // The constructor then enforces that typename, user, content, createdAt and updatedAt are
        // non-null.
        return new DeleteCommentMutation.Comment(typename, id, postId, user, content, voteScore, voteState, replyCount, isReply, parentId, thumbnailUrl, deleted, createdAt, updatedAt);
      }
    }
  }

  /**
   * Immutable snapshot of the comment's author, as selected under user in the query.
   */
  public static class User2 {
    /**
     * Author descriptors: only __typename and id are required, and the twelve others are nullable.
     * The mapper and marshaller index this array by position, so its order must match both of them
     * and the selection order in the query text.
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
     * Uses the same lazy caching scheme as Comment and Data.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public User2(String typename, int id, String nickname, String profileThumbnailUrl,
        String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId,
        String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
      // Only typename is checked for null. Every other reference field may hold null, matching the
      // nullable flags in FIELDS.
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
     * Writes the fields back in FIELDS order, with absent nullable values written as null.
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
      if (cachedToString == null) {
        // The label reads User, the name of the selected field, rather than the class name.
        cachedToString = "User{"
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
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteCommentMutation.User2) {
        DeleteCommentMutation.User2 that = (DeleteCommentMutation.User2) o;
        // typename is compared directly because the constructor forbids null, and the other
        // reference fields use null-safe checks.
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
      if (!hashCodeComputed) {
        // Uses the same multiply-by-1000003-then-XOR scheme as Comment.hashCode, over all fourteen
        // fields in declaration order.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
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
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<DeleteCommentMutation.User2> {
      @Override
      public DeleteCommentMutation.User2 map(com.apollographql.apollo.api.ResponseReader reader) {
        // Reads follow FIELDS order, and only typename and id are marked required in the
        // descriptors.
        final String typename = reader.readString(FIELDS[0]);
        // The Integer from readInt is unboxed here, so a null id throws NullPointerException.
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
        // The constructor rejects only a null typename, so all other values pass through as read.
        return new DeleteCommentMutation.User2(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }
}
