/*
 * Checks the signed-in feed's paging and pull-to-refresh against the local backend. Posts are
 * created straight through the backend's GraphQL as a second seeded user. Each test then reads the
 * feed's list rows through AppHost.
 */
package kr.fenmenix.app.t3.ui.feed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.lang.reflect.Field;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Mina's feed (her posts and those of whom she follows) pages and refreshes. */
@RunWith(AppTestRunner.class)
public class PostFeedSignedInTest {
    /**
     * The second seeded user's id, passed to the backend so the created posts are authored by that
     * user.
     */
    static final String JUN = "ap-northeast-2:00000000-stub-0000-0000-000000000002";

    static void post(String title) {
        AppHost.backend().graphql("mutation { createPost(title: \"" + title + "\", tags: \"#daily\", postType: 0) { id } }", JUN);
    }

    @Test
    public void theNextPageLoadsAtTheEnd() {
        AppHost h = new AppHost();
        // Created before launch so the first page load already sees all twenty.
        for (int i = 1; i <= 20; i++) post("Page " + i);
        h.launch().tap("btn_close").signIn().tap("btn_close");
        RecyclerView list = (RecyclerView) h.view("rv_list");
        assertEquals(21, list.getAdapter().getItemCount()); // the profile notice and a page of 20
        // Laying out row 20, the last loaded row, reaches the end of the list and loads the next
        // page.
        h.row("rv_list", 20);
        // Rows 0 to 20 are the notice and the twenty new posts; the next page's four posts take
        // rows 21 to 24, so the count becomes 25.
        assertEquals(24, h.rowWith("rv_list", "A lazy morning")); // then her seed feed: 105, 103, 102, 101
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshShowsANewPost() throws Exception {
        AppHost h = new AppHost().launch().tap("btn_close").signIn().tap("btn_close");
        post("Fresh from jun");
        SwipeRefreshLayout srl = (SwipeRefreshLayout) h.view("srl_list");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what the pull gesture calls
        listener.setAccessible(true);
        // Set before calling the listener, as the gesture does, so the final check proves loading
        // cleared it.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        h.settle();
        // Row 0 is the profile notice, so the newest post is row 1.
        assertTrue(h.texts(h.row("rv_list", 1)).contains("Fresh from jun"));
        assertFalse(srl.isRefreshing());
    }
}
