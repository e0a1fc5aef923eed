/*
 * Holds one related-reading entry and fills it from a fastjson JSONObject. Each known key is read
 * only when it is present, and missing keys leave the field at its default: 0, null, empty lists,
 * and articleType 1. Each scalar read sits in its own try block, so a bad value for one key leaves
 * only that field unset while the rest still load. The default constructor leaves every field at
 * those defaults.
 */
package com.valdazo.tanke.ui.detailpage.relatedreading;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RcmdExplainModel;

import java.util.ArrayList;

import app.util.StringUtils;

/**
 * 相关阅读数据类
 */
public class RelatedReadingDataModel {
    public int articleId;
    public int userId;
    public String nickname;//用户昵称
    public String title;
    public String recommendSource;
    /**
     * Starts at 1 and becomes 2 only when the JSON carries a readable bookId.
     */
    public int articleType = 1;
    public ArrayList<ImageAttach> attaches = new ArrayList<>();
    /**
     * String codes that DetailRelatedReadingItem turns into prefix icons when rcmdExplainsListNew
     * is empty.
     */
    public ArrayList<String> rcmdExplainsList = new ArrayList<>();


    /**
     * Parsed from the rcmdExplains array; when it is non-empty, the row shows tag chips instead of
     * the category line.
     */
    public ArrayList<RcmdExplainModel> rcmdExplainsListNew = new ArrayList<>();

    public int isVip;
    public int audioStatus;
    public String categoryName;//板块名字
    public int clickCount;//阅读量
    public String bookName;
    public int bookId;//书 id

    public RelatedReadingDataModel() {
    }


    public RelatedReadingDataModel(JSONObject jsonObject) {
        if (jsonObject.containsKey("articleId")) {
            try {
                // getInteger returns an Integer, so a JSON null fails while unboxing. The
                // exception is caught and articleId stays 0.
                this.articleId = jsonObject.getInteger("articleId");
            } catch (Exception e) {
            }
        }
        if (jsonObject.containsKey("userId")) {
            try {
                this.userId = jsonObject.getInteger("userId");
            } catch (Exception e) {
            }
        }

        if (jsonObject.containsKey("nickname")) {
            try {
                this.nickname = StringUtils.getStringOrEmpty(jsonObject, "nickname");
            } catch (Exception e) {
            }
        }

        // Read after nickname, so authorName wins when both keys are present.
        if (jsonObject.containsKey("authorName")) {
            try {
                this.nickname = StringUtils.getStringOrEmpty(jsonObject, "authorName");
            } catch (Exception e) {
            }
        }

        if (jsonObject.containsKey("title")) {
            try {
                this.title = StringUtils.getStringOrEmpty(jsonObject, "title");
            } catch (Exception e) {
            }
        }

        if (jsonObject.containsKey("recommendSource")) {
            try {
                this.recommendSource = StringUtils.getStringOrEmpty(jsonObject, "recommendSource");
            } catch (Exception e) {
            }
        }

        // Unlike the scalar fields, this block has no try, so an exception from an element or from
        // the ImageAttach constructor propagates out of this constructor. Parsed attachments are
        // appended in array order.
        if (jsonObject.containsKey("attaches")) {
            JSONArray attachArray = jsonObject.getJSONArray("attaches");
            if (attachArray != null) {
                int size = attachArray.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        JSONObject object = attachArray.getJSONObject(i);
                        ImageAttach attach = new ImageAttach(object);
                        attaches.add(attach);
                    }
                }
            }
        }

        if (jsonObject.containsKey("rcmdExplains")) {
            JSONArray explainArray = jsonObject.getJSONArray("rcmdExplains");
            if (explainArray != null) {
                this.rcmdExplainsListNew = (ArrayList<RcmdExplainModel>) JSON.parseArray(explainArray.toJSONString(), RcmdExplainModel.class);
            }
        }


        if (jsonObject.containsKey("isVip")) {
            try {
                this.isVip = jsonObject.getInteger("isVip");
            } catch (Exception e) {
            }
        }


        if (jsonObject.containsKey("audioStatus")) {
            try {
                this.audioStatus = jsonObject.getInteger("audioStatus");
            } catch (Exception e) {
            }
        }
        if (jsonObject.containsKey("categoryName")) {
            try {
                this.categoryName = StringUtils.getStringOrEmpty(jsonObject, "categoryName");
            } catch (Exception e) {
            }
        }
        if (jsonObject.containsKey("clickCount")) {
            try {
                // getIntValue yields 0 for a null value instead of throwing.
                this.clickCount = jsonObject.getIntValue("clickCount");
            } catch (Exception e) {
            }
        }

        if (jsonObject.containsKey("bookName")) {
            try {
                this.bookName = StringUtils.getStringOrEmpty(jsonObject, "bookName");
            } catch (Exception e) {
            }
        }

        if (jsonObject.containsKey("bookId")) {
            try {
                this.bookId = jsonObject.getIntValue("bookId");
                // Set only after bookId is read, so the presence of bookId marks the entry as type
                // 2 even when its value is 0. A bookId that cannot be read as an int leaves the
                // type at 1.
                this.articleType = 2;
            } catch (Exception e) {
            }
        }


    }
}
