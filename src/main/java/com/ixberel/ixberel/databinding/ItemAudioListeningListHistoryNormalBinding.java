/*
 * Binds the normal row of the listening history, whose root is a RelativeLayout, to typed fields.
 * inflate builds the tree from its layout and calls bind. bind finds nine children by id, casting
 * each to its declared class. It builds the binding only if all are present, and otherwise throws
 * with the name of the first one absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemAudioListeningListHistoryNormalBinding implements ViewBinding {
  /**
   * RelativeLayout here, unlike the LinearLayout roots of the other items, so bind's cast requires
   * that class at the layout root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View historyNormalDivider;

  @NonNull
  public final ImageView ivNormalCover;

  @NonNull
  public final ImageView ivNormalTime;

  @NonNull
  public final ProgressBar pbNormal;

  /**
   * Declared as the library's RoundFrameLayout; a view of another class under
   * rfl_history_normal_cover makes bind throw ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final RoundFrameLayout rflHistoryNormalCover;

  @NonNull
  public final TextView tvNormalDate;

  @NonNull
  public final TextView tvNormalDesc;

  @NonNull
  public final TextView tvNormalTime;

  @NonNull
  public final TextView tvNormalTitle;

  public ItemAudioListeningListHistoryNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull View historyNormalDivider, @NonNull ImageView ivNormalCover,
      @NonNull ImageView ivNormalTime, @NonNull ProgressBar pbNormal,
      @NonNull RoundFrameLayout rflHistoryNormalCover, @NonNull TextView tvNormalDate,
      @NonNull TextView tvNormalDesc, @NonNull TextView tvNormalTime,
      @NonNull TextView tvNormalTitle) {
    this.rootView = rootView;
    this.historyNormalDivider = historyNormalDivider;
    this.ivNormalCover = ivNormalCover;
    this.ivNormalTime = ivNormalTime;
    this.pbNormal = pbNormal;
    this.rflHistoryNormalCover = rflHistoryNormalCover;
    this.tvNormalDate = tvNormalDate;
    this.tvNormalDesc = tvNormalDesc;
    this.tvNormalTime = tvNormalTime;
    this.tvNormalTitle = tvNormalTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioListeningListHistoryNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioListeningListHistoryNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. The optional add below keeps binding after attachment
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_audio_listening_list_history_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioListeningListHistoryNormalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A null result from any of the nine lookups breaks here with id pointing at that view, and
    // the constructor call is reached only when none broke. For instance, a layout lacking both
    // pb_normal and tv_normal_title reports pb_normal.
    missingId: {
      id = R.id.history_normal_divider;
      View historyNormalDivider = ViewBindings.findChildViewById(rootView, id);
      if (historyNormalDivider == null) {
        break missingId;
      }

      id = R.id.iv_normal_cover;
      ImageView ivNormalCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalCover == null) {
        break missingId;
      }

      id = R.id.iv_normal_time;
      ImageView ivNormalTime = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalTime == null) {
        break missingId;
      }

      id = R.id.pb_normal;
      ProgressBar pbNormal = ViewBindings.findChildViewById(rootView, id);
      if (pbNormal == null) {
        break missingId;
      }

      id = R.id.rfl_history_normal_cover;
      RoundFrameLayout rflHistoryNormalCover = ViewBindings.findChildViewById(rootView, id);
      if (rflHistoryNormalCover == null) {
        break missingId;
      }

      id = R.id.tv_normal_date;
      TextView tvNormalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalDate == null) {
        break missingId;
      }

      id = R.id.tv_normal_desc;
      TextView tvNormalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalDesc == null) {
        break missingId;
      }

      id = R.id.tv_normal_time;
      TextView tvNormalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTime == null) {
        break missingId;
      }

      id = R.id.tv_normal_title;
      TextView tvNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTitle == null) {
        break missingId;
      }

      // Passes the root cast to RelativeLayout; a different root class throws ClassCastException
      // only here, after every lookup has passed.
      return new ItemAudioListeningListHistoryNormalBinding((RelativeLayout) rootView,
          historyNormalDivider, ivNormalCover, ivNormalTime, pbNormal, rflHistoryNormalCover,
          tvNormalDate, tvNormalDesc, tvNormalTime, tvNormalTitle);
    }
    // Looks up the readable name for the failing id from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
