/*
 * Turns gallery UI events into picture lists from SearchApi. Each input and each output is a
 * PublishSubject; the fragment sends to the inputs and observes the outputs. All pipelines are
 * built in the constructor and added to the composite disposable, so input events are handled as
 * soon as the view model exists. The first-load and next-page pipelines share a pagination token:
 * each response stores its token, and next-page requests run only while a token is held. Picture
 * taps pass straight through to the navigation output.
 */
package kr.fenmenix.app.ui.createpost;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import kr.fenmenix.app.t3.api.SearchApi;
import kr.fenmenix.app.model.BackgroundImage;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.SchedulersViewModel;
import app.core.threading.SchedulerProvider;

/**
 * 배경 사진 화면 ViewModel
 */
public final class GalleryViewModel extends SchedulersViewModel {
    /**
     * Input subjects, fed through input().
     */
    private final PublishSubject<UiEventType> bindPictureSubject;
    private final PublishSubject<UiEventType> nextPageSubject;
    private final PublishSubject<Pair<View, String>> clickPictureSubject;
    /**
     * Output subjects, exposed through output().
     */
    private final PublishSubject<List<BackgroundImage>> pictureListSubject;
    private final PublishSubject<List<BackgroundImage>> nextPictureListSubject;
    private final PublishSubject<Pair<View, String>> goDetailSubject;

    public GalleryViewModel(@NonNull Context context,
                            @NonNull SearchApi backgroundImageRepository,
                            @NonNull SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        bindPictureSubject = PublishSubject.create();
        nextPageSubject = PublishSubject.create();
        clickPictureSubject = PublishSubject.create();
        pictureListSubject = PublishSubject.create();
        nextPictureListSubject = PublishSubject.create();
        goDetailSubject = PublishSubject.create();

        final PublishSubject<Throwable> errorSubject = PublishSubject.create();
        // Holds the token from the latest response. Both paging pipelines read and write it, and a
        // Ref is used because a lambda cannot reassign a local variable.
        Ref.ObjectRef<String> nextToken = new Ref.ObjectRef<>();

        // A first load makes two requests in turn for the first page of 50. The first uses the
        // flag false, and a failure there becomes an empty page so the chain still goes on. The
        // second uses the flag true.
        getCompositeDisposable()
                .addAll(bindPictureSubject
                        .flatMapMaybe(it -> singleUseCase(() -> backgroundImageRepository.gets(null, 50, false))
                                .onErrorReturn(GalleryViewModel::emptyPageOnError).toMaybe())
                        .doOnNext(it -> {
                            // Each first-page response overwrites the token, so a reload starts
                            // paging over.
                            nextToken.element = it.getNextToken();
                            pictureListSubject.onNext(it.getRows());
                        })
                        .flatMapMaybe(it -> singleUseCase(() -> backgroundImageRepository.gets(null, 50, true), errorSubject))
                        .subscribe(it -> {
                            nextToken.element = it.getNextToken();
                            pictureListSubject.onNext(it.getRows());
                        }, Logger::d),
                        nextPageSubject
                                .filter(it -> {
                                    // Next-page requests are dropped while the token is null or
                                    // empty, for example before the first page arrives.
                                    String nextPageToken = nextToken.element;
                                    return nextPageToken != null && !nextPageToken.isEmpty();
                                })
                                .flatMapMaybe(it -> singleUseCase(() -> backgroundImageRepository.gets(nextToken.element, 50, true), errorSubject))
                                .subscribe(it -> {
                                    // Appended pages go to nextPictureList, not pictureList, so
                                    // the fragment adds them instead of replacing the grid.
                                    nextToken.element = it.getNextToken();
                                    nextPictureListSubject.onNext(it.getRows());
                                }, Logger::d),
                        clickPictureSubject.subscribe(goDetailSubject::onNext, Logger::d)
                );
    }

    @NonNull
    @Override
    public PictureListInput input() {
        // A new wrapper is made on each call, but every wrapper sends into the same subjects.
        return new PictureListInput() {
            @Override
            public void bindAllPicture() {
                bindPictureSubject.onNext(UiEventType.EVENT);
            }

            @Override
            public void requestNextPictures() {
                nextPageSubject.onNext(UiEventType.EVENT);
            }

            @Override
            public void clickPicture(@NotNull View v, @NotNull String url) {
                // Packs the view and URL into a Pair; the constructor's pipeline forwards it
                // unchanged to goDetailPage.
                clickPictureSubject.onNext(TuplesKt.to(v,url));
            }
        };
    }

    @NonNull
    @Override
    public PictureListOutput output() {
        return new PictureListOutput() {
            @Override
            public Observable<List<BackgroundImage>> pictureList() {
                return pictureListSubject;
            }

            @Override
            public Observable<List<BackgroundImage>> nextPictureList() {
                return nextPictureListSubject;
            }

            @Override
            public Observable<Pair<View, String>> goDetailPage() {
                return goDetailSubject;
            }
        };
    }

    @NonNull
    private static PagedResult<BackgroundImage> emptyPageOnError(@NonNull Throwable thr) {
        // The throwable is discarded. An empty page lets doOnNext run and the second first-page
        // request still go out.
        return PagedResult.Companion.empty();
    }
}
