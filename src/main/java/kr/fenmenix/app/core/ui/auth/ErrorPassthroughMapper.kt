/*
 * An identity mapper that returns each error message string unchanged.
 */
package kr.fenmenix.app.core.ui.auth

internal object ErrorPassthroughMapper: (String) -> String {
    override fun invoke(v: String): String {
        return v
    }
}
