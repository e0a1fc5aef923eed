/*
 * Carries four integer payment amounts and three display texts, filled one field at a time through
 * setters or all at once from a fastjson JSONObject. The JSON constructor copies only keys that
 * are present, each in its own try block, so one unreadable value leaves that field at its default
 * while the other keys are still read. It implements Serializable, so its set of fields is part of
 * any stored or transmitted form.
 */
package app.model2;

import java.io.Serializable;

import app.util.StringUtils;
import com.alibaba.fastjson.JSONObject;

public class PaymentInfo implements Serializable{
    public int vipPayment ;
    public int coinPayment ;
    public int videoPayment ;
    public int bringNew ;
    /**
     * The text fields start as empty strings rather than null, so the no-argument constructor and
     * a missing key both still give non-null text.
     */
    public String vipPaymentText = "";
    public String coinPaymentText = "";
    public String bringNewText = "";

    public PaymentInfo() {
    }

    /**
     * A null jsonObject leaves every field at its default: 0 for the ints and "" for the texts.
     */
    public  PaymentInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Each key is read only when present. A failure from getIntValue, for example on a
            // non-numeric string, is caught and dropped, which leaves the field at 0 and lets the
            // remaining keys still be read.
            if (jsonObject.containsKey("vipPayment")) {
                try {
                    setVipPayment(jsonObject.getIntValue("vipPayment"));
                } catch (Exception e) {
                }
            }
            if (jsonObject.containsKey("coinPayment")) {
                try {
                    setCoinPayment(jsonObject.getIntValue("coinPayment"));
                } catch (Exception e) {
                }
            }

            if (jsonObject.containsKey("videoPayment")) {
                try {
                    setVideoPayment(jsonObject.getIntValue("videoPayment"));
                } catch (Exception e) {
                }
            }


            if (jsonObject.containsKey("bringNew")) {
                try {
                    setBringNew(jsonObject.getIntValue("bringNew"));
                } catch (Exception e) {
                }
            }

            // As with the amounts, a failure while reading a text is swallowed and the field keeps
            // its "" default.
            if (jsonObject.containsKey("vipPaymentText")) {
                try {
                    // The text fields go through StringUtils.getStringOrEmpty rather than a direct
                    // JSONObject read.
                    setVipPaymentText(StringUtils.getStringOrEmpty(jsonObject, "vipPaymentText"));
                } catch (Exception e) {
                }
            }

            if (jsonObject.containsKey("coinPaymentText")) {
                try {
                    setCoinPaymentText(StringUtils.getStringOrEmpty(jsonObject, "coinPaymentText"));
                } catch (Exception e) {
                }
            }

            if (jsonObject.containsKey("bringNewText")) {
                try {
                    setBringNewText(StringUtils.getStringOrEmpty(jsonObject, "bringNewText"));
                } catch (Exception e) {
                }
            }
        }
    }

    public int getBringNew() {
        return bringNew;
    }

    public String getBringNewText() {
        return bringNewText;
    }

    public int getCoinPayment() {
        return coinPayment;
    }

    public String getCoinPaymentText() {
        return coinPaymentText;
    }

    public int getVideoPayment() {
        return videoPayment;
    }

    public int getVipPayment() {
        return vipPayment;
    }

    public String getVipPaymentText() {
        return vipPaymentText;
    }

    public void setBringNew(int bringNew) {
        this.bringNew = bringNew;
    }

    public void setBringNewText(String bringNewText) {
        this.bringNewText = bringNewText;
    }

    public void setCoinPayment(int coinPayment) {
        this.coinPayment = coinPayment;
    }

    public void setCoinPaymentText(String coinPaymentText) {
        this.coinPaymentText = coinPaymentText;
    }

    public void setVideoPayment(int videoPayment) {
        this.videoPayment = videoPayment;
    }

    public void setVipPayment(int vipPayment) {
        this.vipPayment = vipPayment;
    }

    public void setVipPaymentText(String vipPaymentText) {
        this.vipPaymentText = vipPaymentText;
    }
}
