/*
 * Hosts a PaiWebView inside a FrameLayout and serves its page from a LocalServer on the device.
 * start() builds a fresh web view with the loading image stacked above it, then starts the server.
 * When the server reports a start, the engine page is loaded from the server's port unless the
 * view is ready or loading, and a version manifest is fetched; the page loads again when
 * CacheFileManager reports changes. Script calls go through executeJavascript, and every script
 * call also starts the server if it is not running. Load and script failures reach the caller
 * through one PaiEngineListener, and page loads run on the main thread.
 */
package app.engine;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.appsync.AppConfig;

import com.koushikdutta.async.http.Headers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.koin.java.KoinJavaComponent;

import org.json.JSONException;
import org.json.JSONObject;

public class PaiEngine {
    Context context;

    /**
     * Used only for loading-image changes; loadEngineUrl and reload build their own main-thread
     * Handler instead.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on every attachViews call, after the old WebView has been removed from
     * canvasContainer and destroyed.
     */
    PaiWebView webView;
    /**
     * Serves the engine page and cached files; its port is read on every page load and by
     * getLocalFileUrl.
     */
    LocalServer cacheServer;
    /**
     * Resolved from Koin once per engine; supplies the server, referer, version and persona URLs.
     */
    private AppConfig config = KoinJavaComponent.get(AppConfig.class);
    /**
     * Holds the web view with loadingView on top; LayoutTransition animates views being added and
     * removed.
     */
    FrameLayout canvasContainer;
    ImageView loadingView;
    private EngineEventRelay eventRelay;
    /**
     * When true, page loads add a personaServer parameter taken from config.getPaiEngineLocal();
     * it starts as false.
     */
    private Boolean personaEnabled = false;

    /**
     * Optional: every use checks it for null, so failures are only dropped until
     * setPAIEngineStatusListener is called.
     */
    private PaiEngineListener statusListener;

    public interface PaiEngineListener {
        void onLoadException(Exception e);
        void onScriptException(Exception e);
    }

    /**
     * Links PaiWebView events back to the engine: a script call starts the cache server if it is
     * down, load and script exceptions are passed to statusListener, and onReady does nothing.
     */
    class EngineEventRelay implements PaiWebView.PaiEventHandler {
        @Override
        public void onReady() {
        }

        @Override
        public void onExecuteScript(ScriptCall scriptCall) {
            // Runs on every executeScript; startCacheServer returns at once when the server is
            // already running.
            PaiEngine.this.startCacheServer();
        }

        @Override
        public void onLoadException(Exception e) {
            if (statusListener != null) {
                statusListener.onLoadException(e);
            }
        }

        @Override
        public void onScriptException(Exception e) {
            if (statusListener != null) {
                statusListener.onScriptException(e);
            }
        }
    }

    /**
     * Builds the server and the views but starts nothing, so start() must be called before any
     * page loads. The server's FileLoader is built with false, unlike the one updateCache builds
     * with true.
     */
    public PaiEngine(Context context) {
        this.context = context;
        cacheServer = new LocalServer(context,
                config.getPaiEngineUrl(),
                new FileLoader(config.getPaiEngineRefererUrl(), false)
        );

        canvasContainer = new FrameLayout(context);
        canvasContainer.setLayoutTransition(new LayoutTransition());

        // Loading Image view
        loadingView = new ImageView(context);
        // The loading view is visible from the start and opaque white, so it covers the web view
        // until setLoadingImage is called with 0 or null.
        loadingView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Discards any previous PaiWebView and builds a new one with a new relay, so calls queued on
     * the old one are lost. Both views are detached from any earlier parent first, because addView
     * throws if a child already has one.
     */
    private void attachViews() {
        if (webView != null && webView.webView != null) {
            canvasContainer.removeView(webView.webView);
            webView.webView.destroy();
        }
        eventRelay = new EngineEventRelay();
        webView = new PaiWebView(context, eventRelay);
        View w = webView.webView;

        ViewParent wParent = w.getParent();
        // removeAllViews on the old parent detaches every child of that parent, not just this
        // view.
        if (wParent != null && wParent instanceof ViewGroup) {
            ((ViewGroup)wParent).removeAllViews();
        }
        ViewParent lvParent = loadingView.getParent();
        if (lvParent != null && lvParent instanceof ViewGroup) {
            ((ViewGroup)lvParent).removeAllViews();
        }

        canvasContainer.addView(w, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        // Added second, so it is drawn above the web view at the same full size.
        canvasContainer.addView(loadingView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
    }

    /**
     * Downloads the version manifest to a file, parses it as JSON and lets CacheFileManager apply
     * it; the page loads again only when updateByManifest returns true. IO, JSON and download
     * errors are only logged, leaving the current page as it is.
     */
    private void updateCache() {
        FileLoader loader = new FileLoader(config.getPaiEngineRefererUrl(), true);
        String url = config.getPaiEngineVersionUrl();

        loader.load(url, new FileLoader.LoadCallback() {
            @Override
            public void onComplete(int id, Headers response, File file) {
                try (FileInputStream is = new FileInputStream(file)) {
                    // The file length sizes the buffer, which is decoded as UTF-8 before being
                    // parsed.
                    int size = (int) file.length();
                    byte[] data = new byte[size];
                    is.read(data, 0, size);

                    String json = new String(data, StandardCharsets.UTF_8);
                    JSONObject manifest = new JSONObject(json);

                    if (CacheFileManager.shared().updateByManifest(manifest)) {
                        PaiEngine.this.loadEngineUrl();
                    }
                } catch (IOException e) {
                    Log.e("PAIEngine", "update cache error! " + e.getMessage());
                } catch (JSONException e) {
                    Log.e("PAIEngine", "update cache error! " + e.getMessage());
                }
            }

            @Override
            public void onFailed(int id, String errorMessage) {
                Log.e("PAIEngine", "update cache error! " + errorMessage);
            }
        });
    }

    /**
     * The running check keeps a second start from being issued; the result arrives through
     * CacheStartListener.
     */
    private void startCacheServer() {
        if (!cacheServer.running) {
            Log.d("PAIEngine", "start cache server..");
            cacheServer.start(new CacheStartListener());
        }
    }

    class CacheStartListener implements LocalServer.LocalServerCallback {
        @Override
        public void didStart(LocalServer server) {
            // Skips the load when the view is already ready or loading, so a start of the server
            // does not load a working page again. getWebView() must not be null here, which holds
            // once start() has run attachViews.
            if (!PaiEngine.this.getWebView().ready && !PaiEngine.this.getWebView().loading) {
                PaiEngine.this.loadEngineUrl();
            }
            // The manifest check runs on every successful start, after the first load has been
            // requested.
            PaiEngine.this.updateCache();
        }

        /**
         * A failed start is passed on to statusListener as a load exception.
         */
        @Override
        public void didStartFailed(LocalServer server, Exception e) {
            Log.e("PAIEngine", "cache server start failed! " + e);
            if (statusListener != null) {
                statusListener.onLoadException(e);
            }
        }
    }

    private PaiWebView getWebView() {
        return this.webView;
    }

    /**
     * The URL adds the current time in milliseconds as param, making each load's URL distinct,
     * then the cache server URL, then the persona server when enabled; the configured referer goes
     * in as a header. With port 8080 the query begins ?param=<millis>&cacheServer= followed by
     * LocalUrls.LocalServerUrl(8080).
     */
    private void loadEngineUrl() {
        Runnable operation = new Runnable() {
            @Override
            public void run() {
                Log.d("PAIEngine", "load web view");
                // The container is used directly, so it stays in its current parent.
                canvasContainer.setBackground(null);
                canvasContainer.setClipToOutline(false);

                canvasContainer.invalidate();

                if (getWebView() != null && getWebView().webView != null) {
                    // The current page is replaced with a blank one before the new URL is
                    // requested.
                    getWebView().webView.loadUrl("about:blank");
                }
                // Load New View
                getWebView().loadUrl(
                        LocalUrls.LocalEngineUrl(cacheServer.port) + "?param="+new Date().getTime()
                                + "&cacheServer=" + LocalUrls.LocalServerUrl(cacheServer.port)
                                + (personaEnabled ? "&personaServer=" + config.getPaiEngineLocal() : ""),
                        config.getPaiEngineRefererUrl());
            }
        };

        // WebView calls have to run on the main thread, so the work runs inline there and is
        // posted from any other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            operation.run();
        } else {
            Looper.getMainLooper();
            Looper mainLooper = Looper.getMainLooper();
            Handler h = new Handler(mainLooper);
            h.post(operation);
        }
    }

    /**
     * Only stops the server; unlike terminate it keeps the container and the WebView.
     */
    public void dispose() {
        this.stop();
    }

    /**
     * Goes straight to the current PaiWebView, so start() must have run first. The callback fires
     * when the page answers with the call's callerId, or at once with the load error if the last
     * page load failed.
     */
    public void executeJavascript(ScriptCall script, PaiWebView.ResultCallback callback) {
        getWebView().executeScript(script, callback);
    }

    /**
     * Detaches the container from whatever holds it, emptying that parent of all its children, so
     * the caller can add it elsewhere.
     */
    public View getCanvasView() {
        ViewParent cParent = canvasContainer.getParent();
        if (cParent != null && cParent instanceof ViewGroup) {
            ((ViewGroup)cParent).removeAllViews();
        }
        return canvasContainer;
    }

    public Context getContext() {
        return this.context;
    }

    public String getLocalFileUrl() {
        return LocalUrls.LocalFileUrl(this.cacheServer.port);
    }

    public boolean isStarted() {
        return this.cacheServer.running;
    }

    /**
     * Same load as loadEngineUrl, but reached through getCanvasView(), which detaches the
     * container on each call; after a reload the host must attach getCanvasView() again.
     */
    public void reload() {
        Runnable operation = new Runnable() {
            @Override
            public void run() {
                Log.d("PAIEngine", "reload web view");
                getCanvasView().setBackground(null);
                getCanvasView().setClipToOutline(false);

                if (getCanvasView().getParent() != null) {
                    ((ViewGroup) getCanvasView().getParent()).removeView(getCanvasView());
                }
                getCanvasView().invalidate();

                if (getWebView() != null && getWebView().webView != null) {
                    getWebView().webView.loadUrl("about:blank");
                }
                getWebView().loadUrl(
                        LocalUrls.LocalEngineUrl(cacheServer.port) + "?param="+new Date().getTime()
                                + "&cacheServer=" + LocalUrls.LocalServerUrl(cacheServer.port)
                                + (personaEnabled ? "&personaServer=" + config.getPaiEngineLocal() : ""),
                        config.getPaiEngineRefererUrl()
                );
            }
        };

        if (Looper.myLooper() == Looper.getMainLooper()) {
            operation.run();
        } else {
            Looper.getMainLooper();
            Looper mainLooper = Looper.getMainLooper();
            Handler h = new Handler(mainLooper);
            h.post(operation);
        }
    }

    /**
     * 0 hides the loading view and any other id shows that resource. The change is posted even
     * from the main thread, so it takes effect on a later pass of the loop.
     */
    public void setLoadingImage(final int resId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resId == 0) {
                    loadingView.setVisibility(View.INVISIBLE);
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.setImageResource(resId);
                }
            }
        });
    }

    /**
     * null hides the loading view and any other bitmap is shown; posted to the main thread like
     * the resource version.
     */
    public void setLoadingImage(final Bitmap bitmap) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    loadingView.setVisibility(View.INVISIBLE);
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.setImageBitmap(bitmap);
                }
            }
        });
    }

    public void setPAIEngineStatusListener(PaiEngineListener listener) {
        this.statusListener = listener;
    }

    /**
     * Always rebuilds the web view; the server is started only when it is not running, and its
     * start callback requests the first page load.
     */
    public void start() {
        attachViews();

        if (!cacheServer.running) {
            startCacheServer();
        }
    }

    public void stop() {
        this.cacheServer.stop();
    }

    /**
     * Stops the server, empties the container, then blanks, pauses and destroys the WebView and
     * drops the reference; scripts cannot run again until start() builds a new view.
     */
    public void terminate() {
        this.stop();

        this.canvasContainer.removeAllViews();

        if (this.webView != null && this.webView.webView != null) {
            this.webView.webView.loadUrl("about:blank");
            this.webView.webView.onPause();
            this.webView.webView.removeAllViews();
            this.webView.webView.destroyDrawingCache();
            this.webView.webView.destroy();
            this.webView.webView = null;
        }

        Log.d("PAIEngine", "PAI Engine is terminated");
    }
}
