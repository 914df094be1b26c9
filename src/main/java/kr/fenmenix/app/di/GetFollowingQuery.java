/*
 * Builds and decodes an Apollo GraphQL query that asks the server's getFollowing field for one
 * page of user records for a given userId, with an optional nextToken and limit. A caller creates
 * the query through the constructor or Builder, which stores the inputs in Variables; Variables
 * serves them to the client both as a map and through an InputFieldMarshaller. The response flows
 * down a chain of mappers: DataMapper reads the getFollowing object with FollowingListMapper,
 * which reads each list element with RowMapper. The marshallers walk the same tree in the other
 * direction. Each class's static FIELDS array is shared by its mapper and marshaller, so array
 * index, read order and write order must stay aligned with each other and with the fields selected
 * in OPERATION_DEFINITION.
 */
package kr.fenmenix.app.di;

import static com.apollographql.apollo.api.ResponseField.forBoolean;
import static com.apollographql.apollo.api.ResponseField.forInt;
import static com.apollographql.apollo.api.ResponseField.forList;
import static com.apollographql.apollo.api.ResponseField.forObject;
import static com.apollographql.apollo.api.ResponseField.forString;
import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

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

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetFollowingQuery implements Query<GetFollowingQuery.Data, GetFollowingQuery.Data, GetFollowingQuery.Variables> {
  /**
   * The selection set here must name every field listed in the FIELDS arrays below, because the
   * mappers look values up by those response names. $userId is declared Int! and so is required,
   * while $nextToken and $limit may be omitted or null.
   */
  public static final String OPERATION_DEFINITION = "query GetFollowing($userId: Int!, $nextToken: String, $limit: Int) {\n"
      + "  getFollowing(userId: $userId, nextToken: $nextToken, limit: $limit) {\n"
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
   * No fragment text is appended, so the document sent is exactly the operation definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The returned name matches the operation name written inside OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetFollowing";
    }
  };

  private final Variables variables;

  /**
   * userId is a primitive, so a value is always supplied; nextToken and limit may be null and are
   * kept as null in Variables.
   */
  public GetFollowingQuery(int userId, String nextToken,
      Integer limit) {
    variables = new Variables(userId, nextToken, limit);
  }

  @Override
  public String operationId() {
    // A fixed identifier for this operation that is not derived from QUERY_DOCUMENT in this class,
    // so editing the document text does not change it.
    return "a29370b3ed9d59eb2951ba6e0896adc45fcd7e2c7336cf9675b02751f107ead2";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh mapper is made on each call; it creates its nested FollowingListMapper and RowMapper
    // once and reuses them for every element of that response.
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * No validation happens here. If userId() is never called, the query is built with userId 0, the
   * int default, and nextToken and limit stay null.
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

    public GetFollowingQuery build() {
      return new GetFollowingQuery(userId, nextToken, limit);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final int userId;

    private final String nextToken;

    private final Integer limit;

    /**
     * All three keys are always present, even when a value is null. Insertion order userId,
     * nextToken, limit is kept by LinkedHashMap, and the field is transient, so Java serialization
     * skips it.
     */
    private final transient Map<String, Object> values = new LinkedHashMap<>();

    Variables(int userId, String nextToken, Integer limit) {
      this.userId = userId;
      this.nextToken = nextToken;
      this.limit = limit;
      this.values.put("userId", userId);
      this.values.put("nextToken", nextToken);
      this.values.put("limit", limit);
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
      // Callers get a read-only view, so they cannot change the variables after construction.
      return Collections.unmodifiableMap(values);
    }

    @Override
    public InputFieldMarshaller marshaller() {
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

  public static class Data implements Operation.Data {
    /**
     * getFollowing is the one top-level field and is marked nullable by the true flag. Its
     * argument map gives each argument as a reference of kind "Variable" with a variableName, so
     * the actual values come from Variables when the request is sent, not from literals.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      forObject("getFollowing", "getFollowing", new UnmodifiableMapBuilder<String, Object>(3)
      	.put("nextToken", new UnmodifiableMapBuilder<String, Object>(2)
      	.put("kind", "Variable")
      	.put("variableName", "nextToken").build())
      	.put("limit", new UnmodifiableMapBuilder<String, Object>(2)
      	.put("kind", "Variable")
      	.put("variableName", "limit").build())
      	.put("userId", new UnmodifiableMapBuilder<String, Object>(2)
      	.put("kind", "Variable")
      	.put("variableName", "userId").build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Can be null because FIELDS[0] is nullable; every use below checks for null first.
     */
    final FollowingList followingList;

    /**
     * Built lazily on the first toString call. All fields are final, so threads that race to build
     * it produce the same string.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash can itself be 0, which would otherwise
     * look like "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(FollowingList followingList) {
      this.followingList = followingList;
    }

    public FollowingList getFollowing() {
      return this.followingList;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null followingList is written as a null object rather than as an empty marshaller.
          writer.writeObject(FIELDS[0], followingList != null ? followingList.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getFollowing=" + followingList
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
        return ((this.followingList == null) ? (that.followingList == null) : this.followingList.equals(that.followingList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // For example, with followingList null, h becomes 1 * 1000003 ^ 0 = 1000003, which is
        // cached from then on.
        h ^= (followingList == null) ? 0 : followingList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final FollowingList.FollowingListMapper followingListMapper = new FollowingList.FollowingListMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader callback runs only for a present object, and it delegates to the mapper
        // instance held by this DataMapper.
        final FollowingList followingList = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<FollowingList>() {
          @Override
          public FollowingList read(ResponseReader reader) {
            return followingListMapper.map(reader);
          }
        });
        return new Data(followingList);
      }
    }
  }

  public static class FollowingList {
    /**
     * __typename and rows are non-null (false) and nextToken is nullable. The mapper reads and the
     * marshaller writes in this index order.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      forList("rows", "rows", null, false, Collections.<ResponseField.Condition>emptyList()),
      forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<Row> rows;

    final String nextToken;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FollowingList(String __typename, List<Row> rows,
        String nextToken) {
      // checkNotNull throws a NullPointerException with the given message, so a FollowingList
      // never holds a null __typename or rows.
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.rows = checkNotNull(rows, "rows == null");
      // A null nextToken marks the last page.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Every element is cast to Row, so the list must hold only Row instances or marshalling
          // fails with ClassCastException.
          writer.writeList(FIELDS[1], rows, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Row) value).marshaller());
            }
          });
          writer.writeString(FIELDS[2], nextToken);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label reads "GetFollowing", the response field name, not the class name.
        $toString = "GetFollowing{"
          + "__typename=" + __typename + ", "
          + "rows=" + rows + ", "
          + "nextToken=" + nextToken
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FollowingList) {
        FollowingList that = (FollowingList) o;
        // __typename and rows are compared without null guards because the constructor rejects
        // null for both; only nextToken needs the null-safe form.
        return this.__typename.equals(that.__typename)
         && this.rows.equals(that.rows)
         && (this.nextToken == null ? that.nextToken == null : this.nextToken.equals(that.nextToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash. Swapping the
        // order of steps changes the result, so equal objects stay equal only while this order
        // matches across instances.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= rows.hashCode();
        h *= 1000003;
        h ^= (nextToken == null) ? 0 : nextToken.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class FollowingListMapper implements ResponseFieldMapper<FollowingList> {
      final Row.RowMapper rowMapper = new Row.RowMapper();

      @Override
      public FollowingList map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Each list item is read as a nested object and turned into a Row by the shared rowMapper,
        // keeping the server's order of elements.
        final List<Row> rows = reader.readList(FIELDS[1], new ResponseReader.ListReader<Row>() {
          @Override
          public Row read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Row>() {
              @Override
              public Row read(ResponseReader reader) {
                return rowMapper.map(reader);
              }
            });
          }
        });
        // nextToken is read after rows, following the FIELDS order that the marshaller also uses.
        final String nextToken = reader.readString(FIELDS[2]);
        return new FollowingList(__typename, rows, nextToken);
      }
    }
  }

  public static class Row {
    /**
     * Only __typename and id are non-null. Every other field is nullable, which is why the
     * matching Java fields are boxed types that can hold null. deleted and sex are read as ints
     * and birthYear as a string.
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

    final String __typename;

    /**
     * A primitive, because FIELDS[1] declares id non-null.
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Row(String __typename, int id, String nickname,
        String profileThumbnailUrl, String profileUrl,
        Boolean follower, Boolean following, Integer postCount,
        String messageId, String authProvider, String bio,
        Integer deleted, String birthYear, Integer sex) {
      // Only __typename is null-checked; id cannot be null as a primitive, and all other fields
      // accept null.
      this.__typename = checkNotNull(__typename, "__typename == null");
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
          // The writes follow FIELDS index order, and boxed fields that are null are handed to the
          // writer as null.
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
        $toString = "Row{"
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
      if (o instanceof Row) {
        Row that = (Row) o;
        // id is compared with == because it is a primitive int; every nullable field uses the
        // null-safe equals pattern.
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
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // id is XOR-ed in directly, which is the same value Integer.hashCode would give.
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

    public static final class RowMapper implements ResponseFieldMapper<Row> {
      @Override
      public Row map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readInt returns an Integer that is unboxed here, so a null id from the reader would
        // throw a NullPointerException at this point.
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
        // The arguments must follow the constructor's parameter order exactly. Many are adjacent
        // Strings or Integers, so a swap would still compile and would silently put values in the
        // wrong fields.
        return new Row(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }
}
