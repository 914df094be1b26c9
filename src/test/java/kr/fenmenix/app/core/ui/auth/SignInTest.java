package kr.fenmenix.app.core.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class SignInTest {
    @Test
    public void kakaoSignInKeepsTheIdentity() {
        // `signIn()` on the host runs the default account's sign-in from the launched app.
        AppHost host = new AppHost().launch().signIn();
        assertEquals("NavigationActivity", host.current().getClass().getSimpleName());
        assertEquals("ap-northeast-2:00000000-stub-0000-0000-000000000001",
                AWSMobileClient.getInstance().getCredentials().getAWSAccessKeyId());
        // The signed-in user's name must appear somewhere on screen.
        assertTrue(host.texts().toString(), host.texts().contains("mina"));
    }

    /** Google and Facebook hand their seeded accounts (jun, sora) to the sign-in API; login closes. */
    @Test
    public void googleAndFacebookSignIn() {
        assertEquals("ap-northeast-2:00000000-stub-0000-0000-000000000002", signInWith("btn_sign_in_google"));
        assertEquals("ap-northeast-2:00000000-stub-0000-0000-000000000003", signInWith("btn_sign_in_facebook"));
    }

    /** Naver's token fetches the profile from Naver's API (the backend's stand-in behind ShadowNaverOpenApi); mina signs in. */
    @Test
    public void naverSignIn() {
        // The expected string is the same as in the Kakao test, so this sign-in lands on the same
        // account.
        assertEquals("ap-northeast-2:00000000-stub-0000-0000-000000000001", signInWith("btn_sign_in_naver"));
    }

    private static String signInWith(String button) {
        AppHost host = new AppHost().launch();
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("t3://login"))).tap(button);
        assertEquals("NavigationActivity", host.current().getClass().getSimpleName());
        // The access key id read right after sign-in tells the providers' accounts apart.
        return AWSMobileClient.getInstance().getCredentials().getAWSAccessKeyId();
    }

    /** A cancelled provider sign-in leaves login open and signed out; another provider then signs in. */
    @Test
    public void cancelledSignInStaysOnLogin() {
        AppHost host = new AppHost().launch();
        // `cancelNext` is a static flag that makes the next Google sign-in report cancellation.
        GoogleSignIn.cancelNext = true;
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("t3://login"))).tap("btn_sign_in_google");
        assertEquals("LoginActivity", host.current().getClass().getSimpleName());
        // After the cancel the other buttons stay enabled, so login can be retried.
        assertTrue(host.view("btn_sign_in_facebook").isEnabled());
        host.tap("btn_sign_in_facebook");
        assertEquals("NavigationActivity", host.current().getClass().getSimpleName());
    }
}
