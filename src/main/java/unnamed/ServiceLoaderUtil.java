/*
 * Loads implementations of an interface from the META-INF/services files a class loader can see.
 * Each file lists class names one per line; the names are collected, instantiated with no-argument
 * constructors and returned as a set. Files already read are remembered for the whole process, so
 * each file contributes only once.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * 兼容 {@link java.util.ServiceLoader}，从META-INF/services/目录下加载接口的实现类.<br/>
 *
 */

public class ServiceLoaderUtil {
    /**
     * Shared by all calls and all interfaces, so a second call for the same interface and loader
     * finds its files already read and returns an empty set.
     */
    public static final Set<String> loadedUrls = Collections.synchronizedSet(new HashSet<String>());

    public static <T> Set<T> loadServices(Class<T> clazz, ClassLoader loader) {
        if (loader == null) {
            return Collections.emptySet();
        }

        final Set<T> ret = new HashSet<>();
        final String name = "META-INF/services/" + clazz.getName();
        final Set<String> names = new HashSet<>();
        Enumeration<URL> urls;
        try {
            urls = loader.getResources(name);
            URL url;
            while (urls.hasMoreElements()) {
                url = urls.nextElement();
                // Check and add run under one lock so two threads cannot read the same file. A
                // file is marked only after it reads without error, and any error ends the scan of
                // the remaining files.
                synchronized (loadedUrls) {
                    if (loadedUrls.contains(url.toString())) {
                        continue;
                    }

                    readServiceFile(url, names);
                    loadedUrls.add(url.toString());
                }
            }
        } catch (Throwable ignore) {
        }

        Object o;
        for (String c : names) {
            try {
                // Classes that fail to load or construct are skipped silently.
                o = loader.loadClass(c).newInstance();
                ret.add((T) o);
            } catch (Exception ignore) {
            }
        }
        return ret;
    }

    public static void readServiceFile(URL url, Set<String> names) throws IOException {
        InputStream in = null;
        BufferedReader r = null;
        try {
            in = url.openStream();
            r = new BufferedReader(new InputStreamReader(in, "utf-8"));
            String s;
            while (true) {
                s = r.readLine();
                if (s == null) {
                    break;
                }
                int cmtIdx = s.indexOf('#');
                if (cmtIdx >= 0) {
                    s = s.substring(0, cmtIdx);
                }

                s = s.trim();
                if (s.length() == 0) {
                    continue;
                }
                names.add(s);
            }
        } finally {
            CloseUtils.closeQuietly(r);
            CloseUtils.closeQuietly(in);
        }
    }
}
