/*
 * Packs several kinds of remote call into one task type; mode picks which call doWork sends and
 * how owner, payload and target are cast. The first constructor gives mode 0, the third mode 3 and
 * the fourth mode 4, while the second takes its mode from the caller, where 1 expects a Bundle
 * payload and 2 a String. Each branch builds a parcel from these fields, sometimes with one of the
 * start times, and sends it on the service channel under its own transaction code.
 */
package app.service.tasks;

import util.Checks;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import wrappers.ParcelWrapper;

public final class RemoteCallTask extends BaseRemoteTask {
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final Object target;

    /**
     * Mode 0 task that passes false for reportErrors; the payload is a fixed message and callback
     * is the object that gets wrapped and sent.
     */
    public RemoteCallTask(RemoteService service, Object callback) {
        super(service, false);
        this.mode = 0;
        this.owner = service;
        this.payload = "Error with data collection. Data lost.";
        this.target = callback;
    }

    /**
     * doWork casts payload to a Bundle for mode 1 and to a String for mode 2, so the caller's mode
     * must match what it passes; any mode not matched by a case goes to the default branch.
     */
    public RemoteCallTask(RemoteService service, Object eventName, TaskCallback callback, int mode) {
        super(service, true);
        this.mode = mode;
        this.owner = service;
        this.payload = eventName;
        this.target = callback;
    }

    public RemoteCallTask(ServiceHolder serviceHolder, Bundle bundle, Activity activity) {
        super(serviceHolder.service, true);
        this.mode = 3;
        this.owner = serviceHolder;
        this.payload = bundle;
        this.target = activity;
    }

    public RemoteCallTask(ServiceHolder serviceHolder, Activity activity, TaskCallback callback) {
        super(serviceHolder.service, true);
        this.mode = 4;
        this.owner = serviceHolder;
        this.payload = activity;
        this.target = callback;
    }

    @Override
    public final void doWork() throws RemoteException {
        switch (this.mode) {
            // Writes the int 5, the message string, the wrapped target and two wrapped nulls, then
            // transacts with code 33.
            case 0:
                ServiceProxy proxy = ((RemoteService) this.owner).proxy;
                Checks.checkNotNull(proxy);
                String eventName = (String) this.payload;
                Object callback = this.target;
                ParcelWrapper wrapper = new ParcelWrapper(callback);
                ParcelWrapper wrapper2 = new ParcelWrapper(null);
                ParcelWrapper wrapper3 = new ParcelWrapper(null);
                ServiceChannel channel = (ServiceChannel) proxy;
                Parcel parcel = channel.obtainParcel();
                parcel.writeInt(5);
                parcel.writeString(eventName);
                ParcelUtils.writeValue(parcel, wrapper);
                ParcelUtils.writeValue(parcel, wrapper2);
                ParcelUtils.writeValue(parcel, wrapper3);
                channel.transact(parcel, 33);
                return;
            // Sends the bundle, the callback and the wall-clock startTime with code 32.
            case 1:
                ServiceProxy proxy2 = ((RemoteService) this.owner).proxy;
                Checks.checkNotNull(proxy2);
                Bundle bundle = (Bundle) this.payload;
                TaskCallback callback2 = (TaskCallback) this.target;
                ServiceChannel channel2 = (ServiceChannel) proxy2;
                Parcel parcel2 = channel2.obtainParcel();
                ParcelUtils.writeBundle(parcel2, bundle);
                ParcelUtils.writeValue(parcel2, callback2);
                parcel2.writeLong(this.startTime);
                channel2.transact(parcel2, 32);
                return;
            // Sends the string and the callback with code 6; no time is written.
            case 2:
                ServiceProxy proxy3 = ((RemoteService) this.owner).proxy;
                Checks.checkNotNull(proxy3);
                String taskDescription = (String) this.payload;
                TaskCallback callback3 = (TaskCallback) this.target;
                ServiceChannel channel3 = (ServiceChannel) proxy3;
                Parcel parcel3 = channel3.obtainParcel();
                parcel3.writeString(taskDescription);
                ParcelUtils.writeValue(parcel3, callback3);
                channel3.transact(parcel3, 6);
                return;
            // Forwards only the screen_service entry, and only when its value is a Bundle. A
            // payload of {screen_service: B, x: 1} sends {screen_service: B}, a non-Bundle value
            // sends an empty bundle, and a null payload sends null.
            case 3:
                Bundle bundle2 = null;
                if (this.payload != null) {
                    bundle2 = new Bundle();
                    if (((Bundle) this.payload).containsKey("com.google.app_measurement.screen_service")) {
                        Object obj = ((Bundle) this.payload).get("com.google.app_measurement.screen_service");
                        if (obj instanceof Bundle) {
                            bundle2.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                        }
                    }
                }
                ServiceProxy proxy4 = ((ServiceHolder) this.owner).service.proxy;
                Checks.checkNotNull(proxy4);
                Activity activity = (Activity) this.target;
                ParcelWrapper wrapper6 = new ParcelWrapper(activity);
                ServiceChannel channel6 = (ServiceChannel) proxy4;
                Parcel parcel6 = channel6.obtainParcel();
                ParcelUtils.writeValue(parcel6, wrapper6);
                ParcelUtils.writeBundle(parcel6, bundle2);
                // Modes 3 and 4 send startRealtime, the time since boot, while mode 1 sends the
                // wall-clock startTime.
                parcel6.writeLong(this.startRealtime);
                channel6.transact(parcel6, 27);
                return;
            // Reached by mode 4 and by any other unmatched mode; owner must be a ServiceHolder and
            // payload an Activity.
            default:
                ServiceProxy proxy5 = ((ServiceHolder) this.owner).service.proxy;
                Checks.checkNotNull(proxy5);
                Activity activity2 = (Activity) this.payload;
                ParcelWrapper wrapper5 = new ParcelWrapper(activity2);
                TaskCallback callback5 = (TaskCallback) this.target;
                ServiceChannel channel5 = (ServiceChannel) proxy5;
                Parcel parcel5 = channel5.obtainParcel();
                ParcelUtils.writeValue(parcel5, wrapper5);
                ParcelUtils.writeValue(parcel5, callback5);
                parcel5.writeLong(this.startRealtime);
                channel5.transact(parcel5, 31);
                return;
        }
    }

    @Override
    public void onRunFailed() {
        // Modes 1, 2 and 4 hold a TaskCallback. It is completed with null after a failure, or
        // when the service has stopped, so the caller still gets a result. The other modes have
        // nothing to complete.
        switch (this.mode) {
            case 1:
            case 2:
            case 4:
                ((TaskCallback) this.target).complete(null);
                return;
            default:
                return;
        }
    }
}
