/*
 * React Native module registered as "RNProgressHUD" that maps JS progress and alert calls onto
 * ToastUtils. It uses the context from ActivityStack, except showSuccess, which uses the current
 * activity. Most methods post their work to the main thread. The *WithHideDelay variants instead
 * schedule the toast through CommonUtils.runDelayed. Every failure is printed and swallowed, and
 * the animated flags are never read.
 */
package com.talbezo.tanke.react.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import app.config4.ActivityStack;
import app.util.CommonUtils;

import toast.ToastUtils;

public class RNBridgeAlertViewManager extends ReactContextBaseJavaModule {

    public RNBridgeAlertViewManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNProgressHUD";
    }

    @ReactMethod
    public void hide(final boolean animated) {
        CommonUtils.runOnMainThread(new Runnable() {
            public void run() {
                try {
                    ToastUtils.hide(ActivityStack.getContext());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void hideAllHUDs(boolean animated) {
        try {
            ToastUtils.hide(ActivityStack.getContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void showError(final String msg) {
        CommonUtils.runOnMainThread(new Runnable() {
            public void run() {
                try {
                    ToastUtils.showError(ActivityStack.getContext(), msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void showErrorWithHideDelay(final String msg, double hideDelay) {
        // The JS number is truncated to long and used as the wait before the error appears, not as
        // how long it stays. For example, 1500.7 waits 1500.
        CommonUtils.runDelayed(new Runnable() {
            public void run() {
                try {
                    ToastUtils.showError(ActivityStack.getContext(),  msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, (long) hideDelay);
    }

    @ReactMethod
    public void showMessage(final String msg) {
        CommonUtils.runOnMainThread(new Runnable() {
            public void run() {
                try {
                    ToastUtils.showMessage(ActivityStack.getContext(), msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void changeMessage(final String message) {
        // Behaves the same as showMessage: it shows a new message toast with the given text.
        CommonUtils.runOnMainThread(new Runnable() {
            public void run() {
                try {
                    ToastUtils.showMessage(ActivityStack.getContext(), message);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void showSuccess(final String message) {
        CommonUtils.runOnMainThread(new Runnable() {
            public void run() {
                try {
                    // Uses the current activity, whereas the delayed success variant uses
                    // ActivityStack.getContext().
                    ToastUtils.showSuccess(ActivityStack.getCurrentActivity(), message);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void showSuccessWithHideDelay(final String message, double delay) {
        CommonUtils.runDelayed(new Runnable() {
            public void run() {
                try {
                    ToastUtils.showSuccess(ActivityStack.getContext(), message);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, (long) delay);
    }
}
