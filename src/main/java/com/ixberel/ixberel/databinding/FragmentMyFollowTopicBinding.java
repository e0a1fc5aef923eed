/*
 * Wraps the followed-topic layout in a holder with a RecyclerView, an empty-state block and two
 * text views, plus the root LinearLayout. The inflate overloads build the tree from
 * R.layout.fragment_my_follow_topic and pass the root to bind, which looks up four children in a
 * fixed order and either returns a filled holder or throws naming the first missing id. bind
 * passes the root as container, so in a holder from bind, container and rootView are the same
 * object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class FragmentMyFollowTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBlockEmpty;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvFollowTopic;

  @NonNull
  public final TextView tvBlockEmpty;

  @NonNull
  public final TextView tvBlockTips;

  /**
   * Each parameter becomes a public final field, assigned once; a holder from bind has no null
   * view.
   */
  public FragmentMyFollowTopicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBlockEmpty, @NonNull LinearLayout container,
      @NonNull RecyclerView rvFollowTopic, @NonNull TextView tvBlockEmpty,
      @NonNull TextView tvBlockTips) {
    this.rootView = rootView;
    this.llBlockEmpty = llBlockEmpty;
    this.container = container;
    this.rvFollowTopic = rvFollowTopic;
    this.tvBlockEmpty = tvBlockEmpty;
    this.tvBlockTips = tvBlockTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFollowTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFollowTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below does any attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_follow_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFollowTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run empty block, recycler, empty text, tips text. For example, if rv_follow_topic
    // and tv_block_tips are both absent, the message names rv_follow_topic and the later text
    // views are never searched.
    missingId: {
      id = R.id.ll_block_empty;
      LinearLayout llBlockEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llBlockEmpty == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up. The cast runs after
      // ll_block_empty is found, so a root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups are tried.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rv_follow_topic;
      RecyclerView rvFollowTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowTopic == null) {
        break missingId;
      }

      id = R.id.tv_block_empty;
      TextView tvBlockEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockEmpty == null) {
        break missingId;
      }

      // This is the last lookup, so if it succeeds every field is non-null and the return below
      // runs.
      id = R.id.tv_block_tips;
      TextView tvBlockTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTips == null) {
        break missingId;
      }

      // Casting rootView again cannot fail, since the same cast already succeeded for container.
      return new FragmentMyFollowTopicBinding((LinearLayout) rootView, llBlockEmpty, container,
          rvFollowTopic, tvBlockEmpty, tvBlockTips);
    }
    // Only a break gets here; id is the failed lookup, turned into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
