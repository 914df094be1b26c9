/*
 * Tests the AppSync-backed repositories and the on-device `PreferenceQueryStore`. The report test
 * reads comment 301 and reports it through `CommentRepository`. It then reads the backend's
 * `reports` rows directly through `AppSyncClients.server`. The store tests check that removing an
 * unknown key fails, and that a live query drops a row once an update stops it matching.
 */
package app.appsync;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.auth.CommentRepository;
import app.notification.store.query.PreferenceQueryStore;
import app.notification.store.query.Query;
import java.util.List;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.model.Comment;
import kr.fenmenix.app.model.ReportCategory;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The repositories over AppSync and the preference store kept on the phone. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class LocalStoreTest {
    @Test
    public void aCommentReportNamesItsPostAndItsComment() throws Exception {
        AppSyncClients app = new AppSyncClients().signIn("kakao-token-mina");
        Comment comment = app.repository.getComment(301, true).blockingGet();
        // The arguments are category, comment id and post id, in that order; swapping the two ids
        // would file the report against the wrong rows.
        new CommentRepository(app.repository).reportComment(ReportCategory.Spam, comment.getId(), comment.getPostId()).blockingGet();
        // Report rows come back as `int[]`; in this layout index 2 holds the post id and index 3
        // holds the comment id.
        int[] report = AppSyncClients.<int[]>server("reports").get(0);
        assertEquals(101, report[2]);
        assertEquals(301, report[3]);
    }

    @Test
    public void removingAnUnknownDraftFailsItsSingle() {
        PreferenceQueryStore store = new PreferenceQueryStore(new AppSyncClients().context, "drafts");
        // `p-9` was never stored, so the Single must fail. `assertError(Throwable.class)` accepts
        // any error type but rejects success.
        store.remove("p-9", new JSONObject()).test().assertError(Throwable.class);
    }

    @Test
    public void aDraftThatLeavesAQueryLeavesItsRows() throws Exception {
        PreferenceQueryStore store = new PreferenceQueryStore(new AppSyncClients().context, "drafts");
        store.update("p-2", new JSONObject().put("id", -2)).blockingGet();
        // The predicate keeps rows with a negative `id`, so `p-2` (id -2) matches at first.
        // `values()` is the observer's live list of emissions, so it grows when later updates
        // emit.
        List<List<JSONObject>> seen = store.subscribeWithQuery("drafts", new Query<JSONObject>(row -> row.optInt("id") < 0, null))
                .test().values();
        store.update("p-2", new JSONObject().put("id", 7)).blockingGet();
        // After `p-2` is changed to id 7 it no longer matches, so the latest emission must be an
        // empty list rather than the stale row.
        assertEquals(0, seen.get(seen.size() - 1).size());
    }
}
