/*
 * Provides two pager pages for one user, each a new UserPostListFragment whose type is the page
 * position. Page 0 shows the user's posts and page 1 the voted-post list. Page titles come from
 * the titles array by position, so it needs at least two entries.
 */
package kr.fenmenix.app.ui.userinfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserTabPagerAdapter extends FragmentStatePagerAdapter {
    private final int userId;
    private final String[] titles;

    public int getCount() {
        return 2;
    }

    @NotNull
    public Fragment getItem(int position) {
        return UserPostListFragment.Companion.newInstance(this.userId, position);
    }

    @Nullable
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    public UserTabPagerAdapter(int userId, @NotNull String[] titles, @NotNull FragmentManager fm) {
        // Behavior 1 means only the current page is moved to resumed, so only the visible page
        // runs the bind call in onResume.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(titles, "titles");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.userId = userId;
        this.titles = titles;
    }
}
