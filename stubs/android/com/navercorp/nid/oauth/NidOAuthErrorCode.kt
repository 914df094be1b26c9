// Stands in for Naver login's NidOAuthErrorCode (com.navercorp.nid:oauth, not served).
package com.navercorp.nid.oauth

enum class NidOAuthErrorCode(val code: String) {
    NONE(""),
    CLIENT_USER_CANCEL("user_cancel")
}
