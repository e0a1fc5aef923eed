/*
 * Gives typed access to the views of the acttagminelayu layout, so callers need no id lookups of
 * their own. Both inflate overloads inflate the layout unattached and then call bind. A root that
 * was inflated elsewhere can be passed to bind directly. bind finds twelve descendants by id in a
 * fixed order and uses the root itself for both rootView and rootContainer, then passes all
 * fourteen to the constructor. If any lookup finds nothing, no binding is returned, and bind
 * throws a NullPointerException that names the id it could not find.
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
import com.valdazo.tanke.ui.mainpage.DragGrid;
import com.valdazo.tanke.ui.mainpage.OtherGridView;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.UINavigationView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole lifetime, even if those views are later removed from the tree.
 */
public final class ActtagminelayuBinding implements ViewBinding {
  /**
   * This is the layout's top-level view and the value getRoot returns; bind fills it by casting
   * the root it was given, not by a lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView recomTagView;

  @NonNull
  public final RelativeLayout upContainer;

  @NonNull
  public final DragGrid aboveGrid;

  @NonNull
  public final OtherGridView belowGrid;

  @NonNull
  public final TextView editText;

  @NonNull
  public final RelativeLayout littleRoot;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final TextView noTagText;

  @NonNull
  public final TextView tagCataText;

  @NonNull
  public final UINavigationView topNavigation;

  @NonNull
  public final LinearLayout containLayout;

  /**
   * This holds the same object as rootView, because bind passes the one root for both parameters.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final MyScrollView scrollView;

  /**
   * The constructor stores its arguments without checks; bind calls it only after every lookup has
   * returned a view.
   */
  public ActtagminelayuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recomTagView, @NonNull RelativeLayout upContainer,
      @NonNull DragGrid aboveGrid, @NonNull OtherGridView belowGrid, @NonNull TextView editText,
      @NonNull RelativeLayout littleRoot, @NonNull RelativeLayout middleLayout,
      @NonNull TextView noTagText, @NonNull TextView tagCataText,
      @NonNull UINavigationView topNavigation, @NonNull LinearLayout containLayout,
      @NonNull RelativeLayout rootContainer, @NonNull MyScrollView scrollView) {
    this.rootView = rootView;
    this.recomTagView = recomTagView;
    this.upContainer = upContainer;
    this.aboveGrid = aboveGrid;
    this.belowGrid = belowGrid;
    this.editText = editText;
    this.littleRoot = littleRoot;
    this.middleLayout = middleLayout;
    this.noTagText = noTagText;
    this.tagCataText = tagCataText;
    this.topNavigation = topNavigation;
    this.containLayout = containLayout;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and comes back unattached.
   */
  @NonNull
  public static ActtagminelayuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActtagminelayuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attaching
    // is left to the addView below, which runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.acttagminelayu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts a root from any source. That root must be a RelativeLayout and must contain every
   * id below among its descendants.
   */
  @NonNull
  public static ActtagminelayuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each step records the id, then breaks out of this labelled block if the view is null, which
    // skips the return and reaches the throw with id naming that view. The lookups follow the
    // alphabetical order of the id names, so only the first missing one is reported; if
    // tag_mine_belowview were absent, the three views found before it would be discarded.
    missingId: {
      id = R.id.recom_mycatatv_tag;
      // findChildViewById searches the root's descendants, not the root itself. Its result is cast
      // to the local's type, so a view with this id but another class stops bind with a
      // ClassCastException rather than the missing-view error.
      TextView recomTagView = ViewBindings.findChildViewById(rootView, id);
      if (recomTagView == null) {
        break missingId;
      }

      id = R.id.relaytag_upconta;
      RelativeLayout upContainer = ViewBindings.findChildViewById(rootView, id);
      if (upContainer == null) {
        break missingId;
      }

      id = R.id.tag_mine_aboveview;
      DragGrid aboveGrid = ViewBindings.findChildViewById(rootView, id);
      if (aboveGrid == null) {
        break missingId;
      }

      id = R.id.tag_mine_belowview;
      OtherGridView belowGrid = ViewBindings.findChildViewById(rootView, id);
      if (belowGrid == null) {
        break missingId;
      }

      id = R.id.tag_mine_edittv;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tag_mine_littroot;
      RelativeLayout littleRoot = ViewBindings.findChildViewById(rootView, id);
      if (littleRoot == null) {
        break missingId;
      }

      id = R.id.tag_mine_middlay;
      RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.tag_mine_notag;
      TextView noTagText = ViewBindings.findChildViewById(rootView, id);
      if (noTagText == null) {
        break missingId;
      }

      id = R.id.tag_mine_tvcata;
      TextView tagCataText = ViewBindings.findChildViewById(rootView, id);
      if (tagCataText == null) {
        break missingId;
      }

      id = R.id.tag_mineact_topview;
      UINavigationView topNavigation = ViewBindings.findChildViewById(rootView, id);
      if (topNavigation == null) {
        break missingId;
      }

      id = R.id.tagcontain_lay;
      LinearLayout containLayout = ViewBindings.findChildViewById(rootView, id);
      if (containLayout == null) {
        break missingId;
      }

      // The root is reused here instead of looked up, so it can never be reported missing. This
      // cast runs before the tagscrollvi lookup, so a root that is not a RelativeLayout fails here
      // before that id is checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tagscrollvi;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This return is reached only when all twelve lookups found a view.
      return new ActtagminelayuBinding((RelativeLayout) rootView, recomTagView, upContainer,
          aboveGrid, belowGrid, editText, littleRoot, middleLayout, noTagText, tagCataText,
          topNavigation, containLayout, rootContainer, scrollView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // an id that the root's Resources does not know, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
