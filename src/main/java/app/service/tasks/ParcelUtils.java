/*
 * Static helpers that lay values into a Parcel: a bundle goes behind a presence int, so a reader
 * must check that int before reading a bundle, and a binder goes in as a strong reference.
 */
package app.service.tasks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class ParcelUtils {
    /** Writes 0 for a null bundle, else 1 and the bundle. */
    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
        }
    }

    public static void writeValue(Parcel parcel, IBinder value) {
        parcel.writeStrongBinder(value);
    }
}
