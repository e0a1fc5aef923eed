/*
 * Shows four share buttons for an article and sends it to WeChat friends, WeChat Moments, QQ or
 * Weibo through the social share library. onClick routes each button to its share method. That
 * method reads the ArticleDetail stored by setShareData and starts a ShareAction that reports back
 * to one shared listener. If setShareData was never called, every button does nothing. Type 2
 * articles are shared with book name and cover. Other articles need a summary, url and title, and
 * use the provider's bitmap as thumbnail. When a share succeeds, reportShareResult logs tracking
 * events and records the share.
 */
package com.valdazo.tanke.ui.detailpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import record.ShareRecorder;

import com.umeng.socialize.bean.SHARE_MEDIA;

import app.util.AppLog;
import util.ShareStats;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import app.model2.EventTracker;
import com.valdazo.tanke.widget.HappyImageButton;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class DetailShareHeader extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private HappyImageButton weiboButton;
    private HappyImageButton qqButton;
    private HappyImageButton timelineButton;
    private HappyImageButton wechatButton;

    /**
     * Set only through setShareData. Each share method reads it when its button is clicked, and
     * reportShareResult reads it after a share succeeds.
     */
    private ArticleDetail shareData;
    /**
     * Refreshed from bitmapProvider at the start of every share, so each click uses the provider's
     * current bitmap. Only non-type-2 shares use it.
     */
    private Bitmap shareBitmap;

    private String shareUrl = "";
    private ShareBitmapProvider bitmapProvider;
    private UMShareListener shareListener;

    /**
     * Supplies the thumbnail for non-type-2 shares. It is asked again on each click, and a null
     * result falls back to the app logo.
     */
    public interface ShareBitmapProvider {
        Bitmap getShareHeaderBitmap();
    }

    /**
     * Holds the web media built by the most recent WeChat or QQ share. Weibo shares send text and
     * do not touch it.
     */
    private UMWeb umImage;

    public DetailShareHeader(Context context) {
        super(context);
        initViews(context);
        initListeners();
    }

    public DetailShareHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initListeners();
    }

    private void initListeners() {
        wechatButton.setOnClickListener(this);
        timelineButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);

        // Only onResult does anything. Errors, cancels and starts are ignored, so stats are
        // recorded only for shares that report a result.
        shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                reportShareResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
        };
    }

    private void initViews(Context context2) {
        this.context = context2;
        LayoutInflater inflater = LayoutInflater.from(context2);
        View view = inflater.inflate(R.layout.detail_share_header, this);

        wechatButton = (HappyImageButton) CommonUtils.findView(view, R.id.detail_share_wechat_Btn);
        timelineButton = (HappyImageButton) CommonUtils.findView(view, R.id.detail_share_timeLine_Btn);
        qqButton = (HappyImageButton) CommonUtils.findView(view, R.id.detail_share_qq_Btn);
        weiboButton = (HappyImageButton) CommonUtils.findView(view, R.id.detail_share_weibo_Btn);
    }

    /**
     * Every successful share logs one general event and records the article id. It then logs a
     * platform-specific event and sends shareUrl to ShareStats. A platform outside the four
     * branches gets only the general event and record. Any exception is printed and not passed
     * back to the share library.
     */
    protected void reportShareResult(SHARE_MEDIA platform) {
        try {
            EventTracker.logEvent(context, "event_310");
            ShareRecorder.record(shareData.articleId, null);
            // Comparing enum names gives the same outcome as comparing the enum constants
            // directly.
            if (platform.name().equals(SHARE_MEDIA.SINA.name())) {
                EventTracker.logEvent(context, "event_312");
                ShareStats.report(shareData.articleId + "", "", shareUrl);
            } else if (platform.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                EventTracker.logEvent(context, "event_311");

                ShareStats.report(shareData.articleId + "", "", shareUrl);
            } else if (platform.name().equals(SHARE_MEDIA.QQ.name())) {
                EventTracker.logEvent(context, "event_313");
                ShareStats.report(shareData.articleId + "", "", shareUrl);
            } else if (platform.name().equals(SHARE_MEDIA.WEIXIN.name())) {
                EventTracker.logEvent(context, "event_314");
                ShareStats.report(shareData.articleId + "", "", shareUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This must be called before any button does something. The url given here is used only for
     * stats reporting. The link actually shared is shareData.url.
     */
    public void setShareData(ArticleDetail shareData, String url) {
        this.shareData = shareData;
        this.shareUrl = url;
    }

    // 微信朋友圈
    private void shareToTimeline() {
        AppLog.trace("");
        if (shareData != null) {
            if (bitmapProvider != null) {
                shareBitmap = bitmapProvider.getShareHeaderBitmap();
            }

            // Type 2 articles use the cover URL as thumbnail, or the logo when the cover is empty.
            // The title comes from getShareTitle, and the description puts a fixed lead-in before
            // the book name. This branch does not check the url.
            if (shareData.getType() == 2) {
                // 微信朋友圈

                umImage = new UMWeb(shareData.url);
                umImage.setThumb(CommonUtils.isEmpty(shareData.getCoverUrl()) ? new UMImage(context, R.drawable.icon_share_logo) :
                        new UMImage(context, shareData.getCoverUrl()));
                umImage.setTitle(shareData.getShareTitle());
                umImage.setDescription("最近发现一部挺好看的连载小说：" + shareData.getBookName());

                // The context is cast to Activity, so this view must be inflated with an Activity
                // context or the cast throws on click.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                   .setCallback(shareListener)
                                                   .withMedia(umImage)
                                                   .share();
            } else {
                // Other article types need summary, url and title all non-empty. If any one is
                // missing, the click does nothing, with no message.
                if (!TextUtils.isEmpty(shareData.getSummary()) &&
                        !TextUtils.isEmpty(shareData.url) &&
                        !TextUtils.isEmpty(shareData.title)) {

                    // 微信朋友圈
                    umImage = new UMWeb(shareData.url);
                    // Uses the provider's bitmap when there is one, otherwise the bundled logo.
                    umImage.setThumb(shareBitmap != null
                            ? new UMImage(context, shareBitmap)
                            : new UMImage(context, R.drawable.icon_share_logo));
                    umImage.setTitle(shareData.title);
                    umImage.setDescription(shareData.getSummary());

                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                       .setCallback(shareListener)
                                                       .withMedia(umImage)
                                                       .share();
                }
            }
        }
    }

    // 微信好友
    private void shareToWechat() {
        AppLog.trace("");
        if (shareData != null) {
            if (bitmapProvider != null) {
                shareBitmap = bitmapProvider.getShareHeaderBitmap();
            }

            // Matches the Moments flow except that the type 2 description is the book name alone,
            // without the lead-in text.
            if (shareData.getType() == 2) {
                // 微信好友

                umImage = new UMWeb(shareData.url);
                umImage.setThumb(CommonUtils.isEmpty(shareData.getCoverUrl()) ? new UMImage(context, R.drawable.icon_share_logo) :
                        new UMImage(context, shareData.getCoverUrl()));
                umImage.setTitle(shareData.getShareTitle());
                umImage.setDescription(shareData.getBookName());

                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                                                   .setCallback(shareListener)
                                                   .withMedia(umImage)
                                                   .share();

            } else {
                if(!TextUtils.isEmpty(shareData.getSummary()) &&
                        !TextUtils.isEmpty(shareData.url) &&
                        !TextUtils.isEmpty(shareData.title)) {

                    // 微信好友
                    umImage = new UMWeb(shareData.url);
                    umImage.setThumb(shareBitmap != null
                            ? new UMImage(context, shareBitmap)
                            : new UMImage(context, R.drawable.icon_share_logo));
                    umImage.setTitle(shareData.title);
                    umImage.setDescription(shareData.getSummary());

                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                                                       .setCallback(shareListener)
                                                       .withMedia(umImage)
                                                       .share();
                }
            }
        }
    }

    // QQ
    private void shareToQQ() {
        AppLog.trace("");
        if (shareData != null) {
            if (bitmapProvider != null) {
                shareBitmap = bitmapProvider.getShareHeaderBitmap();
            }

            // Builds the same media as the WeChat friends share but targets the QQ platform.
            if (shareData.getType() == 2) {
                // QQ

                umImage = new UMWeb(shareData.url);
                umImage.setThumb(CommonUtils.isEmpty(shareData.getCoverUrl()) ? new UMImage(context, R.drawable.icon_share_logo) :
                        new UMImage(context, shareData.getCoverUrl()));
                umImage.setTitle(shareData.getShareTitle());
                umImage.setDescription(shareData.getBookName());

                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                                                   .setCallback(shareListener)
                                                   .withMedia(umImage)
                                                   .share();

            } else {
                if (!TextUtils.isEmpty(shareData.getSummary()) &&
                        !TextUtils.isEmpty(shareData.url) &&
                        !TextUtils.isEmpty(shareData.title)) {

                    // QQ
                    umImage = new UMWeb(shareData.url);
                    umImage.setThumb(shareBitmap != null
                            ? new UMImage(context, shareBitmap)
                            : new UMImage(context, R.drawable.icon_share_logo));
                    umImage.setTitle(shareData.title);
                    umImage.setDescription(shareData.getSummary());

                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                                                       .setCallback(shareListener)
                                                       .withMedia(umImage)
                                                       .share();
                }
            }
        }
    }

    // 微博
    private void shareToWeibo() {
        AppLog.trace("");
        if (shareData != null) {
            if (bitmapProvider != null) {
                shareBitmap = bitmapProvider.getShareHeaderBitmap();
            }

            // Weibo receives plain text with no media object. The text joins the lead-in, book
            // name, shareTag, the article url and an attribution suffix. The empty-string pieces
            // add nothing between them.
            if (shareData.getType() == 2) {
                // 新浪

                String content = "【最近发现一部挺好看的连载小说：" +
                        "   " +
                        shareData.getBookName() +
                        "" +
                        shareData.shareTag +
                        "" +
                        shareData.url +
                        "(分享自@示例应用 APP)";

                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                                                   .setCallback(shareListener)
                                                   .withText(content)
                                                   .share();

            } else {
                // Same guard as the other platforms. The text is the summary, shareTag, url and
                // the attribution suffix.
                if (!TextUtils.isEmpty(shareData.getSummary()) &&
                        !TextUtils.isEmpty(shareData.url) &&
                        !TextUtils.isEmpty(shareData.title)) {

                    String content = "" + shareData.getSummary() + "" + shareData.shareTag + shareData.url + "(分享自@示例应用 APP)";

                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                                                       .setCallback(shareListener)
                                                       .withText(content)
                                                       .share();
                }
            }
        }
    }

    /**
     * Despite its name, this sets the thumbnail bitmap provider. Passing null makes non-type-2
     * shares always use the logo.
     */
    public void setListener(ShareBitmapProvider provider) {
        this.bitmapProvider = provider;
    }

    /**
     * Buttons are matched by identity against the four inflated views. A click from any other view
     * is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == wechatButton) {
            shareToWechat();
        } else if (v == timelineButton) {
            shareToTimeline();
        } else if (v == qqButton) {
            shareToQQ();
        } else if (v == weiboButton) {
            shareToWeibo();
        }
    }
}
