/*
 * Binds the item_audio_card layout, inflated straight into a caller-supplied parent, and keeps
 * that parent with eight child views in final fields. inflate adds the layout's views to the
 * parent and then calls bind on the parent itself, so the binding's root is the container and not
 * a view from the layout. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first absent one.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.mainAttention.item.AttentionItemFooter;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemAudioCardBinding implements ViewBinding {
  /**
   * Held as a plain View and never cast, so bind accepts any view as root; after inflate it is the
   * parent passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final AttentionItemFooter footer;

  @NonNull
  public final RoundFrameLayout coverFrame;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView longTitleText;

  @NonNull
  public final TextView shortTitleText;

  /**
   * Stores the views as given; only bind checks that each one was found.
   */
  public ItemAudioCardBinding(@NonNull View rootView, @NonNull ImageView coverImage,
      @NonNull ImageView playImage, @NonNull AttentionItemFooter footer,
      @NonNull RoundFrameLayout coverFrame, @NonNull RelativeLayout contentLayout,
      @NonNull TextView descText, @NonNull TextView longTitleText, @NonNull TextView shortTitleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playImage = playImage;
    this.footer = footer;
    this.coverFrame = coverFrame;
    this.contentLayout = contentLayout;
    this.descText = descText;
    this.longTitleText = longTitleText;
    this.shortTitleText = shortTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the layout's views are added straight into the
   * parent.
   */
  @NonNull
  public static ItemAudioCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so this throws a NullPointerException with
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent at once,
    // which is why parent is then bound as the root.
    inflater.inflate(R.layout.item_audio_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemAudioCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this block, leaving id set to that lookup's id for the error
    // below.
    missingId: {
      id = R.id.iv_audio_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.layout_audio_footer;
      AttentionItemFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.rfl_audio_cover;
      RoundFrameLayout coverFrame = ViewBindings.findChildViewById(rootView, id);
      if (coverFrame == null) {
        break missingId;
      }

      id = R.id.rl_audio_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_audio_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_audio_title_long;
      TextView longTitleText = ViewBindings.findChildViewById(rootView, id);
      if (longTitleText == null) {
        break missingId;
      }

      id = R.id.tv_audio_title_short;
      TextView shortTitleText = ViewBindings.findChildViewById(rootView, id);
      if (shortTitleText == null) {
        break missingId;
      }

      // Reached only once all eight views were found; rootView is passed unchanged, so for inflate
      // it is the parent container.
      return new ItemAudioCardBinding(rootView, coverImage, playImage, footer, coverFrame,
          contentLayout, descText, longTitleText, shortTitleText);
    }
    // Runs only after a break; a missing short title, for example, gives a message ending in
    // id/tv_audio_title_short, and later lookups are not attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
