/*
 * Inflates tabtextview_layout into itself and exposes its number and name text views through text
 * setters. The color methods switch either view to ThemeManager.textBlack, or both to darkGreen
 * for the selected state.
 */
package com.valdazo.tanke.ui.otherpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

public class MyTabTextView extends RelativeLayout {

    public TextView numberView;
    public TextView nameView;

    public MyTabTextView(Context context) {
        // Delegates with null attributes, so code and XML inflation share one setup path.
        this(context, null);
    }

    public MyTabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Because this view is the root, the inflated children are attached to it, and the lookups
        // below search this view's tree.
        View myview = LayoutInflater.from(context).inflate(R.layout.tabtextview_layout, this);
        numberView = (TextView) myview.findViewById(R.id.tabtextview_number);
        nameView = (TextView) myview.findViewById(R.id.tabtextview_name);
    }

    public void setNameDimmed() {
        nameView.setTextColor(ThemeManager.textBlack);
    }

    public void setNumberDimmed() {
        numberView.setTextColor(ThemeManager.textBlack);
    }

    public void setSelectedColors() {
        nameView.setTextColor(ThemeManager.darkGreen);
        numberView.setTextColor(ThemeManager.darkGreen);
    }


    public void setNameText(String nameText) {
        nameView.setText(nameText);
    }

    public void setNumberText(String numberText) {
        numberView.setText(numberText);
    }
}
