package kr.fenmenix.app.ui.userinfo

import c.h.a.f_2

import e.a.w0.h_2

class ProfileCombiner : h_2<String, String, String, Triple<String, String, String>> {
    /**
     * Element order must match the destructuring in updateUserProfile: photo, nickname, bio.
     */
    override fun apply(photo: String, nickname: String, bio: String): Triple<String, String, String> {
        f_2.d("saveProfile nickname: $nickname, bio: $bio, photo: $photo")
        return Triple(photo, nickname, bio)
    }
}
