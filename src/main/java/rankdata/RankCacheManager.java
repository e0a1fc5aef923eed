package rankdata;

import java.util.HashMap;
import java.util.Map;

import rank.RankResult;

/**
 * Keeps the first page of each rank list in memory, keyed by rank type, time range and history
 * key. RanksCatalogLoader saves a page with its save time in total; a page older than one hour
 * is dropped when asked for, so the list is fetched again.
 */
public class RankCacheManager {

    /**
     * 缓存失效时间 1小时
     */
    public static final long CACHE_DURATION = 3600000L;

    private static RankCacheManager instance;

    private final Map<String, RankResult> results = new HashMap<>();

    public static synchronized RankCacheManager getInstance() {
        if (instance == null) {
            instance = new RankCacheManager();
        }
        return instance;
    }

    /**
     * The cached page, or null when none is kept or it is older than CACHE_DURATION.
     */
    public synchronized RankResult getCachedResult(String type, String range, String key) {
        String cacheKey = cacheKey(type, range, key);
        RankResult result = results.get(cacheKey);
        if (result != null && Math.abs(System.currentTimeMillis() - result.getTotal()) > CACHE_DURATION) {
            results.remove(cacheKey);
            return null;
        }
        return result;
    }

    public synchronized void saveResult(String type, String range, String key, RankResult result) {
        if (result != null) {
            results.put(cacheKey(type, range, key), result);
        }
    }

    private static String cacheKey(String type, String range, String key) {
        return type + "|" + range + "|" + key;
    }
}
