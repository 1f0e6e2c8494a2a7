// Stand-in for the sign-in SDK's y5.k_2 parcelable (the sign-in response): only the CREATOR app.signin reads it with.
package y5;

import android.os.Parcel;
import android.os.Parcelable;

public class k_2 implements Parcelable {
    public static final Parcelable.Creator<k_2> CREATOR = new Parcelable.Creator<k_2>() {
        @Override
        public k_2 createFromParcel(Parcel parcel) {
            return new k_2();
        }

        @Override
        public k_2[] newArray(int size) {
            return new k_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
