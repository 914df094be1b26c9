/*
 * Builds a JSON request body through chained setters. Each setter puts one key into the single
 * JSONObject the builder owns and returns the builder. encode renders that object as URL-encoded
 * UTF-8 text, and toString renders it as plain JSON. Setters may be called in any order.
 */
package kr.fenmenix.app.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder {
    @NotNull
    private final JSONObject json = new JSONObject();

    @NotNull
    public final String encode() throws UnsupportedEncodingException {
        // The JSON text is form-encoded, so spaces become + and braces and quotes become percent
        // escapes. decodeJson in UrlJsonKt reverses this.
        String encode = URLEncoder.encode(this.json.toString(), Charsets.UTF_8.toString());
        Intrinsics.checkNotNullExpressionValue(encode, "encode(json.toString(), Charsets.UTF_8.toString())");
        return encode;
    }

    @NotNull
    public final RequestBuilder setModelId(@Nullable String str) throws JSONException {
        this.json.put("modelId", str);
        return this;
    }

    @NotNull
    public final RequestBuilder setPersonaId(int id) {
        // The checked JSONException is rethrown through sneakyThrow, so this method and setType
        // need no throws clause. setModelId declares that clause instead.
        try {
            this.json.put("personaId", id);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        return this;
    }

    @NotNull
    public final RequestBuilder setType(@Nullable Integer num) {
        try {
            this.json.put("type", num);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        return this;
    }

    @Override
    @NotNull
    public String toString() {
        String result = this.json.toString();
        Intrinsics.checkNotNullExpressionValue(result, "json.toString()");
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
