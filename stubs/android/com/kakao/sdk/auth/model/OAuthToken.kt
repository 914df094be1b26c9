// Stands in for the Kakao SDK's OAuthToken (com.kakao.sdk:v2-auth, not served).
package com.kakao.sdk.auth.model

import java.util.Date

data class OAuthToken(
    val accessToken: String,
    val refreshToken: String,
    val refreshTokenExpiresAt: Date
)
