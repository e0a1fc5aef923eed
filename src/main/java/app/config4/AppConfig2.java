package app.config4;

/**
 * The app's ids at the services it talks to: its id and key at the API server (RequestService
 * sends appId and signs each request with secret1/secret2), the WeChat app id (pay and share) and
 * the Ping++ key (wallet). No real value is kept in the source; each stands as a placeholder, like
 * the ad ids in app.holder.AppPaths.
 */
public class AppConfig2 {
    private static AppConfig2 instance;

    public String appId = "YOUR_APP_ID";
    public String appSecret = "YOUR_APP_SECRET";
    public String secret1 = "YOUR_SIGN_SECRET_1";
    public String secret2 = "YOUR_SIGN_SECRET_2";
    public String wxAppId = "YOUR_WECHAT_APP_ID";
    public String shareAppKey = "YOUR_PINGPP_APP_KEY";

    public static synchronized AppConfig2 getInstance() {
        if (instance == null) {
            instance = new AppConfig2();
        }
        return instance;
    }
}
