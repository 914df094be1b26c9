package kr.fenmenix.app.core.ui;

import android.Manifest;
import android.app.Application;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.ui.post.PostDetailListAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaCodec;

import static kr.fenmenix.app.ui.post.PostDetailTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share dialog downloads the post as a video (WorkManager's worker, the engine's frames, the encoder). */
@RunWith(AppTestRunner.class)
public class ShareVideoTest {
    @Test
    public void downloadVideoSavesAnMp4ToDownloads() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        int frame = 768 * 768 * 3 / 2; // the phone's video encoder: here each raw frame is deflated
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(frame, frame, (in, out) -> {
            byte[] raw = new byte[in.remaining()], packed = new byte[out.remaining()];
            in.get(raw);
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            out.put(packed, 0, deflater.deflate(packed));
        }));
        // The phone's Downloads collection takes a video under Download/; Robolectric's fake MediaStore takes video only
        // under DCIM, Movies or Pictures: without it the resolver records the insert and writes to the test's stream.
        ShadowContentResolver.registerProviderInternal("media", null);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved); // its first row
        AppHost h = new AppHost().launch().tap("btn_close").tap("rv_list:5");
        h.tap("rv_post_detail:" + rowOf(h, PostDetailListAdapter.view_type_util_bar) + ":btn_post_share").tap("btn_share_download_post_movie");
        for (int i = 0; i < 100 && !h.texts().contains("Download complete"); i++) h.settle(); // the export takes a while
        assertEquals("Download complete", ((TextView) h.view("tv_download_progress")).getText().toString());
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("video/mp4", insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".mp4"));
        assertTrue(saved.size() > 0);
    }
}
