/*
 * A small popup with a delete action and an optional report action, centered across the screen
 * just above an anchor view. The constructor inflates the layout, wraps it in a focusable
 * PopupWindow, measures its natural size once, and colors it for the night or day theme that
 * ThemeManager reports at that moment. showAt binds the click handlers and places the popup. Each
 * click calls the matching DeleteReportListener method and then dismisses the popup, which fires
 * onDismiss in turn.
 */
package app.report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class DeleteReportPopup {
    public Context context;
    public RelativeLayout popupLayout;
    public TextView deleteView;
    public TextView reportView;
    public View centerLine;
    public PopupWindow popup;
    /**
     * May be null; every call site checks it before use.
     */
    public DeleteReportPopup.DeleteReportListener listener;
    /**
     * Natural size measured once in the constructor. showAt uses it to place the popup.
     */
    public int width;
    public int height;

    public DeleteReportPopup(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop, null);
        this.popupLayout = contentView.findViewById(R.id.rl_pop_layout);
        this.deleteView = contentView.findViewById(R.id.tv_delete);
        this.reportView = contentView.findViewById(R.id.tv_report);
        this.centerLine = contentView.findViewById(R.id.v_center_line);
        // -2 is WRAP_CONTENT for both sides, and true makes the popup focusable.
        this.popup = new PopupWindow(contentView, -2, -2, true);
        this.popup.setBackgroundDrawable(new BitmapDrawable());
        // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural size before the
        // popup has ever been shown.
        contentView.measure(0, 0);
        this.width = contentView.getMeasuredWidth();
        this.height = contentView.getMeasuredHeight();
        // Fires on any dismissal, including the one that follows each button click.
        this.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (DeleteReportPopup.this.listener != null) {
                    DeleteReportPopup.this.listener.onDismiss();
                }

            }
        });
        // The theme is read only here, so a later theme change does not recolor an existing popup.
        if (this.popupLayout != null) {
            this.popupLayout.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.img_reply_delete_night : R.drawable.img_reply_delete);
        }

        if (this.deleteView != null) {
            this.deleteView.setTextColor(ThemeManager.isNightTheme ? Color.parseColor("#a0a0a0") : Color.parseColor("#ffffff"));
        }

        if (this.reportView != null) {
            this.reportView.setTextColor(ThemeManager.isNightTheme ? Color.parseColor("#a0a0a0") : Color.parseColor("#ffffff"));
        }

        if (this.centerLine != null) {
            this.centerLine.setBackgroundColor(ThemeManager.isNightTheme ? Color.parseColor("#a0a0a0") : Color.parseColor("#8f8f8f"));
        }

    }

    /**
     * Passing false leaves the current visibility of the report button and the divider unchanged.
     */
    public void setReportVisible(boolean show) {
        if (show) {
            if (this.centerLine != null) {
                this.centerLine.setVisibility(View.VISIBLE);
            }
            if (this.reportView != null) {
                this.reportView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Called on every showAt, so each call replaces the previous click listeners.
     */
    public final void bindClicks() {
        if (this.deleteView != null) {
            this.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeleteReportPopup.this.listener != null) {
                        // The listener runs before dismiss, so onDelete or onReport always comes
                        // before onDismiss.
                        DeleteReportPopup.this.listener.onDelete();
                    }

                    if (DeleteReportPopup.this.popup != null) {
                        DeleteReportPopup.this.popup.dismiss();
                    }

                }
            });
        }

        if (this.reportView != null) {
            this.reportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeleteReportPopup.this.listener != null) {
                        DeleteReportPopup.this.listener.onReport();
                    }

                    if (DeleteReportPopup.this.popup != null) {
                        DeleteReportPopup.this.popup.dismiss();
                    }

                }
            });
        }

    }

    public void setListener(DeleteReportPopup.DeleteReportListener listener) {
        this.listener = listener;
    }

    /**
     * A null anchor does nothing.
     */
    public void showAt(View parentView) {
        if (parentView != null) {
            this.bindClicks();
            int[] location = new int[2];
            parentView.getLocationOnScreen(location);
            if (this.popup != null) {
                // Gravity 0 takes x and y as screen coordinates. Example: screen width 1080, popup
                // width 300, anchor top 800, popup height 120 gives x = 390 and y = 680.
                this.popup.showAtLocation(parentView, 0, (CommonUtils.getScreenWidth(this.context) - this.width) / 2, location[1] - this.height);
            }
        }

    }

    public interface DeleteReportListener {
        void onDelete();

        void onReport();

        void onDismiss();
    }
}
