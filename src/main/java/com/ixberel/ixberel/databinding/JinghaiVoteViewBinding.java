/*
 * Holds the Jinghai vote view: a ConstraintLayout root with a background image and brief, button
 * and title text views. inflate builds jinghai_vote_view detached, adds it to the parent when
 * asked, then binds it. bind looks the four children up by ID in a fixed order and returns the
 * holder only when all four are present.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class JinghaiVoteViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView briefText;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final TextView titleText;

  public JinghaiVoteViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull TextView briefText, @NonNull TextView btnText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.briefText = briefText;
    this.btnText = btnText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JinghaiVoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JinghaiVoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root while still using the
    // parent's layout params. This lets bind receive the vote view itself.
    View root = inflater.inflate(R.layout.jinghai_vote_view, parent, false);
    // A true flag with a null parent fails on addView, so callers that want attaching must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JinghaiVoteViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // Before each search id is set to the ID being looked up. Example: if the background image
    // exists but tv_jinghai_vote_brief does not, the block exits with id equal to that brief ID,
    // and the title is never searched.
    missingId: {
      id = R.id.iv_jinghai_vote_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.tv_jinghai_vote_brief;
      TextView briefText = ViewBindings.findChildViewById(rootView, id);
      if (briefText == null) {
        break missingId;
      }

      id = R.id.tv_jinghai_vote_btn;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.tv_jinghai_vote_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only a ConstraintLayout root can be bound; any other root type fails this cast.
      return new JinghaiVoteViewBinding((ConstraintLayout) rootView, bgImage, briefText, btnText,
          titleText);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
