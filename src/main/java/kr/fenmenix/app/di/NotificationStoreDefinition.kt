/*
 * Koin definition that creates PickImageUseCase from the Android Context and one dependency
 * resolved by type.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.domain.usecase.PickImageUseCase
import org.koin.core.definition.Definition

val NotificationStoreDefinition: Definition<PickImageUseCase> = {
    PickImageUseCase(get<Context>(), get())
}
