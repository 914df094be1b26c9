/*
 * Checks the bottom tabs of `NavigationActivity` while signed out. The feed, curation and search
 * tabs swap the visible fragment. The My and Creative tabs open `LoginActivity` instead, and back
 * returns to the tabs.
 */
package kr.fenmenix.app.core.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kr.fenmenix.app.core.ui.auth.LoginActivity;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.t3.ui.feed.PostFeedFragment;
import kr.fenmenix.app.t3.ui.home.HomeFragment;
import kr.fenmenix.app.t3.ui.search.SearchFragment;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class NavigationTest {
    /**
     * Returns the first non-hidden fragment of the current activity, or null if all are hidden;
     * null fails every `instanceof` check below.
     */
    static Fragment shown(AppHost h) {
        for (Fragment f : ((FragmentActivity) h.current()).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void tabsSwitchFragmentsAndSignedOutCreateAndMyAskSignIn() {
        AppHost h = new AppHost().launch();
        assertTrue(shown(h) instanceof PostFeedFragment);
        h.tap("navigation_curation");
        assertTrue(shown(h) instanceof HomeFragment);
        h.tap("navigation_search");
        assertTrue(shown(h) instanceof SearchFragment);
        h.tap("navigation_my");
        assertTrue(h.current() instanceof LoginActivity);
        // Back closes the login screen and returns to the tabs without signing in.
        h.back();
        assertTrue(h.current() instanceof NavigationActivity);
        h.tap("navigation_creative");
        assertTrue(h.current() instanceof LoginActivity);
    }
}
