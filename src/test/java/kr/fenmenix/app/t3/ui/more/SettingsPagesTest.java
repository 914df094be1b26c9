/*
 * Walks the my page's "more" menu signed in as mina and checks each page it opens by fixed row
 * index. The checks read a WebView's loaded HTML through Robolectric shadows, and a
 * SharedPreferences store before and after clearing the cache. The rows are tapped by position, so
 * a reordered menu shifts every index used here.
 */
package kr.fenmenix.app.t3.ui.more;

import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingsPagesTest {
    /**
     * Returns the data last passed to loadDataWithBaseURL on the named WebView, read through its
     * Robolectric shadow.
     */
    static String html(AppHost h, String webView) {
        return shadowOf((WebView) h.view(webView)).getLastLoadDataWithBaseURL().data;
    }

    /** The my page's "more" menu opens notices (HTML body), FAQ answers, the terms history, the licences and the cache clearing, and shows the version. */
    @Test
    public void moreMenuOpensEachPage() {
        // Signs in and turns the home banner off so it cannot cover the tabs, then opens my →
        // more.
        AppHost h = new AppHost().launch().signIn().tap("btn_never_show_again").tap("navigation_my").tap("menu_more");
        // Row 14 is the version row.
        assertTrue(h.texts(h.row("rv_list", 14)).containsAll(java.util.Arrays.asList("Version", "0.9.18")));
        // Row 6 opens the notice list, then its first notice.
        h.tap("rv_list:6").tap("rv_list:0");
        assertEquals("New characters", ((android.widget.TextView) h.view("tv_notice_title")).getText().toString());
        assertTrue(html(h, "wv_notice_desc").contains("Coco and Dodo are in the store."));
        // Two backs return from the notice and its list to the menu. Row 7 is the FAQ, and tapping
        // row 1 there expands that answer.
        h.back().back().tap("rv_list:7").tap("rv_list:1");
        assertTrue(h.row("rv_list", 1).findViewById(kr.fenmenix.app.di.R.id.fl_faq_desc).isShown());
        // Row 9 is the terms history, with two entries, the first dated as shown.
        h.back().tap("rv_list:9");
        assertEquals(2, ((RecyclerView) h.view("rv_list")).getAdapter().getItemCount());
        assertTrue(h.texts(h.row("rv_list", 0)).contains("2024.05.06"));
        h.back().tap("rv_list:11");
        // The licence page uses loadData without a base URL, so this reads getLastLoadData rather
        // than the html helper.
        assertTrue(shadowOf((WebView) h.view("wv_main")).getLastLoadData().data.contains("Open source licenses"));
        // The presigned_url store is grabbed before clearing and must hold entries, or emptying it
        // would prove nothing.
        android.content.SharedPreferences urls = h.current().getSharedPreferences("presigned_url", 0);
        assertFalse(urls.getAll().isEmpty());
        h.back().tap("rv_list:13").tapText("Delete");
        // Settles up to 20 rounds until the cache dialog's work ends and MoreActivity is on top
        // again.
        for (int i = 0; i < 20 && !(h.current() instanceof MoreActivity); i++) h.settle();
        assertEquals(MoreActivity.class, h.current().getClass());
        // The same preferences object, read again, now has no entries.
        assertTrue(urls.getAll().isEmpty());
    }
}
