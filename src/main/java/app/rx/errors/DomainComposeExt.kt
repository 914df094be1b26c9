package app.rx.errors

import io.reactivex.Observable
import io.reactivex.Single

// Extension form of DomainComposeKt.composeDomain, as the Kotlin callers write it.
fun <T> Observable<T>.composeDomain(): Observable<T> = DomainComposeKt.composeDomain(this)

fun <T> Single<T>.composeDomain(): Single<T> = DomainComposeKt.composeDomain(this)
