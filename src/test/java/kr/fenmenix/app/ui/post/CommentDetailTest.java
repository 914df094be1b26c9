/*
 * Opens comment 301's reply screen from the post detail list and checks its texts, and that a
 * written reply, a vote toggle and a delete reach the local backend. One test instead returns to
 * the post and checks that the post's adapter notifies observers consistently with its item count
 * when given a shorter list. openComment is the shared starting point. reply settles the app
 * before reading a row, so the row is bound with loaded data.
 */
package kr.fenmenix.app.ui.post;

import static kr.fenmenix.app.ui.post.CommentsTest.backend;
import static kr.fenmenix.app.ui.post.CommentsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Comment 301 of post 101 and its replies (CommentDetailActivity), from the app's start. */
@RunWith(AppTestRunner.class)
public class CommentDetailTest {
    /**
     * The reply list's view id, used in row lookups and in "list:row:view" tap paths.
     */
    private static final String LIST = "rv_reply_list";

    /** Post 101, then the reply count of "So cute!" (jun's 301, with mina's reply "Thanks :)"). */
    private static AppHost openComment() {
        AppHost host = CommentsTest.openPost(true, "A lazy morning");
        // The tap path "rv_post_detail:<row>:tv_comment_count" targets the count view inside the
        // comment's row.
        host.tap("rv_post_detail:" + host.rowWith("rv_post_detail", "So cute!") + ":tv_comment_count");
        assertEquals("CommentDetailActivity", host.current().getClass().getSimpleName());
        return host;
    }

    private static View reply(AppHost host, String text) {
        // Settling first lets pending loads finish, so the row found holds the reply's data.
        host.settle();
        return host.row(LIST, host.rowWith(LIST, text));
    }

    @Test
    public void showsTheCommentAndItsReplies() {
        AppHost host = openComment();
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("jun", "So cute!", "Replies 1")));
        View row = reply(host, "Thanks :)");
        assertEquals("mina", text(row, R.id.tv_comment_nickname));
        assertEquals("1", text(row, R.id.tv_vote_count));
    }

    /** Back from the replies (once with a reply written) the post still lays out its comments; a comment
     *  refresh of another size, as the return may bring, tells the list of the row it drops. */
    @Test
    public void backFromRepliesKeepsThePostsComments() {
        // Going back, reopening the replies, writing a reply and going back again brings the
        // post's list through both kinds of return.
        AppHost host = openComment().back();
        host.tap("rv_post_detail:" + host.rowWith("rv_post_detail", "So cute!") + ":tv_comment_count").tap("et_comment");
        host.type("et_comment", "Me too").tap("btn_send_comment").back();
        PostDetailListAdapter adapter = (PostDetailListAdapter) ((RecyclerView) host.view("rv_post_detail")).getAdapter();
        // told follows the notifications: onChanged resets it to the real count, inserts add,
        // removes subtract. Starting at N, a single removal notice of one row leaves N-1, which
        // equals the new count.
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { told[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { told[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { told[0] -= count; }
        });
        // A copy, so the adapter's own list changes only through setData.
        List<PostDetailListAdapter.ItemData> rows = new ArrayList<>(adapter.getItems());
        // rowWith returns an int, so this is remove(int) and drops the row at that position, not
        // an equal object.
        rows.remove(host.rowWith("rv_post_detail", "So cute!"));
        adapter.setData(rows, 11);
        assertEquals(adapter.getItemCount(), told[0]);
        // The other comment must still be found after the shorter list is set.
        host.rowWith("rv_post_detail", "My cat does this too");
    }

    @Test
    public void writeReplyIsListedAndKept() {
        AppHost host = openComment().tap("et_comment");
        assertEquals("CommentInputActivity", host.current().getClass().getSimpleName());
        host.type("et_comment", "Me too").tap("btn_send_comment");
        assertEquals("mina", text(reply(host, "Me too"), R.id.tv_comment_nickname));
        // The reply must also be stored under parent comment 301 in the backend.
        assertTrue(backend("{ getReplies(parentId: 301) { rows { content } } }").contains("\"content\":\"Me too\""));
    }

    @Test
    public void voteReplyTogglesAndIsKept() { // jun's up vote of 302 stays, mina's comes and goes
        AppHost host = openComment();
        // The row index is read once and reused after each tap, on the assumption that the reply
        // does not move.
        int row = host.rowWith(LIST, "Thanks :)");
        host.tap(LIST + ":" + row + ":btn_vote_up");
        assertEquals("2", text(host.row(LIST, row), R.id.tv_vote_count));
        // voteState 1 records the signed-in user's up vote on top of the seeded one.
        assertTrue(backend("{ getComment(commentId: 302) { voteScore voteState } }").contains("\"voteScore\":2,\"voteState\":1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one tap in half a second
        host.tap(LIST + ":" + row + ":btn_vote_up");
        // A second up tap withdraws the vote, returning the score to 1 and the state to 0.
        assertEquals("1", text(host.row(LIST, row), R.id.tv_vote_count));
        assertTrue(backend("{ getComment(commentId: 302) { voteScore voteState } }").contains("\"voteScore\":1,\"voteState\":0"));
    }

    @Test
    public void deleteOwnReplyShowsItDeleted() {
        AppHost host = openComment();
        host.tap(LIST + ":" + host.rowWith(LIST, "Thanks :)") + ":btn_more");
        CommentsTest.delete(host);
        // The deleted reply stays in the list and shows the placeholder text instead.
        reply(host, "This comment was deleted by its writer.");
        assertTrue(backend("{ getComment(commentId: 302) { deleted } }").contains("\"deleted\":1"));
    }
}
