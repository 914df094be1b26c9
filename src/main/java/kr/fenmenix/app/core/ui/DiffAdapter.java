/*
 * Keeps a RecyclerView adapter's rows in one owned list and offers several ways to replace them:
 * initData swaps silently, setData and addData diff old against new with DiffUtil and dispatch
 * fine-grained updates, and updateData and onRefresh redraw everything. The caller's predicate
 * drives both the identity and the content checks in DiffCallback. Recycled rows whose root is a
 * SubscriptionViewGroup are disposed so their subscriptions end with the row. Subclasses still
 * supply view holder creation and binding.
 */
package kr.fenmenix.app.core.ui;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class DiffAdapter<Item> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One comparison, used by DiffCallback for both areItemsTheSame and areContentsTheSame.
     */
    private final Function2<Item, Item, Boolean> diffPredicate;
    /**
     * Backing list owned by the adapter; callers' lists are copied into it with addAll, not kept.
     */
    private final List<Item> items;



    /**
     * Returns the live backing list, so edits made through it send no change notifications.
     */
    public final List<Item> getItems() {
        return items;
    }

    public DiffAdapter(Function2<? super Item, ? super Item, Boolean> diff) {
        Intrinsics.checkNotNullParameter(diff, "diff");
        diffPredicate = (Function2<Item, Item, Boolean>) diff;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        // Only rows whose root view is a SubscriptionViewGroup are disposed; other rows are left
        // alone.
        if (holder.itemView instanceof SubscriptionViewGroup) {
            Logger.v("Adapter::onViewRecycled(itemId: " + ((SubscriptionViewGroup) holder.itemView).getItemId() + ")");
            ((SubscriptionViewGroup) holder.itemView).dispose();
        }

    }

    public final Item getItem(int position) {
        return items.get(position);
    }

    /**
     * Sends no change notification, so the RecyclerView shows the new rows only after a later
     * notify or full layout.
     */
    public void initData(List<? extends Item> items) {
        Intrinsics.checkNotNullParameter(items, "data");
        this.items.clear();
        this.items.addAll(items);
    }

    public void setData(List<? extends Item> items) {
        Intrinsics.checkNotNullParameter(items, "data");
        // The diff must run before the list is cleared, because DiffCallback reads this.items
        // directly as the old list; clearing first would diff an empty list against the new one.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback<>(this.items, items, this.diffPredicate));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(DiffCallback(items, data, diff))");
        this.items.clear();
        this.items.addAll(items);

        // Dispatching after the list holds the new rows lets the RecyclerView bind the notified
        // positions against the updated data.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Copies the current rows, appends the new ones and diffs; with an equality-like predicate the
     * existing rows match, so 3 rows plus 2 new ones give inserts at positions 3 and 4.
     */
    public final void addData(List<? extends Item> items) {
        Intrinsics.checkNotNullParameter(items, "data");
        final List<Item> newItems = new ArrayList<>(this.items);
        newItems.addAll(items);
        setData(newItems);
    }

    /**
     * Replaces everything and redraws the whole list, with no per-item animation.
     */
    public void updateData(List<? extends Item> items) {
        Intrinsics.checkNotNullParameter(items, "data");
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * A position outside 0..size-1 throws IndexOutOfBoundsException before any notification is
     * sent.
     */
    public final void removeItem(int position) {
        this.items.remove(position);
        this.notifyItemRemoved(position);
    }

    /**
     * Same-index moves are skipped. Removing then inserting at toPosition lands the row there
     * directly: moving index 0 to 2 in [A, B, C] gives [B, C, A].
     */
    public final void moveRow(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            final Item placeToChange = this.items.remove(fromPosition);
            this.items.add(toPosition, placeToChange);
            this.notifyItemMoved(fromPosition, toPosition);
        }
    }

    public void onRefresh() {
        this.notifyDataSetChanged();
    }

    /**
     * Compares two list snapshots for DiffUtil with a single predicate, so any pair it matches
     * counts as both the same item and unchanged content and gets no change notification.
     */
    public static final class DiffCallback<Item> extends DiffUtil.Callback {
        private final List<Item> oldItems;
        private final List<Item> newItems;
        private final Function2<Item, Item, Boolean> diffPredicate;

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            final Function2<Item, Item, Boolean> diffPredicate = this.diffPredicate;
            final Item oldItem = this.oldItems.get(oldItemPosition);
            final Item newItem = this.newItems.get(newItemPosition);
            return diffPredicate.invoke(oldItem, newItem).booleanValue();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            final Function2<Item, Item, Boolean> diffPredicate = this.diffPredicate;
            final Item oldItem = this.oldItems.get(oldItemPosition);
            final Item newItem = this.newItems.get(newItemPosition);
            return diffPredicate.invoke(oldItem, newItem).booleanValue();
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        /**
         * Both lists are held by reference, so neither may change until calculateDiff returns.
         */
        public DiffCallback(List<? extends Item> oldList, List<? extends Item> newList, Function2<? super Item, ? super Item, Boolean> diffPredicate) {
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            Intrinsics.checkNotNullParameter(diffPredicate, "diff");
            this.oldItems = (List<Item>) oldList;
            this.newItems = (List<Item>) newList;
            this.diffPredicate = (Function2<Item, Item, Boolean>) diffPredicate;
        }
    }
}
