/*
 * Pages personas under a nullable Integer parent id and fetches a preview URL string per persona
 * id.
 */
package kr.fenmenix.app.t3.api;

import io.reactivex.Single;

import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Persona;

public interface PersonaApi {
    Single<PagedResult<Persona>> gets(Integer parentId, String text, int cursor, boolean refresh);

    Single<String> getPersonaPreviewUrl(String personaId);
}
