/*
 * Tests the store and the cash station as mina against the local backend: paging the item list,
 * buying a character, exchanging points for cash, and crediting a Play purchase. The helper store
 * reaches the store through the home menu. backend queries act as mina, confirm presses a dialog's
 * positive button and settles, and play sends the billing broadcast. Each money check reads both
 * the screen and the backend, starting from cash 500 and points 300.
 */
package kr.fenmenix.app.t3.ui.store;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The store, buying a character and the cash station, from the app's start against the local backend. */
@RunWith(AppTestRunner.class)
public class StoreTest {
    /**
     * The identity every backend call here runs as, so the queries read and change mina's wallet.
     */
    private static final String MINA = "ap-northeast-2:00000000-stub-0000-0000-000000000001";

    /** mina (cash 500, points 300, owns Coco) signs in and opens the store from the home tab's menu. */
    private static AppHost store() {
        // The signed-in store, used by every test except the signed-out one.
        return store(true);
    }

    /**
     * Fails at once if the menu item did not open StoreActivity.
     */
    private static AppHost store(boolean signIn) {
        AppHost h = new AppHost().launch();
        if (h.clickables().contains("btn_close")) h.tap("btn_close"); // the home popup, while not turned off
        if (signIn) h.signIn();
        h.menu("menu_shop");
        assertEquals(StoreActivity.class, h.current().getClass());
        return h;
    }

    /**
     * Runs a GraphQL query or mutation as mina and returns the raw JSON text.
     */
    private static String backend(String query) {
        return AppHost.backend().graphql(query, MINA);
    }

    private static AppHost confirm(AppHost h) { // the shown dialog's positive button
        h.view("android:button1").performClick();
        // Settles so the click's backend call and its screen update are done before the caller
        // checks.
        h.settle();
        return h;
    }

    @Test
    public void storePagesTheItemsUnderTheWallet() {
        AppHost h = store();
        // Row 1 is the wallet, with points 300 and cash 500.
        assertTrue(h.texts(h.row("rv_list", 1)).containsAll(Arrays.asList("Point", "300", "Cash", "500")));
        // Row 3 is the first item, so rows 0 to 2 sit above the items.
        assertTrue(h.texts(h.row("rv_list", 3)).containsAll(Arrays.asList("Coco", "Fenmenix Studio", "300")));
        assertEquals(23, h.rowWith("rv_list", "Guest 19")); // the 21st item: the second page, asked for on scrolling
        // Three rows above 21 items. "Guest 19" at index 23 is item 21, since 23 − 3 = 20 counted
        // from 0.
        assertEquals(3 + 21, ((RecyclerView) h.view("rv_list")).getAdapter().getItemCount());
    }

    @Test
    public void buyingACharacterDebitsCashAndOwnsIt() {
        AppHost h = store();
        backend("mutation { exchangeCash(point: 0, receipt: \"receipt-cash-500\") { result } }"); // cash 1,000
        // The item's detail page is opened from its row, then Buy is pressed.
        h.tap("rv_list:" + h.rowWith("rv_list", "Dodo")).tap("btn_store_item_detail_buy");
        confirm(h);
        assertTrue(h.shows("Owned"));
        assertFalse(h.view("btn_store_item_detail_buy").isEnabled());
        // Cash goes from 1,000 to 0, so Dodo costs the full 1,000.
        assertTrue(h.texts().toString(), h.texts().containsAll(Arrays.asList("Cash", "0")));
        // The backend agrees, and lists Dodo among mina's purchased personas.
        assertTrue(backend("{ getCash { amount } }").contains("\"amount\":0"));
        assertTrue(backend("{ getPersonas(purchasedStatus: 1) { rows { name } } }").contains("Dodo"));
    }

    @Test
    public void tooLittleCashGivesTheBackendsAnswer() {
        AppHost h = store();
        // With only 500 cash, the 1,000 Dodo is refused by the backend.
        h.tap("rv_list:" + h.rowWith("rv_list", "Dodo")).tap("btn_store_item_detail_buy");
        confirm(h);
        assertTrue(h.shows("Not enough cash."));
        // Buy stays enabled and the balance is unchanged at 500.
        assertTrue(h.view("btn_store_item_detail_buy").isEnabled());
        assertTrue(backend("{ getCash { amount } }").contains("\"amount\":500"));
    }

    /** Buy is off for a character owned; signed out, Buy asks to sign in and buys nothing. */
    @Test
    public void buyOnlyWhatIsNotOwnedAndSignedIn() {
        // Signed out, the dialog's confirm only brings up the sign-in message.
        AppHost h = store(false);
        h.tap("rv_list:" + h.rowWith("rv_list", "Dodo")).tap("btn_store_item_detail_buy");
        confirm(h);
        assertTrue(h.shows("Please sign in to buy."));
        // A fresh host signs in to check nothing was bought and to open Coco.
        h = store();
        assertFalse(backend("{ getPersonas(purchasedStatus: 1) { rows { name } } }").contains("Dodo"));
        h.tap("rv_list:" + h.rowWith("rv_list", "Coco"));
        // Coco is already owned, so its Buy is disabled.
        assertFalse(h.view("btn_store_item_detail_buy").isEnabled());
        assertTrue(h.texts().contains("Owned"));
    }

    @Test
    public void cashStationExchangesPointsForCash() {
        AppHost h = store().tap("btn_go_to_cash_station");
        assertEquals(CashStationActivity.class, h.current().getClass());
        assertTrue(h.texts().toString(), h.texts().contains("Exchange points"));
        // Exchanging 100 points moves 300 → 200 points and 500 → 600 cash.
        h.tap("rv_list:" + h.rowWith("rv_list", "100"));
        confirm(h);
        // Row 0 of the station shows the new point and cash balances.
        assertTrue(h.texts(h.row("rv_list", 0)).toString(), h.texts(h.row("rv_list", 0)).containsAll(Arrays.asList("200", "600")));
        assertTrue(backend("{ getCash { amount } getPoint { amount } }").contains("{\"getCash\":{\"amount\":600},\"getPoint\":{\"amount\":200}}"));
    }

    @Test
    public void tooFewPointsGivesTheBackendsAnswer() {
        AppHost h = store().tap("btn_go_to_cash_station");
        // The 1,000 points row exceeds mina's 300, so the backend refuses it and nothing moves.
        h.tap("rv_list:" + h.rowWith("rv_list", "1,000"));
        confirm(h);
        assertTrue(h.shows("Not enough points."));
        assertTrue(backend("{ getCash { amount } getPoint { amount } }").contains("{\"getCash\":{\"amount\":500},\"getPoint\":{\"amount\":300}}"));
    }

    /** The host has no Play Store: billing is unavailable, so no cash pack is offered. Only Play's answer that a
     *  purchase is paid (here the test's own broadcast, as Play sends it) credits cash, for a token the backend takes. */
    @Test
    public void cashPacksPassOnlyAPaidPurchaseTheBackendTakes() {
        AppHost h = store().tap("btn_go_to_cash_station");
        assertFalse(h.texts().contains("Buy cash"));
        // A token the backend does not take ends in the failure dialog, which confirm then closes.
        play(h, "forged-token");
        assertTrue(h.shows("Exchange failed"));
        confirm(h);
        // The accepted token adds 500, so cash goes from 500 to 1,000.
        play(h, "receipt-cash-500");
        assertTrue(h.texts(h.row("rv_list", 0)).toString(), h.texts(h.row("rv_list", 0)).contains("1,000"));
        assertTrue(backend("{ getCash { amount } }").contains("\"amount\":1000"));
    }

    private static void play(AppHost h, String token) {
        // The broadcast pairs one purchase JSON with one signature in two lists at the same index.
        // A response code of 0 and purchaseState 0 report the purchase as paid.
        ApplicationProvider.getApplicationContext().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(
                        "{\"productId\":\"cash_500\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0}")))
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.singletonList("signature"))));
        // Settles so the app has handled the broadcast and called the backend before the caller
        // checks.
        h.settle();
    }
}
