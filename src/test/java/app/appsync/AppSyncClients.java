package app.appsync;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import io.reactivex.observers.TestObserver;
import java.lang.reflect.Field;
import java.util.List;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.model.AccessToken;
import kr.fenmenix.app.model.LoginProvider;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/** The data layer as the app builds it (AwsClientManager), against a freshly seeded local backend. */
final class AppSyncClients {
    final AppHost host = new AppHost();
    final Context context = ApplicationProvider.getApplicationContext();
    final AwsClientManager manager = new AwsClientManager(context, new AppConfig(context, AppConfig.default_identifier));
    final AppSyncRepository repository = manager.getAppSyncService();

    /** Signs in with a seeded Kakao account (mina is user 1), as the sign-in screen does. */
    AppSyncClients signIn(String kakaoToken) throws Exception {
        AccessToken token = manager.getAuthApiService().signIn(new JSONObject()
                .put("authProvider", "kakao").put("authInfo", new JSONObject().put("access_token", kakaoToken))).blockingGet();
        manager.getAuthApiService().federatedSignIn(LoginProvider.KAKAO, token.getToken(), token.getIdentityId()).blockingGet();
        return this;
    }

    /** Waits for a Single whose callbacks arrive on the main looper. */
    static <T> TestObserver<T> await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return observer;
    }

    /** A list of the backend's data, to give it rows its seed lacks. */
    @SuppressWarnings("unchecked")
    static <T> List<T> server(String list) throws Exception {
        Object api = field(AppHost.backend(), "api");
        return (List<T>) field(field(api, "d"), list);
    }

    /** Sets a field of the backend's row with this id in that list. */
    static void change(String list, int id, String name, Object value) throws Exception {
        for (Object row : server(list)) {
            if (field(row, "id").equals(id)) {
                row.getClass().getField(name).set(row, value);
                return;
            }
        }
        throw new IllegalArgumentException(list + " has no " + id);
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
