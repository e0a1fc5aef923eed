/*
 * Parses a user's membership data from a fastjson JSONObject. When coinNum is present,
 * construction also pushes that balance to the app preferences, the migration database helper and
 * the UserInfo singleton.
 */
package app.user;

import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.io.Serializable;

import app.util.AppPrefs;
import database.MigrationHelper;

/**
 * 会员信息
 */
public class VipInfo implements Serializable {
    //用户编号
    public int userId;
    //会员状态，大于0为会员
    public int vip;
    //荐票个数
    public int ticketCount;
    //VIP结束时间
    public long endDay;
    //荐票结束时间
    public long ticketEndDay;
    //是否包月用户
    public int isMonthly;
    //用户月费类型
    public int monthlyType;
    //读点币
    public int coinNum;

    public VipInfo() {

    }

    public VipInfo(JSONObject data) {
        if (data != null) {
            // Any exception is swallowed, so fields parsed before the failing key keep their
            // values and later ones stay zero.
            try {
                if (data.containsKey("userId")) {
                    userId = data.getIntValue("userId");
                }
                if (data.containsKey("vip")) {
                    vip = data.getIntValue("vip");
                }
                if (data.containsKey("ticketCount")) {
                    ticketCount = data.getIntValue("ticketCount");
                }
                if (data.containsKey("endDay")) {
                    endDay = data.getLongValue("endDay");
                }
                if (data.containsKey("ticketEndDay")) {
                    ticketEndDay = data.getLongValue("ticketEndDay");
                }
                if (data.containsKey("isMonthly")) {
                    isMonthly = data.getIntValue("isMonthly");
                }
                if (data.containsKey("monthlyType")) {
                    monthlyType = data.getIntValue("monthlyType");
                }
                if (data.containsKey("coinNum")) {
                    coinNum = data.getIntValue("coinNum");

                    // These three writes run in order each time a parse sees coinNum, so building
                    // a VipInfo from JSON changes state elsewhere.
                    AppPrefs.setDudianbiBalance(coinNum);
                    MigrationHelper.getInstance(TankeApplication.getInstance()).updateCoinNum(coinNum);
                    UserInfo.getInstance().setCoinNum(coinNum);
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean isVipActive() {
        // Active means vip above zero and the current time not past endDay, with endDay compared
        // against milliseconds. Example: vip 1 with endDay one second ahead gives true, one
        // millisecond behind gives false, and vip 0 always gives false.
        if ((vip > 0 && (System.currentTimeMillis() - endDay) <= 0)) {
            return true;
        }
        return false;
    }
}
