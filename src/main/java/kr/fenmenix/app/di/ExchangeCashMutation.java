/*
 * Defines a GraphQL mutation that sends an optional point count and receipt string and reads back
 * the exchangeCash result as immutable value objects. A caller builds it through the constructor
 * or Builder, which stores both arguments in Variables; Variables supplies them as a map and as a
 * marshaller. The operation text, name and identifier are handed to the Apollo runtime through the
 * Mutation methods. The response is read by Data.Mapper, which delegates to ExchangeCash.Mapper,
 * which in turn uses Cash.Mapper and Point.Mapper, each reading fields in the order of its static
 * fields array. Every value class can also write itself back through a marshaller and lazily
 * caches its toString and hashCode.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import java.util.Map;

/**
 * Data serves as both the raw and the wrapped result type, so wrapData can return its argument
 * unchanged.
 */
public final class ExchangeCashMutation implements Mutation<ExchangeCashMutation.Data, ExchangeCashMutation.Data, ExchangeCashMutation.Variables> {
  /**
   * Neither variable is marked non-null here, so both may be sent as null; the selection set must
   * stay in step with the fields arrays that the mappers and marshallers index by position.
   */
  public static final String OPERATION_DEFINITION = "mutation ExchangeCash($point: Int, $receipt: String) {\n"
      + "  exchangeCash(point: $point, receipt: $receipt) {\n"
      + "    __typename\n"
      + "    cash {\n"
      + "      __typename\n"
      + "      amount\n"
      + "    }\n"
      + "    point {\n"
      + "      __typename\n"
      + "      amount\n"
      + "    }\n"
      + "    result\n"
      + "  }\n"
      + "}";

  /**
   * Points at the same text, so queryDocument and OPERATION_DEFINITION always agree.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance; the returned name matches the operation name written in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ExchangeCash";
    }
  };

  /**
   * Built once in the constructor and never replaced, so a mutation instance always sends the same
   * arguments.
   */
  private final ExchangeCashMutation.Variables variables;

  /**
   * Null arguments are stored as they are; Variables still records a key for each of them.
   */
  public ExchangeCashMutation(Integer point, String receipt) {
    variables = new ExchangeCashMutation.Variables(point, receipt);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string alongside the full document returned by queryDocument.
    return "ed3e0fbdf7cd6024c88238e039e14d873be6a4271231641209745fa16a9680e0";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ExchangeCashMutation.Data wrapData(ExchangeCashMutation.Data data) {
    return data;
  }

  @Override
  public ExchangeCashMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ExchangeCashMutation.Data> responseFieldMapper() {
    // A new mapper is returned on each call, and it creates its own child mappers.
    return new ExchangeCashMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields left unset stay null and go straight to the constructor; each call to build creates a
   * new, independent mutation.
   */
  public static final class Builder {
    private Integer point;

    private String receipt;

    Builder() {
    }

    public Builder point(Integer point) {
      this.point = point;
      return this;
    }

    public Builder receipt(String receipt) {
      this.receipt = receipt;
      return this;
    }

    public ExchangeCashMutation build() {
      return new ExchangeCashMutation(point, receipt);
    }
  }

  public static class ExchangeCash {
    /**
     * Positions matter: the marshaller and Mapper use indexes 0 to 3. Only __typename is
     * non-optional; cash, point and result may be null.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("cash", "cash", null, true, Collections.emptyList()), ResponseField.forObject("point", "point", null, true, Collections.emptyList()), ResponseField.forInt("result", "result", null, true, Collections.emptyList())};

    final String typename;

    final Cash cash;

    final Point point;

    final Integer result;

    /**
     * The three cache fields are volatile, so a thread that sees $hashCodeMemoized as true also
     * sees the $hashCode written before it; two threads racing just compute the same value twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ExchangeCash(String typename, Cash cash, Point point, Integer result) {
      // A response without __typename fails here with the given message instead of yielding a
      // half-built object.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.cash = cash;
      this.point = point;
      this.result = result;
    }

    public String __typename() {
      return this.typename;
    }

    public Cash cash() {
      return this.cash;
    }

    public Point point() {
      return this.point;
    }

    public Integer result() {
      return this.result;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // Null nested objects are written as null, so their marshaller is never requested.
          writer.writeObject(fields[1], cash != null ? cash.marshaller() : null);
          writer.writeObject(fields[2], point != null ? point.marshaller() : null);
          writer.writeInt(fields[3], result);
        }
      };
    }

    @Override
    public String toString() {
      // Safe to cache because every field is final, so the string cannot go stale.
      if ($toString == null) {
        $toString = "ExchangeCash{"
          + "__typename=" + typename + ", "
          + "cash=" + cash + ", "
          + "point=" + point + ", "
          + "result=" + result
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ExchangeCash) {
        ExchangeCash that = (ExchangeCash) o;
        // typename is checked non-null at construction, so it is compared directly; the nullable
        // fields use null-aware comparisons.
        return this.typename.equals(that.typename)
         && ((this.cash == null) ? (that.cash == null) : this.cash.equals(that.cash))
         && ((this.point == null) ? (that.point == null) : this.point.equals(that.point))
         && ((this.result == null) ? (that.result == null) : this.result.equals(that.result));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiplies by 1000003 and XORs each field in turn, counting null as 0; int overflow just
      // wraps. A separate flag is used so that a computed hash of 0 is still cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (cash == null) ? 0 : cash.hashCode();
        h *= 1000003;
        h ^= (point == null) ? 0 : point.hashCode();
        h *= 1000003;
        h ^= (result == null) ? 0 : result.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ExchangeCash> {
      /**
       * Created once per parent mapper and reused for every ExchangeCash it reads.
       */
      final Cash.Mapper cashFieldMapper = new Cash.Mapper();

      final Point.Mapper pointFieldMapper = new Point.Mapper();

      @Override
      public ExchangeCash map(ResponseReader reader) {
        // Fields are read in the same order as the fields array; the nested readers hand the
        // sub-reader to the child mappers.
        final String typename = reader.readString(fields[0]);
        final Cash cash = reader.readObject(fields[1], new ResponseReader.ObjectReader<Cash>() {
          @Override
          public Cash read(ResponseReader reader) {
            return cashFieldMapper.map(reader);
          }
        });
        final Point point = reader.readObject(fields[2], new ResponseReader.ObjectReader<Point>() {
          @Override
          public Point read(ResponseReader reader) {
            return pointFieldMapper.map(reader);
          }
        });
        // Read as a boxed Integer because result is optional in the fields array.
        final Integer result = reader.readInt(fields[3]);
        return new ExchangeCash(typename, cash, point, result);
      }
    }
  }

  public static class Cash {
    /**
     * Both fields are non-optional, so amount is held in a primitive int.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("amount", "amount", null, false, Collections.emptyList())};

    final String typename;

    final int amount;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Cash(String typename, int amount) {
      // Same null guard on __typename as ExchangeCash.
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
          writer.writeString(fields[0], typename);
          writer.writeInt(fields[1], amount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Cash{"
          + "__typename=" + typename + ", "
          + "amount=" + amount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Cash) {
        Cash that = (Cash) o;
        return this.typename.equals(that.typename)
         && this.amount == that.amount;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // amount is already an int, so it is XORed in without calling hashCode.
        h ^= amount;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Cash> {
      @Override
      public Cash map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // readInt returns a boxed value that is unboxed into the primitive amount.
        final int amount = reader.readInt(fields[1]);
        return new Cash(typename, amount);
      }
    }
  }

  /**
   * Root result of the mutation, produced by the mapper that responseFieldMapper returns and
   * passed through wrapData unchanged.
   */
  public static class Data implements Operation.Data {
    // The exchangeCash field's arguments are bound to the operation's variables.
    static final ResponseField[] fields = {ResponseField.forObject("exchangeCash", "exchangeCash", new UnmodifiableMapBuilder(2)
            .put("receipt", new UnmodifiableMapBuilder(2)
              .put("kind", "Variable")
              .put("variableName", "receipt").build())
            .put("point", new UnmodifiableMapBuilder(2)
              .put("kind", "Variable")
              .put("variableName", "point").build()).build(), true, Collections.emptyList())};

    /**
     * Null when the response carries no exchangeCash object, since the field is marked optional.
     */
    final ExchangeCash exchangeCash;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(ExchangeCash exchangeCash) {
      this.exchangeCash = exchangeCash;
    }

    public ExchangeCash exchangeCash() {
      return this.exchangeCash;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the single root field, using the nested marshaller only when exchangeCash is
          // present.
          writer.writeObject(fields[0], exchangeCash != null ? exchangeCash.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "exchangeCash=" + exchangeCash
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
        return ((this.exchangeCash == null) ? (that.exchangeCash == null) : this.exchangeCash.equals(that.exchangeCash));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: with exchangeCash null, h = 1 * 1000003 ^ 0 = 1000003.
        h ^= (exchangeCash == null) ? 0 : exchangeCash.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Reused across calls to map, so nested mappers are not rebuilt for each response.
       */
      final ExchangeCash.Mapper exchangeCashFieldMapper = new ExchangeCash.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The root reader passes the nested object's reader to ExchangeCash.Mapper, which builds
        // the payload from it.
        final ExchangeCash exchangeCash = reader.readObject(fields[0], new ResponseReader.ObjectReader<ExchangeCash>() {
          @Override
          public ExchangeCash read(ResponseReader reader) {
            return exchangeCashFieldMapper.map(reader);
          }
        });
        return new Data(exchangeCash);
      }
    }
  }

  /**
   * The arguments are kept twice: in typed fields for the marshaller and in valueMap for map-based
   * access.
   */
  public static final class Variables extends Operation.Variables {
    private final Integer point;

    private final String receipt;

    /**
     * transient keeps the map out of Java serialization; LinkedHashMap keeps the insertion order
     * point, then receipt.
     */
    private final transient Map<String, Object> valueMap;

    Variables(Integer point, String receipt) {
      this.point = point;
      this.receipt = receipt;
      this.valueMap = new LinkedHashMap<>();
      // Both keys are stored even when their values are null, so valueMap always holds exactly two
      // entries.
      this.valueMap.put("point", point);
      this.valueMap.put("receipt", receipt);
    }

    public Integer point() {
      return this.point;
    }

    public String receipt() {
      return this.receipt;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The names written here must match $point and $receipt in OPERATION_DEFINITION.
          writer.writeInt("point", point);
          writer.writeString("receipt", receipt);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view; the backing map is only written in the constructor, so callers
      // cannot change the arguments through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Same shape as Cash (typename plus a non-optional amount), but mapped from the point selection
   * of exchangeCash.
   */
  public static class Point {
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("amount", "amount", null, false, Collections.emptyList())};

    final String typename;

    final int amount;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Point(String typename, int amount) {
      // Rejects a missing __typename in the same way as Cash.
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
          writer.writeString(fields[0], typename);
          writer.writeInt(fields[1], amount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Point{"
          + "__typename=" + typename + ", "
          + "amount=" + amount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Point) {
        Point that = (Point) o;
        return this.typename.equals(that.typename)
         && this.amount == that.amount;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Same hash as Cash: equal typename and amount give equal values across the two classes,
        // but equals still tells them apart by type.
        h ^= amount;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Point> {
      @Override
      public Point map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final int amount = reader.readInt(fields[1]);
        return new Point(typename, amount);
      }
    }
  }
}
