package server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import fi.iki.elonen.NanoHTTPD.Response;

/**
 * Stand-in server part (not part of the app): the liveness verify server that
 * {@code unnamed.VerifyMessageUploader} posts a session's verify message to. It accepts a message
 * "token:frames:checksum" made for the posted token and answers
 * a new record id for it.
 */
public class FaceApi implements StandInServer.Part {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    @Override
    public String prefix() {
        return "/livingdetection/";
    }

    @Override
    public Map<String, String> settings() {
        return Collections.singletonMap("face.verify.url", "");
    }

    @Override
    public Response serve(StandInServer.Request r) {
        if (!r.path.equals("rpverifyh5/public/uploadVerifyMsg")) {
            return StandInServer.notFound(r.path);
        }
        String token = r.param("token"), message = r.param("verifyMsg");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (token == null || token.isEmpty() || message == null || !message.matches(java.util.regex.Pattern.quote(token) + ":\\d+:[0-9a-f]{8}")) {
            answer.put("code", "1001");
            answer.put("msg", "校验数据无效");
        } else {
            String recId = "REC" + NEXT.getAndIncrement();
            answer.put("code", "0000");
            answer.put("msg", "成功");
            answer.put("recID", recId);
        }
        return StandInServer.json(answer);
    }
}
