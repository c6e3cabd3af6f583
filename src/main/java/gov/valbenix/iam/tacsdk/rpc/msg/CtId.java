/*
 * A Parcelable pair of a certificate number and name, written and read in the fixed order certNo
 * then name.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CtId implements Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<CtId> CREATOR = new Creator<CtId>() {
        @Override
        public CtId createFromParcel(Parcel in) {
            return new CtId(in);
        }

        @Override
        public CtId[] newArray(int size) {
            return new CtId[size];
        }
    };
    private String certNo;
    private String name;

    /**
     * The reads must stay in the order writeToParcel writes, or values land in the wrong fields.
     */
    public CtId(Parcel in) {
        certNo = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certNo);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }



}
