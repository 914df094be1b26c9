/*
 * Tests the sign-up path for a Kakao account the backend answers with 401. Sign-in then leads to
 * `TermAgreeActivity`, `MoreInfoActivity` for birth year and sex, and `WelcomeActivity`. Setting
 * the static `UserApiClient.account` picks which token the next sign-in uses, and `@After` puts
 * back the seeded one for later tests. The full run checks the new user's fields straight from the
 * backend's GraphQL.
 */
package kr.fenmenix.app.core.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.NumberPicker;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.kakao.sdk.user.UserApiClient;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.t3.api.AccountApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;

@RunWith(AppTestRunner.class)
public class SignUpTest {
    @After
    public void seededAccountAgain() {
        // `account` is static, so it must be reset, or later tests in the run would sign in as the
        // unknown user.
        UserApiClient.account = "kakao-token-mina";
    }

    /** A Kakao account the backend doesn't know (401) agrees to the terms, gives birth year and sex, and is created. */
    @Test
    public void unknownAccountSignsUp() {
        // An unseeded token makes the backend refuse sign-in, which starts sign-up.
        UserApiClient.account = "kakao-token-newbie";
        AppHost host = new AppHost().launch().signIn();
        assertEquals("TermAgreeActivity", host.current().getClass().getSimpleName());
        // Checking all the terms enables confirm, which opens the extra-info screen; the birth
        // button then opens a year picker.
        host.tap("cb_check_all").tap("btn_confirm").tap("btn_more_info_birth");
        ((NumberPicker) host.view("np_birth")).setValue(1990);
        // Picking female here is stored as `sex` 1, as the query below shows.
        host.tap("btn_dialog_ok").tap("rb_user_sex_female").tap("btn_more_info_complete");
        assertEquals("WelcomeActivity", host.current().getClass().getSimpleName());
        host.tap("btn_welcome_go_home");
        assertEquals("NavigationActivity", host.current().getClass().getSimpleName());
        // Going home clears the sign-up screens, leaving one activity.
        assertEquals(1, host.stack.size());
        // The new account must get an identity different from the seeded user's.
        assertNotEquals("ap-northeast-2:00000000-stub-0000-0000-000000000001",
                AWSMobileClient.getInstance().getCredentials().getAWSAccessKeyId());
        // `loadSignInId()` supplies the stored user id for the query, and the reply must carry the
        // chosen year, sex and provider.
        assertEquals("{\"data\":{\"getUser\":{\"birthYear\":\"1990\",\"sex\":1,\"authProvider\":\"kakao\"}}}",
                AppHost.backend().graphql("{ getUser(userId: " + KoinJavaComponent.get(AccountApi.class).loadSignInId()
                        + ") { birthYear sex authProvider } }", null));
    }

    /** Confirm waits for every required term (the optional one may stay unchecked); complete waits for birth year and sex. Both start off. */
    @Test
    public void requiredTermsThenBirthAndSexEnableTheNextStep() {
        UserApiClient.account = "kakao-token-newbie";
        AppHost host = new AppHost().launch().signIn();
        assertFalse(host.view("btn_confirm").isEnabled());
        // Row 0 alone leaves confirm disabled.
        host.tap("rv_term_list:0");
        assertFalse(host.view("btn_confirm").isEnabled());
        host.tap("rv_term_list:1");
        // Rows 0 and 1 are enough, so the remaining optional term is not needed.
        assertTrue(host.view("btn_confirm").isEnabled());
        // Check-all stays unchecked while a term is still unchecked.
        assertFalse(((CheckBox) host.view("cb_check_all")).isChecked());
        host.tap("btn_confirm");
        assertEquals("MoreInfoActivity", host.current().getClass().getSimpleName());
        assertFalse(host.view("btn_more_info_complete").isEnabled());
        host.tap("rb_user_sex_male");
        // Sex alone is not enough: complete also needs the birth year.
        assertFalse(host.view("btn_more_info_complete").isEnabled());
    }
}
