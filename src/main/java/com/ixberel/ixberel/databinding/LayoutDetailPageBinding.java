/*
 * Holds typed references to the fifteen required children of the layout_detail_page layout, next
 * to its root RelativeLayout. The children include several custom view classes, so the layout must
 * declare exactly those classes, or subclasses, under the matching ids. inflate creates the tree
 * and bind checks every id in turn, building the binding only when all children are found. A
 * missing child stops bind with an exception that names its id.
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
import com.valdazo.tanke.ui.detailpage.DetailHorizonHeaderLayout;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage.pagedetail.CellImageView;
import com.valdazo.tanke.ui.detailpage.pagedetail.DetailPageTitleHeader;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipSeriesPreviewTipLayout;

public final class LayoutDetailPageBinding implements ViewBinding {
    /**
     * The outermost RelativeLayout. bind gets it by casting the root view, while rlMainContainer
     * comes from a separate lookup among the root's children.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * Typed as DetailHeader. The lookup in bind casts to this class, so a view of another class
     * under id detailPageContent fails with ClassCastException.
     */
    @NonNull
    public final DetailHeader detailPageContent;

    @NonNull
    public final DetailHorizonHeaderLayout detailPageTicketHeader;

    @NonNull
    public final DetailPageTitleHeader detailPageTitleHeader;

    @NonNull
    public final CellImageView ivCell;

    /**
     * Found by id lookup among the root's children, which never returns the root itself, so this
     * is a different view from root.
     */
    @NonNull
    public final RelativeLayout rlMainContainer;

    @NonNull
    public final TextView tvDetailPageName;

    @NonNull
    public final TextView tvDetailPageTime;

    @NonNull
    public final TextView tvPageArticleTitle;

    @NonNull
    public final TextView tvPageBookName;

    @NonNull
    public final TextView tvPageChapterName;

    @NonNull
    public final TextView tvPageCount;

    @NonNull
    public final TextView tvPageShowTime;

    /**
     * Typed as PageSeriesSwitchLayout. As with the other custom classes here, the layout must use
     * that class under id vPageSwitcher, or bind's implicit cast fails.
     */
    @NonNull
    public final PageSeriesSwitchLayout vPageSwitcher;

    @NonNull
    public final VipPreviewTipLayout vipPreviewPageView;

    @NonNull
    public final VipSeriesPreviewTipLayout vipSeriesPreviewPageView;

    /**
     * Stores the views with no null checks, so direct callers must pass real views. The seven
     * TextView parameters from tvDetailPageName to tvPageShowTime sit in a row, so reordering them
     * here or in bind would compile silently and swap labels.
     */
    public LayoutDetailPageBinding(@NonNull RelativeLayout root, @NonNull DetailHeader detailPageContent,
            @NonNull DetailHorizonHeaderLayout detailPageTicketHeader,
            @NonNull DetailPageTitleHeader detailPageTitleHeader, @NonNull CellImageView ivCell,
            @NonNull RelativeLayout rlMainContainer, @NonNull TextView tvDetailPageName,
            @NonNull TextView tvDetailPageTime, @NonNull TextView tvPageArticleTitle,
            @NonNull TextView tvPageBookName, @NonNull TextView tvPageChapterName, @NonNull TextView tvPageCount,
            @NonNull TextView tvPageShowTime, @NonNull PageSeriesSwitchLayout vPageSwitcher,
            @NonNull VipPreviewTipLayout vipPreviewPageView,
            @NonNull VipSeriesPreviewTipLayout vipSeriesPreviewPageView) {
        this.root = root;
        this.detailPageContent = detailPageContent;
        this.detailPageTicketHeader = detailPageTicketHeader;
        this.detailPageTitleHeader = detailPageTitleHeader;
        this.ivCell = ivCell;
        this.rlMainContainer = rlMainContainer;
        this.tvDetailPageName = tvDetailPageName;
        this.tvDetailPageTime = tvDetailPageTime;
        this.tvPageArticleTitle = tvPageArticleTitle;
        this.tvPageBookName = tvPageBookName;
        this.tvPageChapterName = tvPageChapterName;
        this.tvPageCount = tvPageCount;
        this.tvPageShowTime = tvPageShowTime;
        this.vPageSwitcher = vPageSwitcher;
        this.vipPreviewPageView = vipPreviewPageView;
        this.vipSeriesPreviewPageView = vipSeriesPreviewPageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no parent-made layout params
     * until the caller adds it somewhere.
     */
    @NonNull
    public static LayoutDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand below, so parent shapes layout params either way. parent must
        // be non-null when attachToParent is true, and the root is added before bind can throw.
        View root = inflater.inflate(R.layout.layout_detail_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks all fifteen ids in declaration order inside the labeled block, storing each id before
     * its lookup. The first miss breaks out with that id. For example, with both tvPageCount and
     * vPageSwitcher absent, the error names tvPageCount.
     */
    @NonNull
    public static LayoutDetailPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.detailPageContent;
            DetailHeader detailPageContent = ViewBindings.findChildViewById(rootView, id);
            if (detailPageContent == null) {
                break missingId;
            }

            id = R.id.detailPageTicketHeader;
            DetailHorizonHeaderLayout detailPageTicketHeader = ViewBindings.findChildViewById(rootView, id);
            if (detailPageTicketHeader == null) {
                break missingId;
            }

            id = R.id.detailPageTitleHeader;
            DetailPageTitleHeader detailPageTitleHeader = ViewBindings.findChildViewById(rootView, id);
            if (detailPageTitleHeader == null) {
                break missingId;
            }

            id = R.id.ivCell;
            // CellImageView is a custom class, so a plain image view under id ivCell would fail
            // the inferred cast rather than return null.
            CellImageView ivCell = ViewBindings.findChildViewById(rootView, id);
            if (ivCell == null) {
                break missingId;
            }

            id = R.id.rlMainContainer;
            RelativeLayout rlMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlMainContainer == null) {
                break missingId;
            }

            id = R.id.tvDetailPageName;
            TextView tvDetailPageName = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailPageName == null) {
                break missingId;
            }

            id = R.id.tvDetailPageTime;
            TextView tvDetailPageTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailPageTime == null) {
                break missingId;
            }

            id = R.id.tvPageArticleTitle;
            TextView tvPageArticleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPageArticleTitle == null) {
                break missingId;
            }

            id = R.id.tvPageBookName;
            TextView tvPageBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvPageBookName == null) {
                break missingId;
            }

            id = R.id.tvPageChapterName;
            TextView tvPageChapterName = ViewBindings.findChildViewById(rootView, id);
            if (tvPageChapterName == null) {
                break missingId;
            }

            id = R.id.tvPageCount;
            TextView tvPageCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPageCount == null) {
                break missingId;
            }

            id = R.id.tvPageShowTime;
            TextView tvPageShowTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPageShowTime == null) {
                break missingId;
            }

            id = R.id.vPageSwitcher;
            PageSeriesSwitchLayout vPageSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (vPageSwitcher == null) {
                break missingId;
            }

            id = R.id.vipPreviewPageView;
            VipPreviewTipLayout vipPreviewPageView = ViewBindings.findChildViewById(rootView, id);
            if (vipPreviewPageView == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means every required child was found.
            id = R.id.vipSeriesPreviewPageView;
            VipSeriesPreviewTipLayout vipSeriesPreviewPageView = ViewBindings.findChildViewById(rootView, id);
            if (vipSeriesPreviewPageView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, so a layout with a different root
            // class fails with ClassCastException only after every child lookup has passed.
            return new LayoutDetailPageBinding((RelativeLayout) rootView, detailPageContent, detailPageTicketHeader,
                    detailPageTitleHeader, ivCell, rlMainContainer, tvDetailPageName, tvDetailPageTime,
                    tvPageArticleTitle, tvPageBookName, tvPageChapterName, tvPageCount, tvPageShowTime, vPageSwitcher,
                    vipPreviewPageView, vipSeriesPreviewPageView);
        }
        // Runs only after a break. getResourceName gives a package-qualified name, such as
        // package:id/tvPageCount, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
