/*
 * Defines an Apollo GraphQL query that fetches one cut by its integer id and maps the reply into
 * immutable value objects. The constructor or the builder stores the id in GetCutVariables, which
 * sends it as the Int input and also exposes it through a read-only map. To parse a reply,
 * responseFieldMapper hands out GetCutDataMapper. That mapper reads the nullable getCut object and
 * passes it to CutMapper, which reads the eleven fields by their index in Cut.FIELDS. The
 * marshallers write the same fields back in the same index order. Both data classes compute
 * toString and hashCode on first use and then cache them.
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
import java.util.Map;

public final class GetCutQuery implements Query<GetCutQuery.GetCutData, GetCutQuery.GetCutData, GetCutQuery.GetCutVariables> {
  /**
   * Holds the same text as QUERY_DOCUMENT; queryDocument() returns QUERY_DOCUMENT, so an edit to
   * the query must be made in both strings to keep them matching.
   */
  public static final String OPERATION_DEFINITION = "query GetCut($cutId: Int!) {\n"
      + "  getCut(cutId: $cutId) {\n"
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

  public static final String QUERY_DOCUMENT = "query GetCut($cutId: Int!) {\n"
      + "  getCut(cutId: $cutId) {\n"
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
   * A single shared anonymous instance, so every GetCutQuery reports the same name without
   * allocating.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetCut";
    }
  };

  /**
   * Built once in the constructor and never replaced, so a query object always sends the cutId it
   * was created with.
   */
  private final GetCutVariables variables;

  public GetCutQuery(int cutId) {
    variables = new GetCutVariables(cutId);
  }

  /**
   * The builder's cutId defaults to 0 when cutId(...) is never called before build().
   */
  public static GetCutQueryBuilder builder() {
    return new GetCutQueryBuilder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returns a fixed string as the operation id; nothing here computes it from QUERY_DOCUMENT.
   */
  @Override
  public String operationId() {
    return "dbcbcbca314ec264a2668b6d3c855da4cb9c51c6a6bd3a1a354e13901de358ac";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetCutVariables variables() {
    return variables;
  }

  /**
   * Returns a fresh mapper on each call, and each mapper creates its own CutMapper.
   */
  @Override
  public ResponseFieldMapper<GetCutData> responseFieldMapper() {
    return new GetCutData.GetCutDataMapper();
  }

  /**
   * Both type parameters of Query are GetCutData here, so the parsed data is returned as it is.
   */
  @Override
  public GetCutData wrapData(GetCutData data) {
    return data;
  }

  public static final class GetCutQueryBuilder {
    /**
     * A primitive int, so it starts at 0 rather than null; build() never fails for an unset id.
     */
    private int cutIdValue;

    GetCutQueryBuilder() {
    }

    public GetCutQueryBuilder cutId(int cutId) {
      this.cutIdValue = cutId;
      return this;
    }

    public GetCutQuery build() {
      return new GetCutQuery(cutIdValue);
    }
  }

  /**
   * Keeps the id in two forms: the int field, which the marshaller writes, and valueMap, which is
   * the view returned by valueMap().
   */
  public static final class GetCutVariables extends Operation.Variables {
    private final int cutId;

    /**
     * Marked transient, so Java serialization skips it. A LinkedHashMap keeps keys in the order
     * they were put, and here there is only "cutId".
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    GetCutVariables(int cutId) {
      this.cutId = cutId;
      // Autoboxes the int to an Integer. The key must match the $cutId variable name in
      // QUERY_DOCUMENT.
      this.valueMap.put("cutId", cutId);
    }

    public int cutId() {
      return cutId;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("cutId", cutId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove entries in the internal map.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root result of the query. Its only field is the getCut object, which FIELDS marks as optional,
   * so it may be absent.
   */
  public static class GetCutData implements Operation.Data {
    // The getCut argument cutId is bound to the $cutId query variable
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("getCut", "getCut", new UnmodifiableMapBuilder(1)
        .put("cutId", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "cutId")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returned getCut as null, because the field is declared optional.
     */
    final Cut cut;

    /**
     * Built lazily. Two threads may both build it, but every field is final, so both produce the
     * same string.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 is a valid hash and cannot mean "not yet computed".
     */
    private volatile boolean hashCodeComputed;

    public GetCutData(Cut cut) {
      this.cut = cut;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null cut writes a null object for getCut instead of calling a marshaller.
          writer.writeObject(FIELDS[0], cut != null ? cut.marshaller() : null);
        }
      };
    }

    public Cut getCut() {
      return this.cut;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getCut=" + cut
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetCutData) {
        GetCutData that = (GetCutData) o;
        // Compares null-safely, so two results that both lack a cut are equal.
        return ((this.cut == null) ? (that.cut == null) : this.cut.equals(that.cut));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1 and multiplies by 1000003 before each XOR. A null cut gives 1 * 1000003 ^ 0 =
      // 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (cut == null) ? 0 : cut.hashCode();
        cachedHashCode = h;
        // Set after cachedHashCode. Because both are volatile, a thread that sees the flag as true
        // also sees the stored hash.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GetCutDataMapper implements ResponseFieldMapper<GetCutData> {
      /**
       * One CutMapper per data mapper, reused for each object read through this instance.
       */
      final Cut.CutMapper cutMapper = new Cut.CutMapper();

      @Override
      public GetCutData map(ResponseReader reader) {
        // The ObjectReader is handed the nested reader for the getCut object and only forwards it
        // to CutMapper.
        final Cut cut = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Cut>() {
          @Override
          public Cut read(ResponseReader reader) {
            return cutMapper.map(reader);
          }
        });
        return new GetCutData(cut);
      }
    }
  }

  public static class Cut {
    /**
     * The marshaller and CutMapper refer to these entries by index 0 to 10, so reordering them
     * would pair values with the wrong fields. Each fourth argument marks the field optional:
     * text, imageUrl, frame, mode and personaId are optional, and the rest are required.
     */
    static final ResponseField[] FIELDS = {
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

    final String __typename;

    final int id;

    final int postId;

    final int cutOrder;

    final String text;

    final String imageUrl;

    final String frame;

    final String mode;

    final String personaId;

    /**
     * createdAt and updatedAt come from AWSDATETIME custom-type fields but are held as plain
     * Strings.
     */
    final String createdAt;

    final String updatedAt;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    /**
     * Only the three required reference fields are null-checked. The int fields are primitives,
     * and the five optional strings may be null.
     */
    public Cut(String __typename, int id, int postId, int cutOrder, String text, String imageUrl,
        String frame, String mode, String personaId, String createdAt, String updatedAt) {
      // Utils.checkNotNull throws a NullPointerException carrying this message when the value is
      // null, so a Cut never holds a null __typename, createdAt or updatedAt.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.postId = postId;
      this.cutOrder = cutOrder;
      this.text = text;
      this.imageUrl = imageUrl;
      this.frame = frame;
      this.mode = mode;
      this.personaId = personaId;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    }

    public String __typename() {
      return this.__typename;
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
          // Writes every field in FIELDS index order, the same order that CutMapper reads them.
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], postId);
          writer.writeInt(FIELDS[3], cutOrder);
          writer.writeString(FIELDS[4], text);
          writer.writeString(FIELDS[5], imageUrl);
          writer.writeString(FIELDS[6], frame);
          writer.writeString(FIELDS[7], mode);
          writer.writeString(FIELDS[8], personaId);
          // The casts at indexes 9 and 10 are valid because those entries were built with
          // forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      // The prefix is "GetCut{"; null optional fields appear as "null" in the text.
      if (cachedToString == null) {
        cachedToString = "GetCut{"
          + "__typename=" + __typename + ", "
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
        // Required fields are compared directly because the constructor rejected nulls; only the
        // five optional strings use the null-safe form.
        return this.__typename.equals(that.__typename)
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
      // Repeats multiply-by-1000003-then-XOR once per field, in declaration order. Each null
      // optional string contributes 0, and ints are XORed in as they are.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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
        // The hash is stored before the flag is set, for the same visibility reason as in
        // GetCutData.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CutMapper implements ResponseFieldMapper<Cut> {
      @Override
      public Cut map(ResponseReader reader) {
        // Reads each field by its FIELDS index and passes the values to the constructor in
        // parameter order. A null required value therefore fails in the constructor's checks.
        final String __typename = reader.readString(FIELDS[0]);
        final int id = reader.readInt(FIELDS[1]);
        final int postId = reader.readInt(FIELDS[2]);
        final int cutOrder = reader.readInt(FIELDS[3]);
        final String text = reader.readString(FIELDS[4]);
        final String imageUrl = reader.readString(FIELDS[5]);
        final String frame = reader.readString(FIELDS[6]);
        final String mode = reader.readString(FIELDS[7]);
        final String personaId = reader.readString(FIELDS[8]);
        // The value is taken as a String, which matches how createdAt and updatedAt are stored in
        // Cut.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        return new Cut(__typename, id, postId, cutOrder, text, imageUrl, frame, mode, personaId, createdAt, updatedAt);
      }
    }
  }
}
