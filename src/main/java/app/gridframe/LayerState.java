/*
 * Immutable record of one layer's enabled location and style counts plus its expression string,
 * read from engine JSON; a layer is enabled when either count is positive.
 */
package app.gridframe;

import org.json.JSONObject;

public class LayerState {
    public final int enabledLocationCount;
    public final int enabledStyleCount;
    public final String expression;

    public LayerState() {
        this.enabledLocationCount = 0;
        this.enabledStyleCount = 0;
        this.expression = "[]";
    }

    /**
     * Missing counts read as 0 and a missing expression falls back to "[]", matching the default
     * constructor.
     */
    LayerState(JSONObject obj) {
        enabledLocationCount = obj.optInt("enabledLocationCount");
        enabledStyleCount = obj.optInt("enabledStyleCount");
        expression = obj.optString("expression", "[]");
    }

    public boolean isLayerEnabled() {
        return enabledLocationCount > 0 || enabledStyleCount > 0;
    }
}
