/*
 * Drives the edit-profile flow from the signed-in my tab. It writes a PNG into the emulated
 * gallery and answers the app's pick intent with that image's uri. It then fills in nickname and
 * bio and saves. The result is checked on the backend over GraphQL, including the byte length of
 * the image served at the new profile URL. Finally it checks that the my tab shows the new
 * nickname after it reloads.
 */
package kr.fenmenix.app.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.URL;
import java.util.Base64;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Edit profile — a photo from the gallery goes to S3, nickname and bio are saved (UpdateUser). */
@RunWith(AppTestRunner.class)
public class EditUserInfoTest {
    /**
     * Image bytes written into the gallery. Only their length is used later, where it is compared
     * with the content length of the uploaded object.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGOoWHAHK2IYWhIAvph9Ad7rAF8AAAAASUVORK5CYII=");

    @Test
    public void newPhotoNicknameAndBioAreSaved() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ContentValues photo = new ContentValues(); // the phone's gallery holds the photo
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_0001.png");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The uri of the inserted row is what the pick reply below hands back. The bytes are
        // written to it next so that the app can read a real image.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(PNG);
        }
        // Granted before any screen opens, so the app's storage permission checks see both
        // permissions as granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        AppHost h = UserInfoTest.signedIn().tap("navigation_my").tap("btn_my_edit_profile");
        // The pick reply is set up before the gallery is opened from the photo button. The reply
        // intent carries the uri of the photo inserted above.
        h.answer(Intent.ACTION_PICK, new Intent().setData(uri));
        h.tap("btn_upload_photo").tapText("Choose from gallery");
        h.type("et_nickname", "mina2").type("et_bio", "Five cuts a day.").tap("menu_save");
        // After saving, the app returns to the main navigation screen. The check is on the
        // activity class only.
        assertTrue(h.current() instanceof kr.fenmenix.app.core.ui.NavigationActivity);

        // User 1 is read back straight from the backend as MINA, so the assertions below see what
        // was stored, not what the screens show.
        JsonObject user = JsonParser.parseString(AppHost.backend().graphql("{ getUser(userId: 1) { nickname bio profileUrl } }",
                UserInfoTest.MINA)).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("getUser");
        assertEquals("mina2", user.get("nickname").getAsString());
        assertEquals("Five cuts a day.", user.get("bio").getAsString());
        String url = user.get("profileUrl").getAsString();
        // A URL different from the seeded profile image shows that the upload replaced it.
        assertNotEquals("s3://fenmenix-images/seed/profile/1.png", url);
        assertEquals(PNG.length, new URL(url.replace("s3://", "http://127.0.0.1:8780/s3/")).openConnection().getContentLength());
        h.tap("navigation_my"); // the tab again reloads the profile
        assertEquals("mina2", UserInfoTest.text(h, "tv_my_nickname"));
    }
}
