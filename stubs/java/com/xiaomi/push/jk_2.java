/*
 * Stand-in for an AIDL interface of the Xiaomi MiPush SDK (com.xiaomi.mipush:mipush-sdk; no Maven
 * registry serves it), kept under the SDK's shrunk name that the in-tree com.xiaomi.mipush.sdk
 * classes import: the subscribe service of the Xiaomi push app (com.xiaomi.xmsf). That app is a
 * device service not present here, so a binder that is not a local jk_2 gives a proxy whose
 * calls fail with RemoteException.
 */
package com.xiaomi.push;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The Xiaomi subscribe service. */
public interface jk_2 extends IInterface {
    /** Requests a subscribe reminder. */
    void a(Bundle params, jj_2 callback) throws RemoteException;

    /** Cancels a subscribe reminder. */
    void b(Bundle params, jj_2 callback) throws RemoteException;

    /** Reports device information. */
    void c(Bundle params, jj_2 callback) throws RemoteException;

    /** Requests a channel subscription. */
    void d(Bundle params, jj_2 callback) throws RemoteException;

    /** The AIDL stub side. */
    abstract class a_2 {
        private static final String DESCRIPTOR = "com.xiaomi.push.jk_2";

        /** Wraps a service binder (asInterface). */
        public static jk_2 a(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof jk_2) {
                return (jk_2) local;
            }
            return new jk_2() {
                @Override
                public void a(Bundle params, jj_2 callback) throws RemoteException {
                    throw new RemoteException("Xiaomi push service not available");
                }

                @Override
                public void b(Bundle params, jj_2 callback) throws RemoteException {
                    throw new RemoteException("Xiaomi push service not available");
                }

                @Override
                public void c(Bundle params, jj_2 callback) throws RemoteException {
                    throw new RemoteException("Xiaomi push service not available");
                }

                @Override
                public void d(Bundle params, jj_2 callback) throws RemoteException {
                    throw new RemoteException("Xiaomi push service not available");
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
