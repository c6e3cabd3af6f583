/*
 * Pairs a certificate type code with its description, as one Gson-mapped, serializable value.
 * Lombok @Data supplies its accessors, equality and toString.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;
import com.google.gson.annotations.SerializedName;

@Data
public
class CertType implements Serializable {

    /**
     * Gson writes codeName and codeId, but when reading it also accepts certDesc and certType for
     * them.
     */
    @SerializedName(value = "codeName", alternate = "certDesc")
    private String codeName;
    @SerializedName(value = "codeId",alternate = "certType")
    private String codeId;
    @Builder
    public CertType(String codeId, String codeName) {
        this.codeId = codeId;
        this.codeName = codeName;
    }
}
