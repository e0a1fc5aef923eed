/*
 * Shows the current user's downloaded articles in a list and supports selecting and deleting them.
 * loadDataIfNeeded reads the list from AccountManager only while needsReload is set. It then
 * rebuilds the list of items still downloading and the empty hint before handing the list to the
 * adapter. A long click enters edit mode through selectItem, and after that clicks flip item
 * selection; outside edit mode a click opens the article and sets needsReload, so onResume reads
 * the store again. createView must run before clearState, because setupListView uses the views and
 * context it stores.
 */
package com.valdazo.tanke.ui.mypage.download;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.widget.BounceListView;

import app.report.LoadMoreFooter;
import app.download2.DownloadAdapter;
import app.download2.DownloadView;
import app.model2.TimedItem;
import app.database.migration.AccountManager;
import app.db2.MediaCacheDao;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FgmArticleDownload extends FgmFather implements AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener, View.OnClickListener {
    public RelativeLayout rootLayout;
    public RelativeLayout secondRootLayout;
    public RelativeLayout helpTipLayout;
    public TextView helpTitleText;
    public ImageView errorTipImage;
    public Context activityContext;
    public BounceListView listView;
    public LoadMoreFooter footerView;
    public DownloadAdapter adapter;
    public List<TimedItem> articleList;
    /**
     * True while clicks select items instead of opening them. Every selection method sets it, and
     * only exitEditMode clears it.
     */
    public boolean editMode = false;
    public Animation inAnimation, outAnimation;
    /**
     * Sent to the detail screen. A value of zero is replaced with 225 when the first article is
     * opened, and the replacement stays.
     */
    public int appSceneType;
    /**
     * Non-zero only between opening an article in DetailActivity and the next onResume, which uses
     * it to decide whether to apply the cancel and delete id lists held by TankeApplication.
     */
    public int lastClickedArticleId = 0;
    /**
     * Set to -1 when no user is logged in. It is fixed at each reload and reused when the list is
     * refilled after a delete.
     */
    public int currentUserId;
    /**
     * Starts true so the first refresh or onResume loads. It is cleared before each load and set
     * again after an article is opened.
     */
    public boolean needsReload = true;
    // 错误提示
    public int errorTipState = 0;  // 0 未知 1 非空 2 空
    public DownloadView modeListener;
    // 正在下载项
    public List<TimedItem> downloadingList;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = CommonUtils.inflateLayout(R.layout.download_fgm_article_layout);
        activityContext = getActivity();
        rootLayout = (RelativeLayout) findView(view, R.id.download_layout_rootview);
        secondRootLayout = (RelativeLayout) findView(view, R.id.download_layout_rootview2);
        listView = (BounceListView) findView(view, R.id.download_listview);
        helpTipLayout = (RelativeLayout) findView(view, R.id.rl_download_help_tip);
        helpTitleText = (TextView) findView(view, R.id.tv_download_help_title);
        errorTipImage = (ImageView) findView(view, R.id.iv_error_tip_article);
        inAnimation = AnimationUtils.loadAnimation(activityContext, R.anim.readrecord_in);
        outAnimation = AnimationUtils.loadAnimation(activityContext, R.anim.readrecord_out);
        return view;
    }

    /**
     * Attaches the footer and the scroll, click and long-click listeners. The footer sits after
     * all items, so a click on it has a position equal to the list size and fails the bounds
     * checks in the handlers.
     */
    private void setupListView() {
        footerView = new LoadMoreFooter(activityContext);
        footerView.setListener(this);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        footerView.setHideTopLine(true);
        listView.addFooterView(footerView);

        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new ArticleItemClickListener());
        listView.setOnItemLongClickListener(new ArticleItemLongClickListener());
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void clearState() {
        setupListView();
    }

    @Override
    public void refresh() {
        loadDataIfNeeded();
    }

    /**
     * The flag is reset before loading, so repeated calls do nothing until something sets it
     * again. collectDownloadingItems runs before the adapter gets the list, so the pause flags are
     * already on the items.
     */
    private void loadDataIfNeeded() {
        if (needsReload) {
            needsReload = false;
            currentUserId = -1;
            UserInfo userInfo = UserInfo.getInstance();
            if (userInfo.isLogin()) {
                currentUserId = userInfo.userId;
            }
            articleList = AccountManager.getInstance().getDownloadedArticles(currentUserId, false);
            collectDownloadingItems();
            updateEmptyView();
            // The adapter is created once; later loads pass it the new list and notify it.
            if (adapter == null) {
                adapter = new DownloadAdapter(activityContext);
                adapter.setItems(articleList);
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(articleList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setModeListener(DownloadView modeListener) {
        this.modeListener = modeListener;
    }

    /**
     * Long-click entry into edit mode: marks one item, switches the adapter and asks the activity
     * to show its delete controls. A position at or past the list size does nothing.
     */
    public void selectItem(int position) {
        if (articleList != null && articleList.size() > position) {
            articleList.get(position).setEnabled(true);
            adapter.enterEditMode();
            editMode = true;
            if (modeListener != null) {
                modeListener.showDeleteModelOnActivity();
            }
        }
    }

    /**
     * Marks every item and enters edit mode; unlike selectItem it does not call the mode listener.
     */
    public void selectAll() {
        if (articleList != null) {
            for (TimedItem timedItem : articleList) {
                timedItem.setEnabled(true);
            }
            adapter.enterEditMode();
            editMode = true;
        }
    }

    public void exitEditMode() {
        if (articleList != null) {
            for (TimedItem timedItem : articleList) {
                timedItem.setEnabled(false);
            }
            adapter.exitEditMode();
            editMode = false;
        }
    }

    /**
     * Unmarks every item but stays in edit mode, unlike exitEditMode, which also leaves it.
     */
    public void clearSelection() {
        if (articleList != null) {
            for (TimedItem timedItem : articleList) {
                timedItem.setEnabled(false);
            }
            adapter.enterEditMode();
            editMode = true;
        }
    }

    /**
     * Same effect as clearSelection: all items unmarked, edit mode kept on.
     */
    public void deselectAll() {
        if (articleList != null) {
            for (TimedItem timedItem : articleList) {
                timedItem.setEnabled(false);
            }
            adapter.enterEditMode();
            editMode = true;
        }
    }

    /**
     * Removes each enabled item from the list and from AccountManager, then reads the store again
     * so the list matches what remains. The list is cleared and refilled in place, so articleList
     * stays the object given to the adapter. For example, three enabled items make the toast show
     * "3". Edit mode is left as it was.
     */
    public void deleteSelectedArticles() {
        if (articleList != null) {
            int count = 0;
            Iterator<TimedItem> iterator = articleList.iterator();
            while (iterator.hasNext()) {
                TimedItem article = iterator.next();
                // Null entries are skipped and never counted.
                if (article != null) {
                    if (article.isEnabled()) {
                        count++;
                        iterator.remove();
                        AccountManager.getInstance().deleteDownloadedArticle(article.getIndex());
                        // Items with position 0 also have their AppPrefs dialog record removed.
                        if (article.getPosition() == 0) {
                            AppPrefs.removeDialogDownload(article.getIndex());
                        }
                    }
                }
            }
            articleList.clear();
            articleList.addAll(AccountManager.getInstance().getDownloadedArticles(currentUserId, false));
            adapter.notifyDataSetChanged();
            updateEmptyView();
            ToastUtils.show(activityContext, getResources().getString(R.string.delete_article_success, "" + count), ToastUtils.ToastType.Clear);
        }
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footerView) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after returning from an opened article. Ids in the application's cancel and
        // delete lists are removed from the list and the store, and removeArticles empties each
        // list so the ids apply once.
        if (lastClickedArticleId > 0) {
            lastClickedArticleId = 0;
            if (TankeApplication.getInstance().getCancleArticlIdList().size() > 0 ||
                    TankeApplication.getInstance().getDeleteArticlIdList().size() > 0) {
                removeArticles(TankeApplication.getInstance().getCancleArticlIdList());
                removeArticles(TankeApplication.getInstance().getDeleteArticlIdList());
            }
        }
        // needsReload was set when the article was opened, so this reads the store again.
        // applyTheme follows so colours match the current theme on every resume.
        loadDataIfNeeded();
        applyTheme();
    }

    /**
     * For each id, removes the items whose getIndex matches, notifies the adapter and deletes the
     * download from AccountManager, then clears the given list. A null or empty list is left
     * alone.
     */
    private void removeArticles(ArrayList<Integer> articleIdList) {
        if (articleIdList != null && articleIdList.size() > 0) {
            for (int i = 0; i < articleIdList.size(); i++) {
                int aid = articleIdList.get(i);
                for (int j = 0; j < articleList.size(); j++) {
                    if (aid == articleList.get(j).getIndex()) {
                        articleList.remove(j);
                        adapter.notifyDataSetChanged();
                        AccountManager.getInstance().deleteDownloadedArticle(aid);
                    }
                }
            }
            articleIdList.clear();
        }
    }

    /**
     * In edit mode a click flips the item's selection with the adapter's animation off; otherwise
     * it opens the article.
     */
    public class ArticleItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (editMode) {
                adapter.setAnimationEnabled(false);
                toggleItem(position);
            } else {
                if (articleList != null && articleList.size() > position) {
                    TimedItem article = articleList.get(position);
                    // Position 0 items open through CommonUtils.loadAndOpenArticle with type 1.
                    // Other items go to DetailActivity, and only when their index is positive.
                    if (article.getPosition() == 0) {
                        CommonUtils.loadAndOpenArticle(activityContext, article.getIndex(), 1, new HashMap<>());
                    } else {
                        Intent intent = new Intent(activityContext, DetailActivity.class);
                        if (article.getIndex() > 0) {
                            intent.putExtra("articleId", article.getIndex());
                            lastClickedArticleId = article.getIndex();
                            // Level -3 forces article type 2; otherwise the item's position
                            // becomes the type, e.g. position 3 sends articleType 3.
                            if (article.getLevel() == -3) {
                                intent.putExtra("articleType", 2);
                            } else {
                                intent.putExtra("articleType", article.getPosition());
                            }

                            if (appSceneType == 0)
                                appSceneType = 225;
                            intent.putExtra("appSceneType", appSceneType);

                            CommonUtils.startActivitySafely(intent);
                            // Makes the next onResume reload the list.
                            needsReload = true;
                        }
                    }
                }

            }
        }
    }

    /**
     * Enters edit mode with animation on and selects the pressed item; if edit mode is already on,
     * it does nothing. Returning true consumes the press, so no click follows.
     */
    public class ArticleItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!editMode) {
                adapter.setAnimationEnabled(true);
                selectItem(position);
            }

            return true;
        }
    }

    /**
     * Flips one item's selection, keeps edit mode on and notifies the mode listener through
     * addDownloadInfo. A position at or past the list size does nothing.
     */
    public void toggleItem(int position) {
        if (articleList != null && articleList.size() > position) {
            TimedItem article = articleList.get(position);
            if (article.isEnabled()) {
                article.setEnabled(false);
            } else {
                article.setEnabled(true);
            }
            adapter.enterEditMode();
            editMode = true;
            if (modeListener != null) {
                modeListener.addDownloadInfo();
            }
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showMessage(String message) {
    }

    public void setAppSceneType(int appSceneType) {
        this.appSceneType = appSceneType;
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sends 0 as the first argument together with whether the list is empty; state 0 sends
     * nothing. The book list sends 1 instead.
     */
    public void updateErrorTip() {
        if (modeListener != null) {
            switch (errorTipState) {
                case 1:
                    modeListener.refreshShowErrorTip(0, false);
                    break;
                case 2:
                    modeListener.refreshShowErrorTip(0, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each view and helper is null-checked, since this may run before clearState has created the
     * footer or a load has created the adapter.
     */
    public void applyTheme() {
        if (rootLayout != null)
            rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        if (secondRootLayout != null)
            secondRootLayout.setBackgroundColor(ThemeManager.underBgGray);
        if (helpTipLayout != null)
            helpTipLayout.setBackgroundColor(ThemeManager.underBgGray);
        if (helpTitleText != null)
            helpTitleText.setTextColor(ThemeManager.textBlack);
        if (adapter != null)
            adapter.refreshTheme();
        if (footerView != null)
            footerView.applyTheme();
    }

    /**
     * Does nothing until createView has found the three views. Only a non-null empty list shows
     * the hint and sets state 2; a null list takes the other branch and sets state 1.
     */
    public final void updateEmptyView() {
        if (helpTipLayout == null || errorTipImage == null || helpTitleText == null) {
            return;
        }

        if (articleList != null && articleList.size() < 1) {
            // 为空
            helpTipLayout.setVisibility(View.VISIBLE);
            helpTitleText.setText(R.string.downLoad_help_tip);
            errorTipImage.setVisibility(View.VISIBLE);
            errorTipImage.setImageBitmap(CommonUtils.decodeRawBitmap(activityContext, R.drawable.pic_novelarticle));
            errorTipState = 2;
            updateErrorTip();
        } else {
            helpTipLayout.setVisibility(View.GONE);
            errorTipState = 1;
            updateErrorTip();
        }
    }

    /**
     * 获取所有正在下载项
     * 遍历articleList, 筛选条件：count == 1
     */
    public final void collectDownloadingItems() {
        // Created on first use. Later calls refill the existing list.
        if (downloadingList == null) {
            downloadingList = new ArrayList<TimedItem>();
        }
        downloadingList.clear();
        if (articleList != null) {
            for (TimedItem item : articleList) {
                // Count 1 marks a download still in progress. The pause flag found in
                // MediaCacheDao by the item's index is copied into priority; items with no cache
                // entry keep their old priority.
                if (item != null && item.getCount() == 1) {
                    int articleId = item.getIndex();
                    MediaFileInfo info = MediaCacheDao.getInstance().getMediaFileInfoByDetailId(articleId);
                    if (info != null) {
                        item.setPriority(info.getIsPause());
                    }
                    downloadingList.add(item);
                }
            }
        }
    }

    /**
     * 按key在正在下载项中查找
     */
    public final TimedItem findDownloadingItemByKey(String did) {
        // Compares the key with each downloading item's desc. Returns null for a null key, before
        // the first collect, or when nothing matches.
        if (did != null && downloadingList != null) {
            for (TimedItem item : downloadingList) {
                if (item != null && did.equals(item.getDesc())) {
                    return item;
                }
            }
        }
        return null;
    }
}
