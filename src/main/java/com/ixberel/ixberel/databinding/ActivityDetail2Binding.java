/*
 * Binds the views of the activity_detail2 layout to typed final fields, so callers reach each
 * child without their own findViewById calls. The two inflate methods build the view tree from
 * R.layout.activity_detail2 and pass its root to bind. bind looks up every required child by
 * resource id in a fixed order and hands them all to the constructor. If any lookup finds nothing,
 * bind stops at that id and throws a NullPointerException naming it, so a binding object exists
 * only when every field could be filled. The root must be a ConstraintLayout because bind casts
 * it, and the same view ends up in both rootView and contentRoot.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailBottomSetting;
import com.valdazo.tanke.ui.detailpage.DetailMaskView;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.pagedetail.CellImageView;
import com.valdazo.tanke.ui.detailpage1.pay.ArticlePayTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipSeriesPreviewTipLayout;
import com.valdazo.tanke.widget.scrollviewwithviewpager.CustomScrollView;

/**
 * Every field is final and set once in the constructor, so an instance reflects the view tree only
 * as it was when bind ran. A view removed or replaced later stays referenced here.
 */
public final class ActivityDetail2Binding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it, and it is the view that inflate adds to the
   * parent when attachToParent is true.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ArticlePayTipLayout articlePayTip;

  @NonNull
  public final BottomBarLayout bottomBar;

  @NonNull
  public final DetailBottomSetting bottomMoreSetting;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final CustomScrollView detailMainScrollView;

  @NonNull
  public final DetailMaskView detailMaskView;

  /**
   * Holds the same object as rootView, since bind fills both from casts of the one root view; a
   * change made through either field is visible through the other.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final RelativeLayout scrollviewContent;

  @NonNull
  public final ProgressBar waitView;

  @NonNull
  public final View dropSeriesMask;

  @NonNull
  public final TextView errorDesc;

  @NonNull
  public final FrameLayout cartoonContainer;

  @NonNull
  public final FrameLayout commentContainer;

  @NonNull
  public final FrameLayout detailPageContainer;

  @NonNull
  public final FrameLayout dropSeriesContainer;

  @NonNull
  public final FrameLayout expandLayout;

  @NonNull
  public final FrameLayout relativeStoryContainer;

  @NonNull
  public final FrameLayout seriesPageContainer;

  @NonNull
  public final ImageView themeFooterImage;

  @NonNull
  public final ImageView themeHeadImage;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final CellImageView fullscreenBatteryImage;

  @NonNull
  public final ImageView cooperationImage;

  @NonNull
  public final LinearLayout fullscreenTopBarLayout;

  @NonNull
  public final LinearLayout guideMaskLayout;

  @NonNull
  public final LinearLayout cooperationLayout;

  @NonNull
  public final LinearLayout cooperationContent;

  @NonNull
  public final View relativeStoryTopDivider;

  @NonNull
  public final RelativeLayout themeFooterLayout;

  @NonNull
  public final RelativeLayout errorLastChapterLayout;

  @NonNull
  public final RelativeLayout errorNextChapterLayout;

  @NonNull
  public final RelativeLayout errorSeriesBgLayout;

  @NonNull
  public final RelativeLayout errorPageLayout;

  @NonNull
  public final RelativeLayout fullscreenTopBarRelative;

  /**
   * A nested binding rather than a view: bind finds the view with id rl_relative_story_title and
   * passes it to ItemCommonGuideLayoutBinding.bind, so the children of that sub-layout are reached
   * through this object.
   */
  @NonNull
  public final ItemCommonGuideLayoutBinding relativeStoryTitle;

  @NonNull
  public final RelativeLayout seriesBuyCoverLayout;

  @NonNull
  public final RecyclerView middleCommentList;

  @NonNull
  public final View seriesOutlineMask;

  @NonNull
  public final VipSeriesPreviewTipLayout seriesPreviewShadows;

  @NonNull
  public final Space spacer;

  @NonNull
  public final DetailTitleHeader titleHeader;

  @NonNull
  public final DetailTopBarLayout topBarFgm;

  @NonNull
  public final TextView errorLastChapterText;

  @NonNull
  public final TextView errorNextChapterText;

  @NonNull
  public final TextView fullscreenTime;

  @NonNull
  public final TextView fullscreenTitle;

  @NonNull
  public final TextView cooperationText;

  @NonNull
  public final TextView netErrorReload;

  @NonNull
  public final TextView publishEditor;

  @NonNull
  public final TextView publishEditorEmail;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final View mockStatusBar;

  @NonNull
  public final VipPreviewTipLayout vipPreviewShadows;

  public ActivityDetail2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ArticlePayTipLayout articlePayTip, @NonNull BottomBarLayout bottomBar,
      @NonNull DetailBottomSetting bottomMoreSetting, @NonNull LinearLayout detailContainer,
      @NonNull CustomScrollView detailMainScrollView, @NonNull DetailMaskView detailMaskView,
      @NonNull ConstraintLayout contentRoot, @NonNull RelativeLayout scrollviewContent,
      @NonNull ProgressBar waitView, @NonNull View dropSeriesMask, @NonNull TextView errorDesc,
      @NonNull FrameLayout cartoonContainer, @NonNull FrameLayout commentContainer,
      @NonNull FrameLayout detailPageContainer, @NonNull FrameLayout dropSeriesContainer,
      @NonNull FrameLayout expandLayout, @NonNull FrameLayout relativeStoryContainer,
      @NonNull FrameLayout seriesPageContainer, @NonNull ImageView themeFooterImage,
      @NonNull ImageView themeHeadImage, @NonNull ImageView errorIcon,
      @NonNull CellImageView fullscreenBatteryImage, @NonNull ImageView cooperationImage,
      @NonNull LinearLayout fullscreenTopBarLayout, @NonNull LinearLayout guideMaskLayout,
      @NonNull LinearLayout cooperationLayout, @NonNull LinearLayout cooperationContent,
      @NonNull View relativeStoryTopDivider, @NonNull RelativeLayout themeFooterLayout,
      @NonNull RelativeLayout errorLastChapterLayout,
      @NonNull RelativeLayout errorNextChapterLayout,
      @NonNull RelativeLayout errorSeriesBgLayout, @NonNull RelativeLayout errorPageLayout,
      @NonNull RelativeLayout fullscreenTopBarRelative,
      @NonNull ItemCommonGuideLayoutBinding relativeStoryTitle,
      @NonNull RelativeLayout seriesBuyCoverLayout, @NonNull RecyclerView middleCommentList,
      @NonNull View seriesOutlineMask, @NonNull VipSeriesPreviewTipLayout seriesPreviewShadows,
      @NonNull Space spacer, @NonNull DetailTitleHeader titleHeader,
      @NonNull DetailTopBarLayout topBarFgm, @NonNull TextView errorLastChapterText,
      @NonNull TextView errorNextChapterText, @NonNull TextView fullscreenTime,
      @NonNull TextView fullscreenTitle, @NonNull TextView cooperationText,
      @NonNull TextView netErrorReload, @NonNull TextView publishEditor,
      @NonNull TextView publishEditorEmail, @NonNull TextView publishTime,
      @NonNull View mockStatusBar, @NonNull VipPreviewTipLayout vipPreviewShadows) {
    this.rootView = rootView;
    this.articlePayTip = articlePayTip;
    this.bottomBar = bottomBar;
    this.bottomMoreSetting = bottomMoreSetting;
    this.detailContainer = detailContainer;
    this.detailMainScrollView = detailMainScrollView;
    this.detailMaskView = detailMaskView;
    this.contentRoot = contentRoot;
    this.scrollviewContent = scrollviewContent;
    this.waitView = waitView;
    this.dropSeriesMask = dropSeriesMask;
    this.errorDesc = errorDesc;
    this.cartoonContainer = cartoonContainer;
    this.commentContainer = commentContainer;
    this.detailPageContainer = detailPageContainer;
    this.dropSeriesContainer = dropSeriesContainer;
    this.expandLayout = expandLayout;
    this.relativeStoryContainer = relativeStoryContainer;
    this.seriesPageContainer = seriesPageContainer;
    this.themeFooterImage = themeFooterImage;
    this.themeHeadImage = themeHeadImage;
    this.errorIcon = errorIcon;
    this.fullscreenBatteryImage = fullscreenBatteryImage;
    this.cooperationImage = cooperationImage;
    this.fullscreenTopBarLayout = fullscreenTopBarLayout;
    this.guideMaskLayout = guideMaskLayout;
    this.cooperationLayout = cooperationLayout;
    this.cooperationContent = cooperationContent;
    this.relativeStoryTopDivider = relativeStoryTopDivider;
    this.themeFooterLayout = themeFooterLayout;
    this.errorLastChapterLayout = errorLastChapterLayout;
    this.errorNextChapterLayout = errorNextChapterLayout;
    this.errorSeriesBgLayout = errorSeriesBgLayout;
    this.errorPageLayout = errorPageLayout;
    this.fullscreenTopBarRelative = fullscreenTopBarRelative;
    this.relativeStoryTitle = relativeStoryTitle;
    this.seriesBuyCoverLayout = seriesBuyCoverLayout;
    this.middleCommentList = middleCommentList;
    this.seriesOutlineMask = seriesOutlineMask;
    this.seriesPreviewShadows = seriesPreviewShadows;
    this.spacer = spacer;
    this.titleHeader = titleHeader;
    this.topBarFgm = topBarFgm;
    this.errorLastChapterText = errorLastChapterText;
    this.errorNextChapterText = errorNextChapterText;
    this.fullscreenTime = fullscreenTime;
    this.fullscreenTitle = fullscreenTitle;
    this.cooperationText = cooperationText;
    this.netErrorReload = netErrorReload;
    this.publishEditor = publishEditor;
    this.publishEditorEmail = publishEditorEmail;
    this.publishTime = publishTime;
    this.mockStatusBar = mockStatusBar;
    this.vipPreviewShadows = vipPreviewShadows;
  }

  /**
   * Returns the ConstraintLayout that bind received as its rootView argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no container to build layout parameters from, and
   * the root's layout attributes in the XML are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only as a source of layout parameters during inflation, then adds the root to
   * it when attachToParent is true; with attachToParent false the parent is left unchanged. In
   * both cases the new tree goes to bind, which throws if a required id is absent.
   */
  @NonNull
  public static ActivityDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which bind needs so it can cast the root to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree whether or not it was attached, so attaching does not change
    // which views are found.
    return bind(root);
  }

  /**
   * Checks every required child of rootView in turn and builds the binding only when all are
   * present. Example: if bottomMoreSettingFgm is absent, the first two lookups succeed, id is set
   * to R.id.bottomMoreSettingFgm, the lookup returns null, the break skips the return, and the
   * exception below names that id.
   */
  @NonNull
  public static ActivityDetail2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still readable after a break; each
    // step overwrites it before searching, so it always names the view currently being looked for.
    int id;
    // Leaving this block by break skips the constructor call at its end and falls through to the
    // exception below; finishing it normally never reaches that code, because the block ends in a
    // return.
    missingId: {
      id = R.id.article_pay_tip;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when none has the id. The result is cast to the declared type on assignment, so a view of
      // another class under this id raises ClassCastException here instead of the missing-view
      // exception.
      ArticlePayTipLayout articlePayTip = ViewBindings.findChildViewById(rootView, id);
      if (articlePayTip == null) {
        break missingId;
      }

      // Ids do not always match field names; bottomBarFgm fills bottomBar, so renaming a field
      // does not change which view is looked up, and the layout id must be kept as it is.
      id = R.id.bottomBarFgm;
      BottomBarLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomMoreSettingFgm;
      DetailBottomSetting bottomMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreSetting == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.detail_main_scollview;
      CustomScrollView detailMainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailMainScrollView == null) {
        break missingId;
      }

      id = R.id.detail_mask_view;
      DetailMaskView detailMaskView = ViewBindings.findChildViewById(rootView, id);
      if (detailMaskView == null) {
        break missingId;
      }

      // contentRoot is the root itself, not a looked-up child, so no null check follows. The cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout, and no later
      // lookup runs.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.detail_scrollview_contentView;
      RelativeLayout scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.detail_waitView;
      ProgressBar waitView = ViewBindings.findChildViewById(rootView, id);
      if (waitView == null) {
        break missingId;
      }

      id = R.id.dropSeriesMask;
      View dropSeriesMask = ViewBindings.findChildViewById(rootView, id);
      if (dropSeriesMask == null) {
        break missingId;
      }

      id = R.id.error_desc;
      TextView errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.fl_cartoon_container;
      FrameLayout cartoonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartoonContainer == null) {
        break missingId;
      }

      id = R.id.fl_comment_container;
      FrameLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.flDetailPage;
      FrameLayout detailPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailPageContainer == null) {
        break missingId;
      }

      id = R.id.flDropSeries;
      FrameLayout dropSeriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropSeriesContainer == null) {
        break missingId;
      }

      id = R.id.fl_expand_layout;
      FrameLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.fl_relative_story_container;
      FrameLayout relativeStoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeStoryContainer == null) {
        break missingId;
      }

      id = R.id.fragment_series_page;
      FrameLayout seriesPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (seriesPageContainer == null) {
        break missingId;
      }

      id = R.id.iv_detail_theme_footer;
      ImageView themeFooterImage = ViewBindings.findChildViewById(rootView, id);
      if (themeFooterImage == null) {
        break missingId;
      }

      id = R.id.iv_detail_theme_head;
      ImageView themeHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (themeHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // The layout must declare iv_fullscreen_battery as CellImageView or a subclass of it,
      // because the assignment casts the found view to that type.
      id = R.id.iv_fullscreen_battery;
      CellImageView fullscreenBatteryImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBatteryImage == null) {
        break missingId;
      }

      // Ids iv_hezuo, ll_hezuo, ll_hezuo_content and tv_hezuo fill the four cooperation fields, so
      // searching the layout XML by field name will not find them.
      id = R.id.iv_hezuo;
      ImageView cooperationImage = ViewBindings.findChildViewById(rootView, id);
      if (cooperationImage == null) {
        break missingId;
      }

      id = R.id.ll_fullscreen_topbar;
      LinearLayout fullscreenTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTopBarLayout == null) {
        break missingId;
      }

      id = R.id.llGuideMask;
      LinearLayout guideMaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideMaskLayout == null) {
        break missingId;
      }

      id = R.id.ll_hezuo;
      LinearLayout cooperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (cooperationLayout == null) {
        break missingId;
      }

      id = R.id.ll_hezuo_content;
      LinearLayout cooperationContent = ViewBindings.findChildViewById(rootView, id);
      if (cooperationContent == null) {
        break missingId;
      }

      id = R.id.relative_story_top_divider;
      View relativeStoryTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (relativeStoryTopDivider == null) {
        break missingId;
      }

      id = R.id.rl_detail_theme_footer_layout;
      RelativeLayout themeFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeFooterLayout == null) {
        break missingId;
      }

      id = R.id.rl_error_detail_last_chapter;
      RelativeLayout errorLastChapterLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLastChapterLayout == null) {
        break missingId;
      }

      id = R.id.rl_error_detail_next_chapter;
      RelativeLayout errorNextChapterLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorNextChapterLayout == null) {
        break missingId;
      }

      id = R.id.rl_error_detail_series_bg;
      RelativeLayout errorSeriesBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorSeriesBgLayout == null) {
        break missingId;
      }

      id = R.id.rl_error_page;
      RelativeLayout errorPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorPageLayout == null) {
        break missingId;
      }

      id = R.id.rl_fullscreen_topbar;
      RelativeLayout fullscreenTopBarRelative = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTopBarRelative == null) {
        break missingId;
      }

      // Kept as a plain View because this view is not stored itself; only the nested binding built
      // from it becomes a field.
      id = R.id.rl_relative_story_title;
      View relativeStoryTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (relativeStoryTitleRoot == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a real view; what
      // that call does when its own children are missing is decided in
      // ItemCommonGuideLayoutBinding, not by this block's label.
      ItemCommonGuideLayoutBinding relativeStoryTitle = ItemCommonGuideLayoutBinding.bind(relativeStoryTitleRoot);

      id = R.id.rl_series_buy_cover;
      RelativeLayout seriesBuyCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesBuyCoverLayout == null) {
        break missingId;
      }

      id = R.id.rv_middle_comment_layout;
      RecyclerView middleCommentList = ViewBindings.findChildViewById(rootView, id);
      if (middleCommentList == null) {
        break missingId;
      }

      id = R.id.series_outline_mask;
      View seriesOutlineMask = ViewBindings.findChildViewById(rootView, id);
      if (seriesOutlineMask == null) {
        break missingId;
      }

      id = R.id.series_preview_shadows;
      VipSeriesPreviewTipLayout seriesPreviewShadows = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviewShadows == null) {
        break missingId;
      }

      id = R.id.space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.titleHeader;
      DetailTitleHeader titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.topBarFgm;
      DetailTopBarLayout topBarFgm = ViewBindings.findChildViewById(rootView, id);
      if (topBarFgm == null) {
        break missingId;
      }

      id = R.id.tv_error_detail_last_chapter;
      TextView errorLastChapterText = ViewBindings.findChildViewById(rootView, id);
      if (errorLastChapterText == null) {
        break missingId;
      }

      id = R.id.tv_error_detail_next_chapter;
      TextView errorNextChapterText = ViewBindings.findChildViewById(rootView, id);
      if (errorNextChapterText == null) {
        break missingId;
      }

      id = R.id.tv_fullscreen_time;
      TextView fullscreenTime = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTime == null) {
        break missingId;
      }

      id = R.id.tv_fullscreen_title;
      TextView fullscreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_hezuo;
      TextView cooperationText = ViewBindings.findChildViewById(rootView, id);
      if (cooperationText == null) {
        break missingId;
      }

      id = R.id.tv_net_error_reload;
      TextView netErrorReload = ViewBindings.findChildViewById(rootView, id);
      if (netErrorReload == null) {
        break missingId;
      }

      id = R.id.tv_publish_editor;
      TextView publishEditor = ViewBindings.findChildViewById(rootView, id);
      if (publishEditor == null) {
        break missingId;
      }

      id = R.id.tv_publish_editor_email;
      TextView publishEditorEmail = ViewBindings.findChildViewById(rootView, id);
      if (publishEditorEmail == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.view_mock_status_bar;
      View mockStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mockStatusBar == null) {
        break missingId;
      }

      // Last required lookup; once this check passes every local is non-null and the constructor
      // can be called.
      id = R.id.vip_preview_shadows;
      VipPreviewTipLayout vipPreviewShadows = ViewBindings.findChildViewById(rootView, id);
      if (vipPreviewShadows == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and is the same object as contentRoot.
      // Arguments follow the constructor's parameter order exactly; since many share a type,
      // swapping two would still compile but would bind the wrong view to a field.
      return new ActivityDetail2Binding((ConstraintLayout) rootView, articlePayTip, bottomBar,
          bottomMoreSetting, detailContainer, detailMainScrollView, detailMaskView, contentRoot,
          scrollviewContent, waitView, dropSeriesMask, errorDesc, cartoonContainer, commentContainer,
          detailPageContainer, dropSeriesContainer, expandLayout, relativeStoryContainer,
          seriesPageContainer, themeFooterImage, themeHeadImage, errorIcon, fullscreenBatteryImage,
          cooperationImage, fullscreenTopBarLayout, guideMaskLayout, cooperationLayout,
          cooperationContent, relativeStoryTopDivider, themeFooterLayout, errorLastChapterLayout,
          errorNextChapterLayout, errorSeriesBgLayout, errorPageLayout, fullscreenTopBarRelative,
          relativeStoryTitle, seriesBuyCoverLayout, middleCommentList, seriesOutlineMask,
          seriesPreviewShadows, spacer, titleHeader, topBarFgm, errorLastChapterText,
          errorNextChapterText, fullscreenTime, fullscreenTitle, cooperationText, netErrorReload,
          publishEditor, publishEditorEmail, publishTime, mockStatusBar, vipPreviewShadows);
    }
    // Reached only by a break, so id holds the resource id whose lookup returned null.
    // getResourceName gives the full package:type/entry form, for example a name ending in
    // id/error_desc when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time, so a layout lacking a required
    // view fails as soon as it is inflated and bound, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
