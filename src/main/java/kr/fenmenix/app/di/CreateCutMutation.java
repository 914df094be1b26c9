/*
 * Describes one GraphQL createCut mutation for the Apollo runtime: the operation text, its seven
 * input variables, and the mapping between the JSON response and Java objects. A caller builds an
 * instance through the constructor or Builder, which packs the arguments into an immutable
 * Variables object. Apollo then sends queryDocument() with the values written by
 * Variables.marshaller(). The response is parsed by Data.DataMapper, which hands the nested object
 * to Cut.CutMapper, and the Data and Cut marshallers write the same fields back. Each FIELDS array
 * is shared by its mapper and marshaller, so index order must stay aligned with the read and write
 * calls.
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

/**
 * Data serves as both the parsed and the wrapped result type, because wrapData hands back its
 * argument unchanged.
 */
public final class CreateCutMutation implements Mutation<CreateCutMutation.Data, CreateCutMutation.Data, CreateCutMutation.Variables> {
  /**
   * Only postId is declared non-null (Int!). The selection set lists the eleven fields that
   * Cut.FIELDS reads, so adding a field here needs a matching ResponseField entry and mapper read.
   */
  public static final String OPERATION_DEFINITION = "mutation CreateCut($postId: Int!, $cutOrder: Int, $text: String, $imageUrl: String, $frame: String, $mode: String, $personaId: String) {\n"
      + "  createCut(postId: $postId, cutOrder: $cutOrder, text: $text, imageUrl: $imageUrl, frame: $frame, mode: $mode, personaId: $personaId) {\n"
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
   * The definition has no fragments, so the document sent is the operation definition alone.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Single shared instance; name() always returns the same name that appears in the definition
   * text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateCut";
    }
  };

  private final Variables variables;

  /**
   * postId is a primitive and so can never be null, matching the non-null Int! declaration; every
   * other argument may be null.
   */
  public CreateCutMutation(int postId, Integer cutOrder, String text, String imageUrl, String frame, String mode, String personaId) {
    variables = new Variables(postId, cutOrder, text, imageUrl, frame, mode, personaId);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string that does not depend on the variables, so every instance
    // reports the same value.
    return "cb0aa02b412ffb5b210d2d5e31df2bbebafdc296a1612a694a3b059df7635742";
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
    // A new mapper is created on each call; it holds only a CutMapper with no fields, so this
    // costs a small allocation.
    return new Data.DataMapper();
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Builder fields start at Java defaults, so build() without postId(...) sends postId 0 and
   * leaves the other six variables null.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Immutable once constructed. Values are kept twice: in typed fields for marshalling and in a
   * name-keyed map for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists keys from postId to personaId in
     * declaration order; transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMapBacking = new LinkedHashMap<>();

    private final int postId;

    private final Integer cutOrder;

    private final String text;

    private final String imageUrl;

    private final String frame;

    private final String mode;

    private final String personaId;

    Variables(int postId, Integer cutOrder, String text, String imageUrl, String frame, String mode, String personaId) {
      this.postId = postId;
      this.cutOrder = cutOrder;
      this.text = text;
      this.imageUrl = imageUrl;
      this.frame = frame;
      this.mode = mode;
      this.personaId = personaId;
      // Null values are stored as map entries rather than skipped, so valueMap() always holds all
      // seven keys.
      this.valueMapBacking.put("postId", postId);
      this.valueMapBacking.put("cutOrder", cutOrder);
      this.valueMapBacking.put("text", text);
      this.valueMapBacking.put("imageUrl", imageUrl);
      this.valueMapBacking.put("frame", frame);
      this.valueMapBacking.put("mode", mode);
      this.valueMapBacking.put("personaId", personaId);
    }

    public int postId() {
      return postId;
    }

    public Integer cutOrder() {
      return cutOrder;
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
      // Callers get a read-only view of the backing map rather than a copy; a fresh wrapper is
      // made on each call.
      return Collections.unmodifiableMap(valueMapBacking);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Keys match the $-variable names in OPERATION_DEFINITION; a renamed key here would not
          // bind to the operation.
          writer.writeInt("postId", postId);
          // cutOrder is a nullable Integer passed through as it is, unlike postId, which is
          // autoboxed from an int.
          writer.writeInt("cutOrder", cutOrder);
          writer.writeString("text", text);
          writer.writeString("imageUrl", imageUrl);
          writer.writeString("frame", frame);
          writer.writeString("mode", mode);
          writer.writeString("personaId", personaId);
        }
      };
    }
  }

  /**
   * Mutable and not thread-safe; each setter overwrites the previous value and returns the same
   * builder for chaining.
   */
  public static final class Builder {
    private int postId;

    private Integer cutOrder;

    private String text;

    private String imageUrl;

    private String frame;

    private String mode;

    private String personaId;

    Builder() {
    }

    public Builder postId(int postId) {
      this.postId = postId;
      return this;
    }

    public Builder cutOrder(Integer cutOrder) {
      this.cutOrder = cutOrder;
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
     * Each call creates a new mutation from the current field values, so one builder can produce
     * several mutations.
     */
    public CreateCutMutation build() {
      return new CreateCutMutation(postId, cutOrder, text, imageUrl, frame, mode, personaId);
    }
  }

  /**
   * Holds the root result; cut is null when the response carries no createCut object.
   */
  public static class Data implements Operation.Data {
    /**
     * The single entry describes createCut, with each argument mapped to a variable reference by
     * name. The true flag marks the field optional, which is why cut may be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("createCut", "createCut", new UnmodifiableMapBuilder<String, Object>(7)
          .put("mode", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "mode")
            .build())
          .put("cutOrder", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "cutOrder")
            .build())
          .put("imageUrl", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "imageUrl")
            .build())
          .put("postId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "postId")
            .build())
          .put("text", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "text")
            .build())
          .put("personaId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "personaId")
            .build())
          .put("frame", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "frame")
            .build())
        .build(), true, Collections.emptyList())
    };

    final Cut cut;

    /**
     * These caches are filled lazily. volatile makes a value written by one thread visible to
     * others, and a race only recomputes the same deterministic result.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean cachedHashCodeComputed;

    public Data(Cut cut) {
      this.cut = cut;
    }

    public Cut createCut() {
      return this.cut;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null cut is written as null rather than through a marshaller.
          writer.writeObject(FIELDS[0], cut != null ? cut.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "createCut=" + cut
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
      if (!cachedHashCodeComputed) {
        int h = 1;
        // With cut null, h becomes 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003. Every Data
        // without a cut therefore hashes alike, which is consistent with equals.
        h *= 1000003;
        h ^= (cut == null) ? 0 : cut.hashCode();
        cachedHashCode = h;
        // The flag is written after the value. A thread that reads the flag as true through the
        // volatile write also sees the stored hash.
        cachedHashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * One CutMapper per DataMapper, reused by every map call.
       */
      final Cut.CutMapper cutMapper = new Cut.CutMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader is passed to CutMapper, so Cut fields are read relative to the
        // createCut object.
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
   * Cut returned by the createCut mutation.
   */
  public static class Cut {
    /**
     * Index order is the contract shared by CutMapper and the marshaller: FIELDS[i] is read and
     * written at the same position. The fourth argument marks optionality. __typename, id, postId,
     * cutOrder and both timestamps are required, while the five strings from text to personaId may
     * be absent.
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

    private volatile boolean cachedHashCodeComputed;

    public Cut(String typename, int id, int postId, int cutOrder, String text,
        String imageUrl, String frame, String mode, String personaId, String createdAt,
        String updatedAt) {
      // Only the three reference fields marked required are null-checked; the optional strings
      // pass through as null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.postId = postId;
      this.cutOrder = cutOrder;
      this.text = text;
      this.imageUrl = imageUrl;
      this.frame = frame;
      this.mode = mode;
      this.personaId = personaId;
      // A missing timestamp fails here with the message "createdAt == null" instead of failing
      // later in equals or hashCode.
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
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
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], postId);
          writer.writeInt(FIELDS[3], cutOrder);
          writer.writeString(FIELDS[4], text);
          writer.writeString(FIELDS[5], imageUrl);
          writer.writeString(FIELDS[6], frame);
          writer.writeString(FIELDS[7], mode);
          writer.writeString(FIELDS[8], personaId);
          // writeCustom takes a CustomTypeField. FIELDS[9] and FIELDS[10] were built by
          // forCustomType, so the cast holds.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The output begins with "CreateCut{" and prints null optional strings as the text null.
        cachedToString = "CreateCut{"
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
        // Optional strings are compared null-safely. typename, createdAt and updatedAt call equals
        // directly because the constructor guarantees they are non-null.
        return (this.typename.equals(that.typename))
         && (this.id == that.id)
         && (this.postId == that.postId)
         && (this.cutOrder == that.cutOrder)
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
      if (!cachedHashCodeComputed) {
        int h = 1;
        // Each step multiplies by 1000003 and then XORs in the next field, in the same order as
        // equals; int overflow simply wraps. For example, id 5 is XORed into the value after the
        // second multiply.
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
        cachedHashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CutMapper implements ResponseFieldMapper<Cut> {
      @Override
      public Cut map(ResponseReader reader) {
        // Reads follow FIELDS order one for one; reading from the wrong index would yield another
        // field's value or type.
        final String __typename = reader.readString(FIELDS[0]);
        final int id = reader.readInt(FIELDS[1]);
        final int postId = reader.readInt(FIELDS[2]);
        final int cutOrder = reader.readInt(FIELDS[3]);
        final String text = reader.readString(FIELDS[4]);
        final String imageUrl = reader.readString(FIELDS[5]);
        final String frame = reader.readString(FIELDS[6]);
        final String mode = reader.readString(FIELDS[7]);
        final String personaId = reader.readString(FIELDS[8]);
        // The cast relies on the adapter for AWSDATETIME producing a String.
        final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        // The constructor rejects a null typename or timestamp before the object escapes.
        return new Cut(__typename, id, postId, cutOrder, text, imageUrl, frame, mode, personaId, createdAt, updatedAt);
      }
    }
  }
}
