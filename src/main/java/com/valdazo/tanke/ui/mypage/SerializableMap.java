package com.valdazo.tanke.ui.mypage;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries the channels picked for offline reading (channel id -> name) from OffLingActivity to
 * DoloadService in an intent's extras.
 */
public class SerializableMap implements Serializable {

    private Map<Integer, String> map;

    public Map<Integer, String> getMap() {
        return map;
    }

    public void setMap(Map<Integer, String> map) {
        this.map = map;
    }
}
