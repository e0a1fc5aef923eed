/*
 * Builds the loading view in an activity with two of its styleable attributes set. It checks that
 * those fields take the given values and that segmentLength keeps its own value.
 */
package com.handmark.pulltorefresh.library.internal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;

import com.ixberel.ixberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChrysanthemumLoadingViewTest {

    @Test
    public void readsItsStyleableAttributesAndKeepsDefaultsForTheRest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pathColor, "#ff0000")
                .addAttribute(R.attr.segmentWidth, "4px")
                .build();

        ChrysanthemumLoadingView view = new ChrysanthemumLoadingView(activity, attrs);

        // "#ff0000" has no alpha digits, so it is read as opaque red, 0xffff0000.
        assertEquals(0xffff0000, view.pathColor);
        // A "px" dimension is not scaled by screen density, so "4px" gives 4.
        assertEquals(4, view.segmentWidth);
        // No attribute sets the segment length, so 20 is the value the view keeps without one.
        assertEquals(20, view.segmentLength);
    }
}
