// Stands in for the AppSync runtime's ResponseFetcher (aws-android-sdk-appsync, not served): where a query takes its answer from.
package com.apollographql.apollo.fetcher;

/** The fetch policies are the constants of AppSyncResponseFetchers. */
public interface ResponseFetcher {
}
