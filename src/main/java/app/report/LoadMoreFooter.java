/*
 * A list footer that switches among a waiting indicator, an app-name logo and a load-more button
 * according to a FooterStatus, and collapses its content when hidden. init inflates the footer
 * layout into this LinearLayout, finds the child views, sets the logo text, starts in Logo and
 * hooks the button to the listener. setStatus picks which child is visible and then goes through
 * setHidden, which reapplies the dp padding and content height. A sort row and the theme colors
 * are set through their own methods.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdazo.tanke.widget.HappyButton;
import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class LoadMoreFooter extends LinearLayout {
    public String appName;
    public Context context;
    public RelativeLayout contentView;
    public HappyButton loadMoreButton;
    public TextView logoText;
    public View logoView;
    public View topLine;
    public View waitView;
    /**
     * Content height in dp. applyPadding converts it on every call.
     */
    public int footerHeight = 44;
    public FooterStatus status;
    /**
     * Padding in dp above and below the content, applied by applyPadding.
     */
    public int topSpace;
    public int bottomSpace;
    public LoadMoreFooter.LoadMoreListener listener;
    public RelativeLayout sortLayout;
    public TextView sortText;
    public TextView tipText;
    public ImageView sortIcon;
    /**
     * Only stored here; the next applyPadding resets the content height to footerHeight.
     */
    public int viewHeight;

    public LoadMoreFooter(Context context) {
        super(context);
        this.appName = context.getString(R.string.app_name);
        this.init(context);
    }

    public LoadMoreFooter(Context context, String appName) {
        super(context);
        this.appName = appName;
        this.init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the inflated layout directly to the footer.
        View root = mInflater.inflate(com.ixberel.ixberel.R.layout.pullup_refreshingview_footer, this);
        // Views must be bound before setStatus, because setStatus touches them.
        this.bindViews(root);
        View footerLogo = root.findViewById(com.ixberel.ixberel.R.id.footer_logo);
        this.logoText = footerLogo.findViewById(com.ixberel.ixberel.R.id.logo_text);
        this.logoText.setText(this.appName);
        // Logo is the starting status, and setting it also applies the initial padding of 0 dp top
        // and bottom.
        this.setStatus(LoadMoreFooter.FooterStatus.Logo);
        this.bindListeners();
    }

    public final void bindViews(View root) {
        this.contentView = (RelativeLayout) CommonUtils.findView(root, com.ixberel.ixberel.R.id.footer_contentView);
        this.topLine = CommonUtils.findView(root, com.ixberel.ixberel.R.id.footer_topLine);
        this.waitView = CommonUtils.findView(root, com.ixberel.ixberel.R.id.footer_waitView);
        this.logoView = CommonUtils.findView(root, com.ixberel.ixberel.R.id.footer_logo);
        this.loadMoreButton = (HappyButton) CommonUtils.findView(root, com.ixberel.ixberel.R.id.footer_loadMoreBtn);
        this.sortLayout = (RelativeLayout) CommonUtils.findView(root, com.ixberel.ixberel.R.id.footsort_bottlay);
        this.sortText = (TextView) CommonUtils.findView(root, com.ixberel.ixberel.R.id.footbosorttexv);
        this.sortIcon = (ImageView) CommonUtils.findView(root, com.ixberel.ixberel.R.id.footsortivmore);
    }

    public void applySortStyle() {
        if (this.sortIcon != null) {
            this.sortIcon.setImageResource(ThemeManager.iconGoId);
        }

        if (this.sortText != null) {
            this.sortText.setTextColor(ThemeManager.subTextLightGray);
        }

        if (this.sortLayout != null) {
            this.sortLayout.setBackgroundColor(ThemeManager.bgWhite);
        }

    }

    public final void bindListeners() {
        // loadMoreButton must be present in the layout here, since it is used without a check.
        this.loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadMoreFooter.this.onLoadMoreClick(v);
            }
        });
    }

    public final void onLoadMoreClick(View v) {
        if (this.listener != null) {
            this.listener.footerLoadMoreBtnOnClick(this);
        }

    }

    public void applyTheme() {
        if (this.topLine != null) {
            this.topLine.setBackgroundColor(ThemeManager.dividingLine);
        }

        if (this.logoText != null) {
            this.logoText.setTextColor(ThemeManager.subTextLightGray);
        }

        if (this.loadMoreButton != null) {
            this.loadMoreButton.setTextColor(ThemeManager.subTextMediumGray);
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the hidden children's space in the layout.
     */
    public final void setVisibilities(boolean logo, boolean wait, boolean button) {
        this.waitView.setVisibility(wait ? View.VISIBLE : View.INVISIBLE);
        this.logoView.setVisibility(logo ? View.VISIBLE : View.INVISIBLE);
        this.loadMoreButton.setVisibility(button ? View.VISIBLE : View.INVISIBLE);
    }

    public void showContent() {
        this.contentView.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        this.contentView.setVisibility(View.GONE);
    }

    public LoadMoreFooter.FooterStatus getStatus() {
        return this.status;
    }

    /**
     * Both paths reapply padding and height, so a status change picks up any space changes skipped
     * while hidden.
     */
    private void setHidden(boolean hidden) {
        this.contentView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        this.applyPadding();
    }

    public void setViewHeight(int value) {
        this.viewHeight = value;
        if (this.contentView != null) {
            LayoutParams params = (LayoutParams) this.contentView.getLayoutParams();
            params.height = value;
        }

    }

    /**
     * Example: topSpace 8, bottomSpace 0 and footerHeight 44 give dpToPx(8) top padding, no bottom
     * padding and a content height of dpToPx(44).
     */
    public final void applyPadding() {
        int topPadding = CommonUtils.dpToPx(this.topSpace);
        int bottomPadding = CommonUtils.dpToPx(this.bottomSpace);
        int height = CommonUtils.dpToPx(this.footerHeight);
        this.setPadding(0, topPadding, 0, bottomPadding);
        LayoutParams params = (LayoutParams) this.contentView.getLayoutParams();
        params.height = height;
        this.contentView.setLayoutParams(params);
    }

    public void clearBackground() {
        if (this.contentView != null) {
            // Color 0 is fully transparent.
            this.contentView.setBackgroundColor(0);
        }

    }

    /**
     * Wait and Loading look the same. Hidden only removes the content and leaves the children's
     * visibilities as they were.
     */
    public void setStatus(LoadMoreFooter.FooterStatus value) {
        this.status = value;
        switch (value) {
            case Wait:
                this.setVisibilities(false, true, false);
                this.setHidden(false);
                break;
            case Loading:
                this.setVisibilities(false, true, false);
                this.setHidden(false);
                break;
            case Logo:
                this.setVisibilities(true, false, false);
                this.setHidden(false);
                break;
            case Hidden:
                this.setHidden(true);
                break;
            case Click:
                // This replaces any text set beforehand, including text set by setStatusWithText.
                this.loadMoreButton.setText(com.ixberel.ixberel.R.string.pullup_click_loadmore);
                // falls through: Click shows the button like Tip
            case Tip:
                // Tip keeps whatever button text was last set.
                this.setVisibilities(false, false, true);
                this.setHidden(false);
        }

    }

    /**
     * While the footer is Hidden, the value is only stored and takes effect at the next setStatus.
     */
    public void setTopSpace(int value) {
        this.topSpace = value;
        if (this.status != LoadMoreFooter.FooterStatus.Hidden) {
            this.applyPadding();
        }

    }

    public void setBottomSpace(int value) {
        this.bottomSpace = value;
        if (this.status != LoadMoreFooter.FooterStatus.Hidden) {
            this.applyPadding();
        }

    }

    public void setListener(LoadMoreFooter.LoadMoreListener value) {
        this.listener = value;
    }

    public void setBottIconmore(boolean type) {
        if (this.sortLayout != null) {
            // The background is set on every call, whatever the value of type, and replaces the
            // color from applySortStyle.
            this.sortLayout.setBackgroundColor(ThemeManager.underBgGray);
            if (type) {
                this.sortLayout.setVisibility(View.VISIBLE);
            } else {
                this.sortLayout.setVisibility(View.GONE);
            }
        }

    }

    public void setBottextclick(String value) {
        if (this.loadMoreButton != null) {
            this.loadMoreButton.setText(value);
        }

    }

    public void setfootbosorttexvText(String str) {
        if (this.sortText != null) {
            this.sortText.setText(str);
        }

    }

    public void setHideTopLine(boolean isHide) {
        this.topLine.setVisibility(isHide ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The text goes on before the status is applied. With Click, the status then overwrites this
     * text with the string resource.
     */
    public void setStatusWithText(LoadMoreFooter.FooterStatus status, String tipText) {
        this.loadMoreButton.setText(tipText);
        this.setStatus(status);
    }

    public interface LoadMoreListener {
        void footerLoadMoreBtnOnClick(LoadMoreFooter footer);
    }

    public static enum FooterStatus {
        Wait,
        Loading,
        Logo,
        Hidden,
        Click,
        Tip;
    }
}
