/*
 * Builds and drives the header of a home picks list: a banner ViewPager with indicator dots, a
 * block of six subject items, a block of six series items, a pair of rotating recommendation
 * titles and a row of entry buttons. The constructor inflates the layout, restores the last saved
 * titles and starts BookApi2.getPicks, whose response fills every block; on failure it falls back
 * once to the carousel JSON in CacheStore key "2" and the subject and series JSON in
 * SharedPreferences. Two java.util.Timer tasks post to uihandler (what 1 rotates titles, what 2
 * advances the banner), so view changes happen on the handler's looper and not on a timer thread.
 * Boolean gates such as sujkdesto, serndwto, isSubjectLoos and isSeriesLoos keep the two change
 * buttons and the interval reload in roblfroTmie from overlapping. The first successful load that
 * carries titles is written back to storage by saveOntoData.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.BookApi2;

import cache.CacheStore;

import api.ResponseCallback;
import api.Result;

import app.util.AppPrefs;
import util.JsonUtil;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.mypage.Tagcomanmine;
import com.valdazo.tanke.ui.saowen.album.AlbumAcitivity;
import com.valdazo.tanke.ui.saowen.classify.ClassifyAcitivity;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.SubjectsActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpException;

/**
 * Acts as the single click listener for eleven layouts bound in headchoiceonclkLive, and onClick
 * tells them apart by view id.
 */
public class ChoiceHeader extends RelativeLayout implements View.OnClickListener {

    /**
     * Preferences file named by SpName. It holds the saved title pairs, the subject and series
     * JSON and the hour shown in the refresh label.
     */
    private SharedPreferences sp;
    /**
     * Name passed to AppPrefs.getPreferences. The keys read in showlastTitle and
     * loadsubjectupData, and written in saveOntoData, all live in this one file.
     */
    static private String SpName = "choicefgmrg";
    private Context ctx;

    /**
     * Shown by ShowchoicebadText as the refresh hour. It stays 5 unless the preferences already
     * hold "timlikegues", and no code here writes that key.
     */
    private int initRefreshN = 5;
    /**
     * Title and category of the first and second items of latestRecommendationOfPicks. A pair is
     * set only when both of its strings are non-empty, and saveOntoData saves it so showlastTitle
     * can show it before the next load.
     */
    private String firstTitup, firstTitdw, reftitup, reftitdw;

    // 移动不重复点击
    private boolean isSubjectLoos = true, isSeriesLoos = true;
    /**
     * Each flag is true while its rotate animation runs, so the success and error paths cancel
     * that animation only once and only when it was started by setChange.
     */
    private boolean issubjectAnimation, isseriesAnimation;

    /**
     * Titles cycled in pairs by upChoseTit. anwenDarry clears and refills it.
     */
    private List<RecommendTitle> choseList = new ArrayList<RecommendTitle>();
    /**
     * Banner data given to BannerAdapter. buildFgmentCir2 clears and refills this same list object
     * instead of replacing it, and then notifyDataSetChanged is called.
     */
    private List<BannerItem> sfrecBanlis = new ArrayList<BannerItem>();

    /**
     * One indicator ImageView per banner, kept in the same order as sfrecBanlis, so a page index
     * modulo its size selects the dot to highlight.
     */
    private List<ImageView> dotslistsy = new ArrayList<ImageView>();
    private ViewPager mainChoViewpager;
    private LinearLayout choiScrollLindor;
    private LinearLayout choiceHeadLayup;
    /**
     * Number of banners from the last build. A value above 1 turns on dots and auto-advance, and
     * it sets the start page bannerSize * 2000.
     */
    private int bannerSize = 0;
    /**
     * Series block. Items are filled in index order from books arrays: element 0 goes to
     * seriesItem1 and element 5 to seriesItem6.
     */
    private MchoiceHeadItem seriesItem1, seriesItem2, seriesItem3, seriesItem4, seriesItem5, seriesItem6;
    /**
     * Subject block, filled from subjects arrays in the same index order as the series block.
     */
    private MchoiceHeadItem subjectItem1, headItem2, headItem3, headItem4, headItem5, headItem6;

    private RelativeLayout chofHeadLinearRoot, choi_headBelolay, choiceHeadTranlay, chBelowTextCa;
    private RelativeLayout choFhedSortd, choFhedRanklaty, choiceFhetSjectlay, choiceFhesMedanlay, choiceFhesViplay;
    private RelativeLayout choiceHeadRlay, choiceHeadrightlay, choi_BelowLay, choiceHeadTagLay;

    private TextView choiFhedsortText, choiFhedRKtext, choiFhesSujetext, choiFhesMedatext, choiFhesVatext;
    private TextView choHedTiupText, choHedTibwText, choHeadTitUp, choHeadTidoTx;
    private TextView changeTitText, titBelowCng, titleTvSeries, chTextCaAfter, chTextWeixTex, chTextQuanTex;
    private TextView chTextBelowLoveTx, chTextBelowLoveTb, choiceHeadTagTex;

    private ImageView choiHeadtitMainlay, choiHeadUplop, choiHedDolop;
    private ImageView changHearCha, chTextCaImv, choiceFhedAnimImh, titBelowCngIv, choiceHeadTagImv;

    private View choiHeadShuline, choiceHeadShuLin, shuLin, shuLinTwo, shuLinThi;

    /**
     * Title rotation timer and its task. Both are nulled on stop, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    private Timer autoGoTimer = null;
    private TimerTask autoGoTask = null;

    /**
     * Banner auto-advance timer and its task. stirhoPsa cancels and nulls them, and strtosilve
     * recreates them.
     */
    private Timer lunBaclock = null;
    private TimerTask lunbTask = null;

    // version
    private boolean isExistVersion = false;

    // 刷新时间
    private long cktime = 0L;
    /**
     * Timestamp in milliseconds of the last successful header parse that carried refreshInterval.
     * cktime holds that interval in seconds, and roblfroTmie compares the two.
     */
    private long dqtime = 0L;

    /**
     * JSON text of the last carousels array. saveOntoData stores it under CacheStore key "2".
     */
    private String choiceindata = "";
    /**
     * Series JSON saved under "choSerialdd". After getPicks it is the serialized books array;
     * after a series change it is the whole response text.
     */
    private String choiceSerialData;
    /**
     * Subject JSON saved under "choSubdaaldd". It is filled the same way as choiceSerialData, from
     * subjects arrays or from a subject change response.
     */
    private String subjectData;
    /**
     * Set in headchoicefgmView and by setSkinChanged, and cleared at the start of
     * loadskinchanData, so theme colors are applied once per request.
     */
    private boolean needSkinRefresh = false;
    /**
     * saveOntoData clears this on its first pass, so stored data is written at most once per
     * instance.
     */
    private boolean isCanSave = true;
    /**
     * Set once a header response containing latestRecommendationOfPicks has been parsed.
     * saveOntoData requires it.
     */
    private boolean isChdStart = false;
    /**
     * Set after the first title list is parsed. strtruobChseTiTl does nothing until then.
     */
    private boolean isCanDelete = false;
    /**
     * True from construction. roblfroTmie clears it, so a reload triggered by the interval does
     * not call strtruobChseTiTl from anwenDarry.
     */
    private boolean isDyPic = false;
    /**
     * Records whether the current getPicks call came from a pull-to-refresh, so only that call
     * ends the list's refresh state.
     */
    private boolean isMovdnup = false;
    /**
     * Lets the error path of loadsubjectupData fall back to cached data only on its first failure.
     */
    private boolean isSetDy = true;
    /**
     * While true, upChoseTit leaves the titles unchanged. roblfroTmie sets it and both getPicks
     * callbacks clear it.
     */
    private boolean refareshy = false;
    /**
     * While true, setNewxtPic does not advance the banner. roblfroTmie sets it, and the getPicks
     * success path or the cache fallback clears it.
     */
    private boolean isShiodyp = false;

    /**
     * Adapter created once by lsetVpPicAdapter. Later banner data only triggers
     * notifyDataSetChanged on it.
     */
    private BannerAdapter vbandaper;

    /**
     * Marks that the adapter, scroller and listeners are already installed, so later data takes
     * the notify path instead of setting them up again.
     */
    private boolean issetvpdapter = false;
    /**
     * True while a finger is on the banner, as maintained by the touch listener. setNewxtPic skips
     * its tick while it is set.
     */
    private boolean issligungin = false;

    /**
     * Pull-to-refresh list that hosts this header, given by setPullviewLitvhead. It is needed to
     * end the refresh when a reload requested with true completes.
     */
    private PullToRefreshListView rtllistener;
    /**
     * True when no header reload is pending for subjects, and serndwto means the same for series.
     * roblfroTmie clears both, callbacks set them again, and setChange requires its own flag.
     */
    private boolean sujkdesto = true;
    private boolean serndwto = true;

    /**
     * Spinners for the two change icons. animUp is started by the subject change and animDwn by
     * the series change.
     */
    private RotateAnimation animUp, animDwn;
    /**
     * Editor taken once from sp and reused by saveOntoData, which ends with commit.
     */
    private SharedPreferences.Editor editor;
    /**
     * Status bar height and 44 dp in pixels. getTopbarxy subtracts both from the on-screen y of
     * choi_BelowLay.
     */
    private int freseTim, navAh;

    /**
     * Floating bar owned by the host screen and given by setLayfgmup. It is shown once
     * choi_BelowLay scrolls under the top bars.
     */
    private RelativeLayout upzdlayout;
    /**
     * Last visibility given to upzdlayout, reported by getToprelayVisiab.
     */
    private boolean issowTo = false;

    // 游标
    private String serictCursor = "";
    /**
     * Paging cursors taken from the last element of the latest subjects or books array. The next
     * change request sends them so it pages on from the current set.
     */
    private String subjectsUrlCursor = "";

    /**
     * Local broadcast with action "clickSeriesmore", created once and sent each time the
     * more-series layout is tapped.
     */
    private Intent layChangeSeries;

    /**
     * Index in choseList of the title that the next rotation puts in the top row.
     */
    private int ylocido = 0;

    // UI handlet
    private Handler uihandler = new Handler() {

        // Runs on the looper of the thread that built the view. Messages come from the two timer
        // tasks: 1 from the title timer and 2 from the banner timer.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 修改UI
            switch (msg.what) {
                case 1:
                    upChoseTit();
                    break;
                case 2:
                    setNewxtPic();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Delegates to the attribute constructor with no attributes, for creating the header from
     * code.
     */
    public ChoiceHeader(Context context) {
        this(context, null);
    }

    /**
     * The order of steps matters. headchoicefgmView sets sp, editor, the animations and the flags
     * that the later steps read, so it must run first. showlastTitle shows stored titles until the
     * network replies. loadskinchanData(false) then applies colors once, because needSkinRefresh
     * was just set, without re-skinning the twelve items.
     */
    public ChoiceHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        ctx = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's views as children of this RelativeLayout,
        // so the header has no extra wrapper.
        View views = inflater.inflate(R.layout.choice_headerlay, this);

        // 查找
        headchoicefgmView(views);

        // Debug log marking that construction reached listener binding.
        AppLog.d("tag15", "headchoicciin777");
        // 绑定监听
        headchoiceonclkLive();
        // 显示最后保存的推荐标题
        showlastTitle();
        // 显示自动刷新时间
        ShowchoicebadText();

        // 获取首页数据
        loadsubjectupData(false);
        // 设置皮肤
        loadskinchanData(false);

    }

    /**
     * Besides finding views, this method sizes the banner, numbers the twelve items, opens
     * preferences, builds animations, measures bar heights and resets flags. The constructor
     * relies on all of this before it loads data.
     */
    private void headchoicefgmView(View vicis) {

        chofHeadLinearRoot = (RelativeLayout) vicis.findViewById(R.id.choice_head_rootview);

        mainChoViewpager = (ViewPager) vicis.findViewById(R.id.main_choice_viewpager);
        choiScrollLindor = (LinearLayout) vicis.findViewById(R.id.choi_vpiconta);

        choiceHeadLayup = (LinearLayout) vicis.findViewById(R.id.choice_head_upcontain);

        choFhedSortd = (RelativeLayout) vicis.findViewById(R.id.main_choice_sort);
        choFhedRanklaty = (RelativeLayout) vicis.findViewById(R.id.main_choice_rank);
        choiceFhetSjectlay = (RelativeLayout) vicis.findViewById(R.id.main_choice_subject);
        choiceFhesMedanlay = (RelativeLayout) vicis.findViewById(R.id.main_choice_media);
        choiceFhesViplay = (RelativeLayout) vicis.findViewById(R.id.main_choice_vip);

        choiFhedsortText = (TextView) vicis.findViewById(R.id.main_choice_sorttv);
        choiFhedRKtext = (TextView) vicis.findViewById(R.id.main_choice_ranktv);
        choiFhesSujetext = (TextView) vicis.findViewById(R.id.main_choice_subjecttv);
        choiFhesMedatext = (TextView) vicis.findViewById(R.id.main_choice_mediatv);
        choiFhesVatext = (TextView) vicis.findViewById(R.id.main_choice_viptv);

        choiceHeadRlay = (RelativeLayout) vicis.findViewById(R.id.choice_head_titlelayout);

        choiHeadtitMainlay = (ImageView) vicis.findViewById(R.id.choice_recom_headeriv);
        choiHeadShuline = vicis.findViewById(R.id.choice_shuline);

        choHedTiupText = (TextView) vicis.findViewById(R.id.choice_rec_titleup);
        choHedTibwText = (TextView) vicis.findViewById(R.id.choice_rec_titledown);

        choHeadTitUp = (TextView) vicis.findViewById(R.id.choi_rec_titright);
        choHeadTidoTx = (TextView) vicis.findViewById(R.id.cho_titd_bright);

        choiHeadUplop = (ImageView) vicis.findViewById(R.id.choice_uppoint);
        choiHedDolop = (ImageView) vicis.findViewById(R.id.choice_dwpoint);

        choiceHeadrightlay = (RelativeLayout) vicis.findViewById(R.id.choice_head_rightlay);

        subjectItem1 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item1);
        headItem2 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item2);
        headItem3 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item3);
        headItem4 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item4);
        headItem5 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item5);
        headItem6 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item6);

        choiceHeadTranlay = (RelativeLayout) vicis.findViewById(R.id.choice_hchange_lay);

        choi_headBelolay = (RelativeLayout) vicis.findViewById(R.id.choice_hbelow_rightlay);
        seriesItem1 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item7);
        seriesItem2 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item8);
        seriesItem3 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item9);
        seriesItem4 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item10);
        seriesItem5 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item11);
        seriesItem6 = (MchoiceHeadItem) vicis.findViewById(R.id.choice_head_item12);

        chBelowTextCa = (RelativeLayout) vicis.findViewById(R.id.choice_hchange_belowlay);
        changeTitText = (TextView) vicis.findViewById(R.id.choice_head_lefttv);
        titBelowCng = (TextView) vicis.findViewById(R.id.choice_head_righttv);

        titleTvSeries = (TextView) vicis.findViewById(R.id.choice_head_series);

        chTextCaAfter = (TextView) vicis.findViewById(R.id.choice_hbelowtv);

        changHearCha = (ImageView) vicis.findViewById(R.id.choice_head_rightiv);
        chTextCaImv = (ImageView) vicis.findViewById(R.id.choice_hbelowiv);

        chTextWeixTex = (TextView) vicis.findViewById(R.id.choice_head_changetv);
        chTextQuanTex = (TextView) vicis.findViewById(R.id.choice_head_belowch);

        // 换一换按钮
        choiceFhedAnimImh = (ImageView) vicis.findViewById(R.id.choice_exchaniv);
        titBelowCngIv = (ImageView) vicis.findViewById(R.id.choice_exch_belowiv);

        choi_BelowLay = (RelativeLayout) vicis.findViewById(R.id.choicehead_belowlay);

        chTextBelowLoveTx = (TextView) vicis.findViewById(R.id.choice_head_liketv);
        chTextBelowLoveTb = (TextView) vicis.findViewById(R.id.choice_reflatime);

        choiceHeadTagLay = (RelativeLayout) vicis.findViewById(R.id.choice_head_righbelay);
        choiceHeadTagImv = (ImageView) vicis.findViewById(R.id.choice_head_moreicon);

        choiceHeadTagTex = (TextView) vicis.findViewById(R.id.choice_head_tagbelo);

        choiceHeadShuLin = vicis.findViewById(R.id.choice_haboveline);

        shuLin = vicis.findViewById(R.id.choice_secondline);
        shuLinTwo = vicis.findViewById(R.id.choice_thirdline);
        shuLinThi = vicis.findViewById(R.id.choice_fourline);

        // 轮播高度为屏幕宽度的 44%
        int srtVp = (int) ((CommonUtils.getScreenWidth(ctx) / 100.0f) * 44f);

        // The banner height is 44% of the screen width. For example, a 1080 px wide screen gives
        // 1080 / 100 * 44 = 475.2, truncated to 475 px. A result of 100 px or less keeps the
        // height from the layout.
        if (srtVp > 100) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainChoViewpager.getLayoutParams();
            lp.height = srtVp;
            mainChoViewpager.setLayoutParams(lp);
        }

        // initItem(true, n) marks the first block as subject items numbered 1 to 6. The second
        // block gets false with the same numbers.
        subjectItem1.initItem(true, 1);
        headItem2.initItem(true, 2);
        headItem3.initItem(true, 3);
        headItem4.initItem(true, 4);
        headItem5.initItem(true, 5);
        headItem6.initItem(true, 6);

        seriesItem1.initItem(false, 1);
        seriesItem2.initItem(false, 2);
        seriesItem3.initItem(false, 3);
        seriesItem4.initItem(false, 4);
        seriesItem5.initItem(false, 5);
        seriesItem6.initItem(false, 6);

        // Starting state: the title timer may start after the first title parse, one save is
        // allowed and the constructor's skin pass will run.
        isDyPic = true;
        isCanSave = true;
        needSkinRefresh = true;

        // Saving stays off when TankeApplication.channelType is 8, unless setExistVersion is
        // called later.
        isExistVersion = false;
        if (TankeApplication.channelType != 8)
            isExistVersion = true;

        sp = AppPrefs.getPreferences(SpName);
        editor = sp.edit();

        // 换一组旋转动画
        animUp = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 600 ms per turn with repeatCount 3 gives four turns, about 2.4 s. The analysis and error
        // paths cancel it sooner when a reply arrives.
        animUp.setDuration(600);
        animUp.setRepeatCount(3);
        animUp.setInterpolator(new LinearInterpolator());

        animDwn = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animDwn.setDuration(600);
        animDwn.setRepeatCount(3);
        animDwn.setInterpolator(new LinearInterpolator());

        // Both bar heights are measured once here and reused on every scroll check.
        freseTim = (CommonUtils.getStatusBarHeight(ctx));
        navAh = (CommonUtils.dpToPx(44f));

        // Both change buttons start open, so the first tap on each is accepted.
        isSeriesLoos = true;
        isSubjectLoos = true;

        // The adapter is not installed yet, so the first banner data goes through
        // lsetVpPicAdapter.
        issetvpdapter = false;

        // A single Intent object is reused for every more-series tap.
        layChangeSeries = new Intent("clickSeriesmore");
    }

    /**
     * Binds the same eleven layouts that onClick handles. A layout not registered here never
     * reaches onClick.
     */
    private void headchoiceonclkLive() {

        choFhedSortd.setOnClickListener(this);
        choFhedRanklaty.setOnClickListener(this);
        choiceFhetSjectlay.setOnClickListener(this);
        choiceFhesMedanlay.setOnClickListener(this);
        choiceFhesViplay.setOnClickListener(this);
        choiceHeadRlay.setOnClickListener(this);
        choiceHeadrightlay.setOnClickListener(this);
        choi_headBelolay.setOnClickListener(this);
        choiceHeadTranlay.setOnClickListener(this);
        chBelowTextCa.setOnClickListener(this);
        choiceHeadTagLay.setOnClickListener(this);

    }

    // 标记需要重新设置皮肤
    public void setSkinChanged() {
        // Only marks the skin as stale. Colors change on the next loadskinchanData call.
        needSkinRefresh = true;
    }

    /**
     * A stored pair is shown only when both of its keys exist and both values are non-empty, so a
     * half-written pair is ignored. The category goes in the small text and the title in the main
     * text, which matches upChoseTit.
     */
    private void showlastTitle() {

        if (sp != null) {
            // 显示刷新标题
            if (sp.contains("choiceuptit") && sp.contains("choicedwtit")) {
                String firstupr = sp.getString("choiceuptit", "");
                String fisttdow = sp.getString("choicedwtit", "");
                if (!(CommonUtils.isEmpty(firstupr)) && !(CommonUtils.isEmpty(fisttdow))) {
                    choHedTiupText.setText(fisttdow);
                    choHeadTitUp.setText(firstupr);

                }
            }

            if (sp.contains("choiceuptre") && sp.contains("choicedwtre")) {
                String firstupr = sp.getString("choiceuptre", "");
                String fisttdow = sp.getString("choicedwtre", "");
                if (!(CommonUtils.isEmpty(firstupr)) && !(CommonUtils.isEmpty(fisttdow))) {
                    choHedTibwText.setText(fisttdow);
                    choHeadTidoTx.setText(firstupr);

                }
            }

            // 保存本地刷新时间
            if (sp.contains("timlikegues")) {
                // Overrides the default refresh hour before ShowchoicebadText runs in the
                // constructor.
                initRefreshN = sp.getInt("timlikegues", 5);
            }
        }

    }

    /**
     * Applies ThemeManager colors and icons once per needSkinRefresh. The flag is cleared before
     * the null check, so a call made before views exist uses up the request. A true argument also
     * re-skins all twelve items, which the constructor skips because the items were just set up.
     */
    public void loadskinchanData(boolean isaivdeChd) {
        if (needSkinRefresh) {
            needSkinRefresh = false;

            if (shuLinThi != null) {

                chofHeadLinearRoot.setBackgroundColor(ThemeManager.backgroundColor);

                choiFhedsortText.setTextColor(ThemeManager.textColor);
                choiFhedRKtext.setTextColor(ThemeManager.textColor);
                choiFhesSujetext.setTextColor(ThemeManager.textColor);
                choiFhesMedatext.setTextColor(ThemeManager.textColor);
                choiFhesVatext.setTextColor(ThemeManager.textColor);

                choHedTiupText.setTextColor(ThemeManager.subTextColor);
                choHedTibwText.setTextColor(ThemeManager.subTextColor);
                choHeadTitUp.setTextColor(ThemeManager.textColor);
                choHeadTidoTx.setTextColor(ThemeManager.textColor);

                changeTitText.setTextColor(ThemeManager.titleColor);
                titBelowCng.setTextColor(ThemeManager.subTextColor);
                titleTvSeries.setTextColor(ThemeManager.titleColor);
                chTextCaAfter.setTextColor(ThemeManager.subTextColor);
                chTextWeixTex.setTextColor(ThemeManager.titleColor);
                chTextQuanTex.setTextColor(ThemeManager.titleColor);

                // 背景色
                choi_BelowLay.setBackgroundColor(ThemeManager.backgroundColor);

                chTextBelowLoveTx.setTextColor(ThemeManager.titleColor);
                chTextBelowLoveTb.setTextColor(ThemeManager.subTextColor);

                choiceHeadTagImv.setImageResource(ThemeManager.moreIconRes);
                choiceHeadTagTex.setTextColor(ThemeManager.subTextColor);

                changHearCha.setImageResource(ThemeManager.moreIconRes);
                chTextCaImv.setImageResource(ThemeManager.moreIconRes);

                // 线条颜色
                choiceHeadShuLin.setBackgroundColor(ThemeManager.topLineColor);
                shuLin.setBackgroundColor(ThemeManager.lineColor);
                shuLinTwo.setBackgroundColor(ThemeManager.lineColor);
                shuLinThi.setBackgroundColor(ThemeManager.lineColor);
                choiHeadShuline.setBackgroundColor(ThemeManager.lineColor);

                // Night mode swaps five drawables, the header image, both change icons and both
                // dot markers, for their night versions.
                if (ThemeManager.isNightMode) {
                    choiHeadtitMainlay.setImageResource(R.drawable.img_home_recommend_night);
                    choiceFhedAnimImh.setImageResource(R.drawable.icon_exchange_night);
                    titBelowCngIv.setImageResource(R.drawable.icon_exchange_night);
                    choiHeadUplop.setImageResource(R.drawable.icon_breakpoint_night);
                    choiHedDolop.setImageResource(R.drawable.icon_breakpoint_night);
                } else {
                    choiHeadtitMainlay.setImageResource(R.drawable.img_home_recommend);
                    choiceFhedAnimImh.setImageResource(R.drawable.icon_exchange);
                    titBelowCngIv.setImageResource(R.drawable.icon_exchange);
                    choiHeadUplop.setImageResource(R.drawable.icon_breakpoint);
                    choiHedDolop.setImageResource(R.drawable.icon_breakpoint);

                }

                // 是否同时刷新各条目的皮肤
                if (isaivdeChd) {

                    // Each item re-reads the theme on its own. The subject block is done first,
                    // then the series block.
                    subjectItem1.changeSkin();
                    headItem2.changeSkin();
                    headItem3.changeSkin();
                    headItem4.changeSkin();
                    headItem5.changeSkin();
                    headItem6.changeSkin();

                    seriesItem1.changeSkin();
                    seriesItem2.changeSkin();
                    seriesItem3.changeSkin();
                    seriesItem4.changeSkin();
                    seriesItem5.changeSkin();
                    seriesItem6.changeSkin();

                }
            }

        }

    }

    /**
     * Keeps the host's floating bar so getTopbarxy and setToplayshows can toggle it. Both do
     * nothing while it is null.
     */
    public void setLayfgmup(RelativeLayout layGroupup) {
        upzdlayout = layGroupup;
    }

    /**
     * Shows or hides the floating bar directly and records the result in issowTo.
     */
    public void setToplayshows(boolean isaviod) {
        if (upzdlayout != null) {
            if (isaviod) {
                upzdlayout.setVisibility(View.VISIBLE);
                issowTo = true;
            } else {
                upzdlayout.setVisibility(View.GONE);
                issowTo = false;
            }
        }
    }

    // 首页 悬浮条 滑动处理
    public void getTopbarxy() {

        // choi_BelowLay is measured in screen coordinates, then the status bar and 44 dp bar
        // heights are subtracted. For example, a 72 px status bar, a 132 px bar and the layout at
        // y = 150 give 150 - 72 - 132 = -54, which is below 0, so the bar is shown. Any exception
        // leaves the visibility unchanged.
        try {
            if (choi_BelowLay != null) {
                int[] locna = new int[2];
                choi_BelowLay.getLocationOnScreen(locna);
                // 控件在屏幕上的纵坐标减去状态栏和标题栏高度
                int vifmdy = locna[1] - freseTim - navAh;
                if (upzdlayout != null) {

                    if (vifmdy < 0) {
                        upzdlayout.setVisibility(View.VISIBLE);
                        issowTo = true;
                    } else {
                        upzdlayout.setVisibility(View.GONE);
                        issowTo = false;
                    }

                }
            }

        } catch (Exception e) {
            // handle exception
        }

    }

    /**
     * Returns the floating bar state last set by getTopbarxy or setToplayshows, not the view's
     * current visibility.
     */
    public boolean getToprelayVisiab() {
        return issowTo;
    }

    // 加载主题
    private void getChoiceSubject() {
        // Fetches the next set of subjects with the stored cursor. Non-empty data is kept as
        // subjectData for saving and then parsed, which reopens the button and stops the spinner.
        // On empty data only the button is reopened, and the animation is not cancelled on that
        // path.
        BookApi2.getPickSubjects(subjectsUrlCursor, new ResponseCallback<String>() {

            @Override
            public void onResponse(Result<String> response) {

                if (!CommonUtils.isEmpty(response.data)) {

                    // 保存本地数据
                    subjectData = response.data;

                    analysisSubject(response.data);
                    sujkdesto = true;
                } else {
                    isSubjectLoos = true;
                }

            }

            // On failure the button is reopened, the spinner is stopped if setChange started it,
            // and sujkdesto is set again.
            @Override
            public void onError(HttpException error, String msg) {
                // 清除
                isSubjectLoos = true;

                if (issubjectAnimation && animUp != null) {
                    issubjectAnimation = false;
                    animUp.cancel();
                }
                sujkdesto = true;

            }

        });

    }

    /**
     * Fills the subject block only when success is true and a subjects array exists. Whether or
     * not it filled anything, it then reopens the button and stops the spinner. A parse exception
     * only reopens the button.
     */
    private void analysisSubject(String response) {

        try {
            if (!CommonUtils.isEmpty(response)) {
                JSONObject jobject = JSONObject.parseObject(response);
                if (jobject != null) {
                    // 是否成功
                    if (jobject.containsKey("success") && jobject.getBooleanValue("success")) {
                        // 解析数据
                        if (jobject.containsKey("subjects")) {
                            // 解析主题合集
                            JSONArray ay = jobject.getJSONArray("subjects");

                            if (ay != null) {
                                getChaoTeLis(ay);
                            }
                        }
                    }
                }
            }

            isSubjectLoos = true;

            if (issubjectAnimation && animUp != null) {
                issubjectAnimation = false;
                animUp.cancel();
            }

        } catch (Exception e) {
            // handle exception
            isSubjectLoos = true;
        }

    }

    /**
     * Series counterpart of getChoiceSubject, using serictCursor, choiceSerialData, isSeriesLoos
     * and animDwn.
     */
    private void getChoiceSeries() {
        BookApi2.getPickBooks(serictCursor, new ResponseCallback<String>() {

            @Override
            public void onResponse(Result<String> response) {

                if (!CommonUtils.isEmpty(response.data)) {

                    // 保存本地数据
                    choiceSerialData = response.data;

                    analysisSeries(response.data);
                    serndwto = true;
                } else {
                    isSeriesLoos = true;
                }

            }

            // Same recovery as the subject error path: the series button reopens, the spinner
            // stops if it was started and serndwto is set again.
            @Override
            public void onError(HttpException error, String msg) {
                // 清除
                isSeriesLoos = true;

                if (isseriesAnimation && animDwn != null) {
                    isseriesAnimation = false;
                    animDwn.cancel();
                }
                serndwto = true;

            }
        });
    }

    /**
     * Fills the series block from books when success is true. It then reopens the series button
     * and stops its spinner. An exception only reopens the button.
     */
    private void analysisSeries(String response) {
        try {

            if (!CommonUtils.isEmpty(response)) {

                JSONObject jobject = JSONObject.parseObject(response);
                if (jobject != null) {

                    // 是否成功
                    if (jobject.containsKey("success") && jobject.getBooleanValue("success")) {

                        // 解析数据
                        if (jobject.containsKey("books")) {

                            // 解析书籍合集
                            JSONArray ay = jobject.getJSONArray("books");
                            if (ay != null) {
                                gtseriesBooksList(ay);
                            }
                        }
                    }
                }

            }

            isSeriesLoos = true;

            if (isseriesAnimation && animDwn != null) {
                isseriesAnimation = false;
                animDwn.cancel();
            }

        } catch (Exception e) {
            // handle exception
            isSeriesLoos = true;
        }
    }

    // 循环赋值 系列信息
    private void gtseriesBooksList(JSONArray ay) {

        // Only the first six elements reach the items, but the cursor always comes from the last
        // element. For example, 8 books fill items 1 to 6 and take the cursor from element 7. A
        // null element is skipped, and if the last one is null the previous cursor is kept. With
        // fewer than six books, the remaining items keep their old data.
        if (ay != null && ay.size() > 0) {

            SeriesItem seriesIt;

            int size = ay.size();

            for (int i = 0; i < size; i++) {
                JSONObject itemJson = ay.getJSONObject(i);
                if (itemJson != null) {

                    seriesIt = new SeriesItem(itemJson);

                    // 获取游标
                    if (i == (size - 1)) {
                        serictCursor = seriesIt.getCursor();
                    }

                    if (i == 0) {
                        seriesItem1.setSeriesData(seriesIt);

                    } else if (i == 1) {
                        seriesItem2.setSeriesData(seriesIt);

                    } else if (i == 2) {
                        seriesItem3.setSeriesData(seriesIt);

                    } else if (i == 3) {
                        seriesItem4.setSeriesData(seriesIt);

                    } else if (i == 4) {
                        seriesItem5.setSeriesData(seriesIt);

                    } else if (i == 5) {
                        seriesItem6.setSeriesData(seriesIt);

                    }

                }

            }

        }

    }

    // 循环赋值主题信息
    private void getChaoTeLis(JSONArray ay) {

        // Same mapping as gtseriesBooksList, for subjects: up to six items are filled, the cursor
        // comes from the last element, and items past the array length are left unchanged.
        if (ay != null && ay.size() > 0) {

            SubjectItem subjectItFm;

            int size = ay.size();

            for (int i = 0; i < size; i++) {
                JSONObject itemJson = ay.getJSONObject(i);

                if (itemJson != null) {

                    subjectItFm = new SubjectItem(itemJson);

                    if (i == (size - 1)) {
                        subjectsUrlCursor = subjectItFm.getCursor();
                    }

                    if (i == 0) {
                        subjectItem1.setSubjectData(subjectItFm);

                    } else if (i == 1) {
                        headItem2.setSubjectData(subjectItFm);

                    } else if (i == 2) {
                        headItem3.setSubjectData(subjectItFm);

                    } else if (i == 3) {
                        headItem4.setSubjectData(subjectItFm);

                    } else if (i == 4) {
                        headItem5.setSubjectData(subjectItFm);

                    } else if (i == 5) {
                        headItem6.setSubjectData(subjectItFm);

                    }

                }

            }

        }

    }

    /**
     * Loads the whole header. A true argument marks a pull-to-refresh, and both callbacks then
     * call onRefreshComplete.
     */
    public void loadsubjectupData(boolean czrstas) {
        isMovdnup = czrstas;
        // 异步获取 首页数据

        BookApi2.getPicks(new ResponseCallback<String>() {

            @Override
            public void onResponse(Result<String> response) {

                // 停止刷新
                if (isMovdnup && rtllistener != null) {
                    rtllistener.onRefreshComplete();
                }

                // Empty data parses nothing, but the gates below are still reopened.
                if (!CommonUtils.isEmpty(response.data)) {

                    analysisDataHdr(response.data);
                }

                // Reopening all four gates ends a reload started by roblfroTmie, so titles rotate,
                // the banner advances and the change buttons work again.
                sujkdesto = true;

                serndwto = true;

                refareshy = false;

                isShiodyp = false;

            }

            @Override
            public void onError(HttpException error, String msg) {

                // 停止刷新
                if (isMovdnup && rtllistener != null) {
                    rtllistener.onRefreshComplete();
                }

                sujkdesto = true;

                serndwto = true;

                refareshy = false;

                // isSetDy is cleared first, so cached data is shown only on the first failure.
                // Later failures keep whatever is on screen.
                if (isSetDy && sp != null) {

                    isSetDy = false;

                    // 获取轮播
                    String cachedCarousels = CacheStore.getInstance().get("2");

                    // Rebuilds banners from the carousel JSON cached by an earlier saveOntoData.
                    // An empty cache shows nothing.
                    gtChdatavpic(cachedCarousels);

                    // The banner may advance again even though the reload failed.
                    isShiodyp = false;

                    if (sp.contains("choSubdaaldd")) {
                        // 读取主题本地数据
                        String datsubj = sp.getString("choSubdaaldd", "");
                        // Restores the subject block from the saved JSON.
                        showDbVpic(datsubj);
                    }

                    if (sp.contains("choSerialdd")) {
                        String txdata = sp.getString("choSerialdd", "");
                        // Restores the series block from the saved JSON.
                        showDbSerl(txdata);
                    }

                }
            }
        });

    }

    // 本地固定数据 主题合集
    private void showDbVpic(String datsubj) {
        // The stored text must be a JSON array to fill the block. A parse failure is swallowed and
        // the items keep their current data.
        if (!CommonUtils.isEmpty(datsubj)) {
            JSONArray tree;
            try {

                tree = JSON.parseArray(datsubj);

                if (tree != null) {
                    getChaoTeLis(tree);
                }

            } catch (Exception e) {
                // handle exception
            }

        }

    }

    // 本地固定数据 系列
    private void showDbSerl(String txdata) {

        // Series counterpart of showDbVpic. An unparsable string leaves the series items as they
        // are.
        if (!CommonUtils.isEmpty(txdata)) {
            JSONArray mpay;
            try {

                mpay = JSON.parseArray(txdata);
                if (mpay != null) {
                    gtseriesBooksList(mpay);
                }

            } catch (Exception e) {
                // handle exception
            }
        }

    }

    /**
     * Builds banners from cached text. A non-empty array rebuilds them and installs or notifies
     * the adapter, and an empty array hides the pager and dots. Empty text changes nothing, and it
     * does not set the views visible the way the network path does.
     */
    private void gtChdatavpic(String dataChic) {

        boolean isEmptyData = CommonUtils.isEmpty(dataChic);
        try {
            if (!isEmptyData) {
                JSONArray jpljs = JSON.parseArray(dataChic);

                if (jpljs != null && jpljs.size() > 0) {

                    buildFgmentCir2(jpljs);

                    if (issetvpdapter) {
                        if (vbandaper != null) {
                            vbandaper.notifyDataSetChanged();
                        }
                    } else {
                        lsetVpPicAdapter();
                    }

                } else {
                    mainChoViewpager.setVisibility(View.GONE);
                    choiScrollLindor.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // handle exception
        }

    }

    /**
     * The host gives its list so the end of a pull-to-refresh can be reported here.
     */
    public void setPullviewLitvhead(PullToRefreshListView rtllistener) {
        this.rtllistener = rtllistener;
    }

    // 解析首页头部数据
    private void analysisDataHdr(String response) {
        // Handles a getPicks reply. Each section (refreshInterval, books, subjects, carousels,
        // titles) is applied only when its key is present and success is true. An exception
        // anywhere stops the rest without reporting.
        try {
            if (!CommonUtils.isEmpty(response)) {

                AppLog.d("tag5", "headdata " + response);

                JSONObject jobject = JSONObject.parseObject(response);
                if (jobject != null) {

                    // 是否成功
                    if (jobject.containsKey("success") && jobject.getBooleanValue("success")) {

                        // The interval is read in seconds, and roblfroTmie converts the elapsed
                        // milliseconds to seconds before comparing.
                        if (jobject.containsKey("refreshInterval")) {
                            // 刷新时间
                            cktime = jobject.getLongValue("refreshInterval");
                            // 保存当前时间
                            dqtime = System.currentTimeMillis();
                        }

                        // 解析数据
                        if (jobject.containsKey("books")) {

                            // 解析书籍合集
                            JSONArray ay = jobject.getJSONArray("books");
                            // Fills the series block and keeps the array as JSON text for
                            // saveOntoData.
                            if (ay != null) {
                                gtseriesBooksList(ay);

                                // 保存编辑数据
                                choiceSerialData = JSON.toJSONString(ay);
                            }

                        }

                        if (jobject.containsKey("subjects")) {
                            // 解析主题合集
                            JSONArray ay = jobject.getJSONArray("subjects");
                            // Fills the subject block and keeps the array text for saving.
                            if (ay != null) {

                                getChaoTeLis(ay);

                                // 保存编辑数据
                                subjectData = JSON.toJSONString(ay);

                            }
                        }

                        // 获取轮播数据
                        if (jobject.containsKey("carousels")) {

                            // A non-empty carousels array rebuilds the banners and shows the
                            // pager. An empty one hides the pager and dots. A missing key leaves
                            // them unchanged.
                            JSONArray ay = jobject.getJSONArray("carousels");

                            if (ay != null && ay.size() > 0) {

                                // If the adapter already exists and the count grows from 0 or 1 to
                                // more than 1, the pager is moved to bannerSize * 2000 and
                                // auto-advance starts, which lsetVpPicAdapter would otherwise do.
                                // For example, going from 1 to 3 banners moves to page 6000, and
                                // 6000 % 3 = 0 selects the first dot.
                                int lastBannerSize = bannerSize;
                                buildFgmentCir2(ay);
                                mainChoViewpager.setVisibility(View.VISIBLE);
                                choiScrollLindor.setVisibility(View.VISIBLE);

                                if (issetvpdapter) {
                                    if (vbandaper != null) {
                                        vbandaper.notifyDataSetChanged();
                                    }
                                    if (lastBannerSize <= 1 && bannerSize > 1) {
                                        mainChoViewpager.setCurrentItem(bannerSize * 2000, false);
                                        strtosilve();
                                    }
                                } else {
                                    lsetVpPicAdapter();
                                }

                                // 保存轮播数据
                                choiceindata = JSON.toJSONString(ay);

                            } else {
                                mainChoViewpager.setVisibility(View.GONE);
                                choiScrollLindor.setVisibility(View.GONE);
                            }
                        }

                        // 填充标题
                        if (jobject.containsKey("latestRecommendationOfPicks")) {
                            // Title parsing also starts the first rotation and possibly the timer.
                            // isChdStart is then set and one save is tried, so a reply without
                            // this key is never saved.
                            JSONArray ay = jobject.getJSONArray("latestRecommendationOfPicks");

                            if (ay != null) {
                                anwenDarry(ay);
                            }

                            // 头部请求
                            isChdStart = true;

                            // 保存本地数据
                            saveOntoData();

                        }
                    }

                }

            }

        } catch (Exception e) {
            // handle exception
        }

    }

    // 赋值给轮播器
    private void lsetVpPicAdapter() {
        // Does nothing without banners. Through reflection it puts a BannerScroller into
        // ViewPager's private mScroller field. If that fails, the exception is swallowed and the
        // default scroller stays.
        if (bannerSize > 0) {

            try {
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                BannerScroller scroller = new BannerScroller(ctx);

                field.set(mainChoViewpager, scroller);
            } catch (Exception e) {
                // handle exception
            }

            // The adapter is built around sfrecBanlis, and the flag below keeps this setup to one
            // run.
            vbandaper = new BannerAdapter(ctx, sfrecBanlis);
            mainChoViewpager.setAdapter(vbandaper);

            // 标记已配置
            issetvpdapter = true;
            // These listeners are registered only once, because issetvpdapter stays true
            // afterwards and later data does not run this setup again.
            mainChoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                // The adapter is told the selected page. Dots are updated only when there is more
                // than one banner.
                @Override
                public void onPageSelected(int current) {

                    if (bannerSize > 0 && vbandaper != null) {
                        vbandaper.setCurrentPosition(current);
                    }

                    if (bannerSize > 1) {
                        updateDots(current);
                    }

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

            mainChoViewpager.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // DOWN and MOVE stop the auto-advance timer and UP or CANCEL restarts it. Any
                    // other action marks the pager as touched without restarting the timer, so
                    // setNewxtPic will not advance it until a later UP. Returning false
                    // leaves the swipe itself to the ViewPager.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            issligungin = true;
                            stirhoPsa();
                            break;
                        case MotionEvent.ACTION_MOVE:

                            issligungin = true;

                            stirhoPsa();

                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:

                            issligungin = false;
                            strtosilve();
                            break;
                        default:
                            issligungin = true;
                            break;
                    }

                    return false;
                }
            });

            // The start page is a multiple of bannerSize, so updateDots maps it to dot 0.
            // Auto-advance starts only here or when the count later grows past 1.
            if (bannerSize > 1) {

                // 初始位置
                mainChoViewpager.setCurrentItem(bannerSize * 2000, false);
                strtosilve();
            }

        }

    }

    // 更新轮播指示点
    private void updateDots(int position) {
        // Every dot is first reset to unselected, then the one at position modulo the dot count is
        // selected. For example, 4 dots and page 8003 select index 3.
        if (dotslistsy != null && dotslistsy.size() > 0 && mainChoViewpager != null) {

            int gnumer = dotslistsy.size();
            int tquc = position % gnumer;

            for (int i = 0; i < gnumer; i++) {
                ImageView yimv = dotslistsy.get(i);
                if (yimv != null) {
                    yimv.setImageResource(R.drawable.icon_banner_circle_unclick);

                    if (tquc == i) {
                        yimv.setImageResource(R.drawable.icon_banner_circle_clicked);

                    }
                }

            }
        }
    }

    /**
     * Rebuilds banners and dots from scratch. A null or empty array returns before clearing, so
     * the old banners and bannerSize stay.
     */
    private void buildFgmentCir2(JSONArray ay) {
        if (ay != null && ay.size() > 0) {

            // 清楚原先的初始化数据 适用于也面刷新的时候
            dotslistsy.clear();

            // 清楚线性布局视图
            choiScrollLindor.removeAllViews();

            // 清除bannerlis集合
            sfrecBanlis.clear();

            int size = ay.size();

            for (int i = 0; i < size; i++) {

                // A BannerItem is created for every element, but only non-null elements are added
                // with a dot, so bannerSize counts only those.
                BannerItem bfrecLisbm = new BannerItem();

                JSONObject jskj = ay.getJSONObject(i);

                if (jskj != null) {

                    bfrecLisbm.setPic(JsonUtil.getString(jskj, "pic"));
                    bfrecLisbm.setUrl(JsonUtil.getString(jskj, "url"));

                    sfrecBanlis.add(bfrecLisbm);

                    ImageView dxj = new ImageView(ctx);
                    // 选中点点
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);

                    // Dots are 14 × 14 px with 12 px margins on each side. The first is drawn
                    // selected to match the start page.
                    params.leftMargin = 12;
                    params.rightMargin = 12;
                    dxj.setLayoutParams(params);

                    if (i == 0) {
                        dxj.setImageResource(R.drawable.icon_banner_circle_clicked);
                    } else {
                        dxj.setImageResource(R.drawable.icon_banner_circle_unclick);
                    }

                    choiScrollLindor.addView(dxj);
                    dotslistsy.add(dxj);

                }

            }

            // Taken from the rebuilt list, so skipped null elements do not count.
            bannerSize = sfrecBanlis.size();
        }

    }

    /**
     * Lets the host allow saving even when channelType is 8. It must be called before the save in
     * analysisDataHdr to have any effect.
     */
    public void setExistVersion() {
        isExistVersion = true;
    }

    // 保存本地数据 标题 系列 主题 轮播
    public void saveOntoData() {

        // All three conditions must hold. isCanSave is cleared before any write, so later calls
        // return even if a write below fails.
        if (isExistVersion && isCanSave && isChdStart) {
            isCanSave = false;

        } else {
            return;
        }
        // 保存轮播数据
        if (!CommonUtils.isEmpty(choiceindata)) {

            // Inserts the carousel text under key "2" when nothing is stored there yet, and
            // updates it otherwise.
            String ygSd = CacheStore.getInstance().get("2");

            AppLog.d("tag5", "localdatavpic " + ygSd);

            if (CommonUtils.isEmpty(ygSd)) {
                // 插入数据 轮播数据
                CacheStore.getInstance().insert(choiceindata, "2");
            } else {
                // 更新 轮播数据
                CacheStore.getInstance().update(choiceindata, "2");
            }
        }

        // 保存标题
        try {

            // Each title pair is written only when both strings are non-empty, and the JSON only
            // when non-empty. Keys that are skipped keep their older values.
            if (editor != null) {

                if (!(CommonUtils.isEmpty(firstTitup)) && !(CommonUtils.isEmpty(firstTitdw))) {

                    editor.putString("choiceuptit", firstTitup);
                    editor.putString("choicedwtit", firstTitdw);
                }

                if (!(CommonUtils.isEmpty(reftitup)) && !(CommonUtils.isEmpty(reftitdw))) {

                    editor.putString("choiceuptre", reftitup);
                    editor.putString("choicedwtre", reftitdw);
                }

                // 主题数据
                if (!CommonUtils.isEmpty(subjectData)) {
                    editor.putString("choSubdaaldd", subjectData);
                }

                // 系列数据
                if (!CommonUtils.isEmpty(choiceSerialData)) {
                    editor.putString("choSerialdd", choiceSerialData);
                }

                // commit writes synchronously on the calling thread, and its result is ignored.
                editor.commit();

            }

        } catch (Exception e) {
            // handle exception
        }
    }

    /**
     * A null or empty array returns before clearing, so the current titles and timer stay. Every
     * non-null element enters choseList, even with empty fields, while only elements 0 and 1 with
     * both fields present become the saved pairs.
     */
    private void anwenDarry(JSONArray ay) {

        if (ay == null || ay.size() <= 0) {
            return;
        }

        int ysize = ay.size();

        choseList.clear();

        for (int i = 0; i < ysize; i++) {

            JSONObject itemJson = ay.getJSONObject(i);
            if (itemJson != null) {
                String title = JsonUtil.getString(itemJson, "title");
                String cate = JsonUtil.getString(itemJson, "categoryName");

                if (i == 0) {
                    if (!CommonUtils.isEmpty(title)) {
                        if (!CommonUtils.isEmpty(cate)) {
                            firstTitup = title;
                            firstTitdw = cate;
                        }
                    }
                } else if (i == 1) {

                    if (!CommonUtils.isEmpty(title)) {
                        if (!CommonUtils.isEmpty(cate)) {
                            reftitup = title;
                            reftitdw = cate;
                        }
                    }
                }

                RecommendTitle tn = new RecommendTitle();
                tn.setTitle(title);
                tn.setCategoryName(cate);

                choseList.add(tn);
            }

        }
        // 初始轮播
        upChoseTit();
        // Set after the list is filled, so the timer started next sees the new list.
        isCanDelete = true;
        // 启动定时任务
        if (isDyPic) {
            strtruobChseTiTl();
        }
    }

    /**
     * Shows the refresh hour followed by the fixed label text.
     */
    private void ShowchoicebadText() {
        chTextBelowLoveTb.setText(initRefreshN + "点更新");
    }

    // 轮换推荐标题
    private void upChoseTit() {

        // Nothing changes while an interval reload runs or when there are fewer than two titles.
        int chsetSize = choseList.size();

        if (refareshy || chsetSize <= 1) {
            return;
        }

        // Titles rotate in pairs: the top row shows item ylocido and the bottom row shows the next
        // one. With 4 titles the pairs are (0,1), then (2,3), then back to (0,1). Indices wrap
        // past the end, so with 3 titles the last one is paired with the first.
        int nextIndex = (ylocido + 1) % chsetSize;

        if (nextIndex >= chsetSize) {
            ylocido = 0;
            nextIndex = 1;
        }
        if (ylocido >= 0 && ylocido < chsetSize && nextIndex < chsetSize) {
            RecommendTitle trc = choseList.get(ylocido);
            RecommendTitle trcd = choseList.get(nextIndex);

            if (trc != null && trcd != null) {

                choHedTiupText.setText(trc.getCategoryName());
                choHeadTitUp.setText(trc.getTitle());

                choHedTibwText.setText(trcd.getCategoryName());
                choHeadTidoTx.setText(trcd.getTitle());
            }
            // Skips past the pair just shown. With 3 titles, starting at 0: the pair (0,1) is
            // shown and ylocido becomes 2; then (2,0) is shown and it becomes 1; then (1,2) and it
            // becomes 0. The cycle then repeats.
            ylocido = (nextIndex + 1) % chsetSize;

        } else {
            // An index left over from a longer, earlier list resets to 0 without changing the text
            // on that tick.
            ylocido = 0;
        }
    }

    /**
     * Each tick from the banner timer moves one page forward with an animated change. It does
     * nothing with one banner or before the adapter exists.
     */
    private void setNewxtPic() {
        if ((bannerSize > 1) && mainChoViewpager != null && vbandaper != null) {
            try {

                // 未触摸且未在刷新时切换到下一张
                if (!issligungin && !isShiodyp) {

                    int currtin = mainChoViewpager.getCurrentItem();

                    currtin++;

                    mainChoViewpager.setCurrentItem(currtin);
                }

            } catch (Exception e) {
                // handle exception
            }
        }

    }

    // 启动定时器 推荐标题
    public void strtruobChseTiTl() {

        // Starts only after titles are parsed and only with more than two titles. With exactly
        // two, the pair shown by anwenDarry stays fixed. While a task exists, further calls do
        // nothing, so one timer ticks every 3000 ms after a 3000 ms delay.
        if (isCanDelete) {
            try {
                if (choseList != null && choseList.size() > 2) {
                    if (null == autoGoTimer) {
                        autoGoTimer = new Timer();
                    }

                    if (null == autoGoTask) {
                        autoGoTask = new TimerTask() {

                            @Override
                            public void run() {

                                // The tick only posts message 1. upChoseTit then runs on the
                                // handler's thread.
                                if (uihandler != null) {
                                    Message message = new Message();
                                    message.what = 1;
                                    uihandler.sendMessage(message);
                                }
                            }
                        };

                        if (null != autoGoTimer) {
                            autoGoTimer.schedule(autoGoTask, 3000, 3000);
                        }
                    }
                }

            } catch (Exception e) {

            }
        }

    }

    // 停止推荐标题定时器
    public void stopTitleLoop() {
        // Cancels the title timer and its task and nulls both, so the next strtruobChseTiTl builds
        // fresh ones.
        try {
            if (null != autoGoTimer) {
                autoGoTimer.cancel();
                autoGoTimer = null;
            }
            if (null != autoGoTask) {
                autoGoTask.cancel();
                autoGoTask = null;
            }

        } catch (Exception e) {
            // handle exception
        }

    }

    // 启动自动切换轮切点
    public void strtosilve() {
        // Starts banner auto-advance with a 4000 ms delay and period, only when there is more than
        // one banner. If a task already exists, a second one is not added.
        try {
            if (bannerSize > 1) {
                if (null == lunBaclock) {
                    lunBaclock = new Timer();
                }

                if (null == lunbTask) {
                    lunbTask = new TimerTask() {

                        @Override
                        public void run() {
                            // An OutOfMemoryError while posting message 2 is swallowed, so that
                            // tick is skipped without cancelling the timer.
                            try {
                                if (uihandler != null) {
                                    Message message = new Message();
                                    message.what = 2;
                                    uihandler.sendMessage(message);
                                }
                            } catch (OutOfMemoryError e) {
                                // handle exception
                            }

                        }
                    };

                    if (null != lunBaclock) {
                        lunBaclock.schedule(lunbTask, 4000, 4000);
                    }
                }

            }

        } catch (Exception e) {
            // handle exception
        }

    }

    // 停止自动切换轮切点
    public void stirhoPsa() {
        // Called on touch down and move. It cancels and nulls the timer so strtosilve can build a
        // new one on release.
        try {
            if (null != lunBaclock) {
                lunBaclock.cancel();
                lunBaclock = null;
            }
            if (null != lunbTask) {
                lunbTask.cancel();
                lunbTask = null;
            }

        } catch (Exception e) {
            // handle exception
        }

    }

    // 超过刷新间隔后重新获取首页数据
    public void roblfroTmie() {

        // Driven by the caller, since no timer here calls it. It reloads only after a successful
        // parse has given an interval and when neither block has a request pending. For example,
        // cktime 600 and 700,000 ms since dqtime give 700 > 600, so the reload runs. The flags set
        // here pause titles and the banner, and keep the change buttons closed until the reply.
        if (cktime > 0 && dqtime > 0) {
            long diyu = ((System.currentTimeMillis() - dqtime) / 1000);
            if (diyu > cktime && sujkdesto && serndwto) {
                isDyPic = false;
                sujkdesto = false;
                serndwto = false;
                refareshy = true;
                isShiodyp = true;
                loadsubjectupData(false);
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Each entry starts a screen and logs its event, except the tag entry, which logs nothing.
        // The two change layouts call setChange instead, and the more-series layout sends a
        // broadcast.
        switch (v.getId()) {

            case R.id.main_choice_sort:
                // 分类
                CommonUtils.startActivity(ClassifyAcitivity.class);
                EventTracker.logEvent(this.ctx, "event_403");
                break;
            case R.id.main_choice_rank:
                // 榜单
                Intent in_rank = new Intent(this.ctx, MediaVipact.class);
                in_rank.putExtra("fgmType", 1);
                this.ctx.startActivity(in_rank);
                EventTracker.logEvent(this.ctx, "event_420");
                break;
            case R.id.main_choice_subject:
                // 专辑
                Intent in_subject = new Intent(this.ctx, AlbumAcitivity.class);
                // The album screen is opened with the showFlagTags extra set to true.
                in_subject.putExtra("showFlagTags", true);
                this.ctx.startActivity(in_subject);
                EventTracker.logEvent(this.ctx, "event_404");
                break;
            case R.id.main_choice_media:
                // 媒体
                Intent in_media = new Intent(this.ctx, MediaVipact.class);
                in_media.putExtra("fgmType", 2);
                this.ctx.startActivity(in_media);
                EventTracker.logEvent(this.ctx, "event_421");
                break;
            case R.id.main_choice_vip:
                // VIP
                Intent in_vip = new Intent(this.ctx, VipPageActivity.class);
                this.ctx.startActivity(in_vip);
                EventTracker.logEvent(this.ctx, "event_419");
                break;
            case R.id.choice_head_titlelayout:
                Intent in_choice = new Intent(this.ctx, MediaVipact.class);
                in_choice.putExtra("fgmType", 4);
                this.ctx.startActivity(in_choice);
                EventTracker.logEvent(this.ctx, "event_430");
                break;
            case R.id.choice_head_rightlay:
                // Opens SubjectsActivity with pageType 3 from the subject block's more link.
                Intent intent = new Intent(this.ctx, SubjectsActivity.class);
                intent.putExtra("pageType", 3);
                this.ctx.startActivity(intent);
                EventTracker.logEvent(this.ctx, "event_405");
                break;
            case R.id.choice_hchange_lay:
                // 换一换
                setChange(true);
                EventTracker.logEvent(this.ctx, "event_413");

                break;
            case R.id.choice_hbelow_rightlay:
                // 更多系列
                LocalBroadcastManager.getInstance(TankeApplication.getInstance()).sendBroadcast(layChangeSeries);
                EventTracker.logEvent(this.ctx, "event_406");
                break;
            case R.id.choice_hchange_belowlay:
                // 换一换
                setChange(false);
                EventTracker.logEvent(this.ctx, "event_414");
                break;
            case R.id.choice_head_righbelay:
                CommonUtils.startActivity(Tagcomanmine.class);
                break;
            default:
                break;

        }
    }

    /**
     * A true argument works on the subject block and false on the series block. A tap is accepted
     * only when that block's button is open and no header reload is pending. It then closes the
     * button, starts the spinner and fetches the next page, so repeated taps are ignored until the
     * reply.
     */
    private void setChange(boolean a) {

        if (a) {

            if (isSubjectLoos && sujkdesto) {
                isSubjectLoos = false;
                issubjectAnimation = true;
                choiceFhedAnimImh.startAnimation(animUp);

                // 获取主题
                getChoiceSubject();

            }

        } else {

            if (isSeriesLoos && serndwto) {
                isSeriesLoos = false;
                isseriesAnimation = true;

                titBelowCngIv.startAnimation(animDwn);
                // 获取系列
                getChoiceSeries();

            }

        }

    }

}
