/*
 * Lays out a list of SearchTag names as TextViews inside an inflated RelativeLayout. Tags run left
 * to right and wrap to a new row when the next one would pass maxWidth. Builder collects the
 * settings and build() passes them to the private constructor, which converts spacing and padding
 * with CommonUtils.dpToPx before initViews inflates the layout and calls layoutTags. Each tag is
 * placed by its left and top margins, using the running currentX and lineNumber. TagViewListener
 * receives each tag's index on click and styles each tag view both during layout and in
 * refreshTheme.
 */
package com.valdazo.tanke.ui.saowen.classify;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.discoverypage.searchview.tags.SearchTag;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClassifyTagsView extends RelativeLayout {


    private TagViewListener listener;
    private boolean allowOverflow;
    private boolean singleLine;
    private Context context;
    /**
     * Extra vertical gap added between rows, on top of the tag height.
     */
    private int rowSpacing;
    private int paddingHorizontal;
    private int paddingVertical;
    private int columnSpacing;
    /**
     * Row width limit used for wrapping; 0 means initViews lays out nothing.
     */
    private int maxWidth;
    /**
     * Indent for the first row only, because a wrap resets currentX to 0.
     */
    private int startOffset;
    /**
     * Longest tag text kept before "..." is appended; 0 means no truncation.
     */
    private int maxTextLength;
    private String textColorName;
    /**
     * Upper limit on how many tags are laid out; 0 means no limit.
     */
    private int maxCount;
    private int textSize;
    private int lineNumber;
    /**
     * X position for the next tag in the current row, including the column spacing after the
     * previous tag.
     */
    private int currentX;
    private RelativeLayout tagContainer;
    private View contentView;
    private LayoutInflater inflater;
    private List<SearchTag> tags;
    /**
     * Every TextView created by layoutTags, kept so refreshTheme can restyle them.
     */
    private List<TextView> tagViews;

    /**
     * Construct the view using a AttributeSet instance
     *
     * @param context Context, required
     * @param attrs   The AttributeSet instance
     */
    public ClassifyTagsView(Context context, AttributeSet attrs) {
        // When inflated from XML there are no tags and maxWidth is 0, so
        // initViews lays nothing out.
        super(context, attrs);
        tagViews = new ArrayList<>();

        initContext(context);
        initViews();
    }

    /**
     * Construct the view using a Builder instance
     *
     * @param builder The builder instance
     */
    private ClassifyTagsView(Builder builder) {
        super(builder.getContext());
        context = builder.getContext();
        rowSpacing = builder.getRowSpacing();
        columnSpacing = builder.getColumnSpacing();
        paddingHorizontal = builder.getPaddingHorizontal();
        paddingVertical = builder.getPaddingVertical();
        maxWidth = builder.getMaxWidth();
        singleLine = builder.isSingleLine();
        maxTextLength = builder.getMaxTextLength();
        maxCount = builder.getMaxCount();
        startOffset = builder.getStartOffset();
        allowOverflow = builder.isAllowOverflow();
        textSize = builder.getTextSize();
        textColorName = builder.getTextColorName();
        listener = builder.getListener();
        // A null tag list from the Builder becomes an empty list, so the size checks in initViews
        // and layoutTags never see null.
        if (builder.getTags() != null) {
            tags = builder.getTags();
        } else {
            tags = new ArrayList<>();
        }
        tagViews = new ArrayList<>();
        // Scaling runs before initViews so that layoutTags uses converted values. The other
        // constructors skip it and use their spacing values as given.
        scaleDimensions();
        initContext(context);
        initViews();
    }

    /**
     * 构造方法
     */
    private ClassifyTagsView(Context context, int rowSpacing,
                             int columnSpacing, int paddingHorizontal,
                             int paddingVertical, int maxWidth,
                             List<SearchTag> tags,
                             int maxTextLength, boolean singleLine,
                             int maxCount, boolean allowOverflow,
                             int textSize, String textColorName,
                             int startOffset) {
        super(context);

        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.maxWidth = maxWidth;
        this.singleLine = singleLine;
        this.maxTextLength = maxTextLength;
        this.maxCount = maxCount;
        this.startOffset = startOffset;
        this.allowOverflow = allowOverflow;
        this.textSize = textSize;
        this.textColorName = textColorName;
        if (tags != null) {
            this.tags = tags;
        } else {
            this.tags = new ArrayList<>();
        }
        tagViews = new ArrayList<>();

        initContext(context);
        initViews();
    }

    /**
     * 初始化layout
     */
    private void initViews() {
        // Inflating with this view as the root attaches the layout, and the tags are added to the
        // tags_classify_view container inside it.
        contentView = inflater.inflate(R.layout.view_tags_classify, this);
        tagContainer = (RelativeLayout) contentView.findViewById(R.id.tags_classify_view);
        // Layout runs only here, once per view. Later changes to tags or settings do not move the
        // existing tag views.
        if (maxWidth != 0 && tags != null && tags.size() != 0) {
            layoutTags();
        }
    }

    /**
     * 初始化上下文内容设置
     *
     * @param context 上下文
     */
    private void initContext(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Layout the tag view
     */
    private void layoutTags() {
        currentX = 0;
        // Implements the startOffset for the first row
        if (startOffset != 0) {
            currentX += startOffset;
        }
        lineNumber = 0;

        // ensure that we don't get more tags that we want
        if (maxCount != 0 && tags.size() > maxCount) {
            tags = tags.subList(0, maxCount);
        }

        for (int i = 0; i < tags.size(); ++i) {
            SearchTag tag = tags.get(i);
            // A null tag is skipped, but i still counts it, so click positions stay equal to
            // indexes in tags.
            if (tag == null) {
                continue;
            }

            TextView tagView = new TextView(context);
            // The view joins tagViews before the wrap check, so with singleLine the tag that ends
            // the layout is in tagViews but never added to the container.
            tagViews.add(tagView);
            // A final copy of i is captured so that each click listener reports its own index.
            final int position = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(position);
                    }
                }
            });
            tagView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            LayoutParams tagLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tagView.setLayoutParams(tagLayoutParams);
            tagView.setBackgroundDrawable(ThemeManager.tagBackgroundDrawable());
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            // Set the tag content and measure the text length
            tagView.setText(truncateText(tag.getName()));
            // The size is measured after the padding, text size and text are set, so the wrap test
            // uses the tag's full drawn width.
            int textWidth = app.util.ViewUtils.measureWidth(tagView);
            int textHeight = app.util.ViewUtils.measureHeight(tagView);

            // Wrap rule: with maxWidth 300, currentX 250 and a tag 60 wide, 310 > 300 starts a new
            // row at x 0. With allowOverflow, every tag stays on row 0.
            if (!allowOverflow && currentX + textWidth > maxWidth) {
                // Start a new row
                lineNumber++;
                currentX = 0;

                // With singleLine, the first tag that does not fit ends the layout, and it and any
                // later tags are not shown.
                if (singleLine) {
                    return;
                }
            }

            // The top margin is the row index times (rowSpacing + this tag's height). For example,
            // row 2 with rowSpacing 10 and height 40 gives 100, which lines rows up when all tags
            // are the same height.
            tagLayoutParams.setMargins(currentX, lineNumber * rowSpacing + textHeight * lineNumber, 0, 0);
            tagView.setLayoutParams(tagLayoutParams);
            tagContainer.addView(tagView);

            // Increment the current x value
            currentX += textWidth + columnSpacing;

            // The listener styles each tag after it is added to the container.
            if (listener != null) {
                listener.applyStyle(tagView);
            }
        }
    }

    /**
     * 返回当前布局行数
     *
     * @return 当前所占行数
     */
    private int getLineNumber() {
        // The value is a zero-based row index, so a layout using three rows returns 2.
        return lineNumber;
    }

    /**
     * 截取文字
     *
     * @param text 要被截取的文字内容
     * @return 截取后的文字
     */
    private String truncateText(String text) {
        // For example, maxTextLength 4 turns "abcdefg" into "abcd...". Text no longer than the
        // limit, a null text and a limit of 0 are returned unchanged.
        if (text != null && text.length() > maxTextLength && maxTextLength != 0) {
            text = text.substring(0, maxTextLength);
            return text + "...";
        } else {
            return text;
        }
    }

    /**
     * 通过字段名获取 cb.aa 中对应的颜色值
     *
     * @param name 字段名
     * @return 字段对应值
     */
    public int getColorByName(String name) {
        int colorInt = 0;
        try {
            // Reads a public field by name through reflection. A missing name or any other failure
            // returns ThemeManager.defaultTextColor.
            Class themeClass = Class.forName("cb.aa");
            Field field = themeClass.getField(name);
            if (field != null) {
                // The value is read as a static int: for a static field, the Class passed as the
                // target is ignored.
                colorInt = field.getInt(themeClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
            colorInt = ThemeManager.defaultTextColor;
        }
        return colorInt;
    }

    /**
     * 刷新主题
     */
    public void refreshTheme() {
        // Only style and background change here. Margins are not recomputed, so tag positions stay
        // as first laid out.
        for (TextView button : tagViews) {
            if (listener != null) {
                listener.applyStyle(button);
            }
            button.setBackgroundDrawable(ThemeManager.tagBackgroundDrawable());
        }
    }

    /**
     * Compares the tag views with the tags; currently has no effect.
     */
    public void updateTags() {
        if (tagViews.size() != tags.size()) {

        } else {

        }
    }

    /**
     * scale dimensions
     */
    public void scaleDimensions() {
        // This converts the current values in place each time it is called, so it is called once,
        // from the Builder constructor path, before layout.
        rowSpacing = CommonUtils.dpToPx((float) rowSpacing);
        paddingHorizontal = CommonUtils.dpToPx((float) paddingHorizontal);
        paddingVertical = CommonUtils.dpToPx((float) paddingVertical);
        columnSpacing = CommonUtils.dpToPx((float) columnSpacing);
    }

    /**
     * View构建类
     */
    public static class Builder {

        private Context context;
        private int rowSpacing;
        private int paddingHorizontal;
        private int paddingVertical;
        private int columnSpacing;
        private int maxWidth;
        private List<SearchTag> tags;
        private int maxTextLength;
        private TagViewListener listener;
        private boolean singleLine;
        private int maxCount;
        private boolean allowOverflow;
        private String labelText;
        private String subLabelText;
        private int textSize;
        private String textColorName;
        private int startOffset;

        /**
         * Construct the builder with all the required parameters needed
         *
         * @param context  the application Context
         * @param maxWidth the max width
         * @param tags     the list of tags
         */
        public Builder(final Context context, final int maxWidth, final List<SearchTag> tags) {
            // A null context falls back to the application context, so build() always gets a
            // context to inflate with.
            if (context == null) {
                this.context = TankeApplication.getAppContext();
            } else {
                this.context = context;
            }
            this.maxWidth = maxWidth;
            if (tags != null) {
                this.tags = tags;
            } else {
                this.tags = new ArrayList<>();
            }
            // Defaults are applied in the constructor, so any setter called afterwards overrides
            // them.
            applyDefaults();
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setRowSpacing(int rowSpacing) {
            this.rowSpacing = rowSpacing;
            return this;
        }

        public Builder setPaddingHorizontal(int paddingHorizontal) {
            this.paddingHorizontal = paddingHorizontal;
            return this;
        }

        public Builder setColumnSpacing(int columnSpacing) {
            this.columnSpacing = columnSpacing;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxTextLength(int maxTextLength) {
            this.maxTextLength = maxTextLength;
            return this;
        }

        public Builder setStartOffset(int startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public Builder setPaddingVertical(int paddingVertical) {
            this.paddingVertical = paddingVertical;
            return this;
        }

        public Builder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setAllowOverflow(boolean allowOverflow) {
            this.allowOverflow = allowOverflow;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColorName(String textColorNme) {
            this.textColorName = textColorNme;
            return this;
        }

        public Builder setLabelText(String labelText) {
            this.labelText = labelText;
            return this;
        }

        public Builder setSubLabelText(String subLabelText) {
            this.subLabelText = subLabelText;
            return this;
        }

        public Builder setListener(TagViewListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates, inflates and lays out a new view at once, so all setters must be
         * called before build().
         */
        public ClassifyTagsView build() {
            return new ClassifyTagsView(this);
        }

        public Context getContext() {
            return context;
        }

        public int getRowSpacing() {
            return rowSpacing;
        }

        public int getPaddingHorizontal() {
            return paddingHorizontal;
        }

        public int getColumnSpacing() {
            return columnSpacing;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public int getMaxTextLength() {
            return maxTextLength;
        }

        public int getPaddingVertical() {
            return paddingVertical;
        }

        public boolean isSingleLine() {
            return singleLine;
        }

        public List<SearchTag> getTags() {
            return tags;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public boolean isAllowOverflow() {
            return allowOverflow;
        }

        public int getTextSize() {
            return textSize;
        }

        public String getTextColorName() {
            return textColorName;
        }

        public int getStartOffset() {
            return startOffset;
        }

        public TagViewListener getListener() {
            return listener;
        }

        /**
         * 设置默认参数
         */
        private void applyDefaults() {
            // Spacing and padding defaults are in dp until scaleDimensions converts them, and
            // textSize is applied in sp. For maxTextLength, maxCount and startOffset, a value of 0
            // means no limit or no offset.
            rowSpacing = 0;
            columnSpacing = 7;
            paddingHorizontal = 9;
            paddingVertical = 2;
            singleLine = false;
            maxTextLength = 0;
            maxCount = 0;
            startOffset = 0;
            allowOverflow = false;
            textSize = 11;
            textColorName = "textColor89to66";
            // The default listener ignores tag clicks.
            listener = new TagViewListener() {
                @Override
                public void onTagClick(int position) {
                }
            };
        }
    }

}
