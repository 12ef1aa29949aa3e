// Stand-in for the ads SDK's client of its remote request service. No remote service is bound:
// a local Binder stands in for it and keeps the requests it receives. The client connects on its
// Looper, as the real one does once bound, and then tells the connected listener.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import connection.ConnectedListener;
import connection.FailedListener;

import java.util.ArrayList;

public final class wv {
    public final ArrayList<vv> received = new ArrayList<>();
    public final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(zv.DESCRIPTOR);
            if (code == 2 && data.readInt() != 0) {
                received.add(new vv(data.readInt(), data.createByteArray()));
            }
            return true;
        }
    };
    private boolean connecting;
    private boolean connected;

    public wv(Context context, Looper looper, ConnectedListener connectedListener, FailedListener failedListener, int version) {
        connecting = true;
        new Handler(looper).post(() -> {
            if (connecting) {
                connecting = false;
                connected = true;
                connectedListener.onConnected();
            }
        });
    }

    public zv t() {
        return new zv(service);
    }

    public boolean a() {
        return connected;
    }

    public boolean f() {
        return connecting;
    }

    public void l() {
        connecting = false;
        connected = false;
    }
}
