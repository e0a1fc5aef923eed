/*
 * Holds typed references to the views of the item_classify_result_serial layout, so callers can
 * reach each view without repeated id lookups. inflate builds the view tree, optionally adds it to
 * a parent, and passes the root to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it cannot find. The root, a HandleScrollerLinearlayout,
 * is exposed twice: once as rootView and once as handleScroller.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.HandleScrollerLinearlayout;

public final class ItemClassifyResultSerialBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same instance as handleScroller, because bind passes the root
   * for both.
   */
  @NonNull
  public final HandleScrollerLinearlayout rootView;

  @NonNull
  public final ImageView iconEyes;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final ImageView serialTextImage;

  @NonNull
  public final LinearLayout classifyResultLayout;

  /**
   * Not found by an id lookup: bind sets this to the root view itself.
   */
  @NonNull
  public final HandleScrollerLinearlayout handleScroller;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final TextView serialItemText;

  public ItemClassifyResultSerialBinding(@NonNull HandleScrollerLinearlayout rootView,
      @NonNull ImageView iconEyes, @NonNull ImageView itemBg, @NonNull ImageView serialTextImage,
      @NonNull LinearLayout classifyResultLayout,
      @NonNull HandleScrollerLinearlayout handleScroller, @NonNull RelativeLayout rootLayout,
      @NonNull TextView itemCountText, @NonNull TextView serialItemText) {
    this.rootView = rootView;
    this.iconEyes = iconEyes;
    this.itemBg = itemBg;
    this.serialTextImage = serialTextImage;
    this.classifyResultLayout = classifyResultLayout;
    this.handleScroller = handleScroller;
    this.rootLayout = rootLayout;
    this.itemCountText = itemCountText;
    this.serialItemText = serialItemText;
  }

  @Override
  @NonNull
  public HandleScrollerLinearlayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyResultSerialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyResultSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout parameters. Attaching,
    // when asked for, is done by addView below, which means bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_classify_result_serial, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The one-argument inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyResultSerialBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id being
    // searched, so the error names exactly that view. Lookups stop at the first missing view, even
    // if later ones are also absent.
    missingId: {
      id = R.id.icon_eyes;
      ImageView iconEyes = ViewBindings.findChildViewById(rootView, id);
      if (iconEyes == null) {
        break missingId;
      }

      id = R.id.iv_classify_item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.iv_classify_result_serialtext_item;
      ImageView serialTextImage = ViewBindings.findChildViewById(rootView, id);
      if (serialTextImage == null) {
        break missingId;
      }

      id = R.id.ll_item_classify_result;
      LinearLayout classifyResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (classifyResultLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any other type fails here with
      // ClassCastException, not with the missing-view error.
      HandleScrollerLinearlayout handleScroller = (HandleScrollerLinearlayout) rootView;

      id = R.id.rl_classify_item_result_root;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_classify_result_item_count;
      TextView itemCountText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountText == null) {
        break missingId;
      }

      id = R.id.tv_classify_result_serial_item;
      TextView serialItemText = ViewBindings.findChildViewById(rootView, id);
      if (serialItemText == null) {
        break missingId;
      }

      return new ItemClassifyResultSerialBinding((HandleScrollerLinearlayout) rootView, iconEyes,
          itemBg, serialTextImage, classifyResultLayout, handleScroller, rootLayout, itemCountText,
          serialItemText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing icon_eyes gives a message ending in id/icon_eyes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
