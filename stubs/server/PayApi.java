package server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response;

/**
 * Stand-in server part (not part of the app): the payment's order server (PayUtil's orderUrl and
 * payResultUrl) and the bank's pay API (ApiConfig.requestUrl, setting ccb.api.url) with its cashier
 * page, keeping orders and their status in memory ("1" unpaid, "2" paid).
 */
public class PayApi implements StandInServer.Part {
    private final Map<String, String> orders = new ConcurrentHashMap<>();

    @Override
    public String prefix() {
        return "/ccb/";
    }

    @Override
    public Map<String, String> settings() {
        return Collections.singletonMap("ccb.api.url", "ccb/api");
    }

    @Override
    public Response serve(StandInServer.Request r) {
        String no = r.param("orderNo");
        switch (r.path) {
            case "order": // a new order for a case
                no = r.param("Cmdty_Ordr_No");
                if (no == null || no.isEmpty()) return StandInServer.json(reply(0, "订单号为空", null, null));
                orders.put(no, "1");
                return StandInServer.json(reply(1, "下单成功", "payUrl", cashier(no)));
            case "result": // the pay status of a case
                String status = orders.get(String.valueOf(r.param("Case_No")));
                return StandInServer.json(status == null ? reply(0, "订单不存在", null, null) : reply(1, "查询成功", "status", status));
            case "api": // bank transaction 530551: merchant string -> pay address
                no = r.param("ORDERID");
                if (!"530551".equals(r.param("TXCODE")) || no == null) return StandInServer.json(bank("0130Z1108001", "交易码或订单号有误", null, null));
                orders.putIfAbsent(no, "1");
                return StandInServer.json(bank("000000", "", "PAYURL", StandInServer.baseUrl() + "ccb/qr?ORDERID=" + no));
            case "qr": // pay address -> wallet page
                no = r.param("ORDERID");
                return StandInServer.json(orders.containsKey(no) ? bank("000000", "", "QRURL", cashier(no)) : bank("0130Z1108002", "订单不存在", null, null));
            case "cashier": // the bank's pay page
                if (!orders.containsKey(no)) return StandInServer.notFound(r.path);
                return html("<p>订单 " + no + " 待缴费</p><a id=\"pay\" href=\"confirm?orderNo=" + no + "\">确认支付</a>");
            case "confirm": // pays the order and hands the outcome back to the pay screen
                if (!orders.containsKey(no)) return StandInServer.notFound(r.path);
                orders.put(no, "2");
                Response back = NanoHTTPD.newFixedLengthResponse(Response.Status.REDIRECT, NanoHTTPD.MIME_HTML, "");
                back.addHeader("Location", "fs://pay?ordrStCd=2&orderNo=" + no);
                return back;
            default:
                return StandInServer.notFound(r.path);
        }
    }

    private static String cashier(String no) {
        return StandInServer.baseUrl() + "ccb/cashier?orderNo=" + no;
    }

    private static Response html(String body) {
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", "<html><body>" + body + "</body></html>");
    }

    private static Map<String, Object> reply(int code, String msg, String key, String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (key != null) m.put(key, value);
        return m;
    }

    private static Map<String, Object> bank(String errCode, String errMsg, String key, String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ERRCODE", errCode);
        m.put("ERRMSG", errMsg);
        if (key != null) m.put(key, value);
        return m;
    }
}
