/*
 * Static helpers over org.json objects: a shallow copy, a shallow comparison, building an object
 * from alternating key and value arguments, a lenient string read and conversion to a HashMap.
 * Most catch their exceptions, log them and return what they have.
 */
package app.engine;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class JsonHelper {
    /**
     * The copy is shallow: nested objects and arrays are shared with the source, and a null source
     * gives an empty object.
     */
    public static JSONObject clone(JSONObject src) {
        JSONObject cloned = new JSONObject();
        if (src != null) {
            try {
                Iterator<String> keys = src.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    cloned.put(key, src.get(key));
                }
            } catch (Exception e) {
                Log.e("JSONObjectHelper", e.toString());
            }
        }
        return cloned;
    }

    /**
     * Equal when both have the same key count and each lhs value equals the rhs value; a key
     * missing in rhs makes get throw, which returns false.
     */
    public static boolean isEqual(JSONObject lhs, JSONObject rhs) {
        if (lhs == rhs)
            return true;
        if (lhs == null || rhs == null)
            return false;
        if (lhs.length() != rhs.length())
            return false;
        try {
            Iterator<String> keys = lhs.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!lhs.get(key).equals(rhs.get(key))) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static JSONObject keyValues(Object... args) {
        return keyValuesWithJSONObject(new JSONObject(), args);
    }

    /**
     * Arguments alternate key, value, e.g. ("a", 1, "b", null) gives {"a":1,"b":null}; an odd
     * count or non-String key returns null, and pairs already put stay in obj.
     */
    public static JSONObject keyValuesWithJSONObject(JSONObject obj, Object... args) {
        try {
            for (int i = 0; i < args.length; i++) {
                String key = (String)args[i];
                Object value = args[++i];
                if (value == null) {
                    value = JSONObject.NULL;
                }
                obj.put(key, value);
            }
        } catch (Exception e) {
            Log.e("JSONObjectHelper", e.toString());
            return null;
        }
        return obj;
    }

    /**
     * Gives the default for a null object or a missing name; other values become strings, e.g. 5
     * gives "5", and a JSON null gives "null".
     */
    public static String optString(JSONObject obj, String name, String defaultValue) {
        if (obj == null || !obj.has(name)) {
            return defaultValue;
        }
        Object val = obj.opt(name);
        if (val == null) {
            return defaultValue;
        }
        if (!(val instanceof String) || val == "null") {
            return val.toString();
        }
        return (String)val;

    }

    /**
     * The map is shallow, and JSON nulls appear as JSONObject.NULL.
     */
    public static HashMap<String, Object> toHashMap(JSONObject obj) {
        HashMap<String, Object> ret = new HashMap<String, Object>();
        if (obj != null) {
            try {
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = obj.get(key);

                    ret.put(key, value);
                }
            } catch (Exception e) {
                Log.e("JSONObjectHelper", e.toString());
            }
        }
        return ret;
    }
}
