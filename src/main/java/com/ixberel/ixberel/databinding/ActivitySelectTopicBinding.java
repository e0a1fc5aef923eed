/*
 * Binds the activity_select_topic layout, a LinearLayout root holding a top bar, a topic input
 * row, two RecyclerViews, a TagLayout and several TextViews, to public final fields. inflate
 * inflates the layout and hands its root to bind; bind walks thirteen required ids in a fixed
 * order, storing the current id first so that the first absent view can be named in the exception
 * it throws.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.reyzarc.taglayout.TagLayout;

public final class ActivitySelectTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText topicInput;

  @NonNull
  public final ImageView selectTopicBack;

  @NonNull
  public final ImageView selectTopicTips;

  @NonNull
  public final ImageView topicClear;

  @NonNull
  public final ImageView topicIcon;

  /**
   * Refers to the root view itself, the same object as rootView, not to a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout topicInputLayout;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * recommendTopicList and searchTopicList are separate RecyclerViews bound to rv_recommend_topic
   * and rv_search_topic; exchanging those ids in the layout exchanges the fields.
   */
  @NonNull
  public final RecyclerView recommendTopicList;

  @NonNull
  public final RecyclerView searchTopicList;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView addTopic;

  /**
   * Stores the references as given without checking them; bind is the path that ensures none is
   * null.
   */
  public ActivitySelectTopicBinding(@NonNull LinearLayout rootView,
      @NonNull EditText topicInput, @NonNull ImageView selectTopicBack,
      @NonNull ImageView selectTopicTips, @NonNull ImageView topicClear,
      @NonNull ImageView topicIcon, @NonNull LinearLayout container,
      @NonNull LinearLayout topicInputLayout, @NonNull RelativeLayout topBar,
      @NonNull RecyclerView recommendTopicList, @NonNull RecyclerView searchTopicList,
      @NonNull TagLayout tagLayout, @NonNull TextView confirm, @NonNull TextView title,
      @NonNull TextView addTopic) {
    this.rootView = rootView;
    this.topicInput = topicInput;
    this.selectTopicBack = selectTopicBack;
    this.selectTopicTips = selectTopicTips;
    this.topicClear = topicClear;
    this.topicIcon = topicIcon;
    this.container = container;
    this.topicInputLayout = topicInputLayout;
    this.topBar = topBar;
    this.recommendTopicList = recommendTopicList;
    this.searchTopicList = searchTopicList;
    this.tagLayout = tagLayout;
    this.confirm = confirm;
    this.title = title;
    this.addTopic = addTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, which keeps parent for layout parameters only; attachToParent true
   * then adds the root by hand and requires parent to be non-null.
   */
  @NonNull
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_topic;
      // The found view is cast on assignment, so an et_topic that is not an EditText throws
      // ClassCastException here rather than breaking out of the block.
      EditText topicInput = ViewBindings.findChildViewById(rootView, id);
      if (topicInput == null) {
        break missingId;
      }

      id = R.id.iv_select_topic_back;
      ImageView selectTopicBack = ViewBindings.findChildViewById(rootView, id);
      if (selectTopicBack == null) {
        break missingId;
      }

      id = R.id.iv_select_topic_tips;
      ImageView selectTopicTips = ViewBindings.findChildViewById(rootView, id);
      if (selectTopicTips == null) {
        break missingId;
      }

      id = R.id.iv_topic_clear;
      ImageView topicClear = ViewBindings.findChildViewById(rootView, id);
      if (topicClear == null) {
        break missingId;
      }

      id = R.id.iv_topic_icon;
      ImageView topicIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicIcon == null) {
        break missingId;
      }

      // No lookup is needed for container; the cast comes after five lookups, so a missing
      // et_topic is reported before a root of the wrong class is noticed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_topic_input;
      LinearLayout topicInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicInputLayout == null) {
        break missingId;
      }

      id = R.id.rl_select_topic_top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.rv_recommend_topic;
      RecyclerView recommendTopicList = ViewBindings.findChildViewById(rootView, id);
      if (recommendTopicList == null) {
        break missingId;
      }

      id = R.id.rv_search_topic;
      RecyclerView searchTopicList = ViewBindings.findChildViewById(rootView, id);
      if (searchTopicList == null) {
        break missingId;
      }

      id = R.id.tl_select_topic;
      // tl_select_topic must be a TagLayout; a view of another class with that id fails the cast
      // on this line.
      TagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_topic_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_select_topic_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last check: only when tv_topic_add is also found does the block reach the return;
      // otherwise id still names tv_topic_add for the message.
      id = R.id.tv_topic_add;
      TextView addTopic = ViewBindings.findChildViewById(rootView, id);
      if (addTopic == null) {
        break missingId;
      }

      return new ActivitySelectTopicBinding((LinearLayout) rootView, topicInput, selectTopicBack,
          selectTopicTips, topicClear, topicIcon, container, topicInputLayout, topBar,
          recommendTopicList, searchTopicList, tagLayout, confirm, title, addTopic);
    }
    // For an absent iv_topic_clear the message reads Missing required view with ID:
    // com.ixberel.ixberel:id/iv_topic_clear, and the ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
