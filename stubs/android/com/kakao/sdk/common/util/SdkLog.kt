// Stands in for the Kakao SDK's SdkLog (com.kakao.sdk:v2-common, not served): writes to Android's log.
package com.kakao.sdk.common.util

import android.util.Log

class SdkLog {
    companion object {
        fun e(logged: Any?) {
            Log.e("KakaoSdk", logged.toString())
        }
    }
}
