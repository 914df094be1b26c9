// Stands in for the AppSync runtime's ApolloException (aws-android-sdk-appsync, not served).
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {
  public ApolloException(String message) {
    super(message);
  }

  public ApolloException(String message, Throwable cause) {
    super(message, cause);
  }
}
