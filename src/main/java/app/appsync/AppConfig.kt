/*
 * Loads one JSON configuration when the object is built and serves settings from it through
 * getters that read the parsed object on each access. The JSON comes from a file named after the
 * identifier in a downloads folder when one can be read, otherwise from a raw resource with the
 * same name. Most getters pick a sub-section by configureName, the first entry of the "Config"
 * array captured in init, while the Admin getters read one shared section. revolveConfig rotates
 * that array and writes it back, but configureName keeps the value from construction, so getters
 * only follow the rotation in a new AppConfig.
 */
package app.appsync

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.Scanner

class AppConfig(private val context: Context, private val identifier: String = Companion.default_identifier) {
    companion object {
        /**
         * The same name is used twice: as the file name with ".json" added, and as the raw
         * resource name.
         */
        const val default_identifier = "t3configuration"
    }

    /**
     * Assigned by loadConfiguration from init before anything reads it.
     */
    private lateinit var configuration: JSONObject

    /**
     * Fixed in init and not changed by revolveConfig.
     */
    val configureName: String

    /**
     * Given Config ["dev","prod"], this reads AWS.dev.Identifier; a missing key makes org.json
     * throw JSONException.
     */
    val AWSIdentifier: String
        get() {
            return configuration.getJSONObject("AWS").getJSONObject(configureName).getString("Identifier")
        }

    /**
     * The Admin section is not keyed by configureName, so these values are the same for every
     * entry in Config.
     */
    val adminKnock1Count: Int
        get() {
            return configuration.getJSONObject("Admin").getInt("Knock1Count")
        }

    val adminKnock2Count: Int
        get() {
            return configuration.getJSONObject("Admin").getInt("Knock2Count")
        }

    val adminPassword: String
        get() {
            return configuration.getJSONObject("Admin").getString("Password")
        }

    val apiUrl: String
        get() {
            return configuration.getJSONObject("Api").getJSONObject(configureName).getString("Url")
        }

    val paiEngineLocal: String
        get() {
            return configuration.getJSONObject("PaiEngine").getJSONObject(configureName).getString("Local")
        }

    val paiEngineRefererUrl: String
        get() {
            return configuration.getJSONObject("PaiEngine").getJSONObject(configureName).getString("RefererUrl")
        }

    val paiEngineUrl: String
        get() {
            return configuration.getJSONObject("PaiEngine").getJSONObject(configureName).getString("Url")
        }

    val paiEngineVersionUrl: String
        get() {
            return configuration.getJSONObject("PaiEngine").getJSONObject(configureName).getString("VersionUrl")
        }

    val s3Path: String
        get() {
            return configuration.getJSONObject("S3").getJSONObject(configureName).getString("Path")
        }

    val shareLink: String
        get() {
            return configuration.getJSONObject("Share").getJSONObject(configureName).getString("Link")
        }

    init {
        this.loadConfiguration()
        // Must run after loadConfiguration; an empty Config array makes getString(0) throw.
        this.configureName = this.configuration.getJSONArray("Config").getString(0)
    } // end init

    // Reads the configuration from the app's downloads folder if present, else from the raw resource
    private fun loadConfiguration() {
        var contentString = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) /* Android 10 or later */ {
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "${this.identifier}.json")
            contentString = if (file.exists()) {
                file.readText(charset = Charsets.UTF_8)
            } else {
                readRawConfiguration()
            } // end if
        } else {
            // The app's own downloads folder, as from Android 10 on, not the shared one that other apps write to.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "${this.identifier}.json")
            // Before Android 10 the file is used only when READ_EXTERNAL_STORAGE is granted and
            // the file exists; otherwise the raw resource is read.
            contentString = if (context.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && file.exists()) {
                file.readText(charset = Charsets.UTF_8)
            } else {
                readRawConfiguration()
            } // end if
        } // end if
        // Malformed content throws JSONException here, so construction fails.
        this.configuration = JSONObject(contentString)
    } // end loadConfiguration

    private fun readRawConfiguration(): String {
        // getIdentifier returns 0 when no such raw resource exists, and openRawResource then
        // throws Resources.NotFoundException.
        val id = this.context.resources.getIdentifier(this.identifier, "raw", this.context.packageName)
        val stream = this.context.resources.openRawResource(id)
        // use closes the stream even when reading throws.
        stream.use { inputStream: InputStream ->
            val scanner = Scanner(inputStream)
            val builder = StringBuilder()
            while (scanner.hasNextLine()) {
                // nextLine drops line terminators, so lines are joined with no separator.
                builder.append(scanner.nextLine())
            } // end while
            return builder.toString()
        } // end use
    } // end readRawConfiguration

    // Writes the configuration back only if the file already exists
    @Throws(IOException::class)
    private fun saveConfiguration() {
        val file: File
        // On Android 10 and later no permission is checked and the file is in the app's own
        // downloads folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) /* Android 10 or later */ {
            file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "${this.identifier}.json")
            if (!file.exists()) {
                return
            }
        } else {
            if (context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            // Before Android 10 the target is the public Downloads directory, and writing needs
            // WRITE_EXTERNAL_STORAGE.
            file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "${this.identifier}.json")
            if (!file.exists()) {
                return
            } // end if
        } // end if
        // Writes the compact JSON form, which replaces the file's previous contents.
        file.writeText(this.configuration.toString())
    } // end saveConfiguration

    fun revolveConfig() {
        val configFormats = this.configuration.getJSONArray("Config")
        val targetList = mutableListOf<String>()
        for (i in 0 until configFormats.length()) {
            targetList.add(configFormats.getString(i))
        } // end for
        // A distance of -1 moves the first entry to the end: ["a","b","c"] becomes ["b","c","a"].
        Collections.rotate(targetList, -1)
        val targetArray = JSONArray(targetList.toTypedArray())
        // put replaces the existing Config array in memory before it is saved.
        this.configuration.put("Config", targetArray)
        // An IOException from the write reaches the caller, with the in-memory rotation already
        // applied.
        this.saveConfiguration()
    } // end revolveConfig

    override fun toString(): String {
        // Includes any rotation done by revolveConfig, even when it was not saved.
        return this.configuration.toString()
    } // end toString
} // end AppConfig
