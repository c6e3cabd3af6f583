package gov.valbenix.iam.tacsdk.rpc.msg;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;
import unnamed.FieldAlias;

@Data
public
class CertType implements Serializable {

    @FieldAlias(value = "codeName", alternate = "certDesc")
    private String codeName;
    @FieldAlias(value = "codeId",alternate = "certType")
    private String codeId;
    @Builder
    public CertType(String codeId, String codeName) {
        this.codeId = codeId;
        this.codeName = codeName;
    }
}
