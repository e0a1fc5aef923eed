/*
 * Wraps an inflated mine_header_item view tree so callers reach its required descendants through
 * typed final fields instead of repeated lookups. Both inflate methods end in bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up each descendant in a fixed order and
 * hands the mine_profile subtree to MineProfileBinding.bind. It constructs the object only when
 * every lookup succeeds, and otherwise throws with the name of the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MineHeaderItemBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts its argument to LinearLayout, so
   * a tree with another root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fansAttentionLayout;

  @NonNull
  public final LinearLayout llCreationCenter;

  /**
   * A nested binding, not a view: bind passes the mine_profile child to MineProfileBinding.bind
   * and stores the result here.
   */
  @NonNull
  public final MineProfileBinding mineProfile;

  @NonNull
  public final LinearLayout mineRelationAttentionButton;

  @NonNull
  public final TextView mineRelationAttentionNum;

  @NonNull
  public final TextView mineRelationAttentionTitle;

  @NonNull
  public final RelativeLayout mineRelationFansButton;

  @NonNull
  public final TextView mineRelationFansNum;

  @NonNull
  public final TextView mineRelationFansRedpoint;

  @NonNull
  public final TextView mineRelationFansTitle;

  @NonNull
  public final TextView tvCreationTips;

  @NonNull
  public final View vDivide;

  /**
   * Stores the references unchecked; the NonNull annotations are hints for tools, not runtime
   * checks, so a caller building the object directly must pass real views.
   */
  public MineHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fansAttentionLayout, @NonNull LinearLayout llCreationCenter,
      @NonNull MineProfileBinding mineProfile, @NonNull LinearLayout mineRelationAttentionButton,
      @NonNull TextView mineRelationAttentionNum, @NonNull TextView mineRelationAttentionTitle,
      @NonNull RelativeLayout mineRelationFansButton, @NonNull TextView mineRelationFansNum,
      @NonNull TextView mineRelationFansRedpoint, @NonNull TextView mineRelationFansTitle,
      @NonNull TextView tvCreationTips, @NonNull View vDivide) {
    this.rootView = rootView;
    this.fansAttentionLayout = fansAttentionLayout;
    this.llCreationCenter = llCreationCenter;
    this.mineProfile = mineProfile;
    this.mineRelationAttentionButton = mineRelationAttentionButton;
    this.mineRelationAttentionNum = mineRelationAttentionNum;
    this.mineRelationAttentionTitle = mineRelationAttentionTitle;
    this.mineRelationFansButton = mineRelationFansButton;
    this.mineRelationFansNum = mineRelationFansNum;
    this.mineRelationFansRedpoint = mineRelationFansRedpoint;
    this.mineRelationFansTitle = mineRelationFansTitle;
    this.tvCreationTips = tvCreationTips;
    this.vDivide = vDivide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while the
    // returned view stays the layout root that bind expects; with attachToParent true the parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mine_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id just before each lookup is what keeps it accurate at a break; success returns
    // from inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.fans_attention_layout;
      // findChildViewById searches only below rootView, and its generic result is cast to the
      // declared type, so a view with this id but another class throws ClassCastException.
      LinearLayout fansAttentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansAttentionLayout == null) {
        break missingId;
      }

      id = R.id.ll_creation_center;
      LinearLayout llCreationCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCreationCenter == null) {
        break missingId;
      }

      id = R.id.mine_profile;
      View mineProfile = ViewBindings.findChildViewById(rootView, id);
      if (mineProfile == null) {
        break missingId;
      }
      // If the profile subtree lacks one of its own children, the nested bind throws with that
      // child's id before the later lookups here run.
      MineProfileBinding binding_mineProfile = MineProfileBinding.bind(mineProfile);

      id = R.id.mine_relation_attention_button;
      LinearLayout mineRelationAttentionButton = ViewBindings.findChildViewById(rootView, id);
      if (mineRelationAttentionButton == null) {
        break missingId;
      }

      id = R.id.mine_relation_attention_num;
      TextView mineRelationAttentionNum = ViewBindings.findChildViewById(rootView, id);
      if (mineRelationAttentionNum == null) {
        break missingId;
      }

      id = R.id.mine_relation_attention_title;
      TextView mineRelationAttentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineRelationAttentionTitle == null) {
        break missingId;
      }

      id = R.id.mine_relation_fans_button;
      RelativeLayout mineRelationFansButton = ViewBindings.findChildViewById(rootView, id);
      if (mineRelationFansButton == null) {
        break missingId;
      }

      id = R.id.mine_relation_fans_num;
      TextView mineRelationFansNum = ViewBindings.findChildViewById(rootView, id);
      if (mineRelationFansNum == null) {
        break missingId;
      }

      id = R.id.mine_relation_fans_redpoint;
      TextView mineRelationFansRedpoint = ViewBindings.findChildViewById(rootView, id);
      if (mineRelationFansRedpoint == null) {
        break missingId;
      }

      id = R.id.mine_relation_fans_title;
      TextView mineRelationFansTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineRelationFansTitle == null) {
        break missingId;
      }

      id = R.id.tv_creation_tips;
      TextView tvCreationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationTips == null) {
        break missingId;
      }

      id = R.id.v_divide;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      return new MineHeaderItemBinding((LinearLayout) rootView, fansAttentionLayout,
          llCreationCenter, binding_mineProfile, mineRelationAttentionButton,
          mineRelationAttentionNum, mineRelationAttentionTitle, mineRelationFansButton,
          mineRelationFansNum, mineRelationFansRedpoint, mineRelationFansTitle, tvCreationTips,
          vDivide);
    }
    // Example: if the first two lookups succeed and mine_profile is absent, id is
    // R.id.mine_profile here and getResourceName yields a "package:type/entry" name ending in
    // id/mine_profile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
