/*
 * Binds the activity_select_story layout to typed fields: a LinearLayoutCompat root holding a save
 * button, a UINavigationView, a RecyclerView and a TextView. inflate builds the view tree and
 * passes its root to bind, while bind alone can wrap a tree that already exists; bind looks up
 * each required id and fails fast when one is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivitySelectStoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; bind casts the root into this field instead of finding a child.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final HappyButton btnSave;

  @NonNull
  public final UINavigationView nvStoryList;

  @NonNull
  public final RecyclerView rvStory;

  @NonNull
  public final TextView tvSelectedNum;

  public ActivitySelectStoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull HappyButton btnSave,
      @NonNull UINavigationView nvStoryList, @NonNull RecyclerView rvStory,
      @NonNull TextView tvSelectedNum) {
    this.rootView = rootView;
    this.container = container;
    this.btnSave = btnSave;
    this.nvStoryList = nvStoryList;
    this.rvStory = rvStory;
    this.tvSelectedNum = tvSelectedNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only supplies layout parameters; the root is added by
   * hand when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivitySelectStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectStoryBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another class throws ClassCastException ahead
    // of any missing-id report.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;

    int id;
    // id is set before each lookup, so a break leaves it holding the first absent view's id; the
    // checks run btn_save, nv_story_list, rv_story, tv_selected_num.
    missingId: {
      id = R.id.btn_save;
      HappyButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.nv_story_list;
      UINavigationView nvStoryList = ViewBindings.findChildViewById(rootView, id);
      if (nvStoryList == null) {
        break missingId;
      }

      id = R.id.rv_story;
      RecyclerView rvStory = ViewBindings.findChildViewById(rootView, id);
      if (rvStory == null) {
        break missingId;
      }

      id = R.id.tv_selected_num;
      TextView tvSelectedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNum == null) {
        break missingId;
      }

      return new ActivitySelectStoryBinding((LinearLayoutCompat) rootView, container, btnSave,
          nvStoryList, rvStory, tvSelectedNum);
    }
    // Resolves the id to its full name, such as com.ixberel.ixberel:id/rv_story, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
