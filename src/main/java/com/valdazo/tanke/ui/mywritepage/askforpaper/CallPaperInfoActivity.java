/*
 * Lets the user pick a contest group and, for some entry types, one of their existing works to
 * submit, all in one RecyclerView list. Groups are built locally from fixed ItemState entries,
 * trimmed by the editor model's flags and by the intent's filter list, then turned into template
 * rows. Row 0 is a heading, rows 1 to headerCount-1 are groups, row headerCount is a hint, and
 * later rows are articles fetched for the chosen group. Clicks update the selection fields,
 * restyle bound holders found through holderMap and recompute the submit button state. The button
 * then returns a result, opens an editor screen, or submits the chosen article, and network
 * replies arrive in onDataSuccessGet.
 */
package com.valdazo.tanke.ui.mywritepage.askforpaper;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.AlertDialogBuilder;

import app.api.DislikeDataCallback;
import app.api.WritingActivityApi;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.series.CreateSeriesActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.templateitemview.AbstractTemplateRvAdapter;
import com.valdazo.tanke.widget.templateitemview.FirstTemplateModel;
import com.valdazo.tanke.widget.templateitemview.TemplateRVAdapter;
import com.valdazo.tanke.widget.templateitemview.TemplateViewFetchFirst;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.holder.ModelHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.elrolio.state.ItemState;

import template.TemplateItem;

import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.ShareHelper;
import app.util.ThemeManager;
import app.util.ViewUtils;

/**
 * Acts as its own adapter click and bind listener, submit button listener and API callback, so all
 * selection state lives in the fields below and is shared by those callbacks.
 */
public class CallPaperInfoActivity extends SwipeBackActivity implements AbstractTemplateRvAdapter.OnItemClickListener, AbstractTemplateRvAdapter.OnItemRefreshListener, View.OnClickListener, DislikeDataCallback {

    /**
     * Intent extra keys read in initIntentData; the filter list is a slash-separated string of
     * group positions to hide, and the model extra is read back as a serialized
     * EditorActivityModel.
     */
    public static final String INTENT_PUBLISH_TITLE_STRING = "INTENT_PUBLISH_TITLE";
    public static final String INTENT_PUBLISH_ID_INT = "INTENT_PUBLISH_ID";
    public static final String INTENT_PUBLISH_FILTER_LIST = "INTENT_PUBLISH_FILTER_LIST";
    public static final String INTENT_PUBLISH_AUTHORAREA_MODEL = "INTENT_PUBLISH_AUTHORAREA_MODEL";
    public static final String INTENT_ENTERTYPE_INT = "INTENT_ENTERTYPE_INT";
    public ConstraintLayout rootLayout;
    public EditorActivityModel editorModel;
    public int publishId;
    /**
     * Group entries in display order, with index 0 as the heading entry; each index matches the
     * template row of the same number, because convertTemplateModel adds one row per group in
     * order.
     */
    public List<ItemState> groups;
    // 当前显示的条目
    public List<TemplateItem> template;
    /**
     * Entry mode from the intent, default 0: 0 allows confirming a group only, 1 and 2 also load
     * the group's articles, and 1 offers creating a new work when no article is chosen.
     */
    public int enterType;
    public String title;
    public String filterList;
    public TemplateRVAdapter adapter;
    public List<CallPaperArticleModel> articles;
    public RecyclerView.ViewHolder selectedHolder; // 选中文章的条目
    /**
     * Latest holder bound at each adapter position, filled in onItemRefreshAfterBind, so a click
     * can restyle that row's views directly without a rebind.
     */
    public Map<Integer, RecyclerView.ViewHolder> holderMap;   // 当前绑定的holder
    public ItemState selectedGroup;
    public CallPaperArticleModel selectedArticle;
    /**
     * Number of group entries including the heading; rows below it are groups, the row at it is
     * the hint, and rows above it are articles.
     */
    public int headerCount;
    /**
     * Template row of the chosen article, or 0 when none is chosen; 0 is the heading row, so it
     * never matches an article row.
     */
    public int selectedPosition;
    public RecyclerView.ViewHolder previousHolder;  // 选中组别的条目
    /**
     * Template row of the chosen group; it starts at 0, so a tap on the heading row returns early
     * until a group has been chosen.
     */
    public int previousPosition;
    public UINavigationView navigationView;
    public RecyclerView recyclerView;
    public TextView submitButton;
    public int submitType = -1;  //-1-不可点击 0-确定 1-创建参赛作品 2-投稿
    /**
     * Success dialog kept in a field so its own positive button handler can dismiss it.
     */
    public AlertDialogBuilder dialog = null;
    /**
     * Button backgrounds built once in initCurrentLocalData and swapped by setSubmitType.
     */
    public Drawable disabledBackground;
    public Drawable enabledBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_paper_info);
        useDefaultMasterPlate();
        EventTracker.trackGroupPageView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK so share callbacks, such as the toast
        // in onResult, can be delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initCurrentData() {
        super.initCurrentData();

        // When editorModel has a tag name, it replaces the title taken from the intent.
        if (editorModel != null && !TextUtils.isEmpty(editorModel.getTagName())) {
            this.title = editorModel.getTagName();
        }

        navigationView.getCenterText().setText("投稿到" + title);
        // Allocated before dealWithNetData because convertTemplateModel adds rows to this list and
        // the adapter is built around it; groups must already be filled at this point.
        template = new ArrayList<>();
        dealWithNetData();
        // Sets the initial button look; with no group and no article chosen, updateSubmitButton
        // yields the disabled type -1 for every entry type.
        updateSubmitButton();
    }

    /**
     * Applies the enabled look first and lets case -1 override it with grey text, the disabled
     * background and no click handling; a type outside -1..2 keeps the enabled look but leaves the
     * previous text and clickable state unchanged.
     */
    private void setSubmitType(int type) {
        this.submitType = type;
        submitButton.setBackground(enabledBackground);
        submitButton.setTextColor(ThemeManager.white);
        switch (submitType) {
            case -1:
                submitButton.setText("确定");
                submitButton.setClickable(false);
                submitButton.setTextColor(Color.parseColor("#a4a4a4"));
                submitButton.setBackground(disabledBackground);
                break;
            case 0:
                submitButton.setText("确定");
                submitButton.setClickable(true);
                break;
            case 1:
                submitButton.setText("创建参赛作品");
                submitButton.setClickable(true);
                break;
            case 2:
                submitButton.setText("使用已选作品投稿");
                submitButton.setClickable(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void initCurrentListener() {
        super.initCurrentListener();

        navigationView.getIvLeftBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPaperInfoActivity.this.finish();
            }
        });

        // Submit taps go to this activity's onClick, which acts on submitType.
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initCurrentLocalData() {
        super.initCurrentLocalData();
        // Heading entry first, then the selectable groups; removeGroupsByFlags depends on these
        // exact indices 1 to 3.
        groups = new ArrayList<>();
        articles = new ArrayList<>();
        holderMap = new HashMap<>();
        groups.add(new ItemState(-1));
        groups.add(new ItemState(0));
        groups.add(new ItemState(2));
        groups.add(new ItemState(1));

        // Removes index 3, then 2, then 1, so each removal leaves the lower indices still pointing
        // at their original entries; for example, with all three flags at 0, only the heading
        // remains.
        removeGroupsByFlags();

        // 去除不显示的组别
        removeExcludedGroups(groups);

        // One entry or fewer means no group is left besides the heading.
        if (groups.size() <= 1) {
            Toast.makeText(this, "暂无支持的参赛组别", Toast.LENGTH_LONG).show();
        }

        // Pill-shaped button backgrounds with a 27dp corner radius: a light grey fill when
        // disabled and dark green when enabled.
        int roundRadius = CommonUtils.dpToPx(27);
        disabledBackground = ThemeManager.createSolidStrokeDrawable(Color.parseColor("#f4f4f4"), ThemeManager.zeroValue, 0, roundRadius);
        enabledBackground = ThemeManager.createSolidStrokeDrawable(ThemeManager.darkGreen, ThemeManager.zeroValue, 0, roundRadius);
    }

    @Override
    public void initCurrentView() {
        super.initCurrentView();
        navigationView = findViewById(R.id.uv_call_pager_info);
        recyclerView = findViewById(R.id.rv_call_pager_info);
        submitButton = findViewById(R.id.tv_call_pager_submit);
        rootLayout = (ConstraintLayout) find(R.id.cl_call_pager_root);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Every focus change of the list, gained or lost, tries to auto-select a lone group.
        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                selectDefaultItem();

            }
        });
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        title = getIntent().getStringExtra(INTENT_PUBLISH_TITLE_STRING);
        // Missing extras default to 0 or null; a missing editorModel is replaced by an empty
        // model, so it is non-null after this method.
        publishId = getIntent().getIntExtra(INTENT_PUBLISH_ID_INT, 0);
        filterList = getIntent().getStringExtra(INTENT_PUBLISH_FILTER_LIST);
        enterType = getIntent().getIntExtra(INTENT_ENTERTYPE_INT, 0);
        editorModel = (EditorActivityModel) getIntent().getSerializableExtra(INTENT_PUBLISH_AUTHORAREA_MODEL);
        if (null == editorModel) {
            editorModel = new EditorActivityModel();
        }
    }

    @Override
    public void dealWithNetData() {
        super.dealWithNetData();
        // Builds rows only from the local groups and attaches a new adapter; article rows are
        // added later by onDataSuccessGet when a group request returns.
        convertTemplateModel();
        adapter = new TemplateRVAdapter(template, this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void convertTemplateModel() {
        // headerCount takes the full group count, so with no null entries the template then holds
        // exactly headerCount rows.
        headerCount = groups.size();
        for (int i = 0; i < groups.size(); i++) {
            ItemState itemState = groups.get(i);
            if (itemState != null) {
                template.add(FirstTemplateModel.createForType(itemState));
            }
        }
    }

    /**
     * Handles a row tap. Article rows, above headerCount, toggle or move the article choice. Group
     * rows, below it, move the group choice, clear any article choice and, for entry types 1 and
     * 2, request that group's articles.
     */
    @Override
    public void onItemClick(int position, Map map) {
        // 点击提示行或已选中的组别时不处理
        if (headerCount == position || position == previousPosition) {
            return;
        }
        // Records a tracking event: code 4 when the tapped row is above the current article row,
        // otherwise the row number minus one.
        if (selectedPosition > position) {
            EventTracker.trackGroupPageClick(4);
        } else {
            EventTracker.trackGroupPageClick(position - 1);
        }
        // 如果点击的条目已经选中了，那么取消选中
        if (position == selectedPosition) {
            // 当前点击的就是当前选中的,那么取消掉选中,并设显示默认图标
            updateHolderSelectionColor(null, ((TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder) selectedHolder));
            if (position < template.size() && template.get(position) instanceof FirstTemplateModel) {
                ((FirstTemplateModel) template.get(position)).setGoIcon(R.drawable.weixuanze);
            }
            // Drops the article choice, so the button falls back to its group-only state.
            clearSelection();
            updateSubmitButton();
        } else {
            if (template != null && position < template.size()) {
                // The row's views are restyled only if a holder was recorded for it; the model
                // icons and selection fields below are updated either way.
                if (holderMap.get(position) != null) {
                    RecyclerView.ViewHolder holder = holderMap.get(position); //当前点击的item
                    if (holder instanceof TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder) {
                        TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder goodHolder = (TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder) holder;
                        // Example with headerCount 4: row 6 is an article, so its title turns
                        // green and the old article row reverts; row 2 is a group, so it gets the
                        // green outline and the old group row loses it.
                        if (position > headerCount) {
                            selectedPosition = position;
                            updateHolderSelectionColor(goodHolder, ((TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder) selectedHolder));
                        } else {
                            previousPosition = position;
                            updateHolderBackground(goodHolder, ((TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder) previousHolder));
                        }

                        if (position > headerCount) {
                            selectedHolder = holder;
                        } else {
                            previousHolder = holder;
                            // A new group invalidates the chosen article, whose row belongs to the
                            // previous group's list.
                            clearSelection();
                        }
                    }
                }
                // Updates the row models as well, so rows bound again later show the same icons as
                // the restyled holders.
                updateSelectionIcons(position);

                if (position > headerCount) {
                    // Article rows start one past the hint row: with headerCount 4, row 5 maps to
                    // articles index 0 and row 6 to index 1; the bounds check skips any row
                    // without a matching article.
                    int index = (position - headerCount) - 1;
                    if (articles != null && index < articles.size() && index >= 0) {
                        CallPaperArticleModel articleModel = articles.get(index);
                        if (articleModel != null) {
                            // 设置选中的文章
                            selectedArticle = articleModel;
                        }
                    }
                } else {
                    // Group rows share their index with groups, so tapping row 2 selects
                    // groups.get(2).
                    if (groups.size() > position) {
                        ItemState state = groups.get(position);
                        if (state != null) {
                            selectedGroup = state;

                            if (enterType == 1 || enterType == 2) {
                                // 请求文章的列表
                                int type = state.getPosition();
                                long startTime = 0;
                                if (null != editorModel) {
                                    startTime = editorModel.getStartTime();
                                }
                                WritingActivityApi.getWritingActivityArticles(type, startTime, this);
                            }
                        }
                    }
                }

                updateSubmitButton();
            }
        }
    }

    /**
     * Marks the tapped row's model as selected and resets only the other rows in the same section,
     * so picking an article keeps the group's icon and picking a group leaves the article icons
     * alone. A position past the template size changes nothing.
     */
    public final void updateSelectionIcons(int position) {
        if (template.size() > position) {
            if (position > headerCount) {
                // For an article row, every row after headerCount is reset, walking down from the
                // last row.
                for (int i = template.size() - 1; i > headerCount; i--) {
                    TemplateItem templateItem = template.get(i);
                    if (templateItem instanceof FirstTemplateModel) {
                        ((FirstTemplateModel) templateItem).setGoIcon(R.drawable.weixuanze);
                    }
                }
            } else {
                // The group section covers rows 0 to headerCount-1, heading included.
                for (int i = 0; i < headerCount; i++) {
                    TemplateItem templateItem = template.get(i);
                    if (templateItem instanceof FirstTemplateModel) {
                        ((FirstTemplateModel) templateItem).setGoIcon(R.drawable.weixuanze);
                    }
                }
            }

            TemplateItem templateItem = template.get(position);
            if (templateItem instanceof FirstTemplateModel) {
                ((FirstTemplateModel) templateItem).setGoIcon(R.drawable.yixuanze);
            }
        }
    }

    /**
     * Maps entry type and choice state to a button type. For example, enterType 1 with a group but
     * no article gives 1, and gives 2 once an article is picked; enterType 2 with a group only
     * gives 0; enterType 0 with an article set falls to -1. Every unlisted combination disables
     * the button.
     */
    public final void updateSubmitButton() {
        if (selectedGroup != null && selectedArticle == null && enterType == 1) {
            setSubmitType(1);
        } else if (selectedGroup == null && selectedArticle == null && enterType == 0) {
            setSubmitType(-1);
        } else if (selectedGroup != null && selectedArticle == null && (enterType == 0 || enterType == 2)) {
            setSubmitType(0);
        } else if (selectedGroup != null && selectedArticle != null && (enterType == 1 || enterType == 2)) {
            setSubmitType(2);
        } else {
            setSubmitType(-1);
        }
    }

    //点击后，修改背景颜色和对勾
    public final void updateHolderBackground(TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder showHolder, TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder deleteHolder) {
        if (showHolder != null) {
            showHolder.goIcon.setImageResource(R.drawable.yixuanze);
            showHolder.backImgText.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, ThemeManager.darkGreen, CommonUtils.dpToPx(1), CommonUtils.dpToPx(2)));
        }
        if (deleteHolder != null) {
            deleteHolder.goIcon.setImageResource(R.drawable.weixuanze);
            deleteHolder.backImgText.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.textColorF4to22, ThemeManager.zeroValue, 0, CommonUtils.dpToPx(4)));
        }
    }

    //选中文字颜色
    public final void updateHolderSelectionColor(TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder show, TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder delete) {
        if (show != null) {
            show.goIcon.setImageResource(R.drawable.yixuanze);
            show.title.setTextColor(ThemeManager.darkGreen);
        }

        if (delete != null) {
            delete.goIcon.setImageResource(R.drawable.weixuanze);
            delete.title.setTextColor(ThemeManager.textBlack);
        }
    }

    /**
     * Runs after each bind. It records the holder, resets the shared layout, then styles the row
     * by its section, because a recycled holder may still carry the settings of the row it showed
     * before.
     */
    @Override
    public void onItemRefreshAfterBind(RecyclerView.ViewHolder holder, int position) {
        holderMap.put(position, holder);
        if (holder instanceof TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder) {
            TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder viewHolder = (TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder) holder;
            viewHolder.centerIcon.setVisibility(View.GONE);
            viewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // Icon fixed at 24dp square with a 24dp right margin.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewHolder.goIcon.getLayoutParams();
            lp.width = CommonUtils.dpToPx(24);
            lp.height = CommonUtils.dpToPx(24);
            lp.setMargins(0, 0, CommonUtils.dpToPx(24), 0);
            viewHolder.goIcon.setLayoutParams(lp);

            ViewUtils.setMarginAll(viewHolder.rootLayout, 0);
            viewHolder.goIcon.setVisibility(View.VISIBLE);
            viewHolder.backImgText.setVisibility(View.GONE);
            viewHolder.rootLayout.setPadding(0, 0, 0, 0);
            ViewUtils.setMargins(viewHolder.title, CommonUtils.dpToPx(23), CommonUtils.dpToPx(13), 0, 0);
            ViewUtils.setMargins(viewHolder.belowText, CommonUtils.dpToPx(23), CommonUtils.dpToPx(6), 0, CommonUtils.dpToPx(13));
            ViewUtils.setMargins(viewHolder.firstContainer, CommonUtils.dpToPx(23), CommonUtils.dpToPx(6), 0, CommonUtils.dpToPx(13));
            // Heading row: bold 15sp title, no icon and no minimum height.
            if (position == 0) {
                viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                viewHolder.title.setTextColor(ThemeManager.textBlack);
                viewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.goIcon.setVisibility(View.GONE);
                viewHolder.rootLayout.setMinHeight(0);
                ViewUtils.setMargins(viewHolder.title, CommonUtils.dpToPx(23), CommonUtils.dpToPx(13), 0, CommonUtils.dpToPx(13));
            } else if (headerCount > position) {
                // 选项
                viewHolder.title.setTextColor(ThemeManager.textBlack);
                viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                viewHolder.rootLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(12));
                viewHolder.belowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                // Every TextView child of the row's container gets smaller grey text and bottom
                // padding.
                for (int i = 0; i < viewHolder.firstContainer.getChildCount(); i++) {
                    View view = viewHolder.firstContainer.getChildAt(i);
                    if (view instanceof TextView) {
                        view.setPadding(0, 0, 0, CommonUtils.dpToPx(6));
                        TextView textView = (TextView) view;
                        textView.setTextColor(Color.parseColor("#757575"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }
                }

                // The same grey fill that updateHolderBackground restores when a group is
                // deselected.
                viewHolder.backImgText.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.textColorF4to22, ThemeManager.zeroValue, 0, CommonUtils.dpToPx(4)));
                viewHolder.backImgText.setVisibility(View.VISIBLE);
            } else if (headerCount == position) {
                // 作品
                viewHolder.belowText.setMaxLines(10);
                viewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                viewHolder.title.setTextColor(ThemeManager.textBlack);
            } else {
                // Article rows: larger title with the selection icon shown.
                viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                viewHolder.goIcon.setVisibility(View.VISIBLE);
                viewHolder.title.setTextColor(ThemeManager.textBlack);
            }

            // Reapplies selection styling when a selected row is bound again, for example after
            // scrolling or notifyDataSetChanged, since the defaults above reset it.
            if (position == selectedPosition && position > headerCount) {
                updateHolderSelectionColor(viewHolder, null);
            }
            if (position == previousPosition) {
                updateHolderBackground(viewHolder, null);
            }
        }
    }

    /**
     * Resets only the article choice; the group choice and its highlighted row are kept.
     */
    public final void clearSelection() {
        selectedHolder = null;
        selectedArticle = null;
        selectedPosition = 0;
    }

    /**
     * 选中的组别为连载时返回1，否则返回0
     */
    public final int getSelectedGroupType() {
        // A label containing that text yields 1, which makes onClick open CreateSeriesActivity;
        // with no group chosen the result is 0.
        return selectedGroup != null ? (selectedGroup.getLabel().contains("连载") ? 1 : 0) : 0;
    }

    /**
     * 只有一个可选组别时默认选中它
     */
    public final void selectDefaultItem() {
        // Two entries mean the heading plus one group. Tapping row 1 runs the normal click path,
        // and later calls return early because row 1 has become previousPosition.
        if (groups.size() == 2) {
            onItemClick(1, null);
        }
    }

    /**
     * 去除过滤列表中的组别
     */
    public final void removeExcludedGroups(List<ItemState> list) {
        if (list != null && filterList != null) {
            // Example: "0/2" removes the first group whose position is 0 and the first whose
            // position is 2; the break stops after one removal per key, so the index loop never
            // runs over a shifted list.
            String[] splits = filterList.split("/");

            for (String key : splits) {
                for (int i = 0; i < list.size(); i++) {
                    ItemState itemState = list.get(i);
                    if (itemState != null) {
                        int type = itemState.getPosition();
                        if (String.valueOf(type).equals(key)) {
                            list.remove(itemState);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 去除不需要显示的组
     */
    public final void removeGroupsByFlags() {
        try {
            if (editorModel != null) {
                if (editorModel.getBookFlag() == 0) {
                    groups.remove(3);//书
                }
                if (editorModel.getSubjectFlag() == 0) {
                    groups.remove(2);//专栏
                }
                if (editorModel.getArticleFlag() == 0) {
                    groups.remove(1);//文章
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshCurrentTheme() {
        super.refreshCurrentTheme();
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
    }

    /**
     * 接口数据返回
     */
    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> map) {

        // Two reply kinds share this callback and are told apart by map key: an article list for
        // the chosen group, or a successful submission.
        if (map.containsKey("getWritingActivityArticleData")) {
            // 获取活动下的文章
            List<CallPaperArticleModel> articles = (List<CallPaperArticleModel>) map.get("getWritingActivityArticleData");
            if (articles != null) {
                // Skipped only when both the new and the current lists are empty, so an empty
                // reply still clears a previously shown article list.
                if (!(articles.size() == 0 && this.articles.size() <= 0)) {
                    // Removes from the end down to headerCount so indices stay valid; with
                    // headerCount 3 and 6 rows it removes rows 5, 4 and 3, leaving the heading and
                    // groups.
                    for (int i = template.size() - 1; i >= headerCount; i--) {
                        template.remove(i);
                    }
                    this.articles.clear();
                    this.articles.addAll(articles);
                    // With an empty reply no hint row is added, so only the group rows remain.
                    if (articles.size() > 0) {
                        //添加提示
                        template.add(createExistingWorkHint());
                    }
                    template.addAll(FirstTemplateModel.fromArticles(articles));
                    adapter.notifyDataSetChanged();
                    // Row numbers now refer to the new articles, so the old article choice is
                    // dropped.
                    clearSelection();
                }
            }
        } else if (map.containsKey("joinWritingActivityArticleData")) {
            // 参与活动
            int index = articles.indexOf(selectedArticle);
            index++;    //第一个为提示条目，不在投稿列表内

            // Removes the submitted article's row and model and resets the icon on its bound
            // holder.
            if (index + headerCount < template.size()) {
                template.remove(index + headerCount);
                articles.remove(selectedArticle);
                ((TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder)selectedHolder).goIcon.setImageResource(R.drawable.weixuanze);
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();

            // Confirms the submission with a single share button; the dialog is stored so that
            // button's handler can dismiss it.
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
            builder.setTitle("投稿成功");
            builder.setMessage("你已经成功参与“鲸海计划”征文大赛，将你的文章分享给更多的人，让大家来为你打call吧。");
            builder.hideCancelButton();
            builder.setPositiveButton("立即分享", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (selectedGroup != null && selectedArticle != null) {
                        ArticleDetailData articleData = new ArticleDetailData();

                        // Group position 1 fills the article title with article type 2; any other
                        // group puts the title into the subject title.
                        if (selectedGroup.getPosition() == 1) {//文章
                            articleData.setArticleType(2);
                            articleData.setTitle(selectedArticle.getTitle());
                            articleData.setBrief(selectedArticle.getBrief());
                        } else {//专栏或书
                            articleData.setSubjectTitle(selectedArticle.getTitle());
                            articleData.setBrief(selectedArticle.getBrief());
                        }

                        // Shares using the article's id and encode value; only a successful share
                        // shows a toast, and the other outcomes do nothing.
                        ShareHelper shareHelper = new ShareHelper(CallPaperInfoActivity.this,
                                selectedArticle.getId(),
                                selectedArticle.getEncode(),
                                new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        CommonUtils.showShortToast("分享成功");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                });

                        shareHelper.setArticleData(articleData);
                        shareHelper.showShareDialog();
                    }

                    if (CallPaperInfoActivity.this.dialog != null) {
                        CallPaperInfoActivity.this.dialog.dismiss();
                    }
                }
            });

            CallPaperInfoActivity.this.dialog = builder.create();
            CallPaperInfoActivity.this.dialog.show();
        }
    }

    @Override
    public void onFailed(int errorCode) {
        // Any failed request, whether an article list or a submission, shows the same retry toast
        // and leaves state unchanged.
        CommonUtils.showShortToast("请稍后重试");
    }

    /**
     * Builds the hint row inserted at row headerCount, directly above the fetched articles.
     */
    public final FirstTemplateModel createExistingWorkHint() {
        FirstTemplateModel model = new FirstTemplateModel();
        model.setTitle("你还可以选择已有作品参赛");
        model.setHint("征文活动开始后发布的作品可参赛");
        model.setShowRedPoint(false);
        return model;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_call_pager_submit) {
            // Both choices are written to ModelHolder's shared fields before any branch, so they
            // are set even when the button type does nothing.
            ModelHolder.callPaperModel = selectedArticle;
            ModelHolder.sharedState = selectedGroup;
            switch (submitType) {
                // Returns result code 20005 and closes; the choices travel through ModelHolder,
                // not through an intent.
                case 0:
                    EventTracker.trackGroupPageClick(6);
                    setResult(20005);
                    finish();
                    break;
                // Opens MyWriteActivity for group type 0, or CreateSeriesActivity with the editor
                // model under the activity extra for type 1; this screen stays open.
                case 1:
                    EventTracker.trackGroupPageClick(3);
                    switch (getSelectedGroupType()) {
                        case 0:
                            startActivity(new Intent(this, MyWriteActivity.class));
                            break;
                        case 1:
                            Intent intent = new Intent(this, CreateSeriesActivity.class);
                            intent.putExtra("activity", editorModel);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    EventTracker.trackGroupPageClick(5);
                    // Submits the group position, the model's getWaId value and the article id;
                    // success returns through the submission branch of onDataSuccessGet.
                    if (editorModel != null && selectedArticle != null) {
                        WritingActivityApi.joinWritingActivityArticle(selectedGroup.getPosition(), editorModel.getWaId(), selectedArticle.getId(), this);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
