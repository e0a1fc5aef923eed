/*
 * Maps the activity_edit_nickname layout onto typed, non-null fields for the nickname editing
 * screen. inflate builds the tree from the layout resource, attaches it to a parent only on
 * request, and passes the root to bind. bind finds the eleven required views in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. It builds the binding only
 * when none is missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * ViewBinding for activity_edit_nickname.xml.
 */
public final class ActivityEditNicknameBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; bind passes the same object here as it passes for
     * contentLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText nicknameInput;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ImageView tipsIcon;

    /**
     * Found by its own ID, so unlike contentLayout it is a separate view below the root.
     */
    @NonNull
    public final LinearLayout nicknameLayout;

    /**
     * Not found by ID: bind fills this by casting the root view, so it is always the same object
     * as root.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView wordCountText;

    /**
     * Stores the views as passed, with no null checks; bind is the path that ensures they are all
     * present.
     */
    public ActivityEditNicknameBinding(@NonNull LinearLayout rootView, @NonNull EditText nicknameInput,
            @NonNull ImageView clearButton, @NonNull ImageView tipsIcon,
            @NonNull LinearLayout nicknameLayout, @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout topBar, @NonNull TextView cancelButton,
            @NonNull TextView confirmButton, @NonNull TextView statusText,
            @NonNull TextView tipsText, @NonNull TextView titleText,
            @NonNull TextView wordCountText) {
        this.root = rootView;
        this.nicknameInput = nicknameInput;
        this.clearButton = clearButton;
        this.tipsIcon = tipsIcon;
        this.nicknameLayout = nicknameLayout;
        this.contentLayout = contentLayout;
        this.topBar = topBar;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.statusText = statusText;
        this.tipsText = tipsText;
        this.titleText = titleText;
        this.wordCountText = wordCountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false so that the layout's own root is returned and bound; the parent,
        // if given, only shapes the layout params.
        View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise this call throws
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so the failing ID can still be read after a break.
        int id;
        missingId: {
            id = R.id.et_edit_nickname;
            EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
            if (nicknameInput == null) {
                break missingId;
            }

            id = R.id.iv_edit_nickname_clear;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.iv_edit_nickname_tips;
            ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipsIcon == null) {
                break missingId;
            }

            id = R.id.ll_edit_nickname;
            LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nicknameLayout == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a LinearLayout throws
            // ClassCastException here once the four lookups before it have succeeded.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.rl_edit_nickname_top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_edit_nickname_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.tv_edit_nickname_confirm;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tv_edit_nickname_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tv_edit_nickname_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.tv_edit_nickname_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_edit_nickname_word_count;
            TextView wordCountText = ViewBindings.findChildViewById(rootView, id);
            if (wordCountText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups found their views; the cast root fills both
            // the root and the contentLayout slots.
            return new ActivityEditNicknameBinding((LinearLayout) rootView, nicknameInput, clearButton,
                    tipsIcon, nicknameLayout, contentLayout, topBar, cancelButton, confirmButton,
                    statusText, tipsText, titleText, wordCountText);
        }
        // Holds the ID that failed; for example, if only tv_edit_nickname_word_count is absent,
        // the last lookup breaks out and the name ends in id/tv_edit_nickname_word_count.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws a NullPointerException with that resource name appended, so callers see which
        // required view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
