/*
 * Implements the account API over two kinds of storage: local preferences for the signed-in user
 * and a pending request body, and remote clients for authentication. The user id and login type go
 * through ContextExtensionsKt helpers under fixed keys, while the temporary JSON body lives in the
 * private "auth" SharedPreferences file. Sign-in, sign-up, sign-out and account deletion are
 * delegated to AuthApiClient, and push-token installation updates to AppSyncRepository. The object
 * keeps no state beyond its three constructor-injected collaborators.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.logger.Logger;

import io.reactivex.Single;

import app.appsync.AppSyncRepository;
import app.appsync.AuthApiClient;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.model.AccessToken;
import kr.fenmenix.app.model.LoginProvider;

import org.json.JSONObject;

public final class AuthDataSource implements AccountApi {
    private final Context context;
    private final AppSyncRepository appSyncService;
    private final AuthApiClient authApiService;

    @Override
    public JSONObject loadTemporaryRequestBody() {
        // Any failure, including a JSONException from malformed stored text, is rethrown unchanged
        // through sneakyThrow, so the interface method needs no throws clause.
        try {
            final JSONObject result;
            final SharedPreferences preferences = this.context.getSharedPreferences(PREFERENCE_NAME_AUTH, Context.MODE_PRIVATE);
            final String body = preferences.getString(PREFERENCE_AUTH_KEY_TEMP_BODY, null);
            // A missing or empty stored value gives an empty JSONObject instead of a parse error,
            // so callers always receive a non-null object.
            if (body == null || body.length() == 0) {
                result = new JSONObject();
            } else {
                result = new JSONObject(body);
            }

            return result;
        } catch (final Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    @Override
    public void saveTemporaryRequestBody(JSONObject body) {
        Intrinsics.checkNotNullParameter(body, "body");
        // Stores the JSON text form, which loadTemporaryRequestBody parses back; apply() updates
        // the in-memory preferences at once and writes to disk in the background.
        this.context.getSharedPreferences(PREFERENCE_NAME_AUTH, Context.MODE_PRIVATE).edit().putString(PREFERENCE_AUTH_KEY_TEMP_BODY, body.toString()).apply();
    }

    @Override
    public int loadSignInId() {
        // Returns -1 when no id has been saved.
        return ContextExtensionsKt.load(this.context, PREFERENCE_DEFAULT_KEY_USER_ID, -1);
    }

    @Override
    public void saveSignInId(int id) {
        ContextExtensionsKt.save(this.context, PREFERENCE_DEFAULT_KEY_USER_ID, id);
    }

    @Override
    public boolean isSignInUser() {
        return !ContextExtensionsKt.isEmpty(this.context, PREFERENCE_DEFAULT_KEY_USER_ID);
    }

    @Override
    public boolean isMe(int userId) {
        // Compares against the stored id, so with nothing saved isMe(-1) is true and every other
        // id is false.
        return this.loadSignInId() == userId;
    }

    @Override
    public LoginProvider loadLoginType() {
        // An absent value falls back to UNKNOWN; valueOf throws IllegalArgumentException for text
        // that is not a constant name, while values written by saveLoginType round-trip through
        // name().
        return LoginProvider.valueOf(ContextExtensionsKt.load(this.context, PREFERENCE_DEFAULT_KEY_LOGIN_TYPE, LoginProvider.UNKNOWN.name()));
    }

    @Override
    public void saveLoginType(LoginProvider loginType) {
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        ContextExtensionsKt.save(this.context, PREFERENCE_DEFAULT_KEY_LOGIN_TYPE, loginType.name());
    }

    @Override
    public void clearAccountInfo() {
        // Removes only the user id and login type; the temporary request body in the "auth" file
        // is left as is.
        ContextExtensionsKt.remove(this.context, PREFERENCE_DEFAULT_KEY_LOGIN_TYPE);
        ContextExtensionsKt.remove(this.context, PREFERENCE_DEFAULT_KEY_USER_ID);
    }

    @Override
    public Single<Boolean> federatedSignIn(LoginProvider loginType, String token, String extra) {
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        Intrinsics.checkNotNullParameter(token, "token");
        // extra is passed on without a null check, unlike loginType and token.
        return this.authApiService.federatedSignIn(loginType, token, extra);
    }
    @Override
    public Single<AccessToken> signIn(JSONObject accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        return this.authApiService.signIn(accessToken);
    }

    @Override
    public Single<AccessToken> signUp(JSONObject accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        return this.authApiService.signUp(accessToken);
    }

    public AuthDataSource(Context context, AppSyncRepository appSyncService, AuthApiClient authApiService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appSyncService, "appSyncService");
        Intrinsics.checkNotNullParameter(authApiService, "authApiService");

        this.context = context;
        this.appSyncService = appSyncService;
        this.authApiService = authApiService;
    }

    @Override
    public Single<Unit> federatedSignOut() {
        // The federated sign-out starts only after signOut succeeds; if signOut fails, the error
        // ends the returned Single and federatedSignOut is never called.
        Single<Unit> result = this.authApiService.signOut().flatMap(unit -> {
            Intrinsics.checkNotNullParameter(unit, "it");
            Logger.d("federated sign out: " + unit);
            return this.authApiService.federatedSignOut();
        });
        Intrinsics.checkNotNullExpressionValue(result, "authApiService.signOut()…edSignOut()\n            }");
        return result;
    }

    @Override
    public Single<Unit> deleteUser() {
        // Same chaining as federatedSignOut: a successful remote delete is followed by a federated
        // sign-out, whose result becomes this Single's result.
        Single<Unit> result = this.authApiService.deleteUser().flatMap(unit -> {
            Intrinsics.checkNotNullParameter(unit, "it");
            Logger.d("federated delete user");
            return this.authApiService.federatedSignOut();
        });
        Intrinsics.checkNotNullExpressionValue(result, "authApiService.deleteUse…edSignOut()\n            }");
        return result;
    }
    @Override
    public Single<Boolean> updateInstallation(String fcmToken) {
        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        return this.appSyncService.updateInstallation(fcmToken);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves here unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(ex).
        throw (T) thrown;
    }

    public static final AuthDataSource.Companion Companion = new AuthDataSource.Companion((DefaultConstructorMarker)null);
   /**
    * Preference file used only for the temporary request body; the user id and login type go
    * through ContextExtensionsKt instead.
    */
   public static final String PREFERENCE_NAME_AUTH = "auth";
   public static final String PREFERENCE_AUTH_KEY_TEMP_BODY = "temp_body";
   public static final String PREFERENCE_DEFAULT_KEY_USER_ID = "user_id";
   public static final String PREFERENCE_DEFAULT_KEY_LOGIN_TYPE = "login_type";

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
