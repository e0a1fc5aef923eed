/*
 * Binds the detail comment bar: a RelativeLayout root holding an edit text, a word-count label,
 * emoji and tail image buttons, a confirm button, a button row, a divider and a view stub. inflate
 * creates the tree, and bind looks up all eight children by id in a fixed order, failing on the
 * first one absent. The binding keeps the ViewStub itself, so whatever the stub later inflates has
 * to be reached through the stub's own inflate result, not through these fields.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.HappyImageButton;

/**
 * View binding for {@link com.ixberel.ixberel.R.layout#fragment_detail_commentbar}.
 */
public final class FragmentDetailCommentbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final HappyImageButton tailButton;

  @NonNull
  public final RelativeLayout buttonRow;

  @NonNull
  public final HappyButton confirmButton;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final HappyImageButton emojiButton;

  /**
   * Same instance as root, taken by a cast inside bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView wordCountText;

  @NonNull
  public final View divider;

  /**
   * Points at the stub as found during bind; once the stub inflates, it leaves the hierarchy and
   * this field no longer refers to a view on screen.
   */
  @NonNull
  public final ViewStub emoticonStub;

  /**
   * Assigns the views as given, without checks; only bind guarantees that they are non-null.
   */
  public FragmentDetailCommentbarBinding(@NonNull RelativeLayout root,
      @NonNull HappyImageButton tailButton, @NonNull RelativeLayout buttonRow,
      @NonNull HappyButton confirmButton, @NonNull EditText commentEditText,
      @NonNull HappyImageButton emojiButton, @NonNull RelativeLayout rootLayout,
      @NonNull TextView wordCountText, @NonNull View divider, @NonNull ViewStub emoticonStub) {
    this.root = root;
    this.tailButton = tailButton;
    this.buttonRow = buttonRow;
    this.confirmButton = confirmButton;
    this.commentEditText = commentEditText;
    this.emojiButton = emojiButton;
    this.rootLayout = rootLayout;
    this.wordCountText = wordCountText;
    this.divider = divider;
    this.emoticonStub = emoticonStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDetailCommentbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; with attachToParent true it must be non-null, because
   * addView is called on it after inflation.
   */
  @NonNull
  public static FragmentDetailCommentbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the comment bar's root, not the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.fragment_detail_commentbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailCommentbarBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // Lookups run tail button, button row, confirm button, edit text, emoji button, then word
    // count, divider and stub; if the edit text and the stub are both missing, id stops at
    // R.id.detail_commentbar_editText and only that name is reported.
    missingId: {
      id = R.id.detail_commentbar_atailBtn;
      HappyImageButton tailButton = ViewBindings.findChildViewById(rootView, id);
      if (tailButton == null) {
        break missingId;
      }

      id = R.id.detail_commentbar_btns;
      RelativeLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.detail_commentbar_confirmBtn;
      HappyButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.detail_commentbar_editText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.detail_commentbar_emojiBtn;
      HappyImageButton emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type passes the first five checks
      // before throwing ClassCastException, unless one of them has already broken out.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_comment_word_count;
      TextView wordCountText = ViewBindings.findChildViewById(rootView, id);
      if (wordCountText == null) {
        break missingId;
      }

      id = R.id.v_comment_bar_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.vs_emoticon;
      ViewStub emoticonStub = ViewBindings.findChildViewById(rootView, id);
      if (emoticonStub == null) {
        break missingId;
      }

      return new FragmentDetailCommentbarBinding((RelativeLayout) rootView, tailButton, buttonRow,
          confirmButton, commentEditText, emojiButton, rootLayout, wordCountText, divider,
          emoticonStub);
    }
    // The message carries the resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
