package kr.fenmenix.app.ui.userinfo

import e.a.k0

import shared.core.base.app.data.service.StorageService

/**
 * putImage runs only when invoked, so nothing is stored before a save.
 */
class PutProfileImage(private val storageService: StorageService, private val photo: String) : () -> k0<String> {
    override fun invoke(): k0<String> = storageService.putImage("profile", photo)
}
