/*
 * Turns menu clicks into navigation events. Each click is pushed as UiEventType.CLICK into one of
 * five click subjects; the constructor subscribes to all five, forwarding feed, curation and
 * search clicks straight to their relays, while creative and my-menu clicks first check the
 * account's sign-in state and go to the login relay when signed out. The view pushes clicks
 * through input() and listens through output(). All five subscriptions are added to the base
 * class's composite disposable.
 */
package kr.fenmenix.app.core.ui;

import android.os.Bundle;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.ui.events.UiEventType;

public final class MainViewModel extends BaseViewModel {
    /**
     * Input side: one subject per menu, fed only by the objects input() returns.
     */
    private final PublishSubject<UiEventType> creativeMenuClicks;
    private final PublishSubject<UiEventType> myMenuClicks;
    private final PublishSubject<UiEventType> feedMenuClicks;
    private final PublishSubject<UiEventType> curationMenuClicks;
    private final PublishSubject<UiEventType> searchMenuClicks;
    /**
     * Output side: a PublishSubject keeps no past value, so an event emitted with no subscriber is
     * lost; the view has to subscribe before clicks can arrive.
     */
    private final PublishSubject<Unit> goCreativeMenuRelay;
    private final PublishSubject<Bundle> goMyMenuRelay;
    /**
     * Shared target for creative and my-menu clicks made while signed out.
     */
    private final PublishSubject<Unit> goLoginPageRelay;
    private final PublishSubject<Unit> goFeedMenuRelay;
    private final PublishSubject<Unit> goCurationMenuRelay;
    private final PublishSubject<Unit> goSearchMenuRelay;

    public MainViewModel(AccountApi authProvider, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(authProvider, "authProvider");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        PublishSubject<UiEventType> clicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(clicks, "create<UiEventType>()");
        this.creativeMenuClicks = clicks;
        clicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(clicks, "create<UiEventType>()");
        this.myMenuClicks = clicks;
        clicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(clicks, "create<UiEventType>()");
        this.feedMenuClicks = clicks;
        clicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(clicks, "create<UiEventType>()");
        this.curationMenuClicks = clicks;
        clicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(clicks, "create<UiEventType>()");
        this.searchMenuClicks = clicks;
        PublishSubject<Unit> relay = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<Unit>()");
        this.goCreativeMenuRelay = relay;
        PublishSubject<Bundle> bundleRelay = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(bundleRelay, "create<Bundle>()");
        this.goMyMenuRelay = bundleRelay;
        relay = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<Unit>()");
        this.goLoginPageRelay = relay;
        relay = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<Unit>()");
        this.goFeedMenuRelay = relay;
        relay = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<Unit>()");
        this.goCurationMenuRelay = relay;
        relay = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<Unit>()");
        this.goSearchMenuRelay = relay;
        Intrinsics.checkNotNullExpressionValue(PublishSubject.create(), "create<Throwable>()");

        getCompositeDisposable()
                .addAll(this.feedMenuClicks.subscribe((event) -> forwardFeedMenu(this, event)),
                        this.curationMenuClicks.subscribe((event) -> forwardCurationMenu(this, event)),
                        this.searchMenuClicks.subscribe((event) -> forwardSearchMenu(this, event)),
                        this.creativeMenuClicks.map((event) -> isSignedInForCreativeMenu(authProvider, event)).subscribe((signedIn) -> routeCreativeMenu(this, signedIn)),
                        this.myMenuClicks.map((event) -> {
                            return isSignedInForMyMenu(authProvider, event);
                        }).subscribe((signedIn) -> routeMyMenu(this, signedIn), Logger::d));
    }


    private static final void forwardFeedMenu(MainViewModel viewModel, UiEventType it) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        viewModel.goFeedMenuRelay.onNext(Unit.INSTANCE);
    }

    private static final void forwardCurationMenu(MainViewModel viewModel, UiEventType it) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        viewModel.goCurationMenuRelay.onNext(Unit.INSTANCE);
    }

    private static final void forwardSearchMenu(MainViewModel viewModel, UiEventType it) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        viewModel.goSearchMenuRelay.onNext(Unit.INSTANCE);
    }

    /**
     * Ignores the event value and returns the account's current sign-in state.
     */
    private static final Boolean isSignedInForCreativeMenu(AccountApi authProvider, UiEventType it) {
        Intrinsics.checkNotNullParameter(authProvider, "$authProvider");
        Intrinsics.checkNotNullParameter(it, "it");

        return authProvider.isSignInUser();
    }

    /**
     * true goes to the creative menu relay, false to the login relay.
     */
    private static final void routeCreativeMenu(MainViewModel viewModel, Boolean it) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        PublishSubject<Unit> target;
        Unit value;
        if (it.booleanValue()) {
            target = viewModel.goCreativeMenuRelay;
            value = Unit.INSTANCE;
        } else {
            target = viewModel.goLoginPageRelay;
            value = Unit.INSTANCE;
        }

        target.onNext(value);
    }

    private static final Boolean isSignedInForMyMenu(AccountApi authProvider, UiEventType it) {
        Intrinsics.checkNotNullParameter(authProvider, "$authProvider");
        Intrinsics.checkNotNullParameter(it, "it");

        return authProvider.isSignInUser();
    }

    /**
     * Signed-in users get a new, empty Bundle on goMyMenuRelay; otherwise Unit goes to the login
     * relay. The raw PublishSubject type lets both branches share one onNext call.
     */
    private static final void routeMyMenu(MainViewModel viewModel, Boolean it) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        PublishSubject target;
        Object value;
        if (it.booleanValue()) {
            target = viewModel.goMyMenuRelay;
            value = new Bundle();
        } else {
            target = viewModel.goLoginPageRelay;
            value = Unit.INSTANCE;
        }

        target.onNext(value);
    }

    /** input() and output() under the property names the activity reads them by. */
    public MainInputs getInput() {
        return input();
    }

    public MainOutputs getOutput() {
        return output();
    }

    /**
     * Each call returns a new wrapper, but all wrappers feed the same subjects, so any of them can
     * be used.
     */
    public MainInputs input() {
        return (new MainInputs() {

            public void clickCreativeMenu() {
                creativeMenuClicks.onNext(UiEventType.CLICK);
            }

            public void clickMyMenu() {
                myMenuClicks.onNext(UiEventType.CLICK);
            }

            public void clickFeedMenu() {
                feedMenuClicks.onNext(UiEventType.CLICK);
            }

            public void clickCurationMenu() {
                curationMenuClicks.onNext(UiEventType.CLICK);
            }

            public void clickSearchMenu() {
                searchMenuClicks.onNext(UiEventType.CLICK);
            }
        });
    }

    /**
     * Returns the subjects themselves typed as Observable, so a subscriber sees every later event
     * but nothing emitted before it subscribed.
     */
    public MainOutputs output() {
        return (new MainOutputs() {

            public Observable<Unit> goCreativeMenu() {
                return MainViewModel.this.goCreativeMenuRelay;
            }

            public Observable<Bundle> goMyMenu() {
                return MainViewModel.this.goMyMenuRelay;
            }

            public Observable<Unit> goLoginPage() {
                return MainViewModel.this.goLoginPageRelay;
            }

            public Observable<Unit> goFeedMenu() {
                return MainViewModel.this.goFeedMenuRelay;
            }

            public Observable<Unit> goCurationMenu() {
                return MainViewModel.this.goCurationMenuRelay;
            }

            public Observable<Unit> goSearchMenu() {
                return MainViewModel.this.goSearchMenuRelay;
            }
        });
    }
}
