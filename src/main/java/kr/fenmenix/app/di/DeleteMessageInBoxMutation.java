/*
 * Packages a GraphQL mutation for the Apollo Android client that sends one integer messageId and
 * parses the message object the server returns. A caller creates the operation with the
 * constructor or the builder, and both store the id in a variables object. Apollo sends the query
 * document together with the variables' marshaller output. The reply is read by
 * DeleteMessageInBoxData.Mapper, which hands the nested object to DeleteMessageInBox.Mapper, and
 * that mapper reads fields in the index order of its FIELDS array. Both result classes are
 * immutable and cache their string form and hash code on first use.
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
import kr.fenmenix.app.comment.scalar.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeleteMessageInBoxMutation implements Mutation<DeleteMessageInBoxMutation.DeleteMessageInBoxData, DeleteMessageInBoxMutation.DeleteMessageInBoxData, DeleteMessageInBoxMutation.DeleteMessageInBoxVariables> {
    /**
     * The selection set here must match DeleteMessageInBox.FIELDS name for name; a field added to
     * one and not the other makes the mapper read a key the response lacks. $messageId is declared
     * as a non-null Int, and the variables object supplies it as a primitive int.
     */
    public static final String OPERATION_DEFINITION = "mutation DeleteMessageInBox($messageId: Int!) {\n" +
            "  deleteMessageInBox(messageId: $messageId) {\n" +
            "    __typename\n" +
            "    id\n" +
            "    category\n" +
            "    type\n" +
            "    body\n" +
            "    readed\n" +
            "    createdAt\n" +
            "    updatedAt\n" +
            "  }\n" +
            "}";
    /**
     * An alias identical to the definition; queryDocument returns this value.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "DeleteMessageInBox";
        }
    };
    /**
     * Set once in the constructor and returned unchanged by variables(), so an instance sends the
     * same id every time.
     */
    private final DeleteMessageInBoxVariables mutationVariables;

    /**
     * No range check is done here, so zero or negative ids pass straight into the variables.
     */
    public DeleteMessageInBoxMutation(int messageId) {
        mutationVariables = new DeleteMessageInBoxVariables(messageId);
    }

    public static DeleteMessageInBoxBuilder builder() {
        return new DeleteMessageInBoxBuilder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // A constant identifier handed to Apollo with the document; it does not change with the
        // variables.
        return "3c0bdd2ce6b639f49fcbf688509055ca922c0d79aebcad8461b1026dbe4944af";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public ResponseFieldMapper<DeleteMessageInBoxData> responseFieldMapper() {
        // A fresh mapper on each call; it holds only its nested mapper and keeps no state between
        // responses.
        return new DeleteMessageInBoxData.Mapper();
    }

    @Override
    public DeleteMessageInBoxVariables variables() {
        return mutationVariables;
    }

    @Override
    public DeleteMessageInBoxData wrapData(DeleteMessageInBoxData data) {
        // The data and wrapped types are the same class, so the parsed result passes through
        // unchanged.
        return data;
    }

    public static final class DeleteMessageInBoxVariables extends Operation.Variables {
        /**
         * Insertion-ordered map that backs valueMap(); because it is transient, Java serialization
         * leaves it out.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final int messageId;

        DeleteMessageInBoxVariables(final int messageId) {
            this.messageId = messageId;

            // The int is autoboxed into the map, and the key must match the $messageId name in the
            // document.
            valueMap.put("messageId", messageId);
        }

        public int messageId() {
            return messageId;
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the same value under the same key as valueMap, so the two views of
                    // the variables agree.
                    writer.writeInt("messageId", messageId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, and any put on it throws
            // UnsupportedOperationException.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class DeleteMessageInBoxData implements Operation.Data {
        /**
         * This is the single top-level field. The argument map tells Apollo that messageId is
         * bound to the variable of that name rather than to a literal. The true flag marks the
         * field optional, so deleteMessageInBox() may return null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("deleteMessageInBox", "deleteMessageInBox",
                        new UnmodifiableMapBuilder(1)
                                .put("messageId", new UnmodifiableMapBuilder(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "messageId")
                                        .build())
                                .build(),
                        true,
                        Collections.emptyList())
        };

        final DeleteMessageInBox deleteMessageInBox;

        /**
         * Lazily filled caches, made volatile so a value written by one thread is visible to
         * others. If two threads race, each recomputes the same string or hash, because the fields
         * these caches derive from are final.
         */
        private volatile String toStringCache;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;

        public DeleteMessageInBoxData(DeleteMessageInBox deleteMessageInBox) {
            this.deleteMessageInBox = deleteMessageInBox;
        }

        public DeleteMessageInBox deleteMessageInBox() {
            return this.deleteMessageInBox;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null result is written as null instead of calling a marshaller on a
                    // missing object.
                    writer.writeObject(FIELDS[0], deleteMessageInBox != null ? deleteMessageInBox.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call. For example, with a null payload the cached text is
            // Data{deleteMessageInBox=null}.
            if (toStringCache == null) {
                toStringCache = "Data{"
                        + "deleteMessageInBox=" + deleteMessageInBox
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof DeleteMessageInBoxData) {
                DeleteMessageInBoxData that = (DeleteMessageInBoxData) obj;
                // The comparison handles null, so two instances with null payloads are equal.
                return ((this.deleteMessageInBox == null) ? (that.deleteMessageInBox == null) : this.deleteMessageInBox.equals(that.deleteMessageInBox));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The value is stored before the volatile flag is set, so a reader that sees the flag
            // as true also sees the hash. Example: a null payload gives h = 1 * 1000003 ^ 0 =
            // 1000003.
            if (!hashCodeComputed) {
                int h = 1;

                h *= 1000003;
                h ^= (deleteMessageInBox == null) ? 0 : deleteMessageInBox.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class Mapper implements ResponseFieldMapper<DeleteMessageInBoxData> {
            /**
             * Created once per Data mapper and reused for the nested object.
             */
            final DeleteMessageInBox.Mapper deleteMessageInBoxFieldMapper = new DeleteMessageInBox.Mapper();

            @Override
            public DeleteMessageInBoxData map(ResponseReader responseReader) {
                // Reads the deleteMessageInBox object and delegates its fields to the nested
                // mapper through the reader callback.
                final DeleteMessageInBox deleteMessageInBox = responseReader.readObject(FIELDS[0], new ResponseReader.ObjectReader<DeleteMessageInBox>() {
                    @Override
                    public DeleteMessageInBox read(ResponseReader reader) {
                        return deleteMessageInBoxFieldMapper.map(reader);
                    }
                });

                return new DeleteMessageInBoxData(deleteMessageInBox);
            }
        }
    }

    public static class DeleteMessageInBox {
        /**
         * Field order matters because the marshaller writes by these indices and the Mapper reads
         * by them. Indices 6 and 7 must stay the custom-type fields for their casts to hold. Every
         * field here is marked non-optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
                ResponseField.forInt("category", "category", null, false, Collections.emptyList()),
                ResponseField.forInt("type", "type", null, false, Collections.emptyList()),
                ResponseField.forString("body", "body", null, false, Collections.emptyList()),
                ResponseField.forInt("readed", "readed", null, false, Collections.emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())
        };

        final String typename;

        final int id;

        final int category;

        final int type;

        final String body;

        final int readed;

        final String createdAt;

        final String updatedAt;

        private volatile String toStringCache;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;

        /**
         * A null __typename, body, createdAt or updatedAt is rejected with the given message. This
         * is what lets equals and hashCode call methods on those fields without null checks; the
         * int fields need no check.
         */
        public DeleteMessageInBox(String typename, int id, int category, int type, String body, int readed, String createdAt, String updatedAt) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.category = category;
            this.type = type;
            this.body = Utils.checkNotNull(body, "body == null");
            this.readed = readed;
            this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
            this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
        }

        public String __typename() {
            return this.typename;
        }

        public int id() {
            return this.id;
        }

        public int category() {
            return this.category;
        }

        public int type() {
            return this.type;
        }

        public String body() {
            return this.body;
        }

        public int readed() {
            return this.readed;
        }

        public String createdAt() {
            return this.createdAt;
        }

        public String updatedAt() {
            return this.updatedAt;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], id);
                    writer.writeInt(FIELDS[2], category);
                    writer.writeInt(FIELDS[3], type);
                    writer.writeString(FIELDS[4], body);
                    writer.writeInt(FIELDS[5], readed);
                    // These casts are valid only while FIELDS[6] and FIELDS[7] are built with
                    // forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "DeleteMessageInBox{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "category=" + category + ", "
                        + "type=" + type + ", "
                        + "body=" + body + ", "
                        + "readed=" + readed + ", "
                        + "createdAt=" + createdAt + ", "
                        + "updatedAt=" + updatedAt
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof DeleteMessageInBox) {
                DeleteMessageInBox that = (DeleteMessageInBox) obj;
                // Every field takes part in the comparison; the string fields use equals and are
                // non-null by construction.
                return this.typename.equals(that.typename)
                        && this.id == that.id
                        && this.category == that.category
                        && this.type == that.type
                        && this.body.equals(that.body)
                        && this.readed == that.readed
                        && this.createdAt.equals(that.createdAt)
                        && this.updatedAt.equals(that.updatedAt);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds in each field in FIELDS order: multiply the running value by 1000003, then XOR
            // in the field's hash, with int overflow wrapping. For example, the first step gives h
            // = 1 * 1000003 = 1000003, which is then XORed with typename.hashCode().
            if (!hashCodeComputed) {
                int h = 1;

                h *= 1000003;
                h ^= this.typename.hashCode();

                h *= 1000003;
                h ^= this.id;

                h *= 1000003;
                h ^= this.category;

                h *= 1000003;
                h ^= this.type;

                h *= 1000003;
                h ^= this.body.hashCode();

                h *= 1000003;
                h ^= this.readed;

                h *= 1000003;
                h ^= this.createdAt.hashCode();

                h *= 1000003;
                h ^= this.updatedAt.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class Mapper implements ResponseFieldMapper<DeleteMessageInBox> {

            @Override
            public DeleteMessageInBox map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final int id = reader.readInt(FIELDS[1]);
                final int category = reader.readInt(FIELDS[2]);
                final int type = reader.readInt(FIELDS[3]);
                final String body = reader.readString(FIELDS[4]);
                final int readed = reader.readInt(FIELDS[5]);
                // The reader returns an Object for a custom type. The cast assumes the adapter for
                // CustomType.AWSDATETIME yields a String; if it yields anything else, a
                // ClassCastException is thrown here.
                final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
                final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
                // A null string for a non-optional field makes the constructor throw, so a
                // malformed response fails at this point rather than later.
                return new DeleteMessageInBox(typename, id, category, type, body, readed, createdAt, updatedAt);
            }
        }
    }

    public static final class DeleteMessageInBoxBuilder {
        /**
         * Defaults to 0 when messageId(...) is never called, and build() sends that 0 without
         * complaint.
         */
        private int messageId;

        DeleteMessageInBoxBuilder() {
        }

        public DeleteMessageInBoxBuilder messageId(int messageId) {
            this.messageId = messageId;
            return this;
        }

        /**
         * Each call makes a new, independent mutation from the current value, so the builder can
         * be reused.
         */
        public DeleteMessageInBoxMutation build() {
            return new DeleteMessageInBoxMutation(messageId);
        }
    }
}
