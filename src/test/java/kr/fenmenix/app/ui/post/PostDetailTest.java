/*
 * Opens a feed post as a guest, checks its texts and view count, and checks that a vote sends the
 * guest to login. Other tests reuse rowOf to find rows by type.
 */
package kr.fenmenix.app.ui.post;

import androidx.recyclerview.widget.RecyclerView;
import java.util.Arrays;
import java.util.List;
import kr.fenmenix.app.core.ui.auth.LoginActivity;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PostDetailTest {
    /**
     * Returns the first adapter position whose item has the given type, or -1 if there is none;
     * for item types [creator, util_bar], asking for util_bar gives 1.
     */
    public static int rowOf(AppHost h, int type) {
        List<PostDetailListAdapter.ItemData> items = ((PostDetailListAdapter) ((RecyclerView) h.view("rv_post_detail")).getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) if (items.get(i).getType() == type) return i;
        return -1;
    }

    @Test
    public void detailShowsThePostCountsAViewAndAsksAGuestToSignInToVote() {
        AppHost h = new AppHost().launch().tap("btn_close").tap("rv_list:5");
        assertTrue(h.current() instanceof PostDetailActivity);
        assertTrue(h.texts().containsAll(Arrays.asList("A lazy morning", "#daily", "#cat", "mina", "Morning")));
        // A null identity queries the backend as a guest.
        assertTrue(AppHost.backend().graphql("{ getPost(postId: 101) { viewCount } }", null).contains("\"viewCount\":35"));
        h.tap("rv_post_detail:" + rowOf(h, PostDetailListAdapter.view_type_util_bar) + ":btn_vote_up");
        assertTrue(h.current() instanceof LoginActivity);
    }
}
