/*
 * Signs in through the Naver login SDK, fetches the user's profile from Naver's profile endpoint
 * with OkHttp, and handles logout and token deletion. signIn stores the JSON the SDK emits in
 * profileJson. loadProfile reads authInfo.access_token from that object, builds a profile, merges
 * it in and stores the result back, so signIn must run before loadProfile. Outcomes reach callers
 * as RxJava 2 Observable or Single values.
 */
package app.auth

import android.content.Context
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.NidOAuthLogin
import com.navercorp.nid.oauth.OAuthLoginCallback
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.Single
import kr.fenmenix.app.di.AppSchedulers
import kr.fenmenix.app.model.LoginProvider as LoginType
import kr.fenmenix.app.di.merge
import kr.fenmenix.app.di.optStringOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class NaverLoginService : LoginProvider(LoginType.NAVER) {

    private val schedulersProvider = AppSchedulers()

    private var profileJson: JSONObject? = null

    override fun getAccessToken(): JSONObject = profileJson ?: JSONObject()

    override fun loadProfile(): Observable<Boolean> {
        // The request runs synchronously with execute inside Observable.create, subscribed on the
        // io scheduler, and an exception thrown there reaches subscribers as onError. A
        // non-successful response or a missing body closes the response and completes without
        // emitting any value, so callers see an empty stream rather than false.
        return Observable.create<Boolean> { emitter ->
            OkHttpClient().newCall(
                Request.Builder()
                    .url("https://openapi.naver.com/v1/nid/me")
                    .header("Authorization", "Bearer ${getAccessToken().optJSONObject("authInfo").optString("access_token")}")
                    .build()
            ).execute().let { response ->
                val responseBody = response.body()
                if (response.isSuccessful && responseBody != null) {
                    Logger.d("로그인 성공: 사용자 프로필을 수신하였습니다.")
                    responseBody.string().let { body ->
                        Logger.d(body)
                        JSONObject(body)
                            .optJSONObject("response")
                            .let { profile ->
                                val user = JSONObject().apply {
                                    put("nickname", profile.optStringOrNull("nickname"))
                                    put("email", profile.optStringOrNull("email"))
                                    // Only M and F map to 0 and 1; any other value gives null, and
                                    // put with null leaves the key out.
                                    put("sex", when (profile.optString("gender")) {
                                        "M" -> 0
                                        "F" -> 1
                                        else -> null
                                    })
                                    // age is stored only when the whole string parses as an
                                    // integer; otherwise the key is omitted.
                                    put("ageRange", profile.optString("age").toIntOrNull())
                                    put("birthDay", profile.optStringOrNull("birthday"))
                                    put("profileUrl", profile.optStringOrNull("profile_image"))
                                }
                                profileJson = getAccessToken().merge(user)
                                emitter.onNext(true)
                                emitter.onComplete()
                            }
                    }
                } else {
                    Logger.d("로그인 실패: 사용자 프로필 수신에 실패하였습니다.")
                    response.close()
                    emitter.onComplete()
                }
            }
        }.subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.io())
    }

    override fun signIn(): Observable<Boolean> {
        return callerActivity?.let { activity ->
            NaverIdLoginSDK.signIn(activity, schedulersProvider).map { profileJson = it; true }
        } ?: Observable.just(false)
    }

    override fun signIn(id: String, pw: String): Observable<Boolean> {
        TODO("not implemented")
    }

    override fun signOut(): Single<Unit> {
        // Logout is called synchronously before the Single is returned, so it happens even if the
        // result is never subscribed.
        NaverIdLoginSDK.logout()
        return Single.just(Unit)
    }

    override fun unlink(): Single<Unit> {
        return Single.create { emitter ->
            val callback = object: OAuthLoginCallback {
                override fun onError(errorCode: Int, message: String) {
                    // Routing errors through onFailure gives both callbacks the same logging and
                    // the same error emission.
                    onFailure(errorCode, message)
                }

                override fun onFailure(httpStatus: Int, message: String) {
                    Logger.d("회원 앱 연결 해제에 실패하였습니다.: ${NaverIdLoginSDK.getLastErrorCode().code}, ${NaverIdLoginSDK.getLastErrorDescription()}")
                    emitter.onError(Exception(message))
                }

                override fun onSuccess() {
                    emitter.onSuccess(Unit)
                }
            }
            NidOAuthLogin().callDeleteTokenApi(callerActivity as Context, callback)
        }
    }
}
