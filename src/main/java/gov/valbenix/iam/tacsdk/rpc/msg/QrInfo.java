/*
 * Holds a QR code's business type string and id, and passes them between Android components as a
 * Parcelable. The business type is turned into a QrType only when it is asked for.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import unnamed.QrType;

/**
 * 二维码结果
 */
@Getter @Setter @EqualsAndHashCode @ToString
public class QrInfo implements Parcelable {
    //二维码业务类型
    private String businessType;
    //二维码Id
    private String qrid;

    public QrInfo() {
    }

    /**
     * The QrType is derived from businessType on each call rather than stored. It therefore always
     * follows the current businessType and is never written to the parcel.
     */
    public QrType getQrType(){
        return QrType.fromCode(this.businessType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessType);
        dest.writeString(this.qrid);
    }

    /**
     * Fields are read in the same order that writeToParcel writes them: businessType first, then
     * qrid.
     */
    public QrInfo(Parcel in) {
        this.businessType = in.readString();
        this.qrid = in.readString();
    }

    public static final Creator<QrInfo> CREATOR = new Creator<QrInfo>() {
        @Override
        public QrInfo createFromParcel(Parcel source) {
            return new QrInfo(source);
        }

        @Override
        public QrInfo[] newArray(int size) {
            return new QrInfo[size];
        }
    };
}
