/*
 * Binds the views of the activity_media_list layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up each required child by ID and passes
 * them all to the constructor. The root itself must be a RelativeLayout and is stored twice, as
 * rootView and playerListRoot. If any required child is missing, bind throws a
 * NullPointerException naming that ID instead of returning a partly filled binding.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActivityMediaListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Same object as rootView, since bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final RelativeLayout playerListRoot;

  @NonNull
  public final RecyclerView playerList;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final View listCover;

  @NonNull
  public final View playerListDivider;

  public ActivityMediaListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llListContainer, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rlPlayerList, @NonNull TextView tvPlayerListClose,
      @NonNull TextView tvPlayerListHeader, @NonNull View vListCover,
      @NonNull View vPlayerListDivider) {
    this.rootView = rootView;
    this.listContainer = llListContainer;
    this.playerListRoot = rlRoot;
    this.playerList = rlPlayerList;
    this.closeText = tvPlayerListClose;
    this.headerText = tvPlayerListHeader;
    this.listCover = vListCover;
    this.playerListDivider = vPlayerListDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here to build the root's layout params; attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.activity_media_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookups run in this order, which decides the ID reported when several are missing: with
    // rlPlayerList and vListCover both absent, rlPlayerList is named.
    missingId: {
      id = R.id.llListContainer;
      LinearLayout llListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llListContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before the later
      // children are checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlPlayerList;
      RecyclerView rlPlayerList = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerList == null) {
        break missingId;
      }

      id = R.id.tvPlayerListClose;
      TextView tvPlayerListClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerListClose == null) {
        break missingId;
      }

      id = R.id.tvPlayerListHeader;
      TextView tvPlayerListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerListHeader == null) {
        break missingId;
      }

      id = R.id.vListCover;
      View vListCover = ViewBindings.findChildViewById(rootView, id);
      if (vListCover == null) {
        break missingId;
      }

      id = R.id.vPlayerListDivider;
      View vPlayerListDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerListDivider == null) {
        break missingId;
      }

      return new ActivityMediaListBinding((RelativeLayout) rootView, llListContainer, rlRoot,
          rlPlayerList, tvPlayerListClose, tvPlayerListHeader, vListCover, vPlayerListDivider);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
