/*
 * Player control panel bound to the MediaPlayerManager singleton. Construction inflates
 * media_control_view, binds and themes the child views, and registers this view for clicks,
 * seek-bar drags and manager callbacks. It then calls refreshView, which pulls play state,
 * progress, title, author, actors, buffer and download status from the manager. The manager pushes
 * updates through onPlayStateChanged, onProgressUpdate, onBufferUpdate and onRefresh. Clicks
 * either drive the manager (play, pause, stop, seek, download toggle) or start other activities.
 * The host hears about them through the MediaDialogListener passed to setButtonClickListener.
 * release unregisters from the manager.
 */
package com.valdazo.tanke.ui.mediaplayer.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.AppLog;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mediaplayer.MediaPlayerManager;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;

import download.DownloadManager;
import listener.MediaDialogListener;
import listener.PlayerStateListener;
import com.valdazo.tanke.ui.attention.AttentionEmptyView.RefreshListener;
import model.DownloadInfo;
import model.PersonInfo;

import java.util.ArrayList;

public class MediaControlView extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlayerStateListener, RefreshListener {

    /**
     * Target position in milliseconds computed while the seek bar moves and applied by
     * onStopTrackingTouch.
     */
    int seekPosition;
    private View inflatedView;
    private LinearLayout rootLayout, contentLayout;
    // 三个按钮
    private RelativeLayout downloadButton, actorsButton, returnDetailButton;
    private ImageView cancelButton, exitButton;
    //标题
    private TextView titleView;
    private TextView currentTimeView, totalTimeView;
    private SeekBar progressBar;
    private ImageView downloadIcon, playIcon, returnDetailIcon;
    private TextView downloadDescView, returnDetailDescView;
    private TextView actorsNameView;
    private MediaPlayerManager player;
    private Context context;
    /**
     * Last play state read by togglePlay; refreshView uses a local of the same name instead.
     */
    private int playState = 0;
    /**
     * Host callbacks, null until setButtonClickListener is called; every use in this class checks
     * for null first.
     */
    private MediaDialogListener buttonClickListener;

    public MediaControlView(Context context) {
        super(context);
        initPlayer(context);
    }

    public MediaControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer(context);
    }

    public MediaControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer(context);
    }

    /**
     * Order matters: the player must be assigned and the views bound before setListeners and
     * refreshView dereference them.
     */
    private void initPlayer(Context context) {
        this.context = context;
        inflatedView = LayoutInflater.from(context).inflate(R.layout.media_control_view, this);
        // 初始化播放器对象
        player = MediaPlayerManager.getInstance();
        bindViews(this.inflatedView);
        setListeners();
        refreshView();
    }

    private void bindViews(View inflatedView) {
        rootLayout = findView(inflatedView, R.id.ll_media_rootView);
        contentLayout = findView(inflatedView, R.id.ll_media_contentView);

        downloadButton = findView(inflatedView, R.id.rl_media_downLoad_button);
        returnDetailButton = findView(inflatedView, R.id.rl_media_returnDetail_button);
        actorsButton = findView(inflatedView, R.id.rl_media_actors_button);

        exitButton = findView(inflatedView, R.id.iv_media_exit);
        cancelButton = findView(inflatedView, R.id.iv_media_cancel);

        titleView = findView(inflatedView, R.id.tv_media_title);
        currentTimeView = findView(inflatedView, R.id.tv_media_currentTime);
        totalTimeView = findView(inflatedView, R.id.tv_media_totalTime);
        progressBar = findView(inflatedView, R.id.skb_media_progress);
        downloadIcon = findView(inflatedView, R.id.iv_media_download);
        playIcon = findView(inflatedView, R.id.iv_media_play);
        returnDetailIcon = findView(inflatedView, R.id.iv_media_returnDetail);
        downloadDescView = findView(inflatedView, R.id.tv_media_download_desc);
        returnDetailDescView = findView(inflatedView, R.id.tv_media_returnDetail_desc);
        actorsNameView = findView(inflatedView, R.id.tv_media_actors_name);

        // Theme colors are applied once all views are found, so each null check in applyTheme only
        // guards against a missing id in the layout.
        applyTheme();
    }

    private void setListeners() {
        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        returnDetailButton.setOnClickListener(this);
        actorsButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        player.addRefreshListener(this);
        player.addPlayerStateListener(this);
    }

    /**
     * 刷新界面状态
     */
    public void refreshView() {
        setListeners();
        // 播放状态
        int playState = player.getPlayState();
        updatePlayIcon(playState);
        // 时间
        int currentPosition = player.getCurrentPosition();
        int duration = player.getDuration();
        onProgressUpdate(currentPosition, duration);

        // 获取标题和作者名

        String title = player.getTitle();
        String authorName = player.getAuthorName();
        if (!CommonUtils.isEmpty(authorName)) {
            // A non-empty author name gets the localized author label and a space in front, e.g.
            // "Author Wang".
            authorName = CommonUtils.getString(R.string.author) + " " + authorName;
        }


        PersonInfo actor = player.getAuthor();

        ArrayList<PersonInfo> actorsArrayList = player.getActors();
        StringBuffer actorsName = new StringBuffer();
        // Null entries are skipped; the actor label is written before index 0 and a slash before
        // each later entry, e.g. "—Actor A/B".
        if (actorsArrayList != null && actorsArrayList.size() > 0) {
            actorsName.append("—");
            for (int i = 0; i < actorsArrayList.size(); i++) {
                PersonInfo singer = actorsArrayList.get(i);
                if (singer != null) {
                    if (i == 0) {
                        actorsName.append(CommonUtils.getString(R.string.actor)).append(" ");
                    }
                    if (i > 0) {
                        actorsName.append("/");
                    }
                    actorsName.append(singer.getName());
                }
            }
        } else {
            if (AppLog.enabled) {
                CommonUtils.log("actorsArrayList < 0");
            }
        }


        if (titleView != null) {
            titleView.setText(title + "—" + authorName + actorsName);
        }
        // 缓冲进度
        if (progressBar != null) {
            progressBar.setSecondaryProgress(player.getBufferPercent());
        }
        // 演员
        if (actorsNameView != null && actor != null) {
            actorsNameView.setText(actor.getName());
        } else {
            if (AppLog.enabled) {
                CommonUtils.log("actors == null");
            }
        }
        refreshDownloadStatus();
    }

    /**
     * 刷新下载状态
     */
    private void refreshDownloadStatus() {
        // Collapses the download record into one of the codes below, as the worked cases show.
        AppLog.log("MediaControlView", "refreshDownLoadStatus");
        int status = 0;
        String key = player.getDownloadKey();
        if (!CommonUtils.isEmpty(key)) {
            DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(key);
            if (info != null) {
                int st = info.getStatus();
                int waiting = info.getWaitingFlag();
                int currentProgress = info.getProgress();
                // Status 1 with progress 40 gives code 1 (downloading), or code 2 if the waiting
                // flag is 1. Status 1 with progress 100 gives code 3 (done). Any other status, a
                // missing record or an empty key gives code 0.
                if (st == 1) {
                    if (currentProgress < 100) {
                        if (waiting == 1) {
                            status = 2;
                        } else {
                            status = 1;
                        }
                    } else {
                        status = 3;
                    }
                } else {
                    status = 0;
                }
            } else {
                status = 0;
            }
        } else {
            status = 0;
        }

        // 未下载，下载中，等待下载，下载完成，下载错误
        switch (status) {
            case 0:
                //未下载
                downloadIcon.setImageResource(R.drawable.icon_download);
                downloadDescView.setText(R.string.menu_to_off_line);
                break;
            case 1:
                // 下载中
                downloadIcon.setImageResource(R.drawable.icon_download);
                downloadDescView.setText(R.string.menu_off_lineing);
                break;
            case 2:
                // 等待中
                downloadIcon.setImageResource(R.drawable.icon_download);
                downloadDescView.setText(R.string.menu_wite_off_line);
                break;
            case 3:
                // 已下载
                downloadIcon.setImageResource(R.drawable.icon_download_completed);
                downloadDescView.setText(R.string.menu_already_off_line);
                break;
            case 4:
                // 下载错误
                downloadIcon.setImageResource(R.drawable.icon_download);
                downloadDescView.setText(R.string.menu_off_line_error);
                break;
        }
    }

    public void applyTheme() {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeManager.titleColor);
        }

        if (actorsNameView != null) {
            actorsNameView.setTextColor(ThemeManager.subTitleColor);
        }

        if (returnDetailDescView != null) {
            returnDetailDescView.setTextColor(ThemeManager.subTitleColor);
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V findView(View view, int id) {
        return (V) view.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        if (v == exitButton) {
            // Playback is stopped before the host is told, so the host sees a stopped player when
            // handling onExitClick.
            player.getInstance().stop();
            if (buttonClickListener != null) {
                buttonClickListener.onExitClick();
            }
        } else if (v == cancelButton) {
            if (buttonClickListener != null) {
                buttonClickListener.onClose();
            }
        } else if (v == titleView) {

        } else if (v == downloadButton) {
            // 已经下载完成时不再处理
            DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(player.getDownloadKey());
            if (info != null) {
                int st = info.getStatus();
                boolean isDownloading = (st == 1);
                int waiting = info.getWaitingFlag();
                boolean isWaiting = (waiting == 1);
                int currentProgress = info.getProgress();
                // A record with status 1 and progress 100 is a finished download, so the click
                // returns without toggling or logging the event.
                if (isDownloading && currentProgress == 100) {
                    return;
                }
            }
            if (player != null) {
                player.toggleDownload();
            }
            refreshDownloadStatus();
            EventTracker.logEvent(context, "event_354");
        } else if (v == playIcon) {
            togglePlay();
        } else if (v == returnDetailButton) {
            EventTracker.logEvent(context, "event_355");
            openArticleDetail();
        } else if (v == actorsButton) {
            // openAuthorPage may itself call onClose, so on a matching author the host can receive
            // onClose twice from one click.
            openAuthorPage();
            if (buttonClickListener != null) {
                buttonClickListener.onClose();
            }
        }
    }

    /**
     * 播放和暂停
     */
    private void togglePlay() {
        // Only states 0 and 3 start playback and state 2 pauses; any other state value makes the
        // button do nothing.
        if (player != null) {
            playState = player.getPlayState();
            switch (playState) {
                case 0:
                    // 开始播放
                    EventTracker.logEvent(context, "event_353");
                    player.play();
                    break;
                case 2:
                    // 暂停
                    EventTracker.logEvent(context, "event_352");
                    player.pause();
                    break;
                case 3:
                    // 继续开始播放
                    EventTracker.logEvent(context, "event_353");
                    player.play();
                    break;
            }
        }
    }

    /**
     * 更新中央按钮的状态
     */
    private void updatePlayIcon(int playState) {
        // States 0 and 3 show the play image and state 2 the pause image; other states leave the
        // current image unchanged.
        switch (playState) {
            case 0:
                playIcon.setImageResource(R.drawable.icon_play);
                break;
            case 2:
                playIcon.setImageResource(R.drawable.icon_suspend);
                break;
            case 3:
                playIcon.setImageResource(R.drawable.icon_play);
                break;
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        updatePlayIcon(playState);
        if (buttonClickListener != null) {
            buttonClickListener.onPlayStateChanged();
        }
    }

    @Override
    public void onProgressUpdate(int currentMs, int totalMs) {
        // A zero or negative total would make the division below invalid, so nothing is updated
        // until a duration is known.
        if (totalMs <= 0) {
            return;
        }
        // While the user is holding the bar, player updates are ignored so they do not jump the
        // thumb away from the finger.
        if (progressBar.isPressed()) {
            return;
        }
        // Widened to long so max times elapsed milliseconds cannot overflow int; with max 1000,
        // 30000 of 120000 ms gives 250.
        long pos = (long) progressBar.getMax() * currentMs / totalMs;
        progressBar.setProgress((int) pos);
        updateTimeText(currentMs, totalMs);
    }

    private void updateTimeText(int currentMs, int totalMs) {
        // Integer division drops the milliseconds; 125400 ms becomes 125 s, shown as "02:05".
        int currentSecond = currentMs / 1000;
        currentSecond = Math.round(currentSecond);
        int currentMinute = currentSecond / 60;
        int currentSecond2 = currentSecond % 60;
        String currentString = String.format("%02d:%02d", currentMinute, currentSecond2);

        int totalSecond = totalMs / 1000;
        totalSecond = Math.round(totalSecond);
        int totalMinute = totalSecond / 60;
        int totalSecond2 = totalSecond % 60;
        String totalTime = String.format("%02d:%02d", totalMinute, totalSecond2);

        currentTimeView.setText(currentString);
        totalTimeView.setText(totalTime);
    }

    @Override
    public void onBufferUpdate(int percentage) {
        progressBar.setSecondaryProgress(percentage);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Converts bar progress back to milliseconds, e.g. progress 250 of max 1000 on a 120000 ms
        // track gives 30000; the time text follows the thumb.
        seekPosition = player.getDuration() * progress / seekBar.getMax();
        updateTimeText(seekPosition, player.getDuration());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The stored seekPosition is applied on release, then the bar and time text are redrawn at
        // that position.
        player.seekTo(seekPosition);
        onProgressUpdate(seekPosition, player.getDuration());
    }

    public void setButtonClickListener(MediaDialogListener listener) {
        buttonClickListener = listener;
    }

    private void openArticleDetail() {
        if (buttonClickListener != null) {
            // The host's current article id is compared with the playing one. A match just closes
            // the panel; otherwise DetailActivity opens with the id and type and the panel closes.
            // Nothing happens without a host or when the id is 0 or less.
            int oldArticleId = buttonClickListener.getArticleId();
            int articleId = player.getArticleId();
            int articleType = player.getArticleType();
            if (articleId > 0) {
                if (articleId == oldArticleId) {
                    buttonClickListener.onClose();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(TankeApplication.getContext(), DetailActivity.class);
                    intent.putExtra("articleId", articleId);
                    intent.putExtra("articleType", articleType);
                    CommonUtils.startActivity(intent);
                    buttonClickListener.onClose();
                }
            }
        }
    }

    private void openAuthorPage() {
        PersonInfo author = player.getAuthor();
        if (author != null) {
            int id = author.getId();
            if (id > 0) {
                // Stays 0 without a host, and 0 never counts as a match, so in that case the
                // author page is always opened.
                int oldAuthorId = 0;
                if (buttonClickListener != null) {
                    oldAuthorId = buttonClickListener.getAuthorId();
                }
                if (oldAuthorId > 0 && oldAuthorId == id) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onClose();
                    }
                } else {
                    // Opens the author's page with the user id and a flag asking it to show the
                    // media first; closing is left to onClick.
                    Intent mIntent = new Intent();
                    mIntent.setClass(TankeApplication.getContext(), OtherActivity2.class);
                    mIntent.putExtra("otherUserId", id);
                    mIntent.putExtra("needFirstShowMedia", true);
                    CommonUtils.startActivity(mIntent);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        refreshDownloadStatus();
    }

    public void release() {
        // Unregisters this view from the manager's listeners through removeListener.
        MediaPlayerManager.getInstance().removeListener(this);
    }

}
