package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightHelper {
    public static final String STATUS_BAR_HEIGHT_RES = "status_bar_height";
    public static final String NAVIGATION_BAR_HEIGHT_RES = "navigation_bar_height";
    public static final String NAVIGATION_BAR_WIDTH_RES = "navigation_bar_width";

    public View contentView;              //first child of the content frame
    public int statusBarHeight = 0;            //status bar's height
    public int lastVisibleHeight = 0;          //to compare whether the visible height changed
    public int extraOffset = 0;
    public FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Assumes the content frame's first child uses FrameLayout.LayoutParams, otherwise the cast
     * throws.
     */
    public KeyboardHeightHelper(Activity activity) {//need the activity to initialize
        statusBarHeight = getStatusBarHeight(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int rootHeight = content.getRootView().getHeight();
                        int h = content.getHeight();
                        //check the visible height
                        int visibleHeight = computeVisibleHeight();
                        // lastVisibleHeight starts at 0, so the first layout pass always proceeds.
                        if (visibleHeight == lastVisibleHeight) {
                            return;//don't resubmit the same height
                        }
                        lastVisibleHeight = visibleHeight;
                        // In multi-window mode, any shrink applies directly, with no quarter
                        // threshold and no status bar added.
                        if (activity.isInMultiWindowMode()){
                            if (h - lastVisibleHeight > 0){
                                setContentHeight(h - (h - lastVisibleHeight));
                            }else{
                                setContentHeight(-1);
                            }
                            return;
                        }
                        // A shrink over a quarter of content height counts as a keyboard. Example:
                        // h 2000, visible 1200, shrink 800 > 500, so height becomes 1200 plus
                        // statusBarHeight, 1280 for a bar of 80.
                        if (h - lastVisibleHeight > h / 4) {
                            setContentHeight(h - (h - lastVisibleHeight) + statusBarHeight);
                        } else {
                            //need to reset it to original when the keyboard was hidden
                            setContentHeight(-1);//-1 means match_parent
                        }
                    }
                });
    }

    /**
     * attach to the activity's content view
     *
     * @param activity: the activity whose content view is resized
     */
    public static void attach(Activity activity) {
        // The instance is kept alive only by the listener it registers on the view tree.
        new KeyboardHeightHelper(activity);
    }

    //get the dimension resource of the phone(system)
    public static int getDimenByName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(name, "dimen", "android");
        return context.getResources().getDimensionPixelSize(resId);
    }

    //get the height of the navi. bar
    public static int getNavigationBarHeight(Activity context) {
        if (hasNavigationBar(context)) {
            return getDimenByName(context, NAVIGATION_BAR_HEIGHT_RES);
        } else {
            return 0;
        }
    }

    //get the width(phone in landscape) of the navi. bar
    public static int getNavigationBarWidth(Activity context) {
        if (hasNavigationBar(context)) {
            return getDimenByName(context, NAVIGATION_BAR_WIDTH_RES);
        } else {
            return 0;
        }
    }

    //get the statusbar's height on system
    public static int getStatusBarHeight(Activity context) {
        return getDimenByName(context, STATUS_BAR_HEIGHT_RES);
    }

    //test if phone has navi. bar in setting
    public static boolean hasNavigationBar(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        // Real metrics include system decorations and getMetrics excludes them. Any difference in
        // either axis counts as a navigation bar.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    //height of the visible window frame
    public final int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public final int computeVisibleWidth() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.right - r.left);
    }

    //set content's height
    public final void setContentHeight(int height) {
        // requestLayout triggers another global layout pass. Skipping unchanged heights keeps that
        // pass from causing a further relayout.
        if (contentLayoutParams.height != height) {

            contentLayoutParams.height = height;
            contentView.requestLayout();//request relayout
        }
    }
}
