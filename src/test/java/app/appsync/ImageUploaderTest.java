/*
 * Tests image storage against the local backend. `putImage(name, file)` emits a stored reference,
 * and `getDownloadUrl` turns it into a presigned HTTP URL that OkHttp then fetches, so the bytes
 * make a full round trip. A zero-byte file still uploads. A `T3Url` whose local file is absent
 * resolves to an empty string rather than an error.
 */
package app.appsync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.io.File;
import java.nio.file.Files;
import kr.fenmenix.app.host.AppTestRunner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Images go up to the local backend's S3 and come back through presigned URLs. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class ImageUploaderTest {
    @Test
    public void anUploadedImageComesBackFromTheLocalS3() throws Exception {
        // Each upload test signs in with the seeded token before touching the storage service.
        AppSyncClients app = new AppSyncClients().signIn("kakao-token-mina");
        File image = File.createTempFile("cut", ".png");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        // `values().get(0)` is the reference the upload emitted; it is not yet fetchable and goes
        // through `getDownloadUrl` next.
        String url = AppSyncClients.await(app.manager.getStorageService().putImage("cut", image).test()).values().get(0);
        String download = app.manager.getStorageService().getDownloadUrl(url);
        // The presigned URL must point at the local backend's host and port, not at a remote
        // bucket.
        assertTrue(download, download.startsWith("http://127.0.0.1:8780/"));
        byte[] bytes = new OkHttpClient().newCall(new Request.Builder().url(download).build()).execute().body().bytes();
        assertArrayEquals(new byte[] {1, 2, 3}, bytes);
    }

    @Test
    public void anEmptyImageUploads() throws Exception {
        AppSyncClients app = new AppSyncClients().signIn("kakao-token-mina");
        File empty = File.createTempFile("empty", ".png");
        // `createTempFile` leaves the file empty, and a `valueCount` of 1 means one value was
        // emitted with no failure.
        assertEquals(1, AppSyncClients.await(app.manager.getStorageService().putImage("cut", empty).test()).valueCount());
    }

    @Test
    public void aCutWithoutItsLocalFileUploadsNothing() {
        // `parse` reads the percent-encoded `local` and `remote` query parameters; here the local
        // path does not exist on the test machine.
        ImageUploader.T3Url url = ImageUploader.T3Url.Companion.parse(
                "t3://load_file/gone.png?local=%2Fno%2Fsuch%2Fgone.png&remote=s3%3A%2F%2Ffenmenix-images%2Fpublic%2Fcut%2Fgone.png");
        // A missing local file makes `putImage` emit an empty string, and nothing is uploaded.
        assertEquals("", new AppSyncClients().manager.getStorageService().putImage(url).blockingGet());
    }
}
