package unnamed;

public class VerifyMessageUploader {
    /**
     * Posts token and verifyMsg as a form body and blocks on the call; returns the response body,
     * or null when any exception is thrown.
     */
    public static String uploadVerifyMsg(String token, String verifyMsg) {
        gu requestBodyBuilder = new gu.a()
                .a("token", token)
                .a("verifyMsg", verifyMsg)
                .c();

        cj0 okHttpClient = new cj0.b()
                .l(true)
                .b();
        gq0.a builder = new gq0.a()
                .r("https://verify.example/livingdetection/rpverifyh5/public/uploadVerifyMsg");
        builder.a("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        builder.l(requestBodyBuilder);
        gq0 request = builder.b();
        String result = null;
        try {
            result = okHttpClient.a(request).execute().a().string();
            Logger.c(result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return result;
        }
    }
}
