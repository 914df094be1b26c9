/*
 * Packages a GraphQL mutation for the Apollo Android client that sends an integer type and a
 * boolean enabled, then reads back the setting the server returns. The constructor or the builder
 * packs both values into a variables object, whose map and marshaller carry them under the names
 * the document declares. SetInboxSettingData.Mapper reads the optional setInboxSetting object and
 * delegates to SetInboxSetting.Mapper. That mapper reads fields by the index order of its FIELDS
 * array. The result classes are immutable and cache their string and hash after first use.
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
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SetInboxSettingMutation implements Mutation<SetInboxSettingMutation.SetInboxSettingData, SetInboxSettingMutation.SetInboxSettingData, SetInboxSettingMutation.SetInboxSettingVariables> {
    /**
     * Both variables are declared non-null in the document, matching the primitive int and boolean
     * this class carries. The selection set must match SetInboxSetting.FIELDS.
     */
    public static final String OPERATION_DEFINITION = "mutation SetInboxSetting($type: Int!, $enabled: Boolean!) {\n" +
            "  setInboxSetting(type: $type, enabled: $enabled) {\n" +
            "    __typename\n" +
            "    type\n" +
            "    enabled\n" +
            "  }\n" +
            "}";
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "SetInboxSetting";
        }
    };
    /**
     * Fixed at construction; variables() returns it unchanged.
     */
    private final SetInboxSettingVariables mutationVariables;

    /**
     * Neither argument is checked, so any int type is passed through.
     */
    public SetInboxSettingMutation(int type, boolean enabled) {
        mutationVariables = new SetInboxSettingVariables(type, enabled);
    }

    public static SetInboxSettingBuilder builder() {
        return new SetInboxSettingBuilder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // A constant identifier sent to Apollo with the document.
        return "5d365e317289eda75e821efd450b327b87da1119c89e5ed039b610ca7277585e";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public ResponseFieldMapper<SetInboxSettingData> responseFieldMapper() {
        // A new mapper on each call, holding only its nested mapper.
        return new SetInboxSettingData.Mapper();
    }

    @Override
    public SetInboxSettingVariables variables() {
        return mutationVariables;
    }

    @Override
    public SetInboxSettingData wrapData(SetInboxSettingData data) {
        // The data and wrapped types are the same, so the parsed result is returned as is.
        return data;
    }

    public static final class SetInboxSettingVariables extends Operation.Variables {
        /**
         * Insertion-ordered, so valueMap lists type before enabled; because it is transient, Java
         * serialization leaves it out.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final int type;
        private final boolean enabled;

        SetInboxSettingVariables(final int type, final boolean enabled) {
            this.type = type;
            this.enabled = enabled;

            // The keys must equal the $type and $enabled names, and the values are autoboxed.
            valueMap.put("type", type);
            valueMap.put("enabled", enabled);
        }

        public int type() {
            return type;
        }

        public boolean enabled() {
            return enabled;
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the same keys and values as valueMap, in the same order.
                    writer.writeInt("type", type);
                    writer.writeBoolean("enabled", enabled);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view; any write to it throws UnsupportedOperationException.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class SetInboxSettingData implements Operation.Data {
        /**
         * The argument map binds each argument to the variable of the same name rather than to a
         * literal. The true flag marks the field optional, so setInboxSetting() may return null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("setInboxSetting", "setInboxSetting",
                        new UnmodifiableMapBuilder(2)
                                .put("type", new UnmodifiableMapBuilder(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "type")
                                        .build())
                                .put("enabled", new UnmodifiableMapBuilder(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "enabled")
                                        .build())
                                .build(), true, Collections.emptyList())
        };

        final SetInboxSetting setInboxSetting;

        /**
         * Lazy caches. volatile makes a computed value visible across threads, and a race only
         * recomputes the same result from final fields.
         */
        private volatile String toStringCache;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;

        public SetInboxSettingData(SetInboxSetting setInboxSetting) {
            this.setInboxSetting = setInboxSetting;
        }

        public SetInboxSetting setInboxSetting() {
            return this.setInboxSetting;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // An absent object is written as null.
                    writer.writeObject(FIELDS[0], setInboxSetting != null ? setInboxSetting.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                // Example with no payload: the cached text is Data{setInboxSetting=null}.
                toStringCache = "Data{"
                        + "setInboxSetting=" + setInboxSetting
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SetInboxSettingData) {
                SetInboxSettingData that = (SetInboxSettingData) obj;
                // The comparison handles null, so two instances with null payloads compare equal.
                return ((this.setInboxSetting == null) ? (that.setInboxSetting == null) : this.setInboxSetting.equals(that.setInboxSetting));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // hashCodeValue is written before the volatile flag, so a thread that reads the flag
            // as true also sees the hash. With a null payload the result is 1 * 1000003 ^ 0 =
            // 1000003.
            if (!hashCodeComputed) {
                int h = 1;

                h *= 1000003;
                h ^= (setInboxSetting == null) ? 0 : setInboxSetting.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class Mapper implements ResponseFieldMapper<SetInboxSettingData> {
            final SetInboxSetting.Mapper setInboxSettingFieldMapper = new SetInboxSetting.Mapper();

            @Override
            public SetInboxSettingData map(ResponseReader responseReader) {
                final SetInboxSetting setInboxSetting = responseReader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SetInboxSetting>() {
                    @Override
                    public SetInboxSetting read(ResponseReader reader) {
                        return setInboxSettingFieldMapper.map(reader);
                    }
                });

                return new SetInboxSettingData(setInboxSetting);
            }
        }
    }

    public static class SetInboxSetting {
        /**
         * The marshaller and the Mapper share this index order, and all three fields are
         * non-optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("type", "type", null, false, Collections.emptyList()),
                ResponseField.forBoolean("enabled", "enabled", null, false, Collections.emptyList())
        };

        final String typename;

        final int type;

        final boolean enabled;

        private volatile String toStringCache;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;

        public SetInboxSetting(String typename, int type, boolean enabled) {
            // A null __typename is rejected here, which lets equals and hashCode use it without
            // null checks.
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
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes in FIELDS index order, taking the field names from the array rather
                    // than from literals.
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], type);
                    writer.writeBoolean(FIELDS[2], enabled);
                }
            };
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "SetInboxSetting{"
                        + "__typename=" + typename + ", "
                        + "type=" + type + ", "
                        + "enabled=" + enabled
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SetInboxSetting) {
                SetInboxSetting that = (SetInboxSetting) obj;
                // All three fields must match; typename uses equals and is non-null by
                // construction.
                return this.typename.equals(that.typename)
                        && this.type == that.type
                        && this.enabled == that.enabled;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each step multiplies by 1000003 and XORs in the next field, with int overflow
            // wrapping. The boolean contributes Boolean's hash, 1231 for true and 1237 for false,
            // so the two states hash differently even when typename and type match.
            if (!hashCodeComputed) {
                int h = 1;

                h *= 1000003;
                h ^= this.typename.hashCode();

                h *= 1000003;
                h ^= this.type;

                h *= 1000003;
                h ^= Boolean.valueOf(this.enabled).hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class Mapper implements ResponseFieldMapper<SetInboxSetting> {
            @Override
            public SetInboxSetting map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final int type = reader.readInt(FIELDS[1]);
                final boolean enabled = reader.readBoolean(FIELDS[2]);
                // A null __typename from the response makes this constructor call throw.
                return new SetInboxSetting(typename, type, enabled);
            }
        }
    }

    public static final class SetInboxSettingBuilder {
        /**
         * Unset fields default to type 0 and enabled false, and build() sends those values without
         * complaint.
         */
        private int type;

        private boolean enabled;

        SetInboxSettingBuilder() {
        }

        public SetInboxSettingBuilder type(int type) {
            this.type = type;
            return this;
        }

        public SetInboxSettingBuilder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Each call creates a new mutation from the current builder values. Later setter calls do
         * not affect mutations that were already built.
         */
        public SetInboxSettingMutation build() {
            return new SetInboxSettingMutation(type, enabled);
        }
    }
}
