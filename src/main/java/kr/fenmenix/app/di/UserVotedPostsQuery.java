/*
 * Defines the GetPostsByUserVoted GraphQL query and the immutable value types its response is
 * mapped into. A caller builds the query through Builder or the constructor, and the resulting
 * Variables supplies userId, nextToken and limit in two forms: as a map and through an
 * InputFieldMarshaller. For a response, responseFieldMapper hands out a DataMapper, which
 * delegates to PostsPageMapper. That mapper maps each list element with RowMapper, which maps the
 * nested user with UserMapper, so each level reads its own FIELDS array by index. Each value type
 * can write itself back out with a marshaller that walks the same FIELDS order. Each also caches
 * its toString and hashCode after first use.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kr.fenmenix.app.comment.scalar.CustomType;

/**
 * Uses Data as both the raw and the wrapped result type, which is why wrapData can hand its
 * argument straight back; Variables carries the three input values for one request.
 */
public final class UserVotedPostsQuery implements Query<UserVotedPostsQuery.Data, UserVotedPostsQuery.Data, UserVotedPostsQuery.Variables> {
  /**
   * Full GraphQL text of the operation: userId is declared Int! and so is required, while
   * nextToken and limit are nullable. Every selected object also asks for __typename, which the
   * mappers read into non-null fields.
   */
  public static final String OPERATION_DEFINITION = "query GetPostsByUserVoted($userId: Int!, $nextToken: String, $limit: Int) {\n"
      + "  getPostsByUserVoted(userId: $userId, nextToken: $nextToken, limit: $limit) {\n"
      + "    __typename\n"
      + "    rows {\n"
      + "      __typename\n"
      + "      id\n"
      + "      title\n"
      + "      user {\n"
      + "        __typename\n"
      + "        id\n"
      + "        nickname\n"
      + "        profileThumbnailUrl\n"
      + "        profileUrl\n"
      + "        follower\n"
      + "        following\n"
      + "        postCount\n"
      + "        messageId\n"
      + "        authProvider\n"
      + "        bio\n"
      + "        deleted\n"
      + "        birthYear\n"
      + "        sex\n"
      + "      }\n"
      + "      tags\n"
      + "      voteState\n"
      + "      voteScore\n"
      + "      commentCount\n"
      + "      viewCount\n"
      + "      thumbnailUrl\n"
      + "      uuid\n"
      + "      deleted\n"
      + "      postType\n"
      + "      eventId\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "    }\n"
      + "    nextToken\n"
      + "  }\n"
      + "}";
  /**
   * Holds the same text as OPERATION_DEFINITION and is the one queryDocument returns. Adding or
   * removing a selected field means editing both strings and the matching FIELDS array,
   * marshaller, mapper, constructor, equals and hashCode in the same order.
   */
  public static final String QUERY_DOCUMENT = "query GetPostsByUserVoted($userId: Int!, $nextToken: String, $limit: Int) {\n"
      + "  getPostsByUserVoted(userId: $userId, nextToken: $nextToken, limit: $limit) {\n"
      + "    __typename\n"
      + "    rows {\n"
      + "      __typename\n"
      + "      id\n"
      + "      title\n"
      + "      user {\n"
      + "        __typename\n"
      + "        id\n"
      + "        nickname\n"
      + "        profileThumbnailUrl\n"
      + "        profileUrl\n"
      + "        follower\n"
      + "        following\n"
      + "        postCount\n"
      + "        messageId\n"
      + "        authProvider\n"
      + "        bio\n"
      + "        deleted\n"
      + "        birthYear\n"
      + "        sex\n"
      + "      }\n"
      + "      tags\n"
      + "      voteState\n"
      + "      voteScore\n"
      + "      commentCount\n"
      + "      viewCount\n"
      + "      thumbnailUrl\n"
      + "      uuid\n"
      + "      deleted\n"
      + "      postType\n"
      + "      eventId\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "    }\n"
      + "    nextToken\n"
      + "  }\n"
      + "}";
  /**
   * Fixed name object returned by name(); its string matches the operation name written in the
   * query text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetPostsByUserVoted";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same instance.
   */
  private final UserVotedPostsQuery.Variables variables;

  /**
   * userId is a primitive, so a value is always sent; nextToken and limit may be null and are
   * stored as given.
   */
  public UserVotedPostsQuery(int userId, String nextToken, Integer limit) {
    variables = new UserVotedPostsQuery.Variables(userId, nextToken, limit);
  }

  /**
   * Entry point for step-by-step construction, since Builder's constructor is package-private.
   */
  public static UserVotedPostsQuery.Builder builder() {
    return new UserVotedPostsQuery.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returns a constant identifier string; nothing in this class derives it from QUERY_DOCUMENT or
   * checks it against that text.
   */
  @Override
  public String operationId() {
    return "f7a40399d05a79945d5ecea8c0900a7c01076c2568012e5943c87c3206886dcb";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity, because the wrapped and raw data types are both Data.
   */
  @Override
  public UserVotedPostsQuery.Data wrapData(UserVotedPostsQuery.Data data) {
    return data;
  }

  /**
   * A fresh DataMapper is created on each call, and it builds its own chain of page, row and user
   * mappers.
   */
  @Override
  public ResponseFieldMapper<UserVotedPostsQuery.Data> responseFieldMapper() {
    return new UserVotedPostsQuery.Data.DataMapper();
  }

  @Override
  public UserVotedPostsQuery.Variables variables() {
    return variables;
  }

  /**
   * Mutable collector for the three query variables; any setter left uncalled keeps its default
   * (userId 0, nextToken and limit null).
   */
  public static final class Builder {
    private int userId;

    private String nextToken;

    private Integer limit;

    Builder() {
    }

    public Builder userId(int userId) {
      this.userId = userId;
      return this;
    }

    public Builder nextToken(String nextToken) {
      this.nextToken = nextToken;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    /**
     * Performs no validation: if userId(...) was never called, the query is built with userId 0.
     */
    public UserVotedPostsQuery build() {
      return new UserVotedPostsQuery(userId, nextToken, limit);
    }
  }

  /**
   * Immutable holder for the input values, exposed both as typed getters and as the name-to-value
   * map and marshaller the runtime uses to send them.
   */
  public static final class Variables extends Operation.Variables {
    private final int userId;

    private final String nextToken;

    private final Integer limit;

    /**
     * LinkedHashMap keeps insertion order, so the map iterates as userId, nextToken, limit, the
     * same order the marshaller writes.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int userId, String nextToken, Integer limit) {
      this.userId = userId;
      this.nextToken = nextToken;
      this.limit = limit;
      // Null nextToken or limit values are still put as entries, so the map always has exactly
      // these three keys.
      this.valueMap.put("userId", userId);
      this.valueMap.put("nextToken", nextToken);
      this.valueMap.put("limit", limit);
    }

    public int userId() {
      return userId;
    }

    public String nextToken() {
      return nextToken;
    }

    public Integer limit() {
      return limit;
    }

    /**
     * Callers get a read-only view; attempts to put or remove through it throw
     * UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same three values as valueMap, under the same names; a null nextToken or limit
      // is handed to the writer as null.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          writer.writeInt("userId", userId);
          writer.writeString("nextToken", nextToken);
          writer.writeInt("limit", limit);
        }
      };
    }
  }

  /**
   * Root of a response, holding the single top-level field; mapped by DataMapper and written back
   * by its marshaller.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the one root field: each of its three arguments is a map with kind "Variable" and
     * the variable's name, so the argument values come from Variables at request time. The true
     * flag marks the field optional, so it may be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("getPostsByUserVoted", "getPostsByUserVoted", new UnmodifiableMapBuilder<String, Object>(3)
          .put("nextToken", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "nextToken")
          .build())
          .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "limit")
          .build())
          .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "userId")
         .build())
       .build(), true, Collections.emptyList())
    };

    /**
     * May be null, because the root field is declared optional.
     */
    final PostsPage getPostsByUserVoted;

    /**
     * Lazy toString result; null means not yet built.
     */
    private volatile String stringCache;

    /**
     * hashCache is only meaningful once hashComputed is true, since 0 is also a possible hash
     * value.
     */
    private volatile int hashCache;

    private volatile boolean hashComputed;

    public Data(PostsPage getPostsByUserVoted) {
      this.getPostsByUserVoted = getPostsByUserVoted;
    }

    public PostsPage getPostsByUserVoted() {
      return this.getPostsByUserVoted;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes a null marshaller when the page is absent, so a missing root field is written
          // as null rather than skipped.
          writer.writeObject(FIELDS[0], getPostsByUserVoted != null ? getPostsByUserVoted.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first use and reused afterwards; the field is final, so later calls return the
      // same text that was built first, including the page's toString at that time.
      if (stringCache == null) {
        stringCache = "Data{"
          + "getPostsByUserVoted=" + getPostsByUserVoted
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserVotedPostsQuery.Data) {
        UserVotedPostsQuery.Data that = (UserVotedPostsQuery.Data) o;
        // Null-aware comparison: two Data with no page are equal, and a null page never equals a
        // non-null one.
        return (this.getPostsByUserVoted == null) ? (that.getPostsByUserVoted == null) : this.getPostsByUserVoted.equals(that.getPostsByUserVoted);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes in one value: h goes 1 then 1 * 1000003 = 1000003, then is XORed with the page hash.
      // A null page therefore hashes to 1000003, and equal Data give equal hashes because equals
      // compares the same field.
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (getPostsByUserVoted == null) ? 0 : getPostsByUserVoted.hashCode();
        hashCache = h;
        hashComputed = true;
      }
      return hashCache;
    }

    /**
     * Holds one PostsPageMapper and reuses it for every response it maps.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final PostsPage.PostsPageMapper postsPageFieldMapper = new PostsPage.PostsPageMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the root object through FIELDS[0] and lets the nested reader build the page with
        // the shared PostsPageMapper.
        final PostsPage getPostsByUserVoted = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<PostsPage>() {
          @Override
          public PostsPage read(ResponseReader reader) {
            return postsPageFieldMapper.map(reader);
          }
        });
        return new Data(getPostsByUserVoted);
      }
    }
  }

  /**
   * One page of results: the object's __typename, an optional list of Row entries and an optional
   * nextToken string, mirroring the query's selection.
   */
  public static class PostsPage {
    /**
     * Index order here is what the marshaller and PostsPageMapper rely on: 0 __typename
     * (required), 1 rows (optional list), 2 nextToken (optional).
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("rows", "rows", null, true, Collections.emptyList()),
      ResponseField.forString("nextToken", "nextToken", null, true, Collections.emptyList())
    };

    final String __typename;

    final List<Row> rows;

    final String nextToken;

    private volatile String stringCache;

    private volatile int hashCache;

    private volatile boolean hashComputed;

    public PostsPage(String __typename, List<Row> rows, String nextToken) {
      // Rejects a null __typename, which lets equals and hashCode call methods on it without a
      // null check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // rows and nextToken are stored as passed and may be null; the list reference is kept rather
      // than copied.
      this.rows = rows;
      this.nextToken = nextToken;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Row> rows() {
      return this.rows;
    }

    public String nextToken() {
      return this.nextToken;
    }

    /**
     * Writes the fields in FIELDS order; nested rows are written through each Row's own
     * marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeList(FIELDS[1], rows, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // Each list element is cast to Row and asked for its marshaller, so elements must be
              // non-null Row instances.
              listItemWriter.writeObject(((Row) value).marshaller());
            }
          });
          writer.writeString(FIELDS[2], nextToken);
        }
      };
    }

    @Override
    public String toString() {
      // Cached like Data.toString. The embedded rows text is whatever the list printed on the
      // first call.
      if (stringCache == null) {
        stringCache = "GetPostsByUserVoted{"
          + "__typename=" + __typename + ", "
          + "rows=" + rows + ", "
          + "nextToken=" + nextToken
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PostsPage) {
        PostsPage that = (PostsPage) o;
        // __typename is compared directly because the constructor guarantees it is non-null; rows
        // and nextToken use null-aware checks.
        return this.__typename.equals(that.__typename)
         && (this.rows == null ? that.rows == null : this.rows.equals(that.rows))
         && (this.nextToken == null ? that.nextToken == null : this.nextToken.equals(that.nextToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of multiply by 1000003 then XOR. For example, with rows and nextToken null
      // the result is ((1000003 ^ t) * 1000003) * 1000003, where t is the __typename hash, and the
      // null fields each XOR in 0.
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (rows == null) ? 0 : rows.hashCode();
        h *= 1000003;
        h ^= (nextToken == null) ? 0 : nextToken.hashCode();
        hashCache = h;
        hashComputed = true;
      }
      return hashCache;
    }

    /**
     * Holds one RowMapper shared by every element of every page it maps.
     */
    public static final class PostsPageMapper implements ResponseFieldMapper<PostsPage> {
      final Row.RowMapper rowFieldMapper = new Row.RowMapper();

      @Override
      public PostsPage map(ResponseReader reader) {
        // Reads the fields by FIELDS index in the same order the constructor takes them.
        final String __typename = reader.readString(FIELDS[0]);
        // Each list item is read as an object and mapped by the shared RowMapper, giving one Row
        // per response element.
        final List<Row> rows = reader.readList(FIELDS[1], new ResponseReader.ListReader<Row>() {
          @Override
          public Row read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Row>() {
              @Override
              public Row read(ResponseReader reader) {
                return rowFieldMapper.map(reader);
              }
            });
          }
        });
        final String nextToken = reader.readString(FIELDS[2]);
        // The constructor throws if the response lacked __typename.
        return new PostsPage(__typename, rows, nextToken);
      }
    }
  }

  /**
   * One entry in the page's rows: required __typename, id, title, user, createdAt and updatedAt,
   * plus optional counts, tags, thumbnail and other values.
   */
  public static class Row {
    /**
     * Sixteen descriptors indexed 0 to 15, used by index in the marshaller and RowMapper. Entries
     * whose flag is false (__typename, id, title, user, createdAt, updatedAt) must be present, and
     * createdAt and updatedAt are typed with CustomType.AWSDATETIME.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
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
     * Primitive, so it can never be null; RowMapper unboxes the read value into it.
     */
    final int id;

    final String title;

    /**
     * Always non-null once constructed; marshaller, equals and hashCode call it without a null
     * check.
     */
    final User user;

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
     * The custom-typed value is kept as a String exactly as the reader returned it.
     */
    final String createdAt;

    final String updatedAt;

    private volatile String stringCache;

    private volatile int hashCache;

    private volatile boolean hashComputed;

    public Row(String __typename, int id, String title, User user, String tags, Integer voteState,
        Integer voteScore, Integer commentCount, Integer viewCount, String thumbnailUrl, String uuid,
        Integer deleted, Integer postType, Integer eventId, String createdAt, String updatedAt) {
      // Null checks run in parameter order, so the first missing required value (__typename,
      // title, user, createdAt or updatedAt) is the one reported.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.title = Utils.checkNotNull(title, "title == null");
      this.user = Utils.checkNotNull(user, "user == null");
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

    public User user() {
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
     * Writes all sixteen values in FIELDS order; optional Integer and String values are passed
     * through even when null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], title);
          // No null check is needed because the constructor rejects a null user.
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
          // The cast is needed because the array is typed as ResponseField, while writeCustom
          // takes the CustomTypeField that forCustomType produced.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and reused; it embeds user's own cached toString.
      if (stringCache == null) {
        stringCache = "Row{"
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
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Row) {
        Row that = (Row) o;
        // Required fields are compared directly since the constructor guarantees them non-null, id
        // by value; every optional field uses a null-aware check so two nulls are equal.
        return this.__typename.equals(that.__typename)
         && this.id == that.id
         && this.title.equals(that.title)
         && this.user.equals(that.user)
         && (this.tags == null ? that.tags == null : this.tags.equals(that.tags))
         && (this.voteState == null ? that.voteState == null : this.voteState.equals(that.voteState))
         && (this.voteScore == null ? that.voteScore == null : this.voteScore.equals(that.voteScore))
         && (this.commentCount == null ? that.commentCount == null : this.commentCount.equals(that.commentCount))
         && (this.viewCount == null ? that.viewCount == null : this.viewCount.equals(that.viewCount))
         && (this.thumbnailUrl == null ? that.thumbnailUrl == null : this.thumbnailUrl.equals(that.thumbnailUrl))
         && (this.uuid == null ? that.uuid == null : this.uuid.equals(that.uuid))
         && (this.deleted == null ? that.deleted == null : this.deleted.equals(that.deleted))
         && (this.postType == null ? that.postType == null : this.postType.equals(that.postType))
         && (this.eventId == null ? that.eventId == null : this.eventId.equals(that.eventId))
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Sixteen rounds of multiply by 1000003 then XOR, in field order; a null optional field
      // contributes 0 to its round. The int multiplication wraps on overflow, which is expected
      // and harmless for hashing.
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // The primitive id is XORed in as its own value, so id 5 flips the low bits by 5.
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
        hashCache = h;
        hashComputed = true;
      }
      return hashCache;
    }

    /**
     * Holds one UserMapper reused for every row's nested user.
     */
    public static final class RowMapper implements ResponseFieldMapper<Row> {
      final User.UserMapper userFieldMapper = new User.UserMapper();

      @Override
      public Row map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readInt yields an Integer that is unboxed into int here, so a null id from the response
        // throws a NullPointerException at this point.
        final int id = reader.readInt(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        // The nested user object is mapped by the shared UserMapper; a missing user makes the Row
        // constructor throw.
        final User user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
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
        // The value read for the custom-typed field is assigned to String; the same cast as in the
        // marshaller is needed to pick the CustomTypeField overload.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
        // Arguments follow the constructor's parameter order, which differs from nothing in
        // FIELDS; keep both in step when fields change.
        return new Row(__typename, id, title, user, tags, voteState, voteScore, commentCount,
            viewCount, thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
      }
    }
  }

  /**
   * Nested author object of a row: only __typename and id are required, and every other value is
   * optional.
   */
  public static class User {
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

    /**
     * Primitive id, filled by unboxing in UserMapper.
     */
    final int id;

    final String nickname;

    final String profileThumbnailUrl;

    final String profileUrl;

    /**
     * Boxed Booleans so that absent follower and following values stay null rather than becoming
     * false.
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

    private volatile int hashCache;

    private volatile boolean hashComputed;

    public User(String __typename, int id, String nickname, String profileThumbnailUrl,
        String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId,
        String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
      // Only __typename is checked; every other reference parameter may be null.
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
     * Writes the fourteen values in FIELDS order, passing nulls through for optional ones.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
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
      if (stringCache == null) {
        // Built once on first call and returned unchanged afterwards.
        stringCache = "User{"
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
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        // __typename and id are compared directly; all other fields are optional and compared
        // null-aware.
        return this.__typename.equals(that.__typename)
         && this.id == that.id
         && (this.nickname == null ? that.nickname == null : this.nickname.equals(that.nickname))
         && (this.profileThumbnailUrl == null ? that.profileThumbnailUrl == null : this.profileThumbnailUrl.equals(that.profileThumbnailUrl))
         && (this.profileUrl == null ? that.profileUrl == null : this.profileUrl.equals(that.profileUrl))
         && (this.follower == null ? that.follower == null : this.follower.equals(that.follower))
         && (this.following == null ? that.following == null : this.following.equals(that.following))
         && (this.postCount == null ? that.postCount == null : this.postCount.equals(that.postCount))
         && (this.messageId == null ? that.messageId == null : this.messageId.equals(that.messageId))
         && (this.authProvider == null ? that.authProvider == null : this.authProvider.equals(that.authProvider))
         && (this.bio == null ? that.bio == null : this.bio.equals(that.bio))
         && (this.deleted == null ? that.deleted == null : this.deleted.equals(that.deleted))
         && (this.birthYear == null ? that.birthYear == null : this.birthYear.equals(that.birthYear))
         && (this.sex == null ? that.sex == null : this.sex.equals(that.sex));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Fourteen multiply-then-XOR rounds in field order, with 0 for each null optional field,
      // cached after the first call.
      if (!hashComputed) {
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
        hashCache = h;
        hashComputed = true;
      }
      return hashCache;
    }

    /**
     * Has no state and no nested mappers, since User contains only scalar fields.
     */
    public static final class UserMapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Unboxing into int means a null id in the response throws a NullPointerException here.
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
        // Only __typename is enforced by the constructor; other missing values are kept as null.
        return new User(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }
}
