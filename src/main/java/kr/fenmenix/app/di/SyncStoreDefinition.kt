/*
 * Creates BackgroundImageUseCase from the Android Context and two dependencies resolved by
 * constructor parameter type.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.domain.usecase.BackgroundImageUseCase
import org.koin.core.definition.Definition

val SyncStoreDefinition: Definition<BackgroundImageUseCase> = {
    BackgroundImageUseCase(get<Context>(), get(), get())
}
