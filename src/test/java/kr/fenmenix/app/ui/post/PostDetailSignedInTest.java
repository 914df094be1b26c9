package kr.fenmenix.app.ui.post;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import java.time.Duration;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.post.ui.tag.TagDetailActivity;
import kr.fenmenix.app.ui.createpost.CreatePostActivity;
import kr.fenmenix.app.ui.userinfo.UserInfoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static kr.fenmenix.app.ui.post.PostDetailListAdapter.view_type_creator;
import static kr.fenmenix.app.ui.post.PostDetailListAdapter.view_type_util_bar;
import static kr.fenmenix.app.ui.post.PostDetailTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signed in as mina: votes, follow, report, delete and edit, tag and author pages. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen, the size AppHost.row lays lists out at
public class PostDetailSignedInTest {
    static final String MINA = "ap-northeast-2:00000000-stub-0000-0000-000000000001";
    static final String LIST = "rv_post_detail";

    /** Signs mina in from the start, then opens the post with the title from her feed. */
    static AppHost open(String title) {
        AppHost h = new AppHost().launch().tap("btn_close").signIn().tap("btn_close");
        return h.tap("rv_list:" + h.rowWith("rv_list", title));
    }

    static String text(AppHost h, int type, int id) {
        return ((TextView) h.row(LIST, rowOf(h, type)).findViewById(id)).getText().toString();
    }

    /** Waits (a few settles) for what the user should see. */
    static void waitFor(AppHost h, java.util.function.BooleanSupplier shown) {
        for (int i = 0; i < 10 && !shown.getAsBoolean(); i++) h.settle();
    }

    static String post(int id, String fields) {
        return AppHost.backend().graphql("{ getPost(postId: " + id + ") { " + fields + " } }", MINA);
    }

    /** A user's next tap: half a second later (taps are debounced), on the row of the top window that shows the text. */
    static void tapText(AppHost h, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View v = find(h.root(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        h.settle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void votesUpAndDownAndTogglesOff() { // 102: mina's up vote (score 0) taken back, turned down, taken back
        AppHost h = open("Lunch run");
        String util = LIST + ":" + rowOf(h, view_type_util_bar) + ":";
        h.tap(util + "btn_vote_up");
        waitFor(h, () -> "-1".equals(text(h, view_type_util_bar, R.id.tv_vote_count)));
        assertEquals("-1", text(h, view_type_util_bar, R.id.tv_vote_count));
        assertTrue(post(102, "voteScore voteState").contains("\"voteScore\":-1,\"voteState\":0"));
        h.tap(util + "btn_vote_down");
        waitFor(h, () -> "-2".equals(text(h, view_type_util_bar, R.id.tv_vote_count)));
        assertEquals("-2", text(h, view_type_util_bar, R.id.tv_vote_count));
        assertTrue(post(102, "voteScore voteState").contains("\"voteScore\":-2,\"voteState\":-1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        h.tap(util + "btn_vote_down");
        waitFor(h, () -> "-1".equals(text(h, view_type_util_bar, R.id.tv_vote_count)));
        assertEquals("-1", text(h, view_type_util_bar, R.id.tv_vote_count));
        assertTrue(post(102, "voteScore voteState").contains("\"voteScore\":-1,\"voteState\":0"));
    }

    @Test
    public void followsAndUnfollowsTheAuthor() { // mina follows jun in the seed
        AppHost h = open("Lunch run");
        CheckBox follow = followButton(h, "Following");
        assertEquals("jun", text(h, view_type_creator, R.id.tv_user_nickname)); // the author's row, not its placeholder
        assertEquals("Following", follow.getText().toString());
        assertTrue(follow.isEnabled());
        follow.performClick();
        waitFor(h, () -> following(false));
        assertTrue(following(false));
        assertEquals("Follow", followButton(h, "Follow").getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the button's tap debounce
        followButton(h, "Follow").performClick();
        waitFor(h, () -> following(true));
        assertTrue(following(true));
        assertEquals("Following", followButton(h, "Following").getText().toString());
    }

    /** The author's follow button once it shows the state (from the backend, or the tap's): the app settles first,
     *  then the row is read, as each look lays the list out and may bind the row anew (a new button listener). */
    static CheckBox followButton(AppHost h, String state) {
        CheckBox b = null;
        for (int i = 0; i < 10 && (b == null || !b.isEnabled() || !state.contentEquals(b.getText())); i++) {
            h.settle();
            b = h.row(LIST, rowOf(h, view_type_creator)).findViewById(R.id.btn_follow);
        }
        return b;
    }

    static boolean following(boolean is) {
        return AppHost.backend().graphql("{ getUser(userId: 2) { following } }", MINA).contains("\"following\":" + is);
    }
    @Test
    public void reportsAPostAsSpam() {
        AppHost h = open("Lunch run").tap("menu_more");
        tapText(h, "Report post");
        tapText(h, "Spam");
        assertEquals("Report sent.", ShadowToast.getTextOfLatestToast());
        // the backend counts reports: jun's is the second
        String jun = "ap-northeast-2:00000000-stub-0000-0000-000000000002";
        assertTrue(AppHost.backend().graphql("mutation { sendReport(category: 0, postId: 102) }", jun).contains("\"sendReport\":2"));
    }

    @Test
    public void deletesOwnPostAfterAsking() {
        AppHost h = open("A lazy morning").tap("menu_more");
        tapText(h, "Delete post");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        h.settle();
        assertEquals("Deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(h.current() instanceof kr.fenmenix.app.core.ui.NavigationActivity);
        assertTrue(post(101, "deleted").contains("\"deleted\":1"));
    }

    @Test
    public void editsOwnPostsTitle() {
        AppHost h = open("A lazy morning").tap("menu_more");
        tapText(h, "Edit post");
        assertTrue(h.current() instanceof CreatePostActivity);
        h.tap("menu_next");
        assertEquals("A lazy morning", ((TextView) h.view("et_title")).getText().toString());
        h.type("et_title", "A lazy afternoon").tap("btn_upload_post");
        assertTrue(h.current() instanceof PostDetailActivity);
        assertTrue(post(101, "title").contains("A lazy afternoon"));
    }

    @Test
    public void tagAndAuthorOpenTheirPages() {
        AppHost h = open("Lunch run");
        find(h.row(LIST, h.rowWith(LIST, "#food")), "#food").performClick();
        h.settle();
        assertTrue(h.current() instanceof TagDetailActivity);
        assertTrue(h.texts().contains("#food"));
        h.back().tap(LIST + ":" + rowOf(h, view_type_creator) + ":ll_user_info");
        assertTrue(h.current() instanceof UserInfoActivity);
        assertTrue(h.texts().contains("jun"));
    }
}
