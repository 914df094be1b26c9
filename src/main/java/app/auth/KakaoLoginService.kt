/*
 * Signs in through Kakao's RxJava 3 client API and converts each result to RxJava 2 types with
 * RxJavaBridge. Sign-in stores the access token, refresh token and refresh expiry in fields and
 * clears any cached profile. loadProfile then fetches the user, merges the profile fields into the
 * token JSON and caches that merged object. getAccessToken returns the cache when present and
 * otherwise builds a fresh token object, so the calls are meant to run in the order signIn,
 * loadProfile, getAccessToken.
 */
package app.auth

import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.Gender
import com.kakao.sdk.user.model.User
import com.kakao.sdk.user.rx
import com.orhanobut.logger.Logger
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Observable
import io.reactivex.Single
import kr.fenmenix.app.di.AppSchedulers
import kr.fenmenix.app.model.LoginProvider as LoginType
import kr.fenmenix.app.di.merge
import org.json.JSONObject

class KakaoLoginService : LoginProvider(LoginType.KAKAO) {

    private val schedulersProvider = AppSchedulers()
    private var accessToken: String? = null
    private var refreshToken: String? = null
    private var refreshTokenExpiresAt: Long? = null

    private var profileJson: JSONObject? = null
        set(value) {
            field = value
        }

    /**
     * Without a cached profile, this builds an object with authProvider set to kakao and an
     * authInfo block made from the stored tokens. A null token field yields a missing key, since
     * org.json's put removes the key when given null.
     */
    override fun getAccessToken(): JSONObject = profileJson ?: JSONObject().apply {
        val authJson = JSONObject()
        authJson.put("access_token", accessToken)
        authJson.put("token_type", "bearer")
        authJson.put("refresh_token", refreshToken)
        authJson.put("expires_in", 31536000)
        authJson.put("scope", "profile")
        authJson.put("refresh_token_expires_in", refreshTokenExpiresAt)

        put("authProvider", "kakao")
        put("authInfo", authJson)
    }

    override fun loadProfile(): Observable<Boolean> {
        return RxJavaBridge.toV2Observable(
            UserApiClient.rx.me().map { user: User ->
                user.kakaoAccount?.let { account ->
                    Logger.d("프로필 정보 수신에 성공하였습니다.")
                    val profile = JSONObject().apply {
                        put("nickname", account.profile?.nickname)
                        put("profileUrl", account.profile?.thumbnailImageUrl)
                        // Only MALE and FEMALE map to 0 and 1; any other gender, or none, leaves
                        // sex out of the object.
                        put("sex", account.gender?.let {
                            when (it) {
                                Gender.MALE -> 0
                                Gender.FEMALE -> 1
                                else -> null
                            }
                        })
                        put("ageRange", account.ageRange?.name)
                        put("birthDay", account.birthday)
                    }
                    // Caching the merged object here means later getAccessToken calls return the
                    // profile-enriched JSON instead of rebuilding it from the token fields.
                    profileJson = getAccessToken().merge(profile)
                    true
                } ?: kotlin.run {
                    Logger.d("프로필 정보 수신에 실패하였습니다.")
                    false
                }
            }.toObservable()
        )
    }

    override fun signIn(): Observable<Boolean> {
        return callerActivity?.let { activity ->
            RxJavaBridge.toV2Observable(
                UserApiClient.rx.loginWithKakaoTalk(activity)
                    .map {
                        // Clearing the cache makes getAccessToken rebuild its JSON from the new
                        // tokens stored below.
                        profileJson = null
                        accessToken = it.accessToken
                        refreshToken = it.refreshToken
                        refreshTokenExpiresAt = it.refreshTokenExpiresAt.time
                        it.accessToken.isNotEmpty()
                    }
                    .toObservable()
            )
        } ?: Observable.just(false)
    }

    override fun signIn(id: String, pw: String): Observable<Boolean> {
        return signIn()
    }

    override fun signOut(): Single<Unit> = RxJavaBridge.toV2Single(UserApiClient.rx.logout().toSingleDefault(Unit))

    override fun unlink(): Single<Unit> = RxJavaBridge.toV2Single(UserApiClient.rx.unlink().toSingleDefault(Unit))
}
