/*
 * Describes a GraphQL mutation for the Apollo client that updates one cut by its integer id and
 * reads back the updated cut. Callers create it through the constructor or the Builder. Both paths
 * produce a Variables object that supplies a name-to-value map and an InputFieldMarshaller for the
 * seven arguments. On a response, DataMapper reads the single updateCut object and delegates to
 * CutMapper, which reads Cut.FIELDS by index into an immutable Cut. Data and Cut can also be
 * written back out through their marshallers, and both cache toString and hashCode because all
 * their fields are final.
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
import kr.fenmenix.app.comment.scalar.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UpdateCutMutation implements Mutation<UpdateCutMutation.Data, UpdateCutMutation.Data, UpdateCutMutation.Variables> {
  /**
   * The variable declarations fix nullability: only $cutId is Int!, which is why cutId is a
   * primitive int throughout while the other six arguments are nullable Integer or String. The
   * selection set lists the same eleven fields, in the same order, as Cut.FIELDS.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateCut($cutId: Int!, $curOrder: Int, $text: String, $imageUrl: String, $frame: String, $mode: String, $personaId: String) {\n"
      + "  updateCut(cutId: $cutId, curOrder: $curOrder, text: $text, imageUrl: $imageUrl, frame: $frame, mode: $mode, personaId: $personaId) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    postId\n"
      + "    cutOrder\n"
      + "    text\n"
      + "    imageUrl\n"
      + "    frame\n"
      + "    mode\n"
      + "    personaId\n"
      + "    createdAt\n"
      + "    updatedAt\n"
      + "  }\n"
      + "}";

  /**
   * queryDocument() returns this same string, so any edit to the operation text has to go through
   * OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance; its name must match the operation name declared in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateCut";
    }
  };

  private final Variables variables;

  public UpdateCutMutation(int cutId, Integer curOrder, String text, String imageUrl,
      String frame, String mode, String personaId) {
    variables = new Variables(cutId, curOrder, text, imageUrl, frame, mode, personaId);
  }

  @Override
  public String operationId() {
    // A fixed constant, not computed from QUERY_DOCUMENT, so editing the document text leaves it
    // unchanged.
    return "b01e2680f45c18d1fe8c9fb65f8fe1cc0787b0e04a1a6dde6d550e1510a7a68a";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper is created on each call; its only member is a CutMapper, which has no fields.
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Returns an empty Builder, the alternative to passing all seven arguments positionally.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields start at Java defaults, so cutId is 0 and every other argument is null unless set.
   * build() passes them to the constructor without checks, which means an unset cutId is sent as
   * 0.
   */
  public static final class Builder {
    private int cutId;

    private Integer curOrder;

    private String text;

    private String imageUrl;

    private String frame;

    private String mode;

    private String personaId;

    Builder() {
    }

    public Builder cutId(int cutId) {
      this.cutId = cutId;
      return this;
    }

    public Builder curOrder(Integer curOrder) {
      this.curOrder = curOrder;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder imageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    public Builder frame(String frame) {
      this.frame = frame;
      return this;
    }

    public Builder mode(String mode) {
      this.mode = mode;
      return this;
    }

    public Builder personaId(String personaId) {
      this.personaId = personaId;
      return this;
    }

    /**
     * Each call creates a new mutation with its own Variables, so one Builder can produce several
     * mutations from successive settings.
     */
    public UpdateCutMutation build() {
      return new UpdateCutMutation(cutId, curOrder, text, imageUrl, frame, mode, personaId);
    }
  }

  /**
   * Holds the seven arguments twice: as typed fields for the marshaller and in variableValues for
   * valueMap(). Both are filled once in the constructor and never changed afterwards.
   */
  public static final class Variables extends Operation.Variables {
    private final int cutId;

    private final Integer curOrder;

    private final String text;

    private final String imageUrl;

    private final String frame;

    private final String mode;

    private final String personaId;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists arguments in declaration order.
     * Null arguments are stored as entries with null values rather than omitted. Being transient,
     * the map is skipped by Java serialization.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

    Variables(int cutId, Integer curOrder, String text, String imageUrl, String frame, String mode,
        String personaId) {
      this.cutId = cutId;
      this.curOrder = curOrder;
      this.text = text;
      this.imageUrl = imageUrl;
      this.frame = frame;
      this.mode = mode;
      this.personaId = personaId;
      // The primitive cutId is boxed to Integer when it is put into the map.
      this.variableValues.put("cutId", cutId);
      this.variableValues.put("curOrder", curOrder);
      this.variableValues.put("text", text);
      this.variableValues.put("imageUrl", imageUrl);
      this.variableValues.put("frame", frame);
      this.variableValues.put("mode", mode);
      this.variableValues.put("personaId", personaId);
    }

    public int cutId() {
      return cutId;
    }

    public Integer curOrder() {
      return curOrder;
    }

    public String text() {
      return text;
    }

    public String imageUrl() {
      return imageUrl;
    }

    public String frame() {
      return frame;
    }

    public String mode() {
      return mode;
    }

    public String personaId() {
      return personaId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the map rather than a copy; since the map is written only in
      // the constructor, the view never changes.
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          // Writes all seven arguments on every call, in declaration order, passing any null
          // values straight to the writer.
          writer.writeInt("cutId", cutId);
          writer.writeInt("curOrder", curOrder);
          writer.writeString("text", text);
          writer.writeString("imageUrl", imageUrl);
          writer.writeString("frame", frame);
          writer.writeString("mode", mode);
          writer.writeString("personaId", personaId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The only field is the updateCut object. Its argument map binds each of the seven mutation
     * arguments to the variable of the same name, so the field's arguments come from the
     * operation's variables. The true flag marks the object as optional, which matches the Data
     * constructor accepting a null cut.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("updateCut", "updateCut", new UnmodifiableMapBuilder(7)
        .put("mode", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "mode")
          .build())
        .put("cutId", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "cutId")
          .build())
        .put("imageUrl", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "imageUrl")
          .build())
        .put("curOrder", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "curOrder")
          .build())
        .put("text", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "text")
          .build())
        .put("personaId", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "personaId")
          .build())
        .put("frame", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "frame")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * May be null; equals, hashCode, toString and the marshaller all allow for that.
     */
    final Cut cut;

    /**
     * Lazily filled caches stay valid because cut is final and Cut itself is immutable. volatile
     * makes a value written by one thread visible to others; threads racing here may each compute
     * the value, but they store the same result.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Data(Cut cut) {
      this.cut = cut;
    }

    public Cut updateCut() {
      return this.cut;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null cut is written as a null object instead of calling its marshaller.
          writer.writeObject(FIELDS[0], cut != null ? cut.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "updateCut=" + cut
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.cut == null) ? (that.cut == null) : this.cut.equals(that.cut));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with a null cut, h = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003.
      // The flag is set after cachedHashCode, so a thread that sees the flag true also sees the
      // stored value.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (cut == null) ? 0 : cut.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {

      /**
       * One CutMapper is reused for every response this mapper reads.
       */
      final Cut.CutMapper cutMapper = new Cut.CutMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader's own reader parameter, not the outer reader, is handed to CutMapper,
        // so Cut's fields are read from the nested updateCut object.
        final Cut cut = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Cut>() {
          @Override
          public Cut read(ResponseReader reader) {
            return cutMapper.map(reader);
          }
        });
        return new Data(cut);
      }
    }
  }

  /**
   * Immutable value for the returned cut. typename, createdAt and updatedAt are required non-null,
   * the three int fields cannot be null, and the five remaining string fields may be null.
   */
  public static class Cut {
    /**
     * Positions are significant. The marshaller and CutMapper address fields by index, and entries
     * 9 and 10 are cast to ResponseField.CustomTypeField. Reordering the array breaks both. The boolean is false exactly
     * for the fields stored as int or required non-null by the constructor.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
      ResponseField.forInt("postId", "postId", null, false, Collections.emptyList()),
      ResponseField.forInt("cutOrder", "cutOrder", null, false, Collections.emptyList()),
      ResponseField.forString("text", "text", null, true, Collections.emptyList()),
      ResponseField.forString("imageUrl", "imageUrl", null, true, Collections.emptyList()),
      ResponseField.forString("frame", "frame", null, true, Collections.emptyList()),
      ResponseField.forString("mode", "mode", null, true, Collections.emptyList()),
      ResponseField.forString("personaId", "personaId", null, true, Collections.emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())
    };

    final String typename;

    final int id;

    final int postId;

    final int cutOrder;

    final String text;

    final String imageUrl;

    final String frame;

    final String mode;

    final String personaId;

    final String createdAt;

    final String updatedAt;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Cut(String typename, int id, int postId, int cutOrder, String text, String imageUrl,
        String frame, String mode, String personaId, String createdAt, String updatedAt) {
      // checkNotNull fails with the given message on null, so no Cut can exist with a null
      // __typename, createdAt or updatedAt. That is why equals and hashCode use those three
      // without null checks.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.postId = postId;
      this.cutOrder = cutOrder;
      this.text = text;
      this.imageUrl = imageUrl;
      this.frame = frame;
      this.mode = mode;
      this.personaId = personaId;
      this.createdAt = com.apollographql.apollo.api.internal.Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = com.apollographql.apollo.api.internal.Utils.checkNotNull(updatedAt, "updatedAt == null");
    }

    public String __typename() {
      return this.typename;
    }

    public int id() {
      return this.id;
    }

    public int postId() {
      return this.postId;
    }

    public int cutOrder() {
      return this.cutOrder;
    }

    public String text() {
      return this.text;
    }

    public String imageUrl() {
      return this.imageUrl;
    }

    public String frame() {
      return this.frame;
    }

    public String mode() {
      return this.mode;
    }

    public String personaId() {
      return this.personaId;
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
          // Writes in FIELDS order, one call per entry. The write method at each index must match
          // the factory that built that entry (forString, forInt or forCustomType).
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], postId);
          writer.writeInt(FIELDS[3], cutOrder);
          writer.writeString(FIELDS[4], text);
          writer.writeString(FIELDS[5], imageUrl);
          writer.writeString(FIELDS[6], frame);
          writer.writeString(FIELDS[7], mode);
          writer.writeString(FIELDS[8], personaId);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The text starts with "UpdateCut", the response field name, not the class name.
        cachedToString = "UpdateCut{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "postId=" + postId + ", "
          + "cutOrder=" + cutOrder + ", "
          + "text=" + text + ", "
          + "imageUrl=" + imageUrl + ", "
          + "frame=" + frame + ", "
          + "mode=" + mode + ", "
          + "personaId=" + personaId + ", "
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
      if (o instanceof Cut) {
        Cut that = (Cut) o;
        // typename, createdAt and updatedAt are compared with equals directly because the
        // constructor rejects null for them. The ints use ==, and the five nullable strings count
        // as equal when both are null.
        return this.typename.equals(that.typename)
         && this.id == that.id
         && this.postId == that.postId
         && this.cutOrder == that.cutOrder
         && ((this.text == null) ? (that.text == null) : this.text.equals(that.text))
         && ((this.imageUrl == null) ? (that.imageUrl == null) : this.imageUrl.equals(that.imageUrl))
         && ((this.frame == null) ? (that.frame == null) : this.frame.equals(that.frame))
         && ((this.mode == null) ? (that.mode == null) : this.mode.equals(that.mode))
         && ((this.personaId == null) ? (that.personaId == null) : this.personaId.equals(that.personaId))
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each step multiplies by 1000003 and then XORs in the next field, with int overflow
        // wrapping silently. Ints are XORed as they are and null strings contribute 0; for
        // example, after the first two steps h = 1000003 ^ typename.hashCode(). The same fields
        // feed equals, so equal Cuts get equal hash codes.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= postId;
        h *= 1000003;
        h ^= cutOrder;
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        h *= 1000003;
        h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
        h *= 1000003;
        h ^= (frame == null) ? 0 : frame.hashCode();
        h *= 1000003;
        h ^= (mode == null) ? 0 : mode.hashCode();
        h *= 1000003;
        h ^= (personaId == null) ? 0 : personaId.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CutMapper implements ResponseFieldMapper<Cut> {
      @Override
      public Cut map(ResponseReader reader) {
        // Reads in the same index order the marshaller writes. id, postId and cutOrder go into int
        // locals, so those response fields are expected to be present and non-null.
        final String typename = reader.readString(FIELDS[0]);
        final int id = reader.readInt(FIELDS[1]);
        final int postId = reader.readInt(FIELDS[2]);
        final int cutOrder = reader.readInt(FIELDS[3]);
        final String text = reader.readString(FIELDS[4]);
        final String imageUrl = reader.readString(FIELDS[5]);
        final String frame = reader.readString(FIELDS[6]);
        final String mode = reader.readString(FIELDS[7]);
        final String personaId = reader.readString(FIELDS[8]);
        // Both timestamps go through whatever adapter handles AWSDATETIME; the result is assigned
        // to a String, so that adapter has to yield a String.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        // The constructor enforces non-null typename, createdAt and updatedAt, so a response
        // lacking any of them fails here rather than yielding a partial Cut.
        return new Cut(typename, id, postId, cutOrder, text, imageUrl, frame, mode, personaId, createdAt, updatedAt);
      }
    }
  }
}
