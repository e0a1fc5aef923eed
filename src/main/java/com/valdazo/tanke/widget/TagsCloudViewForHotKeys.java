/*
 * Shows hot keywords or search suggestions as clickable TextViews in a RelativeLayout, choosing an
 * icon and style from each item's type. The constructor inflates the layout, then loadIcons
 * converts the size fields to pixels and prepares bounded icon drawables that are shared by all
 * items. bind and refreshTags call layoutTags, which clears the container and places each item by
 * margins taken from a running cursor. It wraps to a new row unless the view's parent is a
 * HorizontalScrollView. A click hands the item's position and objectId to the listener.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.callback.TagClickListener;
import app.model.HotKeyModel;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import java.util.List;

/**
 * 热门话题，热门搜索专用
 */
public class TagsCloudViewForHotKeys extends LinearLayout {

    //变量
    public List<HotKeyModel> items;    //热门专题集合或热门搜索集合
    public TagClickListener listener; //点击监听
    public Context context;
    /**
     * Each icon is created once in loadIcons, and that same instance is set on every TextView of
     * the matching type.
     */
    public Drawable searchUserIcon;
    public Drawable shortArticleIcon;
    public Drawable longArticleIcon;
    public Drawable topicIcon;
    public Drawable periodicalIcon;
    public Drawable nextIcon;

    /**
     * These dp defaults are overwritten with pixel values in loadIcons.
     */
    public int viewWidth; //容器的宽度
    public int leftPadding = 16; //在容器中的左间距 单位:dp
    public int tagSpacing = 16; //tag的间距 单位:dp
    public int gap = 16;
    public int rowHeight = 41;
    public int cursorX; //游标,表明当前布局的元素新添加的View应该放在什么位置x
    public int row; //第几行话题
    //元素
    public RelativeLayout container;
    /**
     * Set to the first item's TextView on each layout pass; it is not cleared when a pass adds no
     * items.
     */
    public TextView firstTextView;

    public TagsCloudViewForHotKeys(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        inflateLayout();

        onInitExtra();          //预备操作

        loadIcons();          //尺寸初始化

    }

    public final void onInitExtra() {

    }

    public final void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.tags_cloud_view_hotkeys, this);
        container = (RelativeLayout) findViewById(R.id.rl_tags_cloud_view_hotkeys);
    }

    /**
     * Besides loading the icons, converts leftPadding, tagSpacing, gap and rowHeight from dp to
     * pixels in place, so it must run only once. The type icons are 16dp square; the periodical
     * icon is 10dp and its trailing arrow is 5 by 9dp.
     */
    public final void loadIcons() {
        viewWidth = CommonUtils.getScreenWidth(this.context);
        leftPadding = CommonUtils.dpToPx(leftPadding);
        tagSpacing = CommonUtils.dpToPx(tagSpacing);
        gap = CommonUtils.dpToPx(gap);
        rowHeight = CommonUtils.dpToPx(rowHeight);

        final int iconSize = CommonUtils.dpToPx(16);

        searchUserIcon = context.getResources().getDrawable(R.drawable.icon_search_user);
        searchUserIcon.setBounds(0, 0, iconSize, iconSize);

        shortArticleIcon = context.getResources().getDrawable(R.drawable.icon_short_article);
        shortArticleIcon.setBounds(0, 0, iconSize, iconSize);

        longArticleIcon = context.getResources().getDrawable(R.drawable.icon_long_article);
        longArticleIcon.setBounds(0, 0, iconSize, iconSize);

        topicIcon = context.getResources().getDrawable(R.drawable.icon_sousuo_huati);
        topicIcon.setBounds(0, 0, iconSize, iconSize);

        periodicalIcon = context.getResources().getDrawable(R.drawable.icon_periodical_g);
        periodicalIcon.setBounds(0, 0, CommonUtils.dpToPx(10), CommonUtils.dpToPx(10));

        nextIcon = context.getResources().getDrawable(R.drawable.icon_periodical_next);
        nextIcon.setBounds(0, 0, CommonUtils.dpToPx(5), CommonUtils.dpToPx(9));

    }

    public void bind(List<HotKeyModel> items, TagClickListener listener) {

        this.items = items;
        this.listener = listener;

        // A null list skips layoutTags, so whatever views are already shown stay in place.
        if (items != null)
            layoutTags();
    }

    /**
     * 刷新热门搜索或者话题
     */
    public void refreshTags() {
        layoutTags();
    }

    public final void layoutTags() {

        // Resets the cursor and clears the container so that each pass starts from the top-left.
        row = 0;
        cursorX = 0;

        if (container != null)
            container.removeAllViews();

        final int maxPadding = CommonUtils.dpToPx(6);

        if (items != null && items.size() > 0) {

            for (int i = 0; i < items.size(); i++) {
                final HotKeyModel model = items.get(i);
                final String text = model.getText();
                final int objectId = model.getObjectId();
                final int type = model.getType();

                final TextView textView = new TextView(context);

                if (i == 0) {
                    firstTextView = textView;
                }

                textView.setTag(text);
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                // Horizontal padding is 1.5 times the 6dp vertical padding; the cast drops any
                // fractional pixel.
                int horizontalPadding = (int) (maxPadding * 1.5);
                textView.setPadding(horizontalPadding, maxPadding, horizontalPadding, maxPadding);

                textView.setSingleLine(true);

                textView.setTextColor(ThemeManager.createFocusColorList());
                textView.setBackgroundDrawable(ThemeManager.createPressedDrawable());

                // Types 1 to 4 only add a matching left icon with 6dp spacing. Type 55 also
                // changes the text size, colour and background and adds the arrow on the right.
                // Any other type keeps the default style with no icon.
                switch (type) {
                    //短文
                    case 2:
                        textView.setCompoundDrawablePadding(CommonUtils.dpToPx(6));
                        textView.setCompoundDrawables(shortArticleIcon, null, null, null);
                        break;
                    //长文
                    case 4:
                        textView.setCompoundDrawablePadding(CommonUtils.dpToPx(6));
                        textView.setCompoundDrawables(longArticleIcon, null, null, null);
                        break;
                    //话题
                    case 3:
                        textView.setCompoundDrawablePadding(CommonUtils.dpToPx(6));
                        textView.setCompoundDrawables(topicIcon, null, null, null);
                        break;
                    //搜索用户
                    case 1:
                        textView.setCompoundDrawablePadding(CommonUtils.dpToPx(6));
                        textView.setCompoundDrawables(searchUserIcon, null, null, null);
                        break;
                    //期刊
                    case 55:
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        textView.setTextColor(ThemeManager.darkGreen);
                        textView.setBackgroundDrawable(ThemeManager.createPeriodicalDrawable());
                        textView.setCompoundDrawablePadding(CommonUtils.dpToPx(7));
                        textView.setCompoundDrawables(periodicalIcon, null, nextIcon, null);
                        break;
                }

                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);

                int measuredWidth = ViewUtils.measureWidth(textView);

                // 放在横向滚动容器中时不换行
                if ((!(getParent() instanceof HorizontalScrollView)) && (cursorX + (leftPadding + measuredWidth +
                        tagSpacing) > viewWidth)) {
                    // Wrap example in pixels: viewWidth 1080, leftPadding and tagSpacing 48 each,
                    // cursorX 800, width 220 gives 1116 > 1080, so this item starts row 1 at
                    // topMargin rowHeight. When the parent is a HorizontalScrollView the test is
                    // skipped and row stays 0.
                    cursorX = 0;
                    row++;
                }

                params.leftMargin = cursorX;
                params.topMargin = row * rowHeight;
                textView.setLayoutParams(params);

                // Copies the loop index into a final local so the click handler reports this
                // item's own position.
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener(TagsCloudViewForHotKeys.this) != null) {
                            // The position is passed as a string in the tag-name argument, with
                            // objectId as the id.
                            getListener(TagsCloudViewForHotKeys.this).OnTagClick("" + index, objectId);
                        }
                    }
                });

                container.addView(textView);

                // The cursor advances by width plus gap; leftPadding and tagSpacing affect only
                // the wrap test.
                cursorX += measuredWidth + gap;
            }

        }

    }

    /**
     * Returns the first item's view from the latest pass that had items, or null before any such
     * pass.
     */
    public TextView getFirstTextView() {
        return firstTextView;
    }

    public static TagClickListener getListener(TagsCloudViewForHotKeys target) {
        return target.listener;
    }
}
