/*
 * Holds the keyboard toolbar: a RelativeLayout root with ten controls. Four are ImageButtons
 * (close, left, right, picture) and six are Buttons. Both inflate overloads inflate
 * keyboard_toolbar detached, add it to the parent when asked, and bind the result. bind finds
 * every control by ID and builds the holder only when all ten exist, otherwise it throws naming
 * the first absent one.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * Every field is final and set once in the constructor, so the holder always refers to the views
 * it was bound with.
 */
public final class KeyboardToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button douButton;

  @NonNull
  public final Button jvButton;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final Button maoButton;

  @NonNull
  public final ImageButton picButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final Button tanButton;

  @NonNull
  public final Button wenButton;

  @NonNull
  public final Button yinButton;

  public KeyboardToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull Button douButton, @NonNull Button jvButton,
      @NonNull ImageButton leftButton, @NonNull Button maoButton, @NonNull ImageButton picButton,
      @NonNull ImageButton rightButton, @NonNull Button tanButton, @NonNull Button wenButton,
      @NonNull Button yinButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.douButton = douButton;
    this.jvButton = jvButton;
    this.leftButton = leftButton;
    this.maoButton = maoButton;
    this.picButton = picButton;
    this.rightButton = rightButton;
    this.tanButton = tanButton;
    this.wenButton = wenButton;
    this.yinButton = yinButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no container layout params apply, and the toolbar is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the returned root is the toolbar's RelativeLayout rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.keyboard_toolbar, parent, false);
    // This branch calls addView on parent, so attachToParent true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardToolbarBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // The controls are checked in ID order: toolbarCloseBtn, Dou, Jv, Left, Mao, toolbarPic,
    // Right, Tan, Wen, Yin. If toolbarPic and toolbarYinBtn are both missing, id holds toolbarPic
    // when the block exits, since it is checked sixth and the search stops there.
    missingId: {
      id = R.id.toolbarCloseBtn;
      // findChildViewById returns null rather than throwing when the ID is absent, which is why
      // each result is checked before the next lookup.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolbarDouBtn;
      Button douButton = ViewBindings.findChildViewById(rootView, id);
      if (douButton == null) {
        break missingId;
      }

      id = R.id.toolbarJvBtn;
      Button jvButton = ViewBindings.findChildViewById(rootView, id);
      if (jvButton == null) {
        break missingId;
      }

      id = R.id.toolbarLeftBtn;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.toolbarMaoBtn;
      Button maoButton = ViewBindings.findChildViewById(rootView, id);
      if (maoButton == null) {
        break missingId;
      }

      id = R.id.toolbarPic;
      ImageButton picButton = ViewBindings.findChildViewById(rootView, id);
      if (picButton == null) {
        break missingId;
      }

      id = R.id.toolbarRightBtn;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.toolbarTanBtn;
      Button tanButton = ViewBindings.findChildViewById(rootView, id);
      if (tanButton == null) {
        break missingId;
      }

      id = R.id.toolbarWenBtn;
      Button wenButton = ViewBindings.findChildViewById(rootView, id);
      if (wenButton == null) {
        break missingId;
      }

      id = R.id.toolbarYinBtn;
      Button yinButton = ViewBindings.findChildViewById(rootView, id);
      if (yinButton == null) {
        break missingId;
      }

      // The field order in this call must match the constructor's parameter order. Swapping two
      // Buttons would still compile but bind the wrong views.
      return new KeyboardToolbarBinding((RelativeLayout) rootView, closeButton, douButton, jvButton,
          leftButton, maoButton, picButton, rightButton, tanButton, wenButton, yinButton);
    }
    // The message carries the resource name, so the failing toolbar control can be found in the
    // layout without looking up a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
