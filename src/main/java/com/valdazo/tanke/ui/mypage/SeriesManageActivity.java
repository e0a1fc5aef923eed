/*
 * Lists the logged-in user's book series with an auto-buy checkbox for each, and saves the choices
 * when the screen closes. onCreate binds views, sets up the adapter and a load-more footer, then
 * loads data only for a logged-in user and otherwise shows the empty state. BookPurchaseManager
 * returns the book list to onGetBooksSuccess, or reports onFail, which turns the footer into a
 * retry button that calls initData again. If the adapter recorded a change, finish sends the
 * checked ids through updatePurchasedBooks, and onUpdateBooksSuccess then stores each listed
 * book's state in AppPrefs. The books list links these steps.
 */
package com.valdazo.tanke.ui.mypage;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import app.purchase.BookPurchaseManager;

import app.listitem.BookAutoBuyAdapter;

import app.model2.EventTracker;

/**
 * "系列 自动购买"设置界面
 */
public class SeriesManageActivity extends SwipeBackActivity implements LoadMoreFooter.LoadMoreListener,
        BookPurchaseManager.PurchaseListener{
    public LinearLayout containerLayout;

    public UINavigationView navigationView;

    public RelativeLayout listWrapper;
    public ListView seriesListView;

    public RelativeLayout emptyWrapper;
    public RelativeLayout emptyImgWrapper;// 空状态
    public ImageView emptyImage;
    public TextView emptyNoticeText;
    public Button emptyButton;
    public LoadMoreFooter loadMoreFooter;

    public LayoutInflater inflater;
    public int screenHeight;
    public int screenWidth;
    public BookPurchaseManager seriesPresenter;
    public BookAutoBuyAdapter seriesAdapter;
    /**
     * Replaced only by a non-empty result, so finish and onUpdateBooksSuccess walk exactly the
     * books that were last shown.
     */
    public List<JSONObject> books = new ArrayList<>();  // 用户进入页面时获取到的所有书籍
    public final String logTag = "AUTO_BUY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_series_manage);
        // setNavigationBarContrastEnforced exists from API 29 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }

        // Screen dimensions are read once here and used only to place the empty-state image in
        // proportion to the screen.
        screenHeight = CommonUtils.getScreenHeight(this);
        screenWidth = CommonUtils.getScreenWidth(this);
        inflater = LayoutInflater.from(this);
        bindViews();

        initView();
        if (UserInfo.getInstance().isLogin()){
            initData();
        }else {
            showEmptyView();
        }
    }

    private void bindViews() {
        containerLayout = (LinearLayout) find(R.id.ll_series_container);
        navigationView = (UINavigationView) find(R.id.settings_notification_navigation);

        listWrapper = (RelativeLayout) find(R.id.series_list_wrapper);
        seriesListView = (ListView) find(R.id.series_list_view);
        // 空状态
        emptyWrapper = (RelativeLayout) find(R.id.empty_series_wrapper);
        emptyImgWrapper = (RelativeLayout) find(R.id.empty_series_img_wrapper);
        emptyImage = (ImageView) find(R.id.empty_series_img);
        emptyNoticeText = (TextView) find(R.id.empty_series_notice_text);
        emptyButton = (Button) find(R.id.empty_view_btn);
    }

    private void initView() {
        seriesAdapter = new BookAutoBuyAdapter(this);
        loadMoreFooter = new LoadMoreFooter(this);
        // The footer starts in Loading because initData runs right after this for a logged-in
        // user.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        loadMoreFooter.setHideTopLine(true);
        loadMoreFooter.setListener(this);

        seriesListView.setAdapter(seriesAdapter);
        seriesListView.addFooterView(loadMoreFooter);

        // 左侧按钮
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 标题
        navigationView.setTitle(getString(R.string.series_auto_buy_setting));

        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.logEvent(SeriesManageActivity.this,"event_605");
                TankeApplication.isFromSeriesSetting = true;
                // Hands result code 10053 back to the caller before closing, so the launching
                // screen can react to this button.
                setResult(10053);
                finish();
            }
        });

        refreshTheme();
    }

    /**
     * 没有任何数据的界面
     */
    private void showEmptyView() {
        AppLog.info(logTag, "onGetBooksSuccess: 空");
        if (listWrapper != null){
            listWrapper.setVisibility(View.GONE);
        }
        if (emptyWrapper != null){
            emptyWrapper.setVisibility(View.VISIBLE);
        }
        if (emptyImgWrapper != null){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emptyImgWrapper.getLayoutParams();
            // The top margin is 23% of the screen height. On a 2000px screen that gives 460px.
            lp.topMargin = (int) (screenHeight / 100.0F * 23.0F);
            emptyImgWrapper.setLayoutParams(lp);
        }
        if (emptyImage != null){
            RelativeLayout.LayoutParams  p = (RelativeLayout.LayoutParams) emptyImage.getLayoutParams();
            // The image is 41% of the screen width and indented by 30%. On a 1080px screen that
            // gives a width of 442px and a left margin of 324px.
            p.width = (int) (screenWidth / 100.0F * 41.0F);
            p.leftMargin = (int) (screenWidth / 100.0F * 30.0F);
            emptyImage.setLayoutParams(p);
        }
    }

    @Override
    public void finish() {
        // 保存用户的操作记录，若其在界面上选择了 自动购买，则在onUpdateBooksSuccess()方法中持久化保存改书籍的id

        if (seriesAdapter != null && seriesAdapter.changed) {
            AppLog.info(logTag, "finish: " + seriesAdapter.checkedStates);
            // 当前展示的书籍列表中，被打勾被应该开启自动购买的书籍id拼接成的字符串
            StringBuilder sb = new StringBuilder("");
            // Example: books with ids 7, 9 and 12, where 7 and 12 are checked, build the string
            // "7,12"; when no box is checked, an empty string is sent.
            for (int i = 0; i < books.size(); i++) {
                int objectId = books.get(i).getIntValue("objectId");
                if (seriesAdapter.checkedStates.get(objectId)) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(objectId);
                }
            }
            AppLog.info(logTag, "finish: " + sb.toString());
            // The update is started before super.finish, so its result arrives through
            // onUpdateBooksSuccess on this listener after the screen has begun closing.
            seriesPresenter.updatePurchasedBooks(sb.toString(), this);
        }

        super.finish();
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        // Tapping the footer in its Click state retries the whole fetch from scratch.
        initData();
    }

    public void initData() {
        // A new manager is created on every load, and finish sends through whichever instance was
        // created last.
        seriesPresenter = new BookPurchaseManager(this);

        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        }
        seriesPresenter.fetchPurchasedBooks(this);
    }

    @Override
    public void onFail(int errorCode) {
        // Click status makes the footer tappable, which leads back to footerLoadMoreBtnOnClick.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
    }

    @Override
    public void onGetBooksSuccess(List<JSONObject> bookList) {
        AppLog.info(logTag, "onGetBooksSuccess: " + bookList);

        if (bookList.size() > 0) {
            this.books = bookList;
            AppLog.info(logTag, "onGetBooksSuccess: 非空");
            listWrapper.setVisibility(View.VISIBLE);
            seriesListView.setDivider(null);
            seriesAdapter.setItems(bookList);
            emptyWrapper.setVisibility(View.GONE);
            // Logo status marks the list as complete, since the whole book list arrives in a
            // single response.
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
        } else {
            showEmptyView();
        }

        // Theming runs again after the items are set, so the adapter's applyTheme also reaches the
        // newly loaded rows.
        refreshTheme();
    }

    @Override
    public void onUpdateBooksSuccess() {
        // Both checked and unchecked books are written, so turning a box off clears that book's
        // stored auto-buy flag.
        if (seriesAdapter != null && seriesAdapter.changed) {
            for (int i = 0; i < books.size(); i++) {
                int objectId = books.get(i).getIntValue("objectId");
                if (seriesAdapter.checkedStates.get(objectId)) {
                    AppPrefs.setAutoBuyBook(objectId,true);
                } else {
                    AppPrefs.setAutoBuyBook(objectId, false);
                }
                AppLog.info(logTag, "saving: " +  seriesAdapter.checkedStates.get(objectId));
            }
        }
        AppLog.info(logTag, "onUpdateBooksSuccess");
    }

    /**
     * Called from initView and again after each load. It reads ThemeManager colours at call time.
     */
    public void refreshTheme() {
        navigationView.refreshTheme();

        containerLayout.setBackgroundColor(ThemeManager.bgWhite);
        listWrapper.setBackgroundColor(ThemeManager.underBgGray);
        emptyWrapper.setBackgroundColor(ThemeManager.underBgGray);
        if (seriesAdapter !=null){
            seriesAdapter.applyTheme();
        }

        emptyNoticeText.setTextColor(ThemeManager.textColor70to66);
        emptyButton.setTextColor(ThemeManager.textColorFFtoEE);
        emptyButton.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        if (ThemeManager.isNightTheme) {
            emptyImage.setImageResource(R.drawable.img_set_empty_night);
        } else {
            emptyImage.setImageResource(R.drawable.img_set_empty);
        }

        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
    }
}
