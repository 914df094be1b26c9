/*
 * Describes one GraphQL mutation for the Apollo client: the operation text that creates a post,
 * the caller's input variables, and the classes that turn the server's JSON reply into immutable
 * Java objects and back. A caller builds the mutation through the constructor or the Builder,
 * which fixes one Variables object whose marshaller writes title, tags, thumbnailUrl, postType and
 * eventId into the request. For the reply, responseFieldMapper hands out a DataMapper, which reads
 * the createPost object with PostMapper, which in turn reads the nested user with UserMapper. Each
 * response class keeps a FIELDS table that its mapper and marshaller address by index, so all
 * three must keep the same order.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import java.util.Map;

/**
 * Apollo's Mutation takes three type parameters: the parsed reply type, the type handed to
 * callers, and the variables type. Here both data types are Data, which is why wrapData can return
 * its argument unchanged.
 */
public final class CreatePostMutation implements Mutation<CreatePostMutation.Data, CreatePostMutation.Data, CreatePostMutation.Variables> {
    /**
     * title is declared String! and so is the only required variable; tags, thumbnailUrl, postType
     * and eventId may be null. The selection set matches what Post.FIELDS and User2.FIELDS read. A
     * field added here is only read back if it also gets an entry in the matching FIELDS array,
     * mapper, marshaller, equals, hashCode and toString.
     */
    public static final String OPERATION_DEFINITION = "mutation CreatePost($title: String!, $tags: String, $thumbnailUrl: String, $postType: Int, $eventId: Int) {\n"
            + "  createPost(title: $title, tags: $tags, thumbnailUrl: $thumbnailUrl, postType: $postType, eventId: $eventId) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    title\n"
            + "    user {\n"
            + "      __typename\n"
            + "      id\n"
            + "      nickname\n"
            + "      profileThumbnailUrl\n"
            + "      profileUrl\n"
            + "      follower\n"
            + "      following\n"
            + "      postCount\n"
            + "      messageId\n"
            + "      authProvider\n"
            + "      bio\n"
            + "      deleted\n"
            + "      birthYear\n"
            + "      sex\n"
            + "    }\n"
            + "    tags\n"
            + "    voteState\n"
            + "    voteScore\n"
            + "    commentCount\n"
            + "    viewCount\n"
            + "    thumbnailUrl\n"
            + "    uuid\n"
            + "    deleted\n"
            + "    postType\n"
            + "    eventId\n"
            + "    createdAt\n"
            + "    updatedAt\n"
            + "  }\n"
            + "}";
    /**
     * Public alias of the same text. queryDocument() returns its own literal copy rather than this
     * constant, so an edit to one has to be mirrored in the other for the two to agree.
     */
    public static final String QUERY_DOCUMENT = CreatePostMutation.OPERATION_DEFINITION;

    /**
     * Shared by every instance because the name never varies; name() hands out this one object.
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public String name() { return "CreatePost"; }
    };

    /**
     * Fixed at construction and never replaced, so a different input needs a new
     * CreatePostMutation.
     */
    private final CreatePostMutation.Variables variables;

    /**
     * Rejects a null title with the message "title == null" before any Variables object exists,
     * matching the String! declaration. The other four arguments pass through unchecked and may be
     * null.
     */
    public CreatePostMutation(String title, String tags, String thumbnailUrl, Integer postType, Integer eventId) { Utils.checkNotNull(title, "title == null");
        variables = new CreatePostMutation.Variables(title, tags, thumbnailUrl, postType, eventId); }

    /**
     * Each call starts from a fresh Builder whose five slots are all null.
     */
    public static Builder builder() { return new Builder(); }

    @Override
    public OperationName name() { return operationName; }

    /**
     * Returns a fixed identifier string that does not depend on the variables. Being a literal, it
     * does not follow edits to the operation text.
     */
    @Override
    public String operationId() { return "b6937f20e0961e01812d9dd0e19ece840916a35baeaa1e75502a8266e463e62d"; }

    /**
     * The content must match OPERATION_DEFINITION, since callers may read either one; a change to
     * the selection set goes into both literals.
     */
    @Override
    public String queryDocument() { return "mutation CreatePost($title: String!, $tags: String, $thumbnailUrl: String, $postType: Int, $eventId: Int) {\n"
            + "  createPost(title: $title, tags: $tags, thumbnailUrl: $thumbnailUrl, postType: $postType, eventId: $eventId) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    title\n"
            + "    user {\n"
            + "      __typename\n"
            + "      id\n"
            + "      nickname\n"
            + "      profileThumbnailUrl\n"
            + "      profileUrl\n"
            + "      follower\n"
            + "      following\n"
            + "      postCount\n"
            + "      messageId\n"
            + "      authProvider\n"
            + "      bio\n"
            + "      deleted\n"
            + "      birthYear\n"
            + "      sex\n"
            + "    }\n"
            + "    tags\n"
            + "    voteState\n"
            + "    voteScore\n"
            + "    commentCount\n"
            + "    viewCount\n"
            + "    thumbnailUrl\n"
            + "    uuid\n"
            + "    deleted\n"
            + "    postType\n"
            + "    eventId\n"
            + "    createdAt\n"
            + "    updatedAt\n"
            + "  }\n"
            + "}"; }

    /**
     * Data is already the type callers receive, so no wrapping object is created.
     */
    @Override
    public Data wrapData(Data data) { return data; }

    /**
     * Creates a fresh DataMapper on each call, and with it a fresh PostMapper and UserMapper, so
     * no mapper instance is shared between replies that use separate calls.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() { return new Data.DataMapper(); }

    /**
     * Returns the same Variables instance every time. Its valueMap view is read-only, so callers
     * cannot alter the request through it.
     */
    @Override
    public CreatePostMutation.Variables variables() { return variables; }

    /**
     * Mutable collector for the five inputs, held in plain fields without synchronization. build()
     * reads the current slots without clearing them, so one Builder can produce several mutations.
     */
    public static final class Builder {
        /**
         * Starts null; build() refuses to proceed while it is still null.
         */
        private String title;

        private String tags;

        private String thumbnailUrl;

        private Integer postType;

        private Integer eventId;

        /**
         * Package-private, so code outside the package reaches it only through
         * CreatePostMutation.builder().
         */
        Builder() {
        }

        /**
         * Each setter overwrites its slot and returns this, so calls chain. Calling a setter twice
         * keeps only the last value, and passing null empties the slot again.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder tags(String tags) {
            this.tags = tags;
            return this;
        }

        public Builder thumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder postType(Integer postType) {
            this.postType = postType;
            return this;
        }

        public Builder eventId(Integer eventId) {
            this.eventId = eventId;
            return this;
        }

        /**
         * Fails when title was never set or was set back to null. The constructor repeats the same
         * check with the same message, so the failure reads alike on either path.
         */
        public CreatePostMutation build() {
            Utils.checkNotNull(title, "title == null");
            // Passes the current slot values to the constructor, which stores them in a new
            // Variables. Strings and Integers cannot change, so later setter calls on this Builder
            // do not affect the mutation already built.
            return new CreatePostMutation(title, tags, thumbnailUrl, postType, eventId);
        }
    }

    /**
     * Immutable holder of the request inputs, offered to Apollo in two forms: a name-to-value map
     * through valueMap() and a sequence of typed writes through marshaller().
     */
    public static final class Variables extends Operation.Variables {
        /**
         * Each input is kept twice, as a field for the accessors and the marshaller and as an
         * entry in values. The constructor sets both from the same argument, so they always agree.
         */
        private final String title;

        private final String tags;

        private final String thumbnailUrl;

        private final Integer postType;

        private final Integer eventId;

        /**
         * transient keeps the map out of Java serialization. A LinkedHashMap keeps the five names
         * in insertion order, with title first and eventId last.
         */
        private final transient Map<String, Object> values = new LinkedHashMap<>();

        /**
         * Package-private; in this file only the CreatePostMutation constructor calls it, after
         * title has been checked.
         */
        Variables(String title, String tags, String thumbnailUrl, Integer postType, Integer eventId) {
            this.title = title;
            this.tags = tags;
            this.thumbnailUrl = thumbnailUrl;
            this.postType = postType;
            this.eventId = eventId;
            // Every key is stored even when its value is null, so valueMap() always has exactly
            // five entries. For example, new CreatePostMutation("Hi", null, null, 1, null) yields
            // {title=Hi, tags=null, thumbnailUrl=null, postType=1, eventId=null}.
            this.values.put("title", title);
            this.values.put("tags", tags);
            this.values.put("thumbnailUrl", thumbnailUrl);
            this.values.put("postType", postType);
            this.values.put("eventId", eventId);
        }

        /**
         * The accessors return the same values the map holds, because both were set from one
         * constructor argument.
         */
        public String title() {
            return title;
        }

        public String tags() {
            return tags;
        }

        public String thumbnailUrl() {
            return thumbnailUrl;
        }

        public Integer postType() {
            return postType;
        }

        public Integer eventId() {
            return eventId;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Wraps the live map in a new read-only view on each call. A put through the view
            // throws UnsupportedOperationException, which keeps the recorded inputs fixed.
            return Collections.unmodifiableMap(values);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Each call returns a new anonymous marshaller that reads this object's final fields,
            // so it writes the same values however many times Apollo invokes it.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    // Strings go through writeString and the two Integer inputs through writeInt,
                    // matching the String and Int types in the operation text. Null values are
                    // passed to the writer as they are.
                    writer.writeString("title", title);
                    writer.writeString("tags", tags);
                    writer.writeString("thumbnailUrl", thumbnailUrl);
                    writer.writeInt("postType", postType);
                    writer.writeInt("eventId", eventId);
                }
            };
        }
    }

    /**
     * Root of the parsed reply. It holds the single top-level createPost object; DataMapper
     * produces it and callers receive it.
     */
    public static class Data implements Operation.Data {
        /**
         * The one root field. Its arguments are given as references to request variables by name
         * (kind Variable) rather than as literal values. The true flag marks createPost as
         * optional, which is why Data accepts and marshals a null post.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("createPost", "createPost", new UnmodifiableMapBuilder<String, Object>(5)
                        .put("eventId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "eventId")
                                .build())
                        .put("postType", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "postType")
                                .build())
                        .put("title", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "title")
                                .build())
                        .put("tags", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "tags")
                                .build())
                        .put("thumbnailUrl", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "thumbnailUrl")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        /**
         * Null when the reply carries no post; each method of Data allows for that case.
         */
        final CreatePostMutation.Post createPost;

        /**
         * Lazily filled cache. The field it summarises is final, so a string built once stays
         * correct for the object's lifetime.
         */
        private volatile String toStringCache;

        /**
         * Both hash fields are volatile and the value is written before the flag is set to true. A
         * thread that reads the flag as true therefore also sees the finished hash rather than the
         * default 0.
         */
        private volatile int hashCodeCache;

        private volatile boolean hashCodeComputed;

        /**
         * No null check here, unlike Post and User2, because the root field is optional.
         */
        public Data(CreatePostMutation.Post createPost) {
            this.createPost = createPost;
        }

        /**
         * 게시물 작성
         */
        public CreatePostMutation.Post createPost() {
            // Returns null when the reply carried no post, so callers check before reading from
            // it.
            return this.createPost;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null post is written with a null marshaller in place of calling
                    // marshaller() on it, which would throw NullPointerException.
                    writer.writeObject(FIELDS[0], createPost != null ? createPost.marshaller() : null);
                }
            };
        }
        @Override
        public String toString() {
            // Two threads may both see null and build the string. Both produce identical text, so
            // whichever write lands last gives the same result.
            if (this.toStringCache == null) {
                this.toStringCache = "Data{"
                        + "createPost=" + this.createPost
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Equality rests only on createPost, and two null posts count as equal. The caches are
            // left out because they derive from that field.
            if (o instanceof CreatePostMutation.Data) {
                CreatePostMutation.Data that = (CreatePostMutation.Data) o;
                return ((this.createPost == null) ? (that.createPost == null) : this.createPost.equals(that.createPost));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked example for a null post: h starts at 1, becomes 1000003 after the multiply,
            // and XOR with 0 leaves 1000003. Every Data without a post therefore hashes to
            // 1000003.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Post.hashCode is itself cached, so hashing a Data after the post's first hash
                // costs one multiply and one XOR.
                h ^= (this.createPost == null) ? 0 : this.createPost.hashCode();
                // The value is stored before the flag, matching the ordering rule on the cache
                // fields.
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for each read; its only state is its own
             * UserMapper.
             */
            final CreatePostMutation.Post.PostMapper postFieldMapper = new CreatePostMutation.Post.PostMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The anonymous ObjectReader hands the nested createPost object to
                // postFieldMapper. Whatever readObject returns, including null, goes straight into
                // the new Data.
                final CreatePostMutation.Post createPost = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CreatePostMutation.Post>() {
                    @Override
                    public CreatePostMutation.Post read(ResponseReader reader) {
                        return postFieldMapper.map(reader);
                    }
                });
                return new Data(createPost);
            }
        }
    }

    /**
     * One created post as the server returned it, with its author held in a User2. Six fields are
     * required (__typename, id, title, user, createdAt, updatedAt); the other ten may be null.
     */
    public static class Post {
        /**
         * Order matters: PostMapper and marshaller() address entries by index, and FIELDS[14] and
         * FIELDS[15] must stay the custom-type entries that both cast to
         * ResponseField.CustomTypeField. The false flags mark the same six fields that the
         * constructor treats as required.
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
         * A primitive int because the field is non-optional; PostMapper unboxes the read value
         * directly.
         */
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

        /**
         * Values of the custom scalar AWSDATETIME, kept as the String the reader produced, not as
         * a parsed date.
         */
        final String createdAt;

        final String updatedAt;

        /**
         * Same lazy caching scheme as Data, with the hash flag set only after the cached value is
         * written.
         */
        private volatile String toStringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeComputed;

        public Post(String typename, int id, String title, User2 user, String tags, Integer voteState,
                    Integer voteScore, Integer commentCount, Integer viewCount, String thumbnailUrl, String uuid,
                    Integer deleted, Integer postType, Integer eventId, String createdAt, String updatedAt) {
            // Utils.checkNotNull returns its argument, so checking and assigning happen in one
            // step. A null for any required field stops construction with a message naming that
            // field.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.title = Utils.checkNotNull(title, "title == null");
            this.user = Utils.checkNotNull(user, "user == null");
            // The optional fields are stored without checks, so equals, hashCode and marshaller()
            // treat each of them as possibly null.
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

        /**
         * Returns the GraphQL type name the server reported for this object.
         */
        public String __typename() {
            return this.typename;
        }

        public int id() {
            return this.id;
        }

        /**
         * 게시물 제목
         */
        public String title() {
            return this.title;
        }

        public User2 user() {
            return this.user;
        }

        /**
         * 태그들
         */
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
         * Builds a marshaller that writes all sixteen fields back in FIELDS order;
         * Data.marshaller() nests it under createPost.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], id);
                    writer.writeString(FIELDS[2], title);
                    // The constructor guarantees user is non-null, so marshaller() is called on it
                    // without the null guard Data uses.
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
                    // The casts hold because FIELDS[14] and FIELDS[15] were created by
                    // forCustomType. Moving another kind of entry into those slots would make this
                    // line throw ClassCastException.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            // Printed with the label CreatePost, not the class name, with fields in FIELDS order;
            // the nested user appears through User2.toString().
            if (this.toStringCache == null) {
                this.toStringCache = "CreatePost{"
                        + "__typename=" + this.typename + ", "
                        + "id=" + this.id + ", "
                        + "title=" + this.title + ", "
                        + "user=" + this.user + ", "
                        + "tags=" + this.tags + ", "
                        + "voteState=" + this.voteState + ", "
                        + "voteScore=" + this.voteScore + ", "
                        + "commentCount=" + this.commentCount + ", "
                        + "viewCount=" + this.viewCount + ", "
                        + "thumbnailUrl=" + this.thumbnailUrl + ", "
                        + "uuid=" + this.uuid + ", "
                        + "deleted=" + this.deleted + ", "
                        + "postType=" + this.postType + ", "
                        + "eventId=" + this.eventId + ", "
                        + "createdAt=" + this.createdAt + ", "
                        + "updatedAt=" + this.updatedAt
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreatePostMutation.Post) {
                CreatePostMutation.Post that = (CreatePostMutation.Post) o;
                // Required fields are compared with direct equals calls because the constructor
                // ruled out null. Each optional field uses the null-aware form, in which two nulls
                // are equal, and id is compared as a primitive.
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
            // Each step multiplies by 1000003 and then XORs in one field, so field order affects
            // the result. On int overflow the arithmetic simply wraps.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // id is XORed in as its own value, so for example an id of 7 flips the low three
                // bits of h.
                h ^= this.id;
                h *= 1000003;
                h ^= this.title.hashCode();
                h *= 1000003;
                h ^= this.user.hashCode();
                h *= 1000003;
                h ^= (this.tags == null) ? 0 : this.tags.hashCode();
                h *= 1000003;
                // Integer.hashCode returns the int value itself, so a null voteState and a
                // voteState of 0 both contribute 0 here, even though equals tells them apart.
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
                // The value is stored before the flag, as in Data.
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class PostMapper implements ResponseFieldMapper<Post> {
            /**
             * One UserMapper per PostMapper, reused for every user this mapper reads.
             */
            final User2.UserMapper userFieldMapper = new User2.UserMapper();

            @Override
            public Post map(ResponseReader reader) {
                // Reads go in FIELDS order. Each index has to point at the entry for the field
                // being read, or a value would be taken under the wrong name and type.
                final String __typename = reader.readString(FIELDS[0]);
                // readInt yields an Integer, and assigning it to int unboxes it. A null id
                // therefore throws NullPointerException here, before the constructor's checks run.
                final int id = reader.readInt(FIELDS[1]);
                final String title = reader.readString(FIELDS[2]);
                // UserMapper parses the nested user object through an ObjectReader. The result is
                // checked for null only later, in the Post constructor.
                final User2 user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<User2>() {
                    @Override
                    public User2 read(ResponseReader reader) {
                        return userFieldMapper.map(reader);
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
                // readCustomType returns Object. The String cast succeeds only when the value
                // produced for CustomType.AWSDATETIME is a String; otherwise it throws
                // ClassCastException.
                final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
                final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
                // Arguments must follow the constructor's parameter order. Neighbours often share
                // a type, such as the Integer run from voteState to viewCount, so a swap would
                // compile yet store values in the wrong fields.
                return new Post(__typename, id, title, user, tags, voteState, voteScore, commentCount, viewCount, thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
            }
        }
    }

    /**
     * 사용자 정보 즉 닉네임,자기소개,성별 등의 정보
     */
    public static class User2 {
        /**
         * Only __typename and id are non-optional here; every profile field may be null.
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
         * Read with forString, unlike sex, which is read with forInt; the field types follow those
         * FIELDS entries.
         */
        final String birthYear;

        final Integer sex;

        private volatile String toStringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeComputed;

        /**
         * Unlike Post, only typename is null-checked. marshaller, equals and hashCode therefore
         * guard all twelve other reference fields.
         */
        public User2(String typename, int id, String nickname, String profileThumbnailUrl, String profileUrl,
                     Boolean follower, Boolean following, Integer postCount, String messageId, String authProvider,
                     String bio, Integer deleted, String birthYear, Integer sex) {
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

        public String __typename() { return this.typename; }

        public int id() { return this.id; }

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

        public Integer deleted() { return this.deleted; }


        public String birthYear() {
            return this.birthYear;
        }

        public Integer sex() {
            return this.sex;
        }

        /**
         * Writes the fourteen fields in FIELDS order; Post.marshaller() nests this under user.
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
            if (this.toStringCache == null) {
                // Printed with the label User, not User2, with fields in FIELDS order.
                this.toStringCache = "User{"
                        + "__typename=" + this.typename + ", "
                        + "id=" + this.id + ", "
                        + "nickname=" + this.nickname + ", "
                        + "profileThumbnailUrl=" + this.profileThumbnailUrl + ", "
                        + "profileUrl=" + this.profileUrl + ", "
                        + "follower=" + this.follower + ", "
                        + "following=" + this.following + ", "
                        + "postCount=" + this.postCount + ", "
                        + "messageId=" + this.messageId + ", "
                        + "authProvider=" + this.authProvider + ", "
                        + "bio=" + this.bio + ", "
                        + "deleted=" + this.deleted + ", "
                        + "birthYear=" + this.birthYear + ", "
                        + "sex=" + this.sex + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreatePostMutation.User2) {
                CreatePostMutation.User2 that = (CreatePostMutation.User2) o;
                // Only typename and id are compared directly; the twelve others use the null-aware
                // form. For example, two users that differ only in a null bio versus an empty bio
                // are unequal.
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
            // Same multiply-and-XOR chain as Post. Boolean.hashCode gives 1231 for true and 1237
            // for false, so a null follower, which contributes 0, stays distinct from either
            // value.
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
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        /**
         * Holds no state, so one instance can be reused across reads; PostMapper keeps one for
         * that purpose.
         */
        public static final class UserMapper implements ResponseFieldMapper<CreatePostMutation.User2> {
            @Override
            public CreatePostMutation.User2 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Same unboxing as in PostMapper: a null id fails here with NullPointerException.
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
                // Arguments follow the constructor's order. follower and following are adjacent
                // Booleans, so swapping them would compile but store each value in the other's
                // field.
                return new CreatePostMutation.User2(__typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
            }
        }
    }
}
