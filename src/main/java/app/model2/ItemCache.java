/*
 * Keeps one shared store of follow statuses and ranks keyed by id, reached through getInstance,
 * which creates it on first call. Lookups fall back to FollowStatus.None and rank 0 for unknown
 * ids. The put methods recreate a map that a clear step has set to null.
 */
package app.model2;

import java.util.HashMap;
import java.util.Map;

import app.page.type.FollowStatus;

/**
 * Singleton cache of follow statuses and ranks keyed by id.
 */
public class ItemCache {

    public Map<Integer, FollowStatus> items = new HashMap<>();

    public Map<Integer, Integer>  ranks = new HashMap<>();

    public static ItemCache instance;

    public static ItemCache getInstance() {
        if (instance == null) {
            instance = new ItemCache();
        }
        return instance;
    }

    /**
     * Drops the shared reference first, so the next getInstance builds a fresh cache. It then
     * empties this object's maps for any caller still holding it.
     */
    public void clear() {
        if(instance != null) {
            instance = null;
        }

        clearItems();
        clearRanks();
    }

    public void clearRanks(){
        // An empty map is left in place. Only a non-empty one is cleared and set to null, and
        // putRank later replaces it.
        if (ranks != null && ranks.size() > 0) {
            ranks.clear();
            ranks = null;
        }
    }
    public void clearItems(){
        if (items != null && items.size() > 0) {
            items.clear();
            items = null;
        }
    }

    public FollowStatus getItem(int id) {
        FollowStatus status = FollowStatus.None;
        if (items != null && items.size() > 0) {
            FollowStatus tmp = items.get(id);
            if(tmp != null) {
                status = tmp;
            }
        }
        return status;
    }

    public int getRank(int id) {
        if (ranks != null && ranks.size() > 0) {
            Integer r = ranks.get(id);
            if(r != null) {
                return r;
            }
        }
        return 0;
    }

    public void putItem(int id, FollowStatus value) {
        if (items == null) {
            items = new HashMap<>();
        }
        items.put(id, value);
    }

    public void putRank(int id, int value) {
        if (ranks == null) {
            ranks = new HashMap<>();
        }
        ranks.put(id, value);
    }
}
