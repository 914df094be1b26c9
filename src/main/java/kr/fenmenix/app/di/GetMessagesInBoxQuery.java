/*
 * Defines a GraphQL query, run through the Apollo client library, that fetches one page of inbox
 * messages for a category, with an optional paging token and limit. Callers create it with the
 * constructor or the Builder, and the arguments are held in a Variables object that Apollo sends
 * along with queryDocument. Apollo parses the response through responseFieldMapper. Data.Mapper
 * reads the getMessagesInBox object with GetMessagesInBox.Mapper, which reads each list element
 * with Row.Mapper. In each response class, the RESPONSE_FIELDS array, the mapper and the
 * marshaller all use the same field indexes, so all three must change together.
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

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData can return its
 * argument unchanged.
 */
public final class GetMessagesInBoxQuery
  implements Query<GetMessagesInBoxQuery.Data, GetMessagesInBoxQuery.Data, GetMessagesInBoxQuery.Variables>
{
  /**
   * Holds the same text as QUERY_DOCUMENT and queryDocument(). Only $category is required (Int!);
   * $nextToken and $limit may be null. Changing the selection set here also requires changing the
   * RESPONSE_FIELDS arrays and the mappers below.
   */
  public static final String OPERATION_DEFINITION = "query GetMessagesInBox($category: Int!, $nextToken: String, $limit: Int) {\n  getMessagesInBox(category: $category, nextToken: $nextToken, limit: $limit) {\n    __typename\n    rows {\n      __typename\n      id\n      category\n      type\n      body\n      readed\n      createdAt\n      updatedAt\n    }\n    total\n    nextToken\n  }\n}";
  
  public static final String QUERY_DOCUMENT = "query GetMessagesInBox($category: Int!, $nextToken: String, $limit: Int) {\n  getMessagesInBox(category: $category, nextToken: $nextToken, limit: $limit) {\n    __typename\n    rows {\n      __typename\n      id\n      category\n      type\n      body\n      readed\n      createdAt\n      updatedAt\n    }\n    total\n    nextToken\n  }\n}";
  
  /**
   * One shared instance is returned by every name() call; its text matches the operation name
   * inside the document string.
   */
  private static final OperationName OPERATION_NAME = new OperationName()
  {
    @Override
    public String name()
    {
      return "GetMessagesInBox";
    }
  };
  
  /**
   * Assigned once in the constructor and never replaced, so a query's arguments are fixed after
   * construction.
   */
  private final GetMessagesInBoxQuery.Variables variables;
  
  /**
   * category is a primitive and cannot be null. A null nextToken or limit is passed through
   * unchanged and ends up as a null entry in the variables map.
   */
  public GetMessagesInBoxQuery(int category, String nextToken, Integer limit)
  {
    this.variables = new GetMessagesInBoxQuery.Variables(category, nextToken, limit);
  }
  
  /**
   * Each call returns a fresh builder whose fields start at 0 and null.
   */
  public static Builder builder()
  {
    return new Builder();
  }
  
  @Override
  public OperationName name()
  {
    return OPERATION_NAME;
  }
  
  @Override
  public String operationId()
  {
    // A fixed identifier string returned on every call, independent of the variables.
    return "42d1b7146b4b59ce27e8dfa2575a74d87ef653d448fff116a1a00ea4e133336d";
  }
  
  @Override
  public String queryDocument()
  {
    // Returns the literal text again rather than referring to the constants, so an edit must be
    // made in all three places.
    return "query GetMessagesInBox($category: Int!, $nextToken: String, $limit: Int) {\n  getMessagesInBox(category: $category, nextToken: $nextToken, limit: $limit) {\n    __typename\n    rows {\n      __typename\n      id\n      category\n      type\n      body\n      readed\n      createdAt\n      updatedAt\n    }\n    total\n    nextToken\n  }\n}";
  }
  
  @Override
  public Data wrapData(Data data)
  {
    return data;
  }
  
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper()
  {
    // Each call builds a new mapper; its constructor also builds the nested GetMessagesInBox and
    // Row mappers through their field initializers.
    return new Data.Mapper();
  }
  
  @Override
  public GetMessagesInBoxQuery.Variables variables()
  {
    return this.variables;
  }
  
  /**
   * No field is validated. If category(...) is never called, build() sends category 0 because of
   * the int default.
   */
  public static final class Builder
  {
    private int category;
    private String nextToken;
    private Integer limit;
    
    /**
     * Package-private, so code outside this package must go through builder().
     */
    Builder() {}
    
    public Builder category(int category)
    {
      this.category = category;
      return this;
    }
    
    public Builder nextToken(String nextToken)
    {
      this.nextToken = nextToken;
      return this;
    }
    
    public Builder limit(Integer limit)
    {
      this.limit = limit;
      return this;
    }
    
    /**
     * Reads the current field values on each call, so one builder can produce several queries, for
     * example with different nextToken values.
     */
    public GetMessagesInBoxQuery build()
    {
      return new GetMessagesInBoxQuery(this.category, this.nextToken, this.limit);
    }
  }
  
  /**
   * Root of the parsed response; it holds only the single top-level getMessagesInBox field.
   */
  public static class Data
    implements Operation.Data
  {
    /**
     * The argument map links each GraphQL argument to a variable reference of kind "Variable"; the
     * value is taken from Variables when the request is built. The true flag marks the field as
     * nullable, so getMessagesInBox may be null.
     */
    static final ResponseField[] RESPONSE_FIELDS = { ResponseField.forObject("getMessagesInBox", "getMessagesInBox", new UnmodifiableMapBuilder<String, Object>(3).put("nextToken", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "nextToken").build()).put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build()).put("category", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "category").build()).build(), true, Collections.emptyList()) };
    
    /**
     * May be null when the server returns null for the field.
     */
    final GetMessagesInBoxQuery.GetMessagesInBox getMessagesInBox;
    
    // toString and hashCode are computed once and cached
    private volatile String cachedToString;
    
    /**
     * Only meaningful once hashCodeComputed is true.
     */
    private volatile int cachedHashCode;
    
    /**
     * A separate flag is needed because 0 is a valid hash, so cachedHashCode == 0 cannot signal
     * "not yet computed".
     */
    private volatile boolean hashCodeComputed;
    
    public Data(GetMessagesInBoxQuery.GetMessagesInBox getMessagesInBox)
    {
      this.getMessagesInBox = getMessagesInBox;
    }
    
    public GetMessagesInBoxQuery.GetMessagesInBox getMessagesInBox()
    {
      return this.getMessagesInBox;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          // A null getMessagesInBox is written as a null object rather than calling marshaller()
          // on it.
          writer.writeObject(GetMessagesInBoxQuery.Data.RESPONSE_FIELDS[0], GetMessagesInBoxQuery.Data.this.getMessagesInBox != null ? GetMessagesInBoxQuery.Data.this.getMessagesInBox.marshaller() : null);
        }
      };
    }
    
    @Override
    public String toString()
    {
      // Two threads racing here may each build the string, but both produce equal text, so the
      // cached value stays consistent.
      if (this.cachedToString == null) {
        this.cachedToString = ("Data{getMessagesInBox=" + this.getMessagesInBox + "}");
      }
      return this.cachedToString;
    }
    
    @Override
    public boolean equals(Object object)
    {
      if (object == this) {
        return true;
      }
      if ((object instanceof Data))
      {
        object = (Data)object;
        // Equality depends only on getMessagesInBox, and a null value equals only null.
        if (this.getMessagesInBox == null ? ((Data)object).getMessagesInBox == null : this.getMessagesInBox.equals(((Data)object).getMessagesInBox)) {
          return true;
        }
      }
      return false;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.hashCodeComputed)
      {
        // Worked example: with getMessagesInBox null this is 0 ^ 0xF4243, so the cached hash is
        // 0xF4243.
        this.cachedHashCode = ((this.getMessagesInBox == null ? 0 : this.getMessagesInBox.hashCode()) ^ 0xF4243);
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<GetMessagesInBoxQuery.Data>
    {
      /**
       * Created once per Data.Mapper and reused for every map call.
       */
      final GetMessagesInBoxQuery.GetMessagesInBox.Mapper getMessagesInBoxFieldMapper = new GetMessagesInBoxQuery.GetMessagesInBox.Mapper();
      
      @Override
      public GetMessagesInBoxQuery.Data map(ResponseReader reader)
      {
        // The ObjectReader hands the nested reader to the shared GetMessagesInBox mapper, and the
        // result is wrapped in a new Data.
        return new GetMessagesInBoxQuery.Data(reader.readObject(GetMessagesInBoxQuery.Data.RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<GetMessagesInBoxQuery.GetMessagesInBox>()
        {
          @Override
          public GetMessagesInBoxQuery.GetMessagesInBox read(ResponseReader objectReader)
          {
            return GetMessagesInBoxQuery.Data.Mapper.this.getMessagesInBoxFieldMapper.map(objectReader);
          }
        }));
      }
    }
  }
  
  /**
   * One page of results: the message rows, a total count, and a token for requesting the next
   * page.
   */
  public static class GetMessagesInBox
  {
    /**
     * The order is __typename, rows, total, nextToken, which are indexes 0 to 3 in the marshaller
     * and the mapper. Only rows and nextToken are marked nullable.
     */
    static final ResponseField[] RESPONSE_FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("rows", "rows", null, true, Collections.emptyList()), ResponseField.forInt("total", "total", null, false, Collections.emptyList()), ResponseField.forString("nextToken", "nextToken", null, true, Collections.emptyList()) };
    
    final String __typename;
    
    /**
     * May be null. The list is stored as given by the mapper or caller.
     */
    final List<GetMessagesInBoxQuery.Row> rows;
    
    final int total;
    
    /**
     * May be null; the shown code attaches no meaning to a null token.
     */
    final String nextToken;
    
    private volatile String cachedToString;
    
    private volatile int cachedHashCode;
    
    private volatile boolean hashCodeComputed;
    
    public GetMessagesInBox(String __typename, List<GetMessagesInBoxQuery.Row> rows, int total, String nextToken)
    {
      // __typename is required. checkNotNull throws with the given message when it is null, so a
      // response lacking it fails in map.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.rows = rows;
      this.total = total;
      this.nextToken = nextToken;
    }
    
    public String __typename()
    {
      return this.__typename;
    }
    
    public List<GetMessagesInBoxQuery.Row> rows()
    {
      return this.rows;
    }
    
    public int total()
    {
      return this.total;
    }
    
    public String nextToken()
    {
      return this.nextToken;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(GetMessagesInBoxQuery.GetMessagesInBox.RESPONSE_FIELDS[0], GetMessagesInBoxQuery.GetMessagesInBox.this.__typename);
          // Each list item is cast to Row and written through that row's own marshaller, so the
          // list must contain only Row objects.
          writer.writeList(GetMessagesInBoxQuery.GetMessagesInBox.RESPONSE_FIELDS[1], GetMessagesInBoxQuery.GetMessagesInBox.this.rows, new ResponseWriter.ListWriter()
          {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter)
            {
              listItemWriter.writeObject(((GetMessagesInBoxQuery.Row)item).marshaller());
            }
          });
          // total is a primitive, so it is always written as a number, never as null.
          writer.writeInt(GetMessagesInBoxQuery.GetMessagesInBox.RESPONSE_FIELDS[2], GetMessagesInBoxQuery.GetMessagesInBox.this.total);
          writer.writeString(GetMessagesInBoxQuery.GetMessagesInBox.RESPONSE_FIELDS[3], GetMessagesInBoxQuery.GetMessagesInBox.this.nextToken);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.cachedToString == null) {
        this.cachedToString = ("GetMessagesInBox{__typename=" + this.__typename + ", rows=" + this.rows + ", total=" + this.total + ", nextToken=" + this.nextToken + "}");
      }
      return this.cachedToString;
    }
    
    @Override
    public boolean equals(Object object)
    {
      if (object == this) {
        return true;
      }
      if ((object instanceof GetMessagesInBox))
      {
        object = (GetMessagesInBox)object;
        // All four fields must match. rows and nextToken are null-guarded, while __typename is
        // compared directly because the constructor guarantees it is non-null.
        if ((this.__typename.equals(((GetMessagesInBox)object).__typename)) && ((this.rows == null ? ((GetMessagesInBox)object).rows == null : this.rows.equals(((GetMessagesInBox)object).rows))) && (this.total == ((GetMessagesInBox)object).total)) {
          if (this.nextToken == null ? ((GetMessagesInBox)object).nextToken == null : this.nextToken.equals(((GetMessagesInBox)object).nextToken)) {
            return true;
          }
        }
        return false;
      }
      return false;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.hashCodeComputed)
      {
        int typenameHash = this.__typename.hashCode();
        int rowsHash = this.rows == null ? 0 : this.rows.hashCode();
        int totalValue = this.total;
        int nextTokenHash = this.nextToken == null ? 0 : this.nextToken.hashCode();
        // Each step multiplies the running value by 1000003 and XORs in the next field, so the
        // result depends on field order. int overflow wraps silently, which is harmless for a
        // hash.
        this.cachedHashCode = ((((typenameHash ^ 0xF4243) * 1000003 ^ rowsHash) * 1000003 ^ totalValue) * 1000003 ^ nextTokenHash);
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<GetMessagesInBoxQuery.GetMessagesInBox>
    {
      /**
       * A single Row mapper is reused for every element of every list this mapper reads.
       */
      final GetMessagesInBoxQuery.Row.Mapper rowFieldMapper = new GetMessagesInBoxQuery.Row.Mapper();
      
      @Override
      public GetMessagesInBoxQuery.GetMessagesInBox map(ResponseReader reader)
      {
        // The fields are read in RESPONSE_FIELDS order, and the reads must stay aligned with
        // indexes 0 to 3.
        String typename = reader.readString(GetMessagesInBoxQuery.GetMessagesInBox.RESPONSE_FIELDS[0]);
        // The list reader reads each element as an object and delegates it to rowFieldMapper,
        // producing one Row per element.
        List rows = reader.readList(GetMessagesInBoxQuery.GetMessagesInBox.RESPONSE_FIELDS[1], new ResponseReader.ListReader<GetMessagesInBoxQuery.Row>()
        {
          @Override
          public GetMessagesInBoxQuery.Row read(ResponseReader.ListItemReader listItemReader)
          {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetMessagesInBoxQuery.Row>()
            {
              @Override
              public GetMessagesInBoxQuery.Row read(ResponseReader objectReader)
              {
                return GetMessagesInBoxQuery.GetMessagesInBox.Mapper.this.rowFieldMapper.map(objectReader);
              }
            });
          }
        });
        // total is declared non-nullable and read into an int.
        int total = reader.readInt(GetMessagesInBoxQuery.GetMessagesInBox.RESPONSE_FIELDS[2]);
        String nextToken = reader.readString(GetMessagesInBoxQuery.GetMessagesInBox.RESPONSE_FIELDS[3]);
        // The constructor rejects a null typename, so a response without __typename throws here.
        return new GetMessagesInBoxQuery.GetMessagesInBox(typename, rows, total, nextToken);
      }
    }
  }
  
  /**
   * One message in the inbox page.
   */
  public static class Row
  {
    /**
     * Indexes 0 to 7 follow the order __typename, id, category, type, body, readed, createdAt,
     * updatedAt. None of these fields is nullable. createdAt and updatedAt use the AWSDATETIME
     * custom scalar but are held as Strings.
     */
    static final ResponseField[] RESPONSE_FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList()), ResponseField.forInt("category", "category", null, false, Collections.emptyList()), ResponseField.forInt("type", "type", null, false, Collections.emptyList()), ResponseField.forString("body", "body", null, false, Collections.emptyList()), ResponseField.forInt("readed", "readed", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()) };
    
    final String __typename;
    
    final int id;
    
    final int category;
    
    final int type;
    
    final String body;
    
    final int readed;
    
    /**
     * Kept as the scalar's String form; no date parsing happens in this class.
     */
    final String createdAt;
    
    final String updatedAt;
    
    private volatile String cachedToString;
    
    private volatile int cachedHashCode;
    
    private volatile boolean hashCodeComputed;
    
    public Row(String __typename, int id, int category, int type, String body, int readed, String createdAt, String updatedAt)
    {
      // Four checks: __typename, body, createdAt and updatedAt must be non-null, or construction
      // throws with the matching message.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.category = category;
      this.type = type;
      this.body = Utils.checkNotNull(body, "body == null");
      this.readed = readed;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    }
    
    public String __typename()
    {
      return this.__typename;
    }
    
    public int id()
    {
      return this.id;
    }
    
    public int category()
    {
      return this.category;
    }
    
    public int type()
    {
      return this.type;
    }
    
    public String body()
    {
      return this.body;
    }
    
    public int readed()
    {
      return this.readed;
    }
    
    public String createdAt()
    {
      return this.createdAt;
    }
    
    public String updatedAt()
    {
      return this.updatedAt;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[0], GetMessagesInBoxQuery.Row.this.__typename);
          writer.writeInt(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[1], GetMessagesInBoxQuery.Row.this.id);
          writer.writeInt(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[2], GetMessagesInBoxQuery.Row.this.category);
          writer.writeInt(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[3], GetMessagesInBoxQuery.Row.this.type);
          writer.writeString(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[4], GetMessagesInBoxQuery.Row.this.body);
          writer.writeInt(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[5], GetMessagesInBoxQuery.Row.this.readed);
          // The cast is needed because writeCustom accepts only CustomTypeField, which
          // forCustomType produced for indexes 6 and 7.
          writer.writeCustom((ResponseField.CustomTypeField)GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[6], GetMessagesInBoxQuery.Row.this.createdAt);
          writer.writeCustom((ResponseField.CustomTypeField)GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[7], GetMessagesInBoxQuery.Row.this.updatedAt);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.cachedToString == null) {
        this.cachedToString = ("Row{__typename=" + this.__typename + ", id=" + this.id + ", category=" + this.category + ", type=" + this.type + ", body=" + this.body + ", readed=" + this.readed + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + "}");
      }
      return this.cachedToString;
    }
    
    @Override
    public boolean equals(Object object)
    {
      if (object == this) {
        return true;
      }
      if ((object instanceof Row))
      {
        object = (Row)object;
        // The String fields are non-null by the constructor checks, so equals is called on them
        // without null guards; the int fields are compared with ==.
        if ((((Row)object).__typename.equals(this.__typename)) && (((Row)object).id == this.id) && (((Row)object).category == this.category) && (((Row)object).type == this.type) && (((Row)object).body.equals(this.body)) && (((Row)object).readed == this.readed) && (((Row)object).createdAt.equals(this.createdAt)) && (((Row)object).updatedAt.equals(this.updatedAt))) {
          return true;
        }
      }
      return false;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.hashCodeComputed)
      {
        int typenameHash = this.__typename.hashCode();
        int idValue = this.id;
        int categoryValue = this.category;
        int typeValue = this.type;
        int bodyHash = this.body.hashCode();
        int readedValue = this.readed;
        int createdAtHash = this.createdAt.hashCode();
        int updatedAtHash = this.updatedAt.hashCode();
        // The same multiply-and-XOR chain as GetMessagesInBox, applied to all eight fields in
        // declaration order.
        this.cachedHashCode = ((((((((typenameHash ^ 0xF4243) * 1000003 ^ idValue) * 1000003 ^ categoryValue) * 1000003 ^ typeValue) * 1000003 ^ bodyHash) * 1000003 ^ readedValue) * 1000003 ^ createdAtHash) * 1000003 ^ updatedAtHash);
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<GetMessagesInBoxQuery.Row>
    {
      @Override
      public GetMessagesInBoxQuery.Row map(ResponseReader reader)
      {
        String typename = reader.readString(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[0]);
        int id = reader.readInt(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[1]);
        int category = reader.readInt(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[2]);
        int type = reader.readInt(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[3]);
        String body = reader.readString(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[4]);
        int readed = reader.readInt(GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[5]);
        // readCustomType returns an Object. The cast throws ClassCastException if the adapter
        // registered for AWSDATETIME yields something other than a String.
        String createdAt = (String)reader.readCustomType((ResponseField.CustomTypeField)GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[6]);
        String updatedAt = (String)reader.readCustomType((ResponseField.CustomTypeField)GetMessagesInBoxQuery.Row.RESPONSE_FIELDS[7]);
        // Any null among typename, body, createdAt or updatedAt makes this constructor throw.
        return new GetMessagesInBoxQuery.Row(typename, id, category, type, body, readed, createdAt, updatedAt);
      }
    }
  }
  
  /**
   * Holds the query arguments in two forms: typed fields for the accessors and the marshaller, and
   * a name-to-value map for valueMap().
   */
  public static final class Variables
    extends Operation.Variables
  {
    private final int category;
    
    private final String nextToken;
    
    private final Integer limit;
    
    /**
     * A LinkedHashMap keeps the insertion order category, nextToken, limit. transient leaves it
     * out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    
    Variables(int category, String nextToken, Integer limit)
    {
      this.category = category;
      this.nextToken = nextToken;
      this.limit = limit;
      // Null values are stored as well, so all three keys are present even when nextToken or limit
      // is null.
      this.valueMap.put("category", category);
      this.valueMap.put("nextToken", nextToken);
      this.valueMap.put("limit", limit);
    }
    
    public int category()
    {
      return this.category;
    }
    
    public String nextToken()
    {
      return this.nextToken;
    }
    
    public Integer limit()
    {
      return this.limit;
    }
    
    @Override
    public Map<String, Object> valueMap()
    {
      // Returns a read-only view, so callers cannot change the variables sent with the query.
      return Collections.unmodifiableMap(this.valueMap);
    }
    
    @Override
    public InputFieldMarshaller marshaller()
    {
      return new InputFieldMarshaller()
      {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException
        {
          // All three variables are written on every call, including a null nextToken or limit.
          // limit is passed as an Integer object, not unboxed.
          writer.writeInt("category", GetMessagesInBoxQuery.Variables.this.category);
          writer.writeString("nextToken", GetMessagesInBoxQuery.Variables.this.nextToken);
          writer.writeInt("limit", GetMessagesInBoxQuery.Variables.this.limit);
        }
      };
    }
  }
}
