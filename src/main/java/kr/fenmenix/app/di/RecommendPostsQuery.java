/*
 * Defines one GraphQL query for recommended posts and turns the response into immutable Java
 * objects through the Apollo runtime. A caller creates a RecommendPostsQuery with the constructor
 * or the Builder. Either path fixes the four arguments in a Variables object, which the runtime
 * sends along with queryDocument(). Parsing runs top-down: responseFieldMapper() supplies a
 * DataMapper, which reads getRecommendPosts with RecommendPostsMapper, which reads each list item
 * with RowMapper, which reads the nested user with UserMapper. Each response class has a static
 * FIELDS array. Its mapper and its marshaller both index into that array, so the two must keep the
 * same order.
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

/**
 * Data is both the raw and the wrapped result type, so the runtime hands callers the parsed Data
 * unchanged. An instance holds only its fixed Variables, so it can be reused for repeated
 * executions with the same arguments.
 */
public final class RecommendPostsQuery implements Query<RecommendPostsQuery.Data, RecommendPostsQuery.Data, RecommendPostsQuery.Variables> {
    /**
     * The query declares type, postId and userId as non-null Int and limit as nullable Int, which
     * is why only limit is an Integer in the constructor, Builder and Variables. The selection set
     * must stay in step with the FIELDS arrays of RecommendPosts, Row and User2. A field added
     * here but not there is never read, and a field listed there but not selected here is absent
     * from the response.
     */
    public static final String OPERATION_DEFINITION = "query GetRecommendPosts($type: Int!, $postId: Int!, $userId: Int!, $limit: Int) {\n"
            + "  getRecommendPosts(type: $type, postId: $postId, userId: $userId, limit: $limit) {\n"
            + "    __typename\n"
            + "    rows {\n"
            + "      __typename\n"
            + "      id\n"
            + "      title\n"
            + "      user {\n"
            + "        __typename\n"
            + "        id\n"
            + "        nickname\n"
            + "        profileThumbnailUrl\n"
            + "        profileUrl\n"
            + "        follower\n"
            + "        following\n"
            + "        postCount\n"
            + "        messageId\n"
            + "        authProvider\n"
            + "        bio\n"
            + "        deleted\n"
            + "        birthYear\n"
            + "        sex\n"
            + "      }\n"
            + "      tags\n"
            + "      voteState\n"
            + "      voteScore\n"
            + "      commentCount\n"
            + "      viewCount\n"
            + "      thumbnailUrl\n"
            + "      uuid\n"
            + "      deleted\n"
            + "      postType\n"
            + "      eventId\n"
            + "      createdAt\n"
            + "      updatedAt\n"
            + "    }\n"
            + "    nextToken\n"
            + "  }\n"
            + "}";

    /**
     * The whole query text is sent as one document, with no fragments appended.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    /**
     * A single shared instance, since the name does not depend on the arguments.
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            // Must match the operation name in OPERATION_DEFINITION.
            return "GetRecommendPosts";
        }
    };

    /**
     * Built once in the constructor and never replaced, so the arguments of a query object cannot
     * change after creation.
     */
    private final RecommendPostsQuery.Variables variables;

    /**
     * limit may be null, and the query then declares it as a nullable Int. The three int arguments
     * have no such option and are always sent.
     */
    public RecommendPostsQuery(int type, int postId, int userId, Integer limit) {
        this.variables = new Variables(type, postId, userId, limit);
    }

    @Override
    public String operationId() {
        // A fixed identifier for this operation that the runtime can use to key it. It is a
        // constant, so it does not follow edits to OPERATION_DEFINITION on its own.
        return "517d4b29baf16c41ec92df189d1f8315c42f0c0c76ec67b25aa66e60cb790086";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public RecommendPostsQuery.Data wrapData(RecommendPostsQuery.Data data) {
        // Identity, because the query declares Data as both its data type and its wrapped type.
        return data;
    }

    @Override
    public RecommendPostsQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper per call. Each DataMapper holds its own chain of nested mappers, but none
        // of them keeps state between map calls.
        return new Data.DataMapper();
    }

    /**
     * The Builder constructor is package-private, so code elsewhere gets a Builder only through
     * this method.
     */
    public static Builder builder() {
        return new RecommendPostsQuery.Builder();
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    /**
     * A mutable staging object. Setters can be called in any order and more than once, with the
     * last value winning. Nothing is required: if type, postId or userId is never set it stays 0
     * and is sent as 0, and an unset limit stays null.
     */
    public static final class Builder {
        private int type;
        private int postId;
        private int userId;
        private Integer limit;

        /**
         * Reached from builder() or from code in the same package.
         */
        Builder() {
        }

        public RecommendPostsQuery.Builder type(int type) {
            this.type = type;
            return this;
        }

        public RecommendPostsQuery.Builder postId(int postId) {
            this.postId = postId;
            return this;
        }

        public RecommendPostsQuery.Builder userId(int userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Passing null clears a limit set earlier.
         */
        public RecommendPostsQuery.Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Each call builds a new query from the current values, so one Builder can produce several
         * queries, and later setter calls do not affect queries already built.
         */
        public RecommendPostsQuery build() {
            return new RecommendPostsQuery(type, postId, userId, limit);
        }
    }

    /**
     * The response root, holding the single getRecommendPosts field. It is immutable apart from
     * the lazily filled toString and hashCode caches.
     */
    public static class Data implements Operation.Data {
        /**
         * The four arguments each map to a {kind: Variable, variableName} entry, which tells the
         * runtime to fill the argument from the operation's variables rather than from a literal.
         * The fourth forObject argument, true, marks the field as optional, so Data accepts a null
         * recommendPosts.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forObject("getRecommendPosts", "getRecommendPosts",
                new UnmodifiableMapBuilder<String, Object>(4)
                        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "limit")
                                .build())
                        .put("postId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "postId")
                                .build())
                        .put("type", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "type")
                                .build())
                        .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "userId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList()) };

        /**
         * May be null, because the field is declared optional in FIELDS.
         */
        final RecommendPostsQuery.RecommendPosts recommendPosts;

        /**
         * Filled on the first toString call. It is volatile so that other threads see the stored
         * string. Concurrent first calls may each build it, but they produce equal strings.
         */
        private volatile String cachedToString;

        private volatile int cachedHashCode;

        /**
         * Set only after cachedHashCode is stored. Because both are volatile, a thread that reads
         * true also sees the finished hash.
         */
        private volatile boolean hashCodeComputed;

        public Data(RecommendPostsQuery.RecommendPosts recommendPosts) {
            this.recommendPosts = recommendPosts;
        }

        public RecommendPostsQuery.RecommendPosts getRecommendPosts() {
            return this.recommendPosts;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            // A new marshaller per call. It reads the final field when it runs, so it always
            // writes this instance's current value.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseField field = FIELDS[0];
                    // A null child is written as a null object instead of calling marshaller() on
                    // it.
                    writer.writeObject(field, recommendPosts != null ? recommendPosts.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Holds only a null check, so a concurrent race can at worst repeat the string
            // building.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "getRecommendPosts=" + recommendPosts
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
                // Two Data objects are equal when both children are null or when the children are
                // equal by RecommendPosts.equals.
                return ((this.recommendPosts == null) ? (that.recommendPosts == null) : this.recommendPosts.equals(that.recommendPosts));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The fields are final, so the hash never changes and computing it once is enough.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Worked example: h starts at 1, becomes 1 × 1000003 = 1000003, and with a null
                // child XOR 0 leaves 1000003.
                h ^= (recommendPosts == null) ? 0 : recommendPosts.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * A single RecommendPostsMapper is reused for every read through this DataMapper.
             */
            final RecommendPosts.RecommendPostsMapper recommendPostsMapper = new RecommendPosts.RecommendPostsMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The ObjectReader is called only when the response holds an object for the field.
                // The Data then wraps whatever the nested mapper returns, or null.
                final RecommendPosts recommendPosts = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<RecommendPosts>() {
                    @Override
                    public RecommendPosts read(ResponseReader reader) {
                        return recommendPostsMapper.map(reader);
                    }
                });
                return new Data(recommendPosts);
            }
        }
    }

    /**
     * Holds one page of recommended posts: the rows and a nextToken string. Rows and nextToken may
     * be null, but __typename may not.
     */
    public static class RecommendPosts {
        /**
         * The order __typename, rows, nextToken is shared with the mapper and the marshaller
         * below, which use the indices 0, 1 and 2. Only __typename is non-optional (false),
         * matching the null check in the constructor.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("rows", "rows", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList()) };

        final String __typename;

        /**
         * May be null when the response has no list. The constructor keeps the given list object
         * as is.
         */
        final List<Row> rows;

        final String nextToken;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Throws if __typename is null, so a RecommendPosts always has a type name. rows and
         * nextToken are kept as given, null included.
         */
        public RecommendPosts(String __typename, List<Row> rows, String nextToken) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
                    // Each list item is cast to Row, so the list must hold only Row objects. Any
                    // other element would throw ClassCastException during writing.
                    writer.writeList(FIELDS[1], rows, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Row) value).marshaller());
                        }
                    });
                    // Written last, matching its index 2 in FIELDS.
                    writer.writeString(FIELDS[2], nextToken);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // The label reads GetRecommendPosts rather than the class name, so logs show the
                // query field name.
                cachedToString = "GetRecommendPosts{"
                        + "__typename=" + __typename + ", "
                        + "rows=" + rows + ", "
                        + "nextToken=" + nextToken
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RecommendPosts) {
                RecommendPosts that = (RecommendPosts) o;
                // __typename is compared directly because the constructor rules out null. The
                // nullable fields count as equal when both are null.
                return this.__typename.equals(that.__typename)
                        && ((this.rows == null) ? (that.rows == null) : this.rows.equals(that.rows))
                        && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Each field step multiplies by 1000003 and then XORs in the field's hash, so both
                // the order and the values affect the result. Worked example: with __typename hash
                // t and null rows and nextToken, h = ((1000003 ^ t) × 1000003) × 1000003, with int
                // overflow wrapping silently.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (rows == null) ? 0 : rows.hashCode();
                h *= 1000003;
                h ^= (nextToken == null) ? 0 : nextToken.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Builds a RecommendPosts from a reader positioned on the getRecommendPosts object,
         * reading the fields in FIELDS order.
         */
        public static final class RecommendPostsMapper implements ResponseFieldMapper<RecommendPosts> {
            /**
             * A single RowMapper is reused for every item of every list this mapper reads.
             */
            final Row.RowMapper rowMapper = new Row.RowMapper();

            @Override
            public RecommendPosts map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The ListReader is called once per list element. Each element is read as an
                // object and handed to rowMapper, so the result has one Row per response item, in
                // response order.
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
                final String nextToken = reader.readString(FIELDS[2]);
                // Fails in the constructor if __typename came back null.
                return new RecommendPosts(__typename, rows, nextToken);
            }
        }
    }

    /**
     * One recommended post. Its required fields (__typename, id, title, user, createdAt,
     * updatedAt) are enforced by the constructor, and the nullable counters and identifiers are
     * boxed types so a missing value stays null.
     */
    public static class Row {
        /**
         * Sixteen entries. Each index is used by both RowMapper.map and marshaller(), so inserting
         * or reordering an entry means renumbering both. Entries with false are the ones the
         * constructor null-checks. createdAt and updatedAt are custom scalar fields, which go
         * through the reader's custom type handling rather than plain string reads.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("tags", "tags", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("voteState", "voteState", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("voteScore", "voteScore", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("commentCount", "commentCount", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("viewCount", "viewCount", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("uuid", "uuid", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("deleted", "deleted", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("postType", "postType", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("eventId", "eventId", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()) };

        final String __typename;

        /**
         * A primitive, so a Row can never hold a null id.
         */
        final int id;

        final String title;

        /**
         * Never null after construction. equals, hashCode and marshaller() call it without a null
         * check.
         */
        final RecommendPostsQuery.User2 user;

        final String tags;

        final Integer voteState;

        final Integer voteScore;

        final Integer commentCount;

        final Integer viewCount;

        final String thumbnailUrl;

        final String uuid;

        /**
         * Kept as a nullable Integer exactly as read, so the code here puts no range on its
         * values.
         */
        final Integer deleted;

        final Integer postType;

        final Integer eventId;

        /**
         * Read through the custom scalar adapter and cast to String in the mapper, so it holds
         * whatever text that adapter produced.
         */
        final String createdAt;

        final String updatedAt;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * The argument order follows FIELDS, and RowMapper passes values in that order. Two
         * adjacent Integer parameters can be swapped without a compile error, so changes here need
         * matching changes in the mapper.
         */
        public Row(String __typename, int id, String title, RecommendPostsQuery.User2 user, String tags, Integer voteState, Integer voteScore,
                Integer commentCount, Integer viewCount, String thumbnailUrl, String uuid, Integer deleted, Integer postType, Integer eventId,
                String createdAt, String updatedAt) {
            // Each checkNotNull throws with the given message when its argument is null, so a Row
            // is never built with a missing required field.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = id;
            this.title = Utils.checkNotNull(title, "title == null");
            // A null user is rejected here so that later code can call user methods directly.
            this.user = Utils.checkNotNull(user, "user == null");
            this.tags = tags;
            this.voteState = voteState;
            this.voteScore = voteScore;
            this.commentCount = commentCount;
            this.viewCount = viewCount;
            this.thumbnailUrl = thumbnailUrl;
            this.uuid = uuid;
            this.deleted = deleted;
            this.postType = postType;
            this.eventId = eventId;
            // Both timestamps are required, so a response without them fails construction instead
            // of yielding a partial Row.
            this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
            this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public int id() {
            return this.id;
        }

        public String title() {
            return this.title;
        }

        public RecommendPostsQuery.User2 user() {
            return this.user;
        }

        public String tags() {
            return this.tags;
        }

        public Integer voteState() {
            return this.voteState;
        }

        public Integer voteScore() {
            return this.voteScore;
        }

        public Integer commentCount() {
            return this.commentCount;
        }

        public Integer viewCount() {
            return this.viewCount;
        }

        public String thumbnailUrl() {
            return this.thumbnailUrl;
        }

        public String uuid() {
            return this.uuid;
        }

        public Integer deleted() {
            return this.deleted;
        }

        public Integer postType() {
            return this.postType;
        }

        public Integer eventId() {
            return this.eventId;
        }

        public String createdAt() {
            return this.createdAt;
        }

        public String updatedAt() {
            return this.updatedAt;
        }

        /**
         * Writes every field in FIELDS order. The nested user writes through its own marshaller,
         * and the two timestamps are written through the custom type fields.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeInt(FIELDS[1], id);
                    writer.writeString(FIELDS[2], title);
                    // Called on user directly; the constructor guarantees it is not null.
                    writer.writeObject(FIELDS[3], user.marshaller());
                    writer.writeString(FIELDS[4], tags);
                    writer.writeInt(FIELDS[5], voteState);
                    writer.writeInt(FIELDS[6], voteScore);
                    writer.writeInt(FIELDS[7], commentCount);
                    writer.writeInt(FIELDS[8], viewCount);
                    writer.writeString(FIELDS[9], thumbnailUrl);
                    writer.writeString(FIELDS[10], uuid);
                    writer.writeInt(FIELDS[11], deleted);
                    writer.writeInt(FIELDS[12], postType);
                    writer.writeInt(FIELDS[13], eventId);
                    // The cast matches how FIELDS[14] was built with forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Includes the full nested user through User2.toString, so the cached string stays
                // current only because both objects are immutable.
                cachedToString = "Row{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "title=" + title + ", "
                        + "user=" + user + ", "
                        + "tags=" + tags + ", "
                        + "voteState=" + voteState + ", "
                        + "voteScore=" + voteScore + ", "
                        + "commentCount=" + commentCount + ", "
                        + "viewCount=" + viewCount + ", "
                        + "thumbnailUrl=" + thumbnailUrl + ", "
                        + "uuid=" + uuid + ", "
                        + "deleted=" + deleted + ", "
                        + "postType=" + postType + ", "
                        + "eventId=" + eventId + ", "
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
            if (o instanceof Row) {
                Row that = (Row) o;
                // Required fields are compared with equals directly, and optional ones are
                // compared null-safely. The user comparison recurses into User2.equals.
                return this.__typename.equals(that.__typename)
                        && this.id == that.id
                        && this.title.equals(that.title)
                        && this.user.equals(that.user)
                        && ((this.tags == null) ? (that.tags == null) : this.tags.equals(that.tags))
                        && ((this.voteState == null) ? (that.voteState == null) : this.voteState.equals(that.voteState))
                        && ((this.voteScore == null) ? (that.voteScore == null) : this.voteScore.equals(that.voteScore))
                        && ((this.commentCount == null) ? (that.commentCount == null) : this.commentCount.equals(that.commentCount))
                        && ((this.viewCount == null) ? (that.viewCount == null) : this.viewCount.equals(that.viewCount))
                        && ((this.thumbnailUrl == null) ? (that.thumbnailUrl == null) : this.thumbnailUrl.equals(that.thumbnailUrl))
                        && ((this.uuid == null) ? (that.uuid == null) : this.uuid.equals(that.uuid))
                        && ((this.deleted == null) ? (that.deleted == null) : this.deleted.equals(that.deleted))
                        && ((this.postType == null) ? (that.postType == null) : this.postType.equals(that.postType))
                        && ((this.eventId == null) ? (that.eventId == null) : this.eventId.equals(that.eventId))
                        && this.createdAt.equals(that.createdAt)
                        && this.updatedAt.equals(that.updatedAt);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Same multiply-then-XOR scheme as RecommendPosts, over sixteen fields in FIELDS
                // order. Every null optional field contributes 0 before the next multiply.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                // id is already an int, so it is XORed in as is. For example, id 5 flips the low
                // bits of h by 5.
                h ^= id;
                h *= 1000003;
                h ^= title.hashCode();
                h *= 1000003;
                h ^= user.hashCode();
                h *= 1000003;
                h ^= (tags == null) ? 0 : tags.hashCode();
                h *= 1000003;
                h ^= (voteState == null) ? 0 : voteState.hashCode();
                h *= 1000003;
                h ^= (voteScore == null) ? 0 : voteScore.hashCode();
                h *= 1000003;
                h ^= (commentCount == null) ? 0 : commentCount.hashCode();
                h *= 1000003;
                h ^= (viewCount == null) ? 0 : viewCount.hashCode();
                h *= 1000003;
                h ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
                h *= 1000003;
                h ^= (uuid == null) ? 0 : uuid.hashCode();
                h *= 1000003;
                h ^= (deleted == null) ? 0 : deleted.hashCode();
                h *= 1000003;
                h ^= (postType == null) ? 0 : postType.hashCode();
                h *= 1000003;
                h ^= (eventId == null) ? 0 : eventId.hashCode();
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
         * Builds one Row from a reader positioned on a rows element. The reads follow FIELDS
         * order, and the constructor then enforces the required fields.
         */
        public static final class RowMapper implements ResponseFieldMapper<Row> {
            /**
             * A single UserMapper is reused for each row's nested user.
             */
            final User2.UserMapper userMapper = new User2.UserMapper();

            @Override
            public Row map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The result is stored in a primitive int, so the mapper relies on the reader
                // always giving a value for id, which the query declares non-optional.
                final int id = reader.readInt(FIELDS[1]);
                final String title = reader.readString(FIELDS[2]);
                // The ObjectReader delegates to userMapper. If the response has no user object,
                // the resulting null is rejected by the Row constructor.
                final RecommendPostsQuery.User2 user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<RecommendPostsQuery.User2>() {
                    @Override
                    public RecommendPostsQuery.User2 read(ResponseReader reader) {
                        return userMapper.map(reader);
                    }
                });
                final String tags = reader.readString(FIELDS[4]);
                final Integer voteState = reader.readInt(FIELDS[5]);
                final Integer voteScore = reader.readInt(FIELDS[6]);
                final Integer commentCount = reader.readInt(FIELDS[7]);
                final Integer viewCount = reader.readInt(FIELDS[8]);
                final String thumbnailUrl = reader.readString(FIELDS[9]);
                final String uuid = reader.readString(FIELDS[10]);
                final Integer deleted = reader.readInt(FIELDS[11]);
                final Integer postType = reader.readInt(FIELDS[12]);
                final Integer eventId = reader.readInt(FIELDS[13]);
                // The cast requires the value decoded for this custom type to be a String. Any
                // other decoded type would throw ClassCastException here.
                final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
                final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
                // Throws if any required field read as null.
                return new Row(__typename, id, title, user, tags, voteState, voteScore, commentCount, viewCount, thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
            }
        }
    }

    /**
     * The author of one post, with the selection from the query's nested user block. Only
     * __typename and id are required, and every other field is nullable.
     */
    public static class User2 {
        /**
         * Fourteen entries, indexed by both UserMapper.map and marshaller(). Only __typename and
         * id are marked non-optional (false).
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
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
                ResponseField.forInt("sex", "sex", null, true, Collections.<ResponseField.Condition>emptyList()) };

        final String __typename;

        /**
         * A primitive, so it is never null and is compared with == in equals.
         */
        final int id;

        final String nickname;

        final String profileThumbnailUrl;

        final String profileUrl;

        /**
         * Nullable Boolean, so true, false and a missing value stay distinct.
         */
        final Boolean follower;

        final Boolean following;

        final Integer postCount;

        final String messageId;

        final String authProvider;

        final String bio;

        final Integer deleted;

        /**
         * Held as a nullable String, as the FIELDS entry reads it with forString.
         */
        final String birthYear;

        final Integer sex;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * The parameter order follows FIELDS, and UserMapper passes values in that order.
         */
        public User2(String __typename, int id, String nickname, String profileThumbnailUrl, String profileUrl, Boolean follower, Boolean following,
                Integer postCount, String messageId, String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
            // The only null check in this class. All other reference fields may be null.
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

        /**
         * Writes all fourteen fields in FIELDS order, passing nullable values through unchanged.
         */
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
            if (cachedToString == null) {
                // The label reads User rather than the class name, matching the query field name.
                cachedToString = "User{"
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
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User2) {
                User2 that = (User2) o;
                // __typename and id are compared directly because they cannot be null. The twelve
                // optional fields are compared null-safely, so two users with the same missing
                // fields count as equal.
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
            if (!hashCodeComputed) {
                // Same multiply-then-XOR chain as the other response classes. Worked example: for
                // __typename hash t, id 3 and all else null, the first steps give ((1000003 ^ t) ×
                // 1000003) ^ 3, and each later null field only multiplies by 1000003.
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
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Holds no state, so one instance can map any number of users.
         */
        public static final class UserMapper implements ResponseFieldMapper<User2> {
            @Override
            public User2 map(ResponseReader reader) {
                // Reads in FIELDS order. Only a null __typename makes construction fail.
                final String __typename = reader.readString(FIELDS[0]);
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
                // Arguments are passed in the constructor's order, which mirrors FIELDS.
                return new User2(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider,
                        bio, deleted, birthYear, sex);
            }
        }
    }

    /**
     * Holds the four query arguments in two forms: typed accessors for callers and a name-to-value
     * map for the runtime. Both are filled in the constructor and never change afterwards.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps the insertion order type, postId, userId, limit. The map is
         * transient, so Java serialization leaves it out.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final int type;

        private final int postId;

        private final int userId;

        private final Integer limit;

        /**
         * Package-private, so Variables is created through RecommendPostsQuery. The int arguments
         * are boxed as they go into the map.
         */
        Variables(int type, int postId, int userId, Integer limit) {
            this.type = type;
            this.postId = postId;
            this.userId = userId;
            this.limit = limit;
            this.valueMap.put("type", type);
            this.valueMap.put("postId", postId);
            this.valueMap.put("userId", userId);
            // limit is stored even when null, so the map always has all four keys and a missing
            // limit appears as a null value.
            this.valueMap.put("limit", limit);
        }

        public int type() {
            return type;
        }

        public int postId() {
            return postId;
        }

        public int userId() {
            return userId;
        }

        public Integer limit() {
            return limit;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot change the stored arguments through it.
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * A new marshaller per call. It writes the four arguments by name in the same order as the
         * value map.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeInt("type", type);
                    writer.writeInt("postId", postId);
                    writer.writeInt("userId", userId);
                    // limit is passed as the nullable Integer, with no separate branch for null.
                    writer.writeInt("limit", limit);
                }
            };
        }
    }
}
