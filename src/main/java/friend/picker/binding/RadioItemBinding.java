/*
 * Holds a radio row made of a ConstraintLayout root, an AppCompatRadioButton and a label text.
 * getRootLayout and getRoot return the same root, typed as ConstraintLayout and as View.
 */
package friend.picker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioItemBinding {
  public final ConstraintLayout root;
  public final AppCompatRadioButton radioButton;
  public final TextView label;

  /**
   * Fields are final and set only here, so the binding refers to these views for its whole
   * lifetime.
   */
  public RadioItemBinding(ConstraintLayout constraintLayout,
      AppCompatRadioButton appCompatRadioButton, ImageView imageView,
      TextView textView) {
    this.root = constraintLayout;
    this.radioButton = appCompatRadioButton;
    this.label = textView;
  }

  public ConstraintLayout getRootLayout() {
    return this.root;
  }

  public View getRoot() {
    return root;
  }
}
