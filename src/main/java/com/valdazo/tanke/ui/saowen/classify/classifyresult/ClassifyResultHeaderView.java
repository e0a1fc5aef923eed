/*
 * Builds the header above the classify result list: a subject row and a book row as horizontal
 * RecyclerViews, an article section and three more links. The fragment first sets the page type,
 * the class info or tags, and the tag flag. After each result it calls setData and refreshData,
 * which hide empty sections and the more links of finished pages and rebuild both row adapters
 * from the held PageHolder. Tapping a more link opens the subject, book or article list activity
 * with the current class id or tags. Tapping a row item opens that subject's or book's page.
 */
package com.valdazo.tanke.ui.saowen.classify.classifyresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bookinfo.BookInfo;
import app.paging.PageHolder;
import listener.ResultItemClickListener;
import app.util.CommonUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.ArticlesActivity;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.BooksActivity;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.SubjectsActivity;

import java.util.ArrayList;
import java.util.List;

//分类结果页头部
public class ClassifyResultHeaderView extends LinearLayout implements View.OnClickListener, ResultItemClickListener {

	/**
	 * Context passed to the constructor; used for the inflater, the layout managers and every
	 * Intent started here.
	 */
	public Context context;
	public LayoutInflater inflater;

	public TextView seriesTextHeader;
	public TextView seriesHeader;
	public TextView shortHeader;
	public TextView seriesMoreText;
	public TextView shortMoreText;
	public TextView seriesTextMoreText;

	public ImageView subjectMoreIcon;
	public ImageView seriesMoreIcon;
	public ImageView shortMoreIcon;

	public LinearLayout subjectPartRoot;
	public LinearLayout bookPartRoot;
	public LinearLayout articlePartRoot;

	//一些功能控件
	public RecyclerView seriesRecycler;
	public RecyclerView seriesTextRecycler;

	//recycler的adapter
	public ClassifyResultRecycleViewAdapter seriesAdapter;
	public ClassifyResultRecycleViewAdapter seriesTextAdapter;

	public String title;

	/**
	 * Result read by the visibility updates, the row adapters and item clicks; setData keeps it
	 * non-null.
	 */
	public PageHolder data;

	public LinearLayout pageRoot;

	public View divider;
	public View divider2;
	public int kId;
	public int pageType;
	public ArrayList<TagItemModel> selectedTags;
	/**
	 * Chooses whether the row adapters are built in tag mode and receive the selected tags.
	 */
	public boolean showTagsFlag;

	/**
	 * The series-text link leads to subjects, the series link to books and the short link to
	 * articles. The extras are class id and title for pageType 1, otherwise the tag list. Any
	 * other view id starts nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.tv_classify_result_series_text_more:
				intent = new Intent(context, SubjectsActivity.class);
				break;
			case R.id.tv_classify_result_series_more:
				intent = new Intent(context, BooksActivity.class);
				break;
			case R.id.tv_classify_result_short_more:
				intent = new Intent(context, ArticlesActivity.class);
				break;
			default:
				break;
		}
		{
			if (intent != null) {
				intent.putExtra("pageType", pageType);
				intent.putExtra("isSearchPage", true);
				Bundle bundle = new Bundle();
				if (pageType == 1) {
					bundle.putSerializable("chooseItems", kId);
					bundle.putSerializable("chooseItemsName", title);
				} else {
					bundle.putSerializable("chooseItems", selectedTags);
				}
				intent.putExtra("chooseItemsBundle", bundle);
				CommonUtils.startActivitySafely(intent);
			}
		}
	}

	/**
	 * classType true looks the position up in the subject page and false in the record page. A
	 * position past the end of the list, or a null entry, starts nothing; for example, position 3
	 * on a two-book record page opens no SeriesPageActivity.
	 */
	@Override
	public void onItemClick(int position, boolean classType) {

		if (classType) { //subject
			if (data != null && data.getSubjectPage() != null){
				List<SubjectModel> subjects = data.getSubjectPage().getSubjects();
				if (subjects != null && subjects.size() > position){
					SubjectModel subjectModel = subjects.get(position);
					if (subjectModel != null){
						Intent intent = new Intent(context, SubjectInfoPageActivity.class);
						intent.putExtra("subjectInfoPageObjectId",subjectModel.getSubjectId());
						intent.putExtra("subjectInfoPageTitle", subjectModel.getSubjectName());
						intent.putExtra("showFlagTags",true);
						context.startActivity(intent);
					}
				}
			}
		} else {
			if (data != null && data.getRecordPage() != null){
				List<BookInfo> books = data.getRecordPage().getRecords();
				if (books != null && books.size() > position){
					BookInfo bookInfo = books.get(position);
					if (bookInfo != null){
						Intent intent = new Intent(context, SeriesPageActivity.class);
						intent.putExtra("bookId",bookInfo.bookId);
						context.startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * An end flag of 1 means the section has no further pages, so its arrow and more text become
	 * INVISIBLE and keep their space. Nothing here makes them visible again.
	 */
	public void hideSingleMoreButtons() {

		if (data != null){
			if (data.getRecordPage() != null && data.getRecordPage().getIsEnd() == 1){
				seriesMoreIcon.setVisibility(INVISIBLE);
				seriesMoreText.setVisibility(INVISIBLE);
			}
			if (data.getSubjectPage() != null && data.getSubjectPage().getIsEnd() == 1){
				seriesTextMoreText.setVisibility(INVISIBLE);
				subjectMoreIcon.setVisibility(INVISIBLE);
			}
			if (data.getItemPage() != null && data.getItemPage().getIsEnd() == 1){
				shortMoreIcon.setVisibility(INVISIBLE);
				shortMoreText.setVisibility(INVISIBLE);
			}
		}
	}

	/**
	 * An empty page hides its section and divider, while a null page counts as non-empty and stays
	 * visible. The book and article sections both set divider2, and the article check runs last,
	 * so it decides; for example, with no books but some articles, divider2 stays visible.
	 */
	public void updateSectionVisibility() {

		if (data != null){
			if (data.getSubjectPage() != null && data.getSubjectPage().getSubjects().size() == 0){
				subjectPartRoot.setVisibility(GONE);
				divider.setVisibility(GONE);
			} else {
				subjectPartRoot.setVisibility(VISIBLE);
				divider.setVisibility(VISIBLE);
			}
			if (data.getRecordPage() != null && data.getRecordPage().getRecords().size() == 0){
				bookPartRoot.setVisibility(GONE);
				divider2.setVisibility(GONE);
			} else {
				bookPartRoot.setVisibility(VISIBLE);
				divider2.setVisibility(VISIBLE);
			}
			if (data.getItemPage() != null && data.getItemPage().getItems().size() == 0){
				articlePartRoot.setVisibility(GONE);
				divider2.setVisibility(GONE);
			} else {
				articlePartRoot.setVisibility(VISIBLE);
				divider2.setVisibility(VISIBLE);
			}
		}
	}

	public void updateAllVisibility() {

		updateSectionVisibility();
		hideSingleMoreButtons();
	}

	public ClassifyResultHeaderView(Context context) {

		super(context);
		initView(context);
	}

	public ClassifyResultHeaderView(Context context, AttributeSet attrs) {

		super(context, attrs);
		initView(context);

	}
	/**
	 * Each RecyclerView needs its own horizontal LinearLayoutManager, because a manager can only
	 * be attached to one view. A null record page becomes an empty list, but the subject page is
	 * read directly, so data and its subject page must be non-null. The book list is passed with
	 * false and the subject list with true as the third argument. Each call replaces the earlier
	 * adapters.
	 */
	public final void setupRecyclerViews() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

		seriesTextRecycler.setLayoutManager(linearLayoutManager2);
		seriesRecycler.setLayoutManager(linearLayoutManager);


		//RecycleViewAdapter
		List<BookInfo> records = data.getRecordPage() != null ? data.getRecordPage().getRecords() : new ArrayList<BookInfo>();
		if (showTagsFlag) {
			seriesAdapter = new ClassifyResultRecycleViewAdapter(context, records, false, true, this);
			seriesRecycler.setAdapter(seriesAdapter);
			seriesAdapter.setTagList(selectedTags);

			seriesTextAdapter = new ClassifyResultRecycleViewAdapter(context, data.getSubjectPage().getSubjects(), true, true, this);
			seriesTextRecycler.setAdapter(seriesTextAdapter);
			seriesTextAdapter.setTagList(selectedTags);
		} else {
			seriesAdapter = new ClassifyResultRecycleViewAdapter(context, records, false, false, this);
			seriesRecycler.setAdapter(seriesAdapter);

			seriesTextAdapter = new ClassifyResultRecycleViewAdapter(context, data.getSubjectPage().getSubjects(), true, false, this);
			seriesTextRecycler.setAdapter(seriesTextAdapter);
		}
	}

	/**
	 * Only the three more texts are clickable; the arrow icons get no listener.
	 */
	public void bindClickListeners() {
		seriesTextMoreText.setOnClickListener(this);
		shortMoreText.setOnClickListener(this);
		seriesMoreText.setOnClickListener(this);
	}

	//初始化View，其实此处的view都是headView的一些枝干
	public void initView(Context context) {

		// The layout is inflated with this view as its parent, so its views become children of the
		// header.
		this.context = context;
		inflater = LayoutInflater.from(context);
		//获取布局
		View view = inflater.inflate(R.layout.header_classify_result_page, this);

		//绑定三个箭头Icon
		subjectMoreIcon = view.findViewById(R.id.iv_classify_result_seriestext_more);
		seriesMoreIcon = view.findViewById(R.id.iv_classify_result_series_more);
		shortMoreIcon = view.findViewById(R.id.iv_classify_result_short_more);

		//绑定三个组件，用于显示更多
		seriesTextMoreText = view.findViewById(R.id.tv_classify_result_series_text_more);
		seriesMoreText = view.findViewById(R.id.tv_classify_result_series_more);
		shortMoreText = view.findViewById(R.id.tv_classify_result_short_more);

		//绑定3个Header
		seriesTextHeader = view.findViewById(R.id.tv_seriestext_header_classify);
		seriesHeader = view.findViewById(R.id.tv_series_header_classify);
		shortHeader = view.findViewById(R.id.tv_short_header_classify);

		//绑定2个RecycleView
		seriesTextRecycler = view.findViewById(R.id.rv_serial_text_classify_page);
		seriesRecycler = view.findViewById(R.id.rv_serial_classify_page);

		//绑定背景
		pageRoot = view.findViewById(R.id.ll_classify_page_root);
		divider = view.findViewById(R.id.v_classify_divier);
		divider2 = view.findViewById(R.id.v_classify_divier2);
		subjectPartRoot = view.findViewById(R.id.ll_subject_part_root);
		bookPartRoot = view.findViewById(R.id.ll_book_part_root);
		articlePartRoot = view.findViewById(R.id.ll_article_part_root);


		// Runs before any adapter exists, so only views are recoloured here; adapters are
		// refreshed only when applyColors runs again.
		bindClickListeners();
		applyColors();

	}

	/**
	 * Visibility is updated before the row adapters are rebuilt from the current data.
	 */
	public void refreshData() {
		updateAllVisibility();
		setupRecyclerViews();
	}

	public void applyColors() {
		if (seriesMoreText != null) {
			seriesMoreText.setTextColor(ThemeManager.lightGray);
		}
		if (shortMoreText != null) {
			shortMoreText.setTextColor(ThemeManager.lightGray);
		}
		if (seriesTextMoreText != null) {
			seriesTextMoreText.setTextColor(ThemeManager.lightGray);
		}
		if (seriesTextHeader != null) {
			seriesTextHeader.setTextColor(ThemeManager.darkGray);
		}
		if (seriesHeader != null) {
			seriesHeader.setTextColor(ThemeManager.darkGray);
		}
		if (shortHeader != null) {
			shortHeader.setTextColor(ThemeManager.darkGray);
		}
		if (pageRoot != null) {
			pageRoot.setBackgroundColor(ThemeManager.bgWhite);
		}
		if (divider != null) {
			divider.setBackgroundColor(ThemeManager.underBgGray);
		}
		if (divider2 != null) {
			divider2.setBackgroundColor(ThemeManager.underBgGray);
		}
		if (seriesAdapter != null) {
			seriesAdapter.refreshHolders();
		}
		if (seriesTextAdapter != null) {
			seriesTextAdapter.refreshHolders();
		}

		// All three arrows use the same theme icon.
		if (seriesMoreIcon != null) seriesMoreIcon.setBackgroundResource(ThemeManager.iconSearchMoreId);
		if (subjectMoreIcon != null) subjectMoreIcon.setBackgroundResource(ThemeManager.iconSearchMoreId);
		if (shortMoreIcon != null) shortMoreIcon.setBackgroundResource(ThemeManager.iconSearchMoreId);
	}

	public void setClassInfo(int kId, String title) {

		this.kId = kId;
		this.title = title;
	}

	/**
	 * A null result is replaced with an empty PageHolder so the other methods can read data
	 * without a null check.
	 */
	public void setData(PageHolder data) {

		if (data != null) {
			this.data = data;
		} else {
			this.data = new PageHolder();
		}
	}

	public void setPageType(int pageType) {

		this.pageType = pageType;
	}

	/**
	 * A null list is stored as an empty list.
	 */
	public void setSelectedTags(ArrayList<TagItemModel> tags) {

		if (tags != null) {
			this.selectedTags = tags;
		} else {
			this.selectedTags = new ArrayList<>();
		}
	}

	/**
	 * Visibility is recomputed at once from the data held now, which before the first result is
	 * the fragment's empty holder.
	 */
	public void setShowTagsFlag(boolean flag) {

		this.showTagsFlag = flag;
		updateAllVisibility();
	}
}
