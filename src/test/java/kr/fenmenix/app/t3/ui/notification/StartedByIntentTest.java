/*
 * Opens screens that no navigation path in the app reaches, by starting their intents on the host.
 * First a push message is handed to the app's PushService directly. The older alert list then
 * shows that push, the search screen shows its recommendations, and the engine test page starts
 * its engine only after its reload button and a wait.
 */
package kr.fenmenix.app.t3.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import kr.fenmenix.app.di.PushService;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.t3.ui.search.SearchActivity;
import kr.fenmenix.pai.test.PaiTestActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StartedByIntentTest {
    /** Screens nothing starts: the older alert list shows a received push, search shows recommendations, the engine test page starts the engine. */
    @Test
    public void olderAlertsSearchAndEngineTestPageOpen() {
        AppHost h = new AppHost().launch();
        // The bundle uses Firebase's data keys for a notification message, with a title and a sent
        // time in epoch milliseconds.
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Coco is here");
        push.putLong("google.sent_time", 1715000000000L);
        // Robolectric builds and creates the service, and the message goes straight to
        // onMessageReceived with no Firebase delivery.
        Robolectric.buildService(PushService.class).create().get().onMessageReceived(new RemoteMessage(push));
        h.start(new Intent(ApplicationProvider.getApplicationContext(), NotificationActivity.class));
        assertTrue(h.texts(h.row("rv_list", 0)).contains("Coco is here"));
        h.start(new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class));
        assertTrue(h.texts().toString(), h.texts().containsAll(java.util.Arrays.asList("daily", "jun")));
        h.start(new Intent(ApplicationProvider.getApplicationContext(), PaiTestActivity.class));
        // The engine is not started just from opening the page.
        assertFalse(((PaiTestActivity) h.current()).getPaiEngine().isStarted());
        h.tap("btnReload");
        // Advances the main looper's clock 200 ms so delayed tasks the reload posted come due.
        // settle then runs what they queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        h.settle();
        assertTrue(((PaiTestActivity) h.current()).getPaiEngine().isStarted());
    }
}
