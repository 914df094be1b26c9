/*
 * Holds a login token pair with identity, user id and login provider, and converts it to and from
 * a JSONObject under single-letter keys, so fromJSONObject reads back the keys toJSONObject
 * writes.
 */
package kr.fenmenix.app.model

import org.json.JSONObject

data class AccessToken @JvmOverloads constructor(
  var token: String,
  var refreshToken: String,

  val identityId: String = "",
  val userId: Int = 0,
  var loginType: LoginProvider = LoginProvider.UNKNOWN
) {
  fun toJSONObject(): JSONObject {
    return JSONObject().also {
      it.put("a", token)
      it.put("b", refreshToken)
      it.put("c", identityId)
      it.put("d", userId)
      // The enum name is stored so fromJSONObject can restore it with valueOf.
      it.put("e", loginType.name)
    }
  }

  companion object {
    fun fromJSONObject(src: JSONObject): AccessToken {
      val token = src.optString("a")
      val refreshToken = src.optString("b")
      val identityId = src.optString("c")
      val userId = src.optInt("d")
      // A missing or unknown provider name makes LoginProvider.valueOf throw
      // IllegalArgumentException.
      val loginType = src.optString("e")

      return AccessToken(
        token = token,
        refreshToken = refreshToken,
        identityId = identityId,
        userId = userId,
        loginType = LoginProvider.valueOf(loginType)
      )
    }
  }
}
