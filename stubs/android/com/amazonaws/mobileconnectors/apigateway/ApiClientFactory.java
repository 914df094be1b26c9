// Stands in for the API Gateway client's ApiClientFactory (aws-android-sdk-apigateway-core, not served): plain HTTP instead of SigV4.
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.auth.AWSCredentialsProvider;
import java.lang.reflect.Proxy;
import java.util.Map;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds a client whose {@code execute(ApiRequest)} sends the request to endpoint + path, with
 * header x-stub-identity = the credentials' access key id (none for a guest).
 */
public class ApiClientFactory {
  private static final OkHttpClient HTTP = new OkHttpClient();

  private AWSCredentialsProvider credentialsProvider;
  private String endpoint = "";

  public ApiClientFactory credentialsProvider(AWSCredentialsProvider credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
    return this;
  }

  public ApiClientFactory endpoint(String endpoint) {
    this.endpoint = endpoint;
    return this;
  }

  @SuppressWarnings("unchecked")
  public <T> T build(Class<T> apiClass) {
    final AWSCredentialsProvider credentials = credentialsProvider;
    final String base = endpoint.replaceAll("/+$", "");
    return (T) Proxy.newProxyInstance(apiClass.getClassLoader(), new Class<?>[] {apiClass}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      // Every method but Object's is treated as execute(ApiRequest), whatever its name, whereas
      // the SDK also builds requests from a method's @Operation annotation.
      ApiRequest request = (ApiRequest) args[0];
      Request.Builder http = new Request.Builder().url(base + "/" + request.path.replaceAll("^/+", ""));
      for (Map.Entry<String, String> header : request.headers.entrySet()) http.header(header.getKey(), header.getValue());
      String identity = identity(credentials);
      if (identity != null) http.header("x-stub-identity", identity);
      String name = request.method.name();
      byte[] body = request.body != null ? request.body : new byte[0];
      http.method(name, name.equals("GET") || name.equals("HEAD") ? null : RequestBody.create(null, body));
      try (Response response = HTTP.newCall(http.build()).execute()) {
        return new ApiResponse(response.code(), response.body().bytes());
      }
    });
  }

  private static String identity(AWSCredentialsProvider credentials) {
    if (credentials == null) return null;
    try {
      String id = credentials.getCredentials().getAWSAccessKeyId();
      return id == null || id.isEmpty() ? null : id;
    } catch (Exception guest) {
      return null;
    }
  }
}
