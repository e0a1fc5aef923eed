/*
 * Runs the content-report flow from one shared instance. setReportTarget stores the object being
 * reported. For a positive id and a signed-in user, loadReportOptions reads cached report options
 * from shared preferences and shows them in an action sheet. The chosen row goes to handleOption,
 * which either opens ReportActivity or sends the report through submitReport. The target and
 * option fields are shared state: earlier steps write them and later steps read them.
 */
package app.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mypage.ReportActivity;

import api.ResponseCallback;
import api.Result;

import app.api.ReportApi;
import app.config4.ActivityStack;
import app.model2.ReportGroup;
import app.model2.ReportItem;
import app.model2.ReportParser;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import dialog.ActionSheet;

import toast.ToastUtils;

import java.util.List;

import org.apache.http.HttpException;

public class ReportManager {

    public static volatile ReportManager instance;

    /**
     * Items of the chosen report group; optionLabels holds their names in reverse order.
     */
    public List<ReportItem> reportOptions;
    public String[] optionLabels;
    public long objectId;
    public int  objectType;
    public String objectTitle;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    public final void submitReport(long objectId, int objectType, int option, String optionTxt) {
        ReportApi.reportContent(objectId, objectType, option, optionTxt, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                JSONObject jsonObj = JSON.parseObject(result.data);
                if (jsonObj != null) {
                    // Success needs both the key and a true value. Otherwise only an error object
                    // with code 4121 leads anywhere, to a broadcast carrying the stored
                    // objectTitle rather than a parameter.
                    if (jsonObj.containsKey("success") && jsonObj.getBoolean("success")) {
                        ToastUtils.showToast(ActivityStack.getCurrentActivity(), ActivityStack.getCurrentActivity().getResources().getString(R.string.report_success), ToastUtils.ToastType.Clear);
                    } else if (jsonObj.containsKey("error")) {
                        JSONObject errorObj =jsonObj.getJSONObject("error");
                        int code = errorObj.getInteger("code");
                        if (code == 4121) {
                            ContentTextHelper.sendCatchErrorBroadcast("", objectTitle);
                        }
                    }
                }
            }

            @Override
            public void onError(HttpException e, String msg) {
                // Transport failures show the failure toast; a reply that merely lacks success
                // shows nothing.
                ToastUtils.showToast(ActivityStack.getCurrentActivity(), ActivityStack.getCurrentActivity().getResources().getString(R.string.report_failure), ToastUtils.ToastType.Clear);
            }
        });
    }

    public void setReportTarget(int objectId, int objectType, String objectTitle) {
        this.objectId = objectId;
        this.objectType = objectType;
        this.objectTitle = objectTitle;

        // The target is stored before these checks, so it changes even when no sheet is shown. A
        // non-positive id stops silently, and a signed-out user is sent to login instead.
        if (objectId<=0) {
            return;
        }

        if (!UserInfo.getInstance().isLogin()) {
            Navigator.openLoginOrOneTap(ActivityStack.getCurrentActivity());
            return;
        }
        loadReportOptions();
    }

    public final void handleOption(int position) {
        // Row 0 never maps to an option; row p maps to optionLabels[p - 1]. For example, items A,
        // B, C give labels C, B, A, so row 1 picks C.
        if (position == 0) {
            return;
        }
        if (reportOptions == null) {
            return;
        }
        // Matching is by name and the loop has no break, so every item with that name is acted on.
        for (ReportItem reportItem : reportOptions) {
            if (reportItem.getName().equals(optionLabels[position - 1])) {
                int reportType = reportItem.getCount();
                // Count 99 opens ReportActivity with the target instead of submitting here. Any
                // other count is sent as the report option, with the item name as its text.
                if (reportType == 99) {
                    Intent intent = new Intent(ActivityStack.getCurrentActivity(), ReportActivity.class);
                    intent.putExtra("objectId", objectId);
                    intent.putExtra("objectType",objectType);
                    intent.putExtra("reportType",reportType);
                    CommonUtils.startActivitySafely(intent);
                } else {
                    submitReport(objectId, objectType, reportType, reportItem.getName());
                }
            }
        }
    }

    public final void loadReportOptions() {
        SharedPreferences prefs = ActivityStack.getCurrentActivity().getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
        // With no cached "report" entry, no sheet appears.
        String reportStr = prefs.getString("report",null);
        if (reportStr != null) {
            ReportParser reportParser = new ReportParser(reportStr);
            List<ReportGroup> reportGroupList = reportParser.getGroups();
            AppLog.error("temp", reportGroupList.toString());
            ReportGroup reportGroup = null;
            for (ReportGroup group : reportGroupList) {
                // Uses the first group whose object type is 2, whatever objectType is stored.
                if (group.getObjectType() == 2) {
                    reportGroup = group;
                    break;
                }
            }
            if (reportGroup != null) {
                ActionSheet.ChoiceClickListener listener = new ActionSheet.ChoiceClickListener() {
                    @Override
                    public void onChoiceClick(int position) {
                       handleOption(position);
                    }
                };
                reportOptions = reportGroup.getItems();
                int size = reportOptions.size();
                optionLabels = new String[size];
                // Fills from the end, so item index 0 lands at position size - 1.
                for (int i = size - 1, index = 0; i >= 0; i--, index++) {
                    optionLabels[i] = reportOptions.get(index).getName();
                }
                ActionSheet.show(ActivityStack.getCurrentActivity(), listener, optionLabels);
            }
        }
    }

}
