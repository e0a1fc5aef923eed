/*
 * Wraps an AliPlayer in a FrameLayout that inflates a cover image, a play icon and a TextureView,
 * and plays one video muted and looping. Every constructor runs init, which creates and configures
 * the player before inflating the views. A source comes from setData (a plain URL) or setVideoAuth
 * (a video id with STS credentials), and each calls prepare; because auto-play is off, onPrepared
 * then starts playback. Taps on the play icon, and single taps on the container, go through
 * togglePlayback. The shared paused and onBackground flags decide what togglePlayback and onResume
 * do.
 */
package com.valdazo.tanke.ui.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VideoAuthModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util.CommonUtils;

@Deprecated
public class ListPlayerView extends FrameLayout {
    /**
     * Each method first passes its arguments to PatchProxy.proxy together with this field and a
     * number of its own. When the result reports isSupported, the method returns early, giving
     * back the proxied result where it has to return a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initPlayer before any view exists, so the surface and touch listeners registered
     * in initViews find it already set.
     */
    public AliPlayer player;
    public TextureView textureView;
    public GestureDetector gestureDetector;
    public ImageView coverImage, playIcon;
    public View container;

    /**
     * paused picks the branch in togglePlayback and starts out false, so the first toggle pauses.
     * onBackground is set only through setOnBackground, and while it is true onResume skips
     * player.start.
     */
    public boolean paused, onBackground;
    /**
     * Holds the last URL passed to setData; setVideoAuth leaves it unchanged.
     */
    public String dataUrl;
    public ProgressChangeListener progressListener;

    public ListPlayerView(Context context) {
        super(context);
        init();
    }

    public ListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The player must exist before the views: onSurfaceTextureAvailable hands its Surface to the
     * player only when player is non-null at that moment.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initPlayer();
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated with attachToRoot true, so the returned view is this FrameLayout itself, and
        // the lookups below search its newly added children.
        container = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_container, this, true);
        coverImage = container.findViewById(R.id.iv_video_cover);
        playIcon = container.findViewById(R.id.iv_video_play_icon);
        textureView = container.findViewById(R.id.texture_view);
        playIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15253, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ListPlayerView.this.togglePlayback();
            }
        });
        // Keeps the player drawing into a Surface that wraps the TextureView's current
        // SurfaceTexture, for as long as that texture exists.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Held between callbacks so it can be released when the texture is destroyed or
            // replaced when a new one arrives.
            private Surface surface;

            @Override // android.view.TextureView.SurfaceTextureListener
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // The player is detached before the Surface is released, so it never holds a
                // released Surface. Returning true tells TextureView that it may release the
                // SurfaceTexture itself.
                if (ListPlayerView.this.player != null) {
                    ListPlayerView.this.player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override // android.view.TextureView.SurfaceTextureListener
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }

            @Override // android.view.TextureView.SurfaceTextureListener
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                if (PatchProxy.proxy(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 15254, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any earlier Surface is released before the new texture is wrapped, so at most
                // one Surface is held at a time.
                if (surface != null) {
                    surface.release();
                }
                surface = new Surface(surfaceTexture);
                if (ListPlayerView.this.player != null) {
                    ListPlayerView.this.player.setSurface(surface);
                    // redraw is requested right after attaching, so the player repaints its
                    // current frame onto the new surface instead of waiting for the next decoded
                    // frame.
                    ListPlayerView.this.player.redraw();
                }
            }

            @Override // android.view.TextureView.SurfaceTextureListener
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                if (PatchProxy.proxy(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 15255, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A resize keeps the same Surface, so a redraw is all that is needed.
                if (ListPlayerView.this.player != null) {
                    ListPlayerView.this.player.redraw();
                }
            }
        });
        // onDown returns true because a detector that does not claim the down event gets none of
        // the later events of that gesture, and onSingleTapConfirmed would then never fire.
        this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
            public boolean onDown(MotionEvent motionEvent) {
                return true;
            }

            @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                // Fires only after the double-tap timeout passes with no second tap, so a quick
                // double tap does not toggle playback twice.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 15256, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                ListPlayerView.this.togglePlayback();
                return true;
            }
        });
        container.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 15257, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // The detector's result is returned as the touch result, which is how it claims
                // the whole gesture starting from the down event.
                return ListPlayerView.this.gestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    private void initPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The fetched PlayerConfig is changed and passed back through setConfig, so
        // mClearFrameWhenStop takes effect and stop blanks the last frame.
        this.player = AliPlayerFactory.createAliPlayer(getContext());
        this.player.setLoop(true);
        PlayerConfig config = this.player.getConfig();
        config.mClearFrameWhenStop = true;
        this.player.setConfig(config);
        this.player.setMute(true);
        // With auto-play off, prepare alone does not play anything; the onPrepared listener below
        // calls start.
        this.player.setAutoPlay(false);
        this.player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.aliyun.player.IPlayer.OnPreparedListener
            public void onPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15258, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Starts without looking at paused or onBackground, so every newly prepared source
                // begins playing.
                ListPlayerView.this.player.start();
            }
        });
        this.player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.aliyun.player.IPlayer.OnRenderingStartListener
            public void onRenderingStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15259, new Class[0], Void.TYPE).isSupported || ListPlayerView.this.coverImage == null) {
                    return;
                }
                // The cover stays until the first frame is actually rendered.
                ListPlayerView.this.coverImage.setVisibility(View.GONE);
            }
        });
        this.player.setOnInfoListener(new IPlayer.OnInfoListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.aliyun.player.IPlayer.OnInfoListener
            public void onInfo(InfoBean infoBean) {
                if (PatchProxy.proxy(new Object[]{infoBean}, this, changeQuickRedirect, false, 15260, new Class[]{InfoBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Info codes other than CurrentPosition are dropped. The position comes from the
                // event's extra value, while the duration is read from the player at the moment
                // the event arrives.
                if (infoBean.getCode() == InfoCode.CurrentPosition && ListPlayerView.this.progressListener != null) {
                    ListPlayerView.this.progressListener.onProgressChanged(ListPlayerView.this.player.getDuration(), infoBean.getExtraValue());
                }
            }
        });
        this.player.setOnErrorListener(new IPlayer.OnErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.aliyun.player.IPlayer.OnErrorListener
            public void onError(ErrorInfo errorInfo) {
                if (PatchProxy.proxy(new Object[]{errorInfo}, this, changeQuickRedirect, false, 15261, new Class[]{ErrorInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Errors are only logged as code and message; the cover, the play icon and the
                // paused flag stay as they were.
                CommonUtils.log(errorInfo.getCode() + " --- " + errorInfo.getMsg());
            }
        });
        this.player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.aliyun.player.IPlayer.OnCompletionListener
            public void onCompletion() {
            }
        });
    }

    /**
     * Builds a VidSts source from videoId and the STS credentials in videoAuthModel, using the
     * fixed cn-shanghai region, then prepares it so that onPrepared starts playback.
     * videoAuthModel must be non-null, because its getters run before the player check.
     */
    public void setVideoAuth(String videoId, VideoAuthModel videoAuthModel) {
        if (PatchProxy.proxy(new Object[]{videoId, videoAuthModel}, this, changeQuickRedirect, false, 15246, new Class[]{String.class, VideoAuthModel.class}, Void.TYPE).isSupported) {
            return;
        }
        VidSts vidSts = new VidSts();
        vidSts.setVid(videoId);
        vidSts.setAccessKeyId(videoAuthModel.getAccessKeyId());
        vidSts.setAccessKeySecret(videoAuthModel.getAccessKeySecret());
        vidSts.setSecurityToken(videoAuthModel.getSecurityToken());
        vidSts.setRegion("cn-shanghai");
        if (this.player != null) {
            this.player.setDataSource(vidSts);
            this.player.prepare();
        }
    }

    /**
     * Stores url in dataUrl even when player is null, then sets it as a UrlSource and prepares it.
     * A later setData or setVideoAuth call replaces this source.
     */
    public void setData(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 15245, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dataUrl = url;
        if (this.player != null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            this.player.setDataSource(urlSource);
            this.player.prepare();
        }
    }

    public void stopPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.player.stop();
    }

    public void togglePlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.paused) {
            startPlayback();
        } else {
            pausePlayback();
        }
    }

    public void pausePlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.paused = true;
        // The play icon is shown only while paused.
        this.playIcon.setVisibility(View.VISIBLE);
        this.player.pause();
    }

    private void startPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reverses pausePlayback step for step and does not check onBackground.
        this.paused = false;
        this.playIcon.setVisibility(View.GONE);
        this.player.start();
    }

    /**
     * Clears paused and hides both overlays even while the view is in the background. As a result,
     * the next toggle pauses, and the cover is gone before any new frame is rendered.
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.paused = false;
        this.coverImage.setVisibility(View.GONE);
        this.playIcon.setVisibility(View.GONE);
        // Playback only resumes while the view is not on background
        if (this.onBackground) {
            return;
        }
        this.player.start();
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops and then releases the player; does nothing when player is null.
        AliPlayer aliPlayer = this.player;
        if (aliPlayer != null) {
            aliPlayer.stop();
            this.player.release();
        }
    }

    public void setMute(boolean mute) {
        if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15252, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AliPlayer aliPlayer = this.player;
        if (aliPlayer != null) {
            aliPlayer.setMute(mute);
        }
    }

    /**
     * The flag is stored before acting, so a later onResume sees it. true pauses and shows the
     * play icon, while false starts playback and hides it, whatever paused held before.
     */
    public void setOnBackground(boolean onBackground) {
        if (PatchProxy.proxy(new Object[]{new Byte(onBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15248, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.onBackground = onBackground;
        if (onBackground) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    /**
     * Only one listener is kept, and a new one replaces the old. Passing null stops progress
     * callbacks, because onInfo checks for null.
     */
    public void setOnProgressChangeListener(ProgressChangeListener progressChangeListener) {
        this.progressListener = progressChangeListener;
    }

    public interface ProgressChangeListener {
        /**
         * Gets the duration and the current position, as reported in onInfo.
         */
        void onProgressChanged(long duration, long position);
    }
}
