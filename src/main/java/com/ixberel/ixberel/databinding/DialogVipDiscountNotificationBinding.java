/*
 * Binds the dialog_vip_discount_notification layout's views to typed fields: a LinearLayout root
 * and nine required children, one of them a DashLineView. The inflate overloads build the tree and
 * delegate to bind. bind looks up the children in a fixed order and throws a NullPointerException
 * naming the first one absent. The instance holds only these references.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.DashLineView;

public final class DialogVipDiscountNotificationBinding implements ViewBinding {
  /**
   * The root view as passed to bind; this binding has no rootLayout alias.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as DashLineView, so the layout must use a compatible class for dlv_divide or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final DashLineView divider;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView vipDiscountIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView title;

  /**
   * Only stores references; bind is the path that guarantees each is non-null.
   */
  public DialogVipDiscountNotificationBinding(@NonNull LinearLayout root,
      @NonNull DashLineView divider, @NonNull ImageView closeButton,
      @NonNull ImageView vipDiscountIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView agreeButton, @NonNull TextView cancelButton, @NonNull TextView content,
      @NonNull TextView notice, @NonNull TextView title) {
    this.root = root;
    this.divider = divider;
    this.closeButton = closeButton;
    this.vipDiscountIcon = vipDiscountIcon;
    this.contentLayout = contentLayout;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.content = content;
    this.notice = notice;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVipDiscountNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipDiscountNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_vip_discount_notification, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipDiscountNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup, so if dlv_divide is missing the error names it before any other
      // id is tried.
      id = R.id.dlv_divide;
      // The generic result is cast to DashLineView; a view of another class with this id throws
      // ClassCastException rather than the missing-id exception.
      DashLineView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_vip_discount;
      ImageView vipDiscountIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipDiscountIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine lookups succeed.
      return new DialogVipDiscountNotificationBinding((LinearLayout) rootView, divider, closeButton,
          vipDiscountIcon, contentLayout, agreeButton, cancelButton, content, notice, title);
    }
    // Reached only through a break; for example, with tv_notice missing, the seven earlier lookups
    // pass, id holds tv_notice, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
