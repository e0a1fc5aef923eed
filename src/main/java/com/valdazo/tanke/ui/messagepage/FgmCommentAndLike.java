package com.valdazo.tanke.ui.messagepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;

import api.ResponseCallback;
import api.Result;

import app.api.NotificationApi;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import org.apache.http.HttpException;

import app.view.EmptyStateView;

/**
 * 评论和点赞 列表页
 */
public class FgmCommentAndLike extends FgmFather {

    @BindView(R.id.fl_root_view)
    FrameLayout flRootView;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.iv_icon_comment)
    ImageView ivIconComment;
    @BindView(R.id.tv_title_comment)
    TextView tvTitleComment;
    @BindView(R.id.tv_desc_comment)
    TextView tvDescComment;
    @BindView(R.id.iv_more_comment)
    ImageView ivMoreComment;
    @BindView(R.id.tv_count_comment)
    TextView tvCountComment;
    @BindView(R.id.divider_comment)
    View dividerComment;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.iv_icon_like)
    ImageView ivIconLike;
    @BindView(R.id.tv_title_like)
    TextView tvTitleLike;
    @BindView(R.id.tv_desc_like)
    TextView tvDescLike;
    @BindView(R.id.iv_more_like)
    ImageView ivMoreLike;
    @BindView(R.id.tv_count_like)
    TextView tvCountLike;
    @BindView(R.id.divider_like)
    View dividerLike;
    @BindView(R.id.rl_at)
    RelativeLayout rlAt;
    @BindView(R.id.iv_icon_at)
    ImageView ivIconAt;
    @BindView(R.id.tv_title_at)
    TextView tvTitleAt;
    @BindView(R.id.tv_desc_at)
    TextView tvDescAt;
    @BindView(R.id.iv_more_at)
    ImageView ivMoreAt;
    @BindView(R.id.tv_count_at)
    TextView tvCountAt;
    @BindView(R.id.divider_at)
    View dividerAt;

    /**
     * viewCreated is set once views are bound. requesting allows only one count request at a time.
     * firstVisible skips the fetch on the first logged-in pass. hasLoaded blocks refetching until
     * logout clears it.
     */
    public boolean viewCreated;
    public boolean requesting;
    public boolean firstVisible = true;
    public boolean hasLoaded = false;

    public View loginMask;

    @Override
    public void clearState() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void initListeners() {
        applyTheme();
    }

    /**
     * fragment在显示时，检查用户登录状态，如果未登录，显示未登录状态视图
     */
    @Override
    public void onPageHidden() {
        AppLog.error("devtag", "fragment is visible-------");
        refreshLoginMask();
    }

    /**
     * When logged out, the mask is added once and brought to the front over the rows, and
     * hasLoaded is reset so the next login fetches again. When logged in, the mask is removed and
     * the counts are fetched at most once.
     */
    public void refreshLoginMask() {
        if (flRootView == null) return;
        if (!UserInfo.getInstance().isLogin()) {
            if (loginMask == null) {
                loginMask = new EmptyStateView(getContext());
                flRootView.addView(loginMask, 0);
            }
            loginMask.setBackgroundColor(ThemeManager.underBgGray);
            flRootView.bringChildToFront(loginMask);
            hasLoaded = false;

        } else {
            flRootView.removeView(loginMask);
            loginMask = null;
            if (hasLoaded == true)
                return;
            if (firstVisible) {
                firstVisible = false;
            } else {
                fetchNoticeCount();
                hasLoaded = true;
            }
        }

    }

    @Override
    public void showEmpty() {

    }

    public void applyTheme() {
        // Fields are bound only in createView, so theming before that is skipped.
        if (!viewCreated) {
            return;
        }
        if (flRootView != null) {
            flRootView.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (loginMask != null) {
            ((EmptyStateView) loginMask).applyTheme();
        }

        tvTitleAt.setTextColor(ContentTextHelper.getTitleTextColor());
        tvTitleComment.setTextColor(ContentTextHelper.getTitleTextColor());
        tvTitleLike.setTextColor(ContentTextHelper.getTitleTextColor());

        tvDescAt.setTextColor(ContentTextHelper.getDescColor());
        tvDescComment.setTextColor(ContentTextHelper.getDescColor());
        tvDescLike.setTextColor(ContentTextHelper.getDescColor());

        ivMoreAt.setImageResource(ThemeManager.iconGoId);
        ivMoreLike.setImageResource(ThemeManager.iconGoId);
        ivMoreComment.setImageResource(ThemeManager.iconGoId);

        tvCountAt.setBackgroundResource(R.drawable.shape_red_circle);
        tvCountLike.setBackgroundResource(R.drawable.shape_red_circle);
        tvCountComment.setBackgroundResource(R.drawable.shape_red_circle);

        // Each divider is a 0.3 dp stroke in the theme's divider colour.
        dividerComment.setBackground(
                ThemeManager.createSolidStrokeDrawable(
                        ContentTextHelper.getDividerColor(),
                        0,
                        0,
                        CommonUtils.dpToPx(0.3f)
                )
        );
        dividerLike.setBackground(
                ThemeManager.createSolidStrokeDrawable(
                        ContentTextHelper.getDividerColor(),
                        0,
                        0,
                        CommonUtils.dpToPx(0.3f)
                )
        );
        dividerAt.setBackground(
                ThemeManager.createSolidStrokeDrawable(
                        ContentTextHelper.getDividerColor(),
                        0,
                        0,
                        CommonUtils.dpToPx(0.3f)
                )
        );


    }


    public void reloadNoticeCount() {
        fetchNoticeCount();
    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void refresh() {
        refreshLoginMask();
        fetchNoticeCount();
    }

    /**
     * Does nothing before the view exists, while a request is running, or when logged out. Both
     * callbacks clear requesting, so a failed request does not block later ones.
     */
    private void fetchNoticeCount() {
        if (!viewCreated || requesting)
            return;
        if (UserInfo.getInstance().isLogin()) {
            requesting = true;
            NotificationApi.countNotifications(new ResponseCallback<String>() {
                @Override
                public void onResponse(Result<String> response) {
                    requesting = false;
                    JSONObject data = JSON.parseObject(response.data);
                    if (null != data && data.containsKey("success") && data.getBoolean("success")) {
                        if (data.containsKey("noticeSimpleInfo")) {
                            JSONObject simpleInfo = data.getJSONObject("noticeSimpleInfo");
                            int c_comment = simpleInfo.getIntValue("commentNotReadCount");
                            int c_like = simpleInfo.getIntValue("likeNotReadCount");
                            int c_at = simpleInfo.getIntValue("atNotReadCount");

                            // INVISIBLE keeps the badge's space, so the row layout does not shift.
                            // A badge shows only for a count above 0.
                            tvCountComment.setVisibility(c_comment > 0 ? View.VISIBLE : View.INVISIBLE);
                            tvCountLike.setVisibility(c_like > 0 ? View.VISIBLE : View.INVISIBLE);
                            tvCountAt.setVisibility(c_at > 0 ? View.VISIBLE : View.INVISIBLE);

                            tvCountComment.setText(String.valueOf(c_comment));
                            tvCountLike.setText(String.valueOf(c_like));
                            tvCountAt.setText(String.valueOf(c_at));
                        }
                    }
                }

                @Override
                public void onError(HttpException error, String msg) {
                    requesting = false;
                }
            });
        }
    }

    /**
     * Opens the message list with tab 0 for comments, 1 for likes and 2 for mentions. The badge is
     * hidden locally, and the next count fetch sets it again from the server.
     */
    @OnClick({R.id.rl_at, R.id.rl_like, R.id.rl_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_comment:
                Navigator.openMessageComments(getActivity(), 0);
                tvCountComment.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_like:
                Navigator.openMessageComments(getActivity(), 1);
                tvCountLike.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_at:
                Navigator.openMessageComments(getActivity(), 2);
                tvCountAt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View view = CommonUtils.inflateLayout(R.layout.fragment_comment_and_like);
        ButterKnife.bind(this, view);
        // Set only after binding, so methods guarded by viewCreated never touch unbound fields.
        viewCreated = true;

        return view;
    }


}
