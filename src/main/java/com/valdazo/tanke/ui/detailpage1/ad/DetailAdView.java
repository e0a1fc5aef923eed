/*
 * Hosts one in-article ad card: a container that receives a rendered express ad from either of two
 * ad SDKs, plus two tappable captions that open an ad-benefit page and a VIP page. initViews
 * inflates the layout and runs from both constructors, because every other method uses the views
 * it looks up. bindAd takes the first SDK's ad from an AdLoader, wires its click, show, render and
 * dislike callbacks, then renders it, and the render callback moves the result into adContainer.
 * bindExpressView takes the second SDK's view, renders it and moves it into the same container.
 * The stored position and placement feed the analytics parameters and the dislike broadcast.
 */
package com.valdazo.tanke.ui.detailpage1.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import app.view2.CenteredImageSpan;
import app.ads.AdLoader;
import app.config4.ActivityStack;
import app.model2.EventTracker;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.ThemeManager;

import java.util.HashMap;

public class DetailAdView extends ConstraintLayout {
    public static final String LOG_TAG = "detail_ad_log";
    public FrameLayout adContainer;
    public TextView profitPlanView;
    public TextView profitDescView;
    public View adMask;

    /**
     * Index of the bound ad in the loader, -1 until bindAd or bindExpressView stores one; it is
     * sent with the dislike broadcast and lowered by decrementPosition.
     */
    public int position = -1;
    /**
     * Doubles as the bind-once flag: once bindAd stores a non-null title, later bindAd calls
     * return at once, while bindExpressView does not check it.
     */
    public String articleTitle = null;
    /**
     * Only POSITION_MIDDLE changes the reported analytics label; every other value, this default
     * included, reports the end-of-article label.
     */
    public int placement = DetailAdvertPosition.POSITION_END;

    public DetailAdView(Context context) {
        super(context);
        initViews();
    }

    public DetailAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Wires a first-SDK express ad to this card: analytics on click and show, a container swap on
     * successful render, the dislike flow, and an empty download listener for download-type ads
     * only. bindAd calls it before render().
     */
    private void bindTtExpressAd(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                EventTracker.logEventWithParams("pageadclick", new HashMap<String, String>() {{
                    put("articleTitle", articleTitle);
                    put("position", placement == DetailAdvertPosition.POSITION_MIDDLE ? "文中" : "文末");
                }});
            }

            @Override
            public void onAdShow(View view, int type) {
                EventTracker.logEventWithParams("pageadshow", new HashMap<String, String>() {{
                    // Concatenating an empty string turns a null title into the text "null",
                    // whereas the click handler passes the raw value.
                    put("articleTitle", articleTitle + "");
                    put("position", placement == DetailAdvertPosition.POSITION_MIDDLE ? "文中" : "文末");
                }});
            }

            @Override
            public void onRenderFail(View view, String msg, int errorCode) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first keeps a single rendered ad in the container even if render
                // succeeds more than once; a failed render leaves the container as it was.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        });

        bindDislikeCallback(ad, false);

        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // 下载类广告注册下载回调
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }
            });
        }
    }

    /**
     * 设置广告的不喜欢回调
     */
    private void bindDislikeCallback(TTNativeExpressAd ad, final boolean customStyle) {
        // The current activity is read once, at bind time, and handed to the SDK together with the
        // callback.
        ad.setDislikeCallback(ActivityStack.getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Logs the chosen reason with a fixed platform label, then tells listeners through
                // notifyDislike.
                EventTracker.logEventWithParams("feed_ad_close", new HashMap<String, String>() {{
                    put("platform", "穿山甲");
                    put("reason", value);
                }});
                notifyDislike();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void notifyDislike() {
        // Sent through LocalBroadcastManager, so only receivers in this process registered for the
        // "dislikeDetailAd" action get it; the extra carries the current position, which is -1 if
        // nothing has been bound yet.
        Intent intent = new Intent();
        intent.setAction("dislikeDetailAd");
        intent.putExtra("position", position);
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_detail_ad, this);

        profitPlanView = findViewById(R.id.tv_ad_profit_plan);
        profitDescView = findViewById(R.id.tv_ad_profit_desc);
        adContainer = findViewById(R.id.ll_ad_container);
        adMask = findViewById(R.id.v_ad_mask);
        profitPlanView.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#19CC8919"), Color.parseColor("#CC8919"), 1, CommonUtils.dpToPx(2.0f)));
        // applyTheme uses profitDescView and adMask, so it can run only after the lookups above.
        applyTheme();

        profitDescView.setOnClickListener(this::onProfitDescClick);
        String simpleDesc = getResources().getString(R.string.advertisement_profit_desc);
        Drawable moreIconDrawable = getResources().getDrawable(ThemeManager.isNightTheme ? R.drawable.icon_bianjiqi_zuojiazhinang_night : R.drawable.icon_bianjiqi_zuojiazhinang);
        // These bounds make the icon a 16dp square.
        moreIconDrawable.setBounds(CommonUtils.dpToPx(0.0f), 0, CommonUtils.dpToPx(16.0f), CommonUtils.dpToPx(16.0f));
        SpannableStringBuilder ssb = new SpannableStringBuilder(simpleDesc);
        ssb.append("[more]");
        // "[more]" is six characters long, so the span covers exactly the appended placeholder,
        // and the icon is drawn in place of that text right after the description.
        ssb.setSpan(new CenteredImageSpan(moreIconDrawable, DynamicDrawableSpan.ALIGN_CENTER), simpleDesc.length(), simpleDesc.length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        profitDescView.setText(ssb);

        profitPlanView.setOnClickListener(this::onProfitPlanClick);

        // The ad area is the screen width less 32dp, with a height of width/1.32. For example, a
        // 1080px screen at density 3 gives 1080 − 96 = 984 and a height of 745px after truncation.
        // The existing params object is edited in place, so the change takes effect at the next
        // layout.
        int adWidth = CommonUtils.getScreenWidth(getContext()) - CommonUtils.dpToPx(32.0f);
        LayoutParams llParams = (LayoutParams) adContainer.getLayoutParams();
        llParams.height = (int) (adWidth / 1.32f);

        String closeDesc = getResources().getString(R.string.advertisement_vip_close);
        Drawable closeMoreIconDrawable = getResources().getDrawable(R.drawable.icon_guanggao_gengduo);
        // Bounds from 2dp to 8dp horizontally give a 6dp-wide, 8dp-tall icon with 2dp of space
        // before it.
        closeMoreIconDrawable.setBounds(CommonUtils.dpToPx(2.0f), 0, CommonUtils.dpToPx(8.0f), CommonUtils.dpToPx(8.0f));
        SpannableStringBuilder closeDescSpannable = new SpannableStringBuilder(closeDesc);
        closeDescSpannable.append("[more]");
        closeDescSpannable.setSpan(new CenteredImageSpan(closeMoreIconDrawable, DynamicDrawableSpan.ALIGN_CENTER), closeDesc.length(), closeDesc.length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        profitPlanView.setText(closeDescSpannable);
    }

    private void onProfitDescClick(View view) {
        Navigator.openAdBenefit(getContext());
    }

    /**
     * Attaches video callbacks that only log, at error level under LOG_TAG; a null view is
     * ignored. Several of the callbacks also log the bound data's VideoPlayer property.
     */
    public final void bindVideoListener(NativeExpressADView view) {
        if (null != view) {
            view.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public void onVideoInit(NativeExpressADView nativeExpressADView) {
                    AppLog.error(LOG_TAG, "onVideoInit: " + nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class));
                }

                @Override
                public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                    AppLog.error(LOG_TAG, "onVideoLoading");
                }

                @Override
                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                    AppLog.error(LOG_TAG, "onVideoReady");
                }

                @Override
                public void onVideoStart(NativeExpressADView nativeExpressADView) {
                    AppLog.error(LOG_TAG, "onVideoStart: " + nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class));
                }

                @Override
                public void onVideoPause(NativeExpressADView nativeExpressADView) {
                    AppLog.error(LOG_TAG, "onVideoPause: " + nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class));

                }

                @Override
                public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                    AppLog.error(LOG_TAG, "onVideoComplete: " + nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class));

                }

                @Override
                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                    AppLog.error(LOG_TAG, "onVideoError");

                }

                @Override
                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                    AppLog.error(LOG_TAG, "onVideoPageOpen");

                }

                @Override
                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                    AppLog.error(LOG_TAG, "onVideoPageClose");

                }

                @Override
                public void onVideoCached(NativeExpressADView nativeExpressADView) {

                }
            });
        }
    }

    /**
     * Logs the tap, then opens VipPageActivity with a fixed recommendation source and type 1
     * through CommonUtils.startActivitySafely.
     */
    public final void onProfitPlanClick(View view) {
        EventTracker.logEventWithParams("adcardvip", null);
        Intent intent = new Intent();
        intent.putExtra("rcmdSource", "rcmd_source_buildin_14");
        intent.putExtra("type", 1);
        intent.setClass(getContext(), VipPageActivity.class);
        CommonUtils.startActivitySafely(intent);
    }

    /**
     * Lowers the stored index by one, which changes the position carried by any later dislike
     * broadcast.
     */
    public void decrementPosition() {
        position--;
    }

    /**
     * Re-reads ThemeManager on each call, so it can run again after a theme switch. The mask is
     * visible only in the night theme.
     */
    public void applyTheme() {
        setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_detail_ad_background_night : R.drawable.shape_detail_ad_background);
        profitDescView.setTextColor(ThemeManager.subTextMediumGray);
        adMask.setVisibility(ThemeManager.isNightTheme ? VISIBLE : GONE);
    }

    /**
     * Binds at most once per view: the early return fires once a non-null title has been stored.
     * The fields are saved before the loader check, so a null loader still marks the card as bound
     * without showing an ad. adPosition selects which ad the loader returns.
     */
    public void bindAd(AdLoader adLoader, int adPosition, String articleTitle, int placement) {
        if (this.articleTitle != null) {
            return;
        }

        this.position = adPosition;
        this.articleTitle = articleTitle;
        this.placement = placement;

        if (adLoader == null) {
            return;
        }
        TTNativeExpressAd expressAd = adLoader.getExpressAdAt(adPosition);
        bindTtExpressAd(expressAd);
        // Render runs after the listener is attached, so onRenderSuccess can move the rendered
        // view into adContainer.
        expressAd.render();
    }

    public void bindExpressView(NativeExpressADView nativeExpressADView, int position, int placement) {
        this.placement = placement;
        this.position = position;
        // Video listeners are attached only for the native-video pattern; other formats get none.
        if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            bindVideoListener(nativeExpressADView);
        }
        nativeExpressADView.render();
        // addView throws IllegalStateException for a child that still has a parent, so the view is
        // detached from any current parent first. A null parent fails the instanceof test and is
        // skipped.
        ViewGroup adContainer = (ViewGroup) nativeExpressADView.getParent();
        if (adContainer instanceof ViewGroup) {
            adContainer.removeView(nativeExpressADView);
        }
        this.adContainer.removeAllViews();
        this.adContainer.addView(nativeExpressADView);
    }
}
