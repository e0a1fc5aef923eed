/*
 * Binds incomheadlayu: a RelativeLayout root with two plain Views, four TextViews and a
 * LinearLayout, all seven found by id beneath the root. inflate creates the tree and passes its
 * root to bind, which stops at the first missing id and throws with that id's name. Otherwise
 * every reference is set once and never changes.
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

public final class IncomheadlayuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View extraheadBottview;

  @NonNull
  public final View extraheadLine;

  @NonNull
  public final TextView incomheadtvalu;

  @NonNull
  public final TextView incomheadtvcouu;

  @NonNull
  public final TextView incomheadtvmu;

  @NonNull
  public final TextView incomheadtvshu;

  /**
   * Found by id under the root, so this LinearLayout sits inside the RelativeLayout root and is
   * not the root itself.
   */
  @NonNull
  public final LinearLayout moneyheadlayu;

  /**
   * Stores references only and checks nothing; bind is what makes them belong to one tree, by
   * finding all of them from the same root.
   */
  public IncomheadlayuBinding(@NonNull RelativeLayout rootView, @NonNull View extraheadBottview,
      @NonNull View extraheadLine, @NonNull TextView incomheadtvalu,
      @NonNull TextView incomheadtvcouu, @NonNull TextView incomheadtvmu,
      @NonNull TextView incomheadtvshu, @NonNull LinearLayout moneyheadlayu) {
    this.rootView = rootView;
    this.extraheadBottview = extraheadBottview;
    this.extraheadLine = extraheadLine;
    this.incomheadtvalu = incomheadtvalu;
    this.incomheadtvcouu = incomheadtvcouu;
    this.incomheadtvmu = incomheadtvmu;
    this.incomheadtvshu = incomheadtvshu;
    this.moneyheadlayu = moneyheadlayu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomheadlayuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomheadlayuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, so bind receives the layout root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.incomheadlayu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomheadlayuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in this order; if both extrahead_line and moneyheadlayu are absent,
      // extrahead_bottview is still found and only extrahead_line is reported.
      id = R.id.extrahead_bottview;
      View extraheadBottview = ViewBindings.findChildViewById(rootView, id);
      if (extraheadBottview == null) {
        break missingId;
      }

      id = R.id.extrahead_line;
      View extraheadLine = ViewBindings.findChildViewById(rootView, id);
      if (extraheadLine == null) {
        break missingId;
      }

      id = R.id.incomheadtvalu;
      TextView incomheadtvalu = ViewBindings.findChildViewById(rootView, id);
      if (incomheadtvalu == null) {
        break missingId;
      }

      id = R.id.incomheadtvcouu;
      TextView incomheadtvcouu = ViewBindings.findChildViewById(rootView, id);
      if (incomheadtvcouu == null) {
        break missingId;
      }

      id = R.id.incomheadtvmu;
      TextView incomheadtvmu = ViewBindings.findChildViewById(rootView, id);
      if (incomheadtvmu == null) {
        break missingId;
      }

      id = R.id.incomheadtvshu;
      TextView incomheadtvshu = ViewBindings.findChildViewById(rootView, id);
      if (incomheadtvshu == null) {
        break missingId;
      }

      id = R.id.moneyheadlayu;
      LinearLayout moneyheadlayu = ViewBindings.findChildViewById(rootView, id);
      if (moneyheadlayu == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new IncomheadlayuBinding((RelativeLayout) rootView, extraheadBottview, extraheadLine,
          incomheadtvalu, incomheadtvcouu, incomheadtvmu, incomheadtvshu, moneyheadlayu);
    }
    // id still holds the lookup that failed, for example one giving a message ending in
    // id/incomheadtvmu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
