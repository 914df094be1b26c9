/*
 * Builds localhost HTTP URLs for a port, with the engine page and file endpoint appended to the
 * base server URL.
 */
package app.engine;

public class LocalUrls {
    public static final String LocalEngineUrl(int port) {
        return LocalServerUrl(port) + "/service/t3-grid.html";
    }

    public static final String LocalFileUrl(int port) {
        // Ends with an empty src value, so callers append the file reference directly.
        return LocalServerUrl(port) + "/file?src=";
    }

    public static final String LocalServerUrl(int port) {
        return "http://localhost:" + port;
    }

}
