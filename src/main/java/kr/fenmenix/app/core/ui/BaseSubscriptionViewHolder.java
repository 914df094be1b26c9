/*
 * A RecyclerView holder whose item view is a SubscriptionViewGroup. subscribeTo, and its alias
 * observe, subscribe a callback to an Observable and add the resulting Disposable to that view's
 * composite. The subscriptions therefore end whenever that composite is cleared or disposed.
 */
package kr.fenmenix.app.core.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

public abstract class BaseSubscriptionViewHolder extends RecyclerView.ViewHolder implements KoinComponent {

    /**
     * This is the same object as the ViewHolder's public itemView, kept here with its
     * SubscriptionViewGroup type so that its composite disposable can be reached.
     */
    @NonNull private final SubscriptionViewGroup itemView;

    public BaseSubscriptionViewHolder(@NonNull SubscriptionViewGroup subscriptionView) {
        super(subscriptionView);
        this.itemView = subscriptionView;
    }

    @NonNull
    public final SubscriptionViewGroup getItemView() {
        return itemView;
    }

    protected final <T> void subscribeTo(@NonNull Observable<T> o, @NonNull Function1<? super T, Unit> observable) {
        // No error consumer is passed, so an error from upstream goes to RxJava's global error
        // handler instead of to the callback.
        Disposable d = o.subscribe(value -> observable.invoke(value));
        DisposableKt.addTo(d, itemView.getCompositeDisposable());
    }

    /** Same as subscribeTo, under the name some holders call it by. */
    protected final <T> void observe(@NonNull Observable<T> o, @NonNull Function1<? super T, Unit> observable) {
        subscribeTo(o, observable);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
