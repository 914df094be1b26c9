// Stands in for the API Gateway client's ApiRequest (aws-android-sdk-apigateway-core, not served).
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.http.HttpMethodName;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiRequest {
  HttpMethodName method = HttpMethodName.GET;
  String path = "";
  final Map<String, String> headers = new LinkedHashMap<>();
  byte[] body;

  public ApiRequest withHttpMethod(HttpMethodName method) {
    this.method = method;
    return this;
  }

  public ApiRequest withPath(String path) {
    this.path = path;
    return this;
  }

  public ApiRequest addHeader(String name, String value) {
    headers.put(name, value);
    return this;
  }

  public ApiRequest withBody(byte[] body) {
    this.body = body;
    return this;
  }
}
