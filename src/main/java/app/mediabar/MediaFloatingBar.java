/*
 * Shows a one-window mini player bar at the bottom of the current activity for audio that
 * MediaPlayerManager2 holds, and keeps it in step with that player. show inflates the bar and adds
 * it to the WindowManager. refreshInfo, updateState and applyTheme then repaint its cover, title,
 * VIP notice and play icon from the player's media info and state. setExpanded sets the bar's
 * height and how far it sits above the bottom edge. A tap or an upward swipe runs openMediaPage,
 * which fades and lifts the bar out with dismissAnimated before the full player page opens. The
 * removed and opening flags make sure the window is taken out only once across removeBar and the
 * dismiss animation.
 */
package app.mediabar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.mainchoice.MediaVipActivity;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.config4.ActivityStack;
import app.imageload.RoundedCornerTransform;
import app.model2.EventTracker;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import com.bumptech.glide.Glide;

public class MediaFloatingBar {
    /**
     * Shared bar used by every caller; it is created on the first getInstance call. The exit
     * button clears it so the next call builds a fresh bar.
     */
    private static MediaFloatingBar instance;
    private View barView;
    private WindowManager windowManager;
    private Context context;
    private Context appContext;
    private MediaFileInfo mediaInfo;
    private WindowManager.LayoutParams layoutParams;
    private ConstraintLayout rootLayout;
    private ImageView playStatusView;
    private ImageView exitView;
    private ImageView expandView;
    private TextView titleView;
    private XRoundImageView coverView;
    /**
     * Touch-down position in view coordinates, kept so each move event can measure the swipe from
     * it.
     */
    private float touchDownX;
    private float touchDownY;
    private TextView vipNoticeView;
    private ImageView downTriangleView;
    /**
     * True once barView has been taken out of the window, so neither removeBar nor the dismiss
     * animation removes it a second time.
     */
    private boolean removed;
    /**
     * Set while the player page is opening. It blocks repeat opens, and it makes removeBar leave
     * the window alone so the dismiss animation can remove it.
     */
    private boolean opening;
    private ObjectAnimator rotateAnimator;
    private View fabCoverTopView;
    private RelativeLayout fabCoverLayout;
    private ImageView fabCoverLoadingView;
    private ImageView fabCoverBottomView;
    private String audioId;
    private boolean enabled;
    private boolean visible;
    /**
     * Set while slideIn runs and cleared when that animation ends.
     */
    private boolean showing;
    /**
     * Set while slideOut runs and cleared when that animation ends.
     */
    private boolean animatingOut;
    /**
     * Navigation bar height in pixels. It stays 0 when show finds no navigation bar and is added
     * to every vertical offset.
     */
    private int navBarHeight;
    private boolean expanded;
    /**
     * Last window y offset set by setExpanded; dismissAnimated starts its lift from this value.
     */
    private int currentY;
    /**
     * Screen position of the cover, sent to the player page so it can animate from where the cover
     * was.
     */
    private int sourceX;
    private int sourceY;

    public MediaFloatingBar() {
        touchDownX = 0;
        touchDownY = 0;
        barView = null;
        windowManager = null;
        appContext = null;
        context = null;
        layoutParams = new WindowManager.LayoutParams();
        audioId = "";
        enabled = false;
        visible = false;
        showing = false;
        animatingOut = false;
        // The bar starts raised. show and setExpanded change this to match the current activity.
        expanded = true;
    }

    public static MediaFloatingBar getInstance() {
        if (instance == null) {
            instance = new MediaFloatingBar();
        }
        return instance;
    }

    /**
     * Inflates the bar with no parent, so the new view has no layout params until the
     * WindowManager adds it. It wires all click and touch handlers, then fills the bar from the
     * player with refreshInfo.
     */
    private View createBarView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View barView = inflater.inflate(R.layout.media_bottom_bar_layout,null);
        rootLayout =  (ConstraintLayout) barView.findViewById(R.id.rlMediaPlayerBottomBar);
        playStatusView = (ImageView) barView.findViewById(R.id.ivMediaBottomBarPlayStatus);
        vipNoticeView = (TextView) barView.findViewById(R.id.tvMediaBottomBarVipNotice);
        downTriangleView = (ImageView) barView.findViewById(R.id.ivDownTriangle);
        titleView = (TextView) barView.findViewById(R.id.tvMediaBottomBarTitle);
        exitView = (ImageView) barView.findViewById(R.id.ivExitBtn);
        expandView = (ImageView) barView.findViewById(R.id.ivExpandBtn);
        coverView = (XRoundImageView) barView.findViewById(R.id.ivMediaBottomBarCover);
        fabCoverTopView = barView.findViewById(R.id.vMediaFabCoverTop);
        fabCoverLayout = (RelativeLayout) barView.findViewById(R.id.rlMediaFabCover);
        fabCoverLoadingView = (ImageView) barView.findViewById(R.id.ivMediaFabCoverLoading);
        fabCoverBottomView = (ImageView) barView.findViewById(R.id.ivMediaFabCoverBottom);

        // Small corner radius for the cover image; setType(1) is a setting of XRoundImageView
        // itself.
        coverView.setBorderRadius(3);
        coverView.setType(1);

        vipNoticeView.setTextColor(ThemeManager.textColorFFtoEE);
        vipNoticeView.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                Color.parseColor("#53cab8"),
                Color.parseColor("#53cab8"),
                0,
                CommonUtils.dpToPx(14)
        ));

        // Spins the loading ring one full turn per second while the player buffers; updateState
        // starts and ends it.
        rotateAnimator = ObjectAnimator.ofFloat(fabCoverLoadingView, "rotation", 0, 180, 360);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);

        barView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMediaPage();
            }
        });

        barView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getX() - touchDownX;
                        float dy = event.getY() - touchDownY;
                        // an upward swipe opens the player page
                        if (Math.abs(dy) > Math.abs(dx) && dy < -30) {
                            openMediaPage();
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops and frees the player, then drops the shared instance so a later
                // getInstance builds a new bar.
                MediaPlayerManager2.getInstance().stopAndRelease();
                MediaFloatingBar.instance = null;
            }
        });

        playStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.logEvent(appContext, "event_987");
                final MediaPlayerManager2 manager = MediaPlayerManager2.getInstance();
                // State 2 is playing. Pausing also slides the content right so the exit button
                // shows; any other state starts playback.
                if (manager.getPlayerState() == 2) {
                    manager.pausePlayback();
                    slideContent(true);
                } else {
                    EventTracker.logEvent(appContext,"event_1080");
                    manager.playWithReport();
                }
            }
        });

        vipNoticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.logEvent(appContext,"event_988");
                openVipPage();
            }
        });

        refreshInfo();
        return barView;
    }

    /**
     * Needs an Activity behind context; without one nothing happens. The opening flag is set
     * before dismissAnimated, and only the end of that animation clears it.
     */
    private void openMediaPage() {
        if (opening) {
            return;
        }
        try {
            EventTracker.logEvent(appContext,"event_986");
            final Activity activity = CommonUtils.getActivity(context);
            if (activity != null) {
                opening = true;
                dismissAnimated();
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(activity, MediaActivity.class);
                        int[] location = new int[2];
                        // Reads the cover's on-screen position in a posted runnable, while the bar
                        // is still in its window during the 300 ms dismiss animation. The page
                        // gets this position plus a fixed 46×48 dp size as the start of its image
                        // transition.
                        fabCoverLayout.getLocationOnScreen(location);
                        MediaFloatingBar.this.sourceX = location[0];
                        MediaFloatingBar.this.sourceY = location[1];
                        intent.putExtra("sourceImageX", sourceX);
                        intent.putExtra("sourceImageY", sourceY);
                        intent.putExtra("sourceImageWidth", CommonUtils.dpToPx(46));
                        intent.putExtra("sourceImageHeight", CommonUtils.dpToPx(48));
                        activity.startActivity(intent);
                        // Plays media_player_in as the enter animation; 0 means the current
                        // activity has no exit animation.
                        activity.overridePendingTransition(R.anim.media_player_in, 0);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Expects an Activity as context, because of the cast in the navigation bar check. With any
     * other context that cast throws, the catch logs it, and the bar is never added.
     */
    public void show(Context context, WindowManager windowManager) {
        try {
            this.context = context;
            this.appContext = context.getApplicationContext();
            this.windowManager = windowManager;
            // A view that was added to a window before keeps layout params from the WindowManager,
            // so a new view is inflated instead of adding that one again.
            if (barView == null || barView.getLayoutParams() != null) {
                barView = createBarView(context);
            }
            // The view is built even when the bar may not show, so refreshInfo has views to fill.
            if (!canShowBar()) {
                return;
            }

            // getIdentifier gives 0 when the platform has no such dimen. The height is read only
            // when a navigation bar is present.
            int nabResId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            boolean hasNavigationBar = CommonUtils.hasNavigationBar((Activity) context);
            if (hasNavigationBar) {
                navBarHeight = context.getResources().getDimensionPixelSize(nabResId);
            }
            AppLog.info("media","nab bar = " + navBarHeight);
            layoutParams = new WindowManager.LayoutParams();
            // A panel window sits over the activity's own window. NOT_TOUCH_MODAL passes touches
            // outside the bar to the activity below, and NOT_FOCUSABLE keeps key input with the
            // activity. With BOTTOM gravity, y counts up from the bottom edge.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;

            if (windowManager != null) {
                // The height is not set here; setExpanded below sets it once visible is true and
                // calls updateViewLayout.
                windowManager.addView(barView, layoutParams);
                visible = true;
                removed = false;
                barView.setVisibility(View.VISIBLE);
                ObjectAnimator shadowObjectAnimator = ObjectAnimator.ofFloat(barView, "alpha", 0, 1);
                shadowObjectAnimator.setDuration(300);
                shadowObjectAnimator.start();
                fabCoverBottomView.setVisibility(View.VISIBLE);
                coverView.setVisibility(View.VISIBLE);
            }

            // The main page gets the raised position; every other allowed activity gets the bar
            // sitting just over the navigation bar.
            if (ActivityStack.getCurrentActivity() instanceof MainPageActivity)
                setExpanded(true);
            else {
                setExpanded(false);
            }
            applyTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses mediaInfo set by refreshInfo. If it is still null, the exception is swallowed and no
     * page opens.
     */
    private void openVipPage() {
        try {
            Activity activity = CommonUtils.getActivity(context);
            if (activity != null) {
                Intent intent = new Intent(activity, VipPageActivity.class);

                HashMap<String, String> sourceMap = new HashMap<>();
                sourceMap.put("Soundid", mediaInfo.getAudioId());
                // Picks one of the two SoundType labels by whether the article type is 2.
                sourceMap.put("SoundType", mediaInfo.getArticleType() == 2 ? "VIP连载有声" : "VIP短篇有声");
                sourceMap.put("source", "vip音频");
                intent.putExtra("sourceMap", sourceMap);

                // The audio id is sent as an int through StringUtils.parseInt, alongside the raw
                // id in sourceMap.
                intent.putExtra("articleId", StringUtils.parseInt(mediaInfo.getAudioId()));
                intent.putExtra("isFromMedia", true);
                intent.putExtra("type", 2);
                intent.putExtra("rcmdSource", mediaInfo.getRcmdSource());

                activity.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns without change when the player has no media info. It still ends with updateState,
     * which itself does nothing until mediaInfo is set.
     */
    public void refreshInfo() {
        try {
            MediaPlayerManager2 manager = MediaPlayerManager2.getInstance();
            MediaFileInfo info = manager.getMediaInfo();
            if (info != null) {
                if (coverView != null) {
                    // Loads a cover sized for 38 dp with 3 dp rounded corners. If there is no
                    // image attachment, or its URL is empty, the default cover is shown instead.
                    if (info.getImageAttach() != null && !info.getImageAttach().getUrl().isEmpty()) {
                        Glide.with(appContext)
                                .load(info.getSmallAttachUrl(CommonUtils.dpToPx(38)))
                                .transform(new RoundedCornerTransform(appContext, CommonUtils.dpToPx(3)))
                                .into(coverView);
                    } else {
                        coverView.setImageResource(R.drawable.img_default_player_cover);
                    }
                }

                if (titleView != null) {
                    titleView.setText(CommonUtils.stripSeparator(info.getDetailTitle(), false));
                }
                mediaInfo = info;
                // Without play permission the VIP notice and pointer appear and the content slides
                // right. The bar height this needs is applied by setExpanded below.
                if (!manager.checkPlayPermission(mediaInfo)) {
                    vipNoticeView.setVisibility(View.VISIBLE);
                    downTriangleView.setVisibility(View.VISIBLE);
                    slideContent(true);
                } else {
                    vipNoticeView.setVisibility(View.GONE);
                    downTriangleView.setVisibility(View.GONE);
                }

                // Re-applies the current position so the window height follows any change in
                // permission.
                setExpanded(expanded);

                audioId = info.getAudioId();
            }
            updateState(manager.getPlayerState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the flag until show has made the bar visible. Height is 61 dp when the player
     * allows playback and 109 dp when the VIP notice must fit. For example, at density 3 with a
     * 126 px navigation bar, expanded y = 147 + 126 = 273 px, and collapsed y = 126 px.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (visible && barView != null && rootLayout != null) {
            if (MediaPlayerManager2.getInstance().checkPlayPermission(mediaInfo)) {
                layoutParams.height = CommonUtils.dpToPx(61);
            } else {
                layoutParams.height = CommonUtils.dpToPx(109);
            }
            if (expanded) {
                layoutParams.y = CommonUtils.dpToPx(39 + 10) + navBarHeight;
            } else {
                layoutParams.y = navBarHeight;
            }
            currentY = layoutParams.y;
            windowManager.updateViewLayout(barView, layoutParams);
        }
    }

    /**
     * Moves cover, loading ring and title 27 dp right to make room for the exit button, or back to
     * 0 to hide it. Each call starts 400 ms animations from wherever the views are now.
     */
    private void slideContent(boolean toRight) {
        if (exitView == null || fabCoverLayout == null || titleView == null) {
            return;
        }
        if (toRight) {
            exitView.setVisibility(View.VISIBLE);
            fabCoverLayout.animate().setDuration(400).translationX(CommonUtils.dpToPx(27)).start();
            fabCoverTopView.animate().setDuration(400).translationX(CommonUtils.dpToPx(27)).start();
            fabCoverLoadingView.animate().setDuration(400).translationX(CommonUtils.dpToPx(27)).start();
            titleView.animate().setDuration(400).translationX(CommonUtils.dpToPx(27)).start();
        } else {
            exitView.setVisibility(View.GONE);
            fabCoverLayout.animate().setDuration(400).translationX(0).start();
            fabCoverTopView.animate().setDuration(400).translationX(0).start();
            fabCoverLoadingView.animate().setDuration(400).translationX(0).start();
            titleView.animate().setDuration(400).translationX(0).start();
        }
    }

    /**
     * Does nothing until the bar is visible and has media info. States other than 1, 2 and 3 hide
     * the loading views and leave the icon and slide as they are.
     */
    public void updateState(int playerState) {
        if (!visible || barView == null || mediaInfo == null) {
            return;
        }
        if (fabCoverTopView != null && fabCoverLoadingView != null && playStatusView != null) {
            fabCoverTopView.setVisibility(View.GONE);
            fabCoverLoadingView.setVisibility(View.GONE);
            // 2: playing, 3: paused, 1: buffering
            if (playerState == 2) {
                // Ending the spin jumps it to its final frame; the loading views were already
                // hidden above.
                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                    rotateAnimator.end();
                    fabCoverLoadingView.setVisibility(View.GONE);
                    fabCoverTopView.setVisibility(View.GONE);
                }
                slideContent(false);
                playStatusView.setImageResource(ThemeManager.iconFabPauseId);
            } else if (playerState == 3) {
                playStatusView.setImageResource(ThemeManager.iconFabPlayId);
                slideContent(true);
            } else if (playerState == 1) {
                fabCoverTopView.setVisibility(View.VISIBLE);
                fabCoverLoadingView.setVisibility(View.VISIBLE);
                if (rotateAnimator != null) {
                    rotateAnimator.start();
                }
                playStatusView.setImageResource(ThemeManager.iconFabPlayId);
                slideContent(true);
            }
        }
        final MediaPlayerManager2 manager = MediaPlayerManager2.getInstance();
        // Media index is 0-based, so it is shifted to count from 1 for display.
        int currentIndex = manager.getMediaIndex() + 1;
        if (titleView != null) {
            // A number is added to the title only when there are more than two media files. It is
            // padded to two digits, so index 0 gives "01" and index 11 gives "12".
            if (mediaInfo.getMediaFiles() == null || mediaInfo.getMediaFiles().size() <= 2) {
                titleView.setText(CommonUtils.stripSeparator(mediaInfo.getDetailTitle(), false));
            } else {
                String appendTitle = currentIndex < 10 ? "0" + currentIndex : "" + currentIndex;
                titleView.setText(CommonUtils.stripSeparator(mediaInfo.getDetailTitle() + appendTitle, false));
            }
        }
    }

    /**
     * Repaints the background, alpha, icons and title colour for the night or day theme. It does
     * nothing until the bar is visible. The play icon is chosen again from the live player state,
     * because the icon resources change with the theme.
     */
    public void applyTheme() {
        if (!visible || barView == null || rootLayout == null || playStatusView == null) {
            return;
        }
        if (ThemeManager.isNightTheme) {
            rootLayout.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                    Color.parseColor("#353535"),
                    Color.parseColor("#353535"),
                    0,
                    CommonUtils.dpToPx(6)
            ));
        } else {
            rootLayout.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                    Color.parseColor("#868686"),
                    Color.parseColor("#868686"),
                    0,
                    CommonUtils.dpToPx(6)
            ));
        }
        rootLayout.setAlpha(0.98f);
        int playerState = MediaPlayerManager2.getInstance().getPlayerState();
        if (playerState == 2) {
            playStatusView.setImageResource(ThemeManager.iconFabPauseId);
        } else {
            playStatusView.setImageResource(ThemeManager.iconFabPlayId);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeManager.textColorFFtoA0);
        }

        if (expandView != null) {
            expandView.setImageResource(ThemeManager.iconFabUpId);
        }
        if (exitView != null) {
            exitView.setImageResource(ThemeManager.iconFabExitId);
        }
    }

    /**
     * Marks the bar not visible right away. While the player page is opening it leaves the window
     * alone, since the dismiss animation removes it then. removeViewImmediate takes the view out
     * at once.
     */
    public void removeBar() {
        try {
            if (this.barView == null) {
                return;
            }
            this.visible = false;
            if (!removed && !opening) {
                windowManager.removeViewImmediate(this.barView);
                removed = true;
            }
            audioId = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The bar may appear only over the three listed activity types, and then only when
     * setEnabled(true) was called.
     */
    private boolean canShowBar() {
        ActivityBase activity = ActivityStack.getCurrentActivity();
        if (activity instanceof MainPageActivity || activity instanceof MediaVipActivity || activity instanceof OtherActivity2) {
            return enabled;
        } else {
            return false;
        }
    }

    /**
     * Removes the bar as removeBar does and turns it off, so show will not add it again until it
     * is enabled.
     */
    public void reset() {
        try {
            this.removeBar();
            enabled = false;
            audioId = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The system resource value is the default. The qemu.hw.mainkeys system property, read through
     * reflection on the hidden SystemProperties class, overrides it: "1" means no navigation bar
     * and "0" means one. If the reflection fails, the resource value stands.
     */
    public static boolean hasNavigationBar(Context context) {
        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * Runs only when the bar is neither visible nor already sliding in. It brings the view back to
     * translationY 0 over 500 ms, and visible turns true only when the slide ends.
     */
    public void slideIn() {
        if (barView != null && !showing && !visible) {
            barView.animate().translationY(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showing = false;
                    visible = true;
                }
            }).start();
            showing = true;
        }
    }

    /**
     * Pushes the view down by 109 dp, the height of the taller bar, so it is hidden in either
     * layout. The animatingOut flag blocks a second start until this one ends.
     */
    public void slideOut() {
        if (barView != null && !animatingOut && visible) {
            barView.animate().translationY(CommonUtils.dpToPx(109)).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animatingOut = false;
                    visible = false;
                }
            }).start();
            animatingOut = true;
        }
    }

    public boolean isAnimatingOut() {
        return animatingOut;
    }

    /**
     * Hides the cover first so the player page's image transition does not show it twice. It then
     * moves the window from currentY up to one fifth of the screen height while fading it out over
     * 300 ms. For example, on a 2400 px screen the bar moves from 273 to 480.
     */
    public void dismissAnimated() {
        if (barView == null) {
            return;
        }
        if (fabCoverBottomView != null) fabCoverBottomView.setVisibility(View.INVISIBLE);
        if (coverView != null) coverView.setVisibility(View.INVISIBLE);
        int endY = CommonUtils.getScreenHeight(context) / 5;
        ValueAnimator yValueAnimator = ValueAnimator.ofFloat(currentY, endY);
        yValueAnimator.setInterpolator(new DecelerateInterpolator());
        yValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    // ofFloat gives Float values, which are cut to int pixels; the int parse only
                    // handles any other value type.
                    if (animation.getAnimatedValue() instanceof Float) {
                        layoutParams.y = Float.valueOf(animation.getAnimatedValue().toString()).intValue();
                    } else {
                        layoutParams.y = StringUtils.parseInt(animation.getAnimatedValue().toString());
                    }
                    if (windowManager != null) {
                        windowManager.updateViewLayout(barView, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ObjectAnimator alphaValueAnimator = ObjectAnimator.ofFloat(barView, "alpha", 1, 0);
        alphaValueAnimator.setInterpolator(new LinearInterpolator());
        AnimatorSet alphaYAnimatorSet = new AnimatorSet();
        alphaYAnimatorSet.setDuration(300);
        alphaYAnimatorSet.play(yValueAnimator).with(alphaValueAnimator);
        alphaYAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            barView.setVisibility(View.GONE);
                            // Removes the window only if removeBar did not already do so, and
                            // clears opening so the bar can be opened again after the next show.
                            if (!removed && windowManager != null) {
                                windowManager.removeView(barView);
                                removed = true;
                                opening = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        alphaYAnimatorSet.start();
    }
}
