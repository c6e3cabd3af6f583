/*
 * Declares a contract over OkHttp request, response and cache types for opening, reading and
 * writing requests, swapping responses and closing.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.CacheStrategy;

import java.io.IOException;

public interface RequestHandler {
     Response open(Request request) throws IOException;
     CacheRequest read(Response representation) throws IOException;
     void write(Request request) throws IOException;
     void setListener(CacheStrategy listener);
     void swap(Response old, Response next);
     void close();
}
