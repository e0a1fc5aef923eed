/*
 * Static entry points that each bind to a subscription service in another package, make one remote
 * call with the caller's Bundle and deliver the result to a Callback. All four public requests go
 * through bindSubscribeService. It first checks a boolean meta-data flag of the service package,
 * then binds with a fresh SubscribeConnection that performs the call. Results from the connection
 * are posted to a lazily created main-thread Handler. The not-supported and bind-exception results
 * are delivered directly on the calling thread.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.xiaomi.push.jj_2;
import com.xiaomi.push.jk_2;

/**
 * 订阅提醒服务的调用入口，通过绑定 com.xiaomi.xmsf 中的订阅提醒服务完成请求，结果在主线程回调。
 */
public class SubscribeRemindManager {

    /** 成功 */
    public static int SUCCESS;
    /** <code>-100</code> 不支持 */
    public static int ERROR_NOT_SUPPORT = -100;
    /** <code>-200</code> 鉴权失败 */
    public static int ERROR_AUTH_FAIL = -200;
    /** <code>-300</code> 设备处于闲置状态 */
    public static int ERROR_DEVICE_IDLE = -300;
    /** <code>-400</code> 订阅或者退订状态中 */
    public static int ERROR_SUBSCRIBING = -400;
    /** <code>-500</code> 频率控制 */
    public static int ERROR_FREQUENCY_CONTROL = -500;
    /** <code>-600</code> 参数不合法 */
    public static int ERROR_PARAM_NOT_VALID = -600;
    /** <code>-700</code> 用户取消 */
    public static int ERROR_USER_CANCEL = -700;
    /** <code>-800</code> 通知权限未开启 */
    public static int ERROR_NO_NOTIFICATION_PERMISSION = -800;
    /** <code>-900</code> 未知状态 */
    public static int ERROR_UNKNOWN_REASON = -900;

    /** 订阅结果回执回调 */
    public interface Callback {
        /**
         * 回执结果回调
         * @param resultCode 结果码
         * @param resultData 结果数据，可能为空
         */
        void onResult(int resultCode, Bundle resultData);
    }

    /** 在已连接的服务上执行远程调用 */
    public interface RemoteInvoker {
        /**
         * Implementations call one method of api and pass the reply to callback.onResult. The
         * connection unbinds only on that reply, on an exception or on disconnect.
         */
        void invoke(jk_2 api, Callback callback) throws RemoteException;
    }

    /**
     * Created on first use by getMainHandler. Being volatile lets the unlocked fast path see a
     * fully built handler.
     */
    public static volatile Handler mainHandler;

    /**
     * 主线程里面运行
     * @param runnable 可运行的任务
     */
    public static void runOnMainThread(Runnable runnable) {
        // Always posts, so even a call made on the main thread runs only after the current message
        // finishes.
        postToMainHandler(runnable);
    }

    /**
     * 绑定订阅提醒服务，连接后执行远程调用
     */
    private static void bindSubscribeService(Context context, Callback callback, RemoteInvoker invoker) {
        try {
            // Without the meta-data flag, the callback gets ERROR_NOT_SUPPORT at once on the
            // calling thread and nothing is bound.
            if (!isSupported(context)) {
                callback.onResult(ERROR_NOT_SUPPORT, null);
                return;
            }
            Intent bindIntent = new Intent();
            bindIntent.setPackage("com.xiaomi.xmsf");
            bindIntent.setAction("com.xiaomi.xms.subscribeRemindService");
            // Each request gets its own SubscribeConnection, which answers once and then unbinds
            // itself.
            context.bindService(bindIntent, new SubscribeConnection(invoker, callback, context), 1/*BIND_AUTO_CREATE*/);
        } catch (Exception e) {
            // Exceptions from the support check or the bind are passed to c_2.a and reported as
            // ERROR_UNKNOWN_REASON on the calling thread.
            com.xiaomi.channel.commonutils.logger.c_2.a(e);
            callback.onResult(ERROR_UNKNOWN_REASON, null);
        }
    }

    /**
     * 判断是否支持订阅提醒
     */
    private static boolean isSupported(Context context) {
        return checkBooleanMetaData(context, "supportSubscribeRemind");
    }

    private static Handler getMainHandler() {
        // Double-checked locking: the lock is taken only while the handler is still null, and the
        // second check stops two threads from each creating one.
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (SubscribeRemindManager.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    private static void postToMainHandler(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    /**
     * 请求订阅提醒
     * @param params 参数
     * @param callback 回执对象
     */
    public static void requestSubscribeRemind(Context context, final Bundle params, Callback callback) {
        // The four requests differ only in which api method receives params (a, b, c or d). The
        // remote result code and Bundle pass unchanged to innerCallback, the connection's
        // main-thread wrapper.
        bindSubscribeService(context, callback, new RemoteInvoker() {
            @Override
            public void invoke(jk_2 api, Callback innerCallback) throws RemoteException {
                api.a(params, new jj_2.a_2() {
                    @Override
                    public void a(int resultCode, Bundle extraInfo) {
                        innerCallback.onResult(resultCode, extraInfo);
                    }
                });
            }
        });
    }

    /**
     * 取消订阅提醒
     * @param params 参数
     * @param callback 回执对象
     */
    public static void cancelSubScribeRemind(Context context, final Bundle params, Callback callback) {
        // Same flow as requestSubscribeRemind, calling api.b.
        bindSubscribeService(context, callback, new RemoteInvoker() {
            @Override
            public void invoke(jk_2 api, Callback innerCallback) throws RemoteException {
                api.b(params, new jj_2.a_2() {
                    @Override
                    public void a(int resultCode, Bundle extraInfo) {
                        innerCallback.onResult(resultCode, extraInfo);
                    }
                });
            }
        });
    }

    /**
     * 上传设备信息
     * @param params 参数
     * @param callback 回执对象
     */
    public static void deviceInfoReport(Context context, final Bundle params, Callback callback) {
        // Same flow as requestSubscribeRemind, calling api.c.
        bindSubscribeService(context, callback, new RemoteInvoker() {
            @Override
            public void invoke(jk_2 api, Callback innerCallback) throws RemoteException {
                api.c(params, new jj_2.a_2() {
                    @Override
                    public void a(int resultCode, Bundle extraInfo) {
                        innerCallback.onResult(resultCode, extraInfo);
                    }
                });
            }
        });
    }

    /**
     * 请求订阅频道
     * @param params 参数
     * @param callback 回执对象
     */
    public static void requestSubscribeChannel(Context context, final Bundle params, Callback callback) {
        // Same flow as requestSubscribeRemind, calling api.d.
        bindSubscribeService(context, callback, new RemoteInvoker() {
            @Override
            public void invoke(jk_2 api, Callback innerCallback) throws RemoteException {
                api.d(params, new jj_2.a_2() {
                    @Override
                    public void a(int resultCode, Bundle extraInfo) {
                        innerCallback.onResult(resultCode, extraInfo);
                    }
                });
            }
        });
    }

    /**
     * 读取 com.xiaomi.xmsf 应用中布尔型的 meta-data，读取失败或不存在时返回 false
     */
    public static boolean checkBooleanMetaData(Context context, String name) {
        try {
            // Any failure, such as the package not being installed or the application having no
            // meta-data bundle, lands in the catch and returns false.
            return context.getPackageManager().getApplicationInfo("com.xiaomi.xmsf", 128).metaData.getBoolean(name, false);
        } catch (Exception e) {
            return false;
        }
    }

}
