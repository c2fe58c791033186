/*
 * Wraps one IBinder as a Parcelable, writing and reading only its strong reference, so
 * ServiceManager can get a binder out of a Bundle when Bundle.getBinder cannot be used.
 */
package app.ipc.servicebinder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableBinder implements Parcelable {
  
  public static final Creator<ParcelableBinder> CREATOR = new Creator<ParcelableBinder>() {
    
    @Override
    public final ParcelableBinder createFromParcel(Parcel src) {
      return new ParcelableBinder(src);
    }
    
    @Override
    public final ParcelableBinder[] newArray(int size) {
      return new ParcelableBinder[size];
    }
    
  };
  
  public final IBinder binder;
  
  public ParcelableBinder(IBinder iBinder) {
    binder = iBinder;
  }
  
  /**
   * Reads the single field in the same order writeToParcel wrote it.
   */
  public ParcelableBinder(Parcel src) {
    binder = src.readStrongBinder();
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeStrongBinder(binder);
  }
}
