/*
 * Checks the signed-in user's my tab (profile text, follower and following counts, her posts and
 * her voted posts). It also checks another user's profile, found through search, including a
 * follow and unfollow round trip verified on the backend. The static signedIn and text helpers are
 * shared with the other tests in this package.
 */
package kr.fenmenix.app.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.util.Arrays;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** My profile (the "my" tab) and another user's, from the app's start, against the local backend. */
@RunWith(AppTestRunner.class)
public class UserInfoTest {
    /**
     * The identity the tests pass with each direct backend GraphQL query so that it runs as mina.
     */
    public static final String MINA = "ap-northeast-2:00000000-stub-0000-0000-000000000001";

    /** Launched, the home popup closed, signed in as mina (Kakao). */
    public static AppHost signedIn() {
        AppHost h = new AppHost().launch();
        // A popup may appear at launch and again after sign-in, so the close button is tapped only
        // when it is present, at each point.
        if (h.clickables().contains("btn_close")) h.tap("btn_close");
        h.signIn();
        if (h.clickables().contains("btn_close")) h.tap("btn_close");
        return h;
    }

    public static String text(AppHost h, String id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) h.view(id)).getText().toString();
    }

    @Test
    public void myTabShowsProfileCountsMyPostsAndVotedPosts() {
        AppHost h = signedIn().tap("navigation_my");
        assertEquals("mina", text(h, "tv_my_nickname"));
        assertEquals("Four cuts a day.", text(h, "tv_my_introduce"));
        assertEquals("3", text(h, "tv_follower_count"));
        assertEquals("2", text(h, "tv_following_count"));
        // Rows 0 and 1 are mina's posts in the order the list shows them.
        assertTrue(h.texts(h.row("rv_list", 0)).contains("Acrostic"));
        assertTrue(h.texts(h.row("rv_list", 1)).contains("A lazy morning"));
        ((ViewPager) h.view("vp_posts")).setCurrentItem(1); // swipes to "Voted"
        // Settling lets the voted list load before all visible texts are searched.
        h.settle();
        assertTrue(h.texts().containsAll(Arrays.asList("The box", "Lunch run")));
    }

    @Test
    public void otherUserShowsTheirPostsAndIsFollowedThenUnfollowed() {
        // The first user result for "sora" opens her profile, which uses the same layout as the my
        // tab; hence the tv_my_ ids below.
        AppHost h = signedIn().tap("navigation_search").type("et_search_query", "sora");
        h.tap("rv_result_user:0");
        assertEquals("sora", text(h, "tv_my_nickname"));
        assertTrue(h.texts().contains("Weekend trip"));
        assertEquals("0", text(h, "tv_follower_count"));
        // Following raises the shown follower count from 0 to 1 and switches the button label to
        // "Following".
        h.tap("btn_follow");
        assertEquals("1", text(h, "tv_follower_count"));
        assertEquals("Following", text(h, "btn_follow"));
        // User 3's follower rows on the backend must now include id 1, which is mina.
        assertTrue(AppHost.backend().graphql("{ getFollower(userId: 3) { rows { id } } }", MINA).contains("{\"id\":1}"));
        // A second tap on the same button unfollows, and both the screen and the backend go back
        // to 0.
        h.tap("btn_follow");
        assertEquals("0", text(h, "tv_follower_count"));
        assertEquals("{\"data\":{\"getFollowerCount\":0}}", AppHost.backend().graphql("{ getFollowerCount(userId: 3) }", MINA));
    }
}
