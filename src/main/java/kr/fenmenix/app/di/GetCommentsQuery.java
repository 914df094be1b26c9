/*
 * Builds a GraphQL query for the Apollo client that fetches one page of comments for a post, with
 * an optional page token and page size. The query holds its inputs in an immutable Variables
 * object, which supplies them both as an ordered map and through a marshaller that writes each one
 * to the request. A response is parsed by a chain of mappers: DataMapper hands the getComments
 * object to CommentPageMapper, which maps each list item with RowMapper, which maps each item's
 * user with UserMapper. Each value class reads and writes its fields by index into its own FIELDS
 * array, so the array, mapper, constructor and marshaller must stay in the same order. The value
 * classes cannot change after construction, and each caches its toString text and hash code on
 * first use.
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
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kr.fenmenix.app.comment.scalar.CustomType;

/**
 * The response data and the wrapped data are the same Data type, which lets wrapData hand its
 * argument back unchanged. Instances are immutable: the variables are fixed in the constructor and
 * never replaced.
 */
public final class GetCommentsQuery implements Query<GetCommentsQuery.Data, GetCommentsQuery.Data, GetCommentsQuery.Variables> {
    /**
     * The selection sets in this text mirror the FIELDS arrays below, from the top-level
     * getComments down to the nested rows and user. A field added here is parsed only once it is
     * also added to the matching FIELDS array, mapper, constructor and marshaller. postId is
     * declared non-null (Int!), while nextToken and limit may be left null.
     */
    public static final String OPERATION_DEFINITION = "query GetComments($postId: Int!, $nextToken: String, $limit: Int) {\n  getComments(postId: $postId, nextToken: $nextToken, limit: $limit) {\n    __typename\n    rows {\n      __typename\n      id\n      postId\n      user {\n        __typename\n        id\n        nickname\n        profileThumbnailUrl\n        profileUrl\n        follower\n        following\n        postCount\n        messageId\n        authProvider\n        bio\n        deleted\n        birthYear\n        sex\n      }\n      content\n      voteScore\n      voteState\n      replyCount\n      isReply\n      parentId\n      thumbnailUrl\n      deleted\n      createdAt\n      updatedAt\n    }\n    nextToken\n  }\n}";
    /**
     * Refers to the same string object, so the two constants can never differ.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;
    /**
     * One shared instance for the class, so name() returns the same object for every query built.
     */
    private static final OperationName NAME = new OperationName() {
        @Override
        public String name() {
            return "GetComments";
        }
    };
    private final GetCommentsQuery.Variables variables;

    /**
     * postId is a primitive int and so always has a value, while nextToken and limit may be null
     * and are stored as null in the Variables map.
     */
    public GetCommentsQuery(int postId, String nextToken, Integer limit) {
        variables = new Variables(postId, nextToken, limit);
    }

    @Override
    public String operationId() {
        // A fixed constant, returned unchanged for every instance whatever variables it was built
        // with.
        return "c8ded324988ada1a85efe990f216ba6a2af1a76114b676581b23114514c1e116";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        // No conversion is needed because the operation's data type and its wrapped type are both
        // Data.
        return data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Each call builds a fresh mapper, and that mapper builds one CommentPageMapper, which
        // builds one RowMapper, which builds one UserMapper; the nested mappers are then reused
        // for every object read during that parse.
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return NAME;
    }

    /**
     * Gives the alternative to the three-argument constructor, for callers that set only some
     * inputs.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the values until build(); the builder is not itself a query and can be changed after
     * building without affecting queries already built.
     */
    public static final class Builder {
        /**
         * Stays 0 if postId(...) is never called, since a primitive int field starts at zero; the
         * query is then built with postId 0 rather than failing.
         */
        private int postId;

        /**
         * Defaults to null when not set, which the query sends as a null nextToken.
         */
        private String nextToken;

        /**
         * Defaults to null when not set, so the query goes out with no page size given.
         */
        private Integer limit;

        Builder() {
        }

        public Builder postId(int postId) {
            this.postId = postId;
            return this;
        }

        public Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        /**
         * May be called more than once; each call makes a new query from the values set at that
         * moment, e.g. build(), then nextToken("t"), then build() gives two queries that differ
         * only in nextToken.
         */
        public GetCommentsQuery build() {
            return new GetCommentsQuery(postId, nextToken, limit);
        }
    }

    /**
     * Keeps the three inputs twice, as typed fields for the getters and the marshaller and as a
     * name-to-value map for valueMap().
     */
    public static final class Variables extends Operation.Variables {
        private final int postId;
        private final String nextToken;
        private final Integer limit;

        /**
         * A LinkedHashMap keeps insertion order, so the map iterates as postId, nextToken, limit,
         * the same order the marshaller writes them.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(int postId, String nextToken, Integer limit) {
            this.postId = postId;
            this.nextToken = nextToken;
            this.limit = limit;
            // Every key is put even when its value is null, so valueMap() always has exactly these
            // three keys; a null nextToken appears as a present key with a null value.
            this.valueMap.put("postId", postId);
            this.valueMap.put("nextToken", nextToken);
            this.valueMap.put("limit", limit);
        }

        public int postId() {
            return postId;
        }

        public String nextToken() {
            return nextToken;
        }

        public Integer limit() {
            return limit;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Wraps the internal map rather than copying it, so callers see its current contents
            // but any put or remove through the view throws UnsupportedOperationException.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the variables in the same order as valueMap, using the same names the
                    // query text declares ($postId, $nextToken, $limit); renaming one here without
                    // renaming it in the query breaks the binding.
                    writer.writeInt("postId", postId);
                    writer.writeString("nextToken", nextToken);
                    writer.writeInt("limit", limit);
                }
            };
        }
    }

    /**
     * Root of the parsed response; it holds only the single getComments object the query selects.
     */
    public static class Data implements Operation.Data {
        /**
         * One entry, so DataMapper and the marshaller use FIELDS[0]. The arguments map binds each
         * getComments argument to the query variable of the same name, so a renamed variable must
         * be renamed in its variableName here too. The true flag marks the field as nullable.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("getComments", "getComments", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("nextToken", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "nextToken")
                                .build())
                        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "limit")
                                .build())
                        .put("postId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "postId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * May be null: the field is declared nullable and the constructor takes the value without
         * a check.
         */
        final CommentPage getComments;

        /**
         * Filled on the first toString() call. Because it is volatile, other threads see the
         * stored string, and two threads racing on the first call each build the same text.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        /**
         * Kept apart from $hashCode so that a computed hash of 0 still counts as cached and is not
         * recomputed.
         */
        private volatile boolean $hashCodeMemoized;

        public Data(CommentPage getComments) {
            this.getComments = getComments;
        }

        public CommentPage getComments() {
            return this.getComments;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null getComments is written as a null object instead of calling
                    // marshaller() on it.
                    writer.writeObject(FIELDS[0], getComments != null ? getComments.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built only once, which works because every field it reads is final.
            if ($toString == null) {
                $toString = "Data{"
                        + "getComments=" + getComments
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects are equal when both hold null or their pages are equal by
                // CommentPage.equals.
                return ((this.getComments == null) ? (that.getComments == null) : this.getComments.equals(that.getComments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Starts at 1 and multiplies by 1000003 before mixing in the field. With a null
                // getComments, h = 1 × 1000003 XOR 0 = 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (getComments == null) ? 0 : getComments.hashCode();
                // $hashCode is stored before the flag is set, and both are volatile, so a thread
                // that sees the flag as true also sees the finished hash.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and shared by every map() call on it.
             */
            final CommentPage.CommentPageMapper commentPageMapper = new CommentPage.CommentPageMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The ObjectReader is handed a reader scoped to the getComments object and passes
                // it to the CommentPageMapper, which reads that object's own fields.
                final CommentPage getComments = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CommentPage>() {
                    @Override
                    public CommentPage read(ResponseReader reader) {
                        return commentPageMapper.map(reader);
                    }
                });
                return new Data(getComments);
            }
        }
    }

    /**
     * One page of results: the comment rows plus the token returned with them.
     */
    public static class CommentPage {
        /**
         * Index 0 is __typename, which must be present; rows and nextToken are nullable. The
         * mapper and marshaller both access these by position.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("rows", "rows", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final List<Row> rows;

        /**
         * A String of the same type as the query's nextToken variable; it may be null.
         */
        final String nextToken;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public CommentPage(String __typename, List<Row> rows, String nextToken) {
            // Throws with the message "__typename == null" when the value is missing, so a
            // CommentPage never holds a null type name, and equals and hashCode call methods on it
            // without checking.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // Stored as given with no copy, so a null list stays null and a list that is empty
            // stays empty.
            this.rows = rows;
            this.nextToken = nextToken;
        }

        public String __typename() {
            return this.__typename;
        }

        public List<Row> rows() {
            return this.rows;
        }

        public String nextToken() {
            return this.nextToken;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // Each list element is cast to Row before its marshaller is used, so the list
                    // must hold only Row objects or writing throws ClassCastException.
                    writer.writeList(FIELDS[1], rows, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Row) value).marshaller());
                        }
                    });
                    writer.writeString(FIELDS[2], nextToken);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The text starts with "GetComments{" and lists the type name, the rows list's own
                // toString, and the token.
                $toString = "GetComments{"
                        + "__typename=" + __typename + ", "
                        + "rows=" + rows + ", "
                        + "nextToken=" + nextToken
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CommentPage) {
                CommentPage that = (CommentPage) o;
                // __typename is compared directly because the constructor forbids null, while rows
                // and nextToken are compared with a null check; rows match only when the lists
                // match element by element in the same order.
                return this.__typename.equals(that.__typename)
                        && ((this.rows == null) ? (that.rows == null) : this.rows.equals(that.rows))
                        && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Each field is mixed in after a multiply by 1000003, in declaration order, with
                // null treated as 0. With __typename hash t and both other fields null, h =
                // ((((1000003 XOR t) × 1000003) XOR 0) × 1000003) XOR 0, all in wrapping int
                // arithmetic.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (rows == null) ? 0 : rows.hashCode();
                h *= 1000003;
                h ^= (nextToken == null) ? 0 : nextToken.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class CommentPageMapper implements ResponseFieldMapper<CommentPage> {
            /**
             * One RowMapper serves every element of the rows list and every page this mapper
             * reads.
             */
            final Row.RowMapper rowMapper = new Row.RowMapper();

            @Override
            public CommentPage map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The list reader is called once per element; each element is read as an object,
                // and the reader scoped to that object is passed to the shared RowMapper.
                final List<Row> rows = reader.readList(FIELDS[1], new ResponseReader.ListReader<Row>() {
                    @Override
                    public Row read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Row>() {
                            @Override
                            public Row read(ResponseReader reader) {
                                return rowMapper.map(reader);
                            }
                        });
                    }
                });
                // Fields are read in FIELDS order, so the token is read after the rows.
                final String nextToken = reader.readString(FIELDS[2]);
                return new CommentPage(__typename, rows, nextToken);
            }
        }
    }

    /**
     * One comment: its ids, author, text, vote and reply counts, reply flags and two timestamps.
     */
    public static class Row {
        /**
         * Seven entries are non-nullable (__typename, id, postId, user, content, createdAt,
         * updatedAt), matching either a primitive int field or a checkNotNull in the constructor;
         * the other seven may be null. createdAt and updatedAt use the custom scalar type
         * AWSDATETIME.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("postId", "postId", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("content", "content", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("voteScore", "voteScore", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("voteState", "voteState", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("replyCount", "replyCount", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("isReply", "isReply", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("parentId", "parentId", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("deleted", "deleted", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final int id;

        final int postId;

        final User user;

        final String content;

        final Integer voteScore;

        final Integer voteState;

        final Integer replyCount;

        final Boolean isReply;

        final Integer parentId;

        final String thumbnailUrl;

        final Integer deleted;

        /**
         * The AWSDATETIME value is held as a plain String; it is not parsed into a date type.
         */
        final String createdAt;

        final String updatedAt;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Rejects null for __typename, user, content, createdAt and updatedAt, each with its own
         * message; every other reference parameter may be null. id and postId are primitives and
         * so are never null.
         */
        public Row(String __typename, int id, int postId, User user, String content, Integer voteScore, Integer voteState, Integer replyCount, Boolean isReply, Integer parentId, String thumbnailUrl, Integer deleted, String createdAt, String updatedAt) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = id;
            this.postId = postId;
            this.user = Utils.checkNotNull(user, "user == null");
            this.content = Utils.checkNotNull(content, "content == null");
            this.voteScore = voteScore;
            this.voteState = voteState;
            this.replyCount = replyCount;
            this.isReply = isReply;
            this.parentId = parentId;
            this.thumbnailUrl = thumbnailUrl;
            this.deleted = deleted;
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

        public User user() {
            return this.user;
        }

        public String content() {
            return this.content;
        }

        public Integer voteScore() {
            return this.voteScore;
        }

        public Integer voteState() {
            return this.voteState;
        }

        public Integer replyCount() {
            return this.replyCount;
        }

        public Boolean isReply() {
            return this.isReply;
        }

        public Integer parentId() {
            return this.parentId;
        }

        public String thumbnailUrl() {
            return this.thumbnailUrl;
        }

        public Integer deleted() {
            return this.deleted;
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
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeInt(FIELDS[1], id);
                    writer.writeInt(FIELDS[2], postId);
                    // Calls user.marshaller() without a null check; the constructor guarantees
                    // user is set.
                    writer.writeObject(FIELDS[3], user.marshaller());
                    writer.writeString(FIELDS[4], content);
                    writer.writeInt(FIELDS[5], voteScore);
                    writer.writeInt(FIELDS[6], voteState);
                    writer.writeInt(FIELDS[7], replyCount);
                    writer.writeBoolean(FIELDS[8], isReply);
                    writer.writeInt(FIELDS[9], parentId);
                    writer.writeString(FIELDS[10], thumbnailUrl);
                    writer.writeInt(FIELDS[11], deleted);
                    // The casts succeed because FIELDS[12] and FIELDS[13] were made with
                    // forCustomType; reordering FIELDS without moving these indexes would break
                    // the casts.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[12], createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Row{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "postId=" + postId + ", "
                        + "user=" + user + ", "
                        + "content=" + content + ", "
                        + "voteScore=" + voteScore + ", "
                        + "voteState=" + voteState + ", "
                        + "replyCount=" + replyCount + ", "
                        + "isReply=" + isReply + ", "
                        + "parentId=" + parentId + ", "
                        + "thumbnailUrl=" + thumbnailUrl + ", "
                        + "deleted=" + deleted + ", "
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
            if (o instanceof Row) {
                Row that = (Row) o;
                // Timestamps are compared as strings, so two values that name the same instant but
                // are written differently count as unequal.
                return this.__typename.equals(that.__typename)
                        && this.id == that.id
                        && this.postId == that.postId
                        && this.user.equals(that.user)
                        && this.content.equals(that.content)
                        && ((this.voteScore == null) ? (that.voteScore == null) : this.voteScore.equals(that.voteScore))
                        && ((this.voteState == null) ? (that.voteState == null) : this.voteState.equals(that.voteState))
                        && ((this.replyCount == null) ? (that.replyCount == null) : this.replyCount.equals(that.replyCount))
                        && ((this.isReply == null) ? (that.isReply == null) : this.isReply.equals(that.isReply))
                        && ((this.parentId == null) ? (that.parentId == null) : this.parentId.equals(that.parentId))
                        && ((this.thumbnailUrl == null) ? (that.thumbnailUrl == null) : this.thumbnailUrl.equals(that.thumbnailUrl))
                        && ((this.deleted == null) ? (that.deleted == null) : this.deleted.equals(that.deleted))
                        && this.createdAt.equals(that.createdAt)
                        && this.updatedAt.equals(that.updatedAt);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // The int fields id and postId are mixed in directly rather than through a
                // hashCode() call, e.g. a step with h = 5 and id = 3 gives (5 × 1000003) XOR 3 =
                // 5000015 XOR 3 = 5000012.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id;
                h *= 1000003;
                h ^= postId;
                h *= 1000003;
                h ^= user.hashCode();
                h *= 1000003;
                h ^= content.hashCode();
                h *= 1000003;
                h ^= (voteScore == null) ? 0 : voteScore.hashCode();
                h *= 1000003;
                h ^= (voteState == null) ? 0 : voteState.hashCode();
                h *= 1000003;
                h ^= (replyCount == null) ? 0 : replyCount.hashCode();
                h *= 1000003;
                h ^= (isReply == null) ? 0 : isReply.hashCode();
                h *= 1000003;
                h ^= (parentId == null) ? 0 : parentId.hashCode();
                h *= 1000003;
                h ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
                h *= 1000003;
                h ^= (deleted == null) ? 0 : deleted.hashCode();
                h *= 1000003;
                h ^= createdAt.hashCode();
                h *= 1000003;
                h ^= updatedAt.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class RowMapper implements ResponseFieldMapper<Row> {
            final User.UserMapper userMapper = new User.UserMapper();

            @Override
            public Row map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // readInt returns an Integer, and assigning it to a primitive int unboxes it, so a
                // null id in the response throws NullPointerException here before the constructor
                // runs.
                final int id = reader.readInt(FIELDS[1]);
                final int postId = reader.readInt(FIELDS[2]);
                // The user object is read through the shared UserMapper with a reader scoped to
                // that nested object.
                final User user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<User>() {
                    @Override
                    public User read(ResponseReader reader) {
                        return userMapper.map(reader);
                    }
                });
                final String content = reader.readString(FIELDS[4]);
                // The nullable counts stay boxed Integers, so a missing value passes through as
                // null without failing.
                final Integer voteScore = reader.readInt(FIELDS[5]);
                final Integer voteState = reader.readInt(FIELDS[6]);
                final Integer replyCount = reader.readInt(FIELDS[7]);
                final Boolean isReply = reader.readBoolean(FIELDS[8]);
                final Integer parentId = reader.readInt(FIELDS[9]);
                final String thumbnailUrl = reader.readString(FIELDS[10]);
                final Integer deleted = reader.readInt(FIELDS[11]);
                // The value is assigned to a String, so the AWSDATETIME scalar must be mapped to
                // String; any other type fails here with ClassCastException.
                final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
                final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
                // Arguments are passed in constructor order, which differs in no place from FIELDS
                // order; a field added to one must be added at the same position in both.
                return new Row(__typename, id, postId, user, content, voteScore, voteState, replyCount, isReply, parentId, thumbnailUrl, deleted, createdAt, updatedAt);
            }
        }
    }

    /**
     * The author of a comment, as nested under each row.
     */
    public static class User {
        /**
         * Only __typename and id are non-nullable; the other twelve fields may be null. birthYear
         * is read as a string and sex as an int.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("profileThumbnailUrl", "profileThumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("profileUrl", "profileUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("follower", "follower", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("following", "following", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("postCount", "postCount", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("messageId", "messageId", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("authProvider", "authProvider", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("bio", "bio", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("deleted", "deleted", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("birthYear", "birthYear", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("sex", "sex", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final int id;

        final String nickname;

        final String profileThumbnailUrl;

        final String profileUrl;

        final Boolean follower;

        final Boolean following;

        final Integer postCount;

        final String messageId;

        final String authProvider;

        final String bio;

        final Integer deleted;

        /**
         * A String rather than a number, following FIELDS[12], which reads it with forString.
         */
        final String birthYear;

        final Integer sex;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked for null; id is a primitive, and every other field is stored
         * as given, null included.
         */
        public User(String __typename, int id, String nickname, String profileThumbnailUrl, String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId, String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = id;
            this.nickname = nickname;
            this.profileThumbnailUrl = profileThumbnailUrl;
            this.profileUrl = profileUrl;
            this.follower = follower;
            this.following = following;
            this.postCount = postCount;
            this.messageId = messageId;
            this.authProvider = authProvider;
            this.bio = bio;
            this.deleted = deleted;
            this.birthYear = birthYear;
            this.sex = sex;
        }

        public String __typename() {
            return this.__typename;
        }

        public int id() {
            return this.id;
        }

        public String nickname() {
            return this.nickname;
        }

        public String profileThumbnailUrl() {
            return this.profileThumbnailUrl;
        }

        public String profileUrl() {
            return this.profileUrl;
        }

        public Boolean follower() {
            return this.follower;
        }

        public Boolean following() {
            return this.following;
        }

        public Integer postCount() {
            return this.postCount;
        }

        public String messageId() {
            return this.messageId;
        }

        public String authProvider() {
            return this.authProvider;
        }

        public String bio() {
            return this.bio;
        }

        public Integer deleted() {
            return this.deleted;
        }

        public String birthYear() {
            return this.birthYear;
        }

        public Integer sex() {
            return this.sex;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeInt(FIELDS[1], id);
                    writer.writeString(FIELDS[2], nickname);
                    writer.writeString(FIELDS[3], profileThumbnailUrl);
                    writer.writeString(FIELDS[4], profileUrl);
                    writer.writeBoolean(FIELDS[5], follower);
                    writer.writeBoolean(FIELDS[6], following);
                    writer.writeInt(FIELDS[7], postCount);
                    writer.writeString(FIELDS[8], messageId);
                    writer.writeString(FIELDS[9], authProvider);
                    writer.writeString(FIELDS[10], bio);
                    writer.writeInt(FIELDS[11], deleted);
                    writer.writeString(FIELDS[12], birthYear);
                    writer.writeInt(FIELDS[13], sex);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "User{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "nickname=" + nickname + ", "
                        + "profileThumbnailUrl=" + profileThumbnailUrl + ", "
                        + "profileUrl=" + profileUrl + ", "
                        + "follower=" + follower + ", "
                        + "following=" + following + ", "
                        + "postCount=" + postCount + ", "
                        + "messageId=" + messageId + ", "
                        + "authProvider=" + authProvider + ", "
                        + "bio=" + bio + ", "
                        + "deleted=" + deleted + ", "
                        + "birthYear=" + birthYear + ", "
                        + "sex=" + sex
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User) {
                User that = (User) o;
                // Every field except __typename and id may be null, so each of those is compared
                // through a null check: two nulls are equal, and a null never equals a value.
                return this.__typename.equals(that.__typename)
                        && this.id == that.id
                        && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
                        && ((this.profileThumbnailUrl == null) ? (that.profileThumbnailUrl == null) : this.profileThumbnailUrl.equals(that.profileThumbnailUrl))
                        && ((this.profileUrl == null) ? (that.profileUrl == null) : this.profileUrl.equals(that.profileUrl))
                        && ((this.follower == null) ? (that.follower == null) : this.follower.equals(that.follower))
                        && ((this.following == null) ? (that.following == null) : this.following.equals(that.following))
                        && ((this.postCount == null) ? (that.postCount == null) : this.postCount.equals(that.postCount))
                        && ((this.messageId == null) ? (that.messageId == null) : this.messageId.equals(that.messageId))
                        && ((this.authProvider == null) ? (that.authProvider == null) : this.authProvider.equals(that.authProvider))
                        && ((this.bio == null) ? (that.bio == null) : this.bio.equals(that.bio))
                        && ((this.deleted == null) ? (that.deleted == null) : this.deleted.equals(that.deleted))
                        && ((this.birthYear == null) ? (that.birthYear == null) : this.birthYear.equals(that.birthYear))
                        && ((this.sex == null) ? (that.sex == null) : this.sex.equals(that.sex));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Fourteen steps in field order, each a multiply by 1000003 followed by an XOR; a
                // null field adds 0, so two users that differ only in which optional fields are
                // null can share a hash.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id;
                h *= 1000003;
                h ^= (nickname == null) ? 0 : nickname.hashCode();
                h *= 1000003;
                h ^= (profileThumbnailUrl == null) ? 0 : profileThumbnailUrl.hashCode();
                h *= 1000003;
                h ^= (profileUrl == null) ? 0 : profileUrl.hashCode();
                h *= 1000003;
                h ^= (follower == null) ? 0 : follower.hashCode();
                h *= 1000003;
                h ^= (following == null) ? 0 : following.hashCode();
                h *= 1000003;
                h ^= (postCount == null) ? 0 : postCount.hashCode();
                h *= 1000003;
                h ^= (messageId == null) ? 0 : messageId.hashCode();
                h *= 1000003;
                h ^= (authProvider == null) ? 0 : authProvider.hashCode();
                h *= 1000003;
                h ^= (bio == null) ? 0 : bio.hashCode();
                h *= 1000003;
                h ^= (deleted == null) ? 0 : deleted.hashCode();
                h *= 1000003;
                h ^= (birthYear == null) ? 0 : birthYear.hashCode();
                h *= 1000003;
                h ^= (sex == null) ? 0 : sex.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds no state and builds no nested mapper, since User contains no object fields.
         */
        public static final class UserMapper implements ResponseFieldMapper<User> {
            @Override
            public User map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Unboxes the Integer from readInt, so a response with a null user id throws
                // NullPointerException at this point.
                final int id = reader.readInt(FIELDS[1]);
                final String nickname = reader.readString(FIELDS[2]);
                final String profileThumbnailUrl = reader.readString(FIELDS[3]);
                final String profileUrl = reader.readString(FIELDS[4]);
                final Boolean follower = reader.readBoolean(FIELDS[5]);
                final Boolean following = reader.readBoolean(FIELDS[6]);
                final Integer postCount = reader.readInt(FIELDS[7]);
                final String messageId = reader.readString(FIELDS[8]);
                final String authProvider = reader.readString(FIELDS[9]);
                final String bio = reader.readString(FIELDS[10]);
                final Integer deleted = reader.readInt(FIELDS[11]);
                final String birthYear = reader.readString(FIELDS[12]);
                final Integer sex = reader.readInt(FIELDS[13]);
                // The constructor then rejects a null __typename; all other values are passed
                // through as read.
                return new User(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
            }
        }
    }
}
