// Stands in for Naver login's NaverIdLoginSDK (com.navercorp.nid:oauth, not served): authenticate answers at once.
package com.navercorp.nid

import android.app.Activity
import android.content.Context
import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.oauth.OAuthLoginCallback

object NaverIdLoginSDK {
    /** The access token a login hands over: the account this stand-in signs in as. */
    @JvmField
    @Volatile
    var account = "naver-token-mina"

    /** Set to make the next login end as cancelled by the user. */
    @JvmField
    @Volatile
    var cancelNext = false

    @Volatile
    private var token: String? = null
    @Volatile
    private var refresh: String? = null
    @Volatile
    private var expiresAt = 0L
    @Volatile
    private var lastError = NidOAuthErrorCode.NONE

    /** The stand-in has no Naver client to register the app with. */
    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {
    }

    /** The stand-in writes no log of its own. */
    fun showDevelopersLog(enabled: Boolean) {
    }

    /** Signs in as the set account (its token lasts an hour), or reports the user's cancel. */
    fun authenticate(activity: Activity, callback: OAuthLoginCallback) {
        if (cancelNext) {
            cancelNext = false
            lastError = NidOAuthErrorCode.CLIENT_USER_CANCEL
            callback.onFailure(-1, lastError.code)
            return
        }
        lastError = NidOAuthErrorCode.NONE
        token = account
        refresh = "refresh-of-$account"
        expiresAt = System.currentTimeMillis() / 1000 + 3600
        callback.onSuccess()
    }

    fun getAccessToken(): String? = token

    fun getRefreshToken(): String? = refresh

    /** Seconds since the epoch. */
    fun getExpiresAt(): Long = expiresAt

    fun logout() {
        token = null
        refresh = null
        expiresAt = 0L
    }

    fun getLastErrorCode(): NidOAuthErrorCode = lastError

    fun getLastErrorDescription(): String? = lastError.code.ifEmpty { null }
}
