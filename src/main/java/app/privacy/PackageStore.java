package app.privacy;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the nested snapshot type. The static block builds one instance that is discarded when
 * the class loads.
 */
public final class PackageStore extends HookBase {
    static {
        new PackageStore();
    }

    /**
     * Parcel layout is an int count, then the typed list only when the count is above zero, then
     * the long timestamp.
     */
    public static final class PackageSnapshot implements Parcelable {
        public static final PackageSnapshotCreator CREATOR = new PackageSnapshotCreator();
        public final ArrayList<PackageInfo> packages = new ArrayList<PackageInfo>();
        public long timestamp;

        public PackageSnapshot() {
        }

        /**
         * Fields must be read in the same order writeToParcel writes them. A count of zero or less
         * leaves packages empty.
         */
        public PackageSnapshot(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            if (parcel.readInt() > 0) {
                parcel.readTypedList(this.packages, PackageInfo.CREATOR);
            }

            this.timestamp = parcel.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return super.toString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int size = packages.size();
            parcel.writeInt(size);
            if (size > 0) {
                parcel.writeTypedList(packages);
            }

            parcel.writeLong(timestamp);
        }

        public static final class PackageSnapshotCreator implements Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new PackageSnapshot(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                return (new PackageSnapshot[size]);
            }
        }
    }
}
