// Stands in for the Kakao SDK's UserApiClient (com.kakao.sdk:v2-user, not served); its working part is RxUserApiClient.
package com.kakao.sdk.user

import com.kakao.sdk.user.model.Scope
import com.kakao.sdk.user.model.ScopeInfo

class UserApiClient private constructor() {
    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }

        /** The access token a login hands over: the account this stand-in signs in as. */
        @JvmField
        @Volatile
        var account = "kakao-token-mina"

        /** Set to make the next login end as cancelled by the user. */
        @JvmField
        @Volatile
        var cancelNext = false
    }

    /** The scopes asked about: the stand-in account agreed to every scope. */
    fun scopes(scopes: List<String>? = null, callback: (ScopeInfo?, Throwable?) -> Unit) {
        callback(ScopeInfo(scopes?.map { Scope(it, true) }), null)
    }
}
