/*
 * Keeps draft posts locally in a PreferenceQueryStore named temp_save_post, storing each post as
 * JSON under the key "p" plus its id. create gives the post a store-generated id when its id is
 * -1, and create, update and delete write through the store and rebuild a Post from the JSON it
 * returns. gets reads the rows matched by a negative-id query, newest createAt first, while
 * subscribe turns a store subscription for one id into a stream of Posts.
 */
package app.auth;

import app.notification.store.query.PreferenceQueryStore;
import app.notification.store.query.Query;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.MutablePost;
import kr.fenmenix.app.model.Post;

import kr.fenmenix.app.t3.api.PostApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

    public final class TempPostRepository extends PostApi {
    /**
     * Every read and write goes through this one store, and the key form from combineId ties
     * create, update, get and delete to the same entry.
     */
    private final PreferenceQueryStore cache;

    public TempPostRepository(@NotNull android.content.Context context) {
        super();
        cache = new PreferenceQueryStore(context, "temp_save_post");
    }

    private final java.lang.String combineId(int postId) {
        // For example, id -3 becomes "p-3"; every single-post method must build its key here so
        // they all reach the same entry.
        return "p" + postId;
    }

    // Temporary posts carry negative ids; newest first.
    private final Query<org.json.JSONObject> getPostQuery() {
        // The comparator reads second before first, so a row with createAt 200 sorts ahead of one
        // with 100; a row without an id reads as 0 through optInt and is left out.
        return new Query<>(row -> row.optInt("id") < 0,
                (first, second) -> Long.compare(second.optLong("createAt"), first.optLong("createAt")));
    }

    @NotNull
    @Override()
    public io.reactivex.Observable<kr.fenmenix.app.model.Post> added() {
        throw new NotImplementedError("An operation is not implemented: " + "\ubbf8\uad6c\ud604");
    }

    @Override()
    public void compelete() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override()
    public io.reactivex.Single<kr.fenmenix.app.model.Post> create(@NotNull()
    kr.fenmenix.app.model.Post item) {
        MutablePost mutable = item.toMutable();
        // Only the value -1 triggers a fresh id; any other id, negative ones included, is kept, so
        // create with an existing id writes to that same key.
        if (item.getId() == -1) {
            mutable.setId(cache.generateId());
        }
        // The id is set on a mutable copy and the immutable post is rebuilt from it, so the key
        // built below uses the new id.
        Post post = mutable.toImmutable();
        // The result is parsed from the JSON the store returns, not taken from the input post.
        return cache.update(combineId(post.getId()), post.toJSONObject()).map(it -> Post.Companion.fromJSONObject(it));
    }

    @NotNull
    @Override()
    public io.reactivex.Single<kr.fenmenix.app.model.Post> delete(@NotNull()
    kr.fenmenix.app.model.Post item) {
        // Removes by key, passing the empty post's JSON as the second argument to remove, and
        // parses whatever JSON comes back into the result.
        return cache.remove(combineId(item.getId()), Post.Companion.empty().toJSONObject()).map(it -> Post.Companion.fromJSONObject(it));
    }

    @NotNull
    @Override()
    public io.reactivex.Observable<kr.fenmenix.app.model.Post> deleted() {
        throw new NotImplementedError("An operation is not implemented: " + "\ubbf8\uad6c\ud604");
    }

    @NotNull
    @Override()
    public io.reactivex.Single<kr.fenmenix.app.model.Post> get(int id, boolean force) {
        // force has no effect; the draft is read from the store by its key.
        return cache.get(combineId(id)).map(it -> Post.Companion.fromJSONObject(it));
    }

    @NotNull
    @Override()
    public io.reactivex.Single<kr.fenmenix.app.model.PagedResult<kr.fenmenix.app.model.Post>> gets(@Nullable()
    java.lang.String nextToken, int size, boolean force) {
        // Rows are converted one by one in the order the query returns them, which is newest
        // first.
        return cache.query(getPostQuery()).map(rows -> {
            ArrayList<Post> posts = new ArrayList<>(rows.size());
            for (JSONObject row : rows) {
                posts.add(Post.Companion.fromJSONObject(row));
            }
            return posts;
        }).map(posts -> new PagedResult<>(posts, "?", 0, 4, null));
    }

    @NotNull
    @Override()
    public io.reactivex.Observable<kr.fenmenix.app.model.Post> subscribe(int id) {
        // The subscription name includes the id, as in "getPost:7", and the query matches that
        // exact id with no comparator.
        io.reactivex.Observable<List<JSONObject>> query = cache.subscribeWithQuery("getPost:" + id, new Query<JSONObject>(row -> row.optInt("id") == id, null));
        // A BehaviorSubject replays the latest post to each new subscriber of the returned stream.
        BehaviorSubject<Post> subject = BehaviorSubject.create();
        // The store subscription starts as soon as subscribe is called, before the caller
        // subscribes to the result.
        Disposable subscription = query.subscribe(result -> {
            // An empty result emits nothing, so subscribers keep the last post they received.
            if (!result.isEmpty()) {
                subject.onNext(Post.Companion.fromJSONObject(result.get(0)));
            }
        });
        // Disposing the returned stream also disposes the store subscription.
        return subject.doOnDispose(() -> subscription.dispose());
    }

    @NotNull
    @Override()
    public io.reactivex.Observable<java.util.List<kr.fenmenix.app.model.Post>> subscribes(int timeoutSec) {
        throw new NotImplementedError("An operation is not implemented: " + "\ubbf8\uad6c\ud604");
    }

    @NotNull
    @Override()
    public io.reactivex.Single<kr.fenmenix.app.model.Post> update(@NotNull()
    kr.fenmenix.app.model.Post item) {
        // Writes under the item's current id with no id generation, unlike create.
        return cache.update(combineId(item.getId()), item.toJSONObject()).map(it -> Post.Companion.fromJSONObject(it));
    }

    @NotNull
    @Override()
    public io.reactivex.Observable<kr.fenmenix.app.model.Post> updated() {
        throw new NotImplementedError("An operation is not implemented: " + "\ubbf8\uad6c\ud604");
    }

    @NotNull
    @Override()
    public io.reactivex.Single<kr.fenmenix.app.model.Post> vote(int id, @NotNull()
    kr.fenmenix.app.model.VoteState voteState) {
        throw new NotImplementedError("An operation is not implemented: " + "\ubbf8\uad6c\ud604");
    }
}
