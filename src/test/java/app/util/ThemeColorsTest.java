package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6 (reading themes): switching the theme makes the screens use the other theme's colours
 * and tells them through the flash-theme broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {

    private static int attrColor(Context context, int style, int attr) {
        TypedArray a = new ContextThemeWrapper(context, style).obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    @Test
    public void switchingToNightUsesTheNightColoursAndTellsTheScreens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] flashes = {0};
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                flashes[0]++;
            }
        }, new IntentFilter(ThemeColors.ACTION_FLASH_THEME));

        ThemeManager.setThemeAndBroadcast(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ThemeManager.isNightTheme);
        assertTrue(ThemeManager.isNightMode);
        assertNotEquals(attrColor(activity, R.style.DayLightTheme, R.attr.textBlack),
                attrColor(activity, R.style.NightTheme, R.attr.textBlack));
        assertEquals(attrColor(activity, R.style.NightTheme, R.attr.textBlack), ThemeManager.textBlack);
        assertEquals(attrColor(activity, R.style.NightTheme, R.attr.bgWhite), ThemeManager.backgroundColor);
        assertEquals(1, activity.getSharedPreferences(ThemeColors.PREFS_NAME, Context.MODE_PRIVATE).getInt("themeNumber", -1));
        assertEquals(1, flashes[0]);

        ThemeManager.switchTheme(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ThemeManager.isNightMode);
        assertEquals(attrColor(activity, R.style.DayLightTheme, R.attr.textBlack), ThemeManager.textColor);
        assertEquals(2, flashes[0]);
    }
}
