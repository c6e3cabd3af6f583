/*
 * Serializable contract for downloading a URL to a local path. Its three variants differ in token
 * handling and request method, and all report through DownloadListener.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.Serializable;

public interface FileDownloader2 extends Serializable {

  /*
   * 普通的请求，没有加token
   * */
  void download(@NonNull String url, @NonNull String path, @NonNull String param, @NonNull DownloadListener downloadListener);

  /*
   * 普通的请求，加token
   * */
  void downloadWithToken(@NonNull String url, @NonNull String path, @NonNull String param, @NonNull DownloadListener downloadListener);

  /**
   * 加token的，post请求
   */
  void downloadByPostWithToken(@NonNull String url, @NonNull String path, @NonNull String param, String token, @NonNull DownloadListener downloadListener);

  /**
   * Callback set taken by every download method: start, progress, completion with the downloaded
   * File, and failure with a message.
   */
  interface DownloadListener {
    //下载开始的回调
    void onStart();

    //下载中的回调
    void onProgress(float progress, long current);

    //下载完成的回调，file:返回下载好的文件
    void onComplete(File file);

    //下载失败的回调
    void onError(String error);
  }

  /**
   * A separate callback pair for a string result or an error message, which no method here takes.
   */
  interface StringCallback2{
    void onResponse(String result);
    void onError(String error);
  }
}
