/*
 * Builds a bottom sheet dialog whose content is made in code at show time: an optional grey title
 * line and one tappable row per item on a white block, then a separate cancel row. Items, title
 * and cancel text collect in fields until show. show builds the content, sets it, and then makes
 * the window transparent, bottom-aligned and full width. Tapping a row dismisses the sheet and
 * then tells the listener its 0-based index; the static show helpers add one to that index.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet of options rising from the bottom of the screen, with a cancel button below them.
 * Made directly (items, cancel text, an OnItemClickListener told the 0-based index) or through
 * the static show, whose ChoiceClickListener is told the 1-based number of the option.
 */
public class ActionSheet extends Dialog {

    /** Static sheet: which = 1 for the first option, 2 for the second ... */
    public interface ChoiceClickListener {
        void onChoiceClick(int which);
    }

    /** Sheet made by hand: index = 0 for the first item. */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private final List<CharSequence> items = new ArrayList<>();
    private CharSequence title;
    /**
     * Default text of the cancel row until setCancelButtonTitle replaces it.
     */
    private CharSequence cancelTitle = "取消";
    private OnItemClickListener itemClickListener;

    public ActionSheet(Context context) {
        super(context);
        // Requested in the constructor because a window feature must be asked for before content
        // is set, which show does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Shows a sheet of the given options; the listener gets 1 for the first option. */
    public static ActionSheet show(Context context, final ChoiceClickListener listener, String... options) {
        ActionSheet sheet = new ActionSheet(context);
        sheet.addItems(options);
        // Turns the 0-based row index into the 1-based option number: tapping the second option
        // gives 2. With a null listener a tap only closes the sheet.
        sheet.setItemClickListener(index -> {
            if (listener != null) {
                listener.onChoiceClick(index + 1);
            }
        });
        // A tap outside the sheet closes it without telling the listener.
        sheet.setCanceledOnTouchOutside(true);
        sheet.show();
        return sheet;
    }

    /** Shows a sheet of the given options under a title line; 1 for the first option. */
    public static ActionSheet show(Context context, ChoiceClickListener listener, String[] options, String title) {
        ActionSheet sheet = new ActionSheet(context);
        sheet.setTitle(title);
        sheet.addItems(options);
        // Same 1-based conversion as the other show.
        sheet.setItemClickListener(index -> {
            if (listener != null) {
                listener.onChoiceClick(index + 1);
            }
        });
        sheet.setCanceledOnTouchOutside(true);
        sheet.show();
        return sheet;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Kept for buildContent and not passed to the dialog, so the title appears as the sheet's
        // first row while the window itself stays untitled.
        this.title = title;
    }

    @Override
    public void setTitle(int titleId) {
        this.title = getContext().getString(titleId);
    }

    public ActionSheet setCancelButtonTitle(CharSequence cancelTitle) {
        this.cancelTitle = cancelTitle;
        return this;
    }

    public ActionSheet setCancelButtonTitle(int resId) {
        return setCancelButtonTitle(getContext().getString(resId));
    }

    public ActionSheet addItems(CharSequence... titles) {
        if (titles != null) {
            for (CharSequence t : titles) {
                // Items are appended after any already added, so repeated calls add up, and each
                // item becomes one row in order.
                items.add(t);
            }
        }
        return this;
    }

    public ActionSheet addItems(int... resIds) {
        if (resIds != null) {
            for (int id : resIds) {
                // Each resource id is turned into text right away with the dialog's context.
                items.add(getContext().getString(id));
            }
        }
        return this;
    }

    public ActionSheet setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public void show() {
        // Content is rebuilt on every show, so a sheet shown again reflects its current items and
        // title.
        setContentView(buildContent());
        Window window = getWindow();
        if (window != null) {
            // The transparent background lets the 8 dp gaps around the white blocks show what lies
            // behind the sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private View buildContent() {
        Context context = getContext();
        int gap = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(gap, gap, gap, gap);

        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setBackgroundColor(Color.WHITE);
        // A null or empty title gives no title row.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = makeRow(title, 13, Color.GRAY);
            group.addView(titleView);
        }
        for (int i = 0; i < items.size(); i++) {
            // A per-row copy of i for the click lambda, so each row reports its own index.
            final int index = i;
            TextView row = makeRow(items.get(i), 17, Color.parseColor("#FF333333"));
            row.setOnClickListener(v -> {
                // The sheet is dismissed before the listener runs, so the listener sees it already
                // closing.
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index);
                }
            });
            group.addView(row);
        }
        root.addView(group);

        TextView cancel = makeRow(cancelTitle, 17, Color.parseColor("#FF999999"));
        cancel.setBackgroundColor(Color.WHITE);
        // Uses cancel rather than dismiss, so a cancel listener set on the dialog also runs; the
        // item listener is not told.
        cancel.setOnClickListener(v -> cancel());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8 dp top margin sets the cancel row apart from the option block.
        lp.topMargin = gap;
        root.addView(cancel, lp);
        return root;
    }

    private TextView makeRow(CharSequence text, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(50));
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private int dp(float value) {
        // Converts dp to px: at density 2, the 50 dp minimum row height becomes 100 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
