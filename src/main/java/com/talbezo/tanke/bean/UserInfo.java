/*
 * Holds the logged-in account's profile, membership, author and bound-login data, mostly as plain
 * fields with getters and setters. getInstance fetches the current object from AccountManager and
 * caches it in a static field. saveToDB hands an edited object back to AccountManager, so changes
 * made through setters stay in memory until it runs. Some answers come from elsewhere than fields:
 * isLogin and getAuthorAgreementStatus read SharedPreferences, and the total counts add drafts
 * read through DraftManager. Several string getters turn null, or for phone and email the text
 * "null", into "" so callers can show them directly.
 */
package com.talbezo.tanke.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mywritepage.DraftManager;

import app.database.migration.AccountManager;
import app.page.type.Gender;
import app.user.VipInfo;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;

/**
 * 当前登录用户基本信息
 *
 */
public class UserInfo {
    private String userToken = "";
    private int agree, isMonthly, monthlyType, coinNum, vip, ticketCount;
    public int accountId, userId;
    public String username, badgeUrl;
    private String nickName, imMask;
    private long endDay, ticketEndDay, creatTime;
    private String nickname = "", mobilePhone = "", email = "", signature = "", head = "";
    /**
     * Counts and author flags start at -1, which the code below treats as not loaded: getIsauthor
     * and getAuthorAgree return true only for 1, so -1 reads as false, and the total counts clamp
     * -1 to 0.
     */
    public int gender = -1, articlecount = -1, draftCount = -1, attentioncount = -1, commentcount = -1, likingCount = -1, fanscount = -1, favoriteCount = -1, pushCode = -1, isauthor = -1, authorAgree = -1, authorType = -1, authorApproveStatus = -1, authorApproveCooldown = -1;
    private boolean password = false, qq = false, weibo = false, weixin = false;
    private String weiboName = "", qqName = "", weixinName = "";
    public String zone, mobile, deviceToken;
    /**
     * weixinAwardNum starts at 0, while the other three start at -1.
     */
    private int readerWeixinScan = -1, authorWeixinScan = -1, weixinAwardHasGiven = -1, weixinAwardNum = 0;
    /**
     * -1 marks an unset birthday, and getBirthdayString returns "" for it.
     */
    private long birthday = -1L;
    /**
     * Replaced on every getInstance call; loginBindcount checks this static field rather than the
     * object it is called on.
     */
    private static UserInfo instance;
    private String pwd = "";
    //编辑用户ID
    private int editorUserId = 7242;
    //在线客服账号ID
    private int customerServiceUserId = 51283;

    private long registerDate = 0L;
    public int sex = -1;

    public int getEditorUserId() {
        return editorUserId;
    }

    public void setEditorUserId(int editorUserId) {
        this.editorUserId = editorUserId;
    }

    public int getCustomerServiceUserId() {
        return customerServiceUserId;
    }

    public void setCustomerServiceUserId(int customerServiceUserId) {
        this.customerServiceUserId = customerServiceUserId;
    }

    public int getPushCode() {
        return pushCode;
    }

    public void setPushCode(int pushCode) {
        this.pushCode = pushCode;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public long getTicketEndDay() {
        return ticketEndDay;
    }

    public void setTicketEndDay(long ticketEndDay) {
        this.ticketEndDay = ticketEndDay;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Reads the "userMessageConfig" preferences, not a field of this object. A missing key and a
     * stored -1 both give -1, so callers can't tell them apart.
     */
    public int getAuthorAgreementStatus() {
        SharedPreferences sharedPreferences = AppPrefs.getAppPrefs("userMessageConfig");
        if (sharedPreferences.contains("agreementStatus")) {
            int agreementStatus = sharedPreferences.getInt("agreementStatus", -1);
            return agreementStatus;
        } else {
            return -1;
        }
    }

    public int getAgree() {
        return agree;
    }

    public int getAuthorApproveCooldown() {
        return authorApproveCooldown;
    }

    public int getAuthorApproveStatus() {
        return authorApproveStatus;
    }

    public void setAuthorApproveStatus(int authorApproveStatus) {
        this.authorApproveStatus = authorApproveStatus;
    }

    public void setAuthorApproveCooldown(int authorApproveCooldown) {
        this.authorApproveCooldown = authorApproveCooldown;
    }

    public String getImMask() {
        return imMask;
    }

    public int getImMaskInt() {
        return StringUtils.parseInt(getImMask());
    }

    public int getReaderWeixinScan() {
        return readerWeixinScan;
    }

    public void setReaderWeixinScan(int readerWeixinScan) {
        this.readerWeixinScan = readerWeixinScan;
    }

    public int getAuthorWeixinScan() {
        return authorWeixinScan;
    }

    public void setAuthorWeixinScan(int authorWeixinScan) {
        this.authorWeixinScan = authorWeixinScan;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    /**
     * nickName and nickname are two separate fields with their own getters and setters; setting
     * one leaves the other unchanged.
     */
    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getMobilePhone() {
        // An empty value and the literal text "null" both count as no phone, so a stored "null"
        // comes back as "". getEmail applies the same rule.
        if (CommonUtils.isEmpty(this.mobilePhone) || "null".equals(mobilePhone)) {
            return "";
        }
        return mobilePhone;
    }

    public String getEmail() {
        if (CommonUtils.isEmpty(email) || "null".equals(email)) {
            return "";
        }
        return email;
    }

    public String getHead() {
        return head == null ? "" : head;
    }

    public Gender getGender() {
        return Gender.fromValue(gender);
    }


    public void setUserToken(String usertoken) {
        this.userToken = usertoken;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public long getEndDay() {
        return endDay;
    }

    public int getMonthlyType() {
        return monthlyType;
    }

    public int getIsMonthly() {
        return isMonthly;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public int getVip() {
        return vip;
    }

    public boolean checkIsVip() {
        // Any positive vip value counts as VIP, while 0 and negatives don't; for example, vip 2
        // gives true.
        return getVip() > 0;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getBirthdayString() {
        // Both -28800000 and -1 are treated as no birthday and give "". Any other value is
        // formatted through CommonUtils.formatDate.
        return (birthday == -28800000 || birthday == -1) ? "" : CommonUtils.formatDate(this.birthday);
    }


    public boolean isWeixin() {
        return weixin;
    }

    public boolean isQq() {
        return qq;
    }

    public boolean isWeibo() {
        return weibo;
    }

    public boolean isPassword() {
        return password;
    }


    public String getWeiboName() {
        return weiboName;
    }

    public String getQqName() {
        return qqName;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public int getWeixinAwardHasGiven() {
        return weixinAwardHasGiven;
    }

    public int getWeixinAwardNum() {
        return weixinAwardNum;
    }

    /**
     * Counts bound sign-in methods, so the highest real count is 4. The phone counts only when a
     * non-empty phone and a password are both set, and QQ, Weibo and WeChat each add one. For
     * example, a phone with a password plus WeChat gives 2. While the static instance is still
     * null, 100 is returned instead, above any real count.
     */
    public int loginBindcount() {
        if (null == instance)
            return 100;
        int count = 0;
        if (!CommonUtils.isEmpty(getMobilePhone()) && isPassword()) {
            count++;
        }
        if (isQq()) {
            count++;
        }
        if (isWeibo()) {
            count++;
        }
        if (isWeixin()) {
            count++;
        }
        return count;
    }

    public boolean getIsauthor() {
        return isauthor == 1 ? true : false;
    }

    public boolean getAuthorAgree() {
        return authorAgree == 1 ? true : false;
    }

    public boolean isLogin() {
        // Login state comes from the "userToken" string in the application's "userInfo"
        // preferences, not from this object's userToken field. Calling setUserToken alone
        // therefore does not change this result.
        if (TextUtils.isEmpty(TankeApplication.instance().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userToken", ""))) {
            return false;
        }
        return true;
    }

    /**
     * Builds a new VipInfo from the current fields, so setters called on this object later don't
     * change it. vip goes through checkIsVip and becomes 1 or 0; for example, vip 3 becomes 1.
     */
    public VipInfo getUserVipModel() {
        VipInfo vipInfo = new VipInfo();
        vipInfo.coinNum = coinNum;
        vipInfo.endDay = endDay;
        vipInfo.isMonthly = isMonthly;
        vipInfo.monthlyType = monthlyType;
        vipInfo.ticketCount = ticketCount;
        vipInfo.userId = userId;
        vipInfo.vip = checkIsVip() ? 1 : 0;

        return vipInfo;
    }

    /**
     * 获取用户 userToken
     */
    public String getUserToken() {
        return userToken == null ? "" : userToken;
    }

    //将票数保存到 userInfo 配置中
    public void saveNewTicketCount(int tickeCount) {
        // Writes only to the "userInfo" named preferences; commit returns after the write is done.
        // The ticketCount field isn't touched, so getTicketCount keeps the old value until
        // setTicketCount runs.
        SharedPreferences.Editor namedPrefs = AppPrefs.getNamedPrefs("userInfo").edit();
        namedPrefs.putInt("ticketCount", tickeCount);
        namedPrefs.commit();
    }

    /**
     * Each call builds a new DraftManager and reads the unpublished drafts again.
     * getTotalDraftCount adds the same draft list to draftCount.
     */
    public int getTotalArticleCount(Context context) {
        // articlecount starts at -1, so an unloaded count is taken as 0. For example,
        // an unloaded count + 3 unpublished drafts = 3.
        return Math.max(articlecount, 0) + new DraftManager(context).getUnpublishedDrafts().size();
    }

    public int getTotalDraftCount(Context context) {
        // This has the same -1 start as articlecount, so an unloaded draftCount is taken as 0. For
        // example, an unloaded draftCount plus 2 unpublished drafts gives 2.
        return Math.max(draftCount, 0) + new DraftManager(context).getUnpublishedDrafts().size();
    }

    /**
     * Synchronized so concurrent callers don't interleave writes to the static field. Each call
     * asks AccountManager again, so the returned object need not be the one an earlier call
     * returned, and unsaved changes on an older object are not carried over.
     */
    public static synchronized UserInfo getInstance() {
        instance = AccountManager.getInstance().getUserInfo();
        return instance;
    }

    public void saveToDB() {
        // Persists through AccountManager; getInstance then gets this data back from there.
        AccountManager.getInstance().saveUserInfo(this);
    }

    public void setAuthorAgree(boolean authorAgree) {
        // The boolean is stored as 1 or 0 in the int field, so after this call the -1 not-loaded
        // state is gone; setIsauthor works the same way.
        this.authorAgree = authorAgree ? 1 : 0;
    }

    public void setIsauthor(boolean isauthor) {
        this.isauthor = isauthor ? 1 : 0;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setMonthlyType(int monthlyType) {
        this.monthlyType = monthlyType;
    }

    public void setIsMonthly(int isMonthly) {
        this.isMonthly = isMonthly;
    }

    public void setEndDay(long endDay) {
        this.endDay = endDay;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setGender(Gender g) {
        // Stores the enum's int so that getGender can rebuild it with Gender.fromValue. A null g
        // throws NullPointerException.
        this.gender = g.getValue();
    }

    public void setWeixin(boolean weixin) {
        this.weixin = weixin;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public void setWeibo(boolean weibo) {
        this.weibo = weibo;
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setWeiboName(String weiboName) {
        this.weiboName = weiboName;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    public void setImMask(String imMask) {
        this.imMask = imMask;
    }

    public int getDraftCount() {
        return draftCount;
    }

    public void setDraftCount(int draftCount) {
        this.draftCount = draftCount;
    }


    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public void setWeixinAwardHasGiven(int weixinAwardHasGiven) {
        this.weixinAwardHasGiven = weixinAwardHasGiven;
    }

    public void setWeixinAwardNum(int weixinAwardNum) {
        this.weixinAwardNum = weixinAwardNum;
    }
}
