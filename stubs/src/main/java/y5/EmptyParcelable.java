// Stand-in for the sign-in SDK's parcelables that app.signin reads and passes on without looking
// inside: they carry no data, and EmptyCreator makes them.
package y5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.IntFunction;
import java.util.function.Supplier;

public abstract class EmptyParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public static final class EmptyCreator<T> implements Parcelable.Creator<T> {
        public final Supplier<T> factory;
        public final IntFunction<T[]> arrays;

        public EmptyCreator(Supplier<T> factory, IntFunction<T[]> arrays) {
            this.factory = factory;
            this.arrays = arrays;
        }

        @Override
        public T createFromParcel(Parcel parcel) {
            return factory.get();
        }

        @Override
        public T[] newArray(int size) {
            return arrays.apply(size);
        }
    }
}
