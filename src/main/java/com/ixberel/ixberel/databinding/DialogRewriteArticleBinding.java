/*
 * Binds dialog_rewrite_article, whose ConstraintLayout root is stored twice, as rootView and
 * rootAlias, together with eleven required children. bind looks the children up in field order and
 * abandons the whole binding at the first missing one with a NullPointerException naming it, so
 * callers get either every reference or none. Three children, rlBottomDivide, tvRewriteDivide and
 * vDialogBottomDivide, are typed as plain View. On those three, only View methods are available
 * without a cast.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * Binding class for layout dialog_rewrite_article.xml
 */
public final class DialogRewriteArticleBinding implements ViewBinding {
  /**
   * The layout root as an androidx ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The editable field, distinct from tvRewriteAfter, which is a plain TextView under its own id.
   */
  @NonNull
  public final EditText etRewriteAfter;

  /**
   * Typed as View despite its prefix, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View rlBottomDivide;

  @NonNull
  public final RelativeLayout rlDialogBottomBg;

  /**
   * Same object as rootView, assigned from the root rather than found by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final TextView tvCancelButton;

  @NonNull
  public final TextView tvRewriteAfter;

  @NonNull
  public final TextView tvRewriteBefore;

  @NonNull
  public final TextView tvRewriteBeforeContent;

  @NonNull
  public final View tvRewriteDivide;

  @NonNull
  public final TextView tvRewriteWordsCount;

  @NonNull
  public final TextView tvSaveButton;

  @NonNull
  public final View vDialogBottomDivide;

  /**
   * Stores the arguments unchanged; bind guarantees they are non-null only when it is the caller.
   */
  public DialogRewriteArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etRewriteAfter, @NonNull View rlBottomDivide,
      @NonNull RelativeLayout rlDialogBottomBg, @NonNull ConstraintLayout rootAlias,
      @NonNull TextView tvCancelButton, @NonNull TextView tvRewriteAfter,
      @NonNull TextView tvRewriteBefore, @NonNull TextView tvRewriteBeforeContent,
      @NonNull View tvRewriteDivide, @NonNull TextView tvRewriteWordsCount,
      @NonNull TextView tvSaveButton, @NonNull View vDialogBottomDivide) {
    this.rootView = rootView;
    this.etRewriteAfter = etRewriteAfter;
    this.rlBottomDivide = rlBottomDivide;
    this.rlDialogBottomBg = rlDialogBottomBg;
    this.rootAlias = rootAlias;
    this.tvCancelButton = tvCancelButton;
    this.tvRewriteAfter = tvRewriteAfter;
    this.tvRewriteBefore = tvRewriteBefore;
    this.tvRewriteBeforeContent = tvRewriteBeforeContent;
    this.tvRewriteDivide = tvRewriteDivide;
    this.tvRewriteWordsCount = tvRewriteWordsCount;
    this.tvSaveButton = tvSaveButton;
    this.vDialogBottomDivide = vDialogBottomDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewriteArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without LayoutParams derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewriteArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; a true value would return
    // the parent and break bind's casts.
    View root = inflater.inflate(R.layout.dialog_rewrite_article, parent, false);
    // Attaching is a separate step and needs a non-null parent when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewriteArticleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    // If tv_rewrite_words_count is missing, the eight earlier lookups succeed and id is left at
    // R.id.tv_rewrite_words_count for the message.
    missingId: {
      id = R.id.et_rewrite_after;
      EditText etRewriteAfter = ViewBindings.findChildViewById(rootView, id);
      if (etRewriteAfter == null) {
        break missingId;
      }

      id = R.id.rl_bottom_divide;
      // A View lookup accepts any widget type. The TextView and EditText lookups instead fail with
      // ClassCastException at assignment if the widget under their id has another type.
      View rlBottomDivide = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomDivide == null) {
        break missingId;
      }

      id = R.id.rl_dialog_bottom_bg;
      RelativeLayout rlDialogBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogBottomBg == null) {
        break missingId;
      }

      // Cast after three lookups, so a missing view among the first three is reported even if the
      // root is not a ConstraintLayout.
      final ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.tv_cancelButton;
      TextView tvCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelButton == null) {
        break missingId;
      }

      id = R.id.tv_rewrite_after;
      TextView tvRewriteAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvRewriteAfter == null) {
        break missingId;
      }

      id = R.id.tv_rewrite_before;
      TextView tvRewriteBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvRewriteBefore == null) {
        break missingId;
      }

      id = R.id.tv_rewrite_before_content;
      TextView tvRewriteBeforeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRewriteBeforeContent == null) {
        break missingId;
      }

      id = R.id.tv_rewrite_divide;
      View tvRewriteDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvRewriteDivide == null) {
        break missingId;
      }

      id = R.id.tv_rewrite_words_count;
      TextView tvRewriteWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewriteWordsCount == null) {
        break missingId;
      }

      id = R.id.tv_saveButton;
      TextView tvSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveButton == null) {
        break missingId;
      }

      id = R.id.v_dialog_bottom_divide;
      View vDialogBottomDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDialogBottomDivide == null) {
        break missingId;
      }

      // rootView and rootAlias are the same ConstraintLayout object.
      return new DialogRewriteArticleBinding((ConstraintLayout) rootView, etRewriteAfter,
          rlBottomDivide, rlDialogBottomBg, rootAlias, tvCancelButton, tvRewriteAfter,
          tvRewriteBefore, tvRewriteBeforeContent, tvRewriteDivide, tvRewriteWordsCount,
          tvSaveButton, vDialogBottomDivide);
    }
    // Only a break reaches here. The message ends in the missing view's entry name, such as
    // id/tv_saveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
