/*
 * Wraps a ScaleViewPager banner inside a RecyclerView row. setBanners keeps only banners that have
 * a picture and hands them to the pager. Tapping a page logs two tracking events and then opens
 * that banner's URL through UrlRoute. pauseBanner and resumeBanner stop and start the pager's auto
 * scroll.
 */
package com.valdazo.tanke.ui.vipArea;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VipAreaBannerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model2.EventTracker;
import app.model2.UrlRoute;

public class VipAreaBannerViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    public ScaleViewPager viewPager;

    public List<VipAreaBannerModel> banners;

    public VipAreaBannerViewHolder(Context context, @NonNull View itemView) {
        super(itemView);

        this.context = context;

        initViewPager(itemView);
    }

    private void initViewPager(View itemView) {
        viewPager = itemView.findViewById(R.id.vp_banner);

        viewPager.setOnBannerItemClickListener(position -> onBannerClick(position));
    }

    /**
     * Passes the image view on to the pager, and does nothing if the pager was not found.
     */
    public void attachImage(ImageView imageView) {
        if (viewPager != null) {
            viewPager.setBackgroundImageView(imageView);
        }
    }

    /**
     * position indexes the filtered banners list, the same list given to the pager, so the tapped
     * page and the opened URL match.
     */
    public final void onBannerClick(int position) {
        // Local HashMap subclasses with instance initialisers build each event's parameters in
        // place.
        class BannerFunctionParams extends HashMap<String, String> {
            {
                put("FunctionName", "轮播");
            }
        }

        class BannerPositionParams extends HashMap<String, String> {
            {
                put("pos", String.valueOf(position + 1)); // 位置，首位记作1
            }
        }
        {
            EventTracker.logEventWithParams("VIPhomeclick", new BannerFunctionParams()); //VIP专区页 功能点击埋点, 轮播
            EventTracker.logEventWithParams("vipbanner", new BannerPositionParams());
        }

        // The banner's recommendation source and a fixed from-page label travel with the route.
        UrlRoute urlRoute = new UrlRoute(banners.get(position).getUrl());
        urlRoute.setRcmdSource(banners.get(position).getRcmdSource());
        urlRoute.setFromPage("VIP专区-轮播");
        urlRoute.navigate(context, 228);
    }

    public void setBanners(List<VipAreaBannerModel> banners) {
        // A null or empty list leaves the previous banners and the pager data untouched.
        if (banners != null && !banners.isEmpty()) {
            // A new list is built, so the caller's list is not changed. For example, three banners
            // of which one has no picture give the pager two.
            this.banners = new ArrayList<>();

            for (int i = 0; i < banners.size(); i++) {
                if (!TextUtils.isEmpty(banners.get(i).getPic())) {
                    this.banners.add(banners.get(i));
                }
            }

            viewPager.setData(this.banners);
        }
    }

    public void pauseBanner() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    public void resumeBanner() {
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
    }


}
