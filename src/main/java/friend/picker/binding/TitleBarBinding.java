/*
 * Binds an already inflated title bar view. bind looks up the back button, done button, done
 * button container, picked count text and title text, in that order, and builds a binding only if
 * every one is present. The first missing child stops the search, and its id is turned into a
 * resource name for a NullPointerException message.
 */
package friend.picker.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class TitleBarBinding {
  public final ConstraintLayout root;
  public final ImageButton backButton;
  public final TextView doneButton;
  public final ConstraintLayout doneButtonLayout;
  public final TextView pickedCountText;
  public final TextView titleText;

  public TitleBarBinding(ConstraintLayout constraintLayout,
      ImageButton backButton, TextView doneButton,
      ConstraintLayout doneButtonLayout, TextView pickedCountText,
      TextView titleText) {
    this.root = constraintLayout;
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.doneButtonLayout = doneButtonLayout;
    this.pickedCountText = pickedCountText;
    this.titleText = titleText;

  }

  public static TitleBarBinding bind(View view) {
    // Ends up holding the id of the first required child view that is missing.
    int missingId = R.id.back_btn;
    ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, missingId);
    if (backButton != null) {
      int doneId = R.id.done_btn;
      TextView doneButton = (TextView) ViewBindings.findChildViewById(view, doneId);
      if (doneButton != null) {
        int doneLayoutId = R.id.done_btn_layout;
        ConstraintLayout doneButtonLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, doneLayoutId);
        if (doneButtonLayout != null) {
          int pickedCountId = R.id.picked_count_tv;
          TextView pickedCountText = (TextView) ViewBindings.findChildViewById(view, pickedCountId);
          if (pickedCountText != null) {
            // Set to the title id before the last lookup. If that lookup fails, control falls out
            // of the nested ifs to the throw with this value already in place.
            missingId = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (titleText != null) {
              // The cast requires the bound view to be a ConstraintLayout.
              return new TitleBarBinding((ConstraintLayout) view, backButton, doneButton, doneButtonLayout, pickedCountText, titleText);
            }
          } else {
            missingId = pickedCountId;
          }
        } else {
          missingId = doneLayoutId;
        }
      } else {
        missingId = doneId;
      }
    }
    // Example: if back, done and the container are found but picked count is missing, missingId
    // equals picked_count_tv's id, and the message names that resource.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public View getRoot() {
    return root;
  }
}
