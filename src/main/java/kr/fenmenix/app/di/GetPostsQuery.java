/*
 * Defines one GraphQL read operation, GetPosts, for an Apollo client. It carries four request
 * variables (filter, sort, nextToken, limit) and turns the response into immutable value objects.
 * Callers create a GetPostsQuery through its constructor or through the Builder, and the Variables
 * object it holds exposes the same four values both as a name-to-value map and as a marshaller. On
 * a response, responseFieldMapper returns a DataMapper that reads the getPosts object through
 * PostPageMapper; that mapper reads each list item through RowMapper, which reads the nested
 * author through UserMapper. Each value class can write itself back out through a marshaller that
 * follows its FIELDS order, and each caches its toString and hashCode after first use.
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

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Apollo's Query with Data as both the parsed type and the wrapped type, so nothing is
 * converted between mapping the response and handing it to the caller.
 */
public final class GetPostsQuery implements Query<GetPostsQuery.Data, GetPostsQuery.Data, GetPostsQuery.Variables> {
    /**
     * Full text of the GetPosts query, selecting one page of posts, each post's author fields, and
     * a nextToken. It holds the same text as QUERY_DOCUMENT.
     */
    public static final String OPERATION_DEFINITION = "query GetPosts($filter: String, $sort: String, $nextToken: String, $limit: Int) {\n"
            + "  getPosts(filter: $filter, sort: $sort, nextToken: $nextToken, limit: $limit) {\n"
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
     * The text that queryDocument returns. Every field it selects has a matching ResponseField
     * entry in the FIELDS array of Data, PostPage, Row or User2. Adding a selected field therefore
     * also needs a FIELDS entry, a constructor parameter, a read in the mapper and a write in the
     * marshaller, all kept at the same index.
     */
    public static final String QUERY_DOCUMENT = "query GetPosts($filter: String, $sort: String, $nextToken: String, $limit: Int) {\n"
            + "  getPosts(filter: $filter, sort: $sort, nextToken: $nextToken, limit: $limit) {\n"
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
     * One shared instance for all queries; name() returns the same operation name that appears in
     * the query text.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetPosts";
        }
    };

    /**
     * Set once by the constructor and returned as-is by variables(); any of its four values may be
     * null.
     */
    private final GetPostsQuery.Variables variables;

    /**
     * Null arguments are kept as null values rather than dropped, so the resulting Variables map
     * still has all four keys.
     */
    public GetPostsQuery(String filter, String sort, String nextToken,
                         Integer limit) {
        variables = new GetPostsQuery.Variables(filter, sort, nextToken, limit);
    }

    @Override
    public String operationId() {
        // Fixed identifier returned verbatim. It is a constant, not computed from QUERY_DOCUMENT
        // at run time, so editing the query text leaves this value unchanged.
        return "f7052fea0d4d9c4aadbed2b3685bd8c67233166d0c41a12e1aea4a1a08721896";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Returns its argument unchanged, because the Query is declared with Data as both its first
     * and second type parameter.
     */
    @Override
    public GetPostsQuery.Data wrapData(GetPostsQuery.Data data) {
        return data;
    }

    /**
     * Creates a new DataMapper on every call, and its field initializer builds the nested chain
     * PostPageMapper, RowMapper and UserMapper, so mappers are not shared between calls to this
     * method.
     */
    @Override
    public ResponseFieldMapper<GetPostsQuery.Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public GetPostsQuery.Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Starts a Builder with every variable unset, that is null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable holder for the four variables. build() works with any subset set, and calling a
     * setter twice keeps the last value. Example: builder().limit(20).build() yields filter=null,
     * sort=null, nextToken=null, limit=20.
     */
    public static final class Builder {
        private String filter;

        private String sort;

        private String nextToken;

        private Integer limit;

        /**
         * Package-private, so code outside this package obtains a Builder only through builder().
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

        public Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Each call passes the current values into a new query whose Variables fields are final,
         * so later setter calls on this Builder do not change queries already built.
         */
        public GetPostsQuery build() {
            return new GetPostsQuery(filter, sort, nextToken, limit);
        }
    }

    /**
     * Root of the parsed response. It holds the single getPosts object, which may be null.
     */
    public static class Data implements Operation.Data {
        /**
         * Single entry describing the getPosts field. Each argument is mapped to a Variable
         * reference with the same name, tying the field's arguments to the operation's variables.
         * The true flag marks the field as optional. The map's key order (filter, nextToken,
         * limit, sort) differs from the variable order, because entries are looked up by name.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("getPosts", "getPosts", new UnmodifiableMapBuilder<String, Object>(4)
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
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the response carries no getPosts object; marshaller, equals and hashCode each
         * handle that case explicitly.
         */
        final PostPage postPage;

        /**
         * The cached string, hash and flag are filled on first use and never reset. This relies on
         * the fields not changing after construction.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Data(PostPage postPage) {
            this.postPage = postPage;
        }

        /**
         * Accessor named after the response field getPosts rather than after the Java field
         * postPage.
         */
        public PostPage getPosts() {
            return this.postPage;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes null in place of the nested object when postPage is null, matching
                    // the optional flag on FIELDS[0].
                    writer.writeObject(FIELDS[0], postPage != null ? postPage.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Builds the string once and caches it. Concurrent first calls may each build it; the
            // last write wins, and the strings are equal.
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "getPosts=" + postPage
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                GetPostsQuery.Data that = (GetPostsQuery.Data) o;
                // Null-safe comparison: two Data objects that both lack postPage are equal.
                return (this.postPage == null ? that.postPage == null : this.postPage.equals(that.postPage));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash starts at 1, is multiplied by 1000003 and then XORed with the child's hash.
            // Example: a null postPage gives 1 * 1000003 ^ 0 = 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (postPage == null) ? 0 : postPage.hashCode();
                // The hash is stored before the flag is set. Because both fields are volatile, a
                // thread that reads the flag as true also sees the stored hash.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused by every map call on it.
             */
            final PostPage.PostPageMapper postPageMapper = new PostPage.PostPageMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The callback receives a reader positioned inside the getPosts object, so
                // PostPageMapper reads that object's fields rather than the root's. The result,
                // possibly null, goes straight to the Data constructor.
                final PostPage postPage = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<PostPage>() {
                    @Override
                    public PostPage read(ResponseReader reader) {
                        return postPageMapper.map(reader);
                    }
                });
                return new Data(postPage);
            }
        }
    }

    /**
     * One page of posts: the rows list and a nextToken string, both optional. Only __typename is
     * required.
     */
    public static class PostPage {
        /**
         * Position matters here: the marshaller writes and PostPageMapper reads by index, with 0
         * as __typename (required), 1 as rows (optional list) and 2 as nextToken (optional).
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("rows", "rows", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        /**
         * Stored as passed in. The cached toString and hashCode assume the list's contents do not
         * change afterwards.
         */
        final List<Row> rows;

        /**
         * Optional string read from the response; a missing value stays null.
         */
        final String nextToken;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public PostPage(String typename, List<Row> rows,
                        String nextToken) {
            // Only __typename is checked; rows and nextToken may be null.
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
                    // Each element is cast to Row and written as a nested object through that
                    // row's own marshaller.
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
            if (this.$toString == null) {
                // The printed label is GetPosts, the response field name, rather than the class
                // name.
                this.$toString = "GetPosts{"
                        + "__typename=" + typename + ", "
                        + "rows=" + rows + ", "
                        + "nextToken=" + nextToken
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PostPage) {
                GetPostsQuery.PostPage that = (GetPostsQuery.PostPage) o;
                // typename is compared directly because the constructor guarantees it is non-null;
                // rows and nextToken use null-safe comparisons.
                return this.typename.equals(that.typename)
                        && (this.rows == null ? that.rows == null : this.rows.equals(that.rows))
                        && (this.nextToken == null ? that.nextToken == null : this.nextToken.equals(that.nextToken));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each step multiplies by 1000003 and then XORs in the next field's hash, with 0 for a
            // null field. It walks the fields in the same order as equals, and int overflow simply
            // wraps.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (rows == null) ? 0 : rows.hashCode();
                h *= 1000003;
                h ^= (nextToken == null) ? 0 : nextToken.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class PostPageMapper implements ResponseFieldMapper<PostPage> {
            /**
             * One RowMapper, with its UserMapper, serves every row on the page.
             */
            final GetPostsQuery.Row.RowMapper rowMapper = new GetPostsQuery.Row.RowMapper();

            @Override
            public PostPage map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The ListReader is called once per list element, and each element is read as a
                // nested object through RowMapper.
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
                // Read after rows, following the FIELDS order.
                final String nextToken = reader.readString(FIELDS[2]);
                // The constructor throws here if the response lacked __typename.
                return new PostPage(typename, rows, nextToken);
            }
        }
    }

    /**
     * One post in the page, with its author as a nested User2. __typename, id, title, user,
     * createdAt and updatedAt are required; the other fields may be null.
     */
    public static class Row {
        /**
         * The index order is fixed. The marshaller and RowMapper both address entries by position,
         * from 0 (__typename) to 15 (updatedAt), so inserting a field means shifting every later
         * index in both. Entries 14 and 15 are custom scalar fields built with forCustomType.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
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
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        /**
         * A primitive field, so equals compares it with == and hashCode XORs its raw value.
         */
        final int id;

        final String title;

        /**
         * Required, so the marshaller calls user.marshaller() without a null check.
         */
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

        /**
         * Holds the string the reader returns for the custom scalar; nothing in this class parses
         * it.
         */
        final String createdAt;

        final String updatedAt;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Rejects null for the five required reference fields, matching the optional=false entries
         * in FIELDS. Every other value is stored as given.
         */
        public Row(String typename, int id, String title, User2 user,
                   String tags, Integer voteState, Integer voteScore,
                   Integer commentCount, Integer viewCount,
                   String thumbnailUrl, String uuid, Integer deleted,
                   Integer postType, Integer eventId, String createdAt,
                   String updatedAt) {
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
                    writer.writeInt(FIELDS[1], id);
                    writer.writeString(FIELDS[2], title);
                    // user is non-null by the constructor's rule, so its marshaller can be called
                    // directly.
                    writer.writeObject(FIELDS[3], user.marshaller());
                    writer.writeString(FIELDS[4], tags);
                    // Nullable Integer values are passed as-is, so a missing count is written as
                    // null rather than 0.
                    writer.writeInt(FIELDS[5], voteState);
                    writer.writeInt(FIELDS[6], voteScore);
                    writer.writeInt(FIELDS[7], commentCount);
                    writer.writeInt(FIELDS[8], viewCount);
                    writer.writeString(FIELDS[9], thumbnailUrl);
                    writer.writeString(FIELDS[10], uuid);
                    writer.writeInt(FIELDS[11], deleted);
                    writer.writeInt(FIELDS[12], postType);
                    writer.writeInt(FIELDS[13], eventId);
                    // The cast is needed because writeCustom takes a CustomTypeField. It succeeds
                    // because FIELDS[14] and FIELDS[15] were created with forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Includes the nested author through User2's own cached toString, so the author's
                // string is built at most once.
                this.$toString = "Row{"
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
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Row) {
                GetPostsQuery.Row that = (GetPostsQuery.Row) o;
                // Required fields are compared directly; nullable ones treat two nulls as equal.
                return this.typename.equals(that.typename)
                        && this.id == that.id
                        && this.title.equals(that.title)
                        && this.user.equals(that.user)
                        && (this.tags == null ? that.tags == null : this.tags.equals(that.tags))
                        && (this.voteState == null ? that.voteState == null : this.voteState.equals(that.voteState))
                        && (this.voteScore == null ? that.voteScore == null : this.voteScore.equals(that.voteScore))
                        && (this.commentCount == null ? that.commentCount == null : this.commentCount.equals(that.commentCount))
                        && (this.viewCount == null ? that.viewCount == null : this.viewCount.equals(that.viewCount))
                        && (this.thumbnailUrl == null ? that.thumbnailUrl == null : this.thumbnailUrl.equals(that.thumbnailUrl))
                        && (this.uuid == null ? that.uuid == null : this.uuid.equals(that.uuid))
                        && (this.deleted == null ? that.deleted == null : this.deleted.equals(that.deleted))
                        && (this.postType == null ? that.postType == null : this.postType.equals(that.postType))
                        && (this.eventId == null ? that.eventId == null : this.eventId.equals(that.eventId))
                        && this.createdAt.equals(that.createdAt)
                        && this.updatedAt.equals(that.updatedAt);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same multiply-and-XOR scheme as PostPage across all sixteen fields, in the
            // same order as equals. id is XORed in as its raw int, so id 7 flips the low three
            // bits of the running value at that step.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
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
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class RowMapper implements ResponseFieldMapper<Row> {
            /**
             * Created once per RowMapper and reused for every row's author.
             */
            final GetPostsQuery.User2.UserMapper rowUserMapper = new GetPostsQuery.User2.UserMapper();

            @Override
            public Row map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readInt returns a boxed Integer, which is unboxed into an int here. A missing id
                // therefore throws NullPointerException before the constructor runs.
                final int id = reader.readInt(FIELDS[1]);
                final String title = reader.readString(FIELDS[2]);
                // The author is read as a nested object. If it is absent, the null reaches the
                // constructor and is rejected there.
                final User2 user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<User2>() {
                    @Override
                    public User2 read(ResponseReader reader) {
                        return rowUserMapper.map(reader);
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
                // readCustomType is generic, so its result is inferred as String from this
                // assignment. The value produced for this custom type must be a String, or the
                // implicit cast here fails.
                final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
                final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
                // Null checks on the required reference fields happen in this constructor, after
                // all sixteen reads have run.
                return new Row(typename, id, title, user, tags, voteState, voteScore, commentCount, viewCount, thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
            }
        }
    }

    /**
     * Author of a post. Only __typename and id are required, and every profile field may be null.
     */
    public static class User2 {

        /**
         * Positional like Row.FIELDS: the marshaller and UserMapper both use indices 0 through 13
         * in this order.
         */
        static final ResponseField[] FIELDS = {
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

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Only typename is null-checked; id is primitive, and the other values are stored as
         * given.
         */
        public User2(String typename, int id, String nickname,
                     String profileThumbnailUrl, String profileUrl,
                     Boolean follower, Boolean following,
                     Integer postCount, String messageId,
                     String authProvider, String bio, Integer deleted,
                     String birthYear, Integer sex) {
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
            if (this.$toString == null) {
                // The printed label is User, not the class name.
                this.$toString = "User{"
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
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User2) {
                GetPostsQuery.User2 that = (GetPostsQuery.User2) o;
                // typename and id are compared directly; every other field uses a null-safe
                // comparison.
                return this.typename.equals(that.typename)
                        && this.id == that.id
                        && (this.nickname == null ? that.nickname == null : this.nickname.equals(that.nickname))
                        && (this.profileThumbnailUrl == null ? that.profileThumbnailUrl == null : this.profileThumbnailUrl.equals(that.profileThumbnailUrl))
                        && (this.profileUrl == null ? that.profileUrl == null : this.profileUrl.equals(that.profileUrl))
                        && (this.follower == null ? that.follower == null : this.follower.equals(that.follower))
                        && (this.following == null ? that.following == null : this.following.equals(that.following))
                        && (this.postCount == null ? that.postCount == null : this.postCount.equals(that.postCount))
                        && (this.messageId == null ? that.messageId == null : this.messageId.equals(that.messageId))
                        && (this.authProvider == null ? that.authProvider == null : this.authProvider.equals(that.authProvider))
                        && (this.bio == null ? that.bio == null : this.bio.equals(that.bio))
                        && (this.deleted == null ? that.deleted == null : this.deleted.equals(that.deleted))
                        && (this.birthYear == null ? that.birthYear == null : this.birthYear.equals(that.birthYear))
                        && (this.sex == null ? that.sex == null : this.sex.equals(that.sex));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme as Row over fourteen fields; a null Boolean, Integer or String
            // contributes 0 at its step.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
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
         * Holds no state, so one instance can map any number of authors.
         */
        public static final class UserMapper implements ResponseFieldMapper<User2> {

            @Override
            public User2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Unboxed like Row's id, so a missing author id throws NullPointerException here.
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
                return new User2(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
            }
        }
    }

    /**
     * The request variables. Values are held both in the final fields and in valueMap; the two
     * stay consistent because neither changes after construction.
     */
    public static final class Variables extends Operation.Variables {
        private final String filter;

        private final String sort;

        private final String nextToken;

        private final Integer limit;

        /**
         * Insertion-ordered, so valueMap() lists filter, sort, nextToken, limit in that order.
         * Being transient, it is skipped by Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private, so outside this package Variables are created only through
         * GetPostsQuery's constructor or Builder.
         */
        Variables(String filter, String sort, String nextToken,
                          Integer limit) {
            this.filter = filter;
            this.sort = sort;
            this.nextToken = nextToken;
            this.limit = limit;
            // Null values are stored as entries, so the map always holds exactly these four keys.
            this.valueMap.put("filter", filter);
            this.valueMap.put("sort", sort);
            this.valueMap.put("nextToken", nextToken);
            this.valueMap.put("limit", limit);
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

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    // Writes the same four names as valueMap, in the same order, passing null
                    // values through to the writer.
                    writer.writeString("filter", filter);
                    writer.writeString("sort", sort);
                    writer.writeString("nextToken", nextToken);
                    writer.writeInt("limit", limit);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the live map rather than a copy; callers cannot change
            // it through the view.
            return Collections.unmodifiableMap(valueMap);
        }

    }

}
