/*
 * Follows one cut at a time from the subscription repository and republishes its image URL and
 * text. Each id passed to input().subscribe goes into cutIdSubject, where switchMap swaps in the
 * repository stream for that id. Every cut that stream emits is stored in latestCut and split into
 * the image and description subjects that output() exposes. Errors from the use case go to the
 * local error subject and are logged.
 */
package kr.fenmenix.app.ui.post;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;

import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.t3.api.BaseSubscriptionApi;
import kr.fenmenix.app.model.Cut;
import kr.fenmenix.app.core.ui.BaseViewModel;

public final class CutViewModel extends BaseViewModel {

    private final PublishSubject<Integer> cutIdSubject;
    private final PublishSubject<String> inputTextSubject;
    private final PublishSubject<String> inputDescriptionSubject;
    private final PublishSubject<String> cutImageSubject;
    private final PublishSubject<String> cutDescriptionSubject;
    private final PublishSubject<String> cutTitleSubject;

    /**
     * The repository chain is subscribed here, before any input arrives, so ids sent through
     * input() always find a subscriber.
     */
    public CutViewModel(final BaseSubscriptionApi cutRepository,
                        final SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        cutIdSubject = PublishSubject.create();
        inputTextSubject = PublishSubject.create();
        inputDescriptionSubject = PublishSubject.create();
        cutImageSubject = PublishSubject.create();
        cutDescriptionSubject = PublishSubject.create();
        cutTitleSubject = PublishSubject.create();
        // Local error channel. It is handed to observableUseCase, and its only subscriber here
        // passes both values and errors to Logger::d.
        final PublishSubject<Throwable> errorSubject = PublishSubject.create();
        // Holds the most recently received cut
        final Ref.ObjectRef<Cut> latestCut = new Ref.ObjectRef<>();

        // Both subscriptions go into the composite disposable, so disposing it stops the
        // repository stream and the error logging together.
        getCompositeDisposable().addAll(
                cutIdSubject.switchMap(
                        it -> observableUseCase(
                                () -> cutRepository.subscribe(-1, it),
                                errorSubject)
                ).subscribe(
                        cut -> {
                            latestCut.element = cut;
                            String imageUrl = cut.getImageUrl();
                            // Null fields become empty strings because RxJava 2 rejects null in
                            // onNext; for example, a cut with a null image URL makes cut() emit
                            // "".
                            cutImageSubject.onNext(imageUrl == null ? "" : imageUrl);
                            String text = cut.getText();
                            cutDescriptionSubject.onNext(text != null ? text : "");
                        },
                        Logger::d
                ),
                errorSubject.subscribe(
                        Logger::d,
                        Logger::d
                )
        );
    }

    /**
     * Returns a new object on each call; each one writes to the same subjects, so ids from any of
     * them reach the single switchMap chain.
     */
    public PostIdInput input() {
        return new PostIdInput() {
            // Not declared by PostIdInput
            public void inputText(String param) {
                inputTextSubject.onNext(param);
            }

            // Not declared by PostIdInput
            public void inputDescription(String param) {
                inputDescriptionSubject.onNext(param);
            }

            @Override
            public void subscribe(int id) {
                // Every call, even with a repeated id, opens a new repository subscription
                // through the switchMap above and disposes the previous one.
                cutIdSubject.onNext(id);
            }
        };
    }

    /**
     * The subjects are returned directly and replay nothing, so a view that subscribes after a cut
     * was emitted waits for the repository's next emission.
     */
    public CutOutput output() {
        return new CutOutput() {
            // Not declared by CutOutput
            public Observable<String> cutTitle() {
                return cutTitleSubject;
            }

            @Override
            public Observable<String> cut() {
                return cutImageSubject;
            }

            @Override
            public Observable<String> cutDescription() {
                return cutDescriptionSubject;
            }
        };
    }

}
