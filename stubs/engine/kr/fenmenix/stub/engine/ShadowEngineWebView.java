// Stands in for the WebView that runs the web drawing engine's page: loads it over HTTP and answers its functions (EnginePage).
package kr.fenmenix.stub.engine;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * loadUrl GETs the page on the page's own thread; once it arrives the client hears onPageStarted and onPageFinished and
 * the page says onReady through the `_SFWebAppImpl` interface, and a failure reaches the client's onReceivedError.
 * evaluateJavascript runs `fn('callerId', args…)` on that thread and answers onResult (or onException) through the
 * interface on the main looper. A new load or destroy drops the page and its pending answers. Registered for every test
 * in src/test/resources/robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowEngineWebView extends ShadowWebView {
    @RealObject private WebView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService pageThread;
    private EnginePage page;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        close();
        // Only http addresses are fetched, and the page's JavaScript never runs; any other address
        // ends after the super call with no page and no client callback, unlike a WebView, which
        // loads other schemes too.
        if (!url.startsWith("http")) return;
        ExecutorService thread = pageThread = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "engine page");
            t.setDaemon(true);
            return t;
        });
        float density = view.getResources().getDisplayMetrics().density;
        thread.execute(() -> {
            try {
                get(url, headers);
                EnginePage loaded = new EnginePage(Uri.parse(url).getQueryParameter("cacheServer"), density);
                main.post(() -> {
                    if (thread != pageThread) return;
                    page = loaded;
                    getWebViewClient().onPageStarted(view, url, null);
                    getWebViewClient().onPageFinished(view, url);
                    onCall("{\"function\":\"onReady\"}");
                });
            } catch (Exception e) {
                // Any failure, including a status other than 200, reaches onReceivedError as
                // ERROR_CONNECT, whereas a WebView reports an HTTP error status through
                // onReceivedHttpError and still shows the returned page.
                main.post(() -> {
                    if (thread == pageThread) getWebViewClient().onReceivedError(view, request(url), error(e));
                });
            }
        });
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        EnginePage p = page;
        ExecutorService thread = pageThread;
        if (p == null) return;
        thread.execute(() -> {
            String answer;
            try {
                // The script is only parsed as one call, fn('callerId', args…), and the callback
                // never gets a value here, unlike a WebView, which evaluates any script and passes
                // its result to the callback.
                JSONArray args = new JSONArray("[" + script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')) + "]");
                JSONObject result = new JSONObject().put("function", "onResult").put("callerId", args.getString(0));
                args.remove(0);
                try {
                    result.putOpt("result", p.call(script.substring(0, script.indexOf('(')).trim(), args));
                } catch (Exception e) {
                    result.put("error", new JSONObject().put("message", e.toString()));
                }
                answer = result.toString();
            } catch (Exception e) {
                answer = "{\"function\":\"onException\",\"error\":" + JSONObject.quote(e.toString()) + "}";
            }
            String message = answer;
            main.post(() -> {
                if (thread == pageThread) onCall(message);
            });
        });
    }

    @Implementation
    @Override
    protected void destroy() {
        super.destroy();
        close();
    }

    private void close() {
        if (pageThread != null) pageThread.shutdownNow();
        pageThread = null;
        page = null;
    }

    /** The page calls the app's `_SFWebAppImpl.onCall(json)`. */
    private void onCall(String json) {
        Object bridge = getJavascriptInterface("_SFWebAppImpl");
        if (bridge == null) return;
        try {
            Method onCall = bridge.getClass().getMethod("onCall", String.class);
            onCall.setAccessible(true);
            onCall.invoke(bridge, json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GETs url; anything but 200 is an IOException. */
    static byte[] get(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) headers.forEach(c::setRequestProperty);
        try {
            if (c.getResponseCode() != 200) throw new IOException(url + ": HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            try (InputStream in = c.getInputStream()) {
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            c.disconnect();
        }
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    private static WebResourceError error(Exception e) {
        return new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return String.valueOf(e.getMessage()); }
        };
    }
}
