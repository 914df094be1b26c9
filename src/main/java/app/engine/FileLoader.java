/*
 * Downloads URLs with OkHttp into the shared cache directory and reports through callbacks. A
 * single load first checks CacheFileManager unless skipCache is set, then sends a GET with a
 * Referer header. It streams the body to the URL's cache path and records metadata only when the
 * byte count matches Content-Length. The array overload starts one single load per URL at once and
 * reports once, either with all files in order or with the first failure. A cache hit calls back
 * on the caller's thread; network results arrive on OkHttp's threads.
 */
package app.engine;

import android.util.Log;

import com.orhanobut.logger.Logger;

import com.koushikdutta.async.http.Headers;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileLoader {
    OkHttpClient client;
    /**
     * When true, cache metadata is neither read nor written, yet the download still goes to the
     * cache path and overwrites any file there.
     */
    boolean skipCache;
    String referer;


    public FileLoader(String referer, boolean skipCache) {
        client = new OkHttpClient();
        this.referer = referer;
        this.skipCache = skipCache;
    }

    /**
     * Success is always reported as 200; onFailed gets the HTTP code for non-2xx replies, or 500
     * for network, I/O and length errors.
     */
    public interface LoadCallback {
        void onComplete(int status, Headers headers, File file);
        void onFailed(int errorCode, String errorMessage);
    }

    public interface MultiLoadCallback {
        void onComplete(int status, Headers[] headers, File[] files);
        void onFailed(int errorCode, String errorMessage);
    }


    public void load(String url, LoadCallback listener) {
        // This path is both the cache key and the download target.
        String cachePath = CacheFileManager.shared().getCachePath(url);

        if (!skipCache) {
            CacheFileManager.CacheEntry cache = CacheFileManager.shared().getCacheFile(url);
            if (cache != null) {
                listener.onComplete(200, cache.headers, cache.data);
                return;
            }
        }

        Request request = new Request.Builder().addHeader("Referer", this.referer)
                .url(url).build();

        Logger.d("FileLoader cache path: %s", cachePath);
        Logger.d("FileLoader request url: %s", url);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("FileLoader", "Failed to download " + url);
                listener.onFailed(500, e.toString());
            }

            @Override
            public void onResponse(Call call,
                                   Response response) throws IOException {
                // The body is closed to release the connection, since no data is read from it.
                if (!response.isSuccessful()) {
                    Log.e("FileLoader", "Failed to download " + url);
                    listener.onFailed(response.code(), response.message());
                    response.body().close();
                    return;
                }

                InputStream is = null;
                OutputStream os = null;

                try {
                    Headers headers = new Headers();
                    for (int i = 0; i < response.headers().size(); i++) {
                        headers.add(response.headers().name(i), response.headers().value(i));
                    }

                    is = response.body().byteStream();
                    byte[] data = new byte[4096];
                    long total = 0;
                    int count;
                    // This is -1 when the server sends no Content-Length.
                    long fileLength = response.body().contentLength();
                    File f = new File(cachePath);
                    os = new FileOutputStream(f);
                    while ((count = is.read(data)) != -1) {
                        os.write(data, 0, count);
                        total += count;
                    }
                    os.flush();
                    os.close();

                    // E.g. Content-Length 1000 but 800 bytes read gives onFailed; the partial file
                    // stays on disk without metadata, so it is never served from cache.
                    if (fileLength == -1 || total == fileLength) {
                        if (!skipCache) {
                            CacheFileManager.shared().setCacheFile(url, headers, f);
                        }
                        listener.onComplete(200, headers, f);
                    } else {
                        Log.e("FileLoader", "Failed to download (content length is invalid)" + url);
                        listener.onFailed(500, "content length is invalid");
                    }
                } catch (IOException e) {
                    Log.e("FileLoader", "Failed to download (io exception)" + url + " " + cachePath);
                    listener.onFailed(500, e.toString());
                } finally {
                    // Runs on every path; a second close of the already closed FileOutputStream
                    // has no effect.
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                }
            }
        });
    }

    /**
     * Parts finish in any order and are stored by index; with an empty array no load starts and
     * neither callback is called.
     */
    public void load(String[] urls, MultiLoadCallback listener) {
        class MultiLoad {
            File[] files = new File[urls.length];
            Headers[] headers = new Headers[urls.length];
            /**
             * Set once a result is reported, so no second callback follows; the methods are
             * synchronized because parts finish on different OkHttp threads.
             */
            boolean finished = false;

            /**
             * The first failure wins; the other downloads keep running, but their results are
             * ignored.
             */
            synchronized void fail(int errorCode, String errorMessage) {
                if (finished)
                    return;
                finished = true;
                listener.onFailed(errorCode, errorMessage);
            }

            /**
             * The status passed on is the one from whichever part finished last.
             */
            synchronized void onPartComplete(int position, int status, Headers headers, File file) {
                if (finished)
                    return;
                files[position] = file;
                this.headers[position] = headers;
                // Reports only once every slot is filled.
                for (int i = 0; i < files.length; ++i) {
                    if (files[i] == null)
                        return;
                }
                finished = true;
                listener.onComplete(status, this.headers, files);
            }
        }
        MultiLoad multi = new MultiLoad();
        for (int i = 0; i < urls.length; ++i) {
            final int index = i;
            String url = urls[i];
            load(url, new LoadCallback() {
                @Override
                public void onComplete(int status, Headers headers, File file) {
                    multi.onPartComplete(index, status, headers, file);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    multi.fail(errorCode, errorMessage);
                }
            });
        }
    }
}
