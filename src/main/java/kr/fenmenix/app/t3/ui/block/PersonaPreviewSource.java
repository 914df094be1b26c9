/*
 * Supplies, as a no-argument Kotlin function, the Single that fetches a persona preview URL from
 * PersonaApi with a null argument; PersonaViewModel gives it to singleUseCase at construction.
 */
package kr.fenmenix.app.t3.ui.block;

import io.reactivex.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kr.fenmenix.app.t3.api.PersonaApi;

final class PersonaPreviewSource extends Lambda<Single<String>> implements Function0<Single<String>> {
    final PersonaApi personaRepository;

    PersonaPreviewSource(PersonaApi personaRepository) {
        super(0);
        this.personaRepository = personaRepository;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Single<String> invoke() {
        return this.personaRepository.getPersonaPreviewUrl(null);
    }
}
