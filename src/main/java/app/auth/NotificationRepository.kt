/*
 * Stores notifications as JSON strings in a private SharedPreferences file keyed by id, with
 * create, delete, update and list operations as lazy RxJava Singles. After each successful write
 * the whole stored set is reloaded and pushed through rowsSubject, which subscribes() returns;
 * update also emits its item on notificationSubject, which subscribe() returns. Both are
 * PublishSubjects, so a subscriber sees only what is pushed after it subscribes.
 */
package app.auth

import android.content.Context
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kr.fenmenix.app.t3.api.CreateQueryApi
import kr.fenmenix.app.model.Notification
import kr.fenmenix.app.model.PagedResult
import org.json.JSONObject

class NotificationRepository(private val context:Context) : CreateQueryApi {
    /**
     * Receives only items passed to update(); create and delete never emit here.
     */
    private val notificationSubject = PublishSubject.create<Notification>()
    private val rowsSubject = PublishSubject.create<List<Notification>>()
    private val disposables = CompositeDisposable()
    private val preferences = context.getSharedPreferences("key_preference_notification",
        Context.MODE_PRIVATE)
    fun added(): Observable<Notification> {
        TODO("미구현")
    }

    override fun create(item: Notification): Single<Notification> {
        // Nothing is written until the Single is subscribed; if the write throws, the error goes
        // to the subscriber and no refresh runs.
        return Single.fromCallable { putNotification(item) }
            .doOnSuccess { refreshAfterCreate(it) }
    }

    fun delete(item: Notification): Single<Notification> {
        return Single.fromCallable { removeNotification(item) }
            .doOnSuccess { refreshAfterDelete(it) }
    }

    fun deleted(): Observable<Notification> {
        TODO("미구현")
    }

    fun get(id: Int, withTransform: Boolean): Single<Notification> {
        TODO("미구현")
    }

    /**
     * The query text and page number do not affect the result: every call returns all stored
     * notifications in one PagedResult.
     */
    override fun gets(q: String?, page: Int, withTransform: Boolean): Single<PagedResult<Notification>> {
        return Single.fromCallable { loadNotifications() }
    }

    fun subscribe(pageSize: Int): Observable<Notification> {
        return notificationSubject
    }

    override fun subscribes(pageSize: Int): Observable<List<Notification>> {
        // Every pageSize returns the same shared subject, so all subscribers receive identical
        // lists.
        return rowsSubject
    }

    fun update(item: Notification): Single<Notification> {
        return Single.fromCallable { replaceNotification(item) }
            .doOnSuccess { notifyUpdated(item, it) }
    }

    fun updated(): Observable<Notification> {
        TODO("미구현")
    }

    companion object {

    }
    private fun putNotification(it: Notification): Notification {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the reload in refreshList already sees this entry.
        preferences.edit().putString(it.id.toString(), it.toJSONObject().toString()).apply()
        return it
    }

    private fun refreshAfterCreate(it: Notification) {
        refreshList()
    }

    private fun removeNotification(it: Notification): Notification {
        // Removing an id that is not stored leaves the preferences unchanged and still succeeds
        // with the item.
        preferences.edit().remove(it.id.toString()).apply()
        return it
    }

    private fun refreshAfterDelete(it: Notification) {
        refreshList()
    }

    // All stored notifications, ordered by their preference key
    private fun loadNotifications(): PagedResult<Notification> {
        // Keys sort as strings, not numbers, so ids 2, 9 and 10 come out as 10, 2, 9.
        val rows = preferences.all.asSequence()
            .sortedBy { it.key }
            .map(NotificationEntryMapper)
            .toList()
        return PagedResult(rows, "?")
    }

    // Reloads every notification and pushes the list to the subscribers of subscribes()
    private fun refreshList() {
        // Runs synchronously on the calling thread, so the new list is pushed before the caller's
        // create, delete or update success arrives. Load errors go to Logger::d.
        gets(null, 0, false)
            .map(rowsOf)
            .subscribe(emitRows, Logger::d)
            .addTo(disposables)
    }

    private val rowsOf: (PagedResult<Notification>) -> List<Notification> = {
        it.rows
    }

    private val emitRows: ((List<Notification>) -> Unit) = {
        rowsSubject.onNext(it)
    }

    private fun replaceNotification(it: Notification): Notification {
        preferences.edit().putString(it.id.toString(), it.toJSONObject().toString()).apply()
        return it
    }

    private fun notifyUpdated(notification: Notification, it: Notification) {
        refreshList()
        notificationSubject.onNext(notification)
    }
    // Parses a stored preference value (a JSON string) back into a Notification
    private object NotificationEntryMapper : ((Map.Entry<String, *>) -> Notification) {
        override fun invoke(entry: Map.Entry<String, *>): Notification {
            // Every preference value must be a String; any other stored type fails the cast and
            // that exception fails the loading Single.
            val json = JSONObject(entry.value as String)
            return Notification.fromJSONObject(json)
        }
    }
}
