/*
 * Keeps JSON objects in a named SharedPreferences file and lets callers read one by key, run
 * filter-and-sort queries over all of them, and watch named queries. A watched query lives in the
 * queries map as a BehaviorSubject paired with its Query; remove and update re-run every watched
 * query whose filter matches the old or new value and push the fresh list to its subject.
 */
package app.notification.store.query

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

class PreferenceQueryStore (context: Context, dbName:String) {
    private val preferences = context.getSharedPreferences(dbName, Context.MODE_PRIVATE)

    private val queries: HashMap<String, WatchQuerySubject<JSONObject>> = HashMap()

    // Local ids count downwards from -2 so they never collide with positive ids
    fun generateId(): Int {
        // Example: with nothing stored the default -1 yields -2; the next call reads -2 and
        // returns -3.
        val id = preferences.getInt("gen_id", -1) - 1
        preferences.edit().putInt("gen_id", id).apply()
        return id
    }

    fun get(id: String): Single<JSONObject> {
        if (preferences.contains(id)) {
            return Single.just(JSONObject(preferences.getString(id, "")))
        } else {
            return Single.error(Throwable("$id not found"))
        }
    }

    fun query(query: Query<JSONObject>): Single<List<JSONObject>> {
        val list = ArrayList<JSONObject>()
        for ((key, value) in preferences.all) {
            // This key holds the Int id counter, not a JSON string, so it is skipped.
            if (key == "gen_id") continue
            val jsonObject = JSONObject(value as String)
            if (query.where(jsonObject)) {
                list.add(jsonObject)
            }
        }
        // Without an orderBy the list keeps the preference map's iteration order.
        val compare = query.orderBy
        if (compare != null) {
            list.sortWith(compare)
        }
        return Single.just(list)
    }

    fun remove(id: String, replaceEmpty: JSONObject): Single<JSONObject> {
        if (!preferences.contains(id)) return Single.error(Throwable("$id not found"))
        val removed = JSONObject(preferences.getString(id, ""))
        preferences.edit().remove(id).apply()
        for ((_, value) in queries) {
            // Each matching query's Single.just delivers synchronously, so its subscribers get the
            // new list before remove returns.
            if (value.query.where(removed)) {
                query(value.query)
                    .subscribe { it ->
                        value.subject.onNext(it)
                    }
            }
        }
        return Single.just(removed)
    }

    fun subscribeWithQuery(queryName: String, query: Query<JSONObject>):Observable<List<JSONObject>> {
        return when {
            // A cached name returns its existing subject; the query passed in is then ignored.
            queries.containsKey(queryName) -> queries[queryName]!!.subject
            else -> {
                // The scan runs when this method is called, but the name is registered only when
                // the returned Observable is subscribed.
                query(query)
                    .map {
                        // createDefault makes every new subscriber first receive the latest list.
                        WatchQuerySubject(BehaviorSubject.createDefault(it), query)
                    }
                    .doOnSuccess {
                        queries[queryName] = it
                    }
                    .flatMapObservable {
                        it.subject
                    }
            }
        }
    }

    fun update(id: String, newValue: JSONObject): Single<JSONObject> {
        val oldValue = preferences.getString(id, null)?.let { JSONObject(it) }
        // The write lands before the queries matching the new or the old value re-run, so their
        // lists include newValue, or no longer hold the old one.
        preferences.edit().putString(id, newValue.toString()).apply()
        for ((_, value) in queries) {
            if (value.query.where(newValue) || (oldValue != null && value.query.where(oldValue))) {
                query(value.query)
                    .subscribe { it ->
                        value.subject.onNext(it)
                    }
            }
        }
        return Single.just(newValue)
    }

    companion object {

    }
}
