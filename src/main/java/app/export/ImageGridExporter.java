/*
 * Downloads the given URLs to files with FileLoader, using the configured referer URL, then draws
 * them as square tiles on a white 2048 by 2048 bitmap and stamps a watermark from the raw
 * resources near the lower right corner. Drawing happens inside the loader's completion callback;
 * the finished bitmap or a failure is posted to the main thread. Tiles are laid out row by row,
 * each about 945 px wide with a gap of about 31.5 px.
 */
package app.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.koushikdutta.async.http.Headers;

import app.appsync.AppConfig;
import app.engine.FileLoader;

import java.io.File;

import kr.fenmenix.app.di.R;

public class ImageGridExporter {

    public interface ImageGridCallback {
        void onComplete(Bitmap bitmap);
        void onFailed(Exception e); 
    }

    /**
     * The caller owns the returned bitmap; it is only recycled here if a tile fails to decode.
     */
    public static void export(Context context, String[] urls, ImageGridCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final AppConfig paiEngineConfig = org.koin.java.KoinJavaComponent.get(AppConfig.class);
        FileLoader fileLoader = new FileLoader(paiEngineConfig.getPaiEngineRefererUrl(), false);

        fileLoader.load(urls, new FileLoader.MultiLoadCallback() {
            @Override
            public void onComplete(int i, Headers[] loadedItems, File[] files) {
                final Bitmap bitmap = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                canvas.drawPaint(p);

                RectF watermarkRect = new RectF(1597.44f, 1934.5723f, 1937.723f, 2035.397f);

                // Start position; the first tile adds the gap once more, so it is drawn at x =
                // 63.02.
                float x = 31.507692f, y = 63.015385f;

                for(File file: files) {
                    float offset = 31.507692f;
                    float nextX = x + offset + 945.2308f;

                    // wrap to the next row when the tile would cross the right edge
                    if(2048.0f < nextX - offset) {
                        x = 63.015385f;
                        y += 976.73846f;
                    } else {
                        x += offset;
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap tileBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    // One bad file aborts the whole export: the canvas bitmap is recycled and
                    // tiles already drawn are lost.
                    if (tileBitmap == null) {
                        bitmap.recycle();
                        final String path = file.getAbsolutePath();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(new Exception("Cannot decode image: " + path));
                            }
                        });
                        return;
                    }
                    // The tile is drawn one pixel short of the step width, leaving a thin white
                    // line between neighbouring tiles.
                    canvas.drawBitmap(tileBitmap, null, new RectF(x, y, x + 945.2308f - 1.0f, y + 945.2308f - 1.0f), null);
                    tileBitmap.recycle();

                    x += 945.2308f;
                }

                Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), R.raw.watermark);
                canvas.drawBitmap(watermark, null, watermarkRect, null);
                watermark.recycle();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(bitmap);
                    }
                });
            }

            @Override
            public void onFailed(int index, final String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(new Exception(message));
                    }
                });
            }
        });
    }

}
