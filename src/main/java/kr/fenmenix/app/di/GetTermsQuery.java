/*
 * Defines an Apollo GraphQL query with no arguments that fetches the list of terms and maps each
 * entry into an immutable Term. It uses Operation.EMPTY_VARIABLES, so there are no input values to
 * marshal. To parse a reply, responseFieldMapper hands out GetTermsDataMapper. That mapper reads
 * the optional getTerms list and, for each item, passes the nested object to TermMapper, which
 * reads the eight fields by their index in Term.FIELDS. The marshallers write the same data back,
 * with the list items in list order. toString and hashCode are computed on first use and then
 * cached.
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
import kr.fenmenix.app.comment.scalar.CustomType;

import java.util.Collections;
import java.util.List;

public final class GetTermsQuery implements Query<GetTermsQuery.GetTermsData, GetTermsQuery.GetTermsData, Operation.Variables> {
  /**
   * Holds the same text as QUERY_DOCUMENT; queryDocument() returns QUERY_DOCUMENT, so both strings
   * must change together.
   */
  public static final String OPERATION_DEFINITION = "query GetTerms {\n"
      + "  getTerms {\n"
      + "    __typename\n"
      + "    id\n"
      + "    type\n"
      + "    title\n"
      + "    content\n"
      + "    link\n"
      + "    isOptional\n"
      + "    createdAt\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = "query GetTerms {\n"
      + "  getTerms {\n"
      + "    __typename\n"
      + "    id\n"
      + "    type\n"
      + "    title\n"
      + "    content\n"
      + "    link\n"
      + "    isOptional\n"
      + "    createdAt\n"
      + "  }\n"
      + "}";

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetTerms";
    }
  };

  /**
   * The shared empty instance from Operation, so this query sends no inputs.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  public GetTermsQuery() {
  }

  /**
   * The builder takes no settings; build() matches calling the no-argument constructor.
   */
  public static GetTermsQueryBuilder builder() {
    return new GetTermsQueryBuilder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returns a fixed string as the operation id; it is not derived from the document here.
   */
  @Override
  public String operationId() {
    return "2c66b8d52141b51fead4f188269ef9f3abc3827d9c19eb561cbf8d45298cb2e8";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper, each with its own TermMapper, on every call.
   */
  @Override
  public ResponseFieldMapper<GetTermsData> responseFieldMapper() {
    return new GetTermsData.GetTermsDataMapper();
  }

  /**
   * Both Query type parameters are GetTermsData, so the data passes through unchanged.
   */
  @Override
  public GetTermsData wrapData(GetTermsData data) {
    return data;
  }

  public static final class GetTermsQueryBuilder {
    GetTermsQueryBuilder() {
    }

    public GetTermsQuery build() {
      return new GetTermsQuery();
    }
  }

  public static class GetTermsData implements Operation.Data {
    /**
     * getTerms is declared as an optional list, so the parsed list may be null.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forList("getTerms", "getTerms", null, true, Collections.emptyList())
    };

    /**
     * Null when the server sent no list. Items arrive in the order the ListReader read them.
     */
    final List<Term> terms;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public GetTermsData(List<Term> terms) {
      this.terms = terms;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each list element is written as a nested object through its own Term marshaller.
          writer.writeList(FIELDS[0], terms, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast requires every element of terms to be a Term.
              listItemWriter.writeObject(((Term) value).marshaller());
            }
          });
        }
      };
    }

    public List<Term> getTerms() {
      return this.terms;
    }

    @Override
    public String toString() {
      // Relies on List.toString, which in turn calls Term.toString on each element.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getTerms=" + terms
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTermsData) {
        GetTermsData that = (GetTermsData) o;
        // Delegates to List.equals, which compares element by element in order using Term.equals.
        return ((this.terms == null) ? (that.terms == null) : this.terms.equals(that.terms));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A null list hashes to 1 * 1000003 ^ 0 = 1000003; otherwise the List hash of the elements
      // is XORed in.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (terms == null) ? 0 : terms.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GetTermsDataMapper implements ResponseFieldMapper<GetTermsData> {
      /**
       * One TermMapper shared by every list item read through this mapper.
       */
      final Term.TermMapper termMapper = new Term.TermMapper();

      @Override
      public GetTermsData map(ResponseReader reader) {
        // The ListReader is called once per list item, and each item is read as a nested object.
        final List<Term> terms = reader.readList(FIELDS[0], new ResponseReader.ListReader<Term>() {
          @Override
          public Term read(ResponseReader.ListItemReader listItemReader) {
            // Unwraps the item into an object reader so TermMapper sees the fields of that item
            // only.
            return listItemReader.readObject(new ResponseReader.ObjectReader<Term>() {
              @Override
              public Term read(ResponseReader reader) {
                return termMapper.map(reader);
              }
            });
          }
        });
        return new GetTermsData(terms);
      }
    }
  }

  public static class Term {
    /**
     * The marshaller and TermMapper use these entries by index 0 to 7, so their order must not
     * change. Only content and link are optional; the other six fields are required.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.emptyList()),
      ResponseField.forString("content", "content", null, true, Collections.emptyList()),
      ResponseField.forString("link", "link", null, true, Collections.emptyList()),
      ResponseField.forBoolean("isOptional", "isOptional", null, false, Collections.emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())
    };

    final String __typename;

    final int id;

    final String type;

    final String title;

    final String content;

    final String link;

    /**
     * A primitive boolean, so it has no null state.
     */
    final boolean isOptional;

    /**
     * Read from an AWSDATETIME custom-type field and kept as a String.
     */
    final String createdAt;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    /**
     * Null-checks the four required reference fields, so a Term never holds a null __typename,
     * type, title or createdAt. Only content and link may be null.
     */
    public Term(String __typename, int id, String type, String title, String content, String link,
        boolean isOptional, String createdAt) {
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
          // Writes fields in FIELDS index order, matching the order in which TermMapper reads
          // them.
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], type);
          writer.writeString(FIELDS[3], title);
          writer.writeString(FIELDS[4], content);
          writer.writeString(FIELDS[5], link);
          writer.writeBoolean(FIELDS[6], isOptional);
          // Index 7 was built with forCustomType, which makes this cast valid.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], createdAt);
        }
      };
    }

    @Override
    public String toString() {
      // The prefix is "GetTerm{"; null content or link shows as "null".
      if (cachedToString == null) {
        cachedToString = "GetTerm{"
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
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Term) {
        Term that = (Term) o;
        // Required strings are compared directly because the constructor ruled out nulls; content
        // and link use the null-safe form.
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
      // Uses the same multiply-by-1000003-then-XOR steps as the other value types, applied to each
      // field in declaration order, with a null content or link contributing 0.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= (content == null) ? 0 : content.hashCode();
        h *= 1000003;
        h ^= (link == null) ? 0 : link.hashCode();
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so isOptional changes the hash
        // either way.
        h ^= Boolean.valueOf(isOptional).hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        cachedHashCode = h;
        // The flag is set after the hash is stored, so a thread that sees it as true reads a
        // finished value.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class TermMapper implements ResponseFieldMapper<Term> {
      @Override
      public Term map(ResponseReader reader) {
        // Reads each field by its FIELDS index. Missing required values then fail in the
        // constructor's null checks.
        final String __typename = reader.readString(FIELDS[0]);
        final int id = reader.readInt(FIELDS[1]);
        final String type = reader.readString(FIELDS[2]);
        final String title = reader.readString(FIELDS[3]);
        final String content = reader.readString(FIELDS[4]);
        final String link = reader.readString(FIELDS[5]);
        // Read into a primitive boolean to match the isOptional field.
        final boolean isOptional = reader.readBoolean(FIELDS[6]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
        // Arguments follow the constructor's parameter order, which is also the FIELDS order.
        return new Term(__typename, id, type, title, content, link, isOptional, createdAt);
      }
    }
  }
}
