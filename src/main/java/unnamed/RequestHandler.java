package unnamed;

import java.io.IOException;

/**
 * Every method except setListener, swap and close may throw IOException.
 */
public interface RequestHandler {
     HttpResponse open(HttpRequest request) throws IOException;
     CacheBody read(HttpResponse representation) throws IOException;
     void write(HttpRequest request) throws IOException;
     void setListener(CachePolicy listener);
     void swap(HttpResponse old, HttpResponse next);
     void close();
}
