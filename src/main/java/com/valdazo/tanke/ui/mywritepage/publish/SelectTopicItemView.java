/*
 * Shows a topic picker inside a publishing form. It has a horizontal row of candidate tags built
 * from selectedTopics and a wrapping tag layout that lists the chosen tags held in
 * recommendTopics. Callers pass in both lists, the draft and an optional listener through chaining
 * setters, then call refresh. refresh marks row entries that are already chosen and rebuilds both
 * displays. Tapping a row tag adds it to or removes it from the chosen list. Tapping a chosen tag
 * removes it and rebuilds the row. One writing-activity tag is tracked in selectedTopic and
 * selectedIndex, and its name and ids are copied into the draft or cleared along with it.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import app.util.ContentTextHelper;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;
import com.reyzarc.taglayout.TagLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

public class SelectTopicItemView extends LinearLayout {

    /**
     * Limit on the size of recommendTopics, checked before a row tap adds a tag; with 10 entries
     * already chosen, a further add only shows a toast. Swapping one activity tag for another
     * skips the check, because it removes one entry before adding one.
     */
    public static final int MAX_SELECTED_TOPICS = 10;

    /**
     * The chosen writing-activity tag, or null. selectedIndex is its position in selectedTopics,
     * which is also the index of its TextView in llRecommendTopic, since row children are added in
     * that list's order; -1 means none.
     */
    public TopicDetailModel selectedTopic;
    public int selectedIndex = -1;

    @BindView(R.id.tv_select_topic_desc)
    TextView tvSelectTopicDesc;
    @BindView(R.id.tv_select_topic_title)
    TextView tvSelectTopicTitle;
    @BindView(R.id.iv_select_topic_go)
    ImageView ivSelectTopicGo;
    @BindView(R.id.tl_selected_topic)
    TagLayout tlSelectedTopic;
    @BindView(R.id.hsv_recommend_topic)
    HorizontalScrollView hsvRecommendTopic;
    @BindView(R.id.ll_recommend_topic)
    LinearLayout llRecommendTopic;
    @BindView(R.id.divider_topic)
    View dividerTopic;
    @BindView(R.id.ll_select_topic)
    LinearLayout llSelectTopic;

    public OnSelectTopicListener selectListener;
    /**
     * The tag layout's adapter renders this list, and row taps add to it or remove from it. The
     * setters store the caller's list itself, so the caller sees these changes.
     */
    public ArrayList<TopicDetailModel> recommendTopics;
    public ArrayList<TopicDetailModel> selectedTopics;
    public com.reyzarc.taglayout.TagAdapter<TopicDetailModel> tagAdapter;
    public Context context;
    /**
     * Horizontal padding of every tag; halved, it is also the width and height of the icon on
     * chosen tags.
     */
    public int tagPadding = CommonUtils.dpToPx(20);
    /**
     * Height of chosen tags. Half of it is their corner radius, and a ninth of it, in pixels, is
     * the gap before the icon.
     */
    public int tagHeight = CommonUtils.dpToPx(36);
    public int recommendTagHeight = CommonUtils.dpToPx(28);
    /**
     * Recomputed on each row build. It is true when a row entry has both activity counters above
     * zero, and it only picks which prompt refresh shows.
     */
    public boolean hasWritingActivity = false;

    public String articleType; // 文章类型

    /**
     * Set to true by any tap on a row tag or a chosen tag and never cleared in this class.
     */
    public boolean topicSelected;


    public SelectTopicItemView(Context context) {
        this(context, null);
    }

    public SelectTopicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTopicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Stores references only and redraws nothing; call refresh afterwards to update both displays.
     */
    public SelectTopicItemView setTopicData(MyDraftDataModel draftModel,
                                            ArrayList<TopicDetailModel> recommendTopics,
                                            ArrayList<TopicDetailModel> selectedTopics) {
        this.draftModel = draftModel;
        this.recommendTopics = recommendTopics;
        this.selectedTopics = selectedTopics;
        return this;
    }

    public SelectTopicItemView setDraftModel(MyDraftDataModel draftModel) {
        this.draftModel = draftModel;
        return this;
    }

    public SelectTopicItemView setArticleType(String articleType) {
        this.articleType = articleType;
        return this;
    }

    public SelectTopicItemView setSelectListener(OnSelectTopicListener listener) {
        this.selectListener = listener;
        return this;
    }

    public SelectTopicItemView setSelectedTopics(ArrayList<TopicDetailModel> selectedTopics) {
        this.selectedTopics = selectedTopics;
        return this;
    }

    /**
     * selectedIndex must be the row position of selectedTopic, because a later activity swap
     * restyles the row child at that index.
     */
    public SelectTopicItemView setSelectedTopicAt(TopicDetailModel selectedTopic, int selectedIndex) {
        this.selectedTopic = selectedTopic;
        this.selectedIndex = selectedIndex;
        return this;
    }

    public SelectTopicItemView setRecommendTopics(ArrayList<TopicDetailModel> recommendTopics) {
        this.recommendTopics = recommendTopics;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen positions, so the hit test does not depend on where this view
        // sits. The static flag is written on every event, before normal dispatch, with whether
        // the touch lies inside the horizontally scrolling row.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        SwipeBackLayout.setIsHorizontalScroll(ContentTextHelper.isPointInView(hsvRecommendTopic, x, y));
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 供外部调用，刷新话题的选中状态和展示
     */
    public void refresh() {
        syncRecommendTopics();
    }

    /**
     * 重置所有推荐话题的选中状态
     */
    public final void clearSelectedFlags() {
        // Iterates the row list, so the matching pass can start fresh; entries that are still
        // chosen get the flag back there.
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            for (TopicDetailModel tag : selectedTopics) {
                tag.setSelected(false);
            }
        }
    }

    /**
     * selected is unboxed, so it must not be null. A selected tag gets a solid fill with no stroke
     * and a corner radius of half the given dp value. An unselected tag gets an outlined stroke
     * and the full value as its radius. Row tags pass 28, which matches recommendTagHeight, so a
     * selected row tag has a 14dp radius.
     */
    public final void applyTagStyle(Boolean selected, TextView tag, Float textSize) {
        if (selected) {
            tag.setBackground(
                    ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(), 0, 0, CommonUtils.dpToPx(textSize) / 2.0f));
            tag.setTextColor(ContentTextHelper.getQuaternaryColor());
        } else {
            tag.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(),
                    ContentTextHelper.getDarkDividerColor(),
                    1,
                    CommonUtils.dpToPxFloat(textSize)));
            tag.setTextColor(ContentTextHelper.getSecondaryTextColor());
        }
    }


    public final void syncRecommendTopics() {
        // With no chosen tags, every row flag is cleared and both displays are rebuilt. With
        // chosen tags but an empty row list, only the tag layout is rebuilt and the row keeps its
        // old views.
        if (recommendTopics == null || recommendTopics.isEmpty()) {
            clearSelectedFlags();
            //先更新选中的，然后刷新推荐的列表tag
            addRecommendTagViews();
            refreshSelectedTags();
        } else {
            if (selectedTopics == null || selectedTopics.isEmpty()) {
                refreshSelectedTags();
            } else {
                clearSelectedFlags();
                // Matches chosen and row entries by tag id. Example: with chosen [7] and row [5,
                // 7], i=0 matches j=1. Row tag 7 is flagged selected and chosen[0] is replaced
                // with the row's own object, so both lists share one instance and a flag set
                // through either list is seen by both.
                for (int i = 0; i < recommendTopics.size(); i++) {
                    TopicDetailModel recommendTag = recommendTopics.get(i);
                    for (int j = 0; j < selectedTopics.size(); j++) {
                        TopicDetailModel selectedTag = selectedTopics.get(j);
                        if (recommendTag.getTagId() == selectedTag.getTagId()) {
                            selectedTag.setSelected(true);
                            recommendTopics.set(i, selectedTag);
                            //征文活动相关
                            //保存当前的中选的征文活动和下标，用来进行与其他活动的互斥处理
                            if (recommendTag.getIsWritingActivity() > 0 && recommendTag.getInActivity() > 0) {
                                selectedTopic = selectedTag;
                                selectedIndex = j;
                                if (draftModel != null) {
                                    draftModel.activityName = selectedTag.getTagName();
                                    draftModel.activityTagId = selectedTag.getTagId();
                                    draftModel.activityWaId = selectedTag.getWaId();
                                }
                            }
                        }
                    }
                }

                addRecommendTagViews();
                refreshSelectedTags();
            }
        }

        //征文活动相关
        tvSelectTopicDesc.setText(hasWritingActivity ? "参加征文活动，多重大奖等你拿！" : "选中合适的话题让更多人看到你的故事！");
    }

    public SelectTopicItemView setDividerVisible(boolean visible) {
        dividerTopic.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public final void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflating with this view as parent attaches the layout beneath it. Binding must finish
        // before the click listener and applyTheme, which both use bound views.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_select_topic, this));

        llSelectTopic.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelectTopicClick();
                }
            }
        });
        applyTheme();
    }

    /**
     * May be null, in which case the activity name and ids are not copied. Otherwise it receives
     * them when an activity tag is chosen and gets zero or null when that tag is dropped.
     */
    public MyDraftDataModel draftModel;

    public final void addRecommendTagViews() {
        // With a null or empty row list, the existing row views are neither cleared nor hidden.
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            llRecommendTopic.removeAllViews();
            llRecommendTopic.setVisibility(VISIBLE);
            hasWritingActivity = false;
            for (int i = 0; i < selectedTopics.size(); i++) {
                final TopicDetailModel topicDetailModel = selectedTopics.get(i);
                if (topicDetailModel.getIsWritingActivity() > 0 && topicDetailModel.getInActivity() > 0) {
                    hasWritingActivity = true;
                }
                final TextView textView = new TextView(context);
                // Style comes from the entry's flag at build time and is not tied to it
                // afterwards, which is why a removal from the tag layout rebuilds the whole row.
                applyTagStyle(topicDetailModel.isSelected(), textView, 28f);
                textView.setPadding(tagPadding, 0, tagPadding, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                textView.setHeight(recommendTagHeight);
                textView.setText(topicDetailModel.getTagName());
                final int finalI = i;
                textView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (!TextUtils.isEmpty(articleType)) {
                            EventTracker.logEventWithParams("TagsSelect", new HashMap<String, String>() {
                                {
                                    put("Source", "热门话题");
                                    put("ArticleType", articleType);
                                }
                            });
                        }
                        topicSelected = true;

                        if (topicDetailModel.isSelected()) { //取消话题
                            //征文活动相关
                            //如果是征文活动话题，那直接将该活动置null
                            if (topicDetailModel.getIsWritingActivity() > 0 && topicDetailModel.getInActivity() > 0 && selectedTopic != null) {
                                selectedTopic = null;
                                selectedIndex = -1;
                                if (draftModel != null) {
                                    draftModel.activityWaId = 0;
                                    draftModel.activityTagId = 0;
                                    draftModel.activityName = null;
                                }
                            }
                            topicDetailModel.setSelected(false);
                            applyTagStyle(false, textView, 28f);
                            recommendTopics.remove(topicDetailModel);
                        } else {//添加话题
                            if (topicDetailModel.getIsWritingActivity() > 0 && topicDetailModel.getInActivity() > 0) {//点击的征文活动话题
                                //征文活动相关
                                //判断之前是否已有征文活动话题被选，有则取消，将当前的选中
                                if (selectedTopic != null) {
                                    // The previous activity tag is unflagged, removed from the
                                    // chosen list, and its row view at selectedIndex is restyled,
                                    // so the new tag replaces it instead of being added beside it.
                                    selectedTopic.setSelected(false);
                                    recommendTopics.remove(selectedTopic);
                                    TextView previousTag = ((TextView) llRecommendTopic.getChildAt(selectedIndex));
                                    applyTagStyle(false, previousTag, 28f);

                                    topicDetailModel.setSelected(true);
                                    applyTagStyle(true, textView, 28f);
                                    selectedIndex = finalI;
                                    selectedTopic = topicDetailModel;
                                    recommendTopics.add(selectedTopic);

                                    if (draftModel != null) {
                                        draftModel.activityWaId = selectedTopic.getWaId();
                                        draftModel.activityTagId = selectedTopic.getTagId();
                                        draftModel.activityName = selectedTopic.getTagName();
                                    }
                                } else {
                                    // The first activity tag faces the same limit as plain tags.
                                    // Example: with 10 tags chosen, selectedCount is 10, so the
                                    // toast shows and nothing changes.
                                    int selectedCount = recommendTopics.size();
                                    if (selectedCount >= MAX_SELECTED_TOPICS) {
                                        CommonUtils.showShortToast("最多可以选择10话题");
                                    } else {
                                        topicDetailModel.setSelected(true);
                                        applyTagStyle(true, textView, 28f);
                                        selectedIndex = finalI;
                                        selectedTopic = topicDetailModel;
                                        recommendTopics.add(selectedTopic);

                                        if (draftModel != null) {
                                            draftModel.activityWaId = selectedTopic.getWaId();
                                            draftModel.activityTagId = selectedTopic.getTagId();
                                            draftModel.activityName = selectedTopic.getTagName();
                                        }
                                    }
                                }
                            } else {
                                int selectedCount = recommendTopics.size();
                                if (selectedCount >= MAX_SELECTED_TOPICS) {
                                    CommonUtils.showShortToast("最多可以选择10话题");
                                } else {
                                    topicDetailModel.setSelected(true);
                                    applyTagStyle(true, textView, 28f);
                                    recommendTopics.add(topicDetailModel);
                                }
                            }
                        }
                        // Rebuilds the tag layout from recommendTopics after every tap, including
                        // the capped case where nothing changed.
                        tagAdapter.notifyDataChanged();
                    }
                });
                llRecommendTopic.addView(textView);
                // Margins can only be edited after addView gives the child its LinearLayout
                // params. The last tag's right margin is set below and overrides whatever this
                // call applied. A single tag gets both 16dp edges.
                ContentTextHelper.addTagRightMargin(textView);
                if (i == 0) {
                    LinearLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                    layoutParams.leftMargin = CommonUtils.dpToPx(16);
                    textView.setLayoutParams(layoutParams);
                }
                if (i == selectedTopics.size() - 1) {
                    LinearLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                    layoutParams.rightMargin = CommonUtils.dpToPx(16);
                    textView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public final void refreshSelectedTags() {
        // A new adapter over recommendTopics is created on each call. tagAdapter must exist before
        // any row tap, because row taps call its notifyDataChanged.
        tagAdapter = new com.reyzarc.taglayout.TagAdapter<TopicDetailModel>(recommendTopics) {

            @Override
            public View getView(com.reyzarc.taglayout.TagLayout parent, final TopicDetailModel topicDetailModel, int position) {
                TextView textView = new TextView(context);
                textView.setPadding(tagPadding, 0, tagPadding, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setBackground(
                        ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(), 0, 0, tagHeight / 2.0f));
                textView.setTextColor(ContentTextHelper.getQuaternaryColor());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                textView.setText(topicDetailModel.getTagName());
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                Drawable drawable =
                        CommonUtils.getDrawable(ThemeManager.isNightTheme ? R.drawable.icon_zuopin_huati_guan_night
                                : R.drawable.icon_zuopin_huati_guan);
                drawable.setBounds(0, 0, tagPadding / 2, tagPadding / 2);
                textView.setCompoundDrawablePadding(tagHeight / 9);
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setHeight(tagHeight);
                // The tapped tag always leaves the chosen list. Only if the row list also contains
                // it is its flag cleared, the tracked activity and draft fields reset when it was
                // that activity, and the row rebuilt so its styles catch up.
                textView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        topicSelected = true;
                        recommendTopics.remove(topicDetailModel);
                        tagAdapter.notifyDataChanged();
                        if (selectedTopics != null && selectedTopics.contains(topicDetailModel)) {
                            topicDetailModel.setSelected(false);
                            if (selectedTopic != null && topicDetailModel == selectedTopic) {
                                selectedTopic = null;
                                selectedIndex = -1;
                                if (draftModel != null) {
                                    draftModel.activityWaId = 0;
                                    draftModel.activityTagId = 0;
                                    draftModel.activityName = null;
                                }
                            }
                            // 从已选中的里面删除词汇后，推荐的里面进行字段相同的更新
                            addRecommendTagViews();
                        }

                    }
                });
                return textView;
            }
        };
        tlSelectedTopic.setItemSpacing(12, 15);
        tlSelectedTopic.setAdapter(tagAdapter);
    }

    public boolean isTopicSelected() {
        return topicSelected;
    }

    /**
     * Reads the night-theme flag and the colors at call time. Only the fixed views are recolored;
     * tag views take their colors when they are built.
     */
    public void applyTheme() {
        setBackgroundColor(ContentTextHelper.getInputBgColor());
        tvSelectTopicDesc.setTextColor(ContentTextHelper.getBorderColor());
        tvSelectTopicTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        ivSelectTopicGo.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_tougao_gengduo_night
                : R.drawable.icon_tougao_gengduo);
        dividerTopic.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
    }

    /**
     * 点击选择话题区域的回调
     */
    public interface OnSelectTopicListener {
        void onSelectTopicClick();
    }
}
