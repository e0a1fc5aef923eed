/*
 * Service connection that, once bound, hands the remote interface to a RemoteInvoker, relays its
 * single result to the caller's Callback on the main thread and then unbinds itself. A failure
 * while invoking, or a later disconnect, posts ERROR_UNKNOWN_REASON with null data instead. The
 * context it receives is the one used for binding, so unbindService releases exactly that binding.
 */
package com.xiaomi.mipush.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.xiaomi.push.jk_2;

class SubscribeConnection implements ServiceConnection {

    final SubscribeRemindManager.RemoteInvoker invoker;
    final SubscribeRemindManager.Callback callback;
    final Context context;
    private boolean unbound;

    public SubscribeConnection(SubscribeRemindManager.RemoteInvoker invoker, SubscribeRemindManager.Callback callback, Context context) {
        this.invoker = invoker;
        this.callback = callback;
        this.context = context;
        this.unbound = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            jk_2 headApi = jk_2.a_2.a(service);
            // The wrapper posts the result to the main thread first and only then unbinds, so the
            // caller is answered even though the connection closes immediately afterwards.
            invoker.invoke(headApi, new SubscribeRemindManager.Callback() {
                @Override
                public void onResult(final int resultCode, final Bundle resultData) {
                    SubscribeRemindManager.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(resultCode, resultData);
                        }
                    });
                    unbindService();
                }
            });
        } catch (Exception e) {
            unbindService();
            postResult(SubscribeRemindManager.ERROR_UNKNOWN_REASON, null);
        }
        try {
            // Registers a death recipient that does nothing. A registration failure, such as on a
            // binder that has already died, is ignored.
            service.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                }
            }, 0);
        } catch (Exception e) {
        }
    }

    private void postResult(final int resultCode, final Bundle resultData) {
        SubscribeRemindManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(resultCode, resultData);
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The error is posted before unbinding, so the caller hears of the lost connection.
        postResult(SubscribeRemindManager.ERROR_UNKNOWN_REASON, null);
        unbindService();
    }

    private void unbindService() {
        // Unbinding a connection that is no longer registered can throw. Such errors are swallowed
        // so that every path may call this.
        try {
            context.unbindService(this);
        } catch (Exception e) {
        }
    }
}
