package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * Holds eight views of activity_notifi_test plus the root. bind throws on the first missing ID and
 * never returns a partially filled binding.
 */
public final class ActivityNotifiTestBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button cancelAction;

  @NonNull
  public final EditText hourEdit;

  @NonNull
  public final EditText minuteEdit;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final LinearLayout elapsedLayout;

  @NonNull
  public final LinearLayout rtcLayout;

  @NonNull
  public final ToggleButton elapsedToggle;

  @NonNull
  public final ToggleButton rtcToggle;

  public ActivityNotifiTestBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelAction, @NonNull EditText hourEdit, @NonNull EditText minuteEdit,
      @NonNull LinearLayout cancelLayout, @NonNull LinearLayout elapsedLayout,
      @NonNull LinearLayout rtcLayout, @NonNull ToggleButton elapsedToggle,
      @NonNull ToggleButton rtcToggle) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.hourEdit = hourEdit;
    this.minuteEdit = minuteEdit;
    this.cancelLayout = cancelLayout;
    this.elapsedLayout = elapsedLayout;
    this.rtcLayout = rtcLayout;
    this.elapsedToggle = elapsedToggle;
    this.rtcToggle = rtcToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding using the passed layout inflater.
   *
   * @param inflater The layout inflater used to inflate the layout
   * @return the inflated binding instance
   */
  @NonNull
  public static ActivityNotifiTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the binding using the passed layout inflater and parent.
   *
   * @param inflater The layout inflater used to inflate the layout
   * @param parent   The parent the root view will be added to, if attachToParent is true.
   * @param attachToParent  Whether the inflated root view should be added to the parent.
   * @return the inflated binding instance
   */
  @NonNull
  public static ActivityNotifiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_notifi_test, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the layout found under the specified {@linkplain View root} view.
   *
   * @return the binding instance; a NullPointerException is thrown if a required view is missing
   */
  @NonNull
  public static ActivityNotifiTestBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. When several views are missing, only the first one reached
    // is named in the exception.
    missingId: {
      id = R.id.cancel_action;
      Button cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      // hourEdit and minuteEdit are bound as plain EditText. This binding does no parsing or range
      // checking of their text.
      id = R.id.editTextHH;
      EditText hourEdit = ViewBindings.findChildViewById(rootView, id);
      if (hourEdit == null) {
        break missingId;
      }

      id = R.id.editTextMM;
      EditText minuteEdit = ViewBindings.findChildViewById(rootView, id);
      if (minuteEdit == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.layout_elapsed;
      LinearLayout elapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (elapsedLayout == null) {
        break missingId;
      }

      id = R.id.layout_rtc;
      LinearLayout rtcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rtcLayout == null) {
        break missingId;
      }

      // A view found under this ID that is not a ToggleButton throws ClassCastException on
      // assignment, not the missing-view message.
      id = R.id.toggleButtonElapsed;
      ToggleButton elapsedToggle = ViewBindings.findChildViewById(rootView, id);
      if (elapsedToggle == null) {
        break missingId;
      }

      id = R.id.toggleButtonRTC;
      ToggleButton rtcToggle = ViewBindings.findChildViewById(rootView, id);
      if (rtcToggle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds. A root that is not a RelativeLayout
      // throws ClassCastException, not the missing-view message.
      return new ActivityNotifiTestBinding((RelativeLayout) rootView, cancelAction, hourEdit,
          minuteEdit, cancelLayout, elapsedLayout, rtcLayout, elapsedToggle, rtcToggle);
    }
    // id holds the ID whose lookup returned null, and its resource name is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
