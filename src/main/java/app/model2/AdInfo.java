/*
 * Holds one advertisement read from a fastjson object: id, target url, type codes, a time window,
 * duration, cover image and display limits. The JSON constructor first scales the cover to a
 * requested width, then copies each optional key through the setters. The string getters hand back
 * "" instead of null. Every field is public, so values can also be written directly without the
 * setters.
 */
package app.model2;

import java.io.Serializable;

import app.util.ImageUrls;
import app.util.StringUtils;
import com.alibaba.fastjson.JSONObject;

/**
 * @display 广告信息
 */
public class AdInfo implements Serializable {

    /**
     * @display 广告ID
     */
    public String adId = "";

    /**
     * @display 广告跳转链接
     */
    public String url = "";

    public int type;

    /**
     * 展示类型与跳转类型
     */
    public int showType;
    public int skipType;

    /**
     * @display 时间模式
     */
    public int timeMod;

    /**
     * @display 开始时间
     */
    public long startTime;

    /**
     * @display 结束时间
     */
    public long endTime;

    /**
     * @display 时间范围
     */
    public String timeSpan = "";

    /**
     * @display 时长
     */
    public int duration;

    /**
     * @display 广告封面
     */
    public String cover = "";

    /**
     * @display 推荐来源
     */
    public String rcmdSource;

    /**
     * @display 展示时段
     */
    public String showTimeSlot;

    /**
     * @display 最多展示次数
     */
    public int maxUserDisplayNum;

    public AdInfo() {

    }

    /**
     * scaledWidth is passed to ImageUrls.thumbnailWidthUrl to rewrite the cover address, and a
     * null result is stored as "". All reading happens inside one try block whose catch does
     * nothing. A failure part way keeps the fields set before it and leaves the rest at their
     * defaults. A null adJson ends in that catch, at the latest when containsKey is first called.
     */
    public AdInfo(int scaledWidth, JSONObject adJson) {
        try {
            String cover = StringUtils.getStringOrEmpty(adJson, "cover");
            cover = ImageUrls.thumbnailWidthUrl(cover, scaledWidth);
            setCover(cover == null ? "" : cover);

            // The id is read from the lowercase key "adid", not "adId". Like url, it is set
            // without a containsKey check, unlike the fields below.
            setAdId(StringUtils.getStringOrEmpty(adJson, "adid"));
            setUrl(StringUtils.getStringOrEmpty(adJson, "url"));
            // Each numeric key is copied only when present, so an absent startTime keeps 0.
            if (adJson.containsKey("startTime")) {
                setStartTime(adJson.getLongValue("startTime"));
            }
            if (adJson.containsKey("endTime")) {
                setEndTime(adJson.getLongValue("endTime"));
            }
            if (adJson.containsKey("duration")) {
                setDuration(adJson.getIntValue("duration"));
            }

            if (adJson.containsKey("skipType")) {
                setSkipType(adJson.getIntValue("skipType"));
            }
            if (adJson.containsKey("timeSpan")) {
                setTimeSpan(StringUtils.getStringOrEmpty(adJson, "timeSpan"));
            }
            if (adJson.containsKey("rcmdSource")) {
                setRcmdSource(StringUtils.getStringOrEmpty(adJson, "rcmdSource"));
            }
            if (adJson.containsKey("timeMod")) {
                setTimeMod(adJson.getIntValue("timeMod"));
            }
            if (adJson.containsKey("type")) {
                setType(adJson.getIntValue("type"));
            }
            if (adJson.containsKey("maxUserDisplayNum")) {
                setMaxUserDisplayNum(adJson.getIntValue("maxUserDisplayNum"));
            }
            if (adJson.containsKey("showTimeSlot")) {
                setShowTimeSlot(StringUtils.getStringOrEmpty(adJson, "showTimeSlot"));
            }
            if (adJson.containsKey("showType")) {
                setShowType(adJson.getIntValue("showType"));
            }
        } catch (Exception e) {

        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The getters for adId, cover, timeSpan and url write "" back into the field. After a null has
     * been set, the field is non-null again once it has been read.
     */
    public String getAdId() {
        if (adId == null) {
            adId = "";
        }
        return adId;
    }

    public String getCover() {
        if (cover == null) {
            cover = "";
        }
        return cover;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getMaxUserDisplayNum() {
        return maxUserDisplayNum;
    }

    /**
     * Unlike getAdId, this returns "" for null without storing it, so the field itself stays null.
     */
    public String getRcmdSource() {
        return rcmdSource == null ? "" : rcmdSource;
    }

    public String getShowTimeSlot() {
        return showTimeSlot == null ? "" : showTimeSlot;
    }

    public int getType() {
        return type;
    }

    public int getShowType() {
        return showType;
    }

    public int getSkipType() {
        return skipType;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTimeMod() {
        return timeMod;
    }

    public String getTimeSpan() {
        if (timeSpan == null) {
            timeSpan = "";
        }
        return timeSpan;
    }

    public String getUrl() {
        if (url == null) {
            url = "";
        }
        return url;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMaxUserDisplayNum(int maxUserDisplayNum) {
        this.maxUserDisplayNum = maxUserDisplayNum;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields, so a null adId prints as "null".
        return "id = " + adId + ", type = " + type;
    }

    public void setShowTimeSlot(String showTimeSlot) {
        this.showTimeSlot = showTimeSlot;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeMod(int timeMod) {
        this.timeMod = timeMod;
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }
}
