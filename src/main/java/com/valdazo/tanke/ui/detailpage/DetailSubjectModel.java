/*
 * Holds a detail page's subject fields, filled through setters or by parsing a fastjson
 * JSONObject. The JSON constructor copies only keys that are present, so missing keys leave the
 * int fields at 0, subjectName null and both covers as empty ImageAttach objects. isPush and isTop
 * are never read from JSON and change only through their setters. Each cover array is reduced to a
 * single image.
 */
package com.valdazo.tanke.ui.detailpage;

import com.talbezo.tanke.bean.ImageAttach;

import java.io.Serializable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.util.StringUtils;

public class DetailSubjectModel implements Serializable {
    private int sId;
    private String subjectName;
    private int sub;
    private int type;
    private int isEnd;
    private int subNum;
    private int count;
    private int isPush;
    private int isTop;
    /**
     * Set up non-null so getSubjectCover and getBgCover return an object even when the JSON has no
     * cover.
     */
    private ImageAttach subjectCover = new ImageAttach();
    private ImageAttach bgCover = new ImageAttach();

    public DetailSubjectModel(){
    }

    /**
     * A null object gives the same state as the no-argument constructor.
     */
    public DetailSubjectModel(JSONObject jsonObject){
        if (jsonObject != null) {
            if (jsonObject.containsKey("sId"))
                sId = jsonObject.getIntValue("sId");
            if (jsonObject.containsKey("subjectName"))
                subjectName = StringUtils.getStringOrEmpty(jsonObject, "subjectName");
            if (jsonObject.containsKey("sub"))
                sub = jsonObject.getIntValue("sub");
            if (jsonObject.containsKey("type"))
                type = jsonObject.getIntValue("type");
            if (jsonObject.containsKey("isEnd"))
                isEnd = jsonObject.getIntValue("isEnd");
            if (jsonObject.containsKey("subNum"))
                subNum = jsonObject.getIntValue("subNum");
            if (jsonObject.containsKey("count"))
                count = jsonObject.getIntValue("count");

            if (jsonObject.containsKey("cover")) {
                try {
                    // Each non-null element replaces subjectCover, so the last one wins: for [a,
                    // null, c] the result is built from c, and an empty array keeps the default.
                    JSONArray imagesArr = jsonObject.getJSONArray(("cover"));
                    if (imagesArr != null) {
                        for (int j = 0; j < imagesArr.size(); j++) {
                            JSONObject imageItem = imagesArr.getJSONObject(j);
                            if (imageItem != null) {
                                subjectCover = new ImageAttach(imageItem);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (jsonObject.containsKey("bgCover")) {
                try {
                    // Same last-non-null-wins rule as for cover, applied to bgCover.
                    JSONArray imagesArr = jsonObject.getJSONArray(("bgCover"));
                    if (imagesArr != null) {
                        for (int j = 0; j < imagesArr.size(); j++) {
                            JSONObject imageItem = imagesArr.getJSONObject(j);
                            if (imageItem != null) {
                                bgCover = new ImageAttach(imageItem);

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the stored instance itself, so changes made through it show up in this model.
     */
    public ImageAttach getBgCover() {
        return bgCover;
    }

    public int getCount() {
        return count;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public int getIsPush() {
        return isPush;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getSub() {
        return sub;
    }

    public int getSubNum() {
        return subNum;
    }

    public ImageAttach getSubjectCover() {
        return subjectCover;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getType() {
        return type;
    }

    public int getsId() {
        return sId;
    }

    /**
     * Accepts null, whereas both constructors leave a non-null cover.
     */
    public void setBgCover(ImageAttach bgCover) {
        this.bgCover = bgCover;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }

    public void setSubjectCover(ImageAttach subjectCover) {
        this.subjectCover = subjectCover;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }
}
