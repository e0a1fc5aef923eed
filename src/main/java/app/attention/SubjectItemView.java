/*
 * Renders one subject row. It inflates a layout, caches its child views, and binds a
 * SubjectModel's title, brief, counts, author line, cover image and tags. The adapter constructs
 * it with the shared subject list, sets showAuthor, clickable and pageType, and then calls
 * setPosition to bind a row. setPageType is what installs the tap handlers, and it is called again
 * on every reuse. A row tap opens SubjectInfoPageActivity for the bound subject. The subscribe
 * button toggles the subscription through FollowController, and on success it updates the model's
 * status and count and redraws the button. applyThemeColors restyles everything from ThemeManager
 * at init and after each bind.
 */
package app.attention;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.saowen.classify.FluidLayout;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;
import app.imageload.RoundedCornerTransform;
import app.follow.FollowController;
import app.report.PopupController;
import subscription.SubjectCallback;
import com.bumptech.glide.RequestBuilder;

public class SubjectItemView implements PopupController {
    public View itemView;

    public TextView titleText;
    public TextView briefText;
    public TextView writerText;
    public TextView likeCountText;
    public TextView commentCountText;

    public View dividerLine;

    public TextView subscribeButton;
    public RelativeLayout subjectPageLayout;

    public RelativeLayout rootLayout;
    public XRoundImageView coverImage;
    public LinearLayout tagsLayout;

    public Context context;

    /**
     * Shared list reference from the adapter; setPosition indexes into it.
     */
    public ArrayList<SubjectModel> subjects;
    /**
     * The subject currently shown. It stays null until the first bind, and the click handlers and
     * refreshSubscribeButton do nothing while it is null.
     */
    public SubjectModel subject;

    public int spareInt1;
    public int spareInt2;

    public int pageType;

    /**
     * Read only inside setClickListeners, so a change takes effect on the next setPageType call.
     */
    public boolean clickable;

    public boolean showAuthor;

    public SubjectItemView(Context context, ArrayList<SubjectModel> subjects) {
        this.context = context;
        this.subjects = subjects;
        initViews();
        clickable = true;
    }

    /**
     * These static accessors are what the anonymous listeners below use to reach the outer
     * instance's state.
     */
    public static SubjectModel getSubject(SubjectItemView subjectItemView) {
        return subjectItemView.subject;
    }

    public static Context getContext(SubjectItemView subjectItemView) {
        return subjectItemView.context;
    }

    public static void refreshSubscribe(SubjectItemView subjectItemView) {
        subjectItemView.refreshSubscribeButton();
    }

    private void setClickListeners() {
        // The row tap is wired and the layout enabled only while clickable is true. Otherwise the
        // layout is disabled so taps do nothing.
        if (rootLayout != null && clickable) {
            rootLayout.setEnabled(true);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getSubject(SubjectItemView.this) != null) {
                        // The subject page receives id, title, a tag-display flag and the
                        // recommendation source as extras.
                        Intent intent = new Intent(getContext(SubjectItemView.this), SubjectInfoPageActivity.class);
                        intent.putExtra("subjectInfoPageObjectId", getSubject(SubjectItemView.this).getSubjectId());
                        intent.putExtra("subjectInfoPageTitle", getSubject(SubjectItemView.this).getSubjectName());
                        intent.putExtra("showFlagTags", true);
                        intent.putExtra("rcmdSource", getSubject(SubjectItemView.this).getRcmdSource());
                        getContext(SubjectItemView.this).startActivity(intent);
                    }
                }
            });
        } else {
            rootLayout.setEnabled(false);
        }
        if (subscribeButton != null) {
            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getSubject(SubjectItemView.this) != null && getContext(SubjectItemView.this) != null) {
                        final SubjectModel clickedSubject = getSubject(SubjectItemView.this);
                        // The context is cast to Activity, so this view must have been built with
                        // an Activity context.
                        final FollowController follow = new FollowController((Activity)
                                getContext(SubjectItemView.this));
                        SubjectCallback callback = new SubjectCallback() {
                            @Override
                            public void onSubjectSuccess(boolean isFollowOperation) {
                                // The callback's flag decides the direction. For example, status 0
                                // with count 10 followed by a successful follow gives status 1 and
                                // count 11, and the button then shows the added label. A
                                // successful cancel from 11 gives status 0 and 10.
                                clickedSubject.setSubscribeStatus(isFollowOperation ? 1 : 0);
                                if (isFollowOperation) {
                                    // 操作成功
                                    clickedSubject.setSubscribeCount(clickedSubject.getSubscribeCount() + 1);
                                } else {
                                    // 取消操作成功
                                    clickedSubject.setSubscribeCount(clickedSubject.getSubscribeCount() - 1);
                                }
                                refreshSubscribe(SubjectItemView.this);
                            }

                            @Override
                            public void onSubjectError(boolean isFollowOperation, int errorCode, int sourceType) {
                            }

                            @Override
                            public void onCancel() {

                            }
                        };
                        // A status above 0 means already subscribed, so the tap goes to addFollow
                        // with false. Otherwise followSubjectRequest is called with the author id
                        // parsed from its string form and true.
                        if (getSubject(SubjectItemView.this).getSubscribeStatus() > 0) {
                            follow.addFollow(getSubject(SubjectItemView.this).getSubjectId(), false, callback);
                        } else {
                            follow.followSubjectRequest(getSubject(SubjectItemView.this).getSubjectId(),
                                    StringUtils.parseInt(getSubject(SubjectItemView.this).getAuthorId()),
                                    getSubject(SubjectItemView.this).getSubjectName(),
                                    getSubject(SubjectItemView.this).getAuthorName(), true, callback);
                        }
                    }
                }
            });
        }
    }

    private void initViews() {
        if (context != null) {
            // Inflated with no parent; the adapter returns this view as the row.
            itemView = LayoutInflater.from(context).inflate(R.layout.subject_list_item_layout, null);
            rootLayout = (RelativeLayout) CommonUtils.findView(itemView, R.id.rl_subject_list_item_rootView);
            coverImage = (XRoundImageView) CommonUtils.findView(itemView, R.id.iv_subject_list_item_bigimg);
            coverImage.setType(1);
            coverImage.setBorderRadius(6);

            titleText = (TextView) CommonUtils.findView(itemView, R.id.tv_subject_list_item_title);
            briefText = (TextView) CommonUtils.findView(itemView, R.id.tv_subject_list_item_brief);

            likeCountText = (TextView) CommonUtils.findView(itemView, R.id.tv_subject_list_item_like_count);
            commentCountText = (TextView) CommonUtils.findView(itemView, R.id.tv_subject_list_item_comment_count);
            subscribeButton = (TextView) CommonUtils.findView(itemView, R.id.tv_subject_list_item_buttom);
            dividerLine = CommonUtils.findView(itemView, R.id.v_subject_list_item_dividLine);

            subjectPageLayout = (RelativeLayout) CommonUtils.findView(itemView, R.id.rl_subject_page);
            writerText = (TextView) CommonUtils.findView(itemView, R.id.tv_subject_list_item_writer);
            tagsLayout = (LinearLayout) CommonUtils.findView(itemView, R.id.ll_subject_list_tags);

            // Applies colors once at init. The subscribe button is left alone here because no
            // subject is bound yet.
            applyThemeColors();
        }

    }

    @Override
    public void applyThemeColors() {

        if (titleText != null) {
            titleText.setTextColor(ThemeManager.textBlack);
        }

        if (briefText != null) {
            briefText.setTextColor(ThemeManager.textColor89to66);
        }

        if (commentCountText != null) {
            commentCountText.setTextColor(ThemeManager.textColor89to66);
        }

        if (likeCountText != null) {
            likeCountText.setTextColor(ThemeManager.textColor89to66);
        }
        //内容背景
        if (rootLayout != null) {
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }

        if (dividerLine != null) {
            dividerLine.setBackgroundColor(ThemeManager.underBgGray);
        }
        //作者昵称
        if (writerText != null) {
            writerText.setTextColor(ThemeManager.textColor89to66);
        }

        // Child 0 is the FluidLayout that addTags inserts, so its backgrounds follow the theme
        // too.
        if (tagsLayout != null && tagsLayout.getChildAt(0) != null) {
            ((FluidLayout) tagsLayout.getChildAt(0)).updateBackgrounds();
        }

        refreshSubscribeButton();
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // A position past the end of the list is ignored, which leaves the previous binding on
        // screen.
        if (subjects != null && subjects.size() > position) {
            bindSubject(subjects.get(position), position);
        }
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    public void addTags(List<TagItemModel> tagList) {
        if (tagsLayout != null) {
            // Clearing first keeps repeated binds on a reused row from stacking tag layouts.
            tagsLayout.removeAllViews();
            tagsLayout.setVisibility(View.VISIBLE);
        }

        subjectPageLayout.setVisibility(View.VISIBLE);
        // The usable width is the screen width minus 128dp. For example, on a 1080px screen where
        // 128dp is 384px, tags get 696px.
        int screenWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(128.0F);

        FluidLayout tagsFluidLayoutNew = new FluidLayout.Builder(context, screenWidth, tagList)
                .setWrap(true)
                .setIconMargin(4)
                .setIndent(2)
                .setSpacing(ViewUtils.measureWidth(writerText) + 18)
                .build();

        tagsLayout.addView(tagsFluidLayoutNew);
    }

    public final void bindSubject(SubjectModel subject, int position) {
        if (subject != null) {
            this.subject = subject;

            try {
                // Highlights "hl" markup in the subject name with darkGreen. If that conversion
                // throws, the plain name is shown instead.
                titleText.setText(CommonUtils.toHtmlSpannable(subject.getSubjectName(), "hl", ThemeManager.darkGreen));
            } catch (Exception e) {
                e.printStackTrace();
                titleText.setText(this.subject.getSubjectName());
            }

            briefText.setText(this.subject.getSubName());

            // Each count is a label followed by a compact count, derived from the subscriber and
            // article totals.
            likeCountText.setText(CommonUtils.getString(R.string.add_to_shelf) + " " + CommonUtils.formatCompactCount("" + this.subject.getSubscribeCount()));
            commentCountText.setText(CommonUtils.getString(R.string.story) + " " + CommonUtils.formatCompactCount("" + this.subject.getArticleCount()));

            // Page type 1 shows "author | kind" only when showAuthor is true and hides the block
            // otherwise. Page type 2 always shows the block, with the kind appended only when
            // showAuthor is false. Other types leave the visibility as it was.
            switch (pageType) {
                case 1:
                    if (showAuthor) {
                        writerText.setText(this.subject.getAuthorName() + " | " + this.subject.getKindName());
                        subjectPageLayout.setVisibility(View.VISIBLE);
                    } else {
                        subjectPageLayout.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (showAuthor) {
                        writerText.setText(this.subject.getAuthorName());
                        subjectPageLayout.setVisibility(View.VISIBLE);
                    } else {
                        writerText.setText(this.subject.getAuthorName() + " | " + this.subject.getKindName());
                        subjectPageLayout.setVisibility(View.VISIBLE);
                    }
                default:
                    break;
            }
            if (coverImage != null) {
                // Clearing any pending or finished Glide load first stops a reused row from
                // showing the previous subject's cover.
                Glide.with(context).clear(coverImage);
            }
            if (this.subject.getPicList() != null && coverImage != null) {
                // Only the first picture in the list is used as the cover.
                ImageAttach bookImageModel = this.subject.getPicList().get(0);
                if (bookImageModel != null && !CommonUtils.isEmpty(bookImageModel.getUrl())) {
                    // The thumbnail URL asks for the image view's layout width, so the download
                    // matches the view size.
                    int width = coverImage.getLayoutParams().width;
                    String url = ImageUrls.thumbnailWidthUrl(bookImageModel.getUrl(), width);
                    // Corners are rounded by 6, and the same cached rounded drawable serves as
                    // both placeholder and error image.
                    RequestBuilder request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(url)
                            .transform(new RoundedCornerTransform(context, 6.0F)))
                            .placeholder(ThemeManager.getCachedRoundSixDrawable()))
                            .error(ThemeManager.getCachedRoundSixDrawable());
                    request.into(coverImage);
                } else {
                    // With no URL, a cached rounded background is shown in place of a cover.
                    coverImage.setBackgroundDrawable(ThemeManager.getCachedRoundSixDrawable());
                }
            }
            // Reapplies theme colors after binding, which also runs refreshSubscribeButton now
            // that a subject is set.
            applyThemeColors();
        }
    }

    public final void refreshSubscribeButton() {
        if (subscribeButton != null && subject != null) {
            subscribeButton.setText(subject.getSubscribeStatus() > 0 ? CommonUtils.getString(R.string.added_to_shelf) : CommonUtils.getString(R.string.add_to_shelf));
            // Subscribed subjects get the added label with grey text on the divider drawable.
            // Others get the add label with the alternate colors and the stroke drawable.
            if (subject.getSubscribeStatus() > 0) {
                subscribeButton.setText(CommonUtils.getString(R.string.added_to_shelf));
                subscribeButton.setTextColor(ThemeManager.createGreyColorList());
                subscribeButton.setBackgroundDrawable(ThemeManager.getCachedDividerDrawable());
            } else {
                subscribeButton.setText(CommonUtils.getString(R.string.add_to_shelf));
                subscribeButton.setTextColor(ThemeManager.createColorListAlt());
                subscribeButton.setBackgroundDrawable(ThemeManager.getCachedStrokeDrawable());
            }
            // The subscriber count is rewritten here so the count change made by the subscribe
            // callback shows up without a full rebind.
            likeCountText.setText(CommonUtils.getString(R.string.add_to_shelf) + " " + CommonUtils.formatCompactCount("" + subject.getSubscribeCount()));
        }
    }

    public void disableClick() {
        clickable = false;
    }

    public void setShowAuthor(boolean showAuthor) {
        this.showAuthor = showAuthor;
    }

    public void setSubjects(ArrayList<SubjectModel> subjects) {
        this.subjects = subjects;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
        // Installing the listeners here means they are set up at creation and set again each time
        // the adapter reuses this row.
        setClickListeners();
    }
}
