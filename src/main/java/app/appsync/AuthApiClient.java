/*
 * Exposes the app's authentication endpoints and the AWSMobileClient session calls as RxJava
 * Singles. Calls to v1/auth/signout and v1/auth/deleteuser go through the SigV4 ApiService:
 * buildRequest assembles an ApiRequest, and performSigV4Call runs it on the io scheduler and turns
 * the body into a JSONObject or an ApiException. Sign-in, sign-up and token refresh go through the
 * AuthApi client with a JSON RequestBody, and their response bodies are parsed into AccessToken
 * objects. Federated sign-in, sign-out and the user state query are callback calls on
 * AWSMobileClient bridged into Singles.
 */
package app.appsync;

import app.api.ApiService;
import app.api.AuthApi;
import app.error.ApiException;

import com.amazonaws.http.HttpMethodName;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.FederatedSignInOptions;
import com.amazonaws.mobile.client.IdentityProvider;
import com.amazonaws.mobile.client.SignOutOptions;
import com.amazonaws.mobile.client.UserState;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kr.fenmenix.app.model.AccessToken;
import kr.fenmenix.app.model.LoginProvider;
import kr.fenmenix.app.core.domain.exception.WrappedErrorException;

import com.orhanobut.logger.Logger;

import retrofit2.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthApiClient {
   /**
    * ApiService whose execute runs the requests from buildRequest; only performSigV4Call uses it.
    */
   private final ApiService sigV4Client;
   /**
    * Used by signIn, signUp and refreshToken, whose Singles emit the raw ResponseBody that the
    * parse helpers below read.
    */
   private final AuthApi simpleHttpClient;
   private final AWSMobileClient awsMobileClient;

   public AuthApiClient(ApiService awsSigV4HttpClient, AuthApi simpleHttpClient, AWSMobileClient awsMobileClient) {
      Intrinsics.checkNotNullParameter(awsSigV4HttpClient, "awsSigV4HttpClient");
      Intrinsics.checkNotNullParameter(simpleHttpClient, "simpleHttpClient");
      Intrinsics.checkNotNullParameter(awsMobileClient, "awsMobileClient");
      this.sigV4Client = awsSigV4HttpClient;
      this.simpleHttpClient = simpleHttpClient;
      this.awsMobileClient = awsMobileClient;
   }

   private final Single<JSONObject> executeSigV4Request(String path, HttpMethodName method, JSONObject content) {
      // fromCallable defers the blocking execute until subscription, and subscribeOn moves it to
      // the io scheduler; an ApiException thrown inside becomes the Single's error.
      Single<JSONObject> single = Single.fromCallable(() -> performSigV4Call(this, path, method, content)).subscribeOn(Schedulers.io());
      Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n         …scribeOn(Schedulers.io())");
      return single;
   }

   private final ApiRequest buildRequest(String path, HttpMethodName method, JSONObject content) {
      ApiRequest request = new ApiRequest();
      request.withHttpMethod(method);
      request.withPath(path);
      // With null content no body or content headers are added, as for the signout and deleteuser
      // calls, which both pass null.
      if (content != null) {
         String json = content.toString();
         Intrinsics.checkNotNullExpressionValue(json, "content.toString()");
         byte[] bytes = json.getBytes(Charsets.UTF_8);
         Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
         request.addHeader("Content-Type", "application/json");
         // Content-Length counts UTF-8 bytes, not characters: the body {"n":"é"} has 9 characters
         // but 10 bytes.
         request.addHeader("Content-Length", String.valueOf(bytes.length));
         request.withBody(bytes);
      }

      return request;
   }

   private final <T> Single<T> subscribeOnIo(Single<T> method) {
      Single<T> single = method.subscribeOn(Schedulers.io());
      Intrinsics.checkNotNullExpressionValue(single, "method.subscribeOn(Schedulers.io())");
      return single;
   }

   public final Single<UserStateDetails> currentUserState() {
      // Each subscription asks the mobile client again; an error from its callback reaches the
      // subscriber unconverted.
      Single<UserStateDetails> single = Single.create(emitter -> {
         this.awsMobileClient.currentUserState(new Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails result) {
               Intrinsics.checkNotNullParameter(result, "result");
               emitter.onSuccess(result);
            }

            @Override
            public void onError(Exception e) {
               Intrinsics.checkNotNullParameter(e, "e");
               emitter.onError(e);
            }
         });
      });
      Intrinsics.checkNotNullExpressionValue(single, "create {\n            aws…\n            })\n        }");
      return single;
   }

   public final Single<Unit> deleteUser() {
      // A 200 response's body is dropped and mapped to Unit; any other status has already failed
      // with ApiException inside performSigV4Call.
      Single<Unit> single = executeSigV4Request("v1/auth/deleteuser", HttpMethodName.POST, null).map(it -> mapDeleteUserResult(it));
      Intrinsics.checkNotNullExpressionValue(single, "executeSigV4Request(\"v1/…            .map { Unit }");
      return single;
   }

   public final Single<AccessToken> signIn(JSONObject payload) {
      Intrinsics.checkNotNullParameter(payload, "payload");
      String json = payload.toString();
      Intrinsics.checkNotNullExpressionValue(json, "payload.toString()");
      RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
      // onErrorResumeNext sits after map, so it sees both HTTP errors and JSON parse failures from
      // parseSignInResponse; only the 401 case is changed by mapSignInError.
      Single<AccessToken> single = this.subscribeOnIo(this.simpleHttpClient.signIn(body)).map(result -> parseSignInResponse(result)).onErrorResumeNext(it -> mapSignInError(it));
      Intrinsics.checkNotNullExpressionValue(single, "executeSimpleHttpRequest….error(err)\n            }");
      return single;
   }

   public final Single<AccessToken> signUp(JSONObject payload) {
      Intrinsics.checkNotNullParameter(payload, "payload");
      String json = payload.toString();
      Intrinsics.checkNotNullExpressionValue(json, "payload.toString()");
      RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
      // Parses the same response shape as signIn but has no error mapping, so a 401 reaches the
      // subscriber as the raw HttpException.
      Single<AccessToken> single = this.subscribeOnIo(this.simpleHttpClient.signUp(body)).subscribeOn(Schedulers.io()).map(it -> parseSignUpResponse(it));
      Intrinsics.checkNotNullExpressionValue(single, "executeSimpleHttpRequest…Id, userId)\n            }");
      return single;
   }

   public final Single<Unit> signOut() {
      Single<Unit> single = executeSigV4Request("v1/auth/signout", HttpMethodName.POST, null).map(it -> mapSignOutResult(it));
      Intrinsics.checkNotNullExpressionValue(single, "executeSigV4Request(\"v1/…            .map { Unit }");
      return single;
   }

   /**
    * Only the token and refreshToken come from the response. The identity id is empty and the user
    * id is 0.
    */
   public final Single<AccessToken> refreshToken(JSONObject payload) {
      Intrinsics.checkNotNullParameter(payload, "payload");
      String json = payload.toString();
      Intrinsics.checkNotNullExpressionValue(json, "payload.toString()");
      RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
      // As with signUp, any HTTP or parse error passes through unmapped.
      Single<AccessToken> single = this.subscribeOnIo(this.simpleHttpClient.refreshToken(body)).subscribeOn(Schedulers.io()).map(it -> parseRefreshResponse(it));
      Intrinsics.checkNotNullExpressionValue(single, "executeSimpleHttpRequest…freshToken)\n            }");
      return single;
   }

   public final Single<Boolean> federatedSignIn(LoginProvider loginType, String token, String identityId) {
      Intrinsics.checkNotNullParameter(loginType, "loginType");
      Intrinsics.checkNotNullParameter(token, "token");
      Single<Boolean> single = Single.create(emitter -> {
         FederatedSignInOptions.Builder builder = FederatedSignInOptions.builder();
         // When identityId is null the builder leaves the Cognito identity id unset and the mobile
         // client works out the identity itself.
         if (identityId != null) {
            builder.cognitoIdentityId(identityId);
         }

         // developerProviderName returns the same name for every LoginProvider, so loginType only
         // shows up in the log lines.
         this.awsMobileClient.federatedSignIn(this.developerProviderName(loginType), token, builder.build(), new Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails result) {
               Intrinsics.checkNotNullParameter(result, "result");
               Logger.d("Federated sign in. loginType: " + loginType + ", identityId: " + identityId);
               Logger.d("Federated sign in. result: " + result.getUserState());
               Logger.d(result.getDetails());
               UserState userState = result.getUserState();
               // Succeeds with true for SIGNED_IN or GUEST and with false for any other state,
               // such as SIGNED_OUT; only a callback error fails the Single.
               emitter.onSuccess(userState == UserState.SIGNED_IN || userState == UserState.GUEST);
            }

            @Override
            public void onError(Exception e) {
               Intrinsics.checkNotNullParameter(e, "e");
               Logger.e(e, "Failed federated sign in");
               emitter.onError(e);
            }
         });
      });
      Intrinsics.checkNotNullExpressionValue(single, "create<Boolean> { emitte…             })\n        }");
      return single;
   }

   public final Single<Unit> federatedSignOut() {
      Single<Unit> single = Single.fromCallable(() -> {
         // The Single emits Unit as soon as signOut has been started; the callback outcome,
         // success or error, is only logged and never reaches the subscriber.
         this.awsMobileClient.signOut(SignOutOptions.builder().invalidateTokens(true).build(), new Callback<Void>() {
            @Override
            public void onResult(Void result) {
               Logger.d("Success federated sign out");
            }

            @Override
            public void onError(Exception e) {
               Intrinsics.checkNotNullParameter(e, "e");
               Logger.e(e, "Failed federated sign out");
            }
         });
         return Unit.INSTANCE;
      });
      Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n         …             })\n        }");
      return single;
   }

   private final String developerProviderName(LoginProvider loginType) {
      // every login type signs in through the developer-authenticated provider
      loginType.ordinal();
      String providerName = IdentityProvider.DEVELOPER.toString();
      Intrinsics.checkNotNullExpressionValue(providerName, "DEVELOPER.toString()");
      return providerName;
   }

   /**
    * Reads the whole stream as UTF-8 text and closes the reader, and with it the stream, on both
    * success and failure.
    */
   private final JSONObject parseJsonBody(InputStream stream) {
      Reader reader = new InputStreamReader(stream, Charsets.UTF_8);
      BufferedReader bufferedReader;
      // An InputStreamReader is never a BufferedReader, so this check is always false and the
      // reader is always wrapped with an 8192-character buffer.
      if (reader instanceof BufferedReader) {
         bufferedReader = (BufferedReader) reader;
      } else {
         bufferedReader = new BufferedReader(reader, 8192);
      }

      String text;
      try {
         text = TextStreamsKt.readText(bufferedReader);
      } catch (Throwable e) {
         // closeFinally closes the reader and attaches any failure from close as a suppressed
         // exception to the read error before it is rethrown.
         CloseableKt.closeFinally(bufferedReader, e);
         throw e;
      }
      CloseableKt.closeFinally(bufferedReader, null);

      JSONObject json;
      try {
         json = new JSONObject(text);
      } catch (Throwable e) {
         // a body that is not valid JSON becomes an empty object
         json = new JSONObject();
      }
      return json;
   }

   /**
    * Same parsing as parseSignInResponse; ResponseBody.string reads the body once, so it can't be
    * read again afterwards.
    */
   private static final AccessToken parseSignUpResponse(ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(it, "it");
      String body = it.string();
      Logger.d("signUp response body received");
      JSONObject obj = new JSONObject(body);
      int userId = obj.optJSONObject("user").optInt("id");
      JSONObject tokenObject = obj.optJSONObject("token");
      String token = tokenObject.optString("Token");
      Intrinsics.checkNotNullExpressionValue(token, "t.optString(\"Token\")");
      String identityId = tokenObject.optString("IdentityId");
      Intrinsics.checkNotNullExpressionValue(identityId, "t.optString(\"IdentityId\")");
      String refreshToken = obj.optString("refreshToken");
      Intrinsics.checkNotNullExpressionValue(refreshToken, "refreshToken");
      return new AccessToken(token, refreshToken, identityId, userId);
   }

   /**
    * Reads only token.Token and the top-level refreshToken; user and IdentityId are ignored even
    * when present.
    */
   private static final AccessToken parseRefreshResponse(ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(it, "it");
      String body = it.string();
      Logger.d("refreshToken response body received");
      JSONObject obj = new JSONObject(body);
      String token = obj.optJSONObject("token").optString("Token");
      Intrinsics.checkNotNullExpressionValue(token, "t.optString(\"Token\")");
      String refreshToken = obj.optString("refreshToken");
      Intrinsics.checkNotNullExpressionValue(refreshToken, "refreshToken");
      return new AccessToken(token, refreshToken);
   }

   /**
    * Only HTTP 401 is wrapped in WrappedErrorException; every other error passes on unchanged, so
    * a 500 stays an HttpException and a JSONException stays a JSONException.
    */
   private static final SingleSource<AccessToken> mapSignInError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Throwable error = it;
      if (error instanceof HttpException) {
         if (((HttpException) error).code() == 401) {
            error = new WrappedErrorException(error);
         }
      }
      return Single.error(error);
   }

   /**
    * The body {"user":{"id":7},"token":{"Token":"a","IdentityId":"b"},"refreshToken":"c"} gives
    * AccessToken("a", "c", "b", 7). A missing string key gives "" and a missing id gives 0, but a
    * missing user or token object makes optJSONObject return null and the next call throws
    * NullPointerException.
    */
   private static final AccessToken parseSignInResponse(ResponseBody result) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(result, "result");
      String body = result.string();
      Logger.d("signIn response body received");
      JSONObject obj = new JSONObject(body);
      int userId = obj.optJSONObject("user").optInt("id");
      JSONObject tokenObject = obj.optJSONObject("token");
      String token = tokenObject.optString("Token");
      Intrinsics.checkNotNullExpressionValue(token, "t.optString(\"Token\")");
      String identityId = tokenObject.optString("IdentityId");
      Intrinsics.checkNotNullExpressionValue(identityId, "t.optString(\"IdentityId\")");
      String refreshToken = obj.optString("refreshToken");
      Intrinsics.checkNotNullExpressionValue(refreshToken, "refreshToken");
      return new AccessToken(token, refreshToken, identityId, userId);
   }

   /**
    * Reaching this map already means status 200, and the body carries nothing the caller uses;
    * mapSignOutResult works the same way.
    */
   private static final Unit mapDeleteUserResult(JSONObject it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return Unit.INSTANCE;
   }

   private static final Unit mapSignOutResult(JSONObject it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return Unit.INSTANCE;
   }

   /**
    * Only status 200 counts as success; any other code, even 201 or 204, is thrown as an
    * ApiException that carries the parsed body as its message along with the status code.
    */
   private static final JSONObject performSigV4Call(AuthApiClient client, String path, HttpMethodName method, JSONObject content) throws Exception {
      ApiRequest request = client.buildRequest(path, method, content);
      ApiResponse response = client.sigV4Client.execute(request);
      if (response.getStatusCode() == 200) {
         InputStream rawContent = response.getRawContent();
         Intrinsics.checkNotNullExpressionValue(rawContent, "response.rawContent");
         JSONObject success = client.parseJsonBody(rawContent);
         Logger.d("success: " + success + ", status code: " + response.getStatusCode());
         return success;
      } else {
         InputStream rawContent = response.getRawContent();
         Intrinsics.checkNotNullExpressionValue(rawContent, "response.rawContent");
         JSONObject err = client.parseJsonBody(rawContent);
         Logger.d("error: " + err + ", status code: " + response.getStatusCode());
         // When the error body is not JSON, parseJsonBody returns an empty object, so the message
         // becomes {}.
         String message = err.toString();
         Intrinsics.checkNotNullExpressionValue(message, "message.toString()");
         int statusCode = response.getStatusCode();
         throw new ApiException(message, statusCode);
      }
   }
}
