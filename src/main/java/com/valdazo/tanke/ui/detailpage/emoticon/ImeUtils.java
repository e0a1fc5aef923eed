/*
 * Static helpers that show or hide the soft keyboard for a given view, plus the state codes and
 * interfaces that tie ImeStateDetector, its listeners and ImeDetectLinearLayout together. The
 * layout hands height specs to a Context that implements HeightChangeHandler. An ImeDetector turns
 * a height spec into a keyboard state and calls each ImeStateListener with one of the codes below.
 */
package com.valdazo.tanke.ui.detailpage.emoticon;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

public class ImeUtils {
    public static void hideSoftInput(@NonNull Context context, @NonNull View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token tells the input method manager which window's keyboard to
            // close.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(@NonNull Context context, @NonNull View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method manager shows the keyboard for the
            // view it is serving, which is the focused one.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    public static final String TAG = "IME";

    /**
     * ImeStateDetector sends these when the keyboard goes from hidden to shown (1), from shown to
     * hidden (2), or stays shown with a new height (3). The height argument is the computed
     * keyboard height in each case.
     */
    public static final int STATE_OPENED = 1;
    public static final int STATE_CLOSED = 2;
    public static final int STATE_VISIBLE_UPDATED = 3;

    /**
     * 输入法状态检测器
     */
    public interface ImeDetector {
        /**
         * @return 是否输入法打开的状态
         */
        boolean isImeVisible();

        /**
         * 添加输入法状态的监听
         *
         * @param listener
         */
        void addListener(ImeStateListener listener);

        /**
         * 取消添加的输入法状态监听
         *
         * @param listener
         */
        void removeListener(ImeStateListener listener);

        /**
         * 当屏幕区域改变时
         */
        void onDisplayHeightChanged(int heightMeasuredSpec);
    }

    /**
     * 输入法状态监听器
     */
    public interface ImeStateListener {

        /**
         * 输入法状态改变
         *
         * @param state
         * @param height
         */
        void onImeStateChanged(int state, int height);

    }

    /*---------------------------------分割线：以下是辅助内部代码---------------------------------*/

    /**
     * 可重写用于处理输入法状态改变
     */
    public interface HeightChangeHandler {

        /**
         * 当布局中因输入法改变时
         *
         * @param heightMeasuredSpec
         */
        boolean onDisplayHeightChanged(int heightMeasuredSpec);
    }

}
