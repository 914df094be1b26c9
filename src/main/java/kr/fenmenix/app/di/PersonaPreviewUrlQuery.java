/*
 * Wraps a GraphQL query that takes an optional string model id and returns one nullable string, in
 * the shape the Apollo client API expects. The constructor or the builder stores the id in a
 * variables object. That object exposes the id both as a name-to-value map and as a marshaller
 * that writes it into the request. On the response side, the nested mapper reads the
 * getPersonaPreviewUrl field through the static fields array into an immutable data object. The
 * data marshaller writes the same field back out from that array, and the data object caches its
 * string form and hash after first use.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PersonaPreviewUrlQuery implements Query<PersonaPreviewUrlQuery.PersonaPreviewUrlData, PersonaPreviewUrlQuery.PersonaPreviewUrlData, PersonaPreviewUrlQuery.PersonaPreviewUrlVariables> {
  /**
   * $modelId is declared as a nullable String with no "!", which matches the reference-typed
   * constructor parameter. A null id is therefore accepted and passed along as is.
   */
  public static final String OPERATION_DEFINITION = "query GetPersonaPreviewUrl($modelId: String) {\n"
      + "  getPersonaPreviewUrl(modelId: $modelId)\n"
      + "}";
  
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;
  
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetPersonaPreviewUrl";
    }
  };
  
  private final PersonaPreviewUrlVariables variables;
  
  public PersonaPreviewUrlQuery(String modelId) {
    variables = new PersonaPreviewUrlVariables(modelId);
  }
  
  @Override
  public String operationId() {
    return "c0e30bde6558f22e440edfa4cfdc494b54b5d81f0a8be64df830f772e64eca2f";
  }
  
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }
  
  /**
   * The raw and wrapped data types are the same class, so the data is returned untouched.
   */
  @Override
  public PersonaPreviewUrlData wrapData(PersonaPreviewUrlData data) {
    return data;
  }
  
  @Override
  public PersonaPreviewUrlVariables variables() {
    return variables;
  }
  
  @Override
  public ResponseFieldMapper<PersonaPreviewUrlData> responseFieldMapper() {
    return new PersonaPreviewUrlData.PersonaPreviewUrlDataMapper();
  }
  
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }
  
  public static PersonaPreviewUrlBuilder builder() {
    return new PersonaPreviewUrlBuilder();
  }
  
  public static final class PersonaPreviewUrlVariables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order, so the variable map holds a single modelId entry.
     * That entry may carry a null value. Being transient, the map is excluded from Java
     * serialization.
     */
    private final transient Map<String, Object> variableMap = new LinkedHashMap<>();
    
    private final String modelId;
    
    PersonaPreviewUrlVariables(final String modelId) {
      this.modelId = modelId;
      this.variableMap.put("modelId", modelId);
    }
    
    public String modelId() {
      return modelId;
    }
    
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The stored id is handed to the writer unchanged, null included.
          writer.writeString("modelId", modelId);
        }
      };
    }
    
    /**
     * Returns a read-only view over the live map, not a copy, so callers cannot change which
     * variables are sent.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(variableMap);
    }
  }
  
  public static class PersonaPreviewUrlData implements Operation.Data {
    /**
     * Declares getPersonaPreviewUrl as an optional string field. Its modelId argument is marked as
     * kind Variable, so the value comes from the operation variable of that name rather than from
     * a literal.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("getPersonaPreviewUrl", "getPersonaPreviewUrl", new UnmodifiableMapBuilder<String, Object>(1).put("modelId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "modelId").build()).build(), true, Collections.emptyList())
    };
    
    /**
     * Holds the string the server returned, or null, since the field is optional.
     */
    final String personaPreviewUrl;
    
    /**
     * The toString and hashCode caches are filled lazily. The single data field is final, so a
     * value cached once never goes stale.
     */
    private volatile String stringValue;
    
    private volatile int hashCodeValue;
    
    private volatile boolean hashCodeComputed;
    
    public PersonaPreviewUrlData(String personaPreviewUrl) {
      this.personaPreviewUrl = personaPreviewUrl;
    }
    
    public String getPersonaPreviewUrl() {
      return this.personaPreviewUrl;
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
          writer.writeString(fields[0], personaPreviewUrl);
        }
      };
    }
    
    @Override
    public String toString() {
      if (this.stringValue == null) {
        // The label uses the response field name, not the Java field name. For example, a null
        // result prints "Data{getPersonaPreviewUrl=null}".
        this.stringValue = "Data{"
          + "getPersonaPreviewUrl=" + personaPreviewUrl
          + "}";
      }
      return this.stringValue;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PersonaPreviewUrlData) {
        PersonaPreviewUrlData that = (PersonaPreviewUrlData) o;
        // Null-safe comparison: two nulls are equal, and otherwise String.equals decides.
        return ((this.personaPreviewUrl == null) ? (that.personaPreviewUrl == null) : this.personaPreviewUrl.equals(that.personaPreviewUrl));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Worked example: 1000003 XOR the string hash. For "a", whose hash is 97, this gives
        // 999970. A null result leaves it at 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (personaPreviewUrl == null) ? 0 : personaPreviewUrl.hashCode();
        this.hashCodeValue = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeValue;
    }
    
    public static final class PersonaPreviewUrlDataMapper implements ResponseFieldMapper<PersonaPreviewUrlData> {
      @Override
      public PersonaPreviewUrlData map(ResponseReader reader) {
        // Reads through the same fields[0] that the marshaller writes, so reading and writing
        // round-trip on one definition.
        final String personaPreviewUrl = reader.readString(fields[0]);
        return new PersonaPreviewUrlData(personaPreviewUrl);
      }
    }
  }
  
  public static final class PersonaPreviewUrlBuilder {
    /**
     * Starts as null, so calling build without modelId sends the variable as null instead of
     * failing.
     */
    private String modelId;
    
    PersonaPreviewUrlBuilder() {
    }
    
    public PersonaPreviewUrlBuilder modelId(String modelId) {
      this.modelId = modelId;
      return this;
    }
    
    public PersonaPreviewUrlQuery build() {
      return new PersonaPreviewUrlQuery(modelId);
    }
  }
}
