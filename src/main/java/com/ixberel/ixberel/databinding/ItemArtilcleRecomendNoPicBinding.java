/*
 * Wraps the item_artilcle_recomend_no_pic layout, a RelativeLayout with a footer, brief and title
 * text and a bottom line view, as typed final fields. The inflate overloads build the tree and
 * pass its root to bind. bind resolves the children by id, taking rlContentLayout from the root
 * cast. It throws on the first child it cannot find, so rlContentLayout and rootView are always
 * the same instance.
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
import com.valdazo.tanke.ui.mainpage.RcmdFooter;

public final class ItemArtilcleRecomendNoPicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from R.id.layout_rcmd_no_pic_footer. The field names differ from their ids, so any id
   * change must be matched in bind.
   */
  @NonNull
  public final RcmdFooter articleFooter;

  @NonNull
  public final TextView briefText;

  @NonNull
  public final RelativeLayout rlContentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View viewBottomLine;

  public ItemArtilcleRecomendNoPicBinding(@NonNull RelativeLayout rootView,
      @NonNull RcmdFooter articleFooter, @NonNull TextView briefText,
      @NonNull RelativeLayout rlContentLayout, @NonNull TextView titleText,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.articleFooter = articleFooter;
    this.briefText = briefText;
    this.rlContentLayout = rlContentLayout;
    this.titleText = titleText;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtilcleRecomendNoPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtilcleRecomendNoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent but passing false keeps layout params from the parent without
    // attaching. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_artilcle_recomend_no_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtilcleRecomendNoPicBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup. A null result breaks straight to the exception with id
    // naming that view.
    missingId: {
      id = R.id.layout_rcmd_no_pic_footer;
      RcmdFooter articleFooter = ViewBindings.findChildViewById(rootView, R.id.layout_rcmd_no_pic_footer);
      if (articleFooter == null) {
        break missingId;
      }

      id = R.id.recom_new_nopic_brife;
      TextView briefText = ViewBindings.findChildViewById(rootView, R.id.recom_new_nopic_brife);
      if (briefText == null) {
        break missingId;
      }

      // Between two lookups, this cast leaves id at R.id.recom_new_nopic_brife, and a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rlContentLayout = (RelativeLayout) rootView;

      id = R.id.recom_new_nopic_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.recom_new_nopic_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.renopic_new_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, R.id.renopic_new_bottom_line);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new ItemArtilcleRecomendNoPicBinding((RelativeLayout) rootView, articleFooter,
          briefText, rlContentLayout, titleText, viewBottomLine);
    }
    // Example: if only renopic_new_bottom_line is absent, id holds R.id.renopic_new_bottom_line
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
