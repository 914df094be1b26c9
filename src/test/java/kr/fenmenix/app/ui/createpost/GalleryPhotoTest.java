/*
 * Drives the post creation flow with a picture picked from the gallery and checks that the app's
 * cropped image reaches backend storage with the same byte length. The nested provider stands in
 * for the device's photo store: it answers every query with one row and serves a JPEG that the
 * test writes first. publish finishes the flow by titling and uploading the post, then reads the
 * new post's cuts back over GraphQL. The static photo file is shared state and must be set before
 * the app queries the provider.
 */
package kr.fenmenix.app.ui.createpost;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class GalleryPhotoTest {
    /** The phone's photos (MediaStore): one picture in the Camera album. */
    public static class Photos extends ContentProvider {
        /**
         * Set by the test before the provider is registered; both query and openFile read it, and
         * query throws if it is still null.
         */
        static File photo;
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            // Each requested column is filled by name: "_id" gets "1", "_data" gets the photo's
            // path, and any other column gets "Camera". For example, the projection
            // {"_id","bucket_display_name"} yields the row {"1","Camera"}; selection and order are
            // ignored, so every query returns one row.
            for (int i = 0; i < projection.length; i++) row[i] = projection[i].equals("_id") ? "1" : projection[i].equals("_data") ? photo.getPath() : "Camera";
            c.addRow(row);
            return c;
        }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The uri and mode are ignored, so every open reads the same file read-only.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are no-ops, because the test only reads from the photo store.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Publishes the drawn cuts under the title from the cut list; the new post's cuts in the backend, with these fields. */
    static String publish(AppHost h, String title, String fields) {
        h.menu("menu_next").type("et_title", title).tap("btn_upload_post");
        // Finds the title in the new post's detail list before the backend is asked for it.
        h.rowWith("rv_post_detail", title);
        String posts = AppHost.backend().graphql("{ getPostsByUser(userId: 1) { rows { id title } } }", CreatePostTest.MINA);
        // Takes the id that sits directly before the title in the JSON; for example,
        // {"id":7,"title":"Photo cut"} gives group 1 = "7".
        Matcher id = Pattern.compile("\"id\":(\\d+),\"title\":\"" + title + "\"").matcher(posts);
        assertTrue(posts, id.find());
        // The fields are pasted into the selection set, so "imageUrl" yields { getCuts(postId: 7)
        // { imageUrl } }.
        return AppHost.backend().graphql("{ getCuts(postId: " + id.group(1) + ") { " + fields + " } }", CreatePostTest.MINA);
    }

    @Test
    public void aPhotoFromTheGalleryFillsACutAndIsUploadedWithThePost() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The 300×200 JPEG is written before the provider is registered, so the first openFile
        // already finds a file.
        Photos.photo = new File(app.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(Photos.photo)) { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        // MediaStore URIs use the "media" authority, so the app's photo queries reach Photos.
        Robolectric.setupContentProvider(Photos.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppHost h = CreatePostTest.create();
        CreatePostTest.drawCuts(h, 0);
        // The first cut's image button opens the gallery, the first thumbnail picks the photo, and
        // complete crops it.
        h.tap("rv_cut_list:0:btn_upload_image").tap("rv_picture:0:iv_picture_thumb").tap("btn_complete");
        assertTrue(h.current() instanceof CreatePostActivity);
        // The crop is the only file in the app's external pictures folder, which the assertion
        // below relies on.
        File[] crops = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, crops.length);
        String cuts = publish(h, "Photo cut", "imageUrl");
        Matcher first = Pattern.compile("\"imageUrl\":\"(s3://[^\"]+)\"").matcher(cuts);
        assertTrue(cuts, first.find());
        // The stored object at the first cut's s3 URL must be as long as the local crop.
        assertEquals(cuts, crops[0].length(), CreatePostTest.s3Size(first.group(1))); // the first cut is the cropped photo
    }

    @Test
    public void aServerImageBecomesTheCutsBackgroundAndIsUploadedWithThePost() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Text goes into the input before the background picker opens, so the cut has content
        // besides the image.
        AppHost h = CreatePostTest.create().type("et_input", "Hello 0").tap("btn_upload_background")
                .tap("rv_picture:0:iv_picture_thumb").tap("btn_complete");
        assertTrue(h.current() instanceof CreatePostActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the keyboard comes back 100 ms later
        File[] crops = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, crops.length);
        CreatePostTest.drawCuts(h, 0);
        String cuts = publish(h, "Background cut", "frame");
        // The frame is JSON embedded in a JSON string, so its escaped slash shows up in the
        // response as a doubled backslash before the slash.
        assertTrue(cuts, cuts.contains("load_file\\\\/" + crops[0].getName())); // the engine drew the first cut on it
        // Backgrounds are stored under a fixed prefix plus the crop's file name, and must match
        // its length.
        assertEquals(crops[0].length(), CreatePostTest.s3Size("s3://fenmenix-images/public/background/" + crops[0].getName()));
    }
}
