/*
 * Stand-in for an AIDL callback interface of the Xiaomi MiPush SDK (com.xiaomi.mipush:mipush-sdk;
 * no Maven registry serves it), kept under the SDK's shrunk name that the in-tree
 * com.xiaomi.mipush.sdk classes import. It carries the result of one subscribe-service call.
 */
package com.xiaomi.push;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/** Result callback of the Xiaomi subscribe service. */
public interface jj_2 extends IInterface {
    /** Gives the result code and extra data of one call. */
    void a(int resultCode, Bundle extraInfo);

    /** Local implementation (the AIDL stub). */
    abstract class a_2 extends Binder implements jj_2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
