/*
 * Binds the layout_publish_to_vip layout, which has twenty required children under a
 * ConstraintLayout root. These are two constraint Groups, five ImageViews, two LinearLayouts, a
 * Space, nine TextViews and a container view. inflate builds the tree from the layout resource and
 * delegates to bind. bind walks the children in the same order as its assignments below and stops
 * at the first that is absent, so a binding never exists with only some fields set. The root is
 * held as both rootView and rootLayout, and getRoot returns it typed as ConstraintLayout so
 * callers need no cast.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutPublishToVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Changing this
   * one's visibility shows or hides that set together, and the layout resource decides which views
   * are in it.
   */
  @NonNull
  public final Group gpEditorVipSub;

  /**
   * Also a Group, so visibility set here carries to every view the layout lists for it.
   */
  @NonNull
  public final Group groupSignedAuthor;

  @NonNull
  public final ImageView ivEditorVipCheck;

  @NonNull
  public final ImageView ivEditorVipSubCheck;

  @NonNull
  public final ImageView ivVipFloors;

  @NonNull
  public final ImageView ivVipGo;

  @NonNull
  public final ImageView ivVipShare;

  @NonNull
  public final LinearLayout llVipFloors;

  @NonNull
  public final LinearLayout llVipShare;

  /**
   * A Space draws nothing and only takes room, so callers would change its size or visibility, not
   * its content.
   */
  @NonNull
  public final Space spEditorVipSubBottom;

  @NonNull
  public final TextView tvEditorVipDesc;

  @NonNull
  public final TextView tvEditorVipGotoTitle;

  @NonNull
  public final TextView tvEditorVipSubTitle;

  @NonNull
  public final TextView tvEditorVipTitle;

  @NonNull
  public final TextView tvVipFloors;

  @NonNull
  public final TextView tvVipFloorsDesc;

  @NonNull
  public final TextView tvVipShare;

  @NonNull
  public final TextView tvVipShareDesc;

  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final View vEditorVipContainer;

  /**
   * Set from the same cast root as rootView. The constructor takes it as its second argument,
   * while the field comes last.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Takes twenty-two views whose order differs from the field order: rootLayout comes second. Many
   * parameters share a type, such as nine TextViews in a row, so a positional mix-up would compile
   * and bind the wrong view to a field without error.
   */
  public LayoutPublishToVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull Group gpEditorVipSub,
      @NonNull Group groupSignedAuthor, @NonNull ImageView ivEditorVipCheck,
      @NonNull ImageView ivEditorVipSubCheck, @NonNull ImageView ivVipFloors,
      @NonNull ImageView ivVipGo, @NonNull ImageView ivVipShare, @NonNull LinearLayout llVipFloors,
      @NonNull LinearLayout llVipShare, @NonNull Space spEditorVipSubBottom,
      @NonNull TextView tvEditorVipDesc, @NonNull TextView tvEditorVipGotoTitle,
      @NonNull TextView tvEditorVipSubTitle, @NonNull TextView tvEditorVipTitle,
      @NonNull TextView tvVipFloors, @NonNull TextView tvVipFloorsDesc, @NonNull TextView tvVipShare,
      @NonNull TextView tvVipShareDesc, @NonNull TextView tvVipTips,
      @NonNull View vEditorVipContainer) {
    this.rootView = rootView;
    this.gpEditorVipSub = gpEditorVipSub;
    this.groupSignedAuthor = groupSignedAuthor;
    this.ivEditorVipCheck = ivEditorVipCheck;
    this.ivEditorVipSubCheck = ivEditorVipSubCheck;
    this.ivVipFloors = ivVipFloors;
    this.ivVipGo = ivVipGo;
    this.ivVipShare = ivVipShare;
    this.llVipFloors = llVipFloors;
    this.llVipShare = llVipShare;
    this.spEditorVipSubBottom = spEditorVipSubBottom;
    this.tvEditorVipDesc = tvEditorVipDesc;
    this.tvEditorVipGotoTitle = tvEditorVipGotoTitle;
    this.tvEditorVipSubTitle = tvEditorVipSubTitle;
    this.tvEditorVipTitle = tvEditorVipTitle;
    this.tvVipFloors = tvVipFloors;
    this.tvVipFloorsDesc = tvVipFloorsDesc;
    this.tvVipShare = tvVipShare;
    this.tvVipShareDesc = tvVipShareDesc;
    this.tvVipTips = tvVipTips;
    this.vEditorVipContainer = vEditorVipContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishToVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment. The caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishToVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without inserting the view. addView then runs only on request, and a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_publish_to_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishToVipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Runs before the first lookup, so a non-ConstraintLayout root fails with ClassCastException
      // before any missing ID is reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.gp_editor_vip_sub;
      // Groups are views in the tree, so findChildViewById finds them by ID like any other child.
      Group gpEditorVipSub = ViewBindings.findChildViewById(rootView, id);
      if (gpEditorVipSub == null) {
        break missingId;
      }

      id = R.id.group_signed_author;
      Group groupSignedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (groupSignedAuthor == null) {
        break missingId;
      }

      id = R.id.iv_editor_vip_check;
      ImageView ivEditorVipCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivEditorVipCheck == null) {
        break missingId;
      }

      id = R.id.iv_editor_vip_sub_check;
      ImageView ivEditorVipSubCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivEditorVipSubCheck == null) {
        break missingId;
      }

      id = R.id.iv_vip_floors;
      ImageView ivVipFloors = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFloors == null) {
        break missingId;
      }

      id = R.id.iv_vip_go;
      ImageView ivVipGo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipGo == null) {
        break missingId;
      }

      id = R.id.iv_vip_share;
      ImageView ivVipShare = ViewBindings.findChildViewById(rootView, id);
      if (ivVipShare == null) {
        break missingId;
      }

      id = R.id.ll_vip_floors;
      LinearLayout llVipFloors = ViewBindings.findChildViewById(rootView, id);
      if (llVipFloors == null) {
        break missingId;
      }

      id = R.id.ll_vip_share;
      LinearLayout llVipShare = ViewBindings.findChildViewById(rootView, id);
      if (llVipShare == null) {
        break missingId;
      }

      id = R.id.sp_editor_vip_sub_bottom;
      // The view with this ID must be a Space. Any other class here causes a ClassCastException at
      // the assignment rather than a null result.
      Space spEditorVipSubBottom = ViewBindings.findChildViewById(rootView, id);
      if (spEditorVipSubBottom == null) {
        break missingId;
      }

      id = R.id.tv_editor_vip_desc;
      TextView tvEditorVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_editor_vip_goto_title;
      TextView tvEditorVipGotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorVipGotoTitle == null) {
        break missingId;
      }

      id = R.id.tv_editor_vip_sub_title;
      TextView tvEditorVipSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorVipSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_editor_vip_title;
      TextView tvEditorVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_floors;
      TextView tvVipFloors = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFloors == null) {
        break missingId;
      }

      id = R.id.tv_vip_floors_desc;
      TextView tvVipFloorsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFloorsDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_share;
      TextView tvVipShare = ViewBindings.findChildViewById(rootView, id);
      if (tvVipShare == null) {
        break missingId;
      }

      id = R.id.tv_vip_share_desc;
      TextView tvVipShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.v_editor_vip_container;
      // This is the last of the twenty checks. Reaching the constructor call proves that every
      // local is non-null.
      View vEditorVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vEditorVipContainer == null) {
        break missingId;
      }

      // The arguments must match the constructor order, with rootLayout second, not the field
      // order.
      return new LayoutPublishToVipBinding((ConstraintLayout) rootView, rootLayout, gpEditorVipSub,
          groupSignedAuthor, ivEditorVipCheck, ivEditorVipSubCheck, ivVipFloors, ivVipGo, ivVipShare,
          llVipFloors, llVipShare, spEditorVipSubBottom, tvEditorVipDesc, tvEditorVipGotoTitle,
          tvEditorVipSubTitle, tvEditorVipTitle, tvVipFloors, tvVipFloorsDesc, tvVipShare,
          tvVipShareDesc, tvVipTips, vEditorVipContainer);
    }
    // id holds the ID whose lookup failed. For example, with both ll_vip_share and tv_vip_tips
    // missing, the message names ll_vip_share, because that check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
