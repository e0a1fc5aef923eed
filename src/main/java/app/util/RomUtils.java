/*
 * Identifies the phone maker by a lower-case substring search over Build.MANUFACTURER joined to
 * Build.BRAND; each isX method passes its own list of names to isMaker.
 */
package app.util;

import android.os.Build;

import java.util.Locale;

/**
 * The phone maker's system, from Build.MANUFACTURER (and BRAND), for the makers' own notch
 * checks.
 */
public class RomUtils {

    public static boolean isMaker(String... names) {
        // Only the build string is lowered, so every name passed in must already be lower case;
        // "Huawei" would never match.
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (maker.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return isMaker("huawei", "honor");
    }

    public static boolean isMiui() {
        return isMaker("xiaomi", "redmi");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }

    public static boolean isOppo() {
        return isMaker("oppo");
    }
}
