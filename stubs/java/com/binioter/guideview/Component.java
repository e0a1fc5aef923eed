/*
 * Stand-in for GuideView (com.binioter:guideview; no Maven registry serves it). A small working
 * replacement: a dimmed overlay over the activity with the components placed by the target.
 */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** A view shown by the highlighted target. */
public interface Component {
    int FIT_START = 0x20;
    int FIT_END = 0x40;
    int FIT_CENTER = 0x30;

    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int ROUNDRECT = 0;
    int CIRCLE = 1;

    View getView(LayoutInflater inflater);

    /** One of the ANCHOR_ values: which side of the target the view goes. */
    int getAnchor();

    /** One of the FIT_ values: how the view lines up along that side. */
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
