/*
 * Builds the row of five shortcut entries on the discovery page (classify, rank, dynamic, VIP and
 * audio) as a self-inflating LinearLayout. Both constructors inflate the layout, look up the
 * views, apply the theme through onComplete and set the dynamic entry's visibility from AppPrefs,
 * then bind the click handlers. onClick logs tracking events for the tapped entry and opens its
 * screen. showGuide and getGuideRect serve onboarding overlays that point at the audio and dynamic
 * entries. The context kept from construction is used for navigation, and showGuide needs it to be
 * an Activity.
 */
package com.valdazo.tanke.ui.discoverypage.hot.topBars;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.binioter.guideview.GuideBuilder;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.audio.AudioActivity;
import com.valdazo.tanke.ui.classify.ClassifyActivity;
import com.valdazo.tanke.ui.mainchoice.MediaVipActivity;

import app.model.DataCallback;
import app.model2.EventTracker;
import app.report.NewPositionTip;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.ThemeManager;

import java.util.HashMap;

public class DiscoveryHotTopBars extends LinearLayout implements View.OnClickListener, DataCallback {

    /**
     * Each entry is a bar layout holding an icon and a label; the bar, icon and text groups list
     * the entries in the same order.
     */
    public LinearLayout classifyBar, rankBar, dynamicBar, vipBar, audioBar;
    public LinearLayout rootLayout;
    public ImageView classifyIcon, rankIcon, dynamicIcon, vipIcon, audioIcon;
    public TextView classifyText, rankText, dynamicText, vipText, audioText;
    public FrameLayout frameLeft, frameRight;

    /**
     * Spacer shown and hidden together with dynamicBar, so hiding the entry also removes its gap.
     */
    public Space dynamicSpace;

    public Context context;

    public DiscoveryHotTopBars(Context context) {
        super(context);
        initViews(context);
        bindClicks();
    }

    public DiscoveryHotTopBars(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindClicks();
    }

    private void bindClicks() {
        classifyBar.setOnClickListener(this);
        rankBar.setOnClickListener(this);
        dynamicBar.setOnClickListener(this);
        vipBar.setOnClickListener(this);
        audioBar.setOnClickListener(this);
    }

    private void initViews(Context context) {

        // context is stored before inflating so that onClick and showGuide can use it later.
        this.context = context;
        // Inflating with this as the root attaches the layout's views to this LinearLayout, which
        // is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.discovery_hot_top_bars, this);

        rootLayout = findViewById(R.id.layout_discovery_hot_top_bars);
        classifyBar = findViewById(R.id.ll_top_bar_classif);
        rankBar = findViewById(R.id.ll_top_bar_rank);
        dynamicBar = findViewById(R.id.ll_top_bar_dynamic);
        vipBar = findViewById(R.id.ll_top_bar_vip);
        audioBar = findViewById(R.id.ll_top_bar_audio);

        classifyIcon = findViewById(R.id.iv_top_bar_classif);
        rankIcon = findViewById(R.id.iv_top_bar_rank);
        dynamicIcon = findViewById(R.id.iv_top_bar_dynamic);
        vipIcon = findViewById(R.id.iv_top_bar_vip);
        audioIcon = findViewById(R.id.iv_top_bar_audio);

        classifyText = findViewById(R.id.tv_top_bar_classif);
        rankText = findViewById(R.id.tv_top_bar_rank);
        dynamicText = findViewById(R.id.tv_top_bar_dynamic);
        vipText = findViewById(R.id.tv_top_bar_vip);
        audioText = findViewById(R.id.tv_top_bar_audio);

        dynamicSpace = findViewById(R.id.space_dynamic);

        // The theme is applied as soon as the views exist, so the bar starts with the current day
        // or night resources.
        onComplete();

        // The dynamic entry's visibility is read from AppPrefs only here, at construction; a later
        // change to the preference shows only in a newly built bar.
        if(AppPrefs.isDynamicEntranceEnabled()) {
            dynamicBar.setVisibility(VISIBLE);
            dynamicSpace.setVisibility(VISIBLE);
        } else {
            dynamicBar.setVisibility(GONE);
            dynamicSpace.setVisibility(GONE);
        }

    }

    public void showGuide() {
        // Deferred with post so the guide is built after audioBar has been laid out and has a size
        // and position to highlight.
        audioBar.post(new Runnable() {
            @Override
            public void run() {
                GuideBuilder builder = new GuideBuilder();
                builder.setTargetView(audioBar)
                        .setAlpha(150)
                        .setHighTargetGraphStyle(1)
                        .setHighTargetPadding(35);
                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown() {
                            }
                            @Override
                            public void onDismiss() {
                                // Dismissing the guide records that the audio tip was shown and
                                // sends a local broadcast so any receiver of this action can
                                // continue with its own guide.
                                AppPrefs.setAudioPositionTipsShown(true);
                                Intent intent = new Intent();
                                intent.setAction("show_recommend_position_guide");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                        });
                builder.addComponent(new NewPositionTip());
                // The cast requires context to be an Activity; any other context throws
                // ClassCastException here.
                builder.createGuide().show((Activity) context);
            }
        });
    }

    /**
     * Returns, in screen coordinates, a square 41 dp to each side of a point at dynamicBar's
     * horizontal centre and top edge. With the bar at screen x 100, y 500, width 200 and
     * dpToPx(41) giving 123, the rect is left 77, top 377, right 323, bottom 623. It returns null
     * only when dynamicBar is unset.
     */
    public RectF getGuideRect() {
        if(dynamicBar!=null) {
            int [] location = new int[2];
            dynamicBar.getLocationOnScreen(location);
            float left = location[0] + dynamicBar.getWidth()*0.5f - CommonUtils.dpToPx(41.0F);
            float top = location[1] - CommonUtils.dpToPx(41.0F);
            float right = location[0] + dynamicBar.getWidth()*0.5f + CommonUtils.dpToPx(41.0F);
            float bottom = location[1] + CommonUtils.dpToPx(41.0F);
            return new RectF(left, top, right, bottom);
        } else {
            return null;
        }
    }

    @Override
    public void onComplete() {
        if (rootLayout != null) {
            rootLayout.setBackgroundResource(ThemeManager.iconHomepageId);
            classifyIcon.setImageResource(ThemeManager.isNightTheme?R.drawable.icon_fenlei_night:R.drawable.icon_fenlei);
            rankIcon.setImageResource(ThemeManager.isNightTheme?R.drawable.icon_bangdan_night:R.drawable.icon_bangdan);
            dynamicIcon.setImageResource(ThemeManager.isNightTheme?R.drawable.icon_gushiquan_night:R.drawable.icon_gushiquan);
            vipIcon.setImageResource(ThemeManager.isNightTheme?R.drawable.icon_huiyuan_nigjt:R.drawable.icon_huiyuan);
            audioIcon.setImageResource(ThemeManager.isNightTheme?R.drawable.icon_yousheng_h:R.drawable.icon_yousheng_b);

            classifyText.setTextColor(ThemeManager.textColor70to66);
            rankText.setTextColor(ThemeManager.textColor70to66);
            dynamicText.setTextColor(ThemeManager.textColor70to66);
            vipText.setTextColor(ThemeManager.textColor70to66);
            audioText.setTextColor(ThemeManager.textColor70to66);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a context nothing can be started, so the click is ignored before any event is
        // logged.
        if(context==null) {
            return;
        }
        // Every case logs a discover_function event named for the entry before navigating, and all
        // but the audio case also log an entry-specific event; ids not listed do nothing.
        switch (v.getId()) {
            case R.id.ll_top_bar_classif:
                EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {
                    {
                        put("AreaName", "分类");
                    }
                });
                EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {
                    {
                        put("function", "分类");
                    }
                });
                Intent intent = new Intent();
                intent.setClass(context, ClassifyActivity.class);
                context.startActivity(intent);
                break;
            case R.id.ll_top_bar_rank:
                EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {
                    {
                        put("AreaName", "榜单");
                    }
                });
                EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {
                    {
                        put("function", "榜单");
                    }
                });
                // The rank list opens MediaVipActivity with a preset rank id and fragment type as
                // extras.
                Intent rankIntent = new Intent(context, MediaVipActivity.class);
                rankIntent.putExtra("chooseRankId", 10007);
                rankIntent.putExtra("fgmType",1);
                context.startActivity(rankIntent);
                break;
            case R.id.ll_top_bar_vip:
                EventTracker.logEventWithParams("VIPhomeclick", new HashMap<String, String>() {
                    {
                        put("FunctionName", "会员精选");
                    }
                });
                EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {
                    {
                        put("function", "会员");
                    }
                });
                Navigator.openVipArea(context);
                break;
            case R.id.ll_top_bar_dynamic:
                EventTracker.logAppEvent("trendclick");
                EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {
                    {
                        put("function", "故事圈");
                    }
                });
                // The dynamic list needs a signed-in user, so a guest is sent to the login flow
                // instead.
                if(!UserInfo.getInstance().isLogin()) {
                    Navigator.openLoginOrOneTap(context);
                } else {
                    Navigator.openDynamicList(context);
                }
                break;
            case R.id.ll_top_bar_audio:
                EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {
                    {
                        put("function", "有声");
                    }
                });
                // This launch goes through CommonUtils and does not use the stored context.
                CommonUtils.startActivityOf(AudioActivity.class);
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }
}
