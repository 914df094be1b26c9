/*
 * Resolves AwsClientManager from Koin and returns its appSyncService as the AppSyncRepository
 * binding.
 */
package kr.fenmenix.app.di

import app.appsync.AppSyncRepository
import app.appsync.AwsClientManager
import org.koin.core.definition.Definition

val AppSyncServiceDefinition: Definition<AppSyncRepository> = {
    get<AwsClientManager>().appSyncService
}
