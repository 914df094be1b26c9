// Stands in for the API Gateway client's ApiResponse (aws-android-sdk-apigateway-core, not served).
package com.amazonaws.mobileconnectors.apigateway;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ApiResponse {
  private final int statusCode;
  private final byte[] content;

  ApiResponse(int statusCode, byte[] content) {
    this.statusCode = statusCode;
    this.content = content;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public InputStream getRawContent() {
    return new ByteArrayInputStream(content);
  }
}
