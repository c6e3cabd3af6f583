/*
 * Serves files for one label directory under ModelPresenter.H5_DIR over NanoHTTPD and relays JSON
 * POSTs to a remote base URL. serve first resolves the request URI against H5_DIR plus labelId. If
 * that file exists and its canonical path stays inside that directory, it returns the bytes with a
 * MIME type chosen from the extension. Otherwise a POST whose URI contains "api" has its postData
 * JSON passed to baseRequest.postRequest, and the handler thread polls a per-request flag until
 * the callback stores the reply. Every other outcome falls through to an OK response with the
 * default "File not found" text.
 */
package com.prividor.hst.module.http;

import android.util.Log;

import com.prividor.hst.module.util.ModelPresenter;
import com.prividor.hst.module.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD;

public class MyServer extends NanoHTTPD { //继承NanoHTTPD类

    /**
     * Remote endpoint prefix, read from the hst.myserver.url system property when the server is
     * constructed, with the literal as the fallback; the forwarded path is appended to it.
     */
    public String baseUrl = System.getProperty("hst.myserver.url", "http://203.0.113.10:8090/hst-api/api/mobile");
    /**
     * Subdirectory name under H5_DIR; files are served only from ModelPresenter.H5_DIR + labelId.
     */
    public String labelId = "1729413620122640385";
    /**
     * Counted down by each POST callback; serve does not await it, and response timing rests on
     * the pending flag instead.
     */
    public CountDownLatch latch = new CountDownLatch(2);

    public MyServer(int port) {
        super(port); //super调用父类重载方法
    }

    public MyServer(String hostname, int port) {
        super(hostname, port); //super调用父类重载方法
    }

    /**
     * 重写serve方法
     */
    @Override
    public Response serve(IHTTPSession session) {

        String uri = session.getUri();
        Log.i("返回参数",session.getUri());
        // One-element array so the anonymous callback can write the reply; it keeps the default
        // body when nothing replaces it.
        final String[] result = {"File not found"};
        // Per-request flag: set just before forwarding, cleared by the callback, and polled at the
        // end of serve.
        final AtomicBoolean pending = new AtomicBoolean(false);
        // No separator is inserted, so the URI's leading slash supplies it. Example: labelId "L"
        // and URI "/css/a.css" give H5_DIR + "L/css/a.css".
        String filePath= ModelPresenter.H5_DIR + labelId + uri;
        String mimeType = "text/html";

        // The root and favicon requests skip both branches and reach the final response with the
        // default body.
        if(!session.getUri().equals("/") && !session.getUri().equals("/favicon.ico")) {
            /* 根据文件的路径获取文件 */
            File file = new File(filePath);
            /* 判断文件是否存在 */
            if (file.exists() && file.isFile() && isInsideDir(ModelPresenter.H5_DIR + labelId, file)) {
                try {
                    InputStream inputStream = new FileInputStream(file);
                    byte[] buffer = new byte[(int) file.length()];
                    inputStream.read(buffer);
                    inputStream.close();

                    // The extension is matched on the full path; extensions not listed keep the
                    // text/html default.
                    if (filePath.endsWith(".html")) {
                        mimeType = "text/html";
                    } else if (filePath.endsWith(".css")) {
                        mimeType = "text/css";
                    } else if (filePath.endsWith(".js")) {
                        mimeType = "application/javascript";
                    } else if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")) {
                        mimeType = "image/jpeg";
                    } else if (filePath.endsWith(".png")) {
                        mimeType = "image/png";
                    } else if (filePath.endsWith(".svg")) {
                        mimeType = "image/svg+xml";
                    } else if (filePath.endsWith(".ico")) {
                        mimeType = "image/x-icon";
                    } else if (filePath.endsWith(".ttf")) {
                        mimeType = "application/font-sfnt";
                    }

                    Log.i("日志", filePath + ":" + buffer.length);
                    // The length is passed explicitly so NanoHTTPD sends a fixed Content-Length
                    // rather than a chunked body.
                    return newFixedLengthResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(buffer), buffer.length);
                } catch (Exception e) {
                    // A read failure falls through to the trailing response, so the client gets OK
                    // with "File not found".
                    e.printStackTrace();
                }
            } else if (session.getUri().indexOf("api") != -1) {

                if (Method.POST == session.getMethod()) {

                    session.getHeaders();
                    Map<String, String> files = new HashMap<String, String>();

                    try {
                        session.parseBody(files);
                        // parseBody stores a raw request body that is not a form under the
                        // "postData" key of the map.
                        String postData = files.get("postData");
                        // An empty body is answered at once with "success" and is never forwarded.
                        if(StringUtils.isStrEmpty(postData)){
                            return newFixedLengthResponse("success");
                        }

                        // CRLF pairs become spaces before the text is parsed as JSON.
                        postData = postData.replace("\r\n", " ");

                        JSONObject jsonObject = new JSONObject(postData);

                            // only a forwarded POST waits for its answer
                            pending.set(true);
                            // Drops the first 15 characters of the URI and appends the rest to
                            // baseUrl; a URI shorter than that makes substring throw, which none
                            // of the catch clauses below cover.
                            baseRequest.postRequest(baseUrl + session.getUri().substring(15, session.getUri().length()), jsonObject, new baseRequest.GetCallBack() {
                                @Override
                                public void returnData(String data) {
                                    Log.i("返回参数POST",data);
                                    result[0] = data;
                                    pending.set(false);
                                    latch.countDown();
                                }
                            });
                    } catch (IOException e) {
                        // Each parse failure returns at once with its own status and never reaches
                        // the wait loop below.
                        e.printStackTrace();
                        return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "Internal error");
                    } catch (ResponseException e) {
                        e.printStackTrace();
                        return newFixedLengthResponse(e.getStatus(), MIME_PLAINTEXT, e.getMessage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "Bad request");
                    }


                } else if (Method.GET == session.getMethod()) {


                    session.getQueryParameterString();
                    session.getHeaders();

                    Map<String, String> files = new HashMap<String, String>();
                    try {


                        session.parseBody(files);

                        String getData = files.get("getData");

                        session.getUri().substring(15,session.getUri().length());



                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ResponseException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        }

        // Blocks the NanoHTTPD handler thread, checking every 500 ms, until the callback clears
        // pending; there is no time limit on this wait.
        while (pending.get()){
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Carries the forwarded reply or the default text; on these paths mimeType is still
        // text/html.
        return newFixedLengthResponse(Response.Status.OK, mimeType, result[0]);
    }

    /**
     * True when file's canonical path equals basePath's or lies below it; appending File.separator
     * stops a sibling such as "/d/Lx/a" from matching base "/d/L". An IOException during
     * canonicalisation counts as outside.
     */
    private static boolean isInsideDir(String basePath, File file) {
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
