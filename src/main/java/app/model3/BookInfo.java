/*
 * Holds one book's listing data parsed from a fastjson object: ids, names, counts kept as strings
 * and a list of portrait cover images. The book name gets a traditional-script copy at set time
 * when TankeApplication.isTraditionalLanguage is on, and getBookName picks a copy by the flag when
 * it is read. The parser and getPortraitCover share one cover list, which the getter recreates if
 * it was set to null.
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

public class BookInfo {

    public String bookName;

    public String bookNameTraditional;

    public String nickName;
    public String subName;
    public String clickNum;

    public String reactionNum;
    public int bookId ;
    public int userId ;

    /**
     * Starts empty so that parsing can append to it; setPortraitCover replaces it, even with null.
     */
    public List<ImageAttach> portraitCover = new ArrayList<>() ;

    public int score ;

    public BookInfo(){

    }

    /**
     * Exceptions, including a null json, are swallowed and keep whatever was set before them. score
     * is never read from JSON.
     */
    public BookInfo(JSONObject json ) {
        try {
            if (json.containsKey("bookId")) {
                this.setBookId(json.getIntValue("bookId"));
            }

            if (json.containsKey("userId") ) {
                this.setUserId(json.getIntValue("userId"));
            }

            if (json.containsKey("bookName")) {
                this.setBookName(StringUtils.getStringOrEmpty(json, "bookName"));
            }
            if (json.containsKey("nickName")) {
                this.setNickName(StringUtils.getStringOrEmpty(json, "nickName"));
            }
            if (json.containsKey("subName")) {
                this.setSubName(StringUtils.getStringOrEmpty(json, "subName"));
            }
            if (json.containsKey("clickNum")) {
                this.setClickNum(StringUtils.getStringOrEmpty(json, "clickNum"));
            }

            if (json.containsKey("reactionNum")) {
                this.setReactionNum(StringUtils.getStringOrEmpty(json, "reactionNum"));
            }


            // Each array element becomes one ImageAttach added after any covers already in the
            // list; a null array leaves the list unchanged.
            if (json.containsKey("portraitCover")) {
                JSONArray array = json.getJSONArray("portraitCover");
                if ( array != null ) {
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject imageObj = array.getJSONObject(i);
                        ImageAttach attach = new ImageAttach(imageObj);
                        getPortraitCover().add(attach);
                    }
                }
            }

        } catch (Exception e) {
        }

    }

    public int getBookId() {
        return bookId;
    }

    /**
     * Returns bookNameTraditional while the flag is on, and that field holds a value only if
     * setBookName ran with the flag on.
     */
    public String getBookName() {

        if( TankeApplication.isTraditionalLanguage ){

            return bookNameTraditional  ;
        }

        return bookName;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Never returns null: a null list is replaced by a new empty one, which is kept.
     */
    public List<ImageAttach> getPortraitCover() {
        if(portraitCover == null ){
            portraitCover = new ArrayList<>() ;
        }

        return portraitCover;
    }

    public String getReactionNum() {
        return reactionNum;
    }

    public String getSubName() {
        return subName;
    }


    public int getScore() {
        return score;
    }

    public int getUserId() {
        return userId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * Converts only while the flag is on; with it off, bookNameTraditional is left as it was.
     */
    public void setBookName(String bookName) {
        this.bookName = bookName;

        if( TankeApplication.isTraditionalLanguage ){

            this.bookNameTraditional = ChineseUtils.toTraditional(bookName) ;
        }
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPortraitCover(List<ImageAttach> portraitCover) {
        this.portraitCover = portraitCover;
    }

    public void setReactionNum(String reactionNum) {
        this.reactionNum = reactionNum;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
