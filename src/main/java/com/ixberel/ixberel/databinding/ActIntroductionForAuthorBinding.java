/*
 * Binds the act_introduction_for_author layout, whose root is a ConstraintLayout, exposing a
 * HappyButton, a UINavigationView, a ProgressBar, a WebView and a RelativeLayout. inflate builds
 * the tree from the layout and passes it to bind, and bind also accepts a tree inflated elsewhere.
 * bind casts the root first and then resolves the five descendants in order, throwing on the first
 * one absent, so a returned instance has no null fields. Only view references are held.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActIntroductionForAuthorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView; both come from the one cast root view in bind.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final HappyButton hbConfirmButton;

    @NonNull
    public final UINavigationView llWebViewNavigation;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final WebView webviewContent;

    @NonNull
    public final RelativeLayout webviewContentContainer;

    public ActIntroductionForAuthorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout root, @NonNull HappyButton hbConfirmButton,
            @NonNull UINavigationView llWebViewNavigation, @NonNull ProgressBar pb,
            @NonNull WebView webviewContent, @NonNull RelativeLayout webviewContentContainer) {
        this.rootView = rootView;
        this.root = root;
        this.hbConfirmButton = hbConfirmButton;
        this.llWebViewNavigation = llWebViewNavigation;
        this.pb = pb;
        this.webviewContent = webviewContent;
        this.webviewContentContainer = webviewContentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActIntroductionForAuthorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActIntroductionForAuthorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater only uses parent for layout parameters; the addView
        // below does the attaching and requires parent to be non-null.
        View root = inflater.inflate(R.layout.act_introduction_for_author, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActIntroductionForAuthorBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block jumps to the error path with id still holding the id
        // that was just searched for.
        missingId: {
            // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any id is checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.hb_confirm_button;
            HappyButton hbConfirmButton = ViewBindings.findChildViewById(rootView, id);
            if (hbConfirmButton == null) {
                break missingId;
            }

            id = R.id.ll_webView_navigation;
            UINavigationView llWebViewNavigation = ViewBindings.findChildViewById(rootView, id);
            if (llWebViewNavigation == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.webview_content;
            WebView webviewContent = ViewBindings.findChildViewById(rootView, id);
            if (webviewContent == null) {
                break missingId;
            }

            id = R.id.webview_content_container;
            RelativeLayout webviewContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (webviewContentContainer == null) {
                break missingId;
            }

            return new ActIntroductionForAuthorBinding((ConstraintLayout) rootView, root,
                    hbConfirmButton, llWebViewNavigation, pb, webviewContent,
                    webviewContentContainer);
        }
        // If webview_content is absent the message ends in "id/webview_content", and
        // webview_content_container is not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
