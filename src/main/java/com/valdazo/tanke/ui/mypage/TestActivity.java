/*
 * Parses a fixed XML sample into a WxPayInfo when the button is tapped, and logs the result.
 * onCreate inflates the layout and finds the button before attaching its listener, since the
 * listener is set on that field. The click runs logSampleWxPay, which feeds the sample bytes to
 * pull2xml. pull2xml walks the pull-parser events and copies the text of seven known tags into a
 * new WxPayInfo, which is logged only when parsing finished without an exception.
 */
package com.valdazo.tanke.ui.mypage;

import android.app.Activity;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.Button;

import com.ixberel.ixberel.R;
import app.util.AppLog;
import logging.ErrorLogger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class TestActivity extends Activity {

    private Button clickButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before setClickListeners: clickButton is null until findViewById
        // assigns it, and calling setOnClickListener on it would throw.
        initView();
        setClickListeners();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_test);
        clickButton = (Button) findViewById(R.id.btn_click_test);
    }

    private void initData() {

    }

    private void setClickListeners() {
        clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logSampleWxPay();
            }
        });
    }


    private void logSampleWxPay() {
        String sampleTest =
                "<xml>\n" +
                "         <appId>YOUR_WECHAT_APP_ID</appId>\n" +
                "         <nonceStr>1348321563</nonceStr>\n" +
                "         <package>Sign=WXPay</package>\n" +
                "         <partnerid>YOUR_PARTNER_ID</partnerid>\n" +
                "         <prepayid>YOUR_PREPAY_ID</prepayid>\n" +
                "         <sign><![CDATA[YOUR_SIGN]]></sign>\n" +
                "         <timeStamp>1502171312</timeStamp>\n" +
                "     </xml>";
        // Stays null when encoding or parsing throws; the exception is reported and the log step
        // below is skipped.
        WxPayInfo testModel = null;
        try {
            testModel = pull2xml(new ByteArrayInputStream(sampleTest.getBytes("UTF-8")));
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
        if (testModel != null) {
            AppLog.log("tag", testModel.toString());
        }
    }


    /**
     * Reads events until END_DOCUMENT. On each START_TAG whose name matches one of seven tags,
     * nextText reads the element's text and leaves the parser on its END_TAG, so the next() below
     * moves past it. Other tags, including the root, are ignored, absent tags leave their field
     * null, and a repeated tag overwrites the earlier value. Parser or I/O errors propagate to the
     * caller.
     */
    public WxPayInfo pull2xml(InputStream is) throws Exception {
        WxPayInfo testModel = new WxPayInfo();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");//为Pull解释器设置要解析的XML数据
        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG:
                    if ("appId".equals(parser.getName())) {
                        testModel.appId = parser.nextText();
                    } else if ("nonceStr".equals(parser.getName())) {
                        testModel.nonceStr = parser.nextText();
                    } else if ("package".equals(parser.getName())) {
                        testModel.packageStr = parser.nextText();
                    } else if ("partnerid".equals(parser.getName())) {
                        testModel.partnerId = parser.nextText();
                    } else if ("prepayid".equals(parser.getName())) {
                        testModel.prepayId = parser.nextText();
                    } else if ("sign".equals(parser.getName())) {
                        testModel.sign = parser.nextText();
                    } else if ("timeStamp".equals(parser.getName())) {
                        testModel.timeStamp = parser.nextText();
                    }
                    break;
            }
            type = parser.next();
        }
        return testModel;
    }

    /**
     * Inner non-static class, so each instance needs an enclosing TestActivity, which pull2xml
     * supplies; every field is a String and starts null.
     */
    public class WxPayInfo {
        /** app id */
        public String appId;
        /** 随机码 **/
        public String nonceStr;
        /** 扩展字段 **/
        public String packageStr;
        /** 商户号 **/
        public String partnerId;
        /** 签名 **/
        public String sign;
        /** 时间戳 **/
        public String timeStamp;
        /** 预支订单号 **/
        public String prepayId;

        @Override
        public String toString() {
            return "TestModel{" +
                    "appId='" + appId + '\'' +
                    ", nonceStr='" + nonceStr + '\'' +
                    ", packageStr='" + packageStr + '\'' +
                    ", partnerid='" + partnerId + '\'' +
                    ", signStr='" + sign + '\'' +
                    ", timeStamp='" + timeStamp + '\'' +
                    '}';
        }
    }

}
