/*
 * Builds a paged GraphQL query that asks the server for a user's followers and turns the JSON
 * reply into immutable Java objects through the Apollo runtime. The query carries three variables
 * (userId, nextToken, limit), held in FollowerVariables and sent with OPERATION_DEFINITION.
 * Parsing runs downward: FollowerDataMapper reads the top object, FollowerPageMapper reads the
 * page, and FollowerRowMapper reads each row, each reading its own FIELDS array by index. The
 * marshallers walk the same arrays in the same order to write the objects back. A page's nextToken
 * can be fed into a new query's nextToken variable to request the following page.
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

public final class GetFollowerQuery implements Query<GetFollowerQuery.FollowerData, GetFollowerQuery.FollowerData, GetFollowerQuery.FollowerVariables> {
  /**
   * Query text sent to the server. Its selection set must stay in step with the FIELDS arrays of
   * FollowerData, FollowerPage and FollowerRow, because the mappers read exactly those fields by
   * index. userId is declared non-null (Int!), while nextToken and limit may be null.
   */
  public static final String OPERATION_DEFINITION = "query GetFollower($userId: Int!, $nextToken: String, $limit: Int) {\n"
      + "  getFollower(userId: $userId, nextToken: $nextToken, limit: $limit) {\n"
      + "    __typename\n"
      + "    rows {\n"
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
      + "    nextToken\n"
      + "  }\n"
      + "}";

  /**
   * The sent document is the bare operation definition, with nothing appended to it.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance that name() returns on every call.
   */
  private static final OperationName NAME = new OperationName() {
    @Override
    public String name() {
      return "GetFollower";
    }
  };

  private final FollowerVariables variables;

  /**
   * userId is a primitive, so it is always present. nextToken and limit are passed through
   * unchecked and may be null.
   */
  public GetFollowerQuery(int userId, String nextToken, Integer limit) {
   variables = new FollowerVariables(userId, nextToken, limit);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string. Nothing in this class derives it from
    // OPERATION_DEFINITION, so editing the query text leaves this value unchanged.
    return "f38fdbd9c8268ae8a2fcc4ab097355d1948e591dede3445cfe99d47a62e10b6d";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public FollowerVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FollowerData> responseFieldMapper() {
    // A fresh mapper is made on each call, and it builds its own nested page and row mappers.
    return new FollowerData.FollowerDataMapper();
  }

  @Override
  public FollowerData wrapData(FollowerData data) {
    // The raw data type and the wrapped type are the same class, so the parsed data is returned
    // unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return NAME;
  }

  /**
   * Alternative to the constructor. If userId is never set, the built query sends 0.
   */
  public static GetFollowerBuilder builder() {
    return new GetFollowerBuilder();
  }

  public static class FollowerRow {
    /**
     * Descriptors in the order the marshaller writes and the mapper reads, addressed by index 0 to
     * 13. Only __typename and id are declared non-optional; every other field may come back null.
     */
    static final ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList()), ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()), ResponseField.forString("profileThumbnailUrl", "profileThumbnailUrl", null, true, Collections.emptyList()), ResponseField.forString("profileUrl", "profileUrl", null, true, Collections.emptyList()), ResponseField.forBoolean("follower", "follower", null, true, Collections.emptyList()), ResponseField.forBoolean("following", "following", null, true, Collections.emptyList()), ResponseField.forInt("postCount", "postCount", null, true, Collections.emptyList()), ResponseField.forString("messageId", "messageId", null, true, Collections.emptyList()), ResponseField.forString("authProvider", "authProvider", null, true, Collections.emptyList()), ResponseField.forString("bio", "bio", null, true, Collections.emptyList()), ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), ResponseField.forString("birthYear", "birthYear", null, true, Collections.emptyList()), ResponseField.forInt("sex", "sex", null, true, Collections.emptyList()) };

    final String typename;

    /**
     * Primitive int to match the non-optional id field; the other numeric and boolean fields are
     * boxed so they can hold null.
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

    final Integer deleted;

    final String birthYear;

    final Integer sex;

    /**
     * Filled lazily by toString(). Because all value fields are final, the cached text never goes
     * stale.
     */
    private volatile String stringCache;

    /**
     * Lazily computed hash; it is only meaningful once hashCodeComputed is true.
     */
    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    public FollowerRow(String typename, int id, String nickname, String profileThumbnailUrl,
        String profileUrl, Boolean follower, Boolean following, Integer postCount,
        String messageId, String authProvider, String bio, Integer deleted, String birthYear,
        Integer sex) {
      // Only typename is checked: null throws with the given message, while all the other
      // reference fields accept null.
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
          // Writes every field at the same FIELDS index the mapper reads it from, so a round trip
          // keeps the values in place. Nullable values are handed to the writer as they are.
          writer.writeString( FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString( FIELDS[2], nickname);
          writer.writeString( FIELDS[3], profileThumbnailUrl);
          writer.writeString( FIELDS[4], profileUrl);
          writer.writeBoolean( FIELDS[5], follower);
          writer.writeBoolean( FIELDS[6], following);
          writer.writeInt(FIELDS[7], postCount);
          writer.writeString( FIELDS[8], messageId);
          writer.writeString( FIELDS[9], authProvider);
          writer.writeString( FIELDS[10], bio);
          writer.writeInt(FIELDS[11], deleted);
          writer.writeString( FIELDS[12], birthYear);
          writer.writeInt(FIELDS[13], sex);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards. Null fields print as "null".
      if (this.stringCache == null) {
        this.stringCache = "Row{"
          + "__typename=" + this.typename + ", "
          + "id=" + this.id + ", "
          + "nickname=" + this.nickname + ", "
          + "profileThumbnailUrl=" + this.profileThumbnailUrl + ", "
          + "profileUrl=" + this.profileUrl + ", "
          + "follower=" + this.follower + ", "
          + "following=" + this.following + ", "
          + "postCount=" + this.postCount + ", "
          + "messageId=" + this.messageId + ", "
          + "authProvider=" + this.authProvider + ", "
          + "bio=" + this.bio + ", "
          + "deleted=" + this.deleted + ", "
          + "birthYear=" + this.birthYear + ", "
          + "sex=" + this.sex
          + "}";
      }
      return this.stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FollowerRow) {
        FollowerRow that = (FollowerRow) o;
        // typename is compared directly because the constructor guarantees it is non-null. The
        // nullable fields treat two nulls as equal.
        return this.typename.equals(that.typename)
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
      // Starting at 1, for each field multiply by 1000003, then XOR in that field's hash, with
      // null counting as 0. Int overflow simply wraps. The field order matches equals().
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= (this.nickname == null) ? 0 : this.nickname.hashCode();
        h *= 1000003;
        h ^= (this.profileThumbnailUrl == null) ? 0 : this.profileThumbnailUrl.hashCode();
        h *= 1000003;
        h ^= (this.profileUrl == null) ? 0 : this.profileUrl.hashCode();
        h *= 1000003;
        h ^= (this.follower == null) ? 0 : this.follower.hashCode();
        h *= 1000003;
        h ^= (this.following == null) ? 0 : this.following.hashCode();
        h *= 1000003;
        h ^= (this.postCount == null) ? 0 : this.postCount.hashCode();
        h *= 1000003;
        h ^= (this.messageId == null) ? 0 : this.messageId.hashCode();
        h *= 1000003;
        h ^= (this.authProvider == null) ? 0 : this.authProvider.hashCode();
        h *= 1000003;
        h ^= (this.bio == null) ? 0 : this.bio.hashCode();
        h *= 1000003;
        h ^= (this.deleted == null) ? 0 : this.deleted.hashCode();
        h *= 1000003;
        h ^= (this.birthYear == null) ? 0 : this.birthYear.hashCode();
        h *= 1000003;
        h ^= (this.sex == null) ? 0 : this.sex.hashCode();
        // The value is written before the volatile flag, so a thread that sees the flag set also
        // sees the finished hash.
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class FollowerRowMapper implements ResponseFieldMapper<FollowerRow> {
      @Override
      public FollowerRow map(ResponseReader reader) {
        // Reads every field in FIELDS order, the same order the marshaller writes them.
        final String typename = reader.readString(FIELDS[0]);
        // readInt yields an Integer that is unboxed into int here, so a missing id fails at this
        // line with a NullPointerException.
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
        // The argument order must match the FollowerRow constructor's parameter order exactly,
        // since several neighbouring parameters share a type.
        return new FollowerRow(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }

  public static class FollowerPage {
    /**
     * Three fields: __typename and the rows list are non-optional, and nextToken is optional.
     */
    static final ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("rows", "rows", null, false, Collections.emptyList()), ResponseField.forString("nextToken", "nextToken", null, true, Collections.emptyList()) };

    final String typename;

    final List<FollowerRow> rows;

    final String nextToken;

    private volatile String stringCache;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    /**
     * A null typename or rows throws here. A null nextToken marks the last page.
     */
    public FollowerPage(String typename, List<FollowerRow> rows, String nextToken) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.rows = Utils.checkNotNull(rows, "rows == null");
      this.nextToken = nextToken;
    }

    public String __typename() {
      return this.typename;
    }

    /**
     * Returns the same list the constructor received; no copy is made in this class.
     */
    public List<FollowerRow> rows() {
      return this.rows;
    }

    public String nextToken() {
      return this.nextToken;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString( FIELDS[0], typename);
          // Each list element is cast to FollowerRow and written as a nested object through that
          // row's own marshaller.
          writer.writeList(FIELDS[1], rows, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((FollowerRow) item).marshaller());
            }
          });
          writer.writeString( FIELDS[2], nextToken);
        }
      };
    }

    @Override
    public String toString() {
      if (this.stringCache == null) {
        // Concatenating rows invokes List.toString, which calls each FollowerRow.toString and so
        // fills those rows' caches too.
        this.stringCache = "GetFollower{"
          + "__typename=" + this.typename + ", "
          + "rows=" + this.rows + ", "
          + "nextToken=" + this.nextToken
          + "}";
      }
      return this.stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FollowerPage) {
        FollowerPage that = (FollowerPage) o;
        // List.equals compares the rows element by element in order, using FollowerRow.equals. The
        // same rows in a different order are not equal.
        return this.typename.equals(that.typename)
         && this.rows.equals(that.rows)
         && (this.nextToken == null ? that.nextToken == null : this.nextToken.equals(that.nextToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // List.hashCode folds in each row's own cached hashCode, in list order.
        h ^= this.rows.hashCode();
        h *= 1000003;
        h ^= (this.nextToken == null) ? 0 : this.nextToken.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class FollowerPageMapper implements ResponseFieldMapper<FollowerPage> {
      /**
       * One row mapper per page mapper, reused for every row of every page it reads.
       */
      final FollowerRow.FollowerRowMapper followerRowFieldMapper = new FollowerRow.FollowerRowMapper();

      @Override
      public FollowerPage map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readList calls this ListReader once per element. Each element is read as a nested object
        // and handed to the shared row mapper.
        final List<FollowerRow> rows = reader.readList(FIELDS[1], new ResponseReader.ListReader<FollowerRow>() {
          @Override
          public FollowerRow read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FollowerRow>() {
              @Override
              public FollowerRow read(ResponseReader reader) {
                return followerRowFieldMapper.map(reader);
              }
            });
          }
        });
        // Read after the rows, matching FIELDS index 2; it stays null when the server sends none.
        final String nextToken = reader.readString(FIELDS[2]);
        return new FollowerPage(typename, rows, nextToken);
      }
    }
  }

  public static class FollowerData implements Operation.Data {
    /**
     * The argument map names, for each of userId, nextToken and limit, the operation variable it
     * takes its value from. The field is optional, so the parsed page may be null.
     */
    static final ResponseField[] FIELDS = { ResponseField.forObject("getFollower", "getFollower", new UnmodifiableMapBuilder<String, Object>(3).put("nextToken", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "nextToken").build()).put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build()).put("userId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "userId").build()).build(), true, Collections.emptyList()) };

    final FollowerPage page;

    private volatile String stringCache;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    public FollowerData(FollowerPage page) {
      // No null check: page is null when the getFollower field came back null.
      this.page = page;
    }

    public FollowerPage getFollower() {
      return this.page;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null page is written as a null object rather than skipped.
          writer.writeObject(FIELDS[0], page != null ? page.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.stringCache == null) {
        this.stringCache = "Data{"
          + "getFollower=" + this.page
          + "}";
      }
      return this.stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FollowerData) {
        FollowerData that = (FollowerData) o;
        // Two instances with null pages are equal.
        return (this.page == null) ? (that.page == null) : this.page.equals(that.page);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // With a null page, h = (1 * 1000003) ^ 0 = 1000003.
        h ^= (page == null) ? 0 : page.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class FollowerDataMapper implements ResponseFieldMapper<FollowerData> {
      /**
       * Created once per data mapper and reused through the anonymous ObjectReader.
       */
      final FollowerPage.FollowerPageMapper followerPageFieldMapper = new FollowerPage.FollowerPageMapper();

      @Override
      public FollowerData map(ResponseReader reader) {
        final FollowerPage page = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<FollowerPage>() {
          @Override
          public FollowerPage read(ResponseReader reader) {
            return followerPageFieldMapper.map(reader);
          }
        });
        return new FollowerData(page);
      }
    }
  }

  public static final class FollowerVariables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so the variables come out as userId, nextToken, limit.
     * transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int userId;

    private final String nextToken;

    private final Integer limit;

    FollowerVariables(int userId, String nextToken, Integer limit) {
      this.userId = userId;
      this.nextToken = nextToken;
      this.limit = limit;
      // The keys match the variable names in OPERATION_DEFINITION. userId is boxed, and a null
      // nextToken or limit is stored as an explicit null entry.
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

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the live map; callers cannot add or change entries.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          // Writes the same three names that valueMap holds, in the same order. The boxed limit is
          // passed straight to writeInt.
          writer.writeInt("userId", userId);
          writer.writeString("nextToken", nextToken);
          writer.writeInt("limit", limit);
        }
      };
    }
  }

  public static final class GetFollowerBuilder {
    /**
     * Until a setter is called, userId is 0 and nextToken and limit are null.
     */
    private int userId;

    private String nextToken;

    private Integer limit;

    GetFollowerBuilder() {
    }

    public GetFollowerBuilder userId(int userId) {
      this.userId = userId;
      return this;
    }

    public GetFollowerBuilder nextToken(String nextToken) {
      this.nextToken = nextToken;
      return this;
    }

    public GetFollowerBuilder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public GetFollowerQuery build() {
      // The builder keeps its values, so calling build() again creates another query with the
      // current settings.
      return new GetFollowerQuery(userId, nextToken, limit);
    }
  }
}
