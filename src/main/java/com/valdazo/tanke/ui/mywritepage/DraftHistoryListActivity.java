/*
 * Lists the saved versions of one article draft and opens a chosen version in preview. onCreate
 * first reads the draft and series extras, finishing when no draft with a positive articleid is
 * given. It then builds a MultiTypeAdapter whose last item is always a single SelectableItem
 * footer, registers a local receiver for "RESTORE_DRAFT", and requests the versions. The footer is
 * built with 0 while loading, 1 after a successful load and 2 after a failure. Receiving
 * "RESTORE_DRAFT" closes this screen, and the receiver is unregistered in onDestroy.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.DraftHistoryListModel;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import me.drakeet.multitype.Items;

import api.ResponseCallback;
import api.Result;

import comment.SelectableItem;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import me.drakeet.multitype.MultiTypeAdapter;

import app.api.ArticleApi2;

import org.apache.http.HttpException;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;
import app.util.ViewUtils;

public class DraftHistoryListActivity extends SwipeBackActivity {
    @BindView(R.id.rv_draft_history)
    RecyclerView rvDraftHistory;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.iv_finish)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_draft_history_root)
    LinearLayout llRoot;

    public MultiTypeAdapter adapter;
    public Items items;
    public MyDraftDataModel draftModel;
    public int articleId;
    public BroadcastReceiver restoreReceiver;
    public String seriesChapter;
    public String seriesName;
    public String restoreType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_history);
        ButterKnife.bind(this);
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        // finish() inside parseIntent only schedules closing. onCreate keeps going, so the later
        // steps still run with articleId left at 0.
        parseIntent(getIntent());
        CommonUtils.raiseElevation(rlTopBar);
        setupRecyclerView();
        registerRestoreReceiver();
        refreshTheme();
        initData();
    }

    @Override
    public void onDestroy() {
        // The receiver is null only if onCreate never reached registerRestoreReceiver.
        if (restoreReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(restoreReceiver);
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_finish) {
            this.finish();
        }
    }

    private void parseIntent(Intent intent) {
        if (intent != null && intent.hasExtra("draftModel")) {
            draftModel = (MyDraftDataModel) intent.getSerializableExtra("draftModel");
            // A version list needs an article ID above zero; without one the screen closes.
            if (draftModel == null || draftModel.articleid <= 0) {
                finish();
                return;
            }
            articleId = draftModel.articleid;
            seriesChapter = intent.getStringExtra("seriesChapter");
            seriesName = intent.getStringExtra("seriesName");
            restoreType = intent.getStringExtra("restoreType");
        } else {
            finish();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDraftHistory.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        // Row clicks are routed to openDraft with the clicked version.
        adapter.register(DraftHistoryListModel.class, new DraftHistoryItemViewBinder(this, model ->  openDraft(model)));
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(this, null));

        rvDraftHistory.setAdapter(adapter);

        items = new Items();
        // The loading footer is added before any request. Both callbacks in initData remove the
        // last item, relying on it being this footer.
        items.add(new SelectableItem(0));
        adapter.setItems(items);
    }

    private void refreshTheme() {
        llRoot.setBackgroundColor(ThemeManager.bgWhite);
        rlTopBar.setBackgroundColor(ContentTextHelper.getNightBgColor());
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
    }

    private void initData() {
        ArticleApi2.getArticleVersions(articleId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                // On a transport error, the loading footer is swapped for the failure footer (2).
                items.remove(items.size() - 1);
                items.add(new SelectableItem(2));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Result<String> result) {
                // The footer is removed first so the versions are appended ahead of the new
                // footer, keeping it last.
                items.remove(items.size() - 1);
                JSONObject jsonObject = JSON.parseObject(result.data);
                // Success requires the "success" key to be present and true; anything else,
                // including null data, yields the failure footer.
                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBooleanValue("success")) {
                    JSONArray versionInfoArray = jsonObject.getJSONArray("versionInfos");
                    if (versionInfoArray != null && !versionInfoArray.isEmpty()) {
                        for (int i = 0; i < versionInfoArray.size(); i++) {
                            // Each entry is re-serialised and parsed into a DraftHistoryListModel.
                            // Entries that parse to null are skipped.
                            DraftHistoryListModel model = JSON.parseObject(versionInfoArray.getJSONObject(i).toJSONString(), DraftHistoryListModel.class);
                            if (model != null) {
                                if (TextUtils.isEmpty(model.getTitle())) { //如果标题是空的，默认使用草稿箱标题
                                    model.setTitle(draftModel.getTitle());
                                }
                                items.add(model);
                            }
                        }
                    }
                    // The success footer is added even when versionInfos is missing or empty, so
                    // that case shows only the footer.
                    items.add(new SelectableItem(1));
                } else {
                    items.add(new SelectableItem(2));
                }
                // A full refresh is used because the footer and any number of rows changed
                // together.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void registerRestoreReceiver() {
        restoreReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if (!TextUtils.isEmpty(intent.getAction())) {
                        // Only "RESTORE_DRAFT" is acted on; a null or empty action is ignored.
                        switch (intent.getAction()) {
                            case "RESTORE_DRAFT":
                                DraftHistoryListActivity.this.finish();
                                break;
                        }
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RESTORE_DRAFT");

        // Registering with LocalBroadcastManager limits delivery to broadcasts sent inside this
        // app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(restoreReceiver, intentFilter);
    }

    /**
     * 打开草稿
     */
    public final void openDraft(DraftHistoryListModel model) {
        // The series name, chapter and restore type are passed through exactly as read from the
        // intent, and are null when those extras were absent.
        Navigator.openDraftPreview(this, model, seriesName, seriesChapter, restoreType);
    }
}
