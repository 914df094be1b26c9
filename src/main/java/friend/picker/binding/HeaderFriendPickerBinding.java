/*
 * Inflates the friend picker header layout and binds its ConstraintLayout root and title text
 * view. inflate throws a NullPointerException naming the missing id if the title child is not
 * found. getRootLayout and getRoot return the same root.
 */
package friend.picker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class HeaderFriendPickerBinding {
  public final ConstraintLayout root;
  public final TextView title;

  public HeaderFriendPickerBinding(ConstraintLayout constraintLayout,
      TextView textView) {
    this.root = constraintLayout;
    this.title = textView;
  }

  public static HeaderFriendPickerBinding inflate(LayoutInflater layoutInflater,
      ViewGroup viewGroup, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. Attaching is done by hand below,
    // so the returned view is always the header root.
    View inflate = layoutInflater.inflate(R.layout.kakao_sdk_header_friend_picker, viewGroup,
        false);
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_tv);
    if (textView != null) {
      // The cast requires the layout's root element to be a ConstraintLayout.
      return new HeaderFriendPickerBinding((ConstraintLayout) inflate, textView);
    }
    // The id is resolved to its resource name so the exception message identifies the missing
    // child by name.
    String resourceName = inflate.getResources().getResourceName(R.id.title_tv);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public ConstraintLayout getRootLayout() {
    return this.root;
  }

  public View getRoot() {
    return root;
  }
}
