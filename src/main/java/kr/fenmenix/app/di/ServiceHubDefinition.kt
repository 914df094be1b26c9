/*
 * Constructs AwsClientManager. The AppSync and storage definitions expose its appSyncService and
 * storageService.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.appsync.AwsClientManager
import org.koin.core.definition.Definition

val ServiceHubDefinition: Definition<AwsClientManager> = {
    AwsClientManager(
            get<Context>(),
            get()
    )
}
