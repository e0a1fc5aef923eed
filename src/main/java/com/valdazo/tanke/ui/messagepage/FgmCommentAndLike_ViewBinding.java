/*
 * Binds FgmCommentAndLike to its layout. The constructor looks up twenty-two views under source
 * and stores them in the target's fields. It also wires the three row containers (at, like,
 * comment) to the target's onViewClicked through debouncing listeners. unbind reverses this and
 * may run only once: it drops the target reference first, nulls every field the constructor set,
 * then detaches the three listeners.
 */
package com.valdazo.tanke.ui.messagepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixberel.ixberel.R;

/**
 * ButterKnife's view binding for FgmCommentAndLike: looks up the views of its @BindView fields
 * and sends the clicks of its @OnClick ids to the annotated method. unbind undoes both.
 */
public class FgmCommentAndLike_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that the bindings
   * are already cleared.
   */
  private FgmCommentAndLike target;

  /**
   * The clickable rows are held here as well as in the target because unbind nulls the target's
   * fields before it detaches their listeners.
   */
  private View viewRlAt;

  private View viewRlLike;

  private View viewRlComment;

  /**
   * Must run on the main thread. If any lookup fails partway, the fields bound before it stay set.
   */
  @UiThread
  public FgmCommentAndLike_ViewBinding(final FgmCommentAndLike target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
    target.ivIconComment = Utils.findRequiredViewAsType(source, R.id.iv_icon_comment, "field 'ivIconComment'", ImageView.class);
    target.tvTitleComment = Utils.findRequiredViewAsType(source, R.id.tv_title_comment, "field 'tvTitleComment'", TextView.class);
    target.tvDescComment = Utils.findRequiredViewAsType(source, R.id.tv_desc_comment, "field 'tvDescComment'", TextView.class);
    target.ivMoreComment = Utils.findRequiredViewAsType(source, R.id.iv_more_comment, "field 'ivMoreComment'", ImageView.class);
    target.tvCountComment = Utils.findRequiredViewAsType(source, R.id.tv_count_comment, "field 'tvCountComment'", TextView.class);
    // Dividers are stored as plain View, so no cast is checked for them.
    target.dividerComment = Utils.findRequiredView(source, R.id.divider_comment, "field 'dividerComment'");
    target.ivIconLike = Utils.findRequiredViewAsType(source, R.id.iv_icon_like, "field 'ivIconLike'", ImageView.class);
    target.tvTitleLike = Utils.findRequiredViewAsType(source, R.id.tv_title_like, "field 'tvTitleLike'", TextView.class);
    target.tvDescLike = Utils.findRequiredViewAsType(source, R.id.tv_desc_like, "field 'tvDescLike'", TextView.class);
    target.ivMoreLike = Utils.findRequiredViewAsType(source, R.id.iv_more_like, "field 'ivMoreLike'", ImageView.class);
    target.tvCountLike = Utils.findRequiredViewAsType(source, R.id.tv_count_like, "field 'tvCountLike'", TextView.class);
    target.dividerLike = Utils.findRequiredView(source, R.id.divider_like, "field 'dividerLike'");
    target.ivIconAt = Utils.findRequiredViewAsType(source, R.id.iv_icon_at, "field 'ivIconAt'", ImageView.class);
    target.tvTitleAt = Utils.findRequiredViewAsType(source, R.id.tv_title_at, "field 'tvTitleAt'", TextView.class);
    target.tvDescAt = Utils.findRequiredViewAsType(source, R.id.tv_desc_at, "field 'tvDescAt'", TextView.class);
    target.ivMoreAt = Utils.findRequiredViewAsType(source, R.id.iv_more_at, "field 'ivMoreAt'", ImageView.class);
    target.tvCountAt = Utils.findRequiredViewAsType(source, R.id.tv_count_at, "field 'tvCountAt'", TextView.class);
    target.dividerAt = Utils.findRequiredView(source, R.id.divider_at, "field 'dividerAt'");
    // One lookup serves both the rlAt field and its click wiring, so the description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.rl_at, "field 'rlAt' and method 'onViewClicked'");
    target.rlAt = Utils.castView(view, R.id.rl_at, "field 'rlAt'", RelativeLayout.class);
    viewRlAt = view;
    // ButterKnife's debouncing listener ignores clicks from any debouncing listener until the main
    // thread runs its posted re-enable, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows call the same method, which must tell them apart by the view passed in
        // (id rl_at, rl_like or rl_comment).
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'rlLike' and method 'onViewClicked'");
    target.rlLike = Utils.castView(view, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    viewRlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FgmCommentAndLike target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer references the fragment.
    this.target = null;

    target.flRootView = null;
    target.rlComment = null;
    target.ivIconComment = null;
    target.tvTitleComment = null;
    target.tvDescComment = null;
    target.ivMoreComment = null;
    target.tvCountComment = null;
    target.dividerComment = null;
    target.rlLike = null;
    target.ivIconLike = null;
    target.tvTitleLike = null;
    target.tvDescLike = null;
    target.ivMoreLike = null;
    target.tvCountLike = null;
    target.dividerLike = null;
    target.rlAt = null;
    target.ivIconAt = null;
    target.tvTitleAt = null;
    target.tvDescAt = null;
    target.ivMoreAt = null;
    target.tvCountAt = null;
    target.dividerAt = null;

    // Removing the listeners releases the target, which the anonymous listeners captured through
    // the final constructor parameter.
    viewRlAt.setOnClickListener(null);
    viewRlAt = null;
    viewRlLike.setOnClickListener(null);
    viewRlLike = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
  }
}
