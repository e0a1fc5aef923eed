/*
 * Holds one subject entry, an id and a display name, which the feed model parses from each
 * non-null element of its "subjects" array.
 */
package com.valdazo.tanke.ui.attention.mainAttention.model;

import app.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

public class MainattenSublm {

    private int sId;
    private String subjectName = "";

    public MainattenSublm(){
    }

    public MainattenSublm(JSONObject jsonObject){
        if(null != jsonObject){
            try{
                if(jsonObject.containsKey("sId")){
                    setsId(jsonObject.getIntValue("sId"));
                }
                if(jsonObject.containsKey("subjectName")){
                    // The stored name gets three leading spaces, so "News" becomes "   News";
                    // without the key it stays the empty default.
                    setSubjectName("   " + StringUtils.getString(jsonObject,"subjectName"));
                }
            }catch (Exception e){
            }

        }
    }

    public void setsId(int sId){this.sId = sId;}

    public void setSubjectName(String subjectName){this.subjectName = subjectName;}

    public int getsId(){
        return sId;
    }

    public String getSubjectName(){
        return subjectName;
    }
}
