package kr.fenmenix.app.core.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amazonaws.mobile.client.AWSMobileClient;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class SignInTest {
    @Test
    public void kakaoSignInKeepsTheIdentity() {
        AppHost host = new AppHost().launch().signIn();
        assertEquals("NavigationActivity", host.current().getClass().getSimpleName());
        assertEquals("ap-northeast-2:00000000-stub-0000-0000-000000000001",
                AWSMobileClient.getInstance().getCredentials().getAWSAccessKeyId());
        assertTrue(host.texts().toString(), host.texts().contains("mina"));
    }
}
