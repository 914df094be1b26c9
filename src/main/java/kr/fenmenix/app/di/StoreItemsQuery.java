/*
 * Builds and decodes a GraphQL query that fetches one page of store items, shaped by three
 * optional variables: a filter, a page token and a limit. A caller makes the query through the
 * constructor or the Builder, and both fix the values once in StoreItemsVariables. To read a
 * response, responseFieldMapper supplies a DataMapper. It passes the getStoreItems object to
 * PageMapper, which maps each list entry through RowMapper and each row's seller through
 * SellerMapper. The marshallers walk the same tree in reverse to write a result back out, and
 * every reader and writer indexes the FIELDS array of its class.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kr.fenmenix.app.comment.scalar.CustomType;

public final class StoreItemsQuery implements Query<StoreItemsQuery.StoreItemsData, StoreItemsQuery.StoreItemsData, StoreItemsQuery.StoreItemsVariables> {
  /**
   * The selection set here must agree with the FIELDS arrays of StoreItemsData, StoreItemsPage,
   * StoreItemRow and Seller. A field added only to this text is fetched but never mapped. A field
   * added only to a mapper is read without having been requested.
   */
  public static final String OPERATION_DEFINITION = "query GetStoreItems($filter: String, $nextToken: String, $limit: Int) {\n"
      + "  getStoreItems(filter: $filter, nextToken: $nextToken, limit: $limit) {\n"
      + "    __typename\n"
      + "    rows {\n"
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
      + "    nextToken\n"
      + "    total\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = StoreItemsQuery.OPERATION_DEFINITION;

  /**
   * Returned by name(), and matches the operation name written inside OPERATION_DEFINITION.
   */
  private static final OperationName QUERY_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetStoreItems";
    }
  };

  /**
   * Set once in the constructor and handed out by variables(). The query holds no other
   * per-instance state.
   */
  private final StoreItemsVariables variableValues;

  /**
   * Any of the three values may be null. They are stored as given, with no default filter or
   * limit.
   */
  public StoreItemsQuery(
      String filter,
      String nextToken,
      Integer limit) {
    variableValues = new StoreItemsVariables(filter,nextToken,limit);
  }

  @Override
  public OperationName name() {
    return QUERY_NAME;
  }

  @Override
  public String operationId() {
    return "ae2098bea962339941be7b39d29199f2a57ef3c6a2d4a3a4ff0b2e642d752799";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public StoreItemsQuery.StoreItemsData wrapData(StoreItemsQuery.StoreItemsData storeItemsData) {
    return storeItemsData;
  }

  @Override
  public ResponseFieldMapper<StoreItemsQuery.StoreItemsData> responseFieldMapper() {
    return new StoreItemsData.DataMapper();
  }

  @Override
  public StoreItemsVariables variables() {
    return variableValues;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class StoreItemsVariables extends Operation.Variables {
    /**
     * Holds the entries in insertion order filter, nextToken, limit, null values included. It is
     * transient, so Java serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String filterValue;

    private final String nextTokenValue;

    private final Integer limitValue;

    /**
     * Package-private, so outside code gets a variables object only through the query constructor
     * or the Builder.
     */
    StoreItemsVariables(String filter, String nextToken,
        Integer limit) {
      this.filterValue = filter;
      this.nextTokenValue = nextToken;
      this.limitValue = limit;
      this.valueMap.put("filter", filter);
      this.valueMap.put("nextToken", nextToken);
      this.valueMap.put("limit", limit);
    }

    public String filter() {
      return filterValue;
    }

    public String nextToken() {
      return nextTokenValue;
    }

    public Integer limit() {
      return limitValue;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map cannot drift from the final fields it mirrors.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          // Writes all three variables in the same order as valueMap. Null values are passed to
          // the writer rather than skipped.
          writer.writeString("filter", filterValue);
          writer.writeString("nextToken", nextTokenValue);
          writer.writeInt("limit", limitValue);
        }
      };
    }
  }

  /**
   * A setter that is never called leaves its field null, so builder().build() gives a query whose
   * three variables are all null. Setters may run in any order or more than once, and the last
   * value wins.
   */
  public static final class Builder {
    private String filter;

    private String nextToken;

    private Integer limit;

    Builder() {
    }

    public Builder filter(String filter) {
      this.filter = filter;
      return this;
    }

    public Builder nextToken(String nextToken) {
      this.nextToken = nextToken;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public StoreItemsQuery build() {
      return new StoreItemsQuery(filter,nextToken,limit);
    }
  }

  public static class StoreItemsData implements Operation.Data {
    /**
     * The single root field. Each argument maps to a variable reference of the same name rather
     * than a literal, so its value comes from StoreItemsVariables. The true flag marks the field
     * as nullable, which is why getStoreItems may be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {ResponseField.forObject("getStoreItems", "getStoreItems",
        new UnmodifiableMapBuilder<String, Object>(3)
          .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "filter")
          .build())
          .put("nextToken", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "nextToken")
          .build())
          .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "limit")
          .build())
        .build(), true, Collections.emptyList())
    };

    final StoreItemsPage getStoreItems;

    /**
     * Filled lazily by toString. The fields it reads are final, so a race between threads can at
     * worst build the same string twice.
     */
    private volatile String stringCache;

    private volatile int hashCodeCache;

    /**
     * hashCode writes hashCodeCache before it sets this flag, and both are volatile. A thread that
     * sees the flag true therefore also sees the finished value.
     */
    private volatile boolean hashCodeComputed;

    public StoreItemsData(StoreItemsPage getStoreItems) {
      this.getStoreItems = getStoreItems;
    }

    public StoreItemsPage getStoreItems() {
      return this.getStoreItems;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // An absent page is written as a null object, and its marshaller is not called.
          writer.writeObject(FIELDS[0], getStoreItems != null ? getStoreItems.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Data{"
          + "getStoreItems=" + getStoreItems
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StoreItemsData) {
        StoreItemsData that = (StoreItemsData) o;
        // Null-safe because the root field is optional. Two Data objects that both lack a page are
        // equal.
        return ((this.getStoreItems == null) ? (that.getStoreItems == null) : this.getStoreItems.equals(that.getStoreItems));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With a null page the result is 1 * 1000003 ^ 0 = 1000003. Otherwise the page's own
        // cached hash is XORed in.
        int h = 1;
        h *= 1000003;
        h ^= (getStoreItems == null) ? 0 : getStoreItems.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class DataMapper implements ResponseFieldMapper<StoreItemsData> {
      /**
       * Built once with the DataMapper and reused on every map call.
       */
      final StoreItemsPage.PageMapper pageMapper = new StoreItemsPage.PageMapper();

      @Override
      public StoreItemsData map(ResponseReader reader) {
        // The nested object is decoded by PageMapper, using the reader passed to this ObjectReader
        // rather than the outer one.
        final StoreItemsPage getStoreItems = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<StoreItemsPage>() {
          @Override
          public StoreItemsPage read(ResponseReader reader) {
            return pageMapper.map(reader);
          }
        });
        return new StoreItemsData(getStoreItems);
      }
    }
  }

  public static class Seller {
    /**
     * Both the marshaller and SellerMapper use indices 0 to 2, so reordering this array means
     * changing both. Every field is marked non-null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList())};

    final String typename;

    final int id;

    final String sellerName;

    private volatile String stringCache;

    private volatile int hashCodeCache;

    private volatile boolean hashCodeComputed;

    /**
     * typename and name must be non-null, and a null is rejected here with the message shown. A
     * seller lacking either therefore fails while it is being mapped.
     */
    public Seller(String typename, int id, String sellerName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.sellerName = Utils.checkNotNull(sellerName, "name == null");
    }

    public String __typename() {
      return this.typename;
    }

    public int id() {
      return this.id;
    }

    /**
     * User Name
     */
    public String name() {
      return this.sellerName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], sellerName);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Seller{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "name=" + sellerName
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Seller) {
        Seller that = (Seller) o;
        return this.typename.equals(that.typename)
         && this.id == that.id
         && this.sellerName.equals(that.sellerName);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each step multiplies by 1000003 and then XORs in the next field, in the order typename,
        // id, name, so a field's position affects the result.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= sellerName.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class SellerMapper implements ResponseFieldMapper<Seller> {
      @Override
      public Seller map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // id is read into a primitive int, so a null from the reader would throw on unboxing
        // before the constructor runs.
        final int id = reader.readInt(FIELDS[1]);
        final String sellerName = reader.readString(FIELDS[2]);
        return new Seller(typename, id, sellerName);
      }
    }
  }

  public static class StoreItemRow {
    /**
     * Eleven fields, in the order the marshaller and RowMapper index them. Only purchased, at
     * index 3, is nullable. createdAt and updatedAt are custom scalars of type AWSDATETIME.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList()), ResponseField.forInt("type", "type", null, false, Collections.emptyList()), ResponseField.forInt("purchased", "purchased", null, true, Collections.emptyList()), ResponseField.forInt("price", "price", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList()), ResponseField.forObject("seller", "seller", null, false, Collections.emptyList()), ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, false, Collections.emptyList()), ResponseField.forString("content", "content", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())};

    final String typename;

    final int id;

    final int type;

    /**
     * Boxed because the field is nullable. The other int fields are primitives and always hold a
     * value.
     */
    final Integer purchased;

    final int price;

    final String rowName;

    final Seller seller;

    final String thumbnailUrl;

    final String content;

    /**
     * Kept as a String because RowMapper casts the custom-scalar value to String. No date parsing
     * happens in this class.
     */
    final String createdAt;

    final String updatedAt;

    private volatile String stringCache;

    private volatile int hashCodeCache;

    private volatile boolean hashCodeComputed;

    public StoreItemRow(String typename, int id, int type, Integer purchased,
        int price, String rowName, Seller seller, String thumbnailUrl,
        String content, String createdAt, String updatedAt) {
      // Every reference field except purchased is checked here. id, type and price are primitives
      // and cannot be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.type = type;
      this.purchased = purchased;
      this.price = price;
      this.rowName = Utils.checkNotNull(rowName, "name == null");
      this.seller = Utils.checkNotNull(seller, "seller == null");
      this.thumbnailUrl = Utils.checkNotNull(thumbnailUrl, "thumbnailUrl == null");
      this.content = Utils.checkNotNull(content, "content == null");
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    }

    /**
     * GraphQL type
     */
    public String __typename() {
      return this.typename;
    }

    /**
     * Item ID
     */
    public int id() {
      return this.id;
    }

    /**
     * Item type
     */
    public int type() {
      return this.type;
    }

    /**
     * Purchased
     */
    public Integer purchased() {
      return this.purchased;
    }

    /**
     * Item price
     */
    public int price() {
      return this.price;
    }

    /**
     * Item name
     */
    public String name() {
      return this.rowName;
    }

    /**
     * Seller
     */
    public Seller seller() {
      return this.seller;
    }

    /**
     * Item thumbnail URL
     */
    public String thumbnailUrl() {
      return this.thumbnailUrl;
    }

    /**
     * Item content
     */
    public String content() {
      return this.content;
    }

    /**
     * Created date
     */
    public String createdAt() {
      return this.createdAt;
    }

    /**
     * Updated date
     */
    public String updatedAt() {
      return this.updatedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], type);
          // purchased may be null here and is passed to the writer unchanged.
          writer.writeInt(FIELDS[3], purchased);
          writer.writeInt(FIELDS[4], price);
          writer.writeString(FIELDS[5], rowName);
          // seller was checked non-null at construction, so its marshaller is called without a
          // guard.
          writer.writeObject(FIELDS[6], seller.marshaller());
          writer.writeString(FIELDS[7], thumbnailUrl);
          writer.writeString(FIELDS[8], content);
          // These casts hold because FIELDS[9] and FIELDS[10] were built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        // The nested seller appears through its own cached toString, so a row's string is fixed
        // once both have been built.
        stringCache = "Row{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "type=" + type + ", "
          + "purchased=" + purchased + ", "
          + "price=" + price + ", "
          + "name=" + rowName + ", "
          + "seller=" + seller + ", "
          + "thumbnailUrl=" + thumbnailUrl + ", "
          + "content=" + content + ", "
          + "createdAt=" + createdAt + ", "
          + "updatedAt=" + updatedAt
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StoreItemRow) {
        StoreItemRow that = (StoreItemRow) o;
        // Seller.equals compares the seller field by field. purchased is the only comparison that
        // allows null, because the constructor has checked every other reference field.
        return this.typename.equals(that.typename)
         && this.id == that.id
         && this.type == that.type
         && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased))
         && this.price == that.price
         && this.rowName.equals(that.rowName)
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
        // Uses the same multiply-and-XOR chain as Seller, over all eleven fields. The seller
        // contributes its hash as a single value, and a null purchased contributes 0.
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
        h ^= rowName.hashCode();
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
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class RowMapper implements ResponseFieldMapper<StoreItemRow> {
      final Seller.SellerMapper sellerMapper = new Seller.SellerMapper();

      @Override
      public StoreItemRow map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final int id = reader.readInt(FIELDS[1]);
        final int type = reader.readInt(FIELDS[2]);
        // The result stays boxed, so a missing purchased is kept as null instead of failing on
        // unboxing.
        final Integer purchased = reader.readInt(FIELDS[3]);
        final int price = reader.readInt(FIELDS[4]);
        final String rowName = reader.readString(FIELDS[5]);
        // The seller object is decoded by the SellerMapper held in this RowMapper, which is reused
        // for every row.
        final Seller seller = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<Seller>() {
          @Override
          public Seller read(ResponseReader reader) {
            return sellerMapper.map(reader);
          }
        });
        final String thumbnailUrl = reader.readString(FIELDS[7]);
        final String content = reader.readString(FIELDS[8]);
        // The cast assumes the custom type reads back as a String, and any other type throws
        // ClassCastException. The next line has the same requirement.
        final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        return new StoreItemRow(typename, id, type, purchased, price, rowName, seller, thumbnailUrl, content, createdAt, updatedAt);
      }
    }
  }

  public static class StoreItemsPage {
    /**
     * rows, nextToken and total are all nullable, so a page may arrive with no list, no token or
     * no count. Only __typename is required.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("rows", "rows", null, true, Collections.emptyList()), ResponseField.forString("nextToken", "nextToken", null, true, Collections.emptyList()), ResponseField.forInt("total", "total", null, true, Collections.emptyList())};

    final String typename;

    final List<StoreItemRow> rows;

    final String nextToken;

    final Integer total;

    private volatile String stringCache;

    private volatile int hashCodeCache;

    private volatile boolean hashCodeComputed;

    public StoreItemsPage(String typename, List<StoreItemRow> rows,
        String nextToken, Integer total) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // The list is stored as the reader returned it, with no copy made here, and it may be null.
      this.rows = rows;
      this.nextToken = nextToken;
      this.total = total;
    }

    public String __typename() {
      return this.typename;
    }

    public List<StoreItemRow> rows() {
      return this.rows;
    }

    /**
     * Next token
     */
    public String nextToken() {
      return this.nextToken;
    }

    /**
     * Total rows
     */
    public Integer total() {
      return this.total;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Each list element is cast to StoreItemRow and written through its own marshaller. A
          // null rows list is handed to writeList as it is.
          writer.writeList(FIELDS[1], rows, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((StoreItemRow) value).marshaller());
            }
          });
          writer.writeString(FIELDS[2], nextToken);
          writer.writeInt(FIELDS[3], total);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        // The rows part uses the list's toString, which calls each row's cached toString in list
        // order.
        stringCache = "GetStoreItems{"
          + "__typename=" + typename + ", "
          + "rows=" + rows + ", "
          + "nextToken=" + nextToken + ", "
          + "total=" + total
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StoreItemsPage) {
        StoreItemsPage that = (StoreItemsPage) o;
        // List.equals compares element by element through StoreItemRow.equals, so two pages with
        // the same rows in a different order are not equal.
        return this.typename.equals(that.typename)
         && ((this.rows == null) ? (that.rows == null) : this.rows.equals(that.rows))
         && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total));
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
        // List.hashCode combines every row's hash, so the first call walks the whole list. After
        // that the cached value is returned.
        h ^= (rows == null) ? 0 : rows.hashCode();
        h *= 1000003;
        h ^= (nextToken == null) ? 0 : nextToken.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class PageMapper implements ResponseFieldMapper<StoreItemsPage> {
      final StoreItemRow.RowMapper rowMapper = new StoreItemRow.RowMapper();

      @Override
      public StoreItemsPage map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // One RowMapper serves every list item. It holds only a SellerMapper and no per-row state,
        // so reusing it across items is sound.
        final List<StoreItemRow> rows = reader.readList(FIELDS[1], new ResponseReader.ListReader<StoreItemRow>() {
          @Override
          public StoreItemRow read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<StoreItemRow>() {
              @Override
              public StoreItemRow read(ResponseReader reader) {
                return rowMapper.map(reader);
              }
            });
          }
        });
        final String nextToken = reader.readString(FIELDS[2]);
        // Read boxed, so a missing total stays null.
        final Integer total = reader.readInt(FIELDS[3]);
        return new StoreItemsPage(typename, rows, nextToken, total);
      }
    }
  }
}
