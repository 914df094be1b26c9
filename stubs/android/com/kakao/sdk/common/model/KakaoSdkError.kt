// Stands in for the Kakao SDK's errors KakaoSdkError, ClientError and ClientErrorCause (com.kakao.sdk:v2-common, not served).
package com.kakao.sdk.common.model

open class KakaoSdkError(message: String) : RuntimeException(message)

class ClientError(val reason: ClientErrorCause, val msg: String = reason.name) : KakaoSdkError(msg)

enum class ClientErrorCause {
    /** The user cancelled. */
    Cancelled,

    /** A parameter is out of its range. */
    BadParameter,

    /** The call came in a state it cannot run in. */
    IllegalState,

    /** The call needs a signed-in user's token and there is none. */
    TokenNotFound
}
