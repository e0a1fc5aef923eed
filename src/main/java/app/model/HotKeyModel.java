/*
 * Plain model for a hot search key, filled either through setters or from a JSON object whose
 * present keys are copied in. Fields missing from the JSON, and order in every case, keep their
 * defaults of 0 or null.
 */
package app.model;

import com.alibaba.fastjson.JSONObject;
import app.util.CommonUtils;
import app.util.StringUtils;

public class HotKeyModel {
    public int type;
    public int objectId;
    public String text;
    public int order;
    public String objectText;
    public String rcmdSource;

    public HotKeyModel() {

    }

    /**
     * A null object leaves every field at its default. Numbers are read as strings and converted
     * by CommonUtils.parseIntSafe, and objectText is assigned directly because it has no setter.
     */
    public HotKeyModel(JSONObject tagJson) {
        if (tagJson != null) {
            if (tagJson.containsKey("type"))
                setType(CommonUtils.parseIntSafe(tagJson.getString("type")));
            if (tagJson.containsKey("objectId"))
                setObjectId(CommonUtils.parseIntSafe(tagJson.getString("objectId")));
            if (tagJson.containsKey("text"))
                setText(StringUtils.getStringOrEmpty(tagJson,"text"));
            if (tagJson.containsKey("objectText")) {
                objectText = StringUtils.getStringOrEmpty(tagJson,"objectText");
            }
            if (tagJson.containsKey("rcmdSource")){
                setRcmdSource(tagJson.getString("rcmdSource"));
            }
        }
    }

    public int getOrder() {
        return order;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getObjectText() {
        return objectText;
    }

    public String getRcmdSource() {
        // Null is turned into an empty string, so callers can use the result without a null check.
        return rcmdSource == null ? "":rcmdSource;
    }

    public String getText() {
        return text;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getType() {
        return type;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Only type, objectId and text are printed.
        return "HotKeysModel{" +
                "type=" + type +
                ", objectId=" + objectId +
                ", text='" + text + '\'' +
                '}';
    }
}
