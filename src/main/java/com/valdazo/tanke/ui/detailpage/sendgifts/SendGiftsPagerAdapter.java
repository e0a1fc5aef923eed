/*
 * Adapts a fixed list of prebuilt RelativeLayout pages to a ViewPager. instantiateItem adds a page
 * to the container and returns that page as its key. isViewFromObject matches a page by identity,
 * and destroyItem removes the page again.
 */
package com.valdazo.tanke.ui.detailpage.sendgifts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼物Pager适配器
 */
public class SendGiftsPagerAdapter extends PagerAdapter {


    public List<RelativeLayout> pages ;

    public Context context;

    public SendGiftsPagerAdapter(List<RelativeLayout> pages , Context context){
        // A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
        // reference, not copied.
        if(pages == null){
            this.pages = new ArrayList<>();
        }else {
            this.pages = pages;
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(pages != null && position < pages.size()){
            container.removeView(pages.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(pages != null && position < pages.size()){
            container.addView(pages.get(position));
            return pages.get(position);
        }

        // For an out-of-range position, this returns a new View that is never added to the
        // container.
        return new View(context);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
