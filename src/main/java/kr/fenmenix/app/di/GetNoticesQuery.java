/*
 * Describes a paged notices query: the query text, its two optional variables and the classes the
 * response is parsed into, for the Apollo GraphQL client. A caller builds a GetNoticesQuery
 * directly or through its builder, and the nextToken and limit end up in a GetNoticesVariables.
 * The client reads those through valueMap() or marshaller() and sends them with QUERY_DOCUMENT. It
 * then passes the response reader to the mapper from responseFieldMapper(). That mapper chain
 * (GetNoticesDataMapper, then NoticeListMapper, then NoticeRowMapper) builds immutable value
 * objects that cache their toString and hashCode. Each type's FIELDS_ARRAY is shared by its mapper
 * and marshaller, so reading and writing follow the same field order.
 */
package kr.fenmenix.app.di;

import static com.apollographql.apollo.api.ResponseField.forCustomType;
import static com.apollographql.apollo.api.ResponseField.forInt;
import static com.apollographql.apollo.api.ResponseField.forList;
import static com.apollographql.apollo.api.ResponseField.forObject;
import static com.apollographql.apollo.api.ResponseField.forString;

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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.fenmenix.app.comment.scalar.CustomType;

public final class GetNoticesQuery implements Query<GetNoticesQuery.GetNoticesData, GetNoticesQuery.GetNoticesData, GetNoticesQuery.GetNoticesVariables> {
  /**
   * Requests a single getNotices field with two optional variables, selecting a page of rows plus
   * a nextToken; __typename is requested at each object level, and both NoticeList and NoticeRow
   * reject a null typename.
   */
  public static final String OPERATION_DEFINITION = "query GetNotices($nextToken: String, $limit: Int) {\n"
      + "  getNotices(nextToken: $nextToken, limit: $limit) {\n"
      + "    __typename\n"
      + "    rows {\n"
      + "      __typename\n"
      + "      id\n"
      + "      title\n"
      + "      content\n"
      + "      createdAt\n"
      + "    }\n"
      + "    nextToken\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance with no state, returned by every call to name().
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetNotices";
    }
  };

  private final GetNoticesVariables variablesValue;

  /**
   * Either argument may be null; both are stored unchanged and also copied into the variables map
   * read by valueMap().
   */
  public GetNoticesQuery(String nextToken, Integer limit) {
    this.variablesValue = new GetNoticesVariables(nextToken,limit);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetNoticesData wrapData(GetNoticesData data) {
    return data;
  }

  @Override
  public GetNoticesVariables variables() {
    return variablesValue;
  }

  @Override
  public ResponseFieldMapper<GetNoticesData> responseFieldMapper() {
    return new GetNoticesData.GetNoticesDataMapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public String operationId() {
    return "6711f0e85df569b94130010f6db6054950cde71fb2041751465aaad04bec0ef3";
  }

  public static GetNoticesQueryBuilder builder() {
    return new GetNoticesQueryBuilder();
  }

  /**
   * Fields left unset stay null, so build() with no setter calls gives a query whose nextToken and
   * limit are both null.
   */
  public static final class GetNoticesQueryBuilder {
    private String nextToken;
    private Integer limit;

    GetNoticesQueryBuilder() {
    }

    public GetNoticesQueryBuilder nextToken(String nextToken) {
      this.nextToken = nextToken;
      return this;
    }

    public GetNoticesQueryBuilder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public GetNoticesQuery build() {
      return new GetNoticesQuery(nextToken,limit);
    }
  }

  public static class GetNoticesData implements Operation.Data {
    /**
     * Holds only the root field; its argument map names query variables (kind Variable,
     * variableName) rather than carrying values, so the actual nextToken and limit are taken from
     * the variables at request time; the true flag marks getNotices as optional.
     */
    static final ResponseField[] FIELDS_ARRAY = new ResponseField[] {
      forObject("getNotices", "getNotices", new UnmodifiableMapBuilder<String, Object>(2)
         .put("nextToken", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "nextToken")
        .build())
         .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final NoticeList notices;

    /**
     * Lazily filled caches; volatile makes a value written by one thread visible to others, and
     * because hashCodeComputed is written after cachedHashCode, a thread that sees the flag true
     * also sees the finished hash.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public GetNoticesData(NoticeList notices) {
      this.notices = notices;
    }

    public NoticeList getNotices() {
      return this.notices;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null notices is written as null instead of calling a marshaller, which the optional
          // root field allows.
          writer.writeObject(FIELDS_ARRAY[0], notices != null ? notices.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused; concurrent first calls may each build the string, and the
      // last write is kept.
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "getNotices=" + notices
            + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetNoticesData) {
        GetNoticesData that = (GetNoticesData) o;
        // Two null values compare equal; otherwise the comparison is delegated to
        // NoticeList.equals.
        return ((this.notices == null) ? (that.notices == null) : this.notices.equals(that.notices));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's
        // hash; with notices null the result is 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (notices == null) ? 0 : notices.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GetNoticesDataMapper implements ResponseFieldMapper<GetNoticesData> {
      final NoticeList.NoticeListMapper noticeListMapper = new NoticeList.NoticeListMapper();

      @Override
      public GetNoticesData map(ResponseReader reader) {
        // Hands the nested reader for getNotices to the mapper held in this instance, which turns
        // it into a NoticeList.
        final NoticeList notices = reader.readObject(FIELDS_ARRAY[0], new ResponseReader.ObjectReader<NoticeList>() {
          @Override
          public NoticeList read(ResponseReader reader) {
            return noticeListMapper.map(reader);
          }
        });
        return new GetNoticesData(notices);
      }
    }
  }

  public static class NoticeList {
    /**
     * The marshaller and mapper both use these fixed indexes: 0 is __typename (required), 1 is
     * rows (optional list) and 2 is nextToken (optional).
     */
    static final ResponseField[] FIELDS_ARRAY = new ResponseField[] {
      forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      forList("rows", "rows", null, true, Collections.<ResponseField.Condition>emptyList()),
      forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final List<NoticeRow> rows;

    final String nextToken;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public NoticeList(String typename, List<NoticeRow> rows,
        String nextToken) {
      // Only typename is checked, so a null here fails with the message "__typename == null",
      // while rows and nextToken may be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.rows = rows;
      this.nextToken = nextToken;
    }

    public String __typename() {
      return this.typename;
    }

    public List<NoticeRow> rows() {
      return this.rows;
    }

    public String nextToken() {
      return this.nextToken;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS_ARRAY[0], typename);
          // Each element is cast to NoticeRow and written through its own marshaller, so the list
          // must contain only NoticeRow instances.
          writer.writeList(FIELDS_ARRAY[1], rows, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((NoticeRow) value).marshaller());
            }
          });
          writer.writeString(FIELDS_ARRAY[2], nextToken);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Built once and reused; rows is rendered with the list's own toString at the time of the
        // first call.
        cachedToString = "GetNotices{"
            + "__typename=" + typename + ", "
            + "rows=" + rows + ", "
            + "nextToken=" + nextToken
            + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NoticeList) {
        NoticeList that = (NoticeList) o;
        // typename can be compared directly because the constructor rules out null; rows uses
        // List.equals, so both element order and element equality matter.
        return this.typename.equals(that.typename)
         && ((this.rows == null) ? (that.rows == null) : this.rows.equals(that.rows))
         && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Fields are folded in the order typename, rows, nextToken; reordering would change the
        // hash values but not which objects are equal.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (rows == null) ? 0 : rows.hashCode();
        h *= 1000003;
        h ^= (nextToken == null) ? 0 : nextToken.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class NoticeListMapper implements ResponseFieldMapper<NoticeList> {
      final NoticeRow.NoticeRowMapper rowMapper = new NoticeRow.NoticeRowMapper();

      @Override
      public NoticeList map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS_ARRAY[0]);
        // Each list item is read as a nested object and given to rowMapper, giving one NoticeRow
        // per element in response order.
        final List<NoticeRow> rows = reader.readList(FIELDS_ARRAY[1], new ResponseReader.ListReader<NoticeRow>() {
          @Override
          public NoticeRow read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<NoticeRow>() {
              @Override
              public NoticeRow read(ResponseReader reader) {
                return rowMapper.map(reader);
              }
            });
          }
        });
        // This is the value the query accepts as its nextToken variable, so it can be passed to
        // the builder to request another page.
        final String nextToken = reader.readString(FIELDS_ARRAY[2]);
        return new NoticeList(typename, rows, nextToken);
      }
    }
  }

  public static class NoticeRow {
    /**
     * All five fields are marked non-optional, and the constructor rejects null for each String;
     * createdAt is declared as the AWSDATETIME custom scalar but is held as a String.
     */
    static final ResponseField[] FIELDS_ARRAY = new ResponseField[] {
      forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      forString("content", "content", null, false, Collections.<ResponseField.Condition>emptyList()),
      forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final int id;

    final String title;

    final String content;

    final String createdAt;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public NoticeRow(String typename, int id, String title,
        String content, String createdAt) {
      // Each String is checked in turn, so the first null among typename, title, content and
      // createdAt decides the failure message.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.title = Utils.checkNotNull(title, "title == null");
      this.content = Utils.checkNotNull(content, "content == null");
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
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

    public String content() {
      return this.content;
    }

    public String createdAt() {
      return this.createdAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS_ARRAY[0], typename);
          writer.writeInt(FIELDS_ARRAY[1], id);
          writer.writeString(FIELDS_ARRAY[2], title);
          writer.writeString(FIELDS_ARRAY[3], content);
          // The cast is needed because writeCustom takes a CustomTypeField, and it holds because
          // index 4 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS_ARRAY[4], createdAt);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Row{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "title=" + title + ", "
            + "content=" + content + ", "
            + "createdAt=" + createdAt
            + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NoticeRow) {
        NoticeRow that = (NoticeRow) o;
        // id is compared with == as a primitive, and the string fields are non-null by
        // construction, so their equals is called directly.
        return this.typename.equals(that.typename)
         && this.id == that.id
         && this.title.equals(that.title)
         && this.content.equals(that.content)
         && this.createdAt.equals(that.createdAt);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // id is XORed in as it stands, since an int needs no separate hash.
        h ^= id;
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class NoticeRowMapper implements ResponseFieldMapper<NoticeRow> {
      @Override
      public NoticeRow map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS_ARRAY[0]);
        final int id = reader.readInt(FIELDS_ARRAY[1]);
        final String title = reader.readString(FIELDS_ARRAY[2]);
        final String content = reader.readString(FIELDS_ARRAY[3]);
        // The same cast as in the marshaller, so the value is read through the custom scalar path
        // and returned as a String.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS_ARRAY[4]);
        return new NoticeRow(typename, id, title, content, createdAt);
      }
    }
  }

  /**
   * Holds the two inputs twice: in fields used by the accessors and marshaller, and in
   * variableValues for valueMap().
   */
  public static final class GetNoticesVariables extends Operation.Variables {
    private final String nextToken;

    private final Integer limit;

    /**
     * LinkedHashMap keeps the insertion order nextToken then limit, and null values are stored as
     * entries; transient leaves the map out of Java serialization.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

    GetNoticesVariables(String nextToken, Integer limit) {
      this.nextToken = nextToken;
      this.limit = limit;
      this.variableValues.put("nextToken", nextToken);
      this.variableValues.put("limit", limit);
    }

    public String nextToken() {
      return this.nextToken;
    }

    public Integer limit() {
      return this.limit;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the map through it.
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both inputs are written even when null, in the same order as the map.
          writer.writeString("nextToken", nextToken);
          writer.writeInt("limit", limit);
        }
      };
    }
  }
}
