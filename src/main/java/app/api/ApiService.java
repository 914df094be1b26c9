/*
 * Declares an API Gateway client with one generic call that sends an ApiRequest and returns the
 * ApiResponse.
 */
package app.api;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

@Service(endpoint = "")
public interface ApiService {
    ApiResponse execute(ApiRequest body);
}
