/*
 * Builds a thumbnail URL from a host and model name, or "" for a null model.
 */
package app.engine;

import java.net.URLEncoder;

public class ThumbnailUrls {
    public static String getModelThumbnailUrl(String host, String model) {
        String url = "";
        if (model != null) {
            String thumbnailPath = "/personas/thumbnails/" + model + ".png";
            try {
                // The whole path is form-encoded, slashes too: model "a b" gives
                // "%2Fpersonas%2Fthumbnails%2Fa+b.png".
                url = host + URLEncoder.encode(thumbnailPath, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                url = "";
            }
        }
        return url;
    }
}
