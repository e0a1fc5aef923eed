/*
 * Gives typed access to the views of the comment_layout resource, so callers use fields instead of
 * repeated id lookups. Both inflate overloads end in bind. bind checks each required id in a fixed
 * order under the given root and builds the binding only when every one is found. The first absent
 * id stops it with a NullPointerException that names that id's resource. The root LinearLayout
 * also serves as llCommentContainer, and the emoticon bar is held as an unexpanded ViewStub, so
 * bind expects the tree as it is right after inflation.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyImageButton;

public final class CommentLayoutBinding implements ViewBinding {
  /**
   * Same object as llCommentContainer, because bind passes the cast root into both slots;
   * getRoot() returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HappyImageButton btnCommentAt;

  @NonNull
  public final HappyImageButton btnCommentEmoji;

  @NonNull
  public final CheckBox checkboxForward;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout llCommentEdit;

  @NonNull
  public final LinearLayout llCommentForward;

  @NonNull
  public final LinearLayout llCommentLayout;

  /**
   * Not found by id: it is the root view cast to LinearLayout, so it always equals rootView when
   * built through bind.
   */
  @NonNull
  public final LinearLayout llCommentContainer;

  @NonNull
  public final LinearLayout llOriginContent;

  @NonNull
  public final View originContentArrow;

  @NonNull
  public final RelativeLayout rlCommentBar;

  @NonNull
  public final TextView tvCommentForward;

  @NonNull
  public final TextView tvCommentPublish;

  @NonNull
  public final TextView tvCommentWordCount;

  @NonNull
  public final TextView tvCommentWordCountForForward;

  @NonNull
  public final TextView tvOriginContent;

  @NonNull
  public final View vCommentBarDivider;

  /**
   * A ViewStub removes itself from its parent once it is inflated, so after that this field points
   * at a detached stub. bind has to run while the stub is still in the hierarchy, or its lookup
   * fails.
   */
  @NonNull
  public final ViewStub vsCommentBarEmoticon;

  /**
   * Only stores the references. There is no lookup or null check here; non-null is merely
   * declared, so a direct caller must pass views from one inflated tree.
   */
  public CommentLayoutBinding(@NonNull LinearLayout rootView, @NonNull HappyImageButton btnCommentAt,
      @NonNull HappyImageButton btnCommentEmoji, @NonNull CheckBox checkboxForward,
      @NonNull EditText etComment, @NonNull LinearLayout llCommentEdit,
      @NonNull LinearLayout llCommentForward, @NonNull LinearLayout llCommentLayout,
      @NonNull LinearLayout llCommentContainer, @NonNull LinearLayout llOriginContent,
      @NonNull View originContentArrow, @NonNull RelativeLayout rlCommentBar,
      @NonNull TextView tvCommentForward, @NonNull TextView tvCommentPublish,
      @NonNull TextView tvCommentWordCount, @NonNull TextView tvCommentWordCountForForward,
      @NonNull TextView tvOriginContent, @NonNull View vCommentBarDivider,
      @NonNull ViewStub vsCommentBarEmoticon) {
    this.rootView = rootView;
    this.btnCommentAt = btnCommentAt;
    this.btnCommentEmoji = btnCommentEmoji;
    this.checkboxForward = checkboxForward;
    this.etComment = etComment;
    this.llCommentEdit = llCommentEdit;
    this.llCommentForward = llCommentForward;
    this.llCommentLayout = llCommentLayout;
    this.llCommentContainer = llCommentContainer;
    this.llOriginContent = llOriginContent;
    this.originContentArrow = originContentArrow;
    this.rlCommentBar = rlCommentBar;
    this.tvCommentForward = tvCommentForward;
    this.tvCommentPublish = tvCommentPublish;
    this.tvCommentWordCount = tvCommentWordCount;
    this.tvCommentWordCountForForward = tvCommentWordCountForForward;
    this.tvOriginContent = tvOriginContent;
    this.vCommentBarDivider = vCommentBarDivider;
    this.vsCommentBarEmoticon = vsCommentBarEmoticon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_* attributes produce no layout params, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while leaving attachment to the next step. Adding the view by hand keeps root as the
    // layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup just failed. Each step assigns it before searching.
    int id;
    // A break jumps past the return to the error code below; reaching the return means every
    // lookup succeeded. For example, if et_comment is absent, the first three lookups pass, id is
    // R.id.et_comment at the break, and the message names that entry.
    missingId: {
      id = R.id.btn_comment_at;
      HappyImageButton btnCommentAt = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentAt == null) {
        break missingId;
      }

      id = R.id.btn_comment_emoji;
      HappyImageButton btnCommentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentEmoji == null) {
        break missingId;
      }

      id = R.id.checkbox_forward;
      CheckBox checkboxForward = ViewBindings.findChildViewById(rootView, id);
      if (checkboxForward == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ll_comment_edit;
      LinearLayout llCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (llCommentEdit == null) {
        break missingId;
      }

      id = R.id.ll_comment_forward;
      LinearLayout llCommentForward = ViewBindings.findChildViewById(rootView, id);
      if (llCommentForward == null) {
        break missingId;
      }

      id = R.id.ll_comment_layout;
      LinearLayout llCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCommentLayout == null) {
        break missingId;
      }

      // The root view itself is also bound as a field.
      LinearLayout llCommentContainer = (LinearLayout) rootView;

      // Lookups resume after the root cast. A root that is not a LinearLayout throws
      // ClassCastException before this point, even if all later ids exist.
      id = R.id.ll_origin_content;
      LinearLayout llOriginContent = ViewBindings.findChildViewById(rootView, id);
      if (llOriginContent == null) {
        break missingId;
      }

      id = R.id.origin_content_arrow;
      View originContentArrow = ViewBindings.findChildViewById(rootView, id);
      if (originContentArrow == null) {
        break missingId;
      }

      id = R.id.rl_comment_bar;
      RelativeLayout rlCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentBar == null) {
        break missingId;
      }

      id = R.id.tv_comment_forward;
      TextView tvCommentForward = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentForward == null) {
        break missingId;
      }

      id = R.id.tv_comment_publish;
      TextView tvCommentPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentPublish == null) {
        break missingId;
      }

      id = R.id.tv_comment_word_count;
      TextView tvCommentWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentWordCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_word_count_for_forward;
      TextView tvCommentWordCountForForward = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentWordCountForForward == null) {
        break missingId;
      }

      id = R.id.tv_origin_content;
      TextView tvOriginContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginContent == null) {
        break missingId;
      }

      id = R.id.v_comment_bar_divider;
      View vCommentBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCommentBarDivider == null) {
        break missingId;
      }

      id = R.id.vs_comment_bar_emoticon;
      // Typed as ViewStub, so this succeeds only while the stub itself sits under the root.
      ViewStub vsCommentBarEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (vsCommentBarEmoticon == null) {
        break missingId;
      }

      // llCommentContainer goes in twice, first as rootView and then in its own slot.
      return new CommentLayoutBinding(llCommentContainer, btnCommentAt, btnCommentEmoji,
          checkboxForward, etComment, llCommentEdit, llCommentForward, llCommentLayout,
          llCommentContainer, llOriginContent, originContentArrow, rlCommentBar, tvCommentForward,
          tvCommentPublish, tvCommentWordCount, tvCommentWordCountForForward, tvOriginContent,
          vCommentBarDivider, vsCommentBarEmoticon);
    }
    // Turns the numeric id into its full resource name for the message; Resources throws
    // NotFoundException if the id is unknown to it.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view in lookup order, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
