/*
 * Builds a flat book record from a fastjson object, so responses that name the same facts
 * differently fill one shape. The JSON constructor copies each key only when it is present, so
 * absent keys leave Java defaults (0 or null). Several fields accept alternative key names,
 * checked in a fixed order where the first key found wins. Cover entries become one ImageAttach
 * per array element. The no-argument constructor leaves every field at its default, and the
 * getters return the public fields unchanged.
 */
package app.book2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.bean.ImageAttach;

import java.util.ArrayList;
import java.util.List;

public class BookItem {

    /**
     * Filled from bookId, sId or objectId, in that priority.
     */
    public int bookId;

    public int userId;

    public String nickName;
    public int orderId;
    public int type;
    public int isVip;

    /**
     * Filled from bookName, title or subjectName, in that priority.
     */
    public String bookName;

    // 小说分类
    public String categoryName;

    // 竖版图
    public List<ImageAttach> images;

    public int ticketCount;

    // 书籍类型
    public int bookType;

    public String rcmdSource;

    // 评论数/评论人数
    public int commentNum;

    // 点击数
    public int readNum;

    // 点赞数
    public int likeNum;

    /**
     * A null argument yields an object with every field at its default.
     */
    public BookItem(JSONObject jsonObject) {

        if (jsonObject != null) {
            if (jsonObject.containsKey("nickName")) {
                this.nickName = jsonObject.getString("nickName");
            }
            if (jsonObject.containsKey("userId")) {
                this.userId = jsonObject.getIntValue("userId");
            }
            if (jsonObject.containsKey("orderId")) {
                this.orderId = jsonObject.getIntValue("orderId");
            }
            if (jsonObject.containsKey("type")) {
                this.type = jsonObject.getIntValue("type");
            }
            if (jsonObject.containsKey("isVip")) {
                this.isVip = jsonObject.getIntValue("isVip");
            }
            // Only the first key present is read; JSON holding both sId 7 and objectId 9 but no
            // bookId gives bookId 7.
            if (jsonObject.containsKey("bookId")) {
                this.bookId = jsonObject.getIntValue("bookId");
            } else if (jsonObject.containsKey("sId")) {
                this.bookId = jsonObject.getIntValue("sId");
            } else if (jsonObject.containsKey("objectId")) {
                this.bookId = jsonObject.getIntValue("objectId");
            }
            // Same first-wins order, so a title is ignored whenever bookName exists.
            if (jsonObject.containsKey("bookName")) {
                this.bookName = jsonObject.getString("bookName");
            } else if (jsonObject.containsKey("title")) {
                this.bookName = jsonObject.getString("title");
            } else if (jsonObject.containsKey("subjectName")) {
                this.bookName = jsonObject.getString("subjectName");
            }
            if (jsonObject.containsKey("categoryName")) {
                this.categoryName = jsonObject.getString("categoryName");
            }
            // portraitCover is preferred; cover is read only when portraitCover is absent.
            JSONArray portraitCover = null;
            if (jsonObject.containsKey("portraitCover")) {
                portraitCover = jsonObject.getJSONArray("portraitCover");
            } else if (jsonObject.containsKey("cover")) {
                portraitCover = jsonObject.getJSONArray("cover");
            }
            // images stays null when neither key exists, so getImages callers must handle null; an
            // empty array gives an empty list instead.
            if (portraitCover != null) {
                images = new ArrayList<>();
                for (int i = 0; i < portraitCover.size(); i++) {
                    JSONObject coverObj = portraitCover.getJSONObject(i);
                    ImageAttach image = new ImageAttach(coverObj);
                    images.add(image);
                }
            }
            if (jsonObject.containsKey("ticketCount")) {
                this.ticketCount = jsonObject.getIntValue("ticketCount");
            }
            if (jsonObject.containsKey("bookType")) {
                this.bookType = jsonObject.getIntValue("bookType");
            }

            if (jsonObject.containsKey("rcmdSource")) {
                this.rcmdSource = jsonObject.getString("rcmdSource");
            }

            // commentNum wins over commentCount when both are sent.
            if (jsonObject.containsKey("commentNum")) {
                this.commentNum = jsonObject.getIntValue("commentNum");
            } else if (jsonObject.containsKey("commentCount")) {
                this.commentNum = jsonObject.getIntValue("commentCount");
            }

            // readNum wins over clickCount.
            if (jsonObject.containsKey("readNum")) {
                this.readNum = jsonObject.getIntValue("readNum");
            } else if (jsonObject.containsKey("clickCount")) {
                this.readNum = jsonObject.getIntValue("clickCount");
            }

            // likeNum wins over likeCount.
            if (jsonObject.containsKey("likeNum")) {
                this.likeNum = jsonObject.getIntValue("likeNum");
            } else if (jsonObject.containsKey("likeCount")) {
                this.likeNum = jsonObject.getIntValue("likeCount");
            }
        }
    }

    /**
     * For callers that assign the public fields directly.
     */
    public BookItem() {
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getBookType() {
        return bookType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getType() {
        return type;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<ImageAttach> getImages() {
        return images;
    }

    public String getRcmdSource() {
        return rcmdSource;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public int getUserId() {
        return userId;
    }
}
