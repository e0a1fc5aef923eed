/*
 * Wraps one inflated consumeitemla row so callers reach its child views as typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree from R.layout.consumeitemla and
 * hands the root to bind. bind finds every required child by id and stops at the first one that is
 * absent. The resulting object only holds references and changes nothing in the views.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ConsumeitemlaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout consumeMoneyLaup;

  @NonNull
  public final View consumeMoneyLine;

  @NonNull
  public final TextView consumeMoneyNumber;

  @NonNull
  public final TextView consumeMoneyRighttv;

  /**
   * Holds the same RelativeLayout instance as rootView, because bind takes it from the root itself
   * rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout laup;

  /**
   * Filled from the consume_money_time id, and tvTitle below from consume_money_title, so layout
   * ids and field names do not line up one to one.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public ConsumeitemlaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout consumeMoneyLaup, @NonNull View consumeMoneyLine,
      @NonNull TextView consumeMoneyNumber, @NonNull TextView consumeMoneyRighttv,
      @NonNull RelativeLayout laup, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consumeMoneyLaup = consumeMoneyLaup;
    this.consumeMoneyLine = consumeMoneyLine;
    this.consumeMoneyNumber = consumeMoneyNumber;
    this.consumeMoneyRighttv = consumeMoneyRighttv;
    this.laup = laup;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumeitemlaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumeitemlaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent without adding the root yet; attaching is done separately below.
    View root = inflater.inflate(R.layout.consumeitemla, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumeitemlaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.consume_money_laup;
      RelativeLayout consumeMoneyLaup = ViewBindings.findChildViewById(rootView, id);
      if (consumeMoneyLaup == null) {
        break missingId;
      }

      id = R.id.consume_money_line;
      View consumeMoneyLine = ViewBindings.findChildViewById(rootView, id);
      if (consumeMoneyLine == null) {
        break missingId;
      }

      id = R.id.consume_money_number;
      TextView consumeMoneyNumber = ViewBindings.findChildViewById(rootView, id);
      if (consumeMoneyNumber == null) {
        break missingId;
      }

      id = R.id.consume_money_righttv;
      TextView consumeMoneyRighttv = ViewBindings.findChildViewById(rootView, id);
      if (consumeMoneyRighttv == null) {
        break missingId;
      }

      // No lookup for this one: the root view is cast directly, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      RelativeLayout laup = (RelativeLayout) rootView;

      id = R.id.consume_money_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.consume_money_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ConsumeitemlaBinding(laup, consumeMoneyLaup,
          consumeMoneyLine, consumeMoneyNumber, consumeMoneyRighttv, laup, tvTime, tvTitle);
    }
    // Reached only through a break, with id still holding the last id tried; for example
    // consume_money_line if the first lookup succeeded and the second returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
