/*
 * Describes one GraphQL mutation that updates a post and returns the updated post with its author.
 * Callers build an UpdatePostMutation, either through the constructor or through Builder, which
 * stores a Variables object holding postId, title, tags and thumbnailUrl. The Apollo client sends
 * queryDocument() together with Variables.marshaller() output. It then decodes the reply through
 * responseFieldMapper(), where Data.DataMapper hands the nested objects to Post.PostMapper and
 * then User2.UserMapper. Each response class keeps a FIELDS array whose indices its mapper and
 * marshaller share, so the three must stay in the same order. Every response object is immutable
 * and caches its toString and hashCode after first use.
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
 * Data fills both the raw-data and the wrapped-data type parameters, so the client gets back
 * exactly what the mapper produced, and Variables carries the inputs.
 */
public final class UpdatePostMutation implements Mutation<UpdatePostMutation.Data, UpdatePostMutation.Data, UpdatePostMutation.Variables> {
    
    /**
     * Only $postId is declared non-null (Int!), so it must always be sent; title, tags and
     * thumbnailUrl may be null. Every field selected under updatePost and user has a matching
     * ResponseField in Post.FIELDS or User2.FIELDS, so adding or removing a field here means
     * updating those arrays, the constructors, the mappers and the marshallers as well.
     */
    public static final String OPERATION_DEFINITION = "mutation UpdatePost($postId: Int!, $title: String, $tags: String, $thumbnailUrl: String) {\n"
                + "  updatePost(postId: $postId, title: $title, tags: $tags, thumbnailUrl: $thumbnailUrl) {\n"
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
     * The document is sent exactly as defined, with no fragments appended, so both constants hold
     * the same text.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;
    
    /**
     * A single shared instance is used because the name never changes. It returns "UpdatePost",
     * which matches the operation name written in OPERATION_DEFINITION.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "UpdatePost";
        }
    };
    
    /**
     * Created once in the constructor and returned by variables(), so every call for this mutation
     * sends the same argument values.
     */
    private final Variables variables;
    
    /**
     * postId is a primitive int, so it can never be absent. The three strings are stored as given,
     * null included.
     */
    public UpdatePostMutation(int postId, String title, String tags, String thumbnailUrl) {
        variables = new Variables(postId, title, tags, thumbnailUrl);
    }
    
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }
    
    @Override
    public String operationId() {
        // Returns a fixed identifier string that does not depend on the variables, so every
        // instance of this mutation reports the same value.
        return "8cb84fd6f5c384ef2e447860994096e51c6c440a2938a9e07e55e2455aecef42";
    }
    
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }
    
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new DataMapper on each call. Each mapper builds its own PostMapper and
        // UserMapper, so no mapper state is shared between responses.
        return new Data.DataMapper();
    }
    
    @Override
    public Variables variables() {
        return variables;
    }
    
    @Override
    public Data wrapData(Data data) {
        // No conversion is needed because the data type and the wrapped type are the same class.
        return  data;
    }
    
    /**
     * Used when callers prefer to set arguments by name. Any argument that is never set keeps the
     * Java default: 0 for postId and null for the strings.
     */
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Holds the four mutation arguments in two forms: typed fields for the accessors and the
     * marshaller, and a name-keyed map for valueMap(). Both are filled together in the constructor
     * and never change afterward.
     */
    public static final class Variables extends Operation.Variables {
        private final int postId;
        private final String title;
        private final String tags;
        private final String thumbnailUrl;
        /**
         * A LinkedHashMap keeps the keys in the order they were added, so valueMap() lists postId,
         * title, tags, thumbnailUrl. Being transient, it is left out of Java serialization of this
         * object.
         */
        private final transient Map<String, Object> valuesByName = new LinkedHashMap<>();
        
        /**
         * Package-private, so outside code builds Variables only through the mutation constructor
         * or Builder.
         */
        Variables(int postId, String title, String tags, String thumbnailUrl) {
            this.postId = postId;
            this.title = title;
            this.tags = tags;
            this.thumbnailUrl = thumbnailUrl;
            // postId is autoboxed to an Integer here. Null strings are still added as entries, so
            // valueMap() always has all four keys, even when a value is null.
            valuesByName.put("postId", postId);
            valuesByName.put("title", title);
            valuesByName.put("tags", tags);
            valuesByName.put("thumbnailUrl", thumbnailUrl);
        }
        
        public int postId() {
            return postId;
        }
        
        public String title() {
            return title;
        }
        
        public String tags() {
            return tags;
        }
        
        public String thumbnailUrl() {
            return thumbnailUrl;
        }
        
        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the backing map, so callers cannot add or change entries
            // through it.
            return Collections.unmodifiableMap(valuesByName);
        }
        
        @Override
        public InputFieldMarshaller marshaller() {
            // Writes all four arguments on every call, including null strings. The names used here
            // must match the $-variable names in OPERATION_DEFINITION and the keys in
            // valuesByName.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    writer.writeInt("postId", postId);
                    writer.writeString("title", title);
                    writer.writeString("tags", tags);
                    writer.writeString("thumbnailUrl", thumbnailUrl);
                }
            };
        }
    }
    
    /**
     * Top level of the response: one nullable updatePost object. Its FIELDS entry marks the field
     * optional (the true flag), so a reply with updatePost null still maps to a Data whose
     * updatePost() returns null.
     */
    public static class Data implements Operation.Data {
        // The updatePost arguments are bound to the operation's variables
        static final ResponseField[] FIELDS = {ResponseField.forObject("updatePost", "updatePost", new UnmodifiableMapBuilder<String, Object>(4)
                .put("postId", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "postId")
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
                .build(), true, Collections.emptyList())};
        
        /**
         * May be null when the server returns no post. The marshaller, equals and hashCode all
         * check for this.
         */
        final Post updatePost;
        
        /**
         * Filled on the first toString call and reused after that. This is valid because
         * updatePost is final and Post itself is immutable.
         */
        private volatile String stringCache;
        
        /**
         * Read only once hashCodeComputed is true. Because the inputs are final, two threads
         * racing to fill it compute and store the same number.
         */
        private volatile int hashCodeValue;
        
        private volatile boolean hashCodeComputed;
        
        public Data(Post updatePost) {
            this.updatePost = updatePost;
        }
        
        public Post updatePost() {
            return updatePost;
        }
        
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // When updatePost is null, a null marshaller is passed, so the field is
                    // written as null rather than dereferenced.
                    writer.writeObject(FIELDS[0], updatePost != null ? updatePost.marshaller() : null);
                }
            };
        }
        
        @Override
        public String toString() {
            // Concurrent first calls may each build the string. Both results are equal, so
            // whichever one is stored last is correct.
            if (stringCache == null) {
                stringCache = "Data{"
                        + "updatePost=" + updatePost
                        + "}";
            }
            return stringCache;
        }
        
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects are equal when both posts are null or the posts are equal by
                // Post.equals, which compares every field.
                return ((this.updatePost == null) ? (that.updatePost == null) : this.updatePost.equals(that.updatePost));
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            // Worked example with updatePost null: h = 1, then 1 * 1000003 = 1000003, then XOR 0
            // leaves 1000003, which is cached. A non-null post instead XORs in Post.hashCode().
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (updatePost == null) ? 0 : updatePost.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }
        
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for each map call. It holds only a UserMapper
             * and no per-response state.
             */
            final Post.PostMapper postMapper = new Post.PostMapper();
            
            @Override
            public Data map(ResponseReader reader) {
                // The nested reader is positioned on the updatePost object and passed to
                // postMapper. If the value is null, readObject yields null and Data is built with
                // a null post.
                final Post updatePost = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Post>() {
                    @Override
                    public Post read(ResponseReader reader) {
                        return postMapper.map(reader);
                    }
                });
                
                return new Data(updatePost);
            }
        }
    }
    
    /**
     * Immutable view of the updatePost result. typename, id, title, user, createdAt and updatedAt
     * are required; every other field may be null, which is why the numeric fields are boxed
     * Integer and not int.
     */
    public static class Post {
        /**
         * Each index is fixed by position: 0 __typename, 1 id, 2 title, 3 user, 4 to 13 the
         * optional scalars, and 14 and 15 createdAt and updatedAt of custom type AWSDATETIME. The
         * false and true flags match the null checks in the constructor, and PostMapper and
         * marshaller() use these same indices.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList()), ResponseField.forString("title", "title", null, false, Collections.emptyList()), ResponseField.forObject("user", "user", null, false, Collections.emptyList()), ResponseField.forString("tags", "tags", null, true, Collections.emptyList()), ResponseField.forInt("voteState", "voteState", null, true, Collections.emptyList()), ResponseField.forInt("voteScore", "voteScore", null, true, Collections.emptyList()), ResponseField.forInt("commentCount", "commentCount", null, true, Collections.emptyList()), ResponseField.forInt("viewCount", "viewCount", null, true, Collections.emptyList()), ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList()), ResponseField.forString("uuid", "uuid", null, true, Collections.emptyList()), ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), ResponseField.forInt("postType", "postType", null, true, Collections.emptyList()), ResponseField.forInt("eventId", "eventId", null, true, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())};
        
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
        
        /**
         * Kept as a String because PostMapper casts the custom-type value to String. This assumes
         * the AWSDATETIME adapter produces a String; any other type would throw ClassCastException
         * during mapping.
         */
        final String createdAt;
        
        final String updatedAt;
        
        private volatile String stringCache;
        
        private volatile int hashCodeValue;
        
        private volatile boolean hashCodeComputed;
        
        /**
         * checkNotNull on the five required reference fields means mapping a reply with any of
         * them null fails here. Because of that guarantee, marshaller, equals and hashCode can
         * call methods on these fields without null checks.
         */
        public Post(String typename, int id, String title, User2 user, String tags, Integer voteState, Integer voteScore, Integer commentCount, Integer viewCount, String thumbnailUrl, String uuid, Integer deleted, Integer postType, Integer eventId, String createdAt, String updatedAt) {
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
        
        /**
         * Writes the fields back in FIELDS order. A new marshaller is returned on each call, and
         * it reads this object's final fields.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], id);
                    writer.writeString(FIELDS[2], title);
                    // Safe to call without a null check because the constructor rejects a null
                    // user. It delegates to User2's own marshaller for the nested object.
                    writer.writeObject(FIELDS[3], user.marshaller());
                    writer.writeString(FIELDS[4], tags);
                    // The boxed Integer fields are passed as they are, so null values reach the
                    // writer as null.
                    writer.writeInt(FIELDS[5], voteState);
                    writer.writeInt(FIELDS[6], voteScore);
                    writer.writeInt(FIELDS[7], commentCount);
                    writer.writeInt(FIELDS[8], viewCount);
                    writer.writeString(FIELDS[9], thumbnailUrl);
                    writer.writeString(FIELDS[10], uuid);
                    writer.writeInt(FIELDS[11], deleted);
                    writer.writeInt(FIELDS[12], postType);
                    writer.writeInt(FIELDS[13], eventId);
                    // Both FIELDS[14] and FIELDS[15] were built with forCustomType, so this cast
                    // always succeeds as long as the array order is kept.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], updatedAt);
                }
            };
        }
        
        @Override
        public String toString() {
            if (stringCache == null) {
                // The label is "UpdatePost", not the class name. The nested user is printed
                // through User2.toString, which starts with "User{".
                stringCache = "UpdatePost{"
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
            return stringCache;
        }
        
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Post) {
                Post that = (Post) o;
                // Required fields are compared directly since they cannot be null. The id
                // primitives use ==, and each optional field treats two nulls as equal and a
                // single null as unequal.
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
            // Each step multiplies by 1000003 and then XORs in one field, in declaration order, so
            // the order of fields affects the result. The int arithmetic wraps on overflow. A null
            // optional field adds 0, matching equals, which treats two nulls as equal.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // The primitive id is XORed in directly, because an int's own value is its hash.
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
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }
        
        public static final class PostMapper implements ResponseFieldMapper<Post> {
            /**
             * Reused for every post this mapper reads. UserMapper keeps no state.
             */
            final User2.UserMapper userMapper = new User2.UserMapper();
            
            @Override
            public Post map(ResponseReader reader) {
                // Reads each field by its FIELDS entry. readInt returns an Integer, which is
                // unboxed for the primitive id and kept boxed for the optional counts.
                final String typename = reader.readString(FIELDS[0]);
                final int id = reader.readInt(FIELDS[1]);
                final String title = reader.readString(FIELDS[2]);
                // The user object is read through a nested reader and decoded by userMapper. A
                // null user is passed on to the Post constructor, which then throws.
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
                // The cast to String covers both timestamps and relies on the same custom-type
                // adapter assumption noted on the createdAt field.
                final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
                final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
                // Arguments are passed in constructor order, which matches FIELDS order. Swapping
                // two values of the same type would compile without error and mislabel the data.
                return new Post(typename, id, title, user, tags, voteState, voteScore, commentCount, viewCount, thumbnailUrl, uuid, deleted, postType, eventId, createdAt, updatedAt);
            }
        }
    }
    
    /**
     * Immutable view of the user selected under updatePost. Only typename and id are required, so
     * every other field may be null and is boxed.
     */
    public static class User2 {
        /**
         * Indices run 0 __typename, 1 id, then 2 to 13 the optional fields. birthYear is read as a
         * String, while deleted and sex are read as Int. UserMapper and marshaller() depend on
         * this exact order.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList()), ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()), ResponseField.forString("profileThumbnailUrl", "profileThumbnailUrl", null, true, Collections.emptyList()), ResponseField.forString("profileUrl", "profileUrl", null, true, Collections.emptyList()), ResponseField.forBoolean("follower", "follower", null, true, Collections.emptyList()), ResponseField.forBoolean("following", "following", null, true, Collections.emptyList()), ResponseField.forInt("postCount", "postCount", null, true, Collections.emptyList()), ResponseField.forString("messageId", "messageId", null, true, Collections.emptyList()), ResponseField.forString("authProvider", "authProvider", null, true, Collections.emptyList()), ResponseField.forString("bio", "bio", null, true, Collections.emptyList()), ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), ResponseField.forString("birthYear", "birthYear", null, true, Collections.emptyList()), ResponseField.forInt("sex", "sex", null, true, Collections.emptyList())};
        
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
        
        private volatile String stringCache;
        
        private volatile int hashCodeValue;
        
        private volatile boolean hashCodeComputed;
        
        /**
         * Only typename is null-checked, since it is the one required reference field; id is
         * primitive. Every other value is stored as given, null included.
         */
        public User2(String typename, int id, String nickname, String profileThumbnailUrl, String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId, String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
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
         * Writes the fields in FIELDS order, passing optional values through as they are, nulls
         * included.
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
                    // follower and following are boxed Booleans, so null is kept rather than
                    // turned into false.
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
            if (stringCache == null) {
                // The label "User{" differs from the class name, so log output shows "User{...}"
                // for this type.
                stringCache = "User{"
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
            return stringCache;
        }
        
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User2) {
                User2 that = (User2) o;
                // Same scheme as Post.equals: typename and id are compared directly, and each
                // optional field is equal when both are null or both are equal by equals.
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
            // Uses the same multiply-then-XOR chain as Post, starting at 1 and covering all
            // fourteen fields in declaration order, with 0 for each null. The result is computed
            // once and cached.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // Like Post.id, the primitive id is XORed in without calling a hash method.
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
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }
        
        /**
         * Has no fields, so one instance can be shared safely across any number of map calls, and
         * PostMapper keeps a single one.
         */
        public static final class UserMapper implements ResponseFieldMapper<User2> {
            @Override
            public User2 map(ResponseReader reader) {
                // The __typename read here must be non-null, or the constructor's check throws.
                final String typename = reader.readString(FIELDS[0]);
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
                // The argument order matches both the constructor signature and the FIELDS
                // indices.
                return new User2(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
            }
        }
    }
    
    /**
     * Mutable and not synchronized; each setter returns this so calls can be chained. Nothing is
     * checked until build().
     */
    public static final class Builder {
        /**
         * postId is an int, so a builder whose postId setter is never called sends 0 as the
         * required $postId.
         */
        private int postId;
        
        private String title;
        
        private String tags;
        
        private String thumbnailUrl;
        
        Builder() {
        }
        
        public Builder postId(int postId) {
            this.postId = postId;
            return this;
        }
        
        /**
         * Passing null, or never calling this setter, leaves title null, and the mutation then
         * sends null for $title.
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
        
        /**
         * Creates a new mutation, and through it a new Variables, on each call. Changing the
         * builder afterward does not affect mutations already built, so one builder can produce
         * several.
         */
        public UpdatePostMutation build() {
            return new UpdatePostMutation(postId, title, tags, thumbnailUrl);
        }
    }
}
