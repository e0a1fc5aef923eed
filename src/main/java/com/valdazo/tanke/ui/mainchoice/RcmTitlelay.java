/*
 * A single clickable category title that reports its category id to a listener and shows its text
 * in either a highlighted or a normal theme color. The constructor inflates the layout into this
 * view and binds the title. setCategory stores the id that a click later reports. setMyTextcolor
 * and updateColors both take the text color from the highlighted flag, so updateColors can reapply
 * colors after a theme change without losing the highlight.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

public class RcmTitlelay extends RelativeLayout {

    public TextView titleView;

    public Context context;
    public String recomTitle;
    /**
     * Stays 0 until setCategory runs, so an earlier click reports 0.
     */
    public int categoryId = 0;
    public boolean highlighted = false;
    public RecomClickListener clickListener;

    public RcmTitlelay(Context context) {
        this(context, null);
    }

    public RcmTitlelay(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.rectit_viewla, this);
        initViews(view);
    }

    public final void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.recom_catatitle_tv);
        titleView.setBackgroundColor(ThemeManager.bgWhite);

        titleView.setOnClickListener(new OnClickListener() {
            // The listener is read at click time, so it may be set after construction; while it is
            // null, clicks are ignored.
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onItemClick(categoryId);
            }
        });
    }

    /**
     * Also resets the background, which the constructor set only once from the theme at that time.
     */
    public void updateColors() {
        if (titleView != null) {
            titleView.setBackgroundColor(ThemeManager.bgWhite);
            titleView.setTextColor(highlighted ? ThemeManager.darkGreen : ThemeManager.subTextDarkGray);
        }
    }

    public void setCategory(int categoryId, String categoryTitle) {
        this.categoryId = categoryId;
        this.recomTitle = categoryTitle;

        if (titleView != null) {
            titleView.setText(categoryTitle);
        }
    }

    public void setClickRecomListener(RecomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The flag is stored only when the title view exists, so that updateColors later repaints the
     * same highlight state.
     */
    public void setMyTextcolor(boolean myLight) {
        if (titleView != null) {
            this.highlighted = myLight;
            titleView.setTextColor(highlighted ? ThemeManager.darkGreen : ThemeManager.subTextDarkGray);
        }
    }


    public interface RecomClickListener {

        void onItemClick(int itId);

    }

}
