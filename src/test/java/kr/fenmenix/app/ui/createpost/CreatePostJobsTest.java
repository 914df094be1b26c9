/*
 * Covers the longer create-post jobs: deleting several drafts, reordering and redrawing cuts,
 * guide mode, and the hashtag limit. It reuses CreatePostTest's create, drawCuts and MINA.
 * published reads a post and its cuts back from the backend, so the checks match on stored JSON. A
 * saved draft appears under my → drafts and in the temp_save_post preferences.
 */
package kr.fenmenix.app.ui.createpost;

import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import static kr.fenmenix.app.ui.createpost.CreatePostTest.MINA;
import static kr.fenmenix.app.ui.createpost.CreatePostTest.create;
import static kr.fenmenix.app.ui.createpost.CreatePostTest.drawCuts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CreatePostJobsTest {
    /** Draws four cuts, titles the post on the publish page and saves it as a draft. */
    static void saveDraft(AppHost h, String title) {
        // The create tab opens on cut 1, and all four cuts are drawn before going on.
        drawCuts(h.tap("navigation_creative"), 0);
        // menu_next on the cut list leads to the publish page, where the draft is saved.
        h.menu("menu_next").type("et_title", title).menu("menu_temp_save");
    }

    static MenuItem next(AppHost h) {
        // Reads the menu_next item from the activity's options menu through its shadow, so its
        // enabled state can be asserted.
        return shadowOf(h.current()).getOptionsMenu().findItem(R.id.menu_next);
    }

    /** The published post with the title and its cuts, as the backend keeps them. */
    static String published(String title) {
        String posts = AppHost.backend().graphql("{ getPostsByUser(userId: 1) { rows { id title tags } } }", MINA);
        // The title must follow the id directly in the JSON, so the id matched belongs to that
        // title.
        Matcher id = Pattern.compile("\"id\":(\\d+),\"title\":\"" + title + "\"").matcher(posts);
        assertTrue(posts, id.find());
        // Returns the posts JSON followed by that post's cuts, so callers can search both in one
        // string.
        return posts + AppHost.backend().graphql("{ getCuts(postId: " + id.group(1) + ") { cutOrder text } }", MINA);
    }

    @Test
    public void deleteSeveralDraftsAtOnce() {
        // The banner is closed both before and after signing in, since it can appear at either
        // point.
        AppHost h = CreatePostTest.closeBanner(CreatePostTest.closeBanner(new AppHost().launch()).signIn());
        for (String title : new String[] {"Keep", "Drop 1", "Drop 2"}) saveDraft(h, title);
        h.tap("navigation_my").tap("btn_temp_save").tap("menu_edit"); // the action bar's item (its menu never reaches Activity.onCreateOptionsMenu)
        assertFalse(h.view("btn_delete").isEnabled()); // nothing picked yet
        h.tap("rl_posts:" + h.rowWith("rl_posts", "Drop 1")).tap("rl_posts:" + h.rowWith("rl_posts", "Drop 2"));
        // The delete button's label is the delete format filled with the count of picked drafts,
        // here 2.
        assertTrue(h.texts().toString(), h.texts().contains(h.current().getString(R.string.button_delete_format, 2)));
        // Deleting and confirming, then going back and reopening the drafts list, shows the list
        // as rebuilt.
        h.tap("btn_delete").tap("btn_dialog_ok").back().tap("btn_temp_save");
        assertTrue(h.texts().contains("Keep"));
        assertFalse(h.texts().contains("Drop 1") || h.texts().contains("Drop 2"));
        String store = ApplicationProvider.getApplicationContext().getSharedPreferences("temp_save_post", Context.MODE_PRIVATE).getAll().toString();
        // The drafts' preferences keep "Keep" and no title containing "Drop".
        assertTrue(store, store.contains("Keep") && !store.contains("Drop"));
    }

    @Test
    public void dragACutUpAndClearAnotherThenPublish() throws Exception {
        AppHost h = create();
        drawCuts(h, 0);
        RecyclerView list = (RecyclerView) h.view("rv_cut_list");
        ItemTouchHelper.Callback drag = null; // what ItemTouchHelper calls on a long press, a move past the next row and the release
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            // The ItemTouchHelper sits among the list's item decorations, and its callback is read
            // from the mCallback field.
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) drag = ReflectionHelpers.getField(list.getItemDecorationAt(i), "mCallback");
        }
        RecyclerView.ViewHolder first = list.getChildViewHolder(h.row("rv_cut_list", 0)), second = list.getChildViewHolder(h.row("rv_cut_list", 1));
        // Selecting, moving onto the second row and clearing is the sequence of a long press, drag
        // and release. It swaps cuts 0 and 1.
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(list, first, second);
        drag.clearView(list, first);
        h.settle();
        // Clearing cut 3 disables next and hides that cut's preview.
        h.tap("rv_cut_list:3:btn_clear_cut");
        assertFalse(next(h).isEnabled());
        assertFalse(h.row("rv_cut_list", 3).findViewById(R.id.iv_preview_cut).isShown());
        // Redraws cut 3 as "Again", then two nexts reach the publish page.
        h.tap("rv_cut_list:3:btn_draw_image").type("et_input", "Again").menu("menu_next").menu("menu_next")
                .type("et_title", "Reordered").type("et_tags", "#cut ").tap("btn_upload_post");
        String cuts = published("Reordered");
        // Cut orders 0 and 1 hold each other's texts after the swap, and cut 3 holds the redrawn
        // text.
        for (String cut : new String[] {"{\"cutOrder\":0,\"text\":\"Hello 1\"}", "{\"cutOrder\":1,\"text\":\"Hello 0\"}",
                "{\"cutOrder\":2,\"text\":\"Hello 2\"}", "{\"cutOrder\":3,\"text\":\"Again\"}"}) assertTrue(cuts, cuts.contains(cut));
    }

    @Test
    public void guideModeShowsTheGuideAndBlocksInputUntilBack() {
        AppHost h = create().tap("menu_guide_button");
        assertTrue(h.view("cl_guide_dashboard").isShown() && h.view("ll_guide_input").isShown());
        // In guide mode both the text input and next are off.
        assertFalse(h.view("et_input").isEnabled() || next(h).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a person's next tap comes later than the switch's 0.5 s
        // Back leaves guide mode without leaving the create screen.
        h.back();
        assertTrue(h.current() instanceof CreatePostActivity);
        assertFalse(h.current().findViewById(R.id.cl_guide_dashboard).isShown());
        assertTrue(h.view("et_input").isEnabled() && next(h).isEnabled());
    }

    @Test
    public void aSeventhHashtagIsNotTyped() {
        AppHost h = create();
        drawCuts(h, 0);
        h.menu("menu_next").type("et_title", "Six tags").type("et_tags", "#a #b #c #d #e #f ");
        ((EditText) h.view("et_tags")).append("#g");
        h.settle();
        // The text stays at six tags, so the "#g" was dropped.
        assertEquals("#a #b #c #d #e #f ", ((EditText) h.view("et_tags")).getText().toString());
        h.tap("btn_upload_post");
        String post = published("Six tags");
        // The backend keeps the tags without the trailing space typed.
        assertTrue(post, post.contains("\"title\":\"Six tags\",\"tags\":\"#a #b #c #d #e #f\""));
    }
}
