/*
 * Binds the act_contactus_layout views into final typed fields: a container, an icon, a navigation
 * widget, a MyScrollView and ten text views, plus the root held twice. inflate builds the view
 * tree and hands it to bind, which takes the root by cast and checks fourteen children by id in
 * alphabetical order of resource name. The constructor runs only when all of them are found; the
 * first one missing ends binding with a NullPointerException carrying its resource name.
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
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActContactusLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout contactusLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView firstIcon;

  /**
   * Filled from the view with id iv2, which must therefore be a TextView or subclass.
   */
  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final UINavigationView navigation;

  /**
   * Typed as MyScrollView, so the view at my_contact_scrollview must be that class or a subclass.
   */
  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView aboutUsText;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView copyrightText2;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final TextView serviceText2;

  @NonNull
  public final TextView contractText;

  @NonNull
  public final TextView contractText2;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final TextView wechatText2;

  public ActContactusLayoutBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout contactusLayout, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView firstIcon, @NonNull TextView secondLabel,
      @NonNull UINavigationView navigation, @NonNull MyScrollView scrollView,
      @NonNull TextView aboutUsText, @NonNull TextView copyrightText,
      @NonNull TextView copyrightText2, @NonNull TextView serviceText,
      @NonNull TextView serviceText2, @NonNull TextView contractText,
      @NonNull TextView contractText2, @NonNull TextView wechatText,
      @NonNull TextView wechatText2) {
    this.root = root;
    this.contactusLayout = contactusLayout;
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.secondLabel = secondLabel;
    this.navigation = navigation;
    this.scrollView = scrollView;
    this.aboutUsText = aboutUsText;
    this.copyrightText = copyrightText;
    this.copyrightText2 = copyrightText2;
    this.serviceText = serviceText;
    this.serviceText2 = serviceText2;
    this.contractText = contractText;
    this.contractText2 = contractText2;
    this.wechatText = wechatText;
    this.wechatText2 = wechatText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActContactusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActContactusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; the root joins it through addView when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.act_contactus_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActContactusLayoutBinding bind(@NonNull View rootView) {
    // Reports the resource name of the first required view that is missing.
    int id;
    // id always holds the resource of the lookup in progress, so a break leaves it naming the
    // absent view.
    missingId: {
      id = R.id.contactus_layout;
      RelativeLayout contactusLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactusLayout == null) {
        break missingId;
      }

      // This cast runs after only one lookup, so a root that is not a RelativeLayout throws
      // ClassCastException unless contactus_layout is already missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.iv1;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.iv2;
      // The generic lookup casts at this assignment, so a non-TextView at iv2 throws
      // ClassCastException rather than reaching the missing-view message.
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.my_contact_navigation;
      UINavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.my_contact_scrollview;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_about_us;
      TextView aboutUsText = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsText == null) {
        break missingId;
      }

      id = R.id.text_about_us_banquan;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.text_about_us_banquan2;
      TextView copyrightText2 = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText2 == null) {
        break missingId;
      }

      id = R.id.text_about_us_kefu;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.text_about_us_kefu2;
      TextView serviceText2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceText2 == null) {
        break missingId;
      }

      id = R.id.text_about_us_qianyue;
      TextView contractText = ViewBindings.findChildViewById(rootView, id);
      if (contractText == null) {
        break missingId;
      }

      id = R.id.text_about_us_qianyue2;
      TextView contractText2 = ViewBindings.findChildViewById(rootView, id);
      if (contractText2 == null) {
        break missingId;
      }

      id = R.id.text_about_us_weixin;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      id = R.id.text_about_us_weixin2;
      TextView wechatText2 = ViewBindings.findChildViewById(rootView, id);
      if (wechatText2 == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as rootLayout, followed by the fourteen
      // looked-up views in constructor order.
      return new ActContactusLayoutBinding((RelativeLayout) rootView, contactusLayout, rootLayout,
          firstIcon, secondLabel, navigation, scrollView, aboutUsText, copyrightText,
          copyrightText2, serviceText, serviceText2, contractText, contractText2, wechatText,
          wechatText2);
    }
    // For example, a missing text_about_us_kefu2 yields a message ending in
    // com.ixberel.ixberel:id/text_about_us_kefu2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
