/*
 * Builds a fixed-width preview of an article and turns it into a JPEG that is either saved to the
 * device gallery or handed to the Umeng share SDK. onCreate loads the article named by the
 * "articleId" extra into DetailHeaderPreView and lays the page out at the 720-pixel design width.
 * A save or share click sets one of the mode flags, snapshots the visible screen onto the mask,
 * rewrites the footer and QR code for that mode, and after a 500 ms delay draws contentView into a
 * bitmap, writes it, and restores the on-screen layout. Shares then end in shareListener, which
 * clears isSharing and deletes the temporary image, while onResume dismisses any wait toast still
 * showing.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage.DetailMaskView;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.ShareDialog;
import com.valdazo.tanke.ui.detailpage.shareimagepreview.DetailHeaderPreView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import app.model2.EventTracker;
import app.api.ArticleApi3;
import toast.ToastUtils;
import app.holder.AppPaths;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.ViewUtils;

public class PreViewActivity extends SwipeBackActivity implements DetailHeaderPreView.HeaderListener, View.OnClickListener {

    /**
     * Passed as the last two arguments of the ThemeManager color-state helpers in refreshTheme.
     */
    public static final int NONE = 0;

    /**
     * articleLoader is only used in initData to fetch article. article may be null; the share
     * listener reads it without a check, but it only runs after shareImage has already returned
     * early on a null article.
     */
    public DetailConfig articleLoader;
    public ArticleDetailData article;
    public int articleId;

    public TextView titleView, backView;
    public TextView bottomAuthorText;
    public TextView bottomDescText;
    public TextView bottomFromAppText;

    /**
     * Edge length in pixels of the generated QR bitmap. updateLayout sets it in preview mode, and
     * initData calls updateLayout(true, false) at startup, so it is set before any click can reach
     * refreshShareContent.
     */
    public int qrCodePixelSize;
    /**
     * Holds the latest QR bitmap; refreshShareContent replaces it each time it generates a code,
     * and onDestroy recycles it.
     */
    public Bitmap cachedBitmap;

    public LinearLayout titleBar;
    public ScrollView contentScrollView;
    public FrameLayout contentLayout;
    public RelativeLayout rootView;
    public LinearLayout bottomBar;
    public RelativeLayout qrCodeLayout, shareButton, saveButton, extendsSpaceLayout;
    public DetailHeaderPreView headerView;
    public LinearLayout contentView;
    public ImageView qrCodeImage, topImageView;
    public TextView authorText, titleText;

    /**
     * Base sizes in sp or dp for the on-screen layout. updateLayout multiplies local copies of
     * these by designWidth / screenWidth in preview mode and never changes the fields themselves.
     */
    public int titleTextSize = 20;
    public int authorTextSize = 13;
    public int descTextSize = 15;
    public int smallPadding = 6;
    public int bottomMarginUnit = 4;
    public int sideMargin = 24;
    public int topMarginUnit = 20;
    public int spareUnit = 6;
    public int qrCodeBaseSize = 100;

    /**
     * designWidth is the pixel width used both for the preview layout and for the mask snapshot in
     * captureScrollBitmap; getViewBitmap uses designHeight as the pixel width of the saved image,
     * so the two values are kept equal at 720.
     */
    public int designWidth = 720;
    public int designHeight = 720;

    /**
     * Given to headerView as its maximum height in pixels before it receives the article content.
     */
    public int maxHeightPx = 8000;

    public View topDividerLine, bottomDivider, bottomBarDivider;
    /**
     * Mode flags read by refreshShareContent in the order WeChat, Weibo, save. onClick clears all
     * three on each save or share click before one is set again.
     */
    public boolean isWeChatShared = false;
    public boolean isSaveMode = false;
    public boolean isWeiboShared = false;
    /**
     * Set by the header through isComplete. It picks the footer text in refreshShareContent, the
     * spacer margin in updateLayout and the share text format in shareImage.
     */
    public boolean isArticleComplete = true;
    /**
     * True while a wait toast is up for image rendering or sharing; set by showLoading(true) and
     * shareImage, cleared by showLoading(false), every ending share callback and onResume.
     */
    public boolean isSharing = false;

    /**
     * Footer texts for refreshShareContent: the two ending in WithQr are shown next to a visible
     * QR code, while completeText and incompleteText are the Weibo variants with no QR.
     */
    public String completeTextWithQr = "更多精彩故事尽在 【示例书屋app】\n" + "长按二维码下载";
    public String incompleteTextWithQr = "故事有点长，图片装不下了\n" + "长按识别二维码打开余下部分";
    public String completeText = "更多精彩故事尽在 【示例书屋app】";
    public String incompleteText = "故事有点长，图片装不下了\n" + "点击链接打开余下部分";
    public String fullVersionText = "完整版：%s \n" + "或下载 【示例书屋app】 搜索该故事";

    /**
     * Format strings for shareImage; both take the article title, the author name and the share
     * URL, in that order.
     */
    public String shareTextComplete = "《%s》作者／%s %s 来自@示例书屋 ";
    public String shareTextPartial = "《%s》作者／%s（完整内容戳：%s）来自 @示例书屋  ";

    public String appDownloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ixberel.ixberel";

    public Context context;

    /**
     * Path of the last image written by saveViewImage; each ending share callback deletes this
     * file.
     */
    public String savedImagePath;

    public DetailMaskView maskView;
    public ShareDialog shareDialog;
    public SHARE_MEDIA shareMedia;

    /**
     * Filled by loadImageQuality from preferences, with a Wi-Fi override.
     */
    public int imageQuality;

    /**
     * Built once in onCreate and attached to every ShareAction that shareImage starts.
     */
    public UMShareListener shareListener;

    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initView fills the view fields every later step reads, initListener runs
        // before initData so any callback headerView makes while initData feeds it content reaches
        // this activity, and refreshTheme runs last so its fixed colors apply after the data
        // setup.
        super.onCreate(savedInstanceState);
        initView();
        initShareListener();
        initListener();
        initData();
        initHook();
        refreshTheme();
    }


    private void initHook() {
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.detailItemBgColor, false, true);
        setContentView(R.layout.activity_preview);
        context = this;
        // Later methods null-check most of these view fields before use.
        rootView = (RelativeLayout) findViewById(R.id.rl_preview_rootView);
        titleBar = (LinearLayout) findViewById(R.id.ll_preView_titleBar);
        backView = (TextView) findViewById(R.id.tv_preView_backImgView);
        titleView = (TextView) findViewById(R.id.tv_preView_topbar_title_text);
        topDividerLine = findViewById(R.id.v_topBar_dividing_line);
        contentLayout = (FrameLayout) findViewById(R.id.fl_preViewContent);
        contentScrollView = (ScrollView) findViewById(R.id.detail_scollview_preview);
        contentView = (LinearLayout) findViewById(R.id.ll_detail_contentVie_preview);
        headerView = (DetailHeaderPreView) findViewById(R.id.detailHeader_preview);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.rl_2dCode);
        qrCodeImage = (ImageView) findViewById(R.id.iv_2dCode);


        topImageView = (ImageView) findViewById(R.id.iv_top_view);
        titleText = (TextView) findViewById(R.id.tv_title);
        authorText = (TextView) findViewById(R.id.tv_authorName);
        bottomDivider = findViewById(R.id.v_buttom_dividLine);

        bottomBar = (LinearLayout) findViewById(R.id.ll_preView_buttomBar);
        saveButton = (RelativeLayout) findViewById(R.id.rl_saveImage);
        shareButton = (RelativeLayout) findViewById(R.id.rl_shareOut);
        bottomBarDivider = findViewById(R.id.v_buttomBar_dividLine);

        maskView = (DetailMaskView) findViewById(R.id.preView_mask_view);
        extendsSpaceLayout = (RelativeLayout) findViewById(R.id.rl_extendsSpace);
        bottomAuthorText = (TextView) findViewById(R.id.tv_buttom_authorName);
        bottomDescText = (TextView) findViewById(R.id.tv_buttom_desc);

        bottomFromAppText = (TextView) findViewById(R.id.tv_buttom_fromApp);
    }

    private void initData() {
        // A missing extra gives id 0. When DetailConfig.getDetail returns null, the whole block
        // below is skipped and the page shows only the bar title.
        articleId = getIntent().getIntExtra("articleId", 0);
        articleLoader = new DetailConfig();
        article = articleLoader.getDetail(articleId);

        if (titleView != null) {
            titleView.setText("预览");
        }

        if (article != null) {
            // Runs the preview-mode layout first, which also sets qrCodePixelSize for later QR
            // generation.
            updateLayout(true, false);
            if (article.getTitle() != null) {
                article.getTitle().length();
            }
            int authorLength = article.authorName.length();

            loadImageQuality();
            // The header receives its height limit, base width and context before setData passes
            // it the article content.
            headerView.setMaxHeiPx(maxHeightPx);
            headerView.setBaseWidth(designWidth);
            headerView.setContext(this);

            headerView.setData(article.getContent());

            // The QR block stays hidden until refreshShareContent shows it for a save or share
            // mode.
            if (qrCodeLayout != null) {
                qrCodeLayout.setVisibility(View.GONE);
            }

            if (titleText != null) {
                titleText.setText(article.getTitle());
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            }

            if (authorText != null) {
                authorText.setText("文/" + article.authorName);
                authorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, authorTextSize);
            }

            if (bottomAuthorText != null) {
                bottomAuthorText.setText("——" + article.authorName);
                bottomAuthorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, authorTextSize);
            }

            if(bottomFromAppText!=null){
                bottomFromAppText.setText("分享自示例书屋APP");
                bottomFromAppText.setTextSize(TypedValue.COMPLEX_UNIT_SP, authorTextSize);
            }

        }
    }

    private void initListener() {
        // Registers this activity as the header's HeaderListener, which delivers changeViewSize,
        // isComplete and refreshTopImageView; the back, save and share views all route to onClick.
        if (headerView != null) {
            headerView.setListener(this);
        }
        if (backView != null) {
            backView.setOnClickListener(this);
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(this);
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(this);
        }
    }

    private void refreshTheme() {
        // Colors here are fixed light values that do not depend on ThemeManager's current theme;
        // only the pressed-state helpers come from ThemeManager.
        if (headerView != null) {
            headerView.applyTextColor(false);
        }

        if (titleView != null) {
            titleView.setTextColor(Color.parseColor("#414141"));
        }

        if (titleBar != null) {
            titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        if (contentLayout != null) {
            contentLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }

        if (saveButton != null) {
            // Save and share buttons get a state drawable that switches between white and a light
            // gray pressed color.
            saveButton.setBackgroundDrawable(ThemeManager.createColorStateDrawable(Color.parseColor("#ffffff"),
                    Color.parseColor("#f6f6f6"), NONE, NONE));
        }
        if (shareButton != null) {
            shareButton.setBackgroundDrawable(ThemeManager.createColorStateDrawable(Color.parseColor("#ffffff"),
                    Color.parseColor("#f6f6f6"), NONE, NONE));
        }

        if (bottomDivider != null) {
            bottomDivider.setBackgroundColor(Color.parseColor("#dcdcdc"));
        }

        if (backView != null) {
            // Back text uses a color state list, so it turns gray while pressed.
            backView.setTextColor(ThemeManager.createColorStateList(Color.parseColor("#414141"),
                    Color.parseColor("#a0a0a0"), NONE, NONE));
        }

        if (bottomDescText != null) {
            bottomDescText.setTextColor(Color.parseColor("#414141"));
        }

    }

    public final void loadImageQuality() {
        // The preference value is kept unless logging is off and the application reports a Wi-Fi
        // connection, in which case it is forced to 3.
        imageQuality = AppPrefs.getImageQuality();
        if (!AppLog.enabled && TankeApplication.getInstance().isWiFiConnect) {
            imageQuality = 3;
        }
    }

    public final void initShareListener() {
        // Every ending callback (result, error and cancel) dismisses the wait toast, clears
        // isSharing and deletes savedImagePath, the temporary image written in share mode; onStart
        // does nothing.
        shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                AppLog.info("shareL", "onResult arg0:" + platform);
                if (PreViewActivity.this != null) {
                    // Only a successful result reports the share to ArticleApi3 and logs a
                    // per-platform event. Platforms are compared by enum name; Sina, WeChat
                    // Moments, QQ and WeChat each have their own event id, and QZONE logs none
                    // here.
                    ArticleApi3.shareArticle(article.articleId, article.getRcmdSource(), null);
                    if (platform.name().equals(SHARE_MEDIA.SINA.name())) {
                        EventTracker.logEvent(PreViewActivity.this, "event_302");
                    } else if (platform.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                        EventTracker.logEvent(PreViewActivity.this, "event_301");
                    } else if (platform.name().equals(SHARE_MEDIA.QQ.name())) {
                        EventTracker.logEvent(PreViewActivity.this, "event_303");
                    } else if (platform.name().equals(SHARE_MEDIA.WEIXIN.name())) {
                        EventTracker.logEvent(PreViewActivity.this, "event_304");
                    }

                    ToastUtils.dismiss(PreViewActivity.this);
                    isSharing = false;
                    FileUtils.deleteFile(savedImagePath);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                AppLog.info("shareL", "onError arg0:" + platform + " arg1:" + t);
                if (PreViewActivity.this != null) {
                    ToastUtils.dismiss(PreViewActivity.this);
                    isSharing = false;
                    FileUtils.deleteFile(savedImagePath);
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                AppLog.info("shareL", "onCancel arg0:" + platform);
                if (PreViewActivity.this != null) {
                    ToastUtils.dismiss(PreViewActivity.this);
                    isSharing = false;
                    FileUtils.deleteFile(savedImagePath);
                }
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
        };
    }

    public final void refreshShareContent() {
        // Returns without changing anything if either footer text or either QR view is missing.
        if (this.bottomDescText == null || this.bottomFromAppText == null) {
            return;
        }
        if(this.qrCodeLayout == null || this.qrCodeImage == null){
            return;
        }
        // The QR block is hidden first, so when none of the three mode flags is set the footer
        // keeps no QR code.
        this.qrCodeLayout.setVisibility(View.GONE);
        // WeChat mode, which prepareShare also sets for QQ and QZONE. A complete article gets a QR
        // for appDownloadUrl and completeTextWithQr with bottomFromAppText hidden; an incomplete
        // one gets a QR encoding article.shareUrl, incompleteTextWithQr and bottomFromAppText
        // shown.
        if (isWeChatShared) {
            if (isArticleComplete) {
                this.bottomDescText.setVisibility(View.VISIBLE);
                this.bottomFromAppText.setVisibility(View.GONE);
                this.qrCodeLayout.setVisibility(View.VISIBLE);
                if(article!=null){
                    // The QR is a square of qrCodePixelSize pixels, and the new bitmap replaces
                    // cachedBitmap.
                    cachedBitmap = CommonUtils.createQrCode(appDownloadUrl, qrCodePixelSize, qrCodePixelSize);
                    this.qrCodeImage.setImageBitmap(cachedBitmap);
                }

                this.bottomDescText.setText(completeTextWithQr);
            } else {
                this.bottomDescText.setVisibility(View.VISIBLE);
                this.bottomFromAppText.setVisibility(View.VISIBLE);
                this.qrCodeLayout.setVisibility(View.VISIBLE);
                if(article!=null){
                    cachedBitmap = CommonUtils.createQrCode(article.shareUrl, qrCodePixelSize, qrCodePixelSize);
                    this.qrCodeImage.setImageBitmap(cachedBitmap);
                }

                this.bottomDescText.setText(incompleteTextWithQr);
            }
        } else if (isWeiboShared) {
            if (isArticleComplete) {
                this.bottomDescText.setVisibility(View.VISIBLE);
                this.bottomFromAppText.setVisibility(View.GONE);
                this.bottomDescText.setText(completeText);
            } else {
                this.bottomDescText.setVisibility(View.VISIBLE);
                this.bottomFromAppText.setVisibility(View.VISIBLE);
                this.bottomDescText.setText(incompleteText);
            }
        } else if (isSaveMode) {
            if (isArticleComplete) {
                this.bottomDescText.setVisibility(View.VISIBLE);
                this.bottomFromAppText.setVisibility(View.GONE);
                this.qrCodeLayout.setVisibility(View.VISIBLE);
                if(article!=null){
                    cachedBitmap = CommonUtils.createQrCode(appDownloadUrl, qrCodePixelSize, qrCodePixelSize);
                    this.qrCodeImage.setImageBitmap(cachedBitmap);
                }

                this.bottomDescText.setText(completeTextWithQr);
            } else {
                this.bottomDescText.setVisibility(View.VISIBLE);
                this.bottomFromAppText.setVisibility(View.VISIBLE);
                this.qrCodeLayout.setVisibility(View.VISIBLE);
                if(article!=null){
                    cachedBitmap = CommonUtils.createQrCode(appDownloadUrl, qrCodePixelSize, qrCodePixelSize);
                    this.qrCodeImage.setImageBitmap(cachedBitmap);
                }

                this.bottomDescText.setText(incompleteTextWithQr);
            }
        }
    }

    public final void updateLayout(boolean isPreview, boolean isFirst) {
        // isPreview true sizes everything for the exported image: scaled sizes, the scroll view
        // width fixed to designWidth and the spacer shown. false restores the screen-width layout
        // with base sizes and calls showLoading(false), which dismisses the toast and hides the
        // mask. isFirst is only forwarded to headerView.showText.
        int screenWidth = CommonUtils.getScreenWidth(this);
        int baseWidth = 0;
        if (headerView != null) {
            headerView.showText(isPreview, isFirst);
        }
        // sizes are scaled so that the rendered image has the fixed design width
        float scaleUnit = (float) designWidth / screenWidth;

        int titleSize = titleTextSize;
        int authorSize = authorTextSize;
        int descSize = descTextSize;
        int padding = smallPadding;
        int side = sideMargin;
        int topMargin = topMarginUnit;
        int bottomMargin = bottomMarginUnit;
        int qrCodeSize = qrCodeBaseSize;

        // Worked example for a 1080-pixel screen: scaleUnit is 720 / 1080, about 0.667, and each
        // compound *= on an int truncates, so title 20 becomes 13, author 13 becomes 8, desc 15
        // becomes 10, side 24 becomes 16, top 20 becomes 13, bottom 4 becomes 2 and QR 100 becomes
        // 66. On a 720-pixel screen every value stays the same.
        if (isPreview) {
            titleSize *= scaleUnit;
            authorSize *= scaleUnit;
            descSize *= scaleUnit;
            padding *= scaleUnit;
            side *= scaleUnit;
            topMargin *= scaleUnit;
            bottomMargin *= scaleUnit;
            qrCodeSize *= scaleUnit;
            // The scaled QR size goes through dpToPx to give the pixel size refreshShareContent
            // uses when generating codes.
            qrCodePixelSize = CommonUtils.dpToPx(qrCodeSize);
            baseWidth = designWidth;

            if (extendsSpaceLayout != null) {
                extendsSpaceLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // Screen mode uses the unscaled base sizes and the full screen width.
            baseWidth = screenWidth;
            showLoading(false);
            if (extendsSpaceLayout != null) {
                extendsSpaceLayout.setVisibility(View.GONE);
            }
        }

        if (contentView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentScrollView.getLayoutParams();
            layoutParams.width = baseWidth;
        }

        if (topImageView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topImageView.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            topImageView.setMaxWidth(screenWidth);
            // The top image is capped at the screen width and at five times that width in height.
            topImageView.setMaxHeight(screenWidth * 5);
            layoutParams.leftMargin = CommonUtils.dpToPx(side);
            layoutParams.rightMargin = CommonUtils.dpToPx(side);
            layoutParams.topMargin = CommonUtils.dpToPx(side);
        }

        if (titleText != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            layoutParams.leftMargin = CommonUtils.dpToPx(side);
            layoutParams.rightMargin = CommonUtils.dpToPx(side);
            layoutParams.topMargin = CommonUtils.dpToPx(side);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }

        if (authorText != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) authorText.getLayoutParams();
            layoutParams.leftMargin = CommonUtils.dpToPx(side);
            layoutParams.rightMargin = CommonUtils.dpToPx(side);
            layoutParams.topMargin = CommonUtils.dpToPx(topMargin);
            // TextView.setTextSize(float) uses sp, so these calls use the same unit as the
            // explicit COMPLEX_UNIT_SP call on titleText.
            authorText.setTextSize(authorSize);
        }

        if (headerView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            layoutParams.leftMargin = CommonUtils.dpToPx(side);
            layoutParams.rightMargin = CommonUtils.dpToPx(side);
            layoutParams.topMargin = CommonUtils.dpToPx(side);
            // The header receives the scaled body text size and padding.
            headerView.setTextStyle(descSize, padding);
        }

        if (bottomAuthorText != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomAuthorText.getLayoutParams();
            layoutParams.rightMargin = CommonUtils.dpToPx(side);
            layoutParams.topMargin = CommonUtils.dpToPx(topMargin);
            bottomAuthorText.setTextSize(authorSize);
        }

        if (bottomDescText != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomDescText.getLayoutParams();
            layoutParams.topMargin = CommonUtils.dpToPx(topMargin);
            bottomDescText.setTextSize(descSize);
        }

        if (qrCodeLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrCodeLayout.getLayoutParams();
            layoutParams.topMargin = CommonUtils.dpToPx(topMargin);
        }

        if (qrCodeImage != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrCodeImage.getLayoutParams();
            layoutParams.width = CommonUtils.dpToPx(qrCodeSize);
            layoutParams.height = CommonUtils.dpToPx(qrCodeSize);
        }


        if (bottomFromAppText != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomFromAppText.getLayoutParams();
            layoutParams.topMargin = CommonUtils.dpToPx(topMargin);
            bottomFromAppText.setTextSize(authorSize);
        }

        // A complete article gets seven bottom units of spacer margin and an incomplete one gets
        // one; for example, preview mode on a 1080-pixel screen gives 2 × 7 = 14 dp versus 2 dp.
        if (extendsSpaceLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) extendsSpaceLayout.getLayoutParams();
            if (isArticleComplete) {
                layoutParams.bottomMargin = CommonUtils.dpToPx(bottomMargin * 7);
            } else {
                layoutParams.bottomMargin = CommonUtils.dpToPx(bottomMargin);
            }
        }
    }

    public final void showLoading(boolean isShow) {
        // In onClick and prepareShare this runs before refreshShareContent and updateLayout, so
        // the snapshot shows the screen-width layout while the content underneath is resized for
        // rendering.
        if (isShow) {
            ToastUtils.show(this, CommonUtils.getResources().getString(R.string.please_wait_a_moment), ToastUtils.ToastType.Black);
            isSharing = true;
            Bitmap bitmap = captureScrollBitmap(contentView, contentScrollView, maskView);
            // The mask is shown only when a snapshot bitmap was produced.
            if (maskView != null) {
                if (bitmap != null) {
                    maskView.setBackgroundDrawable(new BitmapDrawable(CommonUtils.getResources(), bitmap));
                    maskView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Hiding the mask and clearing isSharing here is what updateLayout(false, …) relies on
            // to end the rendering state.
            ToastUtils.dismiss(this);
            isSharing = false;
            if (maskView != null) {
                maskView.setVisibility(View.GONE);
            }
        }
    }

    public Bitmap getViewBitmap(View view) {
        // Scales the view to designHeight pixels wide; for example, a 1080 × 3000 view gives scale
        // 0.667 and a 720 × 2000 bitmap, which at 2 bytes per RGB_565 pixel is about 2.9 MB. A
        // zero-width view keeps scale 1, so createBitmap gets a zero size, throws, and the catch
        // below returns null.
        int width = view.getWidth();
        int height = view.getHeight();

        float scale = 1.0f;

        if (width > 0) {
            scale = (float) designHeight / width;
        }

        int bitmapWidth = (int) (width * scale);
        int bitmapHeight = (int) (height * scale);

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
        } catch (Exception | OutOfMemoryError e){
            CommonUtils.showShortToast("运行内存不足，无法生成图片");
        }


        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // The scale is applied to the canvas, so the view draws at its own size and lands
            // shrunk or enlarged in the bitmap.
            matrix.postScale(scale, scale);

            Canvas canvas = new Canvas(bitmap);
            canvas.concat(matrix);
            view.draw(canvas);
        }

        return bitmap;
    }

    // snapshot of the currently visible content, shown on the mask while the image is rendered
    public final Bitmap captureScrollBitmap(View holdView, ScrollView scrollView, View targetView) {
        float appliedRate = 1.0f;
        // Translate runs before scale: content at y = scrollY lands at the top. For example, with
        // scrollY 500 and rate 0.667, content at y 800 is drawn at (800 − 500) × 0.667 = 200.
        float scrollY = scrollView.getScrollY();

        // The bitmap size follows targetView rather than holdView, so only an area the size of the
        // mask is captured.
        int viewWidth = targetView.getWidth();
        int viewHeight = targetView.getHeight();

        if (viewWidth > 0) {
            appliedRate = (float) designWidth / viewWidth;
        }

        int bitmapWidth = (int) (viewWidth * appliedRate);
        int bitmapHeight = (int) (viewHeight * appliedRate);

        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);

        Matrix matrix = new Matrix();
        matrix.postTranslate(0, -scrollY);
        matrix.postScale(appliedRate, appliedRate);

        Canvas canvas = new Canvas(bitmap);
        canvas.concat(matrix);
        holdView.draw(canvas);

        return bitmap;
    }

    @Override
    public void changeViewSize(boolean isPreview) {
        // Header callback: reruns the layout for the given mode with isFirst false and hides the
        // mask through its own hide method.
        updateLayout(isPreview, false);
        maskView.hide();
    }

    @Override
    public void isComplete(boolean isComplete) {
        // The header reports whether the whole article fit; the flag is read later when footer,
        // spacer and share text are chosen.
        this.isArticleComplete = isComplete;
    }

    @Override
    public void firstDisplayFinish() {

    }

    @Override
    public void refreshTopImageView(boolean isShow, String url) {
        // The top image is shown and loaded only when isShow is true and the URL is non-empty;
        // otherwise it is hidden without loading anything.
        if (isShow) {
            if (url != null && url.length() > 0) {
                topImageView.setVisibility(View.VISIBLE);
                loadTopImage(url);
            } else {
                topImageView.setVisibility(View.GONE);
            }
        } else {
            topImageView.setVisibility(View.GONE);
        }
    }

    public final void loadTopImage(String url) {
        // Asks ImageUrls for a width-limited URL of screen width minus 32 dp, then Glide loads it
        // into topImageView.
        String processedUrl = ImageUrls.thumbnailWidthUrl(url, CommonUtils.getScreenWidth(this) - CommonUtils.dpToPx(32));
        Glide.with(this).load(processedUrl).into(topImageView);
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        } else if (v == saveButton) {
            isSaveMode = true;
            isWeChatShared = false;
            isWeiboShared = false;
            showLoading(true);
            refreshShareContent();
            updateLayout(true, true);
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    saveViewImage(false);
                }
            }, 500);

        } else if (v == shareButton) {
            // Share clears all modes; the mode is chosen only after the user picks a platform in
            // the dialog.
            isSaveMode = false;
            isWeChatShared = false;
            isWeiboShared = false;
            showShareDialog();
        }
    }

    public final void showShareDialog() {
        // The dialog is created once and reused; its listener hands the chosen platform to
        // prepareShare and then dismisses the dialog.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareListener(new ShareDialog.ShareListener() {
                @Override
                public void onShare(SHARE_MEDIA share_media) {
                    prepareShare(share_media);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }

                @Override
                public void isShare(boolean isShare) {

                }
            });

        }

        shareDialog.show();
        shareDialog.setCanceledOnTouchOutside(true);
    }

    private void prepareShare(SHARE_MEDIA media) {
        shareMedia = media;
        // The FACEBOOK entry copies article.shareUrl to the clipboard and produces no image; a
        // null article returns before copying.
        if (media.name().equals(SHARE_MEDIA.FACEBOOK.name())) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
            if (article == null) {
                return;
            }
            cmb.setText(article.shareUrl);
            CommonUtils.showShortToast("链接已成功复制到粘贴板");
        } else {
            // QQ and QZONE also set isWeChatShared, so they get the QR footer;
            // Tencent.setIsPermissionGranted(true) is called only for these two.
            if (media.name().equals(SHARE_MEDIA.QQ.name()) || media.name().equals(SHARE_MEDIA.QZONE.name())) {
                Tencent.setIsPermissionGranted(true);
                isWeChatShared = true;
            } else if (media.name().equals(SHARE_MEDIA.WEIXIN.name())) {
                isWeChatShared = true;
            } else if (media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                isWeChatShared = true;
            } else if (media.name().equals(SHARE_MEDIA.SINA.name())) {
                isWeiboShared = true;
            }
            // Same sequence as saving, but with isFirst false and saveViewImage(true) after the
            // 500 ms delay.
            showLoading(true);
            refreshShareContent();
            updateLayout(true, false);
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    saveViewImage(true);
                }
            }, 500);
        }
    }

    public final void saveViewImage(boolean shareMode) {
        // Draws contentView in its current preview layout, names and writes the file, recycles the
        // bitmap and restores the screen layout. When no bitmap can be made, nothing else runs.
        if (contentView != null) {
            Bitmap bitmap = getViewBitmap(contentView);
            if (bitmap != null) {
                AppLog.error("preView", " byteCount:" + Formatter.formatFileSize(this, bitmap.getByteCount()) + " W:" + bitmap.getWidth() + " H:" + bitmap.getHeight());
                String title = article == null ? "" : String.valueOf(article.getTitle());
                // Each of \ / : * ? " < > | becomes '_', so title A/B gives A_B followed by the
                // current millisecond count and .jpg. A null title becomes the text "null" through
                // String.valueOf.
                String imageName = title.replaceAll("[\\\\/:*?\"<>|]", "_") + System.currentTimeMillis() + ".jpg";
                String filePath = AppPaths.getImageCacheDir(this);

                // Share images go to the AppPaths image cache and are deleted by shareListener;
                // saved images go under tanke/imageDownload in the FileUtils cache path and are
                // registered with MediaStore.
                if (shareMode) {
                    filePath = AppPaths.getImageCacheDir(this);
                } else {
                    filePath = FileUtils.getCacheDirPath(this, true) + File.separator +
                            "tanke" + File.separator + "imageDownload" + File.separator;
                }
                savedImagePath = filePath + imageName;
                saveBitmap(shareMode, bitmap, filePath, imageName);
                // Recycled only after saveBitmap, which reads its width and height for the
                // MediaStore row.
                bitmap.recycle();
                // For shares the screen layout is restored first, which dismisses the toast and
                // hides the mask; shareImage then shows the toast again and starts the share.
                if (shareMode) {
                    updateLayout(false, false);
                    shareImage(shareMedia, savedImagePath);
                } else {
                    updateLayout(false, true);
                }
            }
        }
    }

    public void saveBitmap(boolean isShareMode, Bitmap bmp, String filePath, String imageFileName) {
        // In save mode the target directory is shown in a toast before writing. Missing
        // directories are created, a file with the same name is replaced, and the bitmap is
        // written as JPEG at quality 90. A write failure is only logged, and the MediaStore insert
        // below runs only if a file exists.
        if (bmp == null) {
            AppLog.error("Screen", "bitmap is null");
            return;
        } else {
            AppLog.error("Screen", "保存图片");
            if (!isShareMode) {
                CommonUtils.showShortToast("图片保存到" + filePath);
            }
        }
        File pathFile = new File(filePath);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }

        File imageFile = new File(filePath, imageFileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }

        try {
            FileOutputStream fileOutStr = new FileOutputStream(imageFile);

            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fileOutStr);
            fileOutStr.flush();
            fileOutStr.close();

            AppLog.error("Screen", "保存图片,成功");
        } catch (Exception e) {
            AppLog.error("Screen", "保存图片,失败，异常抛出：" + e.getMessage());
            e.printStackTrace();
        }

        if (!isShareMode) {
            if (imageFile.exists()) {
                insertImageToMediaStore(imageFile,
                        this.article == null ? String.valueOf(System.currentTimeMillis()) : this.article.getTitle(),
                        "",
                        bmp.getWidth(), bmp.getHeight()
                );
            }
        }
    }

    public final void insertImageToMediaStore(File file, String title, String description, int width, int height) {
        // Builds a MediaStore row for an existing file. DATE_TAKEN is in milliseconds while
        // DATE_ADDED and DATE_MODIFIED are in seconds, so a lastModified of 1,234,567 ms stores
        // 1234 in the last two. A null insert URI ends the method; otherwise the MINI_KIND
        // thumbnail is fetched and only recycled, never displayed.
        ContentValues values = new ContentValues();
        ContentResolver contentResolver = context.getContentResolver();
        long modified = file.lastModified();
        long sec = modified / 1000;
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.WIDTH, width);
        values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, modified);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, sec);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, sec);
        Uri url = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (url == null) {
            return;
        }
        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, ContentUris.parseId(url),
                MediaStore.Images.Thumbnails.MINI_KIND, null);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public final void insertImageToGallery(String imagePath, String title) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    imagePath, title, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + imagePath)));
    }

    public final void shareImage(SHARE_MEDIA media, String imagePath) {
        // Returns before anything else when article is null, which keeps the listener's unchecked
        // article reads from running. The complete or partial format fills in title, author and
        // share URL.
        if (article == null) {
            return;
        }
        File file = new File(imagePath);
        UMImage image = new UMImage(this, file);

        String temp = isArticleComplete ? shareTextComplete : shareTextPartial;
        String title = String.format(temp, article.getTitle(), article.authorName, article.shareUrl);

        // Shown before the share call, so a callback fired during share() can hide it. isSharing
        // stays true until a share callback or onResume clears it.
        ToastUtils.show(this, CommonUtils.getResources().getString(R.string.please_wait_a_moment), ToastUtils.ToastType.Black);
        isSharing = true;

        // Only SINA, QQ, WEIXIN, WEIXIN_CIRCLE and QZONE start a ShareAction, each with the same
        // text, image and listener. QQ also logs event_303 here, in addition to the one logged in
        // onResult, and event_300 is logged on every call that passes the null check.
        if (media.name().equals(SHARE_MEDIA.SINA.name())) {
            new ShareAction(this).setPlatform(media).setCallback(shareListener).withText(title).withMedia(image).share();

        } else if (media.name().equals(SHARE_MEDIA.QQ.name())) {
            new ShareAction(this).setPlatform(media).setCallback(shareListener).withText(title).withMedia(image).share();
            EventTracker.logEvent(this, "event_303");
        } else if (media.name().equals(SHARE_MEDIA.WEIXIN.name())) {
            new ShareAction(this).setPlatform(media).setCallback(shareListener).withText(title).withMedia(image).share();
        } else if (media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
            new ShareAction(this).setPlatform(media).setCallback(shareListener).withText(title).withMedia(image).share();
        } else if (media.name().equals(SHARE_MEDIA.QZONE.name())) {
            new ShareAction(this).setPlatform(media).setCallback(shareListener).withText(title).withMedia(image).share();
        }
        EventTracker.logEvent(context, "event_300");
    }

    @Override
    public void onResume() {
        // Returning from a share target can leave the wait toast up; if it is showing, it is
        // dismissed and isSharing cleared, even when no share callback has arrived.
        super.onResume();
        boolean isShowing = ToastUtils.isShowing(this);
        if (isShowing) {
            ToastUtils.dismiss(this);
            isSharing = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, which the share SDK needs for platforms
        // that return through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last QR bitmap and clears the field so it is not recycled twice.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
