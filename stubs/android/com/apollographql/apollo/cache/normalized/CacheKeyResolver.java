// Stands in for the AppSync runtime's CacheKeyResolver (aws-android-sdk-appsync, not served): names the cache record of an object.
package com.apollographql.apollo.cache.normalized;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import java.util.Map;

public abstract class CacheKeyResolver {

  /** The key of an object written to the cache, from its fields; NO_KEY keys it by its path. */
  public abstract CacheKey fromFieldRecordSet(ResponseField field, Map<String, Object> recordSet);

  /** The key of the record an object field reads, from its arguments; NO_KEY follows the parent. */
  public abstract CacheKey fromFieldArguments(ResponseField field, Operation.Variables variables);
}
