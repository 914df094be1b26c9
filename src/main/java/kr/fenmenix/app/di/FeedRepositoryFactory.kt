package kr.fenmenix.app.di

import app.domain.usecase.LoadUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedRepositoryFactory : (Scope, ParametersHolder) -> LoadUserUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadUserUseCase {
        // Returns a new LoadUserUseCase on each call, with both arguments resolved from the scope.
        return LoadUserUseCase(scope.get(), scope.get())
    }
}
