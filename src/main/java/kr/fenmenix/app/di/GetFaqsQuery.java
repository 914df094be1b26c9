/*
 * Fetches one page of FAQ entries through Apollo. nextToken and limit, both nullable, go into
 * FaqsVariables, and FaqsDataMapper turns the reply into a FaqsData that holds a FaqPage.
 * FaqPage.FaqPageMapper reads the type name, the rows list and a nextToken, and passes each row
 * object to FaqRow.FaqRowMapper. Each data class is immutable, caches its toString and hashCode,
 * and writes itself back through marshaller() using the same index-ordered fields descriptors its
 * mapper reads.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetFaqsQuery implements Query<GetFaqsQuery.FaqsData, GetFaqsQuery.FaqsData, GetFaqsQuery.FaqsVariables> {
  /**
   * Neither variable is declared with "!", so both may be null; the mappers read exactly the
   * selected names through their fields arrays.
   */
  public static final String OPERATION_DEFINITION = "query GetFaqs($nextToken: String, $limit: Int) {\n"
      + "  getFaqs(nextToken: $nextToken, limit: $limit) {\n"
      + "    __typename\n"
      + "    rows {\n"
      + "      __typename\n"
      + "      id\n"
      + "      question\n"
      + "      answer\n"
      + "    }\n"
      + "    nextToken\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared name instance for every query object, matching the GetFaqs operation name in the
   * text.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetFaqs";
    }
  };

  private final FaqsVariables variables;

  public GetFaqsQuery(String nextToken, Integer limit) {
    variables = new FaqsVariables(nextToken, limit);
  }

  public static FaqsQueryBuilder builder() {
    return new FaqsQueryBuilder();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public String operationId() {
    // A constant identifier Apollo can send instead of the document; nothing here derives it from
    // OPERATION_DEFINITION.
    return "e55187186734d7eb8c0db5b48cfd43d4a526b6d1edb495bd7f0ef1c6abecbea7";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ResponseFieldMapper<FaqsData> responseFieldMapper() {
    return new FaqsData.FaqsDataMapper();
  }

  @Override
  public FaqsVariables variables() {
    return variables;
  }

  /**
   * Data and wrapped type are the same class, so the mapped object is returned unchanged.
   */
  @Override
  public FaqsData wrapData(FaqsData data) {
    return data;
  }

  /**
   * Both values are stored even when null, so valueMap always holds the keys nextToken and limit
   * in that insertion order, possibly mapped to null; LinkedHashMap accepts null values.
   */
  public static final class FaqsVariables extends Operation.Variables {
    private final String nextToken;

    private final Integer limit;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    FaqsVariables(String nextToken, Integer limit) {
      this.nextToken = nextToken;
      this.limit = limit;
      this.valueMap.put("nextToken", nextToken);
      this.valueMap.put("limit", limit);
    }

    public String nextToken() {
      return nextToken;
    }

    public Integer limit() {
      return limit;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view; callers cannot change the variables through the returned map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes", "unused"})
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both writes pass the nullable values as given; the keys must match $nextToken and
          // $limit in the operation text.
          writer.writeString("nextToken", nextToken);

          writer.writeInt("limit", limit);
        }
      };
    }
  }

  /**
   * Both fields start null, so builder().build() yields a query with neither a token nor a limit.
   */
  public static final class FaqsQueryBuilder {
    private String nextToken;

    private Integer limit;

    FaqsQueryBuilder() {
    }

    public FaqsQueryBuilder nextToken(String nextToken) {
      this.nextToken = nextToken;
      return this;
    }

    public FaqsQueryBuilder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public GetFaqsQuery build() {
      return new GetFaqsQuery(nextToken, limit);
    }
  }

  public static class FaqsData implements Operation.Data {
    /**
     * One object field, getFaqs, whose two arguments bind to the operation variables nextToken and
     * limit; it is optional, so the whole page may be null.
     */
    static final ResponseField[] fields = new ResponseField[] {
        ResponseField.forObject("getFaqs", "getFaqs", new UnmodifiableMapBuilder<String, Object>(2)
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

    final FaqPage faqs;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * No null check here, so getFaqs() may return null when the reply has no page.
     */
    public FaqsData(FaqPage faqs) {
      this.faqs = faqs;
    }

    public FaqPage getFaqs() {
      return this.faqs;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes", "unused"})
        public void marshal(ResponseWriter writer) {
          // A null page is written as a null object instead of calling marshaller() on null, which
          // would throw.
          writer.writeObject(fields[0], faqs != null ? faqs.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getFaqs=" + faqs
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FaqsData) {
        FaqsData that = (FaqsData) o;
        // Null-aware, so two FaqsData without a page compare equal.
        return ((this.faqs == null) ? (that.faqs == null) : this.faqs.equals(that.faqs));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With faqs null this yields 1 * 1000003 XOR 0 = 1000003.
        h ^= (faqs == null) ? 0 : faqs.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class FaqsDataMapper implements ResponseFieldMapper<FaqsData> {
      /**
       * Created once per FaqsDataMapper and reused on every map call.
       */
      final FaqPage.FaqPageMapper pageMapper = new FaqPage.FaqPageMapper();

      @Override
      public FaqsData map(ResponseReader reader) {
        // readObject hands the ObjectReader a reader over the nested getFaqs object, and
        // pageMapper builds the FaqPage from it.
        final FaqPage faqs = reader.readObject(fields[0], new ResponseReader.ObjectReader<FaqPage>() {
          @Override
          public FaqPage read(ResponseReader reader) {
            return pageMapper.map(reader);
          }
        });
        return new FaqsData(faqs);
      }
    }
  }

  public static class FaqPage {
    /**
     * Index order 0 __typename, 1 rows, 2 nextToken, shared by marshaller() and FaqPageMapper;
     * rows and nextToken are optional.
     */
    static final ResponseField[] fields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("rows", "rows", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<FaqRow> rows;

    final String nextToken;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; rows and nextToken may be null, matching their optional
     * descriptors.
     */
    public FaqPage(String __typename, List<FaqRow> rows,
        String nextToken) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.rows = rows;
      this.nextToken = nextToken;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<FaqRow> rows() {
      return this.rows;
    }

    public String nextToken() {
      return this.nextToken;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes", "unused"})
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          // Each row is written through its own marshaller; the cast assumes every element is a
          // FaqRow.
          writer.writeList(fields[1], rows, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((FaqRow) value).marshaller());
            }
          });
          writer.writeString(fields[2], nextToken);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetFaqs{"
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
      if (o instanceof FaqPage) {
        FaqPage that = (FaqPage) o;
        // __typename is compared directly because the constructor guarantees it; rows and
        // nextToken use null-aware tests.
        return this.__typename.equals(that.__typename)
         && ((this.rows == null) ? (that.rows == null) : this.rows.equals(that.rows))
         && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-by-1000003-then-XOR scheme over three fields; with rows and nextToken both
      // null, each of their steps XORs in 0, leaving only the multiplications after the __typename
      // hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (rows == null) ? 0 : rows.hashCode();
        h *= 1000003;
        h ^= (nextToken == null) ? 0 : nextToken.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class FaqPageMapper implements ResponseFieldMapper<FaqPage> {
      /**
       * Created once per page mapper and reused for every row in the list.
       */
      final FaqRow.FaqRowMapper rowMapper = new FaqRow.FaqRowMapper();

      @Override
      public FaqPage map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // readList calls the ListReader once per element, and each nested object is mapped by
        // rowMapper.
        final List<FaqRow> rows = reader.readList(fields[1], new ResponseReader.ListReader<FaqRow>() {
          @Override
          public FaqRow read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FaqRow>() {
              @Override
              public FaqRow read(ResponseReader reader) {
                return rowMapper.map(reader);
              }
            });
          }
        });
        // nextToken is read after rows, following descriptor order; it may be null.
        final String nextToken = reader.readString(fields[2]);
        return new FaqPage(__typename, rows, nextToken);
      }
    }
  }

  public static class FaqRow {
    /**
     * All four descriptors are required, so question and answer may not be null in the reply.
     */
    static final ResponseField[] fields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("question", "question", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("answer", "answer", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int id;

    final String question;

    final String answer;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every string is checked, matching the required descriptors; a null throws
     * NullPointerException from Utils.checkNotNull.
     */
    public FaqRow(String __typename, int id, String question,
        String answer) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.question = Utils.checkNotNull(question, "question == null");
      this.answer = Utils.checkNotNull(answer, "answer == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public int id() {
      return this.id;
    }

    public String question() {
      return this.question;
    }

    public String answer() {
      return this.answer;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes", "unused"})
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeInt(fields[1], id);
          writer.writeString(fields[2], question);
          writer.writeString(fields[3], answer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Row{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "question=" + question + ", "
          + "answer=" + answer
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FaqRow) {
        FaqRow that = (FaqRow) o;
        // Plain equals on every string, since the constructor rules out nulls.
        return this.__typename.equals(that.__typename)
         && this.id == that.id
         && this.question.equals(that.question)
         && this.answer.equals(that.answer);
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
        h ^= id;
        h *= 1000003;
        h ^= question.hashCode();
        h *= 1000003;
        h ^= answer.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads in descriptor index order and passes the values straight to the constructor, which
     * rejects a null question or answer.
     */
    public static final class FaqRowMapper implements ResponseFieldMapper<FaqRow> {
      @Override
      public FaqRow map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final int id = reader.readInt(fields[1]);
        final String question = reader.readString(fields[2]);
        final String answer = reader.readString(fields[3]);
        return new FaqRow(__typename, id, question, answer);
      }
    }
  }
}
