/*
 * Carries a certificate type plus certificate and non-certificate detail objects between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order. The platform rebuilds instances through CREATOR.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class NatureNeedCompleteData implements Parcelable {
    // 证件类型
    private String certType;
    // 证件信息
    private CtId ctId;
    // 非证件信息
    private CtOther ctOther;


    public NatureNeedCompleteData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certType);
        // writeParcelable also records each nested object's class, so the reading side needs a
        // class loader that can find CtId and CtOther.
        dest.writeParcelable(this.ctId, flags);
        dest.writeParcelable(this.ctOther, flags);
    }

    public NatureNeedCompleteData(Parcel in) {
        // Reads must mirror the write order of string, then ctId, then ctOther. Reordering either
        // side assigns data to the wrong field.
        this.certType = in.readString();
        this.ctId = in.readParcelable(CtId.class.getClassLoader());
        this.ctOther = in.readParcelable(CtOther.class.getClassLoader());
    }

    public static final Parcelable.Creator<NatureNeedCompleteData> CREATOR = new Parcelable.Creator<NatureNeedCompleteData>() {
        @Override
        public NatureNeedCompleteData createFromParcel(Parcel source) {
            return new NatureNeedCompleteData(source);
        }

        @Override
        public NatureNeedCompleteData[] newArray(int size) {
            return new NatureNeedCompleteData[size];
        }
    };
}
