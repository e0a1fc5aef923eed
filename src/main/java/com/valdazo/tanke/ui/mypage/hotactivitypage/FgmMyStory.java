/*
 * Hosts a web page in a fragment and turns a region of it into a shareable picture. The host
 * passes the page address to setLinkUrl, which adds user query parameters and starts loading once
 * the view exists. The progress bar retries the load on each tick until onPageFinished reports
 * success, and an error layout offers a manual retry. When the page navigates to an address
 * containing appPath, handleAppUrl reads a clip rectangle, a border and an action from its query,
 * then either captures at once or opens a share dialog whose choice triggers the capture. The
 * capture is drawn into a bitmap, written as a JPEG and passed to the share SDK, and the static
 * saveToAlbum flag decides whether the file is announced and kept.
 */
package com.valdazo.tanke.ui.mypage.hotactivitypage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ShareDialog;
import com.valdazo.tanke.widget.ErrorLayout;
import com.valdazo.tanke.widget.MyProgressBar;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;

import app.web.WebViewScrollBridge;
import app.config4.ActivityStack;
import app.model2.EventTracker;
import app.holder.AppPaths;
import toast.ToastUtils;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.FileUtils;

public class FgmMyStory extends Fragment {
    /**
     * Static, so every instance shares it, and the static saveBitmap reads it; actions 1 and 3 set
     * it to true. When it is false, onResume deletes the last shared image file.
     */
    public static boolean saveToAlbum;
    /**
     * Set by onReceivedError and cleared at the end of every onPageFinished, so an error only
     * suppresses the finish callback of the same load.
     */
    public boolean loadError;
    public View emptyView;
    public final String tag;
    /**
     * Any navigation whose address contains this segment is treated as a capture request and is
     * not loaded; see shouldOverrideUrlLoading for why closeUrl is checked first.
     */
    public String appPath = "/app/";
    public String closeUrl = "http://m.storyapp.example/app/dialogs/editors.html";
    public String borderColor = "#0060ff";
    /**
     * Border settings, output width and clip rectangle keep these defaults until handleAppUrl
     * overwrites them. The clip values are in pixels and stay zero until the page sends a request,
     * which makes captureWebView refuse.
     */
    public int borderSize = 0;
    public int imageWidth = 640;
    public int clipX = 0;
    public int clipY = 0;
    public int clipWidth = 0;
    public int clipHeight = 0;
    /**
     * True for actions 2 and 3, so saveAndShare then records imagePath and passes the file to the
     * share SDK.
     */
    public boolean shareAfterSave;
    public Context context;
    public Activity activity;
    public ScrollView scrollView;
    public WebView webView;
    public LinearLayout rootView;
    public MyProgressBar progressBar;
    public RelativeLayout webViewContainer;
    public String url;
    /**
     * Raised by shareImage and lowered by each share callback except onStart, and by onResume when
     * the waiting toast is still up.
     */
    public boolean sharing = false;
    public String imagePath;

    public UMShareListener shareListener;
    /**
     * Set only from the share dialog. Action 1 never sets it, and it is not read there because
     * shareAfterSave is false.
     */
    public SHARE_MEDIA shareMedia;
    /**
     * False until a load finishes without error; onTick keeps calling loadUrl while it stays
     * false.
     */
    public boolean pageLoaded;
    public ShareDialog shareDialog;
    public String linkUrl;
    public Handler handler;

    public ErrorLayout errorLayout;

    public String activityId;

    public FgmMyStory() {
        tag = "FgmMyStory";
        pageLoaded = false;
        // Handed to the JavaScript bridge in initView. Each message is expected to carry a
        // scrollToTop string in its data bundle.
        this.handler =  new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg != null) {
                            String canScroll = msg.getData().getString("scrollToTop");
                            if ("true".equals(canScroll)) {
                            }
                        }
                    }
                };
    }

    private void initListener() {
        // Each callback except onStart clears the waiting toast and the sharing flag, but only
        // while the fragment still holds an activity. Only a successful result is counted through
        // trackShare.
        shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                AppLog.info("shareL", "" + "onResult" + " arg0:" + platform);
                if (activity != null) {
                    trackShare(platform);
                    ToastUtils.dismiss(activity);
                    sharing = false;
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                AppLog.info("shareL", "" + "onError" + " arg0:" + platform + " arg1:" + throwable);
                if (activity != null) {
                    ToastUtils.dismiss(activity);
                    sharing = false;
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                AppLog.info("shareL", "" + "onCancel" + " arg0:" + platform);
                if (activity != null) {
                    ToastUtils.dismiss(activity);
                    sharing = false;
                }
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
                AppLog.info("shareL", "" + "onStart" + " arg0:" + platform);
            }
        };

        // Retry loop: every tick reloads the page until pageLoaded turns true. When the bar runs
        // out, the error layout is shown instead.
        if (progressBar != null)
            progressBar.setListener(new MyProgressBar.ProgressListener() {
                @Override
                public void onTick() {
                    AppLog.info("FgmMyStory", "onTick");
                    if (!pageLoaded && webView != null && !CommonUtils.isEmpty(url))
                        webView.loadUrl(url);
                }

                @Override
                public void onFinish() {
                    AppLog.info("FgmMyStory", "onTimeFinish");
                    if (errorLayout != null)
                        errorLayout.showContainer();
                }
            });

        if (errorLayout != null)
            errorLayout.setListener(new ErrorLayout.OnErrorLayoutClickListener() {
                @Override
                public void onErrorLayoutClick() {
                    // Restarts the progress bar before reloading so the tick retries and the
                    // timeout apply again. The layout is hidden even when there is no address to
                    // load.
                    if (!CommonUtils.isEmpty(url)) {
                        if (webView != null) {
                            progressBar.startLoading();
                            webView.loadUrl(url);
                        }
                    }
                    if (errorLayout != null)
                        errorLayout.hideContainer();
                }
            });
    }

    /**
     * Guards initData so the page is loaded at most once per fragment instance; a later setLinkUrl
     * call only updates url.
     */
    public boolean dataLoaded = false;

    /**
     * Called from both onCreateView and setLinkUrl because either may come first. Whichever call
     * finds a non-empty url and an existing web view starts the load; an earlier call returns
     * without setting dataLoaded.
     */
    public void initData() {
        CommonUtils.printLog("FgmMyStory", "initData");
        if (!dataLoaded) {
            if (CommonUtils.isEmpty(url) || webView == null) {
                return;
            }
            progressBar.startLoading();
            webView.loadUrl(url);
            dataLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. initView sets context, which initErrorLayout needs to build its
        // layout. The error layout must exist before initListener attaches a listener to it, and
        // the progress listener must be in place before initData starts loading.
        View view = inflater.inflate(R.layout.fragment_hotactivity_mystory, container, false);
        initView(view);
        initErrorLayout();
        initListener();
        initData();
        refreshTheme();
        return view;
    }

    /**
     * Builds the error layout only once and stretches it over the web view container so it can
     * cover the page.
     */
    public final void initErrorLayout() {
        if (errorLayout != null)
            return;
        errorLayout = new ErrorLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errorLayout.setLayoutParams(params);
        if (webViewContainer != null)
            webViewContainer.addView(errorLayout);
    }

    private void initView(View view) {
        CommonUtils.printLog("FgmMyStory", "initView");
        // Both fields hold the hosting activity and are null when the fragment is not attached.
        context = getActivity();
        activity = getActivity();
        rootView = (LinearLayout) view.findViewById(R.id.ll_fgm_mystory_rootView);
        progressBar = (MyProgressBar) view.findViewById(R.id.pb_webView_ProgressBar);
        webView = (WebView) view.findViewById(R.id.wv_mystory);
        scrollView = (ScrollView) view.findViewById(R.id.sv_webView_scrollView);
        webViewContainer = (RelativeLayout) view.findViewById(R.id.rl_webView_contain);
        emptyView = view.findViewById(R.id.v_empty_view);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        // The page reaches the handler through the bridge registered under the name androidObject.
        webView.addJavascriptInterface(new WebViewScrollBridge(handler), "androidObject");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                AppLog.info("FgmMyStory", "onPageFinished:" + url);
                super.onPageFinished(view, url);
                // A finish that follows an error leaves pageLoaded false, so the progress bar
                // keeps retrying. loadError is then reset for the next attempt.
                if (!loadError) {
                    pageLoaded = true;
                    emptyView.setVisibility(View.GONE);
                    progressBar.finishLoading();
                    if (errorLayout != null)
                        errorLayout.hideContainer();
                }
                loadError = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                AppLog.info("FgmMyStory", "onReceivedError:" + error);
                loadError = true;
                pageLoaded = false;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                AppLog.info("FgmMyStory", "onReceivedHttpError:" + errorResponse.getData());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLog.info("FgmMyStory", "shouldOverrideUrlLoading:" + url);
                // The close address also contains appPath, so it must be tested first or it would
                // be parsed as a capture request. Returning true for every address stops the
                // WebView from navigating on its own: ordinary links are loaded explicitly, and
                // nothing happens when webView is null.
                if (webView != null)
                    if (url.contains(closeUrl)) {
                        ActivityStack.getCurrentActivity().finish();
                    } else if (url.contains(appPath)) {
                        handleAppUrl(url);
                    } else {
                        webView.loadUrl(url);
                    }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                AppLog.info("FgmMyStory", "onProgressChanged: newProgress:" + newProgress);
                // Hides the placeholder once more than half the page has arrived, before
                // onPageFinished fires.
                if (newProgress > 50)
                    emptyView.setVisibility(View.GONE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void refreshTheme() {
        // A fixed light grey for the root and the placeholder, not the ThemeManager colours.
        if (rootView != null)
            rootView.setBackgroundColor(Color.parseColor("#eeeeee"));
        if (emptyView != null)
            emptyView.setBackgroundColor(Color.parseColor("#eeeeee"));
    }

    //解析网页传来的截图区域与操作：1 仅保存，2 仅分享，3 保存并分享
    public final void handleAppUrl(String url) {
        Log.e("tag7", url);
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String x = uri.getQueryParameter("x");
            String y = uri.getQueryParameter("y");
            String width = uri.getQueryParameter("width");
            String height = uri.getQueryParameter("height");
            String color = uri.getQueryParameter("color");
            String boderSize = uri.getQueryParameter("boderSize");
            String imgWidth = uri.getQueryParameter("imgWidth");
            String action = uri.getQueryParameter("action");

            // x, y, width and height are in dp and are converted to pixels below. imgWidth is used
            // directly as the output bitmap width in pixels.
            int _x = CommonUtils.parseInt(x);
            int _y = CommonUtils.parseInt(y);
            int _w = CommonUtils.parseInt(width);
            int _h = CommonUtils.parseInt(height);
            int _bs = CommonUtils.parseInt(boderSize);
            int _iw = CommonUtils.parseInt(imgWidth);

            // A negative border size or output width keeps the previous value. A border of zero is
            // accepted and turns the border off in viewToBitmap.
            if (_bs >= 0)
                borderSize = _bs;
            if (_iw >= 0)
                imageWidth = _iw;
            // A colour without a hash gets one, so color=ff0000 becomes #ff0000 for
            // Color.parseColor later.
            if (color != null)
                if (color.contains("#"))
                    borderColor = color;
                else
                    borderColor = "#" + color;

            clipX = CommonUtils.dipToPx(_x);
            clipY = CommonUtils.dipToPx(_y);
            clipWidth = CommonUtils.dipToPx(_w);
            clipHeight = CommonUtils.dipToPx(_h);

            // Action 1 saves only and captures at once; 2 shares only; 3 saves and shares. Both
            // share actions wait for the dialog, which calls captureWebView once a platform is
            // picked. Any other action only stores the geometry.
            if ("1".equals(action)) {
                shareAfterSave = false;
                saveToAlbum = true;
                captureWebView();
            } else if ("2".equals(action)) {
                shareAfterSave = true;
                saveToAlbum = false;
                showShareDialog();
            } else if ("3".equals(action)) {
                shareAfterSave = true;
                saveToAlbum = true;
                showShareDialog();
            }
        }
    }

    /**
     * The title of the activity page, as the host passes it along with the url.
     */
    public String title;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the raw address in linkUrl and builds url by appending userId (0 when logged out) and
     * v=1, joined with ? or with & when a query already exists. For example, a/b becomes
     * a/b?userId=0&v=1, and a/b?k=1 becomes a/b?k=1&userId=0&v=1. It then tries to start the load.
     */
    public void setLinkUrl(String url) {
        this.linkUrl = url;

        String param = "userId=" + (UserInfo.getInstance().isLogin() ? UserInfo.getInstance().userId : 0) + "&v=1";
        StringBuffer builder = new StringBuffer(url);
        if (url.contains("?")) {
            builder.append("&");
            builder.append(param);
        } else {
            builder.append("?");
            builder.append(param);
        }

        this.url = builder.toString();
        initData();
    }

    //fgm生命周期
    @Override
    public void onResume() {
        // Returning from a share app lands here. A waiting toast still on screen is dismissed, and
        // for share-only actions the image that saveAndShare wrote is deleted.
        super.onResume();
        if (activity != null) {
            if (ToastUtils.isShowing(activity)) {
                ToastUtils.dismiss(activity);
                sharing = false;
            }
            if (saveToAlbum || CommonUtils.isEmpty(imagePath)) {

            } else {
                FileUtils.deleteFile(imagePath);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view together with the fragment.
        if (webView != null)
            webView.destroy();
    }

    //webView转图片待分享
    public Bitmap viewToBitmap(View v, int x, int y, int width, int height, int boderSize, int color, int imgWidth) {
        // Maps the clip rectangle onto a bitmap imgWidth wide and keeps the clip's aspect ratio.
        // For example, a 300 by 200 pixel clip with imgWidth 640 gives scale 2.133 and a 640 by
        // 426 bitmap. The translation moves the clip's top-left corner to the origin before
        // scaling, so only that region lands in the bitmap. Returns null when the bitmap cannot be
        // allocated.
        Matrix m = new Matrix();
        float scale = (float) imgWidth / width;
        int imgHeight = (int) (height * scale);
        Bitmap bitmap = null;
        try {
            // RGB_565 uses half the memory of ARGB_8888 and has no alpha channel.
            bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            CommonUtils.showToast("运行内存不足，无法生成图片");
        }
        if (bitmap != null) {
            m.postTranslate(-x, -y); //偏移

            m.postScale(scale, scale); //长和宽放大缩小的比例

            Canvas canvas = new Canvas(bitmap);
            canvas.concat(m);
            v.draw(canvas);

            if (boderSize > 0)
                bitmap = addBorder(bitmap, color, boderSize);
        }
        return bitmap;
    }

    //图片加边框
    public Bitmap addBorder(Bitmap bitmap, int color, int boderSize) {
        // The new bitmap is larger by the border on every side: a 640 by 426 image with a border
        // of 5 becomes 650 by 436, with the image drawn at (5, 5). The stroke is twice the border
        // width because it is centred on the canvas edge, so only its inner half, one border
        // width, shows.
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth() + 2 * boderSize, bitmap.getHeight() + 2 * boderSize, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bmp);
        Rect rect = canvas.getClipBounds();//得到与此 Canvas 关联的剪切边框。

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);    //设置空心
        paint.setStrokeWidth(boderSize * 2);               //边框粗细都可以自己设置

        canvas.drawBitmap(bitmap, boderSize, boderSize, paint); //贴入图像
        canvas.drawRect(rect, paint);                     //矩形边框

        return bmp;
    }

    private void showShareDialog() {
        // The dialog is created once and reused. Choosing a platform stores it, triggers the
        // capture and then closes the dialog.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.setLimitVisible(false);
            shareDialog.setShareListener(new ShareDialog.ShareListener() {
                @Override
                public void onShare(SHARE_MEDIA share_media) {
                    onShareSelected(share_media);
                    if (shareDialog != null)
                        shareDialog.dismiss();
                }

                @Override
                public void isShare(boolean isShare) {
                }
            });
            shareDialog.setCanceledOnTouchOutside(true);
        }
        shareDialog.show();
    }

    private void onShareSelected(SHARE_MEDIA share_media) {
        shareMedia = share_media;
        captureWebView();
    }

    public final void captureWebView() {
        // Rejects a request that comes before any area has been received, because viewToBitmap
        // divides by the width.
        if (clipX >= 0 && clipY >= 0 && clipWidth > 0 && clipHeight > 0) {
            if(webView!=null){
                AppLog.info("scrollToTop", "webView scrollY:" + webView.getScrollY());
                webView.scrollTo(0, 0);
            }
            // borderColor must parse as a colour, since Color.parseColor throws on anything else.
            saveAndShare(webView, clipX, clipY, clipWidth, clipHeight, borderSize, Color.parseColor(borderColor), imageWidth);
        } else
            CommonUtils.showToast("参数异常,分享失败");
    }

    public final void saveAndShare(View v, int x, int y, int width, int height, int boderSize, int color, int imgWidth) {
        Bitmap bitmap = viewToBitmap(v, x, y, width, height, boderSize, color, imgWidth);
        if (bitmap != null) {
            // The timestamp gives each capture its own file.
            String fileName = "厉害了我的故事" + System.currentTimeMillis() + ".jpg";
            String dirPath = AppPaths.getImageDownloadDir(context);
            String path = dirPath + fileName;

            // The file is written for every action, including share-only. The bitmap is recycled
            // right away because only the file is used from here on. imagePath is recorded only
            // when sharing, so onResume can delete it later.
            saveBitmap(bitmap, dirPath, fileName);
            bitmap.recycle();
            if (shareAfterSave) {
                imagePath = path;
                shareImage(shareMedia, path);
            }
        }
    }

    /**
     * Creates the directory when it is missing, replaces any file of the same name and writes a
     * JPEG at quality 90. The save message appears only when saveToAlbum is set. Write failures
     * are logged and not reported to the caller, which goes on to share the path regardless.
     */
    public static void saveBitmap(Bitmap mBitmap, String dirPath, String fileName) {
        if (mBitmap == null) {
            return;
        }
        File path = new File(dirPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(dirPath, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (saveToAlbum)
                CommonUtils.showMessage("图片保存到" + dirPath);
            Log.e("Screen", "保存图片");
        } catch (Exception e) {
            Log.e("Screen", "保存图片,失败，异常抛出：" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void shareImage(SHARE_MEDIA share_media_Param, String path) {
        // Counts every share attempt before the platform branch below.
        EventTracker.logEvent(getActivity(), "event_330");

        File file = new File(path);
        UMImage imageLocal = null;
        imageLocal = new UMImage(context, file);
        // Shown before the share call, so a callback fired during share() can hide it.
        ToastUtils.show(activity, CommonUtils.getResources().getString(R.string.please_wait_a_moment), ToastUtils.ToastType.Black);
        sharing = true;
        if (share_media_Param.name().equals(SHARE_MEDIA.SINA.name())) {
            new ShareAction(activity).withMedia(imageLocal).setPlatform(share_media_Param).setCallback(shareListener).share();
        } else if (share_media_Param.name().equals(SHARE_MEDIA.QQ.name())) {
            Tencent.setIsPermissionGranted(true);
            new ShareAction(activity).setPlatform(share_media_Param).setCallback(shareListener).withMedia(imageLocal).share();
            trackShare(SHARE_MEDIA.QQ);
        } else if (share_media_Param.name().equals(SHARE_MEDIA.QZONE.name())) {
            new ShareAction(activity).setPlatform(share_media_Param).setCallback(shareListener).withMedia(imageLocal).share();
            trackShare(SHARE_MEDIA.QZONE);
        } else if (share_media_Param.name().equals(SHARE_MEDIA.WEIXIN.name())) {
            new ShareAction(activity).setPlatform(share_media_Param).setCallback(shareListener).withMedia(imageLocal).share();
        } else if (share_media_Param.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
            new ShareAction(activity).setPlatform(share_media_Param).setCallback(shareListener).withMedia(imageLocal).share();
        }
    }

    /**
     * Maps each platform to a tracking event. QQ and QZONE share one event, and any other platform
     * logs nothing.
     */
    public final void trackShare(SHARE_MEDIA share_media_Param) {//热门活动

        if (share_media_Param.name().equals(SHARE_MEDIA.SINA.name())) {
            EventTracker.logEvent(getActivity(), "event_332");
        } else if (share_media_Param.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
            EventTracker.logEvent(getActivity(), "event_331");
        } else if (share_media_Param.name().equals(SHARE_MEDIA.QQ.name()) ||
                share_media_Param.name().equals(SHARE_MEDIA.QZONE.name())) {
            EventTracker.logEvent(getActivity(), "event_333");
        } else if (share_media_Param.name().equals(SHARE_MEDIA.WEIXIN.name())) {
            EventTracker.logEvent(getActivity(), "event_334");
        }
    }

    public void setActivityId(String a) {
        this.activityId = a;
    }
}
