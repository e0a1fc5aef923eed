/*
 * Binds one subject entry from a shared list into an inflated item row, acting as a
 * PopupController holder. getConvertView must run first: it inflates the layout, keeps its child
 * views in fields, applies theme colours and sizes the cover. setPosition then fills in the title,
 * brief, a coloured count line, the first cover picture, the category and five statistic tags.
 * Just before drawing, clampBrief trims the brief to the lines that fit the view's height. When
 * none fit, it shortens the title and retries once after a relayout.
 */
package app.article.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.model2.BenefitCounts;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.SpanUtils;
import app.util.ThemeManager;

public class OtherSubjectHolder implements PopupController{

    /**
     * Indexes of the five statistics shown as tags. STAT_COUNT is how many tags setPosition adds,
     * and getStatValue and getCategoryIcon map each index to its number and its icon.
     */
    public static final int STAT_WORDS = 0;
    public static final int STAT_SUBSCRIBE = 1;
    public static final int STAT_CLICK = 2;
    public static final int STAT_REACTION = 3;
    public static final int STAT_COMMENT = 4;
    public static final int STAT_COUNT = 5;

    public Context context;
    public List<UserInfoDataModel> subjects;

    public TextView titleView;
    public TextView briefView;
    public TextView countView;
    public XRoundImageView coverView;
    public LinearLayout tagContainer;
    public TextView categoryView;
    public RelativeLayout upLayout;
    public RelativeLayout rootView;
    public TextView backView, backTwoView;
    /**
     * Set once clampBrief has requested a relayout for the current entry; setPosition clears it.
     */
    public boolean clamped;
    /**
     * Title line limit read from the layout in getConvertView. It is restored on each bind because
     * clampBrief may cut the title to one line.
     */
    private int titleMaxLines = Integer.MAX_VALUE;

    /**
     * A null context falls back to the current activity, and a null list to an empty one, so the
     * size check in setPosition always has a list.
     */
    public OtherSubjectHolder(Context context, List<UserInfoDataModel> subjects) {
        if (context != null) {
            this.context = context;
        } else {
            this.context = ActivityStack.getCurrentActivity();
        }

        if (subjects != null) {
            this.subjects = subjects;
        } else {
            this.subjects = new ArrayList<>();
        }
    }


    @Override
    public void applyThemeColors() {

        // New drawables are built on every call, so calling it again after a theme switch repaints
        // with the current day or night colours.
        upLayout.setBackgroundDrawable(ThemeManager.createSelectorStateDrawable());
        rootView.setBackgroundDrawable(ThemeManager.createSelector());

        // 标签
        categoryView.setTextColor(ThemeManager.textColorFFto2B);
        // 完结状态、数量
        countView.setTextColor(ThemeManager.isNightTheme? ThemeManager.subTextLightGray:ThemeManager.textBlack);
        // 描述
        briefView.setTextColor(ThemeManager.isNightTheme?ThemeManager.subTextLightGray:ThemeManager.subTextMediumGray);
        // 标题
        titleView.setTextColor(ThemeManager.isNightTheme?ThemeManager.subTextLightGray:Color.parseColor("#414141"));
        //背景颜色
        backView.setBackground(ThemeManager.createCornerRadiiDrawable(Color.parseColor(ThemeManager.isNightTheme?"#303030":"#FAFAFA"), ThemeManager.zeroValue, 0, CommonUtils.dpToPx(5), CommonUtils.dpToPx(5), 0, 0));
        backTwoView.setBackground(ThemeManager.createCornerRadiiDrawable(Color.parseColor(ThemeManager.isNightTheme?"#363636":"#F3F3F3"), ThemeManager.zeroValue, 0, CommonUtils.dpToPx(5), CommonUtils.dpToPx(5), 0, 0));

    }

    @Override
    public void hide() {

    }


    @Override
    public void setPosition(int position) {
        // A position past the end of the list, a null entry or a missing subject leaves the views
        // as they were, but the brief is still re-clamped below.
        if (position < subjects.size()) {
            UserInfoDataModel userInfoDataModel = subjects.get(position);
            if (userInfoDataModel != null) {
                SubjectModel subjectModel = userInfoDataModel.getSubjectModel();
                if (subjectModel != null) {
                    titleView.setText(subjectModel.getSubjectName());
                    briefView.setText(subjectModel.getSubName());
                    // Both limits are reset before clamping, so a cut made for an earlier entry
                    // does not carry over to this one.
                    titleView.setMaxLines(titleMaxLines);
                    briefView.setMaxLines(Integer.MAX_VALUE);
                    clamped = false;

                    if (subjectModel.getIsEnd() == 1) {
                        // The text before the count is five characters long; with a count of 12
                        // the values are 5 and 8, the index of the first digit and the index just
                        // past 个.
                        BenefitCounts counts = new BenefitCounts(5, String.valueOf(subjectModel.getCount()).length() + 6, ThemeManager.darkGreen);
                        CharSequence charSequence = SpanUtils.applyColorSpans("已完结 共" + subjectModel.getCount() + "个故事", counts);
                        countView.setText(charSequence);
                    } else {
                        String updateText = ("更新至" + subjectModel.getTitle());
                        // The prefix is three characters, so for a four-character title the values
                        // are 3 and 7, covering the title up to the end.
                        BenefitCounts counts = new BenefitCounts(3, updateText.length(), ThemeManager.darkGreen);
                        CharSequence charSequence = SpanUtils.applyColorSpans(updateText, counts);
                        countView.setText(charSequence);
                    }

                    // Only the first picture is used. An empty list clears the cover.
                    if (subjectModel.getPicList().size() > 0) {
                        ImageAttach imageAttach = subjectModel.getPicList().get(0);
                        if (imageAttach != null) {
                            // A null first entry leaves whatever cover the view already shows.
                            Glide.with(context).load(imageAttach.getUrl()).into(coverView);
                        }
                    } else {
                        Glide.with(context).clear(coverView);
                    }

                    categoryView.setText(subjectModel.getCategoryName());

                    // Clearing first keeps a recycled row from collecting tags from earlier
                    // entries.
                    tagContainer.removeAllViews();
                    for (int i = 0; i < STAT_COUNT; i++) {
                        // 添加 5 个指标
                        addTagView(CommonUtils.formatCompactCount(String.valueOf(getStatValue(i, subjectModel))), i);
                    }
                }
            }
        }
        //调整摘要文本的行数，使其适应控件高度
        waitForLayout();
    }


    public final void addTagView(String tag, int type) {
        TextView tagView = new TextView(context);
        // The icon span below replaces the first of the two spaces; the second space separates the
        // icon from the number.
        SpannableString spanString = new SpannableString("  " + tag);

        Drawable drawable = ContextCompat.getDrawable(context, getCategoryIcon(type));
        if (drawable != null) {
            // The top bound is -5, so the icon box is 13dp wide and 13dp plus 5px tall.
            drawable.setBounds(0, -5, CommonUtils.dpToPx(13), CommonUtils.dpToPx(13));//设置图片的显示大小
        }
        ImageSpan imageSpan = new ImageSpan(drawable);
        spanString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tagView.setText(spanString);
        // The size is 13sp.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Left padding of 16dp spaces each tag from the one before it.
        tagView.setPadding(CommonUtils.dpToPx(16), 0, 0, 0);
        tagContainer.addView(tagView);

    }

    public final boolean clampBrief() {
        // With a 40px line height, no extra spacing and a 100px view, 4 lines need 160px, 3 need
        // 120px and 2 need 80px, so the brief is limited to 2 lines.
        int visibleLine = briefView.getLineCount();
        // 逐行减少，直到文本能完整显示在控件高度内
        while ((visibleLine - 1) * briefView.getLineSpacingExtra() * briefView.getLineSpacingMultiplier() + visibleLine * briefView.getLineHeight() > briefView.getHeight()) {
            visibleLine--;
        }

        // 一行都放不下时，标题只显示一行，并在首次时重新布局
        if (visibleLine == 0) {
            titleView.setMaxLines(1);
            // clamped is reset for each new entry, so the relayout step runs once per entry before
            // falling back to one brief line.
            if (clamped) {
                // On the second attempt the brief gets one line even though it does not fit, and
                // true ends the waiting.
                briefView.setMaxLines(visibleLine + 1);
                return true;
            }
            clamped = true;
            rootView.requestLayout();
            // Returning false keeps the pre-draw listener registered, so clamping is retried after
            // the relayout.
            return false;
        }

        briefView.setMaxLines(visibleLine);
        return true;
    }

    /**
     * Inflates a new view on every call. The fields must be set before applyThemeColors and layoutCover use
     * them.
     */
    @Override
    public View getConvertView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_other_subject, null);
        titleView = convertView.findViewById(R.id.tv_other_subject_title);
        // Read before any bind changes it, so it holds the limit set in the layout.
        titleMaxLines = titleView.getMaxLines();
        briefView = convertView.findViewById(R.id.tv_other_subject_brief);
        countView = convertView.findViewById(R.id.tv_other_subject_finish_story_count);
        coverView = convertView.findViewById(R.id.iv_other_subject_subject_cover);
        coverView.setType(5);
        coverView.setBorderRadius(6);
        tagContainer = convertView.findViewById(R.id.ll_person_subject_info);
        categoryView = convertView.findViewById(R.id.tv_subject_item_category);
        upLayout = convertView.findViewById(R.id.subject_up_layout_root);
        rootView = convertView.findViewById(R.id.subject_person_item_rootview);
        backView = convertView.findViewById(R.id.item_cover_back);
        backTwoView = convertView.findViewById(R.id.item_cover_back_two);

        //设置主题文字颜色
        applyThemeColors();
        //配置主专题封面图标尺寸
        layoutCover();

        return convertView;
    }

    /**
     * Unknown indexes give 0.
     */
    public final long getStatValue(int index, SubjectModel model) {
        switch (index) {
            case STAT_WORDS:
                return model.getWordCount();
            case STAT_SUBSCRIBE:
                return model.getSubscribeCount();
            case STAT_CLICK:
                return model.getClickCount();
            case STAT_REACTION:
                return model.getReactionNum();
            case STAT_COMMENT:
                return model.getCommentCount();
            default:
                return 0;

        }
    }


    /**
     * Indexes outside 0 to 4 reuse the comment icon.
     */
    public final int getCategoryIcon(int type) {
        switch (type) {
            case STAT_WORDS:
                return ThemeManager.iconPencilTId;
            case STAT_SUBSCRIBE:
                return ThemeManager.otherIconSubscribeId;
            case STAT_CLICK:
                return ThemeManager.iconEyeTId;
            case STAT_REACTION:
                return ThemeManager.otherIconThumbId;
            case STAT_COMMENT:
                return ThemeManager.otherIconChateId;
            default:
                return ThemeManager.otherIconChateId;

        }
    }

    public final void waitForLayout() {
        // Clamping needs measured sizes, so it runs just before drawing instead of during the
        // bind.
        briefView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (canClampBrief(OtherSubjectHolder.this)) {
                    getBriefView(OtherSubjectHolder.this).getViewTreeObserver().removeOnPreDrawListener(this);
                }

                // Returning false cancels each draw while the listener is registered, including
                // the one where clamping finishes, so the next frame uses the new line limits.
                return false;
            }

        });
    }


    public final void layoutCover() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.coverView.getLayoutParams();
        int coverSize;
        // The cover is a square 40% of the screen width but never smaller than 135dp. If 135dp is
        // 270px, a 600px-wide screen gives 240px, so 270px is used.
        if (CommonUtils.getScreenWidth(this.context) * 0.4 < CommonUtils.dpToPx(135)) {
            coverSize = CommonUtils.dpToPx(135);
        } else {
            coverSize = (int)(CommonUtils.getScreenWidth(this.context) * 0.4);

        }
        params.width = coverSize;
        params.height = coverSize;
        this.coverView.setLayoutParams(params);
    }

    /**
     * These static helpers let the anonymous pre-draw listener reach clampBrief and briefView
     * through the holder passed in.
     */
    public static boolean canClampBrief(OtherSubjectHolder subjectHolder) {
        return subjectHolder.clampBrief();
    }

    public static TextView getBriefView(OtherSubjectHolder subjectHolder) {
        return subjectHolder.briefView;
    }
}
