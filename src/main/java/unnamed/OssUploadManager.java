/*
 * Uploads a video file to an OSS bucket under a generated object key and, on success, reports that
 * key through AuthService. getInstance lazily creates one shared manager using double-checked
 * locking on the class. initOss must run before uploadVideo, because it builds the static client
 * that uploadVideo uses; request signing is delegated to AuthService.sign with the key id and
 * secret. The upload is asynchronous, and failures are only printed.
 */
package unnamed;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class OssUploadManager {

    public final String ossEndpoint = "https://oss-cn-hangzhou.aliyuncs.com";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile OssUploadManager sInstance;
    /**
     * Shared by all callers; it is null until initOss runs and is replaced on each later call.
     */
    public static OSSClient ossService;

    // bucket used when not online
    public final String testBucket = "test1-auth-image";

    // online bucket
    public final String prodBucket = "prod-auth-image";

    public static OssUploadManager getInstance() {
        if (sInstance == null) {
            synchronized (OssUploadManager.class) {
                if (sInstance == null) {
                    sInstance = new OssUploadManager();
                }
            }

        }
        return sInstance;
    }

    public void initOss(Context context, final String keyid, final String keysecret){
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String s) {
                return AuthService.sign(keyid,s,keysecret);
            }
        };
        ossService = new OSSClient(context, ossEndpoint, credentialProvider);
    }

    public void uploadVideo(final String keyId, final String videoPath, final String secret, final String callbackUrl,final String endpoint, final String bucketName, final boolean isOnline) {

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String OSSKEYTIME = format.format(date);

        // The object key is a random UUID, an underscore, the local time formatted to the second
        // (which contains a space and colons), and ".mp4".
        String UUIDVIDEOTIME = UUID.randomUUID().toString() + "_" + OSSKEYTIME + ".mp4";

        // The target bucket depends only on isOnline; the endpoint and bucketName arguments are
        // not used for the put and are only forwarded to reportUpload.
        String bucket = isOnline ? prodBucket : testBucket;
        PutObjectRequest put = new PutObjectRequest(bucket, UUIDVIDEOTIME, videoPath);

        ossService.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException localException, ServiceException serviceException) {

                // Errors carried in serviceException are not handled here.
                if (localException != null) {
                    // 本地异常如网络异常等
                    localException.printStackTrace();
                }
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Reports the generated object key, not the local path, together with the caller's
                // callback settings.
                AuthService.reportUpload(keyId,secret,UUIDVIDEOTIME,callbackUrl,endpoint,bucketName);
            }
        });

    }
}
