/*
 * Stand-in for the old Android-PickerView (package com.pickerview; no Maven registry serves it).
 * Its wheel internals (WheelTime/WheelOptions as ui.picker.TimePicker/OptionsPicker, adapters,
 * listeners) stand in the tree; these are the view and the popups around them.
 * A popup with up to three option wheels (ui.picker.OptionsPicker) that reports the picked
 * positions.
 */
package com.pickerview;

import android.content.Context;
import android.view.View;

import com.ixberel.ixberel.R;

import java.util.ArrayList;

/** An option-picking popup. */
public class OptionsPopup extends PickerPopup {
    /** Receives the picked positions. */
    public interface OnOptionSelectListener {
        void onOptionSelected(int options1, int option2, int option3);
    }

    private final ui.picker.OptionsPicker wheelOptions;
    private final boolean linkage;
    private OnOptionSelectListener listener;
    private ArrayList<String> items;
    private ArrayList<ArrayList<String>> subItems;

    public OptionsPopup(Context context, String title, boolean linkage) {
        super(context, title, new int[]{R.id.options1, R.id.options2, R.id.options3});
        this.linkage = linkage;
        wheelOptions = new ui.picker.OptionsPicker(wheels);
    }

    /** Shows only the first {@code count} wheels. */
    public void setColumnCount(int count) {
        for (int i = 0; i < wheels.getChildCount(); i++) {
            wheels.getChildAt(i).setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
        apply();
    }

    public void setSubItems(ArrayList<ArrayList<String>> subItems) {
        this.subItems = subItems;
        apply();
    }

    private void apply() {
        if (items == null) {
            return;
        }
        if (subItems == null) {
            wheelOptions.setItems(items);
        } else {
            wheelOptions.setItemsWithOptions2(items, subItems, linkage);
        }
    }

    /** Selects the given positions on the wheels. */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setOnSelectListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            int[] picked = wheelOptions.getCurrentItems();
            listener.onOptionSelected(picked[0], picked[1], picked[2]);
        }
        dismiss();
    }
}
