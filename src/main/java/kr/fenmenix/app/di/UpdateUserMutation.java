/*
 * Describes the UpdateUser GraphQL mutation: six optional profile inputs and the user fields read
 * back. Both the constructor and Builder copy every value into Variables, which Apollo writes with
 * Variables.marshaller before sending the text or its operationId. The reply is parsed by
 * Data.Mapper, which hands the updateUser object to User.Mapper. The returned user declares only
 * __typename and id as required, so any other field may be null. User's marshaller writes the same
 * fourteen fields back in the order of its fields array.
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
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Updates the signed-in user's profile. Every variable may be null; the user comes back with the
 * same fields as the other user operations.
 */
public final class UpdateUserMutation implements Mutation<UpdateUserMutation.Data, UpdateUserMutation.Data, UpdateUserMutation.Variables> {
  /**
   * The selection set must stay in step with User.fields and User.Mapper. homePage is sent as an
   * input but is not among the returned fields, so the reply cannot show its new value.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateUser($nickname: String, $bio: String, $profileUrl: String, $homePage: String, $birthYear: String, $sex: Int) {\n"
      + "  updateUser(nickname: $nickname, bio: $bio, profileUrl: $profileUrl, homePage: $homePage, birthYear: $birthYear, sex: $sex) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    nickname\n"
      + "    profileThumbnailUrl\n"
      + "    profileUrl\n"
      + "    follower\n"
      + "    following\n"
      + "    postCount\n"
      + "    messageId\n"
      + "    authProvider\n"
      + "    bio\n"
      + "    deleted\n"
      + "    birthYear\n"
      + "    sex\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Shared by every instance and returned by name().
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateUser";
    }
  };

  private final UpdateUserMutation.Variables variables;

  /**
   * The values go straight into Variables without any check. A null argument is still put into the
   * variables map and passed to the marshaller.
   */
  public UpdateUserMutation(String nickname, String bio, String profileUrl, String homePage, String birthYear, Integer sex) {
    variables = new UpdateUserMutation.Variables(nickname, bio, profileUrl, homePage, birthYear, sex);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Identifies this exact operation text to Apollo, so it stays paired with
    // OPERATION_DEFINITION. Editing the text alone leaves the two out of step.
    return "b0da381c4d1c0e1d493ac1b20afaa95376a2c79e1be24dbefd71df4a43ba234e";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateUserMutation.Data wrapData(UpdateUserMutation.Data data) {
    // Data is both the response type and the wrapped type, so it is returned as is.
    return data;
  }

  @Override
  public UpdateUserMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateUserMutation.Data> responseFieldMapper() {
    // Returns a new stateless-at-top mapper on each call. Its child User.Mapper holds no state.
    return new UpdateUserMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Every builder field starts as null, so any field never set is sent as null in the variables.
     */
    private String nickname;

    private String bio;

    private String profileUrl;

    private String homePage;

    private String birthYear;

    /**
     * Boxed so sex can stay null, matching the nullable $sex: Int in the operation text.
     */
    private Integer sex;

    Builder() {
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder bio(String bio) {
      this.bio = bio;
      return this;
    }

    public Builder profileUrl(String profileUrl) {
      this.profileUrl = profileUrl;
      return this;
    }

    public Builder homePage(String homePage) {
      this.homePage = homePage;
      return this;
    }

    public Builder birthYear(String birthYear) {
      this.birthYear = birthYear;
      return this;
    }

    public Builder sex(Integer sex) {
      this.sex = sex;
      return this;
    }

    public UpdateUserMutation build() {
      // Passes the fields in constructor order. The first five are all Strings, so swapping two of
      // them would still compile and send the wrong values.
      return new UpdateUserMutation(nickname, bio, profileUrl, homePage, birthYear, sex);
    }
  }

  public static class User {
    /**
     * marshal writes and map reads in the order of this array. Only __typename and id are declared
     * non-null by the false flag, so every other field may arrive null.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList()), ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()), ResponseField.forString("profileThumbnailUrl", "profileThumbnailUrl", null, true, Collections.emptyList()), ResponseField.forString("profileUrl", "profileUrl", null, true, Collections.emptyList()), ResponseField.forBoolean("follower", "follower", null, true, Collections.emptyList()), ResponseField.forBoolean("following", "following", null, true, Collections.emptyList()), ResponseField.forInt("postCount", "postCount", null, true, Collections.emptyList()), ResponseField.forString("messageId", "messageId", null, true, Collections.emptyList()), ResponseField.forString("authProvider", "authProvider", null, true, Collections.emptyList()), ResponseField.forString("bio", "bio", null, true, Collections.emptyList()), ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), ResponseField.forString("birthYear", "birthYear", null, true, Collections.emptyList()), ResponseField.forInt("sex", "sex", null, true, Collections.emptyList())};

    final String typename;

    /**
     * id is a primitive int because the field is required. A reply with a null id fails in map
     * when the value is unboxed.
     */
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

    /**
     * deleted is an Integer field, unlike follower and following, which are Booleans.
     */
    final Integer deleted;

    /**
     * birthYear is text both in the input and in the reply.
     */
    final String birthYear;

    final Integer sex;

    public User(String typename, int id, String nickname, String profileThumbnailUrl, String profileUrl, Boolean follower, Boolean following, Integer postCount, String messageId, String authProvider, String bio, Integer deleted, String birthYear, Integer sex) {
      // A reply without __typename fails here with the given message, aborting the whole mapping.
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
     * Each field is written with its own ResponseField, and nullable fields are written as null
     * when absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // The primitive id is boxed for writeInt, so it is always written with a value.
          writer.writeInt(fields[1], id);
          writer.writeString(fields[2], nickname);
          writer.writeString(fields[3], profileThumbnailUrl);
          writer.writeString(fields[4], profileUrl);
          writer.writeBoolean(fields[5], follower);
          writer.writeBoolean(fields[6], following);
          writer.writeInt(fields[7], postCount);
          writer.writeString(fields[8], messageId);
          writer.writeString(fields[9], authProvider);
          writer.writeString(fields[10], bio);
          writer.writeInt(fields[11], deleted);
          writer.writeString(fields[12], birthYear);
          writer.writeInt(fields[13], sex);
        }
      };
    }

    /**
     * Reads every field in array order and builds the User in one constructor call. The mapper
     * keeps no state, so Data.Mapper can reuse one instance for each read.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // readInt returns a boxed value. Assigning it to an int unboxes it, so id must be present
        // in the reply.
        final int id = reader.readInt(fields[1]);
        final String nickname = reader.readString(fields[2]);
        final String profileThumbnailUrl = reader.readString(fields[3]);
        final String profileUrl = reader.readString(fields[4]);
        final Boolean follower = reader.readBoolean(fields[5]);
        final Boolean following = reader.readBoolean(fields[6]);
        final Integer postCount = reader.readInt(fields[7]);
        final String messageId = reader.readString(fields[8]);
        final String authProvider = reader.readString(fields[9]);
        final String bio = reader.readString(fields[10]);
        final Integer deleted = reader.readInt(fields[11]);
        final String birthYear = reader.readString(fields[12]);
        final Integer sex = reader.readInt(fields[13]);
        return new User(typename, id, nickname, profileThumbnailUrl, profileUrl, follower, following, postCount, messageId, authProvider, bio, deleted, birthYear, sex);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Each of updateUser's six arguments is bound to the variable of the same name. These keys and
     * variableName values must match the $ names in the text and the keys in Variables.valueMap.
     */
    static final ResponseField[] fields = {ResponseField.forObject("updateUser", "updateUser", new UnmodifiableMapBuilder<String, Object>(6).put("nickname", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "nickname").build()).put("bio", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "bio").build()).put("profileUrl", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "profileUrl").build()).put("homePage", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "homePage").build()).put("birthYear", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "birthYear").build()).put("sex", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "sex").build()).build(), true, Collections.emptyList())};

    final User updateUser;

    public Data(User updateUser) {
      this.updateUser = updateUser;
    }

    public User updateUser() {
      return this.updateUser;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null updateUser is written as a null object, not skipped.
          writer.writeObject(fields[0], updateUser != null ? updateUser.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Mapper and reused for every read.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader runs only when the reply holds an object, so a null updateUser reaches
        // Data as null.
        final User updateUser = reader.readObject(fields[0], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new Data(updateUser);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String nickname;

    private final String bio;

    private final String profileUrl;

    private final String homePage;

    private final String birthYear;

    private final Integer sex;

    /**
     * transient keeps the map out of Java serialization. LinkedHashMap keeps the insertion order
     * below for valueMap().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String nickname, String bio, String profileUrl, String homePage, String birthYear, Integer sex) {
      this.nickname = nickname;
      this.bio = bio;
      this.profileUrl = profileUrl;
      this.homePage = homePage;
      this.birthYear = birthYear;
      this.sex = sex;
      // Keys are inserted in the order of the operation's variables. Every key is present even
      // when its value is null, so valueMap() always has six entries.
      this.valueMap.put("nickname", nickname);
      this.valueMap.put("bio", bio);
      this.valueMap.put("profileUrl", profileUrl);
      this.valueMap.put("homePage", homePage);
      this.valueMap.put("birthYear", birthYear);
      this.valueMap.put("sex", sex);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Every variable is written, including null ones. sex goes through writeInt because it
          // is the only input that is not text.
          writer.writeString("nickname", nickname);
          writer.writeString("bio", bio);
          writer.writeString("profileUrl", profileUrl);
          writer.writeString("homePage", homePage);
          writer.writeString("birthYear", birthYear);
          writer.writeInt("sex", sex);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, and the map is not changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
