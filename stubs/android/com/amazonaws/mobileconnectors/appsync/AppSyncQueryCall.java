// Stands in for AppSync's AppSyncQueryCall (aws-android-sdk-appsync, not served): one operation with its fetch policy.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ResponseFetcher;

public final class AppSyncQueryCall<T> implements GraphQLCall<T> {
  private final AWSAppSyncClient client;
  private final Operation operation;
  private ResponseFetcher fetcher;
  private volatile boolean canceled;

  AppSyncQueryCall(AWSAppSyncClient client, Operation operation, ResponseFetcher fetcher) {
    this.client = client;
    this.operation = operation;
    this.fetcher = fetcher;
  }

  public AppSyncQueryCall<T> responseFetcher(ResponseFetcher fetcher) {
    // Changes this call in place and returns it, whereas Apollo's responseFetcher returns a new
    // call.
    this.fetcher = fetcher;
    return this;
  }

  public AppSyncQueryWatcher<T> watcher() {
    return new AppSyncQueryWatcher<>(client, operation, fetcher);
  }

  @Override
  public void enqueue(final Callback<T> callback) {
    client.enqueue(operation, fetcher, new Callback<T>() {
      @Override
      public void onResponse(Response<T> response) {
        if (!canceled) callback.onResponse(response);
      }

      @Override
      public void onFailure(ApolloException e) {
        if (!canceled) callback.onFailure(e);
      }
    });
  }

  @Override
  public void cancel() {
    // Only mutes the callbacks, whereas Apollo's cancel also stops the request.
    canceled = true;
  }
}
