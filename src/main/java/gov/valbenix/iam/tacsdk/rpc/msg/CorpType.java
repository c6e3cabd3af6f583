/*
 * A serializable code-and-name pair with Lombok accessors and an all-arguments constructor.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CorpType implements Serializable {

    private String code;
    private String name;

    /**
     * The explicit no-argument constructor lets callers create empty instances and fill them
     * through the setters.
     */
    public CorpType() {
    }
}
