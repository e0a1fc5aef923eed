package app.database.migration;

import android.content.Context;

import com.talbezo.tanke.bean.UserInfo;

/**
 * Keeps the signed-in user's coin count in the stored user record (the one UserInfo reads), next
 * to the balance the login pages put in AppPrefs.
 */
public class CoinStore {
    private static CoinStore instance;

    public static synchronized CoinStore getInstance(Context context) {
        if (instance == null) {
            instance = new CoinStore();
        }
        return instance;
    }

    public void setCoinNum(int coinNum) {
        UserInfo userInfo = UserInfo.getInstance();
        userInfo.setCoinNum(coinNum);
        userInfo.saveToDB();
    }
}
