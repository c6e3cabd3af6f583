package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response;

/**
 * Stand-in server part (not part of the app): the app shell's hosts under {@code hst/}:
 * {@code app/} (splash image, the detail of the module asked by id, policy pages, QR operations),
 * {@code storage/} (update JSON built from {@code standin.app.version}, {@code standin.app.forced}
 * and {@code standin.app.ignore}, the APK, each module's zip made from its folder
 * {@code stubs/server/h5/<label>} at version {@code standin.module.version}) and
 * {@code backend/} (the modules' API backend and MyServer's backend).
 */
public class AppApi implements StandInServer.Part {
    static final String HOME_LABEL = "1729413620122640385";
    static final File H5 = new File("stubs/server/h5");
    /** The modules kept here, by the id asked: label (its folder under {@link #H5}), openType, closeBtnFlag, description. */
    static final Map<String, String[]> MODULES = new LinkedHashMap<>();
    static {
        String[] home = {HOME_LABEL, "0", "0", "首页：通知公告、扫一扫、定位"};
        MODULES.put(HOME_LABEL, home);
        MODULES.put("YOUR_APP_ID", home); // the splash asks for the home module by the app's id
        MODULES.put("1729340832569450497", new String[]{"1729340832569450497", "1", "0", "办事指南预览模块"});
    }

    @Override
    public String prefix() {
        return "/hst/";
    }

    @Override
    public Map<String, String> settings() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("hst.app.url", "hst/app/");
        m.put("hst.storage.url", "hst/storage/");
        m.put("hst.myserver.url", "hst/backend/hst-api/api/mobile");
        return m;
    }

    @Override
    public Response serve(StandInServer.Request r) throws Exception {
        String base = StandInServer.baseUrl() + "hst/";
        String p = r.path;
        if (p.equals("app/api/api/mobile/oauth/getFiring")) {
            return StandInServer.json(map("data", map("firing_url", base + "storage/firing.png")));
        }
        if (p.equals("app/api/api/mobile/appVersion/detailById")) {
            Map<?, ?> asked = StandInServer.GSON.fromJson(r.body, Map.class);
            return module(base, asked == null ? null : (String) asked.get("appId"));
        }
        if (p.startsWith("app/agreement/")) {
            String title = p.endsWith("privacy.html") ? "隐私政策" : "用户协议";
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8",
                    "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
        }
        if (p.equals("app/qr-code/operate")) {
            if ("download".equals(r.param("type"))) {
                return module(base, r.param("id"));
            }
            return StandInServer.json(map("code", 200, "data", map("route", r.param("route"))));
        }
        if (p.startsWith("storage/hstReload/csj_hst_update.html")) {
            int version = Integer.getInteger("standin.app.version", 1);
            return StandInServer.json(map("updateUrl", base + "storage/app/hst-" + version + ".apk", "versionCode", version,
                    "versionName", "1." + (version - 1), "updateContent", "1. 优化首页\n2. 修复已知问题",
                    "forced", Boolean.getBoolean("standin.app.forced"), "ignore", Boolean.getBoolean("standin.app.ignore")));
        }
        if (p.startsWith("storage/app/")) {
            return bytes("application/vnd.android.package-archive", zip(null));
        }
        String[] kept = p.startsWith("storage/h5/") && p.endsWith(".zip") ? MODULES.get(p.substring(11, p.length() - 4)) : null;
        if (kept != null) {
            return bytes("application/zip", zip(new File(H5, kept[0])));
        }
        if (p.equals("storage/firing.png")) {
            return bytes("image/png", png());
        }
        if (p.startsWith("backend/file/")) {
            if (r.header("token") == null || r.header("token").isEmpty() || "null".equals(r.header("token"))) {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.UNAUTHORIZED, NanoHTTPD.MIME_PLAINTEXT, "token required");
            }
            return bytes("application/octet-stream", ("file " + p.substring("backend/file/".length()) + "\n").getBytes("UTF-8"));
        }
        if (p.startsWith("backend/")) {
            String path = p.substring("backend".length());
            Map<String, Object> data = map("method", r.method, "path", path, "query", r.params, "body", r.body);
            if (path.startsWith("/notice/list")) data.put("items", new String[]{"社保卡申领指南", "公积金提取办理", "不动产登记预约"});
            return StandInServer.json(map("code", 200, "msg", "ok", "data", data));
        }
        return StandInServer.notFound(p);
    }

    /** The detail of the module kept under {@code id}, or the error answer for an id not kept. */
    static Response module(String base, String id) {
        String[] m = id == null ? null : MODULES.get(id);
        if (m == null) return StandInServer.json(map("code", 404, "msg", "应用不存在：" + id));
        return StandInServer.json(map("code", 200, "data", map("labelName", m[0], "downUrl", base + "storage/h5/" + m[0] + ".zip",
                "modelVersion", Integer.getInteger("standin.module.version", 1), "openType", m[1], "closeBtnFlag", m[2],
                "descrition", m[3], "list", new Object[]{map("path", "/hst-api", "baseUrl", base + "backend")})));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Response bytes(String mime, byte[] data) {
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, mime, new ByteArrayInputStream(data), data.length);
    }

    /** The files of a folder as a zip (an empty one for null). */
    static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            File[] files = dir == null ? new File[0] : dir.listFiles();
            for (File f : files == null ? new File[0] : files) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
            if (dir == null) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** A 64x96 PNG of one colour: the splash image. */
    static byte[] png() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new java.awt.Color(0x2E, 0x9D, 0x5B));
        g.fillRect(0, 0, 64, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
