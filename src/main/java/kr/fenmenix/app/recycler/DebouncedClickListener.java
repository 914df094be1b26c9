/*
 * Click listener that runs its action at most once per delay window: the first click disables it,
 * posts a re-enable on the view after delayMillis, then runs the action, and clicks while disabled
 * are dropped.
 */
package kr.fenmenix.app.recycler;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    private final long delayMillis;
    private final Function1<View, Unit> action;
    private boolean enabled;

    public DebouncedClickListener(long delayMillis, Function1<? super View, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.delayMillis = delayMillis;
        this.action = (Function1<View, Unit>) action;
        this.enabled = true;
    }

    public final Function1<View, Unit> getAction() {
        return this.action;
    }

    public final boolean getEnable() {
        return this.enabled;
    }

    @Override
    public void onClick(View view) {
        if (enabled) {
            // A null view is ignored without disabling, since there is no view to post the
            // re-enable to.
            if (view != null) {
                this.setEnable(false);
                // Example with delayMillis 500: clicks at 0 ms and 300 ms run the action once, and
                // a click at 600 ms runs it again.
                view.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        setEnable(true);
                    }
                }, this.delayMillis);
                this.getAction().invoke(view);
            }
        }
    }

    public final void setEnable(boolean enable) {
        this.enabled = enable;
    }
}
