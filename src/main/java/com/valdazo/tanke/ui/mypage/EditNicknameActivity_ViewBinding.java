/*
 * Wires the views of EditNicknameActivity's layout to its fields, following ButterKnife's
 * generated-binding pattern, which ButterKnife.bind locates for the activity. The constructor
 * looks up each view by id, assigns it to the activity and attaches debounced click listeners to
 * the cancel, confirm and clear views, all forwarding to onViewClicked. unbind nulls those fields
 * and detaches the listeners. A second call throws.
 */
package com.valdazo.tanke.ui.mypage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the target and the three clickable views so that unbind can later clear both the fields
 * and the listeners.
 */
public class EditNicknameActivity_ViewBinding implements Unbinder {
    public EditNicknameActivity target;
    public View cancelView;
    public View confirmView;
    public View clearView;

    @UiThread
    public EditNicknameActivity_ViewBinding(EditNicknameActivity editNicknameActivity) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(editNicknameActivity, editNicknameActivity.getWindow().getDecorView());
    }

    @UiThread
    public EditNicknameActivity_ViewBinding(final EditNicknameActivity editNicknameActivity, View view) {
        this.target = editNicknameActivity;
        editNicknameActivity.llRootView = Utils.findRequiredViewAsType(view, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
        editNicknameActivity.rlTopbar = Utils.findRequiredViewAsType(view, R.id.rl_edit_nickname_top_bar, "field 'rlTopbar'", RelativeLayout.class);
        // findRequiredView fails with an exception naming the description string if the id is
        // absent. A view that is both a field and a click target is fetched once, cast, and kept
        // for unbind.
        View cancel = Utils.findRequiredView(view, R.id.tv_edit_nickname_cancel, "field 'tvCancel' and method 'onViewClicked'");
        editNicknameActivity.tvCancel = Utils.castView(cancel, R.id.tv_edit_nickname_cancel, "field 'tvCancel'", TextView.class);
        this.cancelView = cancel;
        // The debouncing listener ignores clicks that arrive before it re-enables itself after the
        // last one, so a double tap on confirm does not submit twice.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editNicknameActivity.onViewClicked(view2);
            }
        });
        View confirm = Utils.findRequiredView(view, R.id.tv_edit_nickname_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        editNicknameActivity.tvConfirm = Utils.castView(confirm, R.id.tv_edit_nickname_confirm, "field 'tvConfirm'", TextView.class);
        this.confirmView = confirm;
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editNicknameActivity.onViewClicked(view2);
            }
        });
        // Non-clickable views are looked up and type-checked in one call, with no listener and no
        // saved reference.
        editNicknameActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_edit_nickname_title, "field 'tvTitle'", TextView.class);
        editNicknameActivity.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_edit_nickname_status, "field 'tvStatus'", TextView.class);
        editNicknameActivity.editText = Utils.findRequiredViewAsType(view, R.id.et_edit_nickname, "field 'editText'", EditText.class);
        editNicknameActivity.llEdit = Utils.findRequiredViewAsType(view, R.id.ll_edit_nickname, "field 'llEdit'", LinearLayout.class);
        View clear = Utils.findRequiredView(view, R.id.iv_edit_nickname_clear, "field 'ivClear' and method 'onViewClicked'");
        editNicknameActivity.ivClear = Utils.castView(clear, R.id.iv_edit_nickname_clear, "field 'ivClear'", ImageView.class);
        this.clearView = clear;
        clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editNicknameActivity.onViewClicked(view2);
            }
        });
        editNicknameActivity.ivTips = Utils.findRequiredViewAsType(view, R.id.iv_edit_nickname_tips, "field 'ivTips'", ImageView.class);
        editNicknameActivity.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_edit_nickname_tips, "field 'tvTips'", TextView.class);
        editNicknameActivity.tvWordCount = Utils.findRequiredViewAsType(view, R.id.tv_edit_nickname_word_count, "field 'tvWordCount'", TextView.class);
    }

    /**
     * Releases the view references so the activity's fields stop pointing at the layout. It is
     * valid only once per binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditNicknameActivity editNicknameActivity = this.target;
        if (editNicknameActivity != null) {
            this.target = null;
            editNicknameActivity.llRootView = null;
            editNicknameActivity.rlTopbar = null;
            editNicknameActivity.tvCancel = null;
            editNicknameActivity.tvConfirm = null;
            editNicknameActivity.tvTitle = null;
            editNicknameActivity.tvStatus = null;
            editNicknameActivity.editText = null;
            editNicknameActivity.llEdit = null;
            editNicknameActivity.ivClear = null;
            editNicknameActivity.ivTips = null;
            editNicknameActivity.tvTips = null;
            editNicknameActivity.tvWordCount = null;
            // Detaching the listeners drops the anonymous classes' reference to the activity held
            // by each view.
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            this.clearView.setOnClickListener(null);
            this.clearView = null;
            return;
        }
        // Reached only when target was already cleared, i.e. on a repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
