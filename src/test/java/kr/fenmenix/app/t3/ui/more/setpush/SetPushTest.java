package kr.fenmenix.app.t3.ui.more.setpush;

import android.widget.CompoundButton;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class SetPushTest {
    static final String MINA = "ap-northeast-2:00000000-stub-0000-0000-000000000001";

    static boolean on(AppHost h, String title) {
        return ((CompoundButton) h.row("rv_list", h.rowWith("rv_list", title)).findViewById(R.id.sw_setting_enable)).isChecked();
    }

    /** The switches show mina's settings from the backend (votes on comments off), and a tap saves the change there. */
    @Test
    public void switchesReadAndSaveTheBackendsSettings() {
        AppHost h = new AppHost().launch().signIn().tap("btn_never_show_again").tap("navigation_my").tap("menu_more").tap("rv_list:4");
        assertEquals(SetPushActivity.class, h.current().getClass());
        assertTrue(on(h, "New followers"));
        assertFalse(on(h, "Votes on my comments"));
        h.tap("rv_list:" + h.rowWith("rv_list", "New followers") + ":sw_setting_enable");
        assertTrue(AppHost.backend().graphql("{ getInboxSetting(type: 0) { enabled } }", MINA).contains("\"enabled\":false"));
        assertFalse(on(h, "New followers"));
    }

    /** With no backend the save fails, and the switch goes back to the setting still saved. */
    @Test
    public void aFailedSaveTurnsTheSwitchBack() {
        AppHost h = new AppHost().launch().signIn().tap("btn_never_show_again").tap("navigation_my").tap("menu_more").tap("rv_list:4");
        AppHost.stopBackend();
        h.tap("rv_list:" + h.rowWith("rv_list", "New followers") + ":sw_setting_enable");
        assertTrue(on(h, "New followers"));
    }
}
