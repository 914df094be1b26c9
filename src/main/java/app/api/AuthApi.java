/*
 * Declares three Retrofit authentication POST calls (sign in, sign up, token refresh), each
 * sending a raw body and emitting the raw response once as an RxJava Single.
 */
package app.api;

import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.POST;

import retrofit2.http.Body;

public interface AuthApi {

    @POST("v1/auth/signin")
    Single<ResponseBody> signIn(@Body RequestBody body);

    @POST("v1/auth/signup")
    Single<ResponseBody> signUp(@Body RequestBody body);

    @POST("v1/auth/refreshtoken")
    Single<ResponseBody> refreshToken(@Body RequestBody body);

}
