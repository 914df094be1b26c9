package kr.fenmenix.app.t3.ui.block;

import c.h.a.f_2;

import e.a.b0;
import e.a.g1.b_2;

import app.core.threading.a_2;

import kotlin.q0.d.u;

import kr.fenmenix.app.t3.api.PersonaApi;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Takes persona inputs through write methods and exposes outputs as streams. The persona image is
 * requested once, while the view model is being built.
 */
public final class PersonaViewModel extends BaseViewModel {
    private final b_2<String> personaIdSubject;
    private final b_2<String> firstInputSubject;
    private final b_2<String> secondInputSubject;
    private final b_2<String> personaImageSubject;
    private final b_2<String> firstOutputSubject;
    private final b_2<String> secondOutputSubject;

    public PersonaViewModel(
            PersonaApi personaRepository,
            a_2 schedulersProvider
    ) {
        super(schedulersProvider);

        u.checkNotNullParameter(personaRepository, "personaRepository");
        u.checkNotNullParameter(schedulersProvider, "schedulersProvider");

        b_2<String> create = b_2.create();
        u.checkNotNullExpressionValue(create, "create<String>()");
        this.personaIdSubject = create;

        b_2<String> create2 = b_2.create();
        u.checkNotNullExpressionValue(create2, "create<String>()");
        this.firstInputSubject = create2;

        b_2<String> create3 = b_2.create();
        u.checkNotNullExpressionValue(create3, "create<String>()");
        this.secondInputSubject = create3;

        b_2<String> create4 = b_2.create();
        u.checkNotNullExpressionValue(create4, "create<String>()");
        this.personaImageSubject = create4;

        b_2<String> create5 = b_2.create();
        u.checkNotNullExpressionValue(create5, "create<String>()");
        this.firstOutputSubject = create5;

        b_2<String> create6 = b_2.create();
        u.checkNotNullExpressionValue(create6, "create<String>()");
        this.secondOutputSubject = create6;

        final b_2<Throwable> errorStream = b_2.create();
        u.checkNotNullExpressionValue(errorStream, "create<Throwable>()");

        // Both subscriptions are kept in the composite disposable, so disposing it stops the
        // preview load and the error subscription together.
        getCompositeDisposable().addAll(
                singleUseCase(new PersonaPreviewSource(personaRepository)).subscribe(
                        url -> publishPersonaImage(this, url),
                        f_2::d
                ),
                errorStream.subscribe(f_2::d, f_2::d)
        );
    }

    /**
     * Runs once for each successful preview load. A failure goes to the second handler, and the
     * image stream gets nothing.
     */
    private static final void publishPersonaImage(PersonaViewModel personaViewModel, String url) {
        u.checkNotNullParameter(personaViewModel, "this$0");
        personaViewModel.personaImageSubject.onNext(url);
    }

    /**
     * Each call builds a new input object. Every one of them writes to this view model's subjects.
     */
    public PostDetailEmptyContract input() {
        return new PostDetailEmptyContract() {
            public void personaId(String value) {
                u.checkNotNullParameter(value, "param");
                PersonaViewModel.this.personaIdSubject.onNext(value);
            }

            public void firstInput(String value) {
                u.checkNotNullParameter(value, "param");
                PersonaViewModel.this.firstInputSubject.onNext(value);
            }

            public void secondInput(String value) {
                u.checkNotNullParameter(value, "param");
                PersonaViewModel.this.secondInputSubject.onNext(value);
            }
        };
    }

    /**
     * Each call returns a new wrapper around the same subjects, so every caller sees one shared
     * stream per output.
     */
    public PersonaImageOutput output() {
        return new PersonaImageOutput() {

            public b0<String> firstOutput() {
                return PersonaViewModel.this.firstOutputSubject;
            }

            public b0<String> secondOutput() {
                return PersonaViewModel.this.secondOutputSubject;
            }

            @Override // kr.fenmenix.app.t3.ui.block.PersonaImageOutput
            public b0<String> personaImage() {
                return PersonaViewModel.this.personaImageSubject;
            }
        };
    }
}
