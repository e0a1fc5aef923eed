/*
 * Starts payments through the Alipay SDK or the WeChat SDK for an activity, and reports Alipay
 * outcomes to an optional PayCallback. The Alipay path runs PayTask.payV2 on a new thread and
 * posts the result map to handler. The handler parses the map, shows a toast and calls the
 * callback with success or failure. The WeChat path only sends the request built from the server's
 * fields; this class reports no result for it.
 */
package app.wallet;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import app.config4.AppConfig2;
import app.util.CommonUtils;
import com.alibaba.fastjson.JSONObject;

public class PayHelper {

    /**
     * Message id that routes Alipay results to the handler.
     */
    public static final int PAY_FLAG = 1;

    public Activity activity;
    public IWXAPI wxApi;
    public PayCallback callback;


    //支付宝相关的接口
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG:
                    // The raw result map from payV2 is wrapped in PayResult and parsed before its
                    // status is read.
                    PayResult payResult = new PayResult((Map<String,String>) msg.obj);

                    payResult.parseResult();

                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        CommonUtils.showShortToast("支付成功");
                        // The callback is optional; with none set, only the toast is shown.
                        if (callback != null) {
                            callback.payMethord(true);
                        }
                    } else {
                        // 其他值判断为支付失败
                        CommonUtils.showShortToast("支付失败");
                        if (callback != null) {
                            callback.payMethord(false);
                        }
                    }
                    break;
            }
        }

    };

    public PayHelper(Activity activity){
        this.activity = activity;

    }

    public void payAlipay(final String orderInfo){

        // An empty order string starts nothing and reports nothing to the callback.
        if (CommonUtils.isEmpty(orderInfo)) {
            return;
        }

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow finishes, which is why it runs on its own
                // thread instead of the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // The result reaches handleMessage through the handler, tagged with PAY_FLAG.
                msg.what = PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //微信支付
    public void payWeChat(JSONObject payInfo) {
        // The WeChat API object is created and registered with the configured app id on first use,
        // then reused.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, AppConfig2.getInstance().wxAppId);
            wxApi.registerApp(AppConfig2.getInstance().wxAppId);
        }

        // Null payInfo, or payInfo containing a retcode key, sends nothing. Otherwise each request
        // field is copied from its matching lowercase key.
        if (payInfo != null && !payInfo.containsKey("retcode")) {
            PayReq req = new PayReq();
            req.appId = payInfo.getString("appid");
            req.partnerId = payInfo.getString("partnerid");
            req.prepayId = payInfo.getString("prepayid");
            req.nonceStr = payInfo.getString("noncestr");
            req.timeStamp = payInfo.getString("timestamp");
            req.packageValue = payInfo.getString("package");
            req.sign = payInfo.getString("sign");
            req.extData = "app data";
            wxApi.sendReq(req);
        }
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public interface PayCallback {
        void payMethord(boolean isSuccess);
    }
}
