/*
 * Binds the dialog_submit_series_info layout's views to typed fields, including three custom item
 * views. bind resolves seven required children of a LinearLayout root in a fixed order and throws
 * on the first missing one. The inflate overloads only create the tree and delegate to bind.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicItemView;
import com.valdazo.tanke.ui.mywritepage.series.edit.EditSeriesAuthorTalkItemView;
import com.valdazo.tanke.ui.mywritepage.series.edit.EditSeriesItemView;

public final class DialogSubmitSeriesInfoBinding implements ViewBinding {
  /**
   * Refers to the same LinearLayout as rootLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Typed as a custom view, so the layout must declare this id with a compatible class or the
   * assignment in bind fails.
   */
  @NonNull
  public final EditSeriesAuthorTalkItemView seriesBrief;

  @NonNull
  public final EditSeriesItemView seriesCategory;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView touyinIcon;

  @NonNull
  public final SelectTopicItemView publishTopic;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView title;

  public DialogSubmitSeriesInfoBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootLayout, @NonNull EditSeriesAuthorTalkItemView seriesBrief,
      @NonNull EditSeriesItemView seriesCategory, @NonNull ImageView closeButton,
      @NonNull ImageView touyinIcon, @NonNull SelectTopicItemView publishTopic,
      @NonNull TextView saveButton, @NonNull TextView title) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.seriesBrief = seriesBrief;
    this.seriesCategory = seriesCategory;
    this.closeButton = closeButton;
    this.touyinIcon = touyinIcon;
    this.publishTopic = publishTopic;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static DialogSubmitSeriesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitSeriesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets the parent provide layout params without attaching; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_submit_series_info, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitSeriesInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong type fails with ClassCastException rather than
      // a missing-id error.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = R.id.item_series_brief;
      // findChildViewById is generic, so the result is cast to the declared type; a view with this
      // id but an incompatible class raises ClassCastException instead of taking the missing-id
      // path.
      EditSeriesAuthorTalkItemView seriesBrief = ViewBindings.findChildViewById(rootView, id);
      if (seriesBrief == null) {
        break missingId;
      }

      id = R.id.item_series_category;
      EditSeriesItemView seriesCategory = ViewBindings.findChildViewById(rootView, id);
      if (seriesCategory == null) {
        break missingId;
      }

      // iv_close_btn and tv_save_btn are the same id names the author-talk binding uses; each
      // binding searches only beneath its own rootView.
      id = R.id.iv_close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_touyin;
      ImageView touyinIcon = ViewBindings.findChildViewById(rootView, id);
      if (touyinIcon == null) {
        break missingId;
      }

      id = R.id.stiv_publish_topic;
      SelectTopicItemView publishTopic = ViewBindings.findChildViewById(rootView, id);
      if (publishTopic == null) {
        break missingId;
      }

      id = R.id.tv_save_btn;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSubmitSeriesInfoBinding((LinearLayout) rootView, rootLayout, seriesBrief,
          seriesCategory, closeButton, touyinIcon, publishTopic, saveButton, title);
    }
    // For example, if stiv_publish_topic is absent, the four earlier lookups succeed, id holds
    // that id, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
