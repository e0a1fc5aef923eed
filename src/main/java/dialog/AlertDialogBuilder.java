/*
 * Makes the app's alert dialogs in two ways. The static createDialog turns string resources and
 * listener arrays into calls on the nested Builder. The Builder collects title, message, colours,
 * buttons and flags, and create then builds the AlertDialog, using its own TextViews for the title
 * and the message. create uses the device default alert theme in night mode and adds a button only
 * when that button was given a text or a listener. It leaves out the negative button when
 * hideCancelButton was called. Each createDialog button dismisses the dialog before it runs its
 * action.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixberel.ixberel.R;

/**
 * The app's confirm dialog: optional title, a message and up to two buttons, made by its
 * Builder. A button given an empty text gets the default text (确定 / 取消).
 */
public class AlertDialogBuilder extends AlertDialog {

    /** A button of a dialog made by createDialog. */
    public interface OnButtonClickListener {
        void onClick();
    }

    /**
     * Protected, so instances come from the Builder or from createDialog.
     */
    protected AlertDialogBuilder(Context context) {
        super(context);
    }

    protected AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A dialog with a title and message (string resources, 0 for none), a cancel button and
     * further buttons, each with its action (null for none). Every button closes the dialog.
     */
    public static AlertDialogBuilder createDialog(Context context, int titleRes, int messageRes, int cancelRes,
                                                  final OnButtonClickListener cancelAction, int[] buttonRes,
                                                  final OnButtonClickListener[] actions) {
        Builder builder = new Builder(context);
        // A titleRes of 0 means no title; setNoTitle stops any title from showing in create.
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        } else {
            builder.setNoTitle();
        }
        // A messageRes of 0 leaves the dialog without a message view.
        if (messageRes != 0) {
            builder.setMessage(messageRes);
        }
        if (buttonRes != null && buttonRes.length > 0) {
            // Only the first entries of buttonRes and actions are used; a null or empty actions
            // array gives a button that only closes the dialog.
            final OnButtonClickListener action = actions != null && actions.length > 0 ? actions[0] : null;
            builder.setPositiveButton(buttonRes[0], (dialog, which) -> {
                dialog.dismiss();
                if (action != null) {
                    action.onClick();
                }
            });
        }
        // This one listener serves the cancel button in whichever slot it lands.
        DialogInterface.OnClickListener cancel = (dialog, which) -> {
            dialog.dismiss();
            if (cancelAction != null) {
                cancelAction.onClick();
            }
        };
        // With another button, cancel takes the negative slot. With none, it becomes the only
        // button, in the positive slot. For example, a null buttonRes gives a dialog with just the
        // cancel button.
        if (buttonRes != null && buttonRes.length > 0) {
            builder.setNegativeButton(cancelRes, cancel);
        } else {
            builder.setPositiveButton(cancelRes, cancel);
        }
        return builder.create();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        /**
         * True by default; only setNoTitle and applyDefaultStyle change it.
         */
        private boolean showTitle = true;
        private boolean showCancelButton = true;
        /**
         * 0 means the theme colour is kept; any other int is used as an ARGB colour, so fully
         * transparent black cannot be chosen here.
         */
        private int titleColor;
        private int messageColor;
        private boolean cancelable = true;
        private boolean nightMode;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Back to the default look: title shown, theme text colours, cancelable. */
        public Builder applyDefaultStyle() {
            // Leaves showCancelButton, nightMode, the texts and the buttons as they are.
            showTitle = true;
            titleColor = 0;
            messageColor = 0;
            cancelable = true;
            return this;
        }

        public Builder setNoTitle() {
            showTitle = false;
            return this;
        }

        /** Shows the positive button only. */
        public Builder hideCancelButton() {
            showCancelButton = false;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        /** Dark dialog for the night theme. */
        public Builder setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textRes), listener);
        }

        /** Positive button that names the reward (reading coins) it gives. */
        public Builder setRewardButton(int reward, DialogInterface.OnClickListener listener) {
            // notice_open_coin is used as a format string with reward as its one argument.
            return setPositiveButton(String.format(context.getString(R.string.notice_open_coin), reward), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textRes), listener);
        }

        public AlertDialogBuilder create() {
            // Night mode picks the device default alert theme; otherwise the context's default
            // dialog theme is used.
            AlertDialogBuilder dialog = nightMode
                    ? new AlertDialogBuilder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                    : new AlertDialogBuilder(context);
            // 20 dp of padding, 60 px at density 3; the message gets half of it, 30 px, at the
            // bottom.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
            // A title row needs both showTitle and non-empty text; otherwise no custom title is
            // set.
            if (showTitle && !TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(padding, padding, padding, 0);
                if (titleColor != 0) {
                    titleView.setTextColor(titleColor);
                }
                dialog.setCustomTitle(titleView);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setGravity(Gravity.CENTER);
                messageView.setPadding(padding, padding, padding, padding / 2);
                if (messageColor != 0) {
                    messageView.setTextColor(messageColor);
                }
                // The message goes in as the dialog's custom view, not through its own message
                // area.
                dialog.setView(messageView);
            }
            // A button appears once either its text or its listener is set. Empty text falls back
            // to 确定, and a missing listener falls back to a plain dismiss.
            if (positiveListener != null || positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, TextUtils.isEmpty(positiveText) ? "确定" : positiveText,
                        positiveListener != null ? positiveListener : (d, w) -> d.dismiss());
            }
            // hideCancelButton wins over any negative text or listener that was given.
            if (showCancelButton && (negativeListener != null || negativeText != null)) {
                dialog.setButton(BUTTON_NEGATIVE, TextUtils.isEmpty(negativeText) ? "取消" : negativeText,
                        negativeListener != null ? negativeListener : (d, w) -> d.dismiss());
            }
            dialog.setCancelable(cancelable);
            // One flag drives both back-key cancelling and touch-outside cancelling.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
