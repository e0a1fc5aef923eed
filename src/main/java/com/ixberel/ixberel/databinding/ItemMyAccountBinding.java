/*
 * Holds typed references to the views of the item_my_account layout. The inflate methods create
 * that layout and pass its root to bind, which looks up five child views by ID and builds the
 * holder, or throws a NullPointerException naming the first ID it cannot find. bind casts the root
 * to RelativeLayout, so any other root type fails. The layout field and rootView are the same
 * object, so code may use either.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemMyAccountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView currentCheckImage;

  /**
   * Same object as rootView: bind sets it by casting the root view rather than by looking up a
   * child, so no child ID backs this field.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final View myAccountDivider;

  @NonNull
  public final RoundImageView userHeadImage;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView lastLoginText;

  /**
   * The parameter order differs from the field order. bind passes arguments by position in this
   * order, so reordering only one side still compiles but silently swaps views of the same type,
   * such as the two TextViews.
   */
  public ItemMyAccountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView currentCheckImage,
      @NonNull RoundImageView userHeadImage, @NonNull View myAccountDivider,
      @NonNull RelativeLayout layout, @NonNull TextView usernameText,
      @NonNull TextView lastLoginText) {
    this.rootView = rootView;
    this.currentCheckImage = currentCheckImage;
    this.layout = layout;
    this.myAccountDivider = myAccountDivider;
    this.userHeadImage = userHeadImage;
    this.usernameText = usernameText;
    this.lastLoginText = lastLoginText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, when given, only supply layout
    // parameters; attaching happens separately below. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAccountBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // Each step stores the ID before searching, so a null result breaks out with id still naming
    // the missing view. For example, a layout lacking tv_last_login passes the first four checks
    // and ends with id equal to R.id.tv_last_login.
    missingId: {
      id = R.id.img_account_current_check;
      ImageView currentCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (currentCheckImage == null) {
        break missingId;
      }

      id = R.id.img_account_user_head;
      RoundImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.my_account_divider;
      View myAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (myAccountDivider == null) {
        break missingId;
      }

      // This is a cast only; it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_account_username;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.tv_last_login;
      TextView lastLoginText = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginText == null) {
        break missingId;
      }

      return new ItemMyAccountBinding((RelativeLayout) rootView, currentCheckImage, userHeadImage,
          myAccountDivider, layout, usernameText, lastLoginText);
    }
    // Reached only through a break; turns the integer ID into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
