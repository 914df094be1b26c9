/*
 * Wraps a GraphQL mutation that takes one required integer cut id and returns one nullable
 * integer, in the form the Apollo client API expects. A caller creates an instance through the
 * constructor or through the builder. The instance keeps a variables object whose marshaller
 * writes cutId into the request, and the response mapper reads the deleteCut field back into an
 * immutable data object. The mapper and the data marshaller use the same static fields array, so
 * reading and writing the response agree on one field definition.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeleteCutMutation implements Mutation<DeleteCutMutation.DeleteCutData, DeleteCutMutation.DeleteCutData, DeleteCutMutation.DeleteCutVariables> {
  /**
   * The variable is declared Int!, which matches the primitive int parameter, so a cut id is
   * always sent and can never be left out.
   */
  public static final String OPERATION_DEFINITION = "mutation DeleteCut($cutId: Int!) {\n"
      + "  deleteCut(cutId: $cutId)\n"
      + "}";
  
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;
  
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "DeleteCut";
    }
  };
  
  private final DeleteCutVariables variables;
  
  public DeleteCutMutation(final int cutId) {
    this.variables = new DeleteCutVariables(cutId);
  }
  
  @Override
  public String operationId() {
    return "196ad3c1b8a4be52190ef3348342f5694ceeaef5293b3bf7c169ba45ebb32aed";
  }
  
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }
  
  /**
   * The raw data type and the wrapped type are the same class, so the argument comes back
   * unchanged with no conversion.
   */
  @Override
  public DeleteCutData wrapData(final DeleteCutData data) {
    return data;
  }
  
  @Override
  public DeleteCutVariables variables() {
    return variables;
  }
  
  /**
   * Each call makes a new mapper, but the mapper holds no state, so any two instances behave the
   * same.
   */
  @Override
  public ResponseFieldMapper<DeleteCutData> responseFieldMapper() {
    return new DeleteCutData.DeleteCutDataMapper();
  }
  
  @Override
  public OperationName name() {
    return operationName;
  }
  
  public static DeleteCutBuilder builder() {
    return new DeleteCutBuilder();
  }
  
  public static final class DeleteCutVariables extends Operation.Variables {
    /**
     * Insertion order is kept, so valueMap lists variables in the order the constructor puts them.
     * Being transient, the map is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    
    private final int cutId;
    
    DeleteCutVariables(final int cutId) {
      this.cutId = cutId;
      this.valueMap.put("cutId", cutId);
    }
    
    public int cutId() {
      return cutId;
    }
    
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("cutId", cutId);
        }
      };
    }
    
    /**
     * Returns a read-only view over the live map, so callers can read the variables but cannot add
     * or remove entries.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }
  
  public static class DeleteCutData implements Operation.Data {
    /**
     * Declares deleteCut as an optional integer field. Its cutId argument is not a literal; it is
     * bound to the operation variable named cutId and filled in from the variables when the
     * request is made.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forInt("deleteCut", "deleteCut", new UnmodifiableMapBuilder<String, Object>(1).put("cutId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "cutId").build()).build(), true, Collections.emptyList())
    };
    
    /**
     * Null when the server returns null, which the optional flag in fields allows.
     */
    final Integer deleteCut;
    
    /**
     * The toString and hashCode caches are filled lazily. The data field is final, so a value
     * computed once stays correct.
     */
    private volatile String stringValue;
    
    private volatile int hashCodeValue;
    
    private volatile boolean hashCodeComputed;
    
    public DeleteCutData(final Integer deleteCut) {
      this.deleteCut = deleteCut;
    }
    
    public Integer deleteCut() {
      return deleteCut;
    }
    
    /**
     * Marshaller for this object using the correct field mappers.
     * @return non-null marshaller object for this object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeInt(fields[0], deleteCut);
        }
      };
    }
    
    @Override
    public String toString() {
      // Built only on the first call, e.g. deleteCut 5 gives "Data{deleteCut=5}" and null gives
      // "Data{deleteCut=null}".
      if (stringValue == null) {
        stringValue = "Data{"
          + "deleteCut=" + deleteCut
          + "}";
      }
      return stringValue;
    }
    
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof DeleteCutData) {
        DeleteCutData that = (DeleteCutData) obj;
        return ((this.deleteCut == null) ? (that.deleteCut == null) : this.deleteCut.equals(that.deleteCut));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Worked example: 1 times 1000003 gives 1000003, and XOR with deleteCut 5 gives 1000006. A
        // null result leaves it at 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (deleteCut == null) ? 0 : deleteCut.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }
    
    public static final class DeleteCutDataMapper implements ResponseFieldMapper<DeleteCutData> {
      @Override
      public DeleteCutData map(ResponseReader reader) {
        final Integer deleteCut = reader.readInt(fields[0]);
        return new DeleteCutData(deleteCut);
      }
    }
  }
  
  public static final class DeleteCutBuilder {
    /**
     * Holds 0 if cutId is never called before build. The variable is non-null, so that 0 is what
     * gets sent.
     */
    private int cutId;
    
    DeleteCutBuilder() {
    }
    
    public DeleteCutBuilder cutId(int cutId) {
      this.cutId = cutId;
      return this;
    }
    
    public DeleteCutMutation build() {
      return new DeleteCutMutation(cutId);
    }
  }
}
