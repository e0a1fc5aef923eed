package com.valdazo.tanke.ui.mediaplayer.view;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.BitmapTools;

/**
 * Notification layout for the media player. The play/pause icon is tinted with the notification
 * title's text colour so it matches the system notification style.
 */
public class MediaNotifyRemoteViews extends RemoteViews {

    public Bitmap suspendIconBitmap;

    public Bitmap playIconBitmap;

    /**
     * Fallback used only when no context is given. Otherwise loadTextColor replaces it.
     */
    public int textColor = Color.parseColor("#313131");

    public Context context;

    public MediaNotifyRemoteViews(Context context, String packageName) {
        super(packageName, R.layout.customnotice);
        this.context = context;
        loadTextColor();
    }

    /**
     * Applies the NotificationTitle style to a throwaway TextView to read the colour it resolves
     * to. With a null context the fallback colour stays.
     */
    public void loadTextColor() {
        if (context != null) {
            TextView textView = new TextView(context, null, 0);
            textView.setTextAppearance(context, R.style.NotificationTitle);
            textColor = textView.getCurrentTextColor();
        }
    }

    public void setAlbumImage(Bitmap bitmap) {
        this.setImageViewBitmap(R.id.iv_media_album, bitmap);
    }

    public void setNotifyName(String notifyName) {
        this.setTextViewText(R.id.tv_media_notify_name, notifyName);
    }

    public void bindClickIntents(Context context) {
        this.context = context;
        // 点击整体打开播放页的点击事件
        Intent playIntent = new Intent(this.context, MediaActivity.class);

        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.setOnClickPendingIntent(R.id.rl_notice, PendingIntent.getActivity(this.context, 5, playIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else {
            this.setOnClickPendingIntent(R.id.rl_notice, PendingIntent.getActivity(this.context, 5, playIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
        }


        // 点击关闭按钮事件
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("action_cancel_button");
        // The cancel and play broadcasts both use request code 2. They stay distinct
        // PendingIntents only because their actions differ. Giving them the same action would
        // merge them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 2, broadcastIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            this.setOnClickPendingIntent(R.id.rl_media_cancelButton_layout, pendingIntent);
        } else {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 2, broadcastIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            this.setOnClickPendingIntent(R.id.rl_media_cancelButton_layout, pendingIntent);
        }


        // 点击播放/暂停事件
        Intent playPauseIntent = new Intent();
        playPauseIntent.setAction("action_play_button");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 2, playPauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            this.setOnClickPendingIntent(R.id.rl_media_playButton_layout, pendingIntent);
        } else {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 2, playPauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            this.setOnClickPendingIntent(R.id.rl_media_playButton_layout, pendingIntent);
        }
    }

    /**
     * State 2 shows the pause icon; every other state shows the play icon. Each bitmap is decoded
     * and tinted once, then cached. Because of the cache, the tint uses textColor as it was at
     * first use.
     */
    public void setPlayButtonIcon(int state) {
        if (context == null) {
            return;
        }
        // 2: 正在播放，显示暂停图标
        if (state == 2) {
            if (suspendIconBitmap == null) {
                suspendIconBitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.icon_suspend_small);
                suspendIconBitmap = BitmapTools.tintBitmap(suspendIconBitmap, textColor);
            }
            // If decoding produced null, the image is left as is, and the next call tries again.
            if (suspendIconBitmap != null) {
                this.setImageViewBitmap(R.id.iv_media_playButton_icon, suspendIconBitmap);
            }
        } else {
            if (playIconBitmap == null) {
                playIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_play_small);
                playIconBitmap = BitmapTools.tintBitmap(playIconBitmap, textColor);
            }
            if (playIconBitmap != null) {
                this.setImageViewBitmap(R.id.iv_media_playButton_icon, playIconBitmap);
            }
        }
    }

    public void setNotifyTitle(String notifyTitle) {
        this.setTextViewText(R.id.tv_media_notify_title, notifyTitle);
    }
}
