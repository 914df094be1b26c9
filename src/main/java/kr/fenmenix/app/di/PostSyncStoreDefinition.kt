/*
 * Constructs CreatePostUseCase from two dependencies that Koin resolves from its constructor
 * parameter types.
 */
package kr.fenmenix.app.di

import app.domain.usecase.CreatePostUseCase
import org.koin.core.definition.Definition

val PostSyncStoreDefinition: Definition<CreatePostUseCase> = {
    CreatePostUseCase(get(), get())
}
