/*
 * Lombok data class for a natural-person user. Equality and hash use only the account. decrypte
 * replaces the account's name, login number, mobile and certificate with their decrypted values in
 * place and returns this, so calls can chain.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.Data;
import lombok.EqualsAndHashCode;
import unnamed.EcbCipher;

/**
 * 自然人用户：账号及扩展信息；账号的个人信息由服务端加密下发，decrypte 解密
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class NaturalUser {

    @EqualsAndHashCode.Include
    private NaturalAccount account;
    private ExtInfo extInfo;

    @Data
    public static class ExtInfo {
        private String userId;
    }

    public NaturalUser decrypte() {
        // Without an account, nothing is decrypted and the object is returned unchanged.
        if (account != null) {
            // One cipher and one decoder serve all four fields.
            EcbCipher ecbCipher = new EcbCipher();
            CorpUser decoder = new CorpUser();
            account.setName(decoder.decryptData_ECB(ecbCipher, account.getName()));
            account.setLoginNo(decoder.decryptData_ECB(ecbCipher, account.getLoginNo()));
            account.setMobile(decoder.decryptData_ECB(ecbCipher, account.getMobile()));
            account.setCert(decoder.decryptData_ECB(ecbCipher, account.getCert()));
        }
        return this;
    }
}
