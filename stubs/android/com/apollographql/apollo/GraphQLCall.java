// Stands in for the AppSync runtime's GraphQLCall (aws-android-sdk-appsync, not served): an operation call that is enqueued.
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

public interface GraphQLCall<T> {

  /** Runs the call on a background thread and reports to the callback there. */
  void enqueue(Callback<T> callback);

  /** After this the callback hears nothing more. */
  void cancel();

  abstract class Callback<T> {
    public abstract void onResponse(Response<T> response);

    public abstract void onFailure(ApolloException e);
  }
}
