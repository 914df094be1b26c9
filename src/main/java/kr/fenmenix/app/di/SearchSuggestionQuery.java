/*
 * Describes a single GraphQL read, SearchSuggestion, which takes no variables and returns
 * suggested tags plus a list of user profiles, and turns the response into immutable value
 * objects. Reading goes top down: responseFieldMapper hands out a DataMapper, which reads the
 * searchSuggestion object through SearchSuggestionMapper, which in turn reads each user through
 * UserMapper. Writing goes the other way, with each value's marshaller emitting its own fields and
 * nesting the marshallers of its children. Each value class keeps a static FIELDS array whose
 * positions are shared by its mapper and its marshaller, and lazily caches its toString and
 * hashCode results.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;

/**
 * Uses Data for both the raw and the wrapped response type, which is why wrapData can hand its
 * argument straight back.
 */
public final class SearchSuggestionQuery implements Query<SearchSuggestionQuery.Data, SearchSuggestionQuery.Data, Operation.Variables> {
  /**
   * Request text sent for this operation; the FIELDS arrays, constructors, mappers and marshallers
   * below read and write exactly these selections, so adding or removing a selection here means
   * changing all of them together.
   */
  public static final String OPERATION_DEFINITION = "query SearchSuggestion {\n"
          + "  searchSuggestion {\n"
          + "    __typename\n"
          + "    tags\n"
          + "    users {\n"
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
          + "  }\n"
          + "}";

  /**
   * The request contains no fragments, so the full document is the operation definition alone.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance; name() returns this same object on every call.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SearchSuggestion";
    }
  };

  /**
   * The operation declares no arguments, so every instance reports the library's shared empty
   * variable set.
   */
  private final Operation.Variables variableValues = Operation.EMPTY_VARIABLES;

  /**
   * The builder carries no settings and only produces a new query instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Returned as a constant on every call; nothing in this class computes it or checks it against
    // the query text.
    return "40377ef6a322b30cb548609ef50d70162a3b36ca6d12adcc788872df56fb264e";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variableValues;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh mapper per call; it holds only child mappers and no response data.
    return new Data.DataMapper();
  }

  @Override
  public Data wrapData(Data data) {
    // No conversion is needed because the raw and wrapped data types are the same class.
    return data;
  }

  public static final class Builder {
    /**
     * Package-private, so code outside this package obtains a builder through builder().
     */
    Builder() {
    }

    public SearchSuggestionQuery build() {
      return new SearchSuggestionQuery();
    }
  }

  /**
   * One user entry inside the suggestion result; its fields mirror the users selection, with only
   * __typename and id declared non-optional.
   */
  public static class User2 {
    /**
     * Field descriptors in selection order; UserMapper and the marshaller address them by index,
     * so index 1 is id and index 13 is sex. The fourth argument marks whether the field is
     * optional, and it is false only for __typename and id.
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

    /**
     * Primitive, unlike the other numeric fields, so every User2 carries an id value.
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
     * Caches for toString and hashCode, volatile so a value computed on one thread is visible to
     * others. Since every data field is final, a race only makes two threads compute the same
     * result twice.
     */
    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeMemoized;

    public User2(String typename, int id, String nickname, String profileThumbnailUrl,
        String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId,
        String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
      // The only field checked for null here; equals and hashCode call methods on typename
      // directly and rely on this check.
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
          // Writes follow FIELDS order; nullable wrappers such as follower or postCount are handed
          // to the writer as they are, null included.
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
      if (this.memoizedToString == null) {
        // Built once on the first call; the label reads User rather than the class name.
        this.memoizedToString = "User{"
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
      return this.memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User2) {
        User2 that = (User2) o;
        // typename needs no null guard because the constructor rejects null; every nullable field
        // uses the null-equals-null pattern.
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
      if (!this.hashCodeMemoized) {
        // Each step multiplies by 1000003 and XORs in the next field, with null fields adding 0.
        // For example, a first field hashing to 5 gives 1 * 1000003 ^ 5 = 1000006, and because the
        // steps are ordered, swapping two field values changes the result.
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
        // The hash is stored before the flag is set; both are volatile, so a thread that sees the
        // flag true also sees the stored hash. A computed hash of 0 is still cached thanks to the
        // separate flag.
        this.memoizedHashCode = h;
        this.hashCodeMemoized = true;
      }
      return this.memoizedHashCode;
    }

    public static final class UserMapper implements ResponseFieldMapper<User2> {
      @Override
      public User2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Read into a primitive, so a null id from the reader would fail at unboxing; the field is
        // declared non-optional to match.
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
        // Arguments follow the constructor's parameter order, which matches FIELDS order.
        return new User2(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }

  /**
   * Top-level result object holding a nullable list of tag strings and a nullable list of users.
   */
  public static class SearchSuggestion {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("tags", "tags", null, true, Collections.emptyList()),
      ResponseField.forList("users", "users", null, true, Collections.emptyList())
    };

    final String typename;

    final List<String> tags;

    final List<User2> users;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeMemoized;

    public SearchSuggestion(String typename, List<String> tags, List<User2> users) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Lists are stored as passed; if one is changed afterwards, the cached toString and hashCode
      // no longer reflect it.
      this.tags = tags;
      this.users = users;
    }

    public String __typename() {
      return this.typename;
    }

    public List<String> tags() {
      return this.tags;
    }

    public List<User2> users() {
      return this.users;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Each tag is written as a plain string item.
          writer.writeList(FIELDS[1], tags, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeString(value);
            }
          });
          // Each user element is cast back to User2 and written as a nested object through its own
          // marshaller, so this list must hold only User2 values.
          writer.writeList(FIELDS[2], users, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((User2) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.memoizedToString == null) {
        this.memoizedToString = "SearchSuggestion{"
          + "__typename=" + this.typename + ", "
          + "tags=" + this.tags + ", "
          + "users=" + this.users
          + "}";
      }
      return this.memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SearchSuggestion) {
        SearchSuggestion that = (SearchSuggestion) o;
        // List equality delegates to the lists' own equals, so both the order and the equality of
        // each element count.
        return this.typename.equals(that.typename)
         && (this.tags == null ? that.tags == null : this.tags.equals(that.tags))
         && (this.users == null ? that.users == null : this.users.equals(that.users));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.tags == null) ? 0 : this.tags.hashCode();
        h *= 1000003;
        h ^= (this.users == null) ? 0 : this.users.hashCode();
        this.memoizedHashCode = h;
        this.hashCodeMemoized = true;
      }
      return this.memoizedHashCode;
    }

    public static final class SearchSuggestionMapper implements ResponseFieldMapper<SearchSuggestion> {
      /**
       * One UserMapper is reused for every user element this mapper reads.
       */
      final User2.UserMapper userMapper = new User2.UserMapper();

      @Override
      public SearchSuggestion map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Each tag item is read as a plain string, mirroring how the marshaller writes it.
        final List<String> tags = reader.readList(FIELDS[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        // Each list item is read as a nested object and handed to the shared UserMapper, which
        // reads the user fields by their FIELDS positions.
        final List<User2> users = reader.readList(FIELDS[2], new ResponseReader.ListReader<User2>() {
          @Override
          public User2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<User2>() {
              @Override
              public User2 read(ResponseReader reader) {
                return userMapper.map(reader);
              }
            });
          }
        });
        return new SearchSuggestion(typename, tags, users);
      }
    }
  }

  /**
   * Root of the response, holding the single optional searchSuggestion selection.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("searchSuggestion", "searchSuggestion", null, true, Collections.emptyList())
    };

    final SearchSuggestion searchSuggestion;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeMemoized;

    public Data(SearchSuggestion searchSuggestion) {
      this.searchSuggestion = searchSuggestion;
    }

    public SearchSuggestion searchSuggestion() {
      return this.searchSuggestion;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing suggestion is written as a null object instead of calling marshaller() on
          // null.
          writer.writeObject(FIELDS[0], searchSuggestion != null ? searchSuggestion.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.memoizedToString == null) {
        this.memoizedToString = "Data{"
          + "searchSuggestion=" + this.searchSuggestion
          + "}";
      }
      return this.memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data values that both lack a suggestion are equal.
        return (this.searchSuggestion == null) ? (that.searchSuggestion == null) : this.searchSuggestion.equals(that.searchSuggestion);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null suggestion the hash is 1 * 1000003 ^ 0 = 1000003.
        h ^= (this.searchSuggestion == null) ? 0 : this.searchSuggestion.hashCode();
        this.memoizedHashCode = h;
        this.hashCodeMemoized = true;
      }
      return this.memoizedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Built once per DataMapper, together with the UserMapper it holds.
       */
      final SearchSuggestion.SearchSuggestionMapper searchSuggestionMapper = new SearchSuggestion.SearchSuggestionMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested object is read through the shared SearchSuggestionMapper; the Data
        // constructor accepts a null result, matching the field being optional.
        final SearchSuggestion searchSuggestion = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SearchSuggestion>() {
          @Override
          public SearchSuggestion read(ResponseReader reader) {
            return searchSuggestionMapper.map(reader);
          }
        });
        return new Data(searchSuggestion);
      }
    }
  }
}
