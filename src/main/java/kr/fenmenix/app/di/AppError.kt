/*
 * Sealed Throwable hierarchy that classifies app failures so a when over AppError can be
 * exhaustive. Singleton objects stand for fixed conditions with no message, while data classes
 * carry a message and cause, and NetworkError also an optional numeric code.
 */
package kr.fenmenix.app.di

/**
 * 앱의 통일된 에러 처리 시스템
 */
sealed class AppError(
    message: String? = null,
    cause: Throwable? = null
) : Throwable(message, cause) {

    // Apollo (GraphQL) 에러
    data class ApolloError(
        override val message: String? = null,
        override val cause: Throwable? = null
    ) : AppError(message, cause)

    // 네트워크 에러
    data class NetworkError(
        override val message: String? = null,
        override val cause: Throwable? = null,
        val code: Int? = null
    ) : AppError(message)

    // 일반적인 에러
    open class GenericError : AppError()

    /**
     * AuthError, ServerError, ParseError and TimeoutError all extend GenericError, so a single is
     * GenericError check matches all four.
     */
    object AuthError : GenericError()

    object ServerError : GenericError()

    object ParseError : GenericError()

    object TimeoutError : GenericError()

    // Throwable 래퍼
    data class AppThrowable(
        override val message: String?,
        override val cause: Throwable?
    ) : AppError(message, cause) {
        constructor() : this(null, null)

        /**
         * Copies the given throwable's message and its cause, rather than keeping the throwable
         * itself as the cause.
         */
        constructor(throwable: Throwable) : this(throwable.message, throwable.cause)
    }

    object OfflineError : AppError()

    object CancelledError : AppError()

    object UnknownError : AppError()
}
