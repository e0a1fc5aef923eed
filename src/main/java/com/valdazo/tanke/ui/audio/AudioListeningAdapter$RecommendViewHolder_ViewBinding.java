package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import binding.ViewFinder;

public class AudioListeningAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  public AudioListeningAdapter.RecommendViewHolder target;

  @UiThread
  public AudioListeningAdapter$RecommendViewHolder_ViewBinding(AudioListeningAdapter.RecommendViewHolder target, View view) {
    this.target = target;
    target.ivRecommendCover = ViewFinder.findViewAsType(view, R.id.iv_recommend_cover, "field 'ivRecommendCover'", ImageView.class);
    target.tvRecommendWatcher = ViewFinder.findViewAsType(view, R.id.tv_recommend_watcher, "field 'tvRecommendWatcher'", TextView.class);
    target.tvRecommendTitle = ViewFinder.findViewAsType(view, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.tvRecommendDesc = ViewFinder.findViewAsType(view, R.id.tv_recommend_desc, "field 'tvRecommendDesc'", TextView.class);
    target.tvRecommendStoryNum = ViewFinder.findViewAsType(view, R.id.tv_recommend_story_num, "field 'tvRecommendStoryNum'", TextView.class);
    target.tvRecommendName = ViewFinder.findViewAsType(view, R.id.tv_recommend_name, "field 'tvRecommendName'", TextView.class);
    target.divider = ViewFinder.findView(view, R.id.recommend_divider, "field 'divider'");
    target.coverLayerOne = ViewFinder.findView(view, R.id.cover_layer_one, "field 'coverLayerOne'");
    target.coverLayerTwo = ViewFinder.findView(view, R.id.cover_layer_two, "field 'coverLayerTwo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Target is cleared first, then all nine fields set by the constructor
    // are nulled.
    AudioListeningAdapter.RecommendViewHolder recommendViewHolder = this.target;
    if (recommendViewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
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
