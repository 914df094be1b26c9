/*
 * Bridges layer-editing actions to scripts run by the PaiEngine: each public method builds a
 * ScriptCall from a function name plus arguments and hands it to executeJavascript with an adapter
 * callback. The adapters turn the returned JSON into LayerState and LayerProperties arrays,
 * decoded bitmaps or URLs, then post the caller's callback to the main-looper handler, so results
 * arrive on the main thread. Every method except snapshot first checks that the engine has started
 * and, if not, only logs and returns without ever invoking the callback. loadFrame chains a
 * snapshot after loading so the rendered frame briefly serves as the engine's loading image.
 */
package app.gridframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import app.appsync.AppConfig;
import org.koin.java.KoinJavaComponent;
import app.engine.ImageUtils;
import app.engine.JsonHelper;
import app.engine.PaiEngine;
import app.engine.PaiWebView;
import app.engine.ScriptCall;
import app.engine.ScriptCallFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GridFrameService {
    /**
     * Receives the parsed states and layer properties together; both arrays are null when the
     * script returned no data, and the error is passed through as given.
     */
    public interface LayersCallback {
        void complete(LayerState[] states, LayerProperties[] contexts, Exception error);
    }

    public interface StatesCallback {
        void complete(LayerState[] states, Exception error);
    }

    public interface ExpressionSuggestionCallback {
        void complete(int listId, Bitmap[] bitmaps, int curIndex, Exception error);
    }

    public interface SnapshotCallback {
        void complete(String frame, Bitmap bitmap, String thumbnailUrl, Exception error);
    }

    public interface FrameErrorCallback {
        void complete(Exception error);
    }

    PaiEngine engine;
    /**
     * Adapts a JSON result into an ExpressionSuggestionCallback: on success each string in
     * "images" is decoded from base64 into a bitmap, and a missing listId or curIndex reads as 0.
     * Both branches deliver through the handler, so the callback runs on the main thread.
     */
    private PaiWebView.ResultCallback<JSONObject> toExpressionCallback(ExpressionSuggestionCallback callback) {
        return new PaiWebView.ResultCallback<JSONObject>() {
            @Override
            public void complete(final JSONObject data, final Exception error) {
                if(error == null && data != null) {
                    int listId = data.optInt("listId");
                    int curIndex = data.optInt("curIndex");

                    JSONArray imgsIdx = data.optJSONArray("images");
                    // A missing "images" array yields a zero-length array rather than null, so the
                    // loop below simply does nothing.
                    final Bitmap[] bitmaps = new Bitmap[imgsIdx == null ? 0 : imgsIdx.length()];
                    for(int i = 0 ; i < bitmaps.length ; i++) {
                        bitmaps[i] = ImageUtils.base64toImage(imgsIdx.optString(i));
                    }
                    final int listIdF = listId;
                    final int curIndexf = curIndex;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.complete(listIdF, bitmaps, curIndexf, null);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Covers both a script error and a null result with no error; the
                            // latter gets a synthetic "no result" exception, so this branch always
                            // reports a non-null error.
                            callback.complete(0, null, 0, error != null ? error : new Exception("no result"));
                        }
                    });
                }
            }
        };
    }

    /**
     * Resolved from Koin when the service is constructed; used only to prefix snapshot thumbnail
     * URLs with the engine's base URL.
     */
    private AppConfig config = KoinJavaComponent.get(AppConfig.class);

    Handler handler = new Handler(Looper.getMainLooper());

    public GridFrameService(PaiEngine engine) {
        this.engine = engine;
    }

    /**
     * The script answers with an object holding "states" and "contexts" arrays, which
     * toLayersCallback parses.
     */
    public void activateLayer(int layerIndex, final LayersCallback callback) {
        if(!this.engine.isStarted()) {
            Log.d("GridFrameService", "PAIEngine has not been started");
            return;
        }

        ScriptCall scriptStr = ScriptCallFactory.build("activateLayer", layerIndex);
        this.engine.executeJavascript(scriptStr, toLayersCallback(callback));
    }

    /**
     * Unlike activateLayer, the script result here is expected to be a bare JSON array of states,
     * hence toStatesCallback.
     */
    public void changeLocation(int layerIndex, final StatesCallback callback) {
        if(!this.engine.isStarted()) {
            Log.d("GridFrameService", "PAIEngine has not been started");
            return;
        }

        ScriptCall scriptStr = ScriptCallFactory.build("changeLocation", layerIndex);
        this.engine.executeJavascript(scriptStr, toStatesCallback(callback));
    }

    public void changeStyle(int layerIndex, final StatesCallback callback) {
        if(!this.engine.isStarted()) {
            Log.d("GridFrameService", "PAIEngine has not been started");
            return;
        }

        ScriptCall scriptStr = ScriptCallFactory.build("changeStyle", layerIndex);
        this.engine.executeJavascript(scriptStr, toStatesCallback(callback));
    }

    public void getExpressionSuggestionList(int layerIndex, final ExpressionSuggestionCallback callback) {
        if(!this.engine.isStarted()) {
            Log.d("GridFrameService", "PAIEngine has not been started");
            return;
        }

        ScriptCall scriptStr = ScriptCallFactory.build("getExpressionSuggestionList", layerIndex);
        this.engine.executeJavascript(scriptStr, toExpressionCallback(callback));
    }

    /**
     * Sequence: show the loading drawable, run loadFrame, hand the parsed result to the caller,
     * then take a screen-width snapshot and show it as the loading image for 1000 ms before
     * clearing it. The snapshot runs whether or not loading reported an error.
     */
    public void loadFrame(String frame, final LayersCallback callback) {
        if(!this.engine.isStarted()) {
            Log.d("GridFrameService", "PAIEngine has not been started");
            return;
        }
        // drawable resource shown while the frame loads
        engine.setLoadingImage(2131230999);
        ScriptCall scriptStr = ScriptCallFactory.build("loadFrame", frame);
        this.engine.executeJavascript(scriptStr, toLayersCallback(new LayersCallback() {
            @Override
            public void complete(LayerState[] states, LayerProperties[] layers, Exception error) {
                // Already on the main thread here, because toLayersCallback posts this wrapper
                // through the handler.
                callback.complete(states, layers, error);

                snapshot(new SnapshotCallback() {
                    @Override
                    public void complete(String frame, Bitmap bitmap, String thumbnailUrl, Exception error) {
                        // Replaces the static drawable so the loading image now shows the rendered
                        // frame.
                        engine.setLoadingImage(bitmap);
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Clears the loading image one second later on the main looper.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                engine.setLoadingImage(null);
                            }
                        }, 1000);
                    }
                });
            }
        }));
    }

    /**
     * listId and index are of the kind ExpressionSuggestionCallback reports; the result goes
     * through the same adapter as getExpressionSuggestionList, so it must have the same shape.
     */
    public void selectExpressionSuggestion(int layerIndex, int listId, int index, final ExpressionSuggestionCallback callback) {
        if(!this.engine.isStarted()) {
            Log.d("GridFrameService", "PAIEngine has not been started");
            return;
        }

        ScriptCall scriptStr = ScriptCallFactory.build("selectExpressionSuggestion", layerIndex, listId, index);
        this.engine.executeJavascript(scriptStr, toExpressionCallback(callback));
    }

    /**
     * Any data the script returns is ignored; only the error, possibly null, is forwarded on the
     * main thread.
     */
    public void setBackgroundImage(String imagePath, final FrameErrorCallback callback) {
        if(!this.engine.isStarted()) {
            Log.d("GridFrameService", "PAIEngine has not been started");
            return;
        }

        ScriptCall scriptStr = ScriptCallFactory.build("setBackgroundImage", imagePath);
        this.engine.executeJavascript(scriptStr, new PaiWebView.ResultCallback() {
            @Override
            public void complete(Object data, final Exception error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.complete(error);
                    }
                });
            }
        });
    }

    public void setLayerProperties(int layerIndex, LayerProperties properties, final StatesCallback callback) {
        if(!this.engine.isStarted()) {
            Log.d("GridFrameService", "PAIEngine has not been started");
            return;
        }

        // properties must be non-null; it is sent as the JSON object built by getProperties, which
        // omits localFileUrl.
        ScriptCall scriptStr = ScriptCallFactory.build("setLayerProperties", layerIndex, properties.getProperties());
        this.engine.executeJavascript(scriptStr, toStatesCallback(callback));
    }

    /**
     * Unlike the other calls, this skips the isStarted check. displayWidth is passed straight to
     * the script; the overload below supplies it in density-independent pixels.
     */
    public void snapshot(float displayWidth, final SnapshotCallback callback) {
        this.engine.executeJavascript(ScriptCallFactory.build("snapshot", displayWidth),
                new PaiWebView.ResultCallback<JSONObject>() {
                    @Override
                    public void complete(final JSONObject data, final Exception error) {
                        Log.d("GridFrameService", "receive snapshot");
                        final Bitmap bitmap = ImageUtils.base64toImage(JsonHelper.optString(data, "image", null));
                        final String frame = JsonHelper.optString(data, "frame", null);
                        // thumbnailUrl is always non-null: when the key is missing it falls back
                        // to an empty string, leaving just the engine's base URL.
                        final String thumbnailUrl = config.getPaiEngineUrl() + JsonHelper.optString(data, "thumbnailUrl", "");

                        // The values parsed above are delivered together with the unchanged error,
                        // on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.complete(frame, bitmap, thumbnailUrl, error);
                            }
                        });
                    }
                });
    }

    public void snapshot(final SnapshotCallback callback) {
        Context context = engine.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts the screen width to dp, e.g. 1080 px at density 3.0 gives 360.
        this.snapshot(metrics.widthPixels / metrics.density, callback);
    }

    /**
     * Reads "states" and "contexts" from the result object; with null data both arrays stay null,
     * and the error is forwarded unchanged even if data was present.
     */
    private final PaiWebView.ResultCallback toLayersCallback(final LayersCallback callback) {
        return new PaiWebView.ResultCallback<JSONObject>() {
            @Override
            public void complete(final JSONObject data, final Exception error) {
                LayerState[] states = null;
                LayerProperties[] layers = null;

                if(data != null) {
                    states = parseStates(data.optJSONArray("states"));
                    layers = parseContexts(data.optJSONArray("contexts"));
                }

                final LayerState[] statesF = states;
                final LayerProperties[] layersF = layers;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.complete(statesF, layersF, error);
                    }
                });
            }
        };
    }

    private final PaiWebView.ResultCallback toStatesCallback(final StatesCallback callback) {
        return new PaiWebView.ResultCallback<JSONArray>() {
            //data : states
            @Override
            public void complete(final JSONArray data, final Exception error) {
                // parseStates returns null when data is null, so a failed call reports null states
                // alongside its error.
                final LayerState[] states = parseStates(data);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.complete(states, error);
                    }
                });
            }
        };
    }

    /**
     * Builds one LayerState per array element in order; a null array returns null rather than an
     * empty array, while an empty array returns a zero-length one.
     */
    private final LayerState[] parseStates(JSONArray jsonStates) {
        LayerState[] states = null;
        if(jsonStates != null) {
            ArrayList<LayerState> tmp = new ArrayList<>();
            for (int i = 0; i < jsonStates.length(); i++) {
                LayerState state = new LayerState(jsonStates.optJSONObject(i));
                tmp.add(state);
            }
            states = tmp.toArray(new LayerState[tmp.size()]);
        }
        return states;
    }

    private final LayerProperties[] parseContexts(JSONArray jsonContexts) {
        LayerProperties[] contexts = null;

        if(jsonContexts != null) {
            ArrayList<LayerProperties> tmp = new ArrayList<>();
            for (int i = 0; i < jsonContexts.length(); i++) {
                // Each context gets the engine's local file URL so getModelThumbnailUrl can build
                // thumbnail addresses later.
                LayerProperties context = new LayerProperties(jsonContexts.optJSONObject(i), engine.getLocalFileUrl());
                tmp.add(context);
            }
            contexts = tmp.toArray(new LayerProperties[tmp.size()]);
        }
        return contexts;
    }
}
