package kr.fenmenix.app.t3.ui.notification;

import android.content.Context;

import androidx.annotation.NonNull;

import c.h.a.f_2;

import e.a.g1.b_2;

import app.core.threading.a_2;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kr.fenmenix.app.model.Notification;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.t3.api.CreateQueryApi;
import kr.fenmenix.app.t3.event.Parameter;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Loads the notification list's first page each time the view is bound.
 */
public final class NotificationListViewModel extends BaseViewModel {
    private final b_2<Parameter> viewBoundSubject;
    private final b_2<Parameter> requestNextSubject;

    private final b_2<List<Notification>> itemListSubject;
    private final b_2<List<Notification>> nextItemListSubject;
    private final b_2<String> loadingMessageSubject;


    public NotificationListViewModel(@NonNull final Context context,
                           @NonNull final CreateQueryApi notificationRepo,
                           @NonNull final a_2 schedulersProvider) {

        super(schedulersProvider);

        viewBoundSubject = b_2.create();
        requestNextSubject = b_2.create();

        itemListSubject = b_2.create();
        nextItemListSubject = b_2.create();
        loadingMessageSubject = b_2.create();


        // Sink handed to singleUseCase for request failures.
        final b_2<Throwable> error = b_2.create();

        getCompositeDisposable().addAll(
                viewBoundSubject.flatMapMaybe(it -> singleUseCase(new Function0<Single<PagedResult<Notification>>>() {
                    @NonNull
                    @Override
                    public Single<PagedResult<Notification>> invoke() {
                        // Every bind starts from the beginning with a null token, so earlier
                        // paging state is not reused.
                        return notificationRepo.gets(null, 0, false);
                    }
                }, error))
                .subscribe(page -> {
                    // Each response replaces the whole list rather than adding to it.
                    itemListSubject.onNext(page.getRows());
                }, f_2::d));
    }

    @NonNull
    @Override
    public NotificationListInput input() {
        return new NotificationListInput() {
            @Override
            public void bindView() {
                // Triggers a fresh first-page load.
                viewBoundSubject.onNext(Parameter.EVENT);
            }

            public void requestNextList() {
                requestNextSubject.onNext(Parameter.EVENT);
            }


        };
    }

    @NonNull
    @Override
    public NotificationListOutput output() {
        return new NotificationListOutput() {
            @Override
            public Observable<List<Notification>> itemList() {
                return itemListSubject;
            }

            public Observable<List<Notification>> nextItemList() {
                return nextItemListSubject;
            }

            public Observable<String> showLoadingMessage() {
                return loadingMessageSubject;
            }

        };
    }

}
