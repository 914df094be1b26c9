/*
 * Adapts ItemTouchHelper to a RowTouchListener so rows can be reordered by long-press dragging up
 * or down, with swiping turned off. ItemTouchHelper calls onSelectedChanged when a drag starts,
 * onMove for each position swap and clearView when the row is released, and each is forwarded to
 * the listener in that order.
 */
package kr.fenmenix.app.core.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DragAndDropCallback extends ItemTouchHelper.Callback {
    private DragAndDropCallback.RowTouchListener adapter;

    public DragAndDropCallback(DragAndDropCallback.RowTouchListener adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        this.adapter.onRowClear(viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Vertical drag only; a swipe flag of 0 accepts no swipe direction, matching
        // isItemViewSwipeEnabled.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start from a long press, so no drag handle has to call startDrag.
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning true tells ItemTouchHelper the move was applied, so it keeps dragging from the
        // new position; the listener has to reorder its data and notify the move.
        this.adapter.onRowMoved(viewHolder, target);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The listener hears only drag starts; the idle state with a null holder that ends a drag
        // goes to super only, and the release reaches the listener through clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder != null) {
                this.adapter.onRowSelected(viewHolder);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Left empty because the swipe flags are 0, so no swipe can complete.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    /**
     * Callbacks for the drag target: moved for each swap, selected at drag start, clear at
     * release.
     */
    public interface RowTouchListener {
        void onRowMoved(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to);

        void onRowSelected(RecyclerView.ViewHolder holder);

        void onRowClear(RecyclerView.ViewHolder holder);
    }
}
