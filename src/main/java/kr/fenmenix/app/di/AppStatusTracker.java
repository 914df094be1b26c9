/*
 * Tracks whether the app is in the foreground by counting activities that are started and not yet
 * stopped. onActivityStarted raises the count and onActivityStopped lowers it; the other lifecycle
 * callbacks only check their arguments. The optional listener is notified when the count goes from
 * zero to one and from one to zero, and getAppStatus reports the latest state. A listener set
 * through setListener is kept until it is replaced.
 */
package kr.fenmenix.app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * 시작된 액티비티 수를 세어 앱의 포그라운드/백그라운드 상태를 추적
 */
public final class AppStatusTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped; only the 0→1 and 1→0
     * edges trigger the listener.
     */
    private int startedCount;
    private AppLifecycleListener listener;

    /**
     * BACKGROUND until the first activity starts, because the count starts at zero.
     */
    private AppLifecycleState status = AppLifecycleState.BACKGROUND;

    public final AppLifecycleState getAppStatus() {
        return status;
    }

    /**
     * Overwrites the state directly; the next start or stop edge replaces whatever was set here.
     */
    public final void setAppStatus(AppLifecycleState status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Example: the first start (0→1) gives RETURN_TO_FOREGROUND and calls onAppForeground; a
        // second activity starting before the first stops (1→2) gives FOREGROUND without a
        // callback.
        if (++startedCount == 1) {
            status = AppLifecycleState.RETURN_TO_FOREGROUND;
            if (listener != null) {
                listener.onAppForeground();
            }
        } else if (startedCount > 1) {
            status = AppLifecycleState.FOREGROUND;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Example: 2→1 leaves the state unchanged (it stays FOREGROUND); only 1→0 sets BACKGROUND
        // and calls onAppBackground.
        if (--startedCount == 0) {
            status = AppLifecycleState.BACKGROUND;
            if (listener != null) {
                listener.onAppBackground();
            }
        }
    }

    public final void setListener(AppLifecycleListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

}
