/*
 * Gives typed, final references to the views of the act_vip_page layout, so callers avoid repeated
 * lookups. Either inflate overload builds the view tree from R.layout.act_vip_page and hands its
 * root to bind. bind finds each required descendant by ID in a fixed order and passes them all,
 * plus the root, to the constructor. The root must be a DirectionSwipeBackLayout. That one object
 * fills both rootView and vipPageRoot, so those two fields are the same view. If any required ID
 * is absent, bind throws a NullPointerException naming the first one it could not find, and no
 * binding is returned.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.NoSwipeBackHorizontalScrollView;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

/**
 * Once built, a binding never changes. Every field is public final and is set only by the
 * constructor, so pointing at a different view tree needs a new bind call. Holding a binding keeps
 * the whole view tree it was built from reachable.
 */
public final class ActVipPageBinding implements ViewBinding {
  /**
   * The layout root as returned by getRoot. bind fills it with the same object as vipPageRoot, so
   * either field reaches the same view.
   */
  @NonNull
  public final DirectionSwipeBackLayout rootView;

  @NonNull
  public final Button btnBuyVip;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * A widget type from com.valdazo.tanke.widget rather than the platform HorizontalScrollView. The
   * layout must declare that class or a subclass under hsv_vip_money, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final NoSwipeBackHorizontalScrollView hsvVipMoney;

  @NonNull
  public final RelativeLayout rlNotLoginAccountRoot;

  /**
   * Held as an ImageView even though its name and its ID use a tv prefix. bind looks it up under
   * R.id.tv_vip_account_close, so callers get ImageView methods here, not TextView ones.
   */
  @NonNull
  public final ImageView tvVipAccountClose;

  @NonNull
  public final TextView tvVipAccountTips;

  /**
   * Typed as a plain View, so bind accepts any view class under vip_articles_bottom_line. Callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View vipArticlesBottomLine;

  @NonNull
  public final RelativeLayout vipArticlesPreReadingLayout;

  @NonNull
  public final RelativeLayout vipArticlesPreReadingMore;

  @NonNull
  public final ImageView vipArticlesPreReadingMoreGoto;

  @NonNull
  public final TextView vipArticlesPreReadingMoreText;

  @NonNull
  public final RecyclerView vipArticlesPreReadingRecyclerview;

  @NonNull
  public final TextView vipArticlesPreReadingText;

  @NonNull
  public final RelativeLayout vipArticlesPreReadingTip;

  @NonNull
  public final TextView vipArticlesPreReadingTipText;

  /**
   * Like vipArticlesBottomLine, held as a plain View, so any view class in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final View vipBooksBottomLine;

  @NonNull
  public final RelativeLayout vipBooksPreReadingLayout;

  @NonNull
  public final RecyclerView vipBooksPreReadingRecyclerview;

  @NonNull
  public final TextView vipBooksPreReadingText;

  @NonNull
  public final RelativeLayout vipBottomFeedbackLayout;

  @NonNull
  public final TextView vipBottomFeedbackText;

  @NonNull
  public final TextView vipCodeLeftText;

  @NonNull
  public final ImageView vipCodeRightIcon;

  @NonNull
  public final RelativeLayout vipCodeTopLayout;

  @NonNull
  public final TextView vipCouponExpiringSoon;

  @NonNull
  public final ImageView vipFeedbackRightIcon;

  @NonNull
  public final TextView vipFeedbackRightRedPoint;

  @NonNull
  public final RelativeLayout vipLayoutCode;

  @NonNull
  public final RelativeLayout vipLayoutMonth;

  @NonNull
  public final TextView vipLoadTv;

  @NonNull
  public final LinearLayout vipMoneyContainer;

  @NonNull
  public final RelativeLayout vipMonthLeftRelativelayout;

  @NonNull
  public final TextView vipMonthLeftText;

  @NonNull
  public final TextView vipMonthlyMannage;

  @NonNull
  public final RelativeLayout vipMonthlyMannageLayout;

  /**
   * A custom widget type from com.valdazo.tanke.widget. bind casts the found view to
   * UINavigationView, so the layout must use that class or a subclass at vip_navigation.
   */
  @NonNull
  public final UINavigationView vipNavigation;

  /**
   * Declared with the RoundImageView widget class, so the view at vip_page_head must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final RoundImageView vipPageHead;

  @NonNull
  public final LinearLayout vipPageHeadLayout;

  @NonNull
  public final RelativeLayout vipPageLittleRoot;

  @NonNull
  public final RelativeLayout vipPageMiddleLayout;

  @NonNull
  public final RelativeLayout vipPageRight;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final DirectionSwipeBackLayout vipPageRoot;

  @NonNull
  public final ImageView vipPageTicket;

  @NonNull
  public final TextView vipPageTicketLeft;

  @NonNull
  public final TextView vipPageTicketRight;

  @NonNull
  public final TextView vipPageTime;

  @NonNull
  public final TextView vipPageTitle;

  @NonNull
  public final RecyclerView vipRecyclerview;

  /**
   * A third plain View field, with the same loose typing as the other two bottom-line fields.
   */
  @NonNull
  public final View vipRightBottomLine;

  @NonNull
  public final TextView vipRightInfo;

  @NonNull
  public final TextView vipRightLeftText;

  @NonNull
  public final ImageView vipRightRightIcon;

  @NonNull
  public final RelativeLayout vipRightTopLayout;

  @NonNull
  public final ScrollView vipScrollview;

  @NonNull
  public final LinearLayout vipScrollviewLinear;

  @NonNull
  public final RelativeLayout vipScrollviewRelative;

  @NonNull
  public final TextView vipServiceProtocalButton;

  @NonNull
  public final RelativeLayout vipTipInfoLayout;

  @NonNull
  public final RelativeLayout vipTipLayout;

  @NonNull
  public final TextView vipTitleRight;

  @NonNull
  public final RelativeLayout vipTopLayout;

  public ActVipPageBinding(@NonNull DirectionSwipeBackLayout rootView, @NonNull Button btnBuyVip,
      @NonNull CheckBox cbProtocol, @NonNull NoSwipeBackHorizontalScrollView hsvVipMoney,
      @NonNull RelativeLayout rlNotLoginAccountRoot, @NonNull ImageView tvVipAccountClose,
      @NonNull TextView tvVipAccountTips, @NonNull View vipArticlesBottomLine,
      @NonNull RelativeLayout vipArticlesPreReadingLayout,
      @NonNull RelativeLayout vipArticlesPreReadingMore,
      @NonNull ImageView vipArticlesPreReadingMoreGoto,
      @NonNull TextView vipArticlesPreReadingMoreText,
      @NonNull RecyclerView vipArticlesPreReadingRecyclerview,
      @NonNull TextView vipArticlesPreReadingText, @NonNull RelativeLayout vipArticlesPreReadingTip,
      @NonNull TextView vipArticlesPreReadingTipText, @NonNull View vipBooksBottomLine,
      @NonNull RelativeLayout vipBooksPreReadingLayout,
      @NonNull RecyclerView vipBooksPreReadingRecyclerview,
      @NonNull TextView vipBooksPreReadingText, @NonNull RelativeLayout vipBottomFeedbackLayout,
      @NonNull TextView vipBottomFeedbackText, @NonNull TextView vipCodeLeftText,
      @NonNull ImageView vipCodeRightIcon, @NonNull RelativeLayout vipCodeTopLayout,
      @NonNull TextView vipCouponExpiringSoon, @NonNull ImageView vipFeedbackRightIcon,
      @NonNull TextView vipFeedbackRightRedPoint, @NonNull RelativeLayout vipLayoutCode,
      @NonNull RelativeLayout vipLayoutMonth, @NonNull TextView vipLoadTv,
      @NonNull LinearLayout vipMoneyContainer,
      @NonNull RelativeLayout vipMonthLeftRelativelayout, @NonNull TextView vipMonthLeftText,
      @NonNull TextView vipMonthlyMannage, @NonNull RelativeLayout vipMonthlyMannageLayout,
      @NonNull UINavigationView vipNavigation, @NonNull RoundImageView vipPageHead,
      @NonNull LinearLayout vipPageHeadLayout, @NonNull RelativeLayout vipPageLittleRoot,
      @NonNull RelativeLayout vipPageMiddleLayout, @NonNull RelativeLayout vipPageRight,
      @NonNull DirectionSwipeBackLayout vipPageRoot, @NonNull ImageView vipPageTicket,
      @NonNull TextView vipPageTicketLeft, @NonNull TextView vipPageTicketRight,
      @NonNull TextView vipPageTime, @NonNull TextView vipPageTitle,
      @NonNull RecyclerView vipRecyclerview, @NonNull View vipRightBottomLine,
      @NonNull TextView vipRightInfo, @NonNull TextView vipRightLeftText,
      @NonNull ImageView vipRightRightIcon, @NonNull RelativeLayout vipRightTopLayout,
      @NonNull ScrollView vipScrollview, @NonNull LinearLayout vipScrollviewLinear,
      @NonNull RelativeLayout vipScrollviewRelative, @NonNull TextView vipServiceProtocalButton,
      @NonNull RelativeLayout vipTipInfoLayout, @NonNull RelativeLayout vipTipLayout,
      @NonNull TextView vipTitleRight, @NonNull RelativeLayout vipTopLayout) {
    // Assigned first. When the binding is built by bind, this field and vipPageRoot below receive
    // the same root object.
    this.rootView = rootView;
    this.btnBuyVip = btnBuyVip;
    this.cbProtocol = cbProtocol;
    this.hsvVipMoney = hsvVipMoney;
    this.rlNotLoginAccountRoot = rlNotLoginAccountRoot;
    this.tvVipAccountClose = tvVipAccountClose;
    this.tvVipAccountTips = tvVipAccountTips;
    this.vipArticlesBottomLine = vipArticlesBottomLine;
    this.vipArticlesPreReadingLayout = vipArticlesPreReadingLayout;
    this.vipArticlesPreReadingMore = vipArticlesPreReadingMore;
    this.vipArticlesPreReadingMoreGoto = vipArticlesPreReadingMoreGoto;
    this.vipArticlesPreReadingMoreText = vipArticlesPreReadingMoreText;
    this.vipArticlesPreReadingRecyclerview = vipArticlesPreReadingRecyclerview;
    this.vipArticlesPreReadingText = vipArticlesPreReadingText;
    this.vipArticlesPreReadingTip = vipArticlesPreReadingTip;
    this.vipArticlesPreReadingTipText = vipArticlesPreReadingTipText;
    this.vipBooksBottomLine = vipBooksBottomLine;
    this.vipBooksPreReadingLayout = vipBooksPreReadingLayout;
    this.vipBooksPreReadingRecyclerview = vipBooksPreReadingRecyclerview;
    this.vipBooksPreReadingText = vipBooksPreReadingText;
    this.vipBottomFeedbackLayout = vipBottomFeedbackLayout;
    this.vipBottomFeedbackText = vipBottomFeedbackText;
    this.vipCodeLeftText = vipCodeLeftText;
    this.vipCodeRightIcon = vipCodeRightIcon;
    this.vipCodeTopLayout = vipCodeTopLayout;
    this.vipCouponExpiringSoon = vipCouponExpiringSoon;
    this.vipFeedbackRightIcon = vipFeedbackRightIcon;
    this.vipFeedbackRightRedPoint = vipFeedbackRightRedPoint;
    this.vipLayoutCode = vipLayoutCode;
    this.vipLayoutMonth = vipLayoutMonth;
    this.vipLoadTv = vipLoadTv;
    this.vipMoneyContainer = vipMoneyContainer;
    this.vipMonthLeftRelativelayout = vipMonthLeftRelativelayout;
    this.vipMonthLeftText = vipMonthLeftText;
    this.vipMonthlyMannage = vipMonthlyMannage;
    this.vipMonthlyMannageLayout = vipMonthlyMannageLayout;
    this.vipNavigation = vipNavigation;
    this.vipPageHead = vipPageHead;
    this.vipPageHeadLayout = vipPageHeadLayout;
    this.vipPageLittleRoot = vipPageLittleRoot;
    this.vipPageMiddleLayout = vipPageMiddleLayout;
    this.vipPageRight = vipPageRight;
    // Same object as rootView when built by bind, because bind passes the root for both
    // parameters.
    this.vipPageRoot = vipPageRoot;
    this.vipPageTicket = vipPageTicket;
    this.vipPageTicketLeft = vipPageTicketLeft;
    this.vipPageTicketRight = vipPageTicketRight;
    this.vipPageTime = vipPageTime;
    this.vipPageTitle = vipPageTitle;
    this.vipRecyclerview = vipRecyclerview;
    this.vipRightBottomLine = vipRightBottomLine;
    this.vipRightInfo = vipRightInfo;
    this.vipRightLeftText = vipRightLeftText;
    this.vipRightRightIcon = vipRightRightIcon;
    this.vipRightTopLayout = vipRightTopLayout;
    this.vipScrollview = vipScrollview;
    this.vipScrollviewLinear = vipScrollviewLinear;
    this.vipScrollviewRelative = vipScrollviewRelative;
    this.vipServiceProtocalButton = vipServiceProtocalButton;
    this.vipTipInfoLayout = vipTipInfoLayout;
    this.vipTipLayout = vipTipLayout;
    this.vipTitleRight = vipTitleRight;
    this.vipTopLayout = vipTopLayout;
  }

  /**
   * Narrows ViewBinding's View return type to DirectionSwipeBackLayout, so callers get the
   * swipe-back layout without a cast.
   */
  @Override
  @NonNull
  public DirectionSwipeBackLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater ignores the
   * layout_ attributes of the root element, so the result carries no parent-specific layout params
   * until it is added somewhere.
   */
  @NonNull
  public static ActVipPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates act_vip_page and binds it. When attachToParent is true, parent must not be null,
   * because it is used directly to add the root.
   */
  @NonNull
  public static ActVipPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so LayoutInflater returns the layout's own root rather than the parent.
    // A non-null parent is still used to build layout params from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.act_vip_page, parent, false);
    // Attaching here, after inflate, keeps root pointing at the new layout root. With
    // attachToParent true and a null parent, parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. A missing ID therefore throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Takes a root already inflated from act_vip_page, or any tree with the same IDs; it inflates
   * nothing itself. Lookups run in a fixed order, and only one missing ID is ever reported even if
   * several are absent. For example, if both cb_protocol and vip_load_tv are missing, the message
   * names only cb_protocol.
   */
  @NonNull
  public static ActVipPageBinding bind(@NonNull View rootView) {
    // The first required child view that is missing ends the block; its ID is reported below.
    int id;
    // A labeled block gives every failed lookup a single exit without nested ifs. The block can
    // never complete normally, because its last statement returns.
    missingId: {
      // id is written before each search so that, on a break, it still holds the ID whose lookup
      // came back null.
      id = R.id.btn_buy_vip;
      // findChildViewById searches only the root's descendants, never the root itself, and returns
      // null when nothing matches. Its generic result is cast to the declared type at this
      // assignment. A view of the wrong class under this ID therefore throws ClassCastException
      // here instead of being reported as missing.
      Button btnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyVip == null) {
        break missingId;
      }

      // Worked case: btn_buy_vip is found, but this lookup returns null. id still equals
      // R.id.cb_protocol when the break runs, so the thrown message ends with the resource name of
      // cb_protocol.
      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      // The assignment casts to NoSwipeBackHorizontalScrollView, so a platform
      // HorizontalScrollView under this ID would fail with a cast error, not with the missing-ID
      // message.
      id = R.id.hsv_vip_money;
      NoSwipeBackHorizontalScrollView hsvVipMoney = ViewBindings.findChildViewById(rootView, id);
      if (hsvVipMoney == null) {
        break missingId;
      }

      id = R.id.rl_not_login_account_root;
      RelativeLayout rlNotLoginAccountRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlNotLoginAccountRoot == null) {
        break missingId;
      }

      // Looked up as an ImageView under a tv_ ID. The layout must declare an ImageView or a
      // subclass there.
      id = R.id.tv_vip_account_close;
      ImageView tvVipAccountClose = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAccountClose == null) {
        break missingId;
      }

      id = R.id.tv_vip_account_tips;
      TextView tvVipAccountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAccountTips == null) {
        break missingId;
      }

      // Declared as View, so any view class under this ID passes; only an absent view can fail
      // this step.
      id = R.id.vip_articles_bottom_line;
      View vipArticlesBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vipArticlesBottomLine == null) {
        break missingId;
      }

      id = R.id.vip_articles_pre_reading_layout;
      RelativeLayout vipArticlesPreReadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipArticlesPreReadingLayout == null) {
        break missingId;
      }

      id = R.id.vip_articles_pre_reading_more;
      RelativeLayout vipArticlesPreReadingMore = ViewBindings.findChildViewById(rootView, id);
      if (vipArticlesPreReadingMore == null) {
        break missingId;
      }

      id = R.id.vip_articles_pre_reading_more_goto;
      ImageView vipArticlesPreReadingMoreGoto = ViewBindings.findChildViewById(rootView, id);
      if (vipArticlesPreReadingMoreGoto == null) {
        break missingId;
      }

      id = R.id.vip_articles_pre_reading_more_text;
      TextView vipArticlesPreReadingMoreText = ViewBindings.findChildViewById(rootView, id);
      if (vipArticlesPreReadingMoreText == null) {
        break missingId;
      }

      // RecyclerView is the androidx class, so the layout must use androidx.recyclerview's
      // RecyclerView or a subclass at this ID.
      id = R.id.vip_articles_pre_reading_recyclerview;
      RecyclerView vipArticlesPreReadingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (vipArticlesPreReadingRecyclerview == null) {
        break missingId;
      }

      id = R.id.vip_articles_pre_reading_text;
      TextView vipArticlesPreReadingText = ViewBindings.findChildViewById(rootView, id);
      if (vipArticlesPreReadingText == null) {
        break missingId;
      }

      id = R.id.vip_articles_pre_reading_tip;
      RelativeLayout vipArticlesPreReadingTip = ViewBindings.findChildViewById(rootView, id);
      if (vipArticlesPreReadingTip == null) {
        break missingId;
      }

      id = R.id.vip_articles_pre_reading_tip_text;
      TextView vipArticlesPreReadingTipText = ViewBindings.findChildViewById(rootView, id);
      if (vipArticlesPreReadingTipText == null) {
        break missingId;
      }

      id = R.id.vip_books_bottom_line;
      View vipBooksBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vipBooksBottomLine == null) {
        break missingId;
      }

      id = R.id.vip_books_pre_reading_layout;
      RelativeLayout vipBooksPreReadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipBooksPreReadingLayout == null) {
        break missingId;
      }

      id = R.id.vip_books_pre_reading_recyclerview;
      RecyclerView vipBooksPreReadingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (vipBooksPreReadingRecyclerview == null) {
        break missingId;
      }

      id = R.id.vip_books_pre_reading_text;
      TextView vipBooksPreReadingText = ViewBindings.findChildViewById(rootView, id);
      if (vipBooksPreReadingText == null) {
        break missingId;
      }

      id = R.id.vip_bottom_feedback_layout;
      RelativeLayout vipBottomFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipBottomFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.vip_bottom_feedback_text;
      TextView vipBottomFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (vipBottomFeedbackText == null) {
        break missingId;
      }

      id = R.id.vip_code_left_text;
      TextView vipCodeLeftText = ViewBindings.findChildViewById(rootView, id);
      if (vipCodeLeftText == null) {
        break missingId;
      }

      id = R.id.vip_code_right_icon;
      ImageView vipCodeRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipCodeRightIcon == null) {
        break missingId;
      }

      id = R.id.vip_code_top_layout;
      RelativeLayout vipCodeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipCodeTopLayout == null) {
        break missingId;
      }

      id = R.id.vip_coupon_expiring_soon;
      TextView vipCouponExpiringSoon = ViewBindings.findChildViewById(rootView, id);
      if (vipCouponExpiringSoon == null) {
        break missingId;
      }

      id = R.id.vip_feedback_right_icon;
      ImageView vipFeedbackRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipFeedbackRightIcon == null) {
        break missingId;
      }

      id = R.id.vip_feedback_right_red_point;
      TextView vipFeedbackRightRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vipFeedbackRightRedPoint == null) {
        break missingId;
      }

      id = R.id.vip_layout_code;
      RelativeLayout vipLayoutCode = ViewBindings.findChildViewById(rootView, id);
      if (vipLayoutCode == null) {
        break missingId;
      }

      id = R.id.vip_layout_month;
      RelativeLayout vipLayoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (vipLayoutMonth == null) {
        break missingId;
      }

      id = R.id.vip_load_tv;
      TextView vipLoadTv = ViewBindings.findChildViewById(rootView, id);
      if (vipLoadTv == null) {
        break missingId;
      }

      id = R.id.vip_money_container;
      LinearLayout vipMoneyContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipMoneyContainer == null) {
        break missingId;
      }

      id = R.id.vip_month_left_relativelayout;
      RelativeLayout vipMonthLeftRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthLeftRelativelayout == null) {
        break missingId;
      }

      id = R.id.vip_month_left_text;
      TextView vipMonthLeftText = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthLeftText == null) {
        break missingId;
      }

      id = R.id.vip_monthly_mannage;
      TextView vipMonthlyMannage = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthlyMannage == null) {
        break missingId;
      }

      id = R.id.vip_monthly_mannage_layout;
      RelativeLayout vipMonthlyMannageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthlyMannageLayout == null) {
        break missingId;
      }

      // The search covers all descendants, so the navigation view is found no matter how deeply it
      // is nested under the root.
      id = R.id.vip_navigation;
      UINavigationView vipNavigation = ViewBindings.findChildViewById(rootView, id);
      if (vipNavigation == null) {
        break missingId;
      }

      id = R.id.vip_page_head;
      RoundImageView vipPageHead = ViewBindings.findChildViewById(rootView, id);
      if (vipPageHead == null) {
        break missingId;
      }

      id = R.id.vip_page_head_layout;
      LinearLayout vipPageHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPageHeadLayout == null) {
        break missingId;
      }

      id = R.id.vip_page_little_root;
      RelativeLayout vipPageLittleRoot = ViewBindings.findChildViewById(rootView, id);
      if (vipPageLittleRoot == null) {
        break missingId;
      }

      id = R.id.vip_page_middle_layout;
      RelativeLayout vipPageMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPageMiddleLayout == null) {
        break missingId;
      }

      id = R.id.vip_page_right;
      RelativeLayout vipPageRight = ViewBindings.findChildViewById(rootView, id);
      if (vipPageRight == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById never matches the root.
      // The cast leaves id untouched. A root of another class throws ClassCastException here, but
      // only after every lookup above has succeeded, so a missing ID earlier in the order still
      // wins.
      DirectionSwipeBackLayout vipPageRoot = (DirectionSwipeBackLayout) rootView;

      // Lookups resume after the root cast. A break from here on reports the ID set just before
      // it, unaffected by the cast step.
      id = R.id.vip_page_ticket;
      ImageView vipPageTicket = ViewBindings.findChildViewById(rootView, id);
      if (vipPageTicket == null) {
        break missingId;
      }

      id = R.id.vip_page_ticket_left;
      TextView vipPageTicketLeft = ViewBindings.findChildViewById(rootView, id);
      if (vipPageTicketLeft == null) {
        break missingId;
      }

      id = R.id.vip_page_ticket_right;
      TextView vipPageTicketRight = ViewBindings.findChildViewById(rootView, id);
      if (vipPageTicketRight == null) {
        break missingId;
      }

      id = R.id.vip_page_time;
      TextView vipPageTime = ViewBindings.findChildViewById(rootView, id);
      if (vipPageTime == null) {
        break missingId;
      }

      id = R.id.vip_page_title;
      TextView vipPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipPageTitle == null) {
        break missingId;
      }

      id = R.id.vip_recyclerview;
      RecyclerView vipRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (vipRecyclerview == null) {
        break missingId;
      }

      id = R.id.vip_right_bottom_line;
      View vipRightBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vipRightBottomLine == null) {
        break missingId;
      }

      id = R.id.vip_right_info;
      TextView vipRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipRightInfo == null) {
        break missingId;
      }

      id = R.id.vip_right_left_text;
      TextView vipRightLeftText = ViewBindings.findChildViewById(rootView, id);
      if (vipRightLeftText == null) {
        break missingId;
      }

      id = R.id.vip_right_right_icon;
      ImageView vipRightRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipRightRightIcon == null) {
        break missingId;
      }

      id = R.id.vip_right_top_layout;
      RelativeLayout vipRightTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipRightTopLayout == null) {
        break missingId;
      }

      // ScrollView here is the platform class. The vip_scrollview_linear and
      // vip_scrollview_relative lookups below use the same descendant search, so their depth in
      // the tree does not matter.
      id = R.id.vip_scrollview;
      ScrollView vipScrollview = ViewBindings.findChildViewById(rootView, id);
      if (vipScrollview == null) {
        break missingId;
      }

      id = R.id.vip_scrollview_linear;
      LinearLayout vipScrollviewLinear = ViewBindings.findChildViewById(rootView, id);
      if (vipScrollviewLinear == null) {
        break missingId;
      }

      id = R.id.vip_scrollview_relative;
      RelativeLayout vipScrollviewRelative = ViewBindings.findChildViewById(rootView, id);
      if (vipScrollviewRelative == null) {
        break missingId;
      }

      id = R.id.vip_service_protocal_button;
      TextView vipServiceProtocalButton = ViewBindings.findChildViewById(rootView, id);
      if (vipServiceProtocalButton == null) {
        break missingId;
      }

      id = R.id.vip_tip_info_layout;
      RelativeLayout vipTipInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipTipInfoLayout == null) {
        break missingId;
      }

      id = R.id.vip_tip_layout;
      RelativeLayout vipTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipTipLayout == null) {
        break missingId;
      }

      id = R.id.vip_title_right;
      TextView vipTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleRight == null) {
        break missingId;
      }

      // Last required lookup. Passing it means every required ID was found, and the binding can be
      // built.
      id = R.id.vip_top_layout;
      RelativeLayout vipTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipTopLayout == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object as vipPageRoot.
      // Arguments must stay in constructor parameter order. Many adjacent ones share a type, such
      // as TextView or RelativeLayout, so a swap would still compile and silently bind the wrong
      // view.
      return new ActVipPageBinding((DirectionSwipeBackLayout) rootView, btnBuyVip, cbProtocol,
          hsvVipMoney, rlNotLoginAccountRoot, tvVipAccountClose, tvVipAccountTips,
          vipArticlesBottomLine, vipArticlesPreReadingLayout, vipArticlesPreReadingMore,
          vipArticlesPreReadingMoreGoto, vipArticlesPreReadingMoreText,
          vipArticlesPreReadingRecyclerview, vipArticlesPreReadingText, vipArticlesPreReadingTip,
          vipArticlesPreReadingTipText, vipBooksBottomLine, vipBooksPreReadingLayout,
          vipBooksPreReadingRecyclerview, vipBooksPreReadingText, vipBottomFeedbackLayout,
          vipBottomFeedbackText, vipCodeLeftText, vipCodeRightIcon, vipCodeTopLayout,
          vipCouponExpiringSoon, vipFeedbackRightIcon, vipFeedbackRightRedPoint, vipLayoutCode,
          vipLayoutMonth, vipLoadTv, vipMoneyContainer, vipMonthLeftRelativelayout,
          vipMonthLeftText, vipMonthlyMannage, vipMonthlyMannageLayout, vipNavigation, vipPageHead,
          vipPageHeadLayout, vipPageLittleRoot, vipPageMiddleLayout, vipPageRight, vipPageRoot,
          vipPageTicket, vipPageTicketLeft, vipPageTicketRight, vipPageTime, vipPageTitle,
          vipRecyclerview, vipRightBottomLine, vipRightInfo, vipRightLeftText, vipRightRightIcon,
          vipRightTopLayout, vipScrollview, vipScrollviewLinear, vipScrollviewRelative,
          vipServiceProtocalButton, vipTipInfoLayout, vipTipLayout, vipTitleRight, vipTopLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message names the layout ID instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare no throws and callers are not
    // forced to handle it. A layout that matches this binding never reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
