/*
 * Binds the item_list_footer layout, whose LinearLayout root contains views found under eleven
 * IDs: a retry HappyButton, a ProgressBar, three LinearLayouts for the load-more, loading and logo
 * areas, a RelativeLayout, two TextViews and three plain Views. inflate builds the tree and passes
 * its root to bind, which searches the IDs in a fixed order and stops at the first missing one
 * with a NullPointerException naming it. The root is stored twice, as rootView and as
 * contentLayout. The binding only holds references; showing or hiding the areas is left to the
 * caller.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;

/** item_list_footer.xml. */
public final class ItemListFooterBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final HappyButton retryButton;

  /**
   * Same object as rootView; bind casts the root rather than looking up a child for it.
   */
  @NonNull public final LinearLayout contentLayout;

  @NonNull public final View topLine;

  /**
   * The ProgressBar found under footer_waitView.
   */
  @NonNull public final ProgressBar waitView;

  @NonNull public final LinearLayout loadMoreLayout;

  @NonNull public final LinearLayout loadingLayout;

  @NonNull public final LinearLayout logoLayout;

  @NonNull public final View logoLeftLine;

  @NonNull public final View logoRightLine;

  @NonNull public final TextView logoText;

  /**
   * Found under rl_footer; it is a RelativeLayout, while the root is a LinearLayout.
   */
  @NonNull public final RelativeLayout footerLayout;

  @NonNull public final TextView loadMoreText;

  /**
   * Takes thirteen arguments in the same order as the fields; bind supplies them only after every
   * lookup succeeds.
   */
  public ItemListFooterBinding(
      @NonNull LinearLayout rootView,
      @NonNull HappyButton retryButton,
      @NonNull LinearLayout contentLayout,
      @NonNull View topLine,
      @NonNull ProgressBar waitView,
      @NonNull LinearLayout loadMoreLayout,
      @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout logoLayout,
      @NonNull View logoLeftLine,
      @NonNull View logoRightLine,
      @NonNull TextView logoText,
      @NonNull RelativeLayout footerLayout,
      @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.contentLayout = contentLayout;
    this.topLine = topLine;
    this.waitView = waitView;
    this.loadMoreLayout = loadMoreLayout;
    this.loadingLayout = loadingLayout;
    this.logoLayout = logoLayout;
    this.logoLeftLine = logoLeftLine;
    this.logoRightLine = logoRightLine;
    this.logoText = logoText;
    this.footerLayout = footerLayout;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params at this point. addView follows when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFooterBinding bind(@NonNull View rootView) {
    // After a break, id names the first lookup that failed. For example, it ends as
    // footer_waitView when btn_retry and footer_topLine were found but the ProgressBar was not.
    int id;
    missingId: {
      id = R.id.btn_retry;
      HappyButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast comes after the btn_retry lookup, so a missing retry button is reported by its
      // ID. If the button is found and the root is not a LinearLayout, this line throws
      // ClassCastException before the other lookups run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.footer_topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.footer_waitView;
      ProgressBar waitView = ViewBindings.findChildViewById(rootView, id);
      if (waitView == null) {
        break missingId;
      }

      id = R.id.ll_load_more;
      LinearLayout loadMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLayout == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.ll_logo;
      LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.logo_leftLine;
      View logoLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (logoLeftLine == null) {
        break missingId;
      }

      id = R.id.logo_rightLine;
      View logoRightLine = ViewBindings.findChildViewById(rootView, id);
      if (logoRightLine == null) {
        break missingId;
      }

      id = R.id.logo_text;
      TextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView loadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreText == null) {
        break missingId;
      }

      // Casts the root again for rootView, so rootView and contentLayout refer to the same view.
      return new ItemListFooterBinding((LinearLayout) rootView, retryButton, contentLayout, topLine,
          waitView, loadMoreLayout, loadingLayout, logoLayout, logoLeftLine, logoRightLine,
          logoText, footerLayout, loadMoreText);
    }
    // Reached only through a break, so id holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
