/*
 * Holds a points record for one work and builds the line of text shown for it.
 */
package app.model2;

import android.text.TextUtils;

import java.io.Serializable;

public class ScoreInfo implements Serializable {
    /**
     * @display 积分类型
     */
    public int type;

    /**
     * @display 作品名称
     */
    public String workName;

    /**
     * @display 积分
     */
    public int points;

    /**
     * @display 积分描述
     */
    public String reason;

    public int getType() {
        return type;
    }

    public String getDescription() {
        // A zero points value, or a work name that is empty or null, gives the fixed fallback
        // text. Otherwise, with workName "A", reason "liked" and points 5, the result is "《A》liked
        // +5".
        if (getPoints() == 0 || TextUtils.isEmpty(getWorkName())) {
            return "作品产生的积分";
        }
        return "《" + workName + "》" + reason + " +" + points;
    }

    public int getPoints() {
        return points;
    }

    public String getReason() {
        return reason;
    }

    public String getWorkName() {
        return workName == null ? "" : workName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }
}
