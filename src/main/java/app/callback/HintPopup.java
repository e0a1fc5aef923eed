/*
 * Shows a full-screen overlay window holding a small hint bubble placed next to a tapped widget,
 * with an option to drop a recommended article. The constructor inflates and themes the views and
 * prepares the window parameters. show positions the bubble from the anchor's coordinates, adds
 * the root view to the WindowManager, then fades it in and scales it up from the bubble's
 * top-right corner. dismiss runs a short bounce, a fade and a shrink before it removes the view.
 * Both paths share the animating flag, so each ignores calls until the current animation chain
 * ends, and setData must supply the adapter, list and ids before a title tap can remove anything.
 */
package app.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;

import app.api.BookDislikeApi;
import app.database.migration.AccountManager;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;

import org.apache.http.HttpException;

/**
 * Handles clicks on the title and close button itself; the root's click and key listeners are
 * anonymous classes set in initViews.
 */
public class HintPopup implements View.OnClickListener{

    /**
     * contentLayout is the bubble that show measures, positions and scales, while rootView is the
     * full-screen overlay added to the window.
     */
    public ViewGroup contentLayout;
    public ViewGroup rootView;

    public RelativeLayout littleLayout;
    public View bgView;
    public TextView closeButton;
    public TextView titleText;
    public View arrowDown;
    public View arrowUp;
    /**
     * Set by setData together with bookId; removeArticle does nothing while either id is zero or
     * negative.
     */
    public int articleId;

    public int bookId;
    public Context context;
    /**
     * Decides whether key events are consumed and whether the back key closes the popup; dismiss
     * clears it, and nothing in this class sets it to true.
     */
    public boolean dismissable;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * True from the start of show or dismiss until the last stage of its animation chain ends;
     * both methods return early while it is set, and show also clears it if adding the window
     * fails.
     */
    public boolean animating;
    /**
     * Milliseconds for the fade and main scale stages; the 83 ms settle and bounce stages use
     * their own length.
     */
    public final int animDuration = 250;


    /**
     * Held by reference from setData, so removeArticle edits the caller's list and refreshes the
     * caller's adapter.
     */
    public ArrayAdapter<RecommendArticle> adapter;
    public ArrayList<RecommendArticle> articles;



    /**
     * Builds everything eagerly, so the popup can be shown right after construction; nothing is
     * added to the window until show.
     */
    public HintPopup(Context context) {
        super();
        this.context = context;

        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        initViews();
    }


    public void initViews() {

        rootView = (ViewGroup) View.inflate(context,
                R.layout.item_root_hintpopupwindow, null);

        contentLayout = (ViewGroup) rootView
                .findViewById(R.id.rec_series_layout);

        titleText = (TextView) rootView.findViewById(R.id.popwindow_text);
        closeButton = (TextView) rootView.findViewById(R.id.popwindow_close);
        arrowDown = rootView.findViewById(R.id.btn_arrow_down);
        arrowUp = rootView.findViewById(R.id.btn_arrow_up);
        littleLayout = (RelativeLayout) rootView.findViewById(R.id.rec_series_layout_little);
        bgView = rootView.findViewById(R.id.popwindow_bg);

        // Must run after the findViewById calls, because applyTheme styles each of the views found
        // above.
        applyTheme();

        titleText.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Full-screen parameters with a translucent pixel format and top-left gravity, so the setX
        // and setY values used in show count from the window's top-left corner.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT ;
        layoutParams.height= ViewGroup.LayoutParams.MATCH_PARENT ;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Any tap that reaches the full-screen root, such as one outside the bubble, closes the
        // popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The back key closes the popup only while dismissable is set, and the return value means
        // every key is consumed then and passed on otherwise.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dismissable) {
                        dismiss();
                    }
                }
                return dismissable;
            }
        });


    }

    /**
     * Reads ThemeManager's colours, drawables and night flag at call time, so calling it again
     * restyles the views after a theme change.
     */
    public void applyTheme() {
        if (titleText == null || bgView == null)
            return;

        titleText.setTextColor(ThemeManager.subTextDarkGray);
        closeButton.setTextColor(ThemeManager.subTextDarkGray);

        titleText.setBackgroundDrawable(ThemeManager.createRoundDrawable6Alt());
        closeButton.setBackgroundDrawable(ThemeManager.getCachedRoundSixDrawable());

        // The night and day branches swap the bubble background and both arrows together, so they
        // always match.
        if (ThemeManager.isNightTheme) {
            littleLayout.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.rectangle_night));
            arrowUp.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.btn_arrow_up_night));
            arrowDown.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.btn_arrow_down_night));
        } else {
            littleLayout.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.rectangle));
            arrowUp.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.btn_arrow_up));
            arrowDown.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.btn_arrow_down));
        }

        bgView.setBackgroundColor(ThemeManager.popwindowRecBg);
    }

    /**
     * Only stores references; call it before the title can be tapped, or removeArticle's guard
     * makes the tap do nothing.
     */
    public void setData(ArrayAdapter<RecommendArticle> adapter, ArrayList<RecommendArticle> articles, int bookId, int articleId) {
        this.adapter = adapter;
        this.articles = articles;
        this.articleId  = articleId;
        this.bookId  = bookId;
    }

    /**
     * Removes the first article whose bookId matches the stored bookId, refreshes the adapter,
     * drops the stored articleId from AccountManager under the given key and closes the popup. The
     * dislike is then sent to the server whenever the guard passes, whether or not a match was
     * found.
     */
    public final void removeArticle(){
        if(this.adapter == null  || this.articles == null|| articles.size() <= 0 || bookId <=0 ||articleId <= 0){
            return;
        }
        int deleteArticleId = -1;
        for (int i =0 ;i<articles.size();i++){
            if(bookId ==  articles.get(i).bookId){
                // deleteArticleId holds a list index, not an id: if the articles at indexes 0 and
                // 1 have bookIds 7 and 9 and bookId is 9, index 1 is removed.
                deleteArticleId = i ;
                AppLog.info("tag78", "" + articleId + " deleteArticleId x " + deleteArticleId + " articleId  " + articles.get(i).articleId
                        + " bookId " + articles.get(i).bookId + " deleteBookId " + bookId);
                articles.remove(deleteArticleId);
                adapter.notifyDataSetChanged();

                AccountManager.getInstance().removeArticle(articleId, "recommend_article_only");

                dismiss();
                // Stopping right after the removal keeps the loop from reading indexes that have
                // shifted down by one.
                break;
            }
        }


        // Sends the stored ids, not the removed element's; only a success response is logged, and
        // errors are ignored.
        BookDislikeApi.dislikeBook(this.bookId, this.articleId, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> response) {
                AppLog.info("tag5","取消连载 " +response.data);
            }

            @Override
            public void onError(HttpException error, String content) {

            }
        });

    }

    /**
     * The whole-number endpoints are widened to floats, so only fully transparent or fully opaque
     * ends can be passed; the view's alpha is set on every frame.
     */
    public final void animateAlpha(final View target, int startAlpha, int endAlpha,
                              int duration) {
        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(startAlpha,
                endAlpha).setDuration(duration);
        alphaAnimation
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (float) animation
                                .getAnimatedValue();
                        target.setAlpha(animatedValue);
                    }
                });
        alphaAnimation.start();
    }

    @Override
    public void onClick(View v) {
        // The close button only dismisses; the title calls removeArticle, which dismisses only
        // when it finds a match.
        switch (v.getId()) {
            case R.id.popwindow_close:
                dismiss();
                break;
            case R.id.popwindow_text:
                removeArticle();
            default:
                break;
        }

    }


    // Scales the popup in from its top-right corner; when hide is set, it then settles back to 0.95.
    public final void animateScale(final View target, float startS, final float endS,
                              final int duration, final boolean hide) {
        ValueAnimator scaleAnimation = ValueAnimator.ofFloat(startS, endS)
                .setDuration(duration);
        scaleAnimation
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (float) animation
                                .getAnimatedValue();
                        target.setPivotX(target.getWidth());
                        target.setPivotY(0);
                        target.setScaleX(animatedValue);
                        target.setScaleY(animatedValue);
                    }
                });

        scaleAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // For show this chains a second stage from 1 to 0.95 over 83 ms; animating is
                // cleared only when that second stage, which does not hide, ends.
                if (hide) {
                    animateScale(target, endS, 0.95f, 83, false);
                } else {
                    animating = false;
                }
            }
        });
        scaleAnimation.start();
    }

    /**
     * Mirrors animateScale with the same top-right pivot. With hide set, the first stage is
     * followed by a fade of rootView and a shrink from endS to 0 that run together, and the end of
     * that shrink removes the overlay from the window and clears animating.
     */
    public void animateScaleDismiss(final View target, float startS, final float endS,
                                     final int duration, final boolean hide) {
        ValueAnimator scaleAnimation = ValueAnimator.ofFloat(startS, endS)
                .setDuration(duration);
        scaleAnimation
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (float) animation
                                .getAnimatedValue();
                        target.setPivotX(target.getWidth());
                        target.setPivotY(0);

                        target.setScaleX(animatedValue);
                        target.setScaleY(animatedValue);
                    }
                });
        scaleAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hide) {
                    animateAlpha(rootView, 1, 0, animDuration);
                    animateScaleDismiss(target, endS, 0f, animDuration, false);
                } else {
                    try {
                        // Detaches the overlay synchronously; a failure is only printed, and
                        // animating is still cleared so the popup can be shown again.
                        windowManager.removeViewImmediate(rootView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    animating = false;
                }
            }

        });
        scaleAnimation.start();

    }


    /**
     * x and y are the anchor's top-left corner and widgetWidth and widgetHeight its size;
     * isArrowDown picks which arrow is visible and whether the bubble goes below or above the
     * anchor. Arrow visibility changes even when a running animation turns the rest of the call
     * into a no-op.
     */
    public void show(int x, int y, int widgetWidth,int widgetHeight, boolean isArrowDown ) {

        if (isArrowDown){
            if(arrowDown != null && arrowUp != null){
                arrowDown.setVisibility(View.VISIBLE);
                arrowUp.setVisibility(View.GONE);
            }

        }else{
            if(arrowDown != null && arrowUp != null){
                arrowDown.setVisibility(View.GONE);
                arrowUp.setVisibility(View.VISIBLE);
            }
        }

        if (!animating) {
            animating = true;
            try {
                // A spec of 0 is MeasureSpec.UNSPECIFIED, so the bubble reports its natural size,
                // which the placement below needs before any layout pass.
                contentLayout.measure(0, 0);
                float aa = x;
                float bb = y;

                // Lines the bubble's right edge up with the anchor's: x 600, widgetWidth 80 and a
                // measured width of 300 give toX 380, so the bubble ends at 680.
                float toX = aa + (widgetWidth - contentLayout.getMeasuredWidth());
                // Takes the anchor's bottom edge and subtracts the status bar height: y 400,
                // widgetHeight 60 and a status bar of 24 give toY 436.
                float toY = bb
                        + (widgetHeight - CommonUtils.getStatusBarHeightOf(context));
                contentLayout.setX(toX);
                if (isArrowDown)
                    contentLayout.setY(toY);
                else {
                    // place the popup above the anchor
                    toY = toY
                            - (contentLayout.getMeasuredHeight() + CommonUtils
                            .dpToPx(8.0F));
                    contentLayout.setY(toY);
                }

                // The fade and the scale both start from zero, so the overlay and the bubble
                // appear together.
                float tmpAlpha = 0;
                animateAlpha(rootView, (int) tmpAlpha, 1, animDuration);
                windowManager = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                windowManager.addView(rootView, layoutParams);
                animateScale(contentLayout, 0f, 1f, animDuration, true);

                // The root needs focus for its key listener to get the back key.
                rootView.setFocusable(true);
                rootView.setFocusableInTouchMode(true);
                rootView.requestFocus();
                rootView.requestFocusFromTouch();

            } catch (Exception e) {
                e.printStackTrace();
                // Resetting the flag on failure lets a later show try again.
                animating = false;
            }

        }
    }


    /**
     * Starts at 0.95, where the settle stage of show leaves the bubble, bounces to 1 over 83 ms,
     * then fades and shrinks away. dismissable is cleared at once, so keys stop being consumed
     * while the popup closes.
     */
    public void dismiss() {
        if (!animating) {
            animating = true;
            dismissable = false;

            animateScaleDismiss(contentLayout, 0.95f, 1, 83, true);

        }

    }


}
