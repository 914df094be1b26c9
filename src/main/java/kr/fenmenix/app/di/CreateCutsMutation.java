/*
 * Sends the CreateCuts GraphQL mutation with a post id and a list of cut inputs, and turns the
 * returned list into immutable value objects. A caller builds the operation with the constructor
 * or the builder, which wraps both values in a variables object. That object exposes them as a
 * name-to-value map and as a marshaller that writes them as GraphQL input. After the call,
 * responseFieldMapper() supplies a data mapper that reads the createCuts list and hands each
 * element to the cut mapper. Both response classes share an index-based FIELDS array between
 * marshaller and mapper, so array order, write order and read order must stay in step.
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
import kr.fenmenix.app.comment.scalar.PersonaPost;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CreateCutsMutation implements Mutation<CreateCutsMutation.CreateCutsData, CreateCutsMutation.CreateCutsData, CreateCutsMutation.CreateCutsVariables> {
  /**
   * The selection set lists response fields in the same order as CreateCutsCut.FIELDS; a field
   * added here also needs a matching FIELDS entry, constructor parameter, marshaller write and
   * mapper read, or it is never read from the response.
   */
  public static final String OPERATION_DEFINITION = "mutation CreateCuts($postId: Int!, $cuts: [CutInput]) {\n"
      + "  createCuts(postId: $postId, cuts: $cuts) {\n"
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
   * queryDocument() returns this same text, so the document sent is exactly OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single static instance, so name() returns the same object for every mutation built from this
   * class.
   */
  private static final com.apollographql.apollo.api.OperationName NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "CreateCuts";
    }
  };

  private final CreateCutsMutation.CreateCutsVariables variables;

  /**
   * The cut list is stored by reference, not copied, so changing it after construction changes
   * what both valueMap() and the marshaller report.
   */
  public CreateCutsMutation(int postId, List<PersonaPost> cuts) {
    variables = new CreateCutsMutation.CreateCutsVariables(postId, cuts);
  }

  @Override
  public String operationId() {
    // Returned unchanged for every instance, whatever the variables hold.
    return "3d0dac54789e45c27ad5759bb3ed299bd7eb096407551b2cad1085c94a8a7bed";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreateCutsMutation.CreateCutsVariables variables() {
    return variables;
  }

  /**
   * Each call returns a fresh data mapper; it holds only a stateless cut mapper, so any instance
   * gives the same result for the same reader.
   */
  @Override
  public ResponseFieldMapper<CreateCutsData> responseFieldMapper() {
    return new CreateCutsData.CreateCutsDataMapper();
  }

  /**
   * Data and result are the same class here, so the parsed data is handed back unchanged.
   */
  @Override
  public CreateCutsData wrapData(CreateCutsData data) {
    return data;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return NAME;
  }

  public static CreateCutsMutation.CreateCutsBuilder builder() {
    return new CreateCutsMutation.CreateCutsBuilder();
  }

  /**
   * Fields left unset keep Java defaults, postId 0 and cuts null; for example
   * builder().postId(7).build() yields variables {postId=7, cuts=null}, and the marshaller then
   * passes null for cuts.
   */
  public static final class CreateCutsBuilder {
    private int postId;

    private List<PersonaPost> cuts;

    CreateCutsBuilder() {
    }

    public CreateCutsMutation.CreateCutsBuilder postId(int postId) {
      this.postId = postId;
      return this;
    }

    public CreateCutsMutation.CreateCutsBuilder cuts(List<PersonaPost> cuts) {
      this.cuts = cuts;
      return this;
    }

    /**
     * Each call creates a new mutation from the current values, so one builder can produce several
     * mutations.
     */
    public CreateCutsMutation build() {
      return new CreateCutsMutation(postId, cuts);
    }
  }

  /**
   * Holds the two operation variables twice: as typed fields for the getters and marshaller, and
   * as an insertion-ordered map for valueMap().
   */
  public static final class CreateCutsVariables extends Operation.Variables {
    /**
     * LinkedHashMap keeps postId before cuts, matching constructor order; transient keeps the map
     * out of Java serialization of this object.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

    private final int postId;

    private final List<PersonaPost> cuts;

    CreateCutsVariables(int postId, List<PersonaPost> cuts) {
      this.postId = postId;
      this.cuts = cuts;
      this.variableValues.put("postId", postId);
      this.variableValues.put("cuts", cuts);
    }

    public int postId() {
      return postId;
    }

    public List<PersonaPost> cuts() {
      return cuts;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or replace entries, though the cut list
      // inside is still the caller's list.
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          // postId is a primitive and is always written; cuts gets a list writer only when
          // non-null, otherwise null is passed in its place.
          writer.writeInt("postId", postId);
          writer.writeList("cuts", cuts != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws java.io.IOException {
              // Each cut serializes itself through its own marshaller, in list order; an empty
              // list produces an empty GraphQL list.
              for (PersonaPost $item : cuts) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          } : null);
        }
      };
    }
  }

  /**
   * Top-level response wrapper around the createCuts list; its single FIELDS entry is shared by
   * the marshaller and the mapper.
   */
  public static class CreateCutsData implements Operation.Data {
    /**
     * The argument map ties each field argument to the operation variable of the same name,
     * matching $postId and $cuts in OPERATION_DEFINITION; the true flag marks the list as
     * nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forList("createCuts", "createCuts", new UnmodifiableMapBuilder<String, Object>(2)
          .put("postId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "postId")
          .build())
          .put("cuts", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "cuts")
          .build())
        .build(), true, Collections.emptyList())
    };

    final List<CreateCutsMutation.CreateCutsCut> createCutsList;

    /**
     * The caches depend on createCutsList never being reassigned; the string and the hash are
     * computed once, from the list contents seen on the first call.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public CreateCutsData(List<CreateCutsMutation.CreateCutsCut> createCutsList) {
      this.createCutsList = createCutsList;
    }

    public List<CreateCutsMutation.CreateCutsCut> createCuts() {
      return this.createCutsList;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each list element is cast back to CreateCutsCut and written with its own marshaller,
          // mirroring how the mapper builds the elements.
          writer.writeList(FIELDS[0], createCutsList, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((CreateCutsMutation.CreateCutsCut) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "createCuts=" + createCutsList
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateCutsMutation.CreateCutsData) {
        CreateCutsMutation.CreateCutsData that = (CreateCutsMutation.CreateCutsData) o;
        // Null-safe comparison because the list is nullable; two wrappers whose lists are both
        // null are equal.
        return (this.createCutsList == null) ? (that.createCutsList == null) : this.createCutsList.equals(that.createCutsList);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The value is stored before the volatile flag, so a thread that sees the flag true also
      // sees the value, and threads racing on the first call compute the same number; with a null
      // list h is 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (createCutsList == null) ? 0 : createCutsList.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CreateCutsDataMapper implements ResponseFieldMapper<CreateCutsMutation.CreateCutsData> {
      /**
       * Created once per data mapper and reused for every list element, since it keeps no state
       * between calls.
       */
      final CreateCutsMutation.CreateCutsCut.CreateCutsCutMapper cutMapper = new CreateCutsMutation.CreateCutsCut.CreateCutsCutMapper();

      @Override
      public CreateCutsMutation.CreateCutsData map(ResponseReader reader) {
        // Each list item is read as an object and delegated to cutMapper; the resulting list goes
        // into the wrapper without a null check, matching the nullable field.
        final List<CreateCutsMutation.CreateCutsCut> createCuts = reader.readList(FIELDS[0], new ResponseReader.ListReader<CreateCutsMutation.CreateCutsCut>() {
          @Override
          public CreateCutsMutation.CreateCutsCut read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CreateCutsMutation.CreateCutsCut>() {
              @Override
              public CreateCutsMutation.CreateCutsCut read(ResponseReader reader) {
                return cutMapper.map(reader);
              }
            });
          }
        });
        return new CreateCutsMutation.CreateCutsData(createCuts);
      }
    }
  }

  /**
   * One created cut as returned by the server: a non-null typename, three required ints, five
   * nullable strings and two timestamp strings read through the AWSDATETIME custom type.
   */
  public static class CreateCutsCut {
    /**
     * Position matters because marshaller and mapper use these indexes, and entries 9 and 10 are
     * cast to ResponseField.CustomTypeField. The five String entries flagged true are exactly the fields the constructor
     * leaves unchecked.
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

    /**
     * Null checks run only on typename, createdAt and updatedAt, which fail with the given
     * message; equals and hashCode rely on this when calling methods on those three without
     * guards.
     */
    public CreateCutsCut(String typename, int id, int postId, int cutOrder, String text,
        String imageUrl, String frame, String mode, String personaId, String createdAt,
        String updatedAt) {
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
          // Writes run in FIELDS index order 0 to 10, the same order the mapper reads.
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
        // The prefix "CreateCut{" differs from the class name; the string is built once and
        // reused, which holds because every field is final.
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
      if (o instanceof CreateCutsCut) {
        CreateCutsCut that = (CreateCutsCut) o;
        // The three constructor-checked fields are compared directly, while the five nullable
        // strings use the null-safe form, where null equals only null; instanceof also accepts
        // subclass instances because the class is not final.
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
        // Each step multiplies by 1000003 and then XORs in one field, so field order changes the
        // result and nulls add 0; for example h goes from 1 to 1000003 before typename.hashCode()
        // is mixed in, and int overflow wraps silently.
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

    /**
     * Reads fields in FIELDS order and passes them positionally to the constructor, which throws
     * if the reader yields a null typename, createdAt or updatedAt.
     */
    public static final class CreateCutsCutMapper implements ResponseFieldMapper<CreateCutsMutation.CreateCutsCut> {
      @Override
      public CreateCutsMutation.CreateCutsCut map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final int id = reader.readInt(FIELDS[1]);
        final int postId = reader.readInt(FIELDS[2]);
        final int cutOrder = reader.readInt(FIELDS[3]);
        final String text = reader.readString(FIELDS[4]);
        final String imageUrl = reader.readString(FIELDS[5]);
        final String frame = reader.readString(FIELDS[6]);
        final String mode = reader.readString(FIELDS[7]);
        final String personaId = reader.readString(FIELDS[8]);
        // readCustomType is generic and the assignment to String inserts a cast, so the value
        // produced for AWSDATETIME must be a String or a ClassCastException follows.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        return new CreateCutsMutation.CreateCutsCut(typename, id, postId, cutOrder, text, imageUrl, frame, mode, personaId, createdAt, updatedAt);
      }
    }
  }
}
