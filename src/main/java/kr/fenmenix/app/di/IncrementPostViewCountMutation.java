/*
 * Defines a GraphQL mutation for the Apollo Java runtime that sends one optional integer post id
 * and turns the reply into typed objects for the post and its author. A caller creates it with the
 * constructor or the builder. The variables object keeps postId both as a field and as a one-entry
 * map, and marshals it under the key "postId". The reply is parsed top-down:
 * IncrementPostViewCountDataMapper reads the root field and hands a nested reader to
 * IncrementedPostMapper, which hands the user object to PostUserMapper. Each value class reads and
 * writes its fields by index into its own FIELDS array, and caches its hashCode and toString on
 * first use.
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

import kr.fenmenix.app.comment.scalar.CustomType;

/**
 * Uses IncrementPostViewCountData as both the raw and the wrapped data type, which is why wrapData
 * can return its argument unchanged. The variables type carries the single postId input.
 */
public final class IncrementPostViewCountMutation implements Mutation<IncrementPostViewCountMutation.IncrementPostViewCountData, IncrementPostViewCountMutation.IncrementPostViewCountData, IncrementPostViewCountMutation.IncrementPostViewCountVariables> {
  public static final String OPERATION_DEFINITION = "mutation IncrementPostViewCount($postId: Int) {\n"
      + "  incrementPostViewCount(postId: $postId) {\n"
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

  /**
   * This is the text returned by queryDocument(). $postId is declared as Int without '!', so the
   * document allows it to be null. Every field selected here has an entry, in the same order, in
   * the FIELDS array of IncrementedPost or PostUser. A field added to this text without a matching
   * FIELDS entry and mapper line never reaches the Java objects.
   */
  public static final String QUERY_DOCUMENT = "mutation IncrementPostViewCount($postId: Int) {\n"
      + "  incrementPostViewCount(postId: $postId) {\n"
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

  /**
   * One shared instance, returned by name(). It reports the same name that follows the 'mutation'
   * keyword in the document.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "IncrementPostViewCount";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same object on
   * every call.
   */
  private final IncrementPostViewCountVariables variables;

  /**
   * postId is stored without any check, so a null id reaches both the variables map and the input
   * writer as null.
   */
  public IncrementPostViewCountMutation(Integer postId) {
    variables = new IncrementPostViewCountVariables(postId);
  }

  /**
   * The builder starts with postId unset (null), so build() without a postId(...) call gives a
   * mutation whose variable is null.
   */
  public static IncrementPostViewCountBuilder builder() {
    return new IncrementPostViewCountBuilder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returns a fixed identifier string that nothing here derives from the document, so editing
   * QUERY_DOCUMENT does not change it.
   */
  @Override
  public String operationId() {
    return "4bff2ce5c819f4a46c1f89cc6a6553c5349ec7fb959762a4f6d8180cf09651e8";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns a new root mapper on each call. That mapper owns one IncrementedPostMapper, which owns
   * one PostUserMapper, so parsing always goes root, then post, then user.
   */
  @Override
  public ResponseFieldMapper<IncrementPostViewCountData> responseFieldMapper() {
    return new IncrementPostViewCountData.IncrementPostViewCountDataMapper();
  }

  @Override
  public IncrementPostViewCountVariables variables() {
    return variables;
  }

  /**
   * No conversion is needed, because the Mutation type parameters declare the data and wrapped
   * types to be the same class.
   */
  @Override
  public IncrementPostViewCountData wrapData(IncrementPostViewCountData data) {
    return data;
  }

  /**
   * Holds the postId input in two places: as a field, for the typed accessor and the marshaller,
   * and in valueMap, for the generic map view. Both are set in the constructor and never change
   * after that.
   */
  public static final class IncrementPostViewCountVariables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Integer postId;

    /**
     * Package-private, so outside code gets variables only through a mutation instance. put stores
     * the key even when postId is null, so valueMap always has exactly one entry, "postId".
     */
    IncrementPostViewCountVariables(Integer postId) {
      this.postId = postId;
      this.valueMap.put("postId", postId);
    }

    public Integer postId() {
      return postId;
    }

    /**
     * Wraps the internal map in a read-only view, so callers cannot add or remove keys. The map
     * never changes after construction, so the view shows the same single entry on every call.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Creates a new marshaller on each call, and it writes only the one input. The key "postId"
     * must match the $postId variable name in the document. The boxed Integer is passed straight
     * to writeInt, so a null id goes to the writer as null.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          writer.writeInt("postId", postId);
        }
      };
    }
  }

  /**
   * Root of the parsed reply: the single field incrementPostViewCount, which holds the returned
   * post or null.
   */
  public static class IncrementPostViewCountData implements Operation.Data {
    /**
     * This one descriptor is for the root field. Its argument map binds argument postId to the
     * variable reference {kind: Variable, variableName: postId}, so the value comes from the
     * operation variables, not from a literal. The true flag marks the field optional, which is
     * why the constructor and marshaller accept a null post.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("incrementPostViewCount", "incrementPostViewCount", new UnmodifiableMapBuilder<String, Object>(1)
        .put("postId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "postId")
          .build())
        .build(), true, Collections.emptyList())
    };

    final IncrementedPost incrementPostViewCount;

    public IncrementPostViewCountData(IncrementedPost incrementPostViewCount) {
      this.incrementPostViewCount = incrementPostViewCount;
    }

    public IncrementedPost incrementPostViewCount() {
      return this.incrementPostViewCount;
    }

    /**
     * Writes the root field back through the writer. A null post is written as a null object
     * rather than left out. A present post delegates to its own marshaller, which goes on into the
     * user.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], incrementPostViewCount != null ? incrementPostViewCount.marshaller() : null);
        }
      };
    }

    /**
     * Two roots are equal when both posts are null, or when the posts are equal by
     * IncrementedPost.equals, which compares all sixteen post fields.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof IncrementPostViewCountData) {
        IncrementPostViewCountData that = (IncrementPostViewCountData) o;
        return (this.incrementPostViewCount == null) ? (that.incrementPostViewCount == null) : this.incrementPostViewCount.equals(that.incrementPostViewCount);
      }
      return false;
    }

    /**
     * Holds the cached hash, which is valid only once hashCodeComputed is true. hashCode is
     * written before the flag, and both are volatile, so a thread that sees the flag set also sees
     * the value. The object never changes, so two threads computing at once get the same result.
     */
    private volatile int hashCode;

    private volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Starts at 1 and multiplies by 1000003, then XORs in the post's hash. With a null post
        // the result is 1 * 1000003 ^ 0 = 1000003. With a post whose hash is 5 it is 1000003 ^ 5 =
        // 1000006.
        int h = 1;
        h *= 1000003;
        h ^= (incrementPostViewCount == null) ? 0 : incrementPostViewCount.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private volatile String toString;

    @Override
    public String toString() {
      // Built on the first call and reused after that. With no post it reads
      // "Data{incrementPostViewCount=null}". Every field is final, so the cached text stays
      // accurate.
      if (toString == null) {
        toString = "Data{"
          + "incrementPostViewCount=" + incrementPostViewCount
          + "}";
      }
      return toString;
    }

    public static final class IncrementPostViewCountDataMapper implements ResponseFieldMapper<IncrementPostViewCountData> {
      /**
       * A single post mapper, created with this mapper and reused for every map call.
       */
      final IncrementedPost.IncrementedPostMapper incrementedPostMapper = new IncrementedPost.IncrementedPostMapper();

      @Override
      public IncrementPostViewCountData map(ResponseReader reader) {
        // readObject gives the ObjectReader a nested reader over the incrementPostViewCount
        // object, and the post mapper builds the post from that reader.
        final IncrementedPost incrementPostViewCount = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<IncrementedPost>() {
          @Override
          public IncrementedPost read(ResponseReader reader) {
            return incrementedPostMapper.map(reader);
          }
        });
        return new IncrementPostViewCountData(incrementPostViewCount);
      }
    }
  }

  /**
   * Read-only view of the returned post. Six values are required: __typename, id, title, user,
   * createdAt and updatedAt. These are the descriptors flagged false in FIELDS, and the ones the
   * constructor checks or stores as a primitive. The other ten may be null.
   */
  public static class IncrementedPost {
    /**
     * The mapper reads FIELDS[i] in sequence and the marshaller writes them in the same sequence.
     * Inserting an entry shifts every later index, so FIELDS, the mapper and the marshaller must
     * change together. createdAt and updatedAt use the AWSDATETIME custom type, so they are read
     * and written through the custom-type calls, not as plain strings.
     */
    static final ResponseField[] FIELDS = {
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

    final String __typename;

    /**
     * A primitive, so a post always has an id and there is no null form.
     */
    final int id;

    final String title;

    /**
     * The required author. The constructor rejects null, which lets equals, hashCode and the
     * marshaller use it without a null check.
     */
    final PostUser user;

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
     * Kept as the String that comes back from the custom-type read. It is not parsed into a date
     * type here.
     */
    final String createdAt;

    final String updatedAt;

    public IncrementedPost(String __typename, int id, String title, PostUser user,
        String tags, Integer voteState, Integer voteScore,
        Integer commentCount, Integer viewCount,
        String thumbnailUrl, String uuid, Integer deleted,
        Integer postType, Integer eventId, String createdAt,
        String updatedAt) {
      // Required values fail early. checkNotNull throws with the message shown when the value is
      // null, so a reply missing title, user or a timestamp fails here, not later in equals or
      // hashCode.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.title = Utils.checkNotNull(title, "title == null");
      this.user = Utils.checkNotNull(user, "user == null");
      // From here on the nullable values are stored as given, with no defaults filled in.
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

    public PostUser user() {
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
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], title);
          // The constructor guarantees user is non-null, so its marshaller is called directly. The
          // nullable Integer and String fields are passed as they are, and the writer records
          // their nulls.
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
          // FIELDS[14] and FIELDS[15] were built with forCustomType, so these casts to
          // CustomTypeField match, and the writer gets the AWSDATETIME type from them.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], updatedAt);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof IncrementedPost) {
        IncrementedPost that = (IncrementedPost) o;
        // Required fields cannot be null, so they are compared with equals directly. Each nullable
        // field uses the null-or-equals pattern, so two posts that both lack a thumbnailUrl still
        // compare equal on that field.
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

    /**
     * Cached like the root's hash: valid only after hashCodeComputed is set, and never stale,
     * because every field is final.
     */
    private volatile int hashCode;

    private volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Uses the same scheme as the root hash, one round per field in FIELDS order: multiply by
        // 1000003, then XOR in the next field's hash, using 0 for a null. id is XORed in as its
        // raw int. Overflow wraps under int arithmetic, so the value may be negative.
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
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        // Labelled "IncrementPostViewCount" rather than with the class name. The user is printed
        // with PostUser.toString, so its "User{...}" text appears nested inside this one.
        toString = "IncrementPostViewCount{"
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
      return toString;
    }

    public static final class IncrementedPostMapper implements ResponseFieldMapper<IncrementedPost> {
      /**
       * A single user mapper, created with this mapper and reused for every post it maps.
       */
      final PostUser.PostUserMapper userMapper = new PostUser.PostUserMapper();

      @Override
      public IncrementedPost map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The value is stored in a primitive int, so a null id coming back from the reader would
        // throw here, before the constructor runs.
        final int id = reader.readInt(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        // The user object is read through a nested reader handed to PostUserMapper. If this read
        // gives null, the constructor's check rejects it afterwards.
        final PostUser user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<PostUser>() {
          @Override
          public PostUser read(ResponseReader reader) {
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
        // readCustomType returns Object. The cast expects the AWSDATETIME value to come back as a
        // String, and any other type raises ClassCastException on this line.
        final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
        final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
        // The argument order must match the constructor's parameters. Several neighbours share a
        // type, such as the run of Integer counts, so swapping two of them still compiles but
        // mixes up their values.
        return new IncrementedPost(__typename, id, title, user, tags, voteState, voteScore, commentCount, viewCount, thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
      }
    }
  }

  /**
   * Read-only view of the post's author. Only __typename and id are required. Every other field
   * may be null, including the follower and following Booleans, which therefore have three states.
   */
  public static class PostUser {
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

    final int id;

    final String nickname;

    final String profileThumbnailUrl;

    final String profileUrl;

    /**
     * A boxed Boolean, so null is distinct from false.
     */
    final Boolean follower;

    final Boolean following;

    final Integer postCount;

    final String messageId;

    final String authProvider;

    final String bio;

    final Integer deleted;

    /**
     * Declared with forString and read with readString, so it stays text, not a number.
     */
    final String birthYear;

    final Integer sex;

    public PostUser(String __typename, int id, String nickname,
        String profileThumbnailUrl, String profileUrl,
        Boolean follower, Boolean following, Integer postCount,
        String messageId, String authProvider, String bio,
        Integer deleted, String birthYear, Integer sex) {
      // Only __typename is checked here. Unlike in IncrementedPost, every other reference is
      // accepted as null.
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
          // Writes in the same index order as FIELDS. writeBoolean and writeInt get the boxed
          // values, so nulls reach the writer unchanged.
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
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PostUser) {
        PostUser that = (PostUser) o;
        // __typename is guaranteed non-null and is compared directly. The twelve nullable fields
        // use the null-or-equals pattern, and id is compared as a primitive.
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

    private volatile int hashCode;

    private volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Fourteen rounds of multiply-by-1000003 and XOR, one per field in FIELDS order, using 0
        // for each null field.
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
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        // Labelled "User". Each null field prints as "null", so a user with only the required
        // values still lists all fourteen names.
        toString = "User{"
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
      return toString;
    }

    public static final class PostUserMapper implements ResponseFieldMapper<PostUser> {
      @Override
      public PostUser map(ResponseReader reader) {
        // Reads every user field in FIELDS order and builds the user in one step. There are no
        // nested objects, so no sub-mapper is needed.
        final String __typename = reader.readString(FIELDS[0]);
        // As in the post mapper, the id is stored in a primitive int, so a null id would throw
        // here.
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
        return new PostUser(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }

  /**
   * A mutable helper whose only setting is postId, which stays null until set. Its constructor is
   * package-private, so instances come only from IncrementPostViewCountMutation.builder().
   */
  public static final class IncrementPostViewCountBuilder {
    private Integer postId;

    IncrementPostViewCountBuilder() {
    }

    /**
     * Returns this so calls can chain. Calling it twice keeps the last value, and passing null
     * clears it.
     */
    public IncrementPostViewCountBuilder postId(Integer postId) {
      this.postId = postId;
      return this;
    }

    /**
     * Each call makes a new mutation from the current postId, so one builder can produce several
     * mutations. A later postId call does not affect mutations already built.
     */
    public IncrementPostViewCountMutation build() {
      return new IncrementPostViewCountMutation(postId);
    }
  }
}
