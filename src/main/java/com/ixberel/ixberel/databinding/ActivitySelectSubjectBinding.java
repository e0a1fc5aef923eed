/*
 * Binds the activity_select_subject layout, a LinearLayoutCompat root with a header, a navigation
 * bar, a UINavigationView, a subject RecyclerView and several TextViews, to public final fields.
 * inflate creates the tree and defers to bind; bind searches the tree for ten required ids in a
 * fixed order and throws, naming the first one it cannot find, so a binding returned by bind has
 * every field non-null.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivitySelectSubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View headerDivider;

  /**
   * Field names differ from ids: navBack is iv_nav_back, navBar is ll_nav_bar, header is rl_header
   * and subjectList is rv_subject.
   */
  @NonNull
  public final ImageView navBack;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final UINavigationView nvSelectSubject;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView subjectList;

  /**
   * Not a child: bind stores the root view here, so container and rootView are one object.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView addSubject;

  @NonNull
  public final TextView navOperate;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final TextView selectTips;

  public ActivitySelectSubjectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View headerDivider, @NonNull ImageView navBack, @NonNull LinearLayout navBar,
      @NonNull UINavigationView nvSelectSubject, @NonNull RelativeLayout header,
      @NonNull RecyclerView subjectList, @NonNull LinearLayoutCompat container,
      @NonNull TextView addSubject, @NonNull TextView navOperate, @NonNull TextView navTitle,
      @NonNull TextView selectTips) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.navBack = navBack;
    this.navBar = navBar;
    this.nvSelectSubject = nvSelectSubject;
    this.header = header;
    this.subjectList = subjectList;
    this.container = container;
    this.addSubject = addSubject;
    this.navOperate = navOperate;
    this.navTitle = navTitle;
    this.selectTips = selectTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only for layout parameters, with attaching turned off; the root is
   * added manually afterwards when attachToParent is true, and that path needs parent to be
   * non-null.
   */
  @NonNull
  public static ActivitySelectSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSubjectBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces ten nested ifs: each failed lookup breaks to the throw below with
    // id still set to the id just tried.
    missingId: {
      id = R.id.header_divider;
      // Typed as plain View, so any view class with header_divider is accepted; the typed lookups
      // below throw ClassCastException if the found view is of another class.
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.ll_nav_bar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nv_select_subject;
      UINavigationView nvSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (nvSelectSubject == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rv_subject;
      RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
      if (subjectList == null) {
        break missingId;
      }

      // The root cast sits after six lookups, so with both a missing header_divider and a root of
      // the wrong class, the missing id is reported, not the bad cast.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.tv_add_subject;
      TextView addSubject = ViewBindings.findChildViewById(rootView, id);
      if (addSubject == null) {
        break missingId;
      }

      id = R.id.tv_nav_operate;
      TextView navOperate = ViewBindings.findChildViewById(rootView, id);
      if (navOperate == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_tips;
      TextView selectTips = ViewBindings.findChildViewById(rootView, id);
      if (selectTips == null) {
        break missingId;
      }

      return new ActivitySelectSubjectBinding((LinearLayoutCompat) rootView, headerDivider, navBack,
          navBar, nvSelectSubject, header, subjectList, container, addSubject, navOperate, navTitle,
          selectTips);
    }
    // getResourceName gives the package:type/entry form, so the message reads, for example,
    // Missing required view with ID: com.ixberel.ixberel:id/tv_nav_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
