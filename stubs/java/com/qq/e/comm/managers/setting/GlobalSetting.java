/*
 * Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e.union:union; no Maven registry serves it).
 * The SDK-wide settings, kept as given.
 */
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

/** SDK-wide settings. */
public class GlobalSetting {
    private static final Map<String, String> EXTRA_USER_DATA = new HashMap<>();
    private static int personalizedState;

    /** Extra user data such as the shake switch. */
    public static synchronized void setExtraUserData(Map<String, String> data) {
        EXTRA_USER_DATA.clear();
        if (data != null) {
            EXTRA_USER_DATA.putAll(data);
        }
    }

    public static synchronized Map<String, String> getExtraUserData() {
        return new HashMap<>(EXTRA_USER_DATA);
    }

    /** 0 = personalised ads on, 1 = off. */
    public static synchronized void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static synchronized int getPersonalizedState() {
        return personalizedState;
    }
}
