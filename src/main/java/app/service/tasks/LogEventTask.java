/*
 * Sends one logged event over the service channel. The constructor fixes both flags to true and
 * the timestamp to null, and doWork writes the event name, origin, params, the flags as 1 or 0 and
 * a time into a parcel, then transacts with code 2.
 */
package app.service.tasks;

import util.Checks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public final class LogEventTask extends BaseRemoteTask {
    public final boolean isOneTimeCheck;
    public final String eventName;
    public final Bundle params;
    public final String origin;
    public final RemoteService service2;
    public final Long timestamp;
    public final boolean isRealtime;

    public LogEventTask(RemoteService remoteService, String name, String origin, Bundle bundle) {
        super(remoteService, true);
        this.isOneTimeCheck = true;
        this.isRealtime = true;
        this.service2 = remoteService;
        this.timestamp = null;
        this.eventName = name;
        this.origin = origin;
        this.params = bundle;
    }

    @Override
    public final void doWork() throws RemoteException {
        Long timestampValue = this.timestamp;
        // Only the constructor sets timestamp, and it sets null, so the time sent is startTime,
        // the wall-clock time when the task was built.
        long timeMillis = timestampValue == null ? this.startTime : timestampValue.longValue();
        ServiceProxy serviceProxy = this.service2.proxy;
        Checks.checkNotNull(serviceProxy);
        ServiceChannel serviceChannel = (ServiceChannel) serviceProxy;
        // Parcel values are read back in the order they were written, so the order of the writes
        // below is the call's format and must stay as it is.
        Parcel parcel = serviceChannel.obtainParcel();
        parcel.writeString(this.eventName);
        parcel.writeString(this.origin);
        ParcelUtils.writeBundle(parcel, this.params);
        parcel.writeInt(this.isOneTimeCheck ? 1 : 0);
        parcel.writeInt(this.isRealtime ? 1 : 0);
        parcel.writeLong(timeMillis);
        serviceChannel.transact(parcel, 2);
    }
}
