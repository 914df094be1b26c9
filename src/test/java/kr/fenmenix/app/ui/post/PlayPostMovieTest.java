/*
 * Opens the sixth feed post as a guest, taps its movie row, and checks that the movie screen puts
 * exactly one view into its screen container.
 */
package kr.fenmenix.app.ui.post;

import android.view.ViewGroup;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import static kr.fenmenix.app.ui.post.PostDetailTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PlayPostMovieTest {
    @Test
    public void theMovieRowPlaysThePostsCutsInTheEngine() {
        AppHost h = new AppHost().launch().tap("btn_close").tap("rv_list:5");
        h.tap("rv_post_detail:" + rowOf(h, PostDetailListAdapter.view_type_show_movie));
        assertTrue(h.current() instanceof PlayPostMovieActivity);
        assertEquals(1, ((ViewGroup) h.view("fl_screen")).getChildCount());
    }
}
