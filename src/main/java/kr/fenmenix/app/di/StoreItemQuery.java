/*
 * Describes a GraphQL query that fetches one store item by an integer id through the Apollo client
 * API. The query object holds a StoreItemVariables built from itemId, which supplies the id both
 * as a value map and through an input marshaller. The getStoreItem field in StoreItemData.FIELDS
 * refers to that variable by name. Responses pass from StoreItemDataMapper to StoreItemMapper to
 * SellerMapper, producing nested immutable values that can be written back through their
 * marshallers using the same FIELDS arrays. Each model class lazily caches its toString and
 * hashCode.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.internal.Utils;
import kr.fenmenix.app.comment.scalar.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StoreItemQuery implements com.apollographql.apollo.api.Query<StoreItemQuery.StoreItemData, StoreItemQuery.StoreItemData, StoreItemQuery.StoreItemVariables> {
  /**
   * $itemId is declared Int!, so a value is always sent, and the selection set matches
   * StoreItem.FIELDS and Seller.FIELDS entry for entry, including the nested seller object.
   */
  public static final String OPERATION_DEFINITION = "query GetStoreItem($itemId: Int!) {\n"
      + "  getStoreItem(itemId: $itemId) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    type\n"
      + "    purchased\n"
      + "    price\n"
      + "    name\n"
      + "    seller {\n"
      + "      __typename\n"
      + "      id\n"
      + "      name\n"
      + "    }\n"
      + "    thumbnailUrl\n"
      + "    content\n"
      + "    createdAt\n"
      + "    updatedAt\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * This constant is shared by all instances because the name does not vary with itemId.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "GetStoreItem";
    }
  };

  /**
   * The variables are set once in the constructor, so a query's variables never change after it is
   * created.
   */
  private final StoreItemVariables variables;

  /**
   * Any int is accepted here, and no range check is made on itemId.
   */
  public StoreItemQuery(int itemId) {
    variables = new StoreItemVariables(itemId);
  }

  @Override
  public String operationId() {
    // Every instance returns this same fixed identifier, whatever its itemId is.
    return "3c2d69ea48c9ede0a211f5a4f18c37d4efc24e5f9b261ce464802c27a5823ab1";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public StoreItemData wrapData(StoreItemData data) {
    return data;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<StoreItemData> responseFieldMapper() {
    // Each call builds a fresh mapper, which creates its own StoreItemMapper and through that its
    // own SellerMapper.
    return new StoreItemData.StoreItemDataMapper();
  }

  @Override
  public StoreItemVariables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  public static StoreItemQueryBuilder builder() {
    return new StoreItemQueryBuilder();
  }

  public static final class StoreItemQueryBuilder {
    /**
     * This defaults to 0 when itemId(int) is not called before build().
     */
    private int itemId;

    StoreItemQueryBuilder() {
    }

    /**
     * The builder is returned so calls can be chained, and calling this twice keeps the last
     * value.
     */
    public StoreItemQueryBuilder itemId(int itemId) {
      this.itemId = itemId;
      return this;
    }

    public StoreItemQuery build() {
      return new StoreItemQuery(itemId);
    }
  }

  public static final class StoreItemVariables extends Operation.Variables {
    private final int itemId;

    /**
     * LinkedHashMap keeps insertion order, and transient excludes the map from Java serialization.
     */
    private final transient Map<String, Object> values = new LinkedHashMap<String, Object>();

    StoreItemVariables(int itemId) {
      this.itemId = itemId;
      // This key must match the $itemId variable name used in the query text and in the
      // getStoreItem field's argument map.
      this.values.put("itemId", itemId);
    }

    public int itemId() {
      return itemId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, and the underlying map is filled only in the constructor.
      return Collections.unmodifiableMap(values);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Writes the same single name and value pair that valueMap() exposes, in writer form.
          writer.writeInt("itemId", itemId);
        }
      };
    }
  }

  public static class StoreItemData implements Operation.Data {
    /**
     * getStoreItem's argument map points itemId at the operation variable of that name (kind
     * Variable), so the argument is resolved from the query's variables rather than fixed here.
     * The field is optional, so storeItem may be null.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forObject("getStoreItem", "getStoreItem", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1).put("itemId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<>(2).put("kind", "Variable").put("variableName", "itemId").build()).build(), true, Collections.emptyList())};

    final StoreItem storeItem;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 can be a real hash value.
     */
    private volatile boolean hashCodeComputed;

    public StoreItemData(StoreItem storeItem) {
      this.storeItem = storeItem;
    }

    public StoreItem getStoreItem() {
      return storeItem;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null item is written as a null object instead of calling marshaller() on it.
          writer.writeObject(FIELDS[0], storeItem != null ? storeItem.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getStoreItem=" + storeItem
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StoreItemData) {
        StoreItemData that = (StoreItemData) o;
        return (this.storeItem == null ? that.storeItem == null : this.storeItem.equals(that.storeItem));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // For a null item, h stays 1000003; otherwise the item's hash is XORed in.
        h ^= (storeItem == null) ? 0 : storeItem.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class StoreItemDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<StoreItemData> {
      final StoreItem.StoreItemMapper storeItemMapper = new StoreItem.StoreItemMapper();

      @Override
      public StoreItemData map(com.apollographql.apollo.api.ResponseReader reader) {
        // readObject uses this ObjectReader to map the nested object, and the result is passed to
        // StoreItemData even when it is null.
        StoreItem storeItem = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<StoreItem>() {
          @Override
          public StoreItem read(com.apollographql.apollo.api.ResponseReader reader) {
            return storeItemMapper.map(reader);
          }
        });
        return new StoreItemData(storeItem);
      }
    }
  }

  public static class StoreItem {
    /**
     * StoreItemMapper and marshaller() both address these entries by index: 0 __typename, 1 id, 2
     * type, 3 purchased, 4 price, 5 name, 6 seller, 7 thumbnailUrl, 8 content, 9 createdAt and 10
     * updatedAt. Only purchased is optional. createdAt and updatedAt are custom scalars of
     * CustomType.AWSDATETIME, so each is cast to CustomTypeField where it is used.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("id", "id", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("type", "type", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("purchased", "purchased", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("price", "price", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("seller", "seller", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("content", "content", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())};

    final String typename;

    final int id;

    final int type;

    /**
     * This field is boxed so it can hold null, since it is the only optional field of this object.
     */
    final Integer purchased;

    final int price;

    final String name;

    final Seller seller;

    final String thumbnailUrl;

    final String content;

    /**
     * Holds the custom scalar as a String, because the mapper casts the value it reads for this
     * field to String.
     */
    final String createdAt;

    final String updatedAt;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 can be a real hash value, so cachedHashCode alone can't
     * mark "not yet computed".
     */
    private volatile boolean hashCodeComputed;

    /**
     * Every reference argument except purchased is null-checked, so a StoreItem always has a name,
     * a seller, a thumbnail URL, content and both timestamps.
     */
    public StoreItem(String typename, int id, int type, Integer purchased, int price, String name, Seller seller, String thumbnailUrl, String content, String createdAt, String updatedAt) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.type = type;
      this.purchased = purchased;
      this.price = price;
      this.name = Utils.checkNotNull(name, "name == null");
      this.seller = Utils.checkNotNull(seller, "seller == null");
      this.thumbnailUrl = Utils.checkNotNull(thumbnailUrl, "thumbnailUrl == null");
      this.content = Utils.checkNotNull(content, "content == null");
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    }

    public String __typename() {
      return typename;
    }

    public int id() {
      return id;
    }

    public int type() {
      return type;
    }

    public Integer purchased() {
      return purchased;
    }

    public int price() {
      return price;
    }

    public String name() {
      return name;
    }

    public Seller seller() {
      return seller;
    }

    public String thumbnailUrl() {
      return thumbnailUrl;
    }

    public String content() {
      return content;
    }

    public String createdAt() {
      return createdAt;
    }

    public String updatedAt() {
      return updatedAt;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], type);
          writer.writeInt(FIELDS[3], purchased);
          writer.writeInt(FIELDS[4], price);
          writer.writeString(FIELDS[5], name);
          // seller can be marshalled directly because the constructor guarantees it is not null.
          writer.writeObject(FIELDS[6], seller.marshaller());
          writer.writeString(FIELDS[7], thumbnailUrl);
          writer.writeString(FIELDS[8], content);
          // FIELDS is typed as ResponseField, so the custom-typed entries need a cast to reach
          // writeCustom.
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[9], createdAt);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[10], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "GetStoreItem{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "type=" + type + ", "
          + "purchased=" + purchased + ", "
          + "price=" + price + ", "
          + "name=" + name + ", "
          + "seller=" + seller + ", "
          + "thumbnailUrl=" + thumbnailUrl + ", "
          + "content=" + content + ", "
          + "createdAt=" + createdAt + ", "
          + "updatedAt=" + updatedAt
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StoreItem) {
        StoreItem that = (StoreItem) o;
        // Only purchased needs a null-safe comparison, because every other reference field is
        // non-null by construction. seller is compared through Seller.equals, so two items match
        // only when their sellers match field by field.
        return this.typename.equals(that.typename)
         && this.id == that.id
         && this.type == that.type
         && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased))
         && this.price == that.price
         && this.name.equals(that.name)
         && this.seller.equals(that.seller)
         && this.thumbnailUrl.equals(that.thumbnailUrl)
         && this.content.equals(that.content)
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // This follows the same chain as the other models: multiply by 1000003, then XOR in each
        // of the eleven fields in FIELDS order. A null purchased contributes 0, and the seller's
        // own cached hash is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= type;
        h *= 1000003;
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        h *= 1000003;
        h ^= price;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= seller.hashCode();
        h *= 1000003;
        h ^= thumbnailUrl.hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class StoreItemMapper implements com.apollographql.apollo.api.ResponseFieldMapper<StoreItem> {
      /**
       * One SellerMapper belongs to each StoreItemMapper and is reused for every item it maps.
       */
      final Seller.SellerMapper sellerMapper = new Seller.SellerMapper();

      @Override
      public StoreItem map(com.apollographql.apollo.api.ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        int id = reader.readInt(FIELDS[1]);
        int type = reader.readInt(FIELDS[2]);
        Integer purchased = reader.readInt(FIELDS[3]);
        int price = reader.readInt(FIELDS[4]);
        String name = reader.readString(FIELDS[5]);
        // The nested seller is read through readObject and mapped by sellerMapper before the item
        // is built.
        Seller seller = reader.readObject(FIELDS[6], new com.apollographql.apollo.api.ResponseReader.ObjectReader<Seller>() {
          @Override
          public Seller read(com.apollographql.apollo.api.ResponseReader reader) {
            return sellerMapper.map(reader);
          }
        });
        String thumbnailUrl = reader.readString(FIELDS[7]);
        String content = reader.readString(FIELDS[8]);
        // The value read for this custom scalar is cast to String, so it must be a String or the
        // cast fails.
        String createdAt = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[9]);
        String updatedAt = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[10]);
        // The constructor's checks reject a null for any required reference field at this point.
        return new StoreItem(typename, id, type, purchased, price, name, seller, thumbnailUrl, content, createdAt, updatedAt);
      }
    }
  }

  public static class Seller {
    /**
     * The entries are at index 0 __typename, 1 id and 2 name, and all three are required.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("id", "id", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList())};

    final String typename;

    final int id;

    final String name;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Seller(String typename, int id, String name) {
      // Both reference fields are rejected when null, while id is a primitive.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.name = Utils.checkNotNull(name, "name == null");
    }

    public String __typename() {
      return typename;
    }

    public int id() {
      return id;
    }

    public String name() {
      return name;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Seller{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "name=" + name
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Seller) {
        Seller that = (Seller) o;
        // Every field is non-null by construction, so plain equals calls are enough.
        return this.typename.equals(that.typename)
         && this.id == that.id
         && this.name.equals(that.name);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // For example, with id 5, the second step computes (h * 1000003) ^ 5 after typename's hash
        // has been mixed in, and name's hash follows.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= name.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class SellerMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Seller> {
      @Override
      public Seller map(com.apollographql.apollo.api.ResponseReader reader) {
        // Fields are read in FIELDS order and passed to the constructor, which enforces the
        // non-null rules.
        String typename = reader.readString(FIELDS[0]);
        int id = reader.readInt(FIELDS[1]);
        String name = reader.readString(FIELDS[2]);
        return new Seller(typename, id, name);
      }
    }
  }
}
