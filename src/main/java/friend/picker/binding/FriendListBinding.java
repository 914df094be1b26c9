/*
 * Holds a ConstraintLayout root and a RecyclerView, both set by the constructor without checks.
 * getRoot returns the root typed as a View.
 */
package friend.picker.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FriendListBinding {
  public final ConstraintLayout root;
  public final RecyclerView list;

  public FriendListBinding(ConstraintLayout constraintLayout,
      RecyclerView recyclerView) {
    this.root = constraintLayout;
    this.list = recyclerView;
  }

  public View getRoot() {
    return root;
  }
}
