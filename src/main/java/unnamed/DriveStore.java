/*
 * Keeps one process-wide writer for nmea.log, built from the application context on first use.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The recording of received sentences: appended to nmea.log in the app's files, fixes marked with "*".
 */
public class DriveStore {
    private static DriveStore instance;
    private final File file;

    private DriveStore(Context context) {
        file = new File(context.getFilesDir(), "nmea.log");
    }

    public static synchronized DriveStore getInstance(Context context) {
        if (instance == null) instance = new DriveStore(context.getApplicationContext());
        return instance;
    }

    /**
     * Synchronized so lines from different threads never interleave; each call opens and closes
     * the file, and an IOException drops just that line. Example: a fix "$GPGGA,...\r\n" is
     * written as "* $GPGGA,..." plus a single newline, since trim strips the original line ending.
     */
    public synchronized void store(String sentence, boolean fix) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write((fix ? "* " : "  ") + sentence.trim() + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
