/*
 * Tests the account screen signed in as mina: signing out, deleting the account after a dialog,
 * and editing birth year and sex. Each test starts from openAccount, which checks the screen
 * before handing the host back. Results are checked in the UI, in the app's AccountApi taken from
 * Koin, and in the backend through GraphQL queries for user 1.
 */
package kr.fenmenix.app.t3.ui.more.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;
import android.widget.TextView;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;

/** The account screen, reached as a user does: signed in as mina, "my" → more → Account. */
@RunWith(AppTestRunner.class)
public class ManageAccountTest {
    /**
     * Taps my → more → row 3 and asserts the screen before returning, so a failure shows where the
     * path broke. Checks include the class, the Kakao account label and user id "1".
     */
    static AppHost openAccount() {
        AppHost host = new AppHost().launch().signIn().tap("navigation_my").tap("menu_more").tap("rv_list:3");
        assertEquals("ManageAccountActivity", host.current().getClass().getSimpleName());
        // The text list is the failure message, so a miss shows what the screen held instead.
        assertTrue(host.texts().toString(), host.texts().contains("Kakao account"));
        assertEquals("1", ((TextView) host.view("tv_user_id")).getText().toString()); // mina's id as it is
        return host;
    }

    private static boolean signedIn() {
        // Reads the sign-in state from the AccountApi instance in the Koin container, not from the
        // screen.
        return KoinJavaComponent.<kr.fenmenix.app.t3.api.AccountApi>get(kr.fenmenix.app.t3.api.AccountApi.class).isSignInUser();
    }

    @Test
    public void signOutGoesToLogin() {
        AppHost host = openAccount().tap("btn_sign_out");
        assertEquals("LoginActivity", host.current().getClass().getSimpleName());
        // Only the login screen is left in the host's stack, so the earlier screens were closed.
        assertEquals(1, host.stack.size());
        assertFalse(signedIn());
    }

    @Test
    public void deleteAccountAfterConfirming() {
        // The delete button raises a dialog, and its button2 is tapped to go ahead.
        AppHost host = openAccount().tap("btn_delete_user").tap("button2");
        assertEquals("LoginActivity", host.current().getClass().getSimpleName());
        assertFalse(signedIn());
        // The backend keeps user 1 with deleted set to 1.
        assertEquals("{\"data\":{\"getUser\":{\"deleted\":1}}}", AppHost.backend().graphql("{ getUser(userId: 1) { deleted } }", null));
    }

    @Test
    public void editBirthYearAndSex() {
        AppHost host = openAccount().tap("rl_user_birth_and_gender").tap("btn_more_info_birth");
        ((NumberPicker) host.view("np_birth")).setValue(1990);
        host.tap("btn_dialog_ok").tap("rb_user_sex_male").tap("btn_more_info_complete");
        assertEquals("ManageAccountActivity", host.current().getClass().getSimpleName());
        // The row shows year and sex joined by " / ".
        assertTrue(host.texts().toString(), host.texts().contains("1990 / 남성"));
        // The backend keeps birthYear as the string "1990" and sex as 0 for the male choice.
        assertEquals("{\"data\":{\"getUser\":{\"birthYear\":\"1990\",\"sex\":0}}}",
                AppHost.backend().graphql("{ getUser(userId: 1) { birthYear sex } }", null));
    }
}
