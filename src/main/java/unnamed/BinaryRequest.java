/*
 * Carries the data for one binary request in public fields and hands it to the `BaseRequest2` base
 * class through the overridden accessors. Each setter stores its value as given, except
 * `setEncoding`, which turns null or empty into an empty string. `buildBody` builds the body by
 * putting the bytes from the static `K` in front of the payload. The accessors return whatever was
 * last stored, so fields never set keep their defaults: empty strings, null maps and arrays, and
 * false flags. `o` returns the constant "loc" whatever has been set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class BinaryRequest extends BaseRequest2 {
    /**
     * Stays null until `setHeaders` is called, so `n` returns null for a request built without
     * headers.
     */
    public Map<String, String> headers = null;

    public String encoding = "";

    public String url = "";

    public String path = "";

    /**
     * Raw header bytes returned by `L` exactly as passed to `setHeader`, with no prefix added,
     * unlike `body`.
     */
    public byte[] header = null;

    public byte[] body = null;

    public boolean encrypted = false;

    public String signature = null;

    public Map<String, String> extraParams = null;

    public boolean secure = false;

    public BinaryRequest(Context context, RequestConfig requestConfig) {
        super(context, requestConfig);
    }

    @Override
    public final byte[] L() {
        return this.header;
    }

    @Override
    public final byte[] M() {
        return this.body;
    }

    @Override
    public final boolean O() {
        return this.encrypted;
    }

    @Override
    public final String P() {
        return this.signature;
    }

    @Override
    public final boolean Q() {
        return this.secure;
    }

    public final void setSignature(String str) {
        this.signature = str;
    }

    public final void setExtraParams(Map<String, String> map) {
        this.extraParams = map;
    }

    public final void setEncrypted(boolean z) {
        this.encrypted = z;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final void setHeaders(Map<String, String> map) {
        this.headers = map;
    }

    public final void setSecure(boolean z) {
        this.secure = z;
    }

    // The body is the prefix computed by K followed by the raw bytes
    public final void buildBody(byte[] bArr) {
        // Declared outside the try so the finally block can close it whether the writes succeed or
        // throw.
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // With a null payload nothing is written, so `body` becomes an empty array rather than
            // null.
            if (bArr != null) {
                byteArrayOutputStream.write(BaseRequest2.K(bArr));
                byteArrayOutputStream.write(bArr);
            }
            // `body` is only replaced after both writes finish; if anything throws, it is printed
            // and the previous body is kept.
            this.body = byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void setPath(String str) {
        this.path = str;
    }

    public final void setHeader(byte[] bArr) {
        this.header = bArr;
    }

    public final void setEncoding(String str) {
        // Both null and "" end up stored as "", so `h` never returns null after this setter runs.
        if (!TextUtils.isEmpty(str)) {
            this.encoding = str;
        } else {
            this.encoding = "";
        }
    }

    @Override
    public final Map<String, String> k() {
        return this.extraParams;
    }

    @Override
    public final String h() {
        return this.encoding;
    }

    @Override
    public final String i() {
        return this.path;
    }

    @Override
    public final Map<String, String> n() {
        return this.headers;
    }

    @Override
    public final String p() {
        return this.url;
    }

    @Override
    public final String o() {
        // Fixed value, independent of every field above.
        return "loc";
    }
}
