package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.ThrottlePolicy;

public class ParcelWrapper implements Parcelable {
    public ThrottlePolicy table;

    public static ParcelWrapper wrap(ThrottlePolicy table) {
        return new ParcelWrapper(table);
    }

    public ParcelWrapper(Parcel in) {
        table = in.readParcelable(ThrottlePolicy.class.getClassLoader());
    }

    public ParcelWrapper(ThrottlePolicy table) {
        this.table = table;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(table, flags);
    }

    public boolean allow(long delay, int time, int policy){
        return table.allow(delay,time,policy);
    }

    public static final Creator<ParcelWrapper> CREATOR = new Creator<ParcelWrapper>() {
        @Override
        public ParcelWrapper createFromParcel(Parcel in) {
            return new ParcelWrapper(in);
        }

        @Override
        public ParcelWrapper[] newArray(int size) {
            return new ParcelWrapper[size];
        }
    };
}
