package ui.picker;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * @description 屏幕信息,width,height,density,densityDPI
 */
public class ScreenInfo {
    /**
     * Must be non-null whenever updateMetrics runs, including from the constructor.
     */
    public Activity activity;
    //屏幕宽度
    public int widthPixels;
    //屏幕高度
    public int heightPixels;
    //屏幕密度
    public float density;
    //屏幕密度实际值
    public int densityDpi;

    /**
     * 构造器
     * @param activity activity 上下文对象
     */
    public ScreenInfo(Activity activity) {
        this.activity = activity;
        // Metrics are read once here. After a rotation or resize the fields keep the old values
        // until updateMetrics is called again.
        updateMetrics();
    }

    /**
     * 获取屏幕宽度
     * @return width 宽度
     */
    public int getWidth(){
        return this.widthPixels;
    }


    /**
     * 获取屏幕高度
     * @return height 高度
     */
    public int getHeight(){
        return this.heightPixels;
    }

    /**
     * 获取密度
     * @return 密度
     */
    public float getDensity(){
        return density;
    }

    /**
     * 获取密度DPI
     * @return 密度DPI
     */
    public int getDensityDpi(){ return densityDpi; }

    /**
     * 更新构造器参数
     */
    public final void updateMetrics() {
        // The method is final, so a subclass cannot replace a method the constructor calls before
        // the subclass is initialised.
        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        density = metrics.density;
        densityDpi = metrics.densityDpi;
    }

    /**
     * 参数设定
     * @param activity 设定上下文环境
     */
    public void setActivity(Activity activity) {
        // Swapping the activity does not refresh the metrics; call updateMetrics afterwards.
        this.activity = activity;
    }

    /**
     * 参数设定
     * @param density 设定密度
     */
    public void setDensity(float density) {
        // Setters only overwrite the cached fields; the next updateMetrics replaces them with the
        // display's values.
        this.density = density;
    }

    /**
     * 参数获取方法
     * @return activity 上下文环境
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * 参数设定
     * @param densityDPI 设定密度DPI
     */
    public void setDensityDpi(int densityDPI) {
        this.densityDpi = densityDPI;
    }

    /**
     * 参数设定
     * @param height height 设定高度
     */
    public void setHeight(int height) {
        this.heightPixels = height;
    }

    /**
     * 参数设定
     * @param width 设定宽度
     */
    public void setWidth(int width) {
        this.widthPixels = width;
    }

}
