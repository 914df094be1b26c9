/*
 * Builds an Apollo GraphQL query that fetches the terms history for one terms type and maps the
 * JSON response into immutable value objects. The constructor or Builder wraps termsType into
 * Variables, which Apollo reads through valueMap and marshaller. To parse a response,
 * responseFieldMapper supplies a DataMapper. It reads the getTermsHistory object with a
 * TermsHistoryMapper, which reads each element of rows with a shared RowMapper. Each value class
 * declares a FIELDS array whose order is shared by its mapper and its marshaller. It caches
 * toString and hashCode, which is valid because its fields are final.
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
import java.util.List;
import java.util.Map;

public final class GetTermsHistoryQuery implements Query<GetTermsHistoryQuery.Data, GetTermsHistoryQuery.Data, GetTermsHistoryQuery.Variables> {
  /**
   * Same text as QUERY_DOCUMENT; queryDocument returns QUERY_DOCUMENT, so both strings must change
   * together if the selection changes.
   */
  public static final String OPERATION_DEFINITION = "query GetTermsHistory($termsType: String!) {\n"
      + "  getTermsHistory(termsType: $termsType) {\n"
      + "    __typename\n"
      + "    rows {\n"
      + "      __typename\n"
      + "      id\n"
      + "      type\n"
      + "      title\n"
      + "      content\n"
      + "      link\n"
      + "      isOptional\n"
      + "      createdAt\n"
      + "    }\n"
      + "    nextToken\n"
      + "    total\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = "query GetTermsHistory($termsType: String!) {\n"
      + "  getTermsHistory(termsType: $termsType) {\n"
      + "    __typename\n"
      + "    rows {\n"
      + "      __typename\n"
      + "      id\n"
      + "      type\n"
      + "      title\n"
      + "      content\n"
      + "      link\n"
      + "      isOptional\n"
      + "      createdAt\n"
      + "    }\n"
      + "    nextToken\n"
      + "    total\n"
      + "  }\n"
      + "}";

  /**
   * The name must match the operation name written in the query text, GetTermsHistory.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "GetTermsHistory";
    }
  };

  private final Variables variables;

  /**
   * Rejects a null termsType before Variables is built, because the query declares it as String!.
   */
  public GetTermsHistoryQuery(String termsType) {
    Utils.checkNotNull(termsType, "termsType == null");
    variables = new Variables(termsType);
  }

  @Override public String operationId() {
    // A fixed identifier string, returned unchanged for every instance regardless of termsType.
    return "7d0b0df198b26478eda59484947a5d0ca49c9b5a1acd9f8b2cd8b037f668cb37";
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The raw data type and the wrapped type are both Data, so no conversion is needed.
   */
  @Override public Data wrapData(Data data) {
    return data;
  }

  @Override public Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh mapper on each call; it owns the nested TermsHistory and Row mappers used
   * during parsing.
   */
  @Override public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class TermsHistory {
    /**
     * Positions matter: the mapper and the marshaller both index this array, so reordering entries
     * breaks both. The fourth argument is the optional flag, so only __typename is required here.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forList("rows", "rows", null, true, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<Row> rows;

    final String nextToken;

    final Integer total;

    /**
     * The memo fields are volatile so a value cached on one thread is seen by others; a race only
     * recomputes an equal value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public TermsHistory(String __typename, List<Row> rows, String nextToken, Integer total) {
      // Only __typename is required; rows, nextToken and total may each be null, matching their
      // optional flags.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.rows = rows;
      this.nextToken = nextToken;
      this.total = total;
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

    public Integer total() {
      return this.total;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Each list element is cast to Row and written through that Row's own marshaller.
          writer.writeList(FIELDS[1], rows, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Row) value).marshaller());
            }
          });
          writer.writeString(FIELDS[2], nextToken);
          writer.writeInt(FIELDS[3], total);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The prefix is GetTermsHistory, not the class name, so logs show the query field name.
        $toString = "GetTermsHistory{"
          + "__typename=" + __typename + ", "
          + "rows=" + rows + ", "
          + "nextToken=" + nextToken + ", "
          + "total=" + total
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TermsHistory) {
        TermsHistory that = (TermsHistory) o;
        // __typename is compared directly because the constructor rejects null; the nullable
        // fields use null-safe comparisons.
        return this.__typename.equals(that.__typename)
         && ((this.rows == null) ? (that.rows == null) : this.rows.equals(that.rows))
         && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash starts at 1, and each field multiplies it by 1000003 and then XORs in the field's
      // hash, with int overflow wrapping. A null field contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (rows == null) ? 0 : rows.hashCode();
        h *= 1000003;
        h ^= (nextToken == null) ? 0 : nextToken.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        // The hash is stored before the flag is set, so a thread that sees the flag as true also
        // sees the finished value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class TermsHistoryMapper implements ResponseFieldMapper<TermsHistory> {
      /**
       * A single RowMapper is reused for every row in the list.
       */
      final Row.RowMapper rowMapper = new Row.RowMapper();

      @Override
      public TermsHistory map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Each list item is read as a nested object and handed to rowMapper, so rows keeps the
        // response order.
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
        final String nextToken = reader.readString(FIELDS[2]);
        final Integer total = reader.readInt(FIELDS[3]);
        return new TermsHistory(__typename, rows, nextToken, total);
      }
    }
  }

  public static class Row {
    /**
     * id is a required int and isOptional a required boolean. content and link are optional
     * strings. createdAt uses the AWSDATETIME custom type, so it goes through custom-type handling
     * rather than readString.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forString("content", "content", null, true, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forString("link", "link", null, true, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forBoolean("isOptional", "isOptional", null, false, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int id;

    final String type;

    final String title;

    final String content;

    final String link;

    final boolean isOptional;

    final String createdAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Row(String __typename, int id, String type, String title, String content, String link,
        boolean isOptional, String createdAt) {
      // Only the four required reference fields are checked; id and isOptional are primitives and
      // cannot be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.type = Utils.checkNotNull(type, "type == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.content = content;
      this.link = link;
      this.isOptional = isOptional;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public int id() {
      return this.id;
    }

    public String type() {
      return this.type;
    }

    public String title() {
      return this.title;
    }

    public String content() {
      return this.content;
    }

    public String link() {
      return this.link;
    }

    public boolean isOptional() {
      return this.isOptional;
    }

    public String createdAt() {
      return this.createdAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], type);
          writer.writeString(FIELDS[3], title);
          writer.writeString(FIELDS[4], content);
          writer.writeString(FIELDS[5], link);
          writer.writeBoolean(FIELDS[6], isOptional);
          // The cast is needed because writeCustom takes a CustomTypeField, which FIELDS[7] is
          // since it was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], createdAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Row{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "type=" + type + ", "
          + "title=" + title + ", "
          + "content=" + content + ", "
          + "link=" + link + ", "
          + "isOptional=" + isOptional + ", "
          + "createdAt=" + createdAt
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Row) {
        Row that = (Row) o;
        return this.__typename.equals(that.__typename)
         && this.id == that.id
         && this.type.equals(that.type)
         && this.title.equals(that.title)
         && ((this.content == null) ? (that.content == null) : this.content.equals(that.content))
         && ((this.link == null) ? (that.link == null) : this.link.equals(that.link))
         && this.isOptional == that.isOptional
         && this.createdAt.equals(that.createdAt);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        // The int id is XORed in as is. isOptional uses Boolean's hash, which is 1231 for true and
        // 1237 for false.
        h ^= this.id;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= (content == null) ? 0 : content.hashCode();
        h *= 1000003;
        h ^= (link == null) ? 0 : link.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(isOptional).hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class RowMapper implements ResponseFieldMapper<Row> {
      @Override
      public Row map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final int id = reader.readInt(FIELDS[1]);
        final String type = reader.readString(FIELDS[2]);
        final String title = reader.readString(FIELDS[3]);
        final String content = reader.readString(FIELDS[4]);
        final String link = reader.readString(FIELDS[5]);
        final boolean isOptional = reader.readBoolean(FIELDS[6]);
        // readCustomType is generic, so its result is cast to String to match the createdAt field.
        final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
        return new Row(__typename, id, type, title, content, link, isOptional, createdAt);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map tells Apollo to take termsType from the operation variables at run time
     * ("kind": "Variable") rather than embedding a literal. The object itself is optional, so it
     * may be absent.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("getTermsHistory", "getTermsHistory", new UnmodifiableMapBuilder<String, Object>(1)
      .put("termsType", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "termsType")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final TermsHistory getTermsHistory;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * May be null because getTermsHistory is declared optional in FIELDS.
     */
    public Data(TermsHistory getTermsHistory) {
      this.getTermsHistory = getTermsHistory;
    }

    public TermsHistory getTermsHistory() {
      return this.getTermsHistory;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when the object is absent instead of calling marshaller on a null
          // reference.
          writer.writeObject(FIELDS[0], getTermsHistory != null ? getTermsHistory.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getTermsHistory=" + getTermsHistory
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects with a null getTermsHistory are equal.
        return ((this.getTermsHistory == null) ? (that.getTermsHistory == null) : this.getTermsHistory.equals(that.getTermsHistory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getTermsHistory == null) ? 0 : getTermsHistory.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * The chain of mappers is Data to TermsHistory to Row, each created once per DataMapper.
       */
      final TermsHistory.TermsHistoryMapper termsHistoryMapper = new TermsHistory.TermsHistoryMapper();

      @Override
      public Data map(ResponseReader reader) {
        final TermsHistory getTermsHistory = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<TermsHistory>() {
          @Override
          public TermsHistory read(ResponseReader reader) {
            return termsHistoryMapper.map(reader);
          }
        });
        return new Data(getTermsHistory);
      }
    }
  }

  public static final class Builder {
    private String termsType;

    Builder() {
    }

    /**
     * No check at this point; a missing value is caught only when build is called.
     */
    public Builder termsType(String termsType) {
      this.termsType = termsType;
      return this;
    }

    public GetTermsHistoryQuery build() {
      // Fails fast when termsType was never set, before the constructor repeats the same check.
      Utils.checkNotNull(termsType, "termsType == null");
      return new GetTermsHistoryQuery(termsType);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String termsType;

    /**
     * LinkedHashMap keeps insertion order. The field is transient, so Java serialization skips it
     * while keeping termsType.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String termsType) {
      this.termsType = termsType;
      this.valueMap.put("termsType", termsType);
    }

    public String termsType() {
      return termsType;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot alter the variables sent with the query.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          // Writes the same key that valueMap uses, so both views of the variables agree.
          writer.writeString("termsType", termsType);
        }
      };
    }
  }
}
