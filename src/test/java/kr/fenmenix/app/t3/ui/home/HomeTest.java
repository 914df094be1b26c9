/*
 * Drives the home screen through AppHost. The first test turns the popup banner off for good and
 * reads the curation tab's blocks as built from backend data. The second test follows the banner,
 * a creator block and an event block to the pages they open. Both tests start from a fresh launch
 * and reach the curation tab by its bottom navigation item.
 */
package kr.fenmenix.app.t3.ui.home;

import java.util.Arrays;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class HomeTest {
    @Test
    public void blocksFromTheBackendAndABannerNeverShownAgain() {
        AppHost h = new AppHost().launch();
        // The banner is up on a first launch, so its "never show again" button is among the
        // tappable views.
        assertTrue(h.clickables().contains("btn_never_show_again"));
        h.tap("btn_never_show_again");
        assertFalse(h.clickables().contains("btn_never_show_again"));
        h.tap("navigation_curation");
        // Row 0 is the ranking block, holding a post title and a user name. Row 1 lists the
        // popular tags with their "#" prefix.
        assertTrue(h.texts(h.row("rv_block_list", 0)).containsAll(Arrays.asList("Daily ranking", "A lazy morning", "mina")));
        assertTrue(h.texts(h.row("rv_block_list", 1)).containsAll(Arrays.asList("Popular tags", "#daily", "#cat", "#food")));
        // A second, separate launch must not show the button either. This proves the choice
        // outlives the first host's screens.
        assertFalse(new AppHost().launch().clickables().contains("btn_never_show_again"));
    }

    /** The popup banner's image opens its page; the creator block shows hana's posts and opens her profile;
     *  the event block opens its event page. */
    @Test
    public void bannerCreatorAndEventBlocksOpenTheirPages() {
        AppHost h = new AppHost().launch().tap("iv_popup");
        assertEquals("NoticeActivity", h.current().getClass().getSimpleName());
        h.back().tap("navigation_curation");
        // rowWith gives the index of the row showing that text. The index is reused below to tap
        // the same row.
        int creator = h.rowWith("rv_block_list", "Meet hana");
        h.settle(); // finding the row bound it anew: its posts come after
        assertTrue(h.texts(h.row("rv_block_list", creator)).contains("The box"));
        h.tap("rv_block_list:" + creator);
        assertEquals("UserInfoActivity", h.current().getClass().getSimpleName());
        assertTrue(h.texts().contains("hana"));
        // The event row is looked up by its title after going back, since its index is not fixed.
        h.back().tap("rv_block_list:" + h.rowWith("rv_block_list", "Cat week"));
        assertEquals("TagGridDetailV2Activity", h.current().getClass().getSimpleName());
        assertTrue(h.texts().containsAll(Arrays.asList("Cat week", "Draw your cat")));
    }
}
