/*
 * Top bar fragment for the more-replies page, holding a back button, a more-options button and a
 * media round view. The more button opens an action sheet that offers report, plus delete when the
 * signed-in user posted the bound comment; delete is forwarded to MoreReplyActivity. Reporting
 * reads report categories stored as a string in shared preferences and shows them in a second
 * action sheet. The chosen item then either opens ReportActivity or is sent directly through
 * ReportApi, with a toast showing the outcome. setComment has to be called before the menu does
 * anything, since it supplies commentModel and the objectId that gets reported.
 */
package com.valdazo.tanke.ui.morereplypage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.mediaplayer.view.MediaRoundView;
import com.valdazo.tanke.ui.mypage.ReportActivity;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.HappyImageButton;

import api.Result;
import api.ResponseCallback;

import app.config4.ActivityStack;

import dialog.ActionSheet;

import java.util.List;

import app.model2.ReportGroup;
import app.model2.ReportItem;
import app.model2.ReportParser;

import org.apache.http.HttpException;

import app.api.ReportApi;

import toast.ToastUtils;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.MediaLauncher;
import app.util.Navigator;
import app.util.ThemeManager;

public class FgmMoreReplyTopBar extends FgmFather {

    public HappyButton backButton;//后退键
    public HappyImageButton moreButton;//更多选项键
    public MediaRoundView roundView;
    public RelativeLayout topBar;


    /**
     * Id of the reported object, taken from the bound comment's commentid.
     */
    public long objectId;
    /**
     * Set to 2 inside loadReportOptions and reused for the report request.
     */
    public int objectType;

    public CommentDataModel commentModel;

    /**
     * reportList holds the chosen group's items in stored order, and reportNames holds their names
     * in reverse order; onReportItemClicked depends on both staying in step.
     */
    public List<ReportItem> reportList;

    public String[] reportNames;


    // 绑定 视图控件
    private void initViews(View v) {

        backButton = (HappyButton) findView(v, R.id.morereply_topbar_backBtn);
        topBar = (RelativeLayout) findView(v, R.id.rl_morereply_topbar);
        moreButton = (HappyImageButton) findView(v, R.id.morereply_topbar_moreSettingBtn);
        roundView = (MediaRoundView) findView(v, R.id.mrv_more_reply_page);

        CommonUtils.setupTopBar(topBar);
    }

    /**
     * 绑定 点击事件
     */
    @Override
    public void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu(view);
            }
        });

        roundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaLauncher.startMediaActivity(ActivityStack.getCurrentActivity(), false, null);
            }
        });
    }

    @Override
    public void clearState() {

    }

    @Override
    public void refresh() {

    }

    // 退出此页面
    public final void onBackClick(View v) {
        getActivity().finish();
    }

    public final void showMoreMenu(View v) {
        ActionSheet.ChoiceClickListener clickListener = new ActionSheet.ChoiceClickListener() {
            @Override
            public void onChoiceClick(int position) {
                // 更多
                switch (position) {
                // 举报
                    case 1: {
                        // Reporting requires sign-in; a signed-out user gets the login flow
                        // instead of the report list.
                        if (UserInfo.getInstance().isLogin()) {
                            loadReportOptions();

                        } else {
                            openLogin();
                        }
                        break;
                    }
                // 删除
                    case 2: {
                        FragmentActivity act = getActivity();
                        // Delete is forwarded only when the host is MoreReplyActivity; other hosts
                        // ignore the choice.
                        if (act != null && act instanceof MoreReplyActivity) {
                            ((MoreReplyActivity) act).deleteComment();
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        };
        // No sheet is shown until both an activity and a bound comment exist.
        if (getActivity() != null && commentModel != null) {
            String[] moreItems = {getActivity().getString(R.string.report)};

            UserInfo userInfo = UserInfo.getInstance();
            if (userInfo.isLogin()) {
                // Delete is added only when the user is signed in, the comment's postuserid is
                // non-zero and equals the user's id, and deleteFlag is not negative; the switch
                // above treats position 1 as report and 2 as delete.
                if (commentModel.postuserid != 0 && commentModel.postuserid == userInfo.userId
                        && commentModel.deleteFlag >= 0) {
                    moreItems = new String[]{CommonUtils.getString(R.string.report),
                            CommonUtils.getString(R.string.delete)};
                }
            }
            ActionSheet.show(getActivity(), clickListener, moreItems);
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Views are bound right after inflation, so listener and theme setup find the fields
        // already set.
        View v = inflater.inflate(R.layout.fragment_morereply_topbar, container, false);
        initViews(v);
        return v;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Binding a comment also sets objectId to its commentid, so later reports target that comment.
     */
    public void setComment(CommentDataModel commentModel) {
        this.commentModel = commentModel;
        setObjectId(commentModel.commentid);
    }

    /**
     * Only the bar background follows the theme; topBar must already be bound by createView.
     */
    public void applyTheme() {
        topBar.setBackgroundColor(ThemeManager.navBg);
    }



    /**
     * Loads the report categories stored under "report" in the "appConfiger" preferences and shows
     * the names of the group whose object type is 2; nothing is shown when the value is missing or
     * no group matches.
     */
    public void loadReportOptions() {
        SharedPreferences preferences = getActivity().getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
        String value = preferences.getString("report", null);
        if (value != null) {
            objectType = 2;
            List<ReportGroup> groups = new ReportParser(value).getGroups();
            AppLog.error("temp",groups.toString());
            ReportGroup selectGroup = null;
            for (ReportGroup reportGroup : groups) {
                if (reportGroup.getObjectType() == objectType) {
                    selectGroup = reportGroup;
                    break;
                }
            }
            if (selectGroup != null) {
                ActionSheet.ChoiceClickListener clickListener = new ActionSheet.ChoiceClickListener() {

                    @Override
                    public void onChoiceClick(int position) {
                        onReportItemClicked(position);
                    }

                };
                reportList = selectGroup.getItems();
                int count = reportList.size();
                reportNames = new String[count];
                // Fills the names back to front. Example: items [A, B, C] give count 3; index 2
                // takes item 0 (A), index 1 takes B and index 0 takes C, so reportNames is [C, B,
                // A].
                for (int index = count - 1; index >= 0; index--) {
                    reportNames[index] = reportList.get(count - index - 1).getName();
                }
                ActionSheet.show(getActivity(), clickListener, reportNames);
            }
        }

    }

    /**
     * 举报点击响应
     *
     */
    private void onReportItemClicked(int which) {
        // Position 0 is ignored, and position p is matched against reportNames[p - 1]; items are
        // found by comparing names, so every item whose name equals the chosen one is handled.
        if (which != 0 && reportList != null) {
            for (ReportItem reportItem : reportList) {
                if (reportItem.getName().equals(reportNames[which - 1])) {
                    int type = reportItem.getCount();
                    // An item whose count is 99 opens ReportActivity with the object id, object
                    // type and this count; any other count is sent at once as the report type,
                    // with the item name as the description.
                    if (type == 99) {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), ReportActivity.class);
                            intent.putExtra("objectId", objectId);
                            intent.putExtra("objectType", objectType);
                            intent.putExtra("reportType", type);
                            CommonUtils.startActivitySafely(intent);
                        }
                    } else {
                        sendReport(objectId, objectType, type, reportItem.getName());
                    }
                }
            }
        }
    }

    /**
     * 跳转登录界面
     */
    private void openLogin() {
        Navigator.openLoginOrOneTap(getActivity());
    }


    /**
     * Shows a failure toast on a transport error and a success toast on any received response
     * without reading its body; both are skipped when the fragment has no activity.
     */
    private void sendReport(long objectid, int objectType, int reportType, String description) {

        ReportApi.reportContent(objectid, objectType, reportType, description, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException exception, String msg) {
                if (getActivity() != null) {
                    ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.report_failure),
                            ToastUtils.ToastType.Clear);
                }

            }

            @Override
            public void onResponse(Result<String> data) {
                if (getActivity() != null) {
                    ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.report_success),
                            ToastUtils.ToastType.Clear);
                }
            }
        });
    }

}
