package app.engine;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;

/** The engine's cache server, as PaiEngine builds it, on the app's own files. */
@RunWith(AppTestRunner.class)
public class LocalServerTest {

    /** A t3 address whose local part names one of the app's private files doesn't get that file. */
    @Test
    public void aPrivateLocalFileIsNotSent() throws Exception {
        // Launching the app host first brings the app up before the server is built on its
        // context.
        new AppHost().launch();
        Context context = ApplicationProvider.getApplicationContext();
        File secret = new File(context.getFilesDir(), "notes.txt");
        Files.write(secret.toPath(), "private words".getBytes("UTF-8"));
        LocalServer server = new LocalServer(context, "http://127.0.0.1:8780/", new FileLoader("", false));
        // Both callbacks count down, so the wait ends on success or on failure; a failed start
        // then shows up when the socket connects.
        CountDownLatch started = new CountDownLatch(1);
        server.start(new LocalServer.LocalServerCallback() {
            @Override public void didStart(LocalServer s) { started.countDown(); }
            @Override public void didStartFailed(LocalServer s, Exception e) { started.countDown(); }
        });
        // The result of `await` is ignored: after 10 seconds the test goes on whether or not the
        // server reported in.
        started.await(10, TimeUnit.SECONDS);
        // The file URL is encoded as the `local` value, and then the whole t3 address is encoded
        // again as `src`. Without the outer pass, its `&` and `=` would split the outer query.
        String src = URLEncoder.encode("t3://load?local=" + URLEncoder.encode("file://" + secret.getPath(), "UTF-8") + "&remote=", "UTF-8");
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (Socket socket = new Socket("127.0.0.1", server.port)) {
            // A 5-second read timeout keeps a silent server from hanging the test; the catch below
            // treats a timeout as an empty reply.
            socket.setSoTimeout(5000);
            // `Connection: close` makes the server close after its reply, so the byte loop reaches
            // -1 instead of waiting.
            socket.getOutputStream().write(("GET /file?src=" + src + " HTTP/1.1\r\nHost: localhost:" + server.port
                    + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            InputStream in = socket.getInputStream();
            for (int b; (b = in.read()) != -1; ) reply.write(b);
        } catch (SocketTimeoutException e) {
            // no answer in time: nothing was sent
        } finally {
            // The server is stopped in `finally` so its port is freed even when connecting or
            // reading throws.
            server.stop();
        }
        // The reply itself is the failure message, so a leak shows exactly what was sent.
        assertFalse(reply.toString("UTF-8"), reply.toString("UTF-8").contains("private words"));
    }
}
