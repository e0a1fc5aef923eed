/*
 * Binds the views of the dialog_submit_series_author_talk layout, whose root is a
 * ConstraintLayout, to typed fields. The inflate overloads create the view tree and pass it to
 * bind, which finds the five required children by id. The instance keeps only those references.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DialogSubmitSeriesAuthorTalkBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind casts one rootView for both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wordsCount;

  public DialogSubmitSeriesAuthorTalkBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull EditText input,
      @NonNull ImageView closeButton, @NonNull TextView saveButton, @NonNull TextView title,
      @NonNull TextView wordsCount) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.input = input;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.title = title;
    this.wordsCount = wordsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSubmitSeriesAuthorTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitSeriesAuthorTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, when present, only supplies layout params. It is joined by
    // addView below if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_submit_series_author_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitSeriesAuthorTalkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Fails with ClassCastException if the given view is not a ConstraintLayout, before any
      // child lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // Lookups run in a fixed order and stop at the first null, leaving id on the missing view.
      id = R.id.et_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_save_btn;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_words_num;
      TextView wordsCount = ViewBindings.findChildViewById(rootView, id);
      if (wordsCount == null) {
        break missingId;
      }

      return new DialogSubmitSeriesAuthorTalkBinding((ConstraintLayout) rootView, rootLayout, input,
          closeButton, saveButton, title, wordsCount);
    }
    // Runs only after a break; for example, a missing tv_words_num becomes a NullPointerException
    // whose message holds that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
