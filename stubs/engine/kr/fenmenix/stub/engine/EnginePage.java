// Stands in for the web drawing engine's page (/service/t3-grid.html): the state it keeps and the functions the app calls.
package kr.fenmenix.stub.engine;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One loaded page. The grid holds a frame {version, background, layers[3]} (layer 0 explains, 1 and 2 speak; each
 * {tag, text, modelId, tagColor, order} plus the page's own location, style and face); the comment holds {modelId, text,
 * face}; the player holds the boxes of a post. Calls run one at a time on the page's thread; images are plain PNGs.
 */
final class EnginePage {
    private static final int LAYERS = 3, FACES = 4, EXPRESSION_PX = 64;
    private static final float SECONDS_PER_BOX = 1f;
    private static final String[] PROPERTIES = {"tag", "text", "modelId", "tagColor", "order"};

    private final String cacheServer;
    private final float density;
    private JSONObject frame;
    private int active, lists;
    private final JSONObject comment = new JSONObject();
    private JSONArray boxes;
    private float duration;

    EnginePage(String cacheServer, float density) throws Exception {
        this.cacheServer = cacheServer;
        this.density = density;
        frame = frame(null);
    }

    /** Runs fn(a…) and gives its result (null: none); a call the page rejects throws. */
    Object call(String fn, JSONArray a) throws Exception {
        switch (fn) {
            case "loadFrame":
                JSONObject f = frame(a.isNull(0) ? null : new JSONObject(a.getString(0)));
                load(f.optString("background"));
                frame = f;
                active = 0;
                return layers();
            case "activateLayer":
                layer(a.getInt(0));
                active = a.getInt(0);
                return layers();
            case "setLayerProperties":
                JSONObject l = layer(a.getInt(0)), p = a.getJSONObject(1);
                for (String k : PROPERTIES) l.put(k, p.isNull(k) ? null : p.get(k));
                return states();
            case "changeLocation":
                return next(layer(a.getInt(0)), "location");
            case "changeStyle":
                return next(layer(a.getInt(0)), "style");
            case "setBackgroundImage":
                load(a.optString(0));
                frame.put("background", a.optString(0));
                return null;
            case "getExpressionSuggestionList":
                return faces(layer(a.getInt(0)), ++lists);
            case "selectExpressionSuggestion":
                return select(layer(a.getInt(0)), a.getInt(1), a.getInt(2));
            case "snapshot":
                return snapshot(frame, a.getDouble(0), layer(active));
            case "comment_render":
                comment.put("modelId", a.isNull(0) ? null : a.get(0)).put("text", a.isNull(1) ? null : a.get(1));
                return null;
            case "comment_getExpressionSuggestionList":
                return faces(comment, ++lists);
            case "comment_selectExpressionSuggestion":
                return select(comment, a.getInt(0), a.getInt(1));
            case "comment_snapshot":
                return snapshot(comment, a.getDouble(0), comment);
            case "postPlayer_prepare":
                boxes = a.getJSONArray(4);
                duration = boxes.length() * SECONDS_PER_BOX;
                return new JSONObject().put("duration", duration);
            case "postPlayer_play":
            case "postPlayer_stop":
                if (boxes == null) throw new IllegalStateException("no post prepared");
                return null;
            case "postPlayer_snapshotAtTime":
                if (boxes == null) throw new IllegalStateException("no post prepared");
                double t = a.getDouble(0);
                Object box = boxes.opt(Math.min((int) (t / SECONDS_PER_BOX), boxes.length() - 1));
                return new JSONObject().put("time", t).put("isPlaying", t < duration)
                        .put("image", png(px(a.getDouble(1)), px(a.getDouble(2)), color(String.valueOf(box))));
            default:
                throw new IllegalStateException(fn + " is not defined");
        }
    }

    /** The given frame with its layers made up to the page's three. */
    private static JSONObject frame(JSONObject given) throws Exception {
        JSONObject f = given != null ? given : new JSONObject().put("version", 1).put("background", "");
        JSONArray layers = f.optJSONArray("layers");
        if (layers == null) f.put("layers", layers = new JSONArray());
        for (int i = layers.length(); i < LAYERS; i++) {
            layers.put(new JSONObject().put("tag", "").put("text", "").put("modelId", "").put("tagColor", "").put("order", i));
        }
        return f;
    }

    private JSONObject layer(int i) throws Exception {
        if (i < 0 || i >= LAYERS) throw new IndexOutOfBoundsException("no layer " + i);
        return frame.getJSONArray("layers").getJSONObject(i);
    }

    /** A layer's bubble can move and change style once it has text. */
    private static int options(JSONObject l) {
        return l.optString("text").isEmpty() ? 1 : 2;
    }

    private JSONArray states() throws Exception {
        JSONArray states = new JSONArray();
        for (int i = 0; i < LAYERS; i++) {
            JSONObject l = layer(i);
            states.put(new JSONObject().put("enabledLocationCount", options(l)).put("enabledStyleCount", options(l))
                    .put("expression", hasModel(l) ? new JSONArray().put(l.optInt("face")).toString() : "[]"));
        }
        return states;
    }

    private JSONObject layers() throws Exception {
        return new JSONObject().put("states", states()).put("contexts", frame.getJSONArray("layers"));
    }

    private JSONArray next(JSONObject l, String key) throws Exception {
        l.put(key, (l.optInt(key) + 1) % options(l));
        return states();
    }

    private static boolean hasModel(JSONObject o) {
        return !o.optString("modelId").isEmpty() && !o.isNull("modelId");
    }

    /** The list of the faces of the model (none without one), the current one marked. */
    private JSONObject faces(JSONObject o, int listId) throws Exception {
        JSONArray images = new JSONArray();
        for (int i = 0; hasModel(o) && i < FACES; i++) {
            images.put(png(EXPRESSION_PX, EXPRESSION_PX, color(o.optString("modelId") + i)));
        }
        return new JSONObject().put("listId", listId).put("curIndex", o.optInt("face")).put("images", images);
    }

    private JSONObject select(JSONObject o, int listId, int index) throws Exception {
        if (listId != lists || !hasModel(o) || index < 0 || index >= FACES) {
            throw new IllegalArgumentException("no expression " + index + " in list " + listId);
        }
        o.put("face", index);
        return faces(o, listId);
    }

    /** A square picture of width dp holding what was drawn, with the thumbnail path of the model shown. */
    private JSONObject snapshot(JSONObject drawn, double widthDp, JSONObject model) throws Exception {
        String thumbnail = hasModel(model) ? "/personas/thumbnails/" + model.optString("modelId") + ".png" : "";
        return new JSONObject().put("image", png(px(widthDp), px(widthDp), color(drawn.toString())))
                .put("frame", drawn.toString()).put("thumbnailUrl", thumbnail);
    }

    /** Loads a background as the page's <img> does: through the app's cache server. */
    private void load(String background) throws IOException {
        if (background.isEmpty()) return;
        ShadowEngineWebView.get(cacheServer + "/file?src=" + Uri.encode(background), null);
    }

    private int px(double dp) {
        return Math.max(1, Math.round((float) dp * density));
    }

    private static int color(String of) {
        return 0xFF000000 | (of.hashCode() & 0xFFFFFF);
    }

    private static String png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
