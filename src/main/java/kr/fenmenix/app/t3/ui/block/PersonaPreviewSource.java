package kr.fenmenix.app.t3.ui.block;

import e.a.k0;

import kotlin.q0.c.a_2;
import kotlin.q0.d.w;

import kr.fenmenix.app.t3.api.PersonaApi;

/**
 * Deferred loader for the persona preview URL. The request is built only when invoke runs, and it
 * always passes null as its argument.
 */
final class PersonaPreviewSource extends w<k0<String>> implements a_2<k0<String>> {
    final PersonaApi personaRepository;

    PersonaPreviewSource(PersonaApi personaRepository) {
        super(0);
        this.personaRepository = personaRepository;
    }

    @Override // kotlin.q0.c.a_2
    public final k0<String> invoke() {
        return this.personaRepository.getPersonaPreviewUrl(null);
    }
}
