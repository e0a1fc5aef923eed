/*
 * Wraps one-time setup of the TTAdSdk ad SDK behind two static flags. init builds a TTAdConfig
 * from the primary ad app id and the app name, hands it to TTAdSdk.init, and sets initialized only
 * if that call returns normally. start and getAdManager both check that flag, so init (or initSdk)
 * must run first. start then launches the SDK once and answers every later call straight away
 * through the callback.
 */
package app.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.ixberel.ixberel.R;

import app.holder.AppPaths;

public class AdSdkHelper {

    /**
     * Set only after TTAdSdk.init returns without throwing; an init that throws leaves it false,
     * so the next init call tries again.
     */
    public static boolean initialized;
    /**
     * Set once TTAdSdk.start has returned; from then on start only reports success.
     */
    public static boolean started;

    public static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AppPaths.adAppIdPrimary)
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(true)
                .customController(createCustomController())
                .build();

    }


    public static void init(Context context) {
        if (initialized) return;
        try {
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        } catch (Exception e) {

        }
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            // Asking for the manager before a successful init throws instead of returning null.
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * The controller answers the SDK's device-data queries: Wi-Fi state and Android ID are
     * reported as not usable, and MAC, OAID and Android ID come back as empty strings.
     * External-write, audio-record and the mediation privacy flags keep the SDK's own defaults
     * through super.
     */
    public static TTCustomController createCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return "";
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return "";
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return "";
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }

        };
    }

    public static void initSdk(Context context) {
        init(context);
    }

    public static void start(Context context, final TTAdSdk.Callback callback) {
        if (!initialized) {
            // Calling start before a successful init reports failure with code -1 through the
            // callback instead of throwing.
            callback.fail(-1, "not init");
            return;
        }
        if(started){
            callback.success();
            return;
        }
        try {
            TTAdSdk.start(callback);
            // started is set as soon as TTAdSdk.start returns, before the callback has reported
            // anything, so a later call answers success without waiting for the first start's
            // outcome; an exception from start leaves it false.
            started = true;
        }catch (Exception e){
        }
    }



}
