/*
 * A Koin lookup of app.auth.LoginProvider as a no-argument Kotlin function, used as a Lazy
 * initializer by LoginViewModel.signIn. The qualifier chooses the definition, for example
 * named("NAVER"). invoke queries the owner's root scope on every call, and the wrapping Lazy keeps
 * the first result.
 */
package kr.fenmenix.app.core.ui.auth;

import androidx.annotation.Nullable;

import app.auth.LoginProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinComponent;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;

public final class ResolveSignInFacade extends Lambda<LoginProvider> implements Function0<LoginProvider> {

    final KoinComponent owner;
    final Qualifier qualifier;
    final Function0<DefinitionParameters> parameters;

    public ResolveSignInFacade(KoinComponent owner, Qualifier qualifier, Function0<DefinitionParameters> parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    @Nullable
    public final LoginProvider invoke() {
        return owner.getKoin().get_scopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LoginProvider.class), qualifier, parameters);
    }
}
