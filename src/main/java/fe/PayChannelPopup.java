/*
 * Full-width popup whose rows are rebuilt from the stored title, message, channel names and
 * selection on every showAtLocation, so setters take effect at the next show. Clicking a channel
 * row stores its index as the selected group and closes the popup. It then passes that index to
 * the listener, together with the stored child index and share type. A transparent background with
 * focus and outside touch lets a touch outside close it.
 */
package fe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup for choosing how to pay: a title, an optional message, one row per payment
 * channel (the selected one marked) and, if wanted, a cancel row. Picking a row tells the
 * OnChannelSelectListener and closes the popup.
 */
public class PayChannelPopup extends PopupWindow {

    public interface OnChannelSelectListener {
        void onSelect(int selectGroupIndex, int selectChildIndex, int shareType);
    }

    public interface OnPopupDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final String title;
    private final boolean showCancel;
    /**
     * Own copy of the channel names; setItems replaces it, and a null list leaves it empty, so
     * only the title, message and cancel rows show.
     */
    private final List<String> items = new ArrayList<>();
    private String message;
    /**
     * Index of the row drawn with the filled marker; other rows get an empty circle, and an index
     * outside the list marks none.
     */
    private int selectedGroup;
    private int selectedChild;
    private int shareType;
    private OnChannelSelectListener selectListener;

    public PayChannelPopup(Context context, String title, boolean showCancel) {
        super(context);
        this.context = context;
        this.title = title;
        this.showCancel = showCancel;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItems(List<String> channels) {
        items.clear();
        if (channels != null) {
            items.addAll(channels);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSelection(int group, int child, int shareType) {
        this.selectedGroup = group;
        this.selectedChild = child;
        this.shareType = shareType;
    }

    public void setOnSelectListener(OnChannelSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnDismissListener(final OnPopupDismissListener listener) {
        // Adapts the popup's own dismiss callback to this listener, null clearing it; it also runs
        // after a channel pick, since the click calls dismiss.
        super.setOnDismissListener(listener == null ? null : listener::onDismiss);
    }

    @Override
    public void showAtLocation(android.view.View parent, int gravity, int x, int y) {
        // Building the content here makes each show reflect the latest items, message and
        // selection.
        setContentView(buildContent());
        super.showAtLocation(parent, gravity, x, y);
    }

    private LinearLayout buildContent() {
        float density = context.getResources().getDisplayMetrics().density;
        // 16dp of padding in pixels, e.g. 48px at density 3.
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(row(title, 15, Color.parseColor("#FF999999"), pad));
        if (!TextUtils.isEmpty(message)) {
            root.addView(row(message, 13, Color.parseColor("#FF999999"), pad));
        }
        for (int i = 0; i < items.size(); i++) {
            // The click lambda needs this row's own index, so it is copied into a final local.
            final int index = i;
            String label = (i == selectedGroup ? "\u25CF  " : "\u25CB  ") + items.get(i);
            TextView item = row(label, 16, Color.parseColor("#FF333333"), pad);
            item.setOnClickListener(v -> {
                selectedGroup = index;
                // The popup is closed before the listener is told of the choice.
                dismiss();
                if (selectListener != null) {
                    selectListener.onSelect(index, selectedChild, shareType);
                }
            });
            root.addView(item);
        }
        if (showCancel) {
            TextView cancel = row("取消", 16, Color.parseColor("#FF999999"), pad);
            cancel.setOnClickListener(v -> dismiss());
            root.addView(cancel);
        }
        return root;
    }

    private TextView row(String text, int sp, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
