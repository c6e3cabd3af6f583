/*
 * Serializable pairing of a Token with a user object of generic type T.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoginUser<T> implements Serializable {
    private Token token;
    /**
     * Java serialization of this object fails at runtime if the T instance held here is not
     * serializable.
     */
    private T user;

}
