/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, Contrarywind; the copy the app carries
 * is not served by a registry here): a popup at the bottom of the screen with cancel and confirm
 * above up to three option wheels (the tree's ui.picker.OptionsPicker on com.pickerview's
 * WheelView).
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.ixberel.ixberel.R;
import com.pickerview.lib.WheelView;

import java.util.ArrayList;

import ui.picker.OnWheelChangedListener;
import ui.picker.OptionsPicker;

public class OptionsPickerView extends PopupWindow {
    public final OptionsPickerBuilder options;
    public final LinearLayout wheels;
    public final OptionsPicker wheelOptions;

    /**
     * Unlike Android-PickerView, which applies the content text size and line spacing multiplier
     * to its wheels, this stub never reads the builder's contentSize or lineSpacing, so those
     * setters have no effect on what is drawn.
     */
    public OptionsPickerView(OptionsPickerBuilder options) {
        super(options.context);
        this.options = options;
        Context context = options.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.wheelBackground);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, options.cancelText, options.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(options.titleText == null ? "" : options.titleText);
        if (options.titleSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        }
        final TextView submit = button(context, options.submitText, options.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OptionsPickerView.this.options.selectListener != null) {
                    int[] picked = wheelOptions.getCurrentItems();
                    OptionsPickerView.this.options.selectListener.onOptionsSelect(picked[0], picked[1], picked[2], submit);
                }
                if (OptionsPickerView.this.options.autoDismiss) {
                    dismiss();
                }
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        wheels = new LinearLayout(context);
        wheels.setBackgroundColor(options.wheelCenterBackground);
        for (int id : new int[]{R.id.options1, R.id.options2, R.id.options3}) {
            WheelView wheel = new WheelView(context);
            wheel.setId(id);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        wheelOptions = new OptionsPicker(wheels);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(options.outsideCancelable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView button(Context context, String text, int color) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(color);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        return b;
    }

    /**
     * The lists of the three wheels: the second and third hold one list per item of the wheel
     * before them.
     */
    public void setPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2,
                          ArrayList<ArrayList<ArrayList<String>>> options3) {
        wheelOptions.setPicker(options1, options2, options3, options.linkage);
        wheelOptions.setCyclic(options.cyclic);
        wheelOptions.setLabels(options.label1, options.label2, options.label3);
        wheelOptions.setCurrentItems(options.option1, options.option2, options.option3);
        OnWheelChangedListener changed = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (options.changeListener != null) {
                    int[] picked = wheelOptions.getCurrentItems();
                    options.changeListener.onOptionsSelectChanged(picked[0], picked[1], picked[2]);
                }
            }
        };
        wheelOptions.wheelOptions1.addChangingListener(changed);
        wheelOptions.wheelOptions2.addChangingListener(changed);
        wheelOptions.wheelOptions3.addChangingListener(changed);
    }

    /** Shows the picker at the bottom of the activity it was built for. */
    public void show() {
        if (options.context instanceof Activity) {
            Activity activity = (Activity) options.context;
            if (activity.isFinishing()) {
                return;
            }
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
