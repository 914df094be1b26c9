/*
 * Drives a login screen through Rx subjects. Click methods from input() push a LoginProvider into
 * per-button subjects, and the constructor's subscriptions turn every click into a disabled button
 * and a shown loading dialog. For Kakao, Naver, Facebook and Google clicks, they also run signIn.
 * signIn resolves the named social login and the sign-in use case from Koin, runs the use case
 * against the activity, updates the push token on success, and signals completion through a shared
 * subject that re-enables the button and hides the dialog. handleLoginResult then sends
 * home-and-finish, terms-agreement or nothing to the streams that views read through output().
 */
package kr.fenmenix.app.core.ui.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import app.domain.usecase.SocialSignInUseCase;
import app.domain.usecase.UpdatePushTokenUseCase;

import app.core.threading.SchedulerProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.t3.analytics.Analytics;
import kr.fenmenix.app.model.LoginProvider;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.ui.events.RxUtils;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

public final class LoginViewModel extends SchedulersViewModel implements KoinComponent {

    /**
     * This activity is handed to the sign-in use case's get on every attempt.
     */
    @NonNull
    private final Activity activity;

    // 통합 로그인 버튼
    @NonNull
    private final PublishSubject<LoginProvider> paiLoginSubject;

    // 페이스북 로그인 버튼
    @NonNull
    private final PublishSubject<LoginProvider> facebookLoginSubject;

    // 구글 로그인 버튼
    @NonNull
    private final PublishSubject<LoginProvider> googleLoginSubject;

    // 카카오 로그인 버튼
    @NonNull
    private final PublishSubject<LoginProvider> kakaoLoginSubject;

    // 네이버 로그인 버튼
    @NonNull
    private final PublishSubject<LoginProvider> naverLoginSubject;

    // 로그인하지 않음 버튼
    @NonNull
    private final PublishSubject<LoginProvider> notSignInSubject;

    // 닫기 버튼.
    @NonNull
    private final PublishSubject<UiEventType> closeSubject;

    // 홈으로 이동
    @NonNull
    private final PublishSubject<String> homeUrlSubject;

    // 이용약관으로 이동
    @NonNull
    private final PublishSubject<LoginProvider> termAgreeSubject;

    // 로그인 오류 메시지
    @NonNull
    private final PublishSubject<String> errorMessageSubject;

    // 창 닫기
    @NonNull
    private final PublishSubject<Unit> finishSubject;

    // 로그인버튼 클릭 가능 여부
    @NonNull
    private final io.reactivex.subjects.BehaviorSubject<Boolean> loginButtonEnabledSubject;

    // 로딩다이얼로그 출력 여부 및 텍스트 변경
    @NonNull
    private final io.reactivex.subjects.BehaviorSubject<Pair<Boolean, String>> loadingDialogSubject;

    /**
     * Every subject is created before the subscriptions below reference it. All subscriptions go
     * into the inherited composite disposable and are released together with it.
     */
    public LoginViewModel(@NonNull Activity activity, @NonNull AccountApi federatedAuthProvider, @NonNull SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        this.activity = activity;

        this.paiLoginSubject = PublishSubject.create();
        this.facebookLoginSubject = PublishSubject.create();
        this.googleLoginSubject = PublishSubject.create();
        this.kakaoLoginSubject = PublishSubject.create();
        this.naverLoginSubject = PublishSubject.create();
        this.notSignInSubject = PublishSubject.create();
        this.closeSubject = PublishSubject.create();
        this.homeUrlSubject = PublishSubject.create();
        this.termAgreeSubject = PublishSubject.create();
        this.errorMessageSubject = PublishSubject.create();
        this.finishSubject = PublishSubject.create();

        // Behavior subjects replay their latest value, so a view that subscribes after
        // construction still receives the initial enabled state and the hidden-dialog pair. The
        // Publish subjects above drop events emitted before anyone subscribes.
        this.loginButtonEnabledSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.loadingDialogSubject = io.reactivex.subjects.BehaviorSubject.create();

        // 로그인 도중 발생하는 에러 메시지
        final PublishSubject<Throwable> error = PublishSubject.create();
        // 로그인 완료시
        final PublishSubject<Unit> loadComplete = PublishSubject.create();

        // The local error and loadComplete subjects are shared by every signIn call, so
        // completions and errors from all providers funnel into the subscriptions below.
        this.getCompositeDisposable().addAll(
                Observable.mergeArray(
                        paiLoginSubject.map((loginType) -> true),
                        facebookLoginSubject.map((loginType) -> true),
                        googleLoginSubject.map((loginType) -> true),
                        kakaoLoginSubject.map((loginType) -> true),
                        naverLoginSubject.map((loginType) -> true),
                        notSignInSubject.map((loginType) -> true)
                )
                        .startWith(false)
                        .subscribe((isLoading) -> {
                            // 로딩 중에는 로그인 버튼을 비활성화한다
                            Consumer<Boolean> enableLoginButton = loginButtonEnabledSubject::onNext;
                            // The flag is inverted. The startWith(false) value, emitted as soon as
                            // this subscribes in the constructor, enables the button, and each
                            // later click emits true, which disables it.
                            enableLoginButton.accept(!isLoading);
                            // For example, a Kakao click emits (true, ""), while the
                            // startWith value gives (false, ""); the dialog shows no message.
                            loadingDialogSubject.onNext(TuplesKt.to(isLoading, ""));
                        }, Logger::d),
                loadComplete.subscribe((unit) -> {
                    // Fires whenever signIn emits a value, including a failed sign-in (false), or
                    // completes empty. It does not fire when the Maybe errors.
                    loginButtonEnabledSubject.onNext(true);
                    // This sets the same values as the startWith branch, returning the screen to
                    // its idle state once an attempt finishes.
                    loadingDialogSubject.onNext(TuplesKt.to(false, ""));
                }),
                kakaoLoginSubject.flatMapMaybe((loginType) -> signIn(loginType, loadComplete, error)).subscribe(this::handleLoginResult, Logger::d),
                naverLoginSubject.flatMapMaybe((loginType) -> signIn(loginType, loadComplete, error)).subscribe(this::handleLoginResult, Logger::d),
                facebookLoginSubject.flatMapMaybe((loginType) -> signIn(loginType, loadComplete, error)).subscribe(this::handleLoginResult, Logger::d),
                googleLoginSubject.flatMapMaybe((loginType) -> signIn(loginType, loadComplete, error)).subscribe(this::handleLoginResult, Logger::d),
                // 로그인 오류 처리
                RxUtils.handleError(error, StringIdentity.INSTANCE).subscribe(errorMessageSubject::onNext),
                // 닫기 버튼 클릭시
                closeSubject.subscribe((e) -> finishSubject.onNext(Unit.INSTANCE))
        );
    }

    /**
     * Builds one sign-in attempt for the clicked provider. The Lazy holders are created anew on
     * each call, so the Koin lookups happen per attempt rather than once per view model.
     */
    @NonNull
    private final Maybe<Pair<Boolean, LoginProvider>> signIn(@NonNull LoginProvider loginType, @NonNull final PublishSubject<Unit> loadComplete, @NonNull final PublishSubject<Throwable> error) {
        // For example, KAKAO gives named("KAKAO"), which selects the app.auth.LoginProvider
        // definition registered under that name.
        StringQualifier qualifier = QualifierKt.named(loginType.name());
        Lazy<app.auth.LoginProvider> socialSignIn = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ResolveSignInFacade(this, qualifier, null));
        // Resolving this use case reads socialSignIn through SignInParametersProvider, so the
        // facade is fetched first and handed to the use case as its definition parameter.
        Lazy<SocialSignInUseCase> signIn = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ResolveSocialSignIn(this, null, new SignInParametersProvider(socialSignIn)));
        // This is only read in the success branch below, so a failed or cancelled sign-in never
        // looks up the push-token use case.
        Lazy<UpdatePushTokenUseCase> fcmRegistrar = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ResolveFcmRegistrar(this, null, null));

        // The holder carries the provider from the flatMapMaybe lambda to the later map, which
        // otherwise sees only the push-token value or false. It is assigned before map can run, so
        // map never reads the UNKNOWN start value.
        final Ref.ObjectRef<LoginProvider> latestLoginType = new Ref.ObjectRef<>();
        latestLoginType.element = LoginProvider.UNKNOWN;

        // This call reads the Lazy immediately, so the use case is resolved when signIn is called.
        // get(activity) yields a pair of a success flag and a provider.
        return resolveSocialSignIn(signIn).get(activity)
                .flatMapMaybe((result) -> {
                    // component1 and component2 are Kotlin Pair accessors, giving the flag first
                    // and the provider second.
                    boolean isSuccess = result.component1();
                    LoginProvider loginType1 = result.component2();
                    Logger.d(("소셜(" + loginType1.name() + ") 및 통합 로그인 " + (isSuccess ? "성공" : "실패")));
                    latestLoginType.element = loginType1;

                    // On success, the push-token update's emitted value becomes the first element
                    // that handleLoginResult sees. On failure, the attempt short-circuits, so, for
                    // example, (false, NAVER) becomes Pair(false, NAVER).
                    return isSuccess
                            ? RxUtils.neverError(resolveFcmRegistrar(fcmRegistrar).get(Unit.INSTANCE), error)
                            : Maybe.just(false);
                })
                .map((t) -> new Pair<>(t, latestLoginType.element))
                .doOnSuccess((t) -> loadComplete.onNext(Unit.INSTANCE))
                .doOnComplete(() -> loadComplete.onNext(Unit.INSTANCE));
    }

    /**
     * Reading the Lazy here is what triggers the Koin lookup. The same holds for
     * resolveFcmRegistrar.
     */
    private static final SocialSignInUseCase resolveSocialSignIn(Lazy<SocialSignInUseCase> delegate) {
        return delegate.getValue();
    }

    private static final UpdatePushTokenUseCase resolveFcmRegistrar(Lazy<UpdatePushTokenUseCase> delegate) {
        return delegate.getValue();
    }

    /**
     * There are three outcomes. For example, (true, GOOGLE) sends a Login analytics event named
     * GOOGLE and then emits home and finish. (false, UNKNOWN) only logs a cancellation. (false,
     * KAKAO) emits KAKAO to the terms-agreement stream.
     */
    private final void handleLoginResult(@NonNull Pair<Boolean, ? extends LoginProvider> result) {
        boolean isSuccess = result.component1().booleanValue();
        LoginProvider loginType = result.component2();
        if (isSuccess) {
            new Analytics.Event.Login(loginType.name()).send();
            Logger.d("통합 로그인에 성공하였습니다. 메인 페이지로 이동합니다.");
            // Home is emitted before finish, so an observer of both receives the navigation event
            // first.
            homeUrlSubject.onNext("user id?");
            finishSubject.onNext(Unit.INSTANCE);
        } else if (loginType == LoginProvider.UNKNOWN) {
            Logger.d("사용자가 소셜 로그인을 취소 하였습니다.");
        } else {
            Logger.d("통합 로그인에 실패하였습니다. 약관동의 페이지로 이동합니다.");
            termAgreeSubject.onNext(loginType);
        }
    }

    @Override
    public Koin getKoin() {
        // The Resolve function objects call owner.getKoin() on this view model to reach the Koin
        // root scope.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    @NonNull
    public SignInClickHandler input() {
        // Each call returns a new handler, but every handler writes to the same subjects, so all
        // handlers drive one shared state.
        return new SignInClickHandler() {
            public void clickSignInPAI() {
                paiLoginSubject.onNext(LoginProvider.PAI);
            }

            @Override
            public void clickSignInFacebook() {
                facebookLoginSubject.onNext(LoginProvider.FACEBOOK);
            }

            @Override
            public void clickSignInGooglePlus() {
                googleLoginSubject.onNext(LoginProvider.GOOGLE);
            }

            @Override
            public void clickSignInKakao() {
                kakaoLoginSubject.onNext(LoginProvider.KAKAO);
            }

            @Override
            public void clickSignInNaver() {
                naverLoginSubject.onNext(LoginProvider.NAVER);
            }

            public void clickNotSignIn() {
                notSignInSubject.onNext(LoginProvider.UNKNOWN);
            }

            @Override
            public void clickClose() {
                // The close click becomes a finish event through the constructor's closeSubject
                // subscription.
                closeSubject.onNext(UiEventType.CLICK);
            }
        };
    }

    @Override
    @NonNull
    public SignInOutputs output() {
        // The subjects are returned directly as Observables with no scheduler applied, so values
        // arrive on whichever thread emitted them.
        return new SignInOutputs() {
            @NonNull
            @Override
            public Observable<String> showErrorMessage() {
                return errorMessageSubject;
            }

            @NonNull
            @Override
            public Observable<Pair<Boolean, String>> showLoadingDialog() {
                return loadingDialogSubject;
            }

            @NonNull
            @Override
            public Observable<Boolean> enableLoginButton() {
                return loginButtonEnabledSubject;
            }

            @NonNull
            @Override
            public Observable<LoginProvider> goTermAgreeActivity() {
                // Carries the provider whose sign-in returned false with a known provider, as
                // routed by handleLoginResult.
                return termAgreeSubject;
            }

            @NonNull
            @Override
            public Observable<Unit> finish() {
                return finishSubject;
            }

            @NonNull
            @Override
            public Observable<String> goHomeActivity() {
                return homeUrlSubject;
            }
        };
    }
}
