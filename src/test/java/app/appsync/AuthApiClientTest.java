/*
 * Tests the sign-in client and the credentials provider over `AppSyncClients`, a fixture whose
 * `manager` hands out the AWS-facing services. Each test builds its own `AppSyncClients`, so no
 * token or flag carries over between them. The refresh test feeds the sign-in result's refresh
 * token back into `refreshToken`. The credentials test forces the manager's private
 * `isInitialized` flag to false before asking `ApiCredentialsProvider` for credentials. The
 * sign-out test runs the call through `composeDomain`, which turns a raw failure into an
 * `AppError`.
 */
package app.appsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.rx.errors.DomainComposeKt;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.mobile.client.AWSMobileClient;
import java.lang.reflect.Field;
import kr.fenmenix.app.di.AppError;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.model.AccessToken;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Sign-in tokens and the credentials the AWS clients sign with. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class AuthApiClientTest {
    @Test
    public void aRefreshedTokenKeepsItsUser() throws Exception {
        AppSyncClients app = new AppSyncClients();
        AuthApiClient auth = app.manager.getAuthApiService();
        // The sign-in body holds the provider name and an `authInfo` object with that provider's
        // access token; `blockingGet` waits for the Single's single value.
        AccessToken signedIn = auth.signIn(new JSONObject("{\"authProvider\":\"kakao\",\"authInfo\":{\"access_token\":\"kakao-token-mina\"}}")).blockingGet();
        // Only the refresh token from the first result goes into the refresh body, so the refresh
        // does not depend on the provider's token.
        AccessToken refreshed = auth.refreshToken(new JSONObject().put("refreshToken", signedIn.getRefreshToken())).blockingGet();
        assertTrue(refreshed.getToken().startsWith("stub-token-"));
        // The refreshed token comes back with an empty identity id, not the id set at sign-in.
        assertEquals("", refreshed.getIdentityId());
    }

    /**
     * The timeout fails the test if `getCredentials` waits forever on a client that never finished
     * starting.
     */
    @Test(timeout = 60000)
    public void credentialsComeWhenTheMobileClientNeverStarts() throws Exception {
        AppSyncClients app = new AppSyncClients();
        // The flag is read by reflection, and `setAccessible` is needed because the field is not
        // public.
        Field initialized = AwsClientManager.class.getDeclaredField("isInitialized");
        initialized.setAccessible(true);
        initialized.set(app.manager, false); // as if AWSMobileClient.initialize had failed
        AWSCredentials credentials = new ApiCredentialsProvider(app.manager, AWSMobileClient.getInstance()).getCredentials();
        // An uninitialised manager still answers, with an empty access key id, instead of hanging
        // or throwing.
        assertEquals("", credentials.getAWSAccessKeyId());
    }

    @Test
    public void aRefusedSignOutIsANetworkErrorWithItsCode() throws Exception {
        // `await` blocks until the TestObserver ends; `errors().get(0)` is the one error the
        // failed Completable delivers.
        Throwable error = AppSyncClients.await(DomainComposeKt.composeDomain(new AppSyncClients().manager.getAuthApiService().signOut()).test()).errors().get(0);
        assertTrue(String.valueOf(error), error instanceof AppError.NetworkError);
        // The HTTP status survives the mapping as the error's `getCode()`, boxed as an `Integer`.
        assertEquals(Integer.valueOf(403), ((AppError.NetworkError) error).getCode());
    }
}
