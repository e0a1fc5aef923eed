/*
 * Base hook for subclasses to wrap or replace an indicator's page listener; by default it returns
 * the listener unchanged.
 */
package ui.widget.indicator;

import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public abstract class IndicatorNavigatorAdapter {
    public IndicatorPageListener bindPageListener(final MagicIndicator magicIndicator, IndicatorPageListener originPageListener) {
        return originPageListener;
    }
}
