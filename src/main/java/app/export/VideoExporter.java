/*
 * Records a post as an MP4 by stepping a PostPlayerService through time and feeding each snapshot
 * to a VideoEncoder. startExport sizes frames at 768 by 768 px, converted to dp for the renderer,
 * prepares the player, opens the encoder on a temp file in the cache directory, then starts
 * renderFrame at time zero. renderFrame chains itself: it asks for a snapshot, encodes it, and
 * only when that encode completes requests the next time 1/24 s later, until the player reports no
 * more frames and the encoder is stopped. Progress is posted to the main thread; completion comes
 * from the encoder's callback or directly on an error. The Context-based export creates, shows and
 * later tears down its own engine, while the engine-based one uses the caller's engine and leaves
 * it running.
 */
package app.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import app.engine.PaiEngine;
import app.postplayer.PostPlayerService;

import java.io.File;

public class VideoExporter {

    public interface VideoExportCallback {
        void onProgress(float progress);
        void onComplete(String path, Exception e);
    }

    PaiEngine engine;
    PostPlayerService renderer;
    VideoEncoder encoder;
    /**
     * Output size in pixels; widthDp and heightDp are derived from these in startExport.
     */
    int width = 768;
    int height = 768;
    float widthDp;
    float heightDp;
    /**
     * Set once preparation succeeds and used as the denominator for progress.
     */
    float totalDuration;
    float frameDuration;
    /**
     * Stored in startExport so the prepare and frame callbacks reach the caller.
     */
    VideoExportCallback callback;
    Handler handler = new Handler(Looper.getMainLooper());

    VideoExporter(Context context, ViewGroup viewGroup) {
        // A fresh engine for this export only, started and added to the group as a full-size view.
        engine =  new PaiEngine(context);
        engine.start();

        viewGroup.addView(engine.getCanvasView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    VideoExporter(PaiEngine engine) {
        this.engine = engine;
        this.engine.start();
    }

    public static void export(Context context, final ViewGroup viewGroup, String nickname, String profileUrl, String bio, String title, String[] frames, final VideoExportCallback callback) {
        final VideoExporter videoExporter = new VideoExporter(context, viewGroup);
        videoExporter.startExport(nickname, profileUrl, bio, title, frames, new VideoExportCallback() {
            @Override
            public void onProgress(float progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onComplete(String path, Exception e) {
                // The engine and its view are this export's own: both go when it ends.
                videoExporter.handler.post(() -> {
                    viewGroup.removeView(videoExporter.engine.getCanvasView());
                    videoExporter.engine.terminate();
                });
                // This runs on whatever thread reported completion while teardown is posted, so
                // the caller may hear of completion before the view is removed.
                callback.onComplete(path, e);
            }
        });
    }

    public static void export(PaiEngine engine, String nickname, String profileUrl, String bio, String title, String[] frames, VideoExportCallback callback) {
        VideoExporter videoExporter = new VideoExporter(engine);
        videoExporter.startExport(nickname, profileUrl, bio, title, frames, callback);
    }

    void startExport(String nickname, String profileUrl, String bio, String title, String[] frames, VideoExportCallback callback) {

        DisplayMetrics displayMetrics =
                engine.getContext().getResources().getDisplayMetrics();

        widthDp = width / displayMetrics.density;
        // For example 768 px at density 2.0 is 384 dp for each side.
        heightDp = height / displayMetrics.density;

        encoder = new VideoEncoder(new VideoEncoder.EncodingCompleteCallback() {
            @Override
            public void onEncodingComplete(File file) {
                // Called directly on the encoder's thread, unlike onProgress, which is posted to
                // the main thread.
                // A failed encoding hands a null file.
                if (file == null) callback.onComplete(null, new Exception("video encoding failed"));
                else callback.onComplete(file.getAbsolutePath(), null);
            }
        });

        this.callback = callback;

        renderer=new PostPlayerService(engine);
        renderer.prepare(nickname,
                profileUrl,
                bio,
                title,
                frames,
                new PostPlayerService.PrepareCallback() {
                    @Override
                    public void prepareStart() {

                    }

                    @Override
                    public void complete(float duration, Exception error) {
                        if(error == null) {
                            totalDuration = duration;
                            // Time advances 1/24 s per frame, so a 5 s post is stepped about 120
                            // times, though the stop is decided by hasMoreFrames.
                            frameDuration = 1.0f / 24.f;

                            try {
                                // Any exception here, from creating the temp file, starting the
                                // encoder or the first frame request, is reported with a null
                                // path.
                                encoder.startEncoding(width, height, File.createTempFile("t3-video", ".mp4", engine.getContext().getCacheDir()));
                                renderFrame(0.0f);
                            } catch (Exception e) {
                                VideoExporter.this.callback.onComplete(null, e);
                            }
                        } else {
                            VideoExporter.this.callback.onComplete(null, error);
                        }


                    }
                });
    }

    /**
     * Renders the frame at time, encodes it, then recurses for the next time from inside the
     * encode callback.
     */
    void renderFrame(final float time) {

        renderer.snapshotAtTime(time,
                widthDp,
                heightDp,
                new PostPlayerService.SnapshotAtTimeCallback() {
                    @Override
                    public void complete(final float currentTime,
                                         final boolean hasMoreFrames,
                                         Bitmap image,
                                         final Exception error) {

                        // Progress is posted for every snapshot, even a failed one, and clamped to
                        // 1, e.g. 2.5 s of a 5 s post gives 0.5.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                VideoExporter.this.callback.onProgress(Math.min(currentTime / totalDuration, 1.0f));
                            }
                        });

                        Log.d("VideoExporter", "Queue Frame " + currentTime);

                        if(error == null) {
                            // The next frame is only requested once this one is encoded, so at
                            // most one frame is in flight and frames reach the encoder in time
                            // order.
                            encoder.asyncEncodeBitmap(image, new VideoEncoder.FrameEncodeCallback() {
                                @Override
                                public void onComplete(Exception e) {
                                    Log.d("VideoExporter", "Encoding Frame");
                                    if(e == null) {
                                        if(hasMoreFrames) {
                                            // Steps from the time the renderer reported, not the
                                            // time that was requested.
                                            renderFrame(currentTime + frameDuration);
                                        } else {
                                            Log.d("VideoExporter", "Complete Recording");
                                            // The caller's completion then arrives through
                                            // onEncodingComplete with the file or, on failure, an
                                            // error.
                                            encoder.stopEncoding();
                                        }
                                    } else {
                                        Log.d("VideoExporter", "Error Occurred " + e.toString());
                                        // Encoding is aborted before the caller is told, so the
                                        // partial file is not finished.
                                        encoder.abortEncoding();
                                        callback.onComplete(null, e);
                                    }
                                }
                            });
                        } else {
                            Log.d("VideoExporter", "Error Occurred " + error.toString());
                            encoder.abortEncoding();
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

}
