/*
 * Holds one author's profile, parsed from a fastjson object, as public fields with plain getters
 * and setters. Numbers arrive through getIntValue, so a key that holds null gives 0, while the
 * like and fan counts are kept as the strings received. setDescribe also stores a
 * traditional-script copy when the app-wide TankeApplication.isTraditionalLanguage flag is on, and
 * getDescribe picks one of the two copies by the same flag when it is read.
 */
package app.model3;

import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;

import app.util.ChineseUtils;
import app.util.StringUtils;

public class AuthorInfo{

    public String nickName;
    public String describe;
    public String describeTraditional;
    public String likeCount;
    public String fansCount;
    public int userId ;
    public int vip   ;
    public int authorType ;
    public String head;
    public String rcmdSource;
    public int totalWordCount ;
    public int rank ;

    /**
     * Leaves strings null and numbers 0, for callers that fill the fields through the setters.
     */
    public AuthorInfo(){

    }
    /**
     * Only keys present in json are copied. Any exception, including a null json, is swallowed:
     * fields set before it keep their values and the rest stay at defaults. rank is never read
     * here.
     */
    public AuthorInfo(JSONObject json) {
        try {
            if (json.containsKey("userId")) {
                this.setUserId(json.getIntValue("userId"));
            }
            if (json.containsKey("vip")) {
                this.setVip(json.getIntValue("vip"));
            }
            if (json.containsKey("authorType")) {
                this.setAuthorType(json.getIntValue("authorType"));
            }
            if (json.containsKey("nickName")) {
                this.setNickName(StringUtils.getStringOrEmpty(json, "nickName"));
            }
            // Going through setDescribe rather than the field is what fills describeTraditional.
            if (json.containsKey("describe")) {
                this.setDescribe(StringUtils.getStringOrEmpty(json, "describe"));
            }
            if (json.containsKey("likeCount")) {
                this.setLikeCount(StringUtils.getStringOrEmpty(json, "likeCount"));
            }
            if (json.containsKey("fansCount")) {
                this.setFansCount(StringUtils.getStringOrEmpty(json, "fansCount"));
            }
            if (json.containsKey("totalWordCount")) {
                this.setTotalWordCount(json.getIntValue("totalWordCount"));
            }
            if (json.containsKey("head")) {
                this.setHead(StringUtils.getStringOrEmpty(json, "head"));
            }
            if (json.containsKey("rcmdSource")) {
                this.setRcmdSource(StringUtils.getStringOrEmpty(json, "rcmdSource"));
            }
        } catch (Exception e) {
        }
    }

    public int getRank() {
        return rank;
    }

    public int getAuthorType() {
        return authorType;
    }

    /**
     * describeTraditional is filled only when setDescribe runs with the flag on, so if the flag
     * was off at that time this returns whatever that field already held, null for a new object.
     */
    public String getDescribe() {

        if( TankeApplication.isTraditionalLanguage){
            return describeTraditional  ;
        }

        return describe ;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getHead() {
        return head;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Turns an unset source into an empty string, while the other string getters return null when
     * unset.
     */
    public String getRcmdSource(){
        return (rcmdSource == null ) ? "" : rcmdSource ;
    }

    public int getTotalWordCount() {
        return totalWordCount;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    /**
     * Converts with ChineseUtils.toTraditional only while the flag is on; otherwise the
     * traditional copy keeps its previous value.
     */
    public void setDescribe(String describe) {
        this.describe = describe;

        if( TankeApplication.isTraditionalLanguage){
            this.describeTraditional  =  ChineseUtils.toTraditional(describe) ;
        }
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setTotalWordCount(int totalWordCount) {
        this.totalWordCount = totalWordCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
