package app.usecase;

import app.core.threading.SchedulerProvider;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ObservableUseCase<T, Params> {
    private final SchedulerProvider schedulers;

    protected abstract Observable<T> buildUseCaseObservable(Params params);

    public ObservableUseCase(SchedulerProvider schedulersProvider) {
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        this.schedulers = schedulersProvider;
    }

    /**
     * Work is subscribed on io and results arrive on ui; each emitted item goes to Logger.d with the
     * caller's class name.
     */
    public final Observable<T> get(Params params) {
        // 호출 스택의 네 번째 프레임에서 클래스 이름을 가져와 로그에 사용합니다.
        String className = Thread.currentThread().getStackTrace()[3].getClassName();
        // Index 3 skips getStackTrace, get and get's direct caller, so an extra wrapper around get
        // changes the class name shown.
        return buildUseCaseObservable(params)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnNext(it -> Logger.d("[" + className + "] UseCase Fetched data: " + it));
    }
}
