package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in server (not part of the app): one small HTTP program on one loopback port answering,
 * in place of the remote hosts the code calls, the paths each part of the code uses. Each part
 * adds its paths in its own {@link Part} class, registered by one line in {@link #PARTS}; a part
 * names the JVM properties that point the code's host URLs at this server.
 * Start in-process with {@link #launch()} (tests, start code) or run {@code main [port]}.
 */
public class StandInServer extends NanoHTTPD {

    /** The paths of one part of the code, under one path prefix. */
    public interface Part {
        /** path prefix this part answers, e.g. {@code "/tacs-app/"} */
        String prefix();

        /** JVM property -> URL (relative to this server's base URL, no leading '/') */
        Map<String, String> settings();

        /** answers a request whose path starts with {@link #prefix()} */
        Response serve(Request request) throws Exception;
    }

    /** The parts, one line each. */
    static final List<Part> PARTS = new ArrayList<>();
    static {
        PARTS.add(new LoginApi());
        PARTS.add(new FaceApi());
        PARTS.add(new PayApi());
        PARTS.add(new AppApi());
    }

    /** A request as the parts see it: method, path after the prefix, query and form fields, headers. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers;
        public final String body;

        Request(IHTTPSession session, String path) throws IOException {
            this.method = session.getMethod().name();
            this.path = path;
            this.headers = session.getHeaders();
            String length = headers.get("content-length");
            byte[] bytes = new byte[length == null ? 0 : Integer.parseInt(length)];
            InputStream in = session.getInputStream();
            for (int n = 0, r; n < bytes.length && (r = in.read(bytes, n, bytes.length - n)) > 0; n += r) ;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            // the query's fields (NanoHTTPD keeps the previous query string on a kept-alive connection)
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) params.put(e.getKey(), e.getValue().get(0));
            String type = headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) decode(body);
        }

        private void decode(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static Response json(Object value) {
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", GSON.toJson(value));
    }

    public static Response notFound(String path) {
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such path: " + path);
    }

    private static StandInServer running;

    public StandInServer(int port) {
        super("127.0.0.1", port);
    }

    /** Starts the server once (on a free port) and points every part's settings at it; returns its base URL. */
    public static synchronized String launch() {
        if (running == null) {
            try {
                StandInServer server = new StandInServer(0);
                server.start(SOCKET_READ_TIMEOUT, true);
                running = server;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // each class loader (a Robolectric sandbox) has its own server: the settings point at the caller's
        for (Part part : PARTS) {
            for (Map.Entry<String, String> e : part.settings().entrySet()) {
                System.setProperty(e.getKey(), baseUrl() + e.getValue());
            }
        }
        return baseUrl();
    }

    /** This server's base URL, ending with '/'. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + running.getListeningPort() + "/";
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        for (Part part : PARTS) {
            if (uri.startsWith(part.prefix())) {
                try {
                    return part.serve(new Request(session, uri.substring(part.prefix().length())));
                } catch (Exception e) {
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
                }
            }
        }
        return notFound(uri);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start(SOCKET_READ_TIMEOUT, false);
        running = server;
        System.out.println("stand-in server on " + baseUrl() + "; point the code at it with:");
        for (Part part : PARTS) {
            for (Map.Entry<String, String> e : part.settings().entrySet()) {
                System.out.println("  -D" + e.getKey() + "=" + baseUrl() + e.getValue());
            }
        }
        Thread.currentThread().join();
    }
}
