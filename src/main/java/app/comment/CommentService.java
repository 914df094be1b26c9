/*
 * Drives a comment scene that the engine's script renders: render sends a model id and text and
 * remembers both, snapshot asks the script for an image at a given width, and the two suggestion
 * methods fetch or pick from a list of expression images. Each script reply is turned into Android
 * values, with base64 images decoded to Bitmaps, and then handed to the caller on the main thread
 * through one shared Handler. setModelId and setText both go through render with the other stored
 * value and an empty callback, so the fields only change inside render. The suggestion methods
 * give up without calling back when the engine is not started; render and snapshot do not check.
 */
package app.comment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import app.appsync.AppConfig;
import app.engine.ImageUtils;
import app.engine.JsonHelper;
import app.engine.PaiEngine;
import app.engine.PaiWebView;
import app.engine.ScriptCallFactory;
import app.engine.ThumbnailUrls;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentService {
    /**
     * Last values passed to render; read by the getters and the thumbnail URL, and reused by each
     * setter for the value it does not change.
     */
    String modelId = "default";
    String text = "";
    PaiEngine engine;
    /**
     * Every callback in this class is posted through this main-looper Handler, so callers always
     * receive results on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private AppConfig paiEngineConfig;

    public CommentService(PaiEngine engine) {
        this.engine = engine;
        // Looked up from Koin once; only snapshot uses it, to prefix the returned thumbnail path.
        paiEngineConfig = org.koin.java.KoinJavaComponent.get(AppConfig.class);
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        // Re-renders with the current text; the empty callback means a render error is dropped
        // here.
        render(modelId, this.text, new RenderCallback() {
            @Override
            public void complete(Exception e) {

            }
        });
    }

    public String getModelThumbnailUrl(){
        // Uses the stored modelId, which render sets at once, before the script has finished
        // rendering it.
        return ThumbnailUrls.getModelThumbnailUrl(engine.getLocalFileUrl(), modelId);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        render(modelId, text, new RenderCallback() {
            @Override
            public void complete(Exception e) {

            }
        });
    }

    public interface SnapshotCallback {
        void complete(String frame, Bitmap image, String thumbnailUrl, Exception error);
    }

    public interface ExpressionSuggestionCallback {
        void complete(int listId, Bitmap[] images, int curIndex, Exception error);
    }

    public interface RenderCallback {
        void complete(Exception e);
    }

    public void snapshot(SnapshotCallback completion) {
        DisplayMetrics displayMetrics =
                engine.getContext().getResources().getDisplayMetrics();

        // Converts the screen width to dp, e.g. 1080 px at density 3.0 gives 360.
        snapshot(displayMetrics.widthPixels / displayMetrics.density, completion);
    }

    /**
     * Shared by both suggestion calls, which expect the same reply shape.
     */
    private PaiWebView.ResultCallback<JSONObject> wrapSuggestionCallback(ExpressionSuggestionCallback callback) {
        return new PaiWebView.ResultCallback<JSONObject>() {
            @Override
            public void complete(JSONObject _result, Exception e) {
                // optInt gives 0 for a missing listId or curIndex, and a missing images array
                // yields an empty Bitmap array rather than null.
                if(e == null && _result != null) {
                    int listId = _result.optInt("listId");
                    int curIndex = _result.optInt("curIndex");
                    JSONArray images = _result.optJSONArray("images");

                    final Bitmap[] bitmaps = new Bitmap[images == null ? 0 : images.length()];

                    for(int i = 0;i < bitmaps.length;i++) {
                        // Decoding runs on the thread that delivered the script result, before
                        // anything is posted.
                        Bitmap image = ImageUtils.base64toImage(images.optString(i));
                        bitmaps[i] = image;
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.complete(listId, bitmaps, curIndex, null);
                        }
                    });
                    return;
                }

                // On an error or a null result the caller gets zeros and null images, with the
                // engine's exception or a generic "no result" one.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.complete(0, null, 0, e != null ? e : new Exception("no result"));
                    }
                });
            }
        };
    }

    public void getExpressionSuggestionList(ExpressionSuggestionCallback callback) {
        // When the engine is not started the request is only logged and the callback is never
        // invoked.
        if(!engine.isStarted()) {
            Log.d("CommentService", "PAIEngine has not been started");
            return;
        }


        engine.executeJavascript(ScriptCallFactory.build("comment_getExpressionSuggestionList")
                , wrapSuggestionCallback(callback));
    }

    public void selectExpressionSuggestion(int listId, int selected, ExpressionSuggestionCallback callback) {
        if(!engine.isStarted()) {
            Log.d("CommentService", "PAIEngine has not been started");
            return;
        }

        engine.executeJavascript(ScriptCallFactory.build("comment_selectExpressionSuggestion", listId, selected),
                wrapSuggestionCallback(callback));
    }

    public void render(String modelId, String text, RenderCallback completion) {
        // The fields are set before the script call, so the getters report the new values even if
        // this render then fails.
        engine.setLoadingImage(null);
        this.modelId = modelId;
        this.text = text;

        engine.executeJavascript(ScriptCallFactory.build("comment_render", modelId, text), new PaiWebView.ResultCallback<JSONObject>() {
            @Override
            public void complete(JSONObject _result, Exception e) {
            // completion runs whether or not e is set and the result object is ignored, so
            // completion must not be null.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    completion.complete(e);
                }
            });}
        });
    }

    public void snapshot(float width, SnapshotCallback completion) {
        engine.executeJavascript(ScriptCallFactory.build("comment_snapshot", width), new PaiWebView.ResultCallback<JSONObject>() {
            @Override
            public void complete(JSONObject _result, final Exception e) {
                Log.d("CommentService", "receive snapshot");
                final Bitmap image = ImageUtils.base64toImage(JsonHelper.optString(_result, "image", null));
                final String lastFrame = JsonHelper.optString(_result, "frame", null);
                // With no thumbnailUrl key the default empty string makes this just the configured
                // engine URL.
                final String thumbnailUrl = paiEngineConfig.getPaiEngineUrl() + JsonHelper.optString(_result, "thumbnailUrl", "");

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // All three values are passed even when e is set, so callers should check
                        // e before using them.
                        completion.complete(lastFrame, image, thumbnailUrl, e);
                    }
                });
            }
        });
    }

}
