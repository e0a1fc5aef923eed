/*
 * Category panel that inflates layout_ranks_category and fills its inner LinearLayout with one
 * RankCategoryView per non-null catalog item. setData stores the items and calls
 * updateCategoryViews, which builds the views on the first call and afterwards only refreshes
 * their backgrounds. Each view reports selections back to this layout, which forwards them to the
 * listener set through setCategoryClickListener. refreshColors reapplies the theme colours.
 */
package com.valdazo.tanke.ui.rankspage.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.rank.RankCategoryView;
import app.rank.RankItem;
import app.rank.RankSelectionListener;
import app.util.CommonUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.Iterator;

public class LayoutCategory extends LinearLayout implements View.OnClickListener, RankSelectionListener {

    // 当前的上下文
    public Context context;

    // 根布局和具体内容
    public View rootView;
    public LinearLayout container;

    /**
     * 榜单目录中的各个分类视图
     */
    public ArrayList<RankCategoryView> categoryViews;

    public RankSelectionListener clickListener;

    public ArrayList<RankItem> data;

    // 判断是否是第一次加载
    public boolean firstLoad = true;

    public LayoutCategory(Context context) {
        super(context);

        setup(context);
    }

    public LayoutCategory(Context context, AttributeSet attrs) {
        super(context, attrs);

        setup(context);
    }

    private void initAttributes() {
    }

    private void initListeners() {
    }

    @Override
    public void onClick(View v) {

    }

    private void initViews() {
        // 当前视图填充虚布局
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_ranks_category, this);

        // 内容布局获取 findViewById
        container = (LinearLayout) rootView.findViewById(R.id.ll_category_view_layout);

    }

    /**
     * 将分类的选择事件传给外部监听器
     */
    @Override
    public void onSelectionChanged(RankItem lastSelection, RankItem currentSelection) {
        if (clickListener != null)
            clickListener.onSelectionChanged(lastSelection, currentSelection);
    }

    /**
     * Order matters here: the views must be inflated before refreshColors sets the container
     * background.
     */
    public void setup(Context context) {
        this.context = context;

        initViews();

        initListeners();

        initAttributes();

        refreshColors();
    }

    /**
     * 更新目录内布局
     */
    public void updateCategoryViews() {
        // Null data does nothing and leaves firstLoad set, so the first non-null setData still
        // builds the views.
        if (this.data == null) {
        } else if (this.firstLoad) {
            this.firstLoad = false;
            // If views already exist, the flag is still cleared but nothing is rebuilt.
            if (this.categoryViews != null) {
                return;
            }
            this.categoryViews = new ArrayList<RankCategoryView>();

            RankCategoryView categoryView;
            for (RankItem anIn : data) {
                if (anIn != null) {

                    categoryView = new RankCategoryView(context);
                    // Each view gets the screen height minus the status bar and 88 dp, together
                    // with the total item count, nulls included. For example, a list of 5 items
                    // with 2 nulls still passes 5.
                    categoryView.setSize(CommonUtils.getScreenHeight(context) - CommonUtils.getStatusBarHeightOf(context) - CommonUtils.dpToPx(88.0F), this.data.size());
                    categoryView.setCategoryClickListener(this);

                    categoryView.setDatas(anIn);
                    categoryViews.add(categoryView);
                    container.addView(categoryView);
                }
            }

        } else {
            Object in;

            // Later calls, including setData with a new list, do not rebuild anything; they only
            // update the backgrounds of the views built the first time.
            if (this.categoryViews != null && this.categoryViews.size() > 0) {
                Iterator iterator = this.categoryViews.iterator();

                while (iterator.hasNext()) {
                    in = iterator.next();
                    if (in != null) {
                        ((RankCategoryView) in).updateBackground();
                    }
                }
            }
        }
    }

    /**
     * 通知主题刷新所有界面
     */
    public void refreshColors() {
        if (container != null) {
            container.setBackgroundColor(ThemeManager.underBgGray);
        }

        // Category views are restyled only when data is non-empty; during setup data is still
        // null, so only the container colour is set.
        if (this.data != null && this.data.size() > 0) {
            for (RankCategoryView categoryView : this.categoryViews) {
                if (categoryView != null) {
                    categoryView.refreshTheme();
                }
            }
        }
    }

    public RankSelectionListener getCategoryClickListener() {
        return clickListener;
    }

    public void setCategoryClickListener(RankSelectionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(ArrayList<RankItem> data) {
        this.data = data;
        this.updateCategoryViews();
    }
}
