// Stands in for the Kakao SDK's UserApiClient (com.kakao.sdk:v2-user, not served); its working part is RxUserApiClient.
package com.kakao.sdk.user

class UserApiClient private constructor() {
    companion object {
        /** The access token a login hands over: the account this stand-in signs in as. */
        @JvmField
        @Volatile
        var account = "kakao-token-mina"

        /** Set to make the next login end as cancelled by the user. */
        @JvmField
        @Volatile
        var cancelNext = false
    }
}
