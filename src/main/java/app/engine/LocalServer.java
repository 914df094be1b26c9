package app.engine;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.appsync.ImageUploader;

import com.orhanobut.logger.Logger;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncServerSocket;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.ListenCallback;
import com.koushikdutta.async.http.Headers;
import com.koushikdutta.async.http.Multimap;
import com.koushikdutta.async.http.NameValuePair;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.URLEncoder;

class LocalServer implements HttpServerRequestCallback, CompletedCallback {

    
    /**
     * The remote origin that localhost paths and /file paths are appended to.
     */
    String baseUrl;
    Context context;
    
    /**
     * Parses requests from sockets that start's listener hands over.
     */
    AsyncHttpServer router = new AsyncHttpServer();
    ImageUploader downloadResolver;
    int port;
    int retryCount;
    boolean running;
    FileLoader fileLoader;
    LocalServerCallback callback;
    /**
     * Shared by all instances; a new server takes its current value, and only a bind failure
     * advances it.
     */
    private static int nextPort = 8766;

    LocalServer(Context aContext, String baseUrl, FileLoader fileLoader) {
        context = aContext;
        port = nextPort;
        this.baseUrl = baseUrl;
        this.fileLoader = fileLoader;

        // Needs a Koin module that provides ImageUploader, or construction fails.
        downloadResolver = org.koin.java.KoinJavaComponent.get(ImageUploader.class);

        // Every GET path goes to onRequest, and server errors go to onCompleted.
        router.get("/.*", this);
        router.setErrorCallback(this);
    }

    /**
     * Drops empty segments and form-encodes each one, e.g. "/a b//c" becomes "/a+b/c".
     */
    String encodePath(String path) throws UnsupportedEncodingException {
        String[] segments = path.split("/");
        StringBuilder encodedPath = new StringBuilder();
        for (int i = 0; i < segments.length; ++i) {
            if (segments[i].length() == 0) {
                continue;
            }
            encodedPath.append("/");
            encodedPath.append(URLEncoder.encode(segments[i], "UTF-8"));
        }
        return encodedPath.toString();
    }
    
    /**
     * Binds to the loopback address only; running is set at once, while didStart waits for
     * onListening.
     */
    void start(final LocalServerCallback callback) {
        this.callback = callback;
        AsyncServer.getDefault().listen(InetAddress.getLoopbackAddress(), port, new ListenCallback() {
            @Override
            public void onAccepted(AsyncSocket socket) {
                router.getListenCallback().onAccepted(socket);
            }

            @Override
            public void onCompleted(Exception ex) {
                router.getListenCallback().onCompleted(ex);
            }

            @Override
            public void onListening(AsyncServerSocket server) {
                router.getListenCallback().onListening(server);
                callback.didStart(LocalServer.this);
            }
        });
        running = true;
    }
    
    void stop() {
        router.stop();
        running = false;
    }
    
    /**
     * content: URIs ask the ContentResolver; others look up the lowercased file extension, and an
     * unknown type gives null.
     */
    public String getMimeType(Uri uri) {
        String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = this.context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Canonical paths resolve ".." and symlinks; the separator check keeps a sibling such as
     * "dataDirX" from counting as inside.
     */
    private boolean isPrivateFile(File file) throws IOException {
        String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
    }

    interface LocalServerCallback {
        void didStart(LocalServer server);
        void didStartFailed(LocalServer server, Exception exception);
    }

    /**
     * On a bind error, up to ten retries move to the next port, wrapping past 10000, e.g. nextPort
     * 10001 resets to 8766 and the retry uses 8767.
     */
    @Override
    public void onCompleted(Exception ex) {
        router.stop();
        running = false;
        if (ex instanceof BindException && retryCount < 10 && callback != null) {
            if (nextPort > 10000) {
                nextPort = 8766;
            }
            port = ++nextPort;
            ++retryCount;
            start(callback);
        } else if (callback != null && ex != null) {
            callback.didStartFailed(this, ex);
        }
    }
    
    @Override
    public void onRequest(AsyncHttpServerRequest request, final AsyncHttpServerResponse response) {
        try {
            String host = request.getHeaders().get("Host");
            String path = request.getPath();
            Multimap query = request.getQuery();
            String requestUrl = "http://" + host + path;
            // Whether the request is local is decided only from the Host header.
            boolean isLocalHost = host.startsWith("localhost");
    
            Logger.d("Cache server request: %s", request);
            Logger.d("\thost: " + host);
            Logger.d("\tpath: " + path);
            Logger.d("\tquery: %s", query );

            // A src containing ":" is taken as a full URL and its query is dropped; otherwise,
            // e.g. "img/a b.png", it becomes path "/img/a+b.png" under baseUrl.
            if (isLocalHost && path.equals("/file")) {
                String src = query.getString("src");
                if (src.indexOf(":") >= 0) {
                    requestUrl = src;
                    query = null;
                    isLocalHost = false;
                } else {
                    path = encodePath(src);
                    query = null;
                }
            }

            Logger.d("\tisLocalHost: %s", isLocalHost);
            Logger.d("\trequest url: %s", requestUrl);

            if (requestUrl.startsWith("t3://")) {
                Uri t3Uri =  Uri.parse(requestUrl);
                // The "local" and "remote" parameters are each URL-decoded before being parsed as
                // URIs.
                Uri localUri = Uri.parse(Uri.decode(t3Uri.getQueryParameter("local")));
                Uri remoteUri = Uri.parse(Uri.decode(t3Uri.getQueryParameter("remote")));

                File file = new File(localUri.getPath());
                // A private file is not sent; the remote copy is fetched instead.
                if (file.exists() && !isPrivateFile(file)) {
                    Logger.d("local file is exist: %s", localUri);
                    response.code(200);
                    response.setContentType(this.getMimeType(localUri));
                    response.sendFile(file);

                    return;
                }

                // When the local file is missing or private, the remote URI is resolved and
                // fetched through FileLoader below.
                requestUrl = downloadResolver.getDownloadUrl(remoteUri.toString());

            } else if (requestUrl.startsWith("s3://")) {
                requestUrl = downloadResolver.getDownloadUrl(requestUrl);
            } else if(requestUrl.startsWith("file://")) {
                Uri fileUri =  Uri.parse(requestUrl);
                File file = new File(fileUri.getPath());
                // Checked before existence, so a private path gets 404 either way; a missing
                // public file falls through to FileLoader.
                if (isPrivateFile(file)) {
                    response.code(404).send("not found");
                    return;
                }
                if (file.exists()) {
                    Logger.d("local file is exist: %s", fileUri);
                    response.code(200);
                    response.setContentType(this.getMimeType(fileUri));
                    response.sendFile(file);

                    return;
                }
            }
            else if (isLocalHost) {
                // E.g. "/img/x.png?w=1" becomes baseUrl + "/img/x.png?w=1", with each name and
                // value re-encoded.
                requestUrl = baseUrl + path;
                if (query != null) {
                    String queryString = "?";
                    for (NameValuePair pair : query) {
                        if (queryString.length() > 1) {
                            queryString += "&";
                        }
                        queryString += UrlCodec.encodeURIComponent(pair.getName()) + "=" +
                                UrlCodec.encodeURIComponent(pair.getValue());
                    }
                    requestUrl += queryString;
                }
            }
    
            Logger.d("\trequest url(2): %s", requestUrl);

            String fileName = Uri.parse(requestUrl).getLastPathSegment();
            // Favicon requests get 404 without touching the network.
            if (fileName.equals("favicon.ico")) {
                response.code(404).send("not found");
                return;
            }

            // load data to app
            fileLoader.load(requestUrl, new FileLoader.LoadCallback() {
                @Override
                public void onComplete(int status, Headers headers, File file) {
                    response.code(status);
                    response.getHeaders().addAll(headers);
                    response.sendFile(file);
                }

                @Override
                public void onFailed(int error, String errorMessage) {
                    response.code(500);
                    response.send(errorMessage);
                }
            });
    
        } catch (Exception e) {
            // Any exception while resolving becomes a 500 carrying the exception message.
            response.code(500);
            response.send(e.getMessage());
        }
    }


}
