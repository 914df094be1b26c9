package kr.fenmenix.app.t3.ui.notification;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.t3.ui.more.notice.NoticeDetailActivity;
import kr.fenmenix.app.ui.post.PostDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class InboxTest {
    static final String MINA = "ap-northeast-2:00000000-stub-0000-0000-000000000001";
    static final String JUN = "ap-northeast-2:00000000-stub-0000-0000-000000000002";

    static boolean badge(AppHost h) {
        return h.current().findViewById(R.id.iv_notification_badge).getVisibility() == View.VISIBLE;
    }

    /** jun votes on mina's post: home's badge lights up, the inbox lists it in my alerts (and jun's upload under following), a tap opens the post, and the badge goes out. */
    @Test
    public void aNewAlertLightsTheBadgeAndOpensItsPost() {
        AppHost h = new AppHost().launch().signIn().tap("btn_never_show_again").tap("navigation_curation");
        assertTrue(!badge(h));
        AppHost.backend().graphql("mutation { votePost(postId: 105, score: 1) { id } }", JUN);
        h.tap("menu_shop").back(); // home shows again and counts the inbox
        assertTrue(badge(h));
        h.tap("menu_noti");
        assertEquals(InboxActivity.class, h.current().getClass());
        assertEquals(0, h.rowWith("rv_my_alert", "jun voted on your post."));
        assertTrue(h.texts().contains("Welcome"));
        ((TabLayout) h.view("tl_alert")).getTabAt(1).view.performClick();
        h.settle();
        assertTrue(h.texts(h.row("rv_follow_alert", 0)).contains("jun posted Lunch run"));
        ((TabLayout) h.view("tl_alert")).getTabAt(0).view.performClick();
        h.settle();
        h.tap("rv_my_alert:0");
        assertEquals(PostDetailActivity.class, h.current().getClass());
        assertEquals(105, h.current().getIntent().getIntExtra("post_id", -1));
        h.back().back();
        assertTrue(!badge(h));
    }

    /** A system alert opens a notice made of its title and content; with every alert deleted the tab shows its empty view. */
    @Test
    public void systemAlertOpensItsNoticeAndAnEmptyTabSaysSo() {
        AppHost h = new AppHost().launch().signIn().tap("btn_never_show_again").tap("menu_noti");
        h.tap("rv_my_alert:" + h.rowWith("rv_my_alert", "Welcome"));
        assertEquals(NoticeDetailActivity.class, h.current().getClass());
        assertEquals("Welcome", ((TextView) h.view("tv_notice_title")).getText().toString());
        assertTrue(shadowOf((WebView) h.view("wv_notice_desc")).getLastLoadDataWithBaseURL().data.contains("Thanks for joining."));
        for (int id : new int[] {401, 402, 404}) AppHost.backend().graphql("mutation { deleteMessageInBox(messageId: " + id + ") { id } }", MINA);
        h.back().back().tap("menu_noti");
        assertTrue(h.view("cl_my_alert_empty").isShown());
    }
}
