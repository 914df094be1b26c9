/*
 * Wraps one photo upload as a function, so the upload Single is built only when invoked.
 */
package kr.fenmenix.app.ui.userinfo

import io.reactivex.Single

import app.appsync.ImageUploader

class PutProfileImage(private val storageService: ImageUploader, private val photo: String) : () -> Single<String> {
    override fun invoke(): Single<String> = storageService.putImage("profile", photo)
}
