/*
 * Lets the user search for links with a debounced keyword box and a type dropdown, then returns
 * the tapped result to the caller. Each text edit reposts MSG_SEARCH on the WeakHandler, and
 * handleMessage then calls resetSearch and loadResults. loadResults fetches pages from
 * DiscoveryApi.searchByTypes into the items list behind a MultiTypeAdapter. The fields loading,
 * noMore, loadedCount and searchGeneration are shared by the scroll listener, resetSearch and the
 * request callbacks, and together they stop requests from overlapping or coming from an old
 * search. A ViewPager with two fragment tabs and a MagicIndicator sits alongside the result list.
 */
package com.valdazo.tanke.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;

import api.ResponseCallback;
import api.Result;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.SearchLinkModel;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.paragraphBarrage.EmptyBarrageItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;
import com.valdazo.tanke.ui.vipArea.WeakHandler;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import comment.MessageItem;
import comment.SelectableItem;

import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import me.drakeet.multitype.Items;

import me.drakeet.multitype.MultiTypeAdapter;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.api.DiscoveryApi;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.KeyboardHeightHelper;
import app.util.ThemeManager;

public class SearchLinkActivity extends SwipeBackActivity implements WeakHandler.MessageListener {


    /**
     * The what code of the debounced search message: afterTextChanged posts it and handleMessage
     * acts on it.
     */
    public static final int MSG_SEARCH = 11;
    /**
     * Rows asked for per request; a page with fewer rows than this marks the end of the results.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopbar;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.iv_top_bar_shadow)
    ImageView ivShadow;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_search_type)
    LinearLayout llSearchType;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.ll_search_type_container)
    LinearLayout llTypeContainer;
    @BindView(R.id.search_type_divider)
    View divider;
    @BindView(R.id.iv_search_type)
    ImageView ivSearchType;

    /**
     * Dropdown rows in display order; searchTypeToValue turns each name into the value sent with
     * the request.
     */
    public final List<String> searchTypes =
            Arrays.asList("短篇", "系列", "连载", "魔剧", "全部");
    public ColorTransitionPagerTitleView titleView;
    public CommonNavigator indicatorNavigator;
    public LinePagerIndicator lineIndicator;
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Given this activity as its listener, so delayed messages arrive in handleMessage.
     */
    public WeakHandler handler = new WeakHandler(this);
    /**
     * Whether the type dropdown is open; toggleTypeList and the row click handlers flip it.
     */
    public boolean typeListShown;

    /**
     * Debounce delay in milliseconds between the last edit and the search.
     */
    public final int timeout = 1000;
    public MultiTypeAdapter adapter;
    /**
     * Set while a request is in flight so that loadResults starts at most one at a time; a
     * callback or resetSearch clears it.
     */
    public boolean loading;
    /**
     * Bumped by resetSearch; each request captures the value and its callbacks ignore a result
     * once it no longer matches.
     */
    private int searchGeneration;
    /**
     * Set when a page comes back short or cannot be parsed into models; the scroll listener then
     * stops asking for more.
     */
    public boolean noMore;
    /**
     * Offset of the next page, advanced by the number of models received; it is 40 after two full
     * pages.
     */
    public int loadedCount;
    public String keyword;
    /**
     * Request type value from searchTypeToValue; the int default 0 equals the value for 全部.
     */
    public int searchType;
    /**
     * Backing list of the adapter; when a footer is present it is a SelectableItem at the end,
     * with state 0 while more may load and state 2 after a failed or unsuccessful request.
     */
    public Items items;

    /**
     * Page count comes from tabTitles; positions 0 and 1 create the read and liked fragments.
     */
    public class SearchPagerAdapter extends FragmentPagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return FragmentSearchRead.newInstance();
                case 1:
                    return FragmentSearchZan.newInstance();
            }
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_link);
        // Views must be bound before initView and refreshTheme touch them.
        ButterKnife.bind(this);
        initView();
        initRecyclerView();
        refreshTheme();
    }


    /**
     * Registers binders for results, the footer and empty messages, then seeds the list with a
     * lone footer. Tapping the footer calls loadResults, which acts as a retry.
     */
    private void initRecyclerView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearch.setLayoutManager(mLayoutManager);
        adapter = new MultiTypeAdapter();
        adapter.setHasStableIds(true);
        // Tapping a result returns it to the caller and closes the screen.
        adapter.register(SearchLinkModel.class, new SearchLinkItemViewBinder(this, (position, model) -> handleLinkSelected(model)));
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(this, this::loadResults));
        adapter.register(MessageItem.class, new EmptyBarrageItemViewBinder());
        rvSearch.setAdapter(adapter);
        items = new Items();
        items.add(new SelectableItem(0));
        adapter.setItems(items);
        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // The end-of-list check runs only when scrolling comes to rest, not on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        // itemCount includes the footer, and the check below pre-decrements this
                        // local copy to the last index. With 20 results plus the footer, 21
                        // becomes 20 and matches a last visible position of 20. childCount > 0
                        // requires laid-out rows.
                        int itemCount = recyclerView.getAdapter().getItemCount();
                        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                        int childCount = recyclerView.getChildCount();

                        // Load the next page once the last item is visible
                        if (!noMore && lastVisibleItemPosition == --itemCount && childCount > 0) {
                            // Repeated idle events are harmless because loadResults returns early
                            // while a request is running.
                            loadResults();
                        }
                    }

                }
            }
        });

    }

    /**
     * Bar colours follow ThemeManager.isNightTheme, and dark status-bar text and navigation icons
     * are used only in the day theme.
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
    }


    private void initView() {
        initStatusBar();
        KeyboardHeightHelper.attach(this);
        // Both the pager adapter count and the tab texts read this list, while the navigator count
        // below is fixed at 2.
        tabTitles.add("看过");
        tabTitles.add("赞过");
        // A limit of 2 keeps both tab fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicatorNavigator = new CommonNavigator(this);
        indicatorNavigator.setAdjustMode(false);
        indicatorNavigator.setScrollPivotX(0.35f);
        indicatorNavigator.setAdapter(new BaseDataAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public PageChangeListener createIndicator(Context context) {
                // Stored in lineIndicator, and the field is replaced each time the navigator asks
                // for an indicator.
                lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setLineHeight(CommonUtils.dpToPx(2));
                lineIndicator.setLineWidth(CommonUtils.dpToPx(12));
                lineIndicator.setRoundRadius(CommonUtils.dpToPx(4));
                lineIndicator.setYOffset(CommonUtils.dpToPx(3));
                lineIndicator.setMode(2);
                lineIndicator.setColors(ThemeManager.greenBtnColor);
                return lineIndicator;
            }

            @Override
            public ScrollListener createItemView(Context context, int position) {
                // titleView holds only the most recently created title. Each click listener
                // captures its own position.
                titleView = new ColorTransitionPagerTitleView(context);
                // Guards against a position with no title text; the view is still returned.
                if (tabTitles != null && tabTitles.size() > position) {
                    titleView.setText(tabTitles.get(position));
                }
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setNormalColor(ContentTextHelper.getMinorTextColor());
                titleView.setSelectedColor(ThemeManager.darkGreen);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(position);
                        }
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(indicatorNavigator);
        // Links pager scrolling and selection to the indicator.
        magicIndicator.setDelegate(new ViewPagerDelegate(viewPager));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fifteen or more characters only show a toast: no search is posted and the clear
                // icon's visibility is left as it was.
                if (s.length() >= 15) {
                    CommonUtils.showShortToast("超过字数限制啦");
                } else if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    // Underlined spans are treated as composing text, and no search is posted
                    // while any remain.
                    UnderlineSpan[] spans = s.getSpans(0, s.length(), UnderlineSpan.class);
                    if (spans.length == 0) {
                        // Removing the pending message before reposting means only the last edit
                        // within the timeout searches. Edits at 0 ms and 600 ms give one search at
                        // about 1600 ms.
                        if (handler.hasMessages(MSG_SEARCH)) {
                            handler.removeMessages(MSG_SEARCH);
                        }
                        handler.sendEmptyMessageDelayed(MSG_SEARCH, timeout);
                    }
                } else {
                    // An empty box only hides the clear icon; the results stay on screen.
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Applies the current theme's colours and drawables once, during onCreate.
     */
    private void refreshTheme() {
        rlRootView.setBackgroundColor(ContentTextHelper.getNightBgColor());
        rlTopbar.setBackgroundColor(ContentTextHelper.getNightBgColor());
        etSearch.setHintTextColor(ContentTextHelper.getMinorTextColor());
        etSearch.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvCancel.setTextColor(ContentTextHelper.getLightTextColor());
        tvSearchType.setTextColor(ContentTextHelper.getSecondaryTextColor());
        ivClear.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_sousuo_guan_night : R.drawable.icon_sousuo_guan);
        ivShadow.setImageResource(ThemeManager.isNightTheme ? R.drawable.all_dialogs_title : R.drawable.img_touying);
        // Fully rounded 16dp background, used whenever the type dropdown is closed.
        llSearch.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(),
                0, 0, CommonUtils.dpToPx(16)));
        divider.setBackgroundColor(ContentTextHelper.getDarkDividerColor());
        llTypeContainer.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.search_type_list_bg_night :
                R.drawable.search_type_list_bg);
        rvSearch.setBackgroundColor(ContentTextHelper.getNightBgColor());
    }

    @OnClick({R.id.ll_search_type, R.id.tv_cancel, R.id.iv_search_clear})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_search_type:
                toggleTypeList();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_search_clear:
                // Clearing the text runs afterTextChanged with length 0, which hides the clear
                // icon. resetSearch then drops any request still in flight, and the list is
                // hidden.
                etSearch.setText("");
                resetSearch();
                rvSearch.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * The generation bump makes callbacks from earlier requests return early. Clearing loading
     * lets a new request start at once, even while an old one is still outstanding. The list goes
     * back to a single footer in state 0.
     */
    public final void resetSearch() {
        searchGeneration++;
        loading = false;
        noMore = false;
        loadedCount = 0;
        items.clear();
        items.add(new SelectableItem(0));
        adapter.notifyDataSetChanged();
    }

    // Maps the displayed type name to the type value sent with the search request
    public final int searchTypeToValue(String typeName) {
        // 系列 maps to 3 and 连载 to 2, so the values don't follow list order; any name not listed
        // falls to 0, the same as 全部.
        switch (typeName) {
            case "短篇":
                return 1;
            case "系列":
                return 3;
            case "连载":
                return 2;
            case "魔剧":
                return 4;
            case "全部":
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Opens or closes the type dropdown; the rows are rebuilt on each open.
     */
    public final void toggleTypeList() {
        // Clearing first stops rows from piling up across repeated opens.
        llTypeContainer.removeAllViews();
        if (typeListShown) {
            typeListShown = false;
            llTypeContainer.setVisibility(View.GONE);
            llSearch.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(),
                    0, 0, CommonUtils.dpToPx(16)));
            // Closing restores the fully rounded search background and turns the arrow back to 0
            // degrees over 200 ms.
            ivSearchType.animate().rotation(0).setDuration(200).start();
        } else {
            for (int i = 0; i < searchTypes.size(); i++) {
                String typeName = searchTypes.get(i);
                String string = tvSearchType.getText().toString();
                TextView textView = new TextView(this);
                textView.setTextColor(ContentTextHelper.getSecondaryTextColor());
                textView.setText(typeName);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setPadding(0, CommonUtils.dpToPx(8), 0, CommonUtils.dpToPx(8));
                textView.setGravity(Gravity.CENTER);
                // The row matching the current label gets the highlight colour.
                if (TextUtils.equals(typeName, string)) {
                    textView.setTextColor(Color.parseColor("#FF0EC2A7"));
                }
                llTypeContainer.addView(textView);
                // Choosing a type updates the label and searchType and closes the list, but starts
                // no search. The new value applies from the next loadResults call, which includes
                // the next page of the current results.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvSearchType.setText(typeName);
                        searchType = searchTypeToValue(typeName);
                        typeListShown = false;
                        llTypeContainer.setVisibility(View.GONE);
                        llSearch.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(),
                                0, 0, CommonUtils.dpToPx(16)));
                        ivSearchType.animate().rotation(0).setDuration(200).start();
                    }
                });
            }
            typeListShown = true;
            llTypeContainer.setVisibility(View.VISIBLE);
            // While open, the search bar uses a background from createCornerRadiiDrawable that is
            // not rounded on every corner, so it joins the dropdown below it.
            llSearch.setBackground(ThemeManager.createCornerRadiiDrawable(ContentTextHelper.getImageBgColor(),
                    0, 0, CommonUtils.dpToPx(16), CommonUtils.dpToPx(16), CommonUtils.dpToPx(16), 0));
            ivSearchType.animate().rotation(180).setDuration(200).start();
        }

    }


    /**
     * Recolours the existing dropdown rows so that only the one matching the current label is
     * highlighted, without rebuilding them.
     */
    public final void updateTypeColors() {
        if (llTypeContainer != null) {
            for (int i = 0; i < llTypeContainer.getChildCount(); i++) {
                String string = tvSearchType.getText().toString();
                View childAt = llTypeContainer.getChildAt(i);
                if (childAt instanceof TextView) {
                    TextView textView = (TextView) childAt;
                    if (TextUtils.equals(textView.getText().toString(), string)) {
                        textView.setTextColor(Color.parseColor("#FF0EC2A7"));
                    } else {
                        textView.setTextColor(ContentTextHelper.getSecondaryTextColor());
                    }
                }
            }
        }
    }

    /**
     * The model goes back to the caller under the extra "selectedLink" with RESULT_OK. putExtra
     * accepts it, so SearchLinkModel is Parcelable or Serializable.
     */
    public void handleLinkSelected(SearchLinkModel searchLinkModel){
        Intent intent = new Intent();
        intent.putExtra("selectedLink", searchLinkModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Requests the next page of searchType and keyword, starting at offset loadedCount. The
     * generation is captured so that a reset made while the request runs voids its result.
     */
    public final void loadResults() {
        if (loading) {
            return;
        }
        loading = true;
        final int generation = searchGeneration;
        DiscoveryApi.searchByTypes(searchType, keyword, loadedCount, PAGE_SIZE, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String errorMsg) {
                if (generation != searchGeneration) {
                    return;
                }
                loading = false;
                // Removes the trailing footer if there is one, then adds a footer in state 2,
                // which the user can tap to retry.
                Object o = items.get(items.size() - 1);
                if (o instanceof SelectableItem) {
                    items.remove(o);
                }
                items.add(new SelectableItem(2));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Result<String> result) {
                if (generation != searchGeneration) {
                    return;
                }
                loading = false;
                // The footer comes off first, so a new one can be added after the models when the
                // page is full.
                Object o = items.get(items.size() - 1);
                if (o instanceof SelectableItem) {
                    items.remove(o);
                }
                JSONObject jsonObject = JSON.parseObject(result.data);
                // An unsuccessful or unparseable response adds a footer in state 2. A successful
                // one with a missing or empty "search" array adds nothing: no footer is shown and
                // noMore stays unchanged.
                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                    JSONArray searchArray = jsonObject.getJSONArray("search");
                    if (searchArray != null && !searchArray.isEmpty()) {
                        List<SearchLinkModel> models = JSON.parseArray(searchArray.toJSONString(), SearchLinkModel.class);
                        if (models != null) {
                            // A first page of 20 sets loadedCount to 20 and adds a new footer. A
                            // second page of 7 makes it 27, sets noMore and leaves no footer.
                            loadedCount += models.size();
                            items.addAll(models);
                            if (models.size() < PAGE_SIZE) {
                                noMore = true;
                            } else {
                                items.add(new SelectableItem(0));
                            }
                        } else {
                            noMore = true;
                        }
                    }
                } else {
                    items.add(new SelectableItem(2));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Runs the debounced search; skipped while the input still holds composing (underlined) text
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SEARCH) {
            // The text is checked again when the message fires, because composing text may have
            // appeared during the delay. Text that is empty after trimming does nothing.
            String keywords = etSearch.getText().toString().trim();
            Editable et = etSearch.getEditableText();
            UnderlineSpan[] spans = et.getSpans(0, et.length(), UnderlineSpan.class);
            if (spans.length > 0) {
                return;
            } else if (!TextUtils.isEmpty(keywords)) {
                rvSearch.setVisibility(View.VISIBLE);
                CommonUtils.hideSoftInput(this);
                // The reset must come before keyword and loadResults. Otherwise a request still in
                // flight could keep loading set, and the new search would be skipped.
                resetSearch();
                keyword = keywords;
                loadResults();
            }
        }
    }
}
