/*
 * Sends the ReadMessageInBox GraphQL mutation for one int message id and turns the returned
 * message into immutable value objects. The constructor or the builder wraps the id in a variables
 * object that offers it both as a map and as an input marshaller. After the call,
 * responseFieldMapper() supplies a data mapper that reads the single readMessageInBox object,
 * which may be null, and delegates its fields to the message mapper. In each response class the
 * marshaller and the mapper address fields by index into a shared FIELDS array, so array order,
 * writes and reads must match.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import kr.fenmenix.app.comment.scalar.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReadMessageInBoxMutation implements Mutation<ReadMessageInBoxMutation.ReadMessageInBoxData, ReadMessageInBoxMutation.ReadMessageInBoxData, ReadMessageInBoxMutation.ReadMessageInBoxVariables> {
  /**
   * Selection order matches ReadMessageInBoxMessage.FIELDS; a field added here also needs a FIELDS
   * entry, constructor parameter, marshaller write and mapper read.
   */
  public static final String OPERATION_DEFINITION = "mutation ReadMessageInBox($messageId: Int!) {\n"
      + "  readMessageInBox(messageId: $messageId) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    category\n"
      + "    type\n"
      + "    body\n"
      + "    readed\n"
      + "    createdAt\n"
      + "    updatedAt\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One static instance shared by every mutation object, returned by name().
   */
  private static final com.apollographql.apollo.api.OperationName NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "ReadMessageInBox";
    }
  };

  private final ReadMessageInBoxMutation.ReadMessageInBoxVariables variables;

  /**
   * The id is the only variable, and as a primitive int it always carries a concrete value.
   */
  public ReadMessageInBoxMutation(int messageId) {
    variables = new ReadMessageInBoxMutation.ReadMessageInBoxVariables(messageId);
  }

  @Override
  public String operationId() {
    // Returned unchanged for every instance, whatever messageId is.
    return "fb0261ef330858817011d54c840f110a12617c1678a14feb31e4232769197602";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ReadMessageInBoxMutation.ReadMessageInBoxVariables variables() {
    return variables;
  }

  /**
   * A new data mapper on each call; its nested message mapper keeps no state, so any instance
   * gives the same result for the same reader.
   */
  @Override
  public ResponseFieldMapper<ReadMessageInBoxData> responseFieldMapper() {
    return new ReadMessageInBoxData.ReadMessageInBoxDataMapper();
  }

  /**
   * Data and result share one type, so the parsed data is returned unchanged.
   */
  @Override
  public ReadMessageInBoxData wrapData(ReadMessageInBoxData data) {
    return data;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return NAME;
  }

  public static ReadMessageInBoxMutation.ReadMessageInBoxBuilder builder() {
    return new ReadMessageInBoxMutation.ReadMessageInBoxBuilder();
  }

  /**
   * An unset messageId stays 0, so builder().build() sends messageId 0 rather than failing.
   */
  public static final class ReadMessageInBoxBuilder {
    private int messageId;

    ReadMessageInBoxBuilder() {
    }

    public ReadMessageInBoxMutation.ReadMessageInBoxBuilder messageId(int messageId) {
      this.messageId = messageId;
      return this;
    }

    public ReadMessageInBoxMutation build() {
      return new ReadMessageInBoxMutation(messageId);
    }
  }

  public static final class ReadMessageInBoxVariables extends Operation.Variables {
    /**
     * Insertion-ordered map mirroring the single field for valueMap(); transient keeps it out of
     * Java serialization of this object.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

    private final int messageId;

    ReadMessageInBoxVariables(int messageId) {
      this.messageId = messageId;
      this.variableValues.put("messageId", messageId);
    }

    public int messageId() {
      return messageId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view holding one entry; for new ReadMessageInBoxMutation(42) it is
      // {messageId=42}, and callers cannot modify it.
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          // Always written, because the Int! variable comes from a primitive that cannot be null.
          writer.writeInt("messageId", messageId);
        }
      };
    }
  }

  /**
   * Wraps the nullable readMessageInBox object; a response without it yields a data object whose
   * message is null.
   */
  public static class ReadMessageInBoxData implements Operation.Data {
    /**
     * The argument map binds the messageId argument to the $messageId variable declared in
     * OPERATION_DEFINITION; the true flag marks the object as nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("readMessageInBox", "readMessageInBox", new UnmodifiableMapBuilder<String, Object>(1)
          .put("messageId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "messageId")
          .build())
        .build(), true, Collections.emptyList())
    };

    final ReadMessageInBoxMutation.ReadMessageInBoxMessage message;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public ReadMessageInBoxData(ReadMessageInBoxMutation.ReadMessageInBoxMessage message) {
      this.message = message;
    }

    public ReadMessageInBoxMutation.ReadMessageInBoxMessage readMessageInBox() {
      return this.message;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null message is written as a null object instead of calling its marshaller, which
          // would otherwise throw.
          writer.writeObject(FIELDS[0], message != null ? message.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "readMessageInBox=" + message
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ReadMessageInBoxMutation.ReadMessageInBoxData) {
        ReadMessageInBoxMutation.ReadMessageInBoxData that = (ReadMessageInBoxMutation.ReadMessageInBoxData) o;
        // Two wrappers with null messages are equal; otherwise equality delegates to the message's
        // field-by-field equals.
        return (this.message == null) ? (that.message == null) : this.message.equals(that.message);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The value is stored before the volatile flag, so a reader that sees the flag also sees the
      // value, and concurrent first calls compute the same number; a null message gives 1 *
      // 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ReadMessageInBoxDataMapper implements ResponseFieldMapper<ReadMessageInBoxMutation.ReadMessageInBoxData> {
      /**
       * Built once per data mapper and reused, since it holds no state.
       */
      final ReadMessageInBoxMutation.ReadMessageInBoxMessage.ReadMessageInBoxMessageMapper messageMapper = new ReadMessageInBoxMutation.ReadMessageInBoxMessage.ReadMessageInBoxMessageMapper();

      @Override
      public ReadMessageInBoxMutation.ReadMessageInBoxData map(ResponseReader reader) {
        // The nested reader delegates to messageMapper, and the result goes into the wrapper
        // without a null check, matching the nullable field.
        final ReadMessageInBoxMutation.ReadMessageInBoxMessage message = reader.readObject(FIELDS[0],
            new ResponseReader.ObjectReader<ReadMessageInBoxMutation.ReadMessageInBoxMessage>() {
          @Override
          public ReadMessageInBoxMutation.ReadMessageInBoxMessage read(ResponseReader reader) {
            return messageMapper.map(reader);
          }
        });
        return new ReadMessageInBoxMutation.ReadMessageInBoxData(message);
      }
    }
  }

  /**
   * One message as returned by the server: a typename, four ints, a body string and two timestamp
   * strings read through the AWSDATETIME custom type.
   */
  public static class ReadMessageInBoxMessage {
    /**
     * Position matters because the marshaller writes and the mapper reads by index. Entries 6 and
     * 7 are cast to ResponseField.CustomTypeField, so moving a custom-type entry off those indexes throws
     * ClassCastException. Every entry passes false, and every String field goes through
     * checkNotNull in the constructor.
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

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    /**
     * Every String parameter goes through checkNotNull, which fails with the given message; equals
     * and hashCode then call methods on these fields without null guards.
     */
    public ReadMessageInBoxMessage(String typename, int id, int category, int type, String body,
        int readed, String createdAt, String updatedAt) {
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.category = category;
      this.type = type;
      this.body = com.apollographql.apollo.api.internal.Utils.checkNotNull(body, "body == null");
      this.readed = readed;
      this.createdAt = com.apollographql.apollo.api.internal.Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = com.apollographql.apollo.api.internal.Utils.checkNotNull(updatedAt, "updatedAt == null");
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
          // Writes run in FIELDS index order 0 to 7, the same order the mapper reads.
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], category);
          writer.writeInt(FIELDS[3], type);
          writer.writeString(FIELDS[4], body);
          writer.writeInt(FIELDS[5], readed);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Built once on the first call and reused, which holds because every field is final.
        cachedToString = "ReadMessageInBox{"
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
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ReadMessageInBoxMessage) {
        ReadMessageInBoxMessage that = (ReadMessageInBoxMessage) o;
        // Each field is compared directly, strings with equals and ints with ==, because the
        // constructor rules out nulls; instanceof also accepts subclasses since the class is not
        // final.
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
      if (!hashCodeComputed) {
        // Each step multiplies by 1000003 and then XORs in one field in declaration order; h goes
        // from 1 to 1000003 before typename.hashCode() is mixed in, int fields such as id enter as
        // their raw value, and overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= category;
        h *= 1000003;
        h ^= type;
        h *= 1000003;
        h ^= body.hashCode();
        h *= 1000003;
        h ^= readed;
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ReadMessageInBoxMessageMapper implements ResponseFieldMapper<ReadMessageInBoxMutation.ReadMessageInBoxMessage> {
      @Override
      public ReadMessageInBoxMutation.ReadMessageInBoxMessage map(ResponseReader reader) {
        // Reads in FIELDS order and passes the values positionally; a null __typename, body,
        // createdAt or updatedAt from the reader makes the constructor throw.
        final String typename = reader.readString(FIELDS[0]);
        final int id = reader.readInt(FIELDS[1]);
        final int category = reader.readInt(FIELDS[2]);
        final int type = reader.readInt(FIELDS[3]);
        final String body = reader.readString(FIELDS[4]);
        final int readed = reader.readInt(FIELDS[5]);
        // The generic result is assigned to String, which inserts a cast, so the value produced
        // for AWSDATETIME must be a String or a ClassCastException occurs.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
        return new ReadMessageInBoxMutation.ReadMessageInBoxMessage(typename, id, category, type, body, readed, createdAt, updatedAt);
      }
    }
  }
}
