/*
 * Shows a two-column grid of content categories read from a JSON string in app preferences and
 * lets the user toggle them. Once at least one is chosen, confirming saves the choice and moves to
 * the main page. onCreate binds the views, then initView builds the list and adapter, then
 * applyTheme colors the page and sets the first button look. The adapter's selection callback
 * keeps selectedItems and hasSelection in step and repaints the confirm button through
 * updateNextButton. Closing opens the main page without saving anything.
 */
package com.valdazo.tanke.ui.mainpage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.MainPageActivity;
import com.sina.weibo.sdk.share.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.model2.EventTracker;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

public class FavorSelectActivity extends BaseActivity {

    public final static String BROADCAST_ACTION = "com.ixberel.favorAdd.BROADCASTRECEIVER";

    @BindView(R.id.rv_favor)
    RecyclerView rvFavor;
    @BindView(R.id.tv_favor_title)
    TextView tvFavorTitle;
    @BindView(R.id.tv_favor_next)
    TextView tvFavorNext;
    @BindView(R.id.iv_favor_close)
    ImageView ivFavorClose;
    @BindView(R.id.rl_favor_root)
    RelativeLayout rlFavorRoot;

    public FavorAdapter adapter;
    public ArrayList<ChannelItem> channelItems;
    public ArrayList<ChannelItem> selectedItems;
    /**
     * True exactly when selectedItems is non-empty, and only the selection callback sets it. It
     * starts false, so confirm does nothing and the button looks disabled until the first pick.
     */
    public boolean hasSelection; // 标记是否有选中项

    public Map<String, Integer> categoryIcons = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_select);
        // Binding must come before initView and applyTheme, because both use the bound view
        // fields.
        ButterKnife.bind(this);

        initView();
        // This runs after initView while hasSelection is still false, so updateNextButton gives
        // the confirm button its disabled look.
        applyTheme();
        EventTracker.logEventWithParams("feed_typecard_show", null);
    }

    @OnClick({R.id.tv_favor_next, R.id.iv_favor_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_favor_next:
                // Taps are ignored until a category has been chosen.
                if (!hasSelection) return;
                EventTracker.logEventWithParams("feed_typecard_confirm", null);
                // Only the confirm path sets this flag; the close path leaves it as it was.
                AppPrefs.setFavorPageShown(true);
                openMainPage();
                // 保存选中的分类
                AppPrefs.setSelectCategoryListJson(JSON.toJSONString(selectedItems));
                finish();
                break;
            case R.id.iv_favor_close:
                EventTracker.logEventWithParams("feed_typecard_cancel", null);
                openMainPage();
                finish();
                break;
        }
    }

    public final void openMainPage() {
        Intent intent = new Intent(this, MainPageActivity.class);
        startActivity(intent);
    }

    /**
     * The gradient background marks the confirm button as active and the flat shape marks it as
     * inert. Both use the same 20dp corner radius, so only the fill changes.
     */
    public final void updateNextButton() {
        if (hasSelection) {
            tvFavorNext.setBackground(ThemeManager.createGradientDrawable(
                    Color.parseColor("#00E3C1"),
                    Color.parseColor("#00C2D6"),
                    CommonUtils.dp2px(20.0f), GradientDrawable.Orientation.LEFT_RIGHT
            ));
        } else {
            tvFavorNext.setBackground(
                    ThemeManager.createShapeDrawable(
                            ContentTextHelper.getDisabledButtonColor(), 0, 0, CommonUtils.dp2px(20.0f))
            );
        }
    }


    public final void initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.colorPrimary)
                .fullScreen(false)
                .navigationBarColor(ThemeManager.nightMode ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.nightMode, 0.2f)
                .statusBarDarkFont(!ThemeManager.nightMode)
                .init();

        // A preference decides whether the page offers a close button at all.
        if (AppPrefs.isFavorCloseEnabled()) {
            ivFavorClose.setVisibility(View.VISIBLE);
        } else {
            ivFavorClose.setVisibility(View.GONE);
        }

        // 设置RecyclerView为GridLayoutManager，2列每行
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvFavor.setLayoutManager(layoutManager);

        // 初始化分类和icon的映射
        categoryIcons.put("悬疑", R.drawable.img_xuanyi);
        categoryIcons.put("爱情", R.drawable.img_aiqing);
        categoryIcons.put("古风", R.drawable.img_gufeng);
        categoryIcons.put("婚姻", R.drawable.img_hunyin);
        categoryIcons.put("科幻", R.drawable.img_kehuan);
        categoryIcons.put("志异", R.drawable.img_zhiyi);
        categoryIcons.put("奇幻", R.drawable.img_qihuan);
        categoryIcons.put("青春", R.drawable.img_qingchun);
        categoryIcons.put("世情", R.drawable.img_shiqing);
        categoryIcons.put("纯爱", R.drawable.img_chunai);

        channelItems = new ArrayList<>();
        selectedItems = new ArrayList<>();

        // A missing or empty string leaves channelItems empty, so the grid shows nothing and
        // confirm can never become active.
        String categoryListNewJson = AppPrefs.getCategoryListJsonNew();
        if (!TextUtils.isEmpty(categoryListNewJson)) {
            JSONArray jsonArray = JSON.parseArray(categoryListNewJson);
            if (jsonArray != null && !jsonArray.isEmpty()) {
                ChannelItem channelItem;
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each array element is read as an object carrying the fields below.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    channelItem = new ChannelItem();
                    channelItem.setCategoryName(jsonObject.getString("categoryName"));
                    channelItem.setCategoryId(jsonObject.getString("categoryId"));
                    channelItem.setMethod(jsonObject.getString("method"));
                    channelItem.setOrderNum(jsonObject.getString("orderNum"));
                    // Boolean fields are kept as the strings "1" and "0"; getBooleanValue yields
                    // false for an absent key, which gives "0".
                    channelItem.setEditable(jsonObject.getBooleanValue("editable") ? "1" : "0");
                    channelItem.setEnable(jsonObject.getBooleanValue("enable") ? "1" : "0");
                    channelItem.setAvailable(jsonObject.getBooleanValue("available") ? "1" : "0");
                    channelItem.setRecommended(jsonObject.getBooleanValue("recommended") ? "1" : "0");
                    channelItem.setBgUrl(jsonObject.getString("bgUrl"));

                    channelItems.add(channelItem);
                }
            }
        }

        adapter = new FavorAdapter(this, channelItems, new FavorAdapter.FavorSelectListener() {
            @Override
            public void onItemSelected(ChannelItem item) {
                // Tapping an item toggles it: the first tap adds it and the next removes it.
                // contains and remove rely on ChannelItem equality.
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                } else {
                    selectedItems.add(item);
                }

                // Recomputed on every tap, so removing the last chosen item turns the button inert
                // again.
                if (!selectedItems.isEmpty()) {
                    hasSelection = true;
                } else {
                    hasSelection = false;
                }
                updateNextButton();
            }
        });
        rvFavor.setAdapter(adapter);
        // Asks the grid to draw the full list now that the adapter is attached.
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes page background and title colors from the current theme helper.
     */
    public final void applyTheme() {
        rlFavorRoot.setBackgroundColor(ContentTextHelper.getPageBackgroundColor());
        tvFavorTitle.setTextColor(ContentTextHelper.getTitleTextColor());
        updateNextButton();
    }


}
