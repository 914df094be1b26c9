/*
 * Packs the latest photo, nickname and bio into one Triple, in that order, and logs them at debug
 * level.
 */
package kr.fenmenix.app.ui.userinfo

import com.orhanobut.logger.Logger

import io.reactivex.functions.Function3

class ProfileCombiner : Function3<String, String, String, Triple<String, String, String>> {
    override fun apply(photo: String, nickname: String, bio: String): Triple<String, String, String> {
        Logger.d("saveProfile nickname: $nickname, bio: $bio, photo: $photo")
        return Triple(photo, nickname, bio)
    }
}
