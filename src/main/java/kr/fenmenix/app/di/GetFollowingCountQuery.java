/*
 * Builds a GraphQL query that sends one userId variable and reads back a single nullable integer
 * named getFollowingCount, through the Apollo runtime. FollowingCountVariables holds the variable,
 * FollowingCountDataMapper turns the reply into FollowingCountData, and that class's marshaller
 * writes the value back under the same field.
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

public final class GetFollowingCountQuery implements Query<GetFollowingCountQuery.FollowingCountData, GetFollowingCountQuery.FollowingCountData, GetFollowingCountQuery.FollowingCountVariables> {
  /**
   * The field is a scalar with no selection set, so there is no __typename and no nested mapper.
   */
  public static final String OPERATION_DEFINITION = "query GetFollowingCount($userId: Int!) {\n"
      + "  getFollowingCount(userId: $userId)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName NAME = new OperationName() {
    @Override
    public String name() {
      return "GetFollowingCount";
    }
  };

  private final FollowingCountVariables variables;

  public GetFollowingCountQuery(int userId) {
    variables = new FollowingCountVariables(userId);
  }

  @Override
  public String operationId() {
    // Fixed identifier string. It is not derived from OPERATION_DEFINITION, so editing the query
    // leaves it unchanged.
    return "a9d79c34ac3653138a0287db8b36dc40ce0113c58e9e89616dda86c3ea50c26f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public FollowingCountVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FollowingCountData> responseFieldMapper() {
    return new FollowingCountData.FollowingCountDataMapper();
  }

  @Override
  public FollowingCountData wrapData(FollowingCountData data) {
    return data;
  }

  @Override
  public OperationName name() {
    return NAME;
  }

  public static GetFollowingCountBuilder builder() {
    return new GetFollowingCountBuilder();
  }

  public static class FollowingCountData implements Operation.Data {
    /**
     * Optional int field whose userId argument is bound to the operation variable of the same
     * name.
     */
    static final ResponseField[] FIELDS = { ResponseField.forInt("getFollowingCount", "getFollowingCount", new UnmodifiableMapBuilder<String, Object>(1).put("userId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "userId").build()).build(), true, Collections.emptyList()) };

    final Integer followingCount;

    private volatile String stringCache;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    /**
     * Accepts null, which is what the mapper passes when the server returns no count.
     */
    public FollowingCountData(Integer followingCount) {
      this.followingCount = followingCount;
    }

    public Integer getFollowingCount() {
      return this.followingCount;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null count is written as null.
          writer.writeInt(FIELDS[0], followingCount);
        }
      };
    }

    @Override
    public String toString() {
      if (this.stringCache == null) {
        this.stringCache = "Data{"
          + "getFollowingCount=" + this.followingCount
          + "}";
      }
      return this.stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FollowingCountData) {
        FollowingCountData that = (FollowingCountData) o;
        return (this.followingCount == null) ? (that.followingCount == null) : this.followingCount.equals(that.followingCount);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as the other value classes. A count of 5 gives (1 * 1000003) ^ 5 = 1000006,
      // and a null count gives 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (followingCount == null) ? 0 : followingCount.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class FollowingCountDataMapper implements ResponseFieldMapper<FollowingCountData> {
      @Override
      public FollowingCountData map(ResponseReader reader) {
        // Kept as Integer with no unboxing, so a null reply produces data with a null count
        // instead of an exception.
        final Integer followingCount = reader.readInt(FIELDS[0]);
        return new FollowingCountData(followingCount);
      }
    }
  }

  public static final class FollowingCountVariables extends Operation.Variables {
    /**
     * Read-only through valueMap(), and transient so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int userId;

    FollowingCountVariables(int userId) {
      this.userId = userId;
      this.valueMap.put("userId", userId);
    }

    public int userId() {
      return userId;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          writer.writeInt("userId", userId);
        }
      };
    }
  }

  public static final class GetFollowingCountBuilder {
    private int userId;

    GetFollowingCountBuilder() {
    }

    public GetFollowingCountBuilder userId(int userId) {
      this.userId = userId;
      return this;
    }

    /**
     * If userId() was never called, the query is built with userId 0.
     */
    public GetFollowingCountQuery build() {
      return new GetFollowingCountQuery(userId);
    }
  }
}
