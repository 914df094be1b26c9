/*
 * Fetches the cuts of one post through Apollo's GraphQL runtime. The caller builds a query with a
 * postId, Apollo sends OPERATION_DEFINITION with the variables from CutsVariables, and the JSON
 * reply goes to CutsDataMapper. That mapper reads the getCuts list and hands each element to
 * Cut.CutMapper, producing an immutable Cut per entry wrapped in CutsData. The marshaller methods
 * run the path in reverse through the same ResponseField descriptors, so reading and writing both
 * depend on the index order of each fields array.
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

public final class GetCutsQuery implements Query<GetCutsQuery.CutsData, GetCutsQuery.CutsData, GetCutsQuery.CutsVariables> {

   /**
    * The mapper reads only the names listed in Cut.fields, so adding a field to this selection
    * also needs a descriptor, a Cut field, and a read and a write at the matching index.
    */
   public static final String OPERATION_DEFINITION = "query GetCuts($postId: Int!) {\n" +
      "  getCuts(postId: $postId) {\n" +
      "    __typename\n" +
      "    id\n" +
      "    postId\n" +
      "    cutOrder\n" +
      "    text\n" +
      "    imageUrl\n" +
      "    frame\n" +
      "    mode\n" +
      "    personaId\n" +
      "    createdAt\n" +
      "    updatedAt\n" +
      "  }\n" +
      "}";

   /**
    * The operation text declares no fragments, so the document sent is the definition alone.
    */
   public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

   /**
    * One shared name instance is returned by every query object; "GetCuts" matches the operation
    * name declared in OPERATION_DEFINITION.
    */
   private static final OperationName operationName = new OperationName() {
      @Override
      public String name() {
         return "GetCuts";
      }
   };

   /**
    * Variables are fixed at construction and the query has no setters, so a different postId needs
    * a new query object.
    */
   private final CutsVariables variables;

   public GetCutsQuery(int postId) {
      variables = new CutsVariables(postId);
   }

   public static CutsQueryBuilder builder() {
      return new CutsQueryBuilder();
   }

   public OperationName name() {
      return operationName;
   }

   /**
    * A constant identifier Apollo can send in place of the full document; nothing here derives it
    * from the text, so editing OPERATION_DEFINITION does not update it.
    */
   public String operationId() {
      return "e9b1e81feb8214a89c5573f40bad6034883d4ec8ec591520334a86e9f607fee6";
   }

   public String queryDocument() {
      return QUERY_DOCUMENT;
   }

   /**
    * A new mapper is made per call; it holds only a CutMapper that keeps no state, so separate
    * instances share nothing.
    */
   public ResponseFieldMapper<CutsData> responseFieldMapper() {
      return new CutsData.CutsDataMapper();
   }

   public CutsVariables variables() {
      return variables;
   }

   /**
    * The data type and the wrapped type are the same class, so Apollo's wrapping step returns the
    * mapped object unchanged.
    */
   public CutsData wrapData(CutsData data) {
      return data;
   }

   /**
    * postId is a primitive that defaults to 0, so builder().build() without a postId(...) call
    * gives a query for postId 0 rather than failing.
    */
   public static final class CutsQueryBuilder {
      private int postId;

      CutsQueryBuilder() {
      }

      public CutsQueryBuilder postId(int postId) {
         this.postId = postId;
         return this;
      }

      public GetCutsQuery build() {
         return new GetCutsQuery(postId);
      }
   }

   /**
    * One cut from the reply, immutable once built; CutMapper fills it by reading the descriptors
    * in fields by index.
    */
   public static class Cut {

      /**
       * Positional descriptors, index 0 __typename through 10 updatedAt; marshaller and CutMapper
       * address them by index, so inserting or reordering here shifts every later index in both.
       * The fourth argument marks a field optional: text, imageUrl, frame, mode and personaId may
       * be null, the rest are required, and createdAt and updatedAt use the AWSDATETIME custom
       * type.
       */
      static final ResponseField[] fields = {
         ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
         ResponseField.forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
         ResponseField.forInt("postId", "postId", null, false, Collections.<ResponseField.Condition>emptyList()),
         ResponseField.forInt("cutOrder", "cutOrder", null, false, Collections.<ResponseField.Condition>emptyList()),
         ResponseField.forString("text", "text", null, true, Collections.<ResponseField.Condition>emptyList()),
         ResponseField.forString("imageUrl", "imageUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
         ResponseField.forString("frame", "frame", null, true, Collections.<ResponseField.Condition>emptyList()),
         ResponseField.forString("mode", "mode", null, true, Collections.<ResponseField.Condition>emptyList()),
         ResponseField.forString("personaId", "personaId", null, true, Collections.<ResponseField.Condition>emptyList()),
         ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
         ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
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

      /**
       * Caches for toString and hashCode; volatile makes a value written by one thread visible to
       * others. Two threads may both compute on first use, and both get the same result because
       * every field is final.
       */
      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      /**
       * Only __typename, createdAt and updatedAt are checked, matching the required string
       * descriptors; Utils.checkNotNull throws NullPointerException for a null, while the five
       * optional strings are stored as given.
       */
      public Cut(String __typename, int id, int postId, int cutOrder, String text, String imageUrl, String frame, String mode, String personaId, String createdAt, String updatedAt){
         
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

      /**
       * Writes in the same index order as fields; indexes 9 and 10 are cast to CustomTypeField
       * because writeCustom needs the custom type to choose its adapter.
       */
      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
               writer.writeString(fields[0], __typename);
               writer.writeInt(fields[1], id);
               writer.writeInt(fields[2], postId);
               writer.writeInt(fields[3], cutOrder);
               writer.writeString(fields[4], text);
               writer.writeString(fields[5], imageUrl);
               writer.writeString(fields[6], frame);
               writer.writeString(fields[7], mode);
               writer.writeString(fields[8], personaId);
               writer.writeCustom((ResponseField.CustomTypeField) fields[9], createdAt);
               writer.writeCustom((ResponseField.CustomTypeField) fields[10], updatedAt);
            }
         };
      }

      @Override
      public String toString() {
         // Built on the first call and returned from the cache afterwards.
         if ($toString == null) {
            $toString = "GetCut{"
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

      @Override
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         }
         if (o instanceof Cut) {
            Cut that = (Cut) o;
            // Required strings are compared directly since the constructor guarantees them
            // non-null; optional ones use a null-aware test, so two nulls count as equal.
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
         // Each step multiplies by 1000003 and XORs in the next field, a null adding 0; int
         // overflow wraps, keeping h within int. The first steps turn h = 1 into 1000003, then XOR
         // in the hash of __typename.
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

      /**
       * Reads the eleven values in descriptor order and passes them straight to the constructor,
       * so a missing required string surfaces as the constructor's NullPointerException.
       */
      public static final class CutMapper implements ResponseFieldMapper<Cut> {

         @Override
         public Cut map(ResponseReader reader) {
            final String __typename = reader.readString(fields[0]);
            final int id = reader.readInt(fields[1]);
            final int postId = reader.readInt(fields[2]);
            final int cutOrder = reader.readInt(fields[3]);
            final String text = reader.readString(fields[4]);
            final String imageUrl = reader.readString(fields[5]);
            final String frame = reader.readString(fields[6]);
            final String mode = reader.readString(fields[7]);
            final String personaId = reader.readString(fields[8]);
            // The custom-type results are assigned to String variables, so the adapter registered
            // for AWSDATETIME must yield Strings.
            final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) fields[9]);
            final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) fields[10]);
            return new Cut(__typename, id, postId, cutOrder, text, imageUrl, frame, mode, personaId, createdAt, updatedAt);
         }
      }

   }

   /**
    * Top-level reply data holding the getCuts list; the descriptor is optional and the constructor
    * does no check, so getCuts() may return null.
    */
   public static class CutsData implements Operation.Data {

      /**
       * The argument map binds getCuts's postId argument to the operation variable of the same
       * name, so Apollo resolves its value from CutsVariables.
       */
      static final ResponseField[] fields = {
         ResponseField.forList("getCuts", "getCuts", new UnmodifiableMapBuilder<String, Object>(1)
      .put("postId", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "postId")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
      };

      final List<Cut> cuts;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public CutsData(List<Cut> cuts){
         
         this.cuts = cuts;

      }

      public List<Cut> getCuts() {
         return this.cuts;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
               // Each element is written through its own Cut marshaller; the cast assumes every
               // list element is a Cut.
               writer.writeList(fields[0], cuts, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                     listItemWriter.writeObject(((Cut) value).marshaller());
                  }
               });
            }
         };
      }

      @Override
      public String toString() {
         if ($toString == null) {
            $toString = "Data{"
               + "getCuts=" + cuts
               + "}";
         }
         return $toString;
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         }
         if (o instanceof CutsData) {
            CutsData that = (CutsData) o;
            return ((this.cuts == null) ? (that.cuts == null) : this.cuts.equals(that.cuts));
         }
         return false;
      }

      @Override
      public int hashCode() {
         // With cuts null the result is 1 * 1000003 XOR 0 = 1000003; otherwise the list's hashCode
         // is mixed in, which follows each element's Cut.hashCode.
         if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= (cuts == null) ? 0 : cuts.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
         }
         return $hashCode;
      }

      /**
       * cutMapper is created once per CutsDataMapper and reused for every list element, since
       * CutMapper keeps no state between calls.
       */
      public static final class CutsDataMapper implements ResponseFieldMapper<CutsData> {
         final Cut.CutMapper cutMapper = new Cut.CutMapper();

         @Override
         public CutsData map(ResponseReader reader) {
            // readList calls the ListReader once per element; each element is read as a nested
            // object and mapped by cutMapper.
            final List<Cut> cuts = reader.readList(fields[0], new ResponseReader.ListReader<Cut>() {
               @Override
               public Cut read(ResponseReader.ListItemReader listItemReader) {
                  return listItemReader.readObject(new ResponseReader.ObjectReader<Cut>() {
                     @Override
                     public Cut read(ResponseReader reader) {
                        return cutMapper.map(reader);
                     }
                  });
               }
            });
            return new CutsData(cuts);
         }
      }

   }

   /**
    * Holds postId in two forms, the field used by marshaller() and the map returned by valueMap();
    * both are set once in the constructor and never changed. valueMap is transient, so Java
    * serialization skips it.
    */
   public static final class CutsVariables extends Operation.Variables {
      private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

      private final int postId;

      CutsVariables(int postId) {
         this.postId = postId;
         this.valueMap.put("postId", postId);
      }

      public int postId() {
         return postId;
      }

      @Override
      public Map<String, Object> valueMap() {
         // Read-only view of the internal map; callers cannot add or remove variables through it.
         return Collections.unmodifiableMap(valueMap);
      }

      @Override
      public InputFieldMarshaller marshaller() {
         return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
              // The key must match $postId in the operation text; the value comes from the int
              // field, not from valueMap.
              writer.writeInt("postId", postId);
            }
         };
      }
   }
}
