// Stand-in for the ads SDK's request to its remote service: a version and the request's bytes.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class vv implements Parcelable {
    public final int version;
    public final byte[] bytes;

    public vv(int version, byte[] bytes) {
        this.version = version;
        this.bytes = bytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(version);
        parcel.writeByteArray(bytes);
    }
}
