/*
 * Shows the FAQ list in a BounceListView. The list uses a loading layout, a "loading" footer and
 * an error overlay. onCreateView builds the views and asks a HelpListLoader for the questions,
 * passing the VIP flag. The loader answers through one of three callbacks: onFaqsLoaded fills the
 * shared item list, onError shows the error overlay, and onBusy only hides the loading layout.
 * refreshTheme recolours the root and the overlay, and the hosting activity can call it at any
 * time.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.BounceListView;
import com.valdazo.tanke.widget.ErrorLayout;

import app.feedback.QaItem;
import app.report.LoadMoreFooter;
import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.ArrayList;

public class HelpListFgm extends Fragment implements ErrorLayout.OnErrorLayoutClickListener, FaqListAdapter.FaqItemListener, HelpListLoader.FaqListener {

    public View contentView;
    public Context context;
    public RelativeLayout rootLayout;

    /**
     * The same list instance is given to the adapter, so it is refilled in place and never
     * replaced.
     */
    public ArrayList<QaItem> items;
    public BounceListView listView;
    public LoadMoreFooter footerView;
    public FaqListAdapter adapter;
    public LinearLayout loadingLayout;
    public ErrorLayout errorLayout;

    /**
     * Read by loadData when the view is created, so setFromVip must be called before the fragment
     * is shown.
     */
    public boolean fromVip = false;

    public HelpListLoader presenter;

    public HelpListFgm() {


    }


    public boolean isFromVip() {
        return fromVip;
    }

    public void setFromVip(boolean fromVip) {
        this.fromVip = fromVip;
    }

    //设置主题颜色
    public void refreshTheme() {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.underBgGray);
        }

        if (errorLayout != null) {
            errorLayout.applyTheme();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        contentView = inflater.inflate(R.layout.fragment_help_list, container, false);
        initViews(contentView);
        initDefaults();
        loadData();
        refreshTheme();
        return contentView;
    }

    private void initViews(View v) {
        if (context == null) {
            context = getContext();
        }

        rootLayout = v.findViewById(R.id.rl_fgm_help_list_rootView);
        listView = v.findViewById(R.id.lv_fgm_hlep_list);
        loadingLayout = v.findViewById(R.id.ll_loading);


        // The list, adapter and error layout survive a view rebuild, so a recreated view is filled
        // with data it already loaded.
        if (items == null) {
            items = new ArrayList<>();
        }

        if (adapter == null) {
            adapter = new FaqListAdapter(context, R.id.ranks_detail_list, items);
            adapter.setListener(this);
        }
        listView.setAdapter(adapter);

        // The footer starts in the Loading state. It is added only when a context is available, so
        // later calls check it for null.
        if (context != null) {
            footerView = new LoadMoreFooter(TankeApplication.getInstance());
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            listView.addFooterView(footerView);
        }

        if (errorLayout == null) {
            // Being added last, the error layout covers the list when shown.
            errorLayout = new ErrorLayout(context);
            errorLayout.setListener(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            errorLayout.setLayoutParams(params);
        }
        // A view can have only one parent. When onCreateView runs again for this fragment, the
        // kept error layout is detached from its old root before being added to the new one. It is
        // added last so it draws above the list.
        if (errorLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorLayout.getParent()).removeView(errorLayout);
        }
        if (rootLayout != null) {
            rootLayout.addView(errorLayout);
        }

    }

    private void initDefaults() {

    }

    @Override
    public void onErrorLayoutClick() {
    }

    private void loadData() {
        if (presenter == null) {
            presenter = new HelpListLoader();
        }
        // Loading is asynchronous. Exactly which callback fires depends on the loader.
        presenter.fetchFaqs(fromVip, this);
    }


    @Override
    public void onFaqsLoaded(ArrayList<QaItem> items) {
        // A null or empty result keeps the current items and leaves the error overlay as it was,
        // but it still hides the loading layout and the footer.
        if (items != null && items.size() > 0) {
            if (this.items != null) {
                if (errorLayout != null) {
                    errorLayout.hideContainer();
                }
                // The contents are replaced, not appended, so a repeated load shows no duplicates.
                this.items.clear();
                this.items.addAll(items);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // The loading layout stays visible for one more second after the data arrives, while the
        // footer is hidden at once.
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
            }
        }, 1000L);

        if (footerView != null) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Hidden);
        }
    }

    @Override
    public void onError(int status) {
        loadingLayout.setVisibility(View.GONE);

        if (footerView != null) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Hidden);
        }

        if (errorLayout != null) {
            errorLayout.showContainer();
        }

    }

    @Override
    public void onBusy() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFaqClick(QaItem item) {

    }
}
