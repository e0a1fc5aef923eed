/*
 * Holds typed references to the views of the view_subject_no_pic layout so callers need no
 * repeated lookups. The inflate overloads create the layout and hand its new root to bind. bind
 * finds thirteen children by id and passes them, with the root, to the constructor; it also works
 * on a view already inflated from this layout. Every field is final and set once, so a binding
 * stays tied to the one view tree it was made from.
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

public final class ViewSubjectNoPicBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind passes the same cast root both here and into
   * rlRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Not looked up by id: bind stores the root itself here, so this field can never be the view
   * reported as missing.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ImageView ivBigPicSubject;

  @NonNull
  public final LinearLayout llSubjectTags;

  @NonNull
  public final View newBottomLineNopic;

  @NonNull
  public final RelativeLayout newSubjectViewBelowLayout;

  @NonNull
  public final MyTextView newSubjectViewBelowTv;

  @NonNull
  public final TextView newSubjectViewLeftbottom2;

  @NonNull
  public final ImageView newSubjectViewLeftbottomHotIcon;

  @NonNull
  public final TextView newSubjectViewLikeTv2;

  @NonNull
  public final ImageView newSubjectViewLikeiv2;

  @NonNull
  public final MyTextView newSubjectViewTitle;

  @NonNull
  public final RelativeLayout rlSubjectNoPic;

  @NonNull
  public final TextView tvSendTicket;

  @NonNull
  public final TextView tvSubjectNoPic;

  /**
   * Stores the views without any checks; only bind makes sure each one was found before calling
   * this.
   */
  public ViewSubjectNoPicBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull ImageView ivBigPicSubject, @NonNull LinearLayout llSubjectTags,
      @NonNull View newBottomLineNopic, @NonNull RelativeLayout newSubjectViewBelowLayout,
      @NonNull MyTextView newSubjectViewBelowTv, @NonNull TextView newSubjectViewLeftbottom2,
      @NonNull ImageView newSubjectViewLeftbottomHotIcon, @NonNull TextView newSubjectViewLikeTv2,
      @NonNull ImageView newSubjectViewLikeiv2, @NonNull MyTextView newSubjectViewTitle,
      @NonNull RelativeLayout rlSubjectNoPic, @NonNull TextView tvSendTicket,
      @NonNull TextView tvSubjectNoPic) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.ivBigPicSubject = ivBigPicSubject;
    this.llSubjectTags = llSubjectTags;
    this.newBottomLineNopic = newBottomLineNopic;
    this.newSubjectViewBelowLayout = newSubjectViewBelowLayout;
    this.newSubjectViewBelowTv = newSubjectViewBelowTv;
    this.newSubjectViewLeftbottom2 = newSubjectViewLeftbottom2;
    this.newSubjectViewLeftbottomHotIcon = newSubjectViewLeftbottomHotIcon;
    this.newSubjectViewLikeTv2 = newSubjectViewLikeTv2;
    this.newSubjectViewLikeiv2 = newSubjectViewLikeiv2;
    this.newSubjectViewTitle = newSubjectViewTitle;
    this.rlSubjectNoPic = rlSubjectNoPic;
    this.tvSendTicket = tvSendTicket;
    this.tvSubjectNoPic = tvSubjectNoPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubjectNoPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubjectNoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater use parent only for layout params and return the layout's own root,
    // not parent, so attaching is left to the step below.
    View root = inflater.inflate(R.layout.view_subject_no_pic, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubjectNoPicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's id. For
    // example, if ll_subject_tags is absent, id stays R.id.ll_subject_tags and that name ends up
    // in the message.
    missingId: {
      // The cast throws ClassCastException before any lookup when the view passed in is not a
      // RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // Since id is set just before each lookup, the order of these steps decides which view is
      // reported when several are absent.
      id = R.id.iv_big_pic_subject;
      // findChildViewById searches only below rootView. The result is cast to the declared type on
      // assignment, so a matching view of the wrong class throws ClassCastException.
      ImageView ivBigPicSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivBigPicSubject == null) {
        break missingId;
      }

      id = R.id.ll_subject_tags;
      LinearLayout llSubjectTags = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectTags == null) {
        break missingId;
      }

      id = R.id.new_bottom_line_nopic;
      View newBottomLineNopic = ViewBindings.findChildViewById(rootView, id);
      if (newBottomLineNopic == null) {
        break missingId;
      }

      id = R.id.new_subject_view_below_layout;
      RelativeLayout newSubjectViewBelowLayout = ViewBindings.findChildViewById(rootView, id);
      if (newSubjectViewBelowLayout == null) {
        break missingId;
      }

      id = R.id.new_subject_view_below_tv;
      MyTextView newSubjectViewBelowTv = ViewBindings.findChildViewById(rootView, id);
      if (newSubjectViewBelowTv == null) {
        break missingId;
      }

      id = R.id.new_subject_view_leftbottom2;
      TextView newSubjectViewLeftbottom2 = ViewBindings.findChildViewById(rootView, id);
      if (newSubjectViewLeftbottom2 == null) {
        break missingId;
      }

      id = R.id.new_subject_view_leftbottom_hot_icon;
      ImageView newSubjectViewLeftbottomHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (newSubjectViewLeftbottomHotIcon == null) {
        break missingId;
      }

      id = R.id.new_subject_view_like_tv2;
      TextView newSubjectViewLikeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (newSubjectViewLikeTv2 == null) {
        break missingId;
      }

      id = R.id.new_subject_view_likeiv2;
      ImageView newSubjectViewLikeiv2 = ViewBindings.findChildViewById(rootView, id);
      if (newSubjectViewLikeiv2 == null) {
        break missingId;
      }

      id = R.id.new_subject_view_title;
      MyTextView newSubjectViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (newSubjectViewTitle == null) {
        break missingId;
      }

      id = R.id.rl_subject_no_pic;
      RelativeLayout rlSubjectNoPic = ViewBindings.findChildViewById(rootView, id);
      if (rlSubjectNoPic == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket;
      TextView tvSendTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTicket == null) {
        break missingId;
      }

      id = R.id.tv_subject_no_pic;
      TextView tvSubjectNoPic = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectNoPic == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed.
      return new ViewSubjectNoPicBinding((RelativeLayout) rootView, rlRoot, ivBigPicSubject,
          llSubjectTags, newBottomLineNopic, newSubjectViewBelowLayout, newSubjectViewBelowTv,
          newSubjectViewLeftbottom2, newSubjectViewLeftbottomHotIcon, newSubjectViewLikeTv2,
          newSubjectViewLikeiv2, newSubjectViewTitle, rlSubjectNoPic, tvSendTicket, tvSubjectNoPic);
    }
    // getResourceName gives the full package:type/entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that no longer matches these fields breaks at bind time rather
    // than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
