/*
 * Binds a footer layout with a LinearLayout root and eight required children, one of which is a
 * nested layout bound through PullupRefreshingviewFooterLogoBinding. inflate resolves the layout
 * and hands its root to bind. bind looks up each id in a fixed order, wraps the logo subtree in
 * its own binding, and constructs this binding only if every lookup succeeded. A missing view ends
 * binding with a NullPointerException that carries the resource name of that id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * A view binding for the {@code pullup_refreshingview_footer} layout.
 */
public final class PullupRefreshingviewFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final HappyButton loadMoreButton;

  /**
   * Holds the nested binding for the logo subtree rather than the raw view; its root is the view
   * found under footer_logo.
   */
  @NonNull
  public final PullupRefreshingviewFooterLogoBinding logo;

  @NonNull
  public final View topLine;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView moreIcon;

  /**
   * Takes views that are already resolved; calling this directly skips every presence check that
   * bind performs.
   */
  public PullupRefreshingviewFooterBinding(@NonNull LinearLayout root,
      @NonNull TextView footerText, @NonNull RelativeLayout contentView,
      @NonNull HappyButton loadMoreButton, @NonNull PullupRefreshingviewFooterLogoBinding logo,
      @NonNull View topLine, @NonNull ProgressBar progressBar, @NonNull RelativeLayout bottomLayout,
      @NonNull ImageView moreIcon) {
    this.root = root;
    this.footerText = footerText;
    this.contentView = contentView;
    this.loadMoreButton = loadMoreButton;
    this.logo = logo;
    this.topLine = topLine;
    this.progressBar = progressBar;
    this.bottomLayout = bottomLayout;
    this.moreIcon = moreIcon;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PullupRefreshingviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullupRefreshingviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; attaching is done separately so the
    // view passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.pullup_refreshingview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullupRefreshingviewFooterBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id that failed. For
    // example, if footer_contentView is absent, the exception names that id and the remaining six
    // lookups never run.
    missingId: {
      id = R.id.footbosorttexv;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.footer_loadMoreBtn;
      HappyButton loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.footer_logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      // The nested bind runs before topLine and the later children are checked. A view missing
      // inside the logo subtree therefore throws from the nested binding and names that inner id,
      // even if an outer view further down is also missing.
      PullupRefreshingviewFooterLogoBinding logoBinding = PullupRefreshingviewFooterLogoBinding.bind(logo);

      id = R.id.footer_topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.footer_waitView;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.footsort_bottlay;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.footsortivmore;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise a ClassCastException
      // is thrown instead of the missing-view exception.
      return new PullupRefreshingviewFooterBinding((LinearLayout) rootView, footerText, contentView,
          loadMoreButton, logoBinding, topLine, progressBar, bottomLayout, moreIcon);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
