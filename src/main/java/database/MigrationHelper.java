package database;

import android.content.Context;

import com.talbezo.tanke.bean.UserInfo;

/**
 * Writes single values of the signed-in user into the stored account (UserInfo, saved through
 * its saveToDB), for answers that carry just that value.
 */
public class MigrationHelper {
    public static MigrationHelper instance;

    public final Context context;

    public MigrationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MigrationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MigrationHelper(context);
        }
        return instance;
    }

    /**
     * The user's coin (读点币) balance.
     */
    public void saveCoinNum(int coinNum) {
        UserInfo user = UserInfo.getInstance();
        user.setCoinNum(coinNum);
        user.saveToDB();
    }

    public void setCoinNum(int coinNum) {
        saveCoinNum(coinNum);
    }

    public void updateCoinNum(int coinNum) {
        saveCoinNum(coinNum);
    }

    /**
     * Whether the user accepts appreciation (赞赏): 1 open, as UserInfo.getAgree reads it.
     */
    public void setAppreciateState(int state) {
        UserInfo user = UserInfo.getInstance();
        user.setAgree(state);
        user.saveToDB();
    }
}
