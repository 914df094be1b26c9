/*
 * Koin definition that creates GalleryImageUseCase from the Android Context and one dependency
 * resolved by type.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.domain.usecase.GalleryImageUseCase
import org.koin.core.definition.Definition

val LocalNotificationStoreDefinition: Definition<GalleryImageUseCase> = {
    GalleryImageUseCase(get<Context>(), get())
}
