/*
 * Adds Koin lookups to any ComponentCallbacks, such as an Activity, Service or Application.
 * getKoin uses the component's own Koin when it is a KoinComponent, and otherwise the global
 * context. The get, bind and inject helpers all resolve from that container's root scope.
 */
package lib.di.android.ext.callbacks

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler as GlobalContext
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Throws NoBeanDefFoundException when the root scope has no matching definition.
 */
@Throws(NoBeanDefFoundException::class)
inline fun <reified S, reified P> ComponentCallbacks.bind(
        noinline parameters: (() -> DefinitionParameters)? = null
): S = getKoin()._scopeRegistry.rootScope.bind(P::class, S::class, parameters)

inline fun <reified T> ComponentCallbacks.get(
        qualifier: Qualifier? = null,
        noinline parameters: (() -> DefinitionParameters)? = null
): T = getKoin()._scopeRegistry.rootScope.get(T::class, qualifier, parameters)

fun ComponentCallbacks.getKoin(): Koin {
    return (this as? KoinComponent)?.getKoin() ?: GlobalContext.get()
}

/**
 * Nothing is resolved until first access. LazyThreadSafetyMode.NONE adds no locking, so first
 * access should come from a single thread.
 */
inline fun <reified T> ComponentCallbacks.inject(
        qualifier: Qualifier? = null,
        noinline parameters: (() -> DefinitionParameters)? = null
) = lazy(LazyThreadSafetyMode.NONE) { get<T>(qualifier, parameters) }
