/*
 * Builds a dialog without a window title from views made in code: a white rounded column with an
 * optional bold title, an optional message and a row of equal-width buttons. Labels go into one
 * array, index 0 being the confirm label, and each overload turns its actions or listeners into a
 * single callback keyed by that index. A tap dismisses the dialog first and then calls the
 * callback; a button with no matching action only closes it.
 */
package com.valdazo.tanke.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.report.BaseDialog;

/**
 * Centred message dialog: a title, a message, a confirm button and further buttons (for
 * example 取消) below. Every button closes the dialog and then runs its action, if any.
 * createDialog makes it, showDialog also shows it.
 */
public class DialogHelper {

    /** Action of one button. */
    public interface OnButtonClickListener {
        void onButtonClick();
    }

    public static BaseDialog showDialog(Context context, String title, String message, String confirm,
                                        OnButtonClickListener confirmAction, String[] otherButtons,
                                        OnButtonClickListener[] otherActions) {
        BaseDialog dialog = createDialog(context, title, message, confirm, confirmAction, otherButtons, otherActions);
        dialog.show();
        return dialog;
    }

    /**
     * Resource overload: strings come from resource ids, the dialog is shown at once, and
     * listeners also get the dialog, the tapped view and the button index.
     */
    public static BaseDialog showDialog(Context context, int titleRes, int messageRes, int confirmRes,
                                        DialogButtonListener confirmListener, String[] otherButtons,
                                        DialogButtonListener[] otherListeners) {
        String[] labels = labels(context.getString(confirmRes), otherButtons);
        DialogButtonListener[] listeners = new DialogButtonListener[labels.length];
        listeners[0] = confirmListener;
        for (int i = 1; i < labels.length; i++) {
            // Extra listener i - 1 belongs to label i; missing ones stay null, so with two extra
            // labels and one listener the last button only closes the dialog.
            listeners[i] = otherListeners != null && otherListeners.length >= i ? otherListeners[i - 1] : null;
        }
        BaseDialog dialog = build(context, context.getString(titleRes), context.getString(messageRes), labels,
                (d, v, index) -> {
                    if (listeners[index] != null) {
                        listeners[index].dialogButtonOnTouch(d, v, index);
                    }
                });
        dialog.show();
        return dialog;
    }

    public static BaseDialog createDialog(Context context, String title, String message, String confirm,
                                          OnButtonClickListener confirmAction, String[] otherButtons,
                                          OnButtonClickListener[] otherActions) {
        String[] labels = labels(confirm, otherButtons);
        return build(context, title, message, labels, (d, v, index) -> {
            OnButtonClickListener action = index == 0 ? confirmAction
                    : otherActions != null && otherActions.length >= index ? otherActions[index - 1] : null;
            if (action != null) {
                action.onButtonClick();
            }
        });
    }

    private static String[] labels(String confirm, String[] otherButtons) {
        int others = otherButtons != null ? otherButtons.length : 0;
        String[] labels = new String[1 + others];
        // An empty or null confirm text falls back to a built-in label, so the confirm button
        // always has text; null otherButtons leaves it the only button.
        labels[0] = TextUtils.isEmpty(confirm) ? "确定" : confirm;
        for (int i = 0; i < others; i++) {
            labels[i + 1] = otherButtons[i];
        }
        return labels;
    }

    private static BaseDialog build(Context context, String title, String message, String[] labels,
                                    DialogButtonListener onButton) {
        final BaseDialog dialog = new BaseDialog(context);
        // The title feature must be requested before content is set, which happens further down.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) (270 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(context, title, 17, Color.parseColor("#FF333333"));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = text(context, message, 15, Color.parseColor("#FF666666"));
            messageView.setPadding(pad, pad / 2, pad, pad);
            root.addView(messageView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Labels are added last to first, so the confirm button ends up on the right: confirm and
        // one other give the other on the left and confirm on the right.
        for (int i = labels.length - 1; i >= 0; i--) {
            final int index = i;
            TextView button = text(context, labels[i], 16,
                    i == 0 ? Color.parseColor("#FF0EC2A7") : Color.parseColor("#FF999999"));
            button.setMinHeight((int) (48 * density));
            button.setOnClickListener(v -> {
                // The dialog is already dismissed when the callback runs.
                dialog.dismiss();
                if (onButton != null) {
                    onButton.dialogButtonOnTouch(dialog, v, index);
                }
            });
            // Zero width with weight 1 shares the row equally between the buttons.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background lets the rounded corners of the white column show
            // instead of the default window background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * Centred text view with its size in sp and the given colour, used for the title, the message
     * and the buttons.
     */
    private static TextView text(Context context, String value, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
