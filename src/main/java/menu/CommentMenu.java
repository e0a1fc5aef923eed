/*
 * Puts a touch listener on the TextView that first offers each event to the action listener, then
 * runs its own long-press timer. If the timer fires before the finger moves past the touch slop,
 * it selects text and shows a popup bar. The pressed paragraph or the whole text gets a
 * BackgroundColorSpan, and the bar of the callback's entries appears above the touch point.
 * However the popup closes, the span is removed and the listener hears the menu is hidden. release
 * detaches everything.
 */
package menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Long-press selection on a TextView (comments, replies, answers): a long press selects the text
 * (all of it, or the paragraph under the finger), marks it in the selection colour and shows a
 * small menu above it (e.g. 复制). A tap reports onClick. The MenuCallback gives the menu and
 * colours, the MenuActionListener is told what happens.
 */
public class CommentMenu {

    /** What the menu shows and how. */
    public interface MenuCallback {
        /** The menu's entries; null or empty shows no menu. */
        List<String> getMenuItems();

        /** Colour of the menu's text. */
        int getCursorColor();

        /** Background of the selected text. */
        int getSelectionColor();

        /** Text size of the menu entries, in sp. */
        float getMenuTextSize();

        /** Whether a long press selects at all. */
        default boolean isSelectable() {
            return true;
        }

        /** Whether a long press selects the whole text (else the paragraph pressed). */
        default boolean isSelectAll() {
            return false;
        }

        /** Whether the entries show getMenuIcons above their text. */
        default boolean showMenuIcons() {
            return false;
        }

        /** The entries' icons (drawable ids), in the order of getMenuItems. */
        default List<Integer> getMenuIcons() {
            return null;
        }

        /** Whether a touch outside the menu closes it. */
        default boolean isDismissOnOutsideTouch() {
            return true;
        }
    }

    /** What happens with the selection. */
    public interface MenuActionListener {
        void onMenuItemClick(int index, MenuItem item);

        void onSelectionChanged(MenuItem item);

        void onMenuShowChanged(boolean show);

        /** Sees every touch on the text first; true keeps it from the menu. */
        boolean onTouchEvent(MotionEvent event);

        void onClick();
    }

    private final TextView textView;
    private final boolean reportClick;
    private MenuCallback menuCallback;
    private MenuActionListener actionListener;
    private PopupWindow popup;
    private BackgroundColorSpan selectionSpan;
    /**
     * The selected text with its start and end offsets, kept until dismiss so an entry click can
     * hand it over.
     */
    private MenuItem selection;
    private float downX;
    private float downY;
    /**
     * Set once the long press fires, so the ACTION_UP that follows is consumed and counts as
     * neither a tap nor a dismiss.
     */
    private boolean longPressed;
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the pending long press.
     */
    private final Runnable longPress = this::onLongPress;

    public CommentMenu(TextView textView) {
        this(textView, true);
    }

    /**
     * @param reportClick whether a tap on the text is reported to onClick
     */
    public CommentMenu(TextView textView, boolean reportClick) {
        this.textView = textView;
        this.reportClick = reportClick;
        textView.setOnTouchListener(this::onTouch);
    }

    public void setMenuCallback(MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    public void setMenuActionListener(MenuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private boolean onTouch(View v, MotionEvent event) {
        // A listener that returns true takes the event before the timer starts or a tap is seen.
        if (actionListener != null && actionListener.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                longPressed = false;
                // The long press is timed by hand: the Runnable fires after the system long-press
                // timeout unless up, cancel or movement removes it.
                textView.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(textView.getContext()).getScaledTouchSlop();
                // Movement beyond the scaled touch slop on either axis cancels the long press; a
                // smaller wobble keeps it.
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    textView.removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
                textView.removeCallbacks(longPress);
                if (longPressed) {
                    return true;
                }
                // A tap while the menu is open only closes it.
                if (isShowing()) {
                    dismiss();
                    return true;
                }
                // A tap on a ClickableSpan is not reported, and returning false lets the
                // TextView's own touch handling reach the span.
                if (reportClick && actionListener != null && !hasClickableSpanAt(event)) {
                    actionListener.onClick();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                textView.removeCallbacks(longPress);
                break;
            default:
                break;
        }
        return false;
    }

    private boolean hasClickableSpanAt(MotionEvent event) {
        CharSequence text = textView.getText();
        if (!(text instanceof Spannable) || textView.getLayout() == null) {
            return false;
        }
        int offset = offsetAt(event.getX(), event.getY());
        return ((Spannable) text).getSpans(offset, offset, android.text.style.ClickableSpan.class).length > 0;
    }

    private int offsetAt(float x, float y) {
        // Removes the padding and adds the scroll to turn the touch into layout coordinates, then
        // asks the Layout for the line and the character offset.
        int line = textView.getLayout().getLineForVertical((int) y - textView.getTotalPaddingTop() + textView.getScrollY());
        return textView.getLayout().getOffsetForHorizontal(line, x - textView.getTotalPaddingLeft() + textView.getScrollX());
    }

    private void onLongPress() {
        if (menuCallback != null && !menuCallback.isSelectable()) {
            return;
        }
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        longPressed = true;
        int start = 0;
        int end = text.length();
        if (menuCallback != null && !menuCallback.isSelectAll() && textView.getLayout() != null) {
            // Clamped so the offset cannot pass the end. The paragraph runs from after the last
            // newline before the offset to the next newline at or after it; e.g. in "ab\ncd"
            // offset 4 gives before 2, after -1, selecting 3..5, "cd".
            int offset = Math.min(offsetAt(downX, downY), end);
            String s = text.toString();
            int before = s.lastIndexOf('\n', Math.max(0, offset - 1));
            int after = s.indexOf('\n', offset);
            start = before < 0 ? 0 : before + 1;
            end = after < 0 ? s.length() : after;
        }
        select(start, end);
        showMenu();
    }

    private void select(int start, int end) {
        clearSelection();
        CharSequence text = textView.getText();
        // Plain text is wrapped in a SpannableString and set back as SPANNABLE so the span can be
        // attached; spannable text is changed in place.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        // Without a callback a fixed translucent colour is used.
        int color = menuCallback != null ? menuCallback.getSelectionColor() : Color.parseColor("#330EC2A7");
        selectionSpan = new BackgroundColorSpan(color);
        spannable.setSpan(selectionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (spannable != text) {
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        // These characters and offsets are what onSelectionChanged and a later onMenuItemClick
        // receive.
        selection = new MenuItem(text.subSequence(start, end).toString(), start, end);
        if (actionListener != null) {
            actionListener.onSelectionChanged(selection);
        }
    }

    private void clearSelection() {
        CharSequence text = textView.getText();
        // Only the span this class added is removed, leaving the text's other spans.
        if (selectionSpan != null && text instanceof Spannable) {
            ((Spannable) text).removeSpan(selectionSpan);
        }
        selectionSpan = null;
    }

    private void showMenu() {
        List<String> items = menuCallback != null ? menuCallback.getMenuItems() : null;
        if (items == null || items.isEmpty()) {
            // With no entries nothing is shown; the highlight stays until dismiss or the next long
            // press.
            return;
        }
        Context context = textView.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FF333333"));
        bg.setCornerRadius(6 * density);
        bar.setBackground(bg);
        // menuCallback is non-null here, since a null callback yields null items and returns
        // above.
        List<Integer> icons = menuCallback.showMenuIcons() ? menuCallback.getMenuIcons() : null;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView entry = new TextView(context);
            entry.setText(items.get(i));
            // A colour of 0 counts as unset and gives white text.
            entry.setTextColor(menuCallback.getCursorColor() != 0 ? menuCallback.getCursorColor() : Color.WHITE);
            float size = menuCallback.getMenuTextSize();
            // Sizes are capped at 16sp, and 0 or less falls back to 14sp; e.g. 20 gives 16.
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, size > 0 ? Math.min(size, 16) : 14);
            entry.setGravity(Gravity.CENTER);
            if (icons != null && i < icons.size()) {
                entry.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(i), 0, 0);
            }
            int pad = (int) (12 * density);
            entry.setPadding(pad, pad / 2, pad, pad / 2);
            entry.setOnClickListener(v -> {
                // Read before dismiss, which sets selection to null.
                MenuItem item = selection;
                dismiss();
                if (actionListener != null) {
                    actionListener.onMenuItemClick(index, item);
                }
            });
            bar.addView(entry);
        }
        popup = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(menuCallback.isDismissOnOutsideTouch());
        // Runs however the popup closes, so the span is cleared and the listener told the menu is
        // hidden.
        popup.setOnDismissListener(() -> {
            clearSelection();
            popup = null;
            if (actionListener != null) {
                actionListener.onMenuShowChanged(false);
            }
        });
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        // Centres the bar on the touch point with its bottom 16dp above it, in window coordinates,
        // negatives clamped to 0; e.g. text at (0,500), touch (200,40), bar 300×100, density 3
        // gives x 50, y 500+40-100-48 = 392.
        int x = location[0] + (int) downX - bar.getMeasuredWidth() / 2;
        int y = location[1] + (int) downY - bar.getMeasuredHeight() - (int) (16 * density);
        // A view not attached to a window has no token, and then the popup is not shown.
        if (textView.getWindowToken() != null) {
            popup.showAtLocation(textView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
            if (actionListener != null) {
                actionListener.onMenuShowChanged(true);
            }
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** Closes the menu and clears the selection. */
    public void dismiss() {
        if (popup != null) {
            // The popup's dismiss listener clears the span and nulls popup; clearSelection here
            // also covers the case with no popup.
            popup.dismiss();
        }
        clearSelection();
        selection = null;
    }

    /** Closes the menu and lets go of the TextView. */
    public void release() {
        dismiss();
        // Cancels a pending long press so it cannot fire after the touch listener is removed.
        textView.removeCallbacks(longPress);
        textView.setOnTouchListener(null);
    }
}
