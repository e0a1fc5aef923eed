/*
 * Gives typed references to the views of the activity_my_settings layout so callers can reach them
 * without repeated lookups. Either inflate overload turns the layout resource into a view tree and
 * hands its root to bind. bind looks up each required child by id beneath that root and, only when
 * every one is found, passes them with the root to the constructor. The resulting object keeps the
 * views in public final fields and exposes the root through getRoot. A missing child stops the
 * lookups and raises NullPointerException naming the first absent id, so removing or renaming one
 * of these ids in the layout fails at bind time rather than later.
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
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.SwitchButton;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.badgeview.BadgeTextView;

/**
 * Holds one field per required view of the settings screen; each field is final and set once in
 * the constructor, so a binding always points at views from the one tree it was built from.
 */
public final class ActivityMySettingsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the passed root to LinearLayout, so the layout's outer
   * element must be a LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView changeLanguageRightTv;

  @NonNull
  public final TextView firstSaveModelRightTv;

  @NonNull
  public final ImageView ivNewCacheManager;

  @NonNull
  public final RelativeLayout languageChange;

  /**
   * Typed as the custom MyScrollView, so the view under this id must be that class or a subclass;
   * the assignment in bind casts the found view and throws ClassCastException otherwise.
   */
  @NonNull
  public final MyScrollView myScrollView;

  @NonNull
  public final UINavigationView mySettingsNavigation;

  @NonNull
  public final RelativeLayout rl4GMediaAlertSwitch;

  @NonNull
  public final RelativeLayout rlAccountManage;

  @NonNull
  public final RelativeLayout rlCheckUpdata;

  @NonNull
  public final RelativeLayout rlContentSetting;

  @NonNull
  public final RelativeLayout rlFirstPageNowifiSaveSetting;

  @NonNull
  public final RelativeLayout rlSettingsAbousUs;

  @NonNull
  public final RelativeLayout rlSettingsAppraise;

  @NonNull
  public final RelativeLayout rlSettingsClearCache;

  @NonNull
  public final RelativeLayout rlSettingsContect;

  @NonNull
  public final RelativeLayout rlSettingsDeleteAccount;

  @NonNull
  public final RelativeLayout rlSettingsLogout;

  @NonNull
  public final RelativeLayout rlSettingsNotification;

  @NonNull
  public final RelativeLayout rlSettingsSeriesAutoBuy;

  /**
   * Typed as the custom SwitchButton widget; the binding only stores the reference and neither
   * reads nor changes its state.
   */
  @NonNull
  public final SwitchButton sb4GMediaAlertSwitchButton;

  @NonNull
  public final TextView tv4GMediaAlertSwitchDesc;

  @NonNull
  public final TextView tvAccountManage;

  @NonNull
  public final TextView tvCacheManager;

  /**
   * Declared as BadgeTextView rather than TextView, so the view under tv_checkUpdataDesc must be
   * that badge widget for the lookup in bind to succeed.
   */
  @NonNull
  public final BadgeTextView tvCheckUpdataDesc;

  @NonNull
  public final TextView tvContentSetting;

  @NonNull
  public final TextView tvFirstPageNowifiSave;

  @NonNull
  public final TextView tvSettingsAppraise;

  @NonNull
  public final TextView tvSettingsDeleteAccountDesc;

  @NonNull
  public final TextView tvSettingsLogoutDesc;

  /**
   * These four fields are plain View, so any view class under their ids satisfies bind; they are
   * still required, and an absent one fails the whole binding.
   */
  @NonNull
  public final View vSettingsDeleteAccountB;

  @NonNull
  public final View vSettingsDeleteAccountT;

  @NonNull
  public final View vSettingsLogoutB;

  @NonNull
  public final View vSettingsLogoutT;

  /**
   * Parameter order matches the field order and the argument list at the end of bind; two
   * same-typed arguments swapped would still compile but wire the wrong views to the fields.
   */
  public ActivityMySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeLanguageRightTv, @NonNull TextView firstSaveModelRightTv,
      @NonNull ImageView ivNewCacheManager, @NonNull RelativeLayout languageChange,
      @NonNull MyScrollView myScrollView, @NonNull UINavigationView mySettingsNavigation,
      @NonNull RelativeLayout rl4GMediaAlertSwitch, @NonNull RelativeLayout rlAccountManage,
      @NonNull RelativeLayout rlCheckUpdata, @NonNull RelativeLayout rlContentSetting,
      @NonNull RelativeLayout rlFirstPageNowifiSaveSetting,
      @NonNull RelativeLayout rlSettingsAbousUs, @NonNull RelativeLayout rlSettingsAppraise,
      @NonNull RelativeLayout rlSettingsClearCache, @NonNull RelativeLayout rlSettingsContect,
      @NonNull RelativeLayout rlSettingsDeleteAccount, @NonNull RelativeLayout rlSettingsLogout,
      @NonNull RelativeLayout rlSettingsNotification,
      @NonNull RelativeLayout rlSettingsSeriesAutoBuy,
      @NonNull SwitchButton sb4GMediaAlertSwitchButton, @NonNull TextView tv4GMediaAlertSwitchDesc,
      @NonNull TextView tvAccountManage, @NonNull TextView tvCacheManager,
      @NonNull BadgeTextView tvCheckUpdataDesc, @NonNull TextView tvContentSetting,
      @NonNull TextView tvFirstPageNowifiSave, @NonNull TextView tvSettingsAppraise,
      @NonNull TextView tvSettingsDeleteAccountDesc, @NonNull TextView tvSettingsLogoutDesc,
      @NonNull View vSettingsDeleteAccountB, @NonNull View vSettingsDeleteAccountT,
      @NonNull View vSettingsLogoutB, @NonNull View vSettingsLogoutT) {
    // Arguments are stored as given with no null checks; the @NonNull marks are not enforced at
    // runtime, so a caller building a binding directly instead of through bind must supply every
    // view itself.
    this.root = rootView;
    this.changeLanguageRightTv = changeLanguageRightTv;
    this.firstSaveModelRightTv = firstSaveModelRightTv;
    this.ivNewCacheManager = ivNewCacheManager;
    this.languageChange = languageChange;
    this.myScrollView = myScrollView;
    this.mySettingsNavigation = mySettingsNavigation;
    this.rl4GMediaAlertSwitch = rl4GMediaAlertSwitch;
    this.rlAccountManage = rlAccountManage;
    this.rlCheckUpdata = rlCheckUpdata;
    this.rlContentSetting = rlContentSetting;
    this.rlFirstPageNowifiSaveSetting = rlFirstPageNowifiSaveSetting;
    this.rlSettingsAbousUs = rlSettingsAbousUs;
    this.rlSettingsAppraise = rlSettingsAppraise;
    this.rlSettingsClearCache = rlSettingsClearCache;
    this.rlSettingsContect = rlSettingsContect;
    this.rlSettingsDeleteAccount = rlSettingsDeleteAccount;
    this.rlSettingsLogout = rlSettingsLogout;
    this.rlSettingsNotification = rlSettingsNotification;
    this.rlSettingsSeriesAutoBuy = rlSettingsSeriesAutoBuy;
    this.sb4GMediaAlertSwitchButton = sb4GMediaAlertSwitchButton;
    this.tv4GMediaAlertSwitchDesc = tv4GMediaAlertSwitchDesc;
    this.tvAccountManage = tvAccountManage;
    this.tvCacheManager = tvCacheManager;
    this.tvCheckUpdataDesc = tvCheckUpdataDesc;
    this.tvContentSetting = tvContentSetting;
    this.tvFirstPageNowifiSave = tvFirstPageNowifiSave;
    this.tvSettingsAppraise = tvSettingsAppraise;
    this.tvSettingsDeleteAccountDesc = tvSettingsDeleteAccountDesc;
    this.tvSettingsLogoutDesc = tvSettingsLogoutDesc;
    this.vSettingsDeleteAccountB = vSettingsDeleteAccountB;
    this.vSettingsDeleteAccountT = vSettingsDeleteAccountT;
    this.vSettingsLogoutB = vSettingsLogoutB;
    this.vSettingsLogoutT = vSettingsLogoutT;
  }

  /**
   * Returns the same LinearLayout passed in as rootView, typed narrower than the View the
   * interface promises, so callers get LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach; with a null parent the
   * root gets no layout params from a container, and the caller must place it in a hierarchy, for
   * example as activity content.
   */
  @NonNull
  public static ActivityMySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params of the parent's type, then adds it only
   * when asked; parent must be non-null whenever attachToParent is true, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityMySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately makes inflate return the layout root
    // itself, which bind needs, rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_my_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may come from any source, such as a tree already inflated elsewhere, as long as it is
   * a LinearLayout and contains every id looked up below.
   */
  @NonNull
  public static ActivityMySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed; the label shares its name with the String below, which Java allows
    // because labels and variables are separate namespaces.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants and
      // returns null rather than throwing when nothing matches, which is what drives each break.
      id = R.id.change_language_right_tv;
      TextView changeLanguageRightTv = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageRightTv == null) {
        break missingId;
      }

      id = R.id.first_save_model_right_tv;
      TextView firstSaveModelRightTv = ViewBindings.findChildViewById(rootView, id);
      if (firstSaveModelRightTv == null) {
        break missingId;
      }

      id = R.id.iv_new_cache_manager;
      ImageView ivNewCacheManager = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCacheManager == null) {
        break missingId;
      }

      // Example: if the first three lookups succeed and language_change is absent, id holds
      // R.id.language_change when the break runs, every later lookup is skipped, and the exception
      // message names that resource.
      id = R.id.language_change;
      RelativeLayout languageChange = ViewBindings.findChildViewById(rootView, id);
      if (languageChange == null) {
        break missingId;
      }

      id = R.id.myScrollView;
      MyScrollView myScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myScrollView == null) {
        break missingId;
      }

      id = R.id.my_settings_navigation;
      UINavigationView mySettingsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mySettingsNavigation == null) {
        break missingId;
      }

      id = R.id.rl_4G_media_alert_switch;
      RelativeLayout rl4GMediaAlertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rl4GMediaAlertSwitch == null) {
        break missingId;
      }

      id = R.id.rlAccountManage;
      RelativeLayout rlAccountManage = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountManage == null) {
        break missingId;
      }

      id = R.id.rl_checkUpdata;
      RelativeLayout rlCheckUpdata = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckUpdata == null) {
        break missingId;
      }

      id = R.id.rl_content_setting;
      RelativeLayout rlContentSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlContentSetting == null) {
        break missingId;
      }

      id = R.id.rl_first_page_nowifi_save_setting;
      RelativeLayout rlFirstPageNowifiSaveSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlFirstPageNowifiSaveSetting == null) {
        break missingId;
      }

      id = R.id.rl_settings_abous_us;
      RelativeLayout rlSettingsAbousUs = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsAbousUs == null) {
        break missingId;
      }

      id = R.id.rl_settings_appraise;
      RelativeLayout rlSettingsAppraise = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsAppraise == null) {
        break missingId;
      }

      id = R.id.rl_settings_clear_cache;
      RelativeLayout rlSettingsClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsClearCache == null) {
        break missingId;
      }

      id = R.id.rl_settings_contect;
      RelativeLayout rlSettingsContect = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsContect == null) {
        break missingId;
      }

      id = R.id.rl_settings_delete_account;
      RelativeLayout rlSettingsDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsDeleteAccount == null) {
        break missingId;
      }

      id = R.id.rl_settings_logout;
      RelativeLayout rlSettingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsLogout == null) {
        break missingId;
      }

      id = R.id.rl_settings_notification;
      RelativeLayout rlSettingsNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsNotification == null) {
        break missingId;
      }

      id = R.id.rl_settings_series_auto_buy;
      RelativeLayout rlSettingsSeriesAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsSeriesAutoBuy == null) {
        break missingId;
      }

      // The switch's own id is looked up separately from its row container above; both must exist,
      // so dropping either from the layout fails the binding.
      id = R.id.sb_4G_media_alert_switch_button;
      SwitchButton sb4GMediaAlertSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (sb4GMediaAlertSwitchButton == null) {
        break missingId;
      }

      id = R.id.tv_4G_media_alert_switch_desc;
      TextView tv4GMediaAlertSwitchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tv4GMediaAlertSwitchDesc == null) {
        break missingId;
      }

      id = R.id.tvAccountManage;
      TextView tvAccountManage = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountManage == null) {
        break missingId;
      }

      id = R.id.tv_cache_manager;
      TextView tvCacheManager = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheManager == null) {
        break missingId;
      }

      id = R.id.tv_checkUpdataDesc;
      BadgeTextView tvCheckUpdataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdataDesc == null) {
        break missingId;
      }

      id = R.id.tv_content_setting;
      TextView tvContentSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSetting == null) {
        break missingId;
      }

      id = R.id.tv_first_page_nowifi_save;
      TextView tvFirstPageNowifiSave = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPageNowifiSave == null) {
        break missingId;
      }

      id = R.id.tv_settings_appraise;
      TextView tvSettingsAppraise = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsAppraise == null) {
        break missingId;
      }

      id = R.id.tv_settings_delete_account_desc;
      TextView tvSettingsDeleteAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsDeleteAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_settings_logout_desc;
      TextView tvSettingsLogoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsLogoutDesc == null) {
        break missingId;
      }

      id = R.id.v_settings_delete_account_b;
      View vSettingsDeleteAccountB = ViewBindings.findChildViewById(rootView, id);
      if (vSettingsDeleteAccountB == null) {
        break missingId;
      }

      id = R.id.v_settings_delete_account_t;
      View vSettingsDeleteAccountT = ViewBindings.findChildViewById(rootView, id);
      if (vSettingsDeleteAccountT == null) {
        break missingId;
      }

      id = R.id.v_settings_logout_b;
      View vSettingsLogoutB = ViewBindings.findChildViewById(rootView, id);
      if (vSettingsLogoutB == null) {
        break missingId;
      }

      // Last lookup; even when every earlier view exists, the binding still fails here if this one
      // is absent, since all fields are required.
      id = R.id.v_settings_logout_t;
      View vSettingsLogoutT = ViewBindings.findChildViewById(rootView, id);
      if (vSettingsLogoutT == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null here; the cast of
      // rootView throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMySettingsBinding((LinearLayout) rootView, changeLanguageRightTv,
          firstSaveModelRightTv, ivNewCacheManager, languageChange, myScrollView,
          mySettingsNavigation, rl4GMediaAlertSwitch, rlAccountManage, rlCheckUpdata,
          rlContentSetting, rlFirstPageNowifiSaveSetting, rlSettingsAbousUs, rlSettingsAppraise,
          rlSettingsClearCache, rlSettingsContect, rlSettingsDeleteAccount, rlSettingsLogout,
          rlSettingsNotification, rlSettingsSeriesAutoBuy, sb4GMediaAlertSwitchButton,
          tv4GMediaAlertSwitchDesc, tvAccountManage, tvCacheManager, tvCheckUpdataDesc,
          tvContentSetting, tvFirstPageNowifiSave, tvSettingsAppraise, tvSettingsDeleteAccountDesc,
          tvSettingsLogoutDesc, vSettingsDeleteAccountB, vSettingsDeleteAccountT, vSettingsLogoutB,
          vSettingsLogoutT);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever lookup failed, so callers can tell the missing
    // view apart only by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
