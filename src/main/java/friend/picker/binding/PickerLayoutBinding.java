/*
 * Gathers the views of the main picker screen: root, a text view, EmptyView, count text,
 * ViewPager2 pager and tab bar. It also holds a nested TitleBarBinding, so the title bar's views
 * are reached through titleBar. Everything is assigned once in the constructor.
 */
package friend.picker.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kakao.sdk.friend.view.EmptyView;

public final class PickerLayoutBinding {
  public final ConstraintLayout root;
  public final TextView textView;

  public final EmptyView emptyView;

  public final TextView countText;

  public final ViewPager2 pager;

  public final TabLayout tabs;

  public final TitleBarBinding titleBar;

  /**
   * Order matters: textView and countTextView share a type, so swapping them still compiles but
   * binds the wrong views.
   */
  public PickerLayoutBinding(ConstraintLayout constraintLayout,
      TextView textView, EmptyView emptyView, TextView countTextView,
      ViewPager2 viewPager2, TabLayout tabLayout,
      TitleBarBinding titleBarBinding) {
    this.root = constraintLayout;
    this.textView = textView;
    this.emptyView = emptyView;
    this.countText = countTextView;
    this.pager = viewPager2;
    this.tabs = tabLayout;
    this.titleBar = titleBarBinding;

  }

  public View getRoot() {
    return root;
  }
}
