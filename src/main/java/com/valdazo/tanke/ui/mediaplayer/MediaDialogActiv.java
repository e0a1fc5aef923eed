/*
 * Activity whose only job is to host a MediaControlDialog and to live exactly as long as the
 * dialog. onCreate initializes MediaPlayerService, shows the dialog and wires its listener so that
 * closing it or dismissing it finishes the activity. The listener reports article and author id 0.
 * MediaControlView therefore never finds a match with the playing item and always opens the detail
 * or author page. onDestroy dismisses a still-visible dialog after detaching the dismiss callback.
 */
package com.valdazo.tanke.ui.mediaplayer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.valdazo.tanke.ui.mediaplayer.view.MediaControlDialog;

import listener.MediaDialogListener;

public class MediaDialogActiv extends ActivityBase {

    private RelativeLayout rootLayout;
    private MediaControlDialog mediaDialog;
    private MediaDialogListener actionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medialayactt);
        rootLayout = (RelativeLayout) findViewById(R.id.mediaact_root);
        // The player service is initialized before the dialog is built, so the control view inside
        // it reads an initialized player.
        MediaPlayerService.getInstance().init();
        actionListener = new MediaDialogListener() {
            @Override
            public void onExitClick() {
            }

            @Override
            public void onClose() {
                // The cancel button and some navigation paths in the control view end here,
                // closing this host activity.
                finish();
            }

            @Override
            public void onPlayStateChanged() {
            }

            @Override
            public int getArticleId() {
                return 0;
            }

            @Override
            public int getAuthorId() {
                return 0;
            }
        };
        if (mediaDialog == null) {
            mediaDialog = new MediaControlDialog(this);
            mediaDialog.setActionListener(actionListener);
            mediaDialog.show();
        } else if (mediaDialog.isShowing()) {
            mediaDialog.dismiss();
        } else {
            mediaDialog.show();
        }
        // Any dismissal, including back or an outside touch, finishes the activity so no empty
        // screen is left behind.
        mediaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mediaDialog != null && mediaDialog.isShowing()) {
            // The callback is detached first so that dismissing during destruction does not call
            // finish on an activity already being destroyed.
            mediaDialog.setOnDismissListener(null);
            mediaDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // 清除掉activity切换动画
        overridePendingTransition(0, 0);
    }
}
