/*
 * Keeps the recently browsed user list on top of the AccountManager singleton, holding no list of
 * its own. Adding deletes by userid and then saves, reading asks for at most maxSize records, and
 * removal first checks that the user is among those read records. The stored Context is kept but
 * not used by these methods.
 */
package app.social;

import android.content.Context;

import app.database.migration.AccountManager;

import com.talbezo.tanke.bean.UserInfoDataModel;

import java.util.ArrayList;

/**
 * 最近浏览记录
 */
public class BrowseHistory {

    /**
     * Cap passed to getBrowseRecords, so getHistory requests at most 10 entries.
     */
    public final int maxSize = 10;
    public Context context;

    public BrowseHistory(Context context) {
        this.context = context;
    }

    public void addHistory(UserInfoDataModel userInfoDataModel) {
        AccountManager accountManager = AccountManager.getInstance();
        // Deletes by userid before saving, so a repeat visit does not add a second record for the
        // same user alongside the earlier one.
        accountManager.deleteBrowseRecordById(userInfoDataModel.userid);
        accountManager.saveBrowseRecord(userInfoDataModel);
    }

    public ArrayList<UserInfoDataModel> getHistory() {
        AccountManager accountManager = AccountManager.getInstance();
        return accountManager.getBrowseRecords(maxSize);
    }

    public void removeHistory(UserInfoDataModel userInfoDataModel) {
        ArrayList<UserInfoDataModel> array = getHistory();
        // Deletion only happens when a record with the same userid is among the records getHistory
        // returned; a null or empty result skips it.
        if (array != null && array.size() > 0) {
            boolean find = false;
            for (UserInfoDataModel data : array) {
                if (data.userid == userInfoDataModel.userid) {
                    find = true;
                    break;
                }
            }
            if (find) {
                AccountManager accountManager = AccountManager.getInstance();
                // Deletes using the passed model itself, not by userid.
                accountManager.deleteBrowseRecord(userInfoDataModel);
            }
        }
    }
}
