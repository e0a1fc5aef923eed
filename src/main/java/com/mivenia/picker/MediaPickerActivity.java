/*
 * Lets the user pick images or videos from a grid grouped by folder and returns the choice to the
 * caller. onCreate binds views, initView reads the PickConfigModel extra and builds MediaAdapter,
 * and initData runs a load task on a background thread. FolderLoadCallback brings the loaded
 * groups back to the UI thread, fills the grid from the first group and creates the folder popup.
 * Preview and camera results come back through onActivityResult, and confirmSelection ends the
 * activity with the selected list and the original-quality flag.
 */
package com.mivenia.picker;

import com.ixberel.ixberel.R;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import media.picker.ImageLoadTask;
import media.picker.MediaGroup;
import media.picker.GroupCallback;
import media.picker.AllMediaLoadTask;
import media.picker.VideoLoadTask;

import permission.PermissionHelper;

import util.FileUtil;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaPickerActivity extends AppCompatActivity implements ImageFoldersAdapter.FolderChangeListener, View.OnClickListener {

    /**
     * Request codes that tell camera and preview results apart in onActivityResult.
     */
    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_PREVIEW = 200;
    /**
     * Copied from the config; when false the album label is hidden and clicks on its row are
     * ignored.
     */
    public boolean showAlbum;
    /**
     * Backing list handed to MediaAdapter; it is cleared and refilled in place when the folder
     * changes.
     */
    public ArrayList<MediaInfo> mediaItems;
    public MediaAdapter mediaAdapter;
    public ArrayList<MediaGroup> folders;
    public FolderPopupWindow folderPopup;
    public PickConfigModel pickConfig;
    /**
     * Maximum number of selectable items, forced to 1 in single-choice mode.
     */
    public int selectLimit;
    public boolean singleChoice;
    /**
     * Target file for the current camera shot, set by openCamera and read when the camera result
     * returns.
     */
    public File cameraFile;
    public boolean showCamera;
    public int pickType;
    public boolean showOrigin;

    public ImageView closeButton;
    public TextView albumNameText;
    public TextView albumSelectText;
    public LinearLayout albumSelectLayout;
    public TextView nextStepButton;
    public View dividerLine;
    public RecyclerView mediaList;
    public TextView previewButton;
    public CheckBox originCheckBox;
    public TextView originText;
    public LinearLayout originLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_picker);
        closeButton = findViewById(R.id.iv_close);
        albumNameText = findViewById(R.id.tv_album_name);
        albumSelectText = findViewById(R.id.tv_select_album);
        albumSelectLayout = findViewById(R.id.ll_select_album);
        nextStepButton = findViewById(R.id.tv_next_step);
        dividerLine = findViewById(R.id.divider_line);
        mediaList = findViewById(R.id.rv_media);
        previewButton = findViewById(R.id.tv_preview);
        originCheckBox = findViewById(R.id.cb_origin);
        originText = findViewById(R.id.tv_origin);
        originLayout = findViewById(R.id.ll_origin);

        closeButton.setOnClickListener(this);
        albumSelectLayout.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        originLayout.setOnClickListener(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();


        // initView must run first: the load task and its callback use pickType, singleChoice,
        // mediaItems and mediaAdapter, which initView sets.
        initView();
        initData();


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.ll_select_album) {
            if (!showAlbum) {
                return;
            }
            // folderPopup stays null until the background load delivers at least one group, so
            // taps before then do nothing.
            if (folderPopup != null) {

                folderPopup.showAsDropDown(dividerLine, 0, 0);

                albumSelectText.setText("轻触这里收起");
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_folder_arrow_up);
                // Compound drawables are drawn only with bounds, so the bounds are set from the
                // drawable's own minimum size before attaching it.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                albumSelectText.setCompoundDrawables(null, null, drawable, null);
            }
        } else if (id == R.id.tv_next_step) {
            confirmSelection();
        } else if (id == R.id.tv_preview) {
            // Copies the selection so the preview gets its own list, opening at the first item.
            ArrayList<MediaInfo> selectedList = new ArrayList<>();
            selectedList.addAll(mediaAdapter.getSelectedList());
            openImagePreview(selectedList, 0);
        } else if (id == R.id.ll_origin) {
            // A tap anywhere in the row toggles the checkbox; its state is read only when a result
            // Intent is built.
            originCheckBox.setChecked(!originCheckBox.isChecked());
        }


    }

    public void initView() {

        // Expects a PickConfigModel under "pick_model", as Picker.start supplies; without it the
        // next line fails.
        pickConfig = getIntent().getParcelableExtra("pick_model");
        selectLimit = pickConfig.getMaxCount();
        singleChoice = pickConfig.isSingleChoice();
        // For example, maxCount 9 with singleChoice set gives selectLimit 1.
        if (singleChoice) {
            selectLimit = 1;
        }
        showAlbum = pickConfig.isShowAlbum();
        albumSelectText.setVisibility(showAlbum ? View.VISIBLE : View.GONE);

        showOrigin = pickConfig.isShowOrigin();
        originLayout.setVisibility(showOrigin ? View.VISIBLE : View.GONE);
        showCamera = pickConfig.isShowCamera();
        pickType = pickConfig.getPickType();
        mediaItems = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(this, pickConfig.getColumnCount());
        mediaList.setLayoutManager(layoutManager);

        mediaAdapter = new MediaAdapter(this, selectLimit, showCamera, singleChoice, new MediaAdapter.MediaActionListener() {
            @Override
            public void onSelectChanged(boolean isChecked, int position) {
                if (singleChoice) {
                    Toast.makeText(MediaPickerActivity.this, "即将支持,敬请期待！", Toast.LENGTH_SHORT).show();
                } else {
                    // In multi-choice mode a checked item previews the current selection and an
                    // unchecked one the whole current list, both opening at position.
                    if (isChecked) {
                        ArrayList<MediaInfo> list = new ArrayList<>();
                        list.addAll(mediaAdapter.getSelectedList());
                        openImagePreview(list, position);
                    } else {
                        openImagePreview(mediaAdapter.getMediaList(), position);
                    }
                }

            }

            @Override
            public void onCameraClick() {
                checkCameraPermission();
            }

            @Override
            public void onSelectCountChanged(int count) {
                updateSelectionCount(count);
            }
        });
        mediaList.setAdapter(mediaAdapter);
    }

    /**
     * Enables next and preview only while something is selected. A count of 3 appends "(3)" to the
     * next label and turns the preview text pink; 0 restores the bare label and grey text.
     */
    public final void updateSelectionCount(int count) {
        if (count > 0) {
            nextStepButton.setEnabled(true);
            nextStepButton.setText("下一步" + "(" + count + ")");
            previewButton.setEnabled(true);
            previewButton.setTextColor(Color.parseColor("#FE91B7"));
        } else {
            nextStepButton.setEnabled(false);
            nextStepButton.setText("下一步");
            previewButton.setEnabled(false);
            previewButton.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void initData() {
        Runnable mediaLoadTask = null;
        // pickType 0 uses AllMediaLoadTask, 2 uses VideoLoadTask and any other value uses
        // ImageLoadTask, which gets an extra flag in single-choice mode.
        switch (pickType) {
            case 0:
                mediaLoadTask = new AllMediaLoadTask(this, new FolderLoadCallback());
                break;
            case 2:
                mediaLoadTask = new VideoLoadTask(this, new FolderLoadCallback());
                break;
            default:
                mediaLoadTask = singleChoice ? new ImageLoadTask(this, true, new FolderLoadCallback()) : new ImageLoadTask(this, new FolderLoadCallback());
                break;
        }
        // A single-thread executor runs the query off the UI thread; shutdown still lets the
        // queued task finish, then releases the thread.
        ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
        loadExecutor.execute(mediaLoadTask);
        loadExecutor.shutdown();
    }

    public final void checkCameraPermission() {
        // Without camera permission a dialog explains the need before the system request; with it
        // the camera opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_help_camera)
                    .setPositiveButton("下一步", (dialog, which) -> requestCameraPermission())
                    .setNegativeButton("取消", (dialog, which) -> onCancel())
                    .show();

        } else {
            openCamera();
        }


    }

    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture, which leads to the toast
        // in the else branch.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                cameraFile = FileUtil.createImageFile(this);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT)
                        .show();
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (cameraFile != null && cameraFile.exists()) {
                // The authority must match a FileProvider declared in the app manifest, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(MediaPickerActivity.this, "com.tanke.picker.fileprovider",
                        cameraFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Sends the list to show, the current selection and the limit; the gallery answers under
     * REQUEST_PREVIEW.
     */
    public final void openImagePreview(ArrayList<MediaInfo> list, int position) {
        ImageGalleryActivity.openActivity(this, list, mediaAdapter.getSelectedList(),
                "choose", selectLimit, position, REQUEST_PREVIEW);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    if (cameraFile == null) {
                        while (cameraFile != null && cameraFile.exists()) {
                            boolean flag = cameraFile.delete();
                            if (flag) {
                                cameraFile = null;
                                break;
                            }
                        }
                        return;
                    }
                    // Asks the media scanner to index the new photo so it appears in later media
                    // queries.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
                    if (singleChoice) {
                        return;
                    }
                    // In multi-choice mode the captured photo is returned on its own, as a
                    // MediaInfo carrying only its path, and the picker closes.
                    ArrayList<MediaInfo> list = new ArrayList<>();
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.setPath(cameraFile.getAbsolutePath());
                    list.add(mediaInfo);
                    Intent resultIntent = new Intent();
                    resultIntent.putParcelableArrayListExtra("selectedlist", list);
                    resultIntent.putExtra("upload_origin", originCheckBox.isChecked());
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    break;
                case REQUEST_PREVIEW:
                    // If the preview was not confirmed, the grid and counters are redrawn because
                    // the selection may have changed there.
                    boolean isConfirm = intent.getBooleanExtra("preview_confirm", false);
                    if (isConfirm) {
                        confirmSelection();
                    } else {
                        mediaAdapter.notifyDataSetChanged();
                        updateSelectionCount(mediaAdapter.getSelectedList().size());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public final void confirmSelection() {
        // Uses the same "selectedlist" and "upload_origin" keys as the camera path, so callers
        // read one format.
        ArrayList<MediaInfo> list = mediaAdapter.getSelectedList();
        Intent intent = new Intent();
        intent.putExtra("upload_origin", originCheckBox.isChecked());
        intent.putParcelableArrayListExtra("selectedlist", list);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void requestCameraPermission() {
        PermissionHelper.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(permissions -> {
                    openCamera();
                })
                .onDenied(permissions -> {
                    Toast.makeText(this, "没有相机权限！", Toast.LENGTH_SHORT)
                            .show();

                })
                .start();
    }

    private void onCancel() {

    }

    @Override
    public void onImageFolderChange(View v, int position) {
        // position indexes folders, the list the popup adapter was built from, so the two stay in
        // step.
        MediaGroup imageFolder = folders.get(position);
        String folderName = imageFolder.getName();
        if (!TextUtils.isEmpty(folderName)) {
            albumNameText.setText(folderName);
        }
        // Refills the shared list in place, then hands it back to the adapter.
        mediaItems.clear();
        mediaItems.addAll(imageFolder.getItems());
        mediaAdapter.setMediaList(mediaItems);
        folderPopup.dismiss();

    }


    /**
     * Receives folder groups from the load task and installs them on the UI thread.
     */
    public class FolderLoadCallback implements GroupCallback {


        @Override
        public void onGroupsLoaded(List<MediaGroup> groups) {
            // A null or empty result leaves the grid empty and folderPopup null, so the album
            // switch stays inert.
            if (groups == null || groups.isEmpty()) {
                return;
            }
            // The callback can arrive on the loader thread, so view and adapter work is posted to
            // the UI thread.
            runOnUiThread(() -> applyFolders(groups));
        }

        public final void applyFolders(List<MediaGroup> groups) {
            // The first group's items form the initial grid.
            mediaItems.addAll(groups.get(0).getItems());
            mediaAdapter.setMediaList(mediaItems);
            // A copy is kept so onImageFolderChange indexes the same list the popup shows.
            folders = new ArrayList<MediaGroup>(groups);
            folderPopup = new FolderPopupWindow(MediaPickerActivity.this, folders);
            folderPopup.getFolderAdapter().setFolderChangeListener(MediaPickerActivity.this);
            // Any dismissal, by outside tap or folder pick, restores the closed label and arrow.
            folderPopup.setOnDismissListener(this::resetAlbumLabel);
        }

        public final void resetAlbumLabel() {
            albumSelectText.setText("轻触更改相册");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_folder_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            albumSelectText.setCompoundDrawables(null, null, drawable, null);
        }

    }
}
