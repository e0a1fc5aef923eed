/*
 * Binds the views of the activity_recommend_setting layout to typed final fields, so callers can
 * reach them without their own lookups. Both inflate methods build the view tree from that layout
 * and pass its root to bind. bind finds each required child by id in a fixed order, and it either
 * builds the binding or throws on the first id it cannot find. The root must be a RelativeLayout,
 * and it is stored twice: as rootView, which getRoot returns, and as rootLayout. Once built, the
 * binding holds only plain view references and keeps no reference to the inflater or the parent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.SwitchButton;

public final class ActivityRecommendSettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is the same object stored in rootLayout, so
   * changes made through either name affect one view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout nvRecommendSetting;

  @NonNull
  public final RelativeLayout rlAdSwitch;

  @NonNull
  public final RelativeLayout rlRecommendSwitch;

  /**
   * Holds the root itself, not a child found by id. bind fills it by casting rootView, so it is
   * never a separate view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlShakeSwitch;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchButton switchButtonAd;

  @NonNull
  public final SwitchButton switchButtonRecommend;

  @NonNull
  public final SwitchButton switchButtonShake;

  @NonNull
  public final TextView tvAdDesc;

  @NonNull
  public final TextView tvAdDescTitle;

  @NonNull
  public final TextView tvAdSwitch;

  @NonNull
  public final TextView tvRecommendDesc;

  @NonNull
  public final TextView tvRecommendSwitch;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvShakeDesc;

  @NonNull
  public final TextView tvShakeSwitch;

  @NonNull
  public final TextView tvShakeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each argument unchanged and checks none of them. bind is the path that ensures every
   * reference is non-null and comes from the same tree, so a direct call must supply that itself.
   */
  public ActivityRecommendSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull ImageView ivBack,
      @NonNull ImageView ivShadow, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout nvRecommendSetting, @NonNull RelativeLayout rlAdSwitch,
      @NonNull RelativeLayout rlRecommendSwitch, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rlShakeSwitch, @NonNull ScrollView scrollView,
      @NonNull SwitchButton switchButtonAd, @NonNull SwitchButton switchButtonRecommend,
      @NonNull SwitchButton switchButtonShake, @NonNull TextView tvAdDesc,
      @NonNull TextView tvAdDescTitle, @NonNull TextView tvAdSwitch,
      @NonNull TextView tvRecommendDesc, @NonNull TextView tvRecommendSwitch,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvShakeDesc,
      @NonNull TextView tvShakeSwitch, @NonNull TextView tvShakeTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.ivBack = ivBack;
    this.ivShadow = ivShadow;
    this.llBack = llBack;
    this.nvRecommendSetting = nvRecommendSetting;
    this.rlAdSwitch = rlAdSwitch;
    this.rlRecommendSwitch = rlRecommendSwitch;
    this.rootLayout = rootLayout;
    this.rlShakeSwitch = rlShakeSwitch;
    this.scrollView = scrollView;
    this.switchButtonAd = switchButtonAd;
    this.switchButtonRecommend = switchButtonRecommend;
    this.switchButtonShake = switchButtonShake;
    this.tvAdDesc = tvAdDesc;
    this.tvAdDescTitle = tvAdDescTitle;
    this.tvAdSwitch = tvAdSwitch;
    this.tvRecommendDesc = tvRecommendDesc;
    this.tvRecommendSwitch = tvRecommendSwitch;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvShakeDesc = tvShakeDesc;
    this.tvShakeSwitch = tvShakeSwitch;
    this.tvShakeTitle = tvShakeTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout type, so the result can go to
   * setContentView or to a parent without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout_ attributes are therefore not
    // resolved against any container, and the view stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout_ attributes become LayoutParams for that parent type.
    // Passes false so the inflater never attaches the view itself, which keeps the returned view
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_recommend_setting, parent, false);
    // Attaching happens here only on request, and it needs a non-null parent; a null parent with
    // attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step stores its id in id before searching, so a break leaves id naming
    // exactly the first view that was not found. For example, with divider_one and divider_two
    // present but iv_back absent, the third check breaks with id = R.id.iv_back, and the later
    // lookups never run. Each result is assigned to its declared type, so a view of another class
    // under a matching id throws ClassCastException instead.
    missingId: {
      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.nv_recommend_setting;
      RelativeLayout nvRecommendSetting = ViewBindings.findChildViewById(rootView, id);
      if (nvRecommendSetting == null) {
        break missingId;
      }

      id = R.id.rl_ad_switch;
      RelativeLayout rlAdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlAdSwitch == null) {
        break missingId;
      }

      id = R.id.rl_recommend_switch;
      RelativeLayout rlRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendSwitch == null) {
        break missingId;
      }

      // The root is reused here, not searched for. This cast runs before the remaining lookups, so
      // a root that is not a RelativeLayout throws ClassCastException here even if every later id
      // would have been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_shake_switch;
      RelativeLayout rlShakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlShakeSwitch == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_button_ad;
      SwitchButton switchButtonAd = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonAd == null) {
        break missingId;
      }

      id = R.id.switch_button_recommend;
      SwitchButton switchButtonRecommend = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonRecommend == null) {
        break missingId;
      }

      id = R.id.switch_button_shake;
      SwitchButton switchButtonShake = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonShake == null) {
        break missingId;
      }

      id = R.id.tv_ad_desc;
      TextView tvAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_desc_title;
      TextView tvAdDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_switch;
      TextView tvAdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSwitch == null) {
        break missingId;
      }

      id = R.id.tv_recommend_desc;
      TextView tvRecommendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_switch;
      TextView tvRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_shake_desc;
      TextView tvShakeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShakeDesc == null) {
        break missingId;
      }

      id = R.id.tv_shake_switch;
      TextView tvShakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvShakeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_shake_title;
      TextView tvShakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShakeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for rootView, so rootView
      // and rootLayout are one instance.
      return new ActivityRecommendSettingBinding((RelativeLayout) rootView, dividerOne, dividerTwo,
          ivBack, ivShadow, llBack, nvRecommendSetting, rlAdSwitch, rlRecommendSwitch, rootLayout,
          rlShakeSwitch, scrollView, switchButtonAd, switchButtonRecommend, switchButtonShake,
          tvAdDesc, tvAdDescTitle, tvAdSwitch, tvRecommendDesc, tvRecommendSwitch,
          tvRecommendTitle, tvShakeDesc, tvShakeSwitch, tvShakeTitle, tvTitle);
    }
    // Runs only after a break, since every successful path returns inside the block.
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view the layout lacks. No binding object exists yet when the throw happens, so
    // nothing is left half bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
