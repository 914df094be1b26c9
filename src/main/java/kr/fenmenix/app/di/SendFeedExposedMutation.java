/*
 * Describes a mutation that reports a post id and a duration to the server through the Apollo
 * GraphQL client and receives a single nullable integer back. A SendFeedExposedMutation, built
 * directly or through its builder, stores the two ints in SendFeedExposedVariables. The client
 * sends these with QUERY_DOCUMENT and parses the reply through SendFeedExposedDataMapper into a
 * SendFeedExposedData that holds the returned Integer.
 */
package kr.fenmenix.app.di;

import static com.apollographql.apollo.api.ResponseField.forInt;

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

public final class SendFeedExposedMutation implements Mutation<SendFeedExposedMutation.SendFeedExposedData, SendFeedExposedMutation.SendFeedExposedData, SendFeedExposedMutation.SendFeedExposedVariables> {
  /**
   * Both variables are declared Int! (non-null), which matches the primitive int parameters; the
   * result is a bare scalar with no selection set.
   */
  public static final String OPERATION_DEFINITION = "mutation SendFeedExposed($postId: Int!, $duration: Int!) {\n"
      + "  sendFeedExposed(postId: $postId, duration: $duration)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "SendFeedExposed";
    }
  };

  private final SendFeedExposedVariables variablesValue;

  /**
   * Taking primitives means neither variable can be null.
   */
  public SendFeedExposedMutation(int postId, int duration) {
    this.variablesValue = new SendFeedExposedVariables(postId,duration);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SendFeedExposedData wrapData(SendFeedExposedData data) {
    return data;
  }

  @Override
  public SendFeedExposedVariables variables() {
    return variablesValue;
  }

  @Override
  public ResponseFieldMapper<SendFeedExposedData> responseFieldMapper() {
    return new SendFeedExposedData.SendFeedExposedDataMapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public String operationId() {
    return "a1ecf770aabbd593ff899f67bc8f6c1e37b765d007ddff2b0437037081c923b2";
  }

  public static SendFeedExposedMutationBuilder builder() {
    return new SendFeedExposedMutationBuilder();
  }

  /**
   * Unset fields keep the int default of 0, so build() with no setters sends postId 0 and duration
   * 0.
   */
  public static final class SendFeedExposedMutationBuilder {
    private int postId;

    private int duration;

    SendFeedExposedMutationBuilder() {
    }

    public SendFeedExposedMutationBuilder postId(int postId) {
      this.postId = postId;
      return this;
    }

    public SendFeedExposedMutationBuilder duration(int duration) {
      this.duration = duration;
      return this;
    }

    public SendFeedExposedMutation build() {
      return new SendFeedExposedMutation(postId,duration);
    }
  }

  public static class SendFeedExposedData implements Operation.Data {
    /**
     * The argument map is keyed by argument name and refers to the mutation variables instead of
     * holding values; the true flag marks the result as optional, so the server may return null.
     */
    static final ResponseField[] FIELDS_ARRAY = new ResponseField[] {
      forInt("sendFeedExposed", "sendFeedExposed", new UnmodifiableMapBuilder<String, Object>(2)
         .put("duration", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "duration")
        .build())
         .put("postId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "postId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Kept as Integer so that a null result from the optional field can be held.
     */
    final Integer sendFeedExposed;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public SendFeedExposedData(Integer sendFeedExposed) {
      this.sendFeedExposed = sendFeedExposed;
    }

    public Integer sendFeedExposed() {
      return this.sendFeedExposed;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The Integer is written as it is, including null.
          writer.writeInt(FIELDS_ARRAY[0], sendFeedExposed);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "sendFeedExposed=" + sendFeedExposed
            + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SendFeedExposedData) {
        SendFeedExposedData that = (SendFeedExposedData) o;
        // Two nulls are equal; otherwise Integer.equals compares the values.
        return ((this.sendFeedExposed == null) ? (that.sendFeedExposed == null) : this.sendFeedExposed.equals(that.sendFeedExposed));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For a null result the hash is 1 * 1000003 ^ 0 = 1000003; for a result of 7 it is 1000003 ^
      // 7 = 1000004.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (sendFeedExposed == null) ? 0 : sendFeedExposed.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class SendFeedExposedDataMapper implements ResponseFieldMapper<SendFeedExposedData> {
      @Override
      public SendFeedExposedData map(ResponseReader reader) {
        // readInt yields an Integer, so a null result from the optional field stays null.
        final Integer sendFeedExposed = reader.readInt(FIELDS_ARRAY[0]);
        return new SendFeedExposedData(sendFeedExposed);
      }
    }
  }

  public static final class SendFeedExposedVariables extends Operation.Variables {
    private final int postId;

    private final int duration;

    /**
     * Insertion order is postId then duration, and both ints are autoboxed when stored; transient
     * leaves the map out of Java serialization.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

    SendFeedExposedVariables(int postId, int duration) {
      this.postId = postId;
      this.duration = duration;
      this.variableValues.put("postId", postId);
      this.variableValues.put("duration", duration);
    }

    public int postId() {
      return this.postId;
    }

    public int duration() {
      return this.duration;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the variables through it.
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes both ints in the same order as the map.
          writer.writeInt("postId", postId);
          writer.writeInt("duration", duration);
        }
      };
    }
  }
}
