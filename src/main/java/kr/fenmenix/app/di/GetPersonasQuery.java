/*
 * Describes one GraphQL query, GetPersonas, for the Apollo client runtime: it sends
 * purchasedStatus, nextToken and limit as query variables and turns the response into immutable
 * value objects. A caller creates the query through the constructor or the Builder, and the three
 * values are kept in a Variables object that exposes them both as an ordered map and through an
 * InputFieldMarshaller. When a response arrives, the runtime uses responseFieldMapper: Data.Mapper
 * reads the getPersonas object and hands it to GetPersonas.Mapper, which reads each element of
 * rows with Row.Mapper. Each marshaller walks the same tree in reverse, writing it to a
 * ResponseWriter. Row, GetPersonas and Data each keep a static FIELDS array whose index order
 * their mapper and marshaller both depend on, and each caches its toString and hashCode results in
 * volatile fields.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data fills both the raw and the wrapped type parameters, so wrapData can return its argument
 * unchanged. Variables holds the inputs.
 */
public final class GetPersonasQuery implements Query<GetPersonasQuery.Data, GetPersonasQuery.Data, GetPersonasQuery.Variables> {
    /**
     * OPERATION_DEFINITION, QUERY_DOCUMENT and the literal returned by queryDocument hold the same
     * text. Any change to the query has to be made in all three, and also in the FIELDS arrays the
     * response classes read by position.
     */
    public static final String OPERATION_DEFINITION = "query GetPersonas($purchasedStatus: Int, $nextToken: String, $limit: Int) {\n  getPersonas(purchasedStatus: $purchasedStatus, nextToken: $nextToken, limit: $limit) {\n    __typename\n    rows {\n      __typename\n      id\n      modelId\n      name\n      bio\n      purchased\n      thumbnailUrl\n      tagColor\n      createdAt\n      updatedAt\n      purchasedAt\n    }\n    total\n    nextToken\n  }\n}";
    public static final String QUERY_DOCUMENT = "query GetPersonas($purchasedStatus: Int, $nextToken: String, $limit: Int) {\n  getPersonas(purchasedStatus: $purchasedStatus, nextToken: $nextToken, limit: $limit) {\n    __typename\n    rows {\n      __typename\n      id\n      modelId\n      name\n      bio\n      purchased\n      thumbnailUrl\n      tagColor\n      createdAt\n      updatedAt\n      purchasedAt\n    }\n    total\n    nextToken\n  }\n}";
    /**
     * A single shared instance is enough, because the name never varies between queries.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "GetPersonas";
        }
    };
    /**
     * Set once in the constructor. Each query object therefore carries one fixed set of inputs.
     */
    private final GetPersonasQuery.Variables variables;

    /**
     * Any of the three values may be null. They are passed through as they are, and no defaults
     * are filled in here.
     */
    public GetPersonasQuery(Integer purchasedStatus, String nextToken, Integer limit) {
        this.variables = new GetPersonasQuery.Variables(purchasedStatus, nextToken, limit);
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Returns a fixed identifier string for this operation. It does not change with the variables.
     */
    public String operationId() {
        return "9a18e5c3904823da1a4e5aa3e465648c844f7263c23719e0cb675d839eed54f1";
    }

    public String queryDocument() {
        return "query GetPersonas($purchasedStatus: Int, $nextToken: String, $limit: Int) {\n  getPersonas(purchasedStatus: $purchasedStatus, nextToken: $nextToken, limit: $limit) {\n    __typename\n    rows {\n      __typename\n      id\n      modelId\n      name\n      bio\n      purchased\n      thumbnailUrl\n      tagColor\n      createdAt\n      updatedAt\n      purchasedAt\n    }\n    total\n    nextToken\n  }\n}";
    }

    /**
     * Because the query's data type and wrapped type are the same class, no conversion takes place
     * here.
     */
    public GetPersonasQuery.Data wrapData(GetPersonasQuery.Data data) {
        return data;
    }

    /**
     * Returns a new mapper tree on each call. Data.Mapper creates a GetPersonas.Mapper, which in
     * turn creates a Row.Mapper.
     */
    public ResponseFieldMapper<GetPersonasQuery.Data> responseFieldMapper() {
        return new GetPersonasQuery.Data.Mapper();
    }

    public GetPersonasQuery.Variables variables() {
        return this.variables;
    }

    /**
     * The Builder's constructor is package-private, so outside code gets a Builder only through
     * this method.
     */
    public static GetPersonasQuery.Builder builder() {
        return new GetPersonasQuery.Builder();
    }

    /**
     * Any value that is not set stays null. Calling build() with nothing set gives a query whose
     * three variables are all null.
     */
    public static final class Builder {
        private Integer purchasedStatus;
        private String nextToken;
        private Integer limit;

        Builder() {
        }

        public GetPersonasQuery.Builder purchasedStatus(Integer purchasedStatus) {
            this.purchasedStatus = purchasedStatus;
            return this;
        }

        public GetPersonasQuery.Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        public GetPersonasQuery.Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Goes through the public constructor, so a query from the Builder behaves the same as one
         * created directly.
         */
        public GetPersonasQuery build() {
            return new GetPersonasQuery(this.purchasedStatus, this.nextToken, this.limit);
        }
    }

    /**
     * One persona entry from the rows list of the response. Fields that the schema marks as
     * required are checked for null in the constructor, and optional ones may be null.
     */
    public static class Row {
        /**
         * The position of each entry is fixed: the marshaller and Row.Mapper both look entries up
         * by index. For example, FIELDS[4] is bio, marked optional (true), and FIELDS[8] to
         * FIELDS[10] are the three date fields built with forCustomType. Reordering this array
         * without updating both users would pair values with the wrong fields.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList()), ResponseField.forString("modelId", "modelId", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList()), ResponseField.forString("bio", "bio", null, true, Collections.emptyList()), ResponseField.forBoolean("purchased", "purchased", null, true, Collections.emptyList()), ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, false, Collections.emptyList()), ResponseField.forString("tagColor", "tagColor", null, true, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("purchasedAt", "purchasedAt", null, true, CustomType.AWSDATETIME, Collections.emptyList())};
        final String __typename;
        final int id;
        final String modelId;
        final String name;
        final String bio;
        final Boolean purchased;
        final String thumbnailUrl;
        final String tagColor;
        final String createdAt;
        final String updatedAt;
        final String purchasedAt;
        /**
         * These caches are volatile so that a value written by one thread is seen by the others.
         * Two threads may both compute a value, but because all fields are final they get the same
         * result.
         */
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        /**
         * Required strings (__typename, modelId, name, thumbnailUrl, createdAt, updatedAt) are
         * rejected if null through Utils.checkNotNull. bio, purchased, tagColor and purchasedAt
         * are stored as they are. id is a primitive int and cannot be null.
         */
        public Row(String __typename, int id, String modelId, String name, String bio, Boolean purchased, String thumbnailUrl, String tagColor, String createdAt, String updatedAt, String purchasedAt) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = id;
            this.modelId = Utils.checkNotNull(modelId, "modelId == null");
            this.name = Utils.checkNotNull(name, "name == null");
            this.bio = bio;
            this.purchased = purchased;
            this.thumbnailUrl = Utils.checkNotNull(thumbnailUrl, "thumbnailUrl == null");
            this.tagColor = tagColor;
            this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
            this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
            this.purchasedAt = purchasedAt;
        }

        public String __typename() {
            return this.__typename;
        }

        public int id() {
            return this.id;
        }

        public String modelId() {
            return this.modelId;
        }

        public String name() {
            return this.name;
        }

        public String bio() {
            return this.bio;
        }

        public Boolean purchased() {
            return this.purchased;
        }

        public String thumbnailUrl() {
            return this.thumbnailUrl;
        }

        public String tagColor() {
            return this.tagColor;
        }

        public String createdAt() {
            return this.createdAt;
        }

        public String updatedAt() {
            return this.updatedAt;
        }

        public String purchasedAt() {
            return this.purchasedAt;
        }

        /**
         * Writes the eleven fields in the same order as FIELDS. The writer receives the optional
         * fields even when they are null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Row.FIELDS[0], Row.this.__typename);
                    writer.writeInt(Row.FIELDS[1], Row.this.id);
                    writer.writeString(Row.FIELDS[2], Row.this.modelId);
                    writer.writeString(Row.FIELDS[3], Row.this.name);
                    writer.writeString(Row.FIELDS[4], Row.this.bio);
                    writer.writeBoolean(Row.FIELDS[5], Row.this.purchased);
                    writer.writeString(Row.FIELDS[6], Row.this.thumbnailUrl);
                    writer.writeString(Row.FIELDS[7], Row.this.tagColor);
                    // The cast is needed because writeCustom takes a CustomTypeField. It holds
                    // only for indexes 8 to 10, which FIELDS built with forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField)Row.FIELDS[8], Row.this.createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField)Row.FIELDS[9], Row.this.updatedAt);
                    writer.writeCustom((ResponseField.CustomTypeField)Row.FIELDS[10], Row.this.purchasedAt);
                }
            };
        }

        /**
         * The text is built on the first call and then reused. Because every field is final, the
         * cached string stays accurate.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Row{__typename=" + this.__typename + ", id=" + this.id + ", modelId=" + this.modelId + ", name=" + this.name + ", bio=" + this.bio + ", purchased=" + this.purchased + ", thumbnailUrl=" + this.thumbnailUrl + ", tagColor=" + this.tagColor + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", purchasedAt=" + this.purchasedAt + "}";
            }

            return this.$toString;
        }

        /**
         * Compares every field. The required ones are compared directly, since the constructor has
         * already ruled out null for them. The optional ones are compared in a null-safe way, so
         * two nulls count as equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetPersonasQuery.Row)) {
                return false;
            } else {
                GetPersonasQuery.Row that = (GetPersonasQuery.Row)o;
                return this.__typename.equals(that.__typename) && this.id == that.id && this.modelId.equals(that.modelId) && this.name.equals(that.name) && (this.bio == null ? that.bio == null : this.bio.equals(that.bio)) && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased)) && this.thumbnailUrl.equals(that.thumbnailUrl) && (this.tagColor == null ? that.tagColor == null : this.tagColor.equals(that.tagColor)) && this.createdAt.equals(that.createdAt) && this.updatedAt.equals(that.updatedAt) && (this.purchasedAt == null ? that.purchasedAt == null : this.purchasedAt.equals(that.purchasedAt));
            }
        }

        /**
         * Computed once and then cached. Starting from h = 1, each field multiplies h by 1000003
         * and XORs in the field's hash, with null counting as 0. The int arithmetic wraps on
         * overflow. The result stays consistent with equals because both use the same eleven
         * fields.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id;
                h *= 1000003;
                h ^= this.modelId.hashCode();
                h *= 1000003;
                h ^= this.name.hashCode();
                h *= 1000003;
                h ^= this.bio == null ? 0 : this.bio.hashCode();
                h *= 1000003;
                h ^= this.purchased == null ? 0 : this.purchased.hashCode();
                h *= 1000003;
                h ^= this.thumbnailUrl.hashCode();
                h *= 1000003;
                h ^= this.tagColor == null ? 0 : this.tagColor.hashCode();
                h *= 1000003;
                h ^= this.createdAt.hashCode();
                h *= 1000003;
                h ^= this.updatedAt.hashCode();
                h *= 1000003;
                h ^= this.purchasedAt == null ? 0 : this.purchasedAt.hashCode();
                // The hash is stored before the flag is set. A thread that sees $hashCodeMemoized
                // as true is therefore guaranteed, through volatile ordering, to also see the
                // finished $hashCode.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Keeps no state, so one instance can map any number of rows. GetPersonas.Mapper keeps one
         * instance and reuses it for every element of the list.
         */
        public static final class Mapper implements ResponseFieldMapper<GetPersonasQuery.Row> {
            public Mapper() {
            }

            public GetPersonasQuery.Row map(ResponseReader reader) {
                String __typename = reader.readString(GetPersonasQuery.Row.FIELDS[0]);
                // The value is stored in a primitive int, which matches the required id field and
                // the constructor's int parameter.
                int id = reader.readInt(GetPersonasQuery.Row.FIELDS[1]);
                String modelId = reader.readString(GetPersonasQuery.Row.FIELDS[2]);
                String name = reader.readString(GetPersonasQuery.Row.FIELDS[3]);
                String bio = reader.readString(GetPersonasQuery.Row.FIELDS[4]);
                Boolean purchased = reader.readBoolean(GetPersonasQuery.Row.FIELDS[5]);
                String thumbnailUrl = reader.readString(GetPersonasQuery.Row.FIELDS[6]);
                String tagColor = reader.readString(GetPersonasQuery.Row.FIELDS[7]);
                // readCustomType returns a general type, and it is cast to String here. This keeps
                // the three date fields as strings in Row.
                String createdAt = (String)reader.readCustomType((ResponseField.CustomTypeField)GetPersonasQuery.Row.FIELDS[8]);
                String updatedAt = (String)reader.readCustomType((ResponseField.CustomTypeField)GetPersonasQuery.Row.FIELDS[9]);
                String purchasedAt = (String)reader.readCustomType((ResponseField.CustomTypeField)GetPersonasQuery.Row.FIELDS[10]);
                // Constructing the Row applies its null checks, so a missing required field fails
                // at this point rather than later on first use.
                return new GetPersonasQuery.Row(__typename, id, modelId, name, bio, purchased, thumbnailUrl, tagColor, createdAt, updatedAt, purchasedAt);
            }
        }
    }

    /**
     * The paged result object: the rows for this page, an int total, and an optional nextToken
     * string. rows and nextToken may be null; only __typename is checked.
     */
    public static class GetPersonas {
        /**
         * Index order: __typename, rows, total, nextToken. The marshaller and Mapper below both
         * rely on this order. rows and nextToken are marked optional (true), and total is
         * required.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("rows", "rows", null, true, Collections.emptyList()), ResponseField.forInt("total", "total", null, false, Collections.emptyList()), ResponseField.forString("nextToken", "nextToken", null, true, Collections.emptyList())};
        final String __typename;
        final List<GetPersonasQuery.Row> rows;
        final int total;
        final String nextToken;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        /**
         * The rows list is stored as given. A null list is kept as null and is not replaced with
         * an empty list.
         */
        public GetPersonas(String __typename, List<GetPersonasQuery.Row> rows, int total, String nextToken) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.rows = rows;
            this.total = total;
            this.nextToken = nextToken;
        }

        public String __typename() {
            return this.__typename;
        }

        public List<GetPersonasQuery.Row> rows() {
            return this.rows;
        }

        public int total() {
            return this.total;
        }

        public String nextToken() {
            return this.nextToken;
        }

        /**
         * Writes the four fields in FIELDS order. Each row is written as a nested object through
         * that row's own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetPersonasQuery.GetPersonas.FIELDS[0], GetPersonasQuery.GetPersonas.this.__typename);
                    // The ListWriter casts each element to Row, so the rows list must contain only
                    // Row objects.
                    writer.writeList(GetPersonasQuery.GetPersonas.FIELDS[1], GetPersonasQuery.GetPersonas.this.rows, new ResponseWriter.ListWriter() {
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((GetPersonasQuery.Row)value).marshaller());
                        }
                    });
                    writer.writeInt(GetPersonasQuery.GetPersonas.FIELDS[2], GetPersonasQuery.GetPersonas.this.total);
                    writer.writeString(GetPersonasQuery.GetPersonas.FIELDS[3], GetPersonasQuery.GetPersonas.this.nextToken);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "GetPersonas{__typename=" + this.__typename + ", rows=" + this.rows + ", total=" + this.total + ", nextToken=" + this.nextToken + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetPersonasQuery.GetPersonas)) {
                return false;
            } else {
                GetPersonasQuery.GetPersonas that = (GetPersonasQuery.GetPersonas)o;
                // rows is compared with List.equals, which compares elements in order using
                // Row.equals. A null list is equal only to another null list.
                return this.__typename.equals(that.__typename) && (this.rows == null ? that.rows == null : this.rows.equals(that.rows)) && this.total == that.total && (this.nextToken == null ? that.nextToken == null : this.nextToken.equals(that.nextToken));
            }
        }

        /**
         * Same scheme as Row.hashCode. For example, with rows and nextToken both null, only the
         * __typename hash and total change h from its start value.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.rows == null ? 0 : this.rows.hashCode();
                h *= 1000003;
                h ^= this.total;
                h *= 1000003;
                h ^= this.nextToken == null ? 0 : this.nextToken.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Reads fields in the order of GetPersonas.FIELDS, then builds one immutable GetPersonas.
         */
        public static final class Mapper implements ResponseFieldMapper<GetPersonasQuery.GetPersonas> {
            /**
             * Created once for each Mapper and shared by every list element that this Mapper
             * reads.
             */
            final GetPersonasQuery.Row.Mapper rowFieldMapper = new GetPersonasQuery.Row.Mapper();

            public Mapper() {
            }

            public GetPersonasQuery.GetPersonas map(ResponseReader reader) {
                String __typename = reader.readString(GetPersonasQuery.GetPersonas.FIELDS[0]);
                // The library calls the ListReader once for each element. Each element is read as
                // a nested object and passed to rowFieldMapper.
                List<GetPersonasQuery.Row> rows = reader.readList(GetPersonasQuery.GetPersonas.FIELDS[1], new ResponseReader.ListReader<GetPersonasQuery.Row>() {
                    public GetPersonasQuery.Row read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetPersonasQuery.Row>() {
                            public GetPersonasQuery.Row read(ResponseReader reader) {
                                return Mapper.this.rowFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The value is stored in a primitive int, which matches the required total field.
                int total = reader.readInt(GetPersonasQuery.GetPersonas.FIELDS[2]);
                String nextToken = reader.readString(GetPersonasQuery.GetPersonas.FIELDS[3]);
                return new GetPersonasQuery.GetPersonas(__typename, rows, total, nextToken);
            }
        }
    }

    /**
     * Holds the three query inputs twice: in typed fields for the accessors and the marshaller,
     * and in valueMap for map-based access. Both are filled in the constructor and never changed
     * afterwards.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps insertion order, so valueMap() returns purchasedStatus, nextToken,
         * limit in that order. It is marked transient, so default Java serialization leaves it
         * out.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final Integer purchasedStatus;
        private final String nextToken;
        private final Integer limit;

        Variables(Integer purchasedStatus, String nextToken, Integer limit) {
            this.purchasedStatus = purchasedStatus;
            this.nextToken = nextToken;
            this.limit = limit;
            // Null values are stored too. The map therefore always has all three keys, even when
            // an input was not given.
            this.valueMap.put("purchasedStatus", purchasedStatus);
            this.valueMap.put("nextToken", nextToken);
            this.valueMap.put("limit", limit);
        }

        public Integer purchasedStatus() {
            return this.purchasedStatus;
        }

        public String nextToken() {
            return this.nextToken;
        }

        public Integer limit() {
            return this.limit;
        }

        /**
         * Returns a read-only view over the live map. Callers cannot add or remove variables
         * through it.
         */
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }

        /**
         * Writes each variable under the name the query text declares ($purchasedStatus,
         * $nextToken, $limit). The names must match exactly for the server to bind them.
         */
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeInt("purchasedStatus", Variables.this.purchasedStatus);
                    writer.writeString("nextToken", Variables.this.nextToken);
                    writer.writeInt("limit", Variables.this.limit);
                }
            };
        }
    }

    /**
     * Root of the response. It holds the single getPersonas field, which may be null when the
     * response has no such object.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map ties each getPersonas argument to a query variable. For example, the
         * limit argument maps to the map {kind: Variable, variableName: limit}, so its value is
         * taken from Variables rather than fixed here.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("getPersonas", "getPersonas", (new UnmodifiableMapBuilder(3)).put("nextToken", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "nextToken").build()).put("limit", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "limit").build()).put("purchasedStatus", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "purchasedStatus").build()).build(), true, Collections.emptyList())};
        final GetPersonasQuery.GetPersonas getPersonas;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public Data(GetPersonasQuery.GetPersonas getPersonas) {
            this.getPersonas = getPersonas;
        }

        public GetPersonasQuery.GetPersonas getPersonas() {
            return this.getPersonas;
        }

        /**
         * Writes the single field. When getPersonas is null, the marshaller itself is replaced
         * with null, because there is no object to call marshaller() on.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(GetPersonasQuery.Data.FIELDS[0], GetPersonasQuery.Data.this.getPersonas != null ? GetPersonasQuery.Data.this.getPersonas.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{getPersonas=" + this.getPersonas + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetPersonasQuery.Data)) {
                return false;
            } else {
                GetPersonasQuery.Data that = (GetPersonasQuery.Data)o;
                // The only field is compared in a null-safe way. Two Data objects that both have a
                // null getPersonas are equal.
                return this.getPersonas == null ? that.getPersonas == null : this.getPersonas.equals(that.getPersonas);
            }
        }

        /**
         * With getPersonas null, h = 1 * 1000003 = 1000003, then XOR with 0 leaves 1000003. That
         * is the cached hash for an empty response.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.getPersonas == null ? 0 : this.getPersonas.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Entry point that the query's responseFieldMapper returns. It hands reading of the nested
         * object to getPersonasFieldMapper.
         */
        public static final class Mapper implements ResponseFieldMapper<GetPersonasQuery.Data> {
            final GetPersonasQuery.GetPersonas.Mapper getPersonasFieldMapper = new GetPersonasQuery.GetPersonas.Mapper();

            public Mapper() {
            }

            /**
             * readObject calls the ObjectReader only when the field has an object. The mapper then
             * parses the nested fields with the reader it is given.
             */
            public GetPersonasQuery.Data map(ResponseReader reader) {
                GetPersonasQuery.GetPersonas getPersonas = reader.readObject(GetPersonasQuery.Data.FIELDS[0], new ResponseReader.ObjectReader<GetPersonasQuery.GetPersonas>() {
                    public GetPersonasQuery.GetPersonas read(ResponseReader reader) {
                        return Mapper.this.getPersonasFieldMapper.map(reader);
                    }
                });
                // getPersonas may be null here, and Data accepts that without a check.
                return new GetPersonasQuery.Data(getPersonas);
            }
        }
    }
}
