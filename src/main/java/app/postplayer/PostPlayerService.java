/*
 * Drives a post player script inside the PaiEngine: prepare sends profile fields and custom boxes
 * and reports the duration, while play, stop and snapshotAtTime control and sample playback. Every
 * call goes through executeJavascript with an adapter that reads the JSON result. play and stop
 * post their callbacks to the main-looper handler, whereas prepare and snapshotAtTime invoke
 * theirs directly on whatever thread the engine completes on. None of the calls checks whether the
 * engine has started.
 */
package app.postplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import app.engine.ImageUtils;
import app.engine.JsonHelper;
import app.engine.PaiEngine;
import app.engine.PaiWebView;
import app.engine.ScriptCallFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostPlayerService {
    public interface PlayerErrorCallback {
        void complete(Exception error);
    }

    public interface PrepareCallback {
        void prepareStart();
        void complete(float duration, Exception error);
    }

    public interface SnapshotAtTimeCallback {
        void complete(float time, boolean isPlaying, Bitmap bitmap, Exception error);
    }

    /**
     * Holds the duration from the latest prepare result, 0 when there was no result.
     */
    float duration;
    PaiEngine engine;
    Handler handler = new Handler(Looper.getMainLooper());

    public PostPlayerService(PaiEngine engine) {
        this.engine = engine;
    }

    public void play(final PlayerErrorCallback callback) {
        // Clears any loading image before playback starts.
        engine.setLoadingImage(null);
        engine.executeJavascript(ScriptCallFactory.build("postPlayer_play"), new PaiWebView.ResultCallback<JSONObject>() {
            @Override
            public void complete(JSONObject data, final Exception error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.complete(error);
                    }
                });
            }
        });
    }

    public void prepare(String nickname,
                        String profileUrl,
                        String bio,
                        String title,
                        String[] customBoxes,
                        final PrepareCallback callback) {
        // Each custom box string is parsed as a JSON object; an unparsable one is logged and
        // skipped, so two strings of which one is invalid yield a one-item array.
        JSONArray _customBoxes = new JSONArray();
        for(String customBox : customBoxes) {
            try {
                JSONObject item = new JSONObject(customBox);
                _customBoxes.put(item);
            } catch(JSONException e) {
                Log.e("PostPlayerService", e.toString());
            }
        }

        // Called synchronously on the caller's thread before the script is sent.
        callback.prepareStart();
        // drawable resource shown while the post loads
        engine.setLoadingImage(2131230999);
        engine.executeJavascript(ScriptCallFactory.build("postPlayer_prepare",
                nickname, profileUrl, bio, title, _customBoxes), new PaiWebView.ResultCallback<JSONObject>() {
            @Override
            public void complete(final JSONObject result, final Exception error) {
                float temp = 0;
                if(result != null) {
                    // org.json's optDouble gives NaN when "duration" is missing, so a result
                    // without it reports NaN rather than 0.
                    temp = (float)result.optDouble("duration");
                }
                duration = temp;
                // Called directly, not through the handler.
                callback.complete(temp, error);
            }
        });
    }

    public void snapshotAtTime(float time,
                               float displayWidth,
                               float displayHeight,
                               final SnapshotAtTimeCallback callback) {
        engine.setLoadingImage(null);
        engine.executeJavascript(ScriptCallFactory.build("postPlayer_snapshotAtTime", time, displayWidth, displayHeight),
                new PaiWebView.ResultCallback<JSONObject>() {
                    @Override
                    public void complete(final JSONObject result, final Exception error) {
                        // A null result yields time 0 and isPlaying false; a result without "time"
                        // yields NaN.
                        final float time = (result != null) ? (float)result.optDouble("time") : 0;
                        final boolean isPlaying = (result != null) ? result.optBoolean("isPlaying") : false;
                        final Bitmap bitmap = ImageUtils.base64toImage(JsonHelper.optString(result, "image", null));
                        callback.complete(time, isPlaying, bitmap, error);
                    }
                });
    }

    /**
     * Requests a square snapshot whose side is the screen width in dp, e.g. 1080 px at density 3.0
     * gives 360 by 360.
     */
    public void snapshotAtTime(float time, final SnapshotAtTimeCallback callback) {
        Context context = engine.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float displaySize = metrics.widthPixels / metrics.density;
        snapshotAtTime(time, displaySize, displaySize, callback);
    }

    public void stop(final PlayerErrorCallback callback) {
        // Leaves the loading image untouched, unlike play and snapshotAtTime.
        engine.executeJavascript(ScriptCallFactory.build("postPlayer_stop"), new PaiWebView.ResultCallback<JSONObject>() {
            @Override
            public void complete(JSONObject result, final Exception error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.complete(error);
                    }
                });
            }
        });
    }
}
