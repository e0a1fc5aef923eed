/*
 * Plays a vertically paged feed of short videos through one AliListPlayer, one full-screen page at
 * a time. Each source is registered under a random key, and videoKeys stores that key by list
 * position. Start-up requests STS credentials and the opening article's details asynchronously. A
 * successful detail reply seeds a one-item list, then more items are fetched six at a time:
 * appended near the end of the list, prepended on pull-to-refresh. The pager's attach, detach and
 * select callbacks move a single shared player view into the selected page's holder, stop the page
 * that left, report its watched percentage and start the new one. Lifecycle callbacks, taps, local
 * broadcasts and the comment screen toggle playback through the shared isPaused and openingComment
 * flags.
 */
package com.valdazo.tanke.ui.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VideoAuthModel;
import com.talbezo.tanke.bean.VideoListItemModel;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage.comment.FgmCommentBar;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.model2.EventTracker;
import app.model2.RankedItem;

import dialog.CommentInputDialog;
import com.valdazo.tanke.ui.detailpage.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import app.api.DislikeDataCallback;

import org.jetbrains.annotations.NotNull;

import util.FileUtil;
import app.util.CommonUtils;
import app.util.Analytics;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class VideoPlayerActivity extends AppCompatActivity implements UMShareListener {

    /**
     * Patch hook read by every method here: each body first hands its arguments to
     * PatchProxy.proxy, and when the result reports isSupported the method returns at once,
     * passing back the proxy's result where there is a return value, instead of running its own
     * code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter index of the page that owns the player view. The render, progress, double-tap,
     * comment-count and stop paths read it to find the active holder and model.
     */
    public int currentPosition;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * One player view shared by all pages. startPlay moves it into the selected holder and
     * stopPlay detaches it, and a view can have only one parent, so at most one page shows video.
     */
    public View playerView;

    public ImageView playIcon;

    public TextureView textureView;

    /**
     * Surface last handed to the player by the texture listener, kept so it can be released once a
     * newer texture supplies a replacement.
     */
    private Surface playerSurface;

    public LinearLayout linearLayout;

    public LinearLayout extraLinearLayout;

    public ImageView imageView;

    public RoundFrameLayout roundFrameLayout;

    /**
     * Null until loadCredentials succeeds. onPageAttached skips playback while it is null, and the
     * moveTo call in startPlay passes it along.
     */
    public StsInfo stsInfo;

    @BindView(R.id.dclr)
    public DoubleClickLoveRelativeLayout dclr;

    /**
     * Receives every touch on the shared player view: single taps toggle pause, double taps show
     * the heart and like the current page.
     */
    public GestureDetector gestureDetector;

    public VideoPlayerAdapter adapter;

    /**
     * 已添加视频的key，按列表位置存放
     */
    public SparseArray<String> videoKeys;

    /**
     * 开始拉取的articleId
     * 最后一个articleId，用于加载更多
     */
    public int startArticleId, lastArticleId;

    /**
     * 视频的总时长
     */
    public long duration;

    /**
     * 是否没有更多数据
     */
    public boolean noMoreData;

    /**
     * 视频列表
     */
    public List<VideoListItemModel> videoList;

    /**
     * 当前打开评论的剧目
     */
    public VideoListItemModel commentItem;

    public CommentInputDialog commentDialog;

    public AliListPlayer listPlayer;

    /**
     * Time of the last like sent by double tap. Likes within 1000 ms of it are dropped.
     */
    public long lastLikeTime = 0L;

    /**
     * 是否正在跳转评论页，跳转时不暂停播放
     */
    public boolean openingComment;

    /**
     * Wall-clock millis set when a page starts playing, sent back with that page's progress
     * report.
     */
    public long playStartTime;

    /**
     * Scene code from the launching intent, 0 when absent, appended to both the play-start and the
     * play-progress reports.
     */
    public int appSceneType;

    /**
     * 当前是否暂停
     */
    public boolean isPaused;

    public boolean refreshEnabled;

    /**
     * 是否正在加载数据
     */
    public boolean isLoading;

    /**
     * -1 means no page is released. onPageDetached sets it to the playing page when that page
     * scrolls away, and onPageAttached resets it.
     */
    public int releasedPosition = -1;

    /**
     * Seek-bar percentage (0 to 100) last reported by the adapter for the playing page. It is
     * zeroed on each new selection and stored into the model when the page stops.
     */
    public int playProgress;

    /**
     * Launch source from the intent. reportPlayStart logs the dramaopen event only when this is
     * non-empty.
     */
    public String fromPage;

    /**
     * Recommendation source from the intent, copied onto the opening video so its reports and
     * comments carry it.
     */
    public String rcmdSource;

    /**
     * Makes the dramafinised event fire once per selected page. onPageSelected and resetState
     * clear it.
     */
    public boolean finishReported;

    /**
     * Example: with 7 items and the page at index 5, 7 - 5 = 2 is below 3, so the next batch is
     * requested; at index 4 the remainder is 3 and nothing loads.
     */
    public static final int LOAD_MORE_THRESHOLD = 3; //剩余条数少于该值时加载更多

    /**
     * Listens on the local broadcast bus for comment-count changes made on other screens and for
     * requests to pause the video. It is registered in registerBroadcast and removed in onDestroy.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {

        // Each anonymous class keeps its own hook field, checked by the same PatchProxy
        // early-return pattern as the activity's methods.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 15364, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // Intents with no action or an empty one are ignored. Actions other than the two below
            // fall through the switch with no effect.
            if (intent != null && intent.getAction() != null && !TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                switch (action) {
                    case "comment_count_refresh":
                        // A missing isDelete extra counts as an added comment, so the shown count
                        // goes up by one.
                        boolean isDelete = intent.hasExtra("isDelete") ? intent.getBooleanExtra("isDelete", false) : false;
                        updateCommentCount(isDelete);
                        break;
                    case "pause_video":
                        // Sets isPaused, so a source that finishes preparing afterwards is not
                        // auto-started.
                        pausePlay();
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15324, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is shown, so the screen timeout does not
        // blank the video.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ThemeManager.init(this);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);

        // startArticleId must be read first: 0, the default when the extra is missing, closes the
        // screen before any player or network work starts.
        parseIntent(getIntent());

        if (startArticleId == 0) {
            CommonUtils.showToast("视频id不合法");
            finish();
            return;
        }

        // Credentials and details are requested without waiting on each other; their replies may
        // arrive in either order.
        loadCredentials();
        
        // Builds the pager, adapter and refresh listener. Their callbacks use playerView and
        // gestureDetector, which initPlayerView creates a few steps later.
        initView();

        // listPlayer must exist before the detail reply arrives: addVideo skips registration while
        // it is null, which would leave position 0 with no source for its key.
        initPlayer();

        initPlayerView();

        initData();

        // Registered after the views exist, because both broadcast actions touch the current
        // holder or the play icon.
        registerBroadcast();

        // Shows a toast only; loading goes on whatever the network type.
        checkNetwork();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Leaves the status bar visible (fullScreen false). The navigation bar colour and icon
        // darkness follow ThemeManager's night mode.
        ImmersionBar.with(this).fullScreen(false).navigationBarColor(ThemeManager.isNightMode ? "#191919" : "#ffffff").navigationBarDarkIcon(!ThemeManager.isNightMode, 0.2f).init();
        recyclerView.setHasFixedSize(true);
        // Seek, comment, back and share actions from each page come back through this listener.
        // The pager listener further down drives playback.
        adapter = new VideoPlayerAdapter(this, new VideoPlayerAdapter.ActionListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSeekChanged(final VideoListItemModel videoListItemModel, int progress, boolean isManualChanged) {
                if (PatchProxy.proxy(new Object[]{videoListItemModel, new Integer(progress), new Byte(isManualChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15385, new Class[]{VideoListItemModel.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a change flagged isManualChanged seeks the player. Every change, flagged or
                // not, updates playProgress.
                if (listPlayer != null && isManualChanged) {
                    seekToProgress(progress);
                }

                playProgress = progress;
                // Example: when progress reaches 91, dramafinised is logged and finishReported
                // blocks repeats until the next selection. Items without a title are never
                // reported.
                if (videoListItemModel != null && !TextUtils.isEmpty(videoListItemModel.getTitle()) && progress > 90 && !finishReported) {
                    finishReported = true;
                    EventTracker.logEventWithParams("dramafinised", new HashMap<String, String>() {
                        {
                            put("articletitle", videoListItemModel.getTitle());
                        }
                    });
                }
            }

            @Override
            public void onCommentClick(VideoListItemModel videoListItemModel) {
                if (PatchProxy.proxy(new Object[]{videoListItemModel}, this, changeQuickRedirect, false, 15386, new Class[]{VideoListItemModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Set before the comment screen starts so the onPause that follows does not pause
                // playback. onResume clears it when the user returns.
                openingComment = true;
                // Remembers which item the comment screen belongs to. Comment-count broadcasts and
                // sendComment change this item, not whichever page is current later.
                commentItem = videoListItemModel;

                Intent intent = new Intent(VideoPlayerActivity.this, VideoCommentListActivity.class);
                intent.putExtra("articleId", videoListItemModel.getArticleId());
                intent.putExtra("rcmdSource", videoListItemModel.getRcmdSource());
                intent.putExtra("authorId", videoListItemModel.getAuthorId());
                intent.putExtra("fromPage", "videoPlayer");
                intent.putExtra("commentNum", videoListItemModel.getCommentCount());
                VideoPlayerActivity.this.startActivity(intent);
                // Replaces the default activity transition with a push-up animation for the
                // comment screen.
                VideoPlayerActivity.this.overridePendingTransition(R.anim.vip_vote_push_up_in, R.anim.vip_vote_push_up_out);
            }

            @Override
            public void onBackClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15384, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Stopping first reports the watched percentage of the current page before the
                // activity closes.
                stopPlay();
                VideoPlayerActivity.this.finish();
            }

            @Override
            public void onShareClick(final VideoListItemModel videoListItemModel) {
                if (PatchProxy.proxy(new Object[]{videoListItemModel}, this, changeQuickRedirect, false, 15387, new Class[]{VideoListItemModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                final ShareDialog shareDialog = new ShareDialog(VideoPlayerActivity.this);
                // Hides the picture and forward options, leaving only the platform choices handled
                // in onShare.
                shareDialog.setPicVisible(false);
                shareDialog.setForwardVisible(false);
                shareDialog.setShareListener(new ShareDialog.ShareListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShare(SHARE_MEDIA platform) {
                        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 15388, new Class[]{SHARE_MEDIA.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null item closes nothing and shares nothing; the dialog stays open.
                        if (videoListItemModel == null) {
                            return;
                        }
                        EventTracker.logEventWithParams("share", new HashMap<String, String>() {
                            {
                                put("source", "短剧");
                            }
                        });
                        // The share link is the item's encode value. The card uses the cover image
                        // as thumbnail, the title wrapped in 《》 as description, and a fixed
                        // headline.
                        UMWeb web = new UMWeb(videoListItemModel.getEncode());
                        web.setThumb(new UMImage(VideoPlayerActivity.this, videoListItemModel.getCoverUrl()));
                        web.setDescription("《" + videoListItemModel.getTitle() + "》");
                        web.setTitle("给你推荐个超好看的剧，快来看看...");
                        // Compares by enum name. Each of WEIXIN_CIRCLE, WEIXIN, QQ and SINA opens
                        // a ShareAction for that platform with this activity as the result
                        // callback, whose overrides do nothing.
                        if (platform.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                            new ShareAction(VideoPlayerActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(VideoPlayerActivity.this)
                                    .withMedia(web).share();
                        } else if (platform.name().equals(SHARE_MEDIA.WEIXIN.name())) {
                            new ShareAction(VideoPlayerActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(VideoPlayerActivity.this)
                                    .withMedia(web).share();
                        } else if (platform.name().equals(SHARE_MEDIA.QQ.name())) {
                            new ShareAction(VideoPlayerActivity.this)
                                    .setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(VideoPlayerActivity.this)
                                    .withMedia(web).share();
                        } else if (platform.name().equals(SHARE_MEDIA.SINA.name())) {
                            new ShareAction(VideoPlayerActivity.this)
                                    .setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(VideoPlayerActivity.this)
                                    .withMedia(web).share();
                        } else if (platform.name().equals(SHARE_MEDIA.FACEBOOK.name())) {
                            // The FACEBOOK choice does not share. It copies the encode link to the
                            // clipboard and shows a toast. Any other platform only closes the
                            // dialog.
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(videoListItemModel.getEncode());
                            CommonUtils.showToast("复制成功");
                        }

                        // Reached on every path except a null item, closing the dialog once the
                        // share has been handed off.
                        shareDialog.dismiss();
                    }

                    @Override
                    public void isShare(boolean share) {

                    }
                });
                shareDialog.show();
                shareDialog.setCanceledOnTouchOutside(true);
            }
        });
        // The pager reports page attach, detach and select events. Prefetch lets RecyclerView bind
        // upcoming items before they scroll in.
        final PagerLayoutManager layoutManager = new PagerLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setPageListener(new PagerLayoutManager.PageChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageAttached() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15365, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Takes the first visible adapter position. A result of -1 leaves currentPosition
                // unchanged.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position != -1) {
                    currentPosition = position;
                }
                // Example: after the detail reply the adapter holds 1 item at position 0, and 1 -
                // 0 = 1 is below 3. No second request goes out here, because initData already set
                // isLoading before asking for more.
                if (adapter.getItemCount() - position < LOAD_MORE_THRESHOLD && !isLoading && !noMoreData) {
                    isLoading = true;
                    loadMore();
                }

                // Starts the current page only once credentials exist. Otherwise the credentials
                // reply starts it when it arrives.
                if (stsInfo != null) {
                    startPlay(currentPosition);
                }
                // A page that has settled counts as attached, so the released marker is dropped.
                releasedPosition = -1;
            }

            @Override
            public void onPageDetached(boolean isNext, int position, View itemView) {
                if (PatchProxy.proxy(new Object[]{new Byte(isNext ? (byte) 1 : (byte) 0), new Integer(position), itemView}, this, changeQuickRedirect, false, 15366, new Class[]{Boolean.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the playing page's detach matters here. Other pages scrolling away never
                // held the player view.
                if (currentPosition == position) {
                    //滑动松手摆正位置
                    releasedPosition = position;
                    // releasedPosition is set so that onPageSelected restarts the page if the
                    // same one settles back into place.
                    stopPlay();

                    // Shows the cover again, which onRenderingStart hid, so the stopped page
                    // displays its still image if it scrolls back.
                    VideoPlayerAdapter.VideoViewHolder holder = (VideoPlayerAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                    if (holder != null) {
                        holder.ivCover.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isBottom ? (byte) 1 : (byte) 0), itemView}, this, changeQuickRedirect, false, 15367, new Class[]{Integer.TYPE, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Skips a repeat selection of the page that is already playing. A page released by
                // a settling swipe (releasedPosition equals it) is started again, because
                // onPageDetached stopped it.
                if (currentPosition == position && releasedPosition != position) {
                    return;
                }
                // The new page starts with finish reporting re-armed and progress at 0.
                finishReported = false;
                playProgress = 0;

                int itemCount = adapter.getItemCount();
                // Shows a hint on the last page once the server has nothing more.
                if (itemCount == position + 1 && noMoreData) {
                    CommonUtils.showToast("没有更多了！");
                }
                // Same threshold as onPageAttached. With 10 items, selecting index 8 gives 2 < 3
                // and requests the next batch; isLoading blocks a second request until the reply
                // comes.
                if (itemCount - position < LOAD_MORE_THRESHOLD && !isLoading && !noMoreData) {
                    isLoading = true;
                    loadMore();
                }

                //选中position自动播放
                startPlay(position);

                // Updated only after startPlay, which works from its position argument rather than
                // from currentPosition.
                currentPosition = position;
            }
        });

        // The layout manager must be set before the adapter so the page callbacks are in place for
        // the first layout.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15368, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Type 0, anchored at startArticleId (the first item's article). The reply is put
                // at the front and the player list is rebuilt.
                getVideoList(0, startArticleId);
            }
        });
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fetches the opening article. videoList is created only on a success reply, so a failed
        // or empty reply leaves it null and the pager empty.
        app.video.VideoApi.fetchVideoDetails(startArticleId, new DislikeDataCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 15375, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The reply body arrives as a JSON string under the result key; an empty one is
                // dropped.
                String result = (String) map.get("result");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject resultObj = JSON.parseObject(result);
                // The reply counts only when success is present and true; any other reply is
                // ignored.
                if (resultObj.containsKey("success") && resultObj.getBooleanValue("success")) {
                    videoList = new ArrayList<VideoListItemModel>();
                    // reaction and follow are read from the top level of the reply, not from
                    // videoInfo, and are copied onto the model only when present.
                    VideoListItemModel model = JSON.toJavaObject(resultObj.getJSONObject("videoInfo"), VideoListItemModel.class);
                    if (resultObj.containsKey("reaction")) {
                        model.setReaction(resultObj.getIntValue("reaction"));
                    }
                    if (resultObj.containsKey("follow")) {
                        model.setFollow(resultObj.getIntValue("follow"));
                    }
                    // Stamps the intent's recommendation source on the opening item, which the
                    // server reply does not set here.
                    model.setRcmdSource(rcmdSource);
                    videoList.add(model);
                    //列表初始化数据
                    videoKeys = new SparseArray<>();
                    // Registers the video with the list player under a fresh UUID. videoKeys maps
                    // list position 0 to that key so startPlay can moveTo it.
                    String key = UUID.randomUUID().toString();
                    addVideo(videoList.get(0).getVideoId(), key);
                    videoKeys.put(0, key);
                    // Hands the adapter the same list instance that getVideoList later appends to.
                    adapter.setItems(videoList);
                    adapter.notifyDataSetChanged();
                    //拉取更多
                    isLoading = true;
                    getVideoList(1, startArticleId);
                }
            }

            @Override
            public void onFailed(int statusCode) {

            }
        });
    }

    /**
     * 解析跳转过来的Intent，获取articleId
     */
    private void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 15325, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing extras default to 0 for the ints and null for the strings.
        startArticleId = intent.getIntExtra("articleId", 0);
        appSceneType = intent.getIntExtra("appSceneType", 0);
        rcmdSource = intent.getStringExtra("rcmdSource");
        fromPage = intent.getStringExtra("fromPage");
    }

    private void loadCredentials() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Success builds the StsInfo needed by moveTo. Failure leaves stsInfo null, so the pager
        // never starts playback.
        app.video.VideoApi.fetchStsCredentials(new DislikeDataCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 15374, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                String result = (String) map.get("result");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject resultObj = JSON.parseObject(result);
                if (resultObj.containsKey("success") && resultObj.getBooleanValue("success")) {
                    // Only the three STS fields are copied from the credentials object. The region
                    // is fixed to cn-shanghai.
                    VideoAuthModel authObj = JSON.toJavaObject(resultObj.getJSONObject("credentials"), VideoAuthModel.class);
                    StsInfo info = new StsInfo();
                    info.setAccessKeyId(authObj.getAccessKeyId());
                    info.setAccessKeySecret(authObj.getAccessKeySecret());
                    info.setSecurityToken(authObj.getSecurityToken());
                    info.setRegion("cn-shanghai");
                    stsInfo = info;
                    // Credentials arrive asynchronously. onPageAttached only starts playback once
                    // stsInfo is set, so whichever of the two finishes last starts the first
                    // video: before the list has come, its first page starts it. If a page is
                    // already released, selection starts playback instead.
                    if (releasedPosition == -1 && videoList != null) {
                        startPlay(currentPosition);
                    }
                }
            }

            @Override
            public void onFailed(int statusCode) {

            }
        });
    }

    /**
     * 拉取视频列表
     *
     * @param type      0：下拉刷新  1：上拉加载更多
     * @param articleId 参考articleId
     */
    public void getVideoList(final int type, int articleId) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(articleId)}, this, changeQuickRedirect, false, 15331, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Requests batches of 6. The reply's size is compared against the same 6 to detect the end
        // of the feed.
        app.video.VideoApi.fetchArticleVideos(articleId, type, 6, new DislikeDataCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 15376, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cleared before the reply is parsed, so any outcome, even an empty or
                // unsuccessful one, lets the next load run.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                String result = (String) map.get("result");
                if (TextUtils.isEmpty(result)) return;

                JSONObject dataObj = JSON.parseObject(result);
                if (dataObj.containsKey("success") && dataObj.getBooleanValue("success")) {
                    JSONArray itemArray = dataObj.getJSONArray("item");
                    if (itemArray != null && !itemArray.isEmpty()) {
                        List<VideoListItemModel> tempList = JSON.parseArray(JSON.toJSONString(itemArray), VideoListItemModel.class);
                        if (tempList != null && !tempList.isEmpty()) {
                            // A short batch marks the end: 6 items keep loading enabled, 4 items
                            // set noMoreData.
                            noMoreData = tempList.size() < 6;
                            if (type == 0) {
                                //下拉刷新
                                videoList.addAll(0, tempList);
                                resetPlayList();
                            } else {
                                // Example: with 7 items and 6 new ones, keys go to positions 7
                                // through 12, and lastArticleId becomes the sixth new item's
                                // article, the anchor for the next loadMore.
                                int size = videoList.size();
                                for (int i = 0; i < tempList.size(); i++) {
                                    String url = tempList.get(i).getVideoId();
                                    if (i == tempList.size() - 1) {
                                        lastArticleId = tempList.get(i).getArticleId();
                                    }
                                    String key = UUID.randomUUID().toString();
                                    addVideo(url, key);
                                    videoKeys.put(i + size, key);
                                }

                                videoList.addAll(tempList);
                                // Inserting only the new range, instead of resetting the adapter,
                                // keeps the holder that hosts the player in place.
                                adapter.notifyItemRangeInserted(size, tempList.size());
                            }
                        } else {
                            // An item array that parses to nothing also ends paging.
                            noMoreData = true;
                        }
                    } else {
                        // An empty item array ends paging. Only a refresh tells the user.
                        noMoreData = true;
                        if (type == 0) {
                            CommonUtils.showToast("没有更多了！");
                        }
                    }
                }
            }

            @Override
            public void onFailed(int statusCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode)}, this, changeQuickRedirect, false, 15377, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);

            }
        });

    }

    /**
     * 下拉刷新后重新添加整个播放列表
     */
    private void resetPlayList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoList != null && !videoList.isEmpty()) {
            // Clears both the key map and the player's source list before re-adding every item, so
            // keys and positions line up again from 0.
            videoKeys.clear();
            listPlayer.clear();
            for (int i = 0; i < videoList.size(); i++) {
                // Set on each pass to the same value, the first item's article, which becomes the
                // anchor for the next refresh.
                startArticleId = videoList.get(0).getArticleId();
                String videoId = videoList.get(i).getVideoId();
                if (i == videoList.size() - 1) {
                    // The last item's article becomes the anchor for the next loadMore.
                    lastArticleId = videoList.get(i).getArticleId();
                }
                String key = UUID.randomUUID().toString();
                addVideo(videoId, key);
                videoKeys.put(i, key);
            }
        }
        // Resets the adapter wholesale, since the refresh moved every existing item.
        if (adapter != null) {
            adapter.setItems(videoList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 以下为音视频播放
     */

    public void addVideo(String mPlayUrl, String mPlayKey) {
        if (PatchProxy.proxy(new Object[]{mPlayUrl, mPlayKey}, this, changeQuickRedirect, false, 15344, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing while listPlayer is null; callers store the key in videoKeys either way.
        if (listPlayer != null) {
            listPlayer.addVid(mPlayUrl, mPlayKey);
        }
    }

    private void initPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Looping replays a finished video instead of moving on. Hardware decoding is requested.
        listPlayer = AliPlayerFactory.createAliListPlayer(this);
        listPlayer.setLoop(true);
        listPlayer.enableHardwareDecoder(true);
        //设置预加载数
        listPlayer.setPreloadCount(1);
        PlayerConfig config = listPlayer.getConfig();
        //最大缓冲区时长。播放器最大在内存中缓存指定时长的视频数据
        config.mMaxBufferDuration = 50 * 1000;
        //高缓冲时长。缓冲区时长到达这个参数后，开始播放
        config.mHighBufferDuration = 3 * 1000;
        //起播缓冲区时长。结束后播放器开始播放
        config.mStartBufferDuration = 500;
        //停止时是否清理画面
        config.mClearFrameWhenStop = true;
        // The buffer values are in milliseconds: up to 50 s held in memory, 3 s as the high mark
        // and 0.5 s buffered before playback begins. The edited config applies only once it is set
        // back on the player.
        listPlayer.setConfig(config);

        //硬盘缓存
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长。单位秒
        cacheConfig.mMaxDurationS = 100;
        //缓存目录的位置
        cacheConfig.mDir = FileUtil.getVideoCacheDir(this);
        //缓存目录最大占用空间，单位MB
        cacheConfig.mMaxSizeMB = 200;

        // Disk cache: files of up to 100 s each, in the app's video cache directory, capped at 200
        // MB in total.
        listPlayer.setCacheConfig(cacheConfig);

        //自动视频播放比例
        listPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        //以下是回调
        listPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15369, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Auto-starts a prepared source unless playback is paused. A paused page stays
                // prepared until resumePlay calls start.
                if (!isPaused) {
                    listPlayer.start();
                }
                // Duration is read here in milliseconds and used by the progress and seek math.
                duration = listPlayer.getDuration();
            }
        });
        //设置首帧渲染回调
        listPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRenderingStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15370, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Once the first frame draws, the current page's cover is hidden so the video
                // shows through.
                if (recyclerView != null) {
                    VideoPlayerAdapter.VideoViewHolder holder = (VideoPlayerAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
                    if (holder != null) {
                        holder.ivCover.setVisibility(View.GONE);
                    }

                    //恢复上次的播放进度
                    if (videoList != null && videoList.size() > currentPosition) {
                        VideoListItemModel videoListItemModel = videoList.get(currentPosition);
                        if (videoListItemModel != null && videoListItemModel.getProgress() > 0) {
                            seekToProgress(videoListItemModel.getProgress());
                        }
                    }
                }
            }
        });
        //播放信息监听
        listPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInfo(InfoBean infoBean) {
                if (PatchProxy.proxy(new Object[]{infoBean}, this, changeQuickRedirect, false, 15371, new Class[]{InfoBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only position ticks update the UI. The extra value is the play position in
                // milliseconds.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    if (recyclerView != null) {
                        VideoPlayerAdapter.VideoViewHolder holder = (VideoPlayerAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
                        if (holder != null) {
                            if (duration > 0) {
                                // Example: 30000 ms into a 120000 ms video gives 30000 * 100 /
                                // 120000 = 25 percent, and the remaining time passed to formatHms
                                // is (120000 - 30000) / 1000 = 90 seconds.
                                int percent = (int) (infoBean.getExtraValue() * 100.0f / duration);
                                holder.seekBar.setProgress(percent);
                                holder.tvDuration.setText(TimeUtils.formatHms((duration - infoBean.getExtraValue()) / 1000));
                            } else {
                                // While duration is still 0, a tick only re-reads it, so the bar
                                // starts moving on the next tick.
                                duration = listPlayer.getDuration();
                            }
                        }
                    }
                }
            }
        });

        //视频播放错误回调
        listPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    private void initPlayerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated once and reused for every page; it carries the play icon and the texture the
        // player renders into.
        playerView = View.inflate(this, R.layout.layout_list_player_view, null);
        playIcon = (ImageView) playerView.findViewById(R.id.iv_play_icon);
        textureView = (TextureView) playerView.findViewById(R.id.list_player_textureview);

        playIcon.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15378, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The play icon toggles pause just like a single tap on the video.
                onPauseClick();
            }
        });

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                if (PatchProxy.proxy(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 15379, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Each new texture gets its own Surface. The player switches to it and redraws the
                // current frame, and only then is the Surface it replaces released.
                Surface surface = new Surface(surfaceTexture);
                if (listPlayer != null) {
                    listPlayer.setSurface(surface);
                    listPlayer.redraw();
                }
                if (playerSurface != null) {
                    playerSurface.release();
                }
                playerSurface = surface;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                if (PatchProxy.proxy(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 15380, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Redraws so the current frame fits the new texture size.
                if (listPlayer != null) {
                    listPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the texture itself. The Surface
                // built on it is released when the next texture arrives.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the down event so the detector keeps receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15381, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Fires only once a double tap is ruled out, so a double tap does not also toggle
                // pause.
                onPauseClick();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15382, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Acts once per double tap, on the second finger-up, and ignores its down and move
                // events.
                if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dclr != null) {
                        dclr.showLove(e);
                    }
                    VideoPlayerAdapter.VideoViewHolder holder = (VideoPlayerAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
                    if (holder != null) {
                        // Likes only a page whose reaction is still 0. The heart animation shows
                        // either way.
                        VideoListItemModel videoListItemModel = videoList.get(currentPosition);
                        if (videoListItemModel != null && videoListItemModel.getReaction() == 0) {
                            long currentClickTime = System.currentTimeMillis();
                            // Example: double taps at 5000 ms and 5600 ms are 600 ms apart, so
                            // only the first one clicks the like view.
                            if (currentClickTime - lastLikeTime > 1000) {
                                holder.llZan.performClick();
                                lastLikeTime = currentClickTime;
                            }
                        }
                    }
                }

                return true;
            }
        });

        playerView.setOnTouchListener(new View.OnTouchListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 15383, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Every touch on the player view goes through the detector, and its answer decides
                // whether the view consumes the event.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Continues paging from the last article of the previous batch.
        getVideoList(1, lastArticleId);
    }

    private void pausePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the play icon so the user can resume with a tap.
        isPaused = true;
        playIcon.setVisibility(View.VISIBLE);
        listPlayer.pause();
    }

    private void registerBroadcast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("comment_count_refresh");
        intentFilter.addAction("pause_video");
        // Uses the app-local broadcast bus, so only this app's broadcasts reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, intentFilter);
    }

    private void resetState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Used when a new intent reuses the activity. It empties the list and keys and resets the
        // playback flags so the following initData starts from position 0.
        currentPosition = 0;
        videoList.clear();
        videoKeys.clear();
        openingComment = false;
        isPaused = false;
        duration = 0;
        isLoading = false;
        lastLikeTime = 0;
        finishReported = false;
        playProgress = 0;
        playStartTime = 0;
        noMoreData = false;
    }

    private void resumePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isPaused = false;
        playIcon.setVisibility(View.GONE);
        listPlayer.start();
    }

    private void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detaches the shared view so no page shows the player.
        ViewParent parent = playerView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(playerView);
        }
        // Stops playback and unbinds the surface, then reports the watched percentage.
        listPlayer.stop();
        listPlayer.setSurface(null);
        // Reports the page at currentPosition.
        reportPlayProgress(currentPosition);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Leaving for the comment screen keeps the video playing.
        if (openingComment) {
            return;
        }

        pausePlay();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Returning from the comment screen only clears the flag; playback keeps its current
        // state.
        if (openingComment) {
            openingComment = false;
            return;
        }
        resumePlay();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Pauses even while openingComment is set. If the comment screen stops this activity, it
        // returns paused, because onResume then only clears the flag.
        pausePlay();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Stops, unbinds the surface and releases the player's resources.
        if (listPlayer != null) {
            listPlayer.stop();
            listPlayer.setSurface(null);
            listPlayer.release();
        }

        if (receiver != null) {
            // Removes the receiver registered in registerBroadcast.
            LocalBroadcastManager.getInstance((Context) this).unregisterReceiver(this.receiver);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 15326, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        if (intent != null) {
            // A null intent keeps the previous article. An intent without articleId yields 0 and
            // closes the screen below.
            parseIntent(intent);
        }

        if (startArticleId == 0) {
            CommonUtils.showToast("视频id不合法");
            finish();
            return;
        }

        // State is reset before reloading so the new article's reply rebuilds the list from
        // scratch.
        resetState();
        initData();
    }

    public void onPauseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Toggle shared by the play icon and single taps.
        if (isPaused) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops first so the current page's progress is reported before the activity goes away.
        stopPlay();
        super.onBackPressed();
    }

    /**
     * 上报剧目播放进度
     *
     * @param position
     */
    private void reportPlayProgress(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15355, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A negative position is reported as position 0.
        if (position < 0) {
            position = 0;
        }
        if (videoList != null && videoList.size() > position) {
            VideoListItemModel model = videoList.get(position);
            // Reports only when the page was watched past 0 percent. The report carries both the
            // new and the previously stored progress; the new value then replaces the stored one
            // for the resume seek in onRenderingStart.
            if (model != null && playProgress > 0) {
                // Example: article 42 watched to 40 percent with nothing stored sends
                // "/articles,42,40,0," followed by the start time, source, 0 and scene type.
                Analytics.reportEvent("1104", "/articles," + model.getArticleId() + "," + playProgress + "," + model.getProgress() + "," + playStartTime + "," + model.getRcmdSource() + ",0," + appSceneType);
                CommonUtils.uploadLog();
                model.setProgress(playProgress);
            }
        }
    }

    /**
     * 上报开始播放时间
     *
     * @param position
     */
    private void reportPlayStart(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15354, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (videoList != null && videoList.size() > position) {
            final VideoListItemModel item = videoList.get(position);
            if (item != null) {
                if (!TextUtils.isEmpty(fromPage) && !TextUtils.isEmpty(item.getTitle())) {
                    // dramaopen is logged only when both the launch source and the title are
                    // present.
                    EventTracker.logEventWithParams("dramaopen", new HashMap<String, String>() {
                        {
                            put("source", fromPage);
                            put("articletitle", item.getTitle());
                        }
                    });

                }
                // Set just before the start event goes out, and sent back later with the progress
                // report for the same page.
                playStartTime = System.currentTimeMillis();
                Analytics.reportEvent("1103", "/articles," + item.getArticleId() + "," + item.getRcmdSource() + "," + appSceneType);
            }
        }
    }

    private void seekToProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 15335, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: 25 percent of a 120000 ms video is 25 * 120000 / 100 = 30000 ms. While duration
        // is still 0, every seek goes to 0.
        long seekTo = (long) (progress * duration / 100f);
        listPlayer.seekTo(seekTo);
    }

    private void startPlay(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15339, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returns for a negative position or one past the list size.
        if (position < 0 || position > videoList.size()) {
            return;
        }
        //恢复播放
        isPaused = false;
        // Playback is marked running, and the play icon hidden, before the source is switched.
        playIcon.setVisibility(View.GONE);

        // When no holder exists for the position, the shared view is only detached and no page
        // shows it.
        VideoPlayerAdapter.VideoViewHolder holder = (VideoPlayerAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        ViewParent viewParent = playerView.getParent();
        if (viewParent instanceof FrameLayout) {
            ((ViewGroup) viewParent).removeView(playerView);
        }
        if (holder != null) {
            // Index 0 places the player view beneath the holder's other children.
            holder.getRootView().addView(playerView, 0);
        }

        // Switches the list player to the source registered under this position's key, authorised
        // with the current credentials.
        listPlayer.moveTo(videoKeys.get(position), stsInfo);

        // Each start records a history entry and a start report for the page.
        saveHistory(position);

        reportPlayStart(position);
    }

    private void checkNetwork() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15328, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Network type 0 gets the no-network toast; any type other than 1 gets the data-usage
        // warning.
        if (CommonUtils.getNetworkType() == 0) {
            CommonUtils.showToast("当前无网络，请链接网络后重试！");
        } else if (CommonUtils.getNetworkType() != 1) {
            CommonUtils.showToast("当前为非WIFI环境，请注意流量消耗");
        }
    }

    /**
     * 记录最近播放
     */
    private void saveHistory(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15340, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (videoList != null && videoList.size() > position) {
            VideoListItemModel videoListItemModel = videoList.get(position);
            if (videoListItemModel != null) {
                RankedItem history = new RankedItem();
                // The history entry stores the article id as its rank, a fixed index of 4, and the
                // current time.
                history.setRank(videoListItemModel.getArticleId());
                history.setIndex(4);
                history.setTitle(videoListItemModel.getTitle());
                history.setSummary(videoListItemModel.getBrief());
                history.setCover(videoListItemModel.getCoverUrl());
                history.setTimestamp(System.currentTimeMillis());
                history.setAuthor(videoListItemModel.getUserData().getNickname());

                // Stored through AccountManager's history table.
                app.database.migration.AccountManager.getInstance().insertHistory(history);
            }

        }
    }

    private void sendComment(final boolean needForward, final String reply, final boolean clickSend) {
        if (PatchProxy.proxy(new Object[]{new Byte(needForward ? (byte) 1 : (byte) 0), reply, new Byte(clickSend? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15351, new Class[]{Boolean.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Comments attach to commentItem, set when the comment screen opened; without it nothing
        // is sent.
        if (commentItem == null) {
            return;
        }

        // A true first flag keeps the text as a draft in the dialog instead of posting. Otherwise
        // non-empty text is posted for commentItem's article with its recommendation source.
        if (needForward) {
            commentDialog.setDraft(reply);
        } else if (!CommonUtils.isEmpty(reply)) {
            EventTracker.logEventWithParams("comment", new HashMap<String, String>() {
                {
                    put("source", "短剧");
                }
            });
            HashMap<String, String> externals = new HashMap<>();
            new com.valdazo.tanke.ui.detailpage.comment.CommentSubmitter().postComment(0, this, commentItem.getArticleId(), reply, commentItem.getRcmdSource(), externals, new FgmCommentBar.CommentBarListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void commentBarCommentOnError(int statusCode, String errorString) {
                    if (PatchProxy.proxy(new Object[]{new Integer(statusCode), errorString}, this, changeQuickRedirect, false, 15373, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failed post puts the text back as a draft so it is not lost.
                    if (commentDialog != null) {
                        commentDialog.setDraft(reply);
                    }
                }

                @Override
                public void commentClick(String commentId) {

                }

                @Override
                public void commentBarCommentOnSuccess(CommentDataModel commentDataModel) {
                    if (PatchProxy.proxy(new Object[]{commentDataModel}, this, changeQuickRedirect, false, 15372, new Class[]{CommentDataModel.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A successful post clears the draft and raises the shown count by one.
                    if (commentDialog != null) {
                        commentDialog.setDraft("");
                    }
                    updateCommentCount(false);
                }
            });
        }

    }

    private void updateCommentCount(boolean isDelete) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDelete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15353, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        VideoPlayerAdapter.VideoViewHolder holder = (VideoPlayerAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
        if (holder != null) {
            // Example: a count of 0 with a delete gives -1, clamped to 0. The count changes only
            // while the current page's holder is laid out.
            int commentCount = isDelete ? commentItem.getCommentCount() - 1 : commentItem.getCommentCount() + 1;
            commentItem.setCommentCount(Math.max(0, commentCount));
            holder.tvCommentNum.setText(CommonUtils.formatCount(commentItem.getCommentCount()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 15350, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request 40003 carries the comment input result. Missing extras default to empty text,
        // cancelled and not forwarded.
        if (requestCode == 40003) {
            if (data != null) {
                String replyContent = data.hasExtra("commentInfo") ? data.getStringExtra("commentInfo") : "";
                boolean isCancel = data.hasExtra("isCancel") ? data.getBooleanExtra("isCancel", true) : true;
                boolean needForward = data.hasExtra("needForward") ? data.getBooleanExtra("needForward", false) : false;
                // isCancel fills sendComment's first parameter, which decides draft versus post,
                // and needForward fills its third.
                sendComment(isCancel, replyContent, needForward);
            }
        }
    }

    /**
     * UMShareListener callbacks for the ShareActions started in onShare; none of them act.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
