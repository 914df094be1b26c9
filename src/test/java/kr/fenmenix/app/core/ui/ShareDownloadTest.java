/*
 * Tests saving a post's cuts from the share dialog. The test grants storage permissions, opens the
 * post from the feed and taps the util bar's share button. It then polls until a toast appears and
 * checks the first MediaStore insert.
 */
package kr.fenmenix.app.core.ui;

import android.Manifest;
import android.app.Application;
import android.provider.MediaStore;
import androidx.test.core.app.ApplicationProvider;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.ui.post.PostDetailListAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import static kr.fenmenix.app.ui.post.PostDetailTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share dialog saves the post's cuts as one image, storage allowed by the user. */
@RunWith(AppTestRunner.class)
public class ShareDownloadTest {
    @Test
    public void saveCutsWritesOneImageToDownloads() {
        Application app = ApplicationProvider.getApplicationContext();
        // Permissions are granted up front so the save does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // `btn_close` dismisses the first screen, and row 5 of the feed opens the post.
        AppHost h = new AppHost().launch().tap("btn_close").tap("rv_list:5");
        // `rowOf` finds the row holding the util bar's view type, and the tap address reaches that
        // row's share button.
        h.tap("rv_post_detail:" + rowOf(h, PostDetailListAdapter.view_type_util_bar) + ":btn_post_share").tap("btn_share_download_cuts");
        // The save finishes asynchronously, so `settle` repeats until a toast shows, at most 20
        // times.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) h.settle();
        assertEquals("Saved.", ShadowToast.getTextOfLatestToast());
        // The first insert must be one JPEG row in the Downloads collection.
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/jpeg", insert.getContentValues().getAsString(MediaStore.Downloads.MIME_TYPE));
    }
}
