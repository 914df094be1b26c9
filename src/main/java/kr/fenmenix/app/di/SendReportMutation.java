/*
 * Wraps a GraphQL mutation that takes a required integer category plus two optional integer ids
 * and returns one nullable integer, in the form the Apollo client API expects. A caller goes
 * through the constructor or the builder, which stores all three values in a variables object.
 * That object offers them both as an ordered name-to-value map and as a marshaller that writes
 * each one into the request. The nested mapper reads the sendReport field through the static
 * fields array into an immutable data object. The data marshaller writes the same field back from
 * that array, and the data object caches its string form and hash after first use.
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

public final class SendReportMutation implements Mutation<SendReportMutation.SendReportData, SendReportMutation.SendReportData, SendReportMutation.SendReportVariables> {
  /**
   * Only category is declared Int!, which matches the primitive int parameter. postId and
   * commentId are plain Int and map to nullable Integer, so either or both may be null.
   */
  public static final String OPERATION_DEFINITION = "mutation SendReport($category: Int!, $postId: Int, $commentId: Int) {\n"
      + "  sendReport(category: $category, postId: $postId, commentId: $commentId)\n"
      + "}";
  
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;
  
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "SendReport";
    }
  };
  
  private final SendReportVariables variables;
  
  public SendReportMutation(final int category, final Integer postId,
      final Integer commentId) {
    this.variables = new SendReportVariables(category, postId, commentId);
  }
  
  @Override
  public String operationId() {
    return "fc8b5824956464717d12b497fbab7180ecd33bc4e85a8bf3916325d37587ad81";
  }
  
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }
  
  /**
   * The raw and wrapped data types are the same class, so no conversion happens.
   */
  @Override
  public SendReportData wrapData(final SendReportData data) {
    return data;
  }
  
  @Override
  public SendReportVariables variables() {
    return variables;
  }
  
  @Override
  public ResponseFieldMapper<SendReportData> responseFieldMapper() {
    return new SendReportData.SendReportDataMapper();
  }
  
  @Override
  public OperationName name() {
    return operationName;
  }
  
  public static SendReportBuilder builder() {
    return new SendReportBuilder();
  }
  
  public static final class SendReportVariables extends Operation.Variables {
    /**
     * Insertion-ordered, so valueMap lists category, postId and commentId in the order the
     * constructor puts them. Being transient, the map stays out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    
    private final int category;
    
    private final Integer postId;
    
    private final Integer commentId;
    
    SendReportVariables(final int category, final Integer postId,
        final Integer commentId) {
      this.category = category;
      this.postId = postId;
      this.commentId = commentId;
      // All three keys are always put, even when an id is null. The map therefore always has three
      // entries, and null values are allowed by LinkedHashMap.
      this.valueMap.put("category", category);
      this.valueMap.put("postId", postId);
      this.valueMap.put("commentId", commentId);
    }
    
    public int category() {
      return category;
    }
    
    public Integer postId() {
      return postId;
    }
    
    public Integer commentId() {
      return commentId;
    }
    
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Each variable is written every time, and a null postId or commentId is passed to the
          // writer as is, not skipped.
          writer.writeInt("category", category);
          writer.writeInt("postId", postId);
          writer.writeInt("commentId", commentId);
        }
      };
    }
    
    /**
     * Returns a read-only view over the live map, so callers can inspect but not change the
     * variables.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }
  
  public static class SendReportData implements Operation.Data {
    /**
     * Declares sendReport as an optional integer field with three arguments. Each argument is
     * marked as kind Variable and bound to the operation variable of the same name, so the actual
     * values come from the variables at request time.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forInt("sendReport", "sendReport", new UnmodifiableMapBuilder<String, Object>(3).put("commentId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "commentId").build()).put("postId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "postId").build()).put("category", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "category").build()).build(), true, Collections.emptyList())
    };
    
    /**
     * Null when the server returns null, which the optional flag in fields permits.
     */
    final Integer sendReport;
    
    /**
     * The toString and hashCode caches are computed on first use. The data field is final, so the
     * cached values never need refreshing.
     */
    private volatile String stringValue;
    
    private volatile int hashCodeValue;
    
    private volatile boolean hashCodeComputed;
    
    public SendReportData(final Integer sendReport) {
      this.sendReport = sendReport;
    }
    
    public Integer sendReport() {
      return sendReport;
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
          writer.writeInt(fields[0], sendReport);
        }
      };
    }
    
    @Override
    public String toString() {
      if (stringValue == null) {
        // For example, a result of 1 prints "Data{sendReport=1}" and null prints
        // "Data{sendReport=null}".
        stringValue = "Data{"
          + "sendReport=" + sendReport
          + "}";
      }
      return stringValue;
    }
    
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof SendReportData) {
        SendReportData that = (SendReportData) obj;
        // Null-safe comparison: two null results count as equal, and otherwise Integer.equals
        // decides.
        return ((this.sendReport == null) ? (that.sendReport == null) : this.sendReport.equals(that.sendReport));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Worked example: 1000003 XOR 1 gives 1000002 for a result of 1. A null result keeps
        // 1000003.
        h *= 1000003;
        h ^= (sendReport == null) ? 0 : sendReport.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }
    
    public static final class SendReportDataMapper implements ResponseFieldMapper<SendReportData> {
      @Override
      public SendReportData map(ResponseReader reader) {
        // Reads through fields[0], the same definition the marshaller writes, so mapping and
        // marshalling stay in step.
        final Integer sendReport = reader.readInt(fields[0]);
        return new SendReportData(sendReport);
      }
    }
  }
  
  public static final class SendReportBuilder {
    /**
     * Defaults to 0 if category is never set. Because the variable is non-null, that 0 is what
     * build sends.
     */
    private int category;
    
    /**
     * postId and commentId start as null, so any id the caller does not set is sent as a null
     * variable.
     */
    private Integer postId;
    
    private Integer commentId;
    
    SendReportBuilder() {
    }
    
    public SendReportBuilder category(int category) {
      this.category = category;
      return this;
    }
    
    public SendReportBuilder postId(Integer postId) {
      this.postId = postId;
      return this;
    }
    
    public SendReportBuilder commentId(Integer commentId) {
      this.commentId = commentId;
      return this;
    }
    
    /**
     * The current values go into a new variables object. Later setter calls on this builder do not
     * change a mutation that was already built.
     */
    public SendReportMutation build() {
      return new SendReportMutation(category, postId, commentId);
    }
  }
}
