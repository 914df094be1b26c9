/*
 * Checks the post feed against the local backend once the home popup is closed. The feed list
 * holds six rows: a sign-in notice first and posts after it. Tapping the notice row opens login,
 * and tapping a post opens its detail.
 */
package kr.fenmenix.app.t3.ui.feed;

import androidx.recyclerview.widget.RecyclerView;
import kr.fenmenix.app.core.ui.auth.LoginActivity;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.ui.post.PostDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PostFeedTest {
    @Test
    public void feedShowsPostsUnderTheSignInNoticeAndOpensThem() {
        AppHost h = new AppHost().launch().tap("btn_close");
        assertEquals(6, ((RecyclerView) h.view("rv_list")).getAdapter().getItemCount());
        assertTrue(h.texts(h.row("rv_list", 0)).contains("Sign in to vote, comment and follow."));
        assertTrue(h.texts(h.row("rv_list", 5)).contains("A lazy morning"));
        h.settle();
        // The feed has been settled before this check. The backend must then report an exposed
        // value starting with a digit from 1 to 9, so a post left at 0 fails.
        assertTrue(AppHost.backend().graphql("{ getPosts { rows { exposed } } }", null).matches(".*\"exposed\":[1-9].*"));
        h.tap("rv_list:0");
        assertTrue(h.current() instanceof LoginActivity);
        // Back returns to the feed so the last row can be tapped on the same host.
        h.back().tap("rv_list:5");
        assertTrue(h.current() instanceof PostDetailActivity);
    }
}
