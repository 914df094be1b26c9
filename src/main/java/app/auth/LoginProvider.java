/*
 * Defines the base for login providers: each subclass is bound to one model LoginProvider type and
 * supplies sign-in, sign-out, unlink and access-token retrieval as RxJava streams. A caller
 * Activity can be attached with setCallerActivity and cleared with null; the base class only
 * stores it for subclasses to read. The public string constants give shared key names for profile
 * fields and terms entries.
 */
package app.auth;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LoginProvider {
    /**
     * The model type has the same simple name as this class, which is why it is written fully
     * qualified here and in the constructor.
     */
    private final kr.fenmenix.app.model.LoginProvider loginType;
    @Nullable()
    private android.app.Activity callerActivity;

    @org.jetbrains.annotations.NotNull()
    public static final LoginProvider.Companion Companion = new LoginProvider.Companion();
    @NotNull()
    public static final java.lang.String profile_nickname = "nickname";
    @NotNull()
    public static final java.lang.String profile_profile_url = "profileUrl";
    @NotNull()
    public static final java.lang.String profile_email = "email";
    @NotNull()
    public static final java.lang.String profile_age_range = "ageRange";
    @NotNull()
    public static final java.lang.String profile_birth_day = "birthDay";
    @NotNull()
    public static final java.lang.String profile_birth_year = "birthYear";
    @NotNull()
    public static final java.lang.String profile_sex = "sex";
    @NotNull()
    public static final java.lang.String terms = "terms";
    @NotNull()
    public static final java.lang.String terms_agreement = "agreement";
    @NotNull()
    public static final java.lang.String terms_id = "id";

    public LoginProvider(@NotNull()
    kr.fenmenix.app.model.LoginProvider loginType) {
        super();
        this.loginType = loginType;
    }

    @NotNull()
    public final kr.fenmenix.app.model.LoginProvider getLoginType() {
        return loginType;
    }

    @Nullable()
    public final android.app.Activity getCallerActivity() {
        return callerActivity;
    }

    public final void setCallerActivity(@Nullable()
    android.app.Activity activity) {
        this.callerActivity = activity;
    }

    @NotNull()
    public abstract io.reactivex.Observable<java.lang.Boolean> signIn();

    /**
     * Email and password variant of sign-in; both arguments are declared non-null.
     */
    @NotNull()
    public abstract io.reactivex.Observable<java.lang.Boolean> signIn(@NotNull()
    java.lang.String email, @NotNull()
    java.lang.String password);

    @NotNull()
    public abstract io.reactivex.Single<kotlin.Unit> signOut();

    @NotNull()
    public abstract io.reactivex.Single<kotlin.Unit> unlink();

    /**
     * Builds the token as a JSONObject and may throw JSONException while doing so.
     */
    @NotNull()
    public abstract org.json.JSONObject getAccessToken() throws org.json.JSONException;

    @NotNull()
    public io.reactivex.Observable<java.lang.Boolean> loadProfile() {
        return io.reactivex.Observable.just(Boolean.TRUE);
    }

    public static final class Companion {

        private Companion() {
            super();
        }
    }
}
