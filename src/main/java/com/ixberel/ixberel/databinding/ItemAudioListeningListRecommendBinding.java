/*
 * Holds direct references to the views of one recommendation item whose root is a RelativeLayout,
 * so callers can set its cover, title, name, description, story count and watcher text without
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind, which
 * resolves every required child by id and constructs the holder. bind can also be called on a view
 * that was inflated elsewhere. All fields are final and set once in the constructor, so a holder
 * always describes the same view tree.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * A view binding class for the XML layout "item_audio_listening_list_recommend.xml".
 */
public final class ItemAudioListeningListRecommendBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; every other field refers to a view inside this tree.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View coverLayerOne;

  @NonNull
  public final View coverLayerTwo;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivRecommendCover;

  @NonNull
  public final View recommendDivider;

  @NonNull
  public final TextView tvRecommendDesc;

  @NonNull
  public final TextView tvRecommendName;

  @NonNull
  public final TextView tvRecommendStoryNum;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvRecommendWatcher;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * actually found.
   */
  public ItemAudioListeningListRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull View coverLayerOne, @NonNull View coverLayerTwo, @NonNull FrameLayout flCover,
      @NonNull ImageView ivRecommendCover, @NonNull View recommendDivider,
      @NonNull TextView tvRecommendDesc, @NonNull TextView tvRecommendName,
      @NonNull TextView tvRecommendStoryNum, @NonNull TextView tvRecommendTitle,
      @NonNull TextView tvRecommendWatcher) {
    this.rootView = rootView;
    this.coverLayerOne = coverLayerOne;
    this.coverLayerTwo = coverLayerTwo;
    this.flCover = flCover;
    this.ivRecommendCover = ivRecommendCover;
    this.recommendDivider = recommendDivider;
    this.tvRecommendDesc = tvRecommendDesc;
    this.tvRecommendName = tvRecommendName;
    this.tvRecommendStoryNum = tvRecommendStoryNum;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvRecommendWatcher = tvRecommendWatcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the item is left detached.
   */
  @NonNull
  public static ItemAudioListeningListRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static ItemAudioListeningListRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params from the XML and
    // still returns the item root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_audio_listening_list_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each id up under rootView in a fixed order and then casts rootView to RelativeLayout, so
   * a root of another type fails with ClassCastException only after all lookups succeed.
   */
  @NonNull
  public static ItemAudioListeningListRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The return is reached only when all ten views were found; any break skips it and falls
    // through to the exception.
    missingId: {
      id = R.id.cover_layer_one;
      View coverLayerOne = ViewBindings.findChildViewById(rootView, id);
      if (coverLayerOne == null) {
        break missingId;
      }

      id = R.id.cover_layer_two;
      View coverLayerTwo = ViewBindings.findChildViewById(rootView, id);
      if (coverLayerTwo == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_recommend_cover;
      ImageView ivRecommendCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendCover == null) {
        break missingId;
      }

      id = R.id.recommend_divider;
      View recommendDivider = ViewBindings.findChildViewById(rootView, id);
      if (recommendDivider == null) {
        break missingId;
      }

      id = R.id.tv_recommend_desc;
      TextView tvRecommendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_name;
      TextView tvRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_story_num;
      TextView tvRecommendStoryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendStoryNum == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_watcher;
      TextView tvRecommendWatcher = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendWatcher == null) {
        break missingId;
      }

      return new ItemAudioListeningListRecommendBinding((RelativeLayout) rootView, coverLayerOne,
          coverLayerTwo, flCover, ivRecommendCover, recommendDivider, tvRecommendDesc,
          tvRecommendName, tvRecommendStoryNum, tvRecommendTitle, tvRecommendWatcher);
    }
    // getResourceName gives the package:type/entry form, so a missing name view reports
    // com.ixberel.ixberel:id/tv_recommend_name; if both name and title are missing, name is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
