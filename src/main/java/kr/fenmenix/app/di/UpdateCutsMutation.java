/*
 * Describes one GraphQL mutation that sends a list of cut inputs and reads back the saved cuts, in
 * the shape the Apollo runtime expects. A caller builds the operation through the constructor or
 * Builder, which wraps the list in UpdateCutsVariables. The runtime serialises the variables
 * through their marshaller and posts OPERATION_DEFINITION. It then parses the reply with the
 * mapper from responseFieldMapper(): UpdateCutsDataMapper reads the "updateCuts" list and hands
 * each element to CutMapper. Every result object is immutable, and each caches its hash code and
 * string form after the first call.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.fenmenix.app.comment.scalar.CustomType;

public final class UpdateCutsMutation implements Mutation<UpdateCutsMutation.UpdateCutsData, UpdateCutsMutation.UpdateCutsData, UpdateCutsMutation.UpdateCutsVariables> {
  /**
   * Every field selected here has a matching entry in Cut.FIELDS, and CutMapper reads only those
   * entries, so a field added to this text without a FIELDS entry is fetched but never read.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateCuts($cuts: [CutInput]) {\n"
      + "  updateCuts(cuts: $cuts) {\n"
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
   * The query document is the operation text unchanged, because the text defines no fragments that
   * would need appending.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Shared by all instances; the name returned matches the operation name declared in
   * OPERATION_DEFINITION.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "UpdateCuts";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() returns the same object on
   * every call.
   */
  private final UpdateCutsMutation.UpdateCutsVariables variables;

  /**
   * The list is not checked for null; a null list reaches the marshaller, which writes "cuts" as
   * an explicit null.
   */
  public UpdateCutsMutation(List<kr.fenmenix.app.comment.scalar.PersonaPost> cuts) {
    this.variables = new UpdateCutsMutation.UpdateCutsVariables(cuts);
  }

  @Override
  public String operationId() {
    return "2613ba7819872727d971e07c7cb1211dee19bb62812ba2bffaad5b3a6a824ca2";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateCutsMutation.UpdateCutsVariables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<UpdateCutsMutation.UpdateCutsData> responseFieldMapper() {
    // Each call returns a fresh mapper that carries its own CutMapper for the list elements.
    return new UpdateCutsData.UpdateCutsDataMapper();
  }

  @Override
  public UpdateCutsMutation.UpdateCutsData wrapData(UpdateCutsMutation.UpdateCutsData data) {
    return data;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Performs no validation: calling build() without cuts() produces a mutation whose cuts variable
   * is null.
   */
  public static final class Builder {
    private List<kr.fenmenix.app.comment.scalar.PersonaPost> cuts;

    Builder() {
    }

    public Builder cuts(List<kr.fenmenix.app.comment.scalar.PersonaPost> cuts) {
      this.cuts = cuts;
      return this;
    }

    public UpdateCutsMutation build() {
      return new UpdateCutsMutation(cuts);
    }
  }

  public static final class UpdateCutsVariables extends com.apollographql.apollo.api.Operation.Variables {
    private final List<kr.fenmenix.app.comment.scalar.PersonaPost> cuts;

    /**
     * Insertion-ordered and transient, so Java serialisation skips it; it holds the same list
     * reference as the cuts field.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    UpdateCutsVariables(List<kr.fenmenix.app.comment.scalar.PersonaPost> cuts) {
      this.cuts = cuts;
      this.valueMap.put("cuts", cuts);
    }

    public List<kr.fenmenix.app.comment.scalar.PersonaPost> cuts() {
      return cuts;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or replace variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // When the list is null, a null ListWriter is passed, so the variable is written as null
          // rather than omitted. Otherwise each element's own marshaller writes it, so every
          // element must be non-null.
          writer.writeList("cuts", cuts != null ? new com.apollographql.apollo.api.InputFieldWriter.ListWriter() {
            @Override
            public void write(com.apollographql.apollo.api.InputFieldWriter.ListItemWriter listItemWriter) throws java.io.IOException {
              for (final kr.fenmenix.app.comment.scalar.PersonaPost $item : cuts) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          } : null);
        }
      };
    }
  }

  public static class UpdateCutsData implements com.apollographql.apollo.api.Operation.Data {
    /**
     * Holds one nullable list field whose "cuts" argument is bound to the $cuts variable rather
     * than to a literal value.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forList("updateCuts", "updateCuts", new UnmodifiableMapBuilder<String, Object>(1)
        .put("cuts", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "cuts")
        .build())
      .build(), true, Collections.emptyList())
    };

    final List<Cut> updateCuts;

    /**
     * The three volatile caches let hashCode() and toString() compute their results once. If two
     * threads race, both compute the same value, so either write is correct.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public UpdateCutsData(List<Cut> updateCuts) {
      this.updateCuts = updateCuts;
    }

    public List<Cut> updateCuts() {
      return this.updateCuts;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeList(FIELDS[0], updateCuts, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Cut) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public int hashCode() {
      // Seeds h with 1 and multiplies by 1000003 before XOR-ing in the list hash. With a null list
      // the result is 1000003; otherwise it is 1000003 XOR the list's hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (updateCuts == null) ? 0 : updateCuts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateCutsData) {
        UpdateCutsData that = (UpdateCutsData) o;
        // Equality depends only on the list, and two null lists count as equal, which matches what
        // hashCode() hashes.
        return ((this.updateCuts == null) ? (that.updateCuts == null) : this.updateCuts.equals(that.updateCuts));
      }
      return false;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateCuts=" + updateCuts
          + "}";
      }
      return $toString;
    }

    public static final class UpdateCutsDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<UpdateCutsData> {
      /**
       * One CutMapper instance is reused for every element of the list.
       */
      final UpdateCutsMutation.Cut.CutMapper cutFieldMapper = new UpdateCutsMutation.Cut.CutMapper();

      @Override
      public UpdateCutsData map(com.apollographql.apollo.api.ResponseReader reader) {
        // Each list item is read as a nested object and turned into a Cut by cutFieldMapper.
        final List<Cut> updateCuts = reader.readList(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ListReader<Cut>() {
          @Override
          public Cut read(com.apollographql.apollo.api.ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Cut>() {
              @Override
              public Cut read(com.apollographql.apollo.api.ResponseReader reader) {
                return cutFieldMapper.map(reader);
              }
            });
          }
        });
        return new UpdateCutsData(updateCuts);
      }
    }
  }

  public static class Cut {
    /**
     * Positions in this array are fixed: marshaller() and CutMapper both address fields by index,
     * so reordering entries breaks both. An entry with false is non-null; one with true may be
     * null.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("postId", "postId", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("cutOrder", "cutOrder", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("text", "text", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("imageUrl", "imageUrl", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("frame", "frame", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("mode", "mode", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("personaId", "personaId", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())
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

    final String createdAt;

    final String updatedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename, createdAt and updatedAt are reference types that FIELDS marks non-null, so
     * only those three are null-checked; id, postId and cutOrder are primitives.
     */
    public Cut(String __typename, int id, int postId, int cutOrder, String text, String imageUrl,
        String frame, String mode, String personaId, String createdAt, String updatedAt) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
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

    /**
     * Writes the fields in FIELDS order. Entries 9 and 10 are cast to CustomTypeField because they
     * were built with forCustomType, which the writer needs to apply the AWSDATETIME adapter.
     */
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], postId);
          writer.writeInt(FIELDS[3], cutOrder);
          writer.writeString(FIELDS[4], text);
          writer.writeString(FIELDS[5], imageUrl);
          writer.writeString(FIELDS[6], frame);
          writer.writeString(FIELDS[7], mode);
          writer.writeString(FIELDS[8], personaId);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[9], createdAt);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[10], updatedAt);
        }
      };
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-by-1000003-then-XOR chain for each field, in declaration order.
      // Null optional strings contribute 0, and the field set matches equals(), so equal cuts hash
      // alike.
      if (!$hashCodeMemoized) {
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Compares the same eleven fields that hashCode() mixes. The nullable strings are equal when
      // both are null.
      if (o instanceof Cut) {
        Cut that = (Cut) o;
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
    public String toString() {
      if ($toString == null) {
        // The label reads "UpdateCut" while the class is Cut; the text lists every field in
        // declaration order.
        $toString = "UpdateCut{"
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
      return $toString;
    }

    public static final class CutMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Cut> {
      @Override
      public Cut map(com.apollographql.apollo.api.ResponseReader reader) {
        // Reads each field by its FIELDS index. The two timestamps go through readCustomType, so
        // the AWSDATETIME adapter converts them to String.
        final String __typename = reader.readString(FIELDS[0]);
        final int id = reader.readInt(FIELDS[1]);
        final int postId = reader.readInt(FIELDS[2]);
        final int cutOrder = reader.readInt(FIELDS[3]);
        final String text = reader.readString(FIELDS[4]);
        final String imageUrl = reader.readString(FIELDS[5]);
        final String frame = reader.readString(FIELDS[6]);
        final String mode = reader.readString(FIELDS[7]);
        final String personaId = reader.readString(FIELDS[8]);
        final String createdAt = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[9]);
        final String updatedAt = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[10]);
        return new Cut(__typename, id, postId, cutOrder, text, imageUrl, frame, mode, personaId, createdAt, updatedAt);
      }
    }
  }
}
