/*
 * Binds the activity_send_gift_success_anim layout, a RelativeLayout root containing star images
 * and their twins, halo, light-beam and colour-bar images, ticket views and two outer views, to
 * public final fields. inflate creates the tree and passes its root to bind, which looks up
 * twenty-four required ids one after another and constructs the binding only when all are found.
 * The root has no second field; it is reachable only through rootView and getRoot.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActivitySendGiftSuccessAnimBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each star has a twin: starFiveTwin holds iv_detail_star_five1, and likewise for the other five
   * stars, whose twin ids add a trailing 1.
   */
  @NonNull
  public final ImageView starFive;

  @NonNull
  public final ImageView starFiveTwin;

  @NonNull
  public final ImageView starFour;

  @NonNull
  public final ImageView starFourTwin;

  @NonNull
  public final ImageView starOne;

  @NonNull
  public final ImageView starOneTwin;

  @NonNull
  public final ImageView starSix;

  @NonNull
  public final ImageView starSixTwin;

  @NonNull
  public final ImageView starThree;

  @NonNull
  public final ImageView starThreeTwin;

  @NonNull
  public final ImageView starTwo;

  @NonNull
  public final ImageView starTwoTwin;

  @NonNull
  public final ImageView presentTicketImg;

  /**
   * colourBar, halo, successImage, successItem and lightBeam map to the ids beginning
   * iv_view_send_gift_success_ with those endings.
   */
  @NonNull
  public final ImageView colourBar;

  @NonNull
  public final ImageView halo;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final ImageView successItem;

  @NonNull
  public final ImageView lightBeam;

  @NonNull
  public final RelativeLayout starLayout;

  @NonNull
  public final RelativeLayout presentTicketRoot;

  @NonNull
  public final TextView gainTicket;

  @NonNull
  public final TextView presentTicketTips;

  /**
   * Plain View type, so v_send_gifts_back matches any view class, while v_send_gifts_success must
   * be a RelativeLayout.
   */
  @NonNull
  public final View sendGiftsBack;

  @NonNull
  public final RelativeLayout sendGiftsSuccess;

  /**
   * Twenty-five parameters in field order, assigned without checks; two ImageView arguments
   * swapped still compile, so a caller must keep the order exactly as the field list.
   */
  public ActivitySendGiftSuccessAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView starFive, @NonNull ImageView starFiveTwin, @NonNull ImageView starFour,
      @NonNull ImageView starFourTwin, @NonNull ImageView starOne, @NonNull ImageView starOneTwin,
      @NonNull ImageView starSix, @NonNull ImageView starSixTwin, @NonNull ImageView starThree,
      @NonNull ImageView starThreeTwin, @NonNull ImageView starTwo,
      @NonNull ImageView starTwoTwin, @NonNull ImageView presentTicketImg,
      @NonNull ImageView colourBar, @NonNull ImageView halo, @NonNull ImageView successImage,
      @NonNull ImageView successItem, @NonNull ImageView lightBeam,
      @NonNull RelativeLayout starLayout, @NonNull RelativeLayout presentTicketRoot,
      @NonNull TextView gainTicket, @NonNull TextView presentTicketTips,
      @NonNull View sendGiftsBack, @NonNull RelativeLayout sendGiftsSuccess) {
    this.rootView = rootView;
    this.starFive = starFive;
    this.starFiveTwin = starFiveTwin;
    this.starFour = starFour;
    this.starFourTwin = starFourTwin;
    this.starOne = starOne;
    this.starOneTwin = starOneTwin;
    this.starSix = starSix;
    this.starSixTwin = starSixTwin;
    this.starThree = starThree;
    this.starThreeTwin = starThreeTwin;
    this.starTwo = starTwo;
    this.starTwoTwin = starTwoTwin;
    this.presentTicketImg = presentTicketImg;
    this.colourBar = colourBar;
    this.halo = halo;
    this.successImage = successImage;
    this.successItem = successItem;
    this.lightBeam = lightBeam;
    this.starLayout = starLayout;
    this.presentTicketRoot = presentTicketRoot;
    this.gainTicket = gainTicket;
    this.presentTicketTips = presentTicketTips;
    this.sendGiftsBack = sendGiftsBack;
    this.sendGiftsSuccess = sendGiftsSuccess;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the layout class without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent the root's own
   * layout_ attributes are not turned into layout parameters.
   */
  @NonNull
  public static ActivitySendGiftSuccessAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent contributes only layout parameters; with
   * attachToParent true the root is then added to parent by hand, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySendGiftSuccessAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_gift_success_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendGiftSuccessAnimBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id, so a break leaves id on the view that was not found; the
    // block's only normal exit is the return at its end.
    missingId: {
      id = R.id.iv_detail_star_five;
      ImageView starFive = ViewBindings.findChildViewById(rootView, id);
      if (starFive == null) {
        break missingId;
      }

      id = R.id.iv_detail_star_five1;
      ImageView starFiveTwin = ViewBindings.findChildViewById(rootView, id);
      if (starFiveTwin == null) {
        break missingId;
      }

      id = R.id.iv_detail_star_four;
      ImageView starFour = ViewBindings.findChildViewById(rootView, id);
      if (starFour == null) {
        break missingId;
      }

      // Worked case: if iv_detail_star_four1 is absent, the three earlier lookups succeed, this
      // one yields null, the block is left with id set to it, and no later id is searched.
      id = R.id.iv_detail_star_four1;
      ImageView starFourTwin = ViewBindings.findChildViewById(rootView, id);
      if (starFourTwin == null) {
        break missingId;
      }

      id = R.id.iv_detail_star_one;
      ImageView starOne = ViewBindings.findChildViewById(rootView, id);
      if (starOne == null) {
        break missingId;
      }

      id = R.id.iv_detail_star_one1;
      ImageView starOneTwin = ViewBindings.findChildViewById(rootView, id);
      if (starOneTwin == null) {
        break missingId;
      }

      id = R.id.iv_detail_star_six;
      ImageView starSix = ViewBindings.findChildViewById(rootView, id);
      if (starSix == null) {
        break missingId;
      }

      id = R.id.iv_detail_star_six1;
      ImageView starSixTwin = ViewBindings.findChildViewById(rootView, id);
      if (starSixTwin == null) {
        break missingId;
      }

      id = R.id.iv_detail_star_three;
      ImageView starThree = ViewBindings.findChildViewById(rootView, id);
      if (starThree == null) {
        break missingId;
      }

      id = R.id.iv_detail_star_three1;
      ImageView starThreeTwin = ViewBindings.findChildViewById(rootView, id);
      if (starThreeTwin == null) {
        break missingId;
      }

      id = R.id.iv_detail_star_two;
      ImageView starTwo = ViewBindings.findChildViewById(rootView, id);
      if (starTwo == null) {
        break missingId;
      }

      id = R.id.iv_detail_star_two1;
      ImageView starTwoTwin = ViewBindings.findChildViewById(rootView, id);
      if (starTwoTwin == null) {
        break missingId;
      }

      // From here the lookups move past the star images to the ticket and success images, still in
      // the same order as the fields.
      id = R.id.iv_present_ticket_img;
      ImageView presentTicketImg = ViewBindings.findChildViewById(rootView, id);
      if (presentTicketImg == null) {
        break missingId;
      }

      id = R.id.iv_view_send_gift_success_colour_bar;
      ImageView colourBar = ViewBindings.findChildViewById(rootView, id);
      if (colourBar == null) {
        break missingId;
      }

      id = R.id.iv_view_send_gift_success_halo;
      ImageView halo = ViewBindings.findChildViewById(rootView, id);
      if (halo == null) {
        break missingId;
      }

      id = R.id.iv_view_send_gift_success_image;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.iv_view_send_gift_success_item;
      ImageView successItem = ViewBindings.findChildViewById(rootView, id);
      if (successItem == null) {
        break missingId;
      }

      id = R.id.iv_view_send_gift_success_light_beam;
      ImageView lightBeam = ViewBindings.findChildViewById(rootView, id);
      if (lightBeam == null) {
        break missingId;
      }

      // starLayout must be a RelativeLayout; a view of another class under
      // rl_detail_send_gift_star throws ClassCastException on this assignment.
      id = R.id.rl_detail_send_gift_star;
      RelativeLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.rl_present_ticket_root;
      RelativeLayout presentTicketRoot = ViewBindings.findChildViewById(rootView, id);
      if (presentTicketRoot == null) {
        break missingId;
      }

      id = R.id.tv_gain_ticket;
      TextView gainTicket = ViewBindings.findChildViewById(rootView, id);
      if (gainTicket == null) {
        break missingId;
      }

      id = R.id.tv_present_ticket_tips;
      TextView presentTicketTips = ViewBindings.findChildViewById(rootView, id);
      if (presentTicketTips == null) {
        break missingId;
      }

      id = R.id.v_send_gifts_back;
      View sendGiftsBack = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsBack == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all twenty-four views were found.
      id = R.id.v_send_gifts_success;
      RelativeLayout sendGiftsSuccess = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsSuccess == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the only check of the root's class, so a root of another
      // class fails here with ClassCastException rather than with the missing-view exception.
      return new ActivitySendGiftSuccessAnimBinding((RelativeLayout) rootView, starFive,
          starFiveTwin, starFour, starFourTwin, starOne, starOneTwin, starSix, starSixTwin,
          starThree, starThreeTwin, starTwo, starTwoTwin, presentTicketImg, colourBar, halo,
          successImage, successItem, lightBeam, starLayout, presentTicketRoot, gainTicket,
          presentTicketTips, sendGiftsBack, sendGiftsSuccess);
    }
    // Converts the saved id to its package:id/name form, for example
    // com.ixberel.ixberel:id/tv_gain_ticket, so the NullPointerException names the absent view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
