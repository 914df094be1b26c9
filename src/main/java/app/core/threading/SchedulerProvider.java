/*
 * Supplies RxJava schedulers for background io work and for the UI thread.
 */
package app.core.threading;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    Scheduler io();
    Scheduler ui();
}
