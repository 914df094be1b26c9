/*
 * Holds a list item with a ConstraintLayout root, a name text and a SquircleImageView avatar.
 * getRootLayout and getRoot return the same root object.
 */
package friend.picker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.sdk.friend.view.SquircleImageView;

public final class SquircleItemBinding {
  public final ConstraintLayout root;
  public final TextView nameText;

  public final SquircleImageView avatar;

  /**
   * Parameter order differs from field order: the ImageView comes second, the name TextView third
   * and the SquircleImageView fourth.
   */
  public SquircleItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView,
      SquircleImageView squircleImageView) {
    this.root = constraintLayout;
    this.nameText = textView;
    this.avatar = squircleImageView;
  }

  public ConstraintLayout getRootLayout() {
    return this.root;
  }

  public View getRoot() {
    return root;
  }
}
