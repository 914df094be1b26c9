package kr.fenmenix.app.di;

import android.content.Intent;
import android.os.Bundle;
import androidx.test.core.app.ApplicationProvider;
import android.view.View;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import kr.fenmenix.app.core.ui.NavigationActivity;
import kr.fenmenix.app.core.ui.auth.SplashActivity;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.t3.ui.notification.InboxActivity;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PushTest {
    /** Sign-in sends the push token (updateInstallation); a push received in the app is kept and lights home's badge (the service shows no notification itself). */
    @Test
    public void tokenReachesTheBackendAndAPushLightsTheBadge() {
        AppHost h = new AppHost().launch().signIn().tap("btn_never_show_again").tap("navigation_curation");
        assertTrue(AppHost.backend().graphql("{ getUser(userId: 1) { messageId } }", null).contains(FirebaseMessaging.token));
        View badge = h.current().findViewById(R.id.iv_notification_badge);
        assertTrue(badge.getVisibility() != View.VISIBLE);
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Coco is here");
        data.putString("gcm.n.body", "A new character in the store");
        data.putLong("google.sent_time", 1715000000000L);
        Robolectric.buildService(PushService.class).create().get().onMessageReceived(new RemoteMessage(data));
        h.settle();
        assertTrue(h.current().findViewById(R.id.iv_notification_badge).getVisibility() == View.VISIBLE);
    }

    /** The tap on a system push opens the launcher with its type: Splash opens the inbox over the tabs. */
    @Test
    public void aSystemPushTapOpensTheInbox() {
        AppHost h = new AppHost().launch().signIn();
        h.start(new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class).putExtra("type", "8").putExtra("body", "{}"));
        assertEquals(InboxActivity.class, h.current().getClass());
        assertEquals(NavigationActivity.class, h.stack.get(0).get().getClass());
    }
}
