/*
 * Connects AdBenefitActivity's fields to the views of its layout and its onViewClicked method to
 * two of those views, and undoes all of it in unbind. The constructor looks up each id under a
 * source view, stores the view in the activity's matching field, and keeps the two clickable views
 * so their listeners can be removed later. unbind may run only once per binding; it clears the
 * activity's fields and both click listeners.
 */
package com.valdazo.tanke.ui.money;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberel.ixberel.R;

public class AdBenefitActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; null marks the bindings as already
     * cleared.
     */
    public AdBenefitActivity target;
    /**
     * Kept only so unbind can remove the click listener from the button.
     */
    public View adButtonView;
    public View navBackView;

    @UiThread
    public AdBenefitActivity_ViewBinding(AdBenefitActivity target) {
        // With only an activity given, lookups search the window's decor view, which holds the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdBenefitActivity_ViewBinding(final AdBenefitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when the id is missing or the
        // view has another type, so the layout must contain every bound view.
        target.tvAdOpenStatus = Utils.findRequiredViewAsType(source, R.id.tv_ad_open_status, "field 'tvAdOpenStatus'", TextView.class);
        target.tvAdTip = Utils.findRequiredViewAsType(source, R.id.tv_ad_tip, "field 'tvAdTip'", TextView.class);
        View view;
        // Found once as a plain View, then cast for the field and kept in adButtonView, since it
        // both fills a field and receives a click handler.
        view = Utils.findRequiredView(source, R.id.tv_ad_button, "field 'tvAdButton' and method 'onViewClicked'");
        target.tvAdButton = Utils.castView(view, R.id.tv_ad_button, "field 'tvAdButton'", TextView.class);
        adButtonView = view;
        // DebouncingOnClickListener drops a click that follows another in quick succession, so a
        // fast double tap reaches onViewClicked once; the handler receives the tapped view, whose
        // id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llNavBar = Utils.findRequiredViewAsType(source, R.id.ll_nav_bar, "field 'llNavBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_nav_back, "field 'llNavBack' and method 'onViewClicked'");
        target.llNavBack = Utils.castView(view, R.id.ll_nav_back, "field 'llNavBack'", LinearLayout.class);
        navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        // headerMask needs no cast because its field is a plain View.
        target.headerMask = Utils.findRequiredView(source, R.id.header_mask, "field 'headerMask'");
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
        target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
        target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
        target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
        target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
        target.tvDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_desc3, "field 'tvDesc3'", TextView.class);
        target.tvDesc4 = Utils.findRequiredViewAsType(source, R.id.tv_desc4, "field 'tvDesc4'", TextView.class);
        target.tvDesc5 = Utils.findRequiredViewAsType(source, R.id.tv_desc5, "field 'tvDesc5'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.ivNavBack = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
        target.ivNavOperation = Utils.findRequiredViewAsType(source, R.id.iv_nav_operation, "field 'ivNavOperation'", ImageView.class);
        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdBenefitActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second call throws instead of clearing again.
        this.target = null;

        target.tvAdOpenStatus = null;
        target.tvAdTip = null;
        target.tvAdButton = null;
        target.llContent = null;
        target.llNavBar = null;
        target.llNavBack = null;
        target.llHeader = null;
        target.ivHeader = null;
        target.headerMask = null;
        target.flRoot = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvTitle3 = null;
        target.tvTitle4 = null;
        target.tvTitle5 = null;
        target.tvDesc1 = null;
        target.tvDesc2 = null;
        target.tvDesc3 = null;
        target.tvDesc4 = null;
        target.tvDesc5 = null;
        target.scrollView = null;
        target.ivNavBack = null;
        target.ivNavOperation = null;
        target.tvNavTitle = null;

        // Removing the listeners keeps clicks after unbind from reaching onViewClicked on an
        // activity whose fields are now null.
        adButtonView.setOnClickListener(null);
        adButtonView = null;
        navBackView.setOnClickListener(null);
        navBackView = null;
    }
}
