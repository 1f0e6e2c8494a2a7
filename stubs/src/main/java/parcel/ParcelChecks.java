// Stand-in for Play services' parcel reader check: fails when a parcel still holds unread data.
package parcel;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class ParcelChecks {
    public static void checkFullyRead(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) throw new BadParcelableException("Parcel has " + unread + " unread bytes");
    }
}
