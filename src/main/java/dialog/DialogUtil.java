/*
 * Turns loosely typed texts and actions into Android alert dialogs. Every text goes through
 * resolveText, or resolveTexts for the further buttons. build then assembles an
 * AlertDialog.Builder, showBuilt builds and shows it, and createTextDialog lays out the same parts
 * by hand in a BaseDialog. Each button listener dismisses the dialog first, then passes its action
 * to runAction, which calls the three DialogAction methods in turn. All methods are static and
 * share no state, so calls need no order.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.report.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Alert dialogs in the form of a title, a message, a cancel button with its action, and any
 * number of further buttons with theirs (like iOS's UIAlertView).
 * <p>
 * Every text may be given as a String or as a string resource id; a resource id of 0, null or an
 * empty text leaves that part out. A dialog without any button gets a single confirm button. The
 * cancel button is the negative one; the first further button is the positive one, the second the
 * neutral one. With more than two further buttons, they are listed as the dialog's items instead.
 * A button closes the dialog, then runs its action.
 */
public class DialogUtil {

    /**
     * What a button does. Callers implement whichever of the three methods suits them; a button
     * calls all three.
     */
    public interface DialogAction {
        /**
         * Each method has an empty default, so an implementer overrides just the one it wants.
         * runAction calls onClick, then onConfirm, then onAction on the same object.
         */
        default void onClick() {
        }

        default void onConfirm() {
        }

        default void onAction() {
        }
    }

    /**
     * This and the two interfaces below add no methods. An instance of any of them can be passed
     * wherever a DialogAction is taken.
     */
    public interface ButtonCallback extends DialogAction {
    }

    public interface OnConfirmListener extends DialogAction {
    }

    public interface ConfirmCallback extends DialogAction {
    }

    // ---------------------------------------------------------------- created and shown

    public static Dialog showDialog(Context context, Object title, Object message, Object cancelText,
                                    DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        // Delegates unchanged to showBuilt. Each show-prefixed method below with this same
        // parameter list does the same, so they behave identically.
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog show(Context context, Object title, Object message, Object cancelText,
                              DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog showAlert(Context context, Object title, Object message, Object cancelText,
                                   DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog showAlertDialog(Context context, Object title, Object message, Object cancelText,
                                         DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog showConfirm(Context context, Object title, Object message, Object cancelText,
                                     DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog showConfirmDialog(Context context, Object title, Object message, Object cancelText,
                                           DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog showTipDialog(Context context, Object title, Object message, Object cancelText,
                                       DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog showResDialog(Context context, Object title, Object message, Object cancelText,
                                       DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog showMessageDialog(Context context, Object title, Object message, Object cancelText,
                                           DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog showTextDialog(Context context, Object title, Object message, Object cancelText,
                                        DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog showActionDialog(Context context, Object title, Object message, Object cancelText,
                                          DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog showOptionDialog(Context context, Object title, Object message, Object cancelText,
                                          DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog showOptionsDialog(Context context, Object title, Object message, Object cancelText,
                                           DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return showBuilt(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    /**
     * A plain message with one confirm button.
     */
    public static Dialog showMessage(Context context, Object message) {
        // Passes no title, no further buttons and a null action, so the one confirm button only
        // closes the dialog.
        return showBuilt(context, null, message, R.string.confirm, null, null, null);
    }

    // ---------------------------------------------------------------- created only (caller shows)

    public static Dialog create(Context context, Object title, Object message, Object cancelText,
                                DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        // Like the two create methods below, this only builds the dialog: the caller must call
        // show() itself, and it gets null for a null context.
        return build(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog createDialog(Context context, Object title, Object message, Object cancelText,
                                      DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return build(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    public static Dialog createAlertDialog(Context context, Object title, Object message, Object cancelText,
                                           DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        return build(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
    }

    /**
     * The same dialog as a BaseDialog laid out here: title, message, then a row with the cancel
     * button and the further buttons. Not shown; nothing for a null context.
     */
    public static BaseDialog createTextDialog(Context context, Object title, Object message, Object cancelText,
                                              final DialogAction cancelAction, Object otherTexts,
                                              final DialogAction[] otherActions) {
        if (context == null) {
            return null;
        }
        final BaseDialog dialog = new BaseDialog(context);
        // Android needs the window feature to be requested before setContentView, so this must
        // stay ahead of it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 20 dp to pixels. At density 2.0 this gives 40 px on the top, left and right,
        // and half of it, 20 px, at the bottom.
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        root.setBackgroundColor(Color.WHITE);

        // A null result, from a 0 id, null, an empty text or a missing resource, leaves the title
        // view out entirely, and the message below works the same way.
        CharSequence titleText = resolveText(context, title);
        if (titleText != null) {
            TextView titleView = new TextView(context);
            titleView.setText(titleText);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        CharSequence messageText = resolveText(context, message);
        if (messageText != null) {
            TextView messageView = new TextView(context);
            messageView.setText(messageText);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setTextColor(Color.DKGRAY);
            messageView.setPadding(0, padding / 2, 0, padding / 2);
            root.addView(messageView);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        List<CharSequence> labels = new ArrayList<>();
        List<DialogAction> actions = new ArrayList<>();
        CharSequence cancel = resolveText(context, cancelText);
        List<CharSequence> others = resolveTexts(context, otherTexts);
        // Uses the same fallback as build, so a dialog given no buttons still gets one confirm
        // button that can close it.
        if (cancel == null && others.isEmpty()) {
            cancel = context.getString(R.string.confirm);
        }
        // The cancel button is added first, so it sits leftmost and index 0 of labels and actions
        // belongs to it.
        if (cancel != null) {
            labels.add(cancel);
            actions.add(cancelAction);
        }
        for (int i = 0; i < others.size(); i++) {
            labels.add(others.get(i));
            // Keeps actions parallel to labels. A further text without a matching action gets
            // null, and runAction ignores null. For example, three texts with two actions give a
            // third button that only closes the dialog.
            actions.add(otherActions != null && i < otherActions.length ? otherActions[i] : null);
        }
        for (int i = 0; i < labels.size(); i++) {
            // Copied into a final local because the anonymous listener below can only capture
            // final values.
            final DialogAction action = actions.get(i);
            Button button = new Button(context);
            button.setText(labels.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the action means the dialog is already closed even if the
                    // action throws or opens another dialog.
                    dialog.dismiss();
                    runAction(action);
                }
            });
            // A width of 0 with weight 1 makes the buttons share the row equally. With three
            // buttons, each gets a third of the width.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(buttons);
        dialog.setContentView(root);
        return dialog;
    }

    // ---------------------------------------------------------------- internals

    /**
     * Shows the dialog unless its activity is closing (then it is built but not shown).
     */
    public static Dialog showBuilt(Context context, Object title, Object message, Object cancelText,
                                   DialogAction cancelAction, Object otherTexts, DialogAction[] otherActions) {
        Dialog dialog = build(context, title, message, cancelText, cancelAction, otherTexts, otherActions);
        // A dialog is not shown over an activity that is finishing, since its window is going
        // away. Any other context, such as the application context, is shown directly. The built
        // dialog is returned either way.
        if (dialog != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * A String, a CharSequence or a string resource id as text; null for none.
     */
    public static CharSequence resolveText(Context context, Object text) {
        // An Integer is taken as a string resource id, with 0 meaning none. An id that does not
        // resolve is caught and also treated as none, instead of throwing.
        if (text instanceof Integer) {
            int resId = (Integer) text;
            if (resId == 0) {
                return null;
            }
            try {
                return context.getString(resId);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
        if (text instanceof CharSequence) {
            // An empty CharSequence counts as absent, so passing "" leaves that part out just like
            // null.
            return TextUtils.isEmpty((CharSequence) text) ? null : (CharSequence) text;
        }
        return null;
    }

    /**
     * The further buttons' texts from a String[], a CharSequence[] or an int[] of resource ids.
     */
    public static List<CharSequence> resolveTexts(Context context, Object texts) {
        List<CharSequence> result = new ArrayList<>();
        // An int[] is not an Object[], so it needs its own branch. Here an unresolvable entry
        // becomes "" instead of being dropped, which keeps positions aligned with otherActions.
        // For example, {"A", null, "C"} gives "A", "", "C", and "C" still runs otherActions[2].
        if (texts instanceof int[]) {
            for (int id : (int[]) texts) {
                CharSequence text = resolveText(context, id);
                result.add(text == null ? "" : text);
            }
        } else if (texts instanceof Object[]) {
            for (Object item : (Object[]) texts) {
                CharSequence text = resolveText(context, item);
                result.add(text == null ? "" : text);
            }
        } else if (texts != null) {
            CharSequence text = resolveText(context, texts);
            if (text != null) {
                result.add(text);
            }
        }
        return result;
    }

    public static void runAction(DialogAction action) {
        // A null action does nothing, so a button without an action only closes the dialog.
        if (action != null) {
            action.onClick();
            action.onConfirm();
            action.onAction();
        }
    }

    public static Dialog build(Context context, Object title, Object message, Object cancelText,
                               final DialogAction cancelAction, Object otherTexts, final DialogAction[] otherActions) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        CharSequence titleText = resolveText(context, title);
        CharSequence messageText = resolveText(context, message);
        CharSequence cancel = resolveText(context, cancelText);
        final List<CharSequence> others = resolveTexts(context, otherTexts);
        if (titleText != null) {
            builder.setTitle(titleText);
        }
        // Falls back to the confirm label when there is neither a cancel text nor a further text,
        // so the dialog always has a way to close.
        if (cancel == null && others.isEmpty()) {
            cancel = context.getString(R.string.confirm);
        }
        if (cancel != null) {
            // The cancel text always takes the negative slot, whether or not further buttons
            // exist.
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    runAction(cancelAction);
                }
            });
        }
        // With more than two further texts, they are shown as a list. For example, four texts give
        // four items, and the message is not set.
        if (others.size() > 2) {
            // Items replace the message, as a dialog shows one or the other.
            builder.setItems(others.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Here which is the tapped item's position, which is also its index in others
                    // and otherActions. An item past the end of otherActions runs nothing.
                    if (otherActions != null && which < otherActions.length) {
                        runAction(otherActions[which]);
                    }
                }
            });
        } else {
            if (messageText != null) {
                builder.setMessage(messageText);
            }
            for (int i = 0; i < others.size(); i++) {
                // The index is captured because a button's which is a button constant such as
                // BUTTON_POSITIVE, not the position in others.
                final int index = i;
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (otherActions != null && index < otherActions.length) {
                            runAction(otherActions[index]);
                        }
                    }
                };
                // This branch holds at most two texts: the first becomes the positive button and
                // the second the neutral one.
                if (i == 0) {
                    builder.setPositiveButton(others.get(i), listener);
                } else {
                    builder.setNeutralButton(others.get(i), listener);
                }
            }
        }
        // Creates the dialog without showing it; showBuilt or the caller shows it.
        return builder.create();
    }
}
