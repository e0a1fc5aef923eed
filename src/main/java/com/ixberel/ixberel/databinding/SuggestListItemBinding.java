/*
 * Gives typed access to the views of the suggest_list_item layout, whose root is a LinearLayout.
 * The inflate overloads inflate that layout and pass its root to bind, and bind can also be called
 * on a root inflated elsewhere. bind looks up thirteen required views by id in a fixed order and
 * treats the root itself as contentLayout. It either returns a binding with every field set or
 * throws naming the first id it could not find.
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

public final class SuggestListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final LinearLayout answerLayout;

  /**
   * When built through bind this is the root LinearLayout itself, the same object as rootView, not
   * a child found by id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout itemImagesLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout answerRelativeLayout;

  @NonNull
  public final RelativeLayout titleRelativeLayout;

  @NonNull
  public final TextView answerInfoText;

  @NonNull
  public final TextView answerTimeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTimeText;

  @NonNull
  public final View answerShapeView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final View titleShapeView;

  /**
   * Assigns the references as given with no checks. Only bind guarantees that every view was
   * actually found.
   */
  public SuggestListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleImage,
      @NonNull LinearLayout answerLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout itemImagesLayout, @NonNull LinearLayout titleLayout,
      @NonNull RelativeLayout answerRelativeLayout, @NonNull RelativeLayout titleRelativeLayout,
      @NonNull TextView answerInfoText, @NonNull TextView answerTimeText,
      @NonNull TextView titleText, @NonNull TextView titleTimeText, @NonNull View answerShapeView,
      @NonNull View bottomDividerView, @NonNull View titleShapeView) {
    this.rootView = rootView;
    this.titleImage = titleImage;
    this.answerLayout = answerLayout;
    this.contentLayout = contentLayout;
    this.itemImagesLayout = itemImagesLayout;
    this.titleLayout = titleLayout;
    this.answerRelativeLayout = answerRelativeLayout;
    this.titleRelativeLayout = titleRelativeLayout;
    this.answerInfoText = answerInfoText;
    this.answerTimeText = answerTimeText;
    this.titleText = titleText;
    this.titleTimeText = titleTimeText;
    this.answerShapeView = answerShapeView;
    this.bottomDividerView = bottomDividerView;
    this.titleShapeView = titleShapeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the item detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done separately below so the
    // returned view is the item's own LinearLayout root.
    View root = inflater.inflate(R.layout.suggest_list_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestListItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being sought, so after a break it holds the id of
    // the first missing view.
    missingId: {
      id = R.id.iv_suggest_title_img;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.ll_suggest_anser_layout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      // This cast sits between lookups. If titleImage or answerLayout is missing, the missing-view
      // exception is thrown before a non-LinearLayout root would fail here with
      // ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ll_suggest_item_images;
      LinearLayout itemImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemImagesLayout == null) {
        break missingId;
      }

      id = R.id.ll_suggest_title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_suggest_anser_layout;
      RelativeLayout answerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.rl_suggest_title_layout;
      RelativeLayout titleRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_suggest_anser_info;
      TextView answerInfoText = ViewBindings.findChildViewById(rootView, id);
      if (answerInfoText == null) {
        break missingId;
      }

      id = R.id.tv_suggest_anser_info_time;
      TextView answerTimeText = ViewBindings.findChildViewById(rootView, id);
      if (answerTimeText == null) {
        break missingId;
      }

      id = R.id.tv_suggest_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_suggest_title_time;
      TextView titleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeText == null) {
        break missingId;
      }

      id = R.id.v_suggest_anser_shape;
      View answerShapeView = ViewBindings.findChildViewById(rootView, id);
      if (answerShapeView == null) {
        break missingId;
      }

      id = R.id.v_suggest_buttom_dividLine;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.v_suggest_title_shape;
      View titleShapeView = ViewBindings.findChildViewById(rootView, id);
      if (titleShapeView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is passed both as rootView and
      // as contentLayout.
      return new SuggestListItemBinding((LinearLayout) rootView, titleImage, answerLayout,
          contentLayout, itemImagesLayout, titleLayout, answerRelativeLayout, titleRelativeLayout,
          answerInfoText, answerTimeText, titleText, titleTimeText, answerShapeView,
          bottomDividerView, titleShapeView);
    }
    // Converts the numeric id left by the failed lookup into its resource name so the message
    // identifies the view. For example, a missing tv_suggest_title gives a name ending in
    // id/tv_suggest_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
