package unnamed;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class VerifyMessageUploader {
    /**
     * Posts token and verifyMsg as a form body and blocks on the call; returns the response body,
     * or null when any exception is thrown. The setting "face.verify.url" names the verify server.
     */
    public static String uploadVerifyMsg(String token, String verifyMsg) {
        FormBody requestBodyBuilder = new FormBody.Builder()
                .add("token", token)
                .add("verifyMsg", verifyMsg)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .followSslRedirects(true)
                .build();
        Request.Builder builder = new Request.Builder()
                .url(System.getProperty("face.verify.url", "https://verify.example/") + "livingdetection/rpverifyh5/public/uploadVerifyMsg");
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        builder.post(requestBodyBuilder);
        Request request = builder.build();
        String result = null;
        try {
            result = okHttpClient.newCall(request).execute().body().string();
            Logger.verbose(result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return result;
        }
    }
}
