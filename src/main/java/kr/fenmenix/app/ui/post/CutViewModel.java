package kr.fenmenix.app.ui.post;

import c.h.a.f_2;

import e.a.b0;
import e.a.g1.b_2;

import app.core.threading.a_2;

import kotlin.q0.d.l0;

import kr.fenmenix.app.t3.api.BaseSubscriptionApi;
import kr.fenmenix.app.model.Cut;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Loads one cut by id and exposes its image URL and text as String streams.
 */
public final class CutViewModel extends BaseViewModel {

    private final b_2<Integer> cutIdSubject;
    private final b_2<String> inputTextSubject;
    private final b_2<String> inputDescriptionSubject;
    private final b_2<String> cutImageSubject;
    private final b_2<String> cutDescriptionSubject;
    private final b_2<String> cutTitleSubject;

    public CutViewModel(final BaseSubscriptionApi cutRepository,
                        final a_2 schedulersProvider) {
        super(schedulersProvider);
        cutIdSubject = b_2.create();
        inputTextSubject = b_2.create();
        inputDescriptionSubject = b_2.create();
        cutImageSubject = b_2.create();
        cutDescriptionSubject = b_2.create();
        cutTitleSubject = b_2.create();
        // Local error channel. It is handed to observableUseCase, and its only subscriber here
        // passes both values and errors to f_2::d.
        final b_2<Throwable> errorSubject = b_2.create();
        // Holds the most recently received cut
        final l0<Cut> latestCut = new l0<>();

        getCompositeDisposable().addAll(
                cutIdSubject.flatMap(
                        it -> observableUseCase(
                                () -> cutRepository.subscribe(-1, it),
                                errorSubject)
                ).subscribe(
                        cut -> {
                            latestCut.element = cut;
                            String imageUrl = cut.getImageUrl();
                            // Null is mapped to "" because RxJava rejects null in onNext.
                            // Observers of cut() therefore always get a non-null String.
                            cutImageSubject.onNext(imageUrl == null ? "" : imageUrl);
                            String text = cut.getText();
                            // Same rule as the image URL: a cut without text emits "" so
                            // cutDescription() never carries null.
                            cutDescriptionSubject.onNext(text != null ? text : "");
                        },
                        f_2::d
                ),
                errorSubject.subscribe(
                        f_2::d,
                        f_2::d
                )
        );
    }

    /**
     * Each call builds a new object, but all of them push into the same subjects.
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
                // Every call, even with a repeated id, opens one more repository subscription
                // through the flatMap above.
                cutIdSubject.onNext(id);
            }
        };
    }

    /**
     * Returns the subjects themselves, so every observer shares one stream per field.
     */
    public CutOutput output() {
        return new CutOutput() {
            // Not declared by CutOutput
            public b0<String> cutTitle() {
                return cutTitleSubject;
            }

            @Override
            public b0<String> cut() {
                return cutImageSubject;
            }

            @Override
            public b0<String> cutDescription() {
                return cutDescriptionSubject;
            }
        };
    }

}
