/*
 * Lets the user pick, crop and upload a cover image, or reset it to a default. Tapping the select
 * area opens an action sheet for camera or album. The host activity must forward its results to
 * onActivityResult, where a picked or captured image goes to the crop screen. The cropped bitmap
 * is then shown, scaled and uploaded, and onUploadSuccess stores the returned URL. bindCover must
 * be called before any picking because it supplies the activity that starts the others. setType
 * switches between type 0 (tall cover) and any other value (square), changing sizes, crop ratio,
 * defaults and messages.
 */
package com.valdazo.tanke.ui.mywritepage.series.create;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dialog.ActionSheet;

import advert.ImageUtils;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.mywritepage.UseCameraActivity;
import com.valdazo.tanke.ui.mywritepage.publish.QiniuImageUploader;
import com.valdazo.tanke.widget.clipimage.ClipImageActivity;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import app.holder.AppPaths;
import app.util.BitmapTools;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;

import org.jetbrains.annotations.NotNull;

import toast.ToastUtils;

public class CreateSeriesCoverView extends ConstraintLayout implements ActionSheet.OnItemClickListener, QiniuImageUploader.UploadListener {
    public int type;
    public Context context;
    /**
     * True once a cropped image has been sent for upload; restoring the default clears it.
     */
    public boolean coverUploaded;
    public String coverUrl = AppPaths.defaultCoverUrl;
    /**
     * Set by bindCover to the starting URL; hasCoverChanged compares against it.
     */
    public String originalCoverUrl;
    public ImageView coverView;
    public View selectPicView;
    public ImageView selectPicIcon;
    public TextView coverTipText;
    public TextView restoreCoverText;
    public ActivityBase activity;
    public RoundFrameLayout coverFrame;
    public ActionSheet actionSheet;
    public boolean readOnly;

    /**
     * Request codes the host must pass through unchanged so that onActivityResult can route each
     * result.
     */
    public static int REQUEST_PICK_IMAGE = 1;
    public static int REQUEST_TAKE_PHOTO = 2;
    public static int REQUEST_CROP_IMAGE = 3;

    public CreateSeriesCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initListeners();
    }

    private void initViews() {
        inflate(context, R.layout.view_create_series_cover, this);
        coverView = findViewById(R.id.iv_series_cover);
        selectPicView = findViewById(R.id.v_select_pic);
        selectPicIcon = findViewById(R.id.iv_select_pic);
        coverTipText = findViewById(R.id.tv_cover_tip);
        restoreCoverText = findViewById(R.id.tv_restore_cover);
        coverFrame = findViewById(R.id.rfl_cover);
    }

    private void initListeners() {
        selectPicView.setOnClickListener(v -> onSelectPicClicked());
        restoreCoverText.setOnClickListener(v -> onRestoreCoverClicked());
    }

    public final void onSelectPicClicked() {
        if (readOnly) {
            CommonUtils.showShortToast(getResources().getString(type == 0 ? R.string.work_sign_cannot_edit : R.string.subject_cannot_edit_tips));
        } else {
            initActionSheet();
            actionSheet.show();
        }
    }

    private void initActionSheet() {
        // A fresh sheet is built on every tap, and the style is applied to the host activity
        // before the sheet is constructed from it.
        activity.setTheme(R.style.ActionSheetStyleIOS7);
        actionSheet = new ActionSheet(activity);
        actionSheet.setCancelButtonTitle(R.string.cache);
        actionSheet.addItems(R.string.take_a_picture_from_camera, R.string.take_a_picture_from_files);
        actionSheet.setItemClickListener(this);
        actionSheet.setCanceledOnTouchOutside(true);
    }

    /**
     * Covers three cases. After an upload has started, a blank URL means it has not finished, so a
     * toast is shown and null returned. With no upload, a blank URL is replaced by the type's
     * default and stored. Otherwise the current URL is returned as is.
     */
    public String getCoverImageUrl() {
        if (coverUploaded) {
            if (StringUtils.isBlank(coverUrl)) {
                CommonUtils.showShortToast("图片正在上传，请稍等");
                return null;
            } else {
                return coverUrl;
            }
        } else {
            if (StringUtils.isBlank(coverUrl)) {
                coverUrl = type == 0 ? AppPaths.defaultCoverUrl : AppPaths.defaultBackgroundUrl;
                return coverUrl;
            } else {
                return coverUrl;
            }
        }
    }

    public boolean hasCoverChanged() {
        // Right after bindCover this is false. It stays false if the user restores the default and
        // the original was already that default.
        return !coverUrl.equals(originalCoverUrl);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as a cancelled pick or crop, is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CROP_IMAGE) {
            Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra("crop_image"));
            if (bitmap != null) {
                coverView.setImageBitmap(bitmap);
                // Cleared before the upload starts so that getCoverImageUrl reports a pending
                // upload until onUploadSuccess sets the new URL.
                coverUrl = "";
                // Type 0 is scaled to 942x1290, and other types to 450x450. 1290/942 ≈ 1.3694, the
                // same ratio the crop screen enforces.
                QiniuImageUploader.instance.uploadBitmap(BitmapTools.scaleBitmap(bitmap,
                        type == 0 ? 942 : 450, type == 0 ? 1290 : 450), this);
                coverUploaded = true;
            } else {
                ToastUtils.show(getContext(), "图片获取失败");
            }
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            // The album returns a content Uri, which is turned into a file path. The camera screen
            // returns its path in the "image_path" extra.
            startCropActivity(FileUtils.getPathFromUri(context, data.getData()), data.getData());
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            startCropActivity(data.getStringExtra("image_path"), data.getData());
        }
    }

    private void startCamera() {
        Intent intent = new Intent(activity, UseCameraActivity.class);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.getTempImageFile(context, ImageUtils.generateImageFileName()));
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private void startCropActivity(String path, Uri uri) {
        // Height-to-width ratio: 1.3694267 for type 0, matching the 942x1290 upload size, and 1
        // for the square type.
        ClipImageActivity.startActivity(activity, path, uri, REQUEST_CROP_IMAGE, type == 0 ? 1.3694267f : 1f);
    }

    public final void onRestoreCoverClicked() {
        if (readOnly) {
            CommonUtils.showShortToast(getResources().getString(type == 0 ? R.string.work_sign_cannot_edit : R.string.subject_cannot_edit_tips));
            return;
        }
        // If the URL already equals the type's default, only a toast is shown and no state
        // changes.
        if (coverUrl != null && coverUrl.equals(type == 0 ? AppPaths.defaultCoverUrl : AppPaths.defaultBackgroundUrl)) {
            CommonUtils.showShortToast(getResources().getString(R.string.is_already_default_cover));
            return;
        }
        // Clearing the flag makes getCoverImageUrl return the default instead of treating a blank
        // URL as a pending upload.
        coverUploaded = false;
        coverUrl = type == 0 ? AppPaths.defaultCoverUrl : AppPaths.defaultBackgroundUrl;
        String url = ImageUrls.thumbnailWidthUrl(coverUrl, CommonUtils.dpToPx(112));
        Glide.with(context).load(url).into(coverView);
        CommonUtils.showShortToast("已恢复为默认封面");
    }

    @Override
    public void onItemClick(int position) {
        // Positions follow the addItems order: 0 is camera and 1 is album. Any other position does
        // nothing.
        switch (position) {
            case 0:
                startCamera();
                break;
            case 1:
                // The album choice goes through the host activity's permission request rather than
                // calling pickFromAlbum directly.
                activity.setPermissionListener(null);
                activity.methodRequiresAlbumPermission();
                break;
        }
    }

    public void applyTheme() {
        coverTipText.setTextColor(ThemeManager.textColorA0to66);
        selectPicView.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#5c000000"),
                0, 0, CommonUtils.dpToPx(14)));
        restoreCoverText.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.getThemeColor("#0a000000", "#0affffff"),
                0, 0, CommonUtils.dpToPx(12)));
    }

    /**
     * Sets the current and original URL to the same value, so hasCoverChanged starts out false. A
     * blank input goes through CommonUtils.fixAttachUrl first.
     */
    public void bindCover(ActivityBase activity, String coverUrl, boolean readOnly) {
        this.activity = activity;
        this.readOnly = readOnly;
        ImageAttach imageSrc = new ImageAttach();
        if (!StringUtils.isBlank(coverUrl)) {
            imageSrc.setUrl(coverUrl);
        } else {
            CommonUtils.fixAttachUrl(imageSrc);
        }
        coverUrl = imageSrc.getUrl();
        this.coverUrl = coverUrl;
        this.originalCoverUrl = coverUrl;
        // The parameter is reused for the display thumbnail only; the fields keep the full-size
        // URL.
        coverUrl = ImageUrls.thumbnailWidthUrl(imageSrc.getUrl(), CommonUtils.dpToPx(112));
        Glide.with(context).load(coverUrl).into(coverView);
    }

    @Override
    public void onUploadSuccess(@NotNull Bitmap bitmap, @NotNull String qiniuUrl, @NotNull String localPath) {
        // Replaces the URL only when the upload finishes. Until then coverUrl stays blank.
        coverUrl = qiniuUrl;
        CommonUtils.showShortToast("上传成功");
    }

    public void setType(int type) {
        this.type = type;
        coverTipText.setText(context.getResources().getText(this.type == 0 ? R.string.cover_select_tip : R.string.cover_select_tip_subject));

        //设置属性
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coverFrame.getLayoutParams();
        // The frame is 153dp tall for type 0 and 112dp otherwise. The cast requires coverFrame's
        // parent in the layout to be a FrameLayout.
        layoutParams.height = CommonUtils.dpToPx(this.type == 0 ? 153 : 112);
        coverFrame.setLayoutParams(layoutParams);
    }
}
