// Stands in for the Kakao SDK's user model User, Account, Profile, Gender, AgeRange (com.kakao.sdk:v2-user, not served).
package com.kakao.sdk.user.model

data class User(val kakaoAccount: Account?)

/** What the user agreed to share; the stand-in account shares nothing. */
data class Account(
    val profile: Profile? = null,
    val gender: Gender? = null,
    val ageRange: AgeRange? = null,
    val birthday: String? = null
)

data class Profile(val nickname: String?, val thumbnailImageUrl: String?)

enum class Gender { FEMALE, MALE }

enum class AgeRange
