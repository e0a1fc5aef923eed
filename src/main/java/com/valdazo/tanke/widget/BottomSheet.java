/*
 * Works as a builder. The factories keep the items and sub-titles, the setters chain, and nothing
 * is shown until showSheet, which builds a fresh Dialog from the stored settings on every call.
 * Title rows are made when added and reused by each showSheet, while item and cancel rows are
 * rebuilt each time. Tapping an item dismisses the dialog and then calls the listener; the cancel
 * row and a touch outside cancel it without calling the listener.
 */
package com.valdazo.tanke.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Menu sheet at the bottom of the screen: optional title rows, one row per item (with an
 * optional sub-title below it) and a cancel row. The listener gets the index and text of the
 * item tapped. Built by createWithItems / createWithSubTitles, shown by showSheet.
 */
public class BottomSheet {

    /** An item of the sheet was tapped. */
    public interface ItemClickListener {
        void onMenuItemSelected(int position, String title);
    }

    private final Context context;
    private final List<String> items;
    /**
     * Keyed by item index. An index with no entry, or an empty value, gets no sub-title row.
     */
    private final Map<Integer, String> subTitles;
    /**
     * Shown above the items in the order they were added.
     */
    private final List<TextView> titleRows = new ArrayList<>();
    /**
     * Only the two top corners are rounded; 0 gives square corners.
     */
    private float cornerRadiusDp;
    private int fillColor = Color.WHITE;
    private boolean nightMode;
    private ItemClickListener listener;

    private BottomSheet(Context context, List<String> items, Map<Integer, String> subTitles) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<String>();
        this.subTitles = subTitles != null ? subTitles : new HashMap<Integer, String>();
    }

    public static BottomSheet createWithItems(Context context, List<String> items) {
        return new BottomSheet(context, items, null);
    }

    /** Items with sub-titles by item index. */
    public static BottomSheet createWithSubTitles(Context context, List<String> items, Map<Integer, String> subTitles) {
        return new BottomSheet(context, items, subTitles);
    }

    public BottomSheet addTitleItem(String title) {
        // 13sp is the default title size.
        return addTitleItemWithSize(title, 13);
    }

    /**
     * A title row above the items. The text may end in ",#RRGGBB" to give its colour.
     */
    public BottomSheet addTitleItemWithSize(String title, int sizeSp) {
        // Only the last comma counts. "Delete?,#FFFF0000" gives the title "Delete?" in that
        // colour, while "a,b" has no '#' after its last comma and stays whole in the default grey.
        String text = title != null ? title : "";
        int color = Color.parseColor("#FF999999");
        int comma = text.lastIndexOf(',');
        // Checking comma + 1 < length keeps charAt in range when the text ends in a comma.
        if (comma >= 0 && comma + 1 < text.length() && text.charAt(comma + 1) == '#') {
            try {
                // text is changed only after parseColor succeeds. An unknown colour such as
                // ",#xyz" throws, which leaves both the text and the grey default as they were.
                color = Color.parseColor(text.substring(comma + 1));
                text = text.substring(0, comma);
            } catch (IllegalArgumentException ignored) {
                // not a colour: the whole text is the title
            }
        }
        TextView row = row(text, sizeSp, color);
        // A title wraps to at most two lines and is then cut with an ellipsis.
        row.setMaxLines(2);
        row.setEllipsize(TextUtils.TruncateAt.END);
        titleRows.add(row);
        return this;
    }

    public BottomSheet setCornerRadius(float cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
        return this;
    }

    public BottomSheet setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    /**
     * Night mode overwrites the fill colour: a setFillColor made before this call is replaced,
     * while one made after it still applies. The flag also picks the item text colour in
     * showSheet.
     */
    public BottomSheet setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        if (nightMode) {
            this.fillColor = Color.parseColor("#FF252525");
        }
        return this;
    }

    public BottomSheet setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog showSheet() {
        // A new Dialog is made on each call. The caller can keep the returned one to close it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int textColor = nightMode ? Color.parseColor("#FFA0A0A0") : Color.parseColor("#FF333333");

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(fillColor);
        // Radii are x/y pairs running clockwise from the top-left, so the first four values round
        // the two top corners. For example, 12dp at density 3 gives 36px.
        float r = cornerRadiusDp * density;
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        root.setBackground(bg);

        for (TextView title : titleRows) {
            // A view can have only one parent, so a second showSheet must detach the reused title
            // row from the old dialog before adding it here, or addView throws.
            if (title.getParent() instanceof ViewGroup) {
                ((ViewGroup) title.getParent()).removeView(title);
            }
            root.addView(title);
        }
        for (int i = 0; i < items.size(); i++) {
            // Copied into finals for the lambda. The index reported is the item's place in the
            // list given to the factory.
            final int index = i;
            final String item = items.get(i);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setMinimumHeight((int) (52 * density));
            cell.addView(row(item, 16, textColor));
            String sub = subTitles.get(i);
            if (!TextUtils.isEmpty(sub)) {
                cell.addView(row(sub, 12, Color.parseColor("#FF999999")));
            }
            cell.setOnClickListener(v -> {
                // The sheet is dismissed before the listener runs, so it is already closing when
                // the listener gets the item.
                dialog.dismiss();
                if (listener != null) {
                    listener.onMenuItemSelected(index, item);
                }
            });
            root.addView(cell);
        }
        TextView cancel = row("取消", 16, Color.parseColor("#FF999999"));
        cancel.setMinHeight((int) (52 * density));
        // Uses cancel rather than dismiss, so an OnCancelListener on the returned dialog fires,
        // just as it does for a touch outside.
        cancel.setOnClickListener(v -> dialog.cancel());
        root.addView(cancel);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the rounded corners show, and bottom gravity
            // with full width pins the sheet to the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * All text rows share this layout: centred, full width, with 10dp vertical and 20dp horizontal
     * padding.
     */
    private TextView row(String text, int sizeSp, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
