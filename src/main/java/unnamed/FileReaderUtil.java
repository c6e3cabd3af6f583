/*
 * Reads a file fully into memory and decodes it as UTF-8; a missing or unreadable file gives null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole text file; null when it can't be read.
 */
public final class FileReaderUtil {
    public static String readFile(String dir, String name) {
        try (InputStream in = new FileInputStream(new File(dir, name))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
            // Decoding the collected bytes once, rather than each 4096-byte chunk, keeps a
            // multibyte character split across chunks intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Callers must check for null, which also stands for a file that does not exist.
            return null;
        }
    }
}
