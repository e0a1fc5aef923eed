/*
 * Builds a card from a fastjson record, filling only the keys that are present and deriving a
 * numeric target id from the href link. The constructor sends href and title through their
 * setters, so the link is parsed and the title converted as the record is read, and again whenever
 * code calls those setters later. parseHrefTarget classifies the link by substring and reads one
 * query parameter, and parseHrefTargetId passes that number to the dataId setter, which ignores
 * zero. Which title is shown depends on a global traditional-language flag that both setTitle and
 * getTitle read.
 */
package app.model2;

import android.net.Uri;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.CommonUtils;
import app.util.ChineseUtils;
import app.util.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Card read from a JSONObject record. images is non-null after construction, and dataId is derived from
 * href rather than read directly.
 */
public class ActivityCard {
    public int activityId;
    public String title;

    public List<ImageAttach> images;
    public int dataId;

    public String href;

    public String traditionalTitle;



    public ActivityCard(JSONObject data) {
        // Allocated before the null check so the pic loop below can append through getImages() and
        // a null record still yields an empty list.
        images = new ArrayList<>();
        if (data != null) {
            if (data.containsKey("activityId")) {
                int activityId = data.getIntValue("activityId");
                setActivityId(activityId);
            }
            // Goes through setHref rather than the field so dataId is derived in the same step; a
            // missing key leaves href null and dataId 0.
            if (data.containsKey("href")) {
                String href = StringUtils.getStringOrEmpty(data, "href");
                setHref(href);
            }


            // setTitle also fills traditionalTitle, but only if the traditional-language flag is
            // already on at this moment.
            if (data.containsKey("title")) {
                String title = StringUtils.getStringOrEmpty(data, "title");
                setTitle(title);
            }

            if(data.containsKey("pic")){
                JSONArray pictures = data.getJSONArray("pic");
                // A pic key whose array comes back null adds nothing; otherwise each element
                // becomes one ImageAttach, appended in array order.
                if(pictures != null){
                    for (int i = 0; i < pictures.size(); i++) {
                        JSONObject imgAttach = pictures.getJSONObject(i);
                        ImageAttach bean = new ImageAttach(imgAttach);
                        getImages().add(bean);
                    }
                }
            }

        }
    }

    public final int parseHrefTargetId(String href){
        int targetId = 0;
        Map<String, Integer> result = parseHrefTarget(href);
        if(result != null){
            targetId = result.get("data");
        }
        return targetId;
    }

    /**
     * 字段映射
     *
     * @param defValue 字段默认值，用以获取字段的类型
     * @param data     字段所在的json对象
     * @param field    字段的key
     */
    public void applyField(Object defValue, JSONObject data, String field) {
        // Maps a JSON key onto this object's setter by reflection, so "title" becomes "setTitle".
        // Only the runtime type of defValue matters: an Integer picks an int setter and a String
        // picks a String setter. Any other type does nothing, and a key that is absent is skipped.
        if (data.containsKey(field)) {
            String uField = field.substring(0, 1).toUpperCase() + field.substring(1);
            String setterMethod = "set" + uField;
            if (defValue instanceof Integer) {
                try {
                    // getDeclaredMethod only sees methods declared on the runtime class itself, so
                    // on a subclass the setters declared here are not found. That
                    // NoSuchMethodException is caught and printed, as is the exception from
                    // unboxing a JSON null to int.
                    Method method = this.getClass().getDeclaredMethod(setterMethod, int.class);
                    int field2value = data.getInteger(field);
                    if (method != null) {
                        method.invoke(this, field2value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (defValue instanceof String) {
                try {
                    Method method = this.getClass().getDeclaredMethod(setterMethod, String.class);
                    String field2value = StringUtils.getStringOrEmpty(data, field);
                    if (method != null) {
                        method.invoke(this, field2value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getActivityId() {
        return activityId;
    }

    public int getDataId() {
        return dataId;
    }

    public String getHref() {

        return href;
    }

    public List<ImageAttach> getImages() {
        return images;
    }

    public String getTitle() {

        // Returns traditionalTitle only while the flag is on. That field was filled only if the
        // flag was also on when setTitle ran; otherwise it holds null on a fresh card, or a value
        // from an earlier call.
        return TankeApplication.isTraditionalLanguage ? traditionalTitle : title;
    }

    public final Map<String, Integer> parseHrefTarget(String href) {
        if (!CommonUtils.isEmpty(href)) {
            Map<String, Integer> dataMap = new HashMap<String, Integer>();

            int typeId = 0;
            int dataId = 0;
            // The branches run in this order and match anywhere in the string, so a link
            // containing both "users?" and "articles?" counts as a user link. The type is set only
            // after the id parses; if parsing throws, both stay 0. A link matching no branch still
            // returns a map with type 0 and data 0.
            if (href.contains("users?")) {
                try {
                    Uri uri = Uri.parse(href);
                    if (uri != null) {
                        dataId = StringUtils.parseInt(uri.getQueryParameter("userId"));
                        typeId  = 1;
                    }
                } catch (Exception e) {
                }

            } else if (href.contains("articles?")) {
                try {
                    Uri uri = Uri.parse(href);
                    if (uri != null) {
                        dataId = StringUtils.parseInt(uri.getQueryParameter("articleId"));
                        typeId  = 2;
                    }
                } catch (Exception e) {
                }
            } else if (href.contains("books?")) {
                try {
                    Uri uri = Uri.parse(href);
                    if (uri != null) {
                        dataId = StringUtils.parseInt(uri.getQueryParameter("bookId"));
                        typeId  = 3;
                    }

                } catch (Exception e) {
                }

            }

            dataMap.put("type", typeId);
            dataMap.put("data", dataId);
            return dataMap;
        }else{
            return null;
        }
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setDataId(int dataId) {
        // Zero is ignored, so an href with no usable id keeps any dataId set earlier instead of
        // clearing it.
        if(dataId != 0){
            this.dataId = dataId;
        }
    }

    public void setHref(String href) {
        this.href = href;
        setDataId(parseHrefTargetId(href));
    }

    public void setImages(List<ImageAttach> images) {
        this.images = images;
    }

    public void setTitle(String title) {
        this.title = title;
        if (TankeApplication.isTraditionalLanguage) {
            traditionalTitle = ChineseUtils.toTraditional(title);
        }
    }
}
