/*
 * Builds and fills one row of the feedback list, with the user's question, an optional reply, a
 * cover thumbnail and a strip of attached images. The constructor inflates the row, looks up its
 * child views, applies theme colors and attaches a copy menu to both the question text and the
 * reply text. bindPosition picks an entry from the shared list, and bindData writes it into the
 * views: the reply block is shown only for state 1, the cover is sized to at most 60% of the
 * screen width, and fillImages rebuilds the attachment strip. Tapping the cover or an attachment
 * opens a full-screen image activity, passing the tapped view's on-screen position and a size in
 * the extras. Every view field stays null when the context is null, so bindData needs a row built
 * with a real context.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.detailpage.DetilePictureActivity;
import com.valdazo.tanke.ui.detailpage.ViewpagerActivity;

import java.util.ArrayList;
import java.util.List;

import app.imageload.RoundedCornerTransform;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.TimeUtils;

import menu.CommentMenu;
import menu.MenuItem;

import toast.ToastUtils;

import app.config4.ActivityStack;

import com.bumptech.glide.RequestBuilder;

import listitem.ItemView;

import app.feedback.FeedbackItem;
import com.bumptech.glide.Glide;

public class FeedbackItemView implements ItemView {
    public Context context;
    public ArrayList<FeedbackItem> items;
    /**
     * Last index given to bindPosition. It is stored even when that index is out of range and
     * nothing gets bound.
     */
    public int position;


    public View rootView;
    public LinearLayout itemLayout;
    public LinearLayout titleLayout;
    public View titleShape;
    public ImageView titleImage;
    public TextView titleText;
    public TextView titleTime;
    public RelativeLayout answerLayout;
    public LinearLayout answerContainer;
    public View answerShape;
    public TextView answerInfo;
    public TextView answerTime;
    public LinearLayout imagesContainer;
    public View bottomDivider;

    /**
     * Entry most recently passed to bindData. openImagePreview reads its cover, so a tap before
     * any bind does nothing.
     */
    public FeedbackItem feedbackItem;
    /**
     * Measured once in the constructor and reused for every bind to work out the cover width.
     */
    public int screenWidth;

    /**
     * Cover width worked out in bindData and sent as the "width" extra by openImagePreview. It
     * keeps its old value when the new entry has no usable cover.
     */
    public int imageWidth;

    public FeedbackListAdapter.FeedbackItemListener listener;

    /**
     * A null listener is only logged, and the listener set earlier stays in place.
     */
    public void setListener(FeedbackListAdapter.FeedbackItemListener listener) {
        if (listener != null)
            this.listener = listener;
        else
            AppLog.info("HelpItemListener", "listener is null:" + listener + " this:" + this);
    }

    /**
     * context must be assigned before findViews, which inflates with it. menuCallback and
     * menuListener are field initializers, so they already exist when findViews hands them to the
     * menus. titleMenu and answerMenu have no initializers, so the values findViews assigns are
     * not overwritten.
     */
    public FeedbackItemView(Context context, ArrayList<FeedbackItem> items) {
        this.context = context;
        this.items = items;
        findViews();
        initListeners();
        screenWidth = CommonUtils.getScreenWidth(this.context);
    }

    private void resetState() {

    }

    private void initListeners() {

    }

    /**
     * With a null context nothing is inflated, every view and menu field stays null, and
     * getConvertView returns null.
     */
    private void findViews() {
        if (context != null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.suggest_list_item, null);
            itemLayout = (LinearLayout) CommonUtils.findView(rootView, R.id.ll_suggest_item);
            titleLayout = (LinearLayout) CommonUtils.findView(rootView, R.id.ll_suggest_title_layout);
            titleShape = CommonUtils.findView(rootView, R.id.v_suggest_title_shape);
            titleImage = (ImageView) CommonUtils.findView(rootView, R.id.iv_suggest_title_img);
            titleText = (TextView) CommonUtils.findView(rootView, R.id.tv_suggest_title);
            titleTime = (TextView) CommonUtils.findView(rootView, R.id.tv_suggest_title_time);
            answerLayout = (RelativeLayout) CommonUtils.findView(rootView, R.id.rl_suggest_anser_layout);
            answerContainer = (LinearLayout) CommonUtils.findView(rootView, R.id.ll_suggest_anser_layout);
            answerShape = CommonUtils.findView(rootView, R.id.v_suggest_anser_shape);
            answerInfo = (TextView) CommonUtils.findView(rootView, R.id.tv_suggest_anser_info);
            answerTime = (TextView) CommonUtils.findView(rootView, R.id.tv_suggest_anser_info_time);
            bottomDivider = CommonUtils.findView(rootView, R.id.v_suggest_buttom_dividLine);
            imagesContainer = (LinearLayout) CommonUtils.findView(rootView, R.id.ll_suggest_item_images);
            applyColors();
            // Both menus share one callback and one action listener, so the question and the reply
            // offer the same single copy action.
            titleMenu = new CommentMenu(titleText, false);
            titleMenu.setMenuCallback(menuCallback);
            titleMenu.setMenuActionListener(menuListener);
            answerMenu = new CommentMenu(answerInfo, false);
            answerMenu.setMenuCallback(menuCallback);
            answerMenu.setMenuActionListener(menuListener);
        }
    }

    /**
     * Each view is checked for null, so this runs safely after a failed inflate. It is called once
     * at construction and again at the end of every bindData, so theme values are read afresh on
     * each rebind.
     */
    @Override
    public void applyColors() {
        if (titleShape != null) {
            titleShape.setBackgroundDrawable(ThemeManager.getCachedPlainDrawable());
        }
        if (titleLayout != null) {
            titleLayout.setBackgroundDrawable(ThemeManager.createMintBgDrawable());
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeManager.textBlack);
        }

        if (titleTime != null) {
            titleTime.setTextColor(ThemeManager.textColor89to66);
        }

        if (answerShape != null) {
            answerShape.setBackgroundDrawable(ThemeManager.getCachedPlainDrawable());
        }
        if (answerContainer != null) {
            answerContainer.setBackgroundDrawable(ThemeManager.createBlueBorderDrawable());
        }
        if (answerInfo != null) {
            answerInfo.setTextColor(ThemeManager.textBlack);
        }


        if (answerTime != null) {
            answerTime.setTextColor(ThemeManager.textColor89to66);
        }


    }

    /**
     * Only the cover image gets a click handler here. Attachment images get their handlers in
     * fillImages.
     */
    @Override
    public void bindListeners() {
        if (titleImage != null) {
            titleImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openImagePreview();
                }
            });
        }


    }

    /**
     * An entry is bound only when position is below the list size. For example, with 3 items,
     * position 3 binds nothing and the row keeps its previous content. position must not be
     * negative, because a negative value passes the size check and is handed to get.
     */
    @Override
    public void bindPosition(int position) {
        this.position = position;
        AppLog.debug("dfddd", position + "");
        if (items != null && items.size() > position)
            bindData(items.get(position));
    }

    /**
     * Only the list reference is replaced. Nothing is redrawn until the next bindPosition.
     */
    public void setItems(ArrayList<FeedbackItem> items) {
        this.items = items;
    }


    @Override
    public View getConvertView() {
        return rootView;
    }


    /**
     * An image wider than the screen is scaled to the screen width minus 100 px, keeping its
     * aspect ratio. For example, on a 1080 px screen a 2000×1000 image becomes 980×490. A width
     * equal to or below the screen width, including 0, is used as is, so no division by zero
     * happens.
     */
    public LinearLayout.LayoutParams buildImageParams(int width, int height) {
        if (width > CommonUtils.getScreenWidth(TankeApplication.getInstance())) {
            int imgWidth = CommonUtils.getScreenWidth(TankeApplication.getInstance()) - 100;
            // The product is taken in double, so a large width × height does not overflow int. The
            // result is truncated toward zero.
            int imgHeight = (int) ((double) imgWidth * height / width);
            return new LinearLayout.LayoutParams(imgWidth, imgHeight);
        }
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * Sends a one-entry URL array holding the cover URL. The "height" extra is the measured
     * height, which is 0 if the view has not been laid out yet. The "width" extra is imageWidth,
     * the value chosen in bindData, not a measured value.
     */
    public final void openImagePreview() {
        if (titleImage != null && feedbackItem != null && feedbackItem.getCover() != null) {
            int[] location = new int[2];
            titleImage.getLocationOnScreen(location);
            int locationX = location[0];// 获取组件当前位置的横坐标
            int locationY = location[1];// 获取组件当前位置的纵坐标

            String[] urls = new String[1];
            ImageAttach image = feedbackItem.getCover();
            urls[0] = image.getUrl();
            Intent intent = new Intent(context, ViewpagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("currentUrl", image.getUrl());
            bundle.putInt("locationX", locationX);
            bundle.putInt("locationY", locationY);
            bundle.putInt("width", imageWidth);
            bundle.putInt("height", titleImage.getMeasuredHeight());
            bundle.putStringArray("urls", urls);
            bundle.putBoolean("isFromSeriesPage", true);
            intent.putExtras(bundle);
            if (context != null) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    // Called right after startActivity to turn off the system's window transition
                    // for this launch. A non-Activity context launches without that override.
                    activity.overridePendingTransition(0, 0);
                } else
                    context.startActivity(intent);
            }

        }
    }

    /**
     * A null item is ignored, and the row keeps whatever it last showed.
     */
    public final void bindData(FeedbackItem item) {
        if (item != null) {
            feedbackItem = item;
            titleText.setText(feedbackItem.getContent());
            titleTime.setText(TimeUtils.relativeTimeAgo(feedbackItem.getAddTime()));
            // The reply block appears only when state is 1.
            if (feedbackItem.getState() == 1) {
                answerLayout.setVisibility(View.VISIBLE);
                answerInfo.setText(feedbackItem.getReply());
                answerTime.setText(TimeUtils.relativeTimeAgo(feedbackItem.getOperateTime()));
            } else {
                // The reply text and time are cleared as well as hidden, so a row bound earlier to
                // a replied item does not keep the old reply.
                answerLayout.setVisibility(View.GONE);
                answerInfo.setText("");
                answerTime.setText("");
            }
            if (imagesContainer != null) {
                // getImages must not return null. When the list is empty the container is hidden,
                // and its old children stay in it without being rebuilt.
                if (item.getImages().size() != 0) {
                    imagesContainer.setVisibility(View.VISIBLE);
                    // Each attachment's caption shows the reply's operate time, not the time the
                    // question was added.
                    fillImages(item.getImages(), TimeUtils.relativeTimeAgo(feedbackItem.getOperateTime()));
                } else {
                    imagesContainer.setVisibility(View.GONE);
                }
            }

            ImageAttach image = feedbackItem.getCover();
            if (image != null && titleImage != null) {
                if (!CommonUtils.isEmpty(image.getUrl())) {
                    String url;
                    // Starts at 60% of the screen width and is capped by the image's own width.
                    // For example, a 1080 px screen gives 648, and a 400 px wide image then uses
                    // 400. A cropped cover requests a thumbnail of the crop rectangle x, y, w, h
                    // at that width.
                    imageWidth = (int) (screenWidth * 0.6f);
                    if (image.getW() < imageWidth) {
                        imageWidth = image.getW();
                    }
                    if (!image.isCrop()) {
                        url = ImageUrls.thumbnailWidthUrl(
                                image.getUrl(), imageWidth);
                    } else {
                        url = ImageUrls.cropThumbnailWidthUrl(image.getUrl(), image.getX(),
                                image.getY(), image.getW(), image.getH(), imageWidth);
                    }
                    // Only the width in the layout params is changed, and the height comes from
                    // the layout. The cast assumes the cover's parent is a LinearLayout. Glide
                    // loads through the application context with corners of 2 dp converted to
                    // pixels.
                    titleImage.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) titleImage
                            .getLayoutParams();
                    if (iconParams != null) {
                        iconParams.width = imageWidth;
                    }
                    ((RequestBuilder) Glide.with(TankeApplication
                            .getInstance()).load(url).transform(new RoundedCornerTransform(
                            TankeApplication.getInstance(), CommonUtils.dpToPxFloat(2.0F))))
                            .into(titleImage);
                } else {
                    // An entry with a cover object but an empty URL hides the cover.
                    titleImage.setVisibility(View.GONE);
                }
            } else {
                titleImage.setVisibility(View.GONE);
            }
            // Colors are reapplied after every bind.
            applyColors();
        }
    }


    /**
     * A null time becomes an empty caption. Null attachments are skipped. Each remaining
     * attachment becomes a FeedbackImageItem whose image view is sized by buildImageParams. It is
     * loaded as a cropped URL with rounded corners and uses a bundled drawable, decoded for each
     * image, as the error placeholder.
     */
    public void fillImages(List<ImageAttach> images, String time) {
        if (time == null) {
            time = "";
        }
        if (imagesContainer != null && images != null) {
            // The old children are removed first, so binding the same row again does not stack a
            // second set of images.
            imagesContainer.removeAllViews();
            for (ImageAttach image : images) {
                if (image != null) {
                    LinearLayout.LayoutParams imageParams = buildImageParams(image.getW(), image.getH());

                    // The item view is built with the application context, while the Glide request
                    // below uses this row's context.
                    FeedbackImageItem item = new FeedbackImageItem(TankeApplication.getInstance());
                    item.getIv_suggest_anser_info_img().setLayoutParams(imageParams);

                    ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(ImageUrls.cropUrl(
                                    image.getUrl(), image.getX(),
                                    image.getY(), image.getW(),
                                    image.getH()))
                            .transform(new RoundedCornerTransform(context,
                                    6.0F))).error(new BitmapDrawable(CommonUtils.getResources(), CommonUtils
                            .decodeRawBitmap(context, R.drawable.img_subject_small)))).into(item.getIv_suggest_anser_info_img());

                    // Each click handler captures its own attachment.
                    item.getIv_suggest_anser_info_img().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (image != null) {
                                // When the row has no context, the current activity is taken from
                                // ActivityStack and stored in the field, so later taps and the
                                // copy menu reuse it.
                                if (context == null) {
                                    context = ActivityStack.getCurrentActivity();
                                }
                                Intent intent = new Intent(context,
                                        DetilePictureActivity.class);
                                Bundle bundle = new Bundle();
                                String[] urls = new String[2];
                                urls[0] = image.getUrl();
                                urls[1] = image.getUrl();
                                int[] location = new int[2];
                                item.getIv_suggest_anser_info_img().getLocationOnScreen(location);
                                int locationX = location[0];// 获取组件当前位置的横坐标
                                int locationY = location[1];// 获取组件当前位置的纵坐标
                                bundle.putInt("locationX", locationX);
                                bundle.putInt("locationY", locationY);
                                // The width and height sent are the attachment's stored
                                // dimensions, not the possibly scaled size given by
                                // buildImageParams.
                                bundle.putInt("width", image.getW());
                                bundle.putInt("height", image.getH());
                                bundle.putBoolean("isFromDetail", false);

                                bundle.putStringArray("urls", urls);
                                intent.putExtras(bundle);
                                context.startActivity(intent);

                                // overridePendingTransition is called after startActivity, which
                                // it must follow to take effect, and only when the context is an
                                // Activity.
                                if (context instanceof Activity) {
                                    Activity activity = (Activity) context;
                                    activity.overridePendingTransition(0, 0);
                                }
                            }
                        }
                    });
                    // Shows the time passed into fillImages, and the same text appears under every
                    // attachment in the strip.
                    item.getTv_suggest_anser_info_time_img().setText(time);
                    imagesContainer.addView(item);
                }
            }
        }
    }


    /**
     * Supplies one entry, the copy label, so that entry is always index 0 in onMenuItemClick.
     */
    public CommentMenu.MenuCallback menuCallback = new CommentMenu.MenuCallback() {

        @Override
        public List<String> getMenuItems() {
            // A new list is built on each call, so callers may change it freely.
            List<String> menu = new ArrayList<String>();
            menu.add(CommonUtils.getString(R.string.copy));
            return menu;
        }

        @Override
        public int getCursorColor() {
            return ThemeManager.darkGreen;
        }

        @Override
        public float getMenuTextSize() {
            return 20f;
        }

        @Override
        public int getSelectionColor() {
            return Color.parseColor("#330ec2a7");
        }

        @Override
        public boolean isSelectable() {
            return true;
        }

        @Override
        public boolean isSelectAll() {
            return false;
        }

    };
    public CommentMenu.MenuActionListener menuListener = new CommentMenu.MenuActionListener() {
        @Override
        public void onClick() {
        }

        @Override
        public void onMenuShowChanged(boolean isFirst) {
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return false;
        }

        // Index 0 is the copy entry. The selected item's text is put on the clipboard as plain
        // text, and a toast confirms it. This path needs a non-null context to reach the clipboard
        // service.
        @Override
        public void onMenuItemClick(int position, MenuItem item) {
            if (position == 0) {
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("dudian", item.text);
                clipboard.setPrimaryClip(clip);

                ToastUtils.show(context, CommonUtils.getString(R.string.copy_success),
                        ToastUtils.ToastType.Clear);
            }
        }

        @Override
        public void onSelectionChanged(MenuItem item) {
        }
    };

    /**
     * Created in findViews, and left null when the context is null, which is why dismissMenus
     * checks them.
     */
    public CommentMenu titleMenu;
    public CommentMenu answerMenu;

    /**
     * Closes any open copy menu on the question or the reply, skipping a menu that was never
     * created.
     */
    public void dismissMenus() {
        if (titleMenu != null) {
            titleMenu.dismiss();
        }
        if (answerMenu != null) {
            answerMenu.dismiss();
        }
    }
}
