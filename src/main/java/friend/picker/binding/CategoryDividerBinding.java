/*
 * Wraps the root LinearLayout of the category divider layout, either handed to the constructor or
 * inflated from the layout resource by inflate; getRootLayout and getRoot return the same object,
 * typed differently.
 */
package friend.picker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.sdk.friend.R;

public final class CategoryDividerBinding {
  public final LinearLayout root;

  public CategoryDividerBinding(LinearLayout linearLayout) {
    this.root = linearLayout;
  }

  public static CategoryDividerBinding inflate(LayoutInflater layoutInflater,
      ViewGroup viewGroup, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so the returned
    // root is the inflated view, not the parent. viewGroup must be non-null when attachToParent is
    // true.
    View inflate = layoutInflater.inflate(R.layout.kakao_sdk_category_divider, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    if (inflate != null) {
      return new CategoryDividerBinding((LinearLayout) inflate);
    }
    // Reached only if the inflater returned null.
    throw new NullPointerException("rootView");
  }

  public LinearLayout getRootLayout() {
    return this.root;
  }

  public View getRoot() {
    return root;
  }
}
