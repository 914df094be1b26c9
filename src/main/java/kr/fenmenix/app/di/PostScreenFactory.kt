/*
 * Builds a CommentViewModel2 for Koin, filling its four constructor arguments with scope lookups
 * that each resolve by the parameter's declared type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.ui.post.CommentViewModel2
import org.koin.core.scope.Scope

internal object PostScreenFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> CommentViewModel2) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): CommentViewModel2 {
        return CommentViewModel2(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
