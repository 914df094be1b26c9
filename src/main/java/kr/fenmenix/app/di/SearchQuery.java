/*
 * Defines a GraphQL search operation for the Apollo client: it holds the one required text
 * variable, supplies the query document, name and id, and turns the JSON response into immutable
 * value objects. Reading goes top down: SearchDataMapper reads the "search" object and passes it
 * to SearchResultMapper, which reads the tags string list and calls UserMapper once for each
 * element of users. Marshallers write the same shapes back out in the same order. Every read and
 * write indexes its class's FIELDS array by position, so the arrays, constructors, mappers and
 * marshallers must stay in step with one another and with the selection set in
 * OPERATION_DEFINITION.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SearchQuery implements com.apollographql.apollo.api.Query<SearchQuery.SearchData, SearchQuery.SearchData, SearchQuery.Variables> {
  /**
   * The selection set must match the FIELDS arrays below field for field, since the mappers read
   * only what FIELDS lists. __typename is requested at each object level because the SearchResult
   * and User2 constructors reject a null typename.
   */
  public static final String OPERATION_DEFINITION = "query Search($text: String!) {\n"
      + "  search(text: $text) {\n"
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
   * queryDocument() returns this same string.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single anonymous instance is shared by every query; its name matches the operation name
   * "Search" written in the document.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "Search";
    }
  };

  /**
   * Set once in the constructor, so a query's variables never change after it is built.
   */
  private final Variables variables;

  /**
   * Null is rejected at once because $text is declared String! in the document; an empty string
   * passes the check.
   */
  public SearchQuery(String text) {
    Utils.checkNotNull(text, "text == null");
    variables = new Variables(text);
  }

  public static SearchQuery.Builder builder() {
    return new SearchQuery.Builder();
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // A constant string. Nothing here derives it from the document, so editing
    // OPERATION_DEFINITION leaves it unchanged.
    return "46238c0702e0897db7fe1bddca1ed092bcbb2576b931067bc7fade1b72d74c04";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SearchData wrapData(SearchData data) {
    // The data type and the wrapped type are the same class, so no conversion is done.
    return data;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<SearchData> responseFieldMapper() {
    // Each call builds a fresh mapper chain, because SearchDataMapper creates its own
    // SearchResultMapper, which in turn creates its own UserMapper.
    return new SearchData.SearchDataMapper();
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * text stays null until text(...) is called, and build() then fails with "text == null". Calling
   * text(...) twice keeps the last value.
   */
  public static final class Builder {
    private String text;

    Builder() {
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public SearchQuery build() {
      Utils.checkNotNull(text, "text == null");
      return new SearchQuery(text);
    }
  }

  /**
   * One element of search.users. Indexes 0 to 13 of FIELDS line up with the constructor arguments,
   * the marshal order and the order in which UserMapper reads.
   */
  public static class User2 {
    /**
     * Only __typename and id are marked non-optional (false). Every other field accepts null,
     * which is why their Java types are boxed.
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
     * A primitive int, so unlike postCount, deleted and sex it cannot hold null.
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
     * Filled on the first toString() call and never cleared; that is sound only because every
     * field is final.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 is a legal hash value and cannot mean "not yet
     * computed".
     */
    private volatile boolean hashCodeComputed;

    public User2(String typename, int id, String nickname, String profileThumbnailUrl, String profileUrl,
        Boolean follower, Boolean following, Integer postCount, String messageId, String authProvider,
        String bio, Integer deleted, String birthYear, Integer sex) {
      // __typename is the only checked argument; every other value, null included, is stored as
      // given.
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

    /**
     * Returns a new marshaller on each call. It reads this instance's fields through User2.this
     * and writes them in FIELDS order.
     */
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], User2.this.typename);
          writer.writeInt(FIELDS[1], User2.this.id);
          writer.writeString(FIELDS[2], User2.this.nickname);
          writer.writeString(FIELDS[3], User2.this.profileThumbnailUrl);
          writer.writeString(FIELDS[4], User2.this.profileUrl);
          writer.writeBoolean(FIELDS[5], User2.this.follower);
          writer.writeBoolean(FIELDS[6], User2.this.following);
          writer.writeInt(FIELDS[7], User2.this.postCount);
          writer.writeString(FIELDS[8], User2.this.messageId);
          writer.writeString(FIELDS[9], User2.this.authProvider);
          writer.writeString(FIELDS[10], User2.this.bio);
          writer.writeInt(FIELDS[11], User2.this.deleted);
          writer.writeString(FIELDS[12], User2.this.birthYear);
          writer.writeInt(FIELDS[13], User2.this.sex);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both find the cache empty and each build a string; the results are equal,
      // so either write is fine. The label reads "User{", not the class name.
      if (this.cachedToString == null) {
        this.cachedToString = "User{"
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
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User2) {
        User2 that = (User2) o;
        // typename is compared directly because the constructor guarantees it is non-null. Each
        // nullable field treats null as equal only to null, so two users with the same typename
        // and id and all optional fields null are equal.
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
      // Starting from 1, each field multiplies h by 1000003 and then XORs in that field's hash,
      // using 0 for null. Int overflow wraps silently. Example with typename "a" (hash 97): 1 *
      // 1000003 = 1000003, and 1000003 ^ 97 = 999970; the next field then multiplies that result.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // id is an int, so it serves as its own hash.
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
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads the fields in FIELDS order and builds the User2 from them. The Integer returned for id
     * is unboxed into the int local.
     */
    public static final class UserMapper implements com.apollographql.apollo.api.ResponseFieldMapper<User2> {
      @Override
      public User2 map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        int id = reader.readInt(FIELDS[1]);
        String nickname = reader.readString(FIELDS[2]);
        String profileThumbnailUrl = reader.readString(FIELDS[3]);
        String profileUrl = reader.readString(FIELDS[4]);
        Boolean follower = reader.readBoolean(FIELDS[5]);
        Boolean following = reader.readBoolean(FIELDS[6]);
        Integer postCount = reader.readInt(FIELDS[7]);
        String messageId = reader.readString(FIELDS[8]);
        String authProvider = reader.readString(FIELDS[9]);
        String bio = reader.readString(FIELDS[10]);
        Integer deleted = reader.readInt(FIELDS[11]);
        String birthYear = reader.readString(FIELDS[12]);
        Integer sex = reader.readInt(FIELDS[13]);
        // The constructor's check on typename means a response element without __typename makes
        // mapping throw.
        return new User2(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }

  /**
   * Payload of the search field: a required typename plus an optional list of tag strings and an
   * optional list of users.
   */
  public static class SearchResult {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("tags", "tags", null, true, Collections.emptyList()),
      ResponseField.forList("users", "users", null, true, Collections.emptyList())
    };

    final String typename;

    final List<String> tags;

    final List<User2> users;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public SearchResult(String typename, List<String> tags, List<User2> users) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both lists are stored by reference, as the mapper or caller passed them, and may be null.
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

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], SearchResult.this.typename);
          // Each tag element is cast to String and written as a scalar list item.
          writer.writeList(FIELDS[1], SearchResult.this.tags, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeString((String) item);
            }
          });
          writer.writeList(FIELDS[2], SearchResult.this.users, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              // Each element is cast to User2 and written as a nested object through that user's
              // own marshaller.
              listItemWriter.writeObject(((User2) item).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Search{"
          + "__typename=" + this.typename + ", "
          + "tags=" + this.tags + ", "
          + "users=" + this.users
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SearchResult) {
        SearchResult that = (SearchResult) o;
        // Lists are compared with List.equals, element by element, so both order and length
        // matter. User elements are compared with User2.equals.
        return this.typename.equals(that.typename)
         && ((this.tags == null) ? (that.tags == null) : this.tags.equals(that.tags))
         && ((this.users == null) ? (that.users == null) : this.users.equals(that.users));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-XOR scheme as User2, over typename, tags and users in that
      // order. A list's hash already covers its elements, so a change in any user changes this
      // value.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.tags == null) ? 0 : this.tags.hashCode();
        h *= 1000003;
        h ^= (this.users == null) ? 0 : this.users.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class SearchResultMapper implements com.apollographql.apollo.api.ResponseFieldMapper<SearchResult> {
      /**
       * One UserMapper is kept and reused for every element of the users list.
       */
      final User2.UserMapper userMapper = new User2.UserMapper();

      @Override
      public SearchResult map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        // The list reader is called once per element, and each tag is read as a plain string.
        List<String> tags = reader.readList(FIELDS[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        // Each element is read as a nested object and handed to the shared userMapper, so users
        // come back in response order.
        List<User2> users = reader.readList(FIELDS[2], new ResponseReader.ListReader<User2>() {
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
        return new SearchResult(typename, tags, users);
      }
    }
  }

  /**
   * Root of the response: the single optional search object.
   */
  public static class SearchData implements com.apollographql.apollo.api.Operation.Data {
    /**
     * The field's argument map binds "text" to a Variable named "text" rather than to a literal.
     * The value therefore comes from Variables.valueMap() when the field is resolved, and the key
     * there must stay "text".
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("search", "search", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
          .put("text", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "text")
          .build())
        .build(), true, Collections.emptyList())
    };

    final SearchResult search;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    /**
     * No null check, because the search field is marked optional in FIELDS.
     */
    public SearchData(SearchResult search) {
      this.search = search;
    }

    public SearchResult search() {
      return this.search;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null search is written as a null object instead of calling a marshaller on it.
          writer.writeObject(FIELDS[0], SearchData.this.search != null ? SearchData.this.search.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Data{"
          + "search=" + this.search
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SearchData) {
        SearchData that = (SearchData) o;
        return ((this.search == null) ? (that.search == null) : this.search.equals(that.search));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example with search null: h = 1 * 1000003 ^ 0 = 1000003, and that value is cached.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (this.search == null) ? 0 : this.search.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class SearchDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<SearchData> {
      final SearchResult.SearchResultMapper searchResultMapper = new SearchResult.SearchResultMapper();

      @Override
      public SearchData map(ResponseReader reader) {
        // Reads the search object and delegates its contents to the stored searchResultMapper.
        SearchResult search = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SearchResult>() {
          @Override
          public SearchResult read(ResponseReader reader) {
            return searchResultMapper.map(reader);
          }
        });
        return new SearchData(search);
      }
    }
  }

  /**
   * Holds the one operation variable twice, as a field for text() and in a map for valueMap().
   * Both use the key "text", which must match $text in the document and the variableName in
   * SearchData.FIELDS.
   */
  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    private final String text;

    /**
     * The LinkedHashMap keeps insertion order. transient keeps it out of Java serialization, so
     * the map is empty only if the object is restored that way.
     */
    private final transient Map<String, Object> valuesMap = new LinkedHashMap<>();

    Variables(String text) {
      this.text = text;
      this.valuesMap.put("text", text);
    }

    public String text() {
      return text;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or replace variables, but the view reads
      // the live map.
      return Collections.unmodifiableMap(valuesMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Writes the same key and value that the constructor put into valuesMap.
          writer.writeString("text", text);
        }
      };
    }
  }
}
