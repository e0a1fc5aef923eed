/*
 * Builds the header of a subject detail page and binds one SubjectModel into it. init inflates the
 * layout, caches the child views, opens the sort preference store, attaches click handlers and
 * applies colors. bindItem or setData then fills the title, counts, author row, header image and
 * sort control. The header image is loaded with Glide into headImage and, once ready, also becomes
 * headerLayout's background; when there is no image or the load fails, a bundled drawable is
 * blurred on a worker thread instead. The subject field is shared state: the subscribe button,
 * sort toggle, author page and medal page all read it, and a successful follow updates its counts
 * before refreshCounts redraws them.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import advert.ImageUtils;

import galleryview.ListItemView;
import app.imageload.RoundedCornerTransform;
import app.model2.EventTracker;
import app.search.TagStyler;
import app.follow.FollowController;
import subscription.SubjectCallback;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.FastBlur;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import com.bumptech.glide.load.engine.GlideException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageFgm;
import com.valdazo.tanke.ui.detailpage.DetilePictureActivity;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.saowen.SubjectHeaderSortView;
import com.valdazo.tanke.ui.saowen.classify.FluidLayout;
import com.valdazo.tanke.widget.buttom.AttentionButton;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Glide;

/**
 * 系列详情页头部
 */
public class SubjectHeaderView extends LinearLayout implements ListItemView, View.OnClickListener {

    /**
     * Host activity set by init; it is the Glide context, the source of the screen width and the
     * starter of every page this header opens.
     */
    public Activity activity;
    /**
     * Root returned by inflating the layout into this view; adapters get it through
     * getConvertView.
     */
    public View convertView;
    /**
     * Current subject. init sets it to an empty SubjectModel so that refreshTheme and bindSortView
     * have an object to read before any data arrives; bindSubject replaces it only with a non-null
     * model.
     */
    public SubjectModel subject;
    /**
     * Last list given to bindItem, stored even when the position turns out to be invalid.
     */
    public List<SubjectModel> subjectList;
    public boolean initialized;
    public boolean dataChanged;
    /**
     * In-memory sort flag. bindSortView reloads it from AppPrefs, and onClick compares it with the
     * stored value to decide whether the sort header really toggles.
     */
    public boolean sortEnabled;
    /**
     * Screen-width URL from buildImageUrl, set by loadImage or loadHeaderImage; it is the second
     * entry handed to the picture viewer.
     */
    public String bigImageUrl;
    /**
     * Gate for openBigPicture. It becomes true when loadBlurBackground receives a bitmap, even
     * before the blur finishes, or when Glide delivers the header image.
     */
    public boolean blurReady = false;
    /**
     * URL scaled to the device screen width; it is the first entry handed to the picture viewer.
     */
    public String imageUrl;
    /**
     * Passed to AppPrefs.isSubjectSortEnabled with the subject id. initSortPrefs sets it to true
     * during construction, so setSaowenPage can only override it afterwards.
     */
    public boolean saowenPage;

    public RelativeLayout headerLayout;
    public RelativeLayout centerImageLayout;

    public RelativeLayout rootLayout;
    public ImageView headImage;
    public TextView titleView;
    public TextView briefView;
    public TextView infoView;
    public ImageView centerImage;
    public AttentionButton subscribeButton;
    public TextView sortView;
    /**
     * Preference file "subjectSortSp"; saveSortPref stores one boolean per subject id through
     * sortPrefsEditor.
     */
    public SharedPreferences sortPrefs;
    public SharedPreferences.Editor sortPrefsEditor;
    public View headerBottomLine;
    public TextView overView;


    public int sortIndex;

    public View greenShapeView;
    public View dividerView;
    // 话题tags
    public LinearLayout tagsLayout;
    /**
     * Created only in bindTags, so it stays null until the first tag bind, and refreshTheme checks
     * it for that reason.
     */
    public FluidLayout tagsFlowLayout;

    public TextView catalogView;
    public RelativeLayout storyListLayout;
    public TextView updateView;

    /**
     * Page reloaded when the sort order flips. onClick calls it without a null check, so it has to
     * be set before the sort header is clicked.
     */
    public SubjectInfoPageFgm subjectInfoPage;
    public SubjectHeaderSortView sortHeaderView;
    public FrameLayout overLayout;
    public View shadowView;

    public TextView writerNameView;
    public RoundImageView writerHeadView;
    public ImageView writerBadgeView;

    /**
     * Blurred header bitmap. It is written on the worker thread in loadBlurBackground and read on
     * the main thread; releaseBlurBitmap recycles it.
     */
    public Bitmap blurredBitmap;
    public Bitmap cachedBitmap;
    public SubjectModel cachedSubject;


    /**
     * All wiring happens in init, so the view can take data as soon as it is constructed.
     */
    public SubjectHeaderView(Activity activity) {
        super(activity);
        init(activity);
    }

    /**
     * Null input is ignored and keeps the previous subject. The text fields and author row are
     * filled first, then the counts, then the header image, and last the sort control, which needs
     * the new subject id.
     */
    private void bindSubject(SubjectModel subjectModel) {

        if (subjectModel != null) {
            this.subject = subjectModel;
            // The completion label is only rewritten for type 2; for any other type overView keeps
            // whatever text it had before.
            if (subjectModel.getType() == 2) {
                if (this.subject.getIsEnd() == 1) {
                    overView.setText(R.string.subject_is_over);
                } else {
                    overView.setText(R.string.subject_is_not_over);
                }
            }

            titleView.setText(subject.getSubjectName());

            briefView.setText(subject.getSubName());
            bindAuthor();

            // Joins the localized shelf label, the compact subscriber count, two spaces, the story
            // label and the compact article count. refreshCounts rebuilds the same string right
            // after and also syncs the subscribe button.
            String infoStr = CommonUtils.getString(R.string.add_to_shelf) + " " +
                    CommonUtils.formatCompactCount(subject.getSubscribeCount() + "") +
                    "  " +
                    CommonUtils.getString(R.string.story) +
                    CommonUtils.formatCompactCount(subject.getArticleCount() + "");
            infoView.setText(infoStr);

            refreshCounts();

            // The cover is requested at full screen width; loadHeaderImage falls back to a blurred
            // bundled drawable when the cover is null.
            if (headImage != null) {
                loadHeaderImage(subject.getFirstBgCover(), CommonUtils.getScreenWidth(activity), headImage);
            }

            bindSortView();
        }
    }

    /**
     * The editor is created once here and reused by every saveSortPref call.
     */
    private void initSortPrefs() {
        sortPrefs = AppPrefs.getAppPrefs("subjectSortSp");
        sortPrefsEditor = sortPrefs.edit();
        initialized = true;
        saowenPage = true;
    }

    private void bindListeners() {

        if (subscribeButton != null) {
            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing until both a subject and a host activity are present.
                    if (subject == null || activity == null) {
                        return;
                    }

                    FollowController followController = new FollowController(activity);
                    // Only success changes anything; a cancel or an error leaves the model and the
                    // button as they were.
                    SubjectCallback subjectCallback = new SubjectCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSubjectSuccess(boolean followed) {
                            subject.setSubscribeStatus(followed ? 1 : 0);

                            if (followed) {
                                // The analytics event is sent only when a follow succeeds.
                                app.util.EventTracker.trackBookshelfAdd("作品主页", "系列文");
                                subject.setSubscribeCount(subject.getSubscribeCount() + 1);
                            } else {
                                subject.setSubscribeCount(subject.getSubscribeCount() - 1);
                            }
                            refreshCounts();
                        }

                        @Override
                        public void onSubjectError(boolean followed, int status, int code) {
                        }
                    };

                    // A status above zero means the subject is already subscribed, so the click
                    // goes through addFollow with a false flag. Otherwise followSubjectRequest is
                    // sent with the author id parsed to int, both names and true.
                    if (subject.getSubscribeStatus() > 0) {
                        followController.addFollow(subject.getSubjectId(), false, subjectCallback);
                    } else {
                        followController.followSubjectRequest(subject.getSubjectId(),
                                StringUtils.parseInt(subject.getAuthorId()),
                                subject.getSubjectName(), subject.getAuthorName(), true, subjectCallback);
                    }
                }
            });
        }

        // 图片跳转到详情
        if (centerImage != null) {
            // A tap on the center image opens the full viewer, which proceeds only after blurReady
            // is set.
            centerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBigPicture();
                }
            });
        }
    }

    /**
     * The layout is inflated with this view as its root, so findViewById on this view finds the
     * children. The views used later without null checks, such as the sort header, writer views,
     * shadow and header layout, all come from this layout.
     */
    private void initViews() {
        convertView = LayoutInflater.from(activity).inflate(R.layout.layout_saowen_page_header, SubjectHeaderView.this);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_saowen_page_header_rootView);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_saowen_page_header);
        centerImageLayout = (RelativeLayout) findViewById(R.id.rl_center_image_layout);
        headImage = (ImageView) findViewById(R.id.iv_saowen_page_info_head);

        titleView = (TextView) findViewById(R.id.tv_saowen_page_info_title);
        briefView = (TextView) findViewById(R.id.tv_saowen_page_info_brief);
        infoView = (TextView) findViewById(R.id.tv_saowen_page_info_info);
        centerImage = (ImageView) findViewById(R.id.iv_center_image);

        headerBottomLine = findViewById(R.id.v_header_buttom_line);
        overView = (TextView) findViewById(R.id.tv_subject_is_over);
        sortView = (TextView) findViewById(R.id.tv_saowen_page_sort);
        subscribeButton = (AttentionButton) findViewById(R.id.tv_saowen_subscribe_buttom);
        subscribeButton.setAttentionType(1);

        greenShapeView = findViewById(R.id.v_green_shape);
        dividerView = findViewById(R.id.v_saowen_divier);
        tagsLayout = (LinearLayout) findViewById(R.id.ll_header_page_tags);
        catalogView = (TextView) findViewById(R.id.tv_saowen_page_catalog);
        storyListLayout = (RelativeLayout) findViewById(R.id.rl_storylist);
        updateView = (TextView) findViewById(R.id.tv_saowen_page_update);
        // The tag row stays hidden until bindTags fills it and makes it visible.
        tagsLayout.setVisibility(GONE);
        sortHeaderView = (SubjectHeaderSortView) findViewById(R.id.shv_subject_sort);
        overLayout = (FrameLayout) findViewById(R.id.fl_saowen_over);
        shadowView = findViewById(R.id.v_header_shadow);
        writerNameView = (TextView) findViewById(R.id.tv_subject_writer_name);
        writerHeadView = (RoundImageView) findViewById(R.id.riv_subject_writer_head);
        writerBadgeView = (ImageView) findViewById(R.id.iv_subject_writer_badge);
        // A tap on the badge goes through onBadgeClick to the medal page.
        writerBadgeView.setOnClickListener(view -> {
            onBadgeClick(view);
        });
    }

    public final void onBadgeClick(View view) {
        openMedalPage();
    }

    /**
     * The order matters. The views must exist before listeners are attached and colors applied,
     * and refreshTheme already calls refreshCounts and bindSortView on the empty starting subject.
     */
    public final void init(Activity activity) {
        this.activity = activity;
        subject = new SubjectModel();
        initViews();

        initSortPrefs();
        bindListeners();
        refreshTheme();
    }

    /**
     * Does nothing for a null bitmap. Otherwise it sets blurReady at once and blurs the bitmap
     * with radius 5 on a new thread, then posts the result to the main thread as the headerLayout
     * background.
     */
    public void loadBlurBackground(String backImageUrl, View blurView, Bitmap resource) {
        if (resource != null) {
            blurReady = true;

            // 在后台线程模糊图片，完成后设置为头部背景
            new Thread(new Runnable() {
                @Override
                public void run() {
                    TankeApplication.getInstance().getBeforeMemory("fastBlur");
                    try {
                        blurredBitmap = FastBlur.blur(resource, 5, false, false);

                        CommonUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // The main-thread step checks headImage and the blurred result
                                // again before it replaces the background, then matches the shadow
                                // to the header height.
                                if (headImage != null && blurredBitmap != null) {
                                    headerLayout.setBackgroundDrawable(new BitmapDrawable(blurredBitmap));
                                    syncShadowHeight();
                                }
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } catch (OutOfMemoryError oom) {
                        if (headImage != null) {
                            CommonUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    headerLayout.setBackgroundDrawable(new BitmapDrawable(resource));

                                    syncShadowHeight();
                                }
                            });
                        }
                    }
                }
            }).start();

        }
    }

    /**
     * Redraws the subscribe state and the info line from the model. It does nothing while subject
     * is null, and each view is checked separately.
     */
    public void refreshCounts() {

        if (subject != null) {
            if (subscribeButton != null) {
                subscribeButton.setStatus(subject.getSubscribeStatus());
            }
            if (infoView != null) {
                String infoStr = CommonUtils.getString(R.string.add_to_shelf) + " " +
                        CommonUtils.formatCompactCount(subject.getSubscribeCount() + "") +
                        "  " +
                        CommonUtils.getString(R.string.story) +
                        CommonUtils.formatCompactCount(subject.getArticleCount() + "");
                infoView.setText(infoStr);
            }
        }

    }

    /**
     * Recycling frees the pixel memory, and setting the field to null prevents a second recycle.
     * The BitmapDrawable on headerLayout still points at this bitmap, so call this only once the
     * header is no longer drawn.
     */
    public void releaseBlurBitmap() {
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
    }

    /**
     * The key is "subSort" plus the subject id; for example, subject 42 is stored under
     * "subSort42". commit writes synchronously.
     */
    public void saveSortPref() {
        if (sortPrefsEditor != null && subject != null) {
            sortPrefsEditor.putBoolean("subSort" + subject.getSubjectId(), sortEnabled);
            sortPrefsEditor.commit();
        }
    }

    /**
     * Loads an image into any ImageView with 6dp rounded corners. A missing image, a width that is
     * not positive or an empty URL shows the bundled small subject drawable with 3dp corners
     * instead.
     */
    public final void loadImage(ImageAttach image, int screenWidth, ImageView imageView) {
        if (image == null || imageView == null || screenWidth <= 0) {
            imageView.setImageDrawable(new BitmapDrawable(ImageUtils.roundCorners(CommonUtils.decodeRawBitmap(activity, R.drawable.img_subject_small), CommonUtils.dpToPx(3.0F))));
            return;
        }

        bigImageUrl = buildImageUrl(image, screenWidth);
        // When screenWidth equals the device width, imageUrl and bigImageUrl end up the same.
        imageUrl = ImageUrls.thumbnailWidthUrl(image.getUrl(), CommonUtils.getScreenWidth(activity));

        if (!CommonUtils.isEmpty(bigImageUrl)) {
            Glide.with(activity)
                    .load(bigImageUrl)
                    .transform(new RoundedCornerTransform(activity, CommonUtils.dpToPx(6.0F)))
                    .into(imageView);

        } else {
            imageView.setImageDrawable(new BitmapDrawable(ImageUtils.roundCorners(CommonUtils.decodeRawBitmap(activity, R.drawable.img_subject_small), CommonUtils.dpToPx(3.0F))));
        }
    }

    /**
     * Like loadImage, but the image is also used as the header background. Glide is asked for
     * screen width by headerLayout's current measured height, which is read at call time, and
     * every fallback path goes through loadBlurBackground with the bundled drawable.
     */
    public final void loadHeaderImage(final ImageAttach image, int screenWidth, final ImageView imageView) {
        if (image == null || imageView == null || screenWidth <= 0) {
            loadBlurBackground("", imageView, CommonUtils.decodeRawBitmap(activity, R.drawable.img_subject_small));
            return;
        }

        bigImageUrl = buildImageUrl(image, screenWidth);
        imageUrl = ImageUrls.thumbnailWidthUrl(image.getUrl(), CommonUtils.getScreenWidth(activity));

        if (!CommonUtils.isEmpty(bigImageUrl)) {
            final int genViewWidth = CommonUtils.getScreenWidth(activity);
            final int genViewHeight = headerLayout.getMeasuredHeight();

            Glide.with(activity)
                    .load(bigImageUrl)
                    .listener(new RequestListener<Drawable>() {
                        // On failure the bundled drawable is blurred into the header instead.
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                         @NonNull Target<Drawable> target, boolean isFirstResource) {
                            loadBlurBackground(bigImageUrl, new View(activity), CommonUtils.decodeRawBitmap(activity, R.drawable.img_subject_small));
                            return false;
                        }

                        // Returning false lets Glide also put the drawable into imageView, so the
                        // same image shows both there and as the header background. blurReady then
                        // opens the viewer.
                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                                          Target<Drawable> target,
                                          @NonNull DataSource dataSource,
                                          boolean isFirstResource) {
                            syncShadowHeight();
                            headerLayout.setBackground(resource);
                            blurReady = true;
                            return false;
                        }
                    })
                    .override(genViewWidth, genViewHeight)
                    .into(imageView);


        } else {
            loadBlurBackground("", imageView, CommonUtils.decodeRawBitmap(activity, R.drawable.img_subject_small));
        }
    }

    /**
     * 应用主题
     */
    @Override
    public void refreshTheme() {

        if (titleView != null) {
            titleView.setTextColor(Color.parseColor("#ffffff"));
        }

        if (briefView != null) {
            briefView.setTextColor(Color.parseColor("#cccccc"));
        }

        if (infoView != null) {
            infoView.setTextColor(Color.parseColor("#cccccc"));
        }

        if (tagsFlowLayout != null) {
            tagsFlowLayout.updateBackgrounds();
        }

        if (headerBottomLine != null) {
            headerBottomLine.setBackgroundColor(ThemeManager.dividerColor);
        }

        if (subscribeButton != null) {
            refreshCounts();
        }

        if (catalogView != null) {
            catalogView.setTextColor(ThemeManager.catalogTextColor);
        }

        if (sortView != null) {
            sortView.setTextColor(ThemeManager.subTextColor);
        }

        if (centerImageLayout != null) {
            centerImageLayout.setBackgroundDrawable(ThemeManager.createMinDrawable());
        }

        if (storyListLayout != null) {
            // The story list card is drawn from the card and page colors, with 12dp passed in two
            // of the corner radius arguments.
            storyListLayout.setBackgroundDrawable(ThemeManager.createCornerRadiiDrawable(ThemeManager.cardBgColor, ThemeManager.pageBgColor, 0,
                    CommonUtils.dpToPx(12.0F),
                    CommonUtils.dpToPx(12.0F), 0.0F, 0.0F));
        }

        if (greenShapeView != null) {
            greenShapeView.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        }

        if (dividerView != null) {
            dividerView.setBackgroundColor(ThemeManager.dividerColor);
        }

        if (updateView != null) {
            updateView.setTextColor(ThemeManager.subTextColor);
        }

        if (sortHeaderView != null) {

            bindSortView();

        }

        if (overView != null) {
            // Only the completion label changes color with night mode.
            if (ThemeManager.isNightMode) {
                overView.setTextColor(Color.parseColor("#666666"));
            } else {
                overView.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public void recycle() {
    }

    /**
     * Out-of-range positions and entries that are not SubjectModel are ignored. For example, with
     * a list of size 3, position 3 returns before anything is bound.
     */
    @Override
    public void bindItem(List list, int position) {
        subjectList = list;
        if (list == null || position < 0 || list.size() <= position) {
            return;
        }

        Object data = list.get(position);
        if (data == null || !(data instanceof SubjectModel)) {
            return;
        }
        setData((SubjectModel) data);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    public void release() {
    }

    /**
     * Syncs the button and the model to an outside status without touching the subscriber count.
     */
    public void updateSubscribeStatus(int status) {
        if (subscribeButton != null) {
            subscribeButton.setStatus(status);
        }
        if (subject != null) {
            subject.setSubscribeStatus(status);
        }
    }

    /**
     * 绑定排序控件
     */

    public void bindSortView() {

        sortEnabled = AppPrefs.isSubjectSortEnabled(subject.getSubjectId(), saowenPage);
        List<String> contents = new ArrayList<>();
        List<Integer> drawableIds = new ArrayList<>();


        try {
            sortHeaderView.setSortFlag(AppPrefs.isSubjectSortEnabled(subject.getSubjectId(), saowenPage));
        } catch (Exception ex) {
            ex.printStackTrace();
            sortHeaderView.setVisibility(View.INVISIBLE);
        }

        sortHeaderView.setOnClickListener(this);

        writerNameView.setOnClickListener(this);
        writerHeadView.setOnClickListener(this);

    }

    /**
     * Clears any earlier tags first. With no subject or no tags it returns and leaves the row
     * empty. Otherwise it logs an impression, builds a wrapping tag layout and sizes the row to
     * fit it.
     */
    public void bindTags() {
        if (tagsLayout != null) {
            tagsLayout.removeAllViews();
        }

        if (subject == null || subject.getTags() == null) {
            return;
        }

        EventTracker.logEventWithParams("TagsShow", new HashMap<String, String>() {
            {
                put("Source", "系列详情页");
            }
        });
        final Resources resources = getContext().getResources();
        final boolean isNightTheme = ThemeManager.isNightMode;
        Drawable iconTag = resources.getDrawable(R.drawable.icon_huati);
        // Bounds must be set before the drawable is used inside the tag text views; here it is a
        // 12dp square.
        iconTag.setBounds(0, 0, CommonUtils.dpToPx(12.0F), CommonUtils.dpToPx(12.0F));

        tagsLayout.setVisibility(VISIBLE);
        // Rows wrap at the screen width minus 32dp. For example, if 32dp converts to 96px on a
        // 1080px screen, the tags wrap at 984px.
        int width = CommonUtils.getScreenWidth(activity) - CommonUtils.dpToPx(32.0F);


        tagsFlowLayout = new FluidLayout.Builder(activity, width, subject.getTags())
                .setMinHeight(2)
                .setRowGap(4)
                .setMaxWidth(12)
                .setIcon(iconTag, 4)
                .setItemPadding(7)
                .setGap(6)
                .setListener(new TagStyler() {
                    @Override
                    public boolean isTextSelectable(TextView textView) {
                        // Each tag gets a pill background whose corner radius is half its measured
                        // height, and true is always returned.
                        if (textView != null) {
                            int height = ViewUtils.measureHeight(textView);
                            textView.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#2E000000"), Color.parseColor("#2E000000"), 0,
                                    height / 2));

                        }
                        return true;
                    }

                    @Override
                    public void applyStyle(TextView textView) {
                        super.applyStyle(textView);
                        textView.setTextColor(Color.parseColor("#cccccc"));
                    }

                    @Override
                    public void setTextSize(int tagId) {
                        EventTracker.logEventWithParams("TagsClick", new HashMap<String, String>() {
                            {
                                put("Source", "系列详情页");
                                put("TagsId", (tagId + ""));
                            }
                        });

                        Navigator.openTopicWithResult(getContext(), tagId);
                    }
                }).build();


        // The row height is set to the measured height of the flow before it is added, so the
        // LinearLayout fits exactly the wrapped rows.
        int height = ViewUtils.measureHeight(tagsFlowLayout);
        this.tagsLayout.getLayoutParams().height = height;
        this.tagsLayout.addView(tagsFlowLayout);
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {

        if (subject == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.riv_subject_writer_head || id == R.id.tv_subject_writer_name) {
            openAuthorPage();
        } else if (id == R.id.shv_subject_sort) {

            boolean toggle = AppPrefs.isSubjectSortEnabled(subject.getSubjectId(), saowenPage);
            // When they agree, the header toggles, the flipped value is saved and the page
            // reloads. For example, stored true with sortEnabled true becomes false, is saved and
            // reloads. When they disagree, the flipped stored value is only saved, with no toggle
            // and no reload.
            if (sortHeaderView != null && toggle == sortEnabled) {
                sortHeaderView.toggleSort();
                sortEnabled = !toggle;
                saveSortPref();
                subjectInfoPage.reloadWithSubjectId(subject.getSubjectId());
            } else {
                sortEnabled = !toggle;
                saveSortPref();
            }
        }

    }

    /**
     * The image must not be null; the URL is scaled to the given width.
     */
    public final String buildImageUrl(ImageAttach image, int screenWidth) {
        return ImageUrls.thumbnailWidthUrl(image.getUrl(), screenWidth);
    }

    /**
     * Passes the author id parsed to int, the name and the head URL to the medal page.
     */
    public final void openMedalPage() {
        if (subject != null) {
            Intent intent = new Intent(activity, MedalActivity.class);
            intent.putExtra("medalUserId", StringUtils.parseInt(subject.getAuthorId()));
            intent.putExtra("name", subject.getAuthorName());
            intent.putExtra("head", subject.getAuthorHead());
            activity.startActivity(intent);
        }
    }

    /**
     * Needs blurReady, a host activity and both URLs. The center image's position on screen and
     * its size are passed so the viewer can start from its bounds, and
     * overridePendingTransition(0, 0) turns off the default window animation.
     */
    public void openBigPicture() {
        if (!blurReady) {
            return;
        }

        if (activity != null && !CommonUtils.isEmpty(bigImageUrl) && !CommonUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent(activity, DetilePictureActivity.class);
            Bundle data = new Bundle();
            String[] urls = new String[]{imageUrl, bigImageUrl};
            int[] location = new int[2];
            centerImage.getLocationOnScreen(location);
            data.putInt("locationX", location[0]);
            data.putInt("locationY", location[1]);
            data.putInt("width", centerImage.getWidth());
            data.putInt("height", centerImage.getHeight());
            data.putBoolean("isFromDetail", false);
            data.putStringArray("urls", urls);
            intent.putExtras(data);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * The layout params object is edited in place, so the new shadow height applies at the
     * shadow's next layout pass.
     */
    public final void syncShadowHeight() {
        int imageHeight = headerLayout.getMeasuredHeight();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shadowView.getLayoutParams();
        params.height = imageHeight;
    }

    public void setData(SubjectModel subject) {
        bindSubject(subject);
    }

    /**
     * For example, index 12 gives "(" + the update label + "12" + the index suffix + ")".
     */
    public void setItemIndex(int index) {
        if (updateView != null) {
            updateView.setText("(" + activity.getString(R.string.subject_updata)
                    + index
                    + activity.getString(R.string.subject_updata_index)
                    + ")");
        }
    }

    public void setSaowenPage(boolean isSaowenPage) {
        this.saowenPage = isSaowenPage;
    }

    public void setSubjectInfoPageFgm(SubjectInfoPageFgm subjectInfoPageFgm) {
        this.subjectInfoPage = subjectInfoPageFgm;
    }

    /**
     * Opens the user page with the author id parsed to int as "otherUserId".
     */
    public final void openAuthorPage() {
        if (subject != null && activity != null) {
            Intent intent = new Intent();
            intent.putExtra("otherUserId", StringUtils.parseInt(subject.getAuthorId()));
            intent.setClass(activity, OtherActivity2.class);
            activity.startActivity(intent);
        }

    }

    /**
     * Shows the author row only for type 2 subjects and hides the head, name and badge otherwise.
     * The head is a 44dp thumbnail, with the theme portrait as placeholder and error image; the
     * badge is a 16dp thumbnail and is hidden when it has no URL.
     */
    public final void bindAuthor() {
        if (subject != null && subject.getType() == 2) {
            writerHeadView.setVisibility(VISIBLE);
            writerNameView.setVisibility(VISIBLE);
            writerNameView.setText(subject.getAuthorName());
            if (TextUtils.isEmpty(subject.getAuthorHead())) {
                writerHeadView.setImageResource(ThemeManager.imgPortrait136pxAltId);
            } else {
                String headImageUrl = ImageUrls.thumbnailWidthUrl(
                        subject.getAuthorHead(), CommonUtils.dpToPx(44.0F));
                Glide.with(activity)
                        .load(headImageUrl)
                        .placeholder(ThemeManager.imgPortrait136pxAltId)
                        .error(ThemeManager.imgPortrait136pxAltId)
                        .into(writerHeadView);
            }


            if (CommonUtils.isEmpty(subject.getBadgeUrl())) {
                writerBadgeView.setVisibility(GONE);
            } else {
                writerBadgeView.setVisibility(VISIBLE);

                String badgeImageUrl = ImageUrls.thumbnailWidthUrl(
                        subject.getBadgeUrl(), CommonUtils.dpToPx(16.0F));

                Glide.with(activity).load(badgeImageUrl)
                        .into(writerBadgeView);

            }
        } else {
            writerHeadView.setVisibility(GONE);
            writerNameView.setVisibility(GONE);
            writerBadgeView.setVisibility(GONE);
        }
    }

}
