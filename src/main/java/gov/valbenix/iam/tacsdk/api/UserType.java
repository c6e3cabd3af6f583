/*
 * Enum of three user kinds, each with a display label and a set of QR types it accepts.
 * supportQrInfo tests a QrInfo either against that per-constant set or against a fixed list of
 * types that is the same for all constants.
 */
package gov.valbenix.iam.tacsdk.api;

import gov.valbenix.iam.tacsdk.rpc.msg.QrInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.QrType;

public enum UserType {

    NATURE("普通用户", new QrType[]{
            QrType.LOGIN_NATURAL,
            QrType.VALIDATE_FACE,
            QrType.AUTH_FACE,
            QrType.CERT_FACE,
            QrType.SECONDFACE,
            QrType.UPGRADEFACE,
            QrType.UPGRADEFACE_2,
            QrType.NATURE_LOGOFF,
            QrType.LICENSE
    }),

    CORPORATION("法人用户", new QrType[]{
            QrType.LOGIN_CORP,
            QrType.CORP_LOGOFF,
            QrType.LICENSE
    }),

    /**
     * The null array leaves GOVERNMENT with an empty set, so supportQrInfo(x, true) is always
     * false for it.
     */
    GOVERNMENT("政务人员用户", null);

    private String info;

    private Set<QrType> support;

    UserType(String info, QrType[] support) {
        this.info = info;
        // Always a fresh set, so each constant's array is copied in and never shared.
        this.support = new HashSet<>();
        if (support != null) {
            this.support.addAll(Arrays.asList(support));
        }
    }


    /**
     * @param qrInfo     用来检测的二维码信息
     * @param useSupport 是否按此用户类型支持的二维码类型检测
     * @return true 表示此 qrInfo 的类型受支持
     */
    public boolean supportQrInfo(QrInfo qrInfo, boolean useSupport) {
        // A null qrInfo gives false in both branches. For example, CORPORATION with a LOGIN_CORP
        // code gives true here, but false in the other branch, where LOGIN_CORP is absent.
        if (useSupport) {
            return qrInfo != null && support.contains(qrInfo.getQrType());
        } else {
            // This list ignores the constant. It includes HELP_PC_COMPLETE_INFO_BY_FACE and
            // CORP_FORGET_PASSWORD, which are in no constant's set, and leaves out LICENSE and
            // both login types.
            return qrInfo != null &&
                    (qrInfo.getQrType() == QrType.VALIDATE_FACE
                            || qrInfo.getQrType() == QrType.AUTH_FACE
                            || qrInfo.getQrType() == QrType.CERT_FACE
                            || qrInfo.getQrType() == QrType.SECONDFACE
                            || qrInfo.getQrType() == QrType.UPGRADEFACE
                            || QrType.UPGRADEFACE_2 == qrInfo.getQrType()
                            || QrType.HELP_PC_COMPLETE_INFO_BY_FACE == qrInfo.getQrType()
                            || QrType.CORP_FORGET_PASSWORD == qrInfo.getQrType()
                            || QrType.CORP_LOGOFF == qrInfo.getQrType()
                            || QrType.NATURE_LOGOFF == qrInfo.getQrType());
        }
    }
}
