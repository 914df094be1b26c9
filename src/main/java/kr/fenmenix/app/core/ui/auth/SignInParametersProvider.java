/*
 * Supplies Koin definition parameters for the sign-in use case: invoke reads the lazy social login
 * facade and wraps it as the only parameter.
 */
package kr.fenmenix.app.core.ui.auth;

import app.auth.LoginProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;

final class SignInParametersProvider extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
    final Lazy<LoginProvider> loginProvider;

    SignInParametersProvider(Lazy<LoginProvider> lazyLoginProvider) {
        super(0);
        this.loginProvider = lazyLoginProvider;
    }

    @Override
    public final DefinitionParameters invoke() {
        // Reading the Lazy here is what triggers the facade lookup, just before the use case is
        // built.
        return DefinitionParametersKt.parametersOf(loginProvider.getValue());
    }
}
