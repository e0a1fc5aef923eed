/*
 * Keeps the blocked-user checks in one shared instance. checkNotBlocked asks BlockInfoManager
 * whether a given user id has blocked the current user; if so, it shows a dialog on the top
 * activity and returns false. loadBlockedUsers fills that manager from two CommentApi requests.
 * Each reply is parsed with fastjson and handed over as a list of BlockUserInfoModel.
 */
package app.report;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.BlockInfoManager;
import com.talbezo.tanke.bean.BlockUserInfoModel;

import api.ResponseCallback;
import api.Result;

import app.api.CommentApi;
import app.config4.ActivityStack;
import app.util.ContentTextHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class BlockChecker {

    /**
     * Volatile, so a thread that reads a non-null instance in getInstance also sees it fully
     * constructed.
     */
    public static volatile BlockChecker instance;
    public static BlockChecker getInstance() {
        // Double-checked locking: the unlocked check skips the monitor once the instance exists.
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if (instance == null) {
            synchronized (BlockChecker.class) {
                if (instance == null) {
                    instance = new BlockChecker();
                }
            }
        }
        return instance;
    }
    /**
     * return:
     * true - You are not blocked to do something
     * false - You are blocked dialog will be shown
     */
    public boolean checkNotBlocked(int uidBeCheck) {
        // A blocked answer both shows the dialog and returns false, so callers only need to stop
        // their action on false without showing anything themselves.
        if (BlockInfoManager.getInstance().checkIsBlockedByUser(uidBeCheck)) {
            showBlockedDialog();
            return false;
        }
        return true;
    }

    public final void showBlockedDialog() {
        // The activity is looked up at call time rather than passed in, so the dialog appears on
        // whatever screen is on top; if there is none, nothing is shown.
        Activity activity = ActivityStack.getCurrentActivity();
        // Check if Activity is still alive
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
            builder.applyDefaultStyle();
            builder.setMessage(R.string.you_are_blocked_tips).setMessageColor(ContentTextHelper.getSecondaryTextColor());
            // The only button just dismisses the dialog and changes no other state.
            builder.setPositiveButton(R.string.privacy_dialog_confirm_button, (dialogInterface, i) -> dismissDialog(dialogInterface, i));

            AlertDialogBuilder dialog = builder.create();
            dialog.show();
        }
    }

    public static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public void loadBlockedUsers() {
        // The first request starts from 0 and its list goes to setBlockList. The second request
        // below feeds setBlockedList, so the manager receives the two lists separately.
        CommentApi.getBlockedUsers(0,new ResponseCallback<String>() {

            @Override
            public void onResponse(Result<String> result) {
                JSONObject jsonObject = JSON.parseObject(result.data);
                if (jsonObject != null) {
                    if (jsonObject.containsKey("success")) {
                        boolean isSuccess = jsonObject.getBoolean("success");
                        if (isSuccess) {
                            JSONArray blockedUsers = jsonObject.getJSONArray("blockedUsers");
                            List<BlockUserInfoModel> blockList = new ArrayList<>();
                            // A missing or empty array still stores an empty list, replacing what
                            // was held before. A reply without success set to true stores nothing.
                            if(blockedUsers != null && !blockedUsers.isEmpty()) {
                                blockList = JSON.parseArray(blockedUsers.toJSONString(), BlockUserInfoModel.class);
                            }
                            BlockInfoManager.getInstance().setBlockList(blockList);
                        }
                    }
                }
            }

            @Override
            public void onError(HttpException e, String s) {

            }
        });

        CommentApi.getBlockList(new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                JSONObject jsonObject = JSON.parseObject(result.data);
                if (jsonObject != null) {
                    if (jsonObject.containsKey("success")) {
                        boolean isSuccess = jsonObject.getBoolean("success");
                        if (isSuccess) {
                            JSONArray blockedUsers = jsonObject.getJSONArray("blockedUsers");
                            List<BlockUserInfoModel> blockList = new ArrayList<>();
                            if(blockedUsers != null && !blockedUsers.isEmpty()) {
                                blockList = JSON.parseArray(blockedUsers.toJSONString(), BlockUserInfoModel.class);
                            }
                            BlockInfoManager.getInstance().setBlockedList(blockList);
                        }
                    }
                }
            }

            @Override
            public void onError(HttpException error, String msg) {

            }
        });
    }


}
