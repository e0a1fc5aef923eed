/*
 * Holds one topic subject with its id, selection state and display text. Whenever the raw subject
 * string is set, TextSplitUtils splits it into symbol, subtitle and display name, so those three
 * fields follow rawSubject unless they are set directly.
 */
package advert;

import java.io.Serializable;

import app.util.CommonUtils;
import app.util.TextSplitUtils;
import com.alibaba.fastjson.JSONObject;

public class TopicSubject implements Serializable {
    public String displayName;
    public String title;
    public String subtitle;

    public boolean selected;
    public int subjectId;
    public String rawSubject;
    public String symbol;

    public String getSubtitle() {
        return subtitle;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTitle() {
        return title;
    }

    public String getRawSubject() {
        return rawSubject;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * An empty raw subject, as judged by CommonUtils.isEmpty, gives the symbol "#" with an empty
     * subtitle and display name; otherwise each part is extracted from the raw string.
     */
    public void setRawSubject(String rawSubject) {
        this.rawSubject = rawSubject;
        if(CommonUtils.isEmpty(rawSubject)){
            setSymbol("#");
            setSubtitle("");
            setDisplayName("");
        }
        else{
            setSymbol(TextSplitUtils.extractSymbol(rawSubject));
            setSubtitle(TextSplitUtils.extractSubtitle(rawSubject));
            setDisplayName(TextSplitUtils.extractDisplayName(rawSubject));
        }
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Shared by both public constructors, so title starts empty and selected starts false.
     */
    private TopicSubject() {
        title = "";
        selected = false;
    }

    /**
     * Uses the title as its own symbol and leaves rawSubject, subtitle and display name null.
     */
    public TopicSubject(String title) {
        this();
        this.title = title;
        this.symbol = title;
    }

    /**
     * Reads the id from objectId and the raw subject from object; without object, symbol and the
     * derived texts stay null and the title stays empty.
     */
    public TopicSubject(JSONObject object) {
        this();
        if (object.containsKey("objectId")) {
            subjectId = object.getIntValue("objectId");
        }

        if (object.containsKey("object")) {
            String subject = object.getString("object");
            setRawSubject(subject);
        }
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}
