/*
 * Exception carrying a fixed message that the task is restricted to wifi networks.
 */
package unnamed;

import com.liulishuo.filedownloader.exception.FileDownloadGiveUpRetryException;

public class WifiOnlyException extends FileDownloadGiveUpRetryException {
    public WifiOnlyException() {
        super("Only allows downloading this task on the wifi network type");
    }
}
