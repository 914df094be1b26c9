/*
 * Mutable description of one layer's tag, text, model id, tag colour and order, parsed from engine
 * JSON and serialised back by getProperties for setLayerProperties.
 */
package app.gridframe;

import android.text.TextUtils;

import app.engine.JsonHelper;
import app.engine.ThumbnailUrls;

import org.json.JSONObject;

public class LayerProperties {
    public String tag;
    public String text;
    public String modelId;
    public String tagColor;
    public int order;
    /**
     * Not part of getProperties and not reset by empty; only getModelThumbnailUrl reads it.
     */
    public String localFileUrl;

    public LayerProperties() {
    }

    /**
     * Missing string keys become null and a missing order becomes 0.
     */
    LayerProperties(JSONObject jsonObj, String localFileUrl) {
        tag = jsonObj.optString("tag", null);
        text = jsonObj.optString("text", null);
        modelId = jsonObj.optString("modelId", null);
        tagColor = jsonObj.optString("tagColor", null);
        order = jsonObj.optInt("order", 0);
        this.localFileUrl = localFileUrl;
    }

    public void empty() {
        tag = null;
        text = null;
        modelId = null;
        tagColor = null;
        order = 0;
    }

    /**
     * Builds the editable line: tag "hi" and text "there" give "/hi there"; an empty tag adds
     * nothing, and null text leaves "/hi ".
     */
    public String getInputText() {
        StringBuilder builder = new StringBuilder();
        if(tag != null && tag.length() > 0) {
            builder.append("/" + tag + " ");
        }
        if(text != null) {
            builder.append(text);
        }
        return builder.toString();
    }

    public String getModelThumbnailUrl() {
        return ThumbnailUrls.getModelThumbnailUrl(localFileUrl, modelId);
    }

    public JSONObject getProperties() {
        return JsonHelper.keyValues(
                "tag", tag,
                "text", text,
                "modelId", modelId,
                "tagColor", tagColor,
                "order", order);
    }

    /**
     * order is ignored, so a layer with only an order set still counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(tag) && TextUtils.isEmpty(text) && TextUtils.isEmpty(modelId) && TextUtils.isEmpty(tagColor);
    }
}
