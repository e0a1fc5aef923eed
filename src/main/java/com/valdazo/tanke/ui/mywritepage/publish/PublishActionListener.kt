/*
 * Callback whose finish step re-initialises the activity's action sheet, then dismisses it if
 * present; its start step does nothing.
 */
package com.valdazo.tanke.ui.mywritepage.publish

import app.util.Callbacks

class PublishActionListener(private val activity: PublishInfoActivity) : Callbacks.Callback2 {

    override fun onStart() {}

    override fun onFinish() {
        activity.initActionSheet()
        activity.actionSheet?.dismiss()
    }

}
