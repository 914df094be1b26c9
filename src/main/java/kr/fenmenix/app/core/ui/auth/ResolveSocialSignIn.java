/*
 * The same lookup pattern for SocialSignInUseCase, except that LoginViewModel supplies
 * SignInParametersProvider as the parameters function, so Koin builds the use case with the
 * resolved social login facade. A root-scope get in Koin throws when no definition matches rather
 * than returning null.
 */
package kr.fenmenix.app.core.ui.auth;

import androidx.annotation.Nullable;

import app.domain.usecase.SocialSignInUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinComponent;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;

public final class ResolveSocialSignIn extends Lambda<SocialSignInUseCase> implements Function0<SocialSignInUseCase> {

    final KoinComponent owner;
    final Qualifier qualifier;
    final Function0<DefinitionParameters> parameters;

    public ResolveSocialSignIn(KoinComponent owner, Qualifier qualifier, Function0<DefinitionParameters> parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    @Nullable
    public final SocialSignInUseCase invoke() {
        return owner.getKoin().get_scopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SocialSignInUseCase.class), qualifier, parameters);
    }
}
