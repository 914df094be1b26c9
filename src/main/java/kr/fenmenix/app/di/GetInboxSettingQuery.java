/*
 * Describes one GraphQL query that fetches an inbox setting for an integer type and turns the
 * response into immutable value objects for the Apollo client. The client reads queryDocument,
 * name and operationId to send the request, and variables() to supply $type;
 * GetInboxSettingVariables exposes that value both as a map and through an InputFieldMarshaller.
 * On the response, responseFieldMapper builds GetInboxSettingData, whose mapper reads the nullable
 * getInboxSetting object and hands its three scalar fields to InboxSettingMapper. The FIELDS
 * arrays serve both reading and writing, so their indexes tie the mappers and marshallers
 * together.
 */
package kr.fenmenix.app.di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetInboxSettingQuery implements com.apollographql.apollo.api.Query<GetInboxSettingQuery.GetInboxSettingData, GetInboxSettingQuery.GetInboxSettingData, GetInboxSettingQuery.GetInboxSettingVariables> {
  /**
   * The text declares $type as Int!, so the variable map and the marshaller must always send an
   * integer under the key type.
   */
  public static final String OPERATION_DEFINITION = "query GetInboxSetting($type: Int!) {\n"
      + "  getInboxSetting(type: $type) {\n"
      + "    __typename\n"
      + "    type\n"
      + "    enabled\n"
      + "  }\n"
      + "}";

  /**
   * Same string as OPERATION_DEFINITION; no fragment text is appended to it.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance returned by name(); its value matches the name after the query keyword in
   * OPERATION_DEFINITION.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override public String name() {
      return "GetInboxSetting";
    }
  };

  private final GetInboxSettingQuery.GetInboxSettingVariables variables;

  public GetInboxSettingQuery(int type) {
    variables = new GetInboxSettingQuery.GetInboxSettingVariables(type);
  }

  @Override
  public String operationId() {
    // Returns the same constant for every instance, whatever type was given.
    return "9a590ca1112d7400ff8a79073d6354dd2a9fa26f866dfe509737204e58173ce2";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetInboxSettingQuery.GetInboxSettingVariables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<GetInboxSettingQuery.GetInboxSettingData> responseFieldMapper() {
    // A new mapper on each call; it holds only a nested mapper that has no fields of its own.
    return new GetInboxSettingQuery.GetInboxSettingData.GetInboxSettingDataMapper();
  }

  @Override
  public GetInboxSettingQuery.GetInboxSettingData wrapData(GetInboxSettingQuery.GetInboxSettingData data) {
    // Data and wrapped result are the same type, so the parsed data is passed through unchanged.
    return data;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  public static GetInboxSettingQuery.Builder builder() {
    return new GetInboxSettingQuery.Builder();
  }

  public static final class Builder {
    /**
     * Stays 0 if type(int) is never called, and build() then sends type 0.
     */
    private int type;

    Builder() {
    }

    public Builder type(int type) {
      this.type = type;
      return this;
    }

    public GetInboxSettingQuery build() {
      return new GetInboxSettingQuery(type);
    }
  }

  public static final class GetInboxSettingVariables extends com.apollographql.apollo.api.Operation.Variables {
    /**
     * Insertion-ordered map filled once in the constructor; transient keeps it out of Java
     * serialization, and valueMap hands out a read-only view rather than the map itself.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

    private final int type;

    GetInboxSettingVariables(int type) {
      this.type = type;
      // The key must equal the variable name in OPERATION_DEFINITION and in the argument map of
      // GetInboxSettingData.FIELDS.
      this.variableValues.put("type", type);
    }

    public int type() {
      return type;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Writes the same value under the same key as valueMap, so both paths describe the
          // variable identically.
          writer.writeInt("type", type);
        }
      };
    }
  }

  public static class GetInboxSettingData implements com.apollographql.apollo.api.Operation.Data {
    /**
     * One entry: the getInboxSetting object, whose type argument refers to the operation variable
     * named type rather than a literal, and which is marked nullable by the true flag.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forObject("getInboxSetting", "getInboxSetting", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1)
          .put("type", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "type")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the response holds no object; marshaller, toString, equals and hashCode all allow
     * for that.
     */
    final GetInboxSettingQuery.InboxSetting inboxSetting;

    /**
     * Filled lazily; because inboxSetting is final, two threads racing here build equal strings,
     * so a repeated computation changes nothing.
     */
    private volatile String stringCache;

    private volatile int hashCodeCache;

    private volatile boolean hashCodeCalculated;

    public GetInboxSettingData(GetInboxSettingQuery.InboxSetting inboxSetting) {
      this.inboxSetting = inboxSetting;
    }

    public GetInboxSettingQuery.InboxSetting getInboxSetting() {
      return inboxSetting;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Passes null instead of a marshaller when the object is absent, matching the nullable
          // FIELDS entry.
          writer.writeObject(FIELDS[0], inboxSetting != null ? inboxSetting.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Data{"
          + "getInboxSetting=" + inboxSetting
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetInboxSettingQuery.GetInboxSettingData) {
        GetInboxSettingQuery.GetInboxSettingData that = (GetInboxSettingQuery.GetInboxSettingData) o;
        return (this.inboxSetting == null ? that.inboxSetting == null : this.inboxSetting.equals(that.inboxSetting));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        // Example: with inboxSetting null, h = 1 * 1000003 ^ 0 = 1000003; otherwise the nested
        // object's hash is XORed in.
        h *= 1000003;
        h ^= (inboxSetting == null) ? 0 : inboxSetting.hashCode();
        // The cache is written before the volatile flag, so a thread that sees the flag set also
        // sees the stored hash.
        hashCodeCache = h;
        hashCodeCalculated = true;
      }
      return hashCodeCache;
    }

    public static final class GetInboxSettingDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GetInboxSettingQuery.GetInboxSettingData> {
      final GetInboxSettingQuery.InboxSetting.InboxSettingMapper inboxSettingFieldMapper = new GetInboxSettingQuery.InboxSetting.InboxSettingMapper();

      @Override
      public GetInboxSettingQuery.GetInboxSettingData map(com.apollographql.apollo.api.ResponseReader reader) {
        // The ObjectReader passes the nested reader to this mapper's InboxSettingMapper, which
        // builds the InboxSetting.
        final GetInboxSettingQuery.InboxSetting inboxSetting = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<GetInboxSettingQuery.InboxSetting>() {
          @Override
          public GetInboxSettingQuery.InboxSetting read(com.apollographql.apollo.api.ResponseReader reader) {
            return inboxSettingFieldMapper.map(reader);
          }
        });
        return new GetInboxSettingQuery.GetInboxSettingData(inboxSetting);
      }
    }
  }

  public static class InboxSetting {
    /**
     * Indexes 0 to 2 are used by both the marshaller and InboxSettingMapper; all three are
     * non-null (false), matching the primitive int and boolean fields.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("type", "type", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("enabled", "enabled", null, false, Collections.emptyList())
    };

    final String typename;

    final int type;

    final boolean enabled;

    private volatile String stringCache;

    private volatile int hashCodeCache;

    private volatile boolean hashCodeCalculated;

    public InboxSetting(String typename, int type, boolean enabled) {
      // __typename is required, so checkNotNull rejects a null value with the message given here.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.type = type;
      this.enabled = enabled;
    }

    public String __typename() {
      return this.typename;
    }

    public int type() {
      return this.type;
    }

    public boolean enabled() {
      return this.enabled;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], type);
          writer.writeBoolean(FIELDS[2], enabled);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        // The label reads GetInboxSetting, the response field name, not the class name.
        stringCache = "GetInboxSetting{"
          + "__typename=" + typename + ", "
          + "type=" + type + ", "
          + "enabled=" + enabled
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetInboxSettingQuery.InboxSetting) {
        GetInboxSettingQuery.InboxSetting that = (GetInboxSettingQuery.InboxSetting) o;
        // typename is never null after the constructor check, so equals is called on it directly.
        return (this.typename.equals(that.typename))
         && (this.type == that.type)
         && (this.enabled == that.enabled);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        // Each field is folded in by multiplying by 1000003 and then XORing: from 1, after
        // typename h = 1000003 ^ typename.hashCode(), and the same two steps repeat for type and
        // enabled.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= type;
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        h ^= Boolean.valueOf(enabled).hashCode();
        hashCodeCache = h;
        hashCodeCalculated = true;
      }
      return hashCodeCache;
    }

    public static final class InboxSettingMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GetInboxSettingQuery.InboxSetting> {
      @Override
      public GetInboxSettingQuery.InboxSetting map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readInt yields a boxed Integer that is unboxed here, so a null value would throw
        // NullPointerException before the constructor runs; the same holds for readBoolean below.
        final int type = reader.readInt(FIELDS[1]);
        final boolean enabled = reader.readBoolean(FIELDS[2]);
        return new GetInboxSettingQuery.InboxSetting(__typename, type, enabled);
      }
    }
  }
}
