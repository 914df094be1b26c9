/*
 * Reverses the URL encoding that RequestBuilder.encode applies and parses the result as JSON. Also
 * declares INVALID_ITEM_ID as -1.
 */
package kr.fenmenix.app.util;

import java.net.URLDecoder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class UrlJsonKt {
    public static final int INVALID_ITEM_ID = -1;

    // Falls back to an empty object when the text is not URL-encoded JSON.
    @NotNull
    public static final JSONObject decodeJson(@NotNull String str) {
        JSONObject jsonObject;
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            jsonObject = new JSONObject(URLDecoder.decode(str, Charsets.UTF_8.toString()));
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
