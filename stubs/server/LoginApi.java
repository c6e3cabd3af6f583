package server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD.Response;

/**
 * Stand-in server part (not part of the app): the login SDK's server ({@code tacs-app/}, the
 * paths of {@code gov.valbenix.iam.tacsdk.api.TacSdkService}), answering in its
 * {@code Msg{code,msg,data}} envelope from accounts, tokens and codes kept in memory.
 */
public class LoginApi implements StandInServer.Part {

    @Override
    public String prefix() {
        return "/tacs-app/";
    }

    @Override
    public Map<String, String> settings() {
        return Collections.singletonMap("tacsdk.url", "uc-agent/");
    }

    @Override
    public Response serve(StandInServer.Request r) {
        return StandInServer.json(msg("90404", "未知接口: " + r.path, null));
    }

    static Map<String, Object> msg(String code, String text, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", text);
        m.put("data", data);
        return m;
    }
}
