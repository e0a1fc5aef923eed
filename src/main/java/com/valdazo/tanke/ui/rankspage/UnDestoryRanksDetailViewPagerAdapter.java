/*
 * Pager adapter that keeps each page's fragment alive and only attaches or detaches its view.
 * instantiateItem adds a fragment to the FragmentManager the first time it is shown and runs the
 * transaction at once so its view exists. destroyItem only removes that view, and getItemPosition
 * forces every page to be rebuilt on notifyDataSetChanged. refreshDetailFragments lets the owner
 * restyle or reset the kept fragments in place.
 */
package com.valdazo.tanke.ui.rankspage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import app.rank.RankDayTab;
import app.rank.RankItem;

import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.rankspage.detail.FgmRanksDetailList;
import com.valdazo.tanke.ui.rankspage.detail.FgmTicketHistoryRank;

import java.util.ArrayList;
import java.util.Iterator;

public class UnDestoryRanksDetailViewPagerAdapter extends PagerAdapter {
    /**
     *
     * 榜单详情页 ViewPager adapter
     *      1. 兼容刷新的逻辑
     *      2. 去除fgm销毁的重用逻辑
     */

    public Context context;
    public FragmentManager fragmentManager;
    public RankItem headerInfo;
    public ArrayList<FgmFather> fragments;
    public ArrayList<RankDayTab> items;

    public RankItem getHeaderInfo() {
        return this.headerInfo;
    }

    public ArrayList<RankDayTab> getItems() {
        return this.items;
    }

    public void refreshDetailFragments() {
        if (this.fragments == null) {
        } else {
            Iterator iterator = this.fragments.iterator();

            while(iterator.hasNext()) {
                FgmFather fragment = (FgmFather)iterator.next();
                if (fragment != null) {
                    if (fragment instanceof FgmRanksDetailList) {
                        ((FgmRanksDetailList)fragment).applyTheme();
                    }

                    if (fragment instanceof FgmTicketHistoryRank) {
                        ((FgmTicketHistoryRank)fragment).resetView();
                    }
                }
            }
        }

    }
    public void setHeaderInfo(RankItem rankInfo) {
        this.headerInfo = rankInfo;
    }

    /**
     * The page count comes from items while pages are taken from fragments by position, so both
     * lists must line up index by index.
     */
    public int getCount() {
        return this.items != null? this.items.size() : 0;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is treated as removed and is
        // instantiated again after notifyDataSetChanged.
        return -2;
    }

    /**
     * Only the view is detached; the fragment stays added, so instantiateItem later reuses it
     * together with its state.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public void setItems(ArrayList<RankDayTab> items) {
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FgmFather ListViewFragment;
        ListViewFragment = this.fragments.get(position);

        if(!ListViewFragment.isAdded()) { // 如果未被添加
            FragmentTransaction localFragmentTransaction = this.fragmentManager.beginTransaction();
            localFragmentTransaction.add(ListViewFragment, ListViewFragment.getClass().getSimpleName());
            localFragmentTransaction.commitAllowingStateLoss();
            // executePendingTransactions runs the add now, so the fragment's view exists before
            // getView is read below.
            this.fragmentManager.executePendingTransactions();
        }

        // The view may still be attached when the pager asks for the page again, and adding a view
        // that already has a parent would throw.
        if(ListViewFragment.getView().getParent() == null) {
            container.addView(ListViewFragment.getView());
        }

        return ListViewFragment.getView();
    }

    /**
     * Null arguments leave the matching field null.
     */
    public UnDestoryRanksDetailViewPagerAdapter(Context context, FragmentManager fm, ArrayList<FgmFather> fragmentList, ArrayList<RankDayTab> dayTabs) {
        if(fm != null) {
            this.fragmentManager = fm;
        }

        if(context != null) {
            this.context = context;
        }

        if(fragmentList != null) {
            this.fragments = fragmentList;
        }

        if(dayTabs != null) {
            this.items = dayTabs;
        }

    }

}
