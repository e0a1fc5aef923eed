/*
 * Models a subject parsed from a JSON object, turning its cover array into RecommendArticleAttach
 * entries. Its subscription status lives in the shared ItemCache, keyed by subjectId. The setter
 * writes both the field and the cache, and the getter reloads the field from the cache, so all
 * instances with the same id see the last status written.
 */
package com.talbezo.tanke.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import app.util.StringUtils;

import app.model2.ItemCache;

public class SubjectBean {
    private int subjectId;
    private String subjectName;
    private String articleCount;
    private String subscriptionNum;
    private int subscriptionStatus;
    public ArrayList<RecommendArticleAttach> subjectCover = new ArrayList<>();

    public SubjectBean() {}

    /**
     * Every parse step sits in one try block, so a null object or a bad value stops parsing at
     * that point and keeps whatever fields were already set. The exception is only printed.
     */
    public SubjectBean(JSONObject object) {
        try {
            // subjectId is set first so that the later setSubscriptionStatus call files its value
            // under the right cache key.
            if(object.containsKey("subjectId"))
                setSubjectId(object.getIntValue("subjectId"));
            if(object.containsKey("subjectName"))
                setSubjectName(object.getString("subjectName"));
            if(object.containsKey("articleCount"))
                setArticleCount(object.getString("articleCount"));
            if(object.containsKey("subscriptionNum"))
                setSubscriptionNum(object.getString("subscriptionNum"));
            if(object.containsKey("subscriptionStatus"))
                setSubscriptionStatus(object.getIntValue("subscriptionStatus"));

            if(object.containsKey("cover")){
                JSONArray array =  object.getJSONArray("cover");
                if(array!=null && array.size()>0){
                    for (int i=0;i<array.size();i++){
                        RecommendArticleAttach attach = new RecommendArticleAttach();

                        JSONObject json = array.getJSONObject(i);
                        // Null array entries are skipped. Missing x, y, w or h read as 0, and crop
                        // keeps the attach's default unless the key is present.
                        if(json!=null){
                            attach.url=StringUtils.getStringOrEmpty(json,"url");
                            if(json.containsKey("crop"))
                                attach.crop=json.getBooleanValue("crop");
                            attach.x=json.getIntValue("x");
                            attach.y=json.getIntValue("y");
                            attach.w=json.getIntValue("w");
                            attach.h=json.getIntValue("h");
                            subjectCover.add(attach);
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getArticleCount() {
        return articleCount;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubscriptionNum() {
        return subscriptionNum;
    }

    public int getSubscriptionStatus() {

        // Overwrites the local field with the cached value on every call, so a value set through
        // another instance with the same subjectId shows up here.
        return this.subscriptionStatus = ItemCache.getInstance().getRank(this.subjectId);
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubscriptionNum(String subscriptionNum) {
        this.subscriptionNum = subscriptionNum;
    }

    public void setSubscriptionStatus(int subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
        ItemCache.getInstance().putRank(this.subjectId, this.subscriptionStatus);
    }

}
