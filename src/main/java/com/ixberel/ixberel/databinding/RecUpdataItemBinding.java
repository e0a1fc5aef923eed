/*
 * Turns an inflated rec_updata_item tree into one object holding twenty typed view references. The
 * references are the root, a nested RelativeLayout, and eighteen descendants found by id. Inflate
 * creates the tree and always goes through bind. Bind runs the lookups in a fixed order and calls
 * the constructor only when all of them have succeeded. Otherwise it throws a NullPointerException
 * that names the first id it could not find. Callers read the public final fields directly, and
 * getRoot returns the outermost layout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class RecUpdataItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The eye, heart and reply groups each pair a text view with an image view. Each view has its
   * own id, and the image's id ends in _iv.
   */
  @NonNull
  public final TextView eyeSeriesUpdataTextView;

  @NonNull
  public final ImageView eyeSeriesUpdataImageView;

  @NonNull
  public final TextView heartSeriesUpdataTextView;

  @NonNull
  public final ImageView heartSeriesUpdataImageView;

  @NonNull
  public final TextView replySeriesUpdataTextView;

  @NonNull
  public final ImageView replySeriesUpdataImageView;

  @NonNull
  public final RelativeLayout updataSeriesLayout;

  @NonNull
  public final TextView recUpdataDataTextView;

  @NonNull
  public final ImageView recUpdataImageView;

  /**
   * Nested layout found under its own id; unlike rootLayout, it is a different object from
   * rootView.
   */
  @NonNull
  public final RelativeLayout littleRootLayout;

  /**
   * Same object as rootView, because bind casts the root a second time for this field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView recUpdataNameTextView;

  @NonNull
  public final TextView recUpdataSectionTextView;

  @NonNull
  public final TextView recUpdataTimeTextView;

  @NonNull
  public final TextView recUpdataTitleTextView;

  @NonNull
  public final RelativeLayout subjectsAttentionStoryLayout;

  @NonNull
  public final TextView subjectsAttentionTextView;

  @NonNull
  public final TextView subjectsStoryTextView;

  /**
   * Typed only as View, so any widget class under v_rec_updata_darta binds without a cast failure.
   */
  @NonNull
  public final View updataDataView;

  /**
   * Takes the twenty references in the same order that bind collects them. It checks none of them,
   * so building a binding directly skips the null checks that bind performs.
   */
  public RecUpdataItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView eyeSeriesUpdataTextView, @NonNull ImageView eyeSeriesUpdataImageView,
      @NonNull TextView heartSeriesUpdataTextView, @NonNull ImageView heartSeriesUpdataImageView,
      @NonNull TextView replySeriesUpdataTextView, @NonNull ImageView replySeriesUpdataImageView,
      @NonNull RelativeLayout updataSeriesLayout, @NonNull TextView recUpdataDataTextView,
      @NonNull ImageView recUpdataImageView, @NonNull RelativeLayout littleRootLayout,
      @NonNull RelativeLayout rootLayout, @NonNull TextView recUpdataNameTextView,
      @NonNull TextView recUpdataSectionTextView, @NonNull TextView recUpdataTimeTextView,
      @NonNull TextView recUpdataTitleTextView,
      @NonNull RelativeLayout subjectsAttentionStoryLayout,
      @NonNull TextView subjectsAttentionTextView, @NonNull TextView subjectsStoryTextView,
      @NonNull View updataDataView) {
    this.rootView = rootView;
    this.eyeSeriesUpdataTextView = eyeSeriesUpdataTextView;
    this.eyeSeriesUpdataImageView = eyeSeriesUpdataImageView;
    this.heartSeriesUpdataTextView = heartSeriesUpdataTextView;
    this.heartSeriesUpdataImageView = heartSeriesUpdataImageView;
    this.replySeriesUpdataTextView = replySeriesUpdataTextView;
    this.replySeriesUpdataImageView = replySeriesUpdataImageView;
    this.updataSeriesLayout = updataSeriesLayout;
    this.recUpdataDataTextView = recUpdataDataTextView;
    this.recUpdataImageView = recUpdataImageView;
    this.littleRootLayout = littleRootLayout;
    this.rootLayout = rootLayout;
    this.recUpdataNameTextView = recUpdataNameTextView;
    this.recUpdataSectionTextView = recUpdataSectionTextView;
    this.recUpdataTimeTextView = recUpdataTimeTextView;
    this.recUpdataTitleTextView = recUpdataTitleTextView;
    this.subjectsAttentionStoryLayout = subjectsAttentionStoryLayout;
    this.subjectsAttentionTextView = subjectsAttentionTextView;
    this.subjectsStoryTextView = subjectsStoryTextView;
    this.updataDataView = updataDataView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static RecUpdataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecUpdataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from it.
    // Attaching is left to the flag below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.rec_updata_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecUpdataItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the labeled block can name it.
    int id;
    missingId: {
      // Eighteen descendants are searched in order, each followed by a null test; the first miss
      // skips every later lookup.
      id = R.id.icon_eye_series_updata;
      TextView eyeSeriesUpdataTextView = ViewBindings.findChildViewById(rootView, id);
      if (eyeSeriesUpdataTextView == null) {
        break missingId;
      }

      id = R.id.icon_eye_series_updata_iv;
      // The generic result is cast to ImageView on assignment, so a view of another class at this
      // id throws ClassCastException instead of reaching the null test.
      ImageView eyeSeriesUpdataImageView = ViewBindings.findChildViewById(rootView, id);
      if (eyeSeriesUpdataImageView == null) {
        break missingId;
      }

      id = R.id.icon_heart_series_updata;
      TextView heartSeriesUpdataTextView = ViewBindings.findChildViewById(rootView, id);
      if (heartSeriesUpdataTextView == null) {
        break missingId;
      }

      id = R.id.icon_heart_series_updata_iv;
      ImageView heartSeriesUpdataImageView = ViewBindings.findChildViewById(rootView, id);
      if (heartSeriesUpdataImageView == null) {
        break missingId;
      }

      id = R.id.icon_reply_series_updata;
      TextView replySeriesUpdataTextView = ViewBindings.findChildViewById(rootView, id);
      if (replySeriesUpdataTextView == null) {
        break missingId;
      }

      id = R.id.icon_reply_series_updata_iv;
      ImageView replySeriesUpdataImageView = ViewBindings.findChildViewById(rootView, id);
      if (replySeriesUpdataImageView == null) {
        break missingId;
      }

      id = R.id.layout_updata_series;
      RelativeLayout updataSeriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (updataSeriesLayout == null) {
        break missingId;
      }

      id = R.id.rec_updata_data;
      TextView recUpdataDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (recUpdataDataTextView == null) {
        break missingId;
      }

      id = R.id.rec_updata_imageview;
      ImageView recUpdataImageView = ViewBindings.findChildViewById(rootView, id);
      if (recUpdataImageView == null) {
        break missingId;
      }

      id = R.id.rec_updata_item_little_rootview;
      RelativeLayout littleRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (littleRootLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws here,
      // after the ten lookups above have already run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rec_updata_name;
      TextView recUpdataNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (recUpdataNameTextView == null) {
        break missingId;
      }

      id = R.id.rec_updata_section;
      TextView recUpdataSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (recUpdataSectionTextView == null) {
        break missingId;
      }

      id = R.id.rec_updata_time;
      TextView recUpdataTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (recUpdataTimeTextView == null) {
        break missingId;
      }

      id = R.id.rec_updata_title;
      TextView recUpdataTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (recUpdataTitleTextView == null) {
        break missingId;
      }

      id = R.id.rl_subjects_attention_story;
      RelativeLayout subjectsAttentionStoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectsAttentionStoryLayout == null) {
        break missingId;
      }

      id = R.id.tv_subjects_attention;
      TextView subjectsAttentionTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectsAttentionTextView == null) {
        break missingId;
      }

      id = R.id.tv_subjects_story;
      TextView subjectsStoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectsStoryTextView == null) {
        break missingId;
      }

      id = R.id.v_rec_updata_darta;
      View updataDataView = ViewBindings.findChildViewById(rootView, id);
      if (updataDataView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and rootLayout is that same object, so the
      // constructor receives the root twice.
      return new RecUpdataItemBinding((RelativeLayout) rootView, eyeSeriesUpdataTextView,
          eyeSeriesUpdataImageView, heartSeriesUpdataTextView, heartSeriesUpdataImageView,
          replySeriesUpdataTextView, replySeriesUpdataImageView, updataSeriesLayout,
          recUpdataDataTextView, recUpdataImageView, littleRootLayout, rootLayout,
          recUpdataNameTextView, recUpdataSectionTextView, recUpdataTimeTextView,
          recUpdataTitleTextView, subjectsAttentionStoryLayout, subjectsAttentionTextView,
          subjectsStoryTextView, updataDataView);
    }
    // For instance, if tv_subjects_story is absent, the sixteen lookups before it pass and id
    // equals R.id.tv_subjects_story. The message carries that resource's full name, and
    // v_rec_updata_darta is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
