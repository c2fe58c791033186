package app.privacy;

import android.app.ActivityManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uses the same parcel layout as PackageSnapshot: an int count, the typed list only when the count
 * is above zero, then the timestamp.
 */
public final class RunningAppsSnapshot implements Parcelable {
    public static final RunningAppsSnapshotCreator CREATOR = new RunningAppsSnapshotCreator();
    public final ArrayList<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
    public long timestamp;

    public RunningAppsSnapshot() {
    }

    /**
     * Reads fields in write order. A count of zero or less skips the list and leaves processes
     * empty.
     */
    public RunningAppsSnapshot(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        if (parcel.readInt() > 0) {
            parcel.readTypedList(this.processes, ActivityManager.RunningAppProcessInfo.CREATOR);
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
        // The count is written even when it is zero, so the reader knows whether a list follows.
        int size = this.processes.size();
        parcel.writeInt(size);
        if (size > 0) {
            parcel.writeTypedList(this.processes);
        }

        parcel.writeLong(this.timestamp);
    }

    public static final class RunningAppsSnapshotCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new RunningAppsSnapshot(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return (new RunningAppsSnapshot[size]);
        }
    }
}
