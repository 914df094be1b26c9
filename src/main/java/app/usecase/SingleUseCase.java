package app.usecase;

import app.core.threading.SchedulerProvider;

import com.orhanobut.logger.Logger;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public abstract class SingleUseCase<T, Params> {
    private final SchedulerProvider schedulers;

    protected abstract Single<T> buildUseCaseSingle(Params params);

    public SingleUseCase(SchedulerProvider schedulersProvider) {
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        this.schedulers = schedulersProvider;
    }

    /**
     * Work is subscribed on io and the result arrives on ui; the success value goes to Logger.d with
     * the caller's class name.
     */
    public final Single<T> get(Params params) {
        // 호출 스택의 네 번째 프레임에서 클래스 이름을 가져와 로그에 사용합니다.
        String className = Thread.currentThread().getStackTrace()[3].getClassName();
        // Index 3 skips getStackTrace, get and get's direct caller, so an extra wrapper around get
        // changes the class name shown.
        return buildUseCaseSingle(params)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSuccess(it -> Logger.d("[" + className + "] UseCase Fetched data: " + it));
    }
}
