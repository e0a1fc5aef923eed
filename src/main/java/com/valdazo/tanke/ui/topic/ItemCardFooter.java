/*
 * Renders the footer strip of a content card: a title and subtitle separated by a dot, a count
 * with an icon, an optional dislike button, a topic tag and a row of bordered explanation tags.
 * Callers set display values through chained setters, which only store fields, and then must call
 * render() to push them into the views bound by init(). init() inflates the layout, binds the
 * views and applies theme colors once; render() later overrides the title and subtitle color and
 * size with textColor and textSize. Footer and dislike clicks go to an ItemCardFooterListener,
 * while topic tag clicks open the topic screen directly.
 */
package com.valdazo.tanke.ui.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RcmdExplainModel;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.widget.BorderTextView;
import com.valdazo.tanke.widget.TopicTag;

import java.util.List;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;

public class ItemCardFooter extends FrameLayout {

    /**
     * Kept from init() and used to build tag views and to open the topic screen.
     */
    public Context context;

    @BindView(R.id.ll_footer_root)
    LinearLayout llFooterRoot;
    @BindView(R.id.tv_footer_title)
    TextView tvFooterTitle;
    @BindView(R.id.tv_footer_subtitle)
    TextView tvFooterSubtitle;
    @BindView(R.id.dot)
    View dot;
    @BindView(R.id.iv_footer_icon)
    ImageView ivFooterIcon;
    @BindView(R.id.tv_footer_num)
    TextView tvFooterNum;
    @BindView(R.id.ll_dislike)
    LinearLayout llDislike;
    @BindView(R.id.topic_tag)
    TopicTag topicTag;
    @BindView(R.id.ll_tag_container)
    LinearLayout llTagContainer;

    public ItemCardFooterListener listener;
    public String title;
    /**
     * Text size in sp for the title and subtitle; render() applies it with COMPLEX_UNIT_SP, so 13
     * means 13sp.
     */
    public int textSize = 13;
    /**
     * Read once per instance when it is created; render() uses it for title and subtitle but not
     * for the count, which keeps the color set in applyTheme().
     */
    public int textColor = ContentTextHelper.getMinorTextColor();
    public String subtitle;
    public String num;
    public boolean showDislike;
    public boolean hideIcon;
    public TopicModel topic;
    public List<RcmdExplainModel> explains;

    public ItemCardFooter(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemCardFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemCardFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Applies every stored field to the views; it can run again after more setter calls, because
     * each branch sets visibility both ways and the tag row is cleared before it is refilled.
     */
    public void render() {

        tvFooterTitle.setTextColor(textColor);
        tvFooterSubtitle.setTextColor(textColor);
        tvFooterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvFooterSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        tvFooterTitle.setText(title);
        if (!TextUtils.isEmpty(subtitle)) {
            tvFooterSubtitle.setText(subtitle);
            tvFooterSubtitle.setVisibility(VISIBLE);
        } else {
            tvFooterSubtitle.setVisibility(GONE);
        }

        // The separator dot appears only when both texts are present; with title "Author" and an
        // empty subtitle, the subtitle and the dot are both hidden and the title shows alone.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(subtitle)) {
            dot.setVisibility(VISIBLE);
        } else {
            dot.setVisibility(GONE);
        }

        // A null or empty count hides the count text; the icon beside it is governed separately by
        // hideIcon.
        if (TextUtils.isEmpty(num)) {
            tvFooterNum.setVisibility(GONE);
        } else {
            tvFooterNum.setVisibility(VISIBLE);
            tvFooterNum.setText(num);
        }

        ivFooterIcon.setVisibility(hideIcon ? GONE : VISIBLE);

        if (showDislike) {
            llDislike.setVisibility(VISIBLE);
            // The listener field is read at click time, so a listener set after render() is still
            // reached.
            llDislike.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDislikeClick();
                    }
                }
            });
        } else {
            llDislike.setVisibility(GONE);
        }

        if (topic != null) {
            topicTag.setVisibility(VISIBLE);
            // The tag's isDialog flag is ignored; every tag click opens the topic with only its
            // id.
            topicTag.bindModel(topic).setOnTagListener(new TopicTag.OnTagClickListener() {
                @Override
                public void onTagClick(int topicId, boolean isDialog) {
                    Navigator.openTopicWithResult(context, topicId);
                }
            });
        } else {
            topicTag.setVisibility(View.GONE);
        }

        if (explains != null && !explains.isEmpty()) {
            // Clearing first keeps repeated render() calls from stacking duplicate tags.
            llTagContainer.removeAllViews();
            llTagContainer.setVisibility(VISIBLE);
            for (int i = 0; i < explains.size(); i++) {
                RcmdExplainModel item = explains.get(i);
                // Null entries and entries without text are skipped, so a list holding only such
                // entries leaves the row visible but empty.
                if (item == null || TextUtils.isEmpty(item.getTxt())) {
                    continue;
                }
                BorderTextView tagView = new BorderTextView(context);
                // default colors when the model leaves them empty
                String fontColor = TextUtils.isEmpty(item.getFg()) ? "a0a0a0" : item.getFg();
                String borderColor = TextUtils.isEmpty(item.getBc()) ? "ffffff" : item.getBc();
                String bgColor = TextUtils.isEmpty(item.getBg()) ? "00000000" : item.getBg();
                // Model colors are prefixed with '#', so they must be six or eight hex digits
                // without their own '#', or Color.parseColor throws IllegalArgumentException. With
                // eight digits the first pair is alpha, so the background default is fully
                // transparent.
                tagView.setContent(item.getTxt())
                        .setStrokeColor(Color.parseColor("#" + borderColor))
                        .setFontColor(Color.parseColor("#" + fontColor))
                        .setFillColor(Color.parseColor("#" + bgColor))
                        .applyStyle();
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Each tag gets a 4dp right margin to space it from the next one.
                layoutParams.setMargins(0, 0, CommonUtils.dpToPx(4), 0);
                tagView.setLayoutParams(layoutParams);
                llTagContainer.addView(tagView);
            }
        } else {
            llTagContainer.removeAllViews();
            llTagContainer.setVisibility(GONE);
        }

        // The root click handler is attached only when a listener is present at render time.
        if (listener != null) {
            llFooterRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFooterClick();
                }
            });
        }

    }

    /**
     * Like the other setters, this only stores the value and returns this for chaining; nothing
     * changes on screen until render().
     */
    public ItemCardFooter setHideIcon(boolean hideIcon) {
        this.hideIcon = hideIcon;
        return this;
    }

    /**
     * Called from every constructor; inflating with this as root attaches the layout directly
     * under this FrameLayout, and binding must finish before applyTheme() touches the views.
     */
    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_card_footer, this);
        ButterKnife.bind(this, view);
        applyTheme();
    }

    /**
     * Sets theme colors on title, subtitle and count, plus the icon and the dot background; a
     * later render() replaces the title and subtitle colors with textColor.
     */
    public void applyTheme() {
        tvFooterTitle.setTextColor(ContentTextHelper.getMinorTextColor());
        tvFooterSubtitle.setTextColor(ContentTextHelper.getMinorTextColor());
        tvFooterNum.setTextColor(ContentTextHelper.getMinorTextColor());
        ivFooterIcon.setImageResource(ThemeManager.otherIconThumbId);
        dot.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.subTextLightGray, 0, 0, CommonUtils.dpToPxFloat(1.5f)));
        topicTag.applyTheme();
    }

    public ItemCardFooter setListener(ItemCardFooterListener listener) {
        this.listener = listener;
        return this;
    }

    public ItemCardFooter setShowDislike(boolean showDislike) {
        this.showDislike = showDislike;
        return this;
    }

    public ItemCardFooter setNum(String num) {
        this.num = num;
        return this;
    }

    public ItemCardFooter setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ItemCardFooter setExplains(List<RcmdExplainModel> explains) {
        this.explains = explains;
        return this;
    }

    public ItemCardFooter setTitle(String title) {
        this.title = title;
        return this;
    }

    public ItemCardFooter setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * textSize is in sp, as render() applies it.
     */
    public ItemCardFooter setTextColorAndSize(@ColorInt int textColor, int textSize) {
        this.textColor = textColor;
        this.textSize = textSize;
        return this;
    }

    public ItemCardFooter setTopic(TopicModel topic) {
        this.topic = topic;
        return this;
    }

    /**
     * Both callbacks have empty bodies, so a subclass overrides only the events it needs.
     */
    public abstract static class ItemCardFooterListener {
        public void onFooterClick() {
        }

        public void onDislikeClick() {
        }
    }  //父类抽象类
}
