/*
 * Sends the GetRankingPostsByTag GraphQL query through Apollo and turns its response into
 * immutable value objects: a ranking result that holds rows, where each row pairs a post (with its
 * author) with that post's ranking state. A caller builds the query with the constructor or the
 * Builder, and `tag` is the only required input. Variables stores the four inputs and writes them
 * out as operation input. Apollo then calls DataMapper, which passes the reader down through
 * RankingResultMapper, RowMapper, PostMapper, UserMapper and RankingStateMapper. Each class keeps
 * one static FIELDS array that both its mapper and its marshaller index into. Each class also
 * caches its toString and hashCode after the first call.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kr.fenmenix.app.comment.scalar.CustomType;

/**
 * Uses Data both as the raw response type and as the wrapped result type, so wrapData hands back
 * what the mapper built. The query text, the FIELDS arrays and the mappers below must describe the
 * same shape. Adding or removing a selected field therefore means changing all three together.
 */
public final class GetRankingPostsByTagQuery implements Query<GetRankingPostsByTagQuery.Data, GetRankingPostsByTagQuery.Data, GetRankingPostsByTagQuery.Variables> {
    /**
     * Declares `$tag` as `String!`, so it is the only variable the server requires. Every nested
     * selection starts with `__typename`, which is why each value class below has a non-null
     * typename field and puts it at FIELDS index 0.
     */
    public static final String OPERATION_DEFINITION = "query GetRankingPostsByTag($tag: String!, $sort: String, $nextToken: String, $limit: Int) {\n"
            + "  getRankingPostsByTag(tag: $tag, sort: $sort, nextToken: $nextToken, limit: $limit) {\n"
            + "    __typename\n"
            + "    rows {\n"
            + "      __typename\n"
            + "      post {\n"
            + "        __typename\n"
            + "        id\n"
            + "        title\n"
            + "        user {\n"
            + "          __typename\n"
            + "          id\n"
            + "          nickname\n"
            + "          profileThumbnailUrl\n"
            + "          profileUrl\n"
            + "          follower\n"
            + "          following\n"
            + "          postCount\n"
            + "          messageId\n"
            + "          authProvider\n"
            + "          bio\n"
            + "          deleted\n"
            + "          birthYear\n"
            + "          sex\n"
            + "        }\n"
            + "        tags\n"
            + "        voteState\n"
            + "        voteScore\n"
            + "        commentCount\n"
            + "        viewCount\n"
            + "        thumbnailUrl\n"
            + "        uuid\n"
            + "        deleted\n"
            + "        postType\n"
            + "        eventId\n"
            + "        createdAt\n"
            + "        updatedAt\n"
            + "      }\n"
            + "      rankingState {\n"
            + "        __typename\n"
            + "        isNew\n"
            + "        score\n"
            + "        ranking\n"
            + "      }\n"
            + "    }\n"
            + "    nextToken\n"
            + "    updatedAt\n"
            + "    total\n"
            + "  }\n"
            + "}";

    /**
     * Reuses the operation text unchanged, so queryDocument() always returns exactly
     * OPERATION_DEFINITION.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    /**
     * Created once and shared, so every call to name() returns the same instance carrying the
     * fixed operation name.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetRankingPostsByTag";
        }
    };

    /**
     * Set only in the constructor and never replaced, so a query object always sends the inputs it
     * was built with.
     */
    private final GetRankingPostsByTagQuery.Variables variables;

    public GetRankingPostsByTagQuery(String tag, String sort,
                                     String nextToken, Integer limit) {
        // Rejects a missing tag here, before Variables is built. sort, nextToken and limit pass
        // through even when null.
        Utils.checkNotNull(tag, "tag == null");
        variables = new GetRankingPostsByTagQuery.Variables(tag, sort, nextToken, limit);
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier string for the operation. It is not derived from the query
        // text at run time.
        return "a78e2ecec763140e20f196d2c27ae6ff2173e267f0619e6f23fde36d50da9432";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetRankingPostsByTagQuery.Data wrapData(GetRankingPostsByTagQuery.Data data) {
        // Returns its argument unchanged, because Data is declared as both the response data type
        // and the wrapped type.
        return data;
    }

    @Override
    public GetRankingPostsByTagQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetRankingPostsByTagQuery.Data> responseFieldMapper() {
        // Builds a fresh mapper on each call. The mapper creates its nested mappers once and
        // reuses them for the whole response.
        return new GetRankingPostsByTagQuery.Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Returns a new builder with every input unset. The builder's constructor is package-private,
     * so code outside this package must start here.
     */
    public static GetRankingPostsByTagQuery.Builder builder() {
        return new GetRankingPostsByTagQuery.Builder();
    }

    /**
     * Collects inputs through chained setters that store values without any checks. All validation
     * waits until build().
     */
    public static final class Builder {
        private String tag;
        private String sort;
        private String nextToken;
        private Integer limit;

        Builder() {
        }

        /**
         * Stores the tag without a null check, so a null only surfaces as an error when build()
         * runs.
         */
        public GetRankingPostsByTagQuery.Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public GetRankingPostsByTagQuery.Builder sort(String sort) {
            this.sort = sort;
            return this;
        }

        public GetRankingPostsByTagQuery.Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        /**
         * Takes a boxed Integer, so leaving limit unset keeps it null rather than 0.
         */
        public GetRankingPostsByTagQuery.Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public GetRankingPostsByTagQuery build() {
            // Fails fast with the message "tag == null" when tag() was never called or was given
            // null. The constructor repeats the same check.
            Utils.checkNotNull(tag, "tag == null");
            return new GetRankingPostsByTagQuery(tag, sort, nextToken, limit);
        }
    }

    /**
     * Holds the four operation inputs in two forms: typed fields for the accessors and marshaller,
     * and a name-to-value map for valueMap().
     */
    public static final class Variables extends Operation.Variables {
        private final Integer limit;
        private final String nextToken;
        private final String sort;
        private final String tag;

        /**
         * Uses a LinkedHashMap, so valueMap() iterates as tag, sort, nextToken, limit, the order
         * the constructor inserts them. Being transient, Java serialization skips it.
         */
        private final transient Map<String, Object> values = new LinkedHashMap<>();

        Variables(String tag, String sort, String nextToken,
                  Integer limit) {
            this.tag = tag;
            this.sort = sort;
            this.nextToken = nextToken;
            this.limit = limit;
            // Puts every key even when its value is null, so the map always holds exactly four
            // entries, for example {tag=x, sort=null, nextToken=null, limit=null}.
            this.values.put("tag", tag);
            this.values.put("sort", sort);
            this.values.put("nextToken", nextToken);
            this.values.put("limit", limit);
        }

        public String tag() {
            return this.tag;
        }

        public String sort() {
            return this.sort;
        }

        public String nextToken() {
            return this.nextToken;
        }

        public Integer limit() {
            return this.limit;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Wraps the live map read-only, so callers can read the inputs but cannot add, remove
            // or change entries.
            return Collections.unmodifiableMap(values);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Returns a new marshaller that reads the final fields of this Variables object.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    // Writes all four inputs on every call, null ones included, under the same
                    // names the query declares as `$tag`, `$sort`, `$nextToken` and `$limit`.
                    writer.writeString("tag", tag);
                    writer.writeString("sort", sort);
                    writer.writeString("nextToken", nextToken);
                    // Passes limit as a boxed Integer, so an unset limit goes to the writer as
                    // null instead of being unboxed.
                    writer.writeInt("limit", limit);
                }
            };
        }
    }

    /**
     * Top-level response holder with a single field, the ranking result. DataMapper builds it, and
     * its marshaller writes it back in the same shape.
     */
    public static class Data implements Operation.Data {
        /**
         * Describes the one root field. Each argument entry is a small map whose kind is Variable
         * and whose variableName points at an operation variable, so the field is bound to `$tag`,
         * `$sort`, `$nextToken` and `$limit`. The `true` marks the field optional, so `result` may
         * be null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject(
                        "getRankingPostsByTag",
                        "getRankingPostsByTag",
                        new UnmodifiableMapBuilder<String, Object>(4)
                                .put("nextToken",
                                        new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "nextToken")
                                                .build()
                                )
                                .put("limit",
                                        new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "limit")
                                                .build()
                                )
                                .put("tag",
                                        new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "tag")
                                                .build()
                                )
                                .put("sort",
                                        new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "sort")
                                                .build()
                                )
                                .build(),
                        true,
                        Collections.emptyList()
                )
        };

        /**
         * May be null, since the root field is marked optional and the constructor does not check
         * it.
         */
        final GetRankingPostsByTagQuery.RankingResult result;

        /**
         * Caches the built string. Racing threads can each build it once, but they produce the
         * same content because the field it reads is final.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        /**
         * Set only after cachedHashCode is written. Both are volatile, so a thread that sees true
         * also sees the stored hash.
         */
        private volatile boolean hashCodeComputed;

        public Data(GetRankingPostsByTagQuery.RankingResult result) {
            this.result = result;
        }

        public GetRankingPostsByTagQuery.RankingResult getRankingPostsByTag() {
            return this.result;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            // Returns a new marshaller on each call. When result is null it writes a null object
            // instead of calling result.marshaller().
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename は出力されない

                    // フィールドを順に書き込む
                    writer.writeObject(FIELDS[0], result != null ? result.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Builds the string on the first call only, embedding result's own cached toString.
            // Later calls return the stored string.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "getRankingPostsByTag=" + result + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            // Returns true at once for the same instance, skipping the field comparison.
            if (o == this) {
                return true;
            }
            if (o instanceof GetRankingPostsByTagQuery.Data) {
                GetRankingPostsByTagQuery.Data that = (GetRankingPostsByTagQuery.Data) o;
                // Treats two null results as equal and otherwise defers to RankingResult.equals,
                // so equality follows the whole nested tree.
                return ((this.result == null) ? (that.result == null) : this.result.equals(that.result));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computes once and then reuses the stored value. With a null result the hash is 1 *
            // 1000003 ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (result == null) ? 0 : result.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<GetRankingPostsByTagQuery.Data> {
            /**
             * Created once per DataMapper and reused for every map() call, since it and its nested
             * mappers keep no per-response state.
             */
            final GetRankingPostsByTagQuery.RankingResult.RankingResultMapper resultMapper = new GetRankingPostsByTagQuery.RankingResult.RankingResultMapper();

            @Override
            public GetRankingPostsByTagQuery.Data map(ResponseReader reader) {
                // Hands the nested reader for the root field to resultMapper through the
                // ObjectReader callback, so RankingResult is built from that sub-object rather
                // than from the root.
                final GetRankingPostsByTagQuery.RankingResult result = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GetRankingPostsByTagQuery.RankingResult>() {
                    @Override
                    public GetRankingPostsByTagQuery.RankingResult read(ResponseReader reader) {
                        return resultMapper.map(reader);
                    }
                });
                // Wraps whatever the reader produced, including null, since Data accepts a null
                // result.
                return new GetRankingPostsByTagQuery.Data(result);
            }
        }
    }

    /**
     * Holds one page of ranking rows together with the paging token, an update time and a total.
     * It is built by RankingResultMapper and written back by its own marshaller.
     */
    public static class RankingResult {
        /**
         * Index order is fixed: 0 `__typename`, 1 `rows`, 2 `nextToken`, 3 `updatedAt`, 4 `total`.
         * The marshaller and the mapper both use these indices, so reordering the array without
         * changing them would pair values with the wrong fields. Only `__typename` is
         * non-optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("rows", "rows", null, true, Collections.emptyList()),
                ResponseField.forString("nextToken", "nextToken", null, true, Collections.emptyList()),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forInt("total", "total", null, true, Collections.emptyList())
        };

        final String typename;

        /**
         * May be null, since `rows` is marked optional and the constructor stores it without a
         * check.
         */
        final List<GetRankingPostsByTagQuery.Row> rows;

        /**
         * Holds the value the server returned for `nextToken`. Passing it back as the nextToken
         * input of a new query is how a caller requests the following page.
         */
        final String nextToken;

        /**
         * Read through the AWSDATETIME custom type and kept as a String.
         */
        final String updatedAt;

        final Integer total;

        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public RankingResult(String typename, List<GetRankingPostsByTagQuery.Row> rows,
                             String nextToken, String updatedAt, Integer total) {
            // Throws when typename is null. That is why equals and hashCode call typename methods
            // without a null check.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.rows = rows;
            this.nextToken = nextToken;
            this.updatedAt = updatedAt;
            this.total = total;
        }

        public String __typename() {
            return this.typename;
        }

        public List<GetRankingPostsByTagQuery.Row> rows() {
            return this.rows;
        }

        public String nextToken() {
            return this.nextToken;
        }

        public String updatedAt() {
            return this.updatedAt;
        }

        public Integer total() {
            return this.total;
        }

        /**
         * Writes the fields in FIELDS order, including each row through that row's own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename
                    writer.writeString(FIELDS[0], typename);

                    // フィールドを順に出力する
                    writer.writeList(FIELDS[1], rows, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                            // Casts each list item to Row, so a rows list holding any other type
                            // throws ClassCastException during marshalling.
                            listItemWriter.writeObject(((GetRankingPostsByTagQuery.Row) item).marshaller());
                        }
                    });
                    writer.writeString(FIELDS[2], nextToken);
                    // The cast holds because FIELDS[3] was created by forCustomType. Changing that
                    // entry to another factory would make this cast fail.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], updatedAt);
                    writer.writeInt(FIELDS[4], total);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Uses the label "GetRankingPostsByTag" rather than the class name.
                cachedToString = "GetRankingPostsByTag{"
                        + "__typename=" + typename + ", "
                        + "rows=" + rows + ", "
                        + "nextToken=" + nextToken + ", "
                        + "updatedAt=" + updatedAt + ", "
                        + "total=" + total + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetRankingPostsByTagQuery.RankingResult) {
                GetRankingPostsByTagQuery.RankingResult that = (GetRankingPostsByTagQuery.RankingResult) o;
                // Compares typename directly, since the constructor guarantees it is non-null.
                // Every other field goes through a null-safe check.
                return this.typename.equals(that.typename)
                        && ((this.rows == null) ? that.rows == null : this.rows.equals(that.rows))
                        && ((this.nextToken == null) ? that.nextToken == null : this.nextToken.equals(that.nextToken))
                        && ((this.updatedAt == null) ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt))
                        && ((this.total == null) ? that.total == null : this.total.equals(that.total));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds each field in turn: multiply by 1000003, then XOR the field's hash, using 0
            // for null. The int arithmetic wraps on overflow. With only typename set, h =
            // ((1000003 ^ typename.hashCode()) * 1000003^4), because the four null fields each XOR
            // in 0 after their multiply.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.rows == null) ? 0 : this.rows.hashCode();
                h *= 1000003;
                h ^= (this.nextToken == null) ? 0 : this.nextToken.hashCode();
                h *= 1000003;
                h ^= (this.updatedAt == null) ? 0 : this.updatedAt.hashCode();
                h *= 1000003;
                h ^= (this.total == null) ? 0 : this.total.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Creates one RowMapper up front and reuses it for every row of every response this mapper
         * reads.
         */
        public static final class RankingResultMapper implements ResponseFieldMapper<GetRankingPostsByTagQuery.RankingResult> {
            final GetRankingPostsByTagQuery.Row.RowMapper rowMapper = new GetRankingPostsByTagQuery.Row.RowMapper();
            @Override
            public GetRankingPostsByTagQuery.RankingResult map(ResponseReader reader){
                // Reads `__typename` first. A null here makes the constructor call below throw.
                final String typename = reader.readString(FIELDS[0]);
                // Reads the list item by item. Each item is read as an object and handed to
                // rowMapper, so every row is parsed with the same FIELDS layout.
                final List<GetRankingPostsByTagQuery.Row> rows = reader.readList(FIELDS[1], new ResponseReader.ListReader<GetRankingPostsByTagQuery.Row>() {
                    @Override
                    public GetRankingPostsByTagQuery.Row read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetRankingPostsByTagQuery.Row>() {
                            @Override
                            public GetRankingPostsByTagQuery.Row read(ResponseReader reader) {
                                return rowMapper.map(reader);
                            }
                        });
                    }
                });
                final String nextToken = reader.readString(FIELDS[2]);
                // readCustomType is generic, so assigning its result to String relies on the
                // AWSDATETIME adapter producing a String. Any other type would throw
                // ClassCastException here.
                final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                final Integer total = reader.readInt(FIELDS[4]);
                // Passes the values in constructor order, which differs from nothing in FIELDS but
                // must keep rows, nextToken, updatedAt and total in this positional order.
                return new GetRankingPostsByTagQuery.RankingResult(typename, rows, nextToken, updatedAt, total);
            }
        }
    }

    /**
     * Pairs one post with its ranking state. Both parts are optional, so either may be null.
     */
    public static class Row {
        /**
         * Index 0 is `__typename`, 1 is `post` and 2 is `rankingState`. RowMapper and the
         * marshaller both rely on these positions.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("post", "post", null, true, Collections.emptyList()),
                ResponseField.forObject("rankingState", "rankingState", null, true, Collections.emptyList())
        };

        final String typename;

        final Post post;

        final RankingState rankingState;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Requires only typename. post and rankingState are stored as given, null included.
         */
        public Row(String typename, GetRankingPostsByTagQuery.Post post, GetRankingPostsByTagQuery.RankingState rankingState) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.post = post;
            this.rankingState = rankingState;
        }

        public String __typename() {
            return this.typename;
        }

        public GetRankingPostsByTagQuery.Post post() {
            return this.post;
        }

        public GetRankingPostsByTagQuery.RankingState rankingState() {
            return this.rankingState;
        }

        /**
         * Writes null objects for a missing post or ranking state instead of calling their
         * marshallers, which would throw on null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename
                    writer.writeString(FIELDS[0], typename);
                    // その他の要素を順に書き込む
                    writer.writeObject(FIELDS[1], post != null ? post.marshaller() : null);
                    writer.writeObject(FIELDS[2], rankingState != null ? rankingState.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Row{"
                        + "__typename=" + typename + ", "
                        + "post=" + post + ", "
                        + "rankingState=" + rankingState
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Compares typename directly because it is never null, and compares post and
            // rankingState null-safely.
            if (o instanceof GetRankingPostsByTagQuery.Row) {
                GetRankingPostsByTagQuery.Row that = (GetRankingPostsByTagQuery.Row) o;
                return this.typename.equals(that.typename)
                        && ((post == null) ? that.post == null : this.post.equals(that.post))
                        && ((rankingState == null) ? that.rankingState == null : this.rankingState.equals(that.rankingState));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-then-XOR fold as the other classes: 1 → 1000003, XOR typename hash,
            // then one more multiply-and-XOR each for post and rankingState, with 0 for a null.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.post == null) ? 0 : this.post.hashCode();
                h *= 1000003;
                h ^= (this.rankingState == null) ? 0 : this.rankingState.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class RowMapper implements ResponseFieldMapper<GetRankingPostsByTagQuery.Row> {
            /**
             * Both nested mappers are created once per RowMapper and reused for every row in the
             * list.
             */
            final GetRankingPostsByTagQuery.Post.PostMapper postMapper = new GetRankingPostsByTagQuery.Post.PostMapper();
            final GetRankingPostsByTagQuery.RankingState.RankingStateMapper rankingStateMapper = new GetRankingPostsByTagQuery.RankingState.RankingStateMapper();

            @Override
            public GetRankingPostsByTagQuery.Row map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Builds the post from its own sub-reader through postMapper.
                final GetRankingPostsByTagQuery.Post post = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<GetRankingPostsByTagQuery.Post>() {
                    @Override
                    public GetRankingPostsByTagQuery.Post read(ResponseReader reader) {
                        return postMapper.map(reader);
                    }
                });
                // Builds the ranking state from its own sub-reader through rankingStateMapper.
                final GetRankingPostsByTagQuery.RankingState rankingState = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<GetRankingPostsByTagQuery.RankingState>() {
                    @Override
                    public GetRankingPostsByTagQuery.RankingState read(ResponseReader reader) {
                        return rankingStateMapper.map(reader);
                    }
                });
                return new GetRankingPostsByTagQuery.Row(typename, post, rankingState);
            }
        }
    }

    /**
     * Holds one post and its author. FIELDS marks `__typename`, `id`, `title`, `user`, `createdAt`
     * and `updatedAt` as required. The constructor enforces the reference-typed ones with
     * checkNotNull, and `id` is a primitive int.
     */
    public static class Post {
        /**
         * Sixteen entries, indices 0 to 15, matching the constructor parameters in the same order.
         * PostMapper and the marshaller both index into this array.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
                ResponseField.forString("title", "title", null, false, Collections.emptyList()),
                ResponseField.forObject("user", "user", null, false, Collections.emptyList()),
                ResponseField.forString("tags", "tags", null, true, Collections.emptyList()),
                ResponseField.forInt("voteState", "voteState", null, true, Collections.emptyList()),
                ResponseField.forInt("voteScore", "voteScore", null, true, Collections.emptyList()),
                ResponseField.forInt("commentCount", "commentCount", null, true, Collections.emptyList()),
                ResponseField.forInt("viewCount", "viewCount", null, true, Collections.emptyList()),
                ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList()),
                ResponseField.forString("uuid", "uuid", null, true, Collections.emptyList()),
                ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()),
                ResponseField.forInt("postType", "postType", null, true, Collections.emptyList()),
                ResponseField.forInt("eventId", "eventId", null, true, Collections.emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())
        };

        final String typename;

        /**
         * Primitive int, so a post always has an id value and equals compares it with ==.
         */
        final int id;

        final String title;

        /**
         * Never null after construction, which lets the marshaller call user.marshaller() without
         * a check.
         */
        final User2 user;

        /**
         * A single String read with readString, not a list, so any structure inside the tags value
         * is left to the caller to interpret.
         */
        final String tags;

        final Integer voteState;

        final Integer voteScore;

        final Integer commentCount;

        final Integer viewCount;

        final String thumbnailUrl;

        final String uuid;

        final Integer deleted;

        final Integer postType;

        final Integer eventId;

        final String createdAt;

        final String updatedAt;

        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * Throws on a null typename, title, user, createdAt or updatedAt. All other reference
         * fields may be null.
         */
        public Post(String typename, int id, String title, User2 user,
                    String tags, Integer voteState, Integer voteScore,
                    Integer commentCount, Integer viewCount, String thumbnailUrl,
                    String uuid, Integer deleted, Integer postType,
                    Integer eventId, String createdAt, String updatedAt) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.title = Utils.checkNotNull(title, "title == null");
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
            this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
            this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
        }

        public String __typename() {
            return this.typename;
        }

        public int id() {
            return this.id;
        }

        public String title() {
            return this.title;
        }

        public User2 user() {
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename
                    writer.writeString(FIELDS[0], typename);
                    // 他の要素を順に書き込む
                    writer.writeInt(FIELDS[1], id);
                    writer.writeString(FIELDS[2], title);
                    // Calls user.marshaller() directly, since the constructor has already
                    // guaranteed a non-null user.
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
                    // The casts at indices 14 and 15 rely on those entries having been built with
                    // forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Builds one string on the first call, including the author's full toString. Later
                // calls reuse it.
                cachedToString = "Post{"
                        + "__typename=" + typename + ", "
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
                        + "updatedAt=" + updatedAt + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetRankingPostsByTagQuery.Post) {
                GetRankingPostsByTagQuery.Post that = (GetRankingPostsByTagQuery.Post) o;
                // Compares typename, id and title directly because the constructor guarantees they
                // are set. createdAt and updatedAt at the end are compared the same way for the
                // same reason.
                return this.typename.equals(that.typename) && this.id == that.id && this.title.equals(that.title)
                        && ((this.user == null) ? that.user == null : this.user.equals(that.user))
                        && ((this.tags == null) ? that.tags == null : this.tags.equals(that.tags))
                        && ((this.voteState == null) ? that.voteState == null : this.voteState.equals(that.voteState))
                        && ((this.voteScore == null) ? that.voteScore == null : this.voteScore.equals(that.voteScore))
                        && ((this.commentCount == null) ? that.commentCount == null : this.commentCount.equals(that.commentCount))
                        && ((this.viewCount == null) ? that.viewCount == null : this.viewCount.equals(that.viewCount))
                        && ((this.thumbnailUrl == null) ? that.thumbnailUrl == null : this.thumbnailUrl.equals(that.thumbnailUrl))
                        && ((this.uuid == null) ? that.uuid == null : this.uuid.equals(that.uuid))
                        && ((this.deleted == null) ? that.deleted == null : this.deleted.equals(that.deleted))
                        && ((this.postType == null) ? that.postType == null : this.postType.equals(that.postType))
                        && ((this.eventId == null) ? that.eventId == null : this.eventId.equals(that.eventId))
                        && this.createdAt.equals(that.createdAt)
                        && this.updatedAt.equals(that.updatedAt);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // XORs the int id itself, since an int's hash is its own value. An id of 0
                // therefore leaves h unchanged at this step.
                h ^= this.id;
                h *= 1000003;
                h ^= this.title.hashCode();
                h *= 1000003;
                h ^= (this.user == null) ? 0 : this.user.hashCode();
                h *= 1000003;
                h ^= (this.tags == null) ? 0 : this.tags.hashCode();
                h *= 1000003;
                h ^= (this.voteState == null) ? 0 : this.voteState.hashCode();
                h *= 1000003;
                h ^= (this.voteScore == null) ? 0 : this.voteScore.hashCode();
                h *= 1000003;
                h ^= (this.commentCount == null) ? 0 : this.commentCount.hashCode();
                h *= 1000003;
                h ^= (this.viewCount == null) ? 0 : this.viewCount.hashCode();
                h *= 1000003;
                h ^= (this.thumbnailUrl == null) ? 0 : this.thumbnailUrl.hashCode();
                h *= 1000003;
                h ^= (this.uuid == null) ? 0 : this.uuid.hashCode();
                h *= 1000003;
                h ^= (this.deleted == null) ? 0 : this.deleted.hashCode();
                h *= 1000003;
                h ^= (this.postType == null) ? 0 : this.postType.hashCode();
                h *= 1000003;
                h ^= (this.eventId == null) ? 0 : this.eventId.hashCode();
                h *= 1000003;
                // Calls hashCode on createdAt and updatedAt without null checks, which the
                // constructor's non-null rule allows.
                h ^= this.createdAt.hashCode();
                h *= 1000003;
                h ^= this.updatedAt.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Keeps one UserMapper for every post this mapper reads.
         */
        public static final class PostMapper implements ResponseFieldMapper<GetRankingPostsByTagQuery.Post> {
            final GetRankingPostsByTagQuery.User2.UserMapper userMapper = new GetRankingPostsByTagQuery.User2.UserMapper();

            @Override
            public GetRankingPostsByTagQuery.Post map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readInt returns a boxed value that is unboxed into int here. If the response had
                // a null id, this line would throw NullPointerException before the constructor
                // runs.
                final int id = reader.readInt(FIELDS[1]);
                final String title = reader.readString(FIELDS[2]);
                // Reads the author through userMapper. A null result would then fail the
                // constructor's user check.
                final GetRankingPostsByTagQuery.User2 user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<GetRankingPostsByTagQuery.User2>() {
                    @Override
                    public GetRankingPostsByTagQuery.User2 read(ResponseReader reader) {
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
                // Casts the custom-type values to String. Together with the constructor's checks,
                // these two timestamps must both be present and String-valued.
                final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
                final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
                // Passes the values in the same order as the FIELDS indices, so the constructor
                // parameter order and the array order must stay in step.
                return new GetRankingPostsByTagQuery.Post(typename, id, title, user, tags, voteState, voteScore,
                        commentCount, viewCount, thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
            }
        }
    }

    /**
     * Holds a post's author. Only `__typename` and `id` are marked required. Its toString labels
     * itself "User" rather than "User2".
     */
    public static class User2 {
        /**
         * Fourteen entries, indices 0 to 13, in the same order as the constructor parameters. The
         * marshaller and UserMapper index them directly.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
                ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()),
                ResponseField.forString("profileThumbnailUrl", "profileThumbnailUrl", null, true, Collections.emptyList()),
                ResponseField.forString("profileUrl", "profileUrl", null, true, Collections.emptyList()),
                ResponseField.forBoolean("follower", "follower", null, true, Collections.emptyList()),
                ResponseField.forBoolean("following", "following", null, true, Collections.emptyList()),
                ResponseField.forInt("postCount", "postCount", null, true, Collections.emptyList()),
                ResponseField.forString("messageId", "messageId", null, true, Collections.emptyList()),
                ResponseField.forString("authProvider", "authProvider", null, true, Collections.emptyList()),
                ResponseField.forString("bio", "bio", null, true, Collections.emptyList()),
                ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()),
                ResponseField.forString("birthYear", "birthYear", null, true, Collections.emptyList()),
                ResponseField.forInt("sex", "sex", null, true, Collections.emptyList())
        };

        final String typename;
        /**
         * Primitive int, so an author always carries an id value, and equals and hashCode use it
         * without null handling.
         */
        final int id;
        final String nickname;
        final String profileThumbnailUrl;
        final String profileUrl;
        /**
         * Boxed Boolean, so these flags have three states: true, false, or null when the response
         * leaves them out.
         */
        final Boolean follower;
        final Boolean following;
        final Integer postCount;
        final String messageId;
        final String authProvider;
        final String bio;
        final Integer deleted;
        /**
         * Stored as a String because FIELDS reads it with forString, even though its name suggests
         * a number.
         */
        final String birthYear;
        final Integer sex;

        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public User2(String typename, int id, String nickname,
                    String profileThumbnailUrl, String profileUrl, Boolean follower,
                    Boolean following, Integer postCount, String messageId,
                    String authProvider, String bio, Integer deleted,
                    String birthYear, Integer sex) {
            // Checks only typename. Every other reference field is kept as given, null included.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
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
            return this.typename;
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
         * Writes all fourteen fields in FIELDS order. Boxed fields go to the writer as-is, so
         * nulls are written as null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename
                    writer.writeString(FIELDS[0], typename);
                    // 他の要素を順に書き込む
                    writer.writeInt(FIELDS[1], id);
                    // Each writeX call below uses the FIELDS index matching its field's position
                    // in the constructor.
                    writer.writeString(FIELDS[2], nickname);
                    writer.writeString(FIELDS[3], profileThumbnailUrl);
                    writer.writeString(FIELDS[4], profileUrl);
                    // Passes the boxed Boolean, so a null follower is written as null rather than
                    // false.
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
                // Labels the output "User{" rather than the class name, so logs show this type as
                // User.
                cachedToString = "User{"
                        + "__typename=" + typename + ", "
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
                        + "sex=" + sex + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetRankingPostsByTagQuery.User2) {
                GetRankingPostsByTagQuery.User2 that = (GetRankingPostsByTagQuery.User2) o;
                // Compares typename and id directly, and every optional field null-safely, so two
                // users are equal only when all fourteen fields match.
                return this.typename.equals(that.typename)
                        && this.id == that.id
                        && ((this.nickname == null) ? that.nickname == null : this.nickname.equals(that.nickname))
                        && ((this.profileThumbnailUrl == null) ? that.profileThumbnailUrl == null : this.profileThumbnailUrl.equals(that.profileThumbnailUrl))
                        && ((this.profileUrl == null) ? that.profileUrl == null : this.profileUrl.equals(that.profileUrl))
                        && ((this.follower == null) ? that.follower == null : this.follower.equals(that.follower))
                        && ((this.following == null) ? that.following == null : this.following.equals(that.following))
                        && ((this.postCount == null) ? that.postCount == null : this.postCount.equals(that.postCount))
                        && ((this.messageId == null) ? that.messageId == null : this.messageId.equals(that.messageId))
                        && ((this.authProvider == null) ? that.authProvider == null : this.authProvider.equals(that.authProvider))
                        && ((this.bio == null) ? that.bio == null : this.bio.equals(that.bio))
                        && ((this.deleted == null) ? that.deleted == null : this.deleted.equals(that.deleted))
                        && ((this.birthYear == null) ? that.birthYear == null : this.birthYear.equals(that.birthYear))
                        && ((this.sex == null) ? that.sex == null : this.sex.equals(that.sex));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computes once with the multiply-then-XOR fold used throughout the file, then reuses
            // the stored value. After the typename step, XOR with id folds the id's raw int value
            // in directly.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id;
                h *= 1000003;
                h ^= (this.nickname == null) ? 0 : this.nickname.hashCode();
                h *= 1000003;
                h ^= (this.profileThumbnailUrl == null) ? 0 : this.profileThumbnailUrl.hashCode();
                h *= 1000003;
                h ^= (this.profileUrl == null) ? 0 : this.profileUrl.hashCode();
                h *= 1000003;
                h ^= (this.follower == null) ? 0 : this.follower.hashCode();
                h *= 1000003;
                h ^= (this.following == null) ? 0 : this.following.hashCode();
                h *= 1000003;
                h ^= (this.postCount == null) ? 0 : this.postCount.hashCode();
                h *= 1000003;
                h ^= (this.messageId == null) ? 0 : this.messageId.hashCode();
                h *= 1000003;
                h ^= (this.authProvider == null) ? 0 : this.authProvider.hashCode();
                h *= 1000003;
                h ^= (this.bio == null) ? 0 : this.bio.hashCode();
                h *= 1000003;
                h ^= (this.deleted == null) ? 0 : this.deleted.hashCode();
                h *= 1000003;
                h ^= (this.birthYear == null) ? 0 : this.birthYear.hashCode();
                h *= 1000003;
                h ^= (this.sex == null) ? 0 : this.sex.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Holds no nested mappers and no state, so one instance can read any number of users.
         */
        public static final class UserMapper implements ResponseFieldMapper<GetRankingPostsByTagQuery.User2> {
            @Override
            public GetRankingPostsByTagQuery.User2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Unboxes the id into int, so a null id in the response throws
                // NullPointerException here.
                final int id = reader.readInt(FIELDS[1]);
                final String nickname = reader.readString(FIELDS[2]);
                final String profileThumbnailUrl = reader.readString(FIELDS[3]);
                final String profileUrl = reader.readString(FIELDS[4]);
                // Keeps the Boolean boxed, so a missing follower flag stays null instead of
                // becoming false.
                final Boolean follower = reader.readBoolean((FIELDS[5]));
                final Boolean following = reader.readBoolean(FIELDS[6]);
                final Integer postCount = reader.readInt(FIELDS[7]);
                final String messageId = reader.readString(FIELDS[8]);
                final String authProvider = reader.readString(FIELDS[9]);
                final String bio = reader.readString(FIELDS[10]);
                final Integer deleted = reader.readInt(FIELDS[11]);
                final String birthYear = reader.readString(FIELDS[12]);
                final Integer sex = reader.readInt(FIELDS[13]);
                // Passes the values in constructor order, which mirrors the FIELDS indices 0 to
                // 13.
                return new GetRankingPostsByTagQuery.User2(typename, id, nickname, profileThumbnailUrl, profileUrl,
                        follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
            }
        }
    }

    /**
     * Holds a post's place in the ranking. `isNew` and `score` are required and kept as
     * primitives. `ranking` is optional and kept boxed.
     */
    public static class RankingState {
        /**
         * Four entries: 0 `__typename`, 1 `isNew`, 2 `score`, 3 `ranking`. Only the last is marked
         * optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forBoolean("isNew", "isNew", null, false, Collections.emptyList()),
                ResponseField.forInt("score", "score", null, false, Collections.emptyList()),
                ResponseField.forInt("ranking", "ranking", null, true, Collections.emptyList())
        };

        final String typename;
        /**
         * Primitive boolean, so it can never be null once built.
         */
        final boolean isNew;
        final int score;
        /**
         * Boxed, so a row can carry no ranking number while still having a score.
         */
        final Integer ranking;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * Checks only typename. The primitive parameters cannot be null, and ranking may be.
         */
        public RankingState(String typename, boolean isNew, int score, Integer ranking) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.isNew = isNew;
            this.score = score;
            this.ranking = ranking;
        }

        public String __typename() {
            return this.typename;
        }

        public boolean isNew() {
            return this.isNew;
        }

        public int score() {
            return this.score;
        }

        public Integer ranking() {
            return this.ranking;
        }

        /**
         * Boxes isNew and score when writing them, and passes ranking as-is, so a null ranking is
         * written as null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename
                    writer.writeString(FIELDS[0], typename);
                    // 他の要素を順に書き込む
                    writer.writeBoolean(FIELDS[1], isNew);
                    writer.writeInt(FIELDS[2], score);
                    writer.writeInt(FIELDS[3], ranking);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "RankingState{"
                        + "__typename=" + typename + ", "
                        + "isNew=" + isNew + ", "
                        + "score=" + score + ", "
                        + "ranking=" + ranking
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetRankingPostsByTagQuery.RankingState) {
                // Compares typename with equals because it is never null, and compares the two
                // primitives with ==.
                GetRankingPostsByTagQuery.RankingState that = (GetRankingPostsByTagQuery.RankingState) o;
                // ranking だけnull許可
                return this.typename.equals(that.typename) && (this.isNew == that.isNew && this.score == that.score && ((this.ranking == null) ? that.ranking == null : this.ranking.equals(that.ranking)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // Boolean.hashCode is 1231 for true and 1237 for false, so two states that differ
                // only in isNew hash differently.
                h ^= Boolean.valueOf(this.isNew).hashCode();
                h *= 1000003;
                // XORs the raw score, for example a score of 5 flips the low bits 101 of h.
                h ^= this.score;
                h *= 1000003;
                h ^= (this.ranking == null) ? 0 : this.ranking.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Stateless, so one instance can be reused for every row's ranking state.
         */
        public static final class RankingStateMapper implements ResponseFieldMapper<GetRankingPostsByTagQuery.RankingState> {
            @Override
            public GetRankingPostsByTagQuery.RankingState map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Unboxes the Boolean from readBoolean, so a null `isNew` in the response throws
                // NullPointerException here.
                final boolean isNew = reader.readBoolean(FIELDS[1]);
                // Unboxes the score the same way. A null score would throw before the object is
                // built.
                final int score = reader.readInt(FIELDS[2]);
                // Leaves ranking boxed, so a missing value stays null, matching its optional
                // FIELDS entry.
                final Integer ranking = reader.readInt(FIELDS[3]);
                return new GetRankingPostsByTagQuery.RankingState(typename, isNew, score, ranking);
            }
        }
    }
}
