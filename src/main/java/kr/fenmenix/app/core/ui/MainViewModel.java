package kr.fenmenix.app.core.ui;

import android.os.Bundle;

import c.h.a.f_2;

import e.a.b0;
import e.a.g1.b_2;

import app.core.threading.a_2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.ui.events.UiEventType;

/**
 * Turns menu taps into navigation events. The creative and my menus require a signed-in user and
 * otherwise route to the login page.
 */
public final class MainViewModel extends BaseViewModel {
    /**
     * One stream of taps per menu, fed by input().
     */
    private final b_2<UiEventType> creativeMenuClicks;
    private final b_2<UiEventType> myMenuClicks;
    private final b_2<UiEventType> feedMenuClicks;
    private final b_2<UiEventType> curationMenuClicks;
    private final b_2<UiEventType> searchMenuClicks;
    /**
     * One relay per destination, exposed unchanged by output(). Both guarded menus share
     * goLoginPageRelay.
     */
    private final b_2<Unit> goCreativeMenuRelay;
    private final b_2<Bundle> goMyMenuRelay;
    private final b_2<Unit> goLoginPageRelay;
    private final b_2<Unit> goFeedMenuRelay;
    private final b_2<Unit> goCurationMenuRelay;
    private final b_2<Unit> goSearchMenuRelay;

    public MainViewModel(AccountApi authProvider, a_2 schedulersProvider) {
        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(authProvider, "authProvider");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        b_2<UiEventType> clicks = b_2.create();
        Intrinsics.checkNotNullExpressionValue(clicks, "create<Parameter>()");
        this.creativeMenuClicks = clicks;
        clicks = b_2.create();
        Intrinsics.checkNotNullExpressionValue(clicks, "create<Parameter>()");
        this.myMenuClicks = clicks;
        clicks = b_2.create();
        Intrinsics.checkNotNullExpressionValue(clicks, "create<Parameter>()");
        this.feedMenuClicks = clicks;
        clicks = b_2.create();
        Intrinsics.checkNotNullExpressionValue(clicks, "create<Parameter>()");
        this.curationMenuClicks = clicks;
        clicks = b_2.create();
        Intrinsics.checkNotNullExpressionValue(clicks, "create<Parameter>()");
        this.searchMenuClicks = clicks;
        b_2<Unit> relay = b_2.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<Unit>()");
        this.goCreativeMenuRelay = relay;
        b_2<Bundle> bundleRelay = b_2.create();
        Intrinsics.checkNotNullExpressionValue(bundleRelay, "create<Bundle>()");
        this.goMyMenuRelay = bundleRelay;
        relay = b_2.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<Unit>()");
        this.goLoginPageRelay = relay;
        relay = b_2.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<Unit>()");
        this.goFeedMenuRelay = relay;
        relay = b_2.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<Unit>()");
        this.goCurationMenuRelay = relay;
        relay = b_2.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<Unit>()");
        this.goSearchMenuRelay = relay;
        Intrinsics.checkNotNullExpressionValue(b_2.create(), "create<Throwable>()");

        // Every subscription goes into the composite disposable, so all of them end together when
        // it is disposed. The feed, curation and search taps are forwarded without any check.
        getCompositeDisposable()
                .addAll(this.feedMenuClicks.subscribe((event) -> forwardFeedMenu(this, event)),
                        this.curationMenuClicks.subscribe((event) -> forwardCurationMenu(this, event)),
                        this.searchMenuClicks.subscribe((event) -> forwardSearchMenu(this, event)),
                        this.creativeMenuClicks.map((event) -> isSignedInForCreativeMenu(authProvider, event)).subscribe((signedIn) -> routeCreativeMenu(this, signedIn)),
                        this.myMenuClicks.map((event) -> {
                            return isSignedInForMyMenu(authProvider, event);
                        }).subscribe((signedIn) -> routeMyMenu(this, signedIn), f_2::d));
    }


    /**
     * The lambdas are static helpers, so the view model is passed in explicitly and checked for
     * null.
     */
    private static final void forwardFeedMenu(MainViewModel viewModel, UiEventType it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.goFeedMenuRelay.onNext(Unit.INSTANCE);
    }

    private static final void forwardCurationMenu(MainViewModel viewModel, UiEventType it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.goCurationMenuRelay.onNext(Unit.INSTANCE);
    }

    private static final void forwardSearchMenu(MainViewModel viewModel, UiEventType it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.goSearchMenuRelay.onNext(Unit.INSTANCE);
    }

    private static final Boolean isSignedInForCreativeMenu(AccountApi authProvider, UiEventType it) {
        Intrinsics.checkNotNullParameter(authProvider, "$authProvider");
        Intrinsics.checkNotNullParameter(it, "it");

        return authProvider.isSignInUser();
    }

    private static final void routeCreativeMenu(MainViewModel viewModel, Boolean it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        b_2<Unit> target;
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
     * A signed-in user gets a fresh empty Bundle on goMyMenuRelay, while a signed-out user gets
     * Unit on the login relay.
     */
    private static final void routeMyMenu(MainViewModel viewModel, Boolean it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The variable is raw because the two targets carry different element types, Bundle and
        // Unit.
        b_2 target;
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

    /**
     * Each call returns a new object, but all of them feed the same click streams.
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
     * Each method returns the relay itself, so every subscriber sees the same events.
     */
    public MainOutputs output() {
        return (new MainOutputs() {

            public b0<Unit> goCreativeMenu() {
                return MainViewModel.this.goCreativeMenuRelay;
            }

            public b0<Bundle> goMyMenu() {
                return MainViewModel.this.goMyMenuRelay;
            }

            public b0<Unit> goLoginPage() {
                return MainViewModel.this.goLoginPageRelay;
            }

            public b0<Unit> goFeedMenu() {
                return MainViewModel.this.goFeedMenuRelay;
            }

            public b0<Unit> goCurationMenu() {
                return MainViewModel.this.goCurationMenuRelay;
            }

            public b0<Unit> goSearchMenu() {
                return MainViewModel.this.goSearchMenuRelay;
            }
        });
    }
}
