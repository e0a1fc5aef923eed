/*
 * Shows a list of CarouselBean items as pages of a ViewPager. Each page is an ImageView that loads
 * the item's picture with two rounded corners. With more than one item the adapter reports a very
 * large page count and maps each page to an item by position modulo the list size, so paging seems
 * endless. A click opens the item's URL through UrlRoute and logs analytics events. The item it
 * opens is picked from the `position` field, which starts at 0 and changes only through
 * setPosition, not from the page the listener was built for.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.imageload.CornerRadii;
import app.imageload.RoundedCornerTransform;
import app.model2.EventTracker;
import app.model2.UrlRoute;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

import com.bumptech.glide.Glide;
import com.valdazo.tanke.ui.MainPageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarouselAdapter extends PagerAdapter {

    /**
     * Items are read through this reference and not copied, so later changes to the caller's list
     * are seen on the next page build or click.
     */
    private List<CarouselBean> businessBeens;
    private List<ImageView> images = new ArrayList<>();

    private Context context;
    /**
     * Read when a page is clicked, not when the page is built, so every page's listener opens the
     * same item: the one at this index modulo the list size.
     */
    int position = 0;
    /**
     * Last container given to instantiateItem; it stays null until the first page is built.
     */
    private ViewGroup container;

    public CarouselAdapter(Context context, List<CarouselBean> businessbeans) {
        this.context = context;
        this.businessBeens = businessbeans;
    }

    public void clearImageViews() {
        if (container != null) {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ImageView imageView = (ImageView) container.getChildAt(i);
            }
        }
    }

    @Override
    public int getCount() {

        // With 3 items, page 7 shows item 7 % 3 = 1, and 6000000 pages leave room to swipe far in
        // either direction. With zero or one item only a single page exists.
        return businessBeens.size() > 1 ? 6000000 : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself.
        return view == object;
    }

    /**
     * 将图片作为item添加到容器中
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Stays null when there is no context; then no view is added and null is returned as the
        // key.
        ImageView image = null;

        if (context != null) {
            image = new ImageView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            image.setLayoutParams(layoutParams);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Default rounded drawable, shown when no picture is loaded.
            image.setImageDrawable(ThemeManager.createCornerRadiusDrawable());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (businessBeens != null && businessBeens.size() > 0) {
                        // Example: position 7 with 3 items gives index 1, so the event names end
                        // in "2".
                        final int index = CarouselAdapter.this.position % businessBeens.size();
                        UrlRoute urlRoute = new UrlRoute(businessBeens.get(index).getUrl());
                        urlRoute.setRcmdSource(businessBeens.get(index).getRcmdSource());
                        urlRoute.navigate(context, 218);
                        final String indexText = String.valueOf(index + 1);
                        EventTracker.logEvent(context, "event_437_" + indexText);
                        EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {{
                            put("function", "轮播");
                        }});

                        // The value is read at click time, so which event set is logged follows
                        // the main page's current selection.
                        if (MainPageActivity.currentSelect == 2) {
                            app.util.EventTracker.trackAuthorTab(8);
                            EventTracker.logEventWithParams("bannerclick", new HashMap<String, String>() {{
                                put("FunctionName", "写故事");
                                put("NO.", "轮播图" + indexText);
                            }});
                        } else {
                            EventTracker.logEventWithParams("bannerclick", new HashMap<String, String>() {{
                                put("FunctionName", "发现页");
                                put("NO.", "轮播图" + indexText);
                            }});
                            EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {{
                                put("AreaName", "轮播");
                            }});
                        }
                    }
                }
            });
            if (businessBeens != null && businessBeens.size() > 0) {
                CarouselBean businessbean = businessBeens.get(position % businessBeens.size());
                if (businessbean != null) {
                    String businessImgUrl = businessbean.getPic();
                    // An empty picture address shows the cached drawable and starts no network
                    // load.
                    if (CommonUtils.isEmpty(businessImgUrl)) {
                        image.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                    } else {
                        // Asks for a thumbnail as wide as the screen less 32 dp.
                        String url = ImageUrls.thumbnailWidthUrl(businessImgUrl, CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32));
                        // Two corners get a 15 dp radius and the other two stay square.
                        CornerRadii cornerRadii = new CornerRadii(CommonUtils.dpToPx(15), CommonUtils.dpToPx(15), 0, 0);
                        RoundedCornerTransform cornerTransform = new RoundedCornerTransform(context, cornerRadii);
                        Glide.with(context).load(url).placeholder(ThemeManager.getCachedRoundSixDrawable()).transform(cornerTransform).into(image);
                    }
                }
            }

            container.addView(image);
            this.container = container;
        }
        return image;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key can be null when instantiateItem had no context.
        if (object != null) {
            container.removeView((View) object);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
