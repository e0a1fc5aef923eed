/*
 * Coordinates audio playback as a lazily created singleton that binds to the media service and
 * then drives it through the MediaPlayerController binder once the service connects. Callers set
 * content with setMediaInfo, either directly or after fetching details through AudioApi. They then
 * start it with playWithReport or startPlayback, which check VIP permission and network state
 * before resuming the same part or loading a new one at a saved offset. The manager is itself the
 * service's PlayerListener: progress, buffering and state callbacks update its shared fields, the
 * floating bar and the registered listeners. Position, index and URL are persisted as a
 * MediaPlayInfoRecord on pause, stop and refused play, and a sleep timer can pause playback after
 * a delay.
 */
package app.mediabar;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AudioSetInfoModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.mediaplayer.bean.ActorModel;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.bean.SingleMediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.service.MyMediaService;

import api.ResponseCallback;
import api.Result;

import app.config4.ActivityStack;
import app.db2.MediaCacheDao;
import app.download.DownloadCallback;
import app.download.PlayerListener;
import app.http.MediaCacheManager;
import app.http.UriFileNames;
import app.media.MediaPlayInfoRecord;
import app.media.MusicPlayerConfig;
import download.DownloadTracker;
import app.mediacache.UrlHelper;
import app.fenraro.MediaNoWifiDialog;
import toast.ToastUtils;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.FileUtils;
import app.util.MediaLauncher;
import app.util.StringUtils;
import app.util.TimeUtils;

import audio.AudioApi;
import audio.MediaPlayerController;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpException;

public class MediaPlayerManager2 implements PlayerListener {

    /**
     * Always the application instance, so the manager does not hold on to any activity.
     */
    public Context context;
    /**
     * Cleared by stopAndRelease, so the next getInstance builds a fresh manager and binds the
     * service again.
     */
    public static MediaPlayerManager2 instance;
    public String logTag = "MyMediaPlayerServicesManager";
    /**
     * URL of the selected part; while it is empty, startPlayback returns without doing anything.
     */
    public String currentUrl = "";
    public String currentTitle = "";
    public String authorName = "";
    public String audioId = "";
    public int articleId;
    public int articleType = 1;
    /**
     * Updated from the service's status callbacks. The code treats 0 as nothing to pause, pauses
     * on 2 before switching content, writes 3 when the sleep timer fires, and on 4 may load the
     * next audio.
     */
    public int playerState = 0;
    /**
     * Chooses what the no-wifi dialog resumes after a button press: 1 runs playWithReport, 2 calls
     * onPlayStopped, 3 re-selects the single file for the URL.
     */
    public int networkCheckType = 0;
    /**
     * One-shot consent from the dialog's positive button. checkNetworkForPlay consumes it and sets
     * it back to false, so the next play on mobile data asks again.
     */
    public boolean wifiConfirmed = false;
    /**
     * Forces startPlayback into the load branch even when the URL and index match the last load;
     * cleared after that load.
     */
    public boolean replayFromStart = false;

    public ArticleDetailData detailPage;
    /**
     * Drained and emptied by takeBufferedText, which also zeroes bufferLength.
     */
    public StringBuffer bufferedText;
    public int bufferLength = 0;
    public DownloadTracker localChecker;
    /**
     * Together with lastIndex, records what was last handed to the player; startPlayback compares
     * both to choose between resume and reload.
     */
    public String lastUrl = "";
    public int lastIndex = -1;
    public int mediaIndex = -1;//在media文件中播放的位置
    /**
     * When true, startPlayback neither jumps to the saved part index nor restores the saved
     * offset.
     */
    public boolean skipNext = false;
    /**
     * Current position and, in duration, total length, both as received from the progress
     * callback; setMediaInfo and selectMediaIndex zero them.
     */
    public long playPosition;
    public long bufferPercent;
    public long duration;
    /**
     * Wall-clock milliseconds when the current play span began; lastPlayTime is zeroed on pause so
     * a later resume starts a new measured span.
     */
    public long playStartTime;
    public long lastPlayTime;
    /**
     * Position where the current session started; analytics receive it divided by 1000.
     */
    public long playOffset;
    /**
     * Receive status and media-info changes; externalListener is the most recently added one and
     * alone receives progress and buffering.
     */
    public HashSet<PlayerListener> listeners;//播放器的listeners
    public ArrayList<SingleMediaFileInfo> mediaFiles;
    public MediaFileInfo mediaInfo;
    /**
     * Passed to the player's load call; while true, the saved index and offset are not restored.
     */
    public boolean allowMetered;
    public MediaPlayerController playerBinder;
    public MediaPlayInfoRecord playbackRecord;
    /**
     * Set by playIgnoringTrial so that allowMetered survives one startPlayback; cleared at the end
     * of every startPlayback that gets past its early returns.
     */
    public boolean needsReset;
    public int nextAudioId = -1;//用来实现自动播放下一篇
    /**
     * Sent with the detail request in loadAudioById and replaced from each response, or -1 when
     * the response has no collection.
     */
    public int collectionId = -1;//播放列表id
    public PlayerListener externalListener;
    /**
     * Audition cut-off set by checkPlayPermission, 0 meaning no limit. With 60000, a progress
     * callback at 60000 or later reloads the audio from its start.
     */
    public long trialLimit = 0;


    /**
     * Positive values are used directly as the Timer delay in milliseconds.
     */
    public long sleepTime = -1; //定时播放 ； = -1，没有设置。= 0，不自动播放下一篇，>0, 设置的播放时长
    public Timer sleepTimer;

    /**
     * Reset to 1 whenever a different part is loaded.
     */
    public float playbackSpeed = 1;

    /**
     * Binding starts here, but playerBinder stays null until onServiceConnected runs, so play and
     * pause calls made before that return without effect.
     */
    public MediaPlayerManager2() {
        this.context = TankeApplication.getInstance();
        allowMetered = false;
        localChecker = MediaCacheManager.getDownloadTracker((TankeApplication) context);
        bindMediaService();
    }

    /**
     * Creates the manager on first use, which also starts a service bind; there is no locking
     * around the null check.
     */
    public static MediaPlayerManager2 getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager2();
        }
        return instance;
    }

    /**
     * Unlike getInstance, never creates one, so it returns null after stopAndRelease.
     */
    public static MediaPlayerManager2 getCurrent() {
        return instance;
    }

    public int getArticleType() {
        return articleType;
    }

    public ArrayList<ActorModel> getActors() {
        return mediaInfo != null ? mediaInfo.getActors() : null;
    }

    /**
     * 返回当前播放的内容的作者
     */
    public String getAuthorName() {
        return authorName;
    }

    /**
     * 返回缓存的进度
     */
    public long getBufferPercent() {
        return bufferPercent;
    }

    /**
     * 返回当前播放进度，以毫秒记
     */
    public long getPlayPosition() {
        return playPosition;
    }

    public int getMediaIndex() {
        return mediaIndex;
    }

    /**
     * 返回播放状态
     */
    public int getPlayerState() {
        return this.playerState;
    }

    /**
     * 获取播放速度
     */
    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    /**
     * 返回当前的音频的标题
     */
    public String getCurrentTitle() {
        return currentTitle;
    }

    /**
     * 获取当前播放的url
     */
    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Returns the buffered text and empties the buffer in one call; gives "" when no buffer
     * exists.
     */
    public String takeBufferedText() {
        String text = "";
        if (bufferedText != null) {
            text = bufferedText.toString();
            bufferedText.delete(0, bufferedText.length());
            bufferLength = 0;
        }

        return text;
    }

    public MediaFileInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Builds the record lazily: first a database lookup by audio id, otherwise a new record seeded
     * from mediaInfo. It then overwrites the URL, index, duration and offset from the live fields
     * and saves it. With mediaInfo null, the new record only gets those live fields.
     */
    public void saveRecord() {
        if (playbackRecord == null) {
            if (mediaInfo != null)
                playbackRecord = MediaCacheDao.getInstance().getPlayRecord(mediaInfo.getAudioId());

            if (playbackRecord == null) {
                playbackRecord = new MediaPlayInfoRecord();
                if (mediaInfo != null) {
                    playbackRecord.setAudioId(CommonUtils.parseIntSafe(mediaInfo.getAudioId()));
                    playbackRecord.setFileName(mediaInfo.getFileName());
                    playbackRecord.setFilePath(MusicPlayerConfig.getMusicPlayerPath(context));
                    playbackRecord.setTotalDuration(CommonUtils.parseIntSafe(mediaInfo.getNetFileDuration()));
                }
            }
        }
        playbackRecord.setUrl(currentUrl);
        playbackRecord.setPlayIndex(mediaIndex);
        playbackRecord.setTotalDuration((int) duration);
        playbackRecord.setLastOffSetTime(playbackRecord.resolveOffset(playPosition));
        MediaCacheDao.getInstance().savePlayRecord(playbackRecord);
    }

    /**
     * Returns null when there is no media info or its actor list is empty.
     */
    public ActorModel getFirstActor() {
        ArrayList<ActorModel> actors;
        if ((actors = getActors()) != null && actors.size() > 0) {
            return actors.get(0);
        }
        return null;
    }

    /**
     * 播放进度变化
     */
    @Override
    public void onPlayerPercentChange(long currentTime, long totalTime) {

        playPosition = currentTime;
        duration = totalTime;
        if(trialLimit > 0 && currentTime >= trialLimit) {
            AppLog.error("devlog", "------试听结束，从头循环播放------");
            this.replayFromStart=true;
            this.skipNext=true;
            startPlayback();
        }
        // Reads the field once, so a concurrent addListener(null) cannot clear it between the
        // check and the call.
        PlayerListener listener = externalListener;
        if (listener != null)
            listener.onPlayerPercentChange(currentTime, totalTime);
    }

    /**
     * 缓存进度变化
     */
    @Override
    public void onBufferingUpdate(int percent) {

        MediaCacheDao.getInstance().getSingleMediaFileByUrl(currentUrl);
        bufferPercent = percent;
        PlayerListener listener = externalListener;
        if (listener != null)
            listener.onBufferingUpdate(percent);
    }

    /**
     * Scans at most 40 running services and compares class names exactly; with no ActivityManager
     * or an empty list the answer is false.
     */
    public boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = new ArrayList<>();
        if (activityManager != null)
            serviceList = activityManager.getRunningServices(40);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 播放状态变化
     */
    @Override
    public void onPlayerStatusChange(int index, final int state) {
        playerState = state;

        // Auto-next: on state 4, with the loop preference on and a positive next id that differs
        // from the current audio, the next audio is fetched with reset false and skipNext true.
        // The method then returns before the bar or listeners are told.
        if (state == 4&&nextAudioId>0&&!TextUtils.equals(audioId,String.valueOf(nextAudioId))&&AppPrefs.isPlayStatusLoop()){
            loadAudioById(String.valueOf(nextAudioId),false,true);
            return;
        }

        // Listeners and the floating bar are only touched on the main thread; a callback from
        // another thread just records the state. The bar is enabled and shown the first time, and
        // only updated afterwards.
        if (listeners != null && CommonUtils.isMainThread()) {
            if (!MediaFloatingBar.getInstance().isEnabled() && ActivityStack.getCurrentActivity() != null) {
                MediaFloatingBar.getInstance().setEnabled(true);
                MediaFloatingBar.getInstance().show(ActivityStack.getCurrentActivity(), ActivityStack.getCurrentActivity().getWindowManager());
            } else
                MediaFloatingBar.getInstance().updateState(state);

            Iterator<PlayerListener> ite = listeners.iterator();
            while (ite.hasNext()) {
                PlayerListener listener = ite.next();
                if (listener != null)
                    listener.onPlayerStatusChange(index, state);
            }
        }
    }

    /**
     * 返回监听到的媒体文件信息的变化
     *
     * @param info
     */
    @Override
    public void onMediaInfoChange(MediaFileInfo info) {
        // The service is told first, then every listener. Unlike status changes, there is no
        // main-thread check here.
        if (playerBinder != null) {
            playerBinder.getService().onMediaInfoChange(info);
        }

        if (listeners != null) {
            Iterator<PlayerListener> ite = listeners.iterator();
            while (ite.hasNext()) {
                PlayerListener listener = ite.next();
                if (listener != null)
                    listener.onMediaInfoChange(info);
            }
        }
    }

    public void onInfoLoaded(MediaFileInfo info, DownloadCallback callback) {

    }

    /**
     * Positive sets the one-time wifiConfirmed; negative stores the no-wifi preference so later
     * checks skip the dialog. Both then continue the action recorded in networkCheckType.
     * Cancelling only dismisses, so nothing plays. Without a current activity no dialog is shown.
     */
    public final void showNoWifiDialog(final String url) {
        ActivityBase act = ActivityStack.getCurrentActivity();
        if (act != null) {
            MediaNoWifiDialog.Builder builder = new MediaNoWifiDialog.Builder(act);
            int id = R.string.media_dialog_nowifi_alert_desc;
            builder.setMessage(id);
            builder.setTitle(R.string.media_dialog_nowifi_alert_title);
            builder.setPositiveButton(R.string.media_dialog_nowifi_alert_ok_justOne, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    wifiConfirmed = true;
                    if (networkCheckType == 1) {
                        playWithReport();
                    } else if (networkCheckType == 2) {
                        MediaCacheDao.getInstance().getMediaFileInfoByUrl(url);
                        onPlayStopped();
                    } else if (networkCheckType == 3) {
                        SingleMediaFileInfo file = MediaCacheDao.getInstance().getSingleMediaFileByUrl(url);
                        onSingleFileSelected(file);
                    }
                }
            });

            builder.setNegativeButton(R.string.media_dialog_nowifi_alert_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    AppPrefs.setMediaNoWifiState(true);
                    if (networkCheckType == 1) {
                        playWithReport();
                    } else if (networkCheckType == 2) {
                        onPlayStopped();
                    } else if (networkCheckType == 3) {
                        SingleMediaFileInfo file = MediaCacheDao.getInstance().getSingleMediaFileByUrl(url);
                        onSingleFileSelected(file);
                    }

                }
            });

            builder.setCancelable(true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }
    }

    public final void preloadBitmap(MediaFileInfo info) {
        if (info != null)
            info.getSmallAttachBitmapPreLoad();
    }

    /**
     * 试播检查
     *
     * @param info
     * @return true OK to play
     */
    public boolean canPlayAudition(MediaFileInfo info) {
        boolean ret = true;
        UserInfo userInfo = UserInfo.getInstance();
        if (info != null && CommonUtils.isVipOnly(info)) {
            ret = userInfo.checkIsVip();
            if (!ret) {
                ret = userInfo.userId == info.getAuthorId();
                if (!ret && info.getActors() != null)
                    for (ActorModel actor : info.getActors()) {
                        if (userInfo.userId == actor.getActorId()) {
                            trialLimit = 0;
                            return true;
                        }
                    }
            }
        }
        trialLimit = 0;
        return ret;
    }

    /**
     * 检查音频播放权限
     *
     * @param info
     * @return true OK to play
     */
    public boolean checkPlayPermission(MediaFileInfo info) {
        boolean ret = true;
        UserInfo userInfo = UserInfo.getInstance();
        if (info != null && CommonUtils.isVipOnly(info)) {
            ret = userInfo.checkIsVip();
            if (!ret) {
                ret = userInfo.userId == info.getAuthorId();
                if (!ret && info.getActors() != null)
                    for (ActorModel actor : info.getActors()) {
                        if (userInfo.userId == actor.getActorId()) {
                            trialLimit = 0;
                            return true;
                        }
                    }
                if (!ret) {
                    if (info != null && info.getIsAuditionStatus() == 1) { //试听
                        trialLimit = AppPrefs.getAuditionTimeMillis();
                        return true;
                    }
                    trialLimit = 0;
                    return false;
                }
            }
        }
        trialLimit = 0;
        return ret;
    }

    /**
     * Wifi or a downloaded file gives true. Mobile data gives true if the no-wifi preference is
     * set, or once a prior dialog confirmation is consumed; otherwise it shows the dialog and
     * returns false. No network toasts and returns false. The type is stored first so the dialog
     * knows what to resume.
     */
    public final boolean checkNetworkForPlay(final String url, int networkCheckType) {
        this.networkCheckType = networkCheckType;
        SingleMediaFileInfo file = MediaCacheDao.getInstance().getSingleMediaFileByUrl(url);
        boolean isMediaPlayerNoWifi = AppPrefs.isMediaNoWifi();
        boolean isDownloadFile = (file != null) ? localChecker.isDownloaded(file.getUrl()) : false;
        if (TankeApplication.getInstance().enabledWifi() || isDownloadFile) {
        } else {
            if (TankeApplication.getInstance().enabledNet()) {
                if (isMediaPlayerNoWifi) {
                } else {
                    if (!wifiConfirmed) {
                        showNoWifiDialog(url);
                        return false;
                    }
                    wifiConfirmed = false;
                }
            } else {
                ActivityBase act = ActivityStack.getCurrentActivity();
                if (act != null) {
                    ToastUtils.showToast(act, CommonUtils.getString(R.string.tip_network_not_connected));
                }
                return false;
            }

        }
        return true;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Re-broadcasts the current state through onPlayerStatusChange, but only when content is set.
     */
    public void notifyStatusChange() {
        if (mediaInfo != null)
            onPlayerStatusChange(mediaIndex, playerState);
    }

    /**
     * 停止播放当前的内容，并释放当前资源
     */

    public void stopAndRelease() {
        if (playerBinder != null) {

            MediaPlayerManager.getInstance().stopProgressTimer();
            saveRecord();


            String title = (detailPage != null) ? detailPage.getTitle() : "";
            if (mediaInfo != null) {
                // Reports 0 only when position equals duration exactly, otherwise 1.
                int isOver = playPosition == duration ? 0 : 1;
                AppLog.info("media", "current = " + playPosition + "total = " + duration);
                Analytics.trackPlayStop(mediaInfo.getAudioId(), articleId, title, playOffset / 1000, playPosition / 1000, playStartTime, duration / 1000, isOver);
                // Listening time is tracked only for a positive start time that lies in the past.
                if (lastPlayTime > 0 && lastPlayTime < System.currentTimeMillis()) {
                    EventTracker.trackSoundDuration(mediaInfo, (TimeUtils.secondsSince(lastPlayTime)));
                }

            }

            lastUrl = "";
            currentUrl = "";
            currentTitle = "";
            authorName = "";
            audioId = "";
            mediaInfo = null;
            detailPage = null;

            playStartTime = 0;
            lastPlayTime = 0;
            playOffset = 0;

            mediaFiles = null;

            onTrackChanged("");

            // Fields are cleared before the service is stopped, and the singleton is dropped last,
            // after the sleep timer is cancelled.
            this.playerState = 0;
            playerBinder.stop();
            if (CommonUtils.isMainThread()) {
                MediaFloatingBar.getInstance().reset();
            }
            sleepTime = -1;
            if (sleepTimer != null)
                sleepTimer.cancel();
            sleepTimer = null;
            instance = null;
        }
    }

    /**
     * Ignored when the state is 0 or the service is not bound. Saves the record and reports the
     * pause before the player is paused.
     */
    public void pausePlayback() {
        if (playerState == 0) return;
        if (playerBinder != null) {

            MediaPlayerManager.getInstance().stopProgressTimer();
            saveRecord();

            String title = (detailPage != null) ? detailPage.getTitle() : "";
            if (mediaInfo != null) {
                int isOver = playPosition == duration ? 0 : 1;
                AppLog.info("media", "current = " + playPosition + "total = " + duration);
                Analytics.trackPlayPause(mediaInfo.getAudioId(), articleId, title, playOffset / 1000, playPosition / 1000, playStartTime, duration / 1000, isOver);
                EventTracker.trackSoundDuration(mediaInfo, (TimeUtils.secondsSince(lastPlayTime)));
                // Zeroed so that the next resume starts a new listening span.
                lastPlayTime = 0;
            }
            playerBinder.pause();

        }
    }

    public final void onTrackChanged(String url) {
    }

    /**
     * Opens the media screen, sends a click event, then plays. The event code is 2 or 1 for
     * article type 2 (VIP or not) and 3 or 0 otherwise.
     */
    public void playWithReport() {
        MediaLauncher.startMediaActivity(ActivityStack.getCurrentActivity(), false, null);

        if (mediaInfo != null) {
            if (mediaInfo.getArticleType() == 2) {
                if (mediaInfo.getAudioVip() == 1) {
                    EventTracker.trackSoundClick(2, mediaInfo);
                } else {
                    EventTracker.trackSoundClick(1, mediaInfo);
                }
            } else {
                if (mediaInfo.getAudioVip() == 1) {
                    EventTracker.trackSoundClick(3, mediaInfo);
                } else {
                    EventTracker.trackSoundClick(0, mediaInfo);
                }
            }
        }

        startPlayback();
    }

    /**
     * Returns early when the service is unbound, there is no URL or no info, permission is refused
     * (after saving the record) or the network check fails. Otherwise it either resumes the loaded
     * part or loads a new one.
     */
    public void startPlayback() {
        if (playerBinder == null || CommonUtils.isEmpty(currentUrl)) {
            return;
        }
        if (mediaInfo == null) {
            return;
        }
        // The VIP events are logged before the permission check, so they are sent even when
        // playback is then refused.
        if (mediaInfo.getIsVip() == 1) {
            UserInfo info = UserInfo.getInstance();
            app.model2.EventTracker.logEvent(context, "event_1081");
            if (info.checkIsVip()) {
                app.model2.EventTracker.logEvent(context, "event_1083");
            } else {
                app.model2.EventTracker.logEvent(context, "event_1082");
            }
        }
        if (!checkPlayPermission(mediaInfo)) {
            saveRecord();
            return;
        }
        // Type 1 makes a later dialog confirmation call playWithReport again.
        int type = 1;

        if (!checkNetworkForPlay(currentUrl, type)) {
            AppLog.error(logTag, "play 检查网络状态没有通过  canPlay: false");
            return;
        }
        else{
            // allowMetered only survives this point when needsReset was set by playIgnoringTrial.
            if(!needsReset)
                this.allowMetered=false;
        }
        MediaPlayerManager.getInstance().startProgressTimer();
        // 当前没播完或者暂停后继续
        if (currentUrl.equals(lastUrl) && mediaIndex == lastIndex && !replayFromStart) {
            playOffset = playPosition;
            AppLog.info("media", "参数一样，继续播放 " + playPosition);
            playStartTime = System.currentTimeMillis();
            lastPlayTime = playStartTime;
            String title = (detailPage != null) ? detailPage.getTitle() : "";
            Analytics.trackPlayResume(mediaInfo.getAudioId(), articleId, title, playOffset / 1000);
            playerBinder.play();
        }
        // 本次播放内容跟上次不同；或者重新播放
        else {
            // New load: remember what is being loaded, start at 0, and reset the speed on both
            // this manager and the player.
            lastUrl = currentUrl;
            lastIndex = mediaIndex;
            playOffset = 0;
            playbackSpeed = 1;
            playerBinder.setPlaybackSpeed(playbackSpeed);
            if (playbackRecord != null) {
                // The saved record points at another part of this audio, so that part is selected
                // first. selectMediaIndex sets skipNext, which is cleared again so the offset
                // check below still applies. For example, record index 2 and current 0 switch to
                // part 2, then restore its offset if the URLs match.
                if(playbackRecord.getPlayIndex() !=mediaIndex&&!skipNext&&!allowMetered) {

                    selectMediaIndex(playbackRecord.getPlayIndex());
                    setSkipNext(false);
                    lastUrl=currentUrl;
                }

                // The saved offset is used only when both URL and part index match the record.
                if (currentUrl != null && currentUrl.equals(playbackRecord.getUrl()) && playbackRecord.getPlayIndex() == mediaIndex && !skipNext&&!allowMetered) {

                    playOffset = playbackRecord.getLastOffSetTime();
                }
            }
            lastPlayTime = System.currentTimeMillis();
            playStartTime = lastPlayTime;
            String title = (detailPage != null) ? detailPage.getTitle() : "";
            if (mediaInfo != null) {
                Analytics.trackPlayStart(mediaInfo.getAudioId(), articleId, title, playOffset / 1000);
            }
            AppLog.info("media", "参数重新设置， offset = " + playOffset);
            playerBinder.load(currentUrl, mediaIndex, playOffset,allowMetered);
            onTrackChanged(currentUrl);
            // Cache trimming reads file sizes, so it runs on a separate thread and does not block
            // this caller.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getInstance().trimCache();
                }
            }).start();
            replayFromStart = false;
        }
        needsReset = false;
    }

    /**
     * Trims only when the partial cache exceeds 300 MB or the device has under 300 MB free, and
     * more than four undownloaded entries exist. It then deletes the first two in list order. For
     * example, 350 MB of cache with six entries removes entries 0 and 1.
     */
    public final void trimCache() {
        long CLEAN_LIMIT = 300 * 1024 * 1024; //300M
        long freeCacheSpace = getFreeCacheSpace();
        long systemFreeSpace = FileUtils.getAvailableSpace(MusicPlayerConfig.getMusicPlayerPath(context));

        ArrayList<MediaFileInfo> unDownloadedList = MediaCacheDao.getInstance().getUnDownloadedMediaFileInfos();
        if ((freeCacheSpace > CLEAN_LIMIT || systemFreeSpace < CLEAN_LIMIT) && unDownloadedList != null && unDownloadedList.size() > 4) {//如果已占缓存空间的300m以上,或者可用空间不足300M
            for (int i = 0; i < 2; i++) {//每次删除两个
                MediaFileInfo deleteInfo = unDownloadedList.get(i);
                if (deleteInfo != null) {
                    MediaCacheDao.getInstance().deleteMediaFileInfo(context, deleteInfo, false);
                }
            }
        }
    }

    /**
     * Returns the bytes under the player directory minus those of fully downloaded files, leaving
     * the space taken by partial cache. If the directory size cannot be read, used stays 0.
     */
    private long getFreeCacheSpace() {
        long used = 0;
        long downloadedCompleteSpace = 0;

        ArrayList<MediaFileInfo> mediaFileInfos = MediaCacheDao.getInstance().getLocalMediaFileInfos(context);
        if (mediaFileInfos != null && mediaFileInfos.size() > 0) {
            Iterator<MediaFileInfo> ite = mediaFileInfos.iterator();
            while (ite.hasNext()) {
                MediaFileInfo info = ite.next();
                if (info != null) {
                    boolean isDownloaded = localChecker.isDownloaded(info);
                    String fileName = info.getFileName();
                    if (isDownloaded) {
                        String downloadFilePath = MusicPlayerConfig.getMusicPlayerPath(context) + fileName;
                        downloadedCompleteSpace += FileUtils.getFileLength(downloadFilePath);
                    }
                }
            }
        }

        try {
            used = FileUtils.getTotalSizeOfPath(MusicPlayerConfig.getMusicPlayerPath(context));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return used - downloadedCompleteSpace;
    }

    /**
     * Uses the database copy when present; otherwise fetches details and, on a successful response
     * with an audio object, sets it and nextAudioId before playing. The final playWithReport runs
     * as soon as the request is issued, with whatever mediaInfo is set at that moment.
     */
    public void playByAudioId(String audioId) {
        MediaFileInfo note = MediaCacheDao.getInstance().getMediaFileInfoByAudioId(audioId);
        if (note == null) {//数据库里没有就从网络更新
            AudioApi.INSTANCE.fetchAudioDetails(audioId, -1, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String content) {
                }

                @Override
                public void onResponse(Result<String> response) {
                    if (response != null && response.data != null) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response.data);
                            if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                                if (jsonObject.containsKey("audio")) {

                                    MediaFileInfo info = new MediaFileInfo(jsonObject.getJSONObject("audio"));
                                    nextAudioId = jsonObject.getIntValue("nextAudioId");
                                    setMediaInfo(info);
                                    playWithReport();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {//使用本地数据
            setMediaInfo(note);
        }
        playWithReport();
    }


    /**
     * Permission is checked against the current mediaInfo before the fetch, not the audio being
     * requested. skipNext is set after setMediaInfo because setMediaInfo clears it. reset true
     * goes through playWithReport, which opens the screen; false calls restartPlayback directly.
     */
    public void loadAudioById(String audioId, boolean reset, boolean skipNext) {
        if(!checkPlayPermission(mediaInfo)){
            return;
        }

        AudioApi.INSTANCE.fetchAudioDetails(audioId, collectionId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String content) {

            }

            @Override
            public void onResponse(Result<String> response) {
                if (response != null && response.data != null) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response.data);
                        if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                            if (jsonObject.containsKey("audio")) {
                                MediaFileInfo info = new MediaFileInfo(jsonObject.getJSONObject("audio"));
                                nextAudioId = jsonObject.getIntValue("nextAudioId");
                                collectionId = -1;
                                if (jsonObject.containsKey("audioCollection")){
                                    AudioSetInfoModel audioSetInfoModel = JSON.toJavaObject(jsonObject.getJSONObject("audioCollection"),AudioSetInfoModel.class);
                                    if (audioSetInfoModel != null) {
                                        collectionId = audioSetInfoModel.getCollectionId();
                                    }
                                }
                                setMediaInfo(info);
                                setSkipNext(skipNext);
                                if (reset) {
                                    playWithReport();
                                } else {
                                    restartPlayback();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设置音频的信息
     *
     * @param info
     */
    public void setMediaInfo(MediaFileInfo info) {
        try {
            skipNext = false;
            if (info != null) {
                if (mediaInfo == null || CommonUtils.isEmpty(mediaInfo.getAudioId()) || CommonUtils.isEmpty(info.getAudioId()) || !mediaInfo.getAudioId().equals(info.getAudioId())) {

                    mediaIndex = 0;
                    mediaFiles = info.getMediaFiles();
                    // Pauses the playing audio so that its record and analytics are written before
                    // the fields change.
                    if (playerState == 2) {
                        pausePlayback();
                    }
                    preloadBitmap(info);
                    if (mediaFiles.size() > 0) {
                        currentUrl = mediaFiles.get(0).getUrl();
                        currentTitle = mediaFiles.get(0).getTitle();
                    }
                    authorName = info.getAuthorName();
                    articleId = info.getArticleId();
                    articleType = info.getArticleType();
                    audioId = info.getAudioId();
                    playPosition = 0;
                    duration = 0;
                    for (int i = 0; i < mediaFiles.size(); i++) {
                        SingleMediaFileInfo mediaFileInfo = mediaFiles.get(i);
                        SingleMediaFileInfo mediaInfo = MediaCacheDao.getInstance().getSingleMediaFileByUrl(mediaFileInfo.getUrl());

                        // Cached rows with a file name replace the incoming part. Otherwise a file
                        // name is derived from the resolved URL and the part is stored.
                        if (mediaInfo != null && !StringUtils.isBlank(mediaInfo.getFileName())) {
                            mediaFiles.set(i, mediaInfo);
                        } else {
                            String url = UrlHelper.resolveUrl(mediaFileInfo.getUrl());
                            String fileName = UriFileNames.fileNameFrom(URI.create(url));
                            mediaFileInfo.setFileName(fileName);
                            // The first part's file name also becomes the audio's file name, which
                            // saveRecord copies into new records.
                            if (mediaFiles.indexOf(mediaFileInfo) == 0) {
                                info.setFileName(fileName);
                            }
                            MediaCacheDao.getInstance().saveSingleMediaFile(mediaFileInfo);
                        }
                    }

                    playbackRecord = MediaCacheDao.getInstance().getPlayRecord(audioId);
                }
                mediaInfo = info;
                info.setSaveTime(System.currentTimeMillis());
                MediaCacheDao.getInstance().saveMediaFileInfo(mediaInfo);
                onMediaInfoChange(mediaInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 音频id与当前播放的一致时返回播放状态，否则返回0
     *
     * @param key
     * @return
     */
    public int findIndexByAudioId(String key) {
        if (!CommonUtils.isEmpty(key) && !CommonUtils.isEmpty(audioId) && audioId.equals(key)) {
            return playerState;
        }
        return 0;
    }

    public void setSkipNext(boolean skipNext) {
        this.skipNext = skipNext;
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed; the connection fills playerBinder once it
     * arrives.
     */
    public void bindMediaService() {

        Intent service = new Intent(context, MyMediaService.class);
        ServiceConnection conn = new MediaServiceConnection();
        context.bindService(service, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Registers this manager as the service's player listener, so the service's callbacks arrive
     * here.
     */
    public final void unbindService() {
        if (playerBinder != null) {
            playerBinder.getService().setPlayerListener(this);
        }
    }

    /**
     * Replaces externalListener even when the argument is null; the HashSet ignores duplicates.
     */
    public void addListener(PlayerListener listener) {
        externalListener = listener;
        if (listener != null) {
            if (listeners == null) {
                listeners = new HashSet<PlayerListener>();
            }
            listeners.add(listener);
        }
    }

    /**
     * Matches by substring of Class.toString in either direction. "class a.B$1" contains "class
     * a.B", so B's anonymous listeners are removed too. Matches are collected first and removed
     * afterwards, so the set is not changed while it is iterated.
     */
    public void removeListenersOfClass(Class playerListener) {
        try {
            if (listeners != null && playerListener != null) {
                List<PlayerListener> delete = new ArrayList<PlayerListener>();
                for (PlayerListener listener : listeners) {

                    if (listener != null) {
                        String className = listener.getClass().toString();
                        String classInList = playerListener.toString();
                        if (!StringUtils.isValidText(className) || !StringUtils.isValidText(classInList)) {
                            continue;
                        }

                        if (playerListener.toString().contains(listener.getClass().toString()) || listener.getClass().toString().contains(playerListener.toString())) {
                            delete.add(listener);
                        }
                    }
                }
                for (PlayerListener deleteListener : delete) {
                    listeners.remove(deleteListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void removeListener(PlayerListener listener) {
        if (listener != null && listeners != null) {
            listeners.remove(listener);
        }
    }

    public void onPlayStopped() {

    }

    /**
     * A negative index becomes 0. skipNext is set even when the index is out of range; with three
     * parts, index 5 changes nothing else.
     */
    public void selectMediaIndex(int index) {

        if (index < 0) {
            index = 0;
        }

        skipNext = true;
        if (mediaFiles != null && mediaFiles.size() > index) {
            mediaIndex = index;
            currentUrl = mediaFiles.get(index).getUrl();
            currentTitle = mediaFiles.get(index).getTitle();
            playPosition = 0;
            duration = 0;
        }

    }


    public void onSingleFileSelected(SingleMediaFileInfo info) {
    }

    public void setAllowMetered(boolean allow) {
        allowMetered = allow;
    }

    /**
     * Takes effect immediately by rescheduling the timer.
     */
    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
        scheduleSleepTimer();
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public void setDetailPage(ArticleDetailData detailPage) {
        this.detailPage = detailPage;
    }

    /**
     * Any pending timer is cancelled first. -1 does nothing; 0 clears nextAudioId so auto-next
     * stops. A positive value schedules a single run after that many milliseconds.
     */
    public final void scheduleSleepTimer() {
        AppLog.error("devlog", "---定时播放设置为---》" + sleepTime);
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }


        if (sleepTime == -1) {
            //do nothing
        } else {
            if (sleepTime == 0) {
                if (nextAudioId > 0) {
                    nextAudioId = -1;//不再自动播放下一篇
                }
            } else {
                sleepTimer = new Timer();
                sleepTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Skips the work if the manager was released. The pause runs on the timer
                        // thread, and the state broadcast is posted to the main thread, where
                        // listeners are notified.
                        if (instance != null) {
                            sleepTime = -1;
                            AppLog.error("devlog", "---定时播放结束---》" + sleepTime);
                            pausePlayback();
                            playerState = 3;
                            CommonUtils.runOnMainThread(() -> notifyStatusChange());
                            if (sleepTimer != null) {
                                sleepTimer.cancel();
                                sleepTimer = null;
                            }
                        }
                    }
                }, sleepTime);
            }
        }
    }

    /**
     * Only binders that are MediaPlayerController are kept; a disconnect leaves playerBinder as it
     * was.
     */
    public class MediaServiceConnection implements ServiceConnection {

        @Override

        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof MediaPlayerController) {
                playerBinder = (MediaPlayerController) service;
                unbindService();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }


    /**
     * Same reporting and playback as playWithReport, except the collection is passed to the media
     * screen.
     */
    public void playWithCollection(AudioSetInfoModel collection) {

        MediaLauncher.startMediaActivity(ActivityStack.getCurrentActivity(), false, collection);

        if (mediaInfo != null) {
            if (mediaInfo.getArticleType() == 2) {
                if (mediaInfo.getAudioVip() == 1) {
                    EventTracker.trackSoundClick(2, mediaInfo);
                } else {
                    EventTracker.trackSoundClick(1, mediaInfo);
                }
            } else {
                if (mediaInfo.getAudioVip() == 1) {
                    EventTracker.trackSoundClick(3, mediaInfo);
                } else {
                    EventTracker.trackSoundClick(0, mediaInfo);
                }
            }
        }


        startPlayback();
    }

    /**
     * Both flags together make startPlayback pass allowMetered true to load and skip restoring the
     * saved part and offset.
     */
    public void playIgnoringTrial() {
        needsReset = true;
        allowMetered = true;
        playWithReport();
    }

    public void restartPlayback() {
        startPlayback();

    }

    /**
     * The speed is stored only while the service is bound; a new load resets it to 1.
     */
    public void setSpeed(float speed){
        if (playerBinder != null) {
            playbackSpeed = speed;
            playerBinder.setPlaybackSpeed(speed);
        }
    }

    public void seekTo(long offset) {
        if (playerBinder != null) {
            playerBinder.seekTo(offset);
        }
    }

    /**
     * Forwards to the bound controller's previous(); does nothing before the service connects.
     */
    public void resumeService(){
        if(playerBinder != null){
            playerBinder.previous();
        }
    }

    /**
     * Forwards to the bound controller's next(); does nothing before the service connects.
     */
    public void pauseService(){
        if(playerBinder != null){
            playerBinder.next();
        }
    }

    public int getArticleId() {
        return articleId;
    }

    /**
     * Logs the request and calls enabledWifi() on the application; no field here changes.
     */
    public void enableAutoDownload(){

        AppLog.info(logTag,"启动 自动下载");
        TankeApplication.getInstance().enabledWifi();
    }

    /**
     * Returns "" instead of null.
     */
    public String getAudioId() {
        return audioId==null? "":audioId;
    }
}
