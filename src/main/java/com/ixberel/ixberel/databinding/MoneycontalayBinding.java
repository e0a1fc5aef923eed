/*
 * Exposes the views of an inflated moneycontalay tree as typed fields: the root twice, as rootView
 * and container, plus a child RelativeLayout, a ViewPager, an indicator view and a navigation
 * view. Both inflate overloads end in bind. bind checks the four children in a fixed order and
 * builds the object only when all are present, otherwise throwing with the first missing id's
 * name.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public final class MoneycontalayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout giftcontainAct;

  @NonNull
  public final ViewPager giftcontainvp;

  @NonNull
  public final MagicIndicator giftupTitlecontain;

  @NonNull
  public final UINavigationView moneycontainnavi;

  public MoneycontalayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout giftcontainAct,
      @NonNull ViewPager giftcontainvp, @NonNull MagicIndicator giftupTitlecontain,
      @NonNull UINavigationView moneycontainnavi) {
    this.rootView = rootView;
    this.container = container;
    this.giftcontainAct = giftcontainAct;
    this.giftcontainvp = giftcontainvp;
    this.giftupTitlecontain = giftupTitlecontain;
    this.moneycontainnavi = moneycontainnavi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneycontalayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneycontalayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the layout root that bind casts; the parent only
    // supplies layout params unless attachToParent triggers the addView below.
    View root = inflater.inflate(R.layout.moneycontalay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneycontalayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before any id is assigned, so a non-RelativeLayout root throws
      // ClassCastException instead of producing the missing-view message; every break follows an
      // assignment to id.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.giftcontain_act;
      RelativeLayout giftcontainAct = ViewBindings.findChildViewById(rootView, id);
      if (giftcontainAct == null) {
        break missingId;
      }

      id = R.id.giftcontainvp;
      ViewPager giftcontainvp = ViewBindings.findChildViewById(rootView, id);
      if (giftcontainvp == null) {
        break missingId;
      }

      id = R.id.giftup_titlecontain;
      // The view with this id must be a MagicIndicator, and the one looked up next a
      // UINavigationView, or the cast of the generic result throws ClassCastException.
      MagicIndicator giftupTitlecontain = ViewBindings.findChildViewById(rootView, id);
      if (giftupTitlecontain == null) {
        break missingId;
      }

      id = R.id.moneycontainnavi;
      UINavigationView moneycontainnavi = ViewBindings.findChildViewById(rootView, id);
      if (moneycontainnavi == null) {
        break missingId;
      }

      return new MoneycontalayBinding((RelativeLayout) rootView, container, giftcontainAct,
          giftcontainvp, giftupTitlecontain, moneycontainnavi);
    }
    // Example: if giftcontain_act and giftcontainvp are found but giftup_titlecontain is absent,
    // id is R.id.giftup_titlecontain and the message ends with id/giftup_titlecontain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
