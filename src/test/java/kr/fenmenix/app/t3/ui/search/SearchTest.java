/*
 * Follows the search tab from its recommendations to typed results for tags and creators. Each
 * result opens its own page, and clearing the query brings the recommendations back.
 */
package kr.fenmenix.app.t3.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.post.ui.tag.TagDetailActivity;
import kr.fenmenix.app.ui.userinfo.UserInfoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The search tab — recommendations, results of tags and creators while typing, each opening its page. */
@RunWith(AppTestRunner.class)
public class SearchTest {
    @Test
    public void recommendationsThenTagAndCreatorResultsOpenTheirPages() {
        AppHost h = new AppHost().launch();
        // The home popup may or may not be up on launch, so it is closed only when its button is
        // there.
        if (h.clickables().contains("btn_close")) h.tap("btn_close");
        h.tap("navigation_search");
        assertTrue(h.texts().containsAll(Arrays.asList("Tags", "daily", "cat", "Creators", "mina", "jun")));
        h.type("et_search_query", "da");
        // rowWith returns 0 for the first row, so this asks that "daily" be the first tag result
        // for "da".
        assertEquals(1, h.rowWith("rv_result_tag", "daily") + 1);
        h.tap("rv_result_tag:0");
        assertTrue(h.current() instanceof TagDetailActivity);
        // The tag page lists its three posts under the tag's name.
        assertTrue(h.texts().containsAll(Arrays.asList("#daily", "Weekend trip", "Lunch run", "A lazy morning")));
        // The query is replaced, not appended to, when typing "jun".
        h.back().type("et_search_query", "jun");
        h.tap("rv_result_user:" + h.rowWith("rv_result_user", "jun"));
        assertTrue(h.current() instanceof UserInfoActivity);
        assertTrue(h.texts().containsAll(Arrays.asList("jun", "Food and comics.", "Lunch run")));
        // Clearing the text brings back the recommended tags and creators.
        h.back().tap("btn_clear_text");
        assertTrue(h.texts().containsAll(Arrays.asList("cat", "mina")));
    }
}
