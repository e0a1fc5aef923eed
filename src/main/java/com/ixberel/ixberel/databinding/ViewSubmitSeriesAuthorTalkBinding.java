/*
 * Gives typed access to the four views of the view_submit_series_author_talk layout after it is
 * inflated into an existing container. inflate adds the layout's contents to parent and then binds
 * parent itself. The binding's root is therefore the caller's container, and its views are found
 * among that container's descendants.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ViewSubmitSeriesAuthorTalkBinding implements ViewBinding {
  /**
   * The view bind received, which after inflate is the caller's parent rather than a view this
   * layout creates.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivAuthorTalkGoto;

  @NonNull
  public final TextView tvAuthorTalk;

  @NonNull
  public final TextView tvAuthorTalkSubTitle;

  @NonNull
  public final TextView tvAuthorTalkTitle;

  public ViewSubmitSeriesAuthorTalkBinding(@NonNull View rootView,
      @NonNull ImageView ivAuthorTalkGoto, @NonNull TextView tvAuthorTalk,
      @NonNull TextView tvAuthorTalkSubTitle, @NonNull TextView tvAuthorTalkTitle) {
    this.rootView = rootView;
    this.ivAuthorTalkGoto = ivAuthorTalkGoto;
    this.tvAuthorTalk = tvAuthorTalk;
    this.tvAuthorTalkSubTitle = tvAuthorTalkSubTitle;
    this.tvAuthorTalkTitle = tvAuthorTalkTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitSeriesAuthorTalkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check is what makes a null parent
    // fail at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent rather than a returned root.
    inflater.inflate(R.layout.view_submit_series_author_talk, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubmitSeriesAuthorTalkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The search covers all of parent's descendants. If parent already holds another view with one
    // of these ids, that view can satisfy the lookup instead of the newly added one.
    missingId: {
      id = R.id.iv_author_talk_goto;
      ImageView ivAuthorTalkGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorTalkGoto == null) {
        break missingId;
      }

      id = R.id.tv_author_talk;
      TextView tvAuthorTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTalk == null) {
        break missingId;
      }

      id = R.id.tv_author_talk_sub_title;
      TextView tvAuthorTalkSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTalkSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_author_talk_title;
      TextView tvAuthorTalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTalkTitle == null) {
        break missingId;
      }

      return new ViewSubmitSeriesAuthorTalkBinding(rootView, ivAuthorTalkGoto, tvAuthorTalk,
          tvAuthorTalkSubTitle, tvAuthorTalkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
