/*
 * Binds the layout views of an AllCommentActivity into its fields and wires two of them, the back
 * row and the mask, to the activity's onViewClicked. The constructor must run after the activity's
 * content view is set, because every lookup is required and fails on a missing id. unbind reverses
 * the work once: it nulls the activity's fields and detaches both click listeners.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.widget.CommentLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllCommentActivity_ViewBinding implements Unbinder {
  public AllCommentActivity target;

  public View navBackView;

  public View maskView;

  @UiThread
  public AllCommentActivity_ViewBinding(AllCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCommentActivity_ViewBinding(final AllCommentActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the id is absent or the view
    // has the wrong type, so a layout change shows up at bind time rather than later as a null
    // field.
    target.ivCommentNavBack = Utils.findRequiredViewAsType(source, R.id.iv_comment_nav_back, "field 'ivCommentNavBack'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_comment_nav_back, "field 'llCommentNavBack' and method 'onViewClicked'");
    target.llCommentNavBack = Utils.castView(view, R.id.ll_comment_nav_back, "field 'llCommentNavBack'", LinearLayout.class);
    // The raw view is also kept in this binding so unbind can still remove its listener after the
    // activity field is cleared.
    navBackView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so the back action is
    // not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCommentNavBar = Utils.findRequiredViewAsType(source, R.id.ll_comment_nav_bar, "field 'llCommentNavBar'", LinearLayout.class);
    target.ivCommentNavShadow = Utils.findRequiredViewAsType(source, R.id.iv_comment_nav_shadow, "field 'ivCommentNavShadow'", ImageView.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", CommentLayout.class);
    view = Utils.findRequiredView(source, R.id.mask, "field 'mask' and method 'onViewClicked'");
    target.mask = view;
    maskView = view;
    // Uses the same handler as the back row; onViewClicked tells the two apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", ImeDetectLinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_comment_title, "field 'tvTitle'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_audio_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCommentActivity target = this.target;
    // A null target marks bindings as already cleared, so unbinding twice is rejected.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCommentNavBack = null;
    target.llCommentNavBack = null;
    target.llCommentNavBar = null;
    target.ivCommentNavShadow = null;
    target.rvCommentList = null;
    target.commentBar = null;
    target.mask = null;
    target.llRootView = null;
    target.tvTitle = null;
    target.tvCommentNum = null;

    // Listeners are removed through the kept views because the activity fields were already nulled
    // above.
    navBackView.setOnClickListener(null);
    navBackView = null;
    maskView.setOnClickListener(null);
    maskView = null;
  }
}
