/*
 * Shows one topic's page. A collapsing header holds the topic's name, brief, view and story
 * counts, cover image, writing-activity deadline, and follow and push controls. Below the header,
 * two tabs page between FragmentTopic lists. onCreate wires the views, reads the topic id from the
 * intent and then asks TopicApi for the detail asynchronously; bindTopicDetail later fills the
 * header and decides whether a writing activity is ongoing. The follow and push buttons call
 * TopicApi.followTopic, flip the isFollowed and isAllowPush fields only on success, and redraw
 * through refreshFollowView. The floating write button picks a writing screen, a call-for-papers
 * screen or a publish dialog from that shared state. On finish, the follow state goes back to the
 * caller.
 */
package com.valdazo.tanke.ui.topic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.talbezo.tanke.bean.TopicModel;
import com.talbezo.tanke.bean.UserInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.mywritepage.askforpaper.CallPaperInfoActivity;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.series.CreateSeriesActivity;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import api.ResponseCallback;
import api.Result;

import app.series.TopicApi;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.StatsReporter;
import app.util.ThemeManager;
import app.util.TimeUtils;

import dialog.DialogUtil;

import app.model2.EventTracker;

import toast.ToastUtils;

import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;

import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TopicActivity extends ActivityBase {

    /**
     * Set only inside the navigator adapter's createIndicator, so it stays null until the
     * navigator builds its indicator; refreshTheme checks for that.
     */
    public LinePagerIndicator lineIndicator;

    /**
     * Read from the "topicId" intent extra, defaulting to 0; a value of 0 or less makes
     * handleIntent call finish. The same id goes to both fragments, every TopicApi call, the
     * tracking events and the result map in finish.
     */
    public int topicId;
    /**
     * Created in handleIntent with only the tag id. bindTopicDetail adds the name and view count,
     * and the writing screens receive it as the "topic" extra.
     */
    public TopicModel topicModel;
    /**
     * Stays null until a detail response reports success, so most readers check it for null first.
     */
    public TopicDetailModel topicDetail;
    // 头部可折叠的高度
    public int headerScrollRange;
    /**
     * Starts false and comes from topicStatus in the detail response. The follow button flips it
     * after a successful call, and finish reports its last value.
     */
    public boolean isFollowed;
    /**
     * The server-side push flag for this topic. isPushEnabled also requires system notifications
     * to be on before the notice icon shows as enabled.
     */
    public boolean isAllowPush;
    /**
     * Set true only in bindTopicDetail, for a writing activity whose end time is still in the
     * future. Because that method returns early on a null detail, topicDetail is always non-null
     * whenever this flag is true.
     */
    public boolean isActivityOngoing;
    /**
     * Parsed from the same tagTopic JSON as topicDetail, and passed unchanged to the
     * call-for-papers screen.
     */
    public EditorActivityModel activityModel;
    /**
     * Optional "pageIndex" intent extra that picks the starting tab; it defaults to 0.
     */
    public int pageIndex;

    /**
     * Gives the pager two pages. Position 0 and position 1 each create a FragmentTopic for this
     * topicId, with the position as its first argument.
     */
    public class TopicPagerAdapter extends FragmentPagerAdapter {

        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return FragmentTopic.newInstance(0, topicId);
                case 1:
                    return FragmentTopic.newInstance(1, topicId);
            }
            return null;
        }

        @Override
        public int getCount() {
            // The count follows the titles list. initView adds both titles before setAdapter, so
            // the pager sees 2 pages from its first query.
            return _indicatorTitles.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The call order matters. initView must come first because handleIntent calls
        // view_pager.setCurrentItem, and initListener needs the views found. initData runs last
        // because its request uses the topicId that handleIntent sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        initView();
        handleIntent(getIntent());
        initListener();
        refreshTheme();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Redraws on every return because isPushEnabled re-reads the system notification setting,
        // which may have changed while another screen was open.
        refreshFollowView();
        // The success event is logged only for request code 30000, and only when notifications are
        // now enabled.
        if (requestCode == 30000 && NotificationManagerCompat.from(TankeApplication.getInstance()).areNotificationsEnabled()) {
            EventTracker.logEventWithParams("pushopensuccess", new HashMap<String, String>() {{
                put("Source", "关注话题");
            }});
        }
    }

    @Override
    public void finish() {
        // A result is set only for a positive topicId. It is a one-entry map from that id to
        // isFollowed, under "followChangedTags" with result code 20006; for example, a followed
        // topic 42 gives {42=true}.
        if(topicId>0){
            Intent intent = new Intent();
            HashMap<Integer, Boolean> temp = new HashMap<>();
            temp.put(topicId, isFollowed);
            intent.putExtra("followChangedTags", temp);
            setResult(20006, intent);

        }

        super.finish();
    }

    private void initView() {
        // Sets the navigation bar color and icon darkness from the night-theme flag; dark icons
        // are used only on the light bar.
        ImmersionBar.with(this)
                .navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary)
                .fullScreen(false)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        // Pads the root at the bottom by the system bars' bottom inset, so content is not drawn
        // under the navigation bar. The insets are returned consumed so they are not applied a
        // second time further down.
        ViewCompat.setOnApplyWindowInsetsListener(getRootView(), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                //底部留出系统栏的高度
                v.setPadding( 0, 0, 0,  insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets.consumeSystemWindowInsets();
            }
        });

        magic_indicator = findViewById(R.id.magic_indicator);
        view_pager = findViewById(R.id.view_pager);
        app_bar_layout = findViewById(R.id.app_bar_layout);
        ll_nav_bar = findViewById(R.id.ll_nav_bar);
        ll_nav_back = findViewById(R.id.ll_nav_back);
        ll_header = findViewById(R.id.ll_header);
        ctl = findViewById(R.id.ctl);
        iv_floating_bar = findViewById(R.id.iv_floating_bar);
        rl_indicator = findViewById(R.id.rl_indicator);
        indicator_divider = findViewById(R.id.indicator_divider);
        tv_topic_count = findViewById(R.id.tv_topic_count);
        tv_topic_deadline = findViewById(R.id.tv_topic_deadline);
        tv_topic_desc = findViewById(R.id.tv_topic_desc);
        tv_topic_name = findViewById(R.id.tv_topic_name);
        tv_nav_nickname = findViewById(R.id.tv_nav_nickname);
        rl_root = findViewById(com.ixberel.ixberel.R.id.rl_root);
        header = findViewById(R.id.iv_header);
        header_mask = findViewById(R.id.header_mask);
        tv_topic_follow = findViewById(R.id.tv_topic_follow);
        iv_topic_notice = findViewById(R.id.iv_topic_notice);
        tv_nav_follow = findViewById(R.id.tv_nav_follow);
        ll_topic_deadline = findViewById(R.id.ll_topic_deadline);
        iv_topic_deadline = findViewById(R.id.iv_topic_deadline);
        RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) ll_nav_bar.getLayoutParams();
        // Moves the custom nav bar below the status bar, because the header is drawn edge to edge.
        pa.topMargin = CommonUtils.getStatusBarHeight();
        ll_nav_bar.setLayoutParams(pa);
        // The top padding is 56dp plus the status bar height, which keeps the header text clear of
        // the nav bar that overlays it.
        ll_header.setPadding(0, CommonUtils.dp2px(56.0f) + CommonUtils.getStatusBarHeight(), 0, CommonUtils.dp2px(24.0f));
        // Sets the collapsed height of the toolbar layout: the status bar plus a 48dp bar. The
        // header scroll range subtracts this same amount.
        ctl.setMinimumHeight(CommonUtils.getStatusBarHeight() + CommonUtils.dp2px(48.0f));

        // Measuring with unspecified specs gives a height before layout. For example, a 600px
        // header with 48dp = 144px and a 72px status bar gives a range of 384px.
        ll_header.measure(0, 0);
        headerScrollRange = ll_header.getMeasuredHeight() - CommonUtils.dp2px(48.0f) - CommonUtils.getStatusBarHeight();
        // The titles must be in place before setAdapter, because the pager adapter's getCount
        // reads this list.
        _indicatorTitles.add("热门");
        _indicatorTitles.add("最新");
        // A limit of 2 keeps both tab fragments alive, so switching tabs does not recreate them.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(new TopicPagerAdapter(getSupportFragmentManager()));
        // Logs a page-show event on each tab change. The channel name is the first title for
        // position 0 and the second title otherwise.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                EventTracker.logEventWithParams("TagsPageShow", new HashMap<String, String>() {{
                    put("ChannelName", position == 0 ? "热门" : "最新");
                }});
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(false);
        navigator.setScrollPivotX(0.35f);
        // The count is hard-coded to 2, to match the two titles and the two pager pages.
        navigator.setAdapter(new BaseDataAdapter() {

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public PageChangeListener createIndicator(Context context) {
                // Stored in a field so refreshTheme can recolor it later. It draws a 2dp-high,
                // 20dp-wide line in the green button color.
                lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setLineHeight(CommonUtils.dp2px(2.0f));
                lineIndicator.setLineWidth(CommonUtils.dp2px(20.0f));
                lineIndicator.setMode(2);
                lineIndicator.setColors(ThemeManager.greenBtnColor);
                return lineIndicator;
            }

            @Override
            public ScrollListener createItemView(Context context, final int position) {
                // The same field is overwritten for each tab, so it ends up holding the last title
                // view created.
                stpt = new ColorTransitionPagerTitleView(context);
                // Guards against a position beyond the titles list; in that case the view simply
                // has no text.
                if (_indicatorTitles != null && _indicatorTitles.size() > position) {
                    stpt.setText(_indicatorTitles.get(position));
                }
                stpt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                stpt.setNormalColor(ContentTextHelper.getMinorTextColor());
                stpt.setSelectedColor(ThemeManager.darkGreen);
                // A click on a title moves the pager. The ViewPagerDelegate set below carries
                // pager scrolling back to the indicator.
                stpt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view_pager != null) {
                            view_pager.setCurrentItem(position);
                        }
                    }
                });
                return stpt;
            }
        });
        magic_indicator.setNavigator(navigator);
        magic_indicator.setDelegate(new ViewPagerDelegate(view_pager));
    }

    private void handleIntent(Intent intent) {
        // A missing extra gives 0 here. finish then sets no result, because its topicId check
        // fails.
        topicId = intent.getIntExtra("topicId", 0);
        if (topicId <= 0) {
            finish();
        }
        topicModel = new TopicModel();
        topicModel.setTagId(topicId);
        pageIndex = intent.getIntExtra("pageIndex", 0);
        // Selects the requested tab. An out-of-range value is left to ViewPager to handle.
        view_pager.setCurrentItem(pageIndex);
        // Logs the page-show event with the first tab's title, whatever pageIndex selected.
        EventTracker.logEventWithParams("TagsPageShow", new HashMap<String, String>() {{
            put("ChannelName", "热门");
        }});
    }

    private void initListener() {
        // 折叠时按滚动比例切换头部与导航栏的透明度
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the header is fully expanded: the header shows fully and
                // the nav bar title and follow button are hidden.
                if (verticalOffset == 0) {
                    ll_header.setAlpha(1.0f);
                    tv_nav_nickname.setAlpha(0f);
                    tv_nav_follow.setAlpha(0f);
                } else {
                    if (headerScrollRange > 0) {
                        // The header fades out linearly as the bar collapses, and the nav bar
                        // items fade in by the same amount. With a range of 384, an offset of -192
                        // gives header alpha 0.5 and nav alpha 0.5.
                        float alpha = 1.0f - Math.abs(verticalOffset) * 1.0f / headerScrollRange;
                        ll_header.setAlpha(alpha);
                        tv_nav_nickname.setAlpha(1 - alpha);
                        tv_nav_follow.setAlpha(1 - alpha);
                    } else {
                        ll_header.setAlpha(0f);
                        tv_nav_nickname.setAlpha(1f);
                        tv_nav_follow.setAlpha(1f);
                    }
                }
            }
        });

        // Logged-out users are sent to login. During an ongoing activity, a topic of type 1 opens
        // the call-for-papers screen with the topic name, id, an empty filter list, the parsed
        // activity model and enter type 1. Any other type opens the short-story writer. Otherwise
        // the publish choice dialog is shown.
        iv_floating_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackPageClick("写故事");
                if (CommonUtils.isLoggedIn()) {
                    if (isActivityOngoing) {
                        // topicDetail cannot be null here, because isActivityOngoing is only set
                        // true after bindTopicDetail has passed its null check.
                        if(topicDetail.getType() != 1){
                            startMyWrite();
                        }else {
                            Intent intent = new Intent(TopicActivity.this, CallPaperInfoActivity.class);
                            intent.putExtra("INTENT_PUBLISH_TITLE", topicDetail.getTagName());
                            intent.putExtra("INTENT_PUBLISH_ID", topicDetail.getTagId());
                            intent.putExtra("INTENT_PUBLISH_FILTER_LIST", "");
                            intent.putExtra("INTENT_PUBLISH_AUTHORAREA_MODEL", activityModel);
                            intent.putExtra("INTENT_ENTERTYPE_INT", 1);

                            startActivity(intent);
                        }
                    } else {
                        showPublishDialog();
                    }
                } else {
                    Navigator.openLoginOrOneTap(TopicActivity.this);
                }

            }
        });

        ll_nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Debounced so that rapid taps do not send several requests. With system notifications
        // off, this only offers to open settings and the server push flag is left untouched.
        iv_topic_notice.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                boolean isNotificationEnabled = NotificationManagerCompat.from(TopicActivity.this).areNotificationsEnabled();
                if (!isNotificationEnabled) {
                    showPushDialog("系统通知未开启");
                } else if (UserInfo.getInstance().isLogin()) {
                    EventTracker.logEventWithParams("TagsPushButtonClick", new HashMap<String, String>() {{
                        put("funcitonname", isAllowPush ? "关闭" : "开启");
                    }});
                    ToastUtils.showLoading(TopicActivity.this, "处理中...");
                    // Keeps the current follow state and asks for the opposite push state. On
                    // error only a message shows, and isAllowPush keeps its old value.
                    TopicApi.followTopic(topicId, isFollowed, !isAllowPush, new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException e, String s) {
                            ToastUtils.showError(TopicActivity.this, s);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            ToastUtils.showSuccess(TopicActivity.this, "操作成功");
                            // The local flag flips only after the server confirms, so the icon
                            // redraw below reflects the new state.
                            isAllowPush = !isAllowPush;
                            if (isAllowPush) {
                                CommonUtils.showToast("推送已开启");
                            } else {
                                CommonUtils.showToast("推送已关闭");
                            }
                            refreshFollowView();
                        }
                    });
                } else {
                    Navigator.openLoginOrOneTap(TopicActivity.this);
                }
            }
        });

        // Requires login. Following or unfollowing is sent as one call.
        tv_topic_follow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (UserInfo.getInstance().isLogin()) {
                    ToastUtils.showLoading(TopicActivity.this, "处理中...");
                    // The same value goes for both follow and push, so following also turns push
                    // on and unfollowing turns it off; the success branch mirrors this by copying
                    // isFollowed into isAllowPush.
                    TopicApi.followTopic(topicId, !isFollowed, !isFollowed, new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException e, String s) {
                            ToastUtils.showError(TopicActivity.this, s);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            ToastUtils.showSuccess(TopicActivity.this, "操作成功");
                            isFollowed = !isFollowed;
                            isAllowPush = isFollowed;
                            if(isFollowed){
                                // After a new follow with system notifications off, the push
                                // dialog appears in place of the success toast. Unfollowing shows
                                // neither.
                                if(!NotificationManagerCompat.from(TopicActivity.this).areNotificationsEnabled()){
                                    showPushDialog("关注成功");
                                }else {
                                    CommonUtils.showToast("关注成功\n话题更新时会提醒你哟");
                                }
                            }
                            refreshFollowView();
                            // Logged after the flip, so the function name describes the new state:
                            // following or unfollowing.
                            EventTracker.logEventWithParams("TagsFollowClick", new HashMap<String, String>() {{
                                put("funcitonname", isFollowed ? "关注" : "取消关注");
                                put("TagsId", String.valueOf(topicId));
                            }});
                        }
                    });
                } else {
                    Navigator.openLoginOrOneTap(TopicActivity.this);
                }
            }
        });

    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("tagId", String.valueOf(topicId));
        TopicApi.getTopicDetail(params, new ResponseCallback<String>() {

            @Override
            public void onResponse(Result<String> result) {
                // result.data is the raw JSON string. The detail is used only when it parses and
                // carries "success" set to true.
                JSONObject jsonObject = JSON.parseObject(result.data);

                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBooleanValue("success")) {
                    // The same tagTopic object is parsed twice: once into the detail model the
                    // page shows, and once into the activity model handed to the call-for-papers
                    // screen.
                    topicDetail = JSON.parseObject(jsonObject.getJSONObject("tagTopic").toJSONString(), TopicDetailModel.class);

                    activityModel = JSON.parseObject(jsonObject.getJSONObject("tagTopic").toJSONString(), EditorActivityModel.class);

                    // The follow and push flags change only when topicStatus is present and the
                    // detail parsed. A missing key inside topicStatus reads as false through
                    // getBooleanValue.
                    if(jsonObject.containsKey("topicStatus") ){
                        JSONObject topicStatus = jsonObject.getJSONObject("topicStatus");
                        if(topicDetail != null && topicStatus != null){
                            isAllowPush = topicStatus.getBooleanValue("isAllowPush");
                            isFollowed = topicStatus.getBooleanValue("isFollowed");
                        }
                    }
                    // The header is bound even without topicStatus; the flags then keep their
                    // current values.
                    bindTopicDetail();
                }
            }

            // Errors are ignored, so the header keeps its layout defaults and topicDetail stays
            // null.
            @Override
            public void onError(HttpException error, String msg) {

            }
        });

    }

    private void bindTopicDetail() {
        if (topicDetail == null) {
            return;
        }
        // Copies the name and view count into topicModel, which the writing screens receive as the
        // "topic" extra.
        topicModel.setTagName(topicDetail.getTagName());
        topicModel.setViewsCount(topicDetail.getViewsCount());

        tv_topic_name.setText(topicDetail.getTagName());
        // An empty or null brief hides its line completely, so the header is shorter.
        if (!TextUtils.isEmpty(topicDetail.getBrief())) {
            tv_topic_desc.setVisibility(View.VISIBLE);
            tv_topic_desc.setText(topicDetail.getBrief());
        } else {
            tv_topic_desc.setVisibility(View.GONE);
        }
        tv_nav_nickname.setText(topicDetail.getTagName());
        // Fills the topic_count format string with the formatted view count first and the story
        // count second.
        tv_topic_count.setText(String.format(getString(R.string.topic_count), CommonUtils.formatCount(topicDetail.getViewsCount()), CommonUtils.formatCount(topicDetail.getStoryCount())));

        // Only a writing activity (flag 1) shows the deadline row. The end time is compared with
        // System.currentTimeMillis, so it is taken as epoch milliseconds.
        if (topicDetail.getIsWritingActivity() == 1) {
            long waEndTime = topicDetail.getWaEndTime();
            String deadlineText = "";
            // After the end time, the row shows a grey "ended, submissions still open" text and a
            // static icon, and isActivityOngoing becomes false. Before it, the row shows the
            // formatted deadline and an animated icon.
            if (System.currentTimeMillis() > waEndTime) {
                deadlineText = "活动已结束，可继续投稿";
                tv_topic_deadline.setTextColor(Color.parseColor("#A0A0A0"));
                iv_topic_deadline.setImageResource(R.drawable.icon_huati_jinxingzhong_no);

                isActivityOngoing = false;
            } else {
                deadlineText = String.format(getString(R.string.topic_deadline), TimeUtils.formatChineseDate(waEndTime));
                tv_topic_deadline.setTextColor(Color.parseColor("#0EC2A7"));
                iv_topic_deadline.setImageResource(R.drawable.topic_ongoing_animation);
                // The cast expects the drawable resource to be an animation list. start is needed
                // because an AnimationDrawable does not run by itself.
                AnimationDrawable animationDrawable =(AnimationDrawable) iv_topic_deadline.getDrawable();
                animationDrawable.start();
                isActivityOngoing = true;
            }

            tv_topic_deadline.setText(deadlineText);
            // The row background is a solid fill with no stroke and corners rounded by 10dp.
            ll_topic_deadline.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#2E000000"), 0, 0, CommonUtils.dp2px(10.0f)));
            ll_topic_deadline.setVisibility(View.VISIBLE);
        } else {
            ll_topic_deadline.setVisibility(View.GONE);
        }
        // Redraws the follow controls from the flags that initData has just parsed.
        refreshFollowView();

        // Posted so it runs after layout, when getHeight returns the real height of the header
        // with its new text. The cover image and its mask are both sized to that height.
        ll_header.post(new Runnable() {
            @Override
            public void run() {
                ll_header.measure(0, 0);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) header.getLayoutParams();
                layoutParams.height = ll_header.getHeight();
                header.setLayoutParams(layoutParams);
                header_mask.setLayoutParams(layoutParams);

                // Recomputes the scroll range from the laid-out height, replacing the estimate
                // made in initView.
                headerScrollRange = ll_header.getHeight() - CommonUtils.dp2px(48.0f) - CommonUtils.getStatusBarHeight();
            }
        });

        // Only the first attachment is used as the header cover; an empty URL leaves the current
        // image, and a page closed before the detail arrived loads none.
        List<ImageAttach> coverBeans = topicDetail.getAttach();
        if (coverBeans != null && coverBeans.size() > 0) {
            if (coverBeans.get(0) != null) {
                String url = coverBeans.get(0).getUrl();
                if (!TextUtils.isEmpty(url) && !isDestroyed()) {
                    com.bumptech.glide.Glide.with(this).load(url).into(header);
                }
            }
        }
    }

    /**
     * Updates the header and nav bar follow buttons together. When followed, both get grey
     * outlined styling and the notice icon appears, showing on or off from isPushEnabled. When not
     * followed, both get a green gradient with white text and the notice icon is hidden.
     */
    public final void refreshFollowView() {
        if (isFollowed) {
            tv_topic_follow.setBackground(ThemeManager.createSolidStrokeDrawable(Color.TRANSPARENT, Color.parseColor("#A0A0A0"), CommonUtils.dp2px(1.0f), CommonUtils.dp2px(14.0f)));
            tv_nav_follow.setBackground(ThemeManager.createSolidStrokeDrawable(Color.TRANSPARENT, Color.parseColor("#A0A0A0"), CommonUtils.dp2px(1.0f), CommonUtils.dp2px(14.0f)));
            tv_topic_follow.setText("已关注");
            tv_nav_follow.setText("已关注");
            tv_topic_follow.setTextColor(Color.parseColor("#A0A0A0"));
            tv_nav_follow.setTextColor(Color.parseColor("#A0A0A0"));
            iv_topic_notice.setBackground(ThemeManager.createSolidStrokeDrawable(Color.TRANSPARENT, Color.parseColor("#a0a0a0"), CommonUtils.dp2px(1.0f), CommonUtils.dp2px(14.0f)));
            if (isPushEnabled()) {
                iv_topic_notice.setImageResource(R.drawable.icon_huati_y);
            } else {
                iv_topic_notice.setImageResource(R.drawable.icon_huati_n);
            }
            iv_topic_notice.setVisibility(View.VISIBLE);
        } else {
            tv_topic_follow.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#58E4BF"), Color.parseColor("#06CCD3"), CommonUtils.dp2px(14.0f), GradientDrawable.Orientation.LEFT_RIGHT));
            tv_nav_follow.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#58E4BF"), Color.parseColor("#06CCD3"), CommonUtils.dp2px(14.0f), GradientDrawable.Orientation.LEFT_RIGHT));
            tv_topic_follow.setText("关注");
            tv_nav_follow.setText("关注");
            tv_topic_follow.setTextColor(Color.parseColor("#FFFFFF"));
            tv_nav_follow.setTextColor(Color.parseColor("#FFFFFF"));
            iv_topic_notice.setVisibility(View.GONE);
        }
    }

    /**
     * The icon shows push as on only when the server flag and the system notification setting are
     * both on.
     */
    public final boolean isPushEnabled() {
        return isAllowPush && NotificationManagerCompat.from(TopicActivity.this).areNotificationsEnabled();
    }

    /**
     * The extras are added only once the detail is loaded. The "activity" extra, carrying the
     * activity id and topic name, is added only for writing-activity topics. Without a detail, the
     * writer opens with no topic.
     */
    public final void startMyWrite() {
        Intent intent = new Intent(TopicActivity.this, MyWriteActivity.class);
        if (topicDetail != null && topicModel != null) {
            if (topicDetail.getIsWritingActivity() == 1) {
                EditorActivityModel model = new EditorActivityModel();
                model.setWaId(topicDetail.getWaId());
                model.setTagName(topicDetail.getTagName());
                intent.putExtra("activity", model);
            }
            intent.putExtra("topic", topicModel);
        }

        startActivity(intent);
    }

    /**
     * Does nothing until the detail is loaded. The status uses the same ongoing test as
     * bindTopicDetail, but evaluated again at click time.
     */
    public final void trackPageClick(final String functionName) {
        if (topicDetail == null) {
            return;
        }
        EventTracker.logEventWithParams("TagsPageClick", new HashMap<String, String>() {{
            put("FunctionName", functionName);
            put("Status", topicDetail.getIsWritingActivity() == 1 && topicDetail.getWaEndTime() > System.currentTimeMillis() ? "进行中话题" : "普通话题");
            put("TagsId", String.valueOf(topicId));
        }});
    }

    /**
     * Both buttons log a push-open request with their own label. Only "去开启" then opens the system
     * notification settings.
     */
    public final void showPushDialog(final String title) {
        DialogUtil.showDialog(TopicActivity.this, title, "开启推送通知选项，及时收到话题更新通知", "不用了", new DialogUtil.DialogAction() {
            @Override
            public void onAction() {
                trackPushOpenRequest("不用了");
            }
        }, new String[]{"去开启"}, new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {
            @Override
            public void onAction() {
                trackPushOpenRequest("去开启");
                StatsReporter.openNotificationSettings();
            }
        }});
    }

    /**
     * Every request is tagged with the same source, matching the success event logged in
     * onActivityResult.
     */
    public final void trackPushOpenRequest(final String functionName) {
        EventTracker.logEventWithParams("pushopenrequest", new HashMap<String, String>() {{
            put("functionname", functionName);
            put("Source", "关注话题");
        }});
    }

    /**
     * Builds the bottom-sheet style choice between a serial and a short piece. Its icons, text
     * colors and rounded backgrounds follow the current theme.
     */
    public final void showPublishDialog() {
        View view = View.inflate(this, R.layout.dialog_publish, null);
        LinearLayout ll_publish_article = view.findViewById(R.id.ll_publish_article);
        LinearLayout ll_publish_series = view.findViewById(R.id.ll_publish_series);
        LinearLayout ll_publish_root = view.findViewById(R.id.ll_publish_root);
        TextView tv_publish_cancel = view.findViewById(R.id.tv_publish_cancel);
        TextView tv_publish_article = view.findViewById(R.id.tv_publish_article);
        TextView tv_publish_series = view.findViewById(R.id.tv_publish_series);
        ImageView iv_publish_article = view.findViewById(R.id.iv_publish_article);
        ImageView iv_publish_series = view.findViewById(R.id.iv_publish_series);

        iv_publish_series.setImageResource(ThemeManager.isNightTheme? R.drawable.icon_tougao_lianzai_night : R.drawable.icon_tougao_lianzai);
        iv_publish_article.setImageResource(ThemeManager.isNightTheme? R.drawable.icon_tougao_duanpian_night : R.drawable.icon_tougao_duanpian);

        tv_publish_article.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tv_publish_series.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tv_publish_cancel.setTextColor(ContentTextHelper.getSecondaryTextColor());

        ll_publish_root.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dp2px(12.0f)));
        tv_publish_cancel.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dp2px(12.0f)));

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // The window is adjusted after show. Gravity moves it to the bottom, and the transparent
        // decor background lets the rounded layout background show through, with a 20px gap at the
        // bottom.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 20);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.setAttributes(lp);

        tv_publish_cancel.setOnClickListener(v -> dialog.dismiss());
        // The dialog is dismissed before the login check, so it closes whether the serial creator
        // or the login screen opens next. The extras follow the same rules as startMyWrite.
        ll_publish_series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackPageClick("写连载");
                dialog.dismiss();
                if (CommonUtils.isLoggedIn()) {
                    Intent intent = new Intent(TopicActivity.this, CreateSeriesActivity.class);
                    if (topicDetail != null && topicModel != null) {
                        if (topicDetail.getIsWritingActivity() == 1) {
                            EditorActivityModel model = new EditorActivityModel();
                            model.setWaId(topicDetail.getWaId());
                            model.setTagName(topicDetail.getTagName());
                            intent.putExtra("activity", model);
                        }
                        intent.putExtra("topic", topicModel);
                    }
                    startActivity(intent);
                } else {
                    Navigator.openLoginOrOneTap(TopicActivity.this);
                }
            }
        });
        // Also dismisses first; a logged-in user then goes through startMyWrite.
        ll_publish_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackPageClick("写短篇");
                dialog.dismiss();
                if (CommonUtils.isLoggedIn()) {
                    startMyWrite();
                } else {
                    Navigator.openLoginOrOneTap(TopicActivity.this);
                }
            }
        });
    }

    public final void setFloatingBarVisible(final boolean show) {
        // Returns early when the requested state equals the current one, so repeated calls do not
        // restart the animation.
        if (isFloatingBarVisible && show || !isFloatingBarVisible && !show) {
            return;
        }

        isFloatingBarVisible = show;
        final float scale = show ? 1f : 0f;
        // When showing, the button is made visible before animating, so the fade and grow from 0
        // can be seen.
        if (show) {
            iv_floating_bar.setVisibility(View.VISIBLE);
        }

        // Animates alpha and scale together over 500ms. On a hide, the end action sets GONE, so
        // the shrunken button no longer takes clicks.
        iv_floating_bar.animate().alpha(scale).scaleX(scale).scaleY(scale)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        iv_floating_bar.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                })
                .start();
    }

    private void refreshTheme() {
        // Each of these views is null until the navigator adapter has created it, so they are
        // checked first. Only the last title view is recolored here.
        if (stpt != null) {
            stpt.setNormalColor(ThemeManager.textColor70to66);
            stpt.setSelectedColor(ThemeManager.darkGreen);
        }
        if (lineIndicator != null) {
            lineIndicator.setBackgroundColor(ThemeManager.zeroValue);
        }

        indicator_divider.setBackgroundColor(ContentTextHelper.getShadowColor());

        // Gives the tab strip the input background color, with 8dp rounding on two of its corners.
        rl_indicator.setBackground(ThemeManager.createCornerRadiiDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dp2px(8.0f), CommonUtils.dp2px(8.0f), 0.0f, 0.0f));
        rl_root.setBackgroundColor(ContentTextHelper.getCardBgColor());
    }

    /**
     * These view fields are filled by findViewById in initView and are null before onCreate
     * reaches that call.
     */
    public LinearLayout ll_header;
    public ImageView header;
    public View header_mask;
    public RelativeLayout rl_root;

    public MagicIndicator magic_indicator;
    public ColorTransitionPagerTitleView stpt;
    public ViewPager view_pager;
    public AppBarLayout app_bar_layout;
    public LinearLayout ll_nav_bar;
    public LinearLayout ll_nav_back;
    public CollapsingToolbarLayout ctl;
    public ImageView iv_floating_bar;
    public CommonNavigator navigator;
    public RelativeLayout rl_indicator;
    public View indicator_divider;
    public TextView tv_topic_count;
    public TextView tv_topic_deadline;
    public TextView tv_topic_desc;
    public TextView tv_topic_name;
    public TextView tv_nav_nickname;
    public TextView tv_nav_follow;
    public TextView tv_topic_follow;
    public ImageView iv_topic_notice;
    public LinearLayout ll_topic_deadline;
    public ImageView iv_topic_deadline;
    /**
     * Shared by the pager adapter's count and the navigator's title text, and filled once in
     * initView before either adapter is set.
     */
    public List<String> _indicatorTitles = new ArrayList<>();

    /**
     * Starts true, so a first call with true does nothing and a first call with false runs the
     * hide animation.
     */
    public boolean isFloatingBarVisible = true;
}
