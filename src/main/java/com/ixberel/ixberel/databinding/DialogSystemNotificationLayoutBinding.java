/*
 * Binds the dialog_system_notification_layout's views to typed fields: a LinearLayout root and ten
 * required children. The inflate overloads create the tree and delegate to bind. bind looks up
 * each child by id and throws a NullPointerException naming the first absent one. The instance
 * holds only these references.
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

public final class DialogSystemNotificationLayoutBinding implements ViewBinding {
  /**
   * Set from rootView, as rootLayout is, so the two fields are the same object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView descIcon;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A LinearLayout found by id, unlike rootLayout, which is the root itself.
   */
  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView customDesc;

  @NonNull
  public final TextView title;

  /**
   * Stores references only and checks nothing; bind is the path that guarantees each is non-null.
   */
  public DialogSystemNotificationLayoutBinding(@NonNull LinearLayout root,
      @NonNull ImageView descIcon, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout descLayout, @NonNull TextView agreeButton,
      @NonNull TextView cancelButton, @NonNull TextView coin, @NonNull TextView desc1,
      @NonNull TextView desc2, @NonNull TextView desc3, @NonNull TextView customDesc,
      @NonNull TextView title) {
    this.root = root;
    this.descIcon = descIcon;
    this.rootLayout = rootLayout;
    this.descLayout = descLayout;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.coin = coin;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.customDesc = customDesc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSystemNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens below.
    View root = inflater.inflate(R.layout.dialog_system_notification_layout, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The iv_desc lookup comes before the root cast, so a missing iv_desc is reported even when
      // the root is not a LinearLayout.
      id = R.id.iv_desc;
      ImageView descIcon = ViewBindings.findChildViewById(rootView, id);
      if (descIcon == null) {
        break missingId;
      }

      // The cast runs here, after the first lookup; a root that is not a LinearLayout throws
      // ClassCastException at this point once iv_desc was found.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = R.id.ll_desc;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      // Each later lookup follows the same pattern: id is set, the child is searched for, and a
      // null breaks out with id still naming that child.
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

      id = R.id.tv_coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.tv_desc_custom;
      TextView customDesc = ViewBindings.findChildViewById(rootView, id);
      if (customDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSystemNotificationLayoutBinding((LinearLayout) rootView, descIcon, rootLayout,
          descLayout, agreeButton, cancelButton, coin, desc1, desc2, desc3, customDesc, title);
    }
    // For example, with tv_desc2 absent, tv_desc1 and every view before it are found, the break
    // leaves id at tv_desc2, and the message is built from that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
