/*
 * Adapts a Kotlin one-argument callback so it can be passed where a Function1 of a Throwable is
 * expected. invoke casts its argument to Throwable, forwards it to the wrapped callback whether it
 * is null or not, and returns Unit.
 */
package friends.picker.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableCallback extends Lambda implements Function1 {
    public final Function1<Throwable, Unit> callback;

    public ThrowableCallback(Function1<? super Throwable, Unit> callback) {
        super(1);
        this.callback = (Function1<Throwable, Unit>) callback;
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a Throwable causes a ClassCastException.
        Throwable it = (Throwable) o;
        if (it != null) {
            callback.invoke(it);
        } else {
            callback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
