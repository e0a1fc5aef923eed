/*
 * Binds the contribute_works_manage layout, giving typed access to two image views, a button, two
 * text views and a divider view under a RelativeLayout root. inflate builds the tree and passes
 * the root to bind. bind resolves each child by id in a fixed order and throws on the first one it
 * cannot find, so the holder is built only when every lookup succeeds.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ContributeWorksManageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconManagerSwitchIcon;

  @NonNull
  public final Button mineManagerButton;

  @NonNull
  public final ImageView mineManagerIcon;

  @NonNull
  public final TextView mineManagerNum;

  @NonNull
  public final TextView mineManagerTitle;

  @NonNull
  public final View vDividLine;

  public ContributeWorksManageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconManagerSwitchIcon, @NonNull Button mineManagerButton,
      @NonNull ImageView mineManagerIcon, @NonNull TextView mineManagerNum,
      @NonNull TextView mineManagerTitle, @NonNull View vDividLine) {
    this.rootView = rootView;
    this.iconManagerSwitchIcon = iconManagerSwitchIcon;
    this.mineManagerButton = mineManagerButton;
    this.mineManagerIcon = mineManagerIcon;
    this.mineManagerNum = mineManagerNum;
    this.mineManagerTitle = mineManagerTitle;
    this.vDividLine = vDividLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributeWorksManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributeWorksManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off still sizes the root with the parent's layout
    // params; addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.contribute_works_manage, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributeWorksManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.icon_manager_switch_icon;
      // A null result here means no view with this id was found, and it triggers the break to the
      // error path.
      ImageView iconManagerSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (iconManagerSwitchIcon == null) {
        break missingId;
      }

      id = R.id.mine_manager_button;
      Button mineManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (mineManagerButton == null) {
        break missingId;
      }

      id = R.id.mine_manager_icon;
      ImageView mineManagerIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineManagerIcon == null) {
        break missingId;
      }

      id = R.id.mine_manager_num;
      TextView mineManagerNum = ViewBindings.findChildViewById(rootView, id);
      if (mineManagerNum == null) {
        break missingId;
      }

      id = R.id.mine_manager_title;
      TextView mineManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineManagerTitle == null) {
        break missingId;
      }

      id = R.id.v_divid_line;
      // vDividLine is typed as a plain View, so a view of any class with this id satisfies the
      // lookup.
      View vDividLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found; a different root
      // type fails with ClassCastException.
      return new ContributeWorksManageBinding((RelativeLayout) rootView, iconManagerSwitchIcon,
          mineManagerButton, mineManagerIcon, mineManagerNum, mineManagerTitle, vDividLine);
    }
    // id holds whichever lookup failed last, for example v_divid_line when only the divider is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
