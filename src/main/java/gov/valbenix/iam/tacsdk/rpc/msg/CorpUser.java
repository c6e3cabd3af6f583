/*
 * Bundles a corp account, its extra info and an agent, and can decrypt their text fields in place.
 * decrypte builds one EcbCipher and passes each field of the non-null account and agent through
 * decryptData_ECB, then writes each result back through the matching setter.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import android.text.TextUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;
import unnamed.CryptoKeys;
import unnamed.EcbCipher;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class CorpUser {

    /**
     * Equality and hash code depend only on the account, so two users with the same account but
     * different agents compare equal.
     */
    @EqualsAndHashCode.Include
    private CorpAccount account;
    private CorpInfo extInfo;
    private Agenter agenter;
    /**
     * Null or empty ciphertext returns an empty string without calling the cipher, so blank fields
     * come back as "" rather than null.
     */
    public String decryptData_ECB(EcbCipher ecb, String ciphertext){
        if(TextUtils.isEmpty(ciphertext)) return "";
        return ecb.decrypt(ciphertext, CryptoKeys.key);
    }

    /**
     * Mutates this object and returns it for chaining; extInfo is never decrypted.
     */
    public CorpUser decrypte(){
        EcbCipher ecbCipher = new EcbCipher();
        if(account!=null){
            account.setName(decryptData_ECB(ecbCipher, account.getName()));
            account.setLoginNo(decryptData_ECB(ecbCipher, account.getLoginNo()));
            account.setCreditNo(decryptData_ECB(ecbCipher, account.getCreditNo()));
            account.setLegalName(decryptData_ECB(ecbCipher, account.getLegalName()));
            account.setLegalMobile(decryptData_ECB(ecbCipher, account.getLegalMobile()));
            account.setLegalCertNo(decryptData_ECB(ecbCipher, account.getLegalCertNo()));
        }
        if(agenter!=null){
            agenter.setLoginNo(decryptData_ECB(ecbCipher, agenter.getLoginNo()));
            agenter.setCert(decryptData_ECB(ecbCipher, agenter.getCert()));
            agenter.setMobile(decryptData_ECB(ecbCipher, agenter.getMobile()));
            agenter.setName(decryptData_ECB(ecbCipher, agenter.getName()));
        }
        return this;
    }
}
