package kr.fenmenix.app.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Issue 12: comments and replies of post 101, from the app's start, against the local backend. */
@RunWith(AppTestRunner.class)
public class CommentsTest {
    private static final String LIST = "rv_post_detail";
    private static final String MINA = "ap-northeast-2:00000000-stub-0000-0000-000000000001";

    /** From the feed into post 101, signed in as mina first (feed prompt, Kakao) when asked. */
    private static AppHost openPost(boolean signIn) {
        AppHost host = new AppHost().launch();
        if (host.clickables().contains("btn_close")) host.tap("btn_close");
        if (signIn) host.tap("rv_list:0").tap("btn_sign_in_kakao");
        host.tap("rv_list:" + host.rowWith("rv_list", "A lazy morning"));
        assertEquals("PostDetailActivity", host.current().getClass().getSimpleName());
        return host;
    }

    /** The comment row showing the text, after its own data came in. */
    private static View comment(AppHost host, String text) {
        int row = host.rowWith(LIST, text);
        host.row(LIST, row);
        host.settle();
        return host.row(LIST, row);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String backend(String query) {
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
}
