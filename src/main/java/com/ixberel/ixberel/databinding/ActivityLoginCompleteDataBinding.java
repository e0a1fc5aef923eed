/*
 * Holds typed references to the views of the activity_login_complete_data layout: error texts, a
 * complete button, return and avatar buttons, and a title text. It also holds four included input
 * sections, each wrapped in its own binding object. inflate always ends in bind. bind checks
 * eleven ids, casts the root to RelativeLayout, checks a twelfth, and throws naming the first id
 * that has no view. For each included section, bind finds its top view and hands it to that
 * section's own bind, so the nested views are reached through those bindings.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.HappyImageButton;

public final class ActivityLoginCompleteDataBinding implements ViewBinding {
    @NonNull
    public final TextView birthdayErrorText;
    /**
     * Binding for the subtree found under complete_data_input_birthday, built by
     * CompleteDataInputBirthdayBinding.bind rather than kept as a plain view.
     */
    @NonNull
    public final CompleteDataInputBirthdayBinding birthdayInputBinding;
    @NonNull
    public final HappyButton completeButton;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView genderErrorText;
    @NonNull
    public final CompleteDataInputGenderBinding genderInputBinding;
    @NonNull
    public final CompleteDataInputNicknameBinding nicknameInputBinding;
    @NonNull
    public final CompleteDataInputPasswordBinding passwordInputBinding;
    @NonNull
    public final TextView passwordErrorText;
    /**
     * Same object as contentLayout, since bind passes the root for both.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final HappyImageButton returnButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final HappyImageButton uploadAvatarButton;
    @NonNull
    public final TextView usernameErrorText;

    /**
     * Takes the root first, then the views in the same order bind looks them up, with the root
     * again just before titleText to fill contentLayout.
     */
    public ActivityLoginCompleteDataBinding(@NonNull RelativeLayout rl, @NonNull TextView birthdayErrorText2, @NonNull HappyButton completeButton2, @NonNull TextView genderErrorText2, @NonNull CompleteDataInputBirthdayBinding birthdayInputBinding2, @NonNull CompleteDataInputGenderBinding genderInputBinding2, @NonNull CompleteDataInputNicknameBinding nicknameInputBinding2, @NonNull CompleteDataInputPasswordBinding passwordInputBinding2, @NonNull TextView passwordErrorText2, @NonNull HappyImageButton returnButton2, @NonNull HappyImageButton uploadAvatarButton2, @NonNull TextView usernameErrorText2, @NonNull RelativeLayout contentLayout2, @NonNull TextView titleText2) {
        this.rootLayout = rl;
        this.birthdayErrorText = birthdayErrorText2;
        this.completeButton = completeButton2;
        this.genderErrorText = genderErrorText2;
        this.birthdayInputBinding = birthdayInputBinding2;
        this.genderInputBinding = genderInputBinding2;
        this.nicknameInputBinding = nicknameInputBinding2;
        this.passwordInputBinding = passwordInputBinding2;
        this.passwordErrorText = passwordErrorText2;
        this.returnButton = returnButton2;
        this.uploadAvatarButton = uploadAvatarButton2;
        this.usernameErrorText = usernameErrorText2;
        this.contentLayout = contentLayout2;
        this.titleText = titleText2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityLoginCompleteDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginCompleteDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.activity_login_complete_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginCompleteDataBinding bind(@NonNull View rootView) {
        // i tracks the id in progress so the throw below can name it.
        int i = R.id.complete_data_birthday_errormsg;
        TextView birthdayErrorText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (birthdayErrorText2 != null) {
            i = R.id.complete_data_complete_button;
            HappyButton completeButton2 = (HappyButton) ViewBindings.findChildViewById(rootView, i);
            if (completeButton2 != null) {
                i = R.id.complete_data_gender_errormsg;
                TextView genderErrorText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (genderErrorText2 != null) {
                    i = R.id.complete_data_input_birthday;
                    // The included section is found as a plain View and passed to the nested bind
                    // only after the null check. An absent section therefore yields this class's
                    // own error naming complete_data_input_birthday.
                    View birthdayInputView = ViewBindings.findChildViewById(rootView, i);
                    if (birthdayInputView != null) {
                        // Any exception from the nested bind is not caught here and propagates out
                        // of this bind.
                        CompleteDataInputBirthdayBinding birthdayInputBinding2 = CompleteDataInputBirthdayBinding.bind(birthdayInputView);
                        i = R.id.complete_data_input_genger;
                        View genderInputView = ViewBindings.findChildViewById(rootView, i);
                        if (genderInputView != null) {
                            CompleteDataInputGenderBinding genderInputBinding2 = CompleteDataInputGenderBinding.bind(genderInputView);
                            i = R.id.complete_data_input_nickname;
                            View nicknameInputView = ViewBindings.findChildViewById(rootView, i);
                            if (nicknameInputView != null) {
                                CompleteDataInputNicknameBinding nicknameInputBinding2 = CompleteDataInputNicknameBinding.bind(nicknameInputView);
                                i = R.id.complete_data_input_password;
                                View passwordInputView = ViewBindings.findChildViewById(rootView, i);
                                if (passwordInputView != null) {
                                    CompleteDataInputPasswordBinding passwordInputBinding2 = CompleteDataInputPasswordBinding.bind(passwordInputView);
                                    i = R.id.complete_data_password_errormsg;
                                    TextView passwordErrorText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (passwordErrorText2 != null) {
                                        i = R.id.complete_data_return_button;
                                        HappyImageButton returnButton2 = (HappyImageButton) ViewBindings.findChildViewById(rootView, i);
                                        if (returnButton2 != null) {
                                            i = R.id.complete_data_upload_vatar;
                                            HappyImageButton uploadAvatarButton2 = (HappyImageButton) ViewBindings.findChildViewById(rootView, i);
                                            if (uploadAvatarButton2 != null) {
                                                i = R.id.complete_data_username_errormsg;
                                                TextView usernameErrorText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (usernameErrorText2 != null) {
                                                    // The root cast comes after eleven lookups, so a
                                                    // root that is not a RelativeLayout throws
                                                    // ClassCastException only if all eleven ids were
                                                    // found.
                                                    RelativeLayout contentLayout2 = (RelativeLayout) rootView;
                                                    i = R.id.textView1;
                                                    // The title text is the twelfth and last lookup,
                                                    // under the id textView1.
                                                    TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (titleText2 != null) {
                                                        // contentLayout2 is both the first and the
                                                        // thirteenth argument, so rootLayout and
                                                        // contentLayout hold the same root.
                                                        return new ActivityLoginCompleteDataBinding(contentLayout2, birthdayErrorText2, completeButton2, genderErrorText2, birthdayInputBinding2, genderInputBinding2, nicknameInputBinding2, passwordInputBinding2, passwordErrorText2, returnButton2, uploadAvatarButton2, usernameErrorText2, contentLayout2, titleText2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first absent id in lookup order is named. If complete_data_gender_errormsg and
        // complete_data_input_password are both absent, i holds complete_data_gender_errormsg when
        // the nesting falls through.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
