// Stands in for AppSync's AWSAppSyncClient (aws-android-sdk-appsync, not served): sends operations to the configured AppSync URL and keeps a normalized cache.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.cache.normalized.ApolloStore;
import com.apollographql.apollo.cache.normalized.CacheKeyResolver;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each operation is POSTed as {query, operationName, variables} to AppSync.&lt;config&gt;.ApiUrl,
 * with header x-stub-identity = the credentials' access key id (none for a guest). Replies are read
 * through the operation's mapper and written to the cache.
 */
public class AWSAppSyncClient {
  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  final ExecutorService dispatcher = Executors.newCachedThreadPool(runnable -> {
    Thread thread = new Thread(runnable, "AppSync dispatcher");
    thread.setDaemon(true);
    return thread;
  });
  private final OkHttpClient okHttpClient;
  private final String serverUrl;
  private final AWSCredentialsProvider credentialsProvider;
  private final ApolloStore store;

  private AWSAppSyncClient(Builder builder) {
    okHttpClient = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
    serverUrl = builder.awsConfiguration.optJsonObject("AppSync").optString("ApiUrl");
    credentialsProvider = builder.credentialsProvider;
    store = new ApolloStore(builder.resolver, dispatcher);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** A query; it reads the cache first unless given another response fetcher. */
  public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncQueryCall<T> query(Query<D, T, V> query) {
    return new AppSyncQueryCall<>(this, query, AppSyncResponseFetchers.CACHE_FIRST);
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> GraphQLCall<T> mutate(Mutation<D, T, V> mutation) {
    return new AppSyncQueryCall<>(this, mutation, AppSyncResponseFetchers.NETWORK_ONLY);
  }

  public ApolloStore getStore() {
    return store;
  }

  <T> void enqueue(final Operation operation, final ResponseFetcher fetcher, final GraphQLCall.Callback<T> callback) {
    dispatcher.execute(() -> {
      Response<T> response;
      try {
        response = fetch(operation, fetcher);
      } catch (ApolloException e) {
        callback.onFailure(e);
        return;
      }
      callback.onResponse(response);
    });
  }

  /** Answers the operation from the cache or the network as the fetch policy says. */
  <T> Response<T> fetch(Operation operation, ResponseFetcher fetcher) throws ApolloException {
    // Only the fetchers of AppSyncResponseFetchers work here; any other ResponseFetcher fails this
    // cast with a ClassCastException. Apollo accepts any ResponseFetcher.
    switch ((AppSyncResponseFetchers.Policy) fetcher) {
      case CACHE_ONLY:
        return store.read(operation);
      case CACHE_FIRST: {
        Response<T> cached = store.read(operation);
        return cached.data() != null ? cached : this.<T>network(operation);
      }
      case NETWORK_FIRST:
        try {
          return network(operation);
        } catch (ApolloException e) {
          Response<T> cached = store.read(operation);
          if (cached.data() != null) return cached;
          throw e;
        }
      default:
        return network(operation);
    }
  }

  @SuppressWarnings("unchecked")
  private <T> Response<T> network(Operation operation) throws ApolloException {
    Request.Builder request = new Request.Builder().url(serverUrl);
    String identity = identity();
    if (identity != null) request.header("x-stub-identity", identity);
    try {
      JsonInput variables = new JsonInput(new JSONObject(), null);
      operation.variables().marshaller().marshal(variables);
      JSONObject body = new JSONObject()
          .put("query", operation.queryDocument())
          .put("operationName", operation.name().name())
          .put("variables", variables.object);
      request.post(RequestBody.create(JSON, body.toString()));
    } catch (IOException | JSONException e) {
      throw new ApolloException("Failed to write the operation", e);
    }
    JSONObject reply;
    try (okhttp3.Response response = okHttpClient.newCall(request.build()).execute()) {
      // Every failure below becomes a plain ApolloException. Apollo uses its subclasses
      // ApolloHttpException, ApolloNetworkException and ApolloParseException for these cases, so
      // code that catches only a subclass will not see these errors.
      if (!response.isSuccessful()) throw new ApolloException("HTTP " + response.code() + " " + response.message());
      reply = new JSONObject(response.body().string());
    } catch (IOException e) {
      throw new ApolloException("Failed to execute http call", e);
    } catch (JSONException e) {
      throw new ApolloException("Failed to parse http response", e);
    }
    try {
      Map<String, Object> data = (Map<String, Object>) json(reply.opt("data"));
      Operation.Data parsed = data == null ? null : store.parse(operation, data);
      Set<String> keys = parsed == null ? Collections.<String>emptySet() : store.save(operation, parsed);
      return Response.<T>builder(operation)
          .data(parsed == null ? null : (T) operation.wrapData(parsed))
          .errors(errors(reply.optJSONArray("errors")))
          .dependentKeys(keys)
          .build();
    } catch (RuntimeException e) {
      throw new ApolloException("Failed to parse http response", e);
    }
  }

  /** The identity the backend knows the caller by; a guest (credentials fail or are empty) has none. */
  private String identity() {
    if (credentialsProvider == null) return null;
    try {
      String id = credentialsProvider.getCredentials().getAWSAccessKeyId();
      return id == null || id.isEmpty() ? null : id;
    } catch (Exception guest) {
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  private static List<Error> errors(JSONArray array) {
    List<Error> errors = new ArrayList<>();
    for (int i = 0; array != null && i < array.length(); i++) {
      Map<String, Object> error = (Map<String, Object>) json(array.opt(i));
      Object message = error.remove("message");
      List<Error.Location> locations = new ArrayList<>();
      Object found = error.remove("locations");
      for (Object location : found instanceof List ? (List<Object>) found : Collections.emptyList()) {
        Map<String, Object> at = (Map<String, Object>) location;
        locations.add(new Error.Location(((Number) at.get("line")).longValue(), ((Number) at.get("column")).longValue()));
      }
      errors.add(new Error(message == null ? null : message.toString(), locations, error));
    }
    return errors;
  }

  /** org.json values as maps, lists and scalars; JSON null as null. */
  private static Object json(Object value) {
    if (value instanceof JSONObject) {
      JSONObject object = (JSONObject) value;
      Map<String, Object> map = new LinkedHashMap<>();
      for (Iterator<String> names = object.keys(); names.hasNext(); ) {
        String name = names.next();
        map.put(name, json(object.opt(name)));
      }
      return map;
    }
    if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) list.add(json(array.opt(i)));
      return list;
    }
    return value == JSONObject.NULL ? null : value;
  }

  /** Writes input fields into a JSON object, or list items into a JSON array. */
  private static final class JsonInput implements InputFieldWriter, InputFieldWriter.ListItemWriter {
    final JSONObject object;
    final JSONArray array;

    JsonInput(JSONObject object, JSONArray array) {
      this.object = object;
      this.array = array;
    }

    private void put(String name, Object value) throws IOException {
      try {
        object.put(name, value == null ? JSONObject.NULL : value);
      } catch (JSONException e) {
        throw new IOException(e);
      }
    }

    private void add(Object value) {
      array.put(value == null ? JSONObject.NULL : value);
    }

    private static JSONObject object(InputFieldMarshaller marshaller) throws IOException {
      if (marshaller == null) return null;
      JsonInput input = new JsonInput(new JSONObject(), null);
      marshaller.marshal(input);
      return input.object;
    }

    @Override public void writeString(String name, String value) throws IOException { put(name, value); }
    @Override public void writeInt(String name, Integer value) throws IOException { put(name, value); }
    @Override public void writeLong(String name, Long value) throws IOException { put(name, value); }
    @Override public void writeDouble(String name, Double value) throws IOException { put(name, value); }
    @Override public void writeBoolean(String name, Boolean value) throws IOException { put(name, value); }
    /**
     * The scalar type is ignored and the value goes into the JSON as is. Apollo would encode it
     * through the custom type adapter registered for that type.
     */
    @Override public void writeCustom(String name, ScalarType type, Object value) throws IOException { put(name, value); }
    @Override public void writeObject(String name, InputFieldMarshaller marshaller) throws IOException { put(name, object(marshaller)); }

    @Override
    public void writeList(String name, ListWriter listWriter) throws IOException {
      if (listWriter == null) {
        put(name, null);
        return;
      }
      JsonInput items = new JsonInput(null, new JSONArray());
      listWriter.write(items);
      put(name, items.array);
    }

    @Override public void writeString(String value) { add(value); }
    @Override public void writeInt(Integer value) { add(value); }
    @Override public void writeLong(Long value) { add(value); }
    @Override public void writeDouble(Double value) { add(value); }
    @Override public void writeBoolean(Boolean value) { add(value); }
    @Override public void writeCustom(ScalarType type, Object value) { add(value); }
    @Override public void writeObject(InputFieldMarshaller marshaller) throws IOException { add(object(marshaller)); }
  }

  public static final class Builder {
    private OkHttpClient okHttpClient;
    private AWSConfiguration awsConfiguration;
    private AWSCredentialsProvider credentialsProvider;
    private CacheKeyResolver resolver;

    Builder() {
    }

    /** The cache lives in memory here, so no context is needed. */
    public Builder context(Context context) {
      return this;
    }

    public Builder okHttpClient(OkHttpClient okHttpClient) {
      this.okHttpClient = okHttpClient;
      return this;
    }

    public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
      this.awsConfiguration = awsConfiguration;
      return this;
    }

    public Builder credentialsProvider(AWSCredentialsProvider credentialsProvider) {
      this.credentialsProvider = credentialsProvider;
      return this;
    }

    /** Mutations are sent at once, never queued offline, so no conflict ever reaches the resolver. */
    public Builder conflictResolver(ConflictResolverInterface conflictResolver) {
      return this;
    }

    public Builder resolver(CacheKeyResolver resolver) {
      this.resolver = resolver;
      return this;
    }

    public AWSAppSyncClient build() {
      return new AWSAppSyncClient(this);
    }
  }
}
