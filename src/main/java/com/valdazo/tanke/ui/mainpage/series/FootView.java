/*
 * Inflates footview_layout into this RelativeLayout and forwards clicks on its footer text area to
 * a FootClickListener set through setClickFootLisner.
 */
package com.valdazo.tanke.ui.mainpage.series;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;

public class FootView extends RelativeLayout {
    public interface FootClickListener {
        void onFootClick();
    }

    private RelativeLayout footerTextLayout;
    /**
     * Read at click time by FootClickHandler; while it is null, clicks do nothing.
     */
    public FootClickListener listener;

    public FootView(Context context) {
        // Passes null attributes so both constructors inflate the same layout.
        this(context,null);
    }

    public FootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's views to it.
        View view = inflater.inflate(R.layout.footview_layout, this);
        footerTextLayout = (RelativeLayout)view.findViewById(R.id.footer_textview_layout);
        footerTextLayout.setOnClickListener(new FootClickHandler(this));
    }

    public void setClickFootLisner(FootClickListener footClickLisner) {
        this.listener = footClickLisner;
    }

    /** Passes a click on the footer text to the view's listener, when one is set. */
    static class FootClickHandler implements View.OnClickListener {
        private final FootView footView;

        FootClickHandler(FootView footView) {
            this.footView = footView;
        }

        @Override
        public void onClick(View v) {
            if (footView.listener != null) {
                footView.listener.onFootClick();
            }
        }
    }
}
