/*
 * Describes one GraphQL mutation that sends a device string and an FCM token and receives a single
 * nullable Boolean. Both the constructor and Builder.build() reject null arguments before
 * UpdateInstallationVariables is created. UpdateInstallationVariables exposes the two values as a
 * map and writes them in a fixed order through its marshaller. The Mapper then reads the one
 * "updateInstallation" boolean into an immutable UpdateInstallationData, which caches its hash
 * code and string form.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UpdateInstallationMutation implements Mutation<UpdateInstallationMutation.UpdateInstallationData, UpdateInstallationMutation.UpdateInstallationData, UpdateInstallationMutation.UpdateInstallationVariables> {
  /**
   * The mutation field returns a scalar, so the text has no selection set and the result maps
   * directly to a Boolean.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateInstallation($device: String!, $fcmToken: String!) {\n"
      + "  updateInstallation(device: $device, fcmToken: $fcmToken)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "UpdateInstallation";
    }
  };

  private final UpdateInstallationMutation.UpdateInstallationVariables variables;

  /**
   * Both values are declared String! in the operation text, so a null for either fails here with
   * its "== null" message instead of being sent.
   */
  public UpdateInstallationMutation(String device, String fcmToken) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(device, "device == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(fcmToken, "fcmToken == null");
    this.variables = new UpdateInstallationMutation.UpdateInstallationVariables(device, fcmToken);
  }

  @Override
  public String operationId() {
    return "86b30a2bd24ab90bf9f93f5ab63a4559ee1b32cd213fd11c414e10a10d2e7727";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateInstallationMutation.UpdateInstallationVariables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<UpdateInstallationMutation.UpdateInstallationData> responseFieldMapper() {
    return new UpdateInstallationData.Mapper();
  }

  @Override
  public UpdateInstallationMutation.UpdateInstallationData wrapData(UpdateInstallationMutation.UpdateInstallationData data) {
    return data;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String device;

    private String fcmToken;

    Builder() {
    }

    public Builder device(String device) {
      this.device = device;
      return this;
    }

    public Builder fcmToken(String fcmToken) {
      this.fcmToken = fcmToken;
      return this;
    }

    /**
     * Repeats the constructor's checks, so a Builder whose device() or fcmToken() was never called
     * fails at build().
     */
    public UpdateInstallationMutation build() {
      com.apollographql.apollo.api.internal.Utils.checkNotNull(device, "device == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(fcmToken, "fcmToken == null");
      return new UpdateInstallationMutation(device, fcmToken);
    }
  }

  public static final class UpdateInstallationVariables extends com.apollographql.apollo.api.Operation.Variables {
    private final String device;

    private final String fcmToken;

    /**
     * Holds the two values in insertion order, device first and then fcmToken; it is transient, so
     * Java serialisation skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    UpdateInstallationVariables(String device, String fcmToken) {
      this.device = device;
      this.fcmToken = fcmToken;
      this.valueMap.put("device", device);
      this.valueMap.put("fcmToken", fcmToken);
    }

    public String device() {
      return device;
    }

    public String fcmToken() {
      return fcmToken;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Writes device and then fcmToken, both as strings, matching the variable names in the
          // operation text.
          writer.writeString("device", device);
          writer.writeString("fcmToken", fcmToken);
        }
      };
    }
  }

  public static class UpdateInstallationData implements com.apollographql.apollo.api.Operation.Data {
    /**
     * Holds one nullable boolean field whose two arguments are bound to the $device and $fcmToken
     * variables.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forBoolean("updateInstallation", "updateInstallation", new UnmodifiableMapBuilder<String, Object>(2)
        .put("device", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "device")
        .build())
        .put("fcmToken", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "fcmToken")
        .build())
      .build(), true, Collections.emptyList())
    };

    final Boolean updateInstallation;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public UpdateInstallationData(Boolean updateInstallation) {
      this.updateInstallation = updateInstallation;
    }

    public Boolean updateInstallation() {
      return this.updateInstallation;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeBoolean(FIELDS[0], updateInstallation);
        }
      };
    }

    @Override
    public int hashCode() {
      // Computes 1000003 XOR the Boolean's hash: TRUE (1231) gives 1001100, FALSE (1237) gives
      // 1001110, and null gives 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (updateInstallation == null) ? 0 : updateInstallation.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateInstallationData) {
        UpdateInstallationData that = (UpdateInstallationData) o;
        return ((this.updateInstallation == null) ? (that.updateInstallation == null) : this.updateInstallation.equals(that.updateInstallation));
      }
      return false;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateInstallation=" + updateInstallation
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<UpdateInstallationData> {
      @Override
      public UpdateInstallationData map(com.apollographql.apollo.api.ResponseReader reader) {
        // The value may be null, since the FIELDS entry marks it nullable and the field is a
        // Boolean object rather than a primitive.
        final Boolean updateInstallation = reader.readBoolean(FIELDS[0]);
        return new UpdateInstallationData(updateInstallation);
      }
    }
  }
}
