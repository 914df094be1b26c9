/*
 * Describes the GraphQL query "GetCash" for an Apollo client. The query takes no variables and
 * asks for one object holding a __typename and an integer amount. When a response is read,
 * DataMapper reads the top-level getCash field and hands the nested object to CashMapper. The
 * marshallers write the same fields back in the same order. Data and Cash are immutable value
 * holders that build their toString and hashCode lazily and then reuse them.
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

public final class GetCashQuery implements Query<GetCashQuery.Data, GetCashQuery.Data, Operation.Variables> {
  /**
   * The names in this query text must match the FIELDS arrays below, because the mappers read the
   * response by those field definitions.
   */
  public static final String OPERATION_DEFINITION = "query GetCash {\n"
      + "  getCash {\n"
      + "    __typename\n"
      + "    amount\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetCash";
    }
  };

  /**
   * The query has no arguments, so the same empty variables object is returned for every call.
   */
  private final Operation.Variables emptyVariables = Operation.EMPTY_VARIABLES;

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return "f038b2a9529a2554f868fc6399b2cdfd3d7928f58ffbee3b339294a76a88fdd9";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is used both as the raw response type and as the wrapped type, so wrapping returns the
   * argument unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return emptyVariables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    Builder() {
    }

    public GetCashQuery build() {
      return new GetCashQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The true flag marks getCash as optional, so Data.cash may be null; the marshaller, equals
     * and hashCode each handle that case.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("getCash", "getCash", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final Cash cash;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Data(Cash cash) {
      this.cash = cash;
    }

    public Cash getCash() {
      return this.cash;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When cash is null, a null object is written in place of calling a nested marshaller.
          writer.writeObject(FIELDS[0], Data.this.cash != null ? Data.this.cash.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // All fields are final, so the string is built on the first call and the cached copy is
      // returned afterwards.
      if (this.cachedToString == null) {
        this.cachedToString = "Data{"
          + "getCash=" + cash
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.cash == null) ? (that.cash == null) : this.cash.equals(that.cash));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null cash, h becomes 1 * 1000003 ^ 0 = 1000003, and that value is cached.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (cash == null) ? 0 : cash.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * A single CashMapper is created per DataMapper and reused for every nested read; it holds
       * no state.
       */
      final Cash.CashMapper cashMapper = new Cash.CashMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested getCash object is decoded by CashMapper through this ObjectReader.
        final Cash cash = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Cash>() {
          @Override
          public Cash read(ResponseReader reader) {
            return cashMapper.map(reader);
          }
        });
        return new Data(cash);
      }
    }
  }

  public static class Cash {
    /**
     * Both fields are required. Index 0 is __typename and index 1 is amount, and the marshaller
     * and CashMapper rely on that order.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final int amount;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Cash(String typename, int amount) {
      // A null typename is rejected here, so later code can call typename.equals and
      // typename.hashCode without a null check.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.amount = amount;
    }

    public String __typename() {
      return this.typename;
    }

    public int amount() {
      return this.amount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Cash.this.typename);
          writer.writeInt(FIELDS[1], Cash.this.amount);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "GetCash{"
          + "__typename=" + typename + ", "
          + "amount=" + amount
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Cash) {
        Cash that = (Cash) o;
        // Two Cash objects are equal only when both the typename and the amount match.
        return (this.typename.equals(that.typename))
         && (this.amount == that.amount);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing. For typename hash t
        // and amount 5, the result is ((1000003 ^ t) * 1000003) ^ 5, computed with int overflow
        // wrap-around.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= amount;
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CashMapper implements ResponseFieldMapper<Cash> {
      @Override
      public Cash map(ResponseReader reader) {
        // Values are read in FIELDS order, and amount is read as a non-optional int.
        final String typename = reader.readString(FIELDS[0]);
        final int amount = reader.readInt(FIELDS[1]);
        return new Cash(typename, amount);
      }
    }
  }
}
