/*
 * Serializable ticket snapshot that converts to and from TicketModel and also produces an
 * ArticleDetailData. The TicketModel constructor copies endTime, ticketNum, orderNum and the user
 * list, and takes ticketCount from the UserInfo singleton at that moment. toTicketModel maps the
 * same three scalar fields back. The names do not line up across the mapping: ticketType holds
 * ticketNum and ticketValue holds orderNum, so a change on one side must be mirrored in both
 * directions.
 */
package app.model2;

import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;

import app.user.TicketModel;
import app.user.VipInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class TicketInfo  implements Serializable {
    public int ticketAmount;
    public long timestamp;
    public int ticketType;
    public int ticketValue;
    public int ticketCount;
    public int ticketStatus;
    public int dailyLimit;
    public int pageLimit;
    public ArrayList<TicketUserModel> users;

    /**
     * A null ticketModel throws NullPointerException here. users refers to the same list object
     * that ticketModel holds, so changes made through either are seen by both. ticketCount
     * reflects UserInfo at construction and is not refreshed afterwards.
     */
    public TicketInfo(TicketModel ticketModel){
        timestamp = ticketModel.endTime;
        ticketType = ticketModel.ticketNum;
        ticketValue = ticketModel.orderNum;
        ticketCount =  UserInfo.getInstance().getTicketCount();
        users = ticketModel.ticketUsers;
    }

    public TicketInfo() {
    }

    /**
     * Builds a new ArticleDetailData on each call. users is not carried over. The callers fill
     * dailyLimit with the article's ticket flag and pageLimit with whether the reader has voted
     * (the series page: getTicket_flag, getVote), so they become ticketFlag and ticketVoted.
     */
    public ArticleDetailData toArticleData() {
        ArticleDetailData detailData = new ArticleDetailData();
        // ticketAmount is written into articleId, so callers must store the article id in
        // ticketAmount.
        detailData.articleId = ticketAmount;
        detailData.setTicketVoted(getPageLimit());
        detailData.setTicketFlag(getDailyLimit());
        VipInfo vipInfo = new VipInfo();
        vipInfo.ticketCount = getTicketCount2();
        detailData.setVipInfo(vipInfo);
        detailData.setTicketModel(toTicketModel());
        // status 1 maps to 2, anything else to 0
        detailData.setTicketStatus(getTicketStatus() == 1 ? 2 : 0);
        return detailData;
    }

    /**
     * endTime, orderNum and ticketNum come back as the constructor read them, but ticketUsers is
     * not copied onto the new TicketModel.
     */
    public TicketModel toTicketModel() {
        TicketModel ticketModel = new TicketModel();
        ticketModel.endTime = getTimestamp();
        ticketModel.orderNum = getTicketValue();
        ticketModel.ticketNum = getTicketType();
        return ticketModel;
    }

    public int getTicketAmount() {
        return ticketAmount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTicketValue() {
        return ticketValue;
    }

    /**
     * Returns ticketCount. toArticleData reads it through this name.
     */
    public int getTicketCount2() {
        return ticketCount;
    }

    public int getTicketStatus() {
        return ticketStatus;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public int getTicketType() {
        return ticketType;
    }

    /**
     * A null users gives a fresh empty list that is not stored, so adding to it does not change
     * this object; otherwise the held list itself is returned.
     */
    public ArrayList<TicketUserModel> getUsers() {
        if (users == null) {
            return  new ArrayList<>();
        }else {
            return users;
        }
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public void setTicketAmount(int ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTicketValue(int ticketValue) {
        this.ticketValue = ticketValue;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setTicketStatus(int ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public void setUsers(ArrayList<TicketUserModel> users) {
        this.users = users;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }
}
