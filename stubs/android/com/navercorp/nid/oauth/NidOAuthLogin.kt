// Stands in for Naver login's NidOAuthLogin (com.navercorp.nid:oauth, not served): deleting the token signs the user out.
package com.navercorp.nid.oauth

import android.content.Context
import com.navercorp.nid.NaverIdLoginSDK

class NidOAuthLogin {
    fun callDeleteTokenApi(context: Context, callback: OAuthLoginCallback) {
        NaverIdLoginSDK.logout()
        callback.onSuccess()
    }
}
