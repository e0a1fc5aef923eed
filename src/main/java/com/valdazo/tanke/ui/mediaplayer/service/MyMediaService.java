/*
 * Keeps audio playing in the background and ties it to the system. It owns a MediaPlayerManager
 * (playbackController) that reports back through this service's PlayerListener methods; these
 * forward to a bound listener and, on a real state or URL change, refresh a MediaSessionCompat and
 * a foreground notification built from MediaNotifyRemoteViews. Clients bind to get a PlayerBinder
 * that drives the controller and requests or gives up audio focus. Receivers for headphone
 * unplugging, phone state and the notification's play and cancel buttons act on the
 * MediaPlayerManager2 singleton; onCreate registers all four and onDestroy unregisters them.
 */
package com.valdazo.tanke.ui.mediaplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mediaplayer.MyMediaButtonReceiver;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.view.MediaNotifyRemoteViews;

import app.config4.ActivityStack;
import app.model2.EventTracker;
import audio.MediaPlayerController;
import app.db2.MediaCacheDao;
import app.download.PlayerListener;
import app.mediabar.MediaFloatingBar;
import app.mediabar.MediaPlayerManager;
import app.mediabar.MediaPlayerManager2;
import app.util.AppLog;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

/**
 * 主要作用为控制播放器的播放
 */
public class MyMediaService extends Service implements PlayerListener {
    public static final String ACTION_MEDIA_PLAY = "com.ixberel.mediaPlay";
    public static final String LOG_TAG = "MyMediaService";
    /**
     * Set once in onCreate to the MediaPlayerManager singleton; every PlayerBinder method does
     * nothing while it is null.
     */
    public MediaPlayerManager playbackController;
    // 当前播放的媒体文件
    public MediaFileInfo currentMediaFile;
    // 应用上下文
    public Context appContext;
    // 播放器动作监听器
    public PlayerListener playerListener;

    public NotificationManager notificationManager;
    /**
     * Id passed to startForeground; each call to showForegroundNotification reuses it, so each
     * update replaces the same notification.
     */
    public int NOTIFICATION_ID = 998;

    // 通知的remoteView
    public MediaNotifyRemoteViews notifyRemoteViews;
    // WIFI锁
    public WifiManager.WifiLock wifiLock;
    /**
     * Acts on MediaPlayerManager2's state, not on playbackController: regaining full focus resumes
     * through playWithReport only from state 3, and a permanent loss pauses only from state 2;
     * transient loss and ducking are only logged, so nothing pauses for them here.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            AppLog.info(LOG_TAG, "onAudioFocusChange focusChange:" + focusChange);
            MediaPlayerManager2 mediaPlayerManager = MediaPlayerManager2.getInstance();
            if (mediaPlayerManager == null) {
                return;
            }
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                AppLog.info(LOG_TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                AppLog.info(LOG_TAG, "AUDIOFOCUS_GAIN");
                if (mediaPlayerManager.getPlayerState() == 3) {
                    mediaPlayerManager.playWithReport();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                AppLog.info(LOG_TAG, "AUDIOFOCUS_LOSS");
                //这里无法缴抢到焦点时就暂停播放
                if (mediaPlayerManager.getPlayerState() == 2) {
                    mediaPlayerManager.pausePlayback();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                AppLog.info(LOG_TAG, "AUDIOFOCUS_REQUEST_GRANTED");
            } else if (focusChange == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                AppLog.info(LOG_TAG, "AUDIOFOCUS_REQUEST_FAILED");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                AppLog.info(LOG_TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
            }
        }
    };
    public MediaSessionCompat mediaSession;
    public ComponentName mediaButtonComponent;
    public PendingIntent mediaButtonIntent;
    public Handler mainHandler;
    /**
     * Created with the service; the session callback creates a new one if this field is ever null.
     */
    public MyMediaButtonReceiver mediaButtonReceiver = new MyMediaButtonReceiver();
    /**
     * Registered for phone state changes and outgoing calls; every action it receives, including
     * any phone state change, pauses MediaPlayerManager2, and it does not resume playback
     * afterwards.
     */
    public BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.info(LOG_TAG, intent.getAction());
            if (intent.getAction() != null) {
                if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                    AppLog.info(LOG_TAG, "拨出");
                    MediaPlayerManager2.getInstance().pausePlayback();
                } else {
                    AppLog.info(LOG_TAG, "来电");
                    MediaPlayerManager2.getInstance().pausePlayback();
                }
            }
        }
    };
    /**
     * Filled in by requestAudioFocus; until that first runs it stays null, and abandonAudioFocus
     * does nothing.
     */
    public AudioManager audioManager;
    /**
     * Fires when audio is about to switch to the speaker, as when headphones are unplugged; it
     * pauses only from state 2, the same state the play button pauses from.
     */
    public BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (2 == MediaPlayerManager2.getInstance().getPlayerState()) {
                    // 暂停
                    MediaPlayerManager2.getInstance().pausePlayback();
                }
            }
        }
    };
    /**
     * Snapshot read and written by hasStateChanged; lastTitle holds the last URL seen, not a
     * title.
     */
    public int lastState = 0;
    public String lastTitle = "";
    /**
     * The notification's play button toggles playback: states 0 and 3 log event_1080 and start
     * through playWithReport, state 2 pauses, and any other state, such as 1, is ignored.
     */
    public BroadcastReceiver playButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.info(LOG_TAG, "playButtonClickReceiver");
            MediaPlayerManager2 playerManager = MediaPlayerManager2.getInstance();
            if (playerManager != null) {
                int playerState = playerManager.getPlayerState();
                switch (playerState) {
                    case 0:
                        EventTracker.logEvent(appContext, "event_1080");
                        playerManager.playWithReport();
                        break;
                    case 3:
                        EventTracker.logEvent(appContext, "event_1080");
                        playerManager.playWithReport();
                        break;
                    case 2:
                        playerManager.pausePlayback();
                        break;
                }
            }
        }
    };
    /**
     * The notification's cancel button stops and releases MediaPlayerManager2.
     */
    public BroadcastReceiver cancelButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.info(LOG_TAG, "cancelButtonClickReceiver");
            MediaPlayerManager2 playerManager = MediaPlayerManager2.getInstance();
            if (playerManager != null) {
                playerManager.stopAndRelease();
            }
        }
    };

    /**
     * Target for the forwarded progress, buffering and status callbacks; the progress and status
     * callbacks refresh the session and notification only while a listener is set.
     */
    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    /**
     * Does nothing for null views; otherwise it posts the views as a foreground notification under
     * NOTIFICATION_ID.
     */
    public final void showForegroundNotification(MediaNotifyRemoteViews customization) {
        if (null != customization) {
            int version = Build.VERSION.SDK_INT;
            String channelId = "com.ixberel.ixberel";
            CharSequence name = "lanting";
            // The channel is created on every call; creating it again with the same id does not
            // change its sound settings afterwards, and the null sound keeps frequent notification
            // updates silent.
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);

            Notification.Builder builder = new Notification.Builder(this.getApplicationContext(), channelId);
            builder.setSmallIcon(R.drawable.icon_record_green).setWhen(System.currentTimeMillis());


            Notification notification = builder.build();
            // The custom views are used for both the collapsed and the expanded layout.
            notification.contentView = customization;
            notification.bigContentView = customization;

            // From Android 10 the service declares the media-playback foreground type when it goes
            // to the foreground.
            if (version >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
        }
    }

    /**
     * Gives up focus only after requestAudioFocus has stored audioManager.
     */
    public final void abandonAudioFocus() {
        if (null != audioManager && null != audioFocusListener) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Must run only after registerPhoneStateReceiver, and only once, since
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    public final void unregisterPhoneStateReceiver() {
        if (null != phoneStateReceiver) {
            unregisterReceiver(phoneStateReceiver);
        }
    }

    /**
     * Releases only a lock that acquireWifiLock has already created.
     */
    public final void releaseWifiLock() {
        Log.i(LOG_TAG, "cancelWifiLock:");
        if (wifiLock != null) {
            wifiLock.release();
        }
    }

    /**
     * Returns true when MediaPlayerManager2's state, or its non-null URL, differs from the last
     * snapshot, and updates the snapshot either way; state 0 forces false but still stores 0.
     * Example: with lastState 2 and lastTitle "a", state 3 on URL "a" gives true; state 0 then
     * gives false but sets lastState to 0, so the next state 2 counts as a change. A null URL
     * leaves lastTitle as it was.
     */
    public final boolean hasStateChanged() {
        boolean changed = false;
        MediaPlayerManager2 mediaPlayerManager = MediaPlayerManager2.getInstance();
        if (mediaPlayerManager == null) {
            return changed;
        }

        int playerState = mediaPlayerManager.getPlayerState();
        String currentUrl = mediaPlayerManager.getCurrentUrl();

        if (lastState != playerState) {
            lastState = playerState;
            changed = true;
        }

        if (currentUrl != null && !currentUrl.equals(lastTitle)) {
            lastTitle = currentUrl;
            changed = true;
        }

        if (playerState == 0) {
            changed = false;
        }

        return changed;
    }

    /**
     * Undoes registerPlayReceiver and registerCancelReceiver, so it must run only once after both
     * have registered; it also cancels notification id 100 once remote views exist.
     */
    public final void unregisterButtonReceivers() {
        // 播放按钮
        if (playButtonReceiver != null) {
            unregisterReceiver(playButtonReceiver);
        }
        // 停止按钮
        if (cancelButtonReceiver != null) {
            unregisterReceiver(cancelButtonReceiver);
        }
        if (notifyRemoteViews != null) {
            notificationManager.cancel(100);
        }
    }

    /**
     * The lock is created once in WIFI_MODE_FULL and then reused; WifiLock is reference-counted by
     * default, so each acquire needs a matching release before the lock is let go.
     */
    public final void acquireWifiLock() {
        String WIFI_LOCK_TAG = "mylock";
        Log.i(LOG_TAG, "creatWifiLock:");
        if (null == wifiLock) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, WIFI_LOCK_TAG);
        }
        wifiLock.acquire();
    }

    /**
     * Builds the remote views the first time and reuses them after that, so a null bitmap keeps
     * whatever cover the reused views already show; without a current file nothing happens.
     */
    public final void updateNotification(Bitmap bitmap) {
        if (currentMediaFile != null) {
            if (null == notifyRemoteViews) {
                notifyRemoteViews = new MediaNotifyRemoteViews(appContext, this.getPackageName());
            }
            // 更新标题
            notifyRemoteViews.setNotifyTitle(CommonUtils.stripSeparator(currentMediaFile.getDetailTitle(), false));

            // 更新演播信息
            String singInfo = currentMediaFile.getSingInfo();
            // The subtitle is the file's sing info plus a fixed suffix, the same text
            // updateMediaSession uses as the artist.
            String narrator = singInfo + "－蓝亭";
            notifyRemoteViews.setNotifyName(narrator);

            // 更新封面
            if (bitmap != null) {
                notifyRemoteViews.setAlbumImage(bitmap);
            }

            // 播放按钮状态
            int playerState = MediaPlayerManager2.getInstance().getPlayerState();
            // The play button icon follows MediaPlayerManager2's state; then the click intents are
            // bound and the notification is posted in the foreground.
            notifyRemoteViews.setPlayButtonIcon(playerState);
            notifyRemoteViews.bindClickIntents(appContext);
            showForegroundNotification(notifyRemoteViews);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(LOG_TAG, "onBind:");
        return new PlayerBinder();
    }

    @Override
    public void onCreate() {
        Log.i(LOG_TAG, "onCreate:");
        appContext = TankeApplication.getInstance();
        if (playbackController == null) {
            playbackController = MediaPlayerManager.getInstance();
            playbackController.setPlayerStatusListener(this);
            if (mediaSession == null) {
                initMediaSession();
            }
        }
        registerNoisyReceiver();

        registerPhoneStateReceiver();

        initNotificationManager();

        registerPlayReceiver();

        registerCancelReceiver();

        super.onCreate();
    }

    /**
     * The surface that bound clients control playback through. Each call is ignored until onCreate
     * has set playbackController; load and play request audio focus, while pause and stop give it
     * up.
     */
    public class PlayerBinder extends Binder implements MediaPlayerController {

        @Override
        public MyMediaService getService() {
            return getSelf();
        }

        @Override
        public void load(String fileId, int playingListType, long position, boolean autoPlay) {
            if (playbackController != null) {
                // The file info is looked up before playAudio, so the controller has its metadata
                // when playback starts. fileId is the file's URL (MediaPlayerManager2 passes its
                // currentUrl, which playAudio plays).
                currentMediaFile = MediaCacheDao.getInstance().getMediaFileInfoByUrl(fileId);
                playbackController.setMediaFileInfo(currentMediaFile);
                playbackController.playAudio(fileId, playingListType, position, autoPlay);
                requestAudioFocus();
            }
        }

        @Override
        public void next() {
            if (playbackController != null) {
                // next and previous map to the controller's fast-forward and rewind, not to track
                // changes.
                playbackController.fastForwardPlayback();
            }
        }

        @Override
        public void previous() {
            if (playbackController != null) {
                playbackController.rewindPlayback();
            }
        }

        @Override
        public void pause() {
            if (playbackController != null) {
                playbackController.pausePlayback();
                abandonAudioFocus();
            }
        }

        @Override
        public void play() {
            if (playbackController != null) {
                playbackController.startPlayback();
                requestAudioFocus();
            }
        }

        @Override
        public void setPlaybackSpeed(float speed) {
            if (playbackController != null) {
                playbackController.setPlaybackSpeed(speed);
            }
        }

        @Override
        public void seekTo(long pos) {
            if (playbackController != null) {
                playbackController.seekTo(pos);
            }
        }

        @Override
        public void stop() {
            if (playbackController != null) {
                playbackController.stopPlayback();
                abandonAudioFocus();
                // stopForeground(true) also removes the playback notification.
                stopForeground(true);
            }
        }
    }

    /**
     * Lets the inner binder return the outer service instance.
     */
    public final MyMediaService getSelf() {
        return this;
    }

    /**
     * 初始化mediasession
     */
    public final void initMediaSession() {
        // Any exception is only printed, which can leave mediaSession null; onStartCommand then
        // tries again.
        try {
            AppLog.info(LOG_TAG, "initControl");
            mediaButtonComponent = new ComponentName(appContext.getPackageName(), MyMediaButtonReceiver.class.getName());
            PackageManager pm = appContext.getPackageManager();
            // Enables the MyMediaButtonReceiver component without killing the app, so the system
            // can deliver media button broadcasts to it.
            pm.setComponentEnabledSetting(mediaButtonComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            Intent mediaButtonIntentExtra = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntentExtra.setComponent(mediaButtonComponent);
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0, and from
            // Android 12 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE.
            mediaButtonIntent = PendingIntent.getBroadcast(appContext, 0, mediaButtonIntentExtra, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

            mainHandler = new Handler(Looper.getMainLooper());

            mediaSession = new MediaSessionCompat(appContext, "mbr", mediaButtonComponent, mediaButtonIntent);
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            mediaSession.setMediaButtonReceiver(mediaButtonIntent);

            // Advertises play, pause, the play/pause toggle and stop before any real playback
            // state is known.
            PlaybackStateCompat playbackStateCompat = new PlaybackStateCompat.Builder()
                    .setActions(
                            PlaybackStateCompat.ACTION_PLAY_PAUSE |
                                    PlaybackStateCompat.ACTION_PAUSE |
                                    PlaybackStateCompat.ACTION_PLAY |
                                    PlaybackStateCompat.ACTION_STOP
                    )
                    .build();
            mediaSession.setPlaybackState(playbackStateCompat);

            // 设置监听
            mediaSession.setCallback(new MediaSessionCompat.Callback() {
                @Override
                public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                    AppLog.info(LOG_TAG, "onMediaButtonEvent");
                    if (mediaButtonReceiver == null) {
                        mediaButtonReceiver = new MyMediaButtonReceiver();
                    }
                    mediaButtonReceiver.onReceive(appContext, mediaButtonEvent);
                    return true;
                }
            }, mainHandler);

            if (!mediaSession.isActive()) {
                mediaSession.setActive(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current position reported by the controller, or 0 when there is no controller.
     */
    public final long getPlaybackPosition() {
        return playbackController != null ? playbackController.getCurrentDuration() : 0;
    }

    /**
     * Loads the cover through Glide at 64dp and updates the notification on success and on failure
     * alike, so the notification still appears without a cover; returning false lets Glide carry
     * on as usual. The callback runs later and reads currentMediaFile as it is at that moment.
     */
    public final void refreshNotification() {
        AppLog.info("media", "refreshNotification()");

        if (null == currentMediaFile) {
            return;
        }
        Glide.with(TankeApplication.getInstance())
                .asBitmap()
                .load(currentMediaFile.getSmallAttachUrl(CommonUtils.dpToPx(64.0f)))
                .listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // 资源已加载
                        updateNotification(resource);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                        // 资源加载失败
                        updateNotification(null);
                        return false;
                    }
                }).preload();
    }

    /**
     * Maps the controller's status to a session state: 2 to playing, 3 to paused, 1 to buffering
     * and any other value to stopped, each at the current position and speed 1. The metadata uses
     * the file's title, the same artist text as the notification and the controller's total
     * duration. Nothing happens without both a controller and a current file.
     */
    public final void updateMediaSession() {
        if (playbackController != null && currentMediaFile != null) {
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();

            int playerStatus = playbackController.getPlayerStatus();
            switch (playerStatus) {
                case 2: {
                    stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, getPlaybackPosition(), 1);
                    break;
                }
                case 3: {
                    stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, getPlaybackPosition(), 1);
                    break;
                }
                case 1: {
                    stateBuilder.setState(PlaybackStateCompat.STATE_BUFFERING, getPlaybackPosition(), 1);
                    break;
                }
                default: {
                    stateBuilder.setState(PlaybackStateCompat.STATE_STOPPED, getPlaybackPosition(), 1);
                    break;
                }
            }
            if (mediaSession != null) {
                mediaSession.setPlaybackState(stateBuilder.build());
                MediaMetadataCompat.Builder metaDataBuilder = new MediaMetadataCompat.Builder();
                metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentMediaFile.getDetailTitle());
                metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentMediaFile.getSingInfo() + "－蓝亭");
                metaDataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, playbackController.getTotalDuration());
                MediaMetadataCompat metadataCompat = metaDataBuilder.build();
                mediaSession.setMetadata(metadataCompat);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(LOG_TAG, "onStartCommand:");
        if (mediaSession == null) {
            initMediaSession();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.i(LOG_TAG, "onDestroy:");
        if (playbackController != null) {
            playbackController.stopPlayback();
            playbackController.setPlayerStatusListener(null);
        }
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
        if (noisyReceiver != null) {
            unregisterReceiver(noisyReceiver);
        }
        unregisterPhoneStateReceiver();
        unregisterButtonReceivers();
        super.onDestroy();
    }

    public final void createMediaLock() {
        Log.i(LOG_TAG, "createMediaLock:");
        if (null != playbackController) {
            playbackController.enableWakeLock();
        }
    }

    public final void requestAudioFocus() {
        // Looks up the AudioManager on each request and stores it for abandonAudioFocus; focus is
        // requested as a permanent gain on the music stream, and later changes arrive at
        // audioFocusListener.
        audioManager = (AudioManager) this.appContext.getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager && null != audioFocusListener) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public final void registerNoisyReceiver() {
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, filter, RECEIVER_EXPORTED);
    }

    public final void initNotificationManager() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    public final void registerCancelReceiver() {
        // 注册停止按钮的receiver
        IntentFilter cancelFilter = new IntentFilter();
        cancelFilter.addAction("action_cancel_button");
        registerReceiver(cancelButtonReceiver, cancelFilter, RECEIVER_EXPORTED);
    }

    public final void registerPlayReceiver() {
        // 注册播放按钮的receiver
        IntentFilter playFilter = new IntentFilter();
        playFilter.addAction("action_play_button");
        registerReceiver(playButtonReceiver, playFilter, RECEIVER_EXPORTED);
    }

    /**
     * Phone state changes and outgoing calls both reach phoneStateReceiver, which pauses on either
     * one.
     */
    public final void registerPhoneStateReceiver() {
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        registerReceiver(phoneStateReceiver, filter, RECEIVER_EXPORTED);
    }

    @Override
    public void onMediaInfoChange(MediaFileInfo mediaFileInfo) {
        MediaFloatingBar floatingBar = MediaFloatingBar.getInstance();
        if (!floatingBar.isEnabled()) {
            floatingBar.setEnabled(true);
            // Shown only the first time, over ActivityStack's current activity (the bar's window
            // needs an activity's context and window manager).
            floatingBar.show(ActivityStack.getCurrentActivity(), ActivityStack.getCurrentActivity().getWindowManager());
        }
        // Refreshed on every call. currentMediaFile is replaced before hasStateChanged runs, so
        // any session and notification refresh uses the new file.
        floatingBar.refreshInfo();
        currentMediaFile = mediaFileInfo;
        boolean isStateChanged = hasStateChanged();
        if (isStateChanged) {
            updateMediaSession();
            refreshNotification();
        }
    }

    @Override
    public void onPlayerPercentChange(long currentDuration, long totalDuration) {
        if (playerListener != null) {
            playerListener.onPlayerPercentChange(currentDuration, totalDuration);
            boolean isStateChanged = hasStateChanged();
            if (isStateChanged) {
                updateMediaSession();
                refreshNotification();
            }
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (playerListener != null) {
            playerListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onPlayerStatusChange(int playerStatus, int errorCode) {
        if (playerListener != null) {
            playerListener.onPlayerStatusChange(playerStatus, errorCode);
            boolean isStateChanged = hasStateChanged();
            if (isStateChanged) {
                updateMediaSession();
                refreshNotification();
            }
        }
    }
}
