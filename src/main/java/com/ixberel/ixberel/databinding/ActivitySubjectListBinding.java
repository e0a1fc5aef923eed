/*
 * Binds the activity_subject_list layout, a LinearLayout root with a fragment container and a
 * title bar made of a back image, a title and a right-side text, to one holder. inflate or
 * inflateAndAttach inflates it and calls bind. bind resolves five children by id in a fixed order
 * and builds the holder only when all are present. If one is missing, it throws with the first
 * missing id. The root fills both rootLayout and contentLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActivitySubjectListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView backImage;

    /**
     * Holds the same object as rootLayout; bind passes its cast root to both parameters.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView rightButtonText;

    @NonNull
    public final TextView titleText;

    public ActivitySubjectListBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView backImage,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout titleBar,
            @NonNull TextView rightButtonText,
            @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.backImage = backImage;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.rightButtonText = rightButtonText;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivitySubjectListBinding bind(@NonNull View view) {
        // Lookups go in this order: fl_subject_list_fgm_layout, iv_subject_list_backImgView,
        // ll_subject_list_titleBar, tv_subject_list_right_button, tv_subject_list_title. Each runs
        // only after the previous one succeeded.
        int id = R.id.fl_subject_list_fgm_layout;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, id);
        if (fragmentContainer != null) {
            id = R.id.iv_subject_list_backImgView;
            ImageView backImage = ViewBindings.findChildViewById(view, id);
            if (backImage != null) {
                // The root is cast after the first two lookups. A missing container or back image
                // is reported as NullPointerException even when the root has the wrong type, while
                // a wrong type found at this point throws ClassCastException.
                LinearLayout layout = (LinearLayout) view;
                id = R.id.ll_subject_list_titleBar;
                LinearLayout titleBar = ViewBindings.findChildViewById(view, id);
                if (titleBar != null) {
                    id = R.id.tv_subject_list_right_button;
                    // Like every lookup here, the generic result is cast to the local's type. A
                    // view under this id that is not a TextView therefore throws
                    // ClassCastException instead of being reported missing.
                    TextView rightButtonText = ViewBindings.findChildViewById(view, id);
                    if (rightButtonText != null) {
                        id = R.id.tv_subject_list_title;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            // Arguments follow the constructor's parameter order. Since several
                            // neighbours share a type, swapping two of them would still compile.
                            return new ActivitySubjectListBinding(
                                    layout,
                                    fragmentContainer,
                                    backImage,
                                    layout,
                                    titleBar,
                                    rightButtonText,
                                    titleText
                            );
                        }
                    }
                }
            }
        }
        // id holds the last assigned id, which is the failing lookup. For example, if the first
        // three are found but tv_subject_list_right_button is not, the message names
        // tv_subject_list_right_button.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }

    @NonNull
    public static ActivitySubjectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivitySubjectListBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot is false, so the parent only supplies layout parameters; attaching is done
        // on the next line. parent must be non-null when attach is true.
        View view = inflater.inflate(R.layout.activity_subject_list, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
