package kr.fenmenix.app.di

import app.domain.usecase.SignInIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommentRepositoryFactory : (Scope, ParametersHolder) -> SignInIdUseCase {
    /**
     * SignInIdUseCase receives two scope-resolved dependencies, and each invoke builds a new
     * instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SignInIdUseCase(scope.get(), scope.get())
}
