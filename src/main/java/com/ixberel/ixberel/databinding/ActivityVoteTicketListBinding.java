/*
 * Gives typed access to the vote ticket list layout: a relative root holding a swipe-menu list
 * view and a navigation view. The inflate methods build the tree and pass its root to bind. bind
 * finds both children by id and passes them, with the root, to the constructor.
 * rlVoteTicketContent is the root itself rather than a looked-up child.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

public final class ActivityVoteTicketListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SwipeMenuListView lvVoteTicket;

    @NonNull
    public final UINavigationView navigationVoteTicket;

    /**
     * Filled by bind with the root view, so it refers to the same object as rootView.
     */
    @NonNull
    public final RelativeLayout rlVoteTicketContent;

    public ActivityVoteTicketListBinding(@NonNull RelativeLayout rootView,
                                         @NonNull SwipeMenuListView lvVoteTicket,
                                         @NonNull UINavigationView navigationVoteTicket,
                                         @NonNull RelativeLayout rlVoteTicketContent) {
        this.rootView = rootView;
        this.lvVoteTicket = lvVoteTicket;
        this.navigationVoteTicket = navigationVoteTicket;
        this.rlVoteTicketContent = rlVoteTicketContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoteTicketListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoteTicketListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root reaches bind and the parent only provides
        // layout parameters.
        View root = inflater.inflate(R.layout.activity_vote_ticket_list, parent, false);
        // If attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoteTicketListBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its id.
        int id;
        // If lv_vote_ticket is found but navigation_vote_ticket is not, the break leaves id equal
        // to R.id.navigation_vote_ticket, and the exception names that view.
        missingId: {
            id = R.id.lv_vote_ticket;
            SwipeMenuListView lvVoteTicket = (SwipeMenuListView) ViewBindings.findChildViewById(rootView, id);
            if (lvVoteTicket == null) {
                break missingId;
            }

            id = R.id.navigation_vote_ticket;
            UINavigationView navigationVoteTicket =
                    (UINavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigationVoteTicket == null) {
                break missingId;
            }

            // This is a cast of the root, not a lookup, so there is no null check and id keeps its
            // last value.
            RelativeLayout rlVoteTicketContent = (RelativeLayout) rootView;

            return new ActivityVoteTicketListBinding((RelativeLayout) rootView, lvVoteTicket,
                    navigationVoteTicket, rlVoteTicketContent);
        }
        // getResourceName converts the id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
