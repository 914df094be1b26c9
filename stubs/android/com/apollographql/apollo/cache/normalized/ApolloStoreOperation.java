// Stands in for the AppSync runtime's ApolloStoreOperation (aws-android-sdk-appsync, not served): a store action run when enqueued.
package com.apollographql.apollo.cache.normalized;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class ApolloStoreOperation<T> {
  private final Executor executor;
  private final Callable<T> action;

  ApolloStoreOperation(Executor executor, Callable<T> action) {
    this.executor = executor;
    this.action = action;
  }

  /** Runs the action on a background thread; the callback may be null. */
  public void enqueue(final Callback<T> callback) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        T result;
        try {
          result = action.call();
        } catch (Exception e) {
          if (callback != null) callback.onFailure(e);
          return;
        }
        if (callback != null) callback.onSuccess(result);
      }
    });
  }

  public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(Throwable t);
  }
}
