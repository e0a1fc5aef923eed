/*
 * Binds the act_profit_success layout to typed fields, so callers reach its views without repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each required child by ID, casts the root itself, and passes all of them to the constructor. A
 * binding comes back only when every lookup succeeded. The root is a RelativeLayout and is exposed
 * through both getRoot and profitSuccessRootview, which hold the same object.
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
import com.valdazo.tanke.widget.UINavigationView;

public final class ActProfitSuccessBinding implements ViewBinding {

  /**
   * The layout root as passed to bind, narrowed to RelativeLayout; it is the same object as
   * profitSuccessRootview.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView completeButton;

  @NonNull
  public final ImageView imageviewOk;

  @NonNull
  public final UINavigationView profitSuccessNavigation;

  /**
   * Same view as rootView, because bind gets it by casting the root rather than by searching the
   * root's children.
   */
  @NonNull
  public final RelativeLayout profitSuccessRootview;

  /**
   * A different view from profitSuccessRootview, despite the similar name: bind finds this one
   * among the root's descendants by ID.
   */
  @NonNull
  public final RelativeLayout profitSuccessRootview2;

  @NonNull
  public final ImageView shareQq;

  @NonNull
  public final RelativeLayout shareRelativeLayout;

  @NonNull
  public final ImageView shareWeibo;

  @NonNull
  public final ImageView shareWx;

  @NonNull
  public final ImageView shareWxCircle;

  @NonNull
  public final TextView textJiner;

  @NonNull
  public final LinearLayout textProfitLayout;

  @NonNull
  public final TextView textProfitNumber;

  @NonNull
  public final TextView textviewOk;

  public ActProfitSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView completeButton, @NonNull ImageView imageviewOk,
      @NonNull UINavigationView profitSuccessNavigation,
      @NonNull RelativeLayout profitSuccessRootview,
      @NonNull RelativeLayout profitSuccessRootview2, @NonNull ImageView shareQq,
      @NonNull RelativeLayout shareRelativeLayout, @NonNull ImageView shareWeibo,
      @NonNull ImageView shareWx, @NonNull ImageView shareWxCircle,
      @NonNull TextView textJiner, @NonNull LinearLayout textProfitLayout,
      @NonNull TextView textProfitNumber, @NonNull TextView textviewOk) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.imageviewOk = imageviewOk;
    this.profitSuccessNavigation = profitSuccessNavigation;
    this.profitSuccessRootview = profitSuccessRootview;
    this.profitSuccessRootview2 = profitSuccessRootview2;
    this.shareQq = shareQq;
    this.shareRelativeLayout = shareRelativeLayout;
    this.shareWeibo = shareWeibo;
    this.shareWx = shareWx;
    this.shareWxCircle = shareWxCircle;
    this.textJiner = textJiner;
    this.textProfitLayout = textProfitLayout;
    this.textProfitNumber = textProfitNumber;
    this.textviewOk = textviewOk;
  }

  /**
   * Returns the root typed as RelativeLayout rather than plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProfitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProfitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so inflate returns the layout root itself; with
    // true it would return the parent, and bind would search the wrong view. A non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.act_profit_success, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProfitSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this block leaves id naming the view that
    // was not found. Searches run in the order written, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.complete_button;
      // findChildViewById returns the match cast to the declared type, so a view with this ID but
      // another class throws ClassCastException here instead of yielding null.
      TextView completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.imageview_ok;
      ImageView imageviewOk = ViewBindings.findChildViewById(rootView, id);
      if (imageviewOk == null) {
        break missingId;
      }

      id = R.id.profit_success_navigation;
      UINavigationView profitSuccessNavigation = ViewBindings.findChildViewById(rootView, id);
      if (profitSuccessNavigation == null) {
        break missingId;
      }

      // The child search does not return the root itself, so this field comes from casting
      // rootView; this throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout profitSuccessRootview = (RelativeLayout) rootView;

      id = R.id.profit_success_rootview2;
      RelativeLayout profitSuccessRootview2 = ViewBindings.findChildViewById(rootView, id);
      if (profitSuccessRootview2 == null) {
        break missingId;
      }

      id = R.id.share_qq;
      ImageView shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_relative_layout;
      RelativeLayout shareRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareRelativeLayout == null) {
        break missingId;
      }

      id = R.id.share_weibo;
      ImageView shareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shareWeibo == null) {
        break missingId;
      }

      id = R.id.share_wx;
      ImageView shareWx = ViewBindings.findChildViewById(rootView, id);
      if (shareWx == null) {
        break missingId;
      }

      id = R.id.share_wx_circle;
      ImageView shareWxCircle = ViewBindings.findChildViewById(rootView, id);
      if (shareWxCircle == null) {
        break missingId;
      }

      id = R.id.text_jiner;
      TextView textJiner = ViewBindings.findChildViewById(rootView, id);
      if (textJiner == null) {
        break missingId;
      }

      id = R.id.text_profit_layout;
      LinearLayout textProfitLayout = ViewBindings.findChildViewById(rootView, id);
      if (textProfitLayout == null) {
        break missingId;
      }

      id = R.id.text_profit_number;
      TextView textProfitNumber = ViewBindings.findChildViewById(rootView, id);
      if (textProfitNumber == null) {
        break missingId;
      }

      id = R.id.textview_ok;
      TextView textviewOk = ViewBindings.findChildViewById(rootView, id);
      if (textviewOk == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActProfitSuccessBinding((RelativeLayout) rootView, completeButton, imageviewOk,
          profitSuccessNavigation, profitSuccessRootview, profitSuccessRootview2, shareQq,
          shareRelativeLayout, shareWeibo, shareWx, shareWxCircle, textJiner, textProfitLayout,
          textProfitNumber, textviewOk);
    }
    // Example: if share_weibo is absent, the checks pass through share_relative_layout and then
    // break with id equal to R.id.share_weibo. The message then ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
