/*
 * Keeps direct references to the views of the dynamic card layout so callers can reach each one
 * without a fresh lookup. inflate adds the layout's views straight into the given parent and then
 * passes that parent to bind. bind finds eighteen child views by id and builds the binding from
 * them. If any lookup comes back empty, it throws a NullPointerException that names the first
 * missing id. The fields are final and set once in the constructor, so a binding keeps pointing at
 * the tree it was built from.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.reyzarc.taglayout.TagLayout;

public final class ItemDynamicCardBinding implements ViewBinding {
  /**
   * This is the view handed to bind, not a view looked up by id. After inflate it is the parent
   * group itself, so getRoot returns that parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View bottomBarDivider;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView operationIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView zanIcon;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout zanLayout;

  /**
   * This is found by the id rfl_dynamic_container among the children. Unlike the container fields
   * of the other bindings shown, it is a child view and not the root.
   */
  @NonNull
  public final RoundFrameLayout container;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final EmoticonTextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView zanNum;

  /**
   * The constructor stores each view as given, with no checks. bind is the path that ensures no
   * argument is null.
   */
  public ItemDynamicCardBinding(@NonNull View rootView, @NonNull View bottomBarDivider,
      @NonNull TagLayout tagLayout, @NonNull RoundImageView avatar, @NonNull ImageView badge,
      @NonNull ImageView commentIcon, @NonNull ImageView operationIcon,
      @NonNull ImageView shareIcon, @NonNull ImageView zanIcon, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout commentLayout, @NonNull LinearLayout shareLayout,
      @NonNull LinearLayout zanLayout, @NonNull RoundFrameLayout container,
      @NonNull TextView commentNum, @NonNull EmoticonTextView content, @NonNull TextView date,
      @NonNull TextView nickname, @NonNull TextView zanNum) {
    this.rootView = rootView;
    this.bottomBarDivider = bottomBarDivider;
    this.tagLayout = tagLayout;
    this.avatar = avatar;
    this.badge = badge;
    this.commentIcon = commentIcon;
    this.operationIcon = operationIcon;
    this.shareIcon = shareIcon;
    this.zanIcon = zanIcon;
    this.bottomBar = bottomBar;
    this.commentLayout = commentLayout;
    this.shareLayout = shareLayout;
    this.zanLayout = zanLayout;
    this.container = container;
    this.commentNum = commentNum;
    this.content = content;
    this.date = date;
    this.nickname = nickname;
    this.zanNum = zanNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed. The throw below turns that id into a readable name.
    int id;
    // Each lookup breaks out of this block on null and skips the return. The order of the lookups
    // decides which id is reported when several are missing. For example, if both the avatar and
    // the date are absent, iv_dynamic_avatar is named because it is checked first.
    missingId: {
      id = R.id.dynamic_bottom_bar_divider;
      View bottomBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarDivider == null) {
        break missingId;
      }

      id = R.id.dynamic_taglayout;
      TagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_comment;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_operation;
      ImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_zan;
      ImageView zanIcon = ViewBindings.findChildViewById(rootView, id);
      if (zanIcon == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_comment;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_share;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_zan;
      LinearLayout zanLayout = ViewBindings.findChildViewById(rootView, id);
      if (zanLayout == null) {
        break missingId;
      }

      id = R.id.rfl_dynamic_container;
      RoundFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_content;
      EmoticonTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_zan_num;
      TextView zanNum = ViewBindings.findChildViewById(rootView, id);
      if (zanNum == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups returned a view.
      return new ItemDynamicCardBinding(rootView, bottomBarDivider, tagLayout, avatar, badge,
          commentIcon, operationIcon, shareIcon, zanIcon, bottomBar, commentLayout, shareLayout,
          zanLayout, container, commentNum, content, date, nickname, zanNum);
    }
    // getResourceName gives the full resource name in the form package:id/entry. A missing date
    // view would therefore produce "Missing required view with ID: " followed by a name ending in
    // id/tv_dynamic_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDynamicCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the inflated views are added to it and it becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views directly to parent. bind then searches
    // all of parent, not only the views just added.
    inflater.inflate(R.layout.item_dynamic_card, parent);
    return bind(parent);
  }
}
