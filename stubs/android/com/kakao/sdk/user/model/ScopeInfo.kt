// Stands in for the Kakao SDK's ScopeInfo and Scope (com.kakao.sdk:v2-user, not served).
package com.kakao.sdk.user.model

data class ScopeInfo(val scopes: List<Scope>?)

data class Scope(val id: String, val agreed: Boolean)
