/*
 * Resolves AwsClientManager from Koin and returns its storageService as the ImageUploader binding.
 */
package kr.fenmenix.app.di

import app.appsync.AwsClientManager
import app.appsync.ImageUploader
import org.koin.core.definition.Definition

val StorageServiceDefinition: Definition<ImageUploader> = {
    get<AwsClientManager>().storageService
}
