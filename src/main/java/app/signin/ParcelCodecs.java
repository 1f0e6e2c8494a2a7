package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodecs {
    /**
     * Reads a presence int, then the object through creator; a zero presence int gives null.
     */
    public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
