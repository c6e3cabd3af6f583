package cn.asus.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the phone maker's push SDK (not served here): the bytes of one call to its push
 * service, written into the call's parcel (unnamed.PushServiceProxy).
 */
public class DataBuffer implements Parcelable {
    public byte[] data;

    public DataBuffer(byte[] data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(data);
    }
}
