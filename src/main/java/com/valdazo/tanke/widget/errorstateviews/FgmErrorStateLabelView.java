/*
 * Displays a single text label on a themed gray background, as a fragment whose error, empty and
 * message callbacks are left empty. createView inflates the layout, caches the label and root
 * views, and applies colors. setLabelText only stores the text; refresh copies it into the label.
 */
package com.valdazo.tanke.widget.errorstateviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;

import app.util.ThemeManager;

public class FgmErrorStateLabelView extends FgmFather {

    public Context context;

    public TextView errorStateLabel;
    public RelativeLayout rootLayout;

    public String labelText;

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void clearState() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {
        // Depends on createView having set errorStateLabel; before that the field is null.
        errorStateLabel.setText(labelText);
    }

    public void applyColors() {

        errorStateLabel.setTextColor(ThemeManager.subTextLightGray);
        rootLayout.setBackgroundColor(ThemeManager.underBgGray);
    }

    /**
     * Stores the text only; it appears once refresh is called.
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        // The context is taken from the inflater so it is available as soon as the view exists.
        context = inflater.getContext();

        View view = inflater.inflate(R.layout.fragment_error_state_label_view, container, false);

        errorStateLabel = view.findViewById(R.id.error_state_label);
        rootLayout = view.findViewById(R.id.rl_fragment_error_state_label_view);

        applyColors();

        return view;
    }
}
