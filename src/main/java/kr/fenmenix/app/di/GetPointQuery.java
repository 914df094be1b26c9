/*
 * Packages a variable-free GraphQL query for the Apollo Android client that fetches a single
 * integer amount under getPoint. Apollo sends the fixed document with empty variables.
 * GetPointData.Mapper then reads the optional getPoint object and delegates its two fields to
 * GetPoint.Mapper. Both result classes are immutable and cache their string form and hash code
 * after the first call.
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

public final class GetPointQuery implements Query<GetPointQuery.GetPointData, GetPointQuery.GetPointData, Operation.Variables> {
    /**
     * The selected fields must line up with GetPoint.FIELDS. The query takes no arguments, so
     * every instance sends the same request.
     */
    public static final String OPERATION_DEFINITION = "query GetPoint {\n" +
            "  getPoint {\n" +
            "    __typename\n" +
            "    amount\n" +
            "  }\n" +
            "}";
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    /**
     * The name reported to Apollo; it matches the operation name in the document.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetPoint";
        }
    };

    /**
     * The library's shared empty variables, leaving nothing to marshal.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    /**
     * The builder has no setters, so build() is equivalent to calling the default constructor.
     */
    public static GetPointBuilder builder() {
        return new GetPointBuilder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // A constant identifier reported to Apollo with the document.
        return "0388d2e31c363f3fb57dd2bd7c7b2f5b6a6d175f89226c5f9005fdbbffbae928";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetPointData> responseFieldMapper() {
        // A new mapper on each call; mappers keep no state between responses.
        return new GetPointData.Mapper();
    }

    @Override
    public GetPointData wrapData(GetPointData data) {
        // The parsed data passes through unchanged because the data and wrapped types are the
        // same.
        return data;
    }

    public static class GetPointData implements Operation.Data {

        /**
         * The arguments are null because getPoint takes none. The true flag marks the field
         * optional, so getPoint() may return null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("getPoint", "getPoint", null, true, Collections.emptyList())
        };

        final GetPoint getPoint;

        /**
         * Lazy caches, made volatile so a value computed on one thread is visible to others. A
         * race only recomputes the same result from final fields.
         */
        private volatile String toStringCache;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;

        public GetPointData(GetPoint getPoint) {
            this.getPoint = getPoint;
        }

        public GetPoint getPoint() {
            return this.getPoint;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes null for an absent object rather than dereferencing it.
                    writer.writeObject(FIELDS[0], getPoint != null ? getPoint.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Data{"
                        + "getPoint=" + getPoint
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof GetPointData) {
                GetPointData that = (GetPointData) obj;
                // Two Data objects whose getPoint is null compare equal.
                return ((this.getPoint == null) ? (that.getPoint == null) : this.getPoint.equals(that.getPoint));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: with getPoint null, h = 1 * 1000003 ^ 0 = 1000003; this is computed once
            // and then reused.
            if (!hashCodeComputed) {
                int h = 1;

                h *= 1000003;
                h ^= (getPoint == null) ? 0 : getPoint.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class Mapper implements ResponseFieldMapper<GetPointData> {
            final GetPoint.Mapper getPointFieldMapper = new GetPoint.Mapper();

            @Override
            public GetPointData map(ResponseReader responseReader) {
                final GetPoint getPoint = responseReader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GetPoint>() {
                    @Override
                    public GetPoint read(ResponseReader reader) {
                        return getPointFieldMapper.map(reader);
                    }
                });

                return new GetPointData(getPoint);
            }
        }
    }

    public static class GetPoint {
        /**
         * The marshaller and the Mapper share this index order, and both fields are non-optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("amount", "amount", null, false, Collections.emptyList())
        };

        final String typename;
        final int amount;

        private volatile String toStringCache;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;

        public GetPoint(String typename, int amount) {
            // A null __typename is rejected, so equals and hashCode can call it without null
            // checks. amount is a primitive and needs no check.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.amount = amount;
        }

        public String __typename() {
            return this.typename;
        }

        public int amount() {
            return this.amount;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], amount);
                }
            };
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "GetPoint{"
                        + "__typename=" + typename + ", "
                        + "amount=" + amount
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof GetPoint) {
                GetPoint that = (GetPoint) obj;
                return this.typename.equals(that.typename)
                        && this.amount == that.amount;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is h = (1 * 1000003 ^ typename.hashCode()) * 1000003 ^ amount, with int
            // overflow wrapping. An amount of 0 leaves the final XOR with no effect.
            if (!hashCodeComputed) {
                int h = 1;

                h *= 1000003;
                h ^= this.typename.hashCode();

                h *= 1000003;
                h ^= this.amount;
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class Mapper implements ResponseFieldMapper<GetPoint> {
            @Override
            public GetPoint map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final int amount = reader.readInt(FIELDS[1]);
                // A missing __typename in the response makes this constructor call throw.
                return new GetPoint(typename, amount);
            }
        }
    }

    public static final class GetPointBuilder {

        GetPointBuilder() {
        }

        /**
         * Each call returns a new query; every instance produces the same request because none
         * carries variables.
         */
        public GetPointQuery build() {
            return new GetPointQuery();
        }
    }
}
