/*
 * Lists found authors as rows, with a load-more link that opens a fuller search page. The
 * constructor inflates the layout into this view, finds its children, wires the load-more click to
 * onClick and applies the theme. setData stores the users, keyword and flag and rebuilds the rows
 * through populateUsers. applyTheme, resetUserItems and refreshUserItems later walk the rows
 * already added to userLayout to call applyColors or refreshAttention on them. The keyword saved
 * by setData is what a load-more tap passes on.
 */
package app.discovery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.discoverypage.more.DiscoveryMoreActivity;
import com.valdazo.tanke.ui.discoverypage.search.DiscoveryUserInfoItem;

import java.util.HashMap;
import java.util.List;

import app.model2.EventTracker;
import app.util.ThemeManager;

/**
 * 列表布局：发现作者
 */

public class DiscoveryUsersView extends LinearLayout implements View.OnClickListener {

    public Context context;
    public View rootView;

    public List<UserInfoDataModel> users = null; // 作者数组
    public String keyword; // 关键词
    /**
     * Boxed, but it starts as false and setData assigns it only from a primitive, so the unboxing
     * in populateUsers does not meet null through that path.
     */
    public Boolean hasMore = false; // 为 true 时隐藏“加载更多”

    public TextView descText;
    public LinearLayout loadMoreView;
    public LinearLayout userContainer; // 作者布局容器
    public LinearLayout userLayout;

    public DiscoveryUsersView(Context context) {
        super(context);
        this.context = context;
        findViews();
        setupLoadMore();
        setupLayout();
        applyTheme();
    }

    public final void findViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_discovery_user, this);
        descText = rootView.findViewById(R.id.tv_user_desc);
        loadMoreView = rootView.findViewById(R.id.ll_user_loadMore);
        userLayout = rootView.findViewById(R.id.ll_user_layout);
        userContainer = rootView.findViewById(R.id.ll_user);
    }

    public final void setupLoadMore() {
        // There is no null check here, so the layout must contain ll_user_loadMore or construction
        // fails.
        loadMoreView.setOnClickListener(this);
    }

    public final void setupLayout() {
    }

    public void refreshUserItems() {
        if (userLayout != null) {
            // Finds the DiscoveryUserInfoItem rows that populateUsers added under userLayout.
            List<View> itemViews = ThemeManager.collectViewsByClass(userLayout, DiscoveryUserInfoItem.class);
            for (View userInfoItem : itemViews) {
                if (userInfoItem != null) {
                    // Each row's exception is swallowed, so one failing row does not stop the
                    // others from refreshing.
                    try {
                        ((DiscoveryUserInfoItem)userInfoItem).refreshAttention();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public void applyTheme() {
        if (descText != null) {
            descText.setTextColor(ThemeManager.textBlackColor);
        }
        if (userContainer != null) {
            userContainer.setBackgroundColor(ThemeManager.bgWhiteColor);
        }
        // Rows built earlier are recoloured here; without this call they keep the colours they had
        // when created.
        resetUserItems();
    }

    public final void populateUsers() {
        if (userContainer != null) {
            // With a null or empty list the container is hidden. If userLayout is missing, nothing
            // changes and the container keeps its current visibility.
            if (users != null && users.size() > 0) {
                if (userLayout != null) {
                    userContainer.setVisibility(VISIBLE);
                    // Old rows are removed first, so each setData call replaces the list instead
                    // of appending to it. Null entries are skipped: three users with one null give
                    // two rows.
                    userLayout.removeAllViews();
                    for (UserInfoDataModel user : users) {
                        if (user != null) {
                            DiscoveryUserInfoItem userInfoItem = new DiscoveryUserInfoItem(context);
                            userInfoItem.bind(user);
                            userLayout.addView(userInfoItem);
                        }
                    }
                    if (loadMoreView != null) {
                        if (hasMore) {
                            loadMoreView.setVisibility(View.GONE);
                        } else {
                            loadMoreView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                userContainer.setVisibility(GONE);
            }
        }
    }

    public final void resetUserItems() {
        if (userLayout != null) {
            List<View> itemViews = ThemeManager.collectViewsByClass(userLayout, DiscoveryUserInfoItem.class);
            for (View userInfoItem : itemViews) {
                if (userInfoItem != null) {
                    try {
                        ((DiscoveryUserInfoItem)userInfoItem).applyColors();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 更新数据
     *
     * @param users 作者
     * @param keyword 当前关键词
     * @param hasMore 为 true 时隐藏“加载更多”
     */
    public void setData(List<UserInfoDataModel> users, String keyword, boolean hasMore) {
        this.users = users;
        this.keyword = keyword;
        this.hasMore = hasMore;

        populateUsers();
    }

    @Override
    public void onClick(View v) {
        if (v == loadMoreView) {
            if (context != null) {
                EventTracker.logEventWithParams("searchresultsclick", new HashMap<String, String>() {{
                    put("position", "搜索结果");
                }});
                // The more page gets the keyword from the last setData call and search type 1; a
                // keyword that is still null is passed on unchanged.
                Intent intent = new Intent(context, DiscoveryMoreActivity.class);
                intent.putExtra("currentKeyword", keyword);
                intent.putExtra("currentSearchType", 1);
                context.startActivity(intent);
            }
        }
    }
}
