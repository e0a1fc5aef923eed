/*
 * Shows the editor line of an article detail page: editor name, relative publish time, read count
 * and a tappable like count with an icon. bindData stores the article and fills the texts, then
 * refreshLikeState draws the like icon, colour and count from that article. Tapping the like count
 * only reports the opposite of the current like state to the ReactionListener. The view shows a
 * change only after the article's state changes and refreshLikeState or applyTheme runs again. A
 * one-shot layout listener adjusts where the reaction area sits after the first layout pass.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.TimeUtils;
import app.util.CommonUtils;
import app.util.AppLog;
import util.JsonUtil;
import app.util.ColorTransitions;

import com.ixberel.ixberel.R;

/**
 * 小编部分
 */
public class DetailSmallEditorHeader extends LinearLayout {
    private TextView nameView;
    private TextView timeView;
    private TextView likeCountView;
    private TextView readCountView;
    private LinearLayout reactionWrapper;
    private ReactionListener listener;

    private ArticleDetail data;
    private Context context;

    public DetailSmallEditorHeader(Context context) {
        this(context, null);
    }

    public DetailSmallEditorHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindListeners();
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.detail_smalleditor_header, this);

        nameView = (TextView) CommonUtils.findView(view, R.id.detail_smalleditor_nameTV);
        timeView = (TextView) CommonUtils.findView(view, R.id.detail_smalleditor_timeTV);
        reactionWrapper = (LinearLayout) CommonUtils.findView(view, R.id.detail_reaction_wrapper);
        readCountView = (TextView) CommonUtils.findView(view, R.id.tv_detail_read_count);
        likeCountView = (TextView) CommonUtils.findView(view, R.id.tv_detail_like_count);

        // Widths and heights are only known after layout, so the placement checks run in a global
        // layout callback, not right after inflation.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the check runs once. Otherwise any layout change it causes
                // would fire it again.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //分享区域的高度不应该小于时间的高度
                if (reactionWrapper.getHeight() < timeView.getHeight()) {
                    reactionWrapper.setMinimumHeight(timeView.getHeight());
                }
                //如果没有人只有小编，小编名字隐藏的时候，应当两行显示互动
                if (nameView.getVisibility() == View.GONE && reactionWrapper.getRight() > timeView.getLeft()) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) reactionWrapper.getLayoutParams();
                    lp.addRule(RelativeLayout.BELOW, R.id.detail_smalleditor_timeTV);
                    lp.setMargins(0, CommonUtils.dpToPx(7f), 0, 0);
                }
            }
        });
    }

    /**
     * With b true the three text views are used without null checks. With b false each is checked
     * first. Both paths end by redrawing the like state so its icon and colour match the theme.
     */
    public void applyTheme(boolean b) {
        if (b) {
            nameView.setTextColor(ThemeManager.textColor);
            timeView.setTextColor(ThemeManager.textColor);
            readCountView.setTextColor(ThemeManager.readCountColor);
        } else {
            if (nameView != null) {
                nameView.setTextColor(ThemeManager.textColor);
            }
            if (timeView != null) {
                timeView.setTextColor(ThemeManager.textColor);
            }
            if (readCountView != null) {
                readCountView.setTextColor(ThemeManager.readCountColor);
            }
        }
        refreshLikeState();
    }

    /**
     * Called from the constructor. setListener must have been called before a tap once data is
     * bound, because listener is not null-checked.
     */
    public void bindListeners() {
        likeCountView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击的时候来判断是否checked
                if(data != null) {
                    boolean checked = data.getLikeState() == 1;
                    // Reaction id 1 is the like. Example: if likeState is 1, the call is
                    // onReaction(1, false, false), a request to unlike.
                    listener.onReaction(1, !checked, false);
                }
            }
        });
    }

    /**
     * The likeCount argument fills the text first, but refreshLikeState at the end replaces it
     * with data.getLikeCount().
     */
    public void bindData(ArticleDetail data, String smallEditor, long time, int readCount, int likeCount) {
        this.data = data;
        timeView.setText(TimeUtils.formatRelativeDate(time));
        readCountView.setText(String.format("", CommonUtils.formatCount(readCount + "")));
        likeCountView.setText(CommonUtils.formatCount(likeCount + ""));

        // An empty editor name hides the name view. That also lets the layout callback move the
        // reaction area onto its own line.
        if (JsonUtil.isEmpty(smallEditor)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(String.format(CommonUtils.getString(R.string.detail_smalleditor_header_prefix), smallEditor));
        }
        refreshLikeState();
    }

    /**
     * Does nothing until bindData has supplied data. A likeState of 1 gives the "on" icon and
     * highlight colour. Any other value gives the "off" icon and the normal text colour.
     */
    public void refreshLikeState() {
        if (data != null && likeCountView != null) {
            boolean checked = data.getLikeState() == 1;
            Drawable drawable;
            if (checked) {
                drawable = context.getResources().getDrawable(ThemeManager.likeOnIcon);
                likeCountView.setTextColor(ThemeManager.highlightColor);
            } else {
                drawable = context.getResources().getDrawable(ThemeManager.likeOffIcon);
                likeCountView.setTextColor(ThemeManager.textColor);
            }
            // setCompoundDrawables uses the drawable's bounds as they are, so the icon is sized
            // here to 13dp square, with a 3dp gap before the text.
            drawable.setBounds(0, 0, CommonUtils.dpToPx(13f), CommonUtils.dpToPx(13f));
            likeCountView.setCompoundDrawablePadding(CommonUtils.dpToPx(3f));
            likeCountView.setCompoundDrawables(drawable, null, null, null);
            likeCountView.setText(String.valueOf(data.getLikeCount()));
        }
    }

    /**
     * Every type from 1 to 5 writes the same debug line. Other types, or a call before data is
     * bound, log nothing.
     */
    public void logReactionType(int type, boolean checked) {
        if (data != null) {
            switch (type) {
                case 1://点赞
                    AppLog.debug("temp", "type:" + type + "      isChecked:" + checked + "");
                    break;
                case 2:
                    AppLog.debug("temp", "type:" + type + "      isChecked:" + checked + "");
                    break;
                case 3:
                    AppLog.debug("temp", "type:" + type + "      isChecked:" + checked + "");
                    break;
                case 4:
                    AppLog.debug("temp", "type:" + type + "      isChecked:" + checked + "");
                    break;
                case 5:
                    AppLog.debug("temp", "type:" + type + "      isChecked:" + checked + "");
                    break;
            }
        }
    }

    public void setListener(ReactionListener listener) {
        this.listener = listener;
    }

    /**
     * In this view, onReaction is only ever called with id 1 and toast false.
     */
    public interface ReactionListener {
        void onReaction(int id, boolean isChecked, boolean toast);
    }
}
