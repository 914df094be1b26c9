/*
 * Defines the CreateReply GraphQL mutation for an Apollo client: it holds a fixed query document
 * and a Variables object with parentId, content and an optional thumbnailUrl, which the runtime
 * sends together. The response is read through responseFieldMapper, where DataMapper hands the
 * createReply object to ReplyMapper, which in turn hands the nested user to UserMapper, producing
 * immutable Data, Reply and User2 values. Each value class keeps a FIELDS array that its mapper
 * reads and its marshaller writes by position, so the array, constructor, mapper and marshaller
 * must list fields in the same order. The value classes compute toString and hashCode lazily and
 * cache them.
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
import kr.fenmenix.app.comment.scalar.CustomType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("all")
public final class CreateReplyMutation implements Mutation<CreateReplyMutation.Data, CreateReplyMutation.Data, CreateReplyMutation.Variables> {
  /**
   * The selection set here must agree with Reply.FIELDS and User2.FIELDS, since those arrays name
   * the response keys that get read. A field added to this string has nowhere to go unless it is
   * also added to the matching FIELDS array, constructor, mapper and marshaller. parentId and
   * content are declared non-null (Int!, String!), while thumbnailUrl may be null, which matches
   * the constructor's checks.
   */
  public static final String OPERATION_DEFINITION = "mutation CreateReply($parentId: Int!, $content: String!, $thumbnailUrl: String) {\n"
      + "  createReply(parentId: $parentId, content: $content, thumbnailUrl: $thumbnailUrl) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    postId\n"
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
      + "    content\n"
      + "    voteScore\n"
      + "    voteState\n"
      + "    replyCount\n"
      + "    isReply\n"
      + "    parentId\n"
      + "    thumbnailUrl\n"
      + "    deleted\n"
      + "    createdAt\n"
      + "    updatedAt\n"
      + "  }\n"
      + "}";

  /**
   * queryDocument() returns this alias, so both constants always carry the same text.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Returns "CreateReply", the same name given to the operation in OPERATION_DEFINITION; one
   * shared instance serves every mutation object.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateReply";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object.
   */
  private final Variables variables;

  /**
   * content is checked first so that a null fails at once with "content == null" rather than being
   * sent to the server. thumbnailUrl is passed through even when null, and parentId is a
   * primitive, so it can never be null.
   */
  public CreateReplyMutation(int parentId, @NotNull String content, @Nullable String thumbnailUrl) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(content, "content == null");
    variables = new Variables(parentId, content, thumbnailUrl);
  }

  /**
   * A constant identifier that is the same for every instance, whatever the variables are.
   */
  @Override public String operationId() {
    return "75f340b6bc36608e31e4ef074a80e954a520641a9f59f5555233852b2bbfaa2c";
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The mutation uses Data both as the raw result type and as the wrapped type, so the value
   * passes through unchanged.
   */
  @Override public Data wrapData(Data data) {
    return data;
  }

  @Override public Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh DataMapper on each call. Mappers keep only their child mappers and no
   * per-response state, so a new one per call is enough.
   */
  @Override public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fluent alternative to the constructor. Any setter left uncalled keeps its Java default:
   * parentId stays 0 and thumbnailUrl stays null, while content must be set before build().
   */
  public static final class Builder {
    private int parentId;

    private @NotNull String content;

    private @Nullable String thumbnailUrl;

    Builder() {
    }

    public Builder parentId(int parentId) {
      this.parentId = parentId;
      return this;
    }

    public Builder content(@NotNull String content) {
      this.content = content;
      return this;
    }

    public Builder thumbnailUrl(@Nullable String thumbnailUrl) {
      this.thumbnailUrl = thumbnailUrl;
      return this;
    }

    /**
     * Fails with "content == null" if content(...) was never called or was given null. Otherwise
     * it hands the collected values to the public constructor.
     */
    public CreateReplyMutation build() {
      com.apollographql.apollo.api.internal.Utils.checkNotNull(content, "content == null");
      return new CreateReplyMutation(parentId, content, thumbnailUrl);
    }
  }

  /**
   * Immutable view of the user object nested inside the createReply result. Only __typename and id
   * are required; all other fields are optional and may be null.
   */
  public static class User2 {
    /**
     * Indexes 0 to 13 are shared by UserMapper.map and marshaller(), so reordering an entry here
     * shifts which value each of them reads or writes. The boolean argument marks whether a field
     * is optional, and only the first two entries pass false.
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

    /**
     * Filled on the first toString call. Because every other field is final, a race between
     * threads can only compute the same string twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * This flag is kept apart from $hashCode because a real hash may itself be 0, so zero cannot
     * mean "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    final @NotNull String typename;

    final int id;

    final @Nullable String nickname;

    final @Nullable String profileThumbnailUrl;

    final @Nullable String profileUrl;

    final @Nullable Boolean follower;

    final @Nullable Boolean following;

    final @Nullable Integer postCount;

    final @Nullable String messageId;

    final @Nullable String authProvider;

    final @Nullable String bio;

    final @Nullable Integer deleted;

    final @Nullable String birthYear;

    final @Nullable Integer sex;

    /**
     * Only typename is null-checked. id is a primitive, and every other argument is allowed to be
     * null, matching FIELDS.
     */
    public User2(@NotNull String typename, int id, @Nullable String nickname,
        @Nullable String profileThumbnailUrl, @Nullable String profileUrl,
        @Nullable Boolean follower, @Nullable Boolean following, @Nullable Integer postCount,
        @Nullable String messageId, @Nullable String authProvider, @Nullable String bio,
        @Nullable Integer deleted, @Nullable String birthYear, @Nullable Integer sex) {
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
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

    public @NotNull String __typename() {
      return this.typename;
    }

    public int id() {
      return this.id;
    }

    public @Nullable String nickname() {
      return this.nickname;
    }

    public @Nullable String profileThumbnailUrl() {
      return this.profileThumbnailUrl;
    }

    public @Nullable String profileUrl() {
      return this.profileUrl;
    }

    public @Nullable Boolean follower() {
      return this.follower;
    }

    public @Nullable Boolean following() {
      return this.following;
    }

    public @Nullable Integer postCount() {
      return this.postCount;
    }

    public @Nullable String messageId() {
      return this.messageId;
    }

    public @Nullable String authProvider() {
      return this.authProvider;
    }

    public @Nullable String bio() {
      return this.bio;
    }

    public @Nullable Integer deleted() {
      return this.deleted;
    }

    public @Nullable String birthYear() {
      return this.birthYear;
    }

    public @Nullable Integer sex() {
      return this.sex;
    }

    /**
     * Writes every field back in FIELDS order, reversing what UserMapper reads. Null optional
     * values are passed to the writer unchanged.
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
      // The prefix is "User{" and not the class name, so log output shows the schema type's name.
      if ($toString == null) {
        $toString = "User{"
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
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User2) {
        User2 that = (User2) o;
        // typename needs no null guard because the constructor rejects null. Every optional field
        // uses a null-safe comparison, so two nulls count as equal, while a null and a value do
        // not.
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
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in the next field, with null fields adding
        // 0. For example, with only typename set, h becomes 1000003 ^ typename.hashCode() after
        // the first step, before the later multiplications spread it further.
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
        // The hash is stored before the flag is set. Since both fields are volatile, a thread that
        // sees $hashCodeMemoized as true also sees the finished value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the nested user in FIELDS order. If the response has no id, the Integer from readInt
     * is unboxed into the primitive int and throws NullPointerException. A missing __typename is
     * rejected by the User2 constructor.
     */
    public static final class UserMapper implements ResponseFieldMapper<User2> {
      @Override
      public User2 map(ResponseReader reader) {
        final @NotNull String typename = reader.readString(FIELDS[0]);
        final int id = reader.readInt(FIELDS[1]);
        final @Nullable String nickname = reader.readString(FIELDS[2]);
        final @Nullable String profileThumbnailUrl = reader.readString(FIELDS[3]);
        final @Nullable String profileUrl = reader.readString(FIELDS[4]);
        final @Nullable Boolean follower = reader.readBoolean(FIELDS[5]);
        final @Nullable Boolean following = reader.readBoolean(FIELDS[6]);
        final @Nullable Integer postCount = reader.readInt(FIELDS[7]);
        final @Nullable String messageId = reader.readString(FIELDS[8]);
        final @Nullable String authProvider = reader.readString(FIELDS[9]);
        final @Nullable String bio = reader.readString(FIELDS[10]);
        final @Nullable Integer deleted = reader.readInt(FIELDS[11]);
        final @Nullable String birthYear = reader.readString(FIELDS[12]);
        final @Nullable Integer sex = reader.readInt(FIELDS[13]);
        return new User2(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }

  /**
   * Immutable view of the reply that createReply returns, including its author as a User2.
   * __typename, id, postId, user, content, createdAt and updatedAt are required; all the rest may
   * be null.
   */
  public static class Reply {
    /**
     * Entries 12 and 13 are custom-type fields tied to CustomType.AWSDATETIME. The mapper and the
     * marshaller cast them back to ResponseField.CustomTypeField, so they must stay built with
     * forCustomType at those exact indexes.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
      ResponseField.forInt("postId", "postId", null, false, Collections.emptyList()),
      ResponseField.forObject("user", "user", null, false, Collections.emptyList()),
      ResponseField.forString("content", "content", null, false, Collections.emptyList()),
      ResponseField.forInt("voteScore", "voteScore", null, true, Collections.emptyList()),
      ResponseField.forInt("voteState", "voteState", null, true, Collections.emptyList()),
      ResponseField.forInt("replyCount", "replyCount", null, true, Collections.emptyList()),
      ResponseField.forBoolean("isReply", "isReply", null, true, Collections.emptyList()),
      ResponseField.forInt("parentId", "parentId", null, true, Collections.emptyList()),
      ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList()),
      ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    final @NotNull String typename;

    final int id;

    final int postId;

    final @NotNull User2 user;

    final @NotNull String content;

    final @Nullable Integer voteScore;

    final @Nullable Integer voteState;

    final @Nullable Integer replyCount;

    final @Nullable Boolean isReply;

    final @Nullable Integer parentId;

    final @Nullable String thumbnailUrl;

    final @Nullable Integer deleted;

    /**
     * Timestamps are held as the String produced for the AWSDATETIME scalar and are not parsed
     * into a date type here.
     */
    final @NotNull String createdAt;

    final @NotNull String updatedAt;

    /**
     * The five required reference fields are null-checked, and each failure gives its own message.
     * postId and id are primitives, and the optional values are stored as given.
     */
    public Reply(@NotNull String typename, int id, int postId, @NotNull User2 user,
        @NotNull String content, @Nullable Integer voteScore, @Nullable Integer voteState,
        @Nullable Integer replyCount, @Nullable Boolean isReply, @Nullable Integer parentId,
        @Nullable String thumbnailUrl, @Nullable Integer deleted, @NotNull String createdAt,
        @NotNull String updatedAt) {
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.postId = postId;
      this.user = com.apollographql.apollo.api.internal.Utils.checkNotNull(user, "user == null");
      this.content = com.apollographql.apollo.api.internal.Utils.checkNotNull(content, "content == null");
      this.voteScore = voteScore;
      this.voteState = voteState;
      this.replyCount = replyCount;
      this.isReply = isReply;
      this.parentId = parentId;
      this.thumbnailUrl = thumbnailUrl;
      this.deleted = deleted;
      this.createdAt = com.apollographql.apollo.api.internal.Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = com.apollographql.apollo.api.internal.Utils.checkNotNull(updatedAt, "updatedAt == null");
    }

    public @NotNull String __typename() {
      return this.typename;
    }

    public int id() {
      return this.id;
    }

    public int postId() {
      return this.postId;
    }

    public @NotNull User2 user() {
      return this.user;
    }

    public @NotNull String content() {
      return this.content;
    }

    public @Nullable Integer voteScore() {
      return this.voteScore;
    }

    public @Nullable Integer voteState() {
      return this.voteState;
    }

    public @Nullable Integer replyCount() {
      return this.replyCount;
    }

    public @Nullable Boolean isReply() {
      return this.isReply;
    }

    public @Nullable Integer parentId() {
      return this.parentId;
    }

    public @Nullable String thumbnailUrl() {
      return this.thumbnailUrl;
    }

    public @Nullable Integer deleted() {
      return this.deleted;
    }

    public @NotNull String createdAt() {
      return this.createdAt;
    }

    public @NotNull String updatedAt() {
      return this.updatedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], postId);
          // The nested user is written through its own marshaller, so its fields follow
          // User2.FIELDS order inside this object.
          writer.writeObject(FIELDS[3], user.marshaller());
          writer.writeString(FIELDS[4], content);
          writer.writeInt(FIELDS[5], voteScore);
          writer.writeInt(FIELDS[6], voteState);
          writer.writeInt(FIELDS[7], replyCount);
          writer.writeBoolean(FIELDS[8], isReply);
          writer.writeInt(FIELDS[9], parentId);
          writer.writeString(FIELDS[10], thumbnailUrl);
          writer.writeInt(FIELDS[11], deleted);
          // The cast is needed because FIELDS is typed as plain ResponseField. It holds only
          // because index 12 (and 13 below) was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[12], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The output embeds user's own "User{...}" text, and both strings are cached separately in
        // their objects.
        $toString = "CreateReply{"
          + "__typename=" + typename + ", "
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
      if (o instanceof Reply) {
        Reply that = (Reply) o;
        // The user comparison uses User2.equals, so two replies match only if their authors match
        // on every field. The required fields are compared without null guards because the
        // constructor rejects null for them.
        return this.typename.equals(that.typename)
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
      // This follows the same multiply-then-XOR scheme as User2. It folds in user.hashCode(),
      // which is itself cached inside the User2 object.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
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

    /**
     * One UserMapper is created per ReplyMapper and reused for every nested user this mapper
     * reads.
     */
    public static final class ReplyMapper implements ResponseFieldMapper<Reply> {
      final User2.UserMapper userMapper = new User2.UserMapper();

      @Override
      public Reply map(ResponseReader reader) {
        final @NotNull String typename = reader.readString(FIELDS[0]);
        final int id = reader.readInt(FIELDS[1]);
        final int postId = reader.readInt(FIELDS[2]);
        // readObject gives the callback a reader scoped to the nested user object, and that reader
        // is then passed on to UserMapper.
        final @NotNull User2 user = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<User2>() {
          @Override
          public User2 read(ResponseReader reader) {
            return userMapper.map(reader);
          }
        });
        final @NotNull String content = reader.readString(FIELDS[4]);
        final @Nullable Integer voteScore = reader.readInt(FIELDS[5]);
        final @Nullable Integer voteState = reader.readInt(FIELDS[6]);
        final @Nullable Integer replyCount = reader.readInt(FIELDS[7]);
        final @Nullable Boolean isReply = reader.readBoolean(FIELDS[8]);
        final @Nullable Integer parentId = reader.readInt(FIELDS[9]);
        final @Nullable String thumbnailUrl = reader.readString(FIELDS[10]);
        final @Nullable Integer deleted = reader.readInt(FIELDS[11]);
        // readCustomType is generic, so its result is typed by this assignment to String. The
        // value comes from whatever is registered for CustomType.AWSDATETIME.
        final @NotNull String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
        final @NotNull String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
        return new Reply(typename, id, postId, user, content, voteScore, voteState, replyCount, isReply, parentId, thumbnailUrl, deleted, createdAt, updatedAt);
      }
    }
  }

  /**
   * Root of the response, holding the single createReply field. That field is declared optional in
   * FIELDS, so Data may carry a null reply.
   */
  public static class Data implements Operation.Data {
    // createReply's arguments are bound to the operation variables of the same name
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("createReply", "createReply", new UnmodifiableMapBuilder<String, Object>(3)
        .put("parentId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "parentId")
        .build())
        .put("content", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "content")
        .build())
        .put("thumbnailUrl", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "thumbnailUrl")
        .build())
      .build(), true, Collections.emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    final @Nullable Reply createReply;

    /**
     * No null check is made, because a missing createReply is a valid result.
     */
    public Data(@Nullable Reply createReply) {
      this.createReply = createReply;
    }

    public @Nullable Reply createReply() {
      return this.createReply;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null reply is written as a null object, and the Reply marshaller is never called in
          // that case.
          writer.writeObject(FIELDS[0], createReply != null ? createReply.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createReply=" + createReply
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
        // Two Data objects are equal when both replies are null or when Reply.equals holds, which
        // also compares the nested users.
        return ((this.createReply == null) ? (that.createReply == null) : this.createReply.equals(that.createReply));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked case: with a null createReply, h = 1 * 1000003 = 1000003 and XOR 0 leaves
        // 1000003. Every Data without a reply therefore hashes to 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (createReply == null) ? 0 : createReply.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point returned by responseFieldMapper(). It reads the createReply object through a
     * ReplyMapper that is reused for the life of this mapper, and a null createReply in the
     * response yields Data with a null reply.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Reply.ReplyMapper replyMapper = new Reply.ReplyMapper();

      @Override
      public Data map(ResponseReader reader) {
        final @Nullable Reply createReply = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Reply>() {
          @Override
          public Reply read(ResponseReader reader) {
            return replyMapper.map(reader);
          }
        });
        return new Data(createReply);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps the insertion order parentId, content, thumbnailUrl. thumbnailUrl is
     * stored as a key even when its value is null. The field is transient, so it is left out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int parentId;

    private final @NotNull String content;

    private final @Nullable String thumbnailUrl;

    /**
     * Package-private, so instances come only from the CreateReplyMutation constructor, which has
     * already rejected a null content. The map is filled in the same step, so the typed fields and
     * valueMap always agree.
     */
    Variables(int parentId, @NotNull String content, @Nullable String thumbnailUrl) {
      this.parentId = parentId;
      this.content = content;
      this.thumbnailUrl = thumbnailUrl;
      this.valueMap.put("parentId", parentId);
      this.valueMap.put("content", content);
      this.valueMap.put("thumbnailUrl", thumbnailUrl);
    }

    public int parentId() {
      return parentId;
    }

    public @NotNull String content() {
      return content;
    }

    public @Nullable String thumbnailUrl() {
      return thumbnailUrl;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the internal map, so they cannot change the variables
      // after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the three variables under the names used as $parentId, $content and $thumbnailUrl
      // in OPERATION_DEFINITION. A rename on either side would stop the server from binding the
      // value.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          writer.writeInt("parentId", parentId);
          writer.writeString("content", content);
          writer.writeString("thumbnailUrl", thumbnailUrl);
        }
      };
    }
  }
}
