package kr.fenmenix.app.t3.api;

import e.a.k0;

import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Persona;

public interface PersonaApi {
    /**
     * parentId is a boxed Integer here rather than int, so null can be passed.
     */
    k0<PagedResult<Persona>> gets(Integer parentId, String text, int cursor, boolean refresh);

    k0<String> getPersonaPreviewUrl(String personaId);
}
