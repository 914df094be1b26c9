package app.api;

import e.a.k0;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import m.b0.n;

import retrofit2.http.Body;

public interface AuthApi {

    @n("v1/auth/signin")
    k0<ResponseBody> signIn(@Body RequestBody body);

    @n("v1/auth/signup")
    k0<ResponseBody> signUp(@Body RequestBody body);

    @n("v1/auth/refreshtoken")
    k0<ResponseBody> refreshToken(@Body RequestBody body);

}
