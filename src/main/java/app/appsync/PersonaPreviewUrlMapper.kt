/*
 * Function object that reads personaPreviewUrl from PersonaPreviewUrlData and always returns a
 * non-null String, turning a null URL into an empty string.
 */
package app.appsync

import kr.fenmenix.app.di.PersonaPreviewUrlQuery

object PersonaPreviewUrlMapper : (PersonaPreviewUrlQuery.PersonaPreviewUrlData) -> String {
    override fun invoke(p1: PersonaPreviewUrlQuery.PersonaPreviewUrlData): String {
        return p1.personaPreviewUrl ?: ""
    }
}
