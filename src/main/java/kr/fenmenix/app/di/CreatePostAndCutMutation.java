/*
 * Sends a GraphQL mutation that creates one post together with a list of cuts, and turns the
 * server's reply into immutable Java objects through the Apollo client API. A caller builds the
 * operation with the constructor or the Builder, and either way the two inputs are wrapped in
 * Variables. Apollo then serializes the inputs through Variables.marshaller and sends the text in
 * OPERATION_DEFINITION. The reply is read by Data.DataMapper, which hands the nested object to
 * Post.PostMapper, which in turn hands the user object to User2.UserMapper. Each response class
 * pairs a static FIELDS array with a marshaller and a mapper that index it in the same order, so
 * those three must change together with the query text.
 */
package kr.fenmenix.app.di;

import static com.apollographql.apollo.api.ResponseField.forBoolean;
import static com.apollographql.apollo.api.ResponseField.forCustomType;
import static com.apollographql.apollo.api.ResponseField.forInt;
import static com.apollographql.apollo.api.ResponseField.forObject;
import static com.apollographql.apollo.api.ResponseField.forString;
import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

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
import kr.fenmenix.app.comment.scalar.CustomType;
import kr.fenmenix.app.comment.scalar.PersonaPost;
import kr.fenmenix.app.comment.scalar.PostCreate;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data is used as both the raw and the wrapped result type, and Variables holds the two inputs.
 */
public final class CreatePostAndCutMutation implements Mutation<CreatePostAndCutMutation.Data, CreatePostAndCutMutation.Data, CreatePostAndCutMutation.Variables> {
  /**
   * The selection set must list the same fields, in the same nesting, as the FIELDS arrays of
   * Data, Post and User2. A field added only here is fetched but not read by the mappers, and a
   * field added only to FIELDS is looked for in a reply that lacks it.
   */
  public static final String OPERATION_DEFINITION = "mutation CreatePostAndCut($post: PostInput, $cuts: [CutInput]) {\n" +
      "  createPostAndCut(post: $post, cuts: $cuts) {\n" +
      "    __typename\n" +
      "    id\n" +
      "    title\n" +
      "    user {\n" +
      "      __typename\n" +
      "      id\n" +
      "      nickname\n" +
      "      profileThumbnailUrl\n" +
      "      profileUrl\n" +
      "      follower\n" +
      "      following\n" +
      "      postCount\n" +
      "      messageId\n" +
      "      authProvider\n" +
      "      bio\n" +
      "      deleted\n" +
      "      birthYear\n" +
      "      sex\n" +
      "    }\n" +
      "    tags\n" +
      "    voteState\n" +
      "    voteScore\n" +
      "    commentCount\n" +
      "    viewCount\n" +
      "    thumbnailUrl\n" +
      "    uuid\n" +
      "    deleted\n" +
      "    postType\n" +
      "    eventId\n" +
      "    createdAt\n" +
      "    updatedAt\n" +
      "  }\n" +
      "}";

  /**
   * Holds the same string as OPERATION_DEFINITION, and it is what queryDocument hands to the
   * client.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One instance is shared by all mutations of this class, and name() returns the operation name
   * that follows the mutation keyword in OPERATION_DEFINITION.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "CreatePostAndCut";
    }
  };

  /**
   * Built once in the constructor and returned unchanged by variables(), so the inputs of a
   * mutation object are fixed after construction.
   */
  private final CreatePostAndCutMutation.Variables variables;

  /**
   * Either argument may be null, since no check is made here; a null reaches Variables and is sent
   * as a null value.
   */
  public CreatePostAndCutMutation(PostCreate post, List<PersonaPost> cuts) {
    this.variables = new CreatePostAndCutMutation.Variables(post, cuts);
  }

  @Override
  public String operationId() {
    // Returns a fixed string that is the same for every instance, whatever the variables hold.
    return "00c0681672345ec7dde467697dc27be8e0625d10313f16df3b4f2f2730ff5c37";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreatePostAndCutMutation.Data wrapData(CreatePostAndCutMutation.Data data) {
    return data;
  }

  @Override
  public CreatePostAndCutMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreatePostAndCutMutation.Data> responseFieldMapper() {
    return new CreatePostAndCutMutation.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  public static CreatePostAndCutMutation.Builder builder() {
    return new CreatePostAndCutMutation.Builder();
  }

  /**
   * Collects post and cuts in any order. Fields that are not set stay null and are passed to the
   * constructor as null.
   */
  public static final class Builder {
    private PostCreate post;

    private List<PersonaPost> cuts;

    Builder() {
    }

    public CreatePostAndCutMutation.Builder post(PostCreate post) {
      this.post = post;
      return this;
    }

    public CreatePostAndCutMutation.Builder cuts(List<PersonaPost> cuts) {
      this.cuts = cuts;
      return this;
    }

    /**
     * Makes a new mutation from the current values on each call, so one Builder can produce
     * several mutations, and later setter calls don't change mutations already built.
     */
    public CreatePostAndCutMutation build() {
      return new CreatePostAndCutMutation(post, cuts);
    }
  }

  /**
   * A carrier for GraphQL operation variables.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Maps variable names to values in insertion order, post then cuts, for valueMap. It is
     * transient, so Java serialization of this object skips it, and it is filled only in the
     * constructor.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

    private final PostCreate post;

    private final List<PersonaPost> cuts;

    /**
     * Both values are stored as passed in, without copying, and are also put into variableValues
     * under the names used in OPERATION_DEFINITION. A null input still gets its key, with a null
     * value.
     */
    Variables(PostCreate post, List<PersonaPost> cuts) {
      this.post = post;
      this.cuts = cuts;

      this.variableValues.put("post", post);
      this.variableValues.put("cuts", cuts);
    }

    public PostCreate post() {
      return post;
    }

    public List<PersonaPost> cuts() {
      return cuts;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the map, so callers can't add or remove variables, though the
      // values are the same objects held in the fields.
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes post and then cuts. A null post is written as a null object, and a null cuts list
      // is written as a null list rather than an empty one.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          writer.writeObject("post", post != null ? post.marshaller() : null);

          writer.writeList("cuts", cuts != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws java.io.IOException {

              // Writes each element through its own marshaller, in list order; an empty list
              // writes no items.
              for (final PersonaPost cut : cuts) {
                listItemWriter.writeObject(cut.marshaller());
              }
            }
          } : null);
        }
      };
    }
  }

  /**
   * Data class
   */
  public static class Data implements Operation.Data {
    /**
     * The single response field createPostAndCut takes two arguments. Each map with kind Variable
     * names an operation variable, so its value is looked up by name among the variables instead
     * of being written inline. The true flag marks the result as optional, which is why Data
     * accepts a null result.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        forObject("createPostAndCut", "createPostAndCut", new UnmodifiableMapBuilder<String, Object>(2)
          .put("post", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "post")
          .build())
          .put("cuts", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "cuts")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply carries no createPostAndCut object; marshaller, equals and hashCode each
     * handle that case.
     */
    final CreatePostAndCutMutation.Post createPostAndCut;

    /**
     * Lazy caches for toString and hashCode. They are volatile so that other threads see a
     * finished value. Because createPostAndCut is final, two threads racing on the first call
     * compute the same result.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(CreatePostAndCutMutation.Post createPostAndCut) {
      this.createPostAndCut = createPostAndCut;
    }

    public CreatePostAndCutMutation.Post createPostAndCut() {
      return this.createPostAndCut;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null instead of a marshaller when there is no result, so the writer receives a
          // null object for FIELDS[0].
          writer.writeObject(FIELDS[0], createPostAndCut != null ? createPostAndCut.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and cached; the text includes createPostAndCut's own toString,
      // which is cached the same way.
      if (this.$toString == null) {
        this.$toString = "Data{"
          + "createPostAndCut=" + createPostAndCut
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreatePostAndCutMutation.Data) {
        CreatePostAndCutMutation.Data that = (CreatePostAndCutMutation.Data) o;
        // Two Data objects are equal when both results are null, or when both are equal Post
        // values.
        return ((this.createPostAndCut == null) ? (that.createPostAndCut == null) : this.createPostAndCut.equals(that.createPostAndCut));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With createPostAndCut null, h goes from 1 to 1 * 1000003 = 1000003, then 1000003 ^ 0 =
      // 1000003. $hashCode is written before the flag, and since both are volatile, a thread that
      // sees the flag set also sees the hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createPostAndCut == null) ? 0 : createPostAndCut.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<CreatePostAndCutMutation.Data> {
      /**
       * Created once per DataMapper and reused on each map call.
       */
      final CreatePostAndCutMutation.Post.PostMapper postMapper = new CreatePostAndCutMutation.Post.PostMapper();

      @Override
      public CreatePostAndCutMutation.Data map(ResponseReader reader) {
        // The reader steps into the createPostAndCut object and calls read with a reader scoped to
        // it, so postMapper maps only the nested fields. The result may be null because FIELDS[0]
        // is optional.
        final CreatePostAndCutMutation.Post createPostAndCut = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CreatePostAndCutMutation.Post>() {
          @Override
          public CreatePostAndCutMutation.Post read(ResponseReader reader) {
            return postMapper.map(reader);
          }
        });
        return new CreatePostAndCutMutation.Data(createPostAndCut);
      }
    }
  }

  /**
   * createPostAndCut
   */
  public static class Post {
    /**
     * Positions in this array are fixed: marshaller writes by index and PostMapper reads by index,
     * so FIELDS[i] must stay the same value in both. The fourth argument tells whether null is
     * allowed. The false entries are the ones the constructor checks for null, except id, which is
     * a primitive int. createdAt and updatedAt come from forCustomType, which is what makes the
     * later casts to CustomTypeField hold.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
        forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
        forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
        forString("tags", "tags", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("voteState", "voteState", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("voteScore", "voteScore", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("commentCount", "commentCount", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("viewCount", "viewCount", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("uuid", "uuid", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("deleted", "deleted", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("postType", "postType", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("eventId", "eventId", null, true, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * A primitive, so it can't hold null; a missing id fails when the mapper unboxes it, before
     * the constructor runs.
     */
    final int id;

    final String title;

    /**
     * Non-null once constructed, which lets marshaller, equals and hashCode call user's methods
     * without a null check.
     */
    final CreatePostAndCutMutation.User2 user;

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
     * Held as a String, taken from readCustomType for the AWSDATETIME custom type; this class does
     * no date parsing.
     */
    final String createdAt;

    final String updatedAt;

    /**
     * Caches filled on the first toString or hashCode call; they are volatile for the same reason
     * as in Data.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects null for typename, title, user, createdAt and updatedAt, which are the reference
     * fields whose FIELDS entry forbids null. Every other reference argument is stored as given,
     * null included.
     */
    public Post(String typename, int id, String title, CreatePostAndCutMutation.User2 user,
        String tags, Integer voteState, Integer voteScore, Integer commentCount, Integer viewCount,
        String thumbnailUrl, String uuid, Integer deleted, Integer postType, Integer eventId,
        String createdAt, String updatedAt) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.id = id;
      this.title = checkNotNull(title, "title == null");
      this.user = checkNotNull(user, "user == null");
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
      this.createdAt = checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = checkNotNull(updatedAt, "updatedAt == null");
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

    public CreatePostAndCutMutation.User2 user() {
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in FIELDS order. user is written through its own marshaller without a null
          // check, which relies on the constructor having rejected a null user. Nullable values
          // are passed as they are, so a null is written as a null value.
          writer.writeString(FIELDS[0], typename);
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
          // These casts hold because FIELDS[14] and FIELDS[15] were created by forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        // Labelled CreatePostAndCut, after the response field rather than the class name, and user
        // is rendered through User2.toString.
        this.$toString = "CreatePostAndCut{"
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
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreatePostAndCutMutation.Post) {
        CreatePostAndCutMutation.Post that = (CreatePostAndCutMutation.Post) o;
        // Required fields are compared with equals directly because the constructor keeps them
        // non-null. Each optional field counts as equal when both sides are null, or when both are
        // equal.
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
      if (!$hashCodeMemoized) {
        // Folds each field in FIELDS order: multiply by 1000003, then XOR the field's hash, using
        // 0 for a null optional field. For example, with typename hash t, h is (1 * 1000003) ^ t
        // before the id step, and id is XORed in as its own value. Overflow wraps around in int
        // arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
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

    public static final class PostMapper implements ResponseFieldMapper<CreatePostAndCutMutation.Post> {
      /**
       * One UserMapper per PostMapper, reused for each Post it maps.
       */
      final CreatePostAndCutMutation.User2.UserMapper userMapper = new CreatePostAndCutMutation.User2.UserMapper();

      @Override
      public CreatePostAndCutMutation.Post map(ResponseReader reader) {
        // Reads in FIELDS order and passes the values to the constructor, which throws if a
        // required field came back null.
        final String typename = reader.readString(FIELDS[0]);
        // readInt yields an Integer, and assigning it to int unboxes it, so a null id throws a
        // NullPointerException here.
        final int id = reader.readInt(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        final CreatePostAndCutMutation.User2 user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<CreatePostAndCutMutation.User2>() {
          @Override
          public CreatePostAndCutMutation.User2 read(ResponseReader reader) {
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
        // The casts match the forCustomType entries, and readCustomType's result is taken as a
        // String here.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
        return new CreatePostAndCutMutation.Post(typename, id, title, user, tags, voteState, voteScore, commentCount, viewCount, thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
      }
    }
  }

  /**
   * user
   */
  public static class User2 {
    /**
     * Only __typename and id are declared non-null. The marshaller and UserMapper index this
     * array, so entries keep their positions. birthYear is read as a string and sex as an int,
     * matching the constructor's parameter types.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
        forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("profileThumbnailUrl", "profileThumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("profileUrl", "profileUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
        forBoolean("follower", "follower", null, true, Collections.<ResponseField.Condition>emptyList()),
        forBoolean("following", "following", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("postCount", "postCount", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("messageId", "messageId", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("authProvider", "authProvider", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("bio", "bio", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("deleted", "deleted", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("birthYear", "birthYear", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("sex", "sex", null, true, Collections.<ResponseField.Condition>emptyList())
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public User2(String typename, int id, String nickname, String profileThumbnailUrl,
        String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId,
        String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
      // Only typename is checked for null; id is a primitive, and every other field accepts null.
      this.typename = checkNotNull(typename, "__typename == null");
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
          // Writes each field by its FIELDS index, and null optional values are written as null.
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
      if (this.$toString == null) {
        // Labelled User, after the response field name, not User2.
        this.$toString = "User{"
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
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreatePostAndCutMutation.User2) {
        CreatePostAndCutMutation.User2 that = (CreatePostAndCutMutation.User2) o;
        // typename is compared directly since the constructor keeps it non-null; the remaining
        // reference fields use the null-safe form.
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
        // The same fold as Post.hashCode, over the fourteen fields in FIELDS order. For a user
        // whose optional fields are all null, each of the last twelve steps multiplies by 1000003
        // and XORs 0.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class UserMapper implements ResponseFieldMapper<CreatePostAndCutMutation.User2> {
      @Override
      public CreatePostAndCutMutation.User2 map(ResponseReader reader) {
        // Reads in FIELDS order. Mapping fails only on a null typename, through checkNotNull, or a
        // null id, through unboxing.
        final String typename = reader.readString(FIELDS[0]);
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
        return new CreatePostAndCutMutation.User2(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }
}
