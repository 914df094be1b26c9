/*
 * Initializes the shared SDK for the RxKotlin flavor by forwarding to KakaoSdk.init and filling
 * each omitted argument with a default.
 */
package com.kakao.sdk.common

import android.content.Context

import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.SdkIdentifier
import com.kakao.sdk.common.model.ServerHosts

object RxKakaoSdk {

    @JvmOverloads
    @JvmStatic
    fun init(context: Context,
             appKey: String,
             customScheme: String? = null,
             loggingEnabled: Boolean? = null,
             hosts: ServerHosts? = null,
             approvalType: ApprovalType? = null,
             sdkIdentifier: SdkIdentifier? = null) {

        // The type is fixed to RX_KOTLIN and guest login is always off; the scheme defaults to
        // "kakao" plus the app key, e.g. app key "abc" gives "kakaoabc".
        KakaoSdk.init(
            context = context,
            appKey = appKey,
            customScheme = customScheme ?: ("kakao" + appKey),
            loggingEnabled = loggingEnabled ?: false,
            hosts = hosts ?: ServerHosts(),
            approvalType = approvalType ?: ApprovalType(),
            type = KakaoSdk.Type.RX_KOTLIN,
            sdkIdentifier = sdkIdentifier ?: SdkIdentifier(),
            guestLoginAllowed = false
        )
    }
}
