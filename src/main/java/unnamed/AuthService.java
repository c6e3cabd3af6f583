/*
 * Signs OSS content with an access key and secret. It also posts a finished upload's object key,
 * endpoint and bucket as a form to a callback url, with a signature over the object key.
 */
package unnamed;

import com.alibaba.sdk.android.oss.common.utils.OSSUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Signs the OSS requests of OssUploadManager with the account's key, and reports a finished
 * upload to the server's callback url.
 */
public final class AuthService {
    public static String sign(String keyId, String content, String secret) {
        // The argument order differs: OSSUtils.sign takes the secret before the content.
        return OSSUtils.sign(keyId, secret, content);
    }

    public static void reportUpload(String keyId, String secret, String objectKey, String callbackUrl, String endpoint, String bucketName) {
        FormBody body = new FormBody.Builder()
                .add("objectKey", objectKey)
                .add("endpoint", endpoint)
                .add("bucketName", bucketName)
                .build();
        Request request = new Request.Builder().url(callbackUrl)
                .header("Authorization", sign(keyId, objectKey, secret))
                .post(body)
                .build();
        try {
            // Runs synchronously on the calling thread with a fresh client. The response is closed
            // unread, so the server's answer is ignored, and a network failure is only printed.
            new OkHttpClient().newCall(request).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
