/*
 * Holds the two int codes DetailAdView uses for where a detail-page ad sits: end of article or
 * middle.
 */
package com.valdazo.tanke.ui.detailpage1.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DetailAdvertPosition {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }

    public static final int POSITION_END = 1;

    public static final int POSITION_MIDDLE = 2;
}
