/*
 * A Parcelable pair of a certificate number and name, serialized as two strings in the order
 * certNo then name.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CtOther implements Parcelable {
    /**
     * Rebuilds instances from a Parcel through the Parcel constructor and sizes arrays on request.
     */
    public static final Creator<CtOther> CREATOR = new Creator<CtOther>() {
        @Override
        public CtOther createFromParcel(Parcel in) {
            return new CtOther(in);
        }

        @Override
        public CtOther[] newArray(int size) {
            return new CtOther[size];
        }


    };
    private String certNo;
    private String name;

    /**
     * The read order mirrors writeToParcel below, so both must change together.
     */
    public CtOther(Parcel in) {
        certNo = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certNo);
        dest.writeString(name);
    }


}
