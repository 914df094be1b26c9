/*
 * Describes a GraphQL query that asks a server for one user's follower count, for use with the
 * Apollo client. A caller creates it with a user id, either directly or through Builder, and
 * Variables holds that id and writes it as the userId argument when the request is sent. For a
 * response, responseFieldMapper supplies a DataMapper that reads the single getFollowerCount
 * integer into a Data object. Data can also write itself back through the same FIELDS entry, and
 * it caches its string form and hash code after first use.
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

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetFollowerCountQuery implements Query<GetFollowerCountQuery.Data, GetFollowerCountQuery.Data, GetFollowerCountQuery.Variables> {
    public static final String OPERATION_DEFINITION = "query GetFollowerCount($userId: Int!) {\n"
            + "  getFollowerCount(userId: $userId)\n"
            + "}";

    public static final String QUERY_DOCUMENT = "query GetFollowerCount($userId: Int!) {\n"
            + "  getFollowerCount(userId: $userId)\n"
            + "}";

    private static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "GetFollowerCount";
        }
    };

    private final Variables variables;

    public GetFollowerCountQuery(int userId) {
        variables = new Variables(userId);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier for this operation, and the request text itself comes from
        // queryDocument.
        return "a338ab1e45f7a62d9922ab4e16844e54e9ad02e6e195ece6e88c09de572fe77e";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        // The raw and wrapped data types are both Data, so the response is handed back unchanged.
        return data;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public Variables variables() {
        return variables;
    }

    public static final class Builder {
        /**
         * If userId(int) is never called, build() passes the int default 0.
         */
        private int userId;

        Builder() {
        }

        public Builder userId(int userId) {
            this.userId = userId;
            return this;
        }

        public GetFollowerCountQuery build() {
            return new GetFollowerCountQuery(userId);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The argument map binds the field's userId argument to the operation variable named
         * userId, which matches the key Variables puts in its value map. The true flag lets the
         * field be absent or null in a response.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forInt("getFollowerCount", "getFollowerCount", new UnmodifiableMapBuilder(1)
                        .put("userId", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "userId")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        /**
         * This is an Integer rather than int so that a null server value can be stored. equals and
         * hashCode both handle the null case.
         */
        final Integer followerCount;

        private volatile String cachedString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Data(Integer followerCount) {
            this.followerCount = followerCount;
        }

        public Integer getFollowerCount() {
            return this.followerCount;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeInt(FIELDS[0], followerCount);
                }
            };
        }

        @Override
        public String toString() {
            // If two threads get here together, each may build the string, but both produce the
            // same text.
            if (this.cachedString == null) {
                this.cachedString = "Data{"
                        + "getFollowerCount=" + followerCount
                        + "}";
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.followerCount == null) ? (that.followerCount == null) : this.followerCount.equals(that.followerCount));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // cachedHashCode is written before hashCodeComputed, and both are volatile. A thread
            // that sees the flag set therefore also sees the stored value, not a stale 0. For
            // followerCount 5, h becomes 1 × 1000003 = 1000003, then 1000003 XOR 5 = 1000006. A
            // null count leaves 1000003.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (this.followerCount == null) ? 0 : this.followerCount.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            @Override
            public Data map(ResponseReader reader) {
                // Reads the value using the same FIELDS entry that marshaller writes with, so
                // mapping and marshalling agree on the response key.
                final Integer followerCount = reader.readInt(FIELDS[0]);
                return new Data(followerCount);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        private final int userId;

        /**
         * Keeps the variable map in insertion order. valueMap exposes it only through a read-only
         * view, so callers cannot change the sent variables.
         */
        private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

        Variables(int userId) {
            this.userId = userId;
            this.variableValues.put("userId", userId);
        }

        public int userId() {
            return userId;
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(variableValues);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    // Writes the same name and value that the constructor stored in
                    // variableValues.
                    writer.writeInt("userId", userId);
                }
            };
        }
    }
}
