/*
 * Provides the base list adapter for rows whose checkbox slides in while edit mode is on, and
 * keeps the positions of checked rows. Subclasses supply the row views. bindViewHolder sets each
 * recycled row's checkbox from selectedPositions. The inner ViewHolder inflates the shared row
 * layout and puts the subclass's content layout into its frame. The editMode flag is shared by the
 * adapter and every ViewHolder, because ViewHolder is an inner class and reads the adapter's flag.
 */
package com.valdazo.tanke.ui.mypage.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.util.CommonUtils;
import app.util.ListUtils;

public abstract class EditModeAdapter extends BaseAdapter {
    /**
     * Turned on by enterEditMode and off by hideEditView. bindViewHolder and each
     * ViewHolder.updateCheckVisibility read it.
     */
    public boolean editMode;
    /**
     * Holds list positions, not item ids, in the order they were added, so it must be adjusted
     * whenever rows are removed or shifted.
     */
    public ArrayList<Integer> selectedPositions;
    public List<ViewHolder> viewHolders;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;

    /**
     * A null context falls back to the current activity. The two animations are loaded once and
     * shared by every row.
     */
    public EditModeAdapter(Context context) {
        if (context == null) {
            context = ActivityStack.getCurrentActivity();
        }
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
        slideOutAnimation = AnimationUtils.loadAnimation(context, com.ixberel.ixberel.R.anim.slide_right_out);
        viewHolders = new ArrayList<>();
        selectedPositions = new ArrayList<>();
    }

    // 展示动画
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        // The checkbox state is always recomputed from selectedPositions, so a recycled view never
        // keeps the checked state of the row it showed before. In edit mode the checkbox slides in
        // and the content's right margin widens to 7 * 8 = 56 dp.
        if (viewHolder != null && viewHolder.checkBox != null) {
            if (getSelectedPositions().contains(position)) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }

            if (editMode) {
                viewHolder.checkBox.startAnimation(slideInAnimation);
                setRightMargin(viewHolder.contentView, 7 * 8);
            }
        }
    }

    // 隐藏所有的编辑状态
    public void hideAllEditViews() {

        if (viewHolders != null) {
            for (ViewHolder viewHolder : viewHolders) {
                if (viewHolder != null) {
                    hideEditView(viewHolder);
                    viewHolder.updateCheckVisibility();
                }
            }
        }

    }

    /**
     * This clears the adapter-wide edit flag, not only this row's state. The right margin goes
     * back to 2 * 8 = 16 dp.
     */
    public void hideEditView(ViewHolder viewHolder) {
        editMode = false;
        if (viewHolder != null) {
            viewHolder.checkBox.startAnimation(slideOutAnimation);
            setRightMargin(viewHolder.contentView, 2 * 8);
        }
    }

    /**
     * Recreates the list when it is null, so callers can add to or clear the result without a null
     * check.
     */
    public ArrayList<Integer> getSelectedPositions() {
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<Integer>();
        }
        return selectedPositions;
    }

    /**
     * 设置编辑模式
     */
    public void enterEditMode() {
        editMode = true;
    }

    /**
     * 移除某个点击选中标识
     */
    public void removeSelectedPosition(int position) {
        if (selectedPositions != null) {
            // The field is replaced by the list that ListUtils.withoutValue returns. The cast
            // needs that list to be an ArrayList.
            selectedPositions = (ArrayList<Integer>) ListUtils.withoutValue(selectedPositions, position);
        }
    }

    /**
     * The view's layout params are cast to RelativeLayout.LayoutParams, so the view must sit
     * directly in a RelativeLayout. The margin is given in dp and converted to pixels.
     */
    public final void setRightMargin(View view, int margin) {
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams =
              (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.rightMargin = CommonUtils.dpToPx(margin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * An inner class, so updateCheckVisibility follows the owning adapter's editMode.
     */
    public class ViewHolder {
        public CheckBox checkBox;
        public RelativeLayout itemLayout;
        public FrameLayout rootFrame;
        public   View contentView;
        public Context context;

        public ViewHolder(Context context) {
            // Inflates the shared row layout with no parent view. The checkbox is looked up in
            // this layout.
            itemLayout = (RelativeLayout) LayoutInflater.from(context)
              .inflate(com.ixberel.ixberel.R.layout.base_edit_mode_adapter, null);
            checkBox = (CheckBox) itemLayout.findViewById(com.ixberel.ixberel.R.id.checkbox);
            this.context = context == null ? ActivityStack.getCurrentActivity() : context;
        }

        // 根据编辑模式显示或者隐藏check
        public void updateCheckVisibility() {
            if (checkBox != null) {
                if (editMode) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Inflates layoutId as a child of the music_download_root frame. Each call appends another
         * copy, so call it once per holder. It rebuilds the base row when itemLayout is null.
         */
        public void inflateContent(int layoutId) {
            if (context == null) {
                context = ActivityStack.getCurrentActivity();
            }
            if (itemLayout == null) {
                itemLayout = (RelativeLayout) LayoutInflater.from(context)
                  .inflate(com.ixberel.ixberel.R.layout.base_edit_mode_adapter, null);
            }
            rootFrame = (FrameLayout) itemLayout.findViewById(com.ixberel.ixberel.R.id.music_download_root);
            LayoutInflater.from(context).inflate(layoutId, rootFrame);
        }
    }
}
