/*
 * Wraps the followed-user ("attention") store behind one object that checks only that it was given
 * a non-null context. Each method returns a neutral value (false, null or 0) or does nothing when
 * the context is null, and otherwise delegates to the AccountManager singleton. The data itself is
 * held by AccountManager, not by this class.
 */
package app.group;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbezo.tanke.app.TankeApplication;

import java.util.ArrayList;
import java.util.List;

import app.database.migration.AccountManager;

public class AttentionDataSource {
    /**
     * Never read except for the null checks, so a null context turns every method into a no-op.
     */
    public Context context;

    public AttentionDataSource(Context context) {
        this.context = context;
    }

    // 重置刷新标记并更新关注信息
    public boolean refreshAttentionInfo() {
        if (context == null) {
            return false;
        }

        SharedPreferences sp = TankeApplication.getInstance().getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The flag is cleared in the "appConfiger" preferences before the refresh starts, and
        // commit() writes it synchronously, so any reader sees false once this line returns.
        editor.putBoolean("attentionUserInfoRefresh", false);
        editor.commit();
        return AccountManager.getInstance().refreshAttention();
    }

    /**
     * 判断关注用户
     *
     * @param userId 需要判断的用户id
     * @return true代表是关注用户，false则不是
     */
    public boolean isAttentionUser(int userId) {
        if (context == null) {
            return false;
        }
        return AccountManager.getInstance().isAttentionUser(userId);
    }

    public AttentionUserInfo getMemberById(int userId) {
        if (context == null) {
            return null;
        }

        return AccountManager.getInstance().getAttentionUserById(userId);
    }

    public ArrayList<AttentionUserInfo> searchByName(String queryString) {
        if (context == null) {
            return null;
        }

        return AccountManager.getInstance().searchAttentionByName(
                queryString);
    }

    public ArrayList<AttentionUserInfo> searchByKeyword(String queryString) {
        if (context == null) {
            return null;
        }

        return AccountManager.getInstance().searchAttentionByKeyword(
                queryString);
    }

    public ArrayList<AttentionUserInfo> searchByTag(String queryString) {
        if (context == null) {
            return null;
        }

        return AccountManager.getInstance().searchAttentionByTag(
                queryString);
    }

    public ArrayList<AttentionUserInfo> searchMembers(String keyword, boolean isDescending) {
        if (context == null) {
            return null;
        }
        return AccountManager.getInstance().searchAttentionMembers(keyword,
                isDescending);
    }

    /**
     * A result of 0 can mean either that no users are followed or that the context was null.
     */
    public long getCount() {
        if (context == null) {
            return 0L;
        }

        return AccountManager.getInstance().getAttentionCount();
    }

    public boolean saveMember(AttentionUserInfo user) {
        if (context == null) {
            return false;
        }

        return AccountManager.getInstance().saveAttentionUser(user);
    }

    public void saveMembers(List<AttentionUserInfo> users) {
        if (context == null) {
            return;
        }

        AccountManager.getInstance().saveAttentionUsers(
                users);
    }
}
