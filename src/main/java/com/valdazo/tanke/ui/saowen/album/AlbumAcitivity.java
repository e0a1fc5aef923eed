/*
 * Shows the album page as a ListView with a header of featured subjects, a body listing the other
 * subjects, and a load-more footer. onCreate builds the views and footer, then creates the two
 * shared lists, wires header, footer and adapter, and asks AlbumLoader for pages 1 and 2. Each
 * reply comes back through onDataLoaded, and showData appends the whole batch to one of the two
 * lists, chosen by the type of its first item. A theme broadcast only marks the page dirty, and
 * the new colours are painted on the next onResume.
 */
package com.valdazo.tanke.ui.saowen.album;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserSession;
import com.valdazo.tanke.ui.attention.subject.SubjectGalleryItem;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import app.report.LoadMoreFooter;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫文界面的专辑页
 */
public class AlbumAcitivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, AlbumLoader.AlbumDataListener, LoadMoreFooter.LoadMoreListener {
    private ListView listView;

    /**
     * Local broadcast action that registerThemeReceiver listens for to learn of a theme change.
     */
    private static final String ACTION_THEME_CHANGED = "com.ixberel.flashTheme.BORDCASTRESIVER";
    private BroadcastReceiver themeReceiver;
    /**
     * Set when the page must be repainted; applyTheme clears it, so later resumes do nothing until
     * another broadcast arrives.
     */
    private boolean themeDirty;

    private UINavigationView uv_ablum_page;
    private RelativeLayout ll_album_root;

    /**
     * Both lists are created once and shared by reference, the main list with the adapter and the
     * featured list with the header, so showData only appends and then refreshes.
     */
    private List<SubjectGalleryItem> subjects;
    private List<SubjectGalleryItem> featuredSubjects;
    private AlbumLoader presenter;
    private LoadMoreFooter footerView;
    /**
     * Makes status 5003 show the logout prompt at most once for this activity, even though both
     * page requests may report it.
     */
    private boolean tokenLoading;

    private AlbumAdapter adapter;
    private AlbumListViewHeader header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: initAdapter, reached through initData, needs listView and footerView
        // from initViews, and item clicks are wired only once the list exists.
        initViews();
        initData();
        initListeners();
        registerThemeReceiver();
    }

    public void initViews() {
        // Theme setup comes before setContentView; the footer is created here because initAdapter,
        // called later from initData, attaches it to the list.
        ThemeManager.setupTheme(this);
        setContentView(R.layout.activity_album_acitivity);

        listView = (ListView) findView(R.id.lv_ablum_page);

        uv_ablum_page = (UINavigationView) findView(R.id.uv_ablum_page);

        ll_album_root = (RelativeLayout) findView(R.id.ll_album_root);

        initFooter();
    }

    private void initListeners() {

        if (listView != null) {
            listView.setOnItemClickListener(this);
        }
        if (uv_ablum_page != null) {
            uv_ablum_page.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlbumAcitivity.this.finish();
                }
            });

        }
    }

    private void initData() {
        // Starts dirty, so the first onResume paints the current theme.
        themeDirty = true;
        if (uv_ablum_page != null) {
            uv_ablum_page.getCenterText().setText(R.string.album_page_title);
        }

        subjects = new ArrayList<>();
        featuredSubjects = new ArrayList<>();

        initAdapter();
        loadData();
    }

    @Override
    public void onDataLoaded(ArrayList<SubjectGalleryItem> data) {
        // A null reply is treated like an empty page, so showData still takes the footer out of
        // its loading state.
        if (data == null) {
            data = new ArrayList<>();
        }
        showData(data);
    }

    @Override
    public void onStatusCode(int statusCode) {

        switch (statusCode) {
            // Status 1 puts the footer in its tip state; codes other than 1 and 5003 are ignored.
            case 1:
                if (footerView != null) {
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
                }
                break;
            case 5003:

                if (!tokenLoading) {
                    TankeApplication.getInstance().logoutAlert((Activity) this);
                    tokenLoading = true;
                }
                break;
        }
    }

    @Override
    public void onListEnd() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header added in initAdapter, so data rows start at position 1, e.g.
        // position 3 opens subjects.get(2); positions past the list, such as the footer, do
        // nothing.
        int index = position - 1;
        if (index >= 0 && subjects != null && index < subjects.size()) {
            Intent intent = new Intent(this, SubjectInfoPageActivity.class);
            SubjectGalleryItem item = subjects.get(index);
            if (item != null) {
                intent.putExtra("subjectInfoPageObjectId", item.getObjectId());
                intent.putExtra("subjectInfoPageTitle", item.getTitle());
            }
            CommonUtils.startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in onCreate, so the local broadcast manager no longer
        // keeps a reference to this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        super.onDestroy();
    }

    public void applyTheme() {
        // Runs only after initData or a theme broadcast has set the flag; the header and adapter
        // each recolour their own children.
        if (themeDirty) {
            app.util.ViewUtils.setStatusBarColor(this, ThemeManager.barBackgroundColor, false, false);
            if (ll_album_root != null) {
                ll_album_root.setBackgroundColor(ThemeManager.barBackgroundColor);
            }

            if (listView != null) {
                listView.setBackgroundColor(ThemeManager.listBackgroundColor);
            }

            if (uv_ablum_page != null) {
                uv_ablum_page.setBackgroundColor(ThemeManager.barBackgroundColor);
                uv_ablum_page.setTitleColor(ThemeManager.barTextColor);
                uv_ablum_page.setActionTextColor(ThemeManager.barTextColor);
                uv_ablum_page.setBackgroundColor(ThemeManager.barBackgroundColor);
                uv_ablum_page.setM_return_white_Res(ThemeManager.returnIconRes);
            }

            if (header != null) {
                header.applyTheme();
            }

            if (adapter != null) {
                adapter.applyTheme();
            }
            themeDirty = false;
        }
    }


    /**
     * 主题切换的注册广播
     */
    public void registerThemeReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_THEME_CHANGED);
        themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only sets the flag; the views are repainted by applyTheme on the next onResume,
                // not inside the broadcast.
                if (themeReceiver != null && context != null) {
                    themeDirty = true;
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    public void initFooter() {
        footerView = new LoadMoreFooter(this);
        footerView.setListener(this);
        footerView.setHideTopLine(false);
        // The footer starts disabled and not clickable; its listener is this activity, and
        // footerLoadMoreBtnOnClick reloads both pages.
        footerView.setEnabled(false);
        footerView.setClickable(false);
        footerView.applyTheme();
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footerView) {
        loadData();
    }

    public void loadData() {
        // Puts the footer in its loading state, and creates the loader the first time it is
        // needed.
        if (footerView != null) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        }

        if (presenter == null) {
            presenter = new AlbumLoader();
        }

        int albumOrSubject = 0;
        int maxNum = 6;
        int showPage = 1;
        // Requests two pages of six items each with the same type argument 0; each reply arrives
        // separately through onDataLoaded and is handled as its own batch.
        presenter.load(UserSession.getInstance().getUserId(), albumOrSubject, maxNum, showPage, this);

        albumOrSubject = 0;
        maxNum = 6;
        showPage = 2;

        presenter.load(UserSession.getInstance().getUserId(), albumOrSubject, maxNum, showPage, this);

    }

    public void showData(ArrayList<SubjectGalleryItem> data) {

        if (data == null) {
            return;
        }

        // An empty batch ends loading: the footer shows its logo state and neither list changes.
        if (data.size() == 0) {
            if (footerView != null) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            }
            return;
        }
        // The first item decides where the whole batch goes. If its type is 2, every item goes to
        // featuredSubjects even when later items have another type; anything else goes to
        // subjects.
        SubjectGalleryItem subjectGalleryItem = data.get(0);
        if (subjectGalleryItem != null && subjectGalleryItem.getType() == 2) {
            featuredSubjects.addAll(data);
        } else {
            subjects.addAll(data);
        }

        if (listView != null && adapter != null) {
            if (featuredSubjects.size() != 0) {
                header.setSubjectVisible(View.VISIBLE);
                header.getRl_header_album_root().setVisibility(View.VISIBLE);
                // Passes the featured list to the header, which rebuilds its grid of at most two
                // rows of three.
                header.setSubjects(featuredSubjects);
                if (footerView != null) {
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                }
            }

            if (subjects.size() != 0) {
                header.setSaowenVisible(View.VISIBLE);
                header.getRl_header_album_root().setVisibility(View.VISIBLE);
                // The adapter holds subjects by reference, so a notify is enough to show the
                // appended items.
                adapter.notifyDataSetChanged();
                if (footerView != null) {
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                }
            }
        }

    }

    public void initAdapter() {
        // The adapter and header are built on the two lists created in initData, so items appended
        // there later show up in the views.
        adapter = new AlbumAdapter(this, subjects);
        // 加入header+footer

        header = new AlbumListViewHeader(this, featuredSubjects);
        // Both header sections stay hidden until showData receives data for them.
        header.setSaowenVisible(View.GONE);
        header.setSubjectVisible(View.GONE);
        header.getRl_header_album_root().setVisibility(View.GONE);
        listView.addHeaderView(header);
        listView.setHeaderDividersEnabled(false);
        if (footerView != null) {
            // The header and footer are added before setAdapter, and the footer is added as not
            // selectable, so taps on it do not reach onItemClick.
            listView.addFooterView(footerView, null, false);
        }

        listView.setAdapter(adapter);
    }
}
