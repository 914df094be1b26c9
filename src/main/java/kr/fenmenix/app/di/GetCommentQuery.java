/*
 * Defines a GraphQL query that fetches one comment by integer id, together with its author, and
 * maps the response into immutable Java value objects. A caller creates a GetCommentQuery through
 * the constructor or Builder, which stores the id in Variables, and the Query interface exposes
 * queryDocument(), variables() and name() for the request. On response, responseFieldMapper()
 * returns a DataMapper that reads getComment with CommentMapper and the nested user object with
 * UserMapper, each indexing its own FIELDS array. Each marshaller writes the same FIELDS entries
 * in the same order, so reading and writing share one field table per type. Data, Comment and
 * User2 all cache toString and hashCode in volatile fields.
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
import java.util.Map;

public final class GetCommentQuery implements Query<GetCommentQuery.Data, GetCommentQuery.Data, GetCommentQuery.Variables> {
  /**
   * The selection set lists the same names as Comment.FIELDS and User2.FIELDS, 14 each counting
   * __typename. A field added here without a ResponseField entry, a Java field and a mapper line
   * is fetched but never read. $commentId is declared Int!, which matches the primitive int in
   * Variables, so a value is always sent.
   */
  public static final String OPERATION_DEFINITION = "query GetComment($commentId: Int!) {\n"
      + "  getComment(commentId: $commentId) {\n"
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
   * The query document is the operation definition alone, so the two constants hold the same
   * string.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The returned name matches the operation name GetComment written in OPERATION_DEFINITION;
   * changing one without the other makes them disagree.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetComment";
    }
  };

  /**
   * Set once in the constructor; every call to variables() returns this same instance.
   */
  private final GetCommentQuery.Variables variables;

  /**
   * commentId is an int, so there is no null case; any int, including 0 or a negative value, is
   * accepted and sent unchanged.
   */
  public GetCommentQuery(int commentId) {
    variables = new GetCommentQuery.Variables(commentId);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string for this operation; it is not computed from
    // OPERATION_DEFINITION at run time, so editing the query text leaves this value as it is.
    return "9e02a35a82d294e251b0eef415c23f940efdb5eb741e5ff7274d07c6b74fc829";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetCommentQuery.Data wrapData(GetCommentQuery.Data data) {
    // Query is parameterized with Data as both the raw and the wrapped type, so the response is
    // returned unchanged.
    return data;
  }

  @Override
  public GetCommentQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetCommentQuery.Data> responseFieldMapper() {
    // A new DataMapper, and with it a new CommentMapper and UserMapper, is created per call; none
    // of them keep state between map calls.
    return new GetCommentQuery.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static GetCommentQuery.Builder builder() {
    return new GetCommentQuery.Builder();
  }

  /**
   * Collects the id before constructing the query. Its constructor is package-private, so code
   * outside this package reaches it only through builder().
   */
  public static final class Builder {
    /**
     * Defaults to 0; if commentId(int) is never called, build() creates a query for id 0 without
     * complaint.
     */
    private int commentId;

    Builder() {
    }

    /**
     * Returns this so calls chain, for example builder().commentId(42).build() yields a query
     * whose variables map is {commentId=42}.
     */
    public GetCommentQuery.Builder commentId(int commentId) {
      this.commentId = commentId;
      return this;
    }

    /**
     * Each call creates a new query; calling it twice gives two queries with equal ids that share
     * no Variables object.
     */
    public GetCommentQuery build() {
      return new GetCommentQuery(commentId);
    }
  }

  /**
   * Holds the single input value in two forms: the int field read by commentId() and marshaller(),
   * and a name-to-value map returned by valueMap().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order, so valueMap() iterates variables in the order they
     * were put. transient keeps this map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int commentId;

    Variables(int commentId) {
      this.commentId = commentId;
      // Autoboxes the id to Integer under the key commentId, the same name that Data.FIELDS refers
      // to as its variableName.
      this.valueMap.put("commentId", commentId);
    }

    public int commentId() {
      return commentId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map cannot be changed from outside after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          // Writes from the int field, not the map, yet both paths give the same name and value;
          // the key commentId must match $commentId in the query text.
          writer.writeInt("commentId", commentId);
        }
      };
    }
  }

  /**
   * Root of the response, holding one getComment object that may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map tells the reader that getComment's commentId argument is the variable
     * commentId rather than a literal. The true flag marks the field optional, so comment may be
     * null, which the marshaller, equals and hashCode all allow for.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("getComment", "getComment", new UnmodifiableMapBuilder<String, Object>(1)
        .put("commentId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "commentId")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null when the response holds no getComment object.
     */
    final Comment comment;

    /**
     * Cache for toString; stays null until the first call.
     */
    private volatile String $toString;

    /**
     * Cached hash, valid only once $hashCodeMemoized is true. A separate flag is needed because 0
     * is a legal hash value, so $hashCode == 0 could not mean not yet computed.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(Comment comment) {
      this.comment = comment;
    }

    public Comment getComment() {
      return this.comment;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null rather than calling comment.marshaller() when the comment is absent,
          // keeping the optional field nullable when written back.
          writer.writeObject(FIELDS[0], comment != null ? comment.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Unsynchronized lazy init: two threads may both build the string, but since every field is
      // final both build equal text and either result may be kept.
      if ($toString == null) {
        $toString = "Data{"
          + "getComment=" + comment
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
        // Two Data objects are equal when both comments are null or the comments are equal under
        // Comment.equals, which compares every field including the nested user.
        return ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Seed and multiplier match Comment.hashCode. With a null comment, h = 1 * 1000003 ^ 0 =
        // 1000003; with a comment whose hash is 5, h = 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= (comment == null) ? 0 : comment.hashCode();
        // The hash is stored before the flag is set; both are volatile, so a thread that sees the
        // flag true also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the getComment object and hands its contents to commentFieldMapper.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Comment.CommentMapper commentFieldMapper = new Comment.CommentMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives the ObjectReader a reader scoped to the getComment object, so
        // CommentMapper indexes Comment.FIELDS rather than Data.FIELDS.
        final Comment comment = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Comment>() {
          @Override
          public Comment read(ResponseReader reader) {
            return commentFieldMapper.map(reader);
          }
        });
        // Data accepts a null comment, so no check stands between the read and the constructor.
        return new Data(comment);
      }
    }
  }

  /**
   * Immutable view of one comment as returned by getComment.
   */
  public static class Comment {
    /**
     * CommentMapper and marshaller read and write these entries by position, FIELDS[0] through
     * FIELDS[13], and cast FIELDS[12] and FIELDS[13] to ResponseField.CustomTypeField. Inserting, removing or reordering
     * an entry shifts every later index in both places. The boolean before the empty list is false
     * exactly for the fields the constructor stores as int or passes through Utils.checkNotNull, so
     * keep the two in step.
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

    final String __typename;

    /**
     * id and postId are primitive; the mapper unboxes readInt's Integer result into them.
     */
    final int id;

    final int postId;

    final User2 user;

    final String content;

    /**
     * voteScore through deleted are boxed types because FIELDS marks them optional; each may be
     * null and is compared and hashed with a null check.
     */
    final Integer voteScore;

    final Integer voteState;

    final Integer replyCount;

    final Boolean isReply;

    final Integer parentId;

    final String thumbnailUrl;

    final Integer deleted;

    /**
     * createdAt and updatedAt are read as custom scalars of CustomType.AWSDATETIME but kept as
     * String; no parsing into a date type happens in this class.
     */
    final String createdAt;

    final String updatedAt;

    /**
     * Cache fields work as in Data: toString is built once, and the hash is kept with a separate
     * flag.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Comment(String __typename, int id, int postId, User2 user, String content,
        Integer voteScore, Integer voteState, Integer replyCount, Boolean isReply,
        Integer parentId, String thumbnailUrl, Integer deleted, String createdAt, String updatedAt) {
      // __typename, user, content, createdAt and updatedAt go through Utils.checkNotNull. The
      // marshaller, equals and hashCode call methods on these five without null checks and rely on
      // this.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // id and postId need no check, since as ints they cannot be null.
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
      return this.__typename;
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
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], postId);
          // No null check on user, unlike Data's marshaller: the constructor already passed user
          // through Utils.checkNotNull.
          writer.writeObject(FIELDS[3], user.marshaller());
          writer.writeString(FIELDS[4], content);
          // The Integer and Boolean writes from here through FIELDS[11] pass the boxed values as
          // they are, null included, as these fields are optional.
          writer.writeInt(FIELDS[5], voteScore);
          writer.writeInt(FIELDS[6], voteState);
          writer.writeInt(FIELDS[7], replyCount);
          writer.writeBoolean(FIELDS[8], isReply);
          writer.writeInt(FIELDS[9], parentId);
          writer.writeString(FIELDS[10], thumbnailUrl);
          writer.writeInt(FIELDS[11], deleted);
          // The casts depend on FIELDS[12] and FIELDS[13] having been built with forCustomType;
          // createdAt and updatedAt go out as the stored strings.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[12], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label reads GetComment rather than Comment; the user part comes from User2.toString,
        // so this text includes the full author.
        $toString = "GetComment{"
          + "__typename=" + __typename + ", "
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
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Comment) {
        Comment that = (Comment) o;
        // Non-null fields are compared directly; the boxed optional fields use the null-safe
        // pattern, so two comments that both lack a voteScore still count as equal.
        return (this.__typename.equals(that.__typename))
         && (this.id == that.id)
         && (this.postId == that.postId)
         && (this.user.equals(that.user))
         && (this.content.equals(that.content))
         && ((this.voteScore == null) ? (that.voteScore == null) : this.voteScore.equals(that.voteScore))
         && ((this.voteState == null) ? (that.voteState == null) : this.voteState.equals(that.voteState))
         && ((this.replyCount == null) ? (that.replyCount == null) : this.replyCount.equals(that.replyCount))
         && ((this.isReply == null) ? (that.isReply == null) : this.isReply.equals(that.isReply))
         && ((this.parentId == null) ? (that.parentId == null) : this.parentId.equals(that.parentId))
         && ((this.thumbnailUrl == null) ? (that.thumbnailUrl == null) : this.thumbnailUrl.equals(that.thumbnailUrl))
         && ((this.deleted == null) ? (that.deleted == null) : this.deleted.equals(that.deleted))
         && (this.createdAt.equals(that.createdAt))
         && (this.updatedAt.equals(that.updatedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and XORs in one field, with 0 for a null optional; int
        // overflow wraps and does not throw. A field mixed in here must also be compared in
        // equals, or equal comments could hash differently.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Ints are XORed in directly without hashCode(); for a boxed Integer that call would
        // return the same value.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class CommentMapper implements ResponseFieldMapper<Comment> {
      /**
       * Created once per CommentMapper and reused for each user read; UserMapper holds no fields,
       * so reuse carries no state between reads.
       */
      final User2.UserMapper userFieldMapper = new User2.UserMapper();

      @Override
      public Comment map(ResponseReader reader) {
        // Fields are read in FIELDS order and passed to the constructor in the same order; a
        // response missing any of the five checked values stops mapping at the constructor.
        final String __typename = reader.readString(FIELDS[0]);
        // readInt yields an Integer; assigning it to int unboxes, so a null here would throw
        // NullPointerException before the constructor runs.
        final int id = reader.readInt(FIELDS[1]);
        final int postId = reader.readInt(FIELDS[2]);
        // The user object is read through a nested reader and built by userFieldMapper before the
        // remaining Comment fields are read.
        final User2 user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<User2>() {
          @Override
          public User2 read(ResponseReader reader) {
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
        // Custom-type reads need the CustomTypeField form, hence the same casts as in the
        // marshaller.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
        // voteScore, voteState and replyCount are all Integer and stand side by side, so swapping
        // two arguments would compile and assign the wrong values.
        return new Comment(__typename, id, postId, user, content, voteScore, voteState, replyCount, isReply, parentId, thumbnailUrl, deleted, createdAt, updatedAt);
      }
    }
  }

  /**
   * Immutable view of the comment's author, the user object inside getComment.
   */
  public static class User2 {
    /**
     * Only __typename and id are non-optional; every other entry is marked optional and its Java
     * field may be null. The mapper and marshaller index this array 0 to 13, so order matters as
     * in Comment.FIELDS.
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

    /**
     * birthYear is a String and sex an Integer, matching forString and forInt in FIELDS; no range
     * or format check is applied to either.
     */
    final String birthYear;

    final Integer sex;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public User2(String __typename, int id, String nickname, String profileThumbnailUrl,
        String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId,
        String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
      // Only __typename is null-checked; id is primitive and the remaining twelve fields are
      // stored even when null.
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
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes all 14 entries in FIELDS order; only __typename is held non-null, so the other
          // string and boxed writes may pass null.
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
        // The label reads User rather than User2. Optional fields that are null appear as the text
        // null.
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
        // Only __typename is compared without a null check, relying on the constructor's
        // checkNotNull; every other object field uses the null-safe pattern.
        return (this.__typename.equals(that.__typename))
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
      if (!$hashCodeMemoized) {
        // Same multiply-and-XOR scheme as Comment.hashCode over all 14 fields, with 0 for each
        // null optional.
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
     * Flat mapping with no nested objects or casts; it keeps no fields, so one instance can serve
     * any number of reads.
     */
    public static final class UserMapper implements ResponseFieldMapper<User2> {
      @Override
      public User2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // As in CommentMapper, a null id would throw on unboxing before the constructor runs.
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
        // Argument order must match the constructor's parameters; several neighbours share the
        // type String or Boolean, so a swap would still compile and misassign values.
        return new User2(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }
}
