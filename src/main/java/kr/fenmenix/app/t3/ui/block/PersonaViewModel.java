/*
 * Fetches a persona preview image URL as soon as the view model is built and exposes it through
 * output().personaImage(). The constructor subscribes to singleUseCase over PersonaPreviewSource
 * straight away, and publishPersonaImage forwards the URL into a PublishSubject. Only observers
 * already subscribed when the URL arrives receive it. input() forwards strings into their own
 * subjects, and a separate local error stream is only logged.
 */
package kr.fenmenix.app.t3.ui.block;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.t3.api.PersonaApi;
import kr.fenmenix.app.core.ui.BaseViewModel;

public final class PersonaViewModel extends BaseViewModel {
    private final PublishSubject<String> personaIdSubject;
    private final PublishSubject<String> firstInputSubject;
    private final PublishSubject<String> secondInputSubject;
    /**
     * The only output fed by a load; the fetch that fills it is started only in the constructor.
     */
    private final PublishSubject<String> personaImageSubject;
    private final PublishSubject<String> firstOutputSubject;
    private final PublishSubject<String> secondOutputSubject;

    public PersonaViewModel(
            PersonaApi personaRepository,
            SchedulerProvider schedulersProvider
    ) {
        super(schedulersProvider);

        Intrinsics.checkNotNullParameter(personaRepository, "personaRepository");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");

        PublishSubject<String> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<String>()");
        this.personaIdSubject = create;

        PublishSubject<String> create2 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create2, "create<String>()");
        this.firstInputSubject = create2;

        PublishSubject<String> create3 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create3, "create<String>()");
        this.secondInputSubject = create3;

        PublishSubject<String> create4 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create4, "create<String>()");
        this.personaImageSubject = create4;

        PublishSubject<String> create5 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create5, "create<String>()");
        this.firstOutputSubject = create5;

        PublishSubject<String> create6 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create6, "create<String>()");
        this.secondOutputSubject = create6;

        // Logs both its values and its own errors with Logger::d; the preview fetch below is
        // started without it.
        final PublishSubject<Throwable> errorStream = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(errorStream, "create<Throwable>()");

        // Starts the preview fetch during construction. A delivered URL goes to
        // publishPersonaImage, and an error reaching this subscription is logged with Logger::d.
        getCompositeDisposable().addAll(
                singleUseCase(new PersonaPreviewSource(personaRepository)).subscribe(
                        url -> publishPersonaImage(this, url),
                        Logger::d
                ),
                errorStream.subscribe(Logger::d, Logger::d)
        );
    }

    /**
     * Forwards the URL unchanged; nothing here checks or transforms it.
     */
    private static final void publishPersonaImage(PersonaViewModel personaViewModel, String url) {
        Intrinsics.checkNotNullParameter(personaViewModel, "personaViewModel");
        personaViewModel.personaImageSubject.onNext(url);
    }

    /**
     * Each method throws on a null value through the Intrinsics check, then emits the string to
     * its own subject.
     */
    public PostDetailEmptyContract input() {
        return new PostDetailEmptyContract() {
            public void personaId(String value) {
                Intrinsics.checkNotNullParameter(value, "param");
                PersonaViewModel.this.personaIdSubject.onNext(value);
            }

            public void firstInput(String value) {
                Intrinsics.checkNotNullParameter(value, "param");
                PersonaViewModel.this.firstInputSubject.onNext(value);
            }

            public void secondInput(String value) {
                Intrinsics.checkNotNullParameter(value, "param");
                PersonaViewModel.this.secondInputSubject.onNext(value);
            }
        };
    }

    /**
     * Each call builds a new wrapper over the same subjects; personaImage carries the result of
     * the constructor's fetch.
     */
    public PersonaImageOutput output() {
        return new PersonaImageOutput() {

            public Observable<String> firstOutput() {
                return PersonaViewModel.this.firstOutputSubject;
            }

            public Observable<String> secondOutput() {
                return PersonaViewModel.this.secondOutputSubject;
            }

            @Override // kr.fenmenix.app.t3.ui.block.PersonaImageOutput
            public Observable<String> personaImage() {
                return PersonaViewModel.this.personaImageSubject;
            }
        };
    }
}
