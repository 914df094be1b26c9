/*
 * Checks AppSyncRepository against a locally seeded backend built by AppSyncClients, with a fresh
 * client in each test. Tests that change data first rewrite a backend row by reflection, then read
 * through the repository and assert what the mappers and cache return. Calls whose callbacks
 * arrive on the main looper go through await. Signed-in tests first sign in with the seeded Kakao
 * account, and the last one also swaps the client's OkHttp instance to rewrite server replies.
 */
package app.appsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;
import kr.fenmenix.app.di.AppError;
import kr.fenmenix.app.model.Block;
import kr.fenmenix.app.model.ConsentType;
import kr.fenmenix.app.model.InboxItem;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** AppSyncRepository's mappers, cache and errors, as the screens call them. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class AppSyncRepositoryTest {
    @Test
    public void termsAreKnownByTheirType() {
        List<ConsentType> types = new ArrayList<>();
        for (InboxItem terms : new AppSyncClients().repository.getTerms().blockingGet().getRows()) types.add(terms.getType());
        // All three consent types must come back, and none may map to Unknown.
        assertTrue(types.toString(), types.contains(ConsentType.Service) && types.contains(ConsentType.Privacy)
                && types.contains(ConsentType.MarketingPush) && !types.contains(ConsentType.Unknown));
    }

    @Test
    public void aCommentWithAPostsIdLeavesThePostsAuthor() throws Exception {
        AppSyncClients app = new AppSyncClients();
        AppSyncClients.change("comments", 303, "id", 102); // sora's comment now shares its id with jun's post 102
        // Post 102 and then comment 102 are read with true. The final read with false must still
        // give the post's author 2, so reading the comment under the same id does not change what
        // getPost returns.
        assertEquals(2, app.repository.getPost(102, true).blockingGet().getUser().getId());
        assertEquals(3, app.repository.getComment(102, true).blockingGet().getUser().getId());
        assertEquals(2, app.repository.getPost(102, false).blockingGet().getUser().getId());
    }

    @Test
    public void followPagesEndWithoutFailing() {
        AppSyncClients app = new AppSyncClients();
        // User 1 in the seed has three followers and follows two. With a page size of 20 each list
        // fits in one page, and both expect the next token "?".
        PagedResult<User2> followers = app.repository.getFollower(1, null, 20, true).blockingGet();
        PagedResult<User2> following = app.repository.getFollowing(1, null, 20, true).blockingGet();
        assertEquals(3, followers.getRows().size());
        assertEquals("?", followers.getNextToken());
        assertEquals(2, following.getRows().size());
        assertEquals("?", following.getNextToken());
    }

    @Test
    public void aBlockWithoutBodyKeepsTheOthers() throws Exception {
        AppSyncClients app = new AppSyncClients();
        // Only block 965 loses its body. All five blocks still come back, the fifth with a null
        // body and the first still parsed.
        AppSyncClients.change("blocks", 965, "body", null);
        List<Block> blocks = app.repository.getBlocks(true).blockingGet().getRows();
        assertEquals(5, blocks.size());
        assertEquals(null, blocks.get(4).getBody());
        assertEquals("Daily ranking", blocks.get(0).getBody().optString("title"));
    }

    @Test
    public void aRankingRowWithoutPostKeepsTheOthers() throws Exception {
        AppSyncClients app = new AppSyncClients();
        AppSyncClients.change("posts", 104, "userId", 99); // no such author: the server sends this row without its post
        List<Integer> ids = new ArrayList<>();
        for (Post post : app.repository.getRankingPostsByTag("#daily", "ranking", null, 20, true).blockingGet().getRows()) {
            ids.add(post.getId());
        }
        // Only 101 and 102 are required, so the row without its post may be either dropped or
        // kept.
        assertTrue(ids.toString(), ids.contains(101) && ids.contains(102));
    }

    @Test
    public void aColdCacheAsksTheServer() {
        // A fresh client has nothing cached, so the four cuts of post 101 must come from the
        // server.
        assertEquals(4, new AppSyncClients().repository.getCuts(101, null, 0, false).blockingGet().getRows().size());
    }

    @Test
    public void aGuestsVoteFailsWithTheServersError() throws Exception {
        // There is no sign-in here, so the vote runs as a guest. await drives the main looper
        // until the error arrives.
        Throwable error = AppSyncClients.await(new AppSyncClients().repository.votePost(101, 1).test()).errors().get(0);
        assertTrue(String.valueOf(error), error instanceof AppError.ApolloError && error.getMessage().contains("guest"));
    }

    @Test
    public void aCutForAMissingPostFails() throws Exception { // no empty cut in its place
        AppSyncClients app = new AppSyncClients().signIn("kakao-token-mina");
        // Post 999 is not in the seed, so the call must end with exactly one error.
        assertEquals(1, AppSyncClients.await(app.repository.createCut(999, 0, "Hi", null, null, null, null).test()).errors().size());
    }

    @Test
    public void aDeletedCommentWithoutIsReplyIsNoReply() throws Exception {
        AppSyncClients app = new AppSyncClients().signIn("kakao-token-mina");
        // The repository's AppSync client is reached by reflection, and its OkHttp client is
        // replaced with a copy that adds an interceptor.
        Object client = AppSyncClients.field(app.repository, "appSyncClient");
        java.lang.reflect.Field http = client.getClass().getDeclaredField("okHttpClient");
        http.setAccessible(true);
        http.set(client, ((okhttp3.OkHttpClient) http.get(client)).newBuilder().addInterceptor(chain -> { // a server that leaves isReply out
            okhttp3.Response answer = chain.proceed(chain.request());
            // A response body can be read only once. So it is read as a string, rewritten, and
            // wrapped in a new body with the same content type.
            String body = answer.body().string().replace("\"isReply\":false", "\"isReply\":null");
            return answer.newBuilder().body(okhttp3.ResponseBody.create(answer.body().contentType(), body)).build();
        }).build());
        // Comment 304 is deleted, and its reply carries a null isReply, which must read as false.
        assertFalse(AppSyncClients.await(app.repository.deleteComment(304).test()).values().get(0).isReply());
    }
}
