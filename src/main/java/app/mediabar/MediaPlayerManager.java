/*
 * Plays audio through a single lazily created ExoPlayer, reports progress and status codes to a
 * PlayerListener, and recovers from interruptions. playAudio builds a progressive MediaSource for
 * a URL. The listener's STATE_READY branch applies any pending start position. STATE_ENDED
 * separates a real end from an early cut-off, retries the cut-off, or moves on to the next segment
 * through MediaPlayerManager2. A one-second Timer posts to progressHandler, which samples the
 * position and saves a record at most every five seconds. All state lives in public fields shared
 * by these paths. stopPlayback releases the player, and the next playAudio rebuilds it.
 */
package app.mediabar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactory;

import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.bean.SingleMediaFileInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.config4.ActivityStack;
import app.db2.MediaCacheDao;
import dialog.DialogUtil;
import app.download.PlayerListener;
import app.http.MediaCacheManager;
import app.media.MusicPlayerConfig;
import app.model2.EventTracker;
import download.DownloadTracker;
import app.util.AppLog;
import app.util.Callbacks;
import app.util.CommonUtils;
import app.util.StringUtils;

@OptIn(markerClass = UnstableApi.class)
public class MediaPlayerManager {

    /**
     * Log tag used for every playback and retry message in this class.
     */
    public static final String AUDIO_CACHE_TAG = "MyMediaPlayerManagerUseAudioCache";
    /**
     * Lazily created in getInstance with the application context; access is not synchronized.
     */
    public static MediaPlayerManager instance;

    public final Context context;
    public ExoPlayer player;
    /**
     * Position in ms to resume from once the player reaches STATE_READY, set by playAudio or
     * retryPlay.
     */
    public long startPosition;
    public long totalDuration;
    public long currentDuration;
    /**
     * Wall-clock ms of the last saveRecord call, used to throttle saves to one per five seconds.
     */
    public long lastReportTime = 0L;
    public PlayerListener playerStatusListener;
    /**
     * Status codes used in this class: 0 after stopPlayback, 1 while loading, seeking or waiting
     * for cache, 2 while playing, 3 when paused, cut off by lost network or ended, and 4 after the
     * last segment has finished.
     */
    public int playerStatus = 0;
    public String url;
    public int errorCount = 0;
    /**
     * The timer and its task are nulled on stop, because a cancelled Timer or TimerTask cannot be
     * scheduled again.
     */
    public Timer progressTimer = null;
    public TimerTask progressTimerTask = null;

    /**
     * Set when retryPlay starts and cleared when a track ends normally.
     */
    public boolean isTimerRunning;
    public boolean timerStarted = false;

    public boolean useProxy = true;

    /**
     * Created with no Looper argument, so messages run on the thread that built this manager; the
     * timer thread only posts here and never touches the player itself.
     */
    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler(){
        public void handleMessage(Message msg) {
            // Samples only while actually playing, so pauses and buffering leave currentDuration
            // and seekOffset untouched.
            if(null != player && playerStatus == 2
                    && player.getPlaybackState() == Player.STATE_READY
                    && player.getPlayWhenReady()) {
                currentDuration = player.getCurrentPosition();
                totalDuration   = player.getDuration();
                // seekOffset is only updated past the first 10 s. For example, a position of 12500
                // ms stores 12500, which retryPlay later uses as its resume point.
                if(currentDuration > 10000L){
                    seekOffset = currentDuration;
                }
                if(currentDuration > 0){

                    if(playerStatusListener   != null){
                        playerStatusListener.onPlayerPercentChange(currentDuration,totalDuration);
                    }
                    // 最少间隔5秒保存一次
                    long now = System.currentTimeMillis();
                    // A tick at now=16000 ms after a save at 10000 ms saves again (6000 > 5000); a
                    // tick at 14000 ms does not.
                    if(now - lastReportTime > 5000L){
                        MediaPlayerManager2.getInstance().saveRecord();
                        lastReportTime = now;
                    }
                }
            }
        };
    };

    /**
     * Last sampled position beyond 10 s; retryPlay advances it by 1 s on each retry so a retry
     * does not replay the same spot.
     */
    public long seekOffset = 0L;

    /**
     * Free text appended to error reports by buildDebugInfo; it is only read in this class.
     */
    public String cacheInfo = "";

    /**
     * Index of the current segment within mediaFileInfo; it stays -1 until playAudio clamps it to
     * 0 or more.
     */
    public int mediaFileIndex = -1;

    /**
     * Not thread-safe: two first calls on different threads could each build a player.
     */
    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager(TankeApplication.getInstance());
        }
        return instance;
    }


    /**
     * Field initializers, including debugLog and needsPlayerInit, run before this body, so
     * initPlayer below sees needsPlayerInit as true and builds the player.
     */
    @OptIn(markerClass = UnstableApi.class)
    public MediaPlayerManager(Context context) {
        debugLog.append("初始化播放器／");
        this.context = context;
        try {
            initPlayer();
        } catch (Exception e) {
            AppLog.errorWithThrowable("init mediaPlayer", "error", e);
        }
    }

    public void setPlayerStatusListener(PlayerListener listener) {
        this.playerStatusListener = listener;
    }


    /**
     * Total number of retries; retryPlay stops retrying once it reaches 20.
     */
    public int retryCount = 0;
    /**
     * isBuffering and isSeekPending ask STATE_READY to pause, then seek to startPosition;
     * isPlaybackEnded and isSeekRequested make the next STATE_READY return early, once each.
     */
    public boolean isBuffering = false;
    public boolean isSeekPending = false;
    public boolean isPlaybackEnded = false;
    public boolean isSeekRequested = false;
    /**
     * Retries since the last segment change; more than 4 triggers the failure report in retryPlay.
     */
    public int errorRetryCount = 0;
    @OptIn(markerClass = UnstableApi.class)
    public void addPlayerListener() {
        if (player != null) {
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(PlaybackException error) {
                    // Marks the error so that the next seek or rewind reloads the source through
                    // retryAfterSeekError.
                    isErrorState = true;
                    debugLog.append("发生播放中断ERROR／");
                    String message = "MediaPlayerManager onError:" + " error.errorCode:" + error.errorCode
                            + " extra:" + " currentPlayerStatus:" + playerStatus + " isUseLocalToPlay:"
                            + isUseLocalToPlay + " useProxy:" + useProxy + " hasNet:"
                            + TankeApplication.getInstance().enabledNet() + " hasWifi:"
                            + TankeApplication.getInstance().enabledWifi()
                            + " currentDuration:" + currentDuration + " totalDuration:" + totalDuration + " url:" + url;
                    AppLog.info(AUDIO_CACHE_TAG, message);
                    if(AppLog.enabled) AppLog.logMediaError(context,"onError","errorCode:" + error.errorCode + " errorInfo:" + message);

                    // With no network a dialog is shown and the reload waits for
                    // onNetworkRestored. Otherwise a retry runs unless the player is already in
                    // status 1.
                    if (handleNoNetwork()) {
                        isReloadPending = true;
                    } else if (playerStatus != 1) {
                        retryPlay(message, 0);
                        debugLog.append("播放中断ERROR／");
                    }
                }

                @OptIn(markerClass = UnstableApi.class)
                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @OptIn(markerClass = UnstableApi.class)
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    debugLog.append("播放状态改变／");
                    switch (playbackState) {
                        case Player.STATE_READY:
                            // Reaching READY clears the count of early-end retries kept in
                            // STATE_ENDED.
                            errorCount = 0;
                            if (playWhenReady) {
                                // 状态正常，可以播放
                                // 视频缓冲完毕，可以开始播放
                                setPlayerStatus(2);
                            }
                            // These early returns use up the one-shot flags set by the end-of-list
                            // seekTo(0) and by user seeks, so neither case runs the pending-start
                            // logic below.
                            if(isPlaybackEnded) {
                                isPlaybackEnded = false;
                                return;
                            }
                            if(isSeekRequested){
                                isSeekRequested = false;
                                return;
                            }

                            // With a start position pending, playback is held paused until the
                            // delayed seek below has run.
                            if((isBuffering || isSeekPending) ){
                                player.setPlayWhenReady(false);//暂停
                            } else if (playWhenReady) {
                                playerStatus = 2;
                                notifyStatusChanged();
                            }

                            if (isBuffering || isSeekPending) {
                                isBuffering = false;
                                isSeekPending = false;
                                // The seek runs 500 ms later and then resumes playback. If
                                // startPosition is not below the duration, playback simply resumes
                                // from where it is.
                                if (startPosition < player.getDuration()) {
                                    // 跳转到特定位置
                                    CommonUtils.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            player.seekTo(startPosition);
                                            player.setPlayWhenReady(true);//播放
                                            debugLog.append("调整进度条／");
                                        }
                                    }, 500L);
                                } else {
                                    player.setPlayWhenReady(true);
                                    playerStatus = 2;
                                    notifyStatusChanged();
                                }
                            }
                            // A local file counts as fully buffered, so the listener gets 100
                            // percent.
                            if (isUseLocalToPlay && null != playerStatusListener) {
                                playerStatusListener.onBufferingUpdate(100);
                            }
                            break;

                        case Player.STATE_ENDED:
                            debugLog.append("播放中断END／");
                            long position = 0;
                            long duration = 0;
                            boolean needRetry = false;
                            try {
                                position = player.getCurrentPosition();
                                duration = player.getDuration();
                                // 播放完毕时执行的代码
                                if(position >= 0 && duration > 0){
                                    long offset = duration - position;
                                    long maxOffset = 7000;
                                    if(offset <= maxOffset || position >= duration){
                                        //正常结束
                                        debugLog.append("顺利播完／");
                                        if(isTimerRunning) isTimerRunning = false;
                                    } else if(!handleNoNetwork()) {
                                        debugLog.append("发生中断 需要重试 END／" + position + "||" + position + "／");
                                        needRetry = true;
                                    }
                                }
                            } catch (Exception e){
                            }

                            // errorCount allows up to four early-end retries (0 through 3) before
                            // a cut-off is treated as the end; reaching READY resets it.
                            if(errorCount <= 3 && needRetry){
                                String message = "onCompletion " + " position:" + position
                                        + " druation:" + duration;
                                AppLog.error(AUDIO_CACHE_TAG, message);
                                retryPlay(message, 1);
                                errorCount ++;
                                return;
                            }
                            // Status 0 is left unchanged, so a track that ends after a stop does
                            // not look like a pause.
                            if(playerStatus != 0){
                                //状态0 为reset状态 重置时不需要设置状态
                                playerStatus = 3;
                            }
                            notifyStatusChanged();
                            playerStatusListener.onPlayerPercentChange(totalDuration,totalDuration);
                            // 播放完毕后，根据不同的使用场景进行处理
                            if (mediaFileInfo != null) {
                                debugLog.append("播放下一段／");
                                errorRetryCount = 0;
                                // When the next segment exists, it is played through
                                // MediaPlayerManager2, which also reports it.
                                ArrayList<SingleMediaFileInfo> mediaFiles = mediaFileInfo.getMediaFiles();
                                if (mediaFileIndex < mediaFiles.size() - 1) {
                                    mediaFileIndex++;
                                    if(!isNetworkFallback){
                                        MediaPlayerManager2.getInstance().selectMediaIndex(mediaFileIndex);
                                        MediaPlayerManager2.getInstance().playWithReport();
                                    } else {
                                        // In fallback mode, segments not yet downloaded are
                                        // skipped. If none after this one is downloaded, the loop
                                        // stops at the last index and the check below prevents
                                        // playback.
                                        while(!audioCacheManager.isDownloaded(mediaFiles.get(mediaFileIndex).getUrl())
                                                && mediaFileIndex < mediaFiles.size() - 1) mediaFileIndex++;
                                        if(audioCacheManager.isDownloaded(mediaFiles.get(mediaFileIndex).getUrl())){
                                            MediaPlayerManager2.getInstance().selectMediaIndex(mediaFileIndex);
                                            MediaPlayerManager2.getInstance().playIgnoringTrial();
                                        }
                                    }

                                } else {
                                    // The whole list has finished: rewind to 0, pause, and report
                                    // status 4. isPlaybackEnded makes the READY caused by the
                                    // rewind return early.
                                    EventTracker.logEvent(context,"event_983");
                                    if (mediaFileInfo != null && mediaFileInfo.getIsVip() == 1) {
                                        EventTracker.logEvent(context,"event_1084");
                                    }
                                    isPlaybackEnded = true;
                                    player.seekTo(0);
                                    MediaPlayerManager2.getInstance().pausePlayback();

                                    playerStatusListener.onPlayerPercentChange(0,totalDuration);
                                    playerStatus = 4;
                                    notifyStatusChanged();
                                }
                            } else {
                                isPlaybackEnded = true;
                                player.seekTo(0);
                                MediaPlayerManager2.getInstance().pausePlayback();
                                playerStatusListener.onPlayerPercentChange(0,totalDuration);
                                playerStatus = 4;
                                notifyStatusChanged();
                            }
                            break;

                    }
                }

                @OptIn(markerClass = UnstableApi.class)
                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    // 重复模式变化时的处理
                }

                @OptIn(markerClass = UnstableApi.class)
                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    // 随机播放模式变化时的处理
                }
            });
        }
    }

    /**
     * Percent of the current audio already cached; retryPlay resumes only inside this range.
     */
    public int cacheProgressPercent = 0; // 缓存音频占总长度的百分比
    public SingleMediaFileInfo singleMediaFileInfo = null;
    public String lastFileName = "";
    public  MediaFileInfo mediaFileInfo = null;
    /**
     * code is 0 when called from onPlayerError and 1 from a STATE_ENDED cut-off; it only changes
     * the text of the failure report.
     */
    public final void retryPlay(String message, int code){
        debugLog.append("16---" + code + "/");
        AppLog.info(AUDIO_CACHE_TAG," 播放异常启动重播机制 url:" + url);


        isRetrying = false;
        isTimerRunning = true;

        // A blank url means stopPlayback ran or nothing was loaded, so there is nothing to retry.
        if(StringUtils.isBlank(url)) return;
        if(retryCount < 20){
            retryCount++;
            errorRetryCount++;
            // The resume point is one second past the advanced seekOffset. For example, seekOffset
            // 50000 becomes 51000 and startPosition 52000; with totalDuration 200000 that is 26%,
            // so a cache of 40% replays from there, while a cache of 20% waits in status 1.
            if(currentDuration != 0 && totalDuration > 0 && cacheProgressPercent > 0){
                seekOffset += 1000;
                if(seekOffset < 0) seekOffset = 0;
                startPosition = seekOffset + 1000;
                if(startPosition < 0) startPosition = 0;
                float position = (float) startPosition / (float) totalDuration * 100f;
                if(position < cacheProgressPercent){
                    // 重试位置在已缓存范围内，直接从该位置播放
                    debugLog.append("重试 并且有可用的缓／");
                    playAudio(url, mediaFileIndex,startPosition, isNetworkFallback);
                } else {
                    debugLog.append("18/");
                    CommonUtils.showShortToast("重试 没有可用的缓存 等待缓存／");
                    setPlayerStatus(1);
                    isRetrying = true;
                    player.setPlayWhenReady(true);
                }
            } else {
                // With no position data, a fully cached file whose name differs from lastFileName
                // is paused rather than replayed.
                if(cacheProgressPercent == 100 && singleMediaFileInfo != null && !lastFileName.equals(singleMediaFileInfo.getFileName())){
                    pausePlayback();
                    debugLog.append("30/");
                }
            }
            // After the fifth consecutive retry the counter resets, playback pauses, and a report
            // with the debug info, buffered text and debugLog goes to analytics and the app log.
            if(errorRetryCount > 4){
                errorRetryCount = 0;
                pausePlayback();
                if(null != message){
                    String sb = "尝试重播失败" +
                            " 来源" + (code == 0?"ERROR状态":"END状态") +
                            message +
                            " " +
                            buildDebugInfo() +
                            " " + MediaPlayerManager2.getInstance().takeBufferedText() +
                            debugLog;
                    MobclickAgent.reportError(context, sb);
                    AppLog.logMediaError(context,"retryPlay",sb);
                    // The user hint is only shown while a network is available.
                    if(TankeApplication.getInstance().enabledNet()){
                        Toast.makeText(context, "音频播放异常，离线完成后播放更稳定哦～", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        if(AppLog.enabled) CommonUtils.showDebugToast("retryCount:" + errorRetryCount
                + " 播放异常启动重播机制 MD5:" );
    }

    public DownloadTracker audioCacheManager;
    @OptIn(markerClass = UnstableApi.class)
    public final void initPlayer() {
        if (needsPlayerInit) {
            player = new ExoPlayer.Builder(context).build();
            audioCacheManager = MediaCacheManager.getDownloadTracker(context);
            // 设置播放器监听
            addPlayerListener();
            needsPlayerInit = false;
        }
    }

    public long getCurrentDuration() {
        return currentDuration;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * Reports both the segment index and the status; without a listener the change is only stored.
     */
    public final void notifyStatusChanged() {
        if (playerStatusListener != null)
            playerStatusListener.onPlayerStatusChange(mediaFileIndex, playerStatus);
    }

    public void setPlayerStatus(int status) {
        playerStatus = status;
        notifyStatusChanged();
    }

    public int getPlayerStatus() {
        return playerStatus;
    }


    /**
     * The instance initializer creates this before the constructor body runs; playAudio recreates
     * it only if it has been set to null.
     */
    public ExtractorsFactory extractorsFactory;
    {
        extractorsFactory = new androidx.media3.extractor.DefaultExtractorsFactory();
    }

    /**
     * Starts true so that the constructor's initPlayer call builds the player.
     */
    public boolean needsPlayerInit = true;

    public boolean isRetrying = false;

    public boolean isErrorState = false;

    /**
     * Set when an error arrives without network; onNetworkRestored only reloads while it is true.
     */
    public boolean isReloadPending = false;


    /**
     * 得到缓存视频文件,没有返回空字符串
     *
     * @param videoUrl ： 视频的http连接
     */
    public final String getCachedFilePath(String videoUrl) {
        String sql = videoUrl.replaceAll("https", "http");
        sql = sql.replaceAll("http", "https");
        SingleMediaFileInfo sqlMediaFileInfo = MediaCacheDao.getInstance().getSingleMediaFileByUrl(sql);
        String path = "";
        if (sqlMediaFileInfo != null) {
            String filePath = "";
            String fileName = sqlMediaFileInfo.getFileName();
            long dbFileSize = sqlMediaFileInfo.getFileSize();
            filePath = MusicPlayerConfig.getMusicPlayerPath(context)+fileName;
            try {
                File file = new File(filePath);
                long realFileSize = file.exists() == true ? file.length() : 0;
                // The cached path is returned only when the file exists and its length matches the
                // size stored in the database; otherwise the result is "".
                if (realFileSize > 0 && dbFileSize == realFileSize) {
                    path = filePath;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // When the file check throws, storage permission is requested from the top
                // activity, and the lookup runs again once that request finishes.
                ActivityBase topActivity = ActivityStack.getCurrentActivity();
                if(topActivity != null){
                    topActivity.setPermissionListener(new Callbacks.Callback2() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                            getCachedFilePath(videoUrl);
                        }
                    });
                    topActivity.requireStoragePermission();
                }
            }
        }
        return path;
    }

    /**
     * Used by the seek methods: after a player error, the source is rebuilt and playback resumes
     * at currentDuration.
     */
    public final void retryAfterSeekError() {
        if (isErrorState) {
            reloadMedia();
            debugLog.append("快进 检测 是ERROR状态重试/" );
        }
    }

    public boolean isUseLocalToPlay = false;

    /**
     * Returns false when the network is up or there is no activity to show a dialog on. In that
     * case the caller goes ahead with its retry.
     */
    public final boolean handleNoNetwork() {
        if(CommonUtils.isNetworkAvailable() || ActivityStack.getCurrentActivity() == null){
            return false;
        } else {
            DialogUtil.createAlertDialog(
                    ActivityStack.getCurrentActivity(),
                    "无可用网络",
                    "请检查网络状态",
                    "确定",
                    null,
                    null,
                    null
            ).show();
            // Status 3 tells the listener that playback stopped because of the network.
            setPlayerStatus(3);
            debugLog.append("检测到无网络／");
            return true;
        }
    }

    public boolean isNetworkFallback = false;

    @OptIn(markerClass = UnstableApi.class)
    public void playAudio(String audioUrl, int mediaIndex, long position, boolean fallback) {
        // A negative index such as -1 is stored as 0.
        mediaFileIndex = Math.max(mediaIndex, 0);
        isNetworkFallback = fallback;
        String sourceUrl;
        if (useProxy) {
            sourceUrl = audioUrl;
        } else {
            // Without the proxy, every "https" in the URL is changed to "http".
            sourceUrl = audioUrl.replaceAll("https", "http");
        }
        url = sourceUrl;
        debugLog.append("播放音频入口／");
        // Looked up with the URL as given, without the scheme normalization used by
        // getCachedFilePath.
        singleMediaFileInfo = MediaCacheDao.getInstance().getSingleMediaFileByUrl(sourceUrl);
        // A position of 0 or less starts from the beginning. A positive one is applied by the
        // STATE_READY branch after the player has prepared.
        if (position > 0) {
            startPosition = position;
            isSeekPending = true;
        }
        try {
            // stopPlayback releases and nulls the player, so it is rebuilt here before the source
            // is set.
            if (player == null) {
                // 播放器已释放，重新创建
                needsPlayerInit = true;
                initPlayer();
            }
            if (extractorsFactory == null) {
                extractorsFactory = new DefaultExtractorsFactory();
            }

            // Status 1 lasts until STATE_READY with playWhenReady sets status 2.
            setPlayerStatus(1);

            isUseLocalToPlay = false;

            MediaItem mediaItem = MediaCacheManager.createMediaItem(sourceUrl);
            MediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(MediaCacheManager.getDataSourceFactory(context));
            // 使用 MediaSource.Factory 创建 MediaSource
            MediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
            // 设置媒体源并准备播放
            player.setMediaSource(mediaSource, true);
            player.prepare();
            player.setPlayWhenReady(true);

        } catch (IllegalArgumentException e) {
            AppLog.error(AUDIO_CACHE_TAG, "111");
            e.printStackTrace();
        } catch (Exception e) {
            AppLog.error(AUDIO_CACHE_TAG, "222");
            e.printStackTrace();
        }
    }

    public void startProgressTimer() {
        // timerStarted keeps a second call from scheduling another task; stopProgressTimer clears
        // it.
        if (!timerStarted) {
            timerStarted = true;
            try {
                if (progressTimer == null) {
                    progressTimer = new Timer();
                }
                if (progressTimerTask == null) {
                    progressTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // 播放器销毁后 不继续执行
                            if (player == null) {
                                return;
                            }
                            if(progressHandler != null) {
                                progressHandler.sendEmptyMessage(0);
                            }
                        }
                    };
                    if (null != progressTimer) {
                        // Fires right away, then every 1000 ms, on the Timer's own background
                        // thread.
                        progressTimer.schedule(progressTimerTask, 0, 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopProgressTimer() {
        try {
            if (timerStarted) {
                if (progressTimer != null) {
                    // Both are nulled after cancel so the next start creates a new Timer and task.
                    progressTimer.cancel();
                    progressTimer = null;
                }
                if (progressTimerTask != null) {
                    progressTimerTask.cancel();
                    progressTimerTask = null;
                }
                timerStarted = false;
            }
        } catch (Exception ignored) { }
    }

    @OptIn(markerClass = UnstableApi.class)
    public final void reloadMedia() {
        try {
            debugLog.append("29/" );
            MediaItem mediaItem = MediaCacheManager.createMediaItem(url);
            MediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(MediaCacheManager.getDataSourceFactory(context));
            MediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
            player.setMediaSource(mediaSource, true);
            player.prepare();
            player.seekTo(currentDuration);
            player.setPlayWhenReady(true);
            setPlayerStatus(2);
            isReloadPending = false;
            isErrorState = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onNetworkLost() {
        debugLog.append("检测到没有网络／");
        // Only warns when a URL is loaded and caching is not yet complete.
        if(StringUtils.isValidText(url) && cacheProgressPercent != 100) {
            CommonUtils.showLongToast("网络中断，有声数据将在网络可用时继续缓存");
        }
    }

    public void onNetworkRestored() {
        try {
            // Reloads only when an error arrived while offline; otherwise ExoPlayer's own state is
            // left alone.
            if(StringUtils.isValidText(url) && player != null && isReloadPending) {
                // Resume playback
                reloadMedia();
                debugLog.append("网络来了 继续缓存/" );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Breadcrumbs of playback events, appended without limit and included in the retry failure
     * report.
     */
    public StringBuilder debugLog = new StringBuilder("");

    public void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            playerStatus = 3;
            notifyStatusChanged();
        }
    }

    /**
     * 开始播放
     */
    public void startPlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);
            playerStatus = 2;
            notifyStatusChanged();
            debugLog.append("开始播放／");
        }
    }

    public void rewindPlayback() {
        if (player != null) {
            // Steps back 15 s, never below 0. For example, 10000 gives -5000, which is clamped to
            // 0.
            currentDuration -= 15000;
            if (currentDuration < 0) {
                currentDuration = 0;
            }
            // If an error is pending, the reload itself seeks to the new currentDuration before
            // the seek on the next line.
            retryAfterSeekError();
            player.seekTo(currentDuration);
            // Makes the next STATE_READY return early, so the seek does not trigger the
            // pending-start logic.
            isSeekRequested = true;
        }
    }

    public void fastForwardPlayback() {
        if (player != null) {
            // Steps ahead 15 s but no further than totalDuration, the last sampled length.
            currentDuration += 15000;
            if (currentDuration > totalDuration) {
                currentDuration = totalDuration;
            }
            player.seekTo(currentDuration);
            retryAfterSeekError();
            isSeekRequested = true;
        }
    }

    public void setPlaybackSpeed(float speed) {
        // Speeds of zero or less are ignored; 1.0f is normal speed.
        if (player != null && speed > 0) {
            PlaybackParameters param = new PlaybackParameters(speed);
            player.setPlaybackParameters(param);
        }
    }

    public void seekTo(long positionMs) {

        // Clears isBuffering, so a user seek replaces any pending start seek caused by buffering.
        isBuffering = false;
        if (player != null) {
            currentDuration = positionMs;
            retryAfterSeekError();
            // Status 1 until the seek completes; STATE_READY then sets 2 and returns early because
            // of isSeekRequested.
            setPlayerStatus(1);
            player.seekTo(positionMs);
            isSeekRequested = true;
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        if (player != null) {
            // After release the player cannot be reused, so it is nulled and needsPlayerInit is
            // set, letting playAudio build a new one. The timer task also skips its work while
            // player is null.
            player.stop();
            player.release();
            player = null;
            needsPlayerInit = true;
            debugLog.append("停止播放／");
            // Clearing url makes retryPlay and onNetworkRestored do nothing until playAudio runs
            // again.
            url = "";
            playerStatus = 0;
            notifyStatusChanged();
        }
    }

    public void enableWakeLock() {
        if (player != null) {
            // Does nothing when the player has been released.
            player.setWakeMode(1);
        }
    }

    public void setMediaFileInfo(MediaFileInfo mediaFileInfo) {
        this.mediaFileInfo = mediaFileInfo;
    }

    /**
     * Builds the text for the retry failure report, using the same URL normalization as
     * getCachedFilePath. It reads the stored and on-disk sizes when a record exists, and otherwise
     * notes which objects are null.
     */
    public final String buildDebugInfo()
    {
        StringBuffer debugInfo = new StringBuffer();

        String sql = url.replaceAll("https", "http");
        sql = sql.replaceAll("http", "https");

        SingleMediaFileInfo sqlMediaFileInfo = MediaCacheDao.getInstance()
                .getSingleMediaFileByUrl(sql);
        if (sqlMediaFileInfo != null) {
            String sqlFileName = sqlMediaFileInfo.getFileName();
            String filePath = MusicPlayerConfig.getMusicPlayerPath(context)+sqlFileName;
            File file = new File(filePath);
            // File.length returns 0 when the file does not exist, so a missing file shows up as
            // size 0.
            long realFileSize = file.length();
            debugInfo.append(" 标题:");
            debugInfo.append(sqlMediaFileInfo.getTitle());
            debugInfo.append(" 文件大小:");
            debugInfo.append(sqlMediaFileInfo.getNetFileSize());
            debugInfo.append(" 数据库文件大小:");
            debugInfo.append(sqlMediaFileInfo.getFileSize());
            debugInfo.append(" 已存储文件大小:");
            debugInfo.append(realFileSize);
            debugInfo.append("\n缓存信息:");
            debugInfo.append(cacheInfo);
        } else {
            debugInfo.append(" db mediaFileInfo is null");
            if (mediaFileInfo == null) {
                debugInfo.append(" currentMediaFileInfo is null"); }
        }
        return debugInfo.toString();
    }

}
