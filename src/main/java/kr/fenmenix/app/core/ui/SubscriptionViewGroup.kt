/*
 * A FrameLayout that carries a BaseViewModel, an item id and a CompositeDisposable for
 * subscriptions. It tells an optional listener when it is attached and detached, passing how long
 * it stayed attached. Callers set the view model with setViewModel and call dispose themselves,
 * since detaching from the window disposes nothing.
 */
package kr.fenmenix.app.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

import org.koin.core.KoinComponent

class SubscriptionViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), KoinComponent {

    var itemId: Int = 0
    var viewModel: BaseViewModel? = null
        private set
    val compositeDisposable = CompositeDisposable()
    private var visibleListener: ViewVisibleListener? = null
    private var attachedAt = 0L

    override fun onAttachedToWindow() {
        attachedAt = System.currentTimeMillis()
        super.onAttachedToWindow()
        Logger.v("View::onAttachedToWindow(itemId: $itemId)")
        visibleListener?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.v("View::onDetachedFromWindow(itemId: $itemId)")
        // Attached at 1000 ms and detached at 4500 ms gives 3500.
        val diff = (System.currentTimeMillis() - attachedAt).toInt()
        visibleListener?.onDetachedFromWindow(diff)
    }

    fun dispose() {
        viewModel?.run {
            dispose()
        }
        // clear, unlike dispose, keeps the composite usable for new subscriptions.
        compositeDisposable.clear()
    }

    fun setOnViewVisibleListener(listener: ViewVisibleListener) {
        this.visibleListener = listener
    }

    /**
     * The viewModel setter is private, so this is the only way to set it, and itemId is updated
     * with it.
     */
    fun setViewModel(viewModel: BaseViewModel, itemId: Int) {
        this.viewModel = viewModel
        this.itemId = itemId
    }

    interface ViewVisibleListener {
        fun onAttachedToWindow()
        fun onDetachedFromWindow(diffMillis: Int)
    }
}
