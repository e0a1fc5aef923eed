/*
 * Binds the views of the activity_publish_info layout, a ConstraintLayout tree, to typed final
 * fields. The two inflate methods inflate that layout and pass its root to bind, and bind can also
 * take a root inflated elsewhere. bind looks up 38 child views by id in a fixed order. It stops at
 * the first one it cannot find and throws with that id's resource name. Otherwise it builds the
 * binding through the constructor, with the views in the same order as the fields.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.publish.PublishChooseItem;
import com.valdazo.tanke.ui.mywritepage.publish.PublishToAdView;
import com.valdazo.tanke.ui.mywritepage.publish.PublishToAiDeclareView;
import com.valdazo.tanke.ui.mywritepage.publish.PublishToPayView;
import com.valdazo.tanke.ui.mywritepage.publish.PublishToVipView;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicItemView;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.UINavigationView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * bind calls the constructor only after every lookup has returned a view, so on such instances no
 * field is null. The public constructor accepts whatever it is given.
 */
public final class ActivityPublishInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Separate from rootView: it is found by its own id below the root, so the layout holds at least
   * two ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clPublishContainer;

  /**
   * ExpandableLayout comes from a third-party library, not the platform. It is bound as a single
   * view like the others.
   */
  @NonNull
  public final ExpandableLayout elAuthorTalkDesc;

  @NonNull
  public final ExpandableLayout elMoreSetting;

  @NonNull
  public final ExpandableLayout elPublishDesc;

  @NonNull
  public final EditText etAuthorTalkDescInput;

  @NonNull
  public final EditText etPublishDescInput;

  /**
   * The three Group fields are ConstraintLayout helpers. Each is a view with its own id, so it is
   * looked up like any widget, but setting visibility on a Group applies it to every view it
   * references.
   */
  @NonNull
  public final Group gpModifyHide;

  @NonNull
  public final Group gpModifyShow;

  @NonNull
  public final Group gpPublish;

  @NonNull
  public final PublishChooseItem itemAuthorTalkDesc;

  @NonNull
  public final PublishChooseItem itemMoreSetting;

  @NonNull
  public final PublishChooseItem itemPublishCategory;

  @NonNull
  public final PublishChooseItem itemPublishDesc;

  @NonNull
  public final PublishChooseItem itemPublishSubject;

  @NonNull
  public final ImageView ivPublishCover;

  @NonNull
  public final ImageView ivPublishCoverCenter;

  /**
   * Its resource id is R.id.publishBtn, in camel case unlike the other snake-case ids, so the
   * field name matches the id as written.
   */
  @NonNull
  public final HappyButton publishBtn;

  @NonNull
  public final SelectTopicItemView stivPublishTopic;

  /**
   * A ScrollView inside the root, not the root itself. getRoot returns the outer ConstraintLayout.
   */
  @NonNull
  public final ScrollView svPublishRootView;

  @NonNull
  public final TextView tvAuthorTalkDescCount;

  @NonNull
  public final TextView tvAuthorTips;

  @NonNull
  public final TextView tvModifyTips;

  @NonNull
  public final TextView tvPublishCoverSubtitle;

  @NonNull
  public final TextView tvPublishCoverTitle;

  @NonNull
  public final TextView tvPublishDescCount;

  @NonNull
  public final TextView tvPublishDescTips;

  @NonNull
  public final UINavigationView uvPublishInfoNav;

  /**
   * The seven v-prefixed fields are declared as plain View, so bind accepts any widget class that
   * the layout places under those ids.
   */
  @NonNull
  public final View vAuthorTalkDivider;

  @NonNull
  public final View vMoreSettingDivider;

  @NonNull
  public final View vNoticeTransformCover;

  @NonNull
  public final View vPublishCoverDivider;

  @NonNull
  public final View vPublishDescDivider;

  @NonNull
  public final View vPublishToVipDivider;

  @NonNull
  public final View vSubjectDivider;

  @NonNull
  public final PublishToAdView viewPublishToAd;

  @NonNull
  public final PublishToAiDeclareView viewPublishToAiDeclare;

  @NonNull
  public final PublishToPayView viewPublishToPay;

  @NonNull
  public final PublishToVipView viewPublishToVip;

  /**
   * Takes the root plus the 38 child views in field order. Adding or removing a view means
   * changing the field, this parameter list and the call in bind at the same position.
   */
  public ActivityPublishInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPublishContainer, @NonNull ExpandableLayout elAuthorTalkDesc,
      @NonNull ExpandableLayout elMoreSetting, @NonNull ExpandableLayout elPublishDesc,
      @NonNull EditText etAuthorTalkDescInput, @NonNull EditText etPublishDescInput,
      @NonNull Group gpModifyHide, @NonNull Group gpModifyShow, @NonNull Group gpPublish,
      @NonNull PublishChooseItem itemAuthorTalkDesc, @NonNull PublishChooseItem itemMoreSetting,
      @NonNull PublishChooseItem itemPublishCategory, @NonNull PublishChooseItem itemPublishDesc,
      @NonNull PublishChooseItem itemPublishSubject, @NonNull ImageView ivPublishCover,
      @NonNull ImageView ivPublishCoverCenter, @NonNull HappyButton publishBtn,
      @NonNull SelectTopicItemView stivPublishTopic, @NonNull ScrollView svPublishRootView,
      @NonNull TextView tvAuthorTalkDescCount, @NonNull TextView tvAuthorTips,
      @NonNull TextView tvModifyTips, @NonNull TextView tvPublishCoverSubtitle,
      @NonNull TextView tvPublishCoverTitle, @NonNull TextView tvPublishDescCount,
      @NonNull TextView tvPublishDescTips, @NonNull UINavigationView uvPublishInfoNav,
      @NonNull View vAuthorTalkDivider, @NonNull View vMoreSettingDivider,
      @NonNull View vNoticeTransformCover, @NonNull View vPublishCoverDivider,
      @NonNull View vPublishDescDivider, @NonNull View vPublishToVipDivider,
      @NonNull View vSubjectDivider, @NonNull PublishToAdView viewPublishToAd,
      @NonNull PublishToAiDeclareView viewPublishToAiDeclare,
      @NonNull PublishToPayView viewPublishToPay, @NonNull PublishToVipView viewPublishToVip) {
    this.rootView = rootView;
    this.clPublishContainer = clPublishContainer;
    this.elAuthorTalkDesc = elAuthorTalkDesc;
    this.elMoreSetting = elMoreSetting;
    this.elPublishDesc = elPublishDesc;
    this.etAuthorTalkDescInput = etAuthorTalkDescInput;
    this.etPublishDescInput = etPublishDescInput;
    this.gpModifyHide = gpModifyHide;
    this.gpModifyShow = gpModifyShow;
    this.gpPublish = gpPublish;
    this.itemAuthorTalkDesc = itemAuthorTalkDesc;
    this.itemMoreSetting = itemMoreSetting;
    this.itemPublishCategory = itemPublishCategory;
    this.itemPublishDesc = itemPublishDesc;
    this.itemPublishSubject = itemPublishSubject;
    this.ivPublishCover = ivPublishCover;
    this.ivPublishCoverCenter = ivPublishCoverCenter;
    this.publishBtn = publishBtn;
    this.stivPublishTopic = stivPublishTopic;
    this.svPublishRootView = svPublishRootView;
    this.tvAuthorTalkDescCount = tvAuthorTalkDescCount;
    this.tvAuthorTips = tvAuthorTips;
    this.tvModifyTips = tvModifyTips;
    this.tvPublishCoverSubtitle = tvPublishCoverSubtitle;
    this.tvPublishCoverTitle = tvPublishCoverTitle;
    this.tvPublishDescCount = tvPublishDescCount;
    this.tvPublishDescTips = tvPublishDescTips;
    this.uvPublishInfoNav = uvPublishInfoNav;
    this.vAuthorTalkDivider = vAuthorTalkDivider;
    this.vMoreSettingDivider = vMoreSettingDivider;
    this.vNoticeTransformCover = vNoticeTransformCover;
    this.vPublishCoverDivider = vPublishCoverDivider;
    this.vPublishDescDivider = vPublishDescDivider;
    this.vPublishToVipDivider = vPublishToVipDivider;
    this.vSubjectDivider = vSubjectDivider;
    this.viewPublishToAd = viewPublishToAd;
    this.viewPublishToAiDeclare = viewPublishToAiDeclare;
    this.viewPublishToPay = viewPublishToPay;
    this.viewPublishToVip = viewPublishToVip;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use ConstraintLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false whatever the caller asked for, so this call returns the
    // layout's own root. parent only supplies layout params at this step.
    View root = inflater.inflate(R.layout.activity_publish_info, parent, false);
    // Attaching happens by hand afterwards. A true flag with a null parent fails on this addView
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, and its lookups start at root, not at parent. Views elsewhere
    // in the parent are never matched.
    return bind(root);
  }

  @NonNull
  public static ActivityPublishInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that came back null.
    int id;
    // A break from this labeled block skips the return at its end, so the error code after the
    // block runs only for a missing view. Lookups run top to bottom, and only the first missing
    // one is reported. Example: if R.id.el_more_setting and R.id.publishBtn are both absent, the
    // first two lookups succeed, id becomes R.id.el_more_setting, and that name is thrown.
    missingId: {
      id = R.id.cl_publish_container;
      ConstraintLayout clPublishContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPublishContainer == null) {
        break missingId;
      }

      id = R.id.el_author_talk_desc;
      ExpandableLayout elAuthorTalkDesc = ViewBindings.findChildViewById(rootView, id);
      if (elAuthorTalkDesc == null) {
        break missingId;
      }

      id = R.id.el_more_setting;
      ExpandableLayout elMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (elMoreSetting == null) {
        break missingId;
      }

      id = R.id.el_publish_desc;
      ExpandableLayout elPublishDesc = ViewBindings.findChildViewById(rootView, id);
      if (elPublishDesc == null) {
        break missingId;
      }

      id = R.id.et_author_talk_desc_input;
      EditText etAuthorTalkDescInput = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorTalkDescInput == null) {
        break missingId;
      }

      id = R.id.et_publish_desc_input;
      EditText etPublishDescInput = ViewBindings.findChildViewById(rootView, id);
      if (etPublishDescInput == null) {
        break missingId;
      }

      id = R.id.gp_modify_hide;
      Group gpModifyHide = ViewBindings.findChildViewById(rootView, id);
      if (gpModifyHide == null) {
        break missingId;
      }

      id = R.id.gp_modify_show;
      Group gpModifyShow = ViewBindings.findChildViewById(rootView, id);
      if (gpModifyShow == null) {
        break missingId;
      }

      id = R.id.gp_publish;
      Group gpPublish = ViewBindings.findChildViewById(rootView, id);
      if (gpPublish == null) {
        break missingId;
      }

      id = R.id.item_author_talk_desc;
      PublishChooseItem itemAuthorTalkDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemAuthorTalkDesc == null) {
        break missingId;
      }

      id = R.id.item_more_setting;
      PublishChooseItem itemMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreSetting == null) {
        break missingId;
      }

      id = R.id.item_publish_category;
      PublishChooseItem itemPublishCategory = ViewBindings.findChildViewById(rootView, id);
      if (itemPublishCategory == null) {
        break missingId;
      }

      id = R.id.item_publish_desc;
      PublishChooseItem itemPublishDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemPublishDesc == null) {
        break missingId;
      }

      id = R.id.item_publish_subject;
      PublishChooseItem itemPublishSubject = ViewBindings.findChildViewById(rootView, id);
      if (itemPublishSubject == null) {
        break missingId;
      }

      id = R.id.iv_publish_cover;
      ImageView ivPublishCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishCover == null) {
        break missingId;
      }

      id = R.id.iv_publish_cover_center;
      ImageView ivPublishCoverCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishCoverCenter == null) {
        break missingId;
      }

      id = R.id.publishBtn;
      HappyButton publishBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishBtn == null) {
        break missingId;
      }

      id = R.id.stiv_publish_topic;
      SelectTopicItemView stivPublishTopic = ViewBindings.findChildViewById(rootView, id);
      if (stivPublishTopic == null) {
        break missingId;
      }

      id = R.id.sv_publish_root_view;
      ScrollView svPublishRootView = ViewBindings.findChildViewById(rootView, id);
      if (svPublishRootView == null) {
        break missingId;
      }

      id = R.id.tv_author_talk_desc_count;
      TextView tvAuthorTalkDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTalkDescCount == null) {
        break missingId;
      }

      id = R.id.tv_author_tips;
      TextView tvAuthorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTips == null) {
        break missingId;
      }

      id = R.id.tv_modify_tips;
      TextView tvModifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyTips == null) {
        break missingId;
      }

      id = R.id.tv_publish_cover_subtitle;
      TextView tvPublishCoverSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCoverSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_publish_cover_title;
      TextView tvPublishCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_publish_desc_count;
      TextView tvPublishDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishDescCount == null) {
        break missingId;
      }

      id = R.id.tv_publish_desc_tips;
      TextView tvPublishDescTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishDescTips == null) {
        break missingId;
      }

      id = R.id.uv_publish_info_nav;
      UINavigationView uvPublishInfoNav = ViewBindings.findChildViewById(rootView, id);
      if (uvPublishInfoNav == null) {
        break missingId;
      }

      id = R.id.v_author_talk_divider;
      View vAuthorTalkDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAuthorTalkDivider == null) {
        break missingId;
      }

      id = R.id.v_more_setting_divider;
      View vMoreSettingDivider = ViewBindings.findChildViewById(rootView, id);
      if (vMoreSettingDivider == null) {
        break missingId;
      }

      id = R.id.v_notice_transform_cover;
      View vNoticeTransformCover = ViewBindings.findChildViewById(rootView, id);
      if (vNoticeTransformCover == null) {
        break missingId;
      }

      id = R.id.v_publish_cover_divider;
      View vPublishCoverDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPublishCoverDivider == null) {
        break missingId;
      }

      id = R.id.v_publish_desc_divider;
      View vPublishDescDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPublishDescDivider == null) {
        break missingId;
      }

      id = R.id.v_publish_to_vip_divider;
      View vPublishToVipDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPublishToVipDivider == null) {
        break missingId;
      }

      id = R.id.v_subject_divider;
      View vSubjectDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSubjectDivider == null) {
        break missingId;
      }

      // The four PublishTo views are resolved last. Only the view carrying each id is bound here,
      // not the children inside it.
      id = R.id.view_publish_to_ad;
      PublishToAdView viewPublishToAd = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishToAd == null) {
        break missingId;
      }

      id = R.id.view_publish_to_ai_declare;
      PublishToAiDeclareView viewPublishToAiDeclare = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishToAiDeclare == null) {
        break missingId;
      }

      id = R.id.view_publish_to_pay;
      PublishToPayView viewPublishToPay = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishToPay == null) {
        break missingId;
      }

      id = R.id.view_publish_to_vip;
      PublishToVipView viewPublishToVip = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishToVip == null) {
        break missingId;
      }

      // The root is cast only after all 38 lookups succeed. A root that is not a ConstraintLayout
      // therefore gives a ClassCastException rather than the missing-view error.
      return new ActivityPublishInfoBinding((ConstraintLayout) rootView, clPublishContainer,
          elAuthorTalkDesc, elMoreSetting, elPublishDesc, etAuthorTalkDescInput, etPublishDescInput,
          gpModifyHide, gpModifyShow, gpPublish, itemAuthorTalkDesc, itemMoreSetting,
          itemPublishCategory, itemPublishDesc, itemPublishSubject, ivPublishCover,
          ivPublishCoverCenter, publishBtn, stivPublishTopic, svPublishRootView,
          tvAuthorTalkDescCount, tvAuthorTips, tvModifyTips, tvPublishCoverSubtitle,
          tvPublishCoverTitle, tvPublishDescCount, tvPublishDescTips, uvPublishInfoNav,
          vAuthorTalkDivider, vMoreSettingDivider, vNoticeTransformCover, vPublishCoverDivider,
          vPublishDescDivider, vPublishToVipDivider, vSubjectDivider, viewPublishToAd,
          viewPublishToAiDeclare, viewPublishToPay, viewPublishToVip);
    }
    // getResourceName gives the package:type/entry form. For example, a missing
    // R.id.tv_modify_tips appears in the message with an entry part of id/tv_modify_tips.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
