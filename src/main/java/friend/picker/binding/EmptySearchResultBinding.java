/*
 * Inflates the empty search result layout and binds its root LinearLayout and its required text
 * child. If that child is absent, inflate fails fast with a NullPointerException naming the
 * missing id.
 */
package friend.picker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class EmptySearchResultBinding {
  public final LinearLayout root;
  public final TextView text;

  public EmptySearchResultBinding(LinearLayout linearLayout, TextView textView) {
    this.root = linearLayout;
    this.text = textView;
  }

  public static EmptySearchResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // Inflated unattached, then added to viewGroup only if attachToParent is set, so the returned
    // root is the inflated view, not the parent.
    View inflate = layoutInflater.inflate(R.layout.kakao_sdk_empty_search_result_text, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    // Searches the inflated tree for the text view by id; null means the layout has no child with
    // that id.
    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.empty_search_result_text);
    if (textView != null) {
      // The cast requires the layout's root element to be a LinearLayout.
      return new EmptySearchResultBinding((LinearLayout) inflate, textView);
    }
    // Turns the numeric id into its resource name so the error message shows a readable name.
    String resourceName = inflate.getResources().getResourceName(R.id.empty_search_result_text);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public LinearLayout getRootLayout() {
    return this.root;
  }

  public View getRoot() {
    return root;
  }
}
