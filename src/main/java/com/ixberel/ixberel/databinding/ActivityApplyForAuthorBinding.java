/*
 * Binds the activity_apply_for_author layout to typed fields so callers can reach its views
 * without repeated id lookups. A caller either inflates through inflate, which always ends in
 * bind, or passes an already inflated root straight to bind. bind looks up each required id under
 * the root in a fixed order. The first absent id aborts construction with a NullPointerException
 * naming it, and only when every lookup succeeds is the constructor called. The resulting object
 * holds only final references, so it shares the views with the hierarchy and keeps no state of its
 * own.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.UINavigationView;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot; every field is final
 * and is set once by the constructor.
 */
public final class ActivityApplyForAuthorBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the root to LinearLayout, so
   * a layout whose root is another type fails with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The eight EditText fields are found by id under the root; being final, they stay bound to the
   * same views for the life of this object.
   */
  @NonNull
  public final EditText etAuthorContactEmail;

  @NonNull
  public final EditText etAuthorContactPhone;

  @NonNull
  public final EditText etAuthorContactQq;

  @NonNull
  public final EditText etAuthorContactWechat;

  @NonNull
  public final EditText etAuthorInfoDesc;

  @NonNull
  public final EditText etAuthorInfoName;

  @NonNull
  public final EditText etAuthorOtherInfoRecommender;

  @NonNull
  public final EditText etAuthorWorksLink;

  /**
   * Like every id-based field, its declared type must match the class the layout inflates under
   * hb_confirm_button, or the assignment from findChildViewById in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final HappyButton hbConfirmButton;

  /**
   * Holds the same object as rootView, because bind assigns it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * The five RelativeLayout fields are descendants found by id, in the same order here, in the
   * constructor and in bind.
   */
  @NonNull
  public final RelativeLayout rlAuthorContact;

  @NonNull
  public final RelativeLayout rlAuthorInfo;

  @NonNull
  public final RelativeLayout rlAuthorOtherInfo;

  @NonNull
  public final RelativeLayout rlAuthorWorks;

  @NonNull
  public final RelativeLayout rlContentView;

  /**
   * The seventeen TextView fields follow the same order as their constructor parameters and bind's
   * lookups, which keeps the three lists easy to compare when a view is added or removed.
   */
  @NonNull
  public final TextView tvAuthorContact;

  @NonNull
  public final TextView tvAuthorContactEmail;

  @NonNull
  public final TextView tvAuthorContactPhone;

  @NonNull
  public final TextView tvAuthorContactPhoneStar;

  @NonNull
  public final TextView tvAuthorContactQq;

  @NonNull
  public final TextView tvAuthorContactWechat;

  @NonNull
  public final TextView tvAuthorContactWechatStar;

  @NonNull
  public final TextView tvAuthorInfo;

  @NonNull
  public final TextView tvAuthorInfoDesc;

  @NonNull
  public final TextView tvAuthorInfoDescStar;

  @NonNull
  public final TextView tvAuthorInfoName;

  @NonNull
  public final TextView tvAuthorInfoNameStar;

  @NonNull
  public final TextView tvAuthorOtherInfo;

  @NonNull
  public final TextView tvAuthorOtherInfoRecommender;

  @NonNull
  public final TextView tvAuthorWorks;

  @NonNull
  public final TextView tvAuthorWorksLink;

  @NonNull
  public final TextView tvAuthorWorksLinkStar;

  /**
   * Looked up last in bind, so when several views are absent this id is reported only if every
   * earlier one was found.
   */
  @NonNull
  public final UINavigationView unvApplyForAuthor;

  /**
   * Stores the 34 views as given, with no copying or checks, so the fields refer to the live views
   * in the hierarchy; bind is the path that has verified each one is non-null. Many parameters
   * share a type, so passing two of them in swapped order still compiles and binds the fields to
   * the wrong views.
   */
  public ActivityApplyForAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAuthorContactEmail, @NonNull EditText etAuthorContactPhone,
      @NonNull EditText etAuthorContactQq, @NonNull EditText etAuthorContactWechat,
      @NonNull EditText etAuthorInfoDesc, @NonNull EditText etAuthorInfoName,
      @NonNull EditText etAuthorOtherInfoRecommender, @NonNull EditText etAuthorWorksLink,
      @NonNull HappyButton hbConfirmButton, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlAuthorContact, @NonNull RelativeLayout rlAuthorInfo,
      @NonNull RelativeLayout rlAuthorOtherInfo, @NonNull RelativeLayout rlAuthorWorks,
      @NonNull RelativeLayout rlContentView, @NonNull TextView tvAuthorContact,
      @NonNull TextView tvAuthorContactEmail, @NonNull TextView tvAuthorContactPhone,
      @NonNull TextView tvAuthorContactPhoneStar, @NonNull TextView tvAuthorContactQq,
      @NonNull TextView tvAuthorContactWechat, @NonNull TextView tvAuthorContactWechatStar,
      @NonNull TextView tvAuthorInfo, @NonNull TextView tvAuthorInfoDesc,
      @NonNull TextView tvAuthorInfoDescStar, @NonNull TextView tvAuthorInfoName,
      @NonNull TextView tvAuthorInfoNameStar, @NonNull TextView tvAuthorOtherInfo,
      @NonNull TextView tvAuthorOtherInfoRecommender, @NonNull TextView tvAuthorWorks,
      @NonNull TextView tvAuthorWorksLink, @NonNull TextView tvAuthorWorksLinkStar,
      @NonNull UINavigationView unvApplyForAuthor) {
    this.rootView = rootView;
    this.etAuthorContactEmail = etAuthorContactEmail;
    this.etAuthorContactPhone = etAuthorContactPhone;
    this.etAuthorContactQq = etAuthorContactQq;
    this.etAuthorContactWechat = etAuthorContactWechat;
    this.etAuthorInfoDesc = etAuthorInfoDesc;
    this.etAuthorInfoName = etAuthorInfoName;
    this.etAuthorOtherInfoRecommender = etAuthorOtherInfoRecommender;
    this.etAuthorWorksLink = etAuthorWorksLink;
    this.hbConfirmButton = hbConfirmButton;
    this.llContainer = llContainer;
    this.rlAuthorContact = rlAuthorContact;
    this.rlAuthorInfo = rlAuthorInfo;
    this.rlAuthorOtherInfo = rlAuthorOtherInfo;
    this.rlAuthorWorks = rlAuthorWorks;
    this.rlContentView = rlContentView;
    this.tvAuthorContact = tvAuthorContact;
    this.tvAuthorContactEmail = tvAuthorContactEmail;
    this.tvAuthorContactPhone = tvAuthorContactPhone;
    this.tvAuthorContactPhoneStar = tvAuthorContactPhoneStar;
    this.tvAuthorContactQq = tvAuthorContactQq;
    this.tvAuthorContactWechat = tvAuthorContactWechat;
    this.tvAuthorContactWechatStar = tvAuthorContactWechatStar;
    this.tvAuthorInfo = tvAuthorInfo;
    this.tvAuthorInfoDesc = tvAuthorInfoDesc;
    this.tvAuthorInfoDescStar = tvAuthorInfoDescStar;
    this.tvAuthorInfoName = tvAuthorInfoName;
    this.tvAuthorInfoNameStar = tvAuthorInfoNameStar;
    this.tvAuthorOtherInfo = tvAuthorOtherInfo;
    this.tvAuthorOtherInfoRecommender = tvAuthorOtherInfoRecommender;
    this.tvAuthorWorks = tvAuthorWorks;
    this.tvAuthorWorksLink = tvAuthorWorksLink;
    this.tvAuthorWorksLinkStar = tvAuthorWorksLinkStar;
    this.unvApplyForAuthor = unvApplyForAuthor;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and returns the root captured at
   * construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a standalone root: no parent is given and nothing is attached, so the inflater
   * gives the layout's root no layout params from a parent.
   */
  @NonNull
  public static ActivityApplyForAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null because
   * it receives the new root through addView.
   */
  @NonNull
  public static ActivityApplyForAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while leaving it detached, so the addView below is the only attach step.
    View root = inflater.inflate(R.layout.activity_apply_for_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required id is absent, and by then the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Checks and collects the required views under an already inflated root; throws
   * NullPointerException naming the first absent id.
   */
  @NonNull
  public static ActivityApplyForAuthorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code after it while
    // id still holds the failing resource; the only normal exit is the return at the end of the
    // block.
    missingId: {
      id = R.id.et_author_contact_email;
      EditText etAuthorContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorContactEmail == null) {
        break missingId;
      }

      id = R.id.et_author_contact_phone;
      EditText etAuthorContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorContactPhone == null) {
        break missingId;
      }

      // For example, if email and phone are found but et_author_contact_qq is absent, id holds
      // R.id.et_author_contact_qq when the break runs, and the message carries that id's resource
      // name.
      id = R.id.et_author_contact_qq;
      EditText etAuthorContactQq = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorContactQq == null) {
        break missingId;
      }

      id = R.id.et_author_contact_wechat;
      EditText etAuthorContactWechat = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorContactWechat == null) {
        break missingId;
      }

      id = R.id.et_author_info_desc;
      EditText etAuthorInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorInfoDesc == null) {
        break missingId;
      }

      id = R.id.et_author_info_name;
      EditText etAuthorInfoName = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorInfoName == null) {
        break missingId;
      }

      id = R.id.et_author_other_info_recommender;
      EditText etAuthorOtherInfoRecommender = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorOtherInfoRecommender == null) {
        break missingId;
      }

      id = R.id.et_author_works_link;
      EditText etAuthorWorksLink = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorWorksLink == null) {
        break missingId;
      }

      id = R.id.hb_confirm_button;
      HappyButton hbConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (hbConfirmButton == null) {
        break missingId;
      }

      // Not looked up: it is the root itself cast to LinearLayout, so it never takes the
      // missing-id path and id keeps the value from the hb_confirm_button lookup.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rl_author_contact;
      RelativeLayout rlAuthorContact = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorContact == null) {
        break missingId;
      }

      id = R.id.rl_author_info;
      RelativeLayout rlAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorInfo == null) {
        break missingId;
      }

      id = R.id.rl_author_other_info;
      RelativeLayout rlAuthorOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorOtherInfo == null) {
        break missingId;
      }

      id = R.id.rl_author_works;
      RelativeLayout rlAuthorWorks = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorWorks == null) {
        break missingId;
      }

      id = R.id.rl_content_view;
      RelativeLayout rlContentView = ViewBindings.findChildViewById(rootView, id);
      if (rlContentView == null) {
        break missingId;
      }

      id = R.id.tv_author_contact;
      TextView tvAuthorContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorContact == null) {
        break missingId;
      }

      id = R.id.tv_author_contact_email;
      TextView tvAuthorContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorContactEmail == null) {
        break missingId;
      }

      id = R.id.tv_author_contact_phone;
      TextView tvAuthorContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_author_contact_phone_star;
      TextView tvAuthorContactPhoneStar = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorContactPhoneStar == null) {
        break missingId;
      }

      id = R.id.tv_author_contact_qq;
      TextView tvAuthorContactQq = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorContactQq == null) {
        break missingId;
      }

      id = R.id.tv_author_contact_wechat;
      TextView tvAuthorContactWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorContactWechat == null) {
        break missingId;
      }

      id = R.id.tv_author_contact_wechat_star;
      TextView tvAuthorContactWechatStar = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorContactWechatStar == null) {
        break missingId;
      }

      id = R.id.tv_author_info;
      TextView tvAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorInfo == null) {
        break missingId;
      }

      id = R.id.tv_author_info_desc;
      TextView tvAuthorInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_author_info_desc_star;
      TextView tvAuthorInfoDescStar = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorInfoDescStar == null) {
        break missingId;
      }

      id = R.id.tv_author_info_name;
      TextView tvAuthorInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorInfoName == null) {
        break missingId;
      }

      id = R.id.tv_author_info_name_star;
      TextView tvAuthorInfoNameStar = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorInfoNameStar == null) {
        break missingId;
      }

      id = R.id.tv_author_other_info;
      TextView tvAuthorOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorOtherInfo == null) {
        break missingId;
      }

      id = R.id.tv_author_other_info_recommender;
      TextView tvAuthorOtherInfoRecommender = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorOtherInfoRecommender == null) {
        break missingId;
      }

      id = R.id.tv_author_works;
      TextView tvAuthorWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorWorks == null) {
        break missingId;
      }

      id = R.id.tv_author_works_link;
      TextView tvAuthorWorksLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorWorksLink == null) {
        break missingId;
      }

      id = R.id.tv_author_works_link_star;
      TextView tvAuthorWorksLinkStar = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorWorksLinkStar == null) {
        break missingId;
      }

      // Last of the 32 id lookups; reaching the return below means all of them found a view.
      id = R.id.unv_apply_for_author;
      UINavigationView unvApplyForAuthor = ViewBindings.findChildViewById(rootView, id);
      if (unvApplyForAuthor == null) {
        break missingId;
      }

      // rootView and llContainer receive the same object, once through this cast and once through
      // the earlier one.
      return new ActivityApplyForAuthorBinding((LinearLayout) rootView, etAuthorContactEmail,
          etAuthorContactPhone, etAuthorContactQq, etAuthorContactWechat, etAuthorInfoDesc,
          etAuthorInfoName, etAuthorOtherInfoRecommender, etAuthorWorksLink, hbConfirmButton,
          llContainer, rlAuthorContact, rlAuthorInfo, rlAuthorOtherInfo, rlAuthorWorks,
          rlContentView, tvAuthorContact, tvAuthorContactEmail, tvAuthorContactPhone,
          tvAuthorContactPhoneStar, tvAuthorContactQq, tvAuthorContactWechat,
          tvAuthorContactWechatStar, tvAuthorInfo, tvAuthorInfoDesc, tvAuthorInfoDescStar,
          tvAuthorInfoName, tvAuthorInfoNameStar, tvAuthorOtherInfo, tvAuthorOtherInfoRecommender,
          tvAuthorWorks, tvAuthorWorksLink, tvAuthorWorksLinkStar, unvApplyForAuthor);
    }
    // Turns the numeric id into its package:type/entry resource name, so the exception names the
    // view by its layout id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception; a layout that lacks any required id fails at bind time
    // instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
