/*
 * A no-op action for callers that require a () -> Unit.
 */
package kr.fenmenix.app.core.ui.auth

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
