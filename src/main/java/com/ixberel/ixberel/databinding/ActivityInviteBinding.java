/*
 * Holds typed references to 24 views of the activity_invite layout plus its root LinearLayout:
 * coin images, invite code and share sections, a rules block with two divider views, a scroll view
 * and a navigation view. Both inflate overloads end in bind. bind looks up each id in a fixed
 * order through nested null checks and casts the root partway through. It then either builds the
 * object or throws naming the first id it failed to find. The root is stored twice, as baseLayout
 * and rootContainer, and no reference changes after construction.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityInviteBinding implements ViewBinding {
    /**
     * Root returned by getRoot; same object as rootContainer, since bind passes the root for both
     * parameters.
     */
    @NonNull
    public final LinearLayout baseLayout;
    @NonNull
    public final LinearLayout coinRootsLayout;
    @NonNull
    public final ImageView coinFirstImage;
    @NonNull
    public final ImageView coinSecondImage;
    @NonNull
    public final ImageView coinThirdImage;
    @NonNull
    public final LinearLayout inviteCardRootLayout;
    @NonNull
    public final LinearLayout inviteCodeRootLayout;
    @NonNull
    public final TextView inviteCodeText;
    @NonNull
    public final TextView inviteCodeTitleText;
    /**
     * A RelativeLayout, unlike the LinearLayout containers around it; a view of another type under
     * rl_invite_content_root makes the cast in bind throw ClassCastException.
     */
    @NonNull
    public final RelativeLayout contentRootLayout;
    @NonNull
    public final LinearLayout inviteHeadLayout;
    @NonNull
    public final ImageView inviteBackImage;
    @NonNull
    public final UINavigationView inviteNavigationView;
    @NonNull
    public final TextView invitePeopleText;
    @NonNull
    public final LinearLayout inviteShareRootLayout;
    @NonNull
    public final TextView hasInvitePeopleText;
    @NonNull
    public final TextView inviteRulesText;
    @NonNull
    public final TextView inviteShareText;
    @NonNull
    public final ImageView inviteShareShadowImage;
    @NonNull
    public final ImageView inviteTitleImage;
    /**
     * Same reference as baseLayout; either reaches the root.
     */
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final LinearLayout rulesLayout;
    @NonNull
    public final ImageView rulesTipsImage;
    @NonNull
    public final View rulesDivideFirstView;
    @NonNull
    public final View rulesDivideSecondView;
    /**
     * The view under msv_invite must be a ScrollView or a subclass of it, or the cast in bind
     * throws.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Takes 26 arguments, mostly grouped by view type rather than by field order, with the root
     * first and again at position 16. bind must pass its locals in exactly this order. Because
     * many parameters share a type, a swap would still compile and would bind the wrong views.
     */
    public ActivityInviteBinding(@NonNull LinearLayout baseLayout, @NonNull ImageView coinFirstImage2, @NonNull ImageView coinSecondImage2, @NonNull ImageView coinThirdImage2, @NonNull ImageView inviteBackImage2, @NonNull ImageView inviteShareShadowImage2, @NonNull ImageView inviteTitleImage2, @NonNull ImageView rulesTipsImage2, @NonNull LinearLayout coinRootsLayout2, @NonNull LinearLayout inviteCardRootLayout2, @NonNull LinearLayout inviteCodeRootLayout2, @NonNull LinearLayout inviteHeadLayout2, @NonNull LinearLayout rulesLayout2, @NonNull ScrollView scrollView2, @NonNull RelativeLayout contentRootLayout2, @NonNull LinearLayout rootContainer2, @NonNull LinearLayout inviteShareRootLayout2, @NonNull TextView hasInvitePeopleText2, @NonNull TextView inviteCodeText2, @NonNull TextView inviteCodeTitleText2, @NonNull TextView invitePeopleText2, @NonNull TextView inviteRulesText2, @NonNull TextView inviteShareText2, @NonNull UINavigationView inviteNavigationView2, @NonNull View rulesDivideFirstView2, @NonNull View rulesDivideSecondView2) {
        this.baseLayout = baseLayout;
        this.coinFirstImage = coinFirstImage2;
        this.coinSecondImage = coinSecondImage2;
        this.coinThirdImage = coinThirdImage2;
        this.inviteBackImage = inviteBackImage2;
        this.inviteShareShadowImage = inviteShareShadowImage2;
        this.inviteTitleImage = inviteTitleImage2;
        this.rulesTipsImage = rulesTipsImage2;
        this.coinRootsLayout = coinRootsLayout2;
        this.inviteCardRootLayout = inviteCardRootLayout2;
        this.inviteCodeRootLayout = inviteCodeRootLayout2;
        this.inviteHeadLayout = inviteHeadLayout2;
        this.rulesLayout = rulesLayout2;
        this.scrollView = scrollView2;
        this.contentRootLayout = contentRootLayout2;
        this.rootContainer = rootContainer2;
        this.inviteShareRootLayout = inviteShareRootLayout2;
        this.hasInvitePeopleText = hasInvitePeopleText2;
        this.inviteCodeText = inviteCodeText2;
        this.inviteCodeTitleText = inviteCodeTitleText2;
        this.invitePeopleText = invitePeopleText2;
        this.inviteRulesText = inviteRulesText2;
        this.inviteShareText = inviteShareText2;
        this.inviteNavigationView = inviteNavigationView2;
        this.rulesDivideFirstView = rulesDivideFirstView2;
        this.rulesDivideSecondView = rulesDivideSecondView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns baseLayout, the LinearLayout passed to bind or produced by inflate.
        return this.baseLayout;
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater so the parent, if any, only supplies layout params.
        // The explicit addView attaches when asked and needs a non-null parent then.
        View root = inflater.inflate(R.layout.activity_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View rootView) {
        // i always carries the id of the lookup in progress. Every successful branch overwrites it
        // before the next lookup, so on failure it still holds the id that returned null.
        int i = R.id.iv_coin_first;
        // findChildViewById searches below rootView, not rootView itself. The result is cast to
        // the declared type, so a view of another type under an id throws ClassCastException
        // instead of the absent-view error.
        ImageView coinFirstImage2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (coinFirstImage2 != null) {
            i = R.id.iv_coin_second;
            ImageView coinSecondImage2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (coinSecondImage2 != null) {
                i = R.id.iv_coin_third;
                ImageView coinThirdImage2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (coinThirdImage2 != null) {
                    i = R.id.iv_invite_back;
                    ImageView inviteBackImage2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (inviteBackImage2 != null) {
                        i = R.id.iv_invite_share_shadow;
                        ImageView inviteShareShadowImage2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (inviteShareShadowImage2 != null) {
                            i = R.id.iv_invite_title;
                            ImageView inviteTitleImage2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (inviteTitleImage2 != null) {
                                i = R.id.iv_rules_tips;
                                ImageView rulesTipsImage2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (rulesTipsImage2 != null) {
                                    // The five LinearLayout containers are checked from here, then
                                    // the scroll view and the content root; all are required, as
                                    // bind has no optional lookups.
                                    i = R.id.ll_coin_roots;
                                    LinearLayout coinRootsLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (coinRootsLayout2 != null) {
                                        i = R.id.ll_invite_card_root;
                                        LinearLayout inviteCardRootLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (inviteCardRootLayout2 != null) {
                                            i = R.id.ll_invite_code_root;
                                            LinearLayout inviteCodeRootLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (inviteCodeRootLayout2 != null) {
                                                i = R.id.ll_invite_head;
                                                LinearLayout inviteHeadLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (inviteHeadLayout2 != null) {
                                                    i = R.id.ll_rules;
                                                    LinearLayout rulesLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (rulesLayout2 != null) {
                                                        i = R.id.msv_invite;
                                                        ScrollView scrollView2 = (ScrollView) ViewBindings.findChildViewById(rootView, i);
                                                        if (scrollView2 != null) {
                                                            i = R.id.rl_invite_content_root;
                                                            RelativeLayout contentRootLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (contentRootLayout2 != null) {
                                                                // The root is cast here, after the first 14 lookups
                                                                // succeed. A root that is not a LinearLayout
                                                                // therefore throws ClassCastException only when
                                                                // those 14 ids are all present; otherwise the
                                                                // absent-view error comes first. This step leaves i
                                                                // unchanged.
                                                                LinearLayout rootContainer2 = (LinearLayout) rootView;
                                                                i = R.id.rl_invite_share_root;
                                                                LinearLayout inviteShareRootLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (inviteShareRootLayout2 != null) {
                                                                    i = R.id.tv_has_invite_people;
                                                                    TextView hasInvitePeopleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (hasInvitePeopleText2 != null) {
                                                                        i = R.id.tv_invite_code;
                                                                        TextView inviteCodeText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (inviteCodeText2 != null) {
                                                                            i = R.id.tv_invite_code_title;
                                                                            TextView inviteCodeTitleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (inviteCodeTitleText2 != null) {
                                                                                i = R.id.tv_invite_people;
                                                                                TextView invitePeopleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (invitePeopleText2 != null) {
                                                                                    i = R.id.tv_invite_rules;
                                                                                    TextView inviteRulesText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (inviteRulesText2 != null) {
                                                                                        i = R.id.tv_invite_share;
                                                                                        TextView inviteShareText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (inviteShareText2 != null) {
                                                                                            // The navigation view is the 22nd of the 24 lookups;
                                                                                            // only the two dividers follow.
                                                                                            i = R.id.unv_invite_navigate;
                                                                                            UINavigationView inviteNavigationView2 = (UINavigationView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (inviteNavigationView2 != null) {
                                                                                                i = R.id.v_rules_divide_first;
                                                                                                // Dividers are kept as plain View, so no cast
                                                                                                // applies and any view type under these ids is
                                                                                                // accepted.
                                                                                                View rulesDivideFirstView2 = ViewBindings.findChildViewById(rootView, i);
                                                                                                if (rulesDivideFirstView2 != null) {
                                                                                                    i = R.id.v_rules_divide_second;
                                                                                                    View rulesDivideSecondView2 = ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (rulesDivideSecondView2 != null) {
                                                                                                        // Reached only when all 24 lookups returned views;
                                                                                                        // rootContainer2 is both the first and the sixteenth
                                                                                                        // argument, so baseLayout and rootContainer get the
                                                                                                        // same root.
                                                                                                        return new ActivityInviteBinding(rootContainer2, coinFirstImage2, coinSecondImage2, coinThirdImage2, inviteBackImage2, inviteShareShadowImage2, inviteTitleImage2, rulesTipsImage2, coinRootsLayout2, inviteCardRootLayout2, inviteCodeRootLayout2, inviteHeadLayout2, rulesLayout2, scrollView2, contentRootLayout2, rootContainer2, inviteShareRootLayout2, hasInvitePeopleText2, inviteCodeText2, inviteCodeTitleText2, invitePeopleText2, inviteRulesText2, inviteShareText2, inviteNavigationView2, rulesDivideFirstView2, rulesDivideSecondView2);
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
        // Reports only the first absent id in lookup order. If iv_coin_second and tv_invite_code
        // are both absent, the nesting stops at iv_coin_second and i holds its id. getResourceName
        // turns that id into the name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
