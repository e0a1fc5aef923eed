/*
 * Wraps the series publish time layout so callers reach its sixteen required child views through
 * typed final fields instead of repeated lookups. Both inflate overloads build the layout and pass
 * its root to bind. bind looks up each child by ID in a fixed order and throws, naming the
 * resource, at the first one it cannot find. Once built, the binding only holds references and
 * never changes the views. The root is exposed twice, as rootView and as containerLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivitySeriesPublishTimeBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view getRoot returns; bind makes it the very same object
   * as containerLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root cast to LinearLayout, so work done through this
   * field and through rootView touches one view.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final EditText descInput;

  @NonNull
  public final ImageView alreadySelectedIcon;

  @NonNull
  public final ImageView alreadySelectedNowIcon;

  @NonNull
  public final ImageView coverBackIcon;

  @NonNull
  public final RelativeLayout selectTimeRoot;

  @NonNull
  public final TextView descCountText;

  @NonNull
  public final TextView clickPublishText;

  @NonNull
  public final TextView currentSelectTimeText;

  @NonNull
  public final TextView currentSelectTimeTwoText;

  @NonNull
  public final TextView publishCoverAuthorTalkText;

  @NonNull
  public final TextView selectedTimeText;

  @NonNull
  public final TextView publishNowTimeText;

  @NonNull
  public final TextView titlePrefixText;

  @NonNull
  public final TextView titlePublishTimeText;

  @NonNull
  public final UINavigationView publishTimeNavigation;

  @NonNull
  public final View divideLine;

  /**
   * Stores the resolved views as given and checks nothing, so the non-null guarantee comes only
   * from bind having found each one first.
   */
  public ActivitySeriesPublishTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull EditText descInput,
      @NonNull ImageView alreadySelectedIcon, @NonNull ImageView alreadySelectedNowIcon,
      @NonNull ImageView coverBackIcon, @NonNull RelativeLayout selectTimeRoot,
      @NonNull TextView descCountText, @NonNull TextView clickPublishText,
      @NonNull TextView currentSelectTimeText, @NonNull TextView currentSelectTimeTwoText,
      @NonNull TextView publishCoverAuthorTalkText, @NonNull TextView selectedTimeText,
      @NonNull TextView publishNowTimeText, @NonNull TextView titlePrefixText,
      @NonNull TextView titlePublishTimeText, @NonNull UINavigationView publishTimeNavigation,
      @NonNull View divideLine) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.descInput = descInput;
    this.alreadySelectedIcon = alreadySelectedIcon;
    this.alreadySelectedNowIcon = alreadySelectedNowIcon;
    this.coverBackIcon = coverBackIcon;
    this.selectTimeRoot = selectTimeRoot;
    this.descCountText = descCountText;
    this.clickPublishText = clickPublishText;
    this.currentSelectTimeText = currentSelectTimeText;
    this.currentSelectTimeTwoText = currentSelectTimeTwoText;
    this.publishCoverAuthorTalkText = publishCoverAuthorTalkText;
    this.selectedTimeText = selectedTimeText;
    this.publishNowTimeText = publishNowTimeText;
    this.titlePrefixText = titlePrefixText;
    this.titlePublishTimeText = titlePublishTimeText;
    this.publishTimeNavigation = publishTimeNavigation;
    this.divideLine = divideLine;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes have no container to build
   * layout params from.
   */
  @NonNull
  public static ActivitySeriesPublishTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params for the root even when it is not attached;
   * attachToParent true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ActivitySeriesPublishTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself rather than the parent,
    // which is what bind must receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_series_publish_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent above stays attached.
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout, with a LinearLayout as its root.
   */
  @NonNull
  public static ActivitySeriesPublishTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-view check.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // id is set before each lookup so a break leaves the ID that failed. The result is cast to
      // the local's type, so a view with this ID but another class throws ClassCastException
      // instead of breaking. Example: if only iv_cover_back is absent, the first three lookups
      // succeed and the exception names iv_cover_back.
      id = R.id.et_author_talk_desc_input;
      EditText descInput = ViewBindings.findChildViewById(rootView, id);
      if (descInput == null) {
        break missingId;
      }

      id = R.id.iv_already_selected;
      ImageView alreadySelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (alreadySelectedIcon == null) {
        break missingId;
      }

      id = R.id.iv_already_selected_now;
      ImageView alreadySelectedNowIcon = ViewBindings.findChildViewById(rootView, id);
      if (alreadySelectedNowIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover_back;
      ImageView coverBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverBackIcon == null) {
        break missingId;
      }

      id = R.id.ll_select_time_root;
      RelativeLayout selectTimeRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeRoot == null) {
        break missingId;
      }

      id = R.id.tv_author_talk_desc_count;
      TextView descCountText = ViewBindings.findChildViewById(rootView, id);
      if (descCountText == null) {
        break missingId;
      }

      id = R.id.tv_click_publish;
      TextView clickPublishText = ViewBindings.findChildViewById(rootView, id);
      if (clickPublishText == null) {
        break missingId;
      }

      id = R.id.tv_current_select_time;
      TextView currentSelectTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentSelectTimeText == null) {
        break missingId;
      }

      id = R.id.tv_current_select_time_two;
      TextView currentSelectTimeTwoText = ViewBindings.findChildViewById(rootView, id);
      if (currentSelectTimeTwoText == null) {
        break missingId;
      }

      id = R.id.tv_publish_cover_author_talk;
      TextView publishCoverAuthorTalkText = ViewBindings.findChildViewById(rootView, id);
      if (publishCoverAuthorTalkText == null) {
        break missingId;
      }

      id = R.id.tv_series_publish_selected_time;
      TextView selectedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (selectedTimeText == null) {
        break missingId;
      }

      id = R.id.tv_series_publish_time_publish_now;
      TextView publishNowTimeText = ViewBindings.findChildViewById(rootView, id);
      if (publishNowTimeText == null) {
        break missingId;
      }

      id = R.id.tv_series_title_prefix;
      TextView titlePrefixText = ViewBindings.findChildViewById(rootView, id);
      if (titlePrefixText == null) {
        break missingId;
      }

      id = R.id.tv_series_title_publish_time;
      TextView titlePublishTimeText = ViewBindings.findChildViewById(rootView, id);
      if (titlePublishTimeText == null) {
        break missingId;
      }

      id = R.id.unv_series_publish_time;
      UINavigationView publishTimeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeNavigation == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; rootView is cast again here, yielding
      // the same object already held in containerLayout.
      return new ActivitySeriesPublishTimeBinding((LinearLayout) rootView, containerLayout,
          descInput, alreadySelectedIcon, alreadySelectedNowIcon, coverBackIcon, selectTimeRoot,
          descCountText, clickPublishText, currentSelectTimeText, currentSelectTimeTwoText,
          publishCoverAuthorTalkText, selectedTimeText, publishNowTimeText, titlePrefixText,
          titlePublishTimeText, publishTimeNavigation, divideLine);
    }
    // Turns the numeric ID left by the break into its resource name, of the form package:id/entry,
    // so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
