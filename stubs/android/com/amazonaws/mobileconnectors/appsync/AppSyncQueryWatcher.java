// Stands in for AppSync's AppSyncQueryWatcher (aws-android-sdk-appsync, not served): answers a query, then again whenever a cache write changes what it read.
package com.amazonaws.mobileconnectors.appsync;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.cache.normalized.ApolloStore;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import java.util.Collections;
import java.util.Set;

public final class AppSyncQueryWatcher<T> {
  private final AWSAppSyncClient client;
  private final Operation operation;
  private final ResponseFetcher fetcher;
  private GraphQLCall.Callback<T> callback;
  private volatile Set<String> dependentKeys = Collections.emptySet();
  private volatile boolean canceled;

  /** A write that changes a field the last answer read makes the watcher read again, cache first. */
  private final ApolloStore.RecordChangeSubscriber subscriber = changedKeys -> {
    if (!Collections.disjoint(dependentKeys, changedKeys)) fetch(AppSyncResponseFetchers.CACHE_FIRST);
  };

  AppSyncQueryWatcher(AWSAppSyncClient client, Operation operation, ResponseFetcher fetcher) {
    this.client = client;
    this.operation = operation;
    this.fetcher = fetcher;
  }

  public AppSyncQueryWatcher<T> enqueueAndWatch(GraphQLCall.Callback<T> callback) {
    this.callback = callback;
    client.getStore().subscribe(subscriber);
    fetch(fetcher);
    return this;
  }

  public void cancel() {
    canceled = true;
    client.getStore().unsubscribe(subscriber);
  }

  /** Answers one at a time, so a later read is never reported before an earlier one. */
  private void fetch(final ResponseFetcher fetcher) {
    client.dispatcher.execute(() -> {
      synchronized (this) {
        if (canceled) return;
        Response<T> response;
        try {
          response = client.fetch(operation, fetcher);
        } catch (ApolloException e) {
          callback.onFailure(e);
          return;
        }
        dependentKeys = response.dependentKeys();
        callback.onResponse(response);
      }
    });
  }
}
