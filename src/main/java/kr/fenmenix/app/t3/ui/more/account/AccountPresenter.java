/*
 * Runs the account settings screen as a reactive view model. The view sends events through
 * input(), which pushes them into PublishSubjects, and reads results from output(). A bindData
 * event starts three chains: one loads the signed-in user, one formats the login provider label
 * and one publishes the user id. The loaded user is kept so that a later birth/gender click can
 * open the edit page with its values. Sign-out and delete-user clicks run the account call, read
 * the login type, run a Koin-resolved use case for that provider and then signal the login page.
 */
package kr.fenmenix.app.t3.ui.more.account;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import app.core.threading.SchedulerProvider;
import app.domain.usecase.SignOutUseCase;
import app.domain.usecase.UnlinkUseCase;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import kr.fenmenix.app.di.R;
import kr.fenmenix.app.t3.analytics.Analytics;
import kr.fenmenix.app.model.LoginProvider;
import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.FollowApi;
import kr.fenmenix.app.ui.events.RxUtils;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;

public final class AccountPresenter extends SchedulersViewModel implements KoinComponent {
    private final PublishSubject<UiEventType> bindDataEvents;
    private final PublishSubject<UiEventType> signOutClicks;
    private final PublishSubject<UiEventType> deleteUserClicks;
    private final PublishSubject<UiEventType> birthAndGenderClicks;
    private final PublishSubject<String> loginAccountSubject;
    private final PublishSubject<String> userIdSubject;
    private final PublishSubject<String> userBirthAndGenderSubject;
    private final PublishSubject<Unit> goLoginPageSubject;
    private final PublishSubject<Pair<String, Integer>> goEditMoreInfoPageSubject;

    public AccountPresenter(Activity activity, AccountApi federatedAuthProvider, FollowApi userRepository, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        this.bindDataEvents = PublishSubject.create();
        this.signOutClicks = PublishSubject.create();
        this.deleteUserClicks = PublishSubject.create();
        this.birthAndGenderClicks = PublishSubject.create();
        this.loginAccountSubject = PublishSubject.create();
        this.userIdSubject = PublishSubject.create();
        this.userBirthAndGenderSubject = PublishSubject.create();
        this.goLoginPageSubject = PublishSubject.create();
        this.goEditMoreInfoPageSubject = PublishSubject.create();
        // This error sink is shared with the use-case wrappers, and the last subscription drains
        // it.
        PublishSubject<Throwable> error = PublishSubject.create();
        // Last user loaded by bindData, read when the birth/gender row is clicked
        Ref.ObjectRef<User2> latestUser = new Ref.ObjectRef<>();
        // It starts as the empty user, so a birth/gender click before the first load completes
        // still produces a value from that empty user.
        latestUser.element = User2.Companion.empty();
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        // There is one slot per subscription below, and the indices must stay in step with these
        // assignments.
        Disposable[] disposables = new Disposable[7];
        // It reads the signed-in id, fetches that user and stores it in latestUser before showing
        // it, so the click handler reads the most recently loaded user.
        disposables[0] = this.bindDataEvents.map(it -> federatedAuthProvider.loadSignInId())
                .flatMapMaybe(it -> singleUseCase(() -> userRepository.get(it.intValue()), error))
                .doOnNext(it -> latestUser.element = it)
                .subscribe(user -> showAccountInfo(activity, this, user), Logger::d);
        // This is a separate chain that does not wait for the user fetch, so the login label does
        // not depend on that load.
        disposables[1] = this.bindDataEvents.map(it -> federatedAuthProvider.loadLoginType())
                .map(loginType -> formatLoginAccount(activity, loginType))
                .subscribe(loginAccountSubject::onNext, Logger::d);
        // The id is published as its decimal string; for example, 42 becomes "42".
        disposables[2] = this.bindDataEvents.map(it -> federatedAuthProvider.loadSignInId())
                .map(it -> String.valueOf(it.intValue()))
                .subscribe(userIdSubject::onNext, Logger::d);
        // The user is read at click time. A null birth year becomes "" and a null sex becomes -1;
        // otherwise the sex's numeric value is sent.
        disposables[3] = this.birthAndGenderClicks.map(it -> latestUser.element)
                .subscribe(user -> {
                    String birthYear = latestUser.element.getBirthYear();
                    User2.Sex sex = latestUser.element.getSex();
                    goEditMoreInfoPageSubject.onNext(new Pair<>(birthYear == null ? "" : birthYear,
                            sex == null ? -1 : sex.getValue()));
                }, Logger::d);
        // The steps run in order: provider sign-out, reading the login type, tracking, then the
        // provider-specific use case. goLoginPage fires for each value the inner chain yields.
        disposables[4] = this.signOutClicks.flatMapMaybe(it -> RxUtils.neverError(
                singleUseCase(() -> federatedAuthProvider.federatedSignOut())
                        .map(unit -> loadLoginTypeForSignOut(federatedAuthProvider, unit))
                        .doOnSuccess(loginType -> trackSignOut(loginType))
                        .flatMap(loginType -> signOutAndNavigate(this, activity, loginType)),
                error))
                .subscribe(unit -> goLoginPageSubject.onNext(Unit.INSTANCE));
        // This is the same sequence as sign-out, with deleteUser and the unlink use case in its
        // place.
        disposables[5] = this.deleteUserClicks.flatMapMaybe(it -> RxUtils.neverError(
                singleUseCase(() -> federatedAuthProvider.deleteUser())
                        .map(unit -> loadLoginTypeForDelete(federatedAuthProvider, unit))
                        .doOnSuccess(loginType -> trackDeleteUser(loginType))
                        .flatMap(loginType -> deleteUserAndNavigate(this, activity, loginType)),
                error))
                .subscribe(unit -> goLoginPageSubject.onNext(Unit.INSTANCE));
        // It keeps a subscription on the error subject and passes StringIdentityFunction to
        // handleError.
        disposables[6] = RxUtils.handleError(error, StringIdentityFunction.INSTANCE).subscribe();
        // Adding the subscriptions to the base class's composite ties all seven to its disposal.
        compositeDisposable.addAll(disposables);
    }

    /**
     * The Unit from the previous step is ignored, and the login type is read only after
     * federatedSignOut has succeeded.
     */
    private static LoginProvider loadLoginTypeForSignOut(AccountApi federatedAuthProvider, Unit it) {
        return federatedAuthProvider.loadLoginType();
    }

    /**
     * It builds the sign-out analytics event tagged with the login type's enum name.
     */
    private static void trackSignOut(LoginProvider loginType) {
        new Analytics.Event.SignOut(loginType.name());
    }

    // Resolves the auth client registered under the login type's name and runs the sign-out use case with it
    private static SingleSource<Unit> signOutAndNavigate(AccountPresenter presenter, Activity activity, LoginProvider loginType) {
        // The qualifier is the enum constant's name, so each LoginProvider value needs a Koin
        // definition registered under exactly that name.
        Qualifier qualifier = QualifierKt.named(loginType.name());
        Lazy<app.auth.LoginProvider> federatedAuth = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            Koin koin = presenter.getKoin();
            return (app.auth.LoginProvider) koin.get_scopeRegistry().getRootScope()
                    .get(Reflection.getOrCreateKotlinClass(app.auth.LoginProvider.class), qualifier, null);
        });
        // Koin invokes this when it creates the use case, and that is the moment the auth client
        // is first resolved and handed over as its parameter.
        Function0<DefinitionParameters> parameters = () -> DefinitionParametersKt.parametersOf(federatedAuth.getValue());
        // NONE mode skips locking; both lazies are created and read within this single call.
        Lazy<SignOutUseCase> signOutUseCase = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            Koin koin = presenter.getKoin();
            return (SignOutUseCase) koin.get_scopeRegistry().getRootScope()
                    .get(Reflection.getOrCreateKotlinClass(SignOutUseCase.class), null, parameters);
        });
        // getValue resolves the use case, and through its parameters the auth client;
        // get(activity) returns the Single that performs the sign-out.
        return signOutUseCase.getValue().get(activity);
    }

    /**
     * It reads the login type only after deleteUser has succeeded.
     */
    private static LoginProvider loadLoginTypeForDelete(AccountApi federatedAuthProvider, Unit it) {
        return federatedAuthProvider.loadLoginType();
    }

    /**
     * It builds the delete-user analytics event tagged with the login type's enum name.
     */
    private static void trackDeleteUser(LoginProvider loginType) {
        new Analytics.Event.DeleteUser(loginType.name());
    }

    // Resolves the auth client registered under the login type's name and runs the unlink use case with it
    private static SingleSource<Unit> deleteUserAndNavigate(AccountPresenter presenter, Activity activity, LoginProvider loginType) {
        // This mirrors signOutAndNavigate; only the resolved use case type differs.
        Qualifier qualifier = QualifierKt.named(loginType.name());
        Lazy<app.auth.LoginProvider> federatedAuth = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            Koin koin = presenter.getKoin();
            return (app.auth.LoginProvider) koin.get_scopeRegistry().getRootScope()
                    .get(Reflection.getOrCreateKotlinClass(app.auth.LoginProvider.class), qualifier, null);
        });
        Function0<DefinitionParameters> parameters = () -> DefinitionParametersKt.parametersOf(federatedAuth.getValue());
        Lazy<UnlinkUseCase> deleteUserUseCase = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            Koin koin = presenter.getKoin();
            return (UnlinkUseCase) koin.get_scopeRegistry().getRootScope()
                    .get(Reflection.getOrCreateKotlinClass(UnlinkUseCase.class), null, parameters);
        });
        return deleteUserUseCase.getValue().get(activity);
    }

    private static void showAccountInfo(Activity activity, AccountPresenter presenter, User2 user) {
        CharSequence birthYear = user.getBirthYear();
        // It publishes only when the year is non-empty and the sex is neither null nor Unknown;
        // otherwise nothing is emitted for this load.
        if (birthYear != null && birthYear.length() != 0 && user.getSex() != null && user.getSex() != User2.Sex.Unknown) {
            String year = user.getBirthYear();
            String sexText = "";
            User2.Sex sex = user.getSex();
            if (sex != null) {
                String text = sex.getText(activity);
                if (text != null) {
                    sexText = text;
                }
            }
            // Null text from getText falls back to "", so the format always receives two strings.
            String birthAndGender = activity.getString(R.string.birth_and_gender_fmt, year == null ? "" : year, sexText);
            presenter.userBirthAndGenderSubject.onNext(birthAndGender);
        }
    }

    private String formatLoginAccount(Context context, LoginProvider loginType) {
        Resources res = context.getResources();
        // Entries are picked by the enum's ordinal, so the array order must match the order in
        // which LoginProvider declares its constants.
        String[] strLoginTypeArray = res.getStringArray(R.array.login_type_list);
        String strLogin = "";
        // An ordinal past the end of the array throws and is caught, which leaves an empty label;
        // for example, ordinal 3 with three entries still formats with "".
        try {
            strLogin = strLoginTypeArray[loginType.ordinal()];
        } catch (Exception e) {
        }
        return res.getString(R.string.login_account_format, strLogin);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Each call returns a new wrapper, but every wrapper pushes into the same subjects.
     */
    public AccountInputPort input() {
        return new AccountInputPort() {
            @Override
            public void bindData() {
                bindDataEvents.onNext(UiEventType.EVENT);
            }

            @Override
            public void clickSignOut() {
                signOutClicks.onNext(UiEventType.CLICK);
            }

            @Override
            public void clickDeleteUser() {
                deleteUserClicks.onNext(UiEventType.CLICK);
            }

            @Override
            public void clickBirthAndGender() {
                birthAndGenderClicks.onNext(UiEventType.CLICK);
            }
        };
    }

    /**
     * It hands out the subjects as Observables. PublishSubjects replay nothing, so the view must
     * subscribe before calling bindData or it misses those values.
     */
    public AccountOutputPort output() {
        return new AccountOutputPort() {
            @Override
            public Observable<String> userId() {
                return userIdSubject;
            }

            @Override
            public Observable<String> loginAccount() {
                return loginAccountSubject;
            }

            @Override
            public Observable<String> userBirthAndGender() {
                return userBirthAndGenderSubject;
            }

            @Override
            public Observable<Unit> goLoginPage() {
                return goLoginPageSubject;
            }

            @Override
            public Observable<Pair<String, Integer>> goEditMoreInfoPage() {
                return goEditMoreInfoPageSubject;
            }
        };
    }
}
