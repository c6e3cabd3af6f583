/*
 * Parcelable carrier for one transaction's inputs: a transaction code, the user type name,
 * natural-person identity fields, corporation fields, and session, QR and face data. Lombok's
 * @Data generates the remaining accessors, and the hand-written getters for userType,
 * targetAutonymClass and loginMode turn the stored strings into typed values. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and CREATOR lets the framework
 * rebuild an instance from a Parcel.
 */
package gov.valbenix.iam.tacsdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import gov.valbenix.iam.tacsdk.rpc.msg.AutonymClass;

import lombok.Data;

import unnamed.LoginType;

/**
 * Lombok skips any getter whose name is already written by hand, so the three converting getters
 * replace the plain String ones.
 */
@Data
public class Transaction implements Parcelable {
    /**
     * Final, so it is set only by the two constructors; of() fills it from its dealcode argument.
     */
    public final int type;
    /**
     * Holds a UserType constant name such as "NATURE".
     */
    public final String userType;
    /**
     * Kept as a level string and converted on each read by AutonymClass.fromLevel.
     */
    public String targetAutonymClass;

    public String loginNumber;// 用户登陆名
    public String password;   // 用户密码

    /*
    自然人
     */
    public String natureIdcardName;   // 证件名字 可空
    public String natureIdcardNumber; // 证件号码 可空
    /**
     * 身份证尾号
     */
    public String natureIdcardNumberSec; // 可空
    /**
     * 身份证起始时间
     */
    public String natureIdcardFromDate; // 证件起始时间 可空
    /**
     * 身份证结束时间
     */
    public String natureIdcardToDate;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 验证码  可空
     */
    public String verifyCode; // 验证码 可空
    public String natureRealnameLevel; // 自然人实名信息等级
    public String natureRealnameTime;


    /*
    企业相关
     */
    public String corpType;
    public String corpName;
    public String corpCreditCode;

    public String tokenSno;
    public String sessionNo;
    public String qrInfo;
    public String loginMode;
    public String faceImg;
    public String certType;
    /**
     * 身份证
     */
    public String idCardNumber;

    /**
     * 对外的一些信息
     */
    public UserType getUserType() {
        // Enum.valueOf throws IllegalArgumentException for a name that matches no constant, and
        // NullPointerException for null.
        return UserType.valueOf(userType);
    }

    public boolean isNatureType() {
        // Puts the constant first, so a null userType gives false instead of throwing.
        return UserType.NATURE.name().equals(userType);
    }

    public AutonymClass getTargetAutonymClass() {
        return AutonymClass.fromLevel(targetAutonymClass);
    }

    public Transaction(String userType, int type) {
        this.type = type;
        this.userType = userType;
    }

    /**
     * Swaps into the constructor's order: of(UserType.CORPORATION, 3) gives userType "CORPORATION"
     * and type 3.
     */
    public static Transaction of(UserType type, int dealcode) {
        return new Transaction(type.name(), dealcode);
    }

    /**
     * @return {@link LoginType}
     */
    public LoginType getLoginMode() {
        return LoginType.fromString(loginMode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match Transaction(Parcel) field for field. natureIdcardNumberSec
        // and idCardNumber are written last.
        dest.writeInt(this.type);
        // writeString accepts null and readString returns it, so fields left empty survive the
        // round trip.
        dest.writeString(this.userType);
        dest.writeString(this.targetAutonymClass);
        dest.writeString(this.loginNumber);
        dest.writeString(this.password);
        dest.writeString(this.natureIdcardName);
        dest.writeString(this.natureIdcardNumber);
        dest.writeString(this.natureIdcardFromDate);
        dest.writeString(this.natureIdcardToDate);
        dest.writeString(this.mobile);
        dest.writeString(this.verifyCode);
        dest.writeString(this.natureRealnameLevel);
        dest.writeString(this.natureRealnameTime);
        dest.writeString(this.corpName);
        dest.writeString(this.corpCreditCode);
        dest.writeString(this.corpType);
        dest.writeString(this.tokenSno);
        dest.writeString(this.sessionNo);
        dest.writeString(this.qrInfo);
        dest.writeString(this.loginMode);
        dest.writeString(this.faceImg);
        dest.writeString(this.certType);
        dest.writeString(this.natureIdcardNumberSec);
        dest.writeString(this.idCardNumber);
    }

    /**
     * Must read each field in exactly the position writeToParcel writes it. A field added to one
     * method must go in at the same position in the other.
     */
    public Transaction(Parcel in) {
        this.type = in.readInt();
        this.userType = in.readString();
        this.targetAutonymClass = in.readString();
        this.loginNumber = in.readString();
        this.password = in.readString();
        this.natureIdcardName = in.readString();
        this.natureIdcardNumber = in.readString();
        this.natureIdcardFromDate = in.readString();
        this.natureIdcardToDate = in.readString();
        this.mobile = in.readString();
        this.verifyCode = in.readString();
        this.natureRealnameLevel = in.readString();
        this.natureRealnameTime = in.readString();
        this.corpName = in.readString();
        this.corpCreditCode = in.readString();
        this.corpType = in.readString();
        this.tokenSno = in.readString();
        this.sessionNo = in.readString();
        this.qrInfo = in.readString();
        this.loginMode = in.readString();
        this.faceImg = in.readString();
        this.certType = in.readString();
        // Read after certType to mirror the write order, not the order of the field declarations.
        this.natureIdcardNumberSec = in.readString();
        this.idCardNumber = in.readString();
    }

    /**
     * The Parcelable framework finds this field by the name CREATOR.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            // The returned array holds only nulls.
            return new Transaction[size];
        }
    };
}
