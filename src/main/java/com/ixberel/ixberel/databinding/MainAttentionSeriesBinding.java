/*
 * Gives typed access to the main_attention_series layout, whose LinearLayout root holds a
 * cover-and-title row, a cover image, a play icon, header and footer item views, a tag layout and
 * two text views, one of them a MyTextView. Both inflate overloads build that layout and pass the
 * root to bind. bind resolves eight children by id and throws a NullPointerException naming the
 * first one it cannot find. The root fills both rootView and mainAttentionSeriesContentLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.mainAttention.item.AttentionItemFooter;
import com.valdazo.tanke.ui.attention.mainAttention.item.AttentionItemHeader;
import com.valdazo.tanke.widget.MyTextView;
import com.reyzarc.taglayout.TagLayout;

public final class MainAttentionSeriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainAttentionSeriesContentLayout;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final AttentionItemFooter footer;

  @NonNull
  public final AttentionItemHeader header;

  @NonNull
  public final LinearLayout coverTitleLayout;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final MyTextView infoText;

  /**
   * Id-based parameter names are stored under shorter fields: ivAttentionMediaPlayIcon as
   * playIcon, ivAttentionSeriesCover as coverImage, llAttentionCoverAndTitle as coverTitleLayout
   * and taglayoutAttentionSeries as tagLayout. The two text views become descText and infoText.
   */
  public MainAttentionSeriesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainAttentionSeriesContentLayout,
      @NonNull ImageView ivAttentionMediaPlayIcon, @NonNull ImageView ivAttentionSeriesCover,
      @NonNull AttentionItemFooter layoutSeriesAttentionFooter,
      @NonNull AttentionItemHeader layoutSeriesAttentionHeader,
      @NonNull LinearLayout llAttentionCoverAndTitle, @NonNull TagLayout taglayoutAttentionSeries,
      @NonNull TextView tvAttentionSeriesDesc, @NonNull MyTextView tvAttentionSeriesInfo) {
    this.rootView = rootView;
    this.mainAttentionSeriesContentLayout = mainAttentionSeriesContentLayout;
    this.playIcon = ivAttentionMediaPlayIcon;
    this.coverImage = ivAttentionSeriesCover;
    this.footer = layoutSeriesAttentionFooter;
    this.header = layoutSeriesAttentionHeader;
    this.coverTitleLayout = llAttentionCoverAndTitle;
    this.tagLayout = taglayoutAttentionSeries;
    this.descText = tvAttentionSeriesDesc;
    this.infoText = tvAttentionSeriesInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAttentionSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAttentionSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent's LayoutParams type.
    // addView then attaches it when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.main_attention_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAttentionSeriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout mainAttentionSeriesContentLayout = (LinearLayout) rootView;

      // This lookup uses the same play icon id as the media binding, but findChildViewById
      // searches only this root's subtree, so a view with that id in another inflated tree is not
      // matched.
      id = R.id.iv_attention_media_play_icon;
      ImageView ivAttentionMediaPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionMediaPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_attention_series_cover;
      ImageView ivAttentionSeriesCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionSeriesCover == null) {
        break missingId;
      }

      id = R.id.layout_series_attention_footer;
      AttentionItemFooter layoutSeriesAttentionFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeriesAttentionFooter == null) {
        break missingId;
      }

      id = R.id.layout_series_attention_header;
      AttentionItemHeader layoutSeriesAttentionHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeriesAttentionHeader == null) {
        break missingId;
      }

      id = R.id.ll_attention_cover_and_title;
      LinearLayout llAttentionCoverAndTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAttentionCoverAndTitle == null) {
        break missingId;
      }

      id = R.id.taglayout_attention_series;
      TagLayout taglayoutAttentionSeries = ViewBindings.findChildViewById(rootView, id);
      if (taglayoutAttentionSeries == null) {
        break missingId;
      }

      id = R.id.tv_attention_series_desc;
      TextView tvAttentionSeriesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionSeriesDesc == null) {
        break missingId;
      }

      id = R.id.tv_attention_series_info;
      // Found with the generic lookup and cast at assignment. A view with this id that is not a
      // MyTextView throws ClassCastException rather than the missing-view error.
      MyTextView tvAttentionSeriesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionSeriesInfo == null) {
        break missingId;
      }

      return new MainAttentionSeriesBinding((LinearLayout) rootView,
          mainAttentionSeriesContentLayout, ivAttentionMediaPlayIcon, ivAttentionSeriesCover,
          layoutSeriesAttentionFooter, layoutSeriesAttentionHeader, llAttentionCoverAndTitle,
          taglayoutAttentionSeries, tvAttentionSeriesDesc, tvAttentionSeriesInfo);
    }
    // If the description view is missing, id still holds R.id.tv_attention_series_desc, so the
    // message names that entry and the info view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
