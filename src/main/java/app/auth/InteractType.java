/*
 * Keeps cuts in a local PreferenceQueryStore named "temp_save_cut" behind the subscription-API
 * interface. Each cut is stored as JSON under a key built by combineId from its post id and cut
 * id; create gives cuts with id -1 a store-generated id, while get, update and delete address the
 * same key. gets and subscribes select rows by postId ordered by cutOrder, and subscribe and
 * subscribes relay the store's query streams through subjects that dispose the inner store
 * subscription when the returned observable is disposed.
 */
package app.auth;

import android.content.Context;

import app.notification.store.query.PreferenceQueryStore;
import app.notification.store.query.Query;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.t3.api.BaseSubscriptionApi;
import kr.fenmenix.app.model.Cut;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.MutableCut;
import kr.fenmenix.app.model.VoteState;

import org.json.JSONObject;

public final class InteractType extends BaseSubscriptionApi {
    private final PreferenceQueryStore cache;

    public InteractType(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        cache = new PreferenceQueryStore(
                context, "temp_save_cut"
        );
    }

    @Override
    public Single<Cut> create(int postId, Cut item) {
        Intrinsics.checkNotNullParameter(item, "item");
        final MutableCut mutableCut = item.toMutable();
        // Only id -1 marks a new cut: it receives the postId argument and a fresh id, so with
        // postId 7 and a generated id 3 the key becomes "p7:c3". Other cuts keep their own id and
        // postId.
        if (item.getId() == -1) {
            mutableCut.setPostId(postId);
            mutableCut.setId(cache.generateId());
        }
        final Cut cut = mutableCut.toImmutable();

        // The JSON the store returns is parsed back into a Cut.
        return cache.update(combineId(postId, cut.getId()), cut.toJSONObject())
                .map(it -> Cut.Companion.fromJSONObject(it));
    }

    @Override
    public Observable<Cut> added() {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }

    @Override
    public void compelete() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public Single<Cut> delete(int postId, int id) {
        // The key and an empty cut's JSON are passed to remove, and the returned JSON is parsed
        // into a Cut.
        return cache.remove(combineId(postId, id), Cut.Companion.empty().toJSONObject())
                .map(it -> Cut.Companion.fromJSONObject(it));
    }

    @Override
    public Observable<Cut> deleted() {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }

    @Override
    public Single<Cut> get(int parentId, int id, boolean fromServer) {
        // Reads only the local store; fromServer is not used.
        return cache.get(combineId(parentId, id))
                .map(it -> Cut.Companion.fromJSONObject(it));
    }

    @Override
    public Single<PagedResult<Cut>> gets(int postId, String version, int page, boolean isPull) {
        return cache.query(getCutsQuery(postId))
                .map(it -> {
                    // Capacity comes from the row count, with 10 used when the rows are not a
                    // Collection.
                    final List<Cut> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
                    for(final JSONObject item : it) {
                        list.add(Cut.Companion.fromJSONObject(item));
                    }

                    // All matching cuts come back as one result; version, page and isPull do not
                    // affect it.
                    return new PagedResult<>(list, "?", 0, 4, null);
                });
    }

    @Override
    public Observable<Cut> subscribe(int postId, int id) {
        // Keyed and filtered by cut id alone, so a cut with this id under any post matches.
        final Observable<List<JSONObject>> query = cache.subscribeWithQuery("getCut:" + id,
                    new Query<>(new CutIdFilter(id), null)
                );

        // BehaviorSubject replays the latest cut to later subscribers; an empty result emits
        // nothing.
        final BehaviorSubject<Cut> subject = BehaviorSubject.create();
        final Disposable subscription = query.subscribe(list -> {
            if (!list.isEmpty()) {
                subject.onNext(Cut.Companion.fromJSONObject(CollectionsKt.first(list)));
            }
        });

        // The store subscription starts when this method is called, not on subscribe, and ends
        // when the returned observable is disposed.
        return subject.doOnDispose(() -> subscription.dispose());
    }

    @Override
    public Observable<List<Cut>> subscribes(int postId) {
        final Observable<List<JSONObject>> query = cache.subscribeWithQuery(
                "getCuts:" + postId,
                getCutsQuery(postId)
        );

        // PublishSubject replays nothing, so a subscriber sees only lists emitted after it
        // subscribes.
        final PublishSubject<List<Cut>> subject = PublishSubject.create();
        Disposable subscription = query.map(it -> {
            final List<Cut> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
            for(final JSONObject item : it) {
                list.add(Cut.Companion.fromJSONObject(item));
            }

            return list;
        })
                .subscribe(it -> subject.onNext(it));
        return subject.doOnDispose(() -> subscription.dispose());
    }

    @Override
    public Single<Cut> update(int postId, Cut item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // No id is generated here, so the item's own id forms the key.
        return cache.update(combineId(postId, item.getId()), item.toJSONObject())
                .map(it -> Cut.Companion.fromJSONObject(it));
    }

    @Override
    public Observable<Cut> updated() {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }

    @Override
    public Single<Cut> vote(int postId, VoteState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }

    private String combineId(final int postId, final int id) {
        // For example, postId 12 and id 5 give "p12:c5".
        return "p" + postId + ":c" + id;
    }

    private Query<JSONObject> getCutsQuery(final int postId) {
        // Sorts ascending by cutOrder, with a missing cutOrder read as 0 by optInt.
        return new Query<>(new CutPostIdFilter(postId), (left, right) -> left.optInt("cutOrder") - right.optInt("cutOrder"));
    }
}
