/*
 * Gives typed access to an author input block made of a text field, a row holding four
 * SelectedItem views, hint and title texts and a divider line. Unlike a standalone item, inflate
 * adds the layout's views straight into a supplied parent and then binds that parent, so rootView
 * is the container passed in and not a view the layout creates. The only inflate overload takes a
 * required parent. bind checks each of the ten children by id and throws on the first absent one.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mypage.SelectedItem;

/**
 * A view binding class for the XML layout "item_author_input.xml".
 */
public final class ItemAuthorInputBinding implements ViewBinding {
  /**
   * A plain View rather than a layout class, because it is whatever parent received the inflated
   * children; getRoot hands back that same parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText edInputInfo;

  @NonNull
  public final LinearLayout llSelectedItems;

  /**
   * The four SelectedItem fields are declared in first, forth, second, third order, and the
   * constructor takes them in that order, not in their names' numeric order.
   */
  @NonNull
  public final SelectedItem siAuthorInputFirst;

  @NonNull
  public final SelectedItem siAuthorInputForth;

  @NonNull
  public final SelectedItem siAuthorInputSecond;

  @NonNull
  public final SelectedItem siAuthorInputThird;

  @NonNull
  public final TextView tvHintMustInput;

  @NonNull
  public final TextView tvHintTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDividLine;

  public ItemAuthorInputBinding(@NonNull View rootView, @NonNull EditText edInputInfo,
      @NonNull LinearLayout llSelectedItems, @NonNull SelectedItem siAuthorInputFirst,
      @NonNull SelectedItem siAuthorInputForth, @NonNull SelectedItem siAuthorInputSecond,
      @NonNull SelectedItem siAuthorInputThird, @NonNull TextView tvHintMustInput,
      @NonNull TextView tvHintTips, @NonNull TextView tvTitle, @NonNull View vDividLine) {
    this.rootView = rootView;
    this.edInputInfo = edInputInfo;
    this.llSelectedItems = llSelectedItems;
    this.siAuthorInputFirst = siAuthorInputFirst;
    this.siAuthorInputForth = siAuthorInputForth;
    this.siAuthorInputSecond = siAuthorInputSecond;
    this.siAuthorInputThird = siAuthorInputThird;
    this.tvHintMustInput = tvHintMustInput;
    this.tvHintTips = tvHintTips;
    this.tvTitle = tvTitle;
    this.vDividLine = vDividLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No detached variant exists: the inflated content is always attached to parent.
   */
  @NonNull
  public static ItemAuthorInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException naming "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root and returns that root, so the children
    // land in parent and the return value is not needed.
    inflater.inflate(R.layout.item_author_input, parent);
    // Binding parent works because the new children now sit beneath it.
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so bind accepts any view type as long as all ten ids are found
   * under it.
   */
  @NonNull
  public static ItemAuthorInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go from ed_input_info to v_divid_line; the first null breaks out with id naming that
    // view.
    missingId: {
      id = R.id.ed_input_info;
      EditText edInputInfo = ViewBindings.findChildViewById(rootView, id);
      if (edInputInfo == null) {
        break missingId;
      }

      id = R.id.ll_selected_items;
      LinearLayout llSelectedItems = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedItems == null) {
        break missingId;
      }

      id = R.id.si_author_input_first;
      SelectedItem siAuthorInputFirst = ViewBindings.findChildViewById(rootView, id);
      if (siAuthorInputFirst == null) {
        break missingId;
      }

      id = R.id.si_author_input_forth;
      SelectedItem siAuthorInputForth = ViewBindings.findChildViewById(rootView, id);
      if (siAuthorInputForth == null) {
        break missingId;
      }

      id = R.id.si_author_input_second;
      SelectedItem siAuthorInputSecond = ViewBindings.findChildViewById(rootView, id);
      if (siAuthorInputSecond == null) {
        break missingId;
      }

      id = R.id.si_author_input_third;
      SelectedItem siAuthorInputThird = ViewBindings.findChildViewById(rootView, id);
      if (siAuthorInputThird == null) {
        break missingId;
      }

      id = R.id.tv_hint_must_input;
      TextView tvHintMustInput = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMustInput == null) {
        break missingId;
      }

      id = R.id.tv_hint_tips;
      TextView tvHintTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divid_line;
      View vDividLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividLine == null) {
        break missingId;
      }

      return new ItemAuthorInputBinding(rootView, edInputInfo, llSelectedItems, siAuthorInputFirst,
          siAuthorInputForth, siAuthorInputSecond, siAuthorInputThird, tvHintMustInput, tvHintTips,
          tvTitle, vDividLine);
    }
    // A parent without tv_hint_tips, whose earlier ids were all found, yields a message ending in
    // :id/tv_hint_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
