/*
 * Holds one feedback entry built from JSON: its text, the reply, two timestamps, a state code,
 * attached images and a cover image. The constructor reads only the keys that are present, so
 * missing keys leave fields at null or 0. feedbackId is not read from JSON and is set only through
 * setFeedbackId. The numeric fields are read as strings and then converted by CommonUtils parse
 * helpers.
 */
package app.feedback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.bean.ImageAttach;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.CommonUtils;
import app.util.StringUtils;

public class FeedbackItem {
    public int feedbackId;
    public int state;
    public String content;
    public String reply;
    public long addTime;
    public long operateTime;
    public List<ImageAttach> images;
    public ImageAttach cover;

    public FeedbackItem() {
    }

    /**
     * A null jsonObject leaves every field at its default value.
     */
    public FeedbackItem(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject.containsKey("content")) {
                this.content = StringUtils.getStringOrEmpty(jsonObject, "content");
            }
            // The reply text is read from the "results" key.
            if (jsonObject.containsKey("results")) {
                this.reply = StringUtils.getStringOrEmpty(jsonObject, "results");
            }
            if (jsonObject.containsKey("addtime")) {
                // Read as a string and then converted by CommonUtils.parseLongSafe; operatetime
                // and state follow the same path, with state going through parseIntSafe.
                this.addTime = CommonUtils.parseLongSafe(StringUtils.getStringOrEmpty(jsonObject, "addtime"));
            }
            if (jsonObject.containsKey("operatetime")) {
                this.operateTime = CommonUtils.parseLongSafe(StringUtils.getStringOrEmpty(jsonObject, "operatetime"));
            }
            if (jsonObject.containsKey("state")) {
                this.state = CommonUtils.parseIntSafe(StringUtils.getStringOrEmpty(jsonObject, "state"));
            }
            if (jsonObject.containsKey("imgs")) {
                JSONArray jsonArray = jsonObject.getJSONArray("imgs");
                if (jsonArray != null) {
                    // Entries that are not JSON objects are skipped. Each remaining entry becomes
                    // an ImageAttach, appended in array order through getImages, which creates the
                    // list on first use.
                    Iterator iterator = jsonArray.iterator();
                    while (iterator.hasNext()) {
                        Object object = iterator.next();
                        if (!(object instanceof JSONObject)) continue;
                        this.getImages().add(new ImageAttach((JSONObject)object));
                    }
                }
            }
            if (jsonObject.containsKey("cover")) {
                // Only the first element of the "cover" array is used; an empty array or a null
                // first element leaves cover null.
                JSONArray jsonArray = jsonObject.getJSONArray("cover");
                if (jsonArray != null && jsonArray.size() > 0) {
                    JSONObject coverObject = jsonArray.getJSONObject(0);
                    if (coverObject != null) {
                        this.cover = new ImageAttach(coverObject);
                    }
                }
            }
        }
    }

    public String getReply() {
        return this.reply;
    }

    public long getOperateTime() {
        return this.operateTime;
    }

    public ImageAttach getCover() {
        return this.cover;
    }

    /**
     * Creates the list lazily, so this method returns a list even when no images were parsed or
     * setImages(null) was called.
     */
    public List<ImageAttach> getImages() {
        if (this.images == null) {
            this.images = new ArrayList<ImageAttach>();
        }
        return this.images;
    }

    public String getContent() {
        return this.content;
    }

    public long getAddTime() {
        return this.addTime;
    }

    public int getState() {
        return this.state;
    }

    public int getFeedbackId() {
        return this.feedbackId;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public void setImages(List<ImageAttach> list) {
        this.images = list;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }
}
