/*
 * Describes a GraphQL query with no parameters that fetches a list of blocks through the Apollo
 * client API. The query object supplies the query text, the operation name, empty variables and a
 * mapper. The mapper reads the getBlocks list through ResponseReader and hands each list item to
 * BlockMapper, which gives immutable Block values wrapped in BlocksData. Each model class can also
 * write itself back through a ResponseFieldMarshaller using the same FIELDS array, so reading and
 * writing both depend on that array's index order. Both model classes build their toString and
 * hashCode results lazily and cache them.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;

public final class BlocksQuery implements com.apollographql.apollo.api.Query<BlocksQuery.BlocksData, BlocksQuery.BlocksData, Operation.Variables> {
  /**
   * The selection set here must match the FIELDS arrays below, because the mappers read each
   * selected field by its index in those arrays.
   */
  public static final String OPERATION_DEFINITION = "query GetBlocks {\n"
      + "  getBlocks {\n"
      + "    __typename\n"
      + "    id\n"
      + "    type\n"
      + "    showOrder\n"
      + "    body\n"
      + "  }\n"
      + "}";

  /**
   * Holds the same text as the definition, and queryDocument() returns this constant.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One instance is shared by every query, since the operation name does not depend on any input.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "GetBlocks";
    }
  };

  /**
   * The query declares no variables, so the library's empty variables object is used for every
   * instance.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    // Every instance returns this same fixed identifier, and it is not computed from the query
    // text here.
    return "e9f620b607c02fc394776bbf8ddfb3f1e1658f4fb356aced149e03b29e7cd93f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public BlocksData wrapData(BlocksData data) {
    return data;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<BlocksData> responseFieldMapper() {
    return new BlocksData.BlocksDataMapper();
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The builder takes no input because the query has no variables, so build() is equivalent to new
   * BlocksQuery().
   */
  public static BlocksQueryBuilder builder() {
    return new BlocksQueryBuilder();
  }

  public static final class BlocksQueryBuilder {
    BlocksQueryBuilder() {
    }

    public BlocksQuery build() {
      return new BlocksQuery();
    }
  }

  public static class Block {
    /**
     * BlockMapper and marshaller() both address these entries by position, from 0 for __typename
     * through 4 for body. Only __typename and id are marked non-optional, while type, showOrder
     * and body may be null.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("id", "id", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("type", "type", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("showOrder", "showOrder", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("body", "body", null, true, Collections.emptyList())};

    final String typename;

    final int id;

    final Integer type;

    final Integer showOrder;

    final String body;

    /**
     * This string is built on the first toString() call and reused afterward, and since every
     * field is final it can't go stale.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 is a valid hash, so cachedHashCode alone can't tell "not
     * yet computed" apart from a real result.
     */
    private volatile boolean hashCodeComputed;

    public Block(String typename, int id, Integer type, Integer showOrder, String body) {
      // __typename is the only reference field rejected when null, and the nullable Integer and
      // String fields are stored as given.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.type = type;
      this.showOrder = showOrder;
      this.body = body;
    }

    public String __typename() {
      return typename;
    }

    public int id() {
      return id;
    }

    public Integer type() {
      return type;
    }

    public Integer showOrder() {
      return showOrder;
    }

    public String body() {
      return body;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          // type and showOrder are boxed and may be null, and the writer receives them as they
          // are.
          writer.writeInt(FIELDS[2], type);
          writer.writeInt(FIELDS[3], showOrder);
          writer.writeString(FIELDS[4], body);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "GetBlock{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "type=" + type + ", "
          + "showOrder=" + showOrder + ", "
          + "body=" + body
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Block) {
        Block that = (Block) o;
        // Each nullable field is checked for null first, so equals is never called on null.
        // typename needs no such check because the constructor rejects null.
        return this.typename.equals(that.typename)
         && this.id == that.id
         && (this.type == null ? that.type == null : this.type.equals(that.type))
         && (this.showOrder == null ? that.showOrder == null : this.showOrder.equals(that.showOrder))
         && (this.body == null ? that.body == null : this.body.equals(that.body));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each step multiplies by 1000003 and then XORs in the next field, and a null field
        // contributes 0. For example, starting from h = 1, the first step gives h = 1000003 before
        // typename's hash is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (showOrder == null) ? 0 : showOrder.hashCode();
        h *= 1000003;
        h ^= (body == null) ? 0 : body.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class BlockMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Block> {
      @Override
      public Block map(com.apollographql.apollo.api.ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        // Fields are read in FIELDS order and the result goes through the Block constructor, so a
        // null __typename fails there.
        int id = reader.readInt(FIELDS[1]);
        Integer type = reader.readInt(FIELDS[2]);
        Integer showOrder = reader.readInt(FIELDS[3]);
        String body = reader.readString(FIELDS[4]);
        return new Block(typename, id, type, showOrder, body);
      }
    }
  }

  public static class BlocksData implements Operation.Data {
    /**
     * This single list field is optional, so blocks may be null when the response carries no
     * getBlocks value.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forList("getBlocks", "getBlocks", null, true, Collections.emptyList())};

    final List<Block> blocks;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public BlocksData(List<Block> blocks) {
      // The list is stored as given, and equals and hashCode delegate to it.
      this.blocks = blocks;
    }

    public List<Block> getBlocks() {
      return blocks;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Each element is cast to Block and written as a nested object through that block's own
          // marshaller.
          writer.writeList(FIELDS[0], blocks, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Block) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getBlocks=" + blocks
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BlocksData) {
        BlocksData that = (BlocksData) o;
        return (this.blocks == null ? that.blocks == null : this.blocks.equals(that.blocks));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // When blocks is null, h is 1 * 1000003 ^ 0 = 1000003; otherwise the list's own hashCode
        // is XORed in.
        h ^= (blocks == null) ? 0 : blocks.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class BlocksDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<BlocksData> {
      /**
       * One BlockMapper is reused for every element of the list.
       */
      final Block.BlockMapper blockMapper = new Block.BlockMapper();

      @Override
      public BlocksData map(com.apollographql.apollo.api.ResponseReader reader) {
        // readList calls this ListReader once per element, and each element is read as a nested
        // object and mapped by blockMapper.
        List<Block> blocks = reader.readList(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ListReader<Block>() {
          @Override
          public Block read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
            return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Block>() {
              @Override
              public Block read(com.apollographql.apollo.api.ResponseReader reader) {
                return blockMapper.map(reader);
              }
            });
          }
        });
        return new BlocksData(blocks);
      }
    }
  }
}
