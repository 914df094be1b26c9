/*
 * Supplies RxJava schedulers: io() gives the shared I/O scheduler for blocking work, and ui()
 * gives the Android main-thread scheduler.
 */
package kr.fenmenix.app.di;

import app.core.threading.SchedulerProvider;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 디폴트 스케줄러 함수 제공
 */
public final class AppSchedulers implements SchedulerProvider {
    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
