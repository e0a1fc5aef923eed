/*
 * Shows the list of media folders as a drop-down popup. The constructor stores the context and
 * folders, then initList inflates the layout, attaches a vertical RecyclerView to an
 * ImageFoldersAdapter and passes the view to setupPopup for sizing and dismissal. Callers reach
 * the adapter through getFolderAdapter to listen for folder picks.
 */
package com.mivenia.picker;

import com.ixberel.ixberel.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import media.picker.MediaGroup;

import app.util.CommonUtils;

import java.util.List;

public class FolderPopupWindow extends PopupWindow {
    public Context context;
    public RecyclerView folderList;
    /**
     * View-type code handed to ImageFoldersAdapter; its meaning is defined in that adapter.
     */
    public static final int FOLDER_VIEW_TYPE = 0;
    public ImageFoldersAdapter folderAdapter;
    public List<MediaGroup> folders;

    public FolderPopupWindow(Context context, List<MediaGroup> folders) {
        this.context = context;
        this.folders = folders;
        // initList reads context and folders, so both must be assigned before this call.
        initList();
    }

    public ImageFoldersAdapter getFolderAdapter() {
        return folderAdapter;
    }

    public final void initList() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.window_image_folders, null);
        folderList = (RecyclerView) contentView.findViewById(R.id.rv_main_imageFolders);
        folderList.setLayoutManager(new LinearLayoutManager(context));
        folderAdapter = new ImageFoldersAdapter(context, folders, FOLDER_VIEW_TYPE);
        folderList.setAdapter(folderAdapter);
        setupPopup(contentView);
    }

    public final void setupPopup(View contentView) {
        setContentView(contentView);
        setWidth(CommonUtils.getScreenWidth(context));
        // Height is 60% of the screen height, truncated to an int; a 2000-pixel-high screen gives
        // 1200.
        setHeight((int) (CommonUtils.getScreenHeight(context) * 0.6));
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                // Returning false leaves each event to the popup's normal handling, so the only
                // added behaviour is dismissing on an outside touch.
                return false;
            }
        });
    }
}
