package kr.fenmenix.app.core.ui.auth;

import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import kr.fenmenix.app.core.ui.NavigationActivity;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher's SplashActivity routes a plain start to the tabs, whose feed shows the backend's posts. */
@RunWith(AppTestRunner.class)
public class AppStartTest {
    @Test
    public void plainStartOpensTheFeed() {
        AppHost host = new AppHost().launch();
        assertEquals(NavigationActivity.class, host.current().getClass());
        assertEquals(1, host.stack.size());
        assertTrue(host.texts().toString(), host.texts().contains("Acrostic"));
    }

    /** A push tap's extras (type 6 = PointByVote) route Splash to the store, and Splash finishes. */
    @Test
    public void pointPushOpensStore() {
        Intent tap = new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class)
                .putExtra("type", "6").putExtra("body", "{}");
        AppHost host = new AppHost().start(tap);
        assertEquals("StoreActivity", host.current().getClass().getSimpleName());
        assertEquals(1, host.stack.size());
    }

    /** Push taps open a stack over home: Follow → the sender, VotePost → the post, Reply → the comment over its post. */
    @Test
    public void pushTapsOpenTheirStacks() {
        AppHost host = tapPush("0", "{\"sender\":{\"id\":2}}", "[NavigationActivity, UserInfoActivity]");
        assertTrue(host.texts().toString(), host.texts().contains("jun"));
        host = tapPush("1", "{\"post\":{\"id\":101}}", "[NavigationActivity, PostDetailActivity]");
        host.rowWith("rv_post_detail", "A lazy morning");
        host = tapPush("3", "{\"post\":{\"id\":101},\"comment\":{\"id\":302,\"parentId\":301}}",
                "[NavigationActivity, PostDetailActivity, CommentDetailActivity]");
        host.rowWith("rv_reply_list", "Thanks :)");
    }

    private static AppHost tapPush(String type, String body, String stack) {
        AppHost host = new AppHost().start(new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class)
                .putExtra("type", type).putExtra("body", body));
        StringBuilder names = new StringBuilder();
        host.stack.forEach(c -> names.append(names.length() == 0 ? "" : ", ").append(c.get().getClass().getSimpleName()));
        assertEquals(stack, "[" + names + "]");
        return host;
    }
}
