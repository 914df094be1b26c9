package kr.fenmenix.app.core.ui.auth;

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
}
