/*
 * Populates the nine view fields of a RecommendViewHolder and clears them on unbind. Six lookups
 * are typed to ImageView or TextView. The divider and both cover layers are fetched as plain View,
 * and the holder only sets their backgrounds. After unbind the holder's fields are null, so later
 * access to them fails, and unbind itself throws if called twice.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class AudioListeningAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  public AudioListeningAdapter.RecommendViewHolder target;

  @UiThread
  public AudioListeningAdapter$RecommendViewHolder_ViewBinding(AudioListeningAdapter.RecommendViewHolder target, View view) {
    this.target = target;
    target.ivRecommendCover = Utils.findRequiredViewAsType(view, R.id.iv_recommend_cover, "field 'ivRecommendCover'", ImageView.class);
    target.tvRecommendWatcher = Utils.findRequiredViewAsType(view, R.id.tv_recommend_watcher, "field 'tvRecommendWatcher'", TextView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(view, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.tvRecommendDesc = Utils.findRequiredViewAsType(view, R.id.tv_recommend_desc, "field 'tvRecommendDesc'", TextView.class);
    target.tvRecommendStoryNum = Utils.findRequiredViewAsType(view, R.id.tv_recommend_story_num, "field 'tvRecommendStoryNum'", TextView.class);
    target.tvRecommendName = Utils.findRequiredViewAsType(view, R.id.tv_recommend_name, "field 'tvRecommendName'", TextView.class);
    // findRequiredView returns the View without a cast, which matches the View-typed fields
    // divider, coverLayerOne and coverLayerTwo.
    target.divider = Utils.findRequiredView(view, R.id.recommend_divider, "field 'divider'");
    target.coverLayerOne = Utils.findRequiredView(view, R.id.cover_layer_one, "field 'coverLayerOne'");
    target.coverLayerTwo = Utils.findRequiredView(view, R.id.cover_layer_two, "field 'coverLayerTwo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListeningAdapter.RecommendViewHolder recommendViewHolder = this.target;
    if (recommendViewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // The target reference is dropped first so this binding no longer holds the holder, then every
    // field bound in the constructor is reset.
    this.target = null;
    recommendViewHolder.ivRecommendCover = null;
    recommendViewHolder.tvRecommendWatcher = null;
    recommendViewHolder.tvRecommendTitle = null;
    recommendViewHolder.tvRecommendDesc = null;
    recommendViewHolder.tvRecommendStoryNum = null;
    recommendViewHolder.tvRecommendName = null;
    recommendViewHolder.divider = null;
    recommendViewHolder.coverLayerOne = null;
    recommendViewHolder.coverLayerTwo = null;
  }
}
