/*
 * Spaces grid items evenly by splitting each gap between neighbouring columns, giving the first
 * headerCount adapter positions no offset. With includeEdge the outer edges also get a full gap
 * and each item a bottom gap; without it only inner gaps and the gaps between rows are set.
 */
package kr.fenmenix.app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int headerCount;

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * Top gap for the first row; 0 falls back to spacing. Only the constructor taking firstRowTop
     * sets it, and the other leaves it 0.
     */
    private int firstRowTop;

    public SpaceItemDecoration(int spanCount, int spacing, int firstRowTop, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = true;
        this.headerCount = headerCount;
        this.firstRowTop = firstRowTop;
    }

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed reports NO_POSITION (-1), which after subtracting headerCount also
        // lands in the zero-offset branch.
        int position = parent.getChildAdapterPosition(view) - headerCount; // item position
        if (position >= 0) {
            int column = position % spanCount; // item column

            if (!includeEdge) {
                // Example with 3 columns and spacing 30, no edge: left/right are 0/20, 10/10 and
                // 20/0, so each inner gap adds up to 30.
                outRect.left = spacing * column / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            } else {
                // With edges, 3 columns and spacing 30 give left/right 30/10, 20/20 and 10/30, so
                // outer edges and inner gaps are all 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) {
                    if (firstRowTop != 0) {
                        outRect.top = firstRowTop;
                    } else {
                        outRect.top = spacing;
                    }
                }
                outRect.bottom = spacing;
            }
        } else {
            // Explicit zeros keep headers flush with the list on every side.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
