/*
 * Holds typed references to the views of the activity_other_page layout, so callers reach each
 * view without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods or hands an already inflated root to bind. Both paths end in bind, which looks up every
 * required child by id and passes the results to the constructor. Lookups run in a fixed order and
 * stop at the first id that finds nothing; a NullPointerException naming that id's resource is
 * then thrown instead of returning a partial binding. Once built, the binding does not change:
 * every field is final and refers to a view inside the tree returned by getRoot.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.otherpage.OtherPagerViewPager;
import com.valdazo.tanke.ui.otherpage.PagerSlidingTabStrip;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.ClassIfyResultRecycleView;
import com.valdazo.tanke.widget.MyTextView;
import com.valdazo.tanke.widget.roundview.RoundImageView;

/**
 * Implements ViewBinding, whose only required method is getRoot; the rest is static factories plus
 * one final field per looked-up view, with rootView and other both holding the root.
 */
public final class ActivityOtherPageBinding implements ViewBinding {
  /**
   * The inflated layout's top view; bind casts it to RelativeLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flNotification;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references,
   * so setting visibility on this one field shows or hides several views at once; which views it
   * covers is set in the layout XML.
   */
  @NonNull
  public final Group gpRelatedAuthor;

  @NonNull
  public final FrameLayout header2;

  @NonNull
  public final ImageView ivExpandRelatedAuthor;

  @NonNull
  public final ImageView ivLikeNumber;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivOtherFinish;

  @NonNull
  public final ImageView ivOtherIconOffice;

  @NonNull
  public final ImageView ivOtherMoreSetting;

  @NonNull
  public final ImageView ivOtherPageAuthortype;

  @NonNull
  public final ImageView ivOtherPageBadge;

  @NonNull
  public final ImageView ivOtherPageBg;

  @NonNull
  public final ImageView ivOtherPageSex;

  @NonNull
  public final ImageView ivTextNumber;

  @NonNull
  public final LinearLayout llFansNum;

  @NonNull
  public final LinearLayout llFollowBar;

  @NonNull
  public final LinearLayout llFollowNum;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llNoticeTips;

  @NonNull
  public final LinearLayout llZanNum;

  /**
   * Same object as rootView: bind fills it by casting the root rather than searching for a child,
   * so no null check guards it.
   */
  @NonNull
  public final RelativeLayout other;

  @NonNull
  public final ConstraintLayout otherNavigationBar;

  /**
   * Field types such as this custom pager must match the class the layout declares for this id,
   * because bind's lookup result is cast to the field's type.
   */
  @NonNull
  public final OtherPagerViewPager pager;

  @NonNull
  public final RoundImageView rivOtherHead;

  @NonNull
  public final RoundImageView rivTopHead;

  @NonNull
  public final RoundImageView rivWriterHeadIcon;

  @NonNull
  public final RelativeLayout rlBottomFlowViewRoot;

  @NonNull
  public final RelativeLayout rlOtherHeadBg;

  @NonNull
  public final ClassIfyResultRecycleView rvRelatedAuthor;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final View tabsBelowLine;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvFollowWriter;

  @NonNull
  public final TextView tvForwardTips;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvOtherHeaderFollow;

  @NonNull
  public final MyTextView tvOtherPageSign;

  @NonNull
  public final TextView tvOtherPagerName;

  @NonNull
  public final TextView tvRelatedAuthorNotice;

  @NonNull
  public final TextView tvTextNumber;

  @NonNull
  public final TextView tvTopUsername;

  @NonNull
  public final TextView tvZanNum;

  @NonNull
  public final View vExpandRelatedAuthorBg;

  @NonNull
  public final View vNotificationBg;

  @NonNull
  public final View vRelatedAuthorContainer;

  /**
   * Only stores its arguments and checks nothing; the NonNull annotations are not enforced at run
   * time, so a direct caller passing null gets a binding with a null field. Argument order must
   * match bind's final call exactly, since many parameters share a type and a swap would still
   * compile.
   */
  public ActivityOtherPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flNotification, @NonNull Group gpRelatedAuthor,
      @NonNull FrameLayout header2, @NonNull ImageView ivExpandRelatedAuthor,
      @NonNull ImageView ivLikeNumber, @NonNull ImageView ivNotification,
      @NonNull ImageView ivOtherFinish, @NonNull ImageView ivOtherIconOffice,
      @NonNull ImageView ivOtherMoreSetting, @NonNull ImageView ivOtherPageAuthortype,
      @NonNull ImageView ivOtherPageBadge, @NonNull ImageView ivOtherPageBg,
      @NonNull ImageView ivOtherPageSex, @NonNull ImageView ivTextNumber,
      @NonNull LinearLayout llFansNum, @NonNull LinearLayout llFollowBar,
      @NonNull LinearLayout llFollowNum, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llNoticeTips, @NonNull LinearLayout llZanNum,
      @NonNull RelativeLayout other, @NonNull ConstraintLayout otherNavigationBar,
      @NonNull OtherPagerViewPager pager, @NonNull RoundImageView rivOtherHead,
      @NonNull RoundImageView rivTopHead, @NonNull RoundImageView rivWriterHeadIcon,
      @NonNull RelativeLayout rlBottomFlowViewRoot, @NonNull RelativeLayout rlOtherHeadBg,
      @NonNull ClassIfyResultRecycleView rvRelatedAuthor, @NonNull PagerSlidingTabStrip tabs,
      @NonNull View tabsBelowLine, @NonNull TextView tvFansNum, @NonNull TextView tvFollowNum,
      @NonNull TextView tvFollowWriter, @NonNull TextView tvForwardTips,
      @NonNull TextView tvLikeNumber, @NonNull TextView tvOtherHeaderFollow,
      @NonNull MyTextView tvOtherPageSign, @NonNull TextView tvOtherPagerName,
      @NonNull TextView tvRelatedAuthorNotice, @NonNull TextView tvTextNumber,
      @NonNull TextView tvTopUsername, @NonNull TextView tvZanNum,
      @NonNull View vExpandRelatedAuthorBg, @NonNull View vNotificationBg,
      @NonNull View vRelatedAuthorContainer) {
    // Each field is final, so these assignments are the only writes it ever receives.
    this.rootView = rootView;
    this.flNotification = flNotification;
    this.gpRelatedAuthor = gpRelatedAuthor;
    this.header2 = header2;
    this.ivExpandRelatedAuthor = ivExpandRelatedAuthor;
    this.ivLikeNumber = ivLikeNumber;
    this.ivNotification = ivNotification;
    this.ivOtherFinish = ivOtherFinish;
    this.ivOtherIconOffice = ivOtherIconOffice;
    this.ivOtherMoreSetting = ivOtherMoreSetting;
    this.ivOtherPageAuthortype = ivOtherPageAuthortype;
    this.ivOtherPageBadge = ivOtherPageBadge;
    this.ivOtherPageBg = ivOtherPageBg;
    this.ivOtherPageSex = ivOtherPageSex;
    this.ivTextNumber = ivTextNumber;
    this.llFansNum = llFansNum;
    this.llFollowBar = llFollowBar;
    this.llFollowNum = llFollowNum;
    this.llInfo = llInfo;
    this.llNoticeTips = llNoticeTips;
    this.llZanNum = llZanNum;
    this.other = other;
    this.otherNavigationBar = otherNavigationBar;
    this.pager = pager;
    this.rivOtherHead = rivOtherHead;
    this.rivTopHead = rivTopHead;
    this.rivWriterHeadIcon = rivWriterHeadIcon;
    this.rlBottomFlowViewRoot = rlBottomFlowViewRoot;
    this.rlOtherHeadBg = rlOtherHeadBg;
    this.rvRelatedAuthor = rvRelatedAuthor;
    this.tabs = tabs;
    this.tabsBelowLine = tabsBelowLine;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvFollowWriter = tvFollowWriter;
    this.tvForwardTips = tvForwardTips;
    this.tvLikeNumber = tvLikeNumber;
    this.tvOtherHeaderFollow = tvOtherHeaderFollow;
    this.tvOtherPageSign = tvOtherPageSign;
    this.tvOtherPagerName = tvOtherPagerName;
    this.tvRelatedAuthorNotice = tvRelatedAuthorNotice;
    this.tvTextNumber = tvTextNumber;
    this.tvTopUsername = tvTopUsername;
    this.tvZanNum = tvZanNum;
    this.vExpandRelatedAuthorBg = vExpandRelatedAuthorBg;
    this.vNotificationBg = vNotificationBg;
    this.vRelatedAuthorContainer = vRelatedAuthorContainer;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout; the result is the view an
   * activity passes to setContentView, and the same object as the other field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from; the caller supplies them when adding the view, for example through setContentView.
   */
  @NonNull
  public static ActivityOtherPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build LayoutParams
    // for the root that fit the parent's type. When attachToParent is true, parent must be
    // non-null, since it is used directly on the next lines.
    View root = inflater.inflate(R.layout.activity_other_page, parent, false);
    // Attaching happens before bind runs, so if a required view is missing the exception is thrown
    // with root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which is what the error message reports.
    int id;
    // A labeled block used as a single failure exit: any failed lookup breaks to the code after
    // the block, skipping the return. Example: if fl_notification and gp_related_author are found
    // but header2 is not, id equals R.id.header2 at the break and the exception names header2;
    // views later in the order are never looked up.
    missingId: {
      id = R.id.fl_notification;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id. The generic result is cast to the variable's type, so a view
      // of the wrong class fails with ClassCastException rather than yielding null.
      FrameLayout flNotification = ViewBindings.findChildViewById(rootView, id);
      if (flNotification == null) {
        break missingId;
      }

      id = R.id.gp_related_author;
      Group gpRelatedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (gpRelatedAuthor == null) {
        break missingId;
      }

      id = R.id.header2;
      FrameLayout header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.iv_expand_related_author;
      ImageView ivExpandRelatedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandRelatedAuthor == null) {
        break missingId;
      }

      id = R.id.iv_like_number;
      ImageView ivLikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeNumber == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_other_finish;
      ImageView ivOtherFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherFinish == null) {
        break missingId;
      }

      id = R.id.iv_other_icon_office;
      ImageView ivOtherIconOffice = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherIconOffice == null) {
        break missingId;
      }

      id = R.id.iv_other_more_setting;
      ImageView ivOtherMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherMoreSetting == null) {
        break missingId;
      }

      id = R.id.iv_other_page_authortype;
      ImageView ivOtherPageAuthortype = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPageAuthortype == null) {
        break missingId;
      }

      id = R.id.iv_other_page_badge;
      ImageView ivOtherPageBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPageBadge == null) {
        break missingId;
      }

      id = R.id.iv_other_page_bg;
      ImageView ivOtherPageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPageBg == null) {
        break missingId;
      }

      id = R.id.iv_other_page_sex;
      ImageView ivOtherPageSex = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPageSex == null) {
        break missingId;
      }

      id = R.id.iv_text_number;
      ImageView ivTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivTextNumber == null) {
        break missingId;
      }

      id = R.id.ll_fans_num;
      LinearLayout llFansNum = ViewBindings.findChildViewById(rootView, id);
      if (llFansNum == null) {
        break missingId;
      }

      id = R.id.ll_follow_bar;
      LinearLayout llFollowBar = ViewBindings.findChildViewById(rootView, id);
      if (llFollowBar == null) {
        break missingId;
      }

      id = R.id.ll_follow_num;
      LinearLayout llFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (llFollowNum == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_notice_tips;
      LinearLayout llNoticeTips = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeTips == null) {
        break missingId;
      }

      id = R.id.ll_zan_num;
      LinearLayout llZanNum = ViewBindings.findChildViewById(rootView, id);
      if (llZanNum == null) {
        break missingId;
      }

      // The root needs no lookup; this cast reuses it as the other field. It runs only after the
      // views above are found, so a missing earlier view is reported before a wrong root type is
      // noticed.
      RelativeLayout other = (RelativeLayout) rootView;

      id = R.id.other_navigation_bar;
      ConstraintLayout otherNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (otherNavigationBar == null) {
        break missingId;
      }

      id = R.id.pager;
      OtherPagerViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.riv_other_head;
      RoundImageView rivOtherHead = ViewBindings.findChildViewById(rootView, id);
      if (rivOtherHead == null) {
        break missingId;
      }

      id = R.id.riv_top_head;
      RoundImageView rivTopHead = ViewBindings.findChildViewById(rootView, id);
      if (rivTopHead == null) {
        break missingId;
      }

      id = R.id.riv_writer_head_icon;
      RoundImageView rivWriterHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivWriterHeadIcon == null) {
        break missingId;
      }

      id = R.id.rl_bottom_flow_view_root;
      RelativeLayout rlBottomFlowViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomFlowViewRoot == null) {
        break missingId;
      }

      id = R.id.rl_other_head_bg;
      RelativeLayout rlOtherHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherHeadBg == null) {
        break missingId;
      }

      id = R.id.rv_related_author;
      ClassIfyResultRecycleView rvRelatedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedAuthor == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Declared as plain View, so any view class in the layout satisfies this lookup; only the
      // presence of the id is checked.
      id = R.id.tabs_below_line;
      View tabsBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (tabsBelowLine == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_writer;
      TextView tvFollowWriter = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowWriter == null) {
        break missingId;
      }

      id = R.id.tv_forward_tips;
      TextView tvForwardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardTips == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      TextView tvLikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_other_header_follow;
      TextView tvOtherHeaderFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherHeaderFollow == null) {
        break missingId;
      }

      id = R.id.tv_other_page_sign;
      MyTextView tvOtherPageSign = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPageSign == null) {
        break missingId;
      }

      id = R.id.tv_other_pager_name;
      TextView tvOtherPagerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPagerName == null) {
        break missingId;
      }

      id = R.id.tv_related_author_notice;
      TextView tvRelatedAuthorNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedAuthorNotice == null) {
        break missingId;
      }

      id = R.id.tv_text_number;
      TextView tvTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNumber == null) {
        break missingId;
      }

      id = R.id.tv_top_username;
      TextView tvTopUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUsername == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      id = R.id.v_expand_related_author_bg;
      View vExpandRelatedAuthorBg = ViewBindings.findChildViewById(rootView, id);
      if (vExpandRelatedAuthorBg == null) {
        break missingId;
      }

      id = R.id.v_notification_bg;
      View vNotificationBg = ViewBindings.findChildViewById(rootView, id);
      if (vNotificationBg == null) {
        break missingId;
      }

      // Final lookup in the sequence. When several ids are absent, only the first one in this
      // order is reported.
      id = R.id.v_related_author_container;
      View vRelatedAuthorContainer = ViewBindings.findChildViewById(rootView, id);
      if (vRelatedAuthorContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null; the root is cast
      // again here and also passed as other, making both fields the same object.
      return new ActivityOtherPageBinding((RelativeLayout) rootView, flNotification,
          gpRelatedAuthor, header2, ivExpandRelatedAuthor, ivLikeNumber, ivNotification,
          ivOtherFinish, ivOtherIconOffice, ivOtherMoreSetting, ivOtherPageAuthortype,
          ivOtherPageBadge, ivOtherPageBg, ivOtherPageSex, ivTextNumber, llFansNum, llFollowBar,
          llFollowNum, llInfo, llNoticeTips, llZanNum, other, otherNavigationBar, pager,
          rivOtherHead, rivTopHead, rivWriterHeadIcon, rlBottomFlowViewRoot, rlOtherHeadBg,
          rvRelatedAuthor, tabs, tabsBelowLine, tvFansNum, tvFollowNum, tvFollowWriter,
          tvForwardTips, tvLikeNumber, tvOtherHeaderFollow, tvOtherPageSign, tvOtherPagerName,
          tvRelatedAuthorNotice, tvTextNumber, tvTopUsername, tvZanNum, vExpandRelatedAuthorBg,
          vNotificationBg, vRelatedAuthorContainer);
    }
    // Turns the failing int id into its full resource name. For example, a missing fl_notification
    // yields "com.ixberel.ixberel:id/fl_notification". getResourceName throws
    // Resources.NotFoundException if the id is not in the resource table.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that a layout lacking a required id fails at bind time
    // with the id named, not later at the first use of an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
