/*
 * Builds a themed dialog from an inflated layout with a title, an optional message, up to two text
 * buttons and a cancel icon. The Builder setters only store strings, listeners and flags. create()
 * then inflates the layout, looks up each view into the Builder's own fields, colours them through
 * applyTheme, and binds the stored values and listeners to the views. Because the view fields are
 * filled only inside create(), applyTheme has nothing to colour before create() runs. Calling
 * create() again points those fields at the new dialog's views.
 */
package app.fenraro;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.report.BaseDialog;

import app.util.ThemeManager;

public class MediaNoWifiDialog extends BaseDialog {

    /**
     * create() uses this constructor and passes R.style.dialog as the theme.
     */
    public MediaNoWifiDialog(Context context, int theme) {
        super(context, theme);
    }

    public MediaNoWifiDialog(Context context) {
        super(context);
    }

    /**
     * The no wifi dialog builder
     */

    public static class Builder {
        /**
         * The values given to the setters and the views looked up in create() live together in
         * these public fields, so one Builder holds the state of the last dialog it created.
         */
        public Context context;
        public String message;
        public String title;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public DialogInterface.OnClickListener cancelListener;
        public LinearLayout rootLayout;
        public RelativeLayout topLayout;
        public RelativeLayout centerLayout;
        public RelativeLayout bottomLayout;
        public TextView positiveButton;
        public TextView negativeButton;
        public TextView titleView;
        public TextView messageView;
        public ImageView cancelIcon;
        public View contentView;
        /**
         * Defaults to true, so the cancel icon shows unless setCancelable(false, ...) is called.
         * In create() this flag decides only the icon's visibility and click handling.
         */
        public boolean cancelable = true;
        public View customView;
        
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the message to show in the dialog
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the message to show in the dialog
         * @param message id of string resource
         */
        public Builder setMessage(int message) {
            // context.getText returns a CharSequence. The cast works for plain string resources,
            // but a resource with style markup comes back as a Spanned and the cast throws
            // ClassCastException. The same holds for every int overload in this Builder.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the title using the given resource id.
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the title displayed in the dialog.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCustomView(View v) {
            customView = v;
            return this;
        }
        
        /**
         * Set the cancelable settings
         */
        public void setCancelable(boolean isCancelable, DialogInterface.OnClickListener cancelListener) {
            // Unlike the other setters this returns void, so it cannot be chained. A null
            // cancelListener makes the cancel icon cancel the dialog itself.
            this.cancelable = isCancelable;
            this.cancelListener = cancelListener;
        }

        /**
         * get the cancelable setting
         */
        public boolean isCancelable() {
            return cancelable;
        }
        
        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         */
        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(text);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Create the dialog will all setting configure
         */
        public MediaNoWifiDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MediaNoWifiDialog dialog = new MediaNoWifiDialog(context, R.style.dialog);
            // Inflated with a null parent, so the root's layout params come from the ones passed
            // to addContentView below: full width, with the height wrapping the content.
            contentView = inflater.inflate(R.layout.dialog_media_no_wifi_layout, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the root layout
            rootLayout = (LinearLayout)contentView.findViewById(R.id.ll_media_nowifi_dialog_bg);
            topLayout = (RelativeLayout)contentView.findViewById(R.id.rl_media_nowifi_dialog_top_bg);
            centerLayout = (RelativeLayout)contentView.findViewById(R.id.rl_media_nowifi_dialog_center_bg);
            bottomLayout = (RelativeLayout)contentView.findViewById(R.id.rl_media_nowifi_dialog_bottom_bg);
            //set the title
            titleView = (TextView) contentView.findViewById(R.id.tv_media_nowifi_dialog_title);
            //set the message
            messageView = (TextView)contentView.findViewById(R.id.tv_media_nowifi_dialog_message);
            //set the positive button
            positiveButton = (TextView)contentView.findViewById(R.id.tv_successButton);
            //set the negative button
            negativeButton = (TextView)contentView.findViewById(R.id.tv_cancelButton);
            //set the cancel icon
            cancelIcon = (ImageView) contentView.findViewById(R.id.iv_media_nowifi_dialog_cancel);
            // Runs after all the view lookups above, because applyTheme skips any view field that
            // is still null.
            applyTheme();
            // Set unconditionally, so a null title leaves the title view empty instead of keeping
            // the layout's own text.
            titleView.setText(title);
            // A button with no text is hidden with GONE. A button with text but no listener is
            // shown, but clicking it does nothing.
            if (positiveText != null) {
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the dialog and BUTTON_POSITIVE to the listener. The dialog is
                            // not dismissed here, so the listener has to dismiss it if that is
                            // wanted.
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            if (cancelable) {
                cancelIcon.setVisibility(View.VISIBLE);
                cancelIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon reports BUTTON_NEGATIVE, the same value as the negative button,
                        // so a listener cannot tell the two apart by that argument. The dialog is
                        // only cancelled here when no cancel listener is set.
                        if (cancelListener != null) {
                            cancelListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.cancel();
                        }
                    }
                });
            } else {
                cancelIcon.setVisibility(View.GONE);
            }
            // set the message
            if (message != null) {
                // Set only when a message was given, so otherwise the message view keeps whatever
                // text the layout defines.
                messageView.setText(message);
            }
            // set the content view
            dialog.setContentView(contentView);
            return dialog;
        }

        /**
         * apply the theme to the dialog
         */
        public void applyTheme() {
            // apply the theme to the root layout
            if (rootLayout != null) {
                // Each view is null-checked, so applyTheme is harmless before create() but only
                // affects views that create() has already looked up. Both buttons get the same
                // text colour and background.
                rootLayout.setBackgroundDrawable(ThemeManager.createRoundedBgDrawable());
            }
            //apply the theme to the title view
            if(titleView != null){
                titleView.setTextColor(ThemeManager.textColor70to66);
            }
            if (messageView != null) {
                messageView.setTextColor(ThemeManager.textBlack);
            }

            if (negativeButton != null) {
                negativeButton.setTextColor(ThemeManager.darkGreen);
                negativeButton.setBackgroundDrawable(ThemeManager.createStateDrawableAlt(20));
            }
            if(positiveButton != null){
                positiveButton.setTextColor(ThemeManager.darkGreen);
                positiveButton.setBackgroundDrawable(ThemeManager.createStateDrawableAlt(20));
            }
        }

        
    }

}
