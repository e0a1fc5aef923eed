/*
 * Displays one topic as a tappable chip that shows its name and, when the topic is in an activity,
 * an animated progress indicator. Each constructor inflates the layout, wires a click handler on
 * the whole view and applies theme colours. bindModel or bindDetail then fill in the name and
 * progress state, and the setters return this for chaining. A click reaches the OnTagClickListener
 * only after both a model and a listener are set.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.talbezo.tanke.bean.TopicModel;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

public class TopicTag extends FrameLayout {
    public LinearLayout rootLayout, contentLayout, progressLayout;
    public TextView nameText, progressText;
    public ImageView icon, progressIcon;
    /**
     * Set only by setNameText; bindModel and bindDetail leave it unchanged.
     */
    public String tagText;
    public TopicModel model;

    public TopicTag(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public TopicTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopicTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Static accessors that read a given tag's listener and model.
     */
    public static OnTagClickListener getListener(TopicTag tag) {
        return tag.listener;
    }

    public static TopicModel getModel(TopicTag tag) {
        return tag.model;
    }

    public final void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_topic_tag, this);
        rootLayout = rootView.findViewById(R.id.ll_topic_root);
        contentLayout = rootView.findViewById(R.id.ll_topic_content);
        nameText = rootView.findViewById(R.id.tv_topic_name);
        icon = rootView.findViewById(R.id.iv_topic_icon);
        progressLayout = rootView.findViewById(R.id.ll_topic_progressing);
        progressText = rootView.findViewById(R.id.tv_topic_progressing);
        progressIcon = rootView.findViewById(R.id.iv_topic_progressing);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and model are read at click time, so they can be set after
                // construction; underway is true only when inActivity equals 1.
                if (listener != null && model != null) {
                    listener.onTagClick(model.getTagId(), model.getInActivity() == 1);
                }
            }
        });
        applyTheme();
    }

    /**
     * Sets the content background from ContentTextHelper's image background colour with a 10dp
     * value, and the name colour from its minor text colour.
     */
    public void applyTheme() {
        contentLayout.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(), 0, 0, CommonUtils.dpToPx(10)));
        nameText.setTextColor(ContentTextHelper.getMinorTextColor());
    }

    /**
     * Copies the name, id, activity flag and view count into a new TopicModel, so later changes to
     * the detail object do not affect this tag. A null argument leaves the tag as it was.
     */
    public TopicTag bindDetail(TopicDetailModel model) {
        if (model != null) {
            this.model = new TopicModel();
            this.model.setTagName(model.getTagName());
            this.model.setTagId(model.getTagId());
            this.model.setInActivity(model.getInActivity());
            this.model.setViewsCount(model.getViewsCount());
            nameText.setText(model.getTagName());
            // When the topic is in an activity, the progress row is shown and the animation
            // drawable is loaded and started on each bind; otherwise the row is hidden.
            if (model.getInActivity() == 1) {
                progressLayout.setVisibility(VISIBLE);
                progressIcon.setImageResource(R.drawable.topic_ongoing_animation);
                AnimationDrawable animationDrawable = (AnimationDrawable) progressIcon.getDrawable();
                animationDrawable.start();
            } else {
                progressLayout.setVisibility(GONE);
            }
        }
        return this;
    }

    public TopicTag bindModel(TopicModel model) {
        if (model != null) {
            // Keeps the given model object itself, unlike bindDetail, which makes a copy.
            this.model = model;
            nameText.setText(model.getTagName());
            if (model.getInActivity() == 1) {
                progressLayout.setVisibility(VISIBLE);
                progressIcon.setImageResource(R.drawable.topic_ongoing_animation);
                AnimationDrawable animationDrawable = (AnimationDrawable) progressIcon.getDrawable();
                animationDrawable.start();
            } else {
                progressLayout.setVisibility(GONE);
            }
        }
        return this;
    }

    public TopicTag setOnTagListener(OnTagClickListener listener) {
        this.listener = listener;
        return this;
    }

    public TopicTag setNameColor(@ColorInt int color) {
        nameText.setTextColor(color);
        return this;
    }

    public TopicTag setRootBackground(Drawable drawable) {
        // A null drawable leaves the current background in place.
        if (drawable != null) {
            rootLayout.setBackground(drawable);
        }
        return this;
    }

    public TopicTag setNameText(String text) {
        // Null or empty text is ignored, and the current name stays.
        if (!TextUtils.isEmpty(text)) {
            tagText = text;
            nameText.setText(text);
        }
        return this;
    }

    public OnTagClickListener listener;

    /**
     * tagId comes from the bound model, and underway from its activity flag.
     */
    public interface OnTagClickListener {
        void onTagClick(int tagId, boolean underway);
    }
}
