/*
 * Passes end-of-list events from the gallery grid to GalleryViewModel as next-page requests.
 */
package kr.fenmenix.app.ui.createpost;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.fenmenix.app.recycler.EndlessScrollListener;

final class GalleryScrollListener extends EndlessScrollListener {
    final GalleryFragment fragment;

    GalleryScrollListener(GridLayoutManager layoutManager, GalleryFragment fragment) {
        super(layoutManager);
        this.fragment = fragment;
    }

    /**
     * page and totalItemsCount are ignored. The view model tracks paging with its own token and
     * drops the request when no next page is known.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount, @NonNull RecyclerView recyclerView) {
        GalleryFragment.viewModelOf(fragment).input().requestNextPictures();
    }
}
