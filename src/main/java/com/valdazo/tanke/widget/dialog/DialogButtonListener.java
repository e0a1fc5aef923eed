package com.valdazo.tanke.widget.dialog;

import android.view.View;

import app.report.BaseDialog;

/**
 * Told which button of a DialogHelper dialog was tapped (the dialog, the button, its index).
 */
public interface DialogButtonListener {
    void dialogButtonOnTouch(BaseDialog baseDialog, View v, int id);
}
