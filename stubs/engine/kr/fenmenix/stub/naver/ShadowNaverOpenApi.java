// Stands in for Naver's open API host (openapi.naver.com): its request URLs go to the local backend's /naver/ instead.
package kr.fenmenix.stub.naver;

import static org.robolectric.util.reflector.Reflector.reflector;

import okhttp3.Request;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Registered for every test in src/test/resources/robolectric.properties. */
@Implements(value = Request.Builder.class, isInAndroidSdk = false)
public class ShadowNaverOpenApi {
    private static final String NAVER = "https://openapi.naver.com/";
    @RealObject private Request.Builder real;

    @Implementation
    protected Request.Builder url(String url) {
        return reflector(Builder.class, real).url(url.startsWith(NAVER)
                ? "http://127.0.0.1:8780/naver/" + url.substring(NAVER.length()) : url);
    }

    @ForType(Request.Builder.class)
    interface Builder {
        @Direct
        Request.Builder url(String url);
    }
}
