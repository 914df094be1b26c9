package kr.fenmenix.app.t3.ui.home;

import java.util.Arrays;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class HomeTest {
    @Test
    public void blocksFromTheBackendAndABannerNeverShownAgain() {
        AppHost h = new AppHost().launch();
        assertTrue(h.clickables().contains("btn_never_show_again"));
        h.tap("btn_never_show_again");
        assertFalse(h.clickables().contains("btn_never_show_again"));
        h.tap("navigation_curation");
        assertTrue(h.texts(h.row("rv_block_list", 0)).containsAll(Arrays.asList("Daily ranking", "A lazy morning", "mina")));
        assertTrue(h.texts(h.row("rv_block_list", 1)).containsAll(Arrays.asList("Popular tags", "#daily", "#cat", "#food")));
        assertFalse(new AppHost().launch().clickables().contains("btn_never_show_again"));
    }
}
