/*
 * Defines a GraphQL query that fetches the inbox settings list, with no variables, and converts
 * each response in both directions. The query object supplies the query text, name and identifier.
 * Its responseFieldMapper turns a response into InboxSettingsData by reading the list and handing
 * each element to InboxSettingMapper. marshaller walks the same structure in reverse through the
 * FIELDS arrays. Both data classes cache toString and hashCode on first use, so their contents
 * must not change after construction.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;

public final class InboxSettingsQuery implements Query<InboxSettingsQuery.InboxSettingsData, InboxSettingsQuery.InboxSettingsData, Operation.Variables> {
  public static final String OPERATION_DEFINITION = "query GetInboxSettings {\n" +
      "  getInboxSettings {\n" +
      "    __typename\n" +
      "    type\n" +
      "    enabled\n" +
      "  }\n" +
      "}";
  
  /**
   * queryDocument returns this text; its selection of __typename, type and enabled has to stay in
   * step with InboxSetting.FIELDS, or the mapper will ask for fields the server never sent.
   */
  public static final String QUERY_DOCUMENT = "query GetInboxSettings {\n" +
      "  getInboxSettings {\n" +
      "    __typename\n" +
      "    type\n" +
      "    enabled\n" +
      "  }\n" +
      "}";
  
  /**
   * Shared by every instance, since the name does not depend on any per-query state.
   */
  private static final OperationName operationName = new OperationName() {
      public String name() {
        return "GetInboxSettings";
      }
    };
  
  /**
   * The query declares no arguments, so every instance reports the empty variables object.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  
  public static Builder builder() {
    return new Builder();
  }

  public OperationName name() {
    return operationName;
  }

  public String operationId() {
    return "41e2e5a769914d4d1aa1a529e43ef9b622b34c95ff072becdf5ddb41856ec8e9";
  }

  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The data type and the wrapped type are the same here, so the data passes through unchanged.
   */
  public InboxSettingsData wrapData(InboxSettingsData data) {
    return data;
  }

  /**
   * A fresh mapper is returned on each call, so no mapper state carries over between responses.
   */
  public ResponseFieldMapper<InboxSettingsData> responseFieldMapper() {
    return new InboxSettingsData.InboxSettingsDataMapper();
  }

  public Operation.Variables variables() {
    return variables;
  }

  
  public static final class Builder {
    Builder() {
    }

    public InboxSettingsQuery build() {
      return new InboxSettingsQuery();
    }
  }

  public static class InboxSettingsData implements Operation.Data {
    /**
     * The list field is declared nullable (the true flag), so inboxSettings may be null when the
     * response omits it.
     */
    final static ResponseField[] FIELDS = {
      ResponseField.forList("getInboxSettings", "getInboxSettings", null, true, Collections.emptyList())
    };

    final List<InboxSetting> inboxSettings;

    /**
     * The three cache fields are volatile so other threads see a finished value. Two threads
     * racing on first use compute the same result, so either write is acceptable.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public InboxSettingsData(List<InboxSetting> inboxSettings) {
      this.inboxSettings = inboxSettings;
    }

    public List<InboxSetting> getInboxSettings() {
      return this.inboxSettings;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            // Each element writes itself through its own marshaller, mirroring how the mapper
            // reads one object per list item.
            writer.writeList(InboxSettingsData.FIELDS[0], inboxSettings, new ResponseWriter.ListWriter() {
                public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                  listItemWriter.writeObject(((InboxSetting) item).marshaller());
                }
              });
          }
        };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getInboxSettings=" + inboxSettings
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InboxSettingsData) {
        InboxSettingsData that = (InboxSettingsData) o;
        // Equality is null-safe: two instances whose lists are both null compare equal.
        return ((this.inboxSettings == null) ? (that.inboxSettings == null) : this.inboxSettings.equals(that.inboxSettings));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // With a null list, h stays 1 * 1000003 = 1000003, which matches the null case in equals.
        h ^= (inboxSettings == null) ? 0 : inboxSettings.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class InboxSettingsDataMapper implements ResponseFieldMapper<InboxSettingsData> {
      /**
       * A single InboxSettingMapper is reused for every list element; it holds no state, so the
       * reuse is harmless.
       */
      final InboxSetting.InboxSettingMapper inboxSettingMapper = new InboxSetting.InboxSettingMapper();

      public InboxSettingsData map(ResponseReader reader) {
        // readList visits each item, and readObject opens that item's nested reader before mapping
        // it.
        final List<InboxSetting> inboxSettings = reader.readList(FIELDS[0], new ResponseReader.ListReader<InboxSetting>() {
          public InboxSetting read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<InboxSetting>() {
              public InboxSetting read(ResponseReader reader) {
                return inboxSettingMapper.map(reader);
              }
            });
          }
        });
        return new InboxSettingsData(inboxSettings);
      }
    }
  }

  public static class InboxSetting {
    /**
     * All three fields are declared non-null (the false flag), and the mapper reads them in this
     * array order.
     */
    final static ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("type", "type", null, false, Collections.emptyList()),
      ResponseField.forBoolean("enabled", "enabled", null, false, Collections.emptyList())
    };

    final String typename;

    final int type;

    final boolean enabled;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public InboxSetting(String typename, int type, boolean enabled) {
      // A missing __typename makes checkNotNull throw NullPointerException, so equals and hashCode
      // can call typename without a null check.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            writer.writeString(FIELDS[0], typename);
            writer.writeInt(FIELDS[1], type);
            writer.writeBoolean(FIELDS[2], enabled);
          }
        };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "GetInboxSetting{"
          + "__typename=" + typename + ", "
          + "type=" + type + ", "
          + "enabled=" + enabled
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InboxSetting) {
        InboxSetting that = (InboxSetting) o;
        return this.typename.equals(that.typename)
         && this.type == that.type
         && this.enabled == that.enabled;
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
        // The int type is XORed in directly; the multiplications may overflow, and overflow simply
        // wraps under Java int arithmetic.
        h ^= type;
        h *= 1000003;
        // Boolean hash values are 1231 for true and 1237 for false. For example, with typename
        // hash t and type 2, h = ((1000003 ^ t) * 1000003 ^ 2) * 1000003 ^ 1231 when enabled.
        h ^= Boolean.valueOf(enabled).hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class InboxSettingMapper implements ResponseFieldMapper<InboxSetting> {
      public InboxSetting map(ResponseReader reader) {
        // Each read uses the matching FIELDS entry. Because the values go into primitive int and
        // boolean, the server must supply type and enabled.
        String typename = reader.readString(FIELDS[0]);
        int type = reader.readInt(FIELDS[1]);
        boolean enabled = reader.readBoolean(FIELDS[2]);
        return new InboxSetting(typename, type, enabled);
      }
    }
  }
}
