/*
 * Runs a social login through the injected provider, then trades its token with the account API
 * for a session and finishes with a federated sign-in. The caller's Activity drives the provider's
 * login and profile load. The provider's token JSON is then stamped with a session length and sent
 * to the account API. The returned session is saved to the context and used for the federated
 * sign-in. The result pairs that sign-in's Boolean with the login type, and two known error types
 * become a false result instead of an error.
 */
package app.domain.usecase;

import android.app.Activity;
import android.content.Context;

import app.core.threading.SchedulerProvider;
import app.usecase.SingleUseCase;

import com.orhanobut.logger.Logger;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.di.AppConstants;
import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.errors.SignInCanceledError;
import kr.fenmenix.app.core.domain.exception.WrappedErrorException;
import kr.fenmenix.app.model.LoginProvider;
import kr.fenmenix.app.t3.api.AccountApi;

import org.json.JSONObject;

public final class SocialSignInUseCase
    extends SingleUseCase<Pair<Boolean, LoginProvider>, Activity> {

  private final Context context;
  private final app.auth.LoginProvider socialAuthProvider;
  private final SchedulerProvider schedulersProvider;
  private final AccountApi federatedAuthProvider;

  public SocialSignInUseCase(final Context context,
      final app.auth.LoginProvider socialAuthProvider,
      final AccountApi federatedAuthenticationService,
      final SchedulerProvider schedulersProvider) {
    super(schedulersProvider);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(socialAuthProvider, "socialAuthProvider");
    Intrinsics.checkNotNullParameter(federatedAuthenticationService,
        "federatedAuthProvider");
    Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
    this.context = context;
    this.socialAuthProvider = socialAuthProvider;
    this.federatedAuthProvider = federatedAuthenticationService;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  protected Single<Pair<Boolean, LoginProvider>> buildUseCaseSingle(final Activity params) {
    Intrinsics.checkNotNullParameter(params, "params");
    Logger.d(socialAuthProvider.getLoginType()
        .name() + " 소셜 로그인을 시작합니다.");
    // The provider needs the caller activity before signIn; it is cleared again in doOnNext once
    // the profile has loaded.
    socialAuthProvider.setCallerActivity(params);
    // Single.create turns the provider's stream into a Single, and setDisposable ties the inner
    // subscription to it, so disposing the use case also cancels the provider's sign-in; only the
    // first profile emitted reaches onSuccess.
    return Single.<Boolean>create(emitter -> emitter.setDisposable(socialAuthProvider.signIn()
        .flatMap(it -> socialAuthProvider.loadProfile())
        .doOnNext(it -> socialAuthProvider.setCallerActivity(null))
        .subscribe(emitter::onSuccess, emitter::onError))).map(it -> {
      // The loaded profile is ignored; the token comes from the provider, and JSONObject.put
      // returns the same object, so the map emits that token with tokenDuration added.
      final JSONObject accessToken = socialAuthProvider.getAccessToken();
      return accessToken.put("tokenDuration", AppConstants.getSESSION_EXPIRES_IN_MINUTE());
    }).flatMap(accessToken -> {
      // Login type and request body are saved before signIn is called, so they are stored even
      // when that call fails.
      federatedAuthProvider.saveLoginType(socialAuthProvider.getLoginType());
      federatedAuthProvider.saveTemporaryRequestBody(accessToken);
      return federatedAuthProvider.signIn(accessToken);
    })
        .subscribeOn(schedulersProvider.io())
        .observeOn(schedulersProvider.io())
        .flatMap(accessToken -> {
          Logger.d("개발자 공급자 userId: " + accessToken.getUserId());
          Logger.d("개발자 공급자 IdentityId: "
              + accessToken.getIdentityId()
              + "");
          // The session is tagged with the login type before it is saved to the context, and its
          // user id is saved before federatedSignIn uses its token and identity id.
          accessToken.setLoginType(socialAuthProvider.getLoginType());
          ContextExtensionsKt.saveAccessToken(context, accessToken);
          federatedAuthProvider.saveSignInId(accessToken.getUserId());
          return federatedAuthProvider.federatedSignIn(
              socialAuthProvider.getLoginType(), accessToken.getToken(),
              accessToken.getIdentityId());
        })
        .subscribeOn(schedulersProvider.io())
        .observeOn(schedulersProvider.ui())
        .map(it -> {
          Logger.d("통합 로그인 완료. " + it + ", loginType: " + socialAuthProvider.getLoginType());
          return new Pair<>(it, socialAuthProvider.getLoginType());
        })
        .onErrorResumeNext(it -> {
          Logger.e(it, "에러가 발생하였습니다.");
          // Known sign-in failures end as an unsuccessful result instead of an error.
          if (it instanceof WrappedErrorException) {
            return Single.just(new Pair<>(false, socialAuthProvider.getLoginType()));
          } else if (it instanceof SignInCanceledError) {
            // A canceled sign-in reports UNKNOWN rather than the provider's login type; any other
            // error type still reaches the subscriber as an error.
            return Single.just(new Pair<>(false, LoginProvider.UNKNOWN));
          }
          return Single.error(it);
        });
  }
}
