/*
 * Binds the activity_subject_manager layout to one holder of final references. Its RelativeLayout
 * root holds an AppBarLayout with a CollapsingToolbarLayout, a SwipeRecyclerView, several
 * LinearLayout bars and many ImageView and TextView children. inflate and inflateAndAttach create
 * the tree and pass it to bind. bind resolves 29 children by id in a fixed order and only then
 * builds the holder. A missing child aborts the whole bind with a NullPointerException naming that
 * id, so bind never returns a partly filled holder. Fields are declared, passed to the constructor
 * and looked up in the same order.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valdazo.tanke.widget.HappyButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivitySubjectManagerBinding implements ViewBinding {
    /**
     * Not looked up by id. bind casts the view it received and passes it here, so every other
     * field is a view found beneath this one.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Step 1 of bind, under abl_bar. If it is absent, no other lookup runs and the exception names
     * abl_bar.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * bind's assignment casts the found view to HappyButton. A view with id btn_save of another
     * class would therefore fail with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final HappyButton saveButton;

    /**
     * Step 3 of bind, under the id ctl.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Typed as plain View, so a widget of any class with id dot satisfies the lookup; only its
     * absence fails.
     */
    @NonNull
    public final View dot;

    /**
     * Like dot and headerMask, typed as View, so the lookup under floating_divider accepts any
     * widget class.
     */
    @NonNull
    public final View floatingDivider;

    @NonNull
    public final View headerMask;

    /**
     * The three ImageView fields are steps 7 to 9 of bind. Because they are typed as the base
     * class, any ImageView subclass placed under iv_add, iv_header or iv_nav_back passes the cast.
     */
    @NonNull
    public final ImageView addImage;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ImageView navBackImage;

    /**
     * The six LinearLayout fields from bottomLayout to subjectBriefLayout are steps 10 to 15 of
     * bind, looked up in declaration order.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout floatingBarLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout navBackLayout;

    @NonNull
    public final LinearLayout navBarLayout;

    @NonNull
    public final LinearLayout subjectBriefLayout;

    /**
     * Step 16, under rv_story_list. It sits between the LinearLayout lookups and the thirteen
     * TextView lookups.
     */
    @NonNull
    public final SwipeRecyclerView storyList;

    /**
     * The thirteen TextView fields from categoryText to subjectTypeText are resolved last and in
     * declaration order. A missing one is reported only after all 16 earlier views were found.
     */
    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView deleteTipsText;

    @NonNull
    public final TextView dragTipsText;

    @NonNull
    public final TextView navOperateText;

    @NonNull
    public final TextView navTitleText;

    @NonNull
    public final TextView operateText;

    @NonNull
    public final TextView subjectBriefText;

    @NonNull
    public final TextView subjectGuideText;

    @NonNull
    public final TextView subjectStatusText;

    @NonNull
    public final TextView subjectStoryAmountText;

    @NonNull
    public final TextView subjectTagText;

    @NonNull
    public final TextView subjectTitleText;

    /**
     * Last field and last lookup, step 29. tv_subject_type must resolve for bind to return at all.
     */
    @NonNull
    public final TextView subjectTypeText;

    /**
     * Parameters follow the field order exactly, and bind passes its locals in the same order.
     * Many neighbouring parameters share a type, such as the thirteen TextViews, so swapping two
     * arguments would still compile but would put the wrong view in a field.
     */
    public ActivitySubjectManagerBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull AppBarLayout appBar,
            @NonNull HappyButton saveButton,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull View dot,
            @NonNull View floatingDivider,
            @NonNull View headerMask,
            @NonNull ImageView addImage,
            @NonNull ImageView headerImage,
            @NonNull ImageView navBackImage,
            @NonNull LinearLayout bottomLayout,
            @NonNull LinearLayout floatingBarLayout,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout navBackLayout,
            @NonNull LinearLayout navBarLayout,
            @NonNull LinearLayout subjectBriefLayout,
            @NonNull SwipeRecyclerView storyList,
            @NonNull TextView categoryText,
            @NonNull TextView deleteTipsText,
            @NonNull TextView dragTipsText,
            @NonNull TextView navOperateText,
            @NonNull TextView navTitleText,
            @NonNull TextView operateText,
            @NonNull TextView subjectBriefText,
            @NonNull TextView subjectGuideText,
            @NonNull TextView subjectStatusText,
            @NonNull TextView subjectStoryAmountText,
            @NonNull TextView subjectTagText,
            @NonNull TextView subjectTitleText,
            @NonNull TextView subjectTypeText
    ) {
        // There are no null checks here. The @NonNull annotations only describe the contract, and
        // bind's checks are what make every argument non-null.
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.saveButton = saveButton;
        this.collapsingToolbar = collapsingToolbar;
        this.dot = dot;
        this.floatingDivider = floatingDivider;
        this.headerMask = headerMask;
        this.addImage = addImage;
        this.headerImage = headerImage;
        this.navBackImage = navBackImage;
        this.bottomLayout = bottomLayout;
        this.floatingBarLayout = floatingBarLayout;
        this.headerLayout = headerLayout;
        this.navBackLayout = navBackLayout;
        this.navBarLayout = navBarLayout;
        this.subjectBriefLayout = subjectBriefLayout;
        this.storyList = storyList;
        this.categoryText = categoryText;
        this.deleteTipsText = deleteTipsText;
        this.dragTipsText = dragTipsText;
        this.navOperateText = navOperateText;
        this.navTitleText = navTitleText;
        this.operateText = operateText;
        this.subjectBriefText = subjectBriefText;
        this.subjectGuideText = subjectGuideText;
        this.subjectStatusText = subjectStatusText;
        this.subjectStoryAmountText = subjectStoryAmountText;
        this.subjectTagText = subjectTagText;
        this.subjectTitleText = subjectTitleText;
        this.subjectTypeText = subjectTypeText;
    }

    /**
     * Each lookup is nested inside the success branch of the previous one. Lookups stop at the
     * first null, and control falls out through every closing brace to the throw at the end.
     */
    @NonNull
    public static ActivitySubjectManagerBinding bind(@NonNull View view) {
        // id is overwritten just before each lookup and never after it, so when a lookup returns
        // null, id still holds that lookup's id. For example, if abl_bar and btn_save are found
        // but ctl is not, control reaches the throw with id equal to R.id.ctl.
        int id = R.id.abl_bar;
        // findChildViewById searches beneath the given view for the id and returns null when
        // nothing matches. Its generic result is cast to the type of the local it is assigned to.
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = R.id.btn_save;
            HappyButton saveButton = ViewBindings.findChildViewById(view, id);
            if (saveButton != null) {
                id = R.id.ctl;
                CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(
                        view, id
                );
                if (collapsingToolbar != null) {
                    id = R.id.dot;
                    // dot is step 4. A failure here means the app bar, save button and collapsing
                    // toolbar were all found first.
                    View dot = ViewBindings.findChildViewById(view, id);
                    if (dot != null) {
                        id = R.id.floating_divider;
                        View floatingDivider = ViewBindings.findChildViewById(view, id);
                        if (floatingDivider != null) {
                            // header_mask is step 6, the last of the three plain-View lookups.
                            id = R.id.header_mask;
                            View headerMask = ViewBindings.findChildViewById(view, id);
                            if (headerMask != null) {
                                id = R.id.iv_add;
                                ImageView addImage = ViewBindings.findChildViewById(view, id);
                                if (addImage != null) {
                                    id = R.id.iv_header;
                                    ImageView headerImage = ViewBindings.findChildViewById(view, id);
                                    if (headerImage != null) {
                                        // iv_nav_back is step 9. A failure here means steps 1 to 8
                                        // already succeeded.
                                        id = R.id.iv_nav_back;
                                        ImageView navBackImage = ViewBindings.findChildViewById(
                                                view, id
                                        );
                                        if (navBackImage != null) {
                                            // ll_bottom starts the run of six LinearLayout
                                            // lookups, which ends at ll_subject_brief.
                                            id = R.id.ll_bottom;
                                            LinearLayout bottomLayout = ViewBindings.findChildViewById(
                                                    view, id
                                            );
                                            if (bottomLayout != null) {
                                                id = R.id.ll_floating_bar;
                                                LinearLayout floatingBarLayout = ViewBindings.findChildViewById(
                                                        view, id
                                                );
                                                if (floatingBarLayout != null) {
                                                    id = R.id.ll_header;
                                                    LinearLayout headerLayout = ViewBindings.findChildViewById(
                                                            view, id
                                                    );
                                                    if (headerLayout != null) {
                                                        id = R.id.ll_nav_back;
                                                        LinearLayout navBackLayout = ViewBindings.findChildViewById(
                                                                view, id
                                                        );
                                                        if (navBackLayout != null) {
                                                            id = R.id.ll_nav_bar;
                                                            LinearLayout navBarLayout = ViewBindings.findChildViewById(
                                                                    view, id
                                                            );
                                                            if (navBarLayout != null) {
                                                                // ll_subject_brief is step 15, the last LinearLayout
                                                                // lookup before the list.
                                                                id = R.id.ll_subject_brief;
                                                                LinearLayout subjectBriefLayout = ViewBindings.findChildViewById(
                                                                        view, id
                                                                );
                                                                if (subjectBriefLayout != null) {
                                                                    // rv_story_list is step 16. A layout missing only
                                                                    // this view gets an exception naming rv_story_list
                                                                    // after 15 successful lookups.
                                                                    id = R.id.rv_story_list;
                                                                    // Assigning to a SwipeRecyclerView local casts the
                                                                    // found view. A plain RecyclerView under
                                                                    // rv_story_list would throw ClassCastException here
                                                                    // instead of being reported missing.
                                                                    SwipeRecyclerView storyList = ViewBindings.findChildViewById(
                                                                            view, id
                                                                    );
                                                                    if (storyList != null) {
                                                                        // From here to tv_subject_type come thirteen
                                                                        // TextView lookups, so a fully successful bind
                                                                        // performs 29 lookups in all.
                                                                        id = R.id.tv_category;
                                                                        TextView categoryText = ViewBindings.findChildViewById(
                                                                                view, id
                                                                        );
                                                                        if (categoryText != null) {
                                                                            id = R.id.tv_delete_tips;
                                                                            TextView deleteTipsText = ViewBindings.findChildViewById(
                                                                                    view, id
                                                                            );
                                                                            if (deleteTipsText != null) {
                                                                                id = R.id.tv_drag_tips;
                                                                                TextView dragTipsText = ViewBindings.findChildViewById(
                                                                                        view, id
                                                                                );
                                                                                if (dragTipsText != null) {
                                                                                    id = R.id.tv_nav_operate;
                                                                                    TextView navOperateText = ViewBindings.findChildViewById(
                                                                                            view, id
                                                                                    );
                                                                                    if (navOperateText != null) {
                                                                                        id = R.id.tv_nav_title;
                                                                                        TextView navTitleText = ViewBindings.findChildViewById(
                                                                                                view, id
                                                                                        );
                                                                                        if (navTitleText != null) {
                                                                                            id = R.id.tv_operate;
                                                                                            TextView operateText = ViewBindings.findChildViewById(
                                                                                                    view, id
                                                                                            );
                                                                                            if (operateText != null) {
                                                                                                // tv_subject_brief is step 23. By this point six
                                                                                                // TextView lookups have already succeeded.
                                                                                                id = R.id.tv_subject_brief;
                                                                                                TextView subjectBriefText = ViewBindings.findChildViewById(
                                                                                                        view, id
                                                                                                );
                                                                                                if (subjectBriefText != null) {
                                                                                                    id = R.id.tv_subject_guide;
                                                                                                    TextView subjectGuideText = ViewBindings.findChildViewById(
                                                                                                            view, id
                                                                                                    );
                                                                                                    if (subjectGuideText != null) {
                                                                                                        id = R.id.tv_subject_status;
                                                                                                        TextView subjectStatusText = ViewBindings.findChildViewById(
                                                                                                                view, id
                                                                                                        );
                                                                                                        if (subjectStatusText != null) {
                                                                                                            // tv_subject_story_amount is step 26; three lookups
                                                                                                            // remain after it.
                                                                                                            id = R.id.tv_subject_story_amount;
                                                                                                            TextView subjectStoryAmountText = ViewBindings.findChildViewById(
                                                                                                                    view, id
                                                                                                            );
                                                                                                            if (subjectStoryAmountText != null) {
                                                                                                                id = R.id.tv_subject_tag;
                                                                                                                TextView subjectTagText = ViewBindings.findChildViewById(
                                                                                                                        view, id
                                                                                                                );
                                                                                                                if (subjectTagText != null) {
                                                                                                                    id = R.id.tv_subject_title;
                                                                                                                    TextView subjectTitleText = ViewBindings.findChildViewById(
                                                                                                                            view, id
                                                                                                                    );
                                                                                                                    if (subjectTitleText != null) {
                                                                                                                        id = R.id.tv_subject_type;
                                                                                                                        TextView subjectTypeText = ViewBindings.findChildViewById(
                                                                                                                                view, id
                                                                                                                        );
                                                                                                                        // The holder is built only when this 29th check
                                                                                                                        // passes, so reaching the constructor means every
                                                                                                                        // @NonNull argument holds a found view.
                                                                                                                        if (subjectTypeText != null) {
                                                                                                                            // The root is cast here, after all lookups. A root
                                                                                                                            // that is not a RelativeLayout is reported as
                                                                                                                            // ClassCastException only when every child was
                                                                                                                            // found; a missing child is reported first.
                                                                                                                            return new ActivitySubjectManagerBinding(
                                                                                                                                    (RelativeLayout) view,
                                                                                                                                    appBar,
                                                                                                                                    saveButton,
                                                                                                                                    collapsingToolbar,
                                                                                                                                    dot,
                                                                                                                                    floatingDivider,
                                                                                                                                    headerMask,
                                                                                                                                    addImage,
                                                                                                                                    headerImage,
                                                                                                                                    navBackImage,
                                                                                                                                    bottomLayout,
                                                                                                                                    floatingBarLayout,
                                                                                                                                    headerLayout,
                                                                                                                                    navBackLayout,
                                                                                                                                    navBarLayout,
                                                                                                                                    subjectBriefLayout,
                                                                                                                                    storyList,
                                                                                                                                    categoryText,
                                                                                                                                    deleteTipsText,
                                                                                                                                    dragTipsText,
                                                                                                                                    navOperateText,
                                                                                                                                    navTitleText,
                                                                                                                                    operateText,
                                                                                                                                    subjectBriefText,
                                                                                                                                    subjectGuideText,
                                                                                                                                    subjectStatusText,
                                                                                                                                    subjectStoryAmountText,
                                                                                                                                    subjectTagText,
                                                                                                                                    subjectTitleText,
                                                                                                                                    subjectTypeText
                                                                                                                            );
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
                        }
                    }
                }
            }
        }
        // Reached only through a failed check. getResourceName turns the saved id into its full
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }

    @NonNull
    public static ActivitySubjectManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so no parent supplies layout parameters for the root and nothing is
        // attached.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivitySubjectManagerBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // Passing parent with attachToRoot false lets the parent build the root's layout
        // parameters without adding it. The add happens on the next line, before bind, and parent
        // must be non-null whenever attach is true.
        View view = inflater.inflate(R.layout.activity_subject_manager, parent, false);
        // Because attaching comes before bind, a bind that then throws leaves the inflated view
        // already added to parent.
        if (attach) parent.addView(view);
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object bind received, typed as RelativeLayout rather than View.
        return rootLayout;
    }
}
