/*
 * Posts JSON params to a URL with a token header and streams the reply into a file named by the
 * caller. OkHttp runs the call off the main thread; every outcome, success or failure, is posted
 * back to the main looper and reported to the page as a JSON result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.prividor.hst.module.base.BaseActivity;
import com.prividor.hst.module.util.ModelPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads a file by POST (params as the JSON body, token in the header) into the app's file
 * folder, and answers the page with the saved path or the error.
 */
public class FileDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void downloadFile(String filePath, String fileName, String token, String params, final CallBackFunction callback) {
        // Made on the caller's thread but bound to the main looper, so the page callback runs on
        // the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        final File target = new File(ModelPresenter.FILE_DIR, fileName);
        Request request = new Request.Builder().url(filePath).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and the failures raised below all end here as code 500 with the
                // exception's message.
                main.post(() -> callback.onCallBack(BaseActivity.buildJsonResult(500, "下载失败:" + e.getMessage(), null).toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Closing releases the connection before taking the error path; for example a
                    // 404 reports "HTTP 404".
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The target folder may not exist yet.
                target.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    // Copies in 8 KB chunks until read signals the end of the stream.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } catch (IOException e) {
                    // Deleting the partly written file keeps a broken download from sitting under
                    // the requested name.
                    target.delete();
                    onFailure(call, e);
                    return;
                }
                JSONObject data = new JSONObject();
                try {
                    // The page receives the saved file's path under data.
                    data.put("path", target.getPath());
                } catch (JSONException ignored) {
                }
                main.post(() -> callback.onCallBack(BaseActivity.buildJsonResult(200, "下载成功", data).toString()));
            }
        });
    }
}
