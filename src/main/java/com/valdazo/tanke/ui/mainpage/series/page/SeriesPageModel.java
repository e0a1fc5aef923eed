/*
 * Holds one series' page data read from a fastjson object, plus reader-specific extras: VIP info,
 * monthly ticket state and tags. The series fields themselves come from a nested "book" object.
 * The JSONObject constructor builds a fresh model, while copyTheExistentModel lays a later
 * response over an existing instance and returns it. Both write a field only when its key is
 * present, so absent keys keep their defaults or earlier values. Text setters also store a
 * traditional-Chinese copy when TankeApplication.isTraditionalLanguage is on, and the getters pick
 * a form from that flag and isInsertDb; saveTime and delayTime drive checkNeedRefresh, and
 * fastPackage sets single fields by reflecting on the public setters.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.user.TicketModel;
import app.user.VipInfo;
import app.util.AppLog;
import app.util.ChineseUtils;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.StringUtils;

/**
 * Serializable, so for the whole model to serialize, every non-transient field type it holds must
 * serialize too: the ImageAttach and TagItemModel lists, TicketModel and VipInfo.
 */
public class SeriesPageModel implements Serializable {

    public String prefix;

    /**
     * When true, the localized getters return the simplified text even in traditional mode, so any
     * reader with this set sees the text as received. The setters ignore this flag and still fill
     * the traditional copy.
     */
    public boolean isInsertDb = false;

    /**
     * Both parsers read this from the top-level "encode" key, not from the nested book object.
     */
    private String encode = "";
    private int bookId; // 系列Id

    private String bookName = ""; // 系列名
    /**
     * Traditional-Chinese copies such as this one, subNameT, briefT, categoryNameT and updateDescT
     * are filled only by their setters while the language flag is on; otherwise they keep the
     * empty default.
     */
    private String bookNameT = "";

    private String subName = ""; // 子系列名称
    private String subNameT = "";

    /**
     * Starts null. The JSONObject constructor fills it from tag objects, copyTheExistentModel from
     * plain tag-name strings, and getTagItemModels replaces null with an empty list.
     */
    private List<TagItemModel> tagItemModels; // 系列标签

    private int userId; // 作者Id

    private String nickname = ""; // 作者名

    private String brief = ""; // 系列简介
    private String briefT = "";

    private int categoryId; // 分类Id

    private String categoryName = ""; // 分类名称
    private String categoryNameT = "";

    /**
     * The constructor appends covers to both lists, and copyTheExistentModel rebuilds them. Only
     * the landscape getter recreates its list when it is null.
     */
    private List<ImageAttach> landscapeCoverList = new ArrayList<ImageAttach>();

    private List<ImageAttach> portraitCoverList = new ArrayList<ImageAttach>();


    private String producer = ""; // 制作

    private int firstChapterId; // 首章

    private String responsible = ""; // 责编

    private String responsibleMail = ""; // 责编邮箱

    private String coverDesigner = ""; // 封面设计

    /**
     * Stored exactly as the "weeklyUpdateMask" integer arrives; nothing in this class reads its
     * bits.
     */
    private int weeklyUpdateMask; // 每周更新时间

    private int subNum; // 订阅数

    private int commentNum; // 评论数

    private int reactionNum; // 共鸣数

    private int wordNum; // 字数

    private int clickNum; // 点击数

    /**
     * This flag and isSub are kept as the server's ints, not booleans; this class never compares
     * them to any value.
     */
    private int isEnd; // 是否已完结

    private int isSub; // 当前用户是否订阅

    /**
     * Set only by copyTheExistentModel from the top-level "ticket" key. getTicketModel creates an
     * empty one on first access, so the getter never hands out null.
     */
    private TicketModel ticketModel; // 我的月票

    private String head; // 头像

    /**
     * Only the JSONObject constructor reads "discount", so a model filled only through
     * copyTheExistentModel keeps this 1.0 default.
     */
    private double discount = 1.0; // 折扣
    /**
     * Like discount, read only by the JSONObject constructor and left alone by
     * copyTheExistentModel.
     */
    private int freeType;

    private int type;
    private int bookType;

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {

        // Returns bookNameT only when traditional mode is on and isInsertDb is false. For example,
        // traditional mode on with isInsertDb true returns the simplified bookName.
        if (TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
            return bookNameT;
        }
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
        // The traditional copy is computed only when the name is set, so the language flag must
        // already be on. If the flag is turned on later, getBookName returns the empty bookNameT
        // until the name is set again.
        if (TankeApplication.isTraditionalLanguage) {
            this.bookNameT = ChineseUtils.toTraditional(bookName);
        }
    }

    public String getSubName() {

        // Same choice as getBookName: the traditional form only when the flag is on and isInsertDb
        // is false.
        if (TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
            return subNameT;
        }
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
        // Converted at set time, with the same ordering rule as setBookName.
        if (TankeApplication.isTraditionalLanguage) {
            this.subNameT = ChineseUtils.toTraditional(subName);
        }
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBrief() {

        // Same flag and isInsertDb choice as the other localized getters.
        if (TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
            return briefT;
        }
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
        // The conversion runs only while the flag is on; otherwise briefT keeps its previous
        // value.
        if (TankeApplication.isTraditionalLanguage) {
            this.briefT = ChineseUtils.toTraditional(brief);
        }
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {

        // Same selection rule as getBookName, applied to the category name.
        if (TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
            return categoryNameT;
        }
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        if (TankeApplication.isTraditionalLanguage) {
            this.categoryNameT = ChineseUtils.toTraditional(categoryName);
        }
    }

    public List<ImageAttach> getLandscapeCoverList() {
        // Turns a null list, such as one left by setLandscapeCoverList(null), into an empty one.
        // That is why both parsers add covers through this getter rather than the field.
        if (landscapeCoverList == null) {
            landscapeCoverList = new ArrayList<>();
        }
        return landscapeCoverList;
    }

    public void setLandscapeCoverList(List<ImageAttach> landscapeCoverList) {
        this.landscapeCoverList = landscapeCoverList;
    }

    public List<ImageAttach> getPortraitCoverList() {
        // Unlike the landscape getter, this returns the field as is, so it is null if
        // setPortraitCoverList was given null.
        return portraitCoverList;
    }

    /**
     * 获取竖屏封面的URL字符串
     */
    public String getPortraitCoverUrlString() {
        // Falls back to the empty string when the list is null or empty, or when its first entry
        // is null. Otherwise only the first cover's URL is used and later covers are ignored.
        String url = "";
        if ((this.portraitCoverList != null) && (this.portraitCoverList.size() > 0)) {
            ImageAttach attach = this.portraitCoverList.get(0);

            if (attach != null) {
                url = attach.getUrl();
            }
        }

        return url;
    }

    public void setPortraitCoverList(List<ImageAttach> portraitCoverList) {
        this.portraitCoverList = portraitCoverList;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public int getFirstChapterId() {
        return firstChapterId;
    }

    public void setFirstChapterId(int firstChapterId) {
        this.firstChapterId = firstChapterId;
    }

    public String getResponsible() {
        return responsible;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public String getResponsibleMail() {
        return responsibleMail;
    }

    public void setResponsibleMail(String responsibleMail) {
        this.responsibleMail = responsibleMail;
    }

    public String getCoverDesigner() {
        return coverDesigner;
    }

    public void setCoverDesigner(String coverDesigner) {
        this.coverDesigner = coverDesigner;
    }

    public int getWeeklyUpdateMask() {
        return weeklyUpdateMask;
    }

    public void setWeeklyUpdateMask(int weeklyUpdateMask) {
        this.weeklyUpdateMask = weeklyUpdateMask;
    }

    public int getSubNum() {
        return subNum;
    }

    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getReactionNum() {
        return reactionNum;
    }

    public void setReactionNum(int reactionNum) {
        this.reactionNum = reactionNum;
    }

    public int getWordNum() {
        return wordNum;
    }

    public void setWordNum(int wordNum) {
        this.wordNum = wordNum;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getIsSub() {
        return isSub;
    }

    public void setIsSub(int isSub) {
        this.isSub = isSub;
    }

    public String getSquareCover() {
        // A single URL string, not a list: both parsers store only the last non-empty square cover
        // URL they find.
        return squareCover;
    }

    public void setSquareCover(String squareCover) {
        this.squareCover = squareCover;
    }

    private String squareCover = "";

    /**
     * Localized like the other text fields: setUpdateDesc fills updateDescT only while the
     * language flag is on.
     */
    private String updateDesc = "";
    private String updateDescT = "";

    private String badgeUrl = "";

    /**
     * Epoch milliseconds set by setSaveTime. While it is 0, checkNeedRefresh is true for any
     * current clock.
     */
    private long saveTime = 0;
    /**
     * Counted in seconds; checkNeedRefresh multiplies it by 1000, and nothing in this class
     * changes it from 1.
     */
    private int delayTime = 1;


    /**
     * Leaves every field at its declared default, so copyTheExistentModel can fill the model
     * later.
     */
    public SeriesPageModel() {

    }


    public SeriesPageModel(JSONObject jsonObject) {
        // A null object gives a model with all defaults, the same as the no-argument constructor.
        if (jsonObject == null)
            return;

        // One loop index shared by the landscape, portrait and square cover loops below.
        int i = 0;

        if (jsonObject.containsKey("encode")) {
            String getEncode = StringUtils.getStringOrEmpty(jsonObject,
                    "encode");
            setEncode(getEncode);
        }

        // A present, non-null "user" object becomes a VipInfo; a null value leaves userVipModel
        // untouched.
        if (jsonObject.containsKey("user")) {
            JSONObject userObject = jsonObject.getJSONObject("user");
            if (userObject != null) {
                VipInfo vipInfo = new VipInfo(userObject);
                setUserVipModel(vipInfo);
            }
        }

        // 系列用户月票数据
        if (jsonObject.containsKey("ticket_endTime")) {
            // getLongValue maps a null value to 0, so a key present with null sets the time to 0
            // instead of skipping it.
            setTicket_endTime(jsonObject.getLongValue("ticket_endTime"));
        }

        if (jsonObject.containsKey("ticket_startTime")) {
            setTicket_startTime(jsonObject.getLongValue("ticket_startTime"));
        }

        // 系列标签
        if (jsonObject.containsKey("tags")) {
            // Tags arrive here as objects. fastjson maps them onto TagItemModel through a JSON
            // string round trip. A null or empty array leaves tagItemModels null, which
            // getTagItemModels later turns into an empty list.
            JSONArray tagArray = jsonObject.getJSONArray("tags");
            if ((tagArray != null) && (tagArray.size() > 0)) {
                tagItemModels = JSON.parseArray(tagArray.toJSONString(), TagItemModel.class);
            }
        }

        // All series fields live under "book". Without it, only encode, user, the ticket times and
        // tags are set.
        if (jsonObject.containsKey("book")) {
            JSONObject bookObject = jsonObject.getJSONObject("book");
            if (bookObject != null) {
                if (bookObject.containsKey("bookId")) {
                    // Keys read with getInteger are unboxed into int, while the getIntValue reads
                    // further down turn a null value into 0.
                    int getBookId = bookObject.getInteger("bookId");
                    setBookId(getBookId);
                }
                if (bookObject.containsKey("userId")) {
                    int getUserId = bookObject.getInteger("userId");
                    setUserId(getUserId);
                }
                if (bookObject.containsKey("acceptDonation")) {
                    // Written straight to the field. copyTheExistentModel does not read this key,
                    // so the value stored here stays through later overlays.
                    acceptDonation = bookObject.getIntValue("acceptDonation");
                }
                if (bookObject.containsKey("categoryId")) {
                    int getCategoryId = bookObject.getInteger("categoryId");
                    setCategoryId(getCategoryId);
                }
                if (bookObject.containsKey("firstChapterId")) {
                    int getFirstChapterId = bookObject.getInteger("firstChapterId");
                    setFirstChapterId(getFirstChapterId);
                }
                if (bookObject.containsKey("weeklyUpdateMask")) {
                    int getWeeklyUpdateMask = bookObject
                            .getInteger("weeklyUpdateMask");
                    setWeeklyUpdateMask(getWeeklyUpdateMask);
                }
                if (bookObject.containsKey("subNum")) {
                    int getSubNum = bookObject.getInteger("subNum");
                    setSubNum(getSubNum);
                }
                if (bookObject.containsKey("commentNum")) {
                    int getCommentNum = bookObject.getInteger("commentNum");
                    setCommentNum(getCommentNum);
                }

                // chapterNum is stored in a field declared further down, next to vote, isTop and
                // isPush.
                if (bookObject.containsKey("chapterNum")) {
                    int getChapterNum = bookObject.getInteger("chapterNum");
                    setChapterNum(getChapterNum);
                }

                if (bookObject.containsKey("reactionNum")) {
                    int getReactionNum = bookObject.getInteger("reactionNum");
                    setReactionNum(getReactionNum);
                }
                if (bookObject.containsKey("wordNum")) {
                    int getWordNum = bookObject.getInteger("wordNum");
                    setWordNum(getWordNum);
                }
                if (bookObject.containsKey("clickNum")) {
                    int getClickNum = bookObject.getInteger("clickNum");
                    setClickNum(getClickNum);
                }
                if (bookObject.containsKey("isEnd")) {
                    int getIsEnd = bookObject.getInteger("isEnd");
                    setIsEnd(getIsEnd);
                }
                if (bookObject.containsKey("isSub")) {
                    int getIsSub = bookObject.getInteger("isSub");
                    setIsSub(getIsSub);
                }
                if (bookObject.containsKey("vote")) {
                    // getIntValue gives 0 for a null vote, so a present-but-null key resets the
                    // count to 0.
                    int getVote = bookObject.getIntValue("vote");
                    setVote(getVote);
                }

                if (bookObject.containsKey("freeType")) {
                    int getFreeType = bookObject.getIntValue("freeType");
                    setFreeType(getFreeType);
                }

                if (bookObject.containsKey("discount")) {
                    // Replaces the 1.0 default. getDoubleValue turns a null value into 0, not 1.0.
                    double getDiscount = bookObject.getDoubleValue("discount");
                    setDiscount(getDiscount);
                }

                if (bookObject.containsKey("head")) {
                    String getHead = StringUtils.getStringOrEmpty(
                            bookObject, "head");
                    setHead(getHead);
                }

                if (bookObject.containsKey("badgeUrl")) {
                    String getBadgeUrl = StringUtils.getStringOrEmpty(
                            bookObject, "badgeUrl");
                    setBadgeUrl(getBadgeUrl);
                }

                // Text that has a traditional form goes through its localized setter, so the
                // converted copies are made here if the language flag is already on.
                if (bookObject.containsKey("bookName")) {
                    String getBookName = StringUtils.getStringOrEmpty(
                            bookObject, "bookName");
                    setBookName(getBookName);
                }
                if (bookObject.containsKey("subName")) {
                    String getSubName = StringUtils.getStringOrEmpty(
                            bookObject, "subName");
                    setSubName(getSubName);
                }

                if (bookObject.containsKey("nickname")) {
                    String getNickname = StringUtils.getStringOrEmpty(
                            bookObject, "nickname");
                    setNickname(getNickname);
                }

                if (bookObject.containsKey("brief")) {
                    String getBrief = StringUtils.getStringOrEmpty(
                            bookObject, "brief");
                    setBrief(getBrief);
                }

                if (bookObject.containsKey("categoryName")) {
                    String getCategoryName = StringUtils.getStringOrEmpty(
                            bookObject, "categoryName");
                    setCategoryName(getCategoryName);
                }

                if (bookObject.containsKey("producer")) {
                    String getProducer = StringUtils.getStringOrEmpty(
                            bookObject, "producer");
                    setProducer(getProducer);
                }

                if (bookObject.containsKey("responsible")) {
                    String getResponsible = StringUtils.getStringOrEmpty(
                            bookObject, "responsible");
                    setResponsible(getResponsible);
                }

                if (bookObject.containsKey("responsibleMail")) {
                    String getResponsibleMail = StringUtils
                            .getStringOrEmpty(bookObject,
                                    "responsibleMail");
                    setResponsibleMail(getResponsibleMail);
                }

                if (bookObject.containsKey("coverDesigner")) {
                    String getCoverDesigner = StringUtils
                            .getStringOrEmpty(bookObject,
                                    "coverDesigner");
                    setCoverDesigner(getCoverDesigner);
                }

                if (bookObject.containsKey("updateDesc")) {
                    String getUpdateDesc = StringUtils.getStringOrEmpty(
                            bookObject, "updateDesc");
                    setUpdateDesc(getUpdateDesc);
                }

                // Each array element becomes one ImageAttach, appended in array order. The list
                // starts empty in a new model, so its order matches the response.
                if (bookObject.containsKey("landscapeCover")) {
                    JSONArray coverArray = bookObject
                            .getJSONArray("landscapeCover");

                    if (coverArray != null) {
                        for (i = 0; i < coverArray.size(); i++) {
                            JSONObject imageObject = coverArray
                                    .getJSONObject(i);
                            ImageAttach image = new ImageAttach(
                                    imageObject);
                            getLandscapeCoverList().add(image);
                        }
                    }
                }

                // Appends through getPortraitCoverList, which returns the field directly; in a new
                // model that is the empty list made at declaration.
                if (bookObject.containsKey("portraitCover")) {
                    JSONArray coverArray = bookObject
                            .getJSONArray("portraitCover");

                    if (coverArray != null) {
                        for (i = 0; i < coverArray.size(); i++) {
                            JSONObject imageObject = coverArray
                                    .getJSONObject(i);
                            ImageAttach image = new ImageAttach(
                                    imageObject);
                            getPortraitCoverList().add(image);
                        }
                    }
                }

                // Each entry is parsed and its URL checked, and a non-empty URL overwrites
                // squareCover, so the last non-empty one wins. For URLs a, "" and b in that order,
                // the result is b; if none is non-empty, the field stays "".
                if (bookObject.containsKey("squareCover")) {
                    JSONArray coverArray = bookObject
                            .getJSONArray("squareCover");
                    String squareCoverUrl = "";
                    if (coverArray != null) {
                        for (i = 0; i < coverArray.size(); i++) {
                            JSONObject imageObject = coverArray.getJSONObject(i);
                            ImageAttach image = new ImageAttach(imageObject);
                            squareCoverUrl = image.getUrl();
                            if (!CommonUtils.isEmpty(squareCoverUrl)) {
                                squareCover = squareCoverUrl;
                            }
                        }
                    }
                }

                if (bookObject.containsKey("isTop")) {
                    // Any exception from reading or unboxing the value is swallowed, which leaves
                    // isTop at its earlier value.
                    try {
                        isTop = bookObject.getInteger("isTop");
                    } catch (Exception e) {
                    }
                }

                if (bookObject.containsKey("isPush")) {
                    // Same guard as isTop: a failed read leaves isPush unchanged.
                    try {
                        isPush = bookObject.getInteger("isPush");
                    } catch (Exception e) {

                    }
                }

                if (bookObject.containsKey("type")) {
                    // Like the other getIntValue reads, a null value stores 0 for type, and below
                    // for bookType.
                    setType(bookObject.getIntValue("type"));
                }

                if (bookObject.containsKey("bookType")) {
                    setBookType(bookObject.getIntValue("bookType"));
                }
            }
        }
    }

    /**
     * 返回按宽度缩放后的图片url，第三个参数不参与计算
     */
    private String getUrl(ImageAttach image, int datalength, int quality) {
        // The result depends only on the image URL and datalength, so the same pair always gives
        // the same string. getImageUrlMD5NameList relies on that for stable names.
        int getWidth = datalength;

        return ImageUrls.thumbnailWidthUrl(image.getUrl(), getWidth);
    }


    /**
     * 返回首张横版封面图片url的哈希名列表
     */
    public ArrayList<String> getImageUrlMD5NameList(int width) {
        // Uses the lazy getter, so a null list counts as empty and the result holds no names.
        // Otherwise it holds exactly one, built from the first landscape cover.
        List<ImageAttach> coverList = getLandscapeCoverList();
        ImageAttach imageAttach = coverList.isEmpty() ? null : coverList.get(0);
        ArrayList<String> stringArrayList = new ArrayList<String>();

        if (imageAttach != null) {
            // Only width shapes the URL. For width 750, this is the 750-wide thumbnail URL of the
            // first cover, and (int)(750 * 0.6) = 450 is computed but plays no part.
            String urlString = getUrl(imageAttach, width, (int) (width * 0.6));
            // The name is String.hashCode of that URL in decimal. It can be negative, so it may
            // start with a minus sign, and two different URLs can share a name.
            stringArrayList.add(urlString.hashCode() + "");
        }
        return stringArrayList;
    }

    public boolean checkNeedRefresh() {
        // True once more than delayTime seconds have passed since saveTime. With saveTime 10000
        // and delayTime 1, it becomes true at 11001 ms; at exactly 11000 it is still false.
        return System.currentTimeMillis() > saveTime + delayTime * 1000;
    }


    /**
     * 复制数据
     */
    public SeriesPageModel copyTheExistentModel(JSONObject jsonObject) {
        // A null object changes nothing and still returns this, so callers can use the return
        // value in either case.
        if (jsonObject == null)
            return this;
        // One index shared by the tag loop and the three cover loops.
        int i;

        if (jsonObject.containsKey("encode")) {
            String getEncode = StringUtils.getStringOrEmpty(jsonObject,
                    "encode");
            setEncode(getEncode);
        }

        // A present ticket object replaces ticketModel and is marked enabled. This key is read
        // only here, not by the constructor.
        if (jsonObject.containsKey("ticket")) {
            JSONObject recommendTicketObject = jsonObject
                    .getJSONObject("ticket");
            if (recommendTicketObject != null) {
                ticketModel = new TicketModel(recommendTicketObject);
                ticketModel.setEnabled(true);
                setTicketModel(ticketModel);
            }
        }
        if (jsonObject.containsKey("ticket_flag")) {
            // This runs after the ticket block, so a ticket from the same response gets its
            // visibility here: 0 shows it and any other value hides it. If no ticket was ever
            // received, getTicketModel creates an empty model that takes the visibility.
            int flag = jsonObject.getIntValue("ticket_flag");

            setTicket_flag(flag);

            if (getTicket_flag() == 0) {
                getTicketModel().setVisible(true);
            } else {
                getTicketModel().setVisible(false);
            }

        }

        if (jsonObject.containsKey("user")) {
            // Same VipInfo handling as the constructor; a new object replaces the previous
            // userVipModel.
            JSONObject userObject = jsonObject.getJSONObject("user");
            if (userObject != null) {
                VipInfo vipInfo = new VipInfo(userObject);
                setUserVipModel(vipInfo);
            }
        }

        // 系列用户月票数据
        if (jsonObject.containsKey("ticket_endTime")) {
            setTicket_endTime(jsonObject.getLongValue("ticket_endTime"));
        }

        if (jsonObject.containsKey("ticket_startTime")) {
            setTicket_startTime(jsonObject.getLongValue("ticket_startTime"));
        }

        // 系列标签
        if (jsonObject.containsKey("tags")) {
            // Tags are expected here as a list of plain name strings. Each element is cast to
            // String, so an object element would throw ClassCastException out of this method. The
            // new list replaces the old tags, so an empty array clears them.
            List tagArray = (List) jsonObject.get("tags");
            List<TagItemModel> tags = new ArrayList<TagItemModel>();
            for (i = 0; i < tagArray.size(); i++) {
                String name = (String) tagArray.get(i);
                TagItemModel tag = new TagItemModel();
                tag.setTagName(name);
                tags.add(tag);
            }
            tagItemModels = tags;
        }

        // Same per-key mapping as the constructor, except that acceptDonation, freeType and
        // discount are not read here and keep their previous values.
        if (jsonObject.containsKey("book")) {
            JSONObject bookObject = jsonObject.getJSONObject("book");
            if (bookObject != null) {
                if (bookObject.containsKey("bookId")) {
                    int getBookId = bookObject.getInteger("bookId");
                    setBookId(getBookId);
                }
                if (bookObject.containsKey("userId")) {
                    int getUserId = bookObject.getInteger("userId");
                    setUserId(getUserId);
                }
                if (bookObject.containsKey("categoryId")) {
                    int getCategoryId = bookObject.getInteger("categoryId");
                    setCategoryId(getCategoryId);
                }
                if (bookObject.containsKey("firstChapterId")) {
                    int getFirstChapterId = bookObject.getInteger("firstChapterId");
                    setFirstChapterId(getFirstChapterId);
                }
                if (bookObject.containsKey("weeklyUpdateMask")) {
                    int getWeeklyUpdateMask = bookObject
                            .getInteger("weeklyUpdateMask");
                    setWeeklyUpdateMask(getWeeklyUpdateMask);
                }
                if (bookObject.containsKey("subNum")) {
                    int getSubNum = bookObject.getInteger("subNum");
                    setSubNum(getSubNum);
                }
                if (bookObject.containsKey("commentNum")) {
                    int getCommentNum = bookObject.getInteger("commentNum");
                    setCommentNum(getCommentNum);
                }

                if (bookObject.containsKey("chapterNum")) {
                    int getChapterNum = bookObject.getInteger("chapterNum");
                    // Overwrites any earlier chapterNum only when the key is present; missing
                    // counters keep the last stored number.
                    setChapterNum(getChapterNum);
                }

                if (bookObject.containsKey("reactionNum")) {
                    int getReactionNum = bookObject.getInteger("reactionNum");
                    setReactionNum(getReactionNum);
                }
                if (bookObject.containsKey("wordNum")) {
                    int getWordNum = bookObject.getInteger("wordNum");
                    setWordNum(getWordNum);
                }
                if (bookObject.containsKey("clickNum")) {
                    int getClickNum = bookObject.getInteger("clickNum");
                    setClickNum(getClickNum);
                }
                if (bookObject.containsKey("isEnd")) {
                    int getIsEnd = bookObject.getInteger("isEnd");
                    setIsEnd(getIsEnd);
                }
                if (bookObject.containsKey("isSub")) {
                    int getIsSub = bookObject.getInteger("isSub");
                    setIsSub(getIsSub);
                }
                if (bookObject.containsKey("vote")) {
                    int getVote = bookObject.getIntValue("vote");
                    setVote(getVote);
                }
                if (bookObject.containsKey("head")) {
                    String getHead = StringUtils.getStringOrEmpty(
                            bookObject, "head");
                    setHead(getHead);
                }

                if (bookObject.containsKey("badgeUrl")) {
                    String getBadgeUrl = StringUtils.getStringOrEmpty(
                            bookObject, "badgeUrl");
                    setBadgeUrl(getBadgeUrl);
                }

                if (bookObject.containsKey("bookName")) {
                    // Setting text again refreshes its traditional copy, if the flag is on now.
                    String getBookName = StringUtils.getStringOrEmpty(
                            bookObject, "bookName");
                    setBookName(getBookName);
                }
                if (bookObject.containsKey("subName")) {
                    String getSubName = StringUtils.getStringOrEmpty(
                            bookObject, "subName");
                    setSubName(getSubName);
                }

                if (bookObject.containsKey("nickname")) {
                    String getNickname = StringUtils.getStringOrEmpty(
                            bookObject, "nickname");
                    setNickname(getNickname);
                }

                if (bookObject.containsKey("brief")) {
                    String getBrief = StringUtils.getStringOrEmpty(
                            bookObject, "brief");
                    setBrief(getBrief);
                }

                if (bookObject.containsKey("categoryName")) {
                    String getCategoryName = StringUtils.getStringOrEmpty(
                            bookObject, "categoryName");
                    setCategoryName(getCategoryName);
                }

                if (bookObject.containsKey("producer")) {
                    String getProducer = StringUtils.getStringOrEmpty(
                            bookObject, "producer");
                    setProducer(getProducer);
                }

                if (bookObject.containsKey("responsible")) {
                    String getResponsible = StringUtils.getStringOrEmpty(
                            bookObject, "responsible");
                    setResponsible(getResponsible);
                }

                if (bookObject.containsKey("responsibleMail")) {
                    String getResponsibleMail = StringUtils
                            .getStringOrEmpty(bookObject,
                                    "responsibleMail");
                    setResponsibleMail(getResponsibleMail);
                }

                if (bookObject.containsKey("coverDesigner")) {
                    String getCoverDesigner = StringUtils
                            .getStringOrEmpty(bookObject,
                                    "coverDesigner");
                    setCoverDesigner(getCoverDesigner);
                }

                if (bookObject.containsKey("updateDesc")) {
                    String getUpdateDesc = StringUtils.getStringOrEmpty(
                            bookObject, "updateDesc");
                    setUpdateDesc(getUpdateDesc);
                }

                // A received cover array replaces the matching list, so covers from an earlier
                // update do not stay ahead of the new ones.
                if (bookObject.containsKey("landscapeCover")) {
                    JSONArray coverArray = bookObject
                            .getJSONArray("landscapeCover");

                    if (coverArray != null) {
                        setLandscapeCoverList(new ArrayList<ImageAttach>());
                        for (i = 0; i < coverArray.size(); i++) {
                            JSONObject imageObject = coverArray
                                    .getJSONObject(i);
                            ImageAttach image = new ImageAttach(
                                    imageObject);
                            getLandscapeCoverList().add(image);
                        }
                    }
                }

                if (bookObject.containsKey("portraitCover")) {
                    JSONArray coverArray = bookObject
                            .getJSONArray("portraitCover");

                    if (coverArray != null) {
                        setPortraitCoverList(new ArrayList<ImageAttach>());
                        for (i = 0; i < coverArray.size(); i++) {
                            JSONObject imageObject = coverArray
                                    .getJSONObject(i);
                            ImageAttach image = new ImageAttach(
                                    imageObject);
                            getPortraitCoverList().add(image);
                        }
                    }
                }

                // Unlike the cover lists, squareCover is not reset first. An array with no
                // non-empty URL keeps the previous square cover.
                if (bookObject.containsKey("squareCover")) {
                    JSONArray coverArray = bookObject
                            .getJSONArray("squareCover");
                    String squareCoverUrl = "";
                    if (coverArray != null) {
                        for (i = 0; i < coverArray.size(); i++) {
                            JSONObject imageObject = coverArray.getJSONObject(i);
                            ImageAttach image = new ImageAttach(imageObject);
                            squareCoverUrl = image.getUrl();
                            if (!CommonUtils.isEmpty(squareCoverUrl)) {
                                squareCover = squareCoverUrl;
                            }
                        }
                    }
                }
                // Exceptions are swallowed as in the constructor, keeping the isTop value from the
                // earlier response.
                if (bookObject.containsKey("isTop")) {
                    try {
                        isTop = bookObject.getInteger("isTop");
                    } catch (Exception e) {
                    }
                }
                if (bookObject.containsKey("isPush")) {
                    try {
                        isPush = bookObject.getInteger("isPush");
                    } catch (Exception e) {

                    }
                }
                if (bookObject.containsKey("type")) {
                    setType(bookObject.getIntValue("type"));
                }
                if (bookObject.containsKey("bookType")) {
                    setBookType(bookObject.getIntValue("bookType"));
                }
            }
        }
        // Returns the same instance it changed, never a copy.
        return this;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    /**
     * Expects epoch milliseconds, the unit checkNeedRefresh compares against
     * System.currentTimeMillis.
     */
    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public String getUpdateDesc() {
        // Same choice as getBookName, for the update description.
        if (TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
            return updateDescT;
        }
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
        // Converted only while the flag is on, like the other localized setters.
        if (TankeApplication.isTraditionalLanguage) {
            this.updateDescT = ChineseUtils.toTraditional(updateDesc);
        }
    }


    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Counters and flags from the "book" object, declared here but parsed together with the fields
     * at the top.
     */
    private int chapterNum;
    private int vote;

    /**
     * Set only by the guarded parser blocks or by their setters; they stay 0 when the key is
     * absent or fails to read.
     */
    private int isTop, isPush;
    /**
     * Filled only by the JSONObject constructor.
     */
    private int acceptDonation;

    // 用户VIP信息
    private VipInfo userVipModel;

    // 系列月票信息
    private long ticket_startTime;
    /**
     * Like ticket_startTime, a raw long from the top level, which getLongValue stores as 0 for a
     * null value.
     */
    private long ticket_endTime;

    /**
     * Stored as received; copyTheExistentModel uses 0 to make the ticket model visible and any
     * other value to hide it.
     */
    private int ticket_flag;

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int getVote() {
        return vote;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public VipInfo getUserVipModel() {
        return userVipModel;
    }

    public void setUserVipModel(VipInfo userVipModel) {
        this.userVipModel = userVipModel;
    }

    public int getAcceptDonation() {
        return acceptDonation;
    }

    public void setAcceptDonation(int acceptDonation) {
        this.acceptDonation = acceptDonation;
    }

    public TicketModel getTicketModel() {
        // Creates an empty TicketModel on first access and keeps it, so later calls and the
        // ticket_flag handling share one instance.
        if (ticketModel == null) {
            ticketModel = new TicketModel();
        }
        return ticketModel;
    }

    public void setTicketModel(TicketModel ticketModel) {
        this.ticketModel = ticketModel;
    }

    public List<TagItemModel> getTagItemModels() {
        // Replaces a null list with an empty one and keeps it, so callers can add tags to the
        // returned list.
        if (tagItemModels == null) {
            tagItemModels = new ArrayList<>();
        }
        return tagItemModels;
    }

    public void setTagItemModels(List<TagItemModel> tagItemModels) {
        this.tagItemModels = tagItemModels;
    }

    public long getTicket_startTime() {
        return ticket_startTime;
    }

    public void setTicket_startTime(long ticket_startTime) {
        this.ticket_startTime = ticket_startTime;
    }

    public long getTicket_endTime() {
        return ticket_endTime;
    }

    public void setTicket_endTime(long ticket_endTime) {
        this.ticket_endTime = ticket_endTime;
    }

    public int getTicket_flag() {
        return ticket_flag;
    }

    public void setTicket_flag(int ticket_flag) {
        this.ticket_flag = ticket_flag;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    /**
     * 快速根据json和字段名称和参数来封装类
     *
     * @param type          1：int 2:String，其他不解析
     * @param attributeName 字段名称
     */
    public void fastPackage(int type, JSONObject jsonObject, String attributeName) {
        // Needs a non-null jsonObject, since it checks the key only after logging. For
        // attributeName "subNum" and type 1, it finds the public setSubNum(int) and calls it with
        // the integer value; type 2 looks for a String setter instead, and other types only log.
        AppLog.info("fastPackage", "1. attributeName:" + attributeName + ",type:" + type);
        if (jsonObject.containsKey(attributeName)) {

            AppLog.info("fastPackage", "1.5 attributeName:" + attributeName + ",type:" + type);

            // 根据传入的字段名称决定方法名称
            String upName = "set" + attributeName.substring(0, 1).toUpperCase() + attributeName.substring(1);
            if (type == 1) {
                // Int Start
                try {
                    AppLog.info("fastPackage", "2.1.attributeName:" + attributeName + "--upName:" + upName
                             + "--tempString:");
                    // getMethod finds public methods only and throws NoSuchMethodException when
                    // the name or parameter type does not match. For example, type 1 with
                    // "bookName" ends in the catch below because only setBookName(String) exists.
                    Method setMethod = getClass().getMethod(upName, int.class);
                    AppLog.info("fastPackage", "2.5.attributeName:" + attributeName + "--upName:" + upName
                             + "--tempString:" + "--setMethod:" + setMethod);
                    // A null value fails when unboxed here. The catch logs it, and the field keeps
                    // its old value.
                    int tempInt = jsonObject.getInteger(attributeName);
                    AppLog.info("fastPackage", "2.  attributeName:" + attributeName + "--upName:" + upName
                              + "--tempInt:" + tempInt + ",type:" + type);
                    if (setMethod != null) {
                        setMethod.invoke(this, tempInt);
                    }
                } catch (Exception e) {
                    // Failures are only logged, so the caller gets no sign that the field stayed
                    // unchanged.
                    AppLog.info("fastPackage", "4.  attributeName:" + attributeName + "exception:" + e.getMessage());
                }
                // Int Over
            } else if (type == 2) {
                // String Start
                try {
                    AppLog.info("fastPackage", "2.1.attributeName:" + attributeName + "--upName:" + upName
                              + "--tempString:");
                    Method setMethod = getClass().getMethod(upName, String.class);
                    AppLog.info("fastPackage", "2.5.attributeName:" + attributeName + "--upName:" + upName
                             + "--tempString:" + "--setMethod:" + setMethod);
                    // The String path reads through the same helper the parsers use for text keys.
                    String tempString = StringUtils.getStringOrEmpty(jsonObject, attributeName);
                    AppLog.info("fastPackage", "3.  attributeName:" + attributeName + "--upName:" + upName
                              + "--tempString:" + tempString + ",type:" + type);

                    if (setMethod != null) {
                        // Calling the setter, not writing the field, keeps side effects such as
                        // the traditional-Chinese conversion in the localized setters.
                        setMethod.invoke(this, tempString);
                    }
                } catch (Exception e) {
                    AppLog.info("fastPackage", "4.  attributeName:" + attributeName + "exception:" + e.getMessage());
                }

                // String Over
            }
        } else {
            // An absent key is logged together with the whole JSON object, and nothing is set.
            AppLog.info("fastPackage", "3.attributeName:" + attributeName + ",type:" + type + "不走解析--jsonObject:" + jsonObject);

        }

    }
    @Override
    public String toString() {
        // Prints the simplified and traditional text straight from the fields, so the output does
        // not depend on the language flag or isInsertDb. Tags, ticket, VIP, vote, discount and
        // donation values are not included.
        return "SeriesPageModel{" +
                "isInsertDb=" + isInsertDb +
                ", encode='" + encode + '\'' +
                ", bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", bookNameT='" + bookNameT + '\'' +
                ", subName='" + subName + '\'' +
                ", subNameT='" + subNameT + '\'' +
                ", userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", brief='" + brief + '\'' +
                ", briefT='" + briefT + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", categoryNameT='" + categoryNameT + '\'' +
                ", landscapeCoverList=" + landscapeCoverList +
                ", portraitCoverList=" + portraitCoverList +
                ", producer='" + producer + '\'' +
                ", firstChapterId=" + firstChapterId +
                ", responsible='" + responsible + '\'' +
                ", responsibleMail='" + responsibleMail + '\'' +
                ", coverDesigner='" + coverDesigner + '\'' +
                ", weeklyUpdateMask=" + weeklyUpdateMask +
                ", subNum=" + subNum +
                ", commentNum=" + commentNum +
                ", reactionNum=" + reactionNum +
                ", wordNum=" + wordNum +
                ", clickNum=" + clickNum +
                ", isEnd=" + isEnd +
                ", isSub=" + isSub +
                ", squareCover='" + squareCover + '\'' +
                ", updateDesc='" + updateDesc + '\'' +
                ", updateDescT='" + updateDescT + '\'' +
                ", head='" + head + '\'' +
                ", saveTime=" + saveTime +
                ", delayTime=" + delayTime +
                ", chapterNum=" + chapterNum +
                ", isTop=" + isTop +
                ", isPush=" + isPush +
                '}';
    }
}
