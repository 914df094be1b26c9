// Stands in for the AppSync runtime's CacheKey (aws-android-sdk-appsync, not served): the key of a normalized cache record.
package com.apollographql.apollo.cache.normalized;

public final class CacheKey {
  public static final CacheKey NO_KEY = new CacheKey("");

  private final String key;

  private CacheKey(String key) {
    this.key = key;
  }

  public static CacheKey from(String key) {
    return new CacheKey(key);
  }

  public String key() {
    return key;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CacheKey && ((CacheKey) o).key.equals(key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return key;
  }
}
