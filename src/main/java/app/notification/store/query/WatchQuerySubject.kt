/*
 * Binds a query to the subject that publishes its latest result list.
 */
package app.notification.store.query

import io.reactivex.subjects.BehaviorSubject

data class WatchQuerySubject<T>(val subject: BehaviorSubject<List<T>>, val query:Query<T>)
