/*
 * Turns any error value into an AppError so callers handle one error type. Network-level failures
 * become NetworkError, Apollo errors become ApolloError, and other throwables become AppThrowable
 * unless their cause is already an AppError. PurchaseResult values map to fixed AppError cases,
 * and a value of any other type becomes OfflineError.
 */
package kr.fenmenix.app.di

import app.error.ApiException
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kr.fenmenix.app.model.PurchaseResult
import retrofit2.HttpException

/**
 * Branch order matters: an AppError is returned unchanged before any wrapping, and the HTTP and
 * API exceptions keep their status code in NetworkError.
 */
fun Any.toBaseThrowable() = when (this) {
    is AppError -> this
    is ApolloException -> when {
        // For example, an ApolloException caused by java.net.UnknownHostException becomes
        // NetworkError; a null cause or any non-java.net cause becomes ApolloError.
        this.cause?.javaClass?.name?.startsWith("java.net") == true ->
            AppError.NetworkError(
                message = this.message,
                cause = this.cause
            )
        else -> AppError.ApolloError(
            message = this.message,
            cause = this.cause
        )
    }
    is HttpException -> AppError.NetworkError(message = this.message, code = this.code())
    is ApiException -> AppError.NetworkError(message = this.message, code = this.code)
    else -> when (this) {
        is Throwable -> when (this.cause) {
            is AppError -> this.cause as AppError
            else -> AppError.AppThrowable(this)
        }
        is Exception -> AppError.AppThrowable(this)
        is PurchaseResult -> when (this) {
            // InteractionFailure reads these cases: NotEnoughPoint becomes AuthError, which shows
            // a not-enough-point or not-enough-cash message, and any unlisted PurchaseResult
            // becomes OfflineError, which shows no alert.
            PurchaseResult.Unknown -> AppError.UnknownError
            PurchaseResult.InvalidInAppCode -> AppError.ParseError
            PurchaseResult.ServerError -> AppError.TimeoutError
            PurchaseResult.NotEnoughPoint -> AppError.AuthError
            else -> AppError.OfflineError
        }
        else -> AppError.OfflineError
    }
}

/**
 * The failure of a response without the data asked for: the server's first GraphQL error, else a
 * cancel.
 */
fun Response<*>.toError(): AppError =
    errors()?.firstOrNull()?.let { AppError.ApolloError(message = it.message()) } ?: AppError.CancelledError
