package ui.picker;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * @description 像素计算器
 */
public class DensityUtil {

    //像素计算系数
    public static float density;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     * @param context 上下文环境
     * @param dpValue dp单位的数值
     * @return 转换过后的px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // The first context's density is cached in a static field and reused for every later call
        // and every context.
        if(density == 0){
            density = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     * @param context 上下文环境
     * @param pxValue px单位的数值
     * @return 转换过后的dp
     */
    public static int px2dp(Context context, float pxValue) {
        if(density == 0){
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * 获取屏幕宽度
     * @param context 上下文环境
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取屏幕宽度-dp
     * @param context 上下文环境
     * @return 屏幕宽度
     */
    public static int getScreenWidthDp(Context context) {
        // For example, 1080px at density 3.0 gives 360dp.
        return px2dp(context, getScreenWidth(context));
    }

}
