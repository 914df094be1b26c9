/*
 * Opens a post's share dialog from post detail, copies its link and checks the clipboard holds the
 * post's address.
 */
package kr.fenmenix.app.core.ui;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.ui.post.PostDetailListAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;

import static kr.fenmenix.app.ui.post.PostDetailTest.rowOf;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ShareTest {
    @Test
    public void shareFromPostDetailCopiesThePostLink() {
        Application app = ApplicationProvider.getApplicationContext();
        AppHost h = new AppHost().launch().tap("btn_close").tap("rv_list:5");
        // `rowOf` locates the util bar row, since its position in the detail list is not fixed.
        h.tap("rv_post_detail:" + rowOf(h, PostDetailListAdapter.view_type_util_bar) + ":btn_post_share").tap("btn_share_copy_link");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link must end with the opened post's id string.
        assertTrue(link, link.endsWith("00000000-seed-post-0000-000000000101"));
    }
}
