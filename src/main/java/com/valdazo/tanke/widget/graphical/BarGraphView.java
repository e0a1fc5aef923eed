/*
 * Custom RelativeLayout that inflates a five-column bar chart, where each column pairs a toggle
 * button, a tab area, an icon, a bar view and a count view for the commend, movie, tv, book and
 * game categories. Counts enter through setNumbers or the per-category setters. updateBars turns
 * them into pixel heights, and animateBars starts a 200 ms linear FansHeightAnimation for each bar
 * whose layout height differs from its target. Button clicks flip the matching checked flag unless
 * that category's busy flag is set, report the change to the OnBarActionListener with a numeric
 * tab id, and restyle the button; tab clicks only report the id. The constructors must run
 * initViews first, because every later step reads the views it finds.
 */
package com.valdazo.tanke.widget.graphical;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;
import com.ixberel.ixberel.R;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class BarGraphView extends RelativeLayout implements View.OnClickListener {

    private final String className = BarGraphView.class.getName();

    /**
     * Used both to inflate the layout and by dpToPx, which returns 0 when this is null.
     */
    private Context context;

    /**
     * Layout Views
     */
    private LinearLayout bgLayout;
    /**
     * bgLayout and bgBarLayout are resized together by setBackgroundHeight; their layout params
     * must be RelativeLayout and LinearLayout params respectively, or the casts there throw.
     */
    private LinearLayout bgBarLayout;

    // Buttons
    private RelativeLayout commendButton;
    private RelativeLayout movieButton;
    private RelativeLayout tvButton;
    private RelativeLayout bookButton;
    private RelativeLayout gameButton;

    /**
     * Tab areas only report a tab id on click and never change checked state or styling.
     */
    private RelativeLayout commendTab;
    private RelativeLayout movieTab;
    private RelativeLayout tvTab;
    private RelativeLayout bookTab;
    private RelativeLayout gameTab;

    /**
     * Icon drawables swap between plain and white variants with the checked state; their alpha is
     * set separately by updateIconAlpha.
     */
    private ImageView commendIcon;
    private ImageView movieIcon;
    private ImageView tvIcon;
    private ImageView bookIcon;
    private ImageView gameIcon;

    // Bars
    private View commendBar;
    /**
     * Bar views whose layout param height is animated; animateBars casts their params to
     * RelativeLayout.LayoutParams, so they must sit directly inside a RelativeLayout in the
     * inflated layout.
     */
    private View movieBar;
    private View tvBar;
    private View bookBar;
    private View gameBar;

    // Numbers
    private ModeDownAndUpLinearLayout commendCountView;
    /**
     * Count views show the raw numbers as text, not the scaled heights.
     */
    private ModeDownAndUpLinearLayout movieCountView;
    private ModeDownAndUpLinearLayout tvCountView;
    private ModeDownAndUpLinearLayout bookCountView;
    private ModeDownAndUpLinearLayout gameCountView;

    /**
     * Properties
     */
    private int commendNumber;
    /**
     * Raw counts, kept non-negative because setNumbers rejects any update containing a negative
     * value.
     */
    private int movieNumber;
    private int tvNumber;
    private int bookNumber;
    private int gameNumber;

    // HeightAnimation Heights
    private int commendBarHeight;
    /**
     * Target heights in pixels, computed by updateBars and read by animateBars.
     */
    private int movieBarHeight;
    private int tvBarHeight;
    private int bookBarHeight;
    private int gameBarHeight;

    /**
     * Targets from the previous updateBars run that started animations; a new run animates only
     * when at least one target changed. They start at 0 and targets include a 9 dp base, so the
     * first run animates whenever that base converts to more than 0 px.
     */
    private int lastCommendHeight;
    private int lastMovieHeight;
    private int lastTvHeight;
    private int lastBookHeight;
    private int lastGameHeight;

    /**
     * Snapshot of each bar's layout param height taken in animateBars and used as that bar's
     * animation start.
     */
    private int currentCommendHeight;
    private int currentMovieHeight;
    private int currentTvHeight;
    private int currentBookHeight;
    private int currentGameHeight;

    /**
     * Count that fills maxBarHeight while the largest count does not exceed it; it is also a
     * divisor in updateBars.
     */
    private int maxCount = 10;
    /**
     * Height in dp added above the 9 dp base for a full bar; with maxCount 10 this gives 9 dp per
     * unit of count.
     */
    private int maxBarHeight = 90;

    /**
     * Checked flags are mirrored in button and icon styles by refreshButtons and the set*Style
     * methods; onClick flips them and the public setters overwrite them.
     */
    private boolean commendChecked = false;
    private boolean movieChecked = false;
    private boolean tvChecked = false;
    private boolean bookChecked = false;
    private boolean gameChecked = false;

    // state flags
    private boolean liking = false;
    /**
     * Busy flags: while one is true, clicks on that category's button are ignored, though its tab
     * still reports. The commend flag is named liking.
     */
    private boolean booking = false;
    private boolean movieing = false;
    private boolean tving = false;
    private boolean gaming = false;

    /**
     * May be null; notifyChecked and notifyTab skip the callback then.
     */
    private OnBarActionListener listener;

    /**
     * Order matters: setClickListeners, initState and updateIconAlpha all dereference views
     * assigned by initViews, and initState's setNumbers writes the count views and reads the bar
     * layout params.
     */
    public BarGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        setClickListeners();
        initState();
        updateIconAlpha();
    }

    /**
     * Same sequence as the attribute-set constructor, for creation from code.
     */
    public BarGraphView(Context context) {
        super(context);
        this.context = context;
        initViews();
        setClickListeners();
        initState();
        updateIconAlpha();
    }

    /**
     * Inflates with this view as parent, so the found views are its descendants; each cast assumes
     * the layout declares that widget type for the id.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.bar_graph_view, this);
        // Layout
        bgLayout = (LinearLayout) rootView.findViewById(R.id.ll_bar_graph_view_bg);
        bgBarLayout = (LinearLayout) rootView.findViewById(R.id.ll_bar_graph_view_bg_bar);
        // Button
        commendButton = (RelativeLayout) rootView.findViewById(R.id.rl_barGraph_commend);
        movieButton = (RelativeLayout) rootView.findViewById(R.id.rl_barGraph_movie);
        tvButton = (RelativeLayout) rootView.findViewById(R.id.rl_barGraph_tv);
        bookButton = (RelativeLayout) rootView.findViewById(R.id.rl_barGraph_book);
        gameButton = (RelativeLayout) rootView.findViewById(R.id.rl_barGraph_game);
        // Tab
        commendTab = (RelativeLayout) rootView.findViewById(R.id.rl_commend);
        movieTab = (RelativeLayout) rootView.findViewById(R.id.rl_movie);
        tvTab = (RelativeLayout) rootView.findViewById(R.id.rl_tv);
        bookTab = (RelativeLayout) rootView.findViewById(R.id.rl_book);
        gameTab = (RelativeLayout) rootView.findViewById(R.id.rl_game);
        // Icon
        commendIcon = (ImageView) rootView.findViewById(R.id.iv_barGraph_commend_icon);
        movieIcon = (ImageView) rootView.findViewById(R.id.iv_barGraph_movie_icon);
        tvIcon = (ImageView) rootView.findViewById(R.id.iv_barGraph_tv_icon);
        bookIcon = (ImageView) rootView.findViewById(R.id.iv_barGraph_book_icon);
        gameIcon = (ImageView) rootView.findViewById(R.id.iv_barGraph_game_icon);
        // Bar
        commendBar = rootView.findViewById(R.id.v_barGraph_commend);
        movieBar = rootView.findViewById(R.id.v_barGraph_movie);
        tvBar = rootView.findViewById(R.id.v_barGraph_tv);
        bookBar = rootView.findViewById(R.id.v_barGraph_book);
        gameBar = rootView.findViewById(R.id.v_barGraph_game);
        // Views
        commendCountView = (ModeDownAndUpLinearLayout) rootView.findViewById(R.id.tv_barGraph_commend_number);
        movieCountView = (ModeDownAndUpLinearLayout) rootView.findViewById(R.id.tv_barGraph_movie_number);
        tvCountView = (ModeDownAndUpLinearLayout) rootView.findViewById(R.id.tv_barGraph_tv_number);
        bookCountView = (ModeDownAndUpLinearLayout) rootView.findViewById(R.id.tv_barGraph_book_number);
        gameCountView = (ModeDownAndUpLinearLayout) rootView.findViewById(R.id.tv_barGraph_game_number);
    }

    /**
     * Buttons and tabs share this one listener; onClick tells them apart by reference comparison.
     */
    private void setClickListeners() {
        commendButton.setOnClickListener(this);
        movieButton.setOnClickListener(this);
        tvButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);
        gameButton.setOnClickListener(this);

        commendTab.setOnClickListener(this);
        movieTab.setOnClickListener(this);
        tvTab.setOnClickListener(this);
        bookTab.setOnClickListener(this);
        gameTab.setOnClickListener(this);
    }

    /**
     * With the default maxCount 10 and maxBarHeight 90, zero counts give every bar 9 dp and the
     * text "0"; refreshButtons then applies the unchecked style to all five, since the flags
     * default to false.
     */
    private void initState() {
        setNumbers(0, 0, 0, 0, 0);
        refreshButtons();
    }

    /**
     * Reads the static night mode flag only at call time, so it must be called again after a theme
     * change; 0.8 dims the icons in night mode, 1.0 otherwise.
     */
    public void updateIconAlpha() {
        if (ThemeManager.isNightMode) {
            ViewHelper.setAlpha(commendIcon, 0.8f);
            ViewHelper.setAlpha(bookIcon, 0.8f);
            ViewHelper.setAlpha(movieIcon, 0.8f);
            ViewHelper.setAlpha(tvIcon, 0.8f);
            ViewHelper.setAlpha(gameIcon, 0.8f);
        } else {
            ViewHelper.setAlpha(commendIcon, 1.0f);
            ViewHelper.setAlpha(bookIcon, 1.0f);
            ViewHelper.setAlpha(movieIcon, 1.0f);
            ViewHelper.setAlpha(tvIcon, 1.0f);
            ViewHelper.setAlpha(gameIcon, 1.0f);
        }
    }

    /**
     * Applies all five styles from the stored flags, for use after the flags change outside
     * onClick.
     */
    public void refreshButtons() {
        setCommendStyle(commendChecked);
        setMovieStyle(movieChecked);
        setTvStyle(tvChecked);
        setBookStyle(bookChecked);
        setGameStyle(gameChecked);
    }

    /**
     * Only stores the values; bars are not recomputed until the next setNumbers call.
     */
    public void setMaxValues(int maxCount, int maxBarHeight) {
        this.maxCount = maxCount;
        this.maxBarHeight = maxBarHeight;
    }

    public void setListener(OnBarActionListener actionListener) {
        listener = actionListener;
    }

    /**
     * All-or-nothing: a single negative argument drops the whole call, leaving every count and bar
     * unchanged, e.g. setNumbers(3, -1, 0, 0, 0) does nothing.
     */
    public void setNumbers(int commend, int movie, int tv, int book, int game) {
        if (commend >= 0 && movie >= 0 && tv >= 0 && book >= 0 && game >= 0) {
            commendNumber = commend;
            movieNumber = movie;
            tvNumber = tv;
            bookNumber = book;
            gameNumber = game;
            updateBars();
        }
    }

    /**************************************************
     *
     * Button
     *
     **************************************************/
    public void setChecked(boolean commend, boolean movie, boolean tv, boolean book, boolean game) {
        // Overwrites all five flags and restyles every button without notifying the listener,
        // unlike onClick.
        commendChecked = commend;
        movieChecked = movie;
        tvChecked = tv;
        bookChecked = book;
        gameChecked = game;
        refreshButtons();
    }

    /**
     * Each single-category setter updates one field and then routes the full set through
     * setChecked, so all five buttons get restyled.
     */
    public void setCommendChecked(boolean commend) {
        commendChecked = commend;
        setChecked(commendChecked, movieChecked, tvChecked, bookChecked, gameChecked);
    }

    // 电影是否已经选中
    public void setMovieChecked(boolean check) {
        movieChecked = check;
        setChecked(commendChecked, movieChecked, tvChecked, bookChecked, gameChecked);
    }

    public void setTVChecked(boolean check) {
        tvChecked = check;
        setChecked(commendChecked, movieChecked, tvChecked, bookChecked, gameChecked);
    }

    public void setBookChecked(boolean check) {
        bookChecked = check;
        setChecked(commendChecked, movieChecked, tvChecked, bookChecked, gameChecked);
    }

    public void setGameChecked(boolean check) {
        gameChecked = check;
        setChecked(commendChecked, movieChecked, tvChecked, bookChecked, gameChecked);
    }

    /**
     * Single-count setters keep the other four stored counts; a negative num is rejected by
     * setNumbers like any other.
     */
    public void setCommend_number(int num) {
        setNumbers(num, movieNumber, tvNumber, bookNumber, gameNumber);
    }

    public void setMovie_number(int num) {
        setNumbers(commendNumber, num, tvNumber, bookNumber, gameNumber);
    }

    public void setTv_number(int num) {
        setNumbers(commendNumber, movieNumber, num, bookNumber, gameNumber);
    }

    public void setBook_number(int num) {
        setNumbers(commendNumber, movieNumber, tvNumber, num, gameNumber);
    }

    public void setGame_number(int num) {
        setNumbers(commendNumber, movieNumber, tvNumber, bookNumber, num);
    }

    public void setBackgroundHeight(int barMaxHeight) {
        // Returns silently before the layout views exist.
        if (bgLayout == null || bgBarLayout == null)
            return;

        RelativeLayout.LayoutParams bgLayoutParams = (RelativeLayout.LayoutParams) bgLayout.getLayoutParams();
        LinearLayout.LayoutParams bgBarLayoutParams = (LinearLayout.LayoutParams) bgBarLayout.getLayoutParams();
        // Accepts 0 through 10; each step adds 9 dp to both backgrounds, e.g. 4 gives 94 + 36 =
        // 130 dp and 53 + 36 = 89 dp.
        if (barMaxHeight > -1 && barMaxHeight <= 10) {
            int bgLayoutHeight = 94 + 9 * barMaxHeight;
            bgLayoutParams.height = CommonUtils.dpToPx((float) bgLayoutHeight);
            int bgBarLayoutHeight = 53 + 9 * barMaxHeight;
            bgBarLayoutParams.height = CommonUtils.dpToPx((float) bgBarLayoutHeight);
        } else {
            // Out-of-range values, negatives included, get the same sizes as 10: 94 + 90 = 184 and
            // 53 + 90 = 143.
            bgLayoutParams.height = CommonUtils.dpToPx((float) 184);
            bgBarLayoutParams.height = CommonUtils.dpToPx((float) 143);
        }
        // Reassigning the params makes the layout re-measure with the new heights.
        bgLayout.setLayoutParams(bgLayoutParams);
        bgBarLayout.setLayoutParams(bgBarLayoutParams);
    }

    /**************************************************
     *
     * Bars
     *
     **************************************************/
    private void updateBars() {
        // Repeats the non-negative check setNumbers already made, so through that path it always
        // passes.
        if (commendNumber >= 0 && movieNumber >= 0 && tvNumber >= 0 && bookNumber >= 0 && gameNumber >= 0) {
            // maxOf floors at 0, so all-zero counts give max 0.
            int max = maxOf(new int[]{commendNumber, movieNumber, tvNumber, bookNumber, gameNumber});
            // Fixed scale while the largest count fits in maxCount: each unit adds maxBarHeight /
            // maxCount dp over a 9 dp base. With the defaults, a count of 4 gives 9 + 4 * 9 = 45
            // dp.
            if (max <= maxCount) {
                // The scaled part is truncated to whole dp before the base is added and dpToPx
                // converts the total.
                commendBarHeight = dpToPx(9 + (int) ((float) commendNumber * ((float) maxBarHeight / (float) maxCount)));
                movieBarHeight = dpToPx(9 + (int) ((float) movieNumber * ((float) maxBarHeight / (float) maxCount)));
                tvBarHeight = dpToPx(9 + (int) ((float) tvNumber * ((float) maxBarHeight / (float) maxCount)));
                bookBarHeight = dpToPx(9 + (int) ((float) bookNumber * ((float) maxBarHeight / (float) maxCount)));
                gameBarHeight = dpToPx(9 + (int) ((float) gameNumber * ((float) maxBarHeight / (float) maxCount)));
            } else {
                // Otherwise heights are relative to the largest count, which gets the full
                // maxBarHeight. With max 20 and maxBarHeight 90, a count of 5 gives 9 + (int)(0.25
                // * 90) = 9 + 22 = 31 dp, and the count of 20 gives 99 dp.
                commendBarHeight = dpToPx(9 + (int) (((float) commendNumber / (float) max) * (float) maxBarHeight));
                movieBarHeight = dpToPx(9 + (int) (((float) movieNumber / (float) max) * (float) maxBarHeight));
                tvBarHeight = dpToPx(9 + (int) (((float) tvNumber / (float) max) * (float) maxBarHeight));
                bookBarHeight = dpToPx(9 + (int) (((float) bookNumber / (float) max) * (float) maxBarHeight));
                gameBarHeight = dpToPx(9 + (int) (((float) gameNumber / (float) max) * (float) maxBarHeight));
            }
            // Text
            commendCountView.setText("" + commendNumber);
            movieCountView.setText("" + movieNumber);
            tvCountView.setText("" + tvNumber);
            bookCountView.setText("" + bookNumber);
            gameCountView.setText("" + gameNumber);
            // Check if we're good to animate the bar differences
            if (commendBarHeight != lastCommendHeight
                    || movieBarHeight != lastMovieHeight
                    || tvBarHeight != lastTvHeight
                    || bookBarHeight != lastBookHeight
                    || gameBarHeight != lastGameHeight) {

                // Stored before animating, so a repeat call with the same counts skips
                // animateBars; when any target changed, animateBars still compares each bar with
                // its current layout height and animates only those that differ.
                lastCommendHeight = commendBarHeight;
                lastMovieHeight = movieBarHeight;
                lastTvHeight = tvBarHeight;
                lastBookHeight = bookBarHeight;
                lastGameHeight = gameBarHeight;

                animateBars();
            }
        }
    }

    /**
     * Get the maximum of an array of ints, at least 0
     *
     * @param ints for example {1,5,2}
     * @return int 5
     */
    public int maxOf(int[] ints) {
        // Starting at 0 means an empty array or all-negative values return 0, not the smallest
        // element.
        int max = 0;
        for (int i = 0; i < ints.length; i++) {
            if (ints[i] > max) max = ints[i];
        }
        return max;
    }

    /**
     * Animate the height difference between ui views with current height values
     * and updated height values
     */
    private void animateBars() {
        // Get view params of bars
        LayoutParams cp = (LayoutParams) commendBar.getLayoutParams();
        // LayoutParams here resolves to RelativeLayout.LayoutParams through this class's
        // superclass.
        LayoutParams mp = (LayoutParams) movieBar.getLayoutParams();
        LayoutParams tp = (LayoutParams) tvBar.getLayoutParams();
        LayoutParams bp = (LayoutParams) bookBar.getLayoutParams();
        LayoutParams gp = (LayoutParams) gameBar.getLayoutParams();

        // The start value is whatever layout height the bar has now, including one written midway
        // by a running animation, so a new animation continues from there rather than from the
        // previous target.
        currentCommendHeight = cp.height;
        currentMovieHeight = mp.height;
        currentTvHeight = tp.height;
        currentBookHeight = bp.height;
        currentGameHeight = gp.height;

        // Listen to height differences and animate
        if (currentCommendHeight != commendBarHeight)
            animateHeight(commendBar, currentCommendHeight, commendBarHeight);
        // Bars already at their target start no animation.
        if (currentMovieHeight != movieBarHeight)
            animateHeight(movieBar, currentMovieHeight, movieBarHeight);
        if (currentTvHeight != tvBarHeight)
            animateHeight(tvBar, currentTvHeight, tvBarHeight);
        if (currentBookHeight != bookBarHeight)
            animateHeight(bookBar, currentBookHeight, bookBarHeight);
        if (currentGameHeight != gameBarHeight)
            animateHeight(gameBar, currentGameHeight, gameBarHeight);
    }

    /**
     * Animate the height of a view from a start height to
     * the end height
     *
     * @param heightView the view to animate
     * @param startHeight start height of the view
     * @param endHeight end height to animate to
     */
    private void animateHeight(View heightView, int startHeight, int endHeight) {
        // 200 ms with a linear interpolator, so interpolatedTime grows evenly with elapsed time.
        final FansHeightAnimation anim = new FansHeightAnimation(heightView, startHeight, endHeight);
        anim.setDuration(200);
        anim.setInterpolator(new LinearInterpolator());
        heightView.startAnimation(anim);
    }

    /**
     * Height animation that updates the view's layout only when the
     * interpolated time reaches a new tenth step
     */
    private class FansHeightAnimation extends Animation {
        private final int startHeight;
        /**
         * Signed, so shrinking bars animate downward.
         */
        private final int heightDelta;
        private final View targetView;
        /**
         * Last tenth step applied; starting at 0 means the step check in applyTransformation first
         * fires once progress reaches one tenth.
         */
        private int lastHeight = 0;
        /**
         * Captured once and mutated in place, so the params object the view already holds receives
         * the new height.
         */
        private ViewGroup.LayoutParams barLayoutParams;

        public FansHeightAnimation(View v, int start, int end) {
            targetView = v;
            startHeight = start;
            heightDelta = end - start;
            barLayoutParams = targetView.getLayoutParams();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Buckets progress into tenths from 0 to 10, so the layout is re-requested at most ten
            // times per run instead of on every frame.
            int h = (int) (10f * interpolatedTime);
            // Nothing is written in the first tenth (h == 0), and h reaches 10 only at
            // interpolatedTime 1.0, when the height equals the end value exactly. Example: start
            // 50, end 100 and time 0.35 give h 3 and height (int)(50 + 17.5) = 67; a later frame
            // at 0.38 still has h 3 and is skipped.
            if ((h > 0) && (lastHeight != h)) {
                lastHeight = h;
                barLayoutParams.height = (int) (startHeight + heightDelta * interpolatedTime);
                // A height change through the params has no visible effect until a layout pass,
                // which this requests.
                targetView.requestLayout();
            }
        }
    }

    /**************************************************
     *
     * Buttons
     *
     **************************************************/
    @Override
    public void onClick(View v) {
        // Tab ids are commend 1, book 2, movie 3, tv 4 and game 5, the same for button and tab
        // clicks.
        if (v == commendButton) {
            // A busy flag returns before anything changes; otherwise the flag flips, the listener
            // hears the new value, and only then is the style applied.
            if (liking) {
                return;
            }
            // Both branches report the new value, and update is always false from here.
            if (commendChecked) {
                commendChecked = false;
                notifyChecked(1, commendChecked);
            } else {
                commendChecked = true;
                notifyChecked(1, commendChecked);
            }
            // Styling reads the field after the callback, so a listener that changes this flag
            // through a setter decides the final look.
            setCommendStyle(commendChecked);
        } else if (v == movieButton) {
            if (movieing) {
                return;
            }
            if (movieChecked) {
                movieChecked = false;
                notifyChecked(3, movieChecked);
            } else {
                movieChecked = true;
                notifyChecked(3, movieChecked);
            }
            setMovieStyle(movieChecked);
        } else if (v == tvButton) {
            if (tving) {
                return;
            }
            if (tvChecked) {
                tvChecked = false;
                notifyChecked(4, tvChecked);
            } else {
                tvChecked = true;
                notifyChecked(4, tvChecked);
            }
            setTvStyle(tvChecked);
        } else if (v == bookButton) {
            if (booking) {
                return;
            }
            if (bookChecked) {
                bookChecked = false;
                notifyChecked(2, bookChecked);
            } else {
                bookChecked = true;
                notifyChecked(2, bookChecked);
            }
            setBookStyle(bookChecked);
        } else if (v == gameButton) {
            if (gaming) {
                return;
            }
            if (gameChecked) {
                gameChecked = false;
                notifyChecked(5, gameChecked);
            } else {
                gameChecked = true;
                notifyChecked(5, gameChecked);
            }
            setGameStyle(gameChecked);
        }
        // Separate chain from the button checks; tab clicks never consult busy flags or change
        // checked state.
        if (v == commendTab) {
            notifyTab(1);
        } else if (v == movieTab) {
            notifyTab(3);
        } else if (v == tvTab) {
            notifyTab(4);
        } else if (v == bookTab) {
            notifyTab(2);
        } else if (v == gameTab) {
            notifyTab(5);
        }
    }

    /**
     * Checked uses the filled red background and white icon, unchecked the outlined background and
     * plain icon; the other four style methods follow the same pattern with their own colors.
     */
    private void setCommendStyle(boolean checked) {
        if (checked) {
            commendButton.setBackgroundResource(R.drawable.radio_red_click);
            commendIcon.setBackgroundResource(R.drawable.icon_bigheart_white);
        } else {
            commendButton.setBackgroundResource(R.drawable.radio_red_stroke_unclick);
            commendIcon.setBackgroundResource(R.drawable.icon_bigheart);
        }
    }

    private void setMovieStyle(boolean checked) {
        if (checked) {
            movieButton.setBackgroundResource(R.drawable.radio_purple_click);
            movieIcon.setBackgroundResource(R.drawable.icon_movie_white);
        } else {
            movieButton.setBackgroundResource(R.drawable.radio_purple_stroke_unclick);
            movieIcon.setBackgroundResource(R.drawable.icon_movie);
        }
    }

    private void setTvStyle(boolean checked) {
        if (checked) {
            tvButton.setBackgroundResource(R.drawable.radio_blue_click);
            tvIcon.setBackgroundResource(R.drawable.icon_tv_white);
        } else {
            tvButton.setBackgroundResource(R.drawable.radio_blue_stroke_unclick);
            tvIcon.setBackgroundResource(R.drawable.icon_tv);
        }
    }

    private void setBookStyle(boolean checked) {
        if (checked) {
            bookButton.setBackgroundResource(R.drawable.radio_yellow_click);
            bookIcon.setBackgroundResource(R.drawable.icon_book_white);
        } else {
            bookButton.setBackgroundResource(R.drawable.radio_yellow_stroke_unclick);
            bookIcon.setBackgroundResource(R.drawable.icon_book);
        }
    }

    private void setGameStyle(boolean checked) {
        if (checked) {
            gameButton.setBackgroundResource(R.drawable.radio_green_click);
            gameIcon.setBackgroundResource(R.drawable.icon_game_white);
        } else {
            gameButton.setBackgroundResource(R.drawable.radio_green_stroke_unclick);
            gameIcon.setBackgroundResource(R.drawable.icon_game);
        }
    }

    /**
     * Convert dp to pixels
     *
     * @return dp float to pixel int, 0 without a context
     */
    public int dpToPx(float dp) {
        // Without a context there are no display metrics, so 0 is returned.
        if (context == null)
            return 0;

        Resources r = context.getResources();
        // Rounds to the nearest pixel by adding 0.5 before truncating: 45 dp at density 1.5 is
        // 67.5 + 0.5 = 68 px.
        int px = (int) (dp * r.getDisplayMetrics().density + 0.5f);

        return px;
    }

    /**************************************************
     *
     * Public Listener Methods
     *
     **************************************************/

    public interface OnBarActionListener {
        /**
         * checked is the state after a button click and tab is the numeric id 1 to 5; this class
         * always passes false for update.
         */
        public void onItemChecked(int tab, boolean checked, boolean update);

        /**
         * Raised by the tab areas only, with the same ids as onItemChecked.
         */
        public void onTabClicked(int tab);
    }

    /**
     * Does nothing when no listener is set.
     */
    private void notifyChecked(int tab, boolean checked) {
        if (listener != null) {
            listener.onItemChecked(tab, checked, false);
        }
    }

    private void notifyTab(int tab) {
        if (listener != null) {
            listener.onTabClicked(tab);
        }
    }

    public boolean isLiking() {
        return liking;
    }

    /**
     * While true, commend button clicks are ignored in onClick; nothing in this class clears it,
     * so the caller must reset it.
     */
    public void setLiking(boolean liking) {
        this.liking = liking;
    }

    public boolean isBooking() {
        return booking;
    }

    /**
     * While true, book button clicks are ignored; the movie, tv and game flags below follow the
     * same rule for their buttons.
     */
    public void setBooking(boolean booking) {
        this.booking = booking;
    }

    public boolean isMovieing() {
        return movieing;
    }

    public void setMovieing(boolean movieing) {
        this.movieing = movieing;
    }

    public boolean isTving() {
        return tving;
    }

    public void setTving(boolean tving) {
        this.tving = tving;
    }

    public boolean isGaming() {
        return gaming;
    }

    public void setGaming(boolean gaming) {
        this.gaming = gaming;
    }
}
