/*
 * Holds the views of an empty-state layout: a ConstraintLayout root, an EmptyView and a
 * LinearLayout, each assigned once in the constructor. getRoot returns the root as a plain View.
 */
package friend.picker.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.sdk.friend.view.EmptyView;

public final class EmptyStateBinding {
  public final ConstraintLayout root;

  public final EmptyView emptyView;

  public final LinearLayout layout;

  /**
   * Performs no lookup or null check; each argument is stored exactly as given.
   */
  public EmptyStateBinding(ConstraintLayout constraintLayout,
      EmptyView emptyView, ErrorLayoutBinding errorLayoutBinding,
      LinearLayout linearLayout) {
    this.root = constraintLayout;
    this.emptyView = emptyView;
    this.layout = linearLayout;

  }

  public View getRoot() {
    return root;
  }
}
