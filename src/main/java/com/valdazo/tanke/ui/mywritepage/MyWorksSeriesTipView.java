/*
 * A banner strip with a close button, inflated from a layout; the banner height is scaled to the
 * screen width. Tapping the banner opens DetailActivity for a stored article id, falling back to
 * DEFAULT_ARTICLE_ID when the stored id is not positive, at most once per 10 s. Tapping close asks
 * whether to add that article to favourites. On a successful response it stores false under
 * "show_series", which makes shouldShowSeriesTip false, and hides itself.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import app.api.FavoriteApi;
import app.config4.ActivityStack;
import dialog.DialogUtil;
import api.ResponseCallback;
import api.Result;
import toast.ToastUtils;
import toast.ToastUtils.ToastType;
import app.util.AppPrefs;
import app.util.CommonUtils;

import org.apache.http.HttpException;

/**
 * 我的稿件页「新连载福利全攻略」引导条
 */
public class MyWorksSeriesTipView extends RelativeLayout {

    /** 两次点击最小间隔（防抖）10s */
    public static final int CLICK_INTERVAL_MS = 10_000;
    /** 默认稿件ID */
    public static final int DEFAULT_ARTICLE_ID = 9603203;

    public Context context;

    public ImageView bannerView;
    public ImageView closeView;


   /**
     * 是否展示连载引导
     */
    public static boolean shouldShowSeriesTip() {
        // Returns true until setNeedShowSeriesTip writes a value.
        return AppPrefs.getAppPrefs("mydraft_tip_status")
                .getBoolean("show_series", true);
    }

    /**
     * 设置是否展示连载引导
     */
    public static void setNeedShowSeriesTip(boolean needShow) {
        AppPrefs.getAppPrefs("mydraft_tip_status")
                .edit()
                .putBoolean("show_series", needShow)
                .apply();
    }

    /**
     * The time of the last banner tap that passed the throttle, read and written only by
     * isClickThrottled.
     */
    public long lastClickTime = 0;

    public MyWorksSeriesTipView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyWorksSeriesTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_mydraft_series_tip, this);
        bannerView = findViewById(R.id.iv_mydraft_tip_banner);
        closeView = findViewById(R.id.iv_mydraft_tip_close);


        // Height equals screen width × 144 / 1124; for a width of 1080 px that is about 138.36,
        // truncated to 138.
        LayoutParams bannerParams = (LayoutParams) bannerView.getLayoutParams();
        if (bannerParams != null) {
            // 横幅图原始像素 1124 x 144，等比缩放到屏幕宽度
            bannerParams.height = (int) (CommonUtils.getScreenWidth(context) / 1124.0f * 144.0f);
        }

        bannerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetailPage();
            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddCollectDialog();
            }
        });
    }


    public final void openDetailPage() {
        if (!isClickThrottled()) {
            Intent intent = new Intent(context, DetailActivity.class);
            int articleId = AppPrefs.getSeriesArticleId();
            intent.putExtra("articleId", articleId <= 0 ? DEFAULT_ARTICLE_ID : articleId);
            intent.putExtra("articleType", 1);
            intent.putExtra("appSceneType", 279);
            // The activity comes from ActivityStack, not from this view's context; when none is
            // current the tap does nothing but still uses up the 10 s window.
            if (ActivityStack.getCurrentActivity() != null) {
                ActivityStack.getCurrentActivity().startActivity(intent);
            }
        }
    }

    public final void showAddCollectDialog() {
        DialogUtil.showConfirmDialog(context, CommonUtils.getString(R.string.tip),
                "是否将「新连载福利全攻略」加入收藏？\n可在我的-收藏中随时查看",
                CommonUtils.getString(R.string.cancel), new DialogUtil.DialogAction() {
                    // Cancel does nothing, so the tip stays and the preference is unchanged.
                    @Override
                    public void onAction() {
                    }
                }, new String[]{getResources().getString(R.string.ok)},
                new DialogUtil.DialogAction[]{
                        new DialogUtil.DialogAction() {
                            @Override
                            public void onAction() {
                                addToCollection();
                            }
                        }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every key event is consumed by returning true; only Back dismisses, and it does
                // so without adding the favourite.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });
    }

    public final void addToCollection() {
        int articleId = AppPrefs.getSeriesArticleId();
        // Uses the same id fallback as openDetailPage, so the favourited article is the one the
        // banner opens.
        FavoriteApi.addFavorite(articleId <= 0 ? DEFAULT_ARTICLE_ID : articleId, "rcmd_source_buildin_6", new ResponseCallback<String>() {

            @Override
            public void onError(HttpException e, String s) {
                // On error the tip stays visible and the preference is not changed, so closing can
                // be tried again.
                ToastUtils.showError(context, CommonUtils.getString(R.string.network_exception), ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.showSuccess(context, CommonUtils.getString(R.string.detail_topbar_tip_addcollect), ToastType.Clear);
                // The preference is written before the view is hidden, so the tip stays off on
                // later screens as well.
                setNeedShowSeriesTip(false);
                MyWorksSeriesTipView.this.setVisibility(GONE);
            }
        });
    }


    /**
     * 10s 防抖
     */
    public final boolean isClickThrottled() {
        // Throttled taps do not move the window: a tap at 0 ms passes, one at 4000 ms is refused,
        // and one at 10000 ms passes. Because lastClickTime starts at 0, the first tap always
        // passes.
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

}
