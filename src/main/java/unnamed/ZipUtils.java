/*
 * Extracts every entry of a zip archive under the canonical output folder, calling the listener's
 * onStart, then onProgress after each entry, then onFinish(true) once all entries are written. Any
 * IOException, including a refused entry, ends the run without onFinish being called.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip into a folder, reporting progress by entries; entries that would land outside the folder are refused.
 */
public class ZipUtils {
    public static void unzip(String zipPath, String outDir, UnzipListener listener) throws IOException {
        listener.onStart();
        // onStart has already fired before the folder is resolved or the zip is opened, so a
        // missing archive still produces it.
        File out = new File(outDir).getCanonicalFile();
        try (ZipFile zip = new ZipFile(zipPath)) {
            int total = zip.size(), done = 0;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File target = new File(out, entry.getName()).getCanonicalFile();
                // The separator suffix makes a sibling folder such as out2 fail the prefix test;
                // an entry that resolves to the folder itself is refused too.
                if (!target.getPath().startsWith(out.getPath() + File.separator)) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                    }
                }
                // The percentage counts entries, not bytes, and uses integer division: with 3
                // entries it reports 33, 66, 100. max(total, 1) keeps the divisor nonzero.
                listener.onProgress(++done * 100 / Math.max(total, 1));
            }
        }
        listener.onFinish(true);
    }
}
