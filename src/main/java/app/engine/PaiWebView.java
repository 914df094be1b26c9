/*
 * Wraps an Android WebView that runs the engine page and talks to it through a JavaScript bridge.
 * Script calls wait in a queue until the page sends onReady, then run on the main thread with
 * their callback stored under the call's callerId. The page answers through JsBridge.onCall with
 * onResult, onException or onReady messages, which handleMessage routes. loadUrl clears ready,
 * onReady sets it and drains the queue, and an error loading an .html resource ends loading,
 * records loadException and drains the queue, so the waiting calls fail with that error.
 */
package app.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaiWebView {
    /**
     * Pending result callbacks by callerId, added when a script is evaluated and removed once its
     * onResult is handled. Access is synchronized because bridge methods are called on a thread
     * other than the main one.
     */
    HashMap<String, ResultCallback> callbacks = new HashMap<String, ResultCallback>();
    /**
     * Tasks waiting for onReady; executeScript holds this list's lock while it checks ready.
     */
    ArrayList<ScriptTask> queue = new ArrayList<ScriptTask>();

    boolean ready = false;
    boolean loading = false;
    WebView webView;
    /**
     * Set when an .html resource fails and cleared by onPageFinished; while it is set, scripts
     * complete at once with it instead of running.
     */
    Exception loadException;

    PaiEventHandler eventHandler;

    /**
     * JavaScript is enabled and the bridge object is exposed to the page as _SFWebAppImpl, which
     * is how the page's messages reach handleMessage. Remote debugging is turned on only for
     * debuggable builds.
     */
    PaiWebView(Context context, PaiEventHandler eventHandler) {
        webView = new WebView(context);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaiViewClient());
        webView.setWebChromeClient(new PaiChromeClient());
        webView.setInitialScale(1);

        webView.addJavascriptInterface(new JsBridge(), "_SFWebAppImpl");

        if (0 != ( context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) ) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        this.eventHandler = eventHandler;
    }

    private class PaiViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView v, String url) {
            super.onPageFinished(v, url);
            Log.d("PAIWebView", "!!! onPageFinished " + url);
            // A finished page clears any earlier load error, so later scripts run normally.
            PaiWebView.this.clearLoadException();
        }

        @Override
        public void onPageStarted(WebView v, String url, Bitmap favicon) {
            super.onPageStarted(v, url, favicon);
            Log.d("PAIWebView", "!!! onPageStarted " + url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("PAIWebView", error.getDescription().toString());

            // Only failures whose last path segment ends in .html count as a failed page load;
            // errors on other resources are only logged.
            String u = request.getUrl().getLastPathSegment();
            if (u != null && u.endsWith(".html")) { // Error on loading html
                PaiWebView.this.loading = false;
                PaiWebView.this.loadException = new Exception(error.getDescription().toString() + ", " + error.getErrorCode());
                // Draining with loadException set makes every waiting call complete at once with
                // that error.
                PaiWebView.this.drainQueue();

                if (PaiWebView.this.eventHandler != null) {
                    PaiWebView.this.eventHandler.onLoadException(PaiWebView.this.loadException);
                }
            }
        }
    }

    private class PaiChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            return super.onConsoleMessage(cm);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once and reported as handled, so no dialog is shown and the
            // page script continues.
            result.confirm();
            return true;
        }
    }

    /**
     * call() picks the thread, running inline on the main thread and posting otherwise, while
     * run() does the work.
     */
    private interface ScriptTask extends Runnable {
        void call();
    }

    public interface ResultCallback<Result> {
        void complete(Result result, Exception e);
    }

    private class JsBridge {
        @JavascriptInterface
        public boolean onCall(String jsonStr) {
            return PaiWebView.this.handleMessage(jsonStr);
        }
    }

    /**
     * Tasks keep their order here and drainQueue runs them from the front.
     */
    void enqueue(ScriptTask task) {
        // execute after ready
        synchronized (queue) {
            queue.add(task);
        }
    }

    /**
     * The event handler is told first, then the task runs now if the page is ready or waits in the
     * queue. When it runs, a load error completes the callback with that error; otherwise the
     * callback is stored under callerId and the script evaluated with its return value ignored,
     * because the result comes back later through onResult.
     */
    void executeScript(ScriptCall scriptCall, ResultCallback callback) {
        final ScriptCall c = scriptCall;
        final ResultCallback cb = callback;
        final PaiWebView self = this;
        ScriptTask t = new ScriptTask() {
            @Override
            public void call() {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    this.run();
                } else {
                    Looper.getMainLooper();
                    Looper mainLooper = Looper.getMainLooper();
                    Handler h = new Handler(mainLooper);
                    h.post(this);
                }
            }

            @Override
            public void run() {
                // The error is read when the task runs, not when it was queued, so a failure in
                // between still reaches the callback.
                Exception e = self.loadException;
                if (e == null) {
                    synchronized (callbacks) {
                        callbacks.put(c.callerId, cb);
                    }

                    if (PaiWebView.this.webView != null) {
                        PaiWebView.this.webView.evaluateJavascript(c.script, null);
                    }
                } else {
                    cb.complete(null, e);
                }
            }
        };

        if (this.eventHandler != null) {
            this.eventHandler.onExecuteScript(c);
        }

        // Checking ready and queuing under the lock that drainQueue also takes keeps a call from
        // being added while the queue is being drained.
        synchronized (queue) {
            if (this.ready == true) {
                t.call();
            } else {
                this.enqueue(t);
            }
        }
    }

    /**
     * Takes tasks from the front until the list is empty; remove(0) on an empty list throws
     * IndexOutOfBoundsException, which is what ends the loop.
     */
    void drainQueue() {
        synchronized (queue) {
            try {
                while(true) {
                    ScriptTask task = queue.remove(0);
                    if (task == null) {
                        break;
                    }
                    task.call();
                }
            } catch (IndexOutOfBoundsException e) { // Do nothing
            }
        }
    }

    /**
     * Marks the view as loading and not ready, so new script calls wait until the new page sends
     * onReady; the referer goes in as an extra request header.
     */
    void loadUrl(String url, String referer) {
        loading = true;
        ready = false;
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", referer);

        if (this.webView != null) {
            this.webView.loadUrl(url, extraHeaders);
        }
    }

    void clearLoadException() {
        this.loadException = null;
    }

    /**
     * Parses a bridge message and routes on its function field. Returns false only for a
     * JSONException; unknown function names and unknown callerIds still return true.
     */
    boolean handleMessage(String jsonStr) {
        try {
            JSONObject res = new JSONObject(jsonStr);
            String status = res.optString("function");

            if (status.equals("onException")) {
                String errorMsg = res.optString("error");
                Log.e("PAIWebView", errorMsg);

                if (this.eventHandler != null) {
                    this.eventHandler.onScriptException(new Exception(errorMsg));
                }
            } else if (status.equals("onResult")) {
                // getString throws JSONException when callerId is missing, which leads to the
                // false return.
                String callerId = res.getString("callerId");
                ResultCallback callback;
                synchronized (this.callbacks) {
                    if (!this.callbacks.containsKey(callerId)) {
                        Log.e("PAIWebView", "caller id not found." + callerId);
                        return true;
                    }
                    callback = this.callbacks.get(callerId);
                }

                Object result = null;
                Exception e = null;

                // Any error key makes the call fail, and an error value that is not a JSON object
                // becomes "undefined error". Otherwise the parsed result is passed on, for example
                // a number, a string, a JSONObject, or null when result is missing.
                if (res.has("error")) {
                    JSONObject err = res.optJSONObject("error");
                    e = new Exception(err != null ? err.toString() : "undefined error");
                } else {
                    result = res.opt("result");
                }

                // Exceptions from the callback are logged and swallowed, so its entry is still
                // removed below.
                try {
                    callback.complete(result, e);
                }
                catch (Exception ce) {
                    Log.e("PAIWebView", "Exception occured: Complete Handler");
                    Log.e("PAIWebView", ce.toString());
                }

                synchronized (this.callbacks) {
                    this.callbacks.remove(callerId);
                }
            } else if (status.equals("onReady")) {
                // Now PAI Engine is ready
                this.ready = true;
                this.loading = false;

                // Queued calls run before the handler's onReady fires.
                this.drainQueue();

                // fire event
                if (this.eventHandler != null) {
                    this.eventHandler.onReady();
                }
            }
        } catch (JSONException e) {
            Log.e("PAIWebView", e.getLocalizedMessage());
            return false;
        }
        return true;
    }

    public void setEventHandler(PaiEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public interface PaiEventHandler {
        void onReady();
        void onExecuteScript(ScriptCall scriptCall);
        void onLoadException(Exception e);
        void onScriptException(Exception e);
    }
}
