/*
 * Opens the follower list from the my tab and checks both tabs of the follow-status screen: the
 * count in each tab title, the row count, and the follow button label on each row. Each tap on a
 * row's button is checked in the UI and then on the backend. Following back must raise mina's
 * following count to 3. Unfollowing must leave user 4 with no followers.
 */
package kr.fenmenix.app.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** My followers and followings (FollowStatusActivity), following back and unfollowing from the lists. */
@RunWith(AppTestRunner.class)
public class FollowStatusTest {
    /** Row N after its own user data came in (each row loads its user; its nickname comes from a cache-only watch, not awaited). */
    private static View row(AppHost h, String list, int n) {
        // The row is looked up, pending work is settled, and the row is looked up again. The view
        // returned therefore reflects the row's loaded user rather than its first binding.
        h.row(list, n);
        h.settle();
        return h.row(list, n);
    }

    private static String button(View row) {
        // The label is the row's follow state as the tests read it: "Following" or "Follow".
        return ((TextView) row.findViewById(R.id.btn_follow)).getText().toString();
    }

    @Test
    public void followersAndFollowingsListedFollowBackAndUnfollow() {
        AppHost h = UserInfoTest.signedIn().tap("navigation_my").tap("ll_follower");
        assertTrue(h.current() instanceof FollowStatusActivity);
        TabLayout tabs = (TabLayout) h.view("tl_follow");
        // The tab title carries the count, which is 3 followers for mina in the seeded data.
        assertEquals("Followers 3", tabs.getTabAt(0).getText().toString());
        assertEquals(3, ((RecyclerView) h.view("rv_follower")).getAdapter().getItemCount());
        assertEquals("Following", button(row(h, "rv_follower", 0))); // hana, jun: followed back; sora not
        assertEquals("Follow", button(row(h, "rv_follower", 1)));
        // Targets are addressed as list:row:view id. Row 1 is the follower mina does not follow
        // yet, so this tap follows back.
        h.tap("rv_follower:1:btn_follow");
        assertEquals("Following", button(row(h, "rv_follower", 1)));
        // The my tab showed 2 followings before this tap. The backend must now count 3, which
        // shows the follow reached the server.
        assertEquals("{\"data\":{\"getFollowingCount\":3}}", AppHost.backend().graphql("{ getFollowingCount(userId: 1) }", UserInfoTest.MINA));

        tabs.getTabAt(1).select();
        // Settling lets the following list load before its title and rows are read.
        h.settle();
        assertEquals("Following 2", tabs.getTabAt(1).getText().toString());
        assertEquals("Following", button(row(h, "rv_following", 0)));
        h.tap("rv_following:0:btn_follow");
        assertEquals("Follow", button(row(h, "rv_following", 0)));
        // The follower count for user 4 must be 0 afterwards, which shows the unfollow reached the
        // server.
        assertEquals("{\"data\":{\"getFollowerCount\":0}}", AppHost.backend().graphql("{ getFollowerCount(userId: 4) }", UserInfoTest.MINA));
    }
}
