/*
 * Supplies the tabs of the detail page's bottom pager. Position 0 is a RelatedArticlesFgm,
 * position 1 is a DetailCommentsFgm, and any further position is a blank Fragment; the tab count
 * comes from tabTitles. The adapter keeps references to the live fragments, refreshed in both
 * getItem and instantiateItem, and forwards article data, comments and lifecycle calls to them; a
 * call does nothing while its reference is still null. setData stores the article and config and
 * pushes them to fragments that already exist, while fragments created later pick them up in
 * getItem or in selectPage.
 */
package com.valdazo.tanke.ui.detailpage1.bottom;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage1.FgmDetailCommentList;
import com.valdazo.tanke.ui.detailpage1.comment.DetailCommentsFgm;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import java.util.ArrayList;

public class PagerAdapter extends FragmentStatePagerAdapter {
   /**
    * Index of the selected tab; only selectPage changes it, and resetFragments sets it back to 0.
    */
   public int currentPosition = 0;
   public int pendingPosition;
   public ArrayList<String> tabTitles;
   /**
    * This is the caller's own SparseArray, kept by reference; instantiateItem writes into it, so
    * the caller sees each listener page as it is attached.
    */
   public SparseArray<page.CommentPageListener> instantiatedPages;
   public ArticleDetailData detailInfo;
   public DetailConfig detailCallback;
   public MediaFileInfo mediaInfo;
   public DetailCommentsFgm commentsFragment;
   public RelatedArticlesFgm relatedFragment;
   public FgmDetailCommentList.CommentListener mCommentListener;

   public PagerAdapter(FragmentManager fm, ArrayList<String> tabTitles, SparseArray<page.CommentPageListener> instantiatedPages, FgmDetailCommentList.CommentListener commentListener) {
      super(fm);
      this.tabTitles = tabTitles;
      this.instantiatedPages = instantiatedPages;
      this.mCommentListener = commentListener;
   }

   /**
    * Forwards to the comments fragment's addComment; does nothing before that fragment exists.
    */
   public void updateCommentModel(CommentDataModel commentModel) {
      if (commentsFragment != null) {
         commentsFragment.addComment(commentModel);
      }
   }

   /**
    * Moves the selection back to the first tab and clears both fragments' contents, but keeps the
    * fragments themselves.
    */
   public void resetFragments() {
      currentPosition = 0;
      if (relatedFragment != null) {
         relatedFragment.clearData();
      }
      if (commentsFragment != null) {
         commentsFragment.clearComments();
      }
   }

   public void notifyCommentsVisible() {
      if (commentsFragment != null) {
         commentsFragment.refreshCommentItems();
      }
   }

   public int getCurrentPosition() {
      return currentPosition;
   }

   /**
    * Only the comments fragment is updated here. The related fragment receives the new config on
    * its next configure call from setData or selectPage.
    */
   public void setDetailData(DetailConfig config) {
      detailCallback = config;
      if (commentsFragment != null) {
         commentsFragment.setPageData(detailCallback);
      }
   }

   /**
    * Forwards to updateComment, whereas updateCommentModel calls addComment.
    */
   public void addComment(CommentDataModel comment) {
      if (commentsFragment != null) {
         commentsFragment.updateComment(comment);
      }
   }

   /**
    * Each step is skipped if its fragment was never created.
    */
   public void onStopFragments() {
      if (relatedFragment != null) {
         relatedFragment.releaseAdapter();
      }
      if (commentsFragment != null) {
         commentsFragment.refreshAdapterHolders();
      }
   }

   @Override
   public int getCount() {
      // A null title list yields zero pages.
      return tabTitles == null ? 0 : tabTitles.size();
   }

   @Override
   public Fragment getItem(int position) {
      // The fragment is configured only when detailInfo is set and detailInfo.articleId is positive;
      // otherwise it starts empty until setData or selectPage supplies the data.
      if (position == 0) {
         // The new instance replaces any earlier reference, so forwarded calls reach the latest
         // fragment.
         relatedFragment = new RelatedArticlesFgm();
         if (detailInfo != null && detailInfo.articleId > 0) {
            relatedFragment.configure(detailInfo.articleId, detailInfo.getArticleType(), detailCallback, null);
         }
         return relatedFragment;
      } else if (position == 1) {
         commentsFragment = new DetailCommentsFgm();
         if (detailInfo != null && detailInfo.articleId > 0) {
            commentsFragment.setDetailData(detailInfo, detailCallback, mCommentListener);
         }
         return commentsFragment;
      } else {
         // Positions above 1 get an empty Fragment that never receives data.
         return new Fragment();
      }
   }

   public void onSelectedFragment() {
      if (currentPosition == 0 && relatedFragment != null) {
         relatedFragment.scrollToTop();
      }
      if (currentPosition == 1 && commentsFragment != null) {
         commentsFragment.scrollToTop();
      }
   }

   /**
    * When articleId is positive, re-sends the stored article to the chosen fragment, then calls
    * its onPageHidden. If that fragment does not exist yet, notifyDataSetChanged runs instead, and
    * getItem configures the fragment on creation. Any other position only updates currentPosition.
    */
   public void selectPage(int position) {
      currentPosition = position;

      if (currentPosition == 0) {
         if (relatedFragment != null) {
            if (detailInfo != null && detailInfo.articleId > 0) {
               relatedFragment.configure(detailInfo.articleId, detailInfo.getArticleType(), detailCallback, null);
            }
            relatedFragment.onPageHidden();
         } else {
            notifyDataSetChanged();
         }
      } else if (currentPosition == 1) {
         if (commentsFragment != null) {
            if (detailInfo != null && detailInfo.articleId > 0) {
               commentsFragment.setDetailData(detailInfo, detailCallback, mCommentListener);
            }
            commentsFragment.onPageHidden();
         } else {
            notifyDataSetChanged();
         }
      }

   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      // The base class can return a fragment restored from saved state without calling getItem, so
      // the references are also refreshed here.
      Object fragment = super.instantiateItem(container, position);
      if (fragment instanceof RelatedArticlesFgm) {
         relatedFragment = (RelatedArticlesFgm) fragment;
      } else if (fragment instanceof DetailCommentsFgm) {
         commentsFragment = (DetailCommentsFgm) fragment;
      }
      // Only fragments implementing page.CommentPageListener are recorded, so the blank fragment
      // never is; a later instance at the same position replaces the entry.
      if (fragment instanceof page.CommentPageListener) {
         instantiatedPages.put(position, (page.CommentPageListener) fragment);
      }
      return fragment;
   }

   /**
    * Re-runs selectPage for the current tab, which re-sends the data and calls onPageHidden again.
    */
   public void refreshCurrent() {
      selectPage(currentPosition);
   }

   /**
    * Both fields are stored even when articleId is not positive, so a later getItem or selectPage
    * uses them. Data reaches existing fragments only for a positive id. notifyDataSetChanged runs
    * in every case.
    */
   public void setData(ArticleDetailData detailData, DetailConfig detailConfig) {
      detailInfo = detailData;
      detailCallback = detailConfig;

      if (detailInfo != null && detailInfo.articleId > 0) {
         if (relatedFragment != null) {
            relatedFragment.configure(detailInfo.articleId, detailInfo.getArticleType(), detailCallback, null);
         }
         if (commentsFragment != null) {
            commentsFragment.setDetailData(detailInfo, detailCallback, mCommentListener);
         }
      }
      notifyDataSetChanged();
   }
}
