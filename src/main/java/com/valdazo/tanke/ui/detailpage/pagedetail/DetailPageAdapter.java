/*
 * ViewPager adapter over a prebuilt list of page views. It adds each page to the container on
 * demand, removes it when destroyed, and wires the last page's click to the end listener. A null
 * list becomes an empty one, and an empty list still reports one item, so the pager always has
 * something to show.
 */
package com.valdazo.tanke.ui.detailpage.pagedetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;

import java.util.ArrayList;
import java.util.List;

public class DetailPageAdapter extends PagerAdapter {

    private Context context;

    private List<SinglePageLayout> pages;

    private DetailHeader.PageTapListener endListener;

    public void setEndListener(DetailHeader.PageTapListener endListener) {
        this.endListener = endListener;
    }

    public DetailPageAdapter(Context context, List<SinglePageLayout> pagesIn) {
        if (pagesIn != null) {
            pages = pagesIn;
        } else {
            pages = new ArrayList<>();
        }
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int pos, Object object) {
        if (object != null) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // Example: 0 pages gives 1, which instantiateItem fills with a blank View, while 3 pages
        // gives 3.
        return pages.size() > 1 ? pages.size() : 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged rebuild all pages instead of keeping the
        // current ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        if (pages == null || pos >= pages.size()) {
            // empty placeholder
            return new View(context);
        }

        View page = pages.get(pos);

        // Only the last page gets this click listener, and setEndListener must have been called
        // before that page is tapped.
        if (pos == pages.size() - 1 ) {
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    endListener.onCenterTap();
                }
            });
        }

        // Pages are reused view instances, so one already attached is not added again, since
        // adding a view that already has a parent throws.
        if (page.getParent() == null) container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
