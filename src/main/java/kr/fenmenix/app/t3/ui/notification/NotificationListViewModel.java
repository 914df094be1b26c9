/*
 * Loads the notification list when the view reports it is bound and publishes the rows. Each
 * bindView call sends one request through singleUseCase and emits the returned page's rows on
 * itemList. itemList does not replay, so the view must subscribe before calling bindView.
 */
package kr.fenmenix.app.t3.ui.notification;

import android.content.Context;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kr.fenmenix.app.model.Notification;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.t3.api.CreateQueryApi;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

public final class NotificationListViewModel extends BaseViewModel {
    private final PublishSubject<UiEventType> viewBoundSubject;
    private final PublishSubject<UiEventType> requestNextSubject;

    /**
     * These are PublishSubjects, so rows emitted before the view subscribes are lost.
     */
    private final PublishSubject<List<Notification>> itemListSubject;
    private final PublishSubject<List<Notification>> nextItemListSubject;
    private final PublishSubject<String> loadingMessageSubject;


    public NotificationListViewModel(@NonNull final Context context,
                           @NonNull final CreateQueryApi notificationRepo,
                           @NonNull final SchedulerProvider schedulersProvider) {

        super(schedulersProvider);

        viewBoundSubject = PublishSubject.create();
        requestNextSubject = PublishSubject.create();

        itemListSubject = PublishSubject.create();
        nextItemListSubject = PublishSubject.create();
        loadingMessageSubject = PublishSubject.create();


        // Handed to singleUseCase with each request; it is local and no output exposes it.
        final PublishSubject<Throwable> error = PublishSubject.create();

        getCompositeDisposable().addAll(
                viewBoundSubject.flatMapMaybe(it -> singleUseCase(new Function0<Single<PagedResult<Notification>>>() {
                    @NonNull
                    @Override
                    public Single<PagedResult<Notification>> invoke() {
                        // Every request uses the same arguments, null, 0 and false, and no paging
                        // token is kept, so each bind reloads the list from the start.
                        return notificationRepo.gets(null, 0, false);
                    }
                }, error))
                .subscribe(page -> {
                    // Only the rows are forwarded; any token or total on the page is ignored.
                    itemListSubject.onNext(page.getRows());
                }, Logger::d));
    }

    @NonNull
    @Override
    public NotificationListInput input() {
        return new NotificationListInput() {
            @Override
            public void bindView() {
                // The event carries no data and only triggers the request.
                viewBoundSubject.onNext(UiEventType.EVENT);
            }

            public void requestNextList() {
                requestNextSubject.onNext(UiEventType.EVENT);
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
