// Stands in for the Kakao SDK's KakaoSdk (com.kakao.sdk:v2-common, not served).
package com.kakao.sdk.common

import android.content.Context
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.SdkIdentifier
import com.kakao.sdk.common.model.ServerHosts

object KakaoSdk {
    /** The app key the app initialized the SDK with. */
    lateinit var appKey: String
        private set

    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }

    /** The SDK flavour (here only the Rx one asks). */
    enum class Type { RX_KOTLIN }

    /** The full form; this stand-in keeps the app key only. */
    fun init(
        context: Context, appKey: String, customScheme: String, loggingEnabled: Boolean, hosts: ServerHosts,
        approvalType: ApprovalType, type: Type, sdkIdentifier: SdkIdentifier, guestLoginAllowed: Boolean
    ) {
        init(context, appKey)
    }
}
