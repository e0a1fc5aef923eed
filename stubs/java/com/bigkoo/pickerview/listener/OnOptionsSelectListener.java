/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, Contrarywind; the copy the app carries
 * is not served by a registry here): the listener told which options were confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
