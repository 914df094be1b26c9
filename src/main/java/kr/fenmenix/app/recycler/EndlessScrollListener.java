/*
 * Asks for the next page when a RecyclerView scrolls near its end. Each scroll reads the item
 * count and the last visible position from the layout manager; the loading flag and previousTotal
 * act as a latch, so after onLoadMore no further load fires until the count grows. A shrinking
 * count resets the page to startingPage, and resetState does the same for a new data set.
 */
package kr.fenmenix.app.recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Its concrete type picks how onScrolled reads the last visible position.
     */
    RecyclerView.LayoutManager layoutManager;
    /**
     * How many items past the last visible one trigger a load.
     */
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotal = 0;
    /**
     * Starts true so the first growth of the count, the initial page arriving, clears the latch
     * instead of triggering a load.
     */
    private boolean loading = true;
    private int startingPage = 0;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A staggered grid shows several items per row, so the threshold scales with the span
        // count: 5 with 3 spans becomes 15.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest position across spans; an empty array gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize)
                maxSize = lastVisibleItemPositions[i];
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        // A staggered grid reports one last position per span, so the largest is used; any other
        // layout manager type leaves the position at 0.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to the starting page
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPage;
            this.previousTotal = totalItemCount;
            // An empty list re-arms the latch so the first page that arrives is handled like the
            // initial load.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Example with threshold 5 and 20 items: at last visible position 16 (16 + 5 > 20) the
        // page goes from 0 to 1 and onLoadMore gets page 1 and count 20.
        if (!loading && lastVisibleItemPosition + this.visibleThreshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            // Closed after the call, so if onLoadMore adds nothing, no load fires again until the
            // count grows past previousTotal or resetState runs.
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    /**
     * Call when the data set is replaced; previousTotal 0 means the next non-empty count clears
     * the latch.
     */
    public void resetState() {
        this.currentPage = this.startingPage;
        this.previousTotal = 0;
        this.loading = true;
    }

}
