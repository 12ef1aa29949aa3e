/*
 * Carries calls to the remote service over one binder. obtainParcel starts each request with the
 * interface token and the caller appends its arguments. transact sends the request under a code,
 * rethrows any exception the remote side wrote into the reply, and recycles both parcels, so the
 * request parcel must not be touched after transact.
 */
package app.service.tasks;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The remote service over its binder.
 */
public final class ServiceChannel implements ServiceProxy {
    public final IBinder remote;
    public final String descriptor;

    public ServiceChannel(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public void transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
