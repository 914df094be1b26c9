package kr.fenmenix.app.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** Comments and replies of post 101, from the app's start, against the local backend. */
@RunWith(AppTestRunner.class)
public class CommentsTest {
    private static final String LIST = "rv_post_detail";
    private static final String MINA = "ap-northeast-2:00000000-stub-0000-0000-000000000001";

    /** From the feed into post 101, signed in as mina first (feed prompt, Kakao) when asked. */
    private static AppHost openPost(boolean signIn) {
        return openPost(signIn, "A lazy morning");
    }

    static AppHost openPost(boolean signIn, String title) {
        AppHost host = new AppHost().launch();
        if (host.clickables().contains("btn_close")) host.tap("btn_close");
        if (signIn) host.tap("rv_list:0").tap("btn_sign_in_kakao");
        host.tap("rv_list:" + host.rowWith("rv_list", title));
        assertEquals("PostDetailActivity", host.current().getClass().getSimpleName());
        return host;
    }

    /** The comment row showing the text, after its own data came in. */
    static View comment(AppHost host, String text) {
        int row = host.rowWith(LIST, text);
        host.row(LIST, row);
        host.settle();
        return host.row(LIST, row);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String backend(String query) {
        return AppHost.backend().graphql(query, MINA);
    }

    @Test
    public void listShowsComments() {
        View row = comment(openPost(false), "So cute!");
        assertEquals("jun", text(row, R.id.tv_comment_nickname));
        assertEquals("2", text(row, R.id.tv_vote_count));
        assertEquals("Replies 1", text(row, R.id.tv_comment_count));
        assertTrue(text(row, R.id.tv_comment_write_time_by).length() > 0);
    }

    @Test
    public void voteTogglesAndIsKept() { // mina's up vote of the seed is taken back, then turned down
        AppHost host = openPost(true);
        int row = host.rowWith(LIST, "So cute!");
        host.tap(LIST + ":" + row + ":btn_vote_up");
        assertEquals("1", text(host.row(LIST, row), R.id.tv_vote_count));
        assertTrue(backend("{ getComment(commentId: 301) { voteScore voteState } }").contains("\"voteScore\":1,\"voteState\":0"));
        host.tap(LIST + ":" + row + ":btn_vote_down");
        assertEquals("0", text(host.row(LIST, row), R.id.tv_vote_count));
        assertTrue(backend("{ getComment(commentId: 301) { voteScore voteState } }").contains("\"voteScore\":0,\"voteState\":-1"));
    }

    @Test
    public void signedOutVoteKeepsTheComment() { // the vote asks for the login, and the comment's writer still opens
        AppHost host = openPost(false);
        View row = comment(host, "So cute!");
        row.findViewById(R.id.btn_vote_up).performClick();
        host.settle();
        assertEquals("LoginActivity", host.current().getClass().getSimpleName());
        row.findViewById(R.id.tv_comment_nickname).performClick(); // the same row, before the post's list is laid out anew
        host.settle();
        assertEquals("UserInfoActivity", host.current().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("jun"));
    }

    /** At the end of the list the last page's token ("?") asks for no page, so no "No comments yet" row comes. */
    @Test
    public void scrollToTheEndAddsNoEmptyRow() {
        AppHost host = openPost(true);
        comment(host, "So cute!");
        for (int i = 0; i < 2; i++) {
            host.row(LIST, ((RecyclerView) host.view(LIST)).getAdapter().getItemCount() - 1);
            host.settle();
        }
        assertEquals(-1, PostDetailTest.rowOf(host, PostDetailListAdapter.view_type_comment_empty));
    }

    /** The open more menu's delete, then the confirmation's Delete. */
    static void delete(AppHost host) {
        host.tapText("Delete comment");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    @Test
    public void writeCommentWithACharacterIsListedAndKept() {
        AppHost host = openPost(true);
        host.tap(LIST + ":" + PostDetailTest.rowOf(host, PostDetailListAdapter.view_type_comment_input) + ":et_comment");
        host.tap("btn_change_character").tap("rv_character:1"); // Coco, which mina owns
        host.tap("btn_idea").tap("iv_image");
        host.type("et_comment", "Hello there").tap("btn_send_comment");
        assertEquals("mina", text(comment(host, "Hello there"), R.id.tv_comment_nickname));
        assertTrue(backend("{ getComments(postId: 101) { rows { content thumbnailUrl } } }").contains("\"Hello there\",\"thumbnailUrl\":\"http://127.0.0.1:8780/engine/personas/thumbnails/m-coco.png\""));
    }

    @Test
    public void deleteOwnCommentShowsItDeleted() { // mina's "Which shop?" on post 102
        AppHost host = openPost(true, "Lunch run");
        host.tap(LIST + ":" + host.rowWith(LIST, "Which shop?") + ":btn_more");
        delete(host);
        host.rowWith(LIST, "This comment was deleted by its writer.");
        assertTrue(backend("{ getComment(commentId: 304) { deleted } }").contains("\"deleted\":1"));
    }

    @Test
    public void reportAnothersCommentSendsPostAndCommentIds() {
        AppHost host = openPost(true);
        host.tap(LIST + ":" + host.rowWith(LIST, "So cute!") + ":btn_more");
        host.tapText("Report comment").tapText("Inappropriate content");
        assertEquals("[1, 1, 101, 301]", java.util.Arrays.toString(AppHost.backend().reports().get(0)));
    }
}
