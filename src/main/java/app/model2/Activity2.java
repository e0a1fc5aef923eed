/*
 * Builds an activity record from a fastjson object. It copies the id, link, title and memo when
 * their keys are present, and turns each entry of the "pic" array into an ImageAttach in the
 * pictures list. getPictures creates that list on first use, so the constructor can append to it
 * without a null check.
 */
package app.model2;

import com.talbezo.tanke.bean.ImageAttach;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Activity2 {
    /**
     * @display 活动id
     */
    public int activityId;

    /**
     * @display 活动标题
     */
    public String title;
    /**
     * @display 活动跳转链接
     */
    public String href;

    /**
     * @display 活动描述
     */
    public String memo;

    /**
     * @display 活动图片
     */
    public List<ImageAttach> pictures;

    public Activity2() {
    }

    /**
     * A null item leaves every field at its default: id 0, and strings and pictures null. A field
     * is copied only when its key is present, so a missing "title" keeps title null.
     */
    public Activity2(JSONObject item) {
        if (item != null) {
            if (item.containsKey("activityId")) {
                setActivityId(item.getIntValue("activityId"));
            }
            if (item.containsKey("href")) {
                setHref(StringUtils.getStringOrEmpty(item, "href"));
            }
            if (item.containsKey("title")) {
                setTitle(StringUtils.getStringOrEmpty(item, "title"));
            }
            if (item.containsKey("memo")) {
                setMemo(StringUtils.getStringOrEmpty(item, "memo"));
            }
            if (item.containsKey("pic")) {
                JSONArray pics = item.getJSONArray("pic");
                // A "pic" key holding null yields a null array and adds no pictures. Otherwise
                // each element, including a null one, is wrapped in a new ImageAttach and added in
                // array order.
                if (pics != null) {
                    for (int j = 0; j < pics.size(); j++) {
                        JSONObject picItem = pics.getJSONObject(j);
                        ImageAttach pic = new ImageAttach(picItem);
                        getPictures().add(pic);
                    }
                }
            }
        }
    }

    public int getActivityId() {
        return activityId;
    }

    public String getHref() {
        return href;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Never returns null. A missing list, including one set to null through setPictures, is
     * replaced by an empty ArrayList that stays in the field.
     */
    public List<ImageAttach> getPictures() {
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        return pictures;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPictures(List<ImageAttach> pictures) {
        this.pictures = pictures;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
