package app.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public final class ImageUtils {

    /**
     * Decodes a base64 image, with or without a "data:image/...;base64," prefix; null gives null.
     */
    public static Bitmap base64toImage(String base64) {
        if (base64 == null) return null;
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
