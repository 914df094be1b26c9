package kr.fenmenix.app.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.t3.ui.store.StoreItemDetailActivity;
import kr.fenmenix.app.ui.createpost.CharacterAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Characters not owned come after the owned ones, locked; a tap opens the store, and a
 *  purchase there reopens the panel with the character usable. */
@RunWith(AppTestRunner.class)
public class LockedCharactersTest {

    /** mina owns a full page of characters (49 with Bori, free, and Coco), so Dodo, not owned, is on the next one. */
    private static void ownAFullPage() {
        for (int id = 504; id < 551; id++) AppHost.backend().addPersona(id, 1);
    }

    private static boolean shown(AppHost host, int row, int id) {
        return host.row("rv_character", row).findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String name(AppHost host, int row) {
        return ((CharacterAdapter) ((RecyclerView) host.view("rv_character")).getAdapter()).getItems().get(row).getName();
    }

    /** Scrolls the open grid to its end, taps the locked Dodo after it, buys Dodo in the store and comes back. */
    private static void buyDodo(AppHost host) {
        host.row("rv_character", 48);
        host.settle();
        assertEquals("Dodo", name(host, 49));
        assertTrue(shown(host, 49, R.id.iv_user_profile_photo_lock));
        host.tap("rv_character:49");
        assertEquals(StoreItemDetailActivity.class, host.current().getClass());
        assertTrue(host.shows("Dodo"));
        CommentsTest.backend("mutation { exchangeCash(point: 0, receipt: \"receipt-cash-500\") { result } }"); // cash 1,000
        host.tap("btn_store_item_detail_buy").view("android:button1").performClick();
        assertTrue(host.shows("Owned"));
        host.back();
        assertEquals("Dodo", name(host, 2)); // the panel again: Dodo, owned now, comes third
        assertFalse(shown(host, 2, R.id.iv_user_profile_photo_lock));
        assertTrue(CommentsTest.backend("{ getPersonas(purchasedStatus: 1) { rows { name } } }").contains("Dodo"));
    }

    @Test
    public void commentInputBuysALockedCharacterInTheStore() {
        AppHost host = CommentsTest.openPost(true, "A lazy morning");
        ownAFullPage();
        host.tap("rv_post_detail:" + PostDetailTest.rowOf(host, PostDetailListAdapter.view_type_comment_input) + ":et_comment");
        buyDodo(host.tap("btn_change_character"));
        assertEquals(CommentInputActivity.class, host.current().getClass());
        host.tap("rv_character:2");
        assertTrue(shown(host, 2, R.id.iv_mask));
    }

    @Test
    public void drawCutBuysALockedCharacterInTheStore() {
        AppHost host = new AppHost().launch();
        if (host.clickables().contains("btn_close")) host.tap("btn_close");
        ownAFullPage();
        buyDodo(host.signIn().tap("navigation_creative").tap("btn_change_character"));
        host.tap("rv_character:2");
        assertTrue(shown(host, 2, R.id.iv_mask));
    }
}
