/*
 * A Koin lookup packaged as a no-argument Kotlin function. LoginViewModel uses it as a Lazy
 * initializer, so the push-token use case is fetched only when the Lazy is first read. invoke asks
 * the owner's root scope for UpdatePushTokenUseCase with the stored qualifier and parameters, and
 * LoginViewModel passes null for both.
 */
package kr.fenmenix.app.core.ui.auth;

import androidx.annotation.Nullable;

import app.domain.usecase.UpdatePushTokenUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinComponent;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;

public final class ResolveFcmRegistrar extends Lambda<UpdatePushTokenUseCase> implements Function0<UpdatePushTokenUseCase> {

    final KoinComponent owner;
    final Qualifier qualifier;
    final Function0<DefinitionParameters> parameters;

    public ResolveFcmRegistrar(KoinComponent owner, Qualifier qualifier, Function0<DefinitionParameters> parameters) {
        // Arity 0, as Kotlin's Lambda base requires for a Function0.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    @Nullable
    public final UpdatePushTokenUseCase invoke() {
        return owner.getKoin().get_scopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UpdatePushTokenUseCase.class), qualifier, parameters);
    }
}
