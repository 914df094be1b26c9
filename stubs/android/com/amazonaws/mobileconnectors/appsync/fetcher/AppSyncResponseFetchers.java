// Stands in for AppSync's AppSyncResponseFetchers (aws-android-sdk-appsync, not served): the fetch policies of a query.
package com.amazonaws.mobileconnectors.appsync.fetcher;

import com.apollographql.apollo.fetcher.ResponseFetcher;

public final class AppSyncResponseFetchers {
  /** Only the cache; a miss answers with null data. */
  public static final ResponseFetcher CACHE_ONLY = Policy.CACHE_ONLY;
  /** Only the network; the answer is written to the cache. */
  public static final ResponseFetcher NETWORK_ONLY = Policy.NETWORK_ONLY;
  /** The cache, and the network on a miss. */
  public static final ResponseFetcher CACHE_FIRST = Policy.CACHE_FIRST;
  /** The network, and the cache when the network fails. */
  public static final ResponseFetcher NETWORK_FIRST = Policy.NETWORK_FIRST;

  private AppSyncResponseFetchers() {
  }

  public enum Policy implements ResponseFetcher {
    CACHE_ONLY, NETWORK_ONLY, CACHE_FIRST, NETWORK_FIRST
  }
}
