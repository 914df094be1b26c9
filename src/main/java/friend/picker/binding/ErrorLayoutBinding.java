/*
 * Binds an already inflated error view. bind checks for the error container, then the message
 * text, then the refresh button. Only when all three exist does it wrap the view, cast to
 * ConstraintLayout, as the root. The first missing child stops the search, and its resource name
 * goes into a NullPointerException.
 */
package friend.picker.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class ErrorLayoutBinding {
  public final ConstraintLayout root;

  public ErrorLayoutBinding(ConstraintLayout constraintLayout,
      LinearLayout linearLayout, TextView textView,
      ImageButton imageButton) {
    this.root = constraintLayout;
  }

  /**
   * view must be a ConstraintLayout, or the final cast throws ClassCastException even after every
   * child is found.
   */
  public static ErrorLayoutBinding bind(View view) {
    // Id of the first required child view that is missing.
    int missingId;
    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.error_layout);
    if (linearLayout != null) {
      TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.error_message);
      if (textView != null) {
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.refresh_button);
        if (imageButton != null) {
          return new ErrorLayoutBinding((ConstraintLayout) view, linearLayout, textView, imageButton);
        }
        missingId = R.id.refresh_button;
      } else {
        missingId = R.id.error_message;
      }
    } else {
      missingId = R.id.error_layout;
    }
    // For example, if the container and message text exist but the refresh button does not,
    // missingId holds refresh_button's id, and that name appears in the message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public View getRoot() {
    return root;
  }
}
