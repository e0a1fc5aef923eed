/*
 * Holds one subject's data parsed from a fastjson object: a string id, the name, counts kept as
 * strings, a cover image list and a sort order that only setSortOrder changes. The subject name
 * gets a traditional-script copy when TankeApplication.isTraditionalLanguage is on at set time,
 * and getSubjectName picks a copy by the flag when it is read.
 */
package app.model3;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;

import java.util.ArrayList;
import java.util.List;

import app.util.ChineseUtils;
import app.util.StringUtils;

public class SubjectInfo {

    public String sId ;
    public String subjectName;
    public String subjectNameTraditional;
    public String subNum;
    public String count;

    public int sortOrder ;

    public List<ImageAttach> cover = new ArrayList<>();

    public SubjectInfo() {

    }

    /**
     * A null json returns early with all defaults. Other exceptions are swallowed, keeping the
     * fields parsed before them. sortOrder is not read from JSON.
     */
    public SubjectInfo(JSONObject json ) {
        try {

            if (json == null)
                return;

            if (json.containsKey("sId")) {
                this.setSId(StringUtils.getStringOrEmpty(json, "sId"));
            }

            if (json.containsKey("subjectName")) {
                this.setSubjectName(StringUtils.getStringOrEmpty(json, "subjectName"));
            }
            if (json.containsKey("subNum")) {
                this.setSubNum(StringUtils.getStringOrEmpty(json, "subNum"));
            }
            if (json.containsKey("count")) {
                this.setCount(StringUtils.getStringOrEmpty(json, "count"));
            }

            // Covers are added after any existing entries, and a missing or null array leaves the
            // list empty.
            if (json.containsKey("cover") ) {
                JSONArray array = json.getJSONArray("cover");
                if( array != null ) {
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject imageObj = array.getJSONObject(i);
                        ImageAttach attach = new ImageAttach(imageObj);
                        getCover().add(attach);
                    }
                }
            }

        } catch (Exception e) {
        }

    }


    public String getCount() {
        return count;
    }

    /**
     * Replaces a null list on demand, so callers can add to the result directly.
     */
    public List<ImageAttach> getCover() {
        if(cover == null ){
            cover = new ArrayList<>() ;
        }

        return cover;
    }

    public String getSubNum() {
        return subNum;
    }

    /**
     * The traditional copy is returned while the flag is on, even if setSubjectName ran with the
     * flag off and left it unset.
     */
    public String getSubjectName() {

        if( TankeApplication.isTraditionalLanguage ){
            return subjectNameTraditional ;
        }

        return subjectName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCover(List<ImageAttach> cover) {
        this.cover = cover;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    /**
     * Converts only while the flag is on; with it off, subjectNameTraditional is left as it was.
     */
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;

        if( TankeApplication.isTraditionalLanguage ){
            this.subjectNameTraditional = ChineseUtils.toTraditional(subjectName) ;
        }
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getSId() {
        return sId;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }
}
