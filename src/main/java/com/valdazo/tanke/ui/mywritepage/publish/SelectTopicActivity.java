/*
 * Lets the user pick up to MAX_SELECTED_TOPICS topics and hands them back to the calling screen.
 * The caller's list arrives in the intent and seeds selectedTopics, which the main list shows as
 * its first section. initData then pages in writing-activity topics and recommended topics, and
 * swaps in the caller's own objects for matching tag ids so that selection state stays shared.
 * Typing in etTopic is debounced through topicHandler into handleMessage, which runs a keyword
 * search shown in a second list. After loading, selectTopic and deselectTopic make every change to
 * the selection, and the confirm button returns the list together with the selectionChanged flag.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.detailpage1.CommonHeaderItemViewBinder;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.paragraphBarrage.EmptyBarrageItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;
import com.valdazo.tanke.ui.vipArea.WeakHandler;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.model2.EventTracker;
import app.model2.TopicGroup;
import app.series.TopicApi;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;
import app.util.ViewUtils;

import comment.MessageItem;
import comment.SelectableItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import topic.TopicClickListener;

import me.drakeet.multitype.Items;

/**
 * Implements WeakHandler.MessageListener so the delayed search message comes back to
 * handleMessage. TopicClickListener receives taps from both lists, and TopicRemoveListener
 * receives removals from the selected section.
 */
public class SelectTopicActivity extends SwipeBackActivity implements WeakHandler.MessageListener, TopicClickListener, SelectedTopicItemViewBinder.TopicRemoveListener {

    /**
     * 最多可以选择 {@link #MAX_SELECTED_TOPICS} 个话题
     */
    public static final int MAX_SELECTED_TOPICS = 10;
    /**
     * Message code for the delayed search. afterTextChanged posts it and handleMessage acts only
     * on this value, so a pending one can be replaced while the user keeps typing.
     */
    public static final int SEARCH_MESSAGE_WHAT = 0x000b;

    @BindView(R.id.tv_select_topic_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_topic_add)
    TextView tvTopicAdd;
    @BindView(R.id.iv_topic_clear)
    ImageView ivTopicClear;
    @BindView(R.id.et_topic)
    EditText etTopic;
    @BindView(R.id.rv_recommend_topic)
    RecyclerView rvRecommendTopic;
    @BindView(R.id.rv_search_topic)
    RecyclerView rvSearchTopic;
    @BindView(R.id.tv_select_topic_title)
    TextView tvTitle;
    @BindView(R.id.iv_topic_icon)
    ImageView ivTopicIcon;
    @BindView(R.id.iv_select_topic_back)
    ImageView ivBack;
    @BindView(R.id.iv_select_topic_tips)
    ImageView ivTopicTips;

    @BindView(R.id.ll_select_topic_root)
    LinearLayout llSelectTopicRoot;
    @BindView(R.id.rl_select_topic_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.ll_topic_input)
    LinearLayout llTopicInput;

    /**
     * Adapter for the main list. Its items are recommendItems: the selected section, header rows,
     * activity topics, the recommended section and one trailing footer.
     */
    public MultiTypeAdapter recommendAdapter;
    public Items recommendItems;
    /**
     * Built over selectedTopics in initRecommendList and added at index 0; later loads only append
     * after it, so it stays first.
     */
    public TopicGroup selectedSection;
    /**
     * Created on the first page that carries tags; later pages append their topics to this same
     * section.
     */
    public TopicGroup recommendSection;
    /**
     * 已选中的话题列表
     */
    public ArrayList<TopicDetailModel> selectedTopics;
    /**
     * 主题活动话题
     */
    public TopicDetailModel activityTopic;
    /**
     * 传入的已选话题列表
     */
    public ArrayList<TopicDetailModel> intentTopics;
    /**
     * Read from the intent and sent as ArticleType with every TagsSelect event.
     */
    public String fromPage;
    /**
     * Set to 1 when fromPage contains 连载, else 0; passed to both listTags and searchTags.
     */
    public int sourceType;

    /**
     * Offset for the next listTags page. It grows only after a full page of 20, so a short page
     * leaves it unchanged and sets noMoreData instead.
     */
    public int loadedCount;
    public boolean noMoreData;
    /**
     * Keeps initData from starting a second request while one is in flight, whether triggered by
     * the scroll listener or the footer; both callbacks clear it.
     */
    public boolean isLoading;
    /**
     * Static keyword of the current search. Callbacks whose captured keyword no longer equals it
     * return early, and resetSearch and onDestroy set it to null so any later answers are ignored.
     */
    public static String mKeyword;
    /**
     * Set by every selectTopic or deselectTopic that changes the list, and returned as
     * selected_topic_list_changed.
     */
    public boolean selectionChanged;

    public MultiTypeAdapter searchAdapter;
    public Items searchItems;
    /**
     * Last parsed search results; findTopicByName looks up typed names here.
     */
    public ArrayList<TopicDetailModel> searchResults;
    /**
     * Delivers delayed messages back to handleMessage through the MessageListener that this
     * activity implements.
     */
    public WeakHandler topicHandler = new WeakHandler(this);
    public final int defaultResultCode = 1000;
    public int ownerMode;


    /**
     * Binds the views and applies the theme, reads the intent, builds both lists, then starts the
     * first page load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_topic);
        ButterKnife.bind(this);

        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);

        // Extras must be read before initView, because initRecommendList wraps selectedTopics and
        // only creates an empty list when none came in.
        readIntentExtras(getIntent());
        initView();
        CommonUtils.raiseElevation(rlTopBar);
        refreshTheme();

        // The first load comes after the adapters exist, since its callback edits recommendItems
        // and notifies recommendAdapter.
        initData();

    }

    @Override
    public void onDestroy() {
        // Clearing the static keyword makes any search response still pending fail its keyword
        // check and return without touching views.
        mKeyword = null;
        super.onDestroy();
    }

    /**
     * A 联想话题 tap on an already selected search result only closes the search, so it never
     * deselects from there. Any other tap toggles the topic's membership in selectedTopics. Null
     * topics are ignored.
     */
    @Override
    public void onTopicClick(TopicDetailModel topic, String clickType) {
        if (topic != null) {
            EventTracker.logEventWithParams("TagsSelect",
                    new HashMap<String, String>() {
                        {
                            put("Source", clickType);
                            put("ArticleType", fromPage);
                        }
                    });
            if (TextUtils.equals("联想话题", clickType) && topic.isSelected()) {
                if (rvSearchTopic.getVisibility() == View.VISIBLE) {
                    etTopic.setText("");
                    tvTopicAdd.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    etTopic.clearFocus();
                    resetSearch(false);
                    CommonUtils.hideSoftInput(this);
                }
            } else {
                // The toggle is decided by list membership, not by the topic's isSelected flag.
                if (selectedTopics != null && selectedTopics.contains(topic)) {
                    deselectTopic(topic);
                } else {
                    selectTopic(topic);
                }
            }
        }
    }

    /**
     * Called from the selected section; null topics, or a list not yet created, are ignored.
     */
    @Override
    public void onTopicRemove(TopicDetailModel topic) {
        if (topic != null && selectedTopics != null) {
            deselectTopic(topic);
        }
    }

    @OnClick({R.id.iv_select_topic_back, R.id.iv_topic_clear,
            R.id.tv_topic_add, R.id.tv_select_topic_confirm, R.id.iv_select_topic_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_topic_back:
                finish();
                break;
            // Clearing the text hides and empties the search list and brings back the confirm
            // button in place of the add button.
            case R.id.iv_topic_clear:
                etTopic.setText("");
                tvTopicAdd.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                resetSearch(false);
                break;
            case R.id.tv_select_topic_confirm:
                // Hands back the selectedTopics list itself and whether it changed since the
                // screen opened.
                Intent i = new Intent();
                i.putExtra("selected_topic_list", selectedTopics);
                i.putExtra("selected_topic_list_changed", selectionChanged);
                setResult(Activity.RESULT_OK, i);
                finish();
                break;
            case R.id.tv_topic_add:
                // The typed name is trimmed, so blank input does nothing.
                String topicName = etTopic.getText().toString().trim();
                if (!TextUtils.isEmpty(topicName)) {
                    // An exact name match in the latest search results is reused, so it keeps its
                    // tag id. Otherwise a new topic carrying only the typed name is selected.
                    TopicDetailModel topic = findTopicByName(topicName);
                    if (topic == null) {
                        EventTracker.logEventWithParams("TagsSelect",
                                new HashMap<String, String>() {
                                    {
                                        put("Source", "自定义话题");
                                        put("ArticleType", fromPage);
                                    }
                                });
                        topic = new TopicDetailModel();
                        topic.setTagName(topicName);
                        selectTopic(topic);
                    } else {
                        EventTracker.logEventWithParams("TagsSelect",
                                new HashMap<String, String>() {
                                    {
                                        put("Source", "联想话题");
                                        put("ArticleType", fromPage);
                                    }
                                });
                        // Same handling as a 联想话题 tap: an already selected match only closes the
                        // search.
                        if (topic.isSelected()) {
                            if (rvSearchTopic.getVisibility() == View.VISIBLE) {
                                etTopic.setText("");
                                tvTopicAdd.setVisibility(View.GONE);
                                tvConfirm.setVisibility(View.VISIBLE);
                                etTopic.clearFocus();
                                resetSearch(false);
                                CommonUtils.hideSoftInput(this);
                            }
                        } else {
                            selectTopic(topic);
                        }
                    }
                }
                break;
            case R.id.iv_select_topic_tips:
                // Opens a fixed article in DetailActivity with articleType 1.
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("articleId", 480164);
                intent.putExtra("articleType", 1);
                startActivity(intent);
                break;
            default:
        }
    }


    /**
     * The first incoming topic with both writing-activity flags above zero becomes activityTopic.
     * selectedTopics is a new list holding the same topic objects, while intentTopics is kept so
     * that initData can match and consume entries by tag id without shrinking the selection. A
     * missing or empty list leaves selectedTopics null until initRecommendList creates it.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("selected_topic_list")) {
                intentTopics = (ArrayList<TopicDetailModel>) intent.getSerializableExtra("selected_topic_list");
                if (intentTopics != null && !intentTopics.isEmpty()) {
                    for (int i = 0; i < intentTopics.size(); i++) {
                        TopicDetailModel topic = intentTopics.get(i);
                        if (topic != null && topic.getIsWritingActivity() > 0
                                && topic.getInActivity() > 0) {
                            activityTopic = topic;
                            break;
                        }
                    }
                    selectedTopics = new ArrayList<>();
                    selectedTopics.addAll(intentTopics);
                }

            }
            fromPage = intent.getStringExtra("fromPage");
            if (!TextUtils.isEmpty(fromPage) && fromPage.contains("连载")) {
                sourceType = 1;
            } else {
                sourceType = 0;
            }
        }
    }

    private void initView() {
        etTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 15 or more characters only a toast is shown. The text stays as it is, and no
                // search is scheduled or cancelled.
                if (s.length() >= 15) {
                    CommonUtils.showShortToast("超过字数限制啦");
                } else {
                    if (s.length() > 0) {
                        ivTopicClear.setVisibility(View.VISIBLE);
                        tvTopicAdd.setVisibility(View.VISIBLE);
                        tvConfirm.setVisibility(View.INVISIBLE);
                        // Text still carrying an UnderlineSpan is treated as unfinished input, so
                        // no search is posted; handleMessage checks again when the message fires.
                        UnderlineSpan[] unlineSpans = s.getSpans(0, s.length(), UnderlineSpan.class);
                        // 正常输入，非中文联想
                        if (unlineSpans.length == 0) {
                            // Replacing the pending message debounces typing. For example, keys
                            // pressed at 0 ms and 600 ms give a single search near 1600 ms.
                            if (topicHandler.hasMessages(SEARCH_MESSAGE_WHAT)) {
                                topicHandler.removeMessages(SEARCH_MESSAGE_WHAT);
                            }
                            topicHandler.sendEmptyMessageDelayed(SEARCH_MESSAGE_WHAT, 1000L);
                        }
                    } else {
                        // Empty text restores the confirm button and hides and empties the search
                        // list.
                        ivTopicClear.setVisibility(View.GONE);
                        tvTopicAdd.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.VISIBLE);
                        resetSearch(false);
                    }
                }
            }
        });

        initRecommendList();
        initSearchList();
    }

    /**
     * Applies day or night colors and icons according to ThemeManager.isNightTheme. The input box
     * gets a 1 dp outline with 19 dp corners, and the add button a left-to-right gradient with 15
     * dp corners.
     */
    private void refreshTheme() {
        llSelectTopicRoot.setBackgroundColor(ThemeManager.bgWhite);
        rlTopBar.setBackgroundColor(ContentTextHelper.getNightBgColor());
        llTopicInput.setBackground(ThemeManager.createSolidStrokeDrawable(0,
                Color.parseColor("#0EC2A7"), CommonUtils.dpToPx(1.0F), CommonUtils.dpToPx(19.0F)));
        ivTopicIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_sousuo_huati_withbg_night :
                R.drawable.icon_sousuo_huati_withbg);
        ivTopicClear.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_sousuo_guan_night :
                R.drawable.icon_sousuo_guan);
        tvTopicAdd.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"),
                CommonUtils.dpToPx(15.0F), GradientDrawable.Orientation.LEFT_RIGHT));
        ivTopicTips.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_jieshi_night : R.drawable.icon_jieshi);

        rvSearchTopic.setBackgroundColor(ThemeManager.bgWhite);
        etTopic.setTextColor(ContentTextHelper.getSecondaryTextColor());
        etTopic.setHintTextColor(ContentTextHelper.getBorderColor());
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
    }

    /**
     * The limit is checked before the writing-activity swap, so with ten topics selected even a
     * topic that would replace the activity topic is refused. A new writing-activity topic unflags
     * the previous activityTopic and removes it from the list. After the add, the main list is
     * redrawn, and an open search is cleared and closed with the keyboard hidden.
     */
    public final void selectTopic(TopicDetailModel topic) {
        if (topic == null) {
            return;
        }
        // selectedTopics is non-null once initRecommendList has run, which the add below relies
        // on.
        if (selectedTopics != null && selectedTopics.size() >= MAX_SELECTED_TOPICS) {
            CommonUtils.showShortToast("最多可以选择10话题");
            return;
        }
        selectionChanged = true;
        if (topic.getIsWritingActivity() > 0
                && topic.getInActivity() > 0) {
            if (activityTopic != null) {
                // 同时只能选一个主题活动话题
                activityTopic.setSelected(false);
                selectedTopics.remove(activityTopic);
            }
            activityTopic = topic;
        }
        topic.setSelected(true);
        selectedTopics.add(topic);

        // update recommend list
        recommendAdapter.notifyDataSetChanged();
        // reset search list
        if (rvSearchTopic.getVisibility() == View.VISIBLE) {
            etTopic.setText("");
            tvTopicAdd.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            etTopic.clearFocus();
            resetSearch(false);
            CommonUtils.hideSoftInput(this);
        }
    }

    /**
     * Linear scan that returns the first search result whose trimmed tag name equals name exactly,
     * or null when there are no results. Case and inner spaces must match.
     */
    public final TopicDetailModel findTopicByName(String name) {
        TopicDetailModel result = null;
        if (searchResults != null && !searchResults.isEmpty()) {
            for (int j = 0; j < searchResults.size(); j++) {
                TopicDetailModel item = searchResults.get(j);
                if (item != null && TextUtils.equals(item.getTagName().trim(), name)) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Sets up the main list and its view binders. It then seeds the list with the selected section
     * and a footer, which initData removes and adds again on each load.
     */
    public final void initRecommendList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvRecommendTopic.setLayoutManager(linearLayoutManager);

        recommendAdapter = new MultiTypeAdapter();
        recommendAdapter.setHasStableIds(true);
        // Single TopicDetailModel items are the writing-activity rows.
        recommendAdapter.register(TopicDetailModel.class, new ActivityTopicItemViewBinder(this, this));
        // A TopicGroup of type 1 is the recommended section. Every other type, such as the
        // selected section's 0, uses the selected-topics binder.
        recommendAdapter.register(TopicGroup.class)
                .to(new SelectedTopicItemViewBinder(this, this),
                        new RecommendTopicItemViewBinder(this, this))
                .withClassLinker((position, topic) -> topic.getType() != 1 ? SelectedTopicItemViewBinder.class : RecommendTopicItemViewBinder.class);
        // MessageItem rows of type 2 are section headers; other types fall to the empty binder.
        recommendAdapter.register(MessageItem.class)
                .to(new CommonHeaderItemViewBinder(), new EmptyBarrageItemViewBinder())
                .withClassLinker((position, messageItem) -> messageItem.getType() == 2 ? CommonHeaderItemViewBinder.class : EmptyBarrageItemViewBinder.class);
        // The footer's action calls initData, so a failed page can be requested again.
        recommendAdapter.register(SelectableItem.class, new ListFooterItemViewBinder(this, this::initData));

        this.rvRecommendTopic.setAdapter(recommendAdapter);

        recommendItems = new Items();
        if (selectedTopics == null) {
            selectedTopics = new ArrayList<>();
        }
        selectedSection = new TopicGroup(0, selectedTopics);
        recommendItems.add(0, selectedSection);
        recommendItems.add(new SelectableItem(0));
        recommendAdapter.setItems(recommendItems);

        // Loads the next page when scrolling stops with the last item, the footer, visible and
        // noMoreData still false. isLoading inside initData drops repeats.
        this.rvRecommendTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见view的位置
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    int lastPosition = 0;
                    if (manager instanceof LinearLayoutManager) {
                        lastPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                        int totalItemCount = recyclerView.getAdapter().getItemCount();
                        int lastVisibleItem = lastPosition;
                        int visibleItemCount = recyclerView.getChildCount();
                        if (!noMoreData && lastVisibleItem == (totalItemCount - 1) && visibleItemCount > 0) {
                            initData();
                        }
                    }
                }
            }
        });
    }

    /**
     * The search list starts with only a footer, which has no action here; handleMessage replaces
     * it with results.
     */
    public final void initSearchList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvSearchTopic.setLayoutManager(linearLayoutManager);

        searchAdapter = new MultiTypeAdapter();
        searchAdapter.register(TopicDetailModel.class, new SearchTopicItemViewBinder(this));
        searchAdapter.register(SelectableItem.class, new ListFooterItemViewBinder(this, null));
        this.rvSearchTopic.setAdapter(searchAdapter);

        searchItems = new Items();
        searchItems.add(new SelectableItem(0));
        searchAdapter.setItems(searchItems);

        searchResults = new ArrayList<>();
    }


    /**
     * Requests a page of 20 tags starting at loadedCount. Both callbacks remove the last item as
     * the footer before appending, then add exactly one new footer: 1 when noMoreData, 0 when more
     * may follow, and 2 when the response was unsuccessful or the request failed.
     */
    private void initData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        TopicApi.listTags(sourceType, loadedCount, 20, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                recommendItems.remove(recommendItems.size() - 1);

                JSONObject data = JSON.parseObject(result.data);
                if (data != null && data.containsKey("success") && data.getBooleanValue("success")) {
                    JSONArray activityArray = data.getJSONArray("activityList");
                    if (activityArray != null && !activityArray.isEmpty()) {
                        // A header and the activity topics are appended whenever a page carries a
                        // non-empty activityList.
                        recommendItems.add(new MessageItem(2, "热门征文话题", true));
                        List<TopicDetailModel> list = JSON.parseArray(activityArray.toJSONString(), TopicDetailModel.class);
                        // On the first page, the loaded copy of activityTopic is replaced by the
                        // caller's object, flagged selected, so taps act on the instance already
                        // in selectedTopics.
                        if (loadedCount == 0 && activityTopic != null) {
                            for (int i = 0; i < list.size(); i++) {
                                TopicDetailModel item = list.get(i);
                                if (item != null && item.getTagId() == activityTopic.getTagId()) {
                                    activityTopic.setSelected(true);
                                    list.set(i, activityTopic);
                                    break;
                                }
                            }
                        }
                        recommendItems.addAll(list);
                    }

                    JSONArray listArray = data.getJSONArray("tagList");
                    if (listArray != null && !listArray.isEmpty()) {
                        // The header and section are created only for the first page; later pages
                        // append into the same recommendSection.
                        if (loadedCount == 0) {
                            recommendItems.add(new MessageItem(2, "推荐话题", true));
                            recommendSection = new TopicGroup(1);
                            recommendItems.add(recommendSection);
                        }
                        List<TopicDetailModel> list = JSON.parseArray(listArray.toJSONString(), TopicDetailModel.class);
                        // Each loaded tag whose id matches an incoming topic is replaced by that
                        // topic and marked selected. The topic is then removed from intentTopics,
                        // so it is matched at most once across pages.
                        if (intentTopics != null && !intentTopics.isEmpty()) {
                            TopicDetailModel topic;
                            for (int i = 0; i < list.size(); i++) {
                                TopicDetailModel item = list.get(i);
                                if (item == null) {
                                    continue;
                                }

                                Iterator<TopicDetailModel> it = intentTopics.iterator();
                                while (it.hasNext()) {
                                    topic = it.next();
                                    if (topic == null) {
                                        continue;
                                    }
                                    if (item.getTagId() == topic.getTagId()) {
                                        topic.setSelected(true);
                                        list.set(i, topic);
                                        it.remove();
                                        break;
                                    }
                                }
                            }
                        }
                        recommendSection.addTopics(list);
                        // Pages of 20, 20 and 7 tags move loadedCount from 0 to 20 to 40 and then
                        // set noMoreData. A successful page with no tagList changes neither value.
                        if (list.size() < 20) {
                            noMoreData = true;
                        } else {
                            loadedCount += list.size();
                        }
                    }

                    recommendItems.add(new SelectableItem(noMoreData ? 1 : 0));
                } else {
                    recommendItems.add(new SelectableItem(2));
                }
                recommendAdapter.notifyDataSetChanged();
                isLoading = false;
            }

            @Override
            public void onError(HttpException exception, String errorMsg) {
                // On error the footer becomes type 2 and isLoading is cleared, so the footer or a
                // later scroll can try again.
                recommendItems.remove(recommendItems.size() - 1);
                recommendItems.add(new SelectableItem(2));
                recommendAdapter.notifyDataSetChanged();
                isLoading = false;
            }
        });
    }

    /**
     * Acts only on topics present in selectedTopics. Removing any topic with both writing-activity
     * flags clears activityTopic, which frees the slot for another activity topic.
     */
    public final void deselectTopic(TopicDetailModel topic) {
        if (selectedTopics != null && selectedTopics.contains(topic)) {
            selectionChanged = true;
            if (topic.getIsWritingActivity() > 0
                    && topic.getInActivity() > 0
                    && activityTopic != null) {
                activityTopic = null;
            }
            selectedTopics.remove(topic);
            topic.setSelected(false);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the search list back to a single type-0 footer and clears mKeyword, so responses to
     * earlier searches are ignored; show decides whether the list is visible.
     */
    public final void resetSearch(boolean show) {
        searchResults.clear();
        searchItems.clear();
        mKeyword = null;
        searchItems.add(new SelectableItem(0));
        rvSearchTopic.setVisibility(show ? View.VISIBLE : View.GONE);
        searchAdapter.notifyDataSetChanged();
    }


    /**
     * Runs when the delayed message fires. It rereads the trimmed text instead of using a captured
     * value, and skips while underline spans remain.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SEARCH_MESSAGE_WHAT) {
            final String keyword = etTopic.getText().toString().trim();
            Editable editable = etTopic.getEditableText();
            UnderlineSpan[] unlineSpans = editable.getSpans(0, editable.length(), UnderlineSpan.class);
            // 中文联想
            if (unlineSpans.length > 0) {
                return;
            }

            if (!TextUtils.isEmpty(keyword)) {
                // resetSearch(true) shows the list with a footer and clears mKeyword. Setting
                // mKeyword afterwards marks this keyword as the current search.
                resetSearch(true);
                mKeyword = keyword;
                TopicApi.searchTags(sourceType, keyword, new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Result<String> result) {
                        // A response for a keyword that has since been typed over or cleared is
                        // dropped.
                        if (!TextUtils.equals(keyword, mKeyword)) {
                            return;
                        }
                        // Drops the footer, so a successful result list ends without one.
                        if (searchItems.size() > 0 && searchItems.get(searchItems.size() - 1) instanceof SelectableItem) {
                            searchItems.remove(searchItems.size() - 1);
                        }
                        JSONObject data = JSON.parseObject(result.data);
                        if (data != null && data.containsKey("success") && data.getBooleanValue("success")) {
                            JSONArray listArray = data.getJSONArray("tags");
                            if (listArray != null && !listArray.isEmpty()) {
                                searchResults = (ArrayList<TopicDetailModel>) JSON.parseArray(listArray.toJSONString(), TopicDetailModel.class);
                                // Parsed results are new objects, so isSelected is set by matching
                                // tag ids against selectedTopics. An empty or absent tags array
                                // leaves the list empty.
                                if (selectedTopics != null && !selectedTopics.isEmpty()) {
                                    if (searchResults != null && !searchResults.isEmpty()) {
                                        int i, j;
                                        for (j = 0; j < searchResults.size(); j++) {
                                            TopicDetailModel item = searchResults.get(j);
                                            if (item != null) {
                                                for (i = 0; i < selectedTopics.size(); i++) {
                                                    TopicDetailModel topic = selectedTopics.get(i);
                                                    if (topic != null
                                                            && topic.getTagId() == item.getTagId()) {
                                                        item.setSelected(true);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                searchItems.addAll(searchResults);
                            }
                            searchAdapter.notifyDataSetChanged();
                        } else {
                            // An unsuccessful response ends the list with a type-2 footer.
                            searchItems.add(new SelectableItem(2));
                            searchAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(HttpException exception, String errorMsg) {
                        if (!TextUtils.equals(keyword, mKeyword)) {
                            return;
                        }
                        // On error the last item, the footer added by resetSearch, is replaced by
                        // a type-2 footer.
                        searchItems.remove(searchItems.size() - 1);
                        searchItems.add(new SelectableItem(2));
                        searchAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

}
