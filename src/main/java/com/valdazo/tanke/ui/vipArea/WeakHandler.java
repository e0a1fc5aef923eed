/*
 * Handler that passes each message to a listener it holds only weakly. A pending message therefore
 * does not keep the listener alive, and it is dropped if the listener has been collected.
 */
package com.valdazo.tanke.ui.vipArea;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public WeakReference<MessageListener> listenerRef;

    public WeakHandler(MessageListener messageListener) {
        listenerRef = new WeakReference<>(messageListener);
    }

    @Override
    public void handleMessage(Message msg) {
        if (listenerRef != null) {
            MessageListener listener = listenerRef.get();
            // A null result means the listener has been garbage-collected, and the message is
            // ignored.
            if (listener != null) {
                listener.handleMessage(msg);
            }
        }
    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }
}
