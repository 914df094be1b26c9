/*
 * Pairs a NestedScrollableHost, which getRoot returns as the root, with a RecyclerView. Both come
 * straight from the constructor, with no lookup or null check.
 */
package friend.picker.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.sdk.friend.view.NestedScrollableHost;

public final class NestedScrollBinding {
  public final NestedScrollableHost host;
  public final RecyclerView list;

  public NestedScrollBinding(NestedScrollableHost nestedScrollableHost,
      RecyclerView recyclerView) {
    this.host = nestedScrollableHost;
    this.list = recyclerView;
  }

  public View getRoot() {
    return host;
  }
}
