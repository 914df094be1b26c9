package kr.fenmenix.app.ui.createpost;

import java.io.InputStream;
import java.net.URL;
import kr.fenmenix.app.core.ui.NavigationActivity;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.ui.userinfo.TempSaveActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CreatePostTest {
    static final String MINA = "ap-northeast-2:00000000-stub-0000-0000-000000000001";

    /** Signed in, the create tab open on cut 1. */
    static AppHost create() {
        return new AppHost().launch().tap("btn_close").signIn().tap("btn_close").tap("navigation_creative");
    }

    /** Types each cut's text and confirms it, cut by cut, up to the cut list. */
    static void drawCuts(AppHost h, int from) {
        for (int cut = from; cut < 4; cut++) h.type("et_input", "Hello " + cut).menu("menu_next");
    }

    /** Bytes stored in the local S3 under an s3:// url. */
    static int s3Size(String url) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:8780/s3/" + url.substring("s3://".length())).openStream()) {
            int n = 0;
            while (in.read() >= 0) n++;
            return n;
        }
    }

    @Test
    public void saveAsDraftThenReopenItFromMyDrafts() {
        AppHost h = create();
        drawCuts(h, 0);
        h.menu("menu_next").type("et_title", "Draft title").menu("menu_temp_save");
        assertTrue(h.current() instanceof NavigationActivity);
        h.tap("navigation_my").tap("btn_temp_save");
        assertTrue(h.current() instanceof TempSaveActivity);
        assertTrue(h.texts().contains("Draft title"));
        h.tap("rl_posts:0");
        assertTrue(h.current() instanceof CreatePostActivity);
        h.menu("menu_next");
        assertEquals("Draft title", h.texts().get(0));
    }
}
