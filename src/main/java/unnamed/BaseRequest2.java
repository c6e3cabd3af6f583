package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * A request of the SDK's HTTP client: subclasses supply its header and body bytes, encryption
 * and security flags, signature, params, encoding, path, headers, URL and type.
 */
public abstract class BaseRequest2 {
    public final Context context;
    public final RequestConfig requestConfig;

    public BaseRequest2(Context context, RequestConfig requestConfig) {
        this.context = context;
        this.requestConfig = requestConfig;
    }

    /**
     * The prefix put before a body: its length as 4 big-endian bytes.
     */
    public static byte[] K(byte[] body) {
        return ByteBuffer.allocate(4).putInt(body.length).array();
    }

    public abstract byte[] L();

    public abstract byte[] M();

    public abstract boolean O();

    public abstract String P();

    public abstract boolean Q();

    public abstract Map<String, String> k();

    public abstract String h();

    public abstract String i();

    public abstract Map<String, String> n();

    public abstract String p();

    public abstract String o();
}
