/*
 * Holds the content for one share and routes the user's pick in a ShareDialog to the Umeng share
 * SDK. Constructors store either an article id and URL for web-page sharing, or a single UMImage
 * for image sharing, and init then supplies empty maps and a fallback activity. Callers fill the
 * per-platform maps through setArticleData, setShareContent or the setMore methods before showing
 * the dialog. onShare reads them back through the getters, which fall back to the MORE entry.
 * Choosing FACEBOOK copies the URL, and choosing TWITTER opens a preview instead of sharing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;

import app.config4.ActivityStack;
import app.model2.EventTracker;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.ShareDialog;
import com.valdazo.tanke.ui.detailpage1.PreViewActivity;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareHelper implements ShareDialog.ShareListener{
    public Activity activity;
    /**
     * Dismissed by onShare when a caller has set it. The show methods create their own dialogs and
     * do not store them here.
     */
    public ShareDialog shareDialog;
    /**
     * Passed to every ShareAction so the caller receives the SDK's result callbacks.
     */
    public UMShareListener shareListener;

    /**
     * In all three maps, SHARE_MEDIA.MORE is the default entry that the getters use when a
     * platform has no value of its own.
     */
    public Map<SHARE_MEDIA, String> shareTexts;//分享包含的文字
    public Map<SHARE_MEDIA, String> shareTitles;
    public Map<SHARE_MEDIA, UMImage> shareImages;//分享的图片
    /**
     * When non-null, onShare shares this image instead of a web page.
     */
    public UMImage shareImage;
    public String shareUrl;
    /**
     * A value of 0 or less hides the picture entry in showShareDialog and disables the preview
     * action in onShare.
     */
    public int articleId;

    public ShareHelper(Activity activity, int articleId, String shareUrl,
                       UMShareListener shareListener) {
        this.activity = activity;
        this.articleId = articleId;
        this.shareUrl = shareUrl;
        this.shareListener = shareListener;
        init();
    }

    public ShareHelper(Activity activity, UMImage shareImage,
                       UMShareListener shareListener) {
        // Leaves articleId at 0 and shareUrl null, so the picture entry is hidden and onShare
        // takes the image path.
        this.activity = activity;
        this.shareImage = shareImage;
        this.shareListener = shareListener;
        init();
    }

    public ShareHelper(Activity activity, int articleId, String shareUrl,
                       UMShareListener shareListener, Map<SHARE_MEDIA, String> shareTexts,
                       Map<SHARE_MEDIA, String> shareTitles, Map<SHARE_MEDIA, UMImage> shareImages) {
        this.activity = activity;
        this.articleId = articleId;
        this.shareUrl = shareUrl;
        this.shareListener = shareListener;
        this.shareTexts = shareTexts;
        this.shareTitles = shareTitles;
        this.shareImages = shareImages;
        init();
    }

    /**
     * Runs last in every constructor so the setters and getters never meet a null map. A null
     * activity is replaced by the one ActivityStack reports as current.
     */
    public void init() {
        if (shareTexts == null)
            shareTexts = new HashMap<SHARE_MEDIA, String>();
        if (shareTitles == null)
            shareTitles = new HashMap<SHARE_MEDIA, String>();
        if (shareImages == null)
            shareImages = new HashMap<SHARE_MEDIA, UMImage>();
        if (activity == null) {
            activity = ActivityStack.getCurrentActivity();
        }
    }

    /**
     * 同常用的分享页面一样显示出来
     */
    public void showShareDialog() {
        // Does nothing when the activity is missing, finishing or destroyed, because the dialog
        // needs a running activity window.
        if(activity == null || activity.isFinishing() || activity.isDestroyed())return;
        ShareDialog dialog = new ShareDialog(activity);
        if (articleId <= 0) {
            dialog.setPicVisible(false);
        }
        // This helper becomes the listener, so the user's choice comes back to onShare.
        dialog.setShareListener(this);
        dialog.show();
    }

    /**
     *
     * @param model 为1 时只显示分享，隐藏图片和转发入口
     */
    public void showShareDialogWithMode(int model) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed())return;

        ShareDialog dialog = new ShareDialog(activity);
        // Mode 1 hides both the picture and forward entries whatever articleId is. Other values
        // hide neither.
        if (model ==1) {
            dialog.setPicVisible(false);
            dialog.setForwardVisible(false);
        }
        dialog.setShareListener(this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public void setArticleData(ArticleDetailData articleData) {
        if (articleData != null) {
            String coverUrl = articleData.getCoverImage() == null ? null : articleData.getCoverImage().getUrl();
            // A missing or empty cover URL falls back to the bundled logo as the default MORE
            // thumbnail.
            shareImages.put(SHARE_MEDIA.MORE, CommonUtils.isEmpty(coverUrl) ? new UMImage(activity, R.drawable.icon_share_logo) : new UMImage(activity, coverUrl));
            List<SHARE_MEDIA> mList = new ArrayList<SHARE_MEDIA>();
            mList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
            mList.add(SHARE_MEDIA.WEIXIN);
            mList.add(SHARE_MEDIA.QQ);
            // Indices 0 to 2 map to mList (WEIXIN_CIRCLE, WEIXIN, QQ). Index 3 writes only the
            // SINA text, built from the title, author and the article's own shareUrl.
            for (int i = 0; i < 4; i++) {
                if (i == 3) {
                    shareTexts.put(SHARE_MEDIA.SINA, "【 " + articleData.getTitle() + " 】  作者： " + articleData.authorName + articleData.shareUrl + "(分享自@示例应用 APP)");
                } else {
                    // For article type 2 the book name is the title, and only WEIXIN_CIRCLE (i ==
                    // 0) gets the prefixed wording.
                    if (articleData.getArticleType() == 2) {
                        shareTexts.put(mList.get(i), articleData.brief);
                        if (i != 0)
                            shareTitles.put(mList.get(i), articleData.getBookName());
                        else
                            shareTitles.put(mList.get(i), "最近发现一部挺好看的连载小说：" + articleData.getBookName());

                    } else {
                        shareTexts.put(mList.get(i), articleData.brief);
                        shareTitles.put(mList.get(i), articleData.getTitle());
                    }
                }
            }
        }
    }

    public void setShareContent(String title, String brief, String url) {
        // Only the SINA and MORE entries are written, so the other platforms read title and brief
        // through the MORE fallback. The SINA text carries the URL because shareWebPage sends SINA
        // as plain text only.
        shareTexts.put(SHARE_MEDIA.SINA, title + url + " (分享自@示例应用 APP)");
        shareTitles.put(SHARE_MEDIA.MORE, title);
        shareTexts.put(SHARE_MEDIA.MORE, brief);
        shareUrl = url;
        AppLog.error("devuser", "share title--->" + title);
        AppLog.error("devuser", "share brief--->" + brief);
        AppLog.error("devuser", "share url--->" + url);
    }

    public void setShareUrl(String url) {
        shareUrl = url;
    }

    private void shareWebPage(SHARE_MEDIA type) {

        // Platforms are compared by enum name.
        if (type.name().equals(SHARE_MEDIA.SINA.name())) {
            String weiboText = getShareText(SHARE_MEDIA.SINA);
            new ShareAction(activity).setPlatform(type).setCallback(shareListener).withText(weiboText).share();
        } else if (type.name().equals(SHARE_MEDIA.QQ.name())||type.name().equals(SHARE_MEDIA.QZONE.name())) {
            // QQ 和 QQ 空间共用 QQ 的分享内容
            Tencent.setIsPermissionGranted(true);
            // Both QQ and QZONE log this event before the web card is built.
            EventTracker.logEvent(activity, "event_313");
            UMWeb web = new UMWeb(shareUrl);
            web.setThumb(getShareImage(SHARE_MEDIA.QQ));
            web.setDescription(getShareText(SHARE_MEDIA.QQ));
            web.setTitle(getShareTitle(SHARE_MEDIA.QQ));
            new ShareAction(activity).setPlatform(type).setCallback(shareListener).withMedia(web).share();
        } else {
            // Every platform other than SINA, QQ and QZONE arrives here. All of them except
            // WEIXIN_CIRCLE use the WEIXIN content, so MORE, for example, shares with WeChat's
            // text, title and thumbnail.
            UMWeb web = new UMWeb(shareUrl);
            if (type.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                web.setThumb(getShareImage(SHARE_MEDIA.WEIXIN_CIRCLE));
                web.setDescription(getShareText(SHARE_MEDIA.WEIXIN_CIRCLE));
                web.setTitle(getShareTitle(SHARE_MEDIA.WEIXIN_CIRCLE));
            } else {
                web.setThumb(getShareImage(SHARE_MEDIA.WEIXIN));
                web.setDescription(getShareText(SHARE_MEDIA.WEIXIN));
                web.setTitle(getShareTitle(SHARE_MEDIA.WEIXIN));
            }
            new ShareAction(activity).setPlatform(type).setCallback(shareListener).withMedia(web).share();
        }
    }

    public final void shareImageToPlatform(SHARE_MEDIA type) {
        // The image is its own thumbnail. shareImage must be non-null, which onShare checks. Only
        // the five listed platforms share, and any other type does nothing.
        shareImage.setThumb(shareImage);
        if (type.name().equals(SHARE_MEDIA.SINA.name())) {
            new ShareAction(activity).withMedia(shareImage).setPlatform(type).setCallback(shareListener).share();
        } else if (type.name().equals(SHARE_MEDIA.QQ.name())) {
            new ShareAction(activity).setPlatform(type).setCallback(shareListener).withMedia(shareImage).share();
        } else if (type.name().equals(SHARE_MEDIA.QZONE.name())) {
            new ShareAction(activity).setPlatform(type).setCallback(shareListener).withMedia(shareImage).share();
        } else if (type.name().equals(SHARE_MEDIA.WEIXIN.name())) {
            new ShareAction(activity).setPlatform(type).setCallback(shareListener).withMedia(shareImage).share();
        } else if (type.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
            new ShareAction(activity).setPlatform(type).setCallback(shareListener).withMedia(shareImage).share();
        }
    }

    public String getShareText(SHARE_MEDIA type) {
        // A blank entry for the platform falls back to the MORE text, and then to an empty string.
        if (StringUtils.isBlank(shareTexts.get(type))) {
            return StringUtils.isBlank(shareTexts.get(SHARE_MEDIA.MORE)) ? "" : shareTexts.get(SHARE_MEDIA.MORE);
        }
        return shareTexts.get(type);
    }

    public UMImage getShareImage(SHARE_MEDIA type) {
        // Falls back to the MORE image, and otherwise builds a new logo image on each call.
        if (shareImages.get(type) == null) {
            return shareImages.get(SHARE_MEDIA.MORE) == null ? new UMImage(activity, R.drawable.icon_share_logo) : shareImages.get(SHARE_MEDIA.MORE);
        } else {
            return shareImages.get(type);
        }
    }

    public String getShareTitle(SHARE_MEDIA type) {
        if (StringUtils.isBlank(shareTitles.get(type))) {
            return StringUtils.isBlank(shareTitles.get(SHARE_MEDIA.MORE)) ? "" : shareTitles.get(SHARE_MEDIA.MORE);
        }
        return shareTitles.get(type);
    }

    public void setMoreText(String text) {
        shareTexts.put(SHARE_MEDIA.MORE, text);
    }

    public void setMoreImage(UMImage image) {
        // A null image resets the default thumbnail to the bundled logo.
        if (image == null) {
            shareImages.put(SHARE_MEDIA.MORE, new UMImage(activity, R.drawable.icon_share_logo));
        } else {
            shareImages.put(SHARE_MEDIA.MORE, image);
        }
    }

    public void setMoreTitle(String title) {
        shareTitles.put(SHARE_MEDIA.MORE, title);
    }

    @Override
    public void onShare(SHARE_MEDIA type) {
        if (type != null) {
            // FACEBOOK puts shareUrl on the clipboard instead of sharing.
            if (type.name().equals(SHARE_MEDIA.FACEBOOK.name())) {
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(shareUrl);
                CommonUtils.showShortToast("复制成功");
            } else if (type.name().equals(SHARE_MEDIA.TWITTER.name())) {
                // TWITTER opens the article preview, but only when an article id is set.
                if (articleId > 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, PreViewActivity.class);
                    intent.putExtra("articleId", articleId);
                    activity.startActivity(intent);
                }
            } else {
                if (shareImage != null) {//分享一张图片
                    shareImageToPlatform(type);
                } else {//分享网页
                    shareWebPage(type);
                }
            }
            // Runs after every non-null choice, including the copy and preview actions.
            if(shareDialog != null){
                shareDialog.dismiss();
            }
        }
    }

    /**
     * Required by ShareDialog.ShareListener. It does nothing here.
     */
    @Override
    public void isShare(boolean isShare) {

    }
}
