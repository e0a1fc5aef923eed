/*
 * Holds direct references to the views of the subject_small_view layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves fifteen child views by id and stops at the first one that is absent, throwing with that
 * id's resource name. Only when every lookup succeeds does it call the constructor. The resulting
 * object just holds final references, and getRoot hands back the top RelativeLayout to be placed
 * on screen.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.MyTextView;

public final class SubjectSmallViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Not a separate child: when built through bind this is the root view itself, so it and rootView
   * refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final LinearLayout subjectTagsLayout;

  @NonNull
  public final View bottomLineNopic;

  @NonNull
  public final MyTextView aboveText;

  @NonNull
  public final MyTextView aboveText2;

  @NonNull
  public final RelativeLayout belowLayout;

  @NonNull
  public final MyTextView belowText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView leftBottomText;

  @NonNull
  public final ImageView leftBottomHotIcon;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final MyTextView titleText;

  @NonNull
  public final RelativeLayout noPicLayout;

  @NonNull
  public final TextView sendTicketText;

  @NonNull
  public final TextView noPicText;

  /**
   * Stores the references as given, without checks; bind is the path that ensures every argument
   * was found, so a direct caller must supply non-null views itself.
   */
  public SubjectSmallViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout containerLayout,
      @NonNull LinearLayout subjectTagsLayout, @NonNull View bottomLineNopic,
      @NonNull MyTextView aboveText, @NonNull MyTextView aboveText2,
      @NonNull RelativeLayout belowLayout, @NonNull MyTextView belowText, @NonNull ImageView image,
      @NonNull TextView leftBottomText, @NonNull ImageView leftBottomHotIcon,
      @NonNull TextView likeText, @NonNull ImageView likeIcon, @NonNull MyTextView titleText,
      @NonNull RelativeLayout noPicLayout, @NonNull TextView sendTicketText,
      @NonNull TextView noPicText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.subjectTagsLayout = subjectTagsLayout;
    this.bottomLineNopic = bottomLineNopic;
    this.aboveText = aboveText;
    this.aboveText2 = aboveText2;
    this.belowLayout = belowLayout;
    this.belowText = belowText;
    this.image = image;
    this.leftBottomText = leftBottomText;
    this.leftBottomHotIcon = leftBottomHotIcon;
    this.likeText = likeText;
    this.likeIcon = likeIcon;
    this.titleText = titleText;
    this.noPicLayout = noPicLayout;
    this.sendTicketText = sendTicketText;
    this.noPicText = noPicText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below so that inflate returns the layout's own root, not the
    // parent, and bind receives that root.
    View root = inflater.inflate(R.layout.subject_small_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectSmallViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching. When any lookup breaks out of
    // this block, id still names the view that was missing, so only the first missing view in this
    // order is reported.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException instead of the missing-view error.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.ll_subject_tags;
      LinearLayout subjectTagsLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under the root; the rest of the lookups
      // are skipped.
      if (subjectTagsLayout == null) {
        break missingId;
      }

      id = R.id.new_bottom_line_nopic;
      View bottomLineNopic = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineNopic == null) {
        break missingId;
      }

      id = R.id.new_subject_view_above_tv;
      MyTextView aboveText = ViewBindings.findChildViewById(rootView, id);
      if (aboveText == null) {
        break missingId;
      }

      id = R.id.new_subject_view_above_tv2;
      MyTextView aboveText2 = ViewBindings.findChildViewById(rootView, id);
      if (aboveText2 == null) {
        break missingId;
      }

      id = R.id.new_subject_view_below_layout;
      RelativeLayout belowLayout = ViewBindings.findChildViewById(rootView, id);
      if (belowLayout == null) {
        break missingId;
      }

      id = R.id.new_subject_view_below_tv;
      MyTextView belowText = ViewBindings.findChildViewById(rootView, id);
      if (belowText == null) {
        break missingId;
      }

      id = R.id.new_subject_view_iv;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.new_subject_view_leftbottom2;
      TextView leftBottomText = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomText == null) {
        break missingId;
      }

      id = R.id.new_subject_view_leftbottom_hot_icon;
      ImageView leftBottomHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomHotIcon == null) {
        break missingId;
      }

      id = R.id.new_subject_view_like_tv2;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.new_subject_view_likeiv2;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.new_subject_view_title;
      MyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rl_subject_no_pic;
      RelativeLayout noPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPicLayout == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket;
      TextView sendTicketText = ViewBindings.findChildViewById(rootView, id);
      if (sendTicketText == null) {
        break missingId;
      }

      id = R.id.tv_subject_no_pic;
      TextView noPicText = ViewBindings.findChildViewById(rootView, id);
      if (noPicText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is passed twice, as rootView and
      // as containerLayout.
      return new SubjectSmallViewBinding((RelativeLayout) rootView, containerLayout,
          subjectTagsLayout, bottomLineNopic, aboveText, aboveText2, belowLayout, belowText, image,
          leftBottomText, leftBottomHotIcon, likeText, likeIcon, titleText, noPicLayout,
          sendTicketText, noPicText);
    }
    // Turns the failing numeric id into its resource name for the message. For example, a layout
    // lacking tv_send_ticket yields a name ending in id/tv_send_ticket.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully bound object or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
