/*
 * Holds a gift catalogue entry: its name, images, weight, current and original coin prices,
 * description, id, interval, count and ticket count, as public fields with getter and setter
 * pairs. The JSONObject constructor sets only the fields whose keys are present. Fields with
 * absent keys keep their Java defaults (null, 0 or 0.0), so a missing price reads as 0.0.
 */
package app.gift;

import app.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

public class GiftInfo {
    // 礼物名称
    public String giftName;

    // 图缩略图
    public String icon;

    // 图标封面
    public String cover;

    // 权值
    public int weight;

    // 现用价格
    public double presCoin;

    // 原价
    public double origCoin;

    // 描述
    public String content;

    // 礼物id
    public int gId;

    // 礼物的间隔时间
    public double interval;

    public int giftNum;

    public int ticketCount;

    /**
     * All fields start at their defaults and are meant to be filled through the setters.
     */
    public GiftInfo() {
    }

    /**
     * json must not be null, because the first containsKey call would throw. Keys are matched
     * case-sensitively, so "gId" must match exactly.
     */
    public GiftInfo(JSONObject json) {
        // A key that is present but holds a JSON null still reaches its setter; fastjson's
        // getIntValue and getDoubleValue turn such a null into 0.
        if (json.containsKey("giftName")) {
            this.setGiftName(StringUtils.getStringOrEmpty(json, "giftName"));
        }
        if (json.containsKey("icon")) {
            this.setIcon(StringUtils.getStringOrEmpty(json, "icon"));
        }
        if (json.containsKey("cover")) {
            this.setCover(StringUtils.getStringOrEmpty(json, "cover"));
        }
        if (json.containsKey("weight")) {
            // weight, gId, giftNum and ticketCount are read with getIntValue, while the coin prices and
            // interval are read with getDoubleValue into double fields.
            this.setWeight(json.getIntValue("weight"));
        }
        // presCoin and origCoin are doubles, so a fractional price such as 9.9 keeps its decimals.
        if (json.containsKey("presCoin")) {
            this.setPresCoin(json.getDoubleValue("presCoin"));
        }
        if (json.containsKey("origCoin")) {
            this.setOrigCoin(json.getDoubleValue("origCoin"));
        }
        if (json.containsKey("content")) {
            this.setContent(StringUtils.getStringOrEmpty(json, "content"));
        }
        if (json.containsKey("gId")) {
            this.setGId(json.getIntValue("gId"));
        }
        if (json.containsKey("interval")) {
            this.setInterval(json.getDoubleValue("interval"));
        }
        if (json.containsKey("giftNum")) {
            this.setGiftNum(json.getIntValue("giftNum"));
        }
        if (json.containsKey("ticketCount")) {
            this.setTicketCount(json.getIntValue("ticketCount"));
        }
    }

    // 礼物id
    public int getGId() {
        return gId;
    }

    public void setGId(int gId) {
        this.gId = gId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getOrigCoin() {
        return origCoin;
    }

    public void setOrigCoin(double origCoin) {
        this.origCoin = origCoin;
    }

    public double getPresCoin() {
        return presCoin;
    }

    public void setPresCoin(double presCoin) {
        this.presCoin = presCoin;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public double getInterval() {
        return interval;
    }

    public void setInterval(double interval) {
        this.interval = interval;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }
}
