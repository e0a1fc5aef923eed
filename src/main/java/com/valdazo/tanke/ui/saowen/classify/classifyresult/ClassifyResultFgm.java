/*
 * Shows results for one class id or for a set of selected tags in a ListView, with
 * ClassifyResultHeaderView as the list header and a LoadMoreFooter below. refresh reads the
 * arguments, builds the header and adapter, attaches them to the views made in createView and
 * calls loadResults. loadResults asks HotKeysModel (pageType 1) or HotKeyRepository (any other
 * type) for data, with this fragment as the callback. onTagResult appends the item page to the
 * shared items list, sets the footer from the page's end flag and hands the whole result to the
 * header.
 */
package com.valdazo.tanke.ui.saowen.classify.classifyresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentTransaction;

import app.adapter.AttentionPageAdapter;
import app.feed.SubjectPageInfo;
import app.model.HotKeyRepository;
import app.paging.PageHolder;
import app.report.LoadMoreFooter;
import app.search.HotKeysModel;
import app.util.CommonUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tagsresult.TagsResultActivity;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.ArticlesActivity;
import com.valdazo.tanke.widget.errorstateviews.FgmErrorStateLabelView;

import java.util.ArrayList;

public class ClassifyResultFgm extends FgmFather implements LoadMoreFooter.LoadMoreListener, HotKeyRepository.TagResultCallback {
	public ListView listView;
	public HotKeysModel classPresenter;
	public HotKeyRepository tagsLoader;
	public String title;
	public int kId;
	public int pageType;
	public ArrayList<TagItemModel> selectedTags;
	public LoadMoreFooter footerView;

	public AttentionPageAdapter adapter;

	/**
	 * Same list instance the adapter is built with, so onTagResult only has to addAll and notify
	 * the adapter.
	 */
	public ArrayList<SubjectPageInfo> items;
	public PageHolder resultData;
	public ClassifyResultHeaderView headerView;

	public Activity activity;

	public LinearLayout rootLayout;

	/**
	 * The footer starts disabled, unclickable and in Loading state because refresh starts a load
	 * straight away.
	 */
	public void initFooter() {

		footerView = new LoadMoreFooter(TankeApplication.getInstance());
		footerView.setListener(this);
		footerView.setHideTopLine(false);
		footerView.setEnabled(false);
		footerView.setClickable(false);
		footerView.clearBackground();
		footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {

		View view = inflater.inflate(R.layout.fgm_classify_result_page, null);
		listView = view.findViewById(R.id.lv_classify_result_page);
		rootLayout = view.findViewById(R.id.ll_classify_result_root);
		initFooter();
		applyTheme();
		return view;
	}

	/**
	 * The null checks let this run from createView before the header and adapter exist; at that
	 * point only the list, root and footer are recoloured.
	 */
	public void applyTheme() {
		if (listView != null) {
			listView.setBackgroundColor(ThemeManager.underBgGray);
		}
		if (headerView != null){
			headerView.applyColors();
		}
		if (adapter != null){
			adapter.releaseHolders();
		}
		if (rootLayout != null){
			rootLayout.setBackgroundColor(ThemeManager.bgWhite);
		}
		if (footerView != null) {
			footerView.applyTheme();
			footerView.applySortStyle();
		}
	}

	@Override
	public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {

		// Click is set by updateFooterStatus when more pages exist; tapping then opens
		// ArticlesActivity with the same extras as the header's more links. In any other status,
		// such as Tip after an error, the tap retries loadResults and shows Loading again.
		if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Click) {

			Intent intent = new Intent(activity, ArticlesActivity.class);
			intent.putExtra("pageType",pageType);
			intent.putExtra("isSearchPage", true);
			Bundle bundle = new Bundle();
			// pageType 1 sends the class id and its title; every other type sends the selected tag
			// list.
			if (pageType == 1){
				bundle.putSerializable("chooseItems", kId);
				bundle.putSerializable("chooseItemsName", title);
			} else {
				bundle.putSerializable("chooseItems", selectedTags);
			}
			intent.putExtra("chooseItemsBundle",bundle);
			CommonUtils.startActivitySafely(intent);
		} else {
			loadResults();
			if (footerView != null) {
				footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
			}
		}
	}

	@Override
	public void refresh() {

		// Each refresh starts with a new list and holder, so a reload does not append to earlier
		// results.
		items = new ArrayList<>();
		resultData = new PageHolder();
		activity = getActivity();
		Bundle bundle = getArguments();
		if(bundle != null && bundle.containsKey("pageType")) {
			pageType = bundle.getInt("pageType");
			if (pageType == 1) {
				title = bundle.getString("title");
				pageType = bundle.getInt("pageType");
				kId = bundle.getInt("kId");
			} else {
				selectedTags = TagsResultActivity.getUserSelectedTags();
			}
			if (activity != null) {
				headerView = new ClassifyResultHeaderView(activity);
				headerView.setData(resultData);
				headerView.setPageType(pageType);
				// Only pageType 2 gets the tag header and adapter mode 2; pageType 1 and any other
				// value use class mode 1.
				if (pageType == 2) {
					headerView.setSelectedTags(selectedTags);
					headerView.setShowTagsFlag(true);
					adapter = new AttentionPageAdapter<>(activity, items, 2);
				} else {
					headerView.setClassInfo(kId, title);
					headerView.setShowTagsFlag(false);
					adapter = new AttentionPageAdapter<>(activity, items, 1);
				}
				if (listView != null) {
					// The header and footer are added before setAdapter, which older ListView
					// versions require, and passing false keeps them from being selectable.
					listView.addHeaderView(headerView, null, false);
					listView.setHeaderDividersEnabled(false);
					if (footerView != null) {
						listView.addFooterView(footerView, null, false);
					}
					listView.setAdapter(adapter);
				}
			}
			loadResults();
		}
	}

	/**
	 * Returns true when onTagResult should stop: for a null result, or when the record, item and
	 * subject pages are all present and all empty. In the empty case the list is hidden and the
	 * root's content is replaced with an error-state fragment showing the nothing-found text. Any
	 * exception is printed and ignored. A null page counts as not empty.
	 */
	public boolean showEmptyStateIfNeeded(PageHolder result) {

		if (result == null) {
			return true;
		}
		if (result.getRecordPage() != null && result.getRecordPage().getRecords().size() == 0
				&& result.getItemPage() != null && result.getItemPage().getItems().size() == 0
				&& result.getSubjectPage() != null && result.getSubjectPage().getSubjects().size() == 0) {

			if (listView != null) {
				listView.setVisibility(View.GONE);
			}
			try {
				FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
				FgmErrorStateLabelView emptyStateView = new FgmErrorStateLabelView();
				emptyStateView.setLabelText(TankeApplication.getInstance().getString(R.string.discovery_search_nothing));
				beginTransaction.replace(R.id.ll_classify_result_root, emptyStateView);
				beginTransaction.commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	/**
	 * Receives the item page's end flag, not a size. A value of 0 means more pages exist, so the
	 * footer switches to Click with an empty label and the more icon; any other value shows Logo.
	 */
	public void updateFooterStatus(int size) {

		if (footerView != null) {
			if (size == 0) {
				footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
				footerView.setBottextclick("");
				footerView.setBottIconmore(true);
				footerView.applySortStyle();
			} else {
				footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
			}
		}
	}

	/**
	 * Results return through onTagResult or onGetHotKeysListError on this fragment. Each loader is
	 * created once and reused on retries.
	 */
	public void loadResults() {
		if (pageType == 1) {
			if (classPresenter == null) {
				classPresenter = new HotKeysModel();
			}
			classPresenter.loadHotSubjects(this, kId, UserInfo.getInstance().userId);
		} else {
			if (tagsLoader == null) {
				tagsLoader = new HotKeyRepository();
			}
			tagsLoader.searchByTags(selectedTags, UserInfo.getInstance().userId, this);
		}

	}

	/**
	 * These FgmFather hooks do nothing on this page.
	 */
	@Override
	public void clearState() {
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void showEmpty() {
	}

	@Override
	public void showError(String errorStr) {
	}

	@Override
	public void showMessage(String message) {
	}

	/**
	 * For pageType 2 the result is first passed to TagsResultActivity.checkTagsResult. Every
	 * non-null item is marked highlighted before it is appended.
	 */
	@Override
	public void onTagResult(PageHolder result) {

		if (showEmptyStateIfNeeded(result)) return;
		if(items != null && result != null) {
			if (pageType == 2) {
				TagsResultActivity.checkTagsResult(result);
			}
			for (SubjectPageInfo info : result.getItemPage().getItems()) {
				if (info != null) {
					info.setHighlighted(true);
				}
			}
			items.addAll(result.getItemPage().getItems());
			updateFooterStatus(result.getItemPage().getIsEnd());
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (headerView != null) {
				headerView.setData(result);
				headerView.refreshData();
			}
		}
	}

	@Override
	public void onGetHotKeysListCancel() {

	}

	/**
	 * Any error status shows the Tip footer, and a tap on it retries the load.
	 */
	@Override
	public void onGetHotKeysListError(int status) {
		if (footerView != null) {
			footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
		}
	}
}
