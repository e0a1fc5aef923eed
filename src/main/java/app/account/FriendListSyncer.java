/*
 * Fetches the user list for one platform from FollowManager in chunks of 5000, stores each
 * non-empty chunk through AttentionDataSource, and calls itself again while the server reports
 * more. The application's loading-attention flag is raised for each request and lowered when that
 * request ends.
 */
package app.account;

import android.content.Context;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mypage.FollowManager;

import java.util.ArrayList;

import app.group.AttentionDataSource;
import app.group.AttentionUserInfo;
import app.util.AppLog;

// Loads the list in pages of 5000, saves each page and keeps going while more pages remain.
public class FriendListSyncer {

    public Context context;

    public void syncFriendList(int platform, final Context context, final int page) {
        this.context = context;
        TankeApplication.instance().setLoaddingAttention(true);

        // The page argument advances by 5000 per call, matching the requested count: 0, then 5000,
        // then 10000.
        new FollowManager(context).loadUsersPage(page, 5000, platform, new FollowManager.UserListCallback() {
            @Override
            public void onFailure() {
                TankeApplication.instance().setLoaddingAttention(false);
            }

            @Override
            public void onSuccess(ArrayList<AttentionUserInfo> infos, boolean hasNext) {
                AppLog.error("IMinfo", "size:" + infos.size());
                try {
                    if (infos.size() > 0) {
                        new AttentionDataSource(FriendListSyncer.this.context).saveMembers(infos);
                    }
                } catch (Exception e) {
                } finally {
                    TankeApplication.instance().setLoaddingAttention(false);
                }
                if (hasNext) {
                    // Runs after the flag was cleared in finally, so the next call raises it
                    // again; a failed save still moves on to the next chunk.
                    syncFriendList(platform, context, page + 5000);
                }
            }
        });
    }
}
