// Stands in for the Kakao SDK's KakaoSdk (com.kakao.sdk:v2-common, not served).
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    /** The app key the app initialized the SDK with. */
    lateinit var appKey: String
        private set

    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
