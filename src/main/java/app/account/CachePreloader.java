package app.account;

import app.database.migration.AccountManager;

// Runs the cache calls on a background thread after login
public class CachePreloader {
    /**
     * Clears the cached feed lists (recommend_article, recommend_article_only, audio, vip) and the
     * attention caches away from the calling thread, so a new login starts without them.
     */
    public void preloadCaches() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A single try covers every call, so the first exception skips all the clears
                // after it.
                try {
                    AccountManager.getInstance().clearTable("recommend_article");
                    AccountManager.getInstance().clearTable("recommend_article_only");
                    AccountManager.getInstance().clearTable("recommend_article_audio");
                    AccountManager.getInstance().clearTable("recommend_article_vip");
                    AccountManager.getInstance().clearAttentionCache();
                    AccountManager.getInstance().clearTable("attention_tab");
                    AccountManager.getInstance().clearTable("attention_top");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
