/*
 * Groups a ConstraintLayout root with a RecyclerView list and a SideIndexView, all fixed at
 * construction. getRoot hands back the root as a View.
 */
package friend.picker.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.sdk.friend.view.SideIndexView;

public final class SideIndexBinding {
  public final ConstraintLayout root;
  public final RecyclerView list;

  public final SideIndexView sideIndex;

  /**
   * No null checks: each argument is stored as given.
   */
  public SideIndexBinding(ConstraintLayout constraintLayout,
      RecyclerView recyclerView, SideIndexView sideIndexView) {
    this.root = constraintLayout;
    this.list = recyclerView;
    this.sideIndex = sideIndexView;

  }

  public View getRoot() {
    return root;
  }
}
