/*
 * Tests the main create-post flows against the local backend, and holds the helpers
 * CreatePostJobsTest reuses: create, closeBanner, drawCuts and MINA. The flows save a draft and
 * reopen it, publish four cuts drawn with a character, and edit an uploaded post. Results are read
 * back through GraphQL as mina, and s3Size confirms each stored cut image has bytes.
 */
package kr.fenmenix.app.ui.createpost;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kr.fenmenix.app.core.ui.NavigationActivity;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.ui.post.PostDetailActivity;
import kr.fenmenix.app.ui.post.PostDetailListAdapter;
import kr.fenmenix.app.ui.post.PostDetailTest;
import kr.fenmenix.app.ui.userinfo.TempSaveActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CreatePostTest {
    /**
     * The identity passed to backend queries, so they read mina's posts and cuts.
     */
    static final String MINA = "ap-northeast-2:00000000-stub-0000-0000-000000000001";

    /** Signed in, the create tab open on cut 1. */
    static AppHost create() {
        // Closes the banner before and after sign-in, then opens the create tab.
        return closeBanner(closeBanner(new AppHost().launch()).signIn()).tap("navigation_creative");
    }

    /** Closes the home's banner popup, which may come a few settle rounds after the home. */
    static AppHost closeBanner(AppHost h) {
        // Makes up to five checks for the close button, with one more settle before each later
        // check. It returns the host unchanged if no banner ever shows.
        for (int round = 0; round < 5; round++, h.settle()) if (h.clickables().contains("btn_close")) return h.tap("btn_close");
        return h;
    }

    /** Types each cut's text and confirms it, cut by cut, up to the cut list. */
    static void drawCuts(AppHost h, int from) {
        // Types "Hello n" into each cut from the given one through cut 3, pressing next after
        // each. Starting at 1 lets a caller draw cut 0 itself.
        for (int cut = from; cut < 4; cut++) h.type("et_input", "Hello " + cut).menu("menu_next");
    }

    /** Bytes stored in the local S3 under an s3:// url. */
    static int s3Size(String url) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:8780/s3/" + url.substring("s3://".length())).openStream()) {
            int n = 0;
            while (in.read() >= 0) n++;
            return n;
        }
    }

    @Test
    public void saveAsDraftThenReopenItFromMyDrafts() {
        AppHost h = create();
        drawCuts(h, 0);
        // Two nexts in drawCuts reach the cut list, and this one the publish page.
        h.menu("menu_next").type("et_title", "Draft title").menu("menu_temp_save");
        assertTrue(h.current() instanceof NavigationActivity);
        h.tap("navigation_my").tap("btn_temp_save");
        assertTrue(h.current() instanceof TempSaveActivity);
        assertTrue(h.texts().contains("Draft title"));
        h.tap("rl_posts:0");
        assertTrue(h.current() instanceof CreatePostActivity);
        h.menu("menu_next");
        // Next on the reopened draft reaches the publish page again, whose first text is the saved
        // title.
        assertEquals("Draft title", h.texts().get(0));
    }

    @Test
    public void drawFourCutsWithACharacterThenPublishToTheFeed() throws Exception {
        // Cut 0 gets a character, an idea image, and a changed location and style before next.
        AppHost h = create().type("et_input", "Hello 0").tap("btn_change_character").tap("rv_character:0")
                .tap("btn_idea").tap("iv_image").tap("btn_change_location").tap("btn_change_style")
                .menu("menu_next");
        drawCuts(h, 1);
        h.menu("menu_next").type("et_title", "My four cuts").type("et_tags", "#daily #cat ").tap("btn_upload_post");
        assertTrue(h.current() instanceof PostDetailActivity);
        // Each shown text is looked up among the post detail's rows.
        for (String shown : Arrays.asList("My four cuts", "#daily", "#cat", "mina")) h.rowWith("rv_post_detail", shown);
        String posts = AppHost.backend().graphql("{ getPostsByUser(userId: 1) { rows { id title tags } } }", MINA);
        // The tags typed as "#daily #cat " are stored without the trailing space.
        Matcher id = Pattern.compile("\"id\":(\\d+),\"title\":\"My four cuts\",\"tags\":\"#daily #cat\"").matcher(posts);
        assertTrue(posts, id.find());
        String cuts = AppHost.backend().graphql("{ getCuts(postId: " + id.group(1) + ") { cutOrder text imageUrl frame } }", MINA);
        assertTrue(cuts, cuts.contains("\\\"face\\\":") && cuts.contains("\\\"location\\\":1") && cuts.contains("\\\"style\\\":1")); // the engine's frame
        Matcher images = Pattern.compile("\"imageUrl\":\"(s3://[^\"]+)\"").matcher(cuts);
        for (int i = 0; i < 4; i++) {
            assertTrue(cuts, images.find());
            // Each of the four cut images must be present in the local S3 and non-empty.
            assertTrue(s3Size(images.group(1)) > 0);
        }
    }

    @Test
    public void editAnUploadedPostFromItsDetail() {
        AppHost h = closeBanner(closeBanner(new AppHost().launch()).signIn());
        // The post is opened from the feed, and its more menu offers the edit item.
        h.tap("rv_list:" + h.rowWith("rv_list", "A lazy morning")).tap("menu_more").tapText("Edit post");
        assertTrue(h.current() instanceof CreatePostActivity);
        h.tap("rv_cut_list:0:btn_draw_image").type("et_input", "Edited").menu("menu_next").menu("menu_next")
                .type("et_title", "A lazy evening").tap("btn_upload_post");
        assertTrue(h.current() instanceof PostDetailActivity);
        // Post 101 and its cut 201 are read together in one query.
        String post = AppHost.backend().graphql("{ getPost(postId: 101) { title tags } getCut(cutId: 201) { text imageUrl } }", MINA);
        assertTrue(post, post.contains("{\"title\":\"A lazy evening\",\"tags\":\"#daily #cat\"}"));
        // The title changed while the tags stayed as they were. The redrawn cut's image is stored
        // under the post's public/101/ path.
        assertTrue(post, post.contains("\"text\":\"Edited\",\"imageUrl\":\"s3://fenmenix-images/public/101/"));
    }
}
