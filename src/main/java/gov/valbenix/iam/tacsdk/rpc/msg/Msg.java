/*
 * Wraps an RPC response as a string result code, a message and a typed payload, with Lombok
 * generating accessors, toString and equality. Success means the code is one of five fixed
 * strings; isOk reports this, while validate throws a typed exception for selected failure codes
 * and a generic ApiException otherwise.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import android.text.TextUtils;

import gov.valbenix.iam.tacsdk.R;

import java.util.HashSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import unnamed.AccountLockedException;
import unnamed.ApiException;
import unnamed.CertNotBoundException;
import unnamed.NotFoundException;
import unnamed.SessionExpiredException;
import unnamed.TacRxHelper;
import unnamed.TokenInvalidException;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public final class Msg<T> {
  public static final String SUCCESS_0 = "0";
  private static final String SUCCESS_1 = "70000";
  private static final String SUCCESS_2 = "80000";
  private static final String SUCCESS_3 = "90000";
  private static final String SUCCESS_4 = "200";

  /**
   * Filled once by the static block below; lookups match exact strings, so a null code or "0200"
   * is not a success.
   */
  private static Set<String> RESULT_OK = new HashSet<>();

  static {
    RESULT_OK.add(SUCCESS_0);
    RESULT_OK.add(SUCCESS_1);
    RESULT_OK.add(SUCCESS_2);
    RESULT_OK.add(SUCCESS_3);
    RESULT_OK.add(SUCCESS_4);
  }

  private String code;
  private String msg;
  private T data;

  /**
   * 只检查结果是否成功，不是成功抛出异常。
   *
   * @throws ApiException 任何不是成功码报此异常。
   */
  public void validate() throws ApiException {
    // Specific codes are checked before the generic case: "80089" throws AccountLockedException,
    // while an unlisted code such as "12345" reaches the ApiException.
    if (!RESULT_OK.contains(code)) {
      if ("90099".equals(code)) {
        throw new SessionExpiredException(this);
      }
      if ("90079".equals(code) || "80089".equals(code)) {
        throw new AccountLockedException(this);
      }
      if ("90012".equals(code)) {
        throw new CertNotBoundException(this);
      }
      if ("90404".equals(code)) {
        throw new NotFoundException(this);
      }
      if ("70024".equals(code)) {
        throw new TokenInvalidException(this);
      }
      // A null or empty msg is replaced with a localized unknown-error string before throwing,
      // which changes this object and relies on the context that TacRxHelper returns.
      if (TextUtils.isEmpty(msg)) {
        msg = TacRxHelper.getAppContext().getResources().getString(R.string.tacsdk_toast_error_unknown);
      }
      throw new ApiException(this);
    }
  }

  /**
   * 业务是否成功
   */
  public boolean isOk() {
    return RESULT_OK.contains(code);
  }
}
