/*
 * Uploads one daily log file from a directory through a LogUploadCallback and deletes older files
 * there. startUpload hands the work to a LogUploadTask on a new thread, and uploadPendingLogs,
 * also reachable through runUpload, is synchronized so runs on one instance do not overlap.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploader {

    public File logDir = null;

    public LogUploadCallback uploader = null;

    /**
     * Builds {"type":"id","error":...}; if a put throws, the empty string is returned instead.
     */
    public static String buildErrorJson(String errorInfo) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", "id");
            jsonObject.put("error", errorInfo);
        } catch (Exception e) {
            return "";
        }

        return jsonObject.toString();
    }

    public static void runUpload(LogUploader logUploader) throws JSONException {
        logUploader.uploadPendingLogs();
    }

    public final void startUpload() {
        Thread thread = new Thread(new LogUploadTask(this));
        thread.start();
    }

    public final synchronized void uploadPendingLogs() throws JSONException {
        if (this.logDir == null) {
            return;
        }
        if (this.logDir.exists() && this.logDir.isDirectory() && this.logDir.list().length != 0) {
            List fileNames = new ArrayList();
            String[] names = this.logDir.list();
            int index = 0;
            for (String name : names) {
                fileNames.add(name);
            }

            // Sorting is lexical, so with yyyyMMdd.log names the last entry is the newest file.
            Collections.sort(fileNames);
            String uploadName = (String) fileNames.get(fileNames.size() - 1);
            int deleteCount = fileNames.size();
            Date now = Calendar.getInstance().getTime();
            // Today's log is skipped; the one before it is uploaded instead
            if (uploadName.equals(new SimpleDateFormat("yyyyMMdd").format(now) + ".log")) {
                // When today's file is the only one, nothing is uploaded or deleted.
                if (fileNames.size() < 2) {
                    return;
                }

                uploadName = (String) fileNames.get(fileNames.size() - 2);
                deleteCount--;
            }

            // uploadName always sits at index deleteCount - 1 at this point, so lowering
            // deleteCount on failure keeps exactly that file.
            String payload = buildErrorJson(FileReaderUtil.readFile(this.logDir.getAbsolutePath(), uploadName));
            // Keep the uploaded file when the upload fails
            if (!this.uploader.logCollect(payload)) {
                deleteCount--;
            }

            // Deletes from the oldest up: with three files whose newest is today's, a successful
            // upload removes the first two, including the uploaded one, and a failed one removes
            // only the oldest.
            for (; index < deleteCount; index++) {
                String fileName = (String) fileNames.get(index);
                new File(this.logDir, fileName).delete();
            }
        }
    }

    public LogUploader(String logDirPath, LogUploadCallback callback) {
        this.logDir = new File(logDirPath);
        this.uploader = callback;
    }
}
