/*
 * Holds a key and a hit flag; both dispatchers' lookup loops read isHit to stop at the first hit.
 */
package com.bytedance.sdk.component.cache.dispatch;

public class CacheResult {
    private String key;
    private boolean hit;

    public void setKey(String key) {
        this.key = key;
    }

    public void setHit(boolean hit) {
        this.hit = hit;
    }

    public boolean isHit() {
        return hit;
    }

    public String getKey() {
        return key;
    }
}
