/*
 * Keeps a disk cache of downloaded files under the app cache directory, with each file named by
 * the MD5 of its URL. Each entry's metadata (headers, url, timestamp) is stored as JSON in a
 * private shared preferences file, keyed by the file's full path. An entry counts as cached only
 * when both the file and its preferences key exist. One lazily created instance is shared, and
 * initApp must be called on it first; the other methods log an error if it was not, but carry on.
 * A stored "version" string is compared with a manifest to decide when the whole cache is wiped.
 */
package app.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.koushikdutta.async.http.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheFileManager {
    /**
     * Ends with "/", so getCachePath can append the hash directly.
     */
    String rootDir;
    /**
     * Holds one JSON metadata string per cached file path, plus the "version" key.
     */
    SharedPreferences prefs;

    private boolean initialized = false;

    /**
     * Returns true if the directory already exists or mkdirs creates it; returns false if mkdirs
     * fails or an exception is logged.
     */
    static boolean ensureDirectory(String path) {
        try {
            File directory = new File(path);
            if (!directory.exists()) {
                return directory.mkdirs();
            }
            return true;
        }
        catch (Exception e) {
            Log.e("CacheFileManager", e.toString());
        }
        return false;
    }

    /**
     * The holder class is initialised on first access, so the instance is created once, lazily,
     * and with JVM class-init thread safety.
     */
    public static CacheFileManager shared() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Hashes the string's default-charset bytes and returns 32 lowercase hex characters; if MD5 is
     * unavailable, the input itself is returned as the name.
     */
    public static String stringToMD5(String str) {
        String ret;
        try {
            byte[] bytes = str.getBytes();
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] messageDigest = md.digest(bytes);
            StringBuffer sb = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++) {
                // OR-ing with 0x100 forces three hex digits so substring(1,3) keeps a leading
                // zero, e.g. byte 0x0A becomes 0x10A, "10a", "0a".
                sb.append(Integer.toHexString((messageDigest[i] & 0xFF) | 0x100).substring(1,3));
            }
            ret = sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            ret = str;
        }
        return ret;
    }

    public static class CacheEntry {
        public Headers headers;
        public long timeStamp;
        public String url;
        public File data;

        /**
         * Parses the JSON written by setCacheFile; if parsing throws, headers and url stay null
         * and timeStamp stays 0, but data is still set.
         */
        CacheEntry(String entryString, File dataFile) {
            try {
                JSONObject obj = new JSONObject(entryString);
                headers = Headers.parse(obj.optString("headers"));
                timeStamp = obj.optLong("timestamp");
                url = obj.optString("url");

            } catch (JSONException e) {
                Log.e("CacheFileManager", e.toString());
            }
            data = dataFile;
        }
    }

    void saveVersion(String version){
        if (!initialized)
        {
            Log.e("CacheFileManager", "CacheFileManager not initialized");
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("version", version);
        editor.apply();
    }

    public CacheEntry getCacheFile(String url) {
        if (!initialized)
        {
            Log.e("CacheFileManager", "CacheFileManager not initialized");
        }
        // On builds whose product name contains "sdk" the cache is never read, so every load goes
        // to the network.
        if (Build.PRODUCT.matches(".*_?sdk_?.*"))
            return null;

        CacheFileManager.CacheEntry ret = null;
        String cachePath = getCachePath(url);
        File file = new File(cachePath);
        // Both checks are needed: a file left without metadata, such as a download rejected by
        // FileLoader's length check, counts as a miss.
        if (file.exists() && prefs.contains(cachePath)) {
            ret = new CacheFileManager.CacheEntry(prefs.getString(cachePath, ""), file);
        }
        return ret;
    }

    public String getCachePath(String url) {
        if (!initialized)
        {
            Log.e("CacheFileManager", "CacheFileManager not initialized");
        }
        // The same URL always maps to the same path, rootDir plus its 32-character hash.
        return rootDir + stringToMD5(url);
    }

    public String getCacheVersion() {
        if (!initialized)
        {
            Log.e("CacheFileManager", "CacheFileManager not initialized");
        }
        return prefs.getString("version", "");
    }

    /**
     * Only the first call reads the context; later calls just return this, for chaining.
     */
    public CacheFileManager initApp(Context context) {
        if (!initialized) {
            rootDir = context.getCacheDir() + "/pai/";
            prefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
            ensureDirectory(rootDir);
            initialized = true;

        }
        return this;
    }

    public boolean isInit() {
        return initialized;
    }

    public void removeCache(String url) {
        if (!initialized)
        {
            Log.e("CacheFileManager", "CacheFileManager not initialized");
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(getCachePath(url));
        editor.apply();
        File file = new File(getCachePath(url));
        file.delete();
    }

    /**
     * Clears every preference, including "version", then deletes the files directly in rootDir;
     * listFiles gives null if the directory is missing or unreadable.
     */
    public void resetCache() {
        if (!initialized)
        {
            Log.e("CacheFileManager", "CacheFileManager not initialized");
        }
        Log.d("CacheFileManager", "reset cache");
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();

        File dir = new File(rootDir);
        File[] files = dir.listFiles();
        for (File file : files != null ? files : new File[0]) {
            file.delete();
        }
    }

    /**
     * Performs the same steps as resetCache.
     */
    public void resetCacheDirect() {
        if (!initialized)
        {
            Log.e("CacheFileManager", "CacheFileManager not initialized");
        }
        Log.d("CacheFileManager", "reset cache");
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();

        File dir = new File(rootDir);
        File[] files = dir.listFiles();
        for (File file : files != null ? files : new File[0]) {
            file.delete();
        }
    }

    /**
     * Writes the bitmap as PNG to the URL's cache path, then records metadata with a "mimeType"
     * header; an IOException skips the metadata, so no entry is recorded.
     */
    public void setCacheFile(String url, android.graphics.Bitmap bitmap) {
        if (!initialized)
        {
            Log.e("CacheFileManager", "CacheFileManager not initialized");
        }
        String cachePath = getCachePath(url);
        File f = new File(cachePath);
        f.deleteOnExit();

        try {
            f.createNewFile();
            FileOutputStream outStream = new FileOutputStream(f);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();

            Headers headers = new Headers().add("mimeType", "image/png");
            this.setCacheFile(url, headers, f);
        } catch (IOException e) {
        }
    }

    /**
     * Records only metadata; the data must already be at getCachePath(url), as FileLoader and the
     * bitmap overload ensure before calling.
     */
    public void setCacheFile(String url, Headers headers, File file) {
        if (!initialized)
        {
            Log.e("CacheFileManager", "CacheFileManager not initialized");
        }
        String cachePath = getCachePath(url);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(cachePath,
                JsonHelper.keyValues("headers", headers.toString(),
                        "url", url,
                        "timestamp", new Date().getTime()).toString());
        editor.apply();
    }

    /**
     * Returns true when the cache was wiped, e.g. stored "1.2" and manifest "1.3" cause a reset
     * and save "1.3"; emulators always reset.
     */
    public boolean updateByManifest(JSONObject manifest) {
        if (!initialized) {
            Log.e("CacheFileManager", "CacheFileManager not initialized");
        }
        boolean shouldRefreshCache = false;

        String version = manifest.optString("version");
        if (!version.equals(getCacheVersion())) {
            shouldRefreshCache = true;
        }
        Log.d("CacheFileManager", "PAI Engine Version " + version);

        // Always reset cache files on simulator
        if (Build.PRODUCT.matches(".*_?sdk_?.*")){
            Log.d("CacheFileManager", "is simulator");
            shouldRefreshCache = true;
        }
        if (shouldRefreshCache) {
            // Reset runs before saving the version, because the reset clears all preferences, the
            // version key included.
            resetCache();
            saveVersion(version);
            return true;
        }
        return false;
    }

    private static class InstanceHolder {
        public static final CacheFileManager INSTANCE = new CacheFileManager();
    }
}
