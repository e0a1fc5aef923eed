/*
 * Shows a comic chapter as a vertical list of images. refresh reads the chapter's HTML from the
 * fragment arguments, parseImages turns each image tag into a LikeInfo from ImageSizeCache, and
 * the list goes to CartoonListViewAdapter. refreshContent later refills that same list in place.
 * Finger moves on the list are reported as a direction to an optional DetailScrollListener, and
 * scrolling records in the static scrollState whether the list last reached its top or its bottom.
 */
package com.valdazo.tanke.ui.detailpage.cartoon;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage.detail.DetailTagHandler;
import com.valdazo.tanke.ui.detailpage1.DetailScrollView;

import java.util.ArrayList;
import java.util.List;

import app.reader.LikeInfo;
import app.page.type.SortOrder2;
import app.util.AppLog;
import app.util.ImageSizeCache;

public class CartoonFragment extends FgmFather implements View.OnTouchListener{

    /**
     * Static, so every instance shares it: -1 once the list cannot scroll further down, 1 once it
     * cannot scroll up.
     */
    public static int scrollState;
    public static int scrollStatePrev;
    public CartoonRecycleView recyclerView;
    public List<LikeInfo> items;
    public String cartoonHtml;
    public Context context;
    public DetailScrollView.DetailScrollListener scrollListener;
    public CartoonListViewAdapter adapter;
    /**
     * Y of the last ACTION_DOWN; every move event is compared against it.
     */
    public float lastY = 0.0f;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_cartoon,null);

        recyclerView = contentView.findViewById(R.id.lv_carton_fragment);
        // The host activity; refresh and parseImages use this context, so they depend on
        // createView having run first.
        context = getActivity();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 不能下移
                if (!recyclerView.canScrollVertically(1)) {
                    // 可以理解为滑动的终点
                    scrollState = -1;
                }
                // 不能上移
                if (!recyclerView.canScrollVertically(-1)) {
                    // 可以理解为滑动的起始点
                    scrollState = 1;
                }

                // When the content fits on screen both checks above pass, and the top check, being
                // second, leaves scrollState at 1. The value changes only at an edge, so mid-list
                // it keeps the last edge reached.
                switch (scrollState) {
                    case 1:
                        AppLog.debug("sfsdssss",scrollState+"内部 滑动到 顶 部了");
                        break;
                    case -1:
                        AppLog.debug("sfsdssss",scrollState+"内部 滑动到 底 部了");
                        break;
                }
            }
        });

        return contentView;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void refresh() {
        // A fresh list and adapter are built on each call. With no arguments the adapter gets an
        // empty list.
        items = new ArrayList<>();
        Bundle arguments = getArguments();
        if(arguments != null){
            // A missing key yields an empty string, which parses to no images.
            cartoonHtml = arguments.getString("cartoonHtml","");
            parseImages(cartoonHtml);
        }
        // The adapter keeps this same list object, which is what lets refreshContent clear and
        // refill it and then only notify.
        adapter = new CartoonListViewAdapter(context,items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        //设置布局管理器
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The fragment is the touch listener; onTouch returns false, so the RecyclerView still
        // receives and scrolls on every event.
        recyclerView.setOnTouchListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stored only on touch down, so each move is compared with where the finger went
                // down, not with the previous move. Down at y=500 then a move at 450 reports Down,
                // and a later move at 520 reports Up.
                this.lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // This local shadows the field and holds the current y; the field keeps the
                // touch-down y.
                float lastY = event.getY();
                if (lastY < this.lastY) {
                    if (scrollListener != null) {
                        scrollListener.onDirectionChanged(SortOrder2.Down);
                    }
                } else if (lastY > this.lastY) {
                    //下拉-->上滑动
                    if (scrollListener != null) {
                        AppLog.error("scroll", "ListView  ==> 下拉向上滑动 y_current:" + lastY + " y_temp:" + this.lastY);
                        scrollListener.onDirectionChanged(SortOrder2.Up);
                    }
                } else {
                    if (scrollListener != null) {
                        scrollListener.onDirectionChanged(SortOrder2.None);
                    }
                }

                break;
        }
        return false;
    }

    public void setScrollListener(DetailScrollView.DetailScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void clearState() {

    }

    /**
     * 滚动到顶部/底部
     */
    public void scrollToEdge(boolean isScrollToTop) {
        try {
            // With zero or one item nothing scrolls; any exception from the scroll is printed and
            // swallowed.
            if (recyclerView != null && adapter != null && adapter.getItemCount() > 1) {
                if (!isScrollToTop) {
                    recyclerView.scrollToPosition(adapter.getItemCount()-1);
                } else {
                    recyclerView.scrollToPosition(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 从富文本中解析图片信息
    public void parseImages(String html) {
        try {
            DetailTagHandler detailTagHandler = new DetailTagHandler(context);
            // DetailTagHandler is passed for custom tags while parsing; only the ImageSpans of the
            // result are used, and the text is dropped.
            SpannableString text = new SpannableString(Html.fromHtml(html, null, detailTagHandler));
            ImageSpan[] spans = text.getSpans(0, text.length(),
                    ImageSpan.class);
            for (int i = 0; i < spans.length; i++) {
                final ImageSpan span = spans[i];
                if (span != null) {
                    // Size info is looked up by span source; a span whose lookup returns null adds
                    // no row.
                    final LikeInfo spanImageInfo = ImageSizeCache.getInstance().get(span.getSource());
                    if (spanImageInfo != null) {

                        // The source becomes the title, which the adapter loads as the image url.
                        spanImageInfo.setTitle(span.getSource());
                        items.add(spanImageInfo);
                    }
                }
            }
        } catch (Exception e) {
            // If parsing fails partway, the images already added stay in the list.
            e.printStackTrace();
        }
    }

    // 刷新页面用内容
    public void refreshContent(String cartoonHtml) {
        // Does nothing until refresh has built the list and the adapter.
        if (items == null || adapter == null) {
            return;
        }
        items.clear();
        parseImages(cartoonHtml);

        adapter.notifyDataSetChanged();
    }

}
