/*
 * Screen that lists tag groups in a ListView, either taken from launch extras or fetched through
 * HotKeyRepository with a load-more footer. It runs in two modes. In picker mode (noNeedSearchTag
 * true), confirming returns the selection to the caller. In search mode, confirming opens
 * TagsResultActivity. Either way the selection is read from TagsItemViewGroup's static methods. A
 * local broadcast only marks the theme as stale, and refreshTheme repaints on the next onCreate or
 * onResume. onCreate must build the views before initData, because parseIntent writes the title
 * and initData configures the views.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview.tags;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tagsresult.TagsResultActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.report.LoadMoreFooter;

import app.model.HotKeyRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.Navigator;
import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.ViewUtils;

import com.valdazo.tanke.widget.TopicTag.OnTagClickListener;
import app.tags.TagGroup;
import app.tags.TagsAdapter;

import app.model2.EventTracker;

public class TagsActivity extends SwipeBackActivity implements View.OnClickListener, HotKeyRepository.TagsCallback, LoadMoreFooter.LoadMoreListener {

    /**
     * Extra keys for launching this screen; the strings behind the last three differ from the
     * constant names, so callers must use the constants.
     */
    public static final String intentParamsAlreadySelectStringsItems = "intentParamsAlreadySelectStringsItems";
    public static final String intentParamsAlreadySelectTagsItems = "AlreadySelelctTagsItemModels";
    public static final String intentParamsGetTagsItems = "TagsItemModels";
    public static final String intentParamsPageTitle = "TagsPagesTitle";
    /**
     * Static, so once set to 1 by a launch that passes groups, it stays 1 for later instances in
     * the same process.
     */
    public static int displayType;
    public TagsAdapter adapter;
    public ArrayList<TagGroup> dataList;
    public LoadMoreFooter footerView;
    public ImageView iv_tags_top_left;
    public ListView lv_tags_page;
    public LinearLayout ll_tags_root;
    public boolean needsThemeRefresh;
    /**
     * Picker-mode flag, set to true when groups or a page title arrive in the extras; it changes
     * the confirm text, colours, icon and click handling.
     */
    public boolean noNeedSearchTag;
    public String pageFrom;
    public HotKeyRepository presenter;
    public RelativeLayout rl_tags_page;
    public List<TagItemModel> selectedTags;
    public String[] tagItems;
    public TextView tv_tags_count;
    public TextView tv_tags_title;
    public BroadcastReceiver themeReceiver;

    /**
     * The lists are created before parseIntent because it adds extras into them. A false return,
     * meaning no groups were passed, triggers a network fetch. A true return switches the top-left
     * icon to the close image. The adapter is built afterwards so it sees the parsed data and
     * selection.
     */
    private void initData() {
        this.needsThemeRefresh = true;
        this.dataList = new ArrayList<>();
        this.tagItems = new String[0];
        this.selectedTags = new ArrayList();
        if (!parseIntent()) {
            requestData();
        } else {
            this.iv_tags_top_left.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_guanbi_night : R.drawable.icon_guanbi);
            this.iv_tags_top_left.setPadding(CommonUtils.dpToPx(4.0f), CommonUtils.dpToPx(4.0f), CommonUtils.dpToPx(4.0f), CommonUtils.dpToPx(4.0f));
            this.tv_tags_title.getPaint().setFakeBoldText(true);
        }
        TagsAdapter tagsAdapter = new TagsAdapter(this, this.dataList, this.selectedTags);
        this.adapter = tagsAdapter;
        tagsAdapter.setAlreadySelected(this.tagItems);
        // Only launches with "search" as pageFrom log the show event and route a tag click to the
        // topic screen.
        if (TextUtils.equals("search", this.pageFrom)) {
            EventTracker.logEventWithParams("TagsShow", new HashMap<String, String>() {
                {
                    put("Source", "\u5168\u90e8\u8bdd\u9898\u9875");
                }
            });
            this.adapter.setTagsListener(new OnTagClickListener() {
                @Override
                public void onTagClick(int tagId, boolean underway) {
                    EventTracker.logEventWithParams("TagsClick", new HashMap<String, String>() {
                        {
                            put("Source", "\u5168\u90e8\u8bdd\u9898\u9875");
                            put("TagsId", String.valueOf(tagId));
                        }
                    });
                    Navigator.openTopicWithResult(TagsActivity.this, tagId);
                }
            });
        }
        this.lv_tags_page.setAdapter(this.adapter);
        TextView textView = this.tv_tags_count;
        if (textView != null) {
            // In search mode the counter starts at "(0/5)" before the confirm label. The
            // visibility value 8 is View.GONE and 0 is View.VISIBLE, so the button is hidden when
            // the launch came from search.
            if (this.noNeedSearchTag) {
                textView.setText(getString(R.string.confirm));
            } else {
                textView.setText("(0/5)  " + getString(R.string.confirm));
            }
            this.tv_tags_count.setVisibility(TextUtils.equals("search", this.pageFrom) ? 8 : 0);
        }
    }

    private void initListener() {
        TextView textView = this.tv_tags_count;
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        ImageView imageView = this.iv_tags_top_left;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
    }

    /**
     * The theme is applied before setContentView so the inflated layout picks it up. The footer
     * has to exist before addFooterView, and passing false keeps the footer row from being
     * selectable.
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.activity_tags);
        setCanBack(false);
        this.iv_tags_top_left = (ImageView) find(R.id.iv_tags_top_left);
        this.tv_tags_title = (TextView) find(R.id.tv_tags_title);
        this.tv_tags_count = (TextView) find(R.id.tv_tags_count);
        this.lv_tags_page = (ListView) find(R.id.lv_tags_page);
        this.rl_tags_page = (RelativeLayout) find(R.id.rl_tags_page);
        this.ll_tags_root = (LinearLayout) find(R.id.ll_tags_root);
        initFooterView();
        this.rl_tags_page.setElevation(15.0f);
        this.lv_tags_page.addFooterView(this.footerView, null, false);
    }

    /**
     * Repaints only while needsThemeRefresh is set and clears the flag at the end, so onResume
     * does nothing unless a theme broadcast arrived in between. The top-left icon is the close
     * image in picker mode and the back arrow otherwise.
     */
    private void refreshTheme() {
        if (this.needsThemeRefresh) {
            ListView listView = this.lv_tags_page;
            if (listView != null) {
                listView.setBackgroundColor(ThemeManager.underBgGray);
            }
            TextView textView = this.tv_tags_count;
            if (textView != null) {
                if (this.noNeedSearchTag) {
                    textView.setTextColor(ThemeManager.textBlack);
                } else {
                    textView.setTextColor(ThemeManager.darkGreen);
                }
            }
            RelativeLayout relativeLayout = this.rl_tags_page;
            if (relativeLayout != null) {
                relativeLayout.setBackgroundColor(ThemeManager.navBg);
            }
            ImageView imageView = this.iv_tags_top_left;
            if (imageView != null) {
                if (this.noNeedSearchTag) {
                    imageView.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_guanbi_night : R.drawable.icon_guanbi);
                } else {
                    imageView.setImageResource(R.drawable.icon_nav_back);
                }
            }
            TextView titleView = this.tv_tags_title;
            if (titleView != null) {
                titleView.setTextColor(ThemeManager.textBlack);
            }
            TagsAdapter tagsAdapter = this.adapter;
            if (tagsAdapter != null) {
                // Makes the adapter rebuild its group views so they take the new colours.
                tagsAdapter.resetGroups();
            }
            LinearLayout linearLayout = this.ll_tags_root;
            if (linearLayout != null) {
                linearLayout.setBackgroundColor(ThemeManager.bgWhite);
            }
            LoadMoreFooter loadMoreFooter = this.footerView;
            if (loadMoreFooter != null) {
                loadMoreFooter.applyTheme();
            }
            this.needsThemeRefresh = false;
        }
    }

    /**
     * Appends rather than replaces, so each completed fetch adds its groups after the existing
     * ones.
     */
    public void dealWithNetData(ArrayList<TagGroup> arrayList) {
        this.dataList.addAll(arrayList);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Enter animation 0 means none; the closing screen slides down.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.translate_down);
    }

    /**
     * Tapping the footer reruns the same fetch, which serves both retrying and loading more.
     */
    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {
        requestData();
    }

    public TextView getTv_tags_count() {
        if (this.tv_tags_count == null) {
            this.tv_tags_count = (TextView) find(R.id.tv_tags_count);
        }
        return this.tv_tags_count;
    }

    /**
     * The footer starts disabled and not clickable; its status is then driven by requestData and
     * the fetch callbacks.
     */
    public void initFooterView() {
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(this);
        this.footerView = loadMoreFooter;
        loadMoreFooter.setListener(this);
        this.footerView.setHideTopLine(false);
        this.footerView.setEnabled(false);
        this.footerView.setClickable(false);
        this.footerView.applyTheme();
    }

    /**
     * The top-left icon always closes the screen, and any view other than the two handled ones is
     * ignored. In picker mode, the confirm button returns the selection only when the adapter
     * reports areAllReady; otherwise it shows a toast. In search mode, at least one selected tag
     * is needed before TagsResultActivity opens with the list in a bundle under "chooseItems".
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId != R.id.iv_tags_top_left) {
            if (viewId != R.id.tv_tags_count) {
                return;
            }
            if (this.noNeedSearchTag) {
                TagsAdapter adapter = this.adapter;
                if (adapter != null && adapter.areAllReady()) {
                    Intent intent = new Intent();
                    intent.putExtra("userSelectTagItems", TagsItemViewGroup.getSelectedList());
                    // The caller must check for result code 10083 and read the list under
                    // "userSelectTagItems".
                    setResult(10083, intent);
                    finish();
                } else {
                    toast.ToastUtils.show(this, "\u76f8\u5e94\u6807\u7b7e\u672a\u9009\u62e9");
                }
                return;
            }
            if (TagsItemViewGroup.getSelectedCount() != 0) {
                EventTracker.logEvent(TankeApplication.instance(), "event_410");
                Intent intent = new Intent(this, TagsResultActivity.class);
                intent.putExtra("resultTitle", getString(R.string.tags_page_result_title));
                Bundle bundle = new Bundle();
                bundle.putSerializable("chooseItems", TagsItemViewGroup.getSelectedList());
                intent.putExtra("chooseItemsBundle", bundle);
                CommonUtils.startActivitySafely(intent);
            } else {
                CommonUtils.showShortToast("\u8fd8\u6ca1\u6709\u9009\u62e9\u54e6");
            }
        } else {
            finish();
        }
    }

    /**
     * The receiver is registered first so that no theme broadcast is missed. refreshTheme runs
     * last because it reads the adapter, the footer and the mode flag, which the earlier steps set
     * up.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        registerThemeBroadcast();
        initView();
        initListener();
        initData();
        refreshTheme();
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.themeReceiver);
        super.onDestroy();
    }

    @Override
    public void onGetHotKeysListCancel() {
    }

    /**
     * The footer shows its tip state. An empty list is still passed on so the adapter gets a
     * change notification.
     */
    @Override
    public void onGetHotKeysListError(int errorCode) {
        this.footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
        dealWithNetData(new ArrayList<>());
    }

    @Override
    public void onGetHotKeysListSuccess(ArrayList<TagGroup> arrayList) {
        this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        // A null result is treated as an empty page.
        dealWithNetData(arrayList == null ? new ArrayList<>() : arrayList);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTheme();
    }

    /**
     * The receiver only sets needsThemeRefresh; the repaint itself waits for onResume.
     */
    public void registerThemeBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        this.themeReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                if (themeReceiver == null) {
                    return;
                }
                if (context != null) {
                    needsThemeRefresh = true;
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(this.themeReceiver, intentFilter);
    }

    /**
     * The footer shows loading before the call. The repository is created on first use and reused
     * for later pages, with results arriving through the onGetHotKeysList callbacks.
     */
    public void requestData() {
        LoadMoreFooter loadMoreFooter = this.footerView;
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        }
        if (this.presenter == null) {
            this.presenter = new HotKeyRepository();
        }
        this.presenter.fetchTags(this);
    }

    // Reads the launch extras; returns true when the tag groups were passed in.
    public final boolean parseIntent() {
        // Any exception, such as a failed cast of an extra, falls back to search mode and makes
        // the caller fetch from the network.
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("pageFrom")) {
                this.pageFrom = intent.getStringExtra("pageFrom");
                // A "search" source forces search mode here, but the groups and title extras read
                // below can switch it back to picker mode.
                if (TextUtils.equals("search", this.pageFrom)) {
                    this.noNeedSearchTag = false;
                }
            }
            if (intent.hasExtra(intentParamsGetTagsItems)) {
                this.dataList.addAll((List) intent.getSerializableExtra(intentParamsGetTagsItems));
                displayType = 1;
                this.noNeedSearchTag = true;
            }
            if (intent.hasExtra(intentParamsPageTitle)) {
                this.tv_tags_title.setText(intent.getStringExtra(intentParamsPageTitle));
                this.noNeedSearchTag = true;
            }
            // Preselected items are taken only in picker mode, so these two checks must stay after
            // the groups and title checks.
            if (intent.hasExtra(intentParamsAlreadySelectTagsItems) && this.noNeedSearchTag) {
                this.selectedTags.addAll((List) intent.getSerializableExtra(intentParamsAlreadySelectTagsItems));
            }
            if (intent.hasExtra(intentParamsAlreadySelectStringsItems) && this.noNeedSearchTag) {
                this.tagItems = intent.getStringArrayExtra(intentParamsAlreadySelectStringsItems);
            }
            // The default jump animation applies only in search mode; picker mode relies on
            // finish's slide-down exit.
            setNeedDefaultJumpAnim(!this.noNeedSearchTag);
            // An extra that holds an empty list still returns false, so the screen fetches from
            // the network.
            return this.dataList.size() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            this.noNeedSearchTag = false;
            return false;
        }
    }
}
