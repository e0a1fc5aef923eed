/*
 * Provides a share dialog anchored to the bottom of the screen. It shows share targets in a
 * horizontal strip or, when limitVisible is set, in a separate set of three limit rows. A click is
 * reported to a ShareListener as a SHARE_MEDIA value. onCreate sets the layout and sizes the
 * window to the full screen width. It then looks up the views, applies the visibility flags, binds
 * clicks to onClick and applies theme colours. The flags are plain fields: setters store a flag
 * and reapply it, and initViews applies the stored flags once the views exist. onStop calls
 * listener.isShare(true).
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.report.BaseDialog;

import app.model2.EventTracker;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class ShareDialog extends BaseDialog implements android.view.View.OnClickListener {

    /**
     * Used in onCreate to read the screen width, and in onClick for event logging.
     */
    public Context context;
    public LinearLayout rootView;
    public HorizontalScrollView scrollView;
    public LinearLayout contentLayout;
    public Button cancelButton;

    public LinearLayout picLayout;
    public LinearLayout weichatLayout;
    public LinearLayout copyLinkLayout;
    public LinearLayout weiboLayout;
    public LinearLayout forwardLayout;
    public RelativeLayout weichatFriendRow;
    public TextView weichatFriendText;
    public RelativeLayout weichatQuanRow;
    public TextView weichatQuanText;
    public RelativeLayout qqRow;
    public TextView qqText;
    public RelativeLayout weiboRow;
    public TextView weiboText;
    public RelativeLayout copyLinkRow;
    public TextView copyLinkText;
    public RelativeLayout forwardRow;
    public TextView forwardText;
    public RelativeLayout picRow;
    public TextView picText;
    /**
     * limitRootLayout holds weichatFriendLimitRow, weichatQuanLimitRow and qqLimitRow. onClick
     * maps them to the same media as weichatFriendRow, weichatQuanRow and qqRow.
     */
    public LinearLayout limitRootLayout;
    public RelativeLayout weichatFriendLimitRow;
    public RelativeLayout weichatQuanLimitRow;
    public RelativeLayout qqLimitRow;


    /**
     * Defaults: the copyLink, weichat and weibo outer layouts are shown, and pic and forward are
     * hidden. updateVisibility turns these flags into View.VISIBLE or View.GONE.
     */
    public boolean copyLinkVisible = true;
    public boolean weichatVisible = true;
    public boolean weiboVisible = true;
    /**
     * Starts false. It is read only by showLimitView, so it must be set before initViews runs, or
     * showLimitView must be called again afterwards.
     */
    public boolean limitVisible;
    public boolean picVisible = false;
    public boolean forwardVisible = false;

    /**
     * Once set, it cannot be cleared, because setShareListener ignores null.
     */
    public ShareListener listener;//点击监听器
    /**
     * When true, every click on a bound view logs event_2058, including a click on cancel.
     */
    public boolean trackEnabled;

    public ShareDialog(Context context) {
        super(context, R.style.sharedialog);
        this.context = context;
    }

    /**
     * Only stores the flag; unlike the other setters, nothing is refreshed here.
     */
    public void setLimitVisible(boolean limitVisible) {
        this.limitVisible = limitVisible;
    }

    /**
     * Entry point for a view inflated elsewhere. It binds clicks and hides the cancel button, but
     * does not call applyTheme as onCreate does.
     */
    public void init(View rootView) {
        initViews(rootView);
        bindClickListeners();
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
    }


    /**
     * findViewById returns null for ids the layout lacks, which is why later methods null-check
     * each view. With a null rootView the lookups are skipped, but the flags are still applied to
     * any views found earlier.
     */
    private void initViews(View rootView) {
        if (rootView != null) {
            this.rootView = (LinearLayout) rootView.findViewById(R.id.ll_share_rootView);
            this.scrollView = (HorizontalScrollView) rootView.findViewById(R.id.hsv_share_dialog);
            this.contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_share_content);
            this.cancelButton = (Button) rootView.findViewById(R.id.bt_cancel);
            weichatLayout = ((LinearLayout) rootView.findViewById(R.id.ll_share_weichat_outLayout));
            weiboLayout = ((LinearLayout) rootView.findViewById(R.id.ll_share_weibo_outLayout));
            copyLinkLayout = ((LinearLayout) rootView.findViewById(R.id.ll_share_copyLink_outLayout));
            picLayout = ((LinearLayout) rootView.findViewById(R.id.ll_share_pic_outLayout));
            forwardLayout = ((LinearLayout) rootView.findViewById(R.id.ll_share_forward_outLayout));
            forwardRow = (RelativeLayout) rootView.findViewById(R.id.rl_share_forward);
            forwardText = (TextView) rootView.findViewById(R.id.tv_share_forward);
            picRow = (RelativeLayout) rootView.findViewById(R.id.rl_share_pic);
            picText = (TextView) rootView.findViewById(R.id.tv_share_pic);
            weichatQuanRow = (RelativeLayout) rootView.findViewById(R.id.rl_share_weichat_quan);
            weichatQuanText = (TextView) rootView.findViewById(R.id.tv_share_weichat_quan);
            weichatFriendRow = (RelativeLayout) rootView.findViewById(R.id.rl_share_weichat_friend);
            weichatFriendText = (TextView) rootView.findViewById(R.id.tv_share_weichat_friend);
            qqRow = (RelativeLayout) rootView.findViewById(R.id.rl_share_qq);
            qqText = (TextView) rootView.findViewById(R.id.tv_share_qq);
            weiboRow = (RelativeLayout) rootView.findViewById(R.id.rl_share_weibo);
            weiboText = (TextView) rootView.findViewById(R.id.tv_share_weibo);
            copyLinkRow = (RelativeLayout) rootView.findViewById(R.id.rl_share_copylink);
            copyLinkText = (TextView) rootView.findViewById(R.id.tv_share_copylink);
            limitRootLayout = (LinearLayout) rootView.findViewById(R.id.ll_limit_view_root);
            weichatFriendLimitRow = (RelativeLayout) rootView.findViewById(R.id.rl_share_weichat_friend_limit);
            weichatQuanLimitRow = (RelativeLayout) rootView.findViewById(R.id.rl_share_weichat_quan_limit);
            qqLimitRow = (RelativeLayout) rootView.findViewById(R.id.rl_share_qq_limit);
        }
        // Applies flags that setters stored before the views existed.
        updateVisibility();
        showLimitView();
    }

    /**
     * One-way switch: when limitVisible is false nothing changes, so a strip hidden by an earlier
     * call stays hidden.
     */
    public void showLimitView() {
        if (limitVisible) {
            scrollView.setVisibility(View.GONE);
            limitRootLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null checks let setters call this before onCreate has looked up the views. In that case
     * the flag takes effect later, when initViews calls this method again.
     */
    public final void updateVisibility() {
        if (copyLinkLayout != null) {
            copyLinkLayout.setVisibility(copyLinkVisible ? View.VISIBLE : View.GONE);
        }

        if (picLayout != null) {
            picLayout.setVisibility(picVisible ? View.VISIBLE : View.GONE);
        }

        if (forwardLayout != null) {
            forwardLayout.setVisibility(forwardVisible ? View.VISIBLE : View.GONE);
        }

        if (weichatLayout != null) {
            weichatLayout.setVisibility(weichatVisible ? View.VISIBLE : View.GONE);
        }

        if (weiboLayout != null) {
            weiboLayout.setVisibility(weiboVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Every row, including the three limit rows and cancel, routes to this dialog's onClick. It
     * must run after initViews, because it binds only views that were already found.
     */
    private void bindClickListeners() {
        if (picRow != null) {
            picRow.setOnClickListener(this);
        }
        if (weichatQuanRow != null) {
            weichatQuanRow.setOnClickListener(this);
        }
        if (weichatFriendRow != null) {
            weichatFriendRow.setOnClickListener(this);
        }
        if (qqRow != null) {
            qqRow.setOnClickListener(this);
        }
        if (forwardRow != null) {
            forwardRow.setOnClickListener(this);
        }
        if (weiboRow != null) {
            weiboRow.setOnClickListener(this);
        }
        if (copyLinkRow != null) {
            copyLinkRow.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (weichatFriendLimitRow != null) {
            weichatFriendLimitRow.setOnClickListener(this);
        }
        if (weichatQuanLimitRow != null) {
            weichatQuanLimitRow.setOnClickListener(this);
        }
        if (qqLimitRow != null) {
            qqLimitRow.setOnClickListener(this);
        }
    }

    /**
     * Colours are read from ThemeManager at the moment of the call. Only onCreate calls this, so a
     * later theme change is not applied unless it is called again.
     */
    public void applyTheme() {
        if (picRow != null) {
            picRow.setBackgroundDrawable(ThemeManager.createSelectorRingDrawable());
        }
        if (weichatQuanRow != null) {
            weichatQuanRow.setBackgroundDrawable(ThemeManager.createSelectorRingDrawable());
        }
        if (weichatFriendRow != null) {
            weichatFriendRow.setBackgroundDrawable(ThemeManager.createSelectorRingDrawable());
        }
        if (qqRow != null) {
            qqRow.setBackgroundDrawable(ThemeManager.createSelectorRingDrawable());
        }
        if (forwardRow != null) {
            forwardRow.setBackgroundDrawable(ThemeManager.createSelectorRingDrawable());
        }
        if (weiboRow != null) {
            weiboRow.setBackgroundDrawable(ThemeManager.createSelectorRingDrawable());
        }
        if (copyLinkRow != null) {
            copyLinkRow.setBackgroundDrawable(ThemeManager.createSelectorRingDrawable());
        }
        if (picText != null) {
            picText.setTextColor(ThemeManager.textBlack);
        }
        if (weichatQuanText != null) {
            weichatQuanText.setTextColor(ThemeManager.textBlack);
        }
        if (weichatFriendText != null) {
            weichatFriendText.setTextColor(ThemeManager.textBlack);
        }
        if (qqText != null) {
            qqText.setTextColor(ThemeManager.textBlack);
        }
        if (forwardText != null) {
            forwardText.setTextColor(ThemeManager.textBlack);
        }
        if (weiboText != null) {
            weiboText.setTextColor(ThemeManager.textBlack);
        }
        if (copyLinkText != null) {
            copyLinkText.setTextColor(ThemeManager.textBlack);
        }
        if (scrollView != null) {
            // The strip and the limit area get the same background colour, so switching between
            // them keeps the look.
            scrollView.setBackgroundColor(ThemeManager.textColorF4to22);
        }
        if (cancelButton != null) {
            cancelButton.setBackgroundDrawable(ThemeManager.createSelector());
            cancelButton.setTextColor(ThemeManager.textBlack);
        }
        if (limitRootLayout != null) {
            limitRootLayout.setBackgroundColor(ThemeManager.textColorF4to22);
        }
    }

    /**
     * Read on each click, so a change applies to the next click.
     */
    public void setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
    }

    /**
     * Takes effect immediately if the views exist; otherwise it is applied in initViews.
     */
    public void setCopyLinkVisible(boolean copyLinkVisible) {
        this.copyLinkVisible = copyLinkVisible;
        updateVisibility();
    }

    public void setPicVisible(boolean picVisible) {
        this.picVisible = picVisible;
        updateVisibility();
    }

    public void setForwardVisible(boolean forwardVisible) {
        this.forwardVisible = forwardVisible;
        updateVisibility();
    }

    /**
     * A null argument is ignored and keeps any earlier listener.
     */
    public void setShareListener(ShareListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void onClick(View v) {

        // Runs before the listener check, so the event is logged even when no listener is set.
        if (trackEnabled) {
            EventTracker.logEvent(context, "event_2058");
        }

        // All handling sits inside this check. With no listener, a click other than cancel only
        // records the tracking event; cancel still dismisses.
        if (listener != null || v == cancelButton) {
            // trackShare codes used here: weichatFriend 0, weichatQuan 1, qq 2, weibo 3, copyLink
            // 4, pic 5. The forward row sends none. The pic, forward and copyLink rows reach the
            // listener as TWITTER, POCKET and FACEBOOK, and ShareManager.shareTo starts no
            // ShareAction for these.
            if (v == picRow) {
                app.util.EventTracker.trackShare(5);
                listener.onShare(SHARE_MEDIA.TWITTER);
            } else if (v == weichatQuanRow || v == weichatQuanLimitRow) {
                app.util.EventTracker.trackShare(1);
                listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (v == weichatFriendRow || v == weichatFriendLimitRow) {
                app.util.EventTracker.trackShare(0);
                listener.onShare(SHARE_MEDIA.WEIXIN);
            } else if (v == forwardRow) {
                listener.onShare(SHARE_MEDIA.POCKET);
            } else if (v == qqRow || v == qqLimitRow) {
                app.util.EventTracker.trackShare(2);
                listener.onShare(SHARE_MEDIA.QQ);
            } else if (v == weiboRow) {
                app.util.EventTracker.trackShare(3);
                listener.onShare(SHARE_MEDIA.SINA);
            } else if (v == copyLinkRow) {
                app.util.EventTracker.trackShare(4);
                listener.onShare(SHARE_MEDIA.FACEBOOK);
            } else if (v == cancelButton) {
                // Cancel dismisses without calling onShare; onStop still reports isShare(true)
                // afterwards.
                dismiss();
            }
        }
    }

    /**
     * The window parameters are set before the views are looked up. Then clicks are bound and the
     * theme is applied, in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_horizon);

        // Example: on a screen 1080 pixels wide, width becomes 1080 with gravity BOTTOM and x 0,
        // giving a full-width sheet along the lower edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.width = CommonUtils.getScreenWidth(context);
        lp.gravity = Gravity.BOTTOM; //调整悬浮框显示的位置
        // Pushes the changed attributes to the window.
        this.onWindowAttributesChanged(lp);

        if (getWindow() != null) {
            initViews(getWindow().getDecorView());
        }

        bindClickListeners();
        applyTheme();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.isShare(true);
        }
    }

    /**
     * onShare receives the chosen media. isShare is called with true from onStop.
     */
    public interface ShareListener {
        void onShare(SHARE_MEDIA media);

        void isShare(boolean isShare);
    }
}
