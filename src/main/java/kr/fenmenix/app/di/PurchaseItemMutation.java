/*
 * Describes the PurchaseItem GraphQL mutation for the Apollo client: the request text, its single
 * itemId variable, and mappers that read the reply into Data. A caller creates it from an item id,
 * directly or through Builder. Apollo writes the variables with Variables.marshaller and reads the
 * reply through responseFieldMapper. There Data.Mapper hands the purchaseItem object to
 * PurchaseResult.Mapper, which delegates cash and item to the ExchangeCash and StoreItem mappers.
 * The marshallers walk the same fields to write a Data back out in the same shape.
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
 * Buys a store item with cash. The cash left and the item come back in the shapes of ExchangeCash's
 * Cash and GetStoreItem's StoreItem.
 */
public final class PurchaseItemMutation implements Mutation<PurchaseItemMutation.Data, PurchaseItemMutation.Data, PurchaseItemMutation.Variables> {
  /**
   * The selection set must stay in step with the fields arrays and with the ExchangeCash and
   * StoreItem mappers, because readers look fields up by these names. A field added here without a
   * matching ResponseField is never read.
   */
  public static final String OPERATION_DEFINITION = "mutation PurchaseItem($itemId: Int!) {\n"
      + "  purchaseItem(itemId: $itemId) {\n"
      + "    __typename\n"
      + "    cash {\n"
      + "      __typename\n"
      + "      amount\n"
      + "    }\n"
      + "    item {\n"
      + "      __typename\n"
      + "      id\n"
      + "      type\n"
      + "      purchased\n"
      + "      price\n"
      + "      name\n"
      + "      seller {\n"
      + "        __typename\n"
      + "        id\n"
      + "        name\n"
      + "      }\n"
      + "      thumbnailUrl\n"
      + "      content\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "    }\n"
      + "    result\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared name object, returned by name() for every instance.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "PurchaseItem";
    }
  };

  private final PurchaseItemMutation.Variables variables;

  public PurchaseItemMutation(int itemId) {
    variables = new PurchaseItemMutation.Variables(itemId);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Identifies this exact operation text to Apollo, so it stays paired with
    // OPERATION_DEFINITION. Editing the text alone leaves the two out of step.
    return "35559d549b1454dd61623838dfafad53859a60863b092628d3e6129bcb0700ad";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public PurchaseItemMutation.Data wrapData(PurchaseItemMutation.Data data) {
    // Data is both the response type and the wrapped type, so nothing is converted.
    return data;
  }

  @Override
  public PurchaseItemMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<PurchaseItemMutation.Data> responseFieldMapper() {
    // Returns a new mapper on each call. It keeps no state beyond its child mappers.
    return new PurchaseItemMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * itemId is a primitive int, so a Builder whose itemId() is never called builds a mutation for
     * item 0.
     */
    private int itemId;

    Builder() {
    }

    public Builder itemId(int itemId) {
      this.itemId = itemId;
      return this;
    }

    public PurchaseItemMutation build() {
      return new PurchaseItemMutation(itemId);
    }
  }

  public static class PurchaseResult {
    /**
     * marshal writes and map reads in the order of this array. __typename is the only field
     * declared non-null, so cash, item and result may all come back null.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("cash", "cash", null, true, Collections.emptyList()), ResponseField.forObject("item", "item", null, true, Collections.emptyList()), ResponseField.forInt("result", "result", null, true, Collections.emptyList())};

    final String typename;

    final ExchangeCashMutation.Cash cash;

    final StoreItemQuery.StoreItem item;

    final Integer result;

    public PurchaseResult(String typename, ExchangeCashMutation.Cash cash, StoreItemQuery.StoreItem item, Integer result) {
      // A reply without __typename fails here with the given message, which aborts mapping of the
      // whole result.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.cash = cash;
      this.item = item;
      this.result = result;
    }

    public ExchangeCashMutation.Cash cash() {
      return this.cash;
    }

    public StoreItemQuery.StoreItem item() {
      return this.item;
    }

    public Integer result() {
      return this.result;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // Nested objects are written through their own marshallers, and a missing one is written
          // as null rather than skipped.
          writer.writeObject(fields[1], cash != null ? cash.marshaller() : null);
          writer.writeObject(fields[2], item != null ? item.marshaller() : null);
          writer.writeInt(fields[3], result);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<PurchaseResult> {
      /**
       * Child mappers are created once per Mapper and reused for every read.
       */
      final ExchangeCashMutation.Cash.Mapper cashFieldMapper = new ExchangeCashMutation.Cash.Mapper();

      final StoreItemQuery.StoreItem.StoreItemMapper itemFieldMapper = new StoreItemQuery.StoreItem.StoreItemMapper();

      @Override
      public PurchaseResult map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // The ObjectReader is called only when the reply holds an object for cash, so a null cash
        // stays null.
        final ExchangeCashMutation.Cash cash = reader.readObject(fields[1], new ResponseReader.ObjectReader<ExchangeCashMutation.Cash>() {
          @Override
          public ExchangeCashMutation.Cash read(ResponseReader reader) {
            return cashFieldMapper.map(reader);
          }
        });
        final StoreItemQuery.StoreItem item = reader.readObject(fields[2], new ResponseReader.ObjectReader<StoreItemQuery.StoreItem>() {
          @Override
          public StoreItemQuery.StoreItem read(ResponseReader reader) {
            return itemFieldMapper.map(reader);
          }
        });
        // result is read as a boxed Integer, so a missing value gives null, not 0.
        final Integer result = reader.readInt(fields[3]);
        return new PurchaseResult(typename, cash, item, result);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map tells Apollo to fill purchaseItem's itemId from the variable named itemId
     * rather than from a literal. That name must match the key put into Variables.valueMap.
     */
    static final ResponseField[] fields = {ResponseField.forObject("purchaseItem", "purchaseItem", new UnmodifiableMapBuilder<String, Object>(1).put("itemId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "itemId").build()).build(), true, Collections.emptyList())};

    final PurchaseResult purchaseItem;

    public Data(PurchaseResult purchaseItem) {
      this.purchaseItem = purchaseItem;
    }

    public PurchaseResult purchaseItem() {
      return this.purchaseItem;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null purchaseItem is written as a null object.
          writer.writeObject(fields[0], purchaseItem != null ? purchaseItem.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final PurchaseResult.Mapper purchaseResultFieldMapper = new PurchaseResult.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final PurchaseResult purchaseItem = reader.readObject(fields[0], new ResponseReader.ObjectReader<PurchaseResult>() {
          @Override
          public PurchaseResult read(ResponseReader reader) {
            return purchaseResultFieldMapper.map(reader);
          }
        });
        return new Data(purchaseItem);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final int itemId;

    /**
     * transient keeps the map out of Java serialization. It mirrors itemId so valueMap() can serve
     * it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int itemId) {
      this.itemId = itemId;
      // The key must match $itemId in the operation text and the variableName in Data's argument
      // map.
      this.valueMap.put("itemId", itemId);
    }

    public int itemId() {
      return this.itemId;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("itemId", itemId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, and the map is not changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
