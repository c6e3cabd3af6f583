/*
 * Exception for a failed API reply, keeping the server's Msg when there is one.
 */
package unnamed;

import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

/**
 * 接口返回失败：携带服务端返回的 Msg，消息即 msg.msg
 */
public class ApiException extends Exception {
    public final Msg msg;

    public ApiException(Msg msg) {
        this(msg, null);
    }

    public ApiException(Msg msg, Throwable cause) {
        // msg must be non-null here, since getMsg() supplies the message.
        super(msg.getMsg(), cause);
        this.msg = msg;
    }

    public ApiException(String message) {
        super(message);
        // Built from plain text, it carries no Msg.
        this.msg = null;
    }
}
