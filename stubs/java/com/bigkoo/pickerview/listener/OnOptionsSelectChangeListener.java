/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, Contrarywind; the copy the app carries
 * is not served by a registry here): the listener told each time a wheel comes to rest on an item.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
