/*
 * Pairs a row filter with an optional sort order for store queries.
 */
package app.notification.store.query

data class Query<T>(val where: (T) -> Boolean, val orderBy: Comparator<T>? = null)
