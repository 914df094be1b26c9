/*
 * Drives the tag screens through AppHost as a signed-in user. It opens a tag's page from the
 * search tab's recommended tags, checks the order of posts by comparing the row indices returned
 * by rowWith, switches to ranking order and checks again. It then opens both grid pages directly
 * and taps the create button on each.
 */
package kr.fenmenix.app.post.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.model.PostType;
import kr.fenmenix.app.ui.createpost.CreatePostActivity;
import kr.fenmenix.app.ui.userinfo.UserInfoTest;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A tag's page (newest, then ranked) and the two grid pages, each starting a post for the tag. */
@RunWith(AppTestRunner.class)
public class TagDetailTest {
    private static final String LIST = "rv_posts";

    @Test
    public void tagPageListsNewestThenRankedAndStartsAPost() {
        AppHost h = UserInfoTest.signedIn().tap("navigation_search");
        // rowWith gives the index of the row showing the tag, and tapping "list:N" taps that row.
        h.tap("rv_recommend_tags:" + h.rowWith("rv_recommend_tags", "daily"));
        assertTrue(h.current() instanceof TagDetailActivity);
        assertTrue(h.texts().containsAll(Arrays.asList("#daily", "3 posts", "Most recent")));
        // A lower row index means nearer the top, so these two lines assert newest first.
        assertTrue(h.rowWith(LIST, "Weekend trip") < h.rowWith(LIST, "Lunch run"));
        assertTrue(h.rowWith(LIST, "Lunch run") < h.rowWith(LIST, "A lazy morning"));
        // Opens the order picker, then taps the option by its text because it has no id.
        h.tap("btn_order_by").tapText("By ranking");
        assertTrue(h.texts().contains("By ranking"));
        assertEquals(0, h.rowWith(LIST, "A lazy morning")); // 3 votes up
        assertTrue(h.rowWith(LIST, "Weekend trip") < h.rowWith(LIST, "Lunch run"));
        h.tap("btn_create_post");
        assertTrue(h.current() instanceof CreatePostActivity);
    }

    @Test
    public void gridPagesShowTheTagsPostsAndStartAPost() {
        AppHost h = UserInfoTest.signedIn();
        // Started directly rather than by navigation; settle() lets the host follow the start and
        // load the posts.
        TagGridDetailActivity.Companion.start(h.current(), "#food", PostType.ACROSTIC_POEM_4, "Four-line poems");
        h.settle();
        assertTrue(h.texts().containsAll(Arrays.asList("food", "Ranking", "New", "mina"))); // post 105, acrostic, by mina
        h.tap("btn_create_post");
        assertTrue(h.current() instanceof CreatePostActivity);

        // Started from the create-post screen now on top, so the grid page opens over it.
        TagGridDetailV2Activity.Companion.start(h.current(), "#cat", PostType.NORMAL, "Draw your cat");
        h.settle();
        assertTrue(h.current() instanceof TagGridDetailV2Activity);
        assertTrue(h.texts().contains("Draw your cat"));
        h.tap("btn_create_post");
        assertTrue(h.current() instanceof CreatePostActivity);
    }
}
