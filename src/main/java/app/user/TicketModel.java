/*
 * Builds a recommendation-ticket order from a fastjson JSONObject and converts it to a TicketInfo.
 * The JSON constructor copies only the keys that are present, so absent keys keep the defaults:
 * zero counts, zero times and an empty user list. enabled and visible never come from JSON; only
 * their setters change them.
 */
package app.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;

import java.io.Serializable;
import java.util.ArrayList;

import app.model2.TicketInfo;

/**
 * 荐票订单数据模型，由json转换而来
 */
public class TicketModel implements Serializable {

    public boolean enabled;
    public boolean visible;
    public int ticketNum = 0;
    public int orderNum = 0;
    public ArrayList<TicketUserModel> ticketUsers = new ArrayList<TicketUserModel>();
    public long startTime;
    public long endTime;

    public TicketModel() {
    }

    /**
     * A null object leaves every field at its default, the same as the no-argument constructor.
     */
    public TicketModel(JSONObject model){

        if(model == null){
            return;
        }

        if(model.containsKey("ticketNum"))
            ticketNum = model.getIntValue("ticketNum");

        if(model.containsKey("orderNum"))
            orderNum = model.getIntValue("orderNum");

        if(model.containsKey("ticketUsers")){

            JSONArray array = model.getJSONArray("ticketUsers");
            // Null array entries are skipped, so the list can be shorter than the JSON array. Each
            // entry that is kept is parsed by TicketUserModel.
            if(array != null && array.size() > 0){

                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    if(object != null){
                        TicketUserModel tricketUserModel = new TicketUserModel(object);

                        if(this.ticketUsers == null){
                            this.ticketUsers = new ArrayList<TicketUserModel>();
                        }

                        this.ticketUsers.add(tricketUserModel);
                    }

                }

            }

        }

        if(model.containsKey("startTime"))
            startTime = model.getLongValue("startTime");

        if(model.containsKey("endTime"))
            endTime = model.getLongValue("endTime");
    }

    public void setVisible(boolean proxyValue) {
        this.visible = proxyValue;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    /**
     * Prints the counts and the users only; the two times and the two flags are left out.
     */
    @Override
    public String toString() {
        return "TicketModel{" +
                "ticketNum=" + ticketNum +
                ", orderNum=" + orderNum +
                ", ticketUsers=" + ticketUsers +
                '}';
    }

    /**
     * The fields map across to different names: endTime becomes the timestamp, orderNum the ticket
     * value and ticketNum the ticket type. startTime and the flags are not carried over.
     */
    public TicketInfo toOrderInfo() {

        TicketInfo orderInfo = new TicketInfo();
        orderInfo.setTimestamp(endTime);
        orderInfo.setTicketValue(orderNum);
        orderInfo.setTicketType(ticketNum);
        orderInfo.setUsers(ticketUsers);

        return orderInfo;
    }


}
