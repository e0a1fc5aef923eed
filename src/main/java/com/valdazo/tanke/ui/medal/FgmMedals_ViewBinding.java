/*
 * Butter Knife binding for FgmMedals: the constructor finds the required lv_medals ListView in the
 * inflated view and stores it in the fragment, and unbind clears it.
 */
package com.valdazo.tanke.ui.medal;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class FgmMedals_ViewBinding implements Unbinder {
    public FgmMedals target;

    @UiThread
    public FgmMedals_ViewBinding(FgmMedals target, View source) {
        this.target = target;
        target.lvMedals = Utils.findRequiredViewAsType(source, R.id.lv_medals, "field 'lvMedals'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FgmMedals target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lvMedals = null;
    }
}
