/*
 * Wraps the views of the item_select_topic layout in typed final fields so callers can reach the
 * topic title, description, go icon, recommendation strip and selected-topic tags without their
 * own lookups. inflate adds the layout's views straight into a caller-supplied parent and then
 * binds that parent, so the parent itself becomes the root. bind alone can wrap a view tree that
 * already holds these views. Construction fails with a NullPointerException naming the first
 * required view that is not found, so a binding that is built has every field set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.reyzarc.taglayout.TagLayout;

public final class ItemSelectTopicBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the parent passed in, not a view
   * created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View dividerTopic;

  @NonNull
  public final HorizontalScrollView recommendTopicScroll;

  @NonNull
  public final ImageView selectTopicGo;

  @NonNull
  public final LinearLayout recommendTopicLayout;

  @NonNull
  public final LinearLayout selectTopicLayout;

  @NonNull
  public final TagLayout selectedTopicTags;

  @NonNull
  public final TextView selectTopicDesc;

  @NonNull
  public final TextView selectTopicTitle;

  public ItemSelectTopicBinding(@NonNull View rootView, @NonNull View dividerTopic,
      @NonNull HorizontalScrollView recommendTopicScroll, @NonNull ImageView selectTopicGo,
      @NonNull LinearLayout recommendTopicLayout, @NonNull LinearLayout selectTopicLayout,
      @NonNull TagLayout selectedTopicTags, @NonNull TextView selectTopicDesc,
      @NonNull TextView selectTopicTitle) {
    this.rootView = rootView;
    this.dividerTopic = dividerTopic;
    this.recommendTopicScroll = recommendTopicScroll;
    this.selectTopicGo = selectTopicGo;
    this.recommendTopicLayout = recommendTopicLayout;
    this.selectTopicLayout = selectTopicLayout;
    this.selectedTopicTags = selectedTopicTags;
    this.selectTopicDesc = selectTopicDesc;
    this.selectTopicTitle = selectTopicTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null caller at runtime, so this check throws with the
    // parameter name before inflation would fail less clearly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent, so the result is ignored and parent is bound instead.
    inflater.inflate(R.layout.item_select_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSelectTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and leave the block at the first miss, so if several views are
    // absent only the earliest one, starting with divider_topic, is reported.
    missingId: {
      View dividerTopic = ViewBindings.findChildViewById(rootView, R.id.divider_topic);
      if (dividerTopic == null) {
        id = R.id.divider_topic;
        break missingId;
      }

      HorizontalScrollView recommendTopicScroll = ViewBindings.findChildViewById(rootView, R.id.hsv_recommend_topic);
      if (recommendTopicScroll == null) {
        id = R.id.hsv_recommend_topic;
        break missingId;
      }

      ImageView selectTopicGo = ViewBindings.findChildViewById(rootView, R.id.iv_select_topic_go);
      if (selectTopicGo == null) {
        id = R.id.iv_select_topic_go;
        break missingId;
      }

      LinearLayout recommendTopicLayout = ViewBindings.findChildViewById(rootView, R.id.ll_recommend_topic);
      if (recommendTopicLayout == null) {
        id = R.id.ll_recommend_topic;
        break missingId;
      }

      LinearLayout selectTopicLayout = ViewBindings.findChildViewById(rootView, R.id.ll_select_topic);
      if (selectTopicLayout == null) {
        id = R.id.ll_select_topic;
        break missingId;
      }

      TagLayout selectedTopicTags = ViewBindings.findChildViewById(rootView, R.id.tl_selected_topic);
      if (selectedTopicTags == null) {
        id = R.id.tl_selected_topic;
        break missingId;
      }

      TextView selectTopicDesc = ViewBindings.findChildViewById(rootView, R.id.tv_select_topic_desc);
      if (selectTopicDesc == null) {
        id = R.id.tv_select_topic_desc;
        break missingId;
      }

      TextView selectTopicTitle = ViewBindings.findChildViewById(rootView, R.id.tv_select_topic_title);
      if (selectTopicTitle == null) {
        id = R.id.tv_select_topic_title;
        break missingId;
      }

      return new ItemSelectTopicBinding(rootView, dividerTopic, recommendTopicScroll, selectTopicGo,
          recommendTopicLayout, selectTopicLayout, selectedTopicTags, selectTopicDesc,
          selectTopicTitle);
    }
    // getResourceName turns the recorded int id into a readable name of the form package:id/entry;
    // for a missing title view the message ends in id/tv_select_topic_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
