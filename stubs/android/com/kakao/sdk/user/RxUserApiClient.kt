// Stands in for the Kakao SDK's RxUserApiClient and UserApiClient.rx (com.kakao.sdk:v2-user-rx, not served): KakaoTalk login answers at once.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.model.Account
import com.kakao.sdk.user.model.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java.util.concurrent.TimeUnit

val UserApiClient.Companion.rx: RxUserApiClient by lazy { RxUserApiClient() }

class RxUserApiClient internal constructor() {
    @Volatile
    private var token: OAuthToken? = null

    /** Signs in as the account UserApiClient is set to; its refresh token lasts 60 days. */
    fun loginWithKakaoTalk(context: Context): Single<OAuthToken> = Single.fromCallable {
        if (UserApiClient.cancelNext) {
            UserApiClient.cancelNext = false
            throw ClientError(ClientErrorCause.Cancelled)
        }
        val account = UserApiClient.account
        OAuthToken(account, "refresh-of-$account", Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)))
            .also { token = it }
    }

    /** The signed-in user; the stand-in account shares no profile. */
    fun me(): Single<User> = Single.fromCallable {
        token ?: throw ClientError(ClientErrorCause.TokenNotFound)
        User(Account())
    }

    fun logout(): Completable = Completable.fromAction { token = null }

    fun unlink(): Completable = Completable.fromAction { token = null }
}
