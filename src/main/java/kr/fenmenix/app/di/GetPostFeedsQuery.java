/*
 * Defines an Apollo GraphQL query that sends four optional variables and maps the response into a
 * tree of final-field value objects: Data holds one PostFeeds, PostFeeds holds a list of Row, and
 * each Row holds one User2. Callers create the query through Builder or the constructor, which fix
 * the variables in a Variables object that writes them out through its marshaller. When a response
 * arrives, responseFieldMapper supplies DataMapper, which passes each nested object to
 * PostFeedsMapper, then RowMapper, then UserMapper. Each value class has a static FIELDS array
 * that its mapper reads from and its marshaller writes to by index, so the two must stay in the
 * same order. Each value class builds toString and hashCode on first use and caches them.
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

/** GraphQL query that fetches a page of post feeds. */
public final class GetPostFeedsQuery implements Query<GetPostFeedsQuery.Data, GetPostFeedsQuery.Data, GetPostFeedsQuery.Variables> {
    /**
     * The selection here must stay in step with the FIELDS arrays of Data, PostFeeds, Row and
     * User2. Each selected field needs an entry at the same position the marshaller and mapper
     * use. __typename is selected at every object level because the PostFeeds, Row and User2
     * constructors pass it through Utils.checkNotNull.
     */
    public static final String OPERATION_DEFINITION = "query GetPostFeeds($filter: String, $sort: String, $nextToken: String, $limit: Int) {\n"
            + "  getPostFeeds(filter: $filter, sort: $sort, nextToken: $nextToken, limit: $limit) {\n"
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
     * Same string as OPERATION_DEFINITION because the query text contains no fragment definitions
     * to append. queryDocument returns this value, so a change to the query text takes effect
     * through this alias.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    /**
     * One shared instance returned by name() for every query object. The string "GetPostFeeds"
     * matches the operation name written after the query keyword in OPERATION_DEFINITION, so the
     * two must be renamed together.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetPostFeeds";
        }
    };

    /**
     * Built once in the constructor and never replaced, so every call to variables() returns the
     * same object holding the same four values.
     */
    private final Variables variables;

    /**
     * Any argument may be null. Each value is stored as given, so a null filter, sort, nextToken
     * or limit still appears as a key in Variables.valueMap, with a null value.
     */
    public GetPostFeedsQuery(String filter, String sort, String nextToken, Integer limit) {
        variables = new Variables(filter, sort, nextToken, limit);
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier string that does not depend on the variables, so every
        // instance of this query reports the same value.
        return "b40c561c79cb2c124a27e5822bfb4b75037c4ac42289b4ce5564202514db421d";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * The data type and the wrapped type are both Data, so the mapped response is returned
     * unchanged with no wrapping step.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * Creates a new DataMapper on each call. DataMapper holds a PostFeedsMapper, which holds a
     * RowMapper, which holds a UserMapper, so one call builds the whole mapper chain for a
     * response.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Useful when only some variables are set: any value never passed to a setter stays null and
     * reaches the constructor as null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter stores its value and returns the same Builder, so calls can be chained, and
     * calling a setter twice keeps the last value. build passes the current values into a new
     * query, so later setter calls do not change a query that has already been built.
     */
    public static final class Builder {
        private String filter;

        private String sort;

        private String nextToken;

        private Integer limit;

        /**
         * Package-private, so code outside this package gets a Builder only through
         * GetPostFeedsQuery.builder().
         */
        Builder() {
        }

        public Builder filter(String filter) {
            this.filter = filter;
            return this;
        }

        public Builder sort(String sort) {
            this.sort = sort;
            return this;
        }

        /**
         * PostFeeds.nextToken in a response is a String, the same type as this value, so it can be
         * passed here to send it as the nextToken argument of another query.
         */
        public Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Example: builder().sort("recent").limit(20).build() produces variables filter=null,
         * sort="recent", nextToken=null and limit=20.
         */
        public GetPostFeedsQuery build() {
            return new GetPostFeedsQuery(filter, sort, nextToken, limit);
        }
    }

    /**
     * Holds the four query variables in two forms. Typed final fields feed the getters and the
     * marshaller, and an insertion-ordered map feeds valueMap. Both are filled in the constructor
     * and never changed afterwards.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * transient leaves the map out of Java serialization of a Variables object. LinkedHashMap
         * keeps keys in insertion order (filter, sort, nextToken, limit), which is the order in
         * which valueMap iterates.
         */
        private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();

        private final String filter;

        private final String sort;

        private final String nextToken;

        private final Integer limit;

        /**
         * Each argument is stored both as a field and as a map entry, including nulls, because
         * LinkedHashMap accepts null values. Example: Variables(null, null, "abc", 10) yields a
         * map with four entries, two of them null.
         */
        Variables(String filter, String sort, String nextToken, Integer limit) {
            this.filter = filter;
            this.sort = sort;
            this.nextToken = nextToken;
            this.limit = limit;
            this.variablesMap.put("filter", filter);
            this.variablesMap.put("sort", sort);
            this.variablesMap.put("nextToken", nextToken);
            this.variablesMap.put("limit", limit);
        }

        public String filter() {
            return filter;
        }

        public String sort() {
            return sort;
        }

        public String nextToken() {
            return nextToken;
        }

        public Integer limit() {
            return limit;
        }

        /**
         * Returns a read-only view, not a copy. Any write through it throws
         * UnsupportedOperationException, and it shows the entries put in the constructor.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(variablesMap);
        }

        /**
         * Creates a new anonymous marshaller on each call. It reads the final fields directly, not
         * the map, and writes all four names in declaration order: filter, sort and nextToken as
         * strings, and limit as an int.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    writer.writeString("filter", filter);
                    writer.writeString("sort", sort);
                    writer.writeString("nextToken", nextToken);
                    // limit is an Integer and is handed to writeInt as a box, so a null limit
                    // reaches the writer as is instead of being unboxed here.
                    writer.writeInt("limit", limit);
                }
            };
        }
    }

    /**
     * Root of the response. Its single FIELDS entry is marked optional (true), and neither the
     * constructor nor DataMapper checks for null, so getPostFeedsData may be null and each method
     * handles that case.
     */
    public static class Data implements Operation.Data {
        /**
         * Each argument entry binds a GraphQL argument to a variable by name. The "variableName"
         * values must equal the keys in Variables.valueMap and the $ names in
         * OPERATION_DEFINITION. The number passed to each UnmodifiableMapBuilder constructor equals the number of put
         * calls that follow it.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("getPostFeeds", "getPostFeeds", new UnmodifiableMapBuilder<String, Object>(4)
                        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "filter")
                                .build())
                        .put("nextToken", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "nextToken")
                                .build())
                        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "limit")
                                .build())
                        .put("sort", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "sort")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        /**
         * Package-private and final. Apart from the lazy caches below, it is the only state, so
         * equals, hashCode and toString depend on it alone.
         */
        final PostFeeds getPostFeedsData;

        /**
         * Filled lazily by toString. volatile makes a string built by one thread visible to the
         * others; two threads may each build it, and both get equal strings from the same final
         * field.
         */
        private volatile String cachedToString;

        private volatile int cachedHashCode;

        /**
         * Set only after cachedHashCode has been written. hashCode tests this flag instead of
         * testing cachedHashCode for zero, so a hash whose real value is 0 is still cached and not
         * recomputed.
         */
        private volatile boolean hashCodeComputed;

        public Data(PostFeeds getPostFeedsData) {
            this.getPostFeedsData = getPostFeedsData;
        }

        public PostFeeds getPostFeeds() {
            return this.getPostFeedsData;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null getPostFeedsData is written as a null object instead of calling
                    // marshaller() on it, which would throw NullPointerException.
                    writer.writeObject(FIELDS[0], getPostFeedsData != null ? getPostFeedsData.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built once and reused. It reads "Data{getPostFeeds=null}" when the field is null;
            // otherwise it embeds PostFeeds.toString, which is cached the same way.
            if (this.cachedToString == null) {
                this.cachedToString = "Data{"
                        + "getPostFeeds=" + getPostFeedsData
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate null
            // test.
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.getPostFeedsData == null) ? (that.getPostFeedsData == null) : this.getPostFeedsData.equals(that.getPostFeedsData));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked example: h starts at 1 and becomes 1000003 after the multiply. XOR with 0 for
            // a null getPostFeedsData leaves 1000003, which is stored and returned on every later
            // call.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (this.getPostFeedsData == null) ? 0 : this.getPostFeedsData.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Reads the single root field through readObject, passes the nested object to the shared
         * PostFeedsMapper, and wraps whatever readObject returns in a new Data.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused on every map call. It holds only its final
             * rowMapper field, so nothing carries over from one response to the next.
             */
            final PostFeeds.PostFeedsMapper postFeedsMapper = new PostFeeds.PostFeedsMapper();

            @Override
            public Data map(ResponseReader reader) {
                final PostFeeds getPostFeedsData = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<PostFeeds>() {
                    @Override
                    public PostFeeds read(ResponseReader reader) {
                        return postFeedsMapper.map(reader);
                    }
                });
                // No null check here, so an absent getPostFeeds object becomes a Data whose
                // getPostFeeds() returns null.
                return new Data(getPostFeedsData);
            }
        }
    }

    /**
     * One result set: a list of rows plus a nextToken string. Only __typename is required; equals
     * and hashCode test rows and nextToken for null before using them.
     */
    public static class PostFeeds {
        /**
         * The marshaller and mapper address these entries by index 0..2. Reordering or inserting
         * an entry must be mirrored in both. Only __typename has false in the fourth argument, and
         * it is the only value the constructor passes through Utils.checkNotNull.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("rows", "rows", null, true, Collections.emptyList()),
                ResponseField.forString("nextToken", "nextToken", null, true, Collections.emptyList())
        };

        final String typename;

        final List<Row> rows;

        final String nextToken;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * rows keeps the same list reference the caller passed. equals and hashCode therefore
         * reflect the list contents at the time of the call, while hashCode and toString are
         * cached on first use.
         */
        public PostFeeds(String typename, List<Row> rows, String nextToken) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.rows = rows;
            this.nextToken = nextToken;
        }

        public String __typename() {
            return this.typename;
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
                    writer.writeString(FIELDS[0], typename);
                    // Each list element is cast to Row and written as a nested object through its
                    // own marshaller, so the write recurses into Row.marshaller and from there
                    // into User2.marshaller.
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
            if (this.cachedToString == null) {
                // The label is the response field name "GetPostFeeds", not the class name, so log
                // output shows this object under that name.
                this.cachedToString = "GetPostFeeds{"
                        + "__typename=" + typename + ", "
                        + "rows=" + rows + ", "
                        + "nextToken=" + nextToken
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PostFeeds) {
                PostFeeds that = (PostFeeds) o;
                // typename is compared without a null test because the constructor rejects null.
                // rows uses List.equals, so two lists match only when they hold equal Rows in the
                // same order.
                return this.typename.equals(that.typename)
                        && ((this.rows == null) ? (that.rows == null) : this.rows.equals(that.rows))
                        && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For each field in turn, h is multiplied by 1000003 and then XORed with that field's
            // hash, or 0 for null. int overflow wraps silently. With typename hash t and both
            // other fields null, the result is ((1000003 ^ t) * 1000003) * 1000003.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.rows == null) ? 0 : this.rows.hashCode();
                h *= 1000003;
                h ^= (this.nextToken == null) ? 0 : this.nextToken.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Reads the three entries in FIELDS order. Each list item goes through
         * ListItemReader.readObject and then the shared RowMapper, so every Row is mapped before
         * PostFeeds is built.
         */
        public static final class PostFeedsMapper implements ResponseFieldMapper<PostFeeds> {
            final Row.RowMapper rowMapper = new Row.RowMapper();

            @Override
            public PostFeeds map(ResponseReader reader) {
                // A null value here is not rejected yet. The constructor's checkNotNull rejects it
                // only after rows and nextToken have been read.
                final String __typename = reader.readString(FIELDS[0]);
                final List<Row> rows = reader.readList(FIELDS[1], new ResponseReader.ListReader<Row>() {
                    @Override
                    public Row read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<Row>() {
                            @Override
                            public Row read(ResponseReader reader) {
                                return rowMapper.map(reader);
                            }
                        });
                    }
                });
                // Read after the whole rows list, matching index 2, the last entry in FIELDS.
                final String nextToken = reader.readString(FIELDS[2]);
                return new PostFeeds(__typename, rows, nextToken);
            }
        }
    }

    /**
     * One element of PostFeeds.rows. It nests one required User2 under user, which RowMapper fills
     * through UserMapper and marshaller writes through User2.marshaller.
     */
    public static class Row {
        /**
         * Indexes 0..15 are used by position in the marshaller and the mapper. Entries 14 and 15
         * are the only forCustomType ones, and both sides cast them to ResponseField.CustomTypeField, so those casts
         * assume their positions. The entries with false in the fourth argument are __typename,
         * id, title, user, createdAt and updatedAt. These are exactly the values the constructor
         * checks or holds as a primitive.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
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

        final int id;

        final String title;

        final User2 user;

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
         * Parameters follow FIELDS order, and RowMapper passes its locals in the same order. Many
         * neighbours share a type, so swapping two Integer or String arguments still compiles but
         * mixes up the fields.
         */
        public Row(String typename, int id, String title, User2 user, String tags, Integer voteState,
                   Integer voteScore, Integer commentCount, Integer viewCount, String thumbnailUrl, String uuid,
                   Integer deleted, Integer postType, Integer eventId, String createdAt, String updatedAt) {
            // typename, title, user, createdAt and updatedAt go through Utils.checkNotNull. equals,
            // hashCode and marshaller then dereference them with no null test.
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
                    writer.writeString(FIELDS[0], typename);
                    // id is a primitive, autoboxed for writeInt. The Integer fields that follow
                    // are passed as boxes, so a null voteState or viewCount reaches the writer
                    // unchanged.
                    writer.writeInt(FIELDS[1], id);
                    writer.writeString(FIELDS[2], title);
                    // user.marshaller() is called without a null test because the constructor
                    // rejects a null user.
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
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                // Built once with all sixteen fields, embedding user's own cached toString.
                // Nullable fields print as "null".
                this.cachedToString = "Row{"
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
                        + "updatedAt=" + updatedAt
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Row) {
                Row that = (Row) o;
                // The && chain checks the required fields first (typename, id, title, user) and
                // stops at the first mismatch. user equality recurses into User2.equals, and the
                // nullable fields use the null-aware form.
                return this.typename.equals(that.typename)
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
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // id is XORed directly as an int. Integer.hashCode of n is n, so a voteState of 5
                // contributes 5; a null also contributes 0, the same as a value of 0, but equals
                // still tells the two apart.
                h ^= this.id;
                h *= 1000003;
                h ^= this.title.hashCode();
                h *= 1000003;
                h ^= this.user.hashCode();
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
                h ^= this.createdAt.hashCode();
                h *= 1000003;
                h ^= this.updatedAt.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Reads the sixteen entries by index in FIELDS order and builds the Row in one constructor
         * call, so a Row is never left partly filled.
         */
        public static final class RowMapper implements ResponseFieldMapper<Row> {
            final User2.UserMapper userMapper = new User2.UserMapper();

            @Override
            public Row map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // readInt returns an Integer, and assigning it to an int unboxes it, so a null id
                // throws NullPointerException here, before the constructor runs.
                final int id = reader.readInt(FIELDS[1]);
                final String title = reader.readString(FIELDS[2]);
                // The user object is read through the shared UserMapper. A null result reaches the
                // constructor, where checkNotNull rejects it.
                final User2 user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<User2>() {
                    @Override
                    public User2 read(ResponseReader reader) {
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
                // The cast assumes readCustomType yields a String for these two fields. Any other
                // type throws ClassCastException here.
                final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
                final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
                // A null __typename, title, user, createdAt or updatedAt passes through to here
                // and is rejected by the constructor.
                return new Row(__typename, id, title, user, tags, voteState, voteScore, commentCount, viewCount,
                        thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
            }
        }
    }

    /**
     * Author data nested in each Row. Only __typename and id are required; the other twelve values
     * are nullable strings or boxes, and equals and hashCode test each of them for null.
     */
    public static class User2 {
        /**
         * Indexes 0..13 are used by position in marshaller and UserMapper. Only __typename and id
         * have false in the fourth argument, which matches the checkNotNull on __typename and the
         * primitive id. birthYear uses forString, so it is read and written as a String, not an
         * int.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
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

        final String birthYear;

        final Integer sex;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public User2(String typename, int id, String nickname, String profileThumbnailUrl, String profileUrl,
                     Boolean follower, Boolean following, Integer postCount, String messageId, String authProvider,
                     String bio, Integer deleted, String birthYear, Integer sex) {
            // The only null check in this constructor. Every other reference argument is stored as
            // given, including nulls.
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
         * Writes the fourteen entries in FIELDS order. follower and following go to writeBoolean
         * as Boolean boxes, so nulls reach the writer unchanged.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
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
            if (this.cachedToString == null) {
                // The label is "User", the response field name, not the class name.
                this.cachedToString = "User{"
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
                        + "sex=" + sex
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User2) {
                User2 that = (User2) o;
                // typename and id are compared directly; the constructor guarantees the first is
                // non-null, and the second is a primitive. Each nullable field is equal only when
                // both sides are null or both are equal.
                return this.typename.equals(that.typename)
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
            if (!this.hashCodeComputed) {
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
                // Boolean.hashCode is 1231 for true and 1237 for false, so follower and following
                // each contribute one of those values, or 0 when null, before the next multiply by
                // 1000003.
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
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Has no fields of its own and reads the fourteen entries by index in FIELDS order, ending
         * with a single constructor call.
         */
        public static final class UserMapper implements ResponseFieldMapper<User2> {
            @Override
            public User2 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // As in RowMapper, assigning the Integer from readInt to an int unboxes it, so a
                // null id throws NullPointerException here.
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
                // Argument order must match the constructor's parameter order. Several neighbours
                // share the String or Integer type, so a swap still compiles.
                return new User2(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following,
                        postCount, messageId, authProvider, bio, deleted, birthYear, sex);
            }
        }
    }
}
