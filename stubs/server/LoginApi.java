package server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import fi.iki.elonen.NanoHTTPD.Response;
import unnamed.CryptoKeys;

/**
 * Stand-in server part (not part of the app): the login SDK's server ({@code tacs-app/}, the
 * paths of {@code gov.valbenix.iam.tacsdk.api.TacSdkService}), answering in its
 * {@code Msg{code,msg,data}} envelope from what it keeps in memory: natural and corp accounts
 * (register creates, login checks the password and locks after five failures, recovery and change
 * update), SMS codes issued and checked, tokens issued, refreshed (an expired token answers 80011)
 * and revoked, tickets, serial numbers, agents, tasks and QR confirmations. Personal fields of the
 * users it sends are AES/ECB-encrypted with {@link CryptoKeys#key}, as the client decrypts them.
 */
public class LoginApi implements StandInServer.Part {

    /** A failed request: its code and message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String text) {
            super(text);
            this.code = code;
        }
    }

    public static final Map<String, Map<String, String>> naturals = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, String>> corps = new ConcurrentHashMap<>();
    /** tokenSNO -> session (kind, account, refreshToken, expired) */
    public static final Map<String, Map<String, String>> tokens = new ConcurrentHashMap<>();
    /** mobile or service serial -> SMS code sent */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** ticket, serial number or QR id -> what it stands for */
    public static final Map<String, Map<String, String>> serials = new ConcurrentHashMap<>();
    public static final List<Map<String, String>> agents = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> tasks = Collections.synchronizedList(new ArrayList<>());

    private static final SecureRandom RANDOM = new SecureRandom();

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
        try {
            return StandInServer.json(msg("0", "成功", answer(r.path, r)));
        } catch (Fail f) {
            return StandInServer.json(msg(f.code, f.getMessage(), null));
        }
    }

    static Map<String, Object> msg(String code, String text, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", text);
        m.put("data", data);
        return m;
    }

    private Object answer(String path, StandInServer.Request r) {
        Map<String, String> acc;
        Map<String, String> corp;
        Map<String, String> sn;
        switch (path) {
            // ---- tokens, tickets, codes
            case "base/logout":
                tokens.remove(session(r).get("tokenSNO"));
                return null;
            case "base/get_token":
                return token(session(r));
            case "base/delay_token": {
                String old = null;
                for (Map.Entry<String, Map<String, String>> e : tokens.entrySet()) {
                    // the refresh token (as the SDK refreshes), or the token itself
                    if (e.getValue().get("refreshToken").equals(r.param("tokenSNO")) || e.getKey().equals(r.param("tokenSNO"))) old = e.getKey();
                }
                if (old == null) throw new Fail("80012", "登录已失效，请重新登录");
                Map<String, String> s = tokens.remove(old);
                return token(login(s.get("kind"), s.get("account")));
            }
            case "base/get_ticket":
                return newSerial("ticket", session(r).get("account"), "kind", session(r).get("kind"));
            case "base/get_service_sn":
            case "corp/get_service_sn_retrieve_password_certificate_sno":
                return newSerial("service", "");
            case "base/send_mobile_verify_code":
                return sendCode(need(r, "mobile"));
            case "base/check_mobile_verify_code":
            case "nature/retrieve_phone":
                checkCode(r.param("mobile"), r.param("verifyCode"));
                return null;
            // ---- identity checks
            case "base/real_name_authorization":
            case "base/check_real_man":
            case "base/check_real_dn":
            case "nature/register/registerWithFour":
            case "nature/register/registerWithCardInfo":
                identity(r);
                return newSerial("identity", r.param("idNumber"), "name", r.param("name"));
            case "base/get_stream_number": {
                Map<String, String> m = new HashMap<>();
                m.put("streamNumber", newSerial("stream", ""));
                m.put("randomData", String.valueOf(RANDOM.nextInt(1_000_000)));
                return m;
            }
            case "base/get_app_info_list":
                return new ArrayList<>();
            case "base/get_registration_agreement":
                return "《用户服务协议》（" + need(r, "code") + "）";
            case "nature/get_naturetype_list":
            case "corp/corpTypeRef":
            case "corp/get_corp_type_list":
                return referenceList(path);
            // ---- natural accounts
            case "nature/register":
                checkCode(r.param("mobile"), r.param("verifyCode"));
                return register(r);
            case "nature/register/registerGS":
                return register(r);
            case "nature/register/supplyAccount":
                checkCode(r.param("mobile"), r.param("verifyCode"));
                r.params.put("userName", r.param("mobile"));
                register(r);
                return r.param("mobile");
            case "nature/register/active":
                checkCode(r.param("mobile"), r.param("verifyCode"));
                acc = find(naturals, a -> a.get("cert").equals(r.param("idNumber")), "证件号未注册");
                acc.put("mobile", r.param("mobile"));
                acc.put("password", need(r, "password"));
                acc.put("status", "1");
                return null;
            case "nature/register/activeByFace":
                acc = find(naturals, a -> a.get("cert").equals(r.param("idNumber")), "证件号未注册");
                face(r);
                acc.put("password", need(r, "password"));
                acc.put("status", "1");
                return loginUser("nature", acc);
            case "nature/checkUserNo":
                acc = find(naturals, a -> a.get("loginNo").equals(r.param("loginNo")), "账号不存在");
                if (!"0".equals(acc.get("status"))) throw new Fail("90001", "账号无需激活");
                return null;
            case "nature/check_account_exist":
                if (naturals.containsKey(String.valueOf(r.param("userNo")))) throw new Fail("90001", "账号已存在");
                return null;
            case "nature/check_user_exist":
                find(naturals, a -> a.get("cert").equals(r.param("idNumber")) && a.get("mobile").equals(r.param("mobile")), "证件号与手机号不匹配");
                return null;
            case "nature/login":
                return loginUser("nature", password(naturalByName(r.param("userName")), r.param("password")));
            case "nature/no_sec_login":
                acc = naturalByName(r.param("userName"));
                if (!"true".equals(acc.get("hoofoo"))) throw new Fail("90005", "未开通免密登录");
                return loginUser("nature", acc);
            case "nature/face_login":
                acc = naturalByName(r.param("userName"));
                face(r);
                return loginUser("nature", acc);
            case "nature/wei_xin_login":
            case "nature/ali_pay_login": {
                String key = path.startsWith("nature/wei") ? "wechat" : "alipay";
                String id = third(r);
                return loginUser("nature", find(naturals, a -> id.equals(a.get(key)), "账号未绑定"));
            }
            case "nature/bind_wei_xin":
                user(r).put("wechat", third(r));
                return null;
            case "nature/bind_ali_pay":
                user(r).put("alipay", third(r));
                return null;
            case "token/login":
            case "token/loginTwo": {
                Map<String, String> ticket = serials.remove(String.valueOf(r.param("security")));
                if (ticket == null || !"ticket".equals(ticket.get("type"))) throw new Fail("90404", "票据无效");
                return loginUser(ticket.get("kind"), ("corp".equals(ticket.get("kind")) ? corps : naturals).get(ticket.get("value")));
            }
            case "nature/get_user_info":
                return naturalUser(user(r));
            case "nature/update_phone":
                acc = user(r);
                checkCode(r.param("mobile"), r.param("verifyCode"));
                acc.put("mobile", r.param("mobile"));
                return null;
            case "nature/updatePhoneFace":
                acc = user(r);
                face(r);
                if (!acc.get("cert").equals(r.param("idNumber"))) throw new Fail("90003", "证件号不一致");
                acc.put("mobile", need(r, "mobile"));
                return null;
            case "nature/update_login_no":
                acc = user(r);
                checkCode(acc.get("mobile"), r.param("verifyCode"));
                if (naturals.containsKey(need(r, "loginNo"))) throw new Fail("90001", "账号已存在");
                naturals.remove(acc.get("loginNo"));
                for (Map<String, String> s : tokens.values()) {
                    if ("nature".equals(s.get("kind")) && s.get("account").equals(acc.get("loginNo"))) s.put("account", r.param("loginNo"));
                }
                acc.put("loginNo", r.param("loginNo"));
                naturals.put(r.param("loginNo"), acc);
                return null;
            case "nature/update_nation":
                user(r).put("nation", need(r, "nation"));
                return null;
            case "nature/update_gender":
                user(r).put("gender", need(r, "gender"));
                return null;
            case "nature/update_user_info":
                acc = user(r);
                acc.put("participation", r.param("participation"));
                acc.put("endTime", r.param("endTime"));
                return null;
            case "nature/update_hf_status":
                user(r).put("hoofoo", String.valueOf(Boolean.parseBoolean(r.param("bind")) || "1".equals(r.param("bind"))));
                return null;
            case "nature/bind_login_status":
                user(r).put("hoofooProtect", String.valueOf(Boolean.parseBoolean(r.param("bind")) || "1".equals(r.param("bind"))));
                return null;
            case "nature/update_password":
            case "corp/update_password":
                acc = path.startsWith("corp") ? corp(r) : user(r);
                if (!acc.get("password").equals(r.param("oldPassword"))) throw new Fail("90002", "原密码错误");
                acc.put("password", need(r, "password"));
                return null;
            case "nature/setPassWordByToken":
                user(r).put("password", need(r, "password"));
                return null;
            case "nature/checkPasswordLoss":
                return user(r).get("password").isEmpty() ? "1" : "0";
            case "nature/retrieve_password":
            case "nature/forgetPwdMobilePhone":
                checkCode(r.param("mobile"), r.param("verifyCode"));
                acc = find(naturals, a -> a.get("cert").equals(r.param("idNumber")) && a.get("mobile").equals(r.param("mobile")), "证件号与手机号不匹配");
                acc.put("password", need(r, "password"));
                return null;
            case "nature/retrieve_password_by_realman":
                face(r);
                acc = find(naturals, a -> a.get("cert").equals(r.param("idNumber")) && a.get("name").equals(r.param("name")), "证件号与姓名不匹配");
                acc.put("password", need(r, "password"));
                return null;
            case "nature/real_name_authorization":
            case "nature/sec_auth/real_name_authorization":
                acc = user(r);
                identity(r);
                if (!acc.get("cert").equals(r.param("idNumber")) || !acc.get("name").equals(r.param("name"))) throw new Fail("90003", "实名信息不一致");
                dates(acc, r);
                acc.put("realName", "true");
                acc.put("realLevel", "RC03");
                return null;
            case "nature/check_real_man":
            case "nature/check_real_dn":
            case "nature/sec_auth/check_real_man":
            case "nature/sec_auth/check_real_dn":
                acc = user(r);
                face(r);
                acc.put("realName", "true");
                acc.put("realLevel", "RC04");
                return null;
            case "nature/sec_auth/password":
                password(user(r), r.param("password"));
                return null;
            case "nature/register/supplyInformation":
                acc = user(r);
                identity(r);
                acc.put("name", r.param("name"));
                acc.put("cert", r.param("idNumber"));
                acc.put("certType", r.param("certType"));
                acc.put("nation", r.param("certNation"));
                dates(acc, r);
                return acc.get("loginNo");
            case "nature/register/cancelAccount":
                acc = user(r);
                face(r);
                naturals.remove(acc.get("loginNo"));
                tokens.values().removeIf(s -> s.get("account").equals(acc.get("loginNo")));
                return acc.get("loginNo");
            case "nature/getUserInfoByCert": {
                acc = find(naturals, a -> a.get("cert").equals(r.param("idNumber")), "证件号未注册");
                Map<String, String> m = new HashMap<>();
                m.put("certNo", acc.get("cert"));
                m.put("certType", acc.get("certType"));
                m.put("certNation", acc.get("nation"));
                m.put("certKey", acc.get("userId"));
                m.put("loginNo", acc.get("loginNo"));
                m.put("mobilePhone", acc.get("mobile"));
                m.put("desensitizationMobilePhone", mask(acc.get("mobile")));
                m.put("userName", acc.get("name"));
                return m;
            }
            case "nature/get_ali_pay_sign":
                return "apiname=com.alipay.account.auth&target_id=" + newSerial("alipay", "");
            case "nature/get_auth_list": {
                acc = user(r);
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> c : corps.values()) {
                    if (c.get("legalCert").equals(acc.get("cert"))) {
                        list.add(pick(c, "certificateKey", "certificateKey", "certificateSno", "certificateSNO", "corpName", "corpName", "isBind", "bind", "detail", "corpType"));
                    }
                }
                return list;
            }
            case "nature/confirm_auth":
                acc = user(r);
                corp = find(corps, c -> c.get("certificateKey").equals(r.param("certificateKey")) && c.get("legalCert").equals(acc.get("cert")), "法人不存在");
                corp.put("bind", "1".equals(r.param("option")) ? "1" : "0");
                return null;
            // ---- corp accounts
            case "corp/register":
                if (r.param("verifyCode") != null) checkCode(r.param("mobile"), r.param("verifyCode"));
                return registerCorp(r.param("userName"), r.params);
            case "corp/register/corp_active_get_serial_number":
                if (find(corps, c -> c.get("certificateSNO").equals(r.param("certificateSNO")), null) != null) throw new Fail("90001", "法人已注册");
                sn = new HashMap<>(r.params);
                serials.put(newSerial("corp", ""), sn);
                return serials.entrySet().stream().filter(e -> e.getValue() == sn).findFirst().get().getKey();
            case "corp/register/corp_active_by_serial_number":
                sn = serials.remove(need(r, "serialNumber"));
                if (sn == null) throw new Fail("90404", "激活码无效");
                sn.putAll(r.params);
                return registerCorp(r.param("userName"), sn);
            case "corp/activate":
                corp = corpByName(r.param("loginNo"));
                if (!corp.get("legalCert").equals(r.param("cert"))) throw new Fail("90003", "法定代表人证件号不一致");
                corp.put("password", need(r, "password"));
                return null;
            case "corp/login":
                return loginUser("corp", password(corpByName(r.param("userName")), r.param("password")));
            case "corp/nature_login": {
                Map<String, String> person = password(naturalByName(r.param("userName")), r.param("password"));
                return loginUser("corp", find(corps, c -> c.get("legalCert").equals(person.get("cert")), "名下没有法人"));
            }
            case "corp/change_login": {
                Map<String, String> person = user(r);
                corp = find(corps, c -> c.get("certificateSNO").equals(r.param("certificateSNO")), "法人不存在");
                if (!corp.get("legalCert").equals(person.get("cert")) && agentsOf(corp, person.get("cert")).isEmpty()) throw new Fail("90006", "无权切换到该法人");
                return loginUser("corp", corp);
            }
            case "corp/ele_login":
                sn = serials.get(String.valueOf(r.param("qrid")));
                if (sn == null || sn.get("account") == null) throw new Fail("90404", "二维码未确认");
                return loginUser("corp", corpByName(sn.get("account")));
            case "corp/get_ele_buss_license_stream_no": {
                Map<String, String> m = new HashMap<>();
                m.put("qrid", newSerial("qr", ""));
                m.put("random", String.valueOf(RANDOM.nextInt(1_000_000)));
                m.put("sysName", "tacs");
                return m;
            }
            case "corp/get_corp":
                return corpUser(corp(r));
            case "corp/getCorpAccountInfomation":
                session(r);
                return corpUser(find(corps, c -> c.get("certificateKey").equals(r.param("certificateKey")), "法人不存在"));
            case "corp/check_corp_code_exist":
                if (find(corps, c -> c.get("certificateSNO").equals(r.param("certificateSNO")), null) != null) throw new Fail("90001", "统一社会信用代码已注册");
                return null;
            case "corp/check_corp_username_exist":
                if (corps.containsKey(String.valueOf(r.param("corpNo")))) throw new Fail("90001", "账号已存在");
                return null;
            case "corp/check_corp_tel":
                find(corps, c -> c.get("certificateSNO").equals(r.param("certificateSNO")) && c.get("mobile").equals(r.param("mobile")), "手机号与法人不匹配");
                return null;
            case "corp/check_corp_login_tel":
            case "corp/check_corp_certificate_tel": {
                String key = path.endsWith("login_tel") ? "loginNo" : "certificateSNO";
                String value = path.endsWith("login_tel") ? r.param("loginNO") : r.param("certificateSno");
                corp = find(corps, c -> c.get(key).equals(value) && c.get("mobile").equals(r.param("mobile")), "手机号与法人不匹配");
                serviceSn(r).put("value", corp.get("loginNo"));
                return path.endsWith("login_tel") ? null : mask(corp.get("mobile"));
            }
            case "corp/send_mobile_verify_code":
            case "corp/send_mobile_verify_code_2":
                corpByName(serviceSn(r).get("value"));
                return sendCode(r.param("serviceSn"));
            case "corp/retrieve_password_login_no_verify_code":
            case "corp/retrieve_password_certificateSno_verify_code":
                checkCode(r.param("serviceSn"), r.param("verifyCode"));
                serviceSn(r).put("verified", "1");
                return null;
            case "corp/retrieve_password_login_no":
            case "corp/retrieve_password_certificate_sno":
                sn = serviceSn(r);
                if (!"1".equals(sn.get("verified"))) throw new Fail("90007", "请先验证短信验证码");
                corpByName(sn.get("value")).put("password", need(r, "password"));
                serials.remove(r.param("serviceSn"));
                return null;
            case "corp/corpForgetPwdByFace":
                face(r);
                corp = find(corps, c -> c.get("certificateSNO").equals(r.param("certificateSno")) && c.get("legalCert").equals(r.param("idNumber")), "法人信息不匹配");
                corp.put("password", need(r, "password"));
                return null;
            case "corp/updateCorpPhone":
                corp = corp(r);
                checkCode(r.param("mobile"), r.param("verifyCode"));
                corp.put("mobile", r.param("mobile"));
                return null;
            case "corp/change":
                corp = corp(r);
                for (String[] f : new String[][]{{"corpType", "corpType"}, {"corpName", "corpName"}, {"certificateSNO", "certificateSNO"}, {"legalName", "name"}, {"legalCert", "idNumber"}, {"legalCertType", "certType"}, {"mobile", "mobile"}}) {
                    if (r.param(f[1]) != null && !r.param(f[1]).isEmpty()) corp.put(f[0], r.param(f[1]));
                }
                return null;
            case "corp/corp_verify":
                if (need(r, "corpName").isEmpty() || need(r, "certificateSno").length() != 18) throw new Fail("90003", "企业信息核验未通过");
                return null;
            case "corp/getCorpInfoByDoubleCertNo":
                return find(corps, c -> c.get("certificateSNO").equals(r.param("certificateSno")) && c.get("legalCert").equals(r.param("idNumber")), "法人信息不匹配").get("corpName");
            case "corp/my_companies":
            case "corp/my_agent_companies": {
                acc = user(r);
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> c : corps.values()) {
                    boolean mine = path.endsWith("my_companies") ? c.get("legalCert").equals(acc.get("cert")) : !agentsOf(c, acc.get("cert")).isEmpty();
                    if (mine) list.add(pick(c, "certificateSno", "certificateSNO", "certificateKey", "certificateKey", "corpName", "corpName", "corpType", "corpType", "legalUserName", "legalName", "legalUserMobile", "mobile", "legalUserCert", "legalCert"));
                }
                return list;
            }
            case "corp/register/cancelAccount":
                corp = corp(r);
                face(r);
                corps.remove(corp.get("loginNo"));
                tokens.values().removeIf(s -> s.get("account").equals(corp.get("loginNo")));
                return corp.get("loginNo");
            // ---- agents and tasks
            case "corp/agent/create": {
                corp = corp(r);
                Map<String, String> a = new HashMap<>();
                a.put("corp", corp.get("loginNo"));
                a.put("accountId", UUID.randomUUID().toString());
                a.put("loginNoKey", a.get("accountId"));
                a.put("loginNo", need(r, "acctNo"));
                a.put("password", need(r, "acctPwd"));
                a.put("mobile", r.param("agentMobile"));
                a.put("name", r.param("agentName"));
                a.put("cert", r.param("agentCert"));
                a.put("certFromDate", r.param("agentCertBeginDate"));
                a.put("certToDate", r.param("agentCertEndDate"));
                a.put("fromDate", r.param("agentEffDate"));
                a.put("toDate", r.param("agentExpDate"));
                a.put("isBindFlag", "0");
                agents.add(a);
                return null;
            }
            case "corp/agent/list": {
                corp = corp(r);
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> a : agentsOf(corp, null)) {
                    Map<String, String> out = new HashMap<>(a);
                    out.remove("corp");
                    out.remove("password");
                    list.add(out);
                }
                return list;
            }
            case "corp/agent/delete":
                agents.remove(agent(r));
                return null;
            case "corp/agent/bind":
            case "corp/agent/unbind":
                agent(r).put("isBindFlag", path.endsWith("/bind") ? "1" : "0");
                return null;
            case "corp/upd_proxy_exp_date": {
                Map<String, String> a = agent(r);
                a.put("fromDate", need(r, "effDate"));
                a.put("toDate", need(r, "expDate"));
                return null;
            }
            case "corp/upd_proxy_password":
                agent(r).put("password", need(r, "acctPwd"));
                return null;
            case "task/saveAgentTask": {
                corp = corp(r);
                Map<String, String> t = new HashMap<>();
                t.put("id", UUID.randomUUID().toString());
                t.put("corpId", need(r, "corpId"));
                t.put("corpAgentId", need(r, "accountId"));
                t.put("taskCode", need(r, "taskCode"));
                t.put("effStartTime", r.param("startTime"));
                t.put("effEndTime", r.param("endTime"));
                t.put("yn", "1");
                tasks.add(t);
                return null;
            }
            case "task/deleteAgentTask":
                tasks.remove(task(r));
                return null;
            case "task/updateTaskTime": {
                Map<String, String> t = task(r);
                t.put("effStartTime", r.param("startTime"));
                t.put("effEndTime", r.param("endTime"));
                return null;
            }
            case "task/queryCorpTask": {
                corp(r);
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> t : tasks) {
                    if (t.get("corpId").equals(r.param("corpId")) && t.get("corpAgentId").equals(r.param("accountId"))) list.add(t);
                }
                return list;
            }
            // ---- QR confirmation by a logged-in user
            case "proxy/face":
                face(r);
                // fall through
            case "proxy/login": {
                Map<String, String> s = session(r);
                Map<String, String> qr = serials.computeIfAbsent(need(r, "qrId"), k -> new HashMap<>());
                qr.put("account", s.get("account"));
                qr.put("businessType", need(r, "businessType"));
                return null;
            }
            default:
                throw new Fail("90404", "未知接口: " + path);
        }
    }

    // ---- helpers

    static String need(StandInServer.Request r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) throw new Fail("90010", "缺少参数: " + name);
        return v;
    }

    /**
     * the session of the request's token: the token header the client sends with every request
     * (so a request replayed after a refresh carries the new one), else the field tokenSNO
     */
    static Map<String, String> session(StandInServer.Request r) {
        String sno = r.header("VYvBW2eq") != null ? r.header("VYvBW2eq") : r.param("tokenSNO");
        Map<String, String> s = sno == null ? null : tokens.get(sno);
        if (s == null) throw new Fail("70024", "登录已失效，请重新登录");
        if ("1".equals(s.get("expired"))) throw new Fail("80011", "登录已过期");
        return s;
    }

    static Map<String, String> user(StandInServer.Request r) {
        Map<String, String> s = session(r);
        if (!"nature".equals(s.get("kind"))) throw new Fail("90006", "请使用自然人账号登录");
        return naturals.get(s.get("account"));
    }

    static Map<String, String> corp(StandInServer.Request r) {
        Map<String, String> s = session(r);
        if (!"corp".equals(s.get("kind"))) throw new Fail("90006", "请使用法人账号登录");
        return corps.get(s.get("account"));
    }

    static Map<String, String> find(Map<String, Map<String, String>> from, Predicate<Map<String, String>> p, String notFound) {
        for (Map<String, String> a : from.values()) {
            if (p.test(a)) return a;
        }
        if (notFound == null) return null;
        throw new Fail("90404", notFound);
    }

    static Map<String, String> naturalByName(String name) {
        return find(naturals, a -> a.get("loginNo").equals(name) || a.get("mobile").equals(name) || a.get("cert").equals(name), "用户名或密码错误");
    }

    static Map<String, String> corpByName(String name) {
        return find(corps, c -> c.get("loginNo").equals(name), "用户名或密码错误");
    }

    /** checks the password; five failures in a row lock the account */
    static Map<String, String> password(Map<String, String> acc, String password) {
        int failures = Integer.parseInt(acc.getOrDefault("failures", "0"));
        if (failures >= 5) throw new Fail("90079", "密码错误次数过多，账号已锁定");
        if (!acc.get("password").equals(password)) {
            acc.put("failures", String.valueOf(failures + 1));
            throw new Fail("90002", "用户名或密码错误");
        }
        acc.put("failures", "0");
        return acc;
    }

    static void face(StandInServer.Request r) {
        need(r, "photoBase64");
    }

    /** a name and a number; an ID card's number (the type when none is named) has 18 characters */
    static void identity(StandInServer.Request r) {
        boolean idCard = "111".equals(r.params.getOrDefault("certType", "111"));
        if (need(r, "idNumber").length() != 18 && idCard || need(r, "name").isEmpty()) throw new Fail("90003", "身份信息核验未通过");
    }

    /** keeps the validity dates of the account's certificate as sent */
    static void dates(Map<String, String> acc, StandInServer.Request r) {
        acc.put("certFromDate", r.param("validateBeginTime"));
        acc.put("certToDate", r.param("validateEndTime"));
    }

    static String third(StandInServer.Request r) {
        for (String f : new String[]{"WeChatUserId", "weiXinTicket", "AliPayUserId", "aliPayTicket"}) {
            if (r.param(f) != null && !r.param(f).isEmpty()) return r.param(f);
        }
        throw new Fail("90010", "缺少第三方账号");
    }

    static String sendCode(String key) {
        codes.put(key, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return null;
    }

    static void checkCode(String key, String code) {
        if (key == null || code == null || !code.equals(codes.get(key))) throw new Fail("90004", "验证码错误");
        codes.remove(key);
    }

    static String newSerial(String type, String value, String... more) {
        String sn = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> m = new HashMap<>();
        m.put("type", type);
        m.put("value", value);
        for (int i = 0; i + 1 < more.length; i += 2) m.put(more[i], more[i + 1]);
        serials.put(sn, m);
        return sn;
    }

    static Map<String, String> serviceSn(StandInServer.Request r) {
        Map<String, String> sn = serials.get(need(r, "serviceSn"));
        if (sn == null) throw new Fail("90404", "业务流水号无效");
        return sn;
    }

    static Object register(StandInServer.Request r) {
        String name = r.param("userName");
        if (name == null || name.isEmpty()) name = need(r, "mobile"); // the app's form has no user name
        if (naturals.containsKey(name)) throw new Fail("90001", "账号已存在");
        if (find(naturals, a -> a.get("cert").equals(r.param("idNumber")), null) != null) throw new Fail("90001", "证件号已注册");
        identity(r);
        Map<String, String> acc = new HashMap<>();
        acc.put("loginNo", name);
        acc.put("password", need(r, "password"));
        acc.put("mobile", need(r, "mobile"));
        acc.put("name", r.param("name"));
        acc.put("cert", r.param("idNumber"));
        acc.put("certType", r.params.getOrDefault("certType", "111"));
        acc.put("nation", r.param("certNation"));
        dates(acc, r);
        acc.put("realLevel", r.params.getOrDefault("userRealLvl", "RC01"));
        acc.put("userId", UUID.randomUUID().toString());
        acc.put("status", "1");
        acc.put("wechat", r.param("weiXinToken"));
        acc.put("alipay", r.param("aliPayToken"));
        naturals.put(name, acc);
        return null;
    }

    static Object registerCorp(String name, Map<String, String> p) {
        if (name == null || name.isEmpty() || corps.containsKey(name)) throw new Fail("90001", "账号已存在");
        if (find(corps, c -> c.get("certificateSNO").equals(p.get("certificateSNO")), null) != null) throw new Fail("90001", "统一社会信用代码已注册");
        Map<String, String> c = new HashMap<>();
        c.put("loginNo", name);
        c.put("password", p.get("password"));
        c.put("corpName", p.get("corpName"));
        c.put("corpType", p.get("corpType"));
        c.put("certificateSNO", p.get("certificateSNO"));
        c.put("legalName", p.get("name"));
        c.put("legalCert", p.get("idNumber"));
        c.put("legalCertType", p.get("certType"));
        c.put("mobile", p.get("mobile"));
        c.put("corpId", UUID.randomUUID().toString());
        c.put("certificateKey", UUID.randomUUID().toString());
        c.put("bind", "0");
        for (String f : c.keySet()) {
            if (c.get(f) == null) throw new Fail("90010", "缺少参数: " + f);
        }
        corps.put(name, c);
        return null;
    }

    static List<Map<String, String>> agentsOf(Map<String, String> corp, String cert) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> a : agents) {
            if (a.get("corp").equals(corp.get("loginNo")) && (cert == null || cert.equals(a.get("cert")))) list.add(a);
        }
        return list;
    }

    static Map<String, String> agent(StandInServer.Request r) {
        String key = need(r, "acctNoKey");
        for (Map<String, String> a : agentsOf(corp(r), null)) {
            if (a.get("loginNoKey").equals(key)) return a;
        }
        throw new Fail("90404", "经办人不存在");
    }

    static Map<String, String> task(StandInServer.Request r) {
        corp(r);
        for (Map<String, String> t : tasks) {
            if (t.get("corpId").equals(r.param("corpId")) && t.get("corpAgentId").equals(r.param("accountId")) && t.get("taskCode").equals(r.param("taskCode"))) return t;
        }
        throw new Fail("90404", "授权事项不存在");
    }

    /** a new session for the account: its tokenSNO and refreshToken */
    static Map<String, String> login(String kind, String account) {
        Map<String, String> s = new HashMap<>();
        s.put("tokenSNO", UUID.randomUUID().toString().replace("-", ""));
        s.put("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        s.put("kind", kind);
        s.put("account", account);
        s.put("fromTime", String.valueOf(System.currentTimeMillis()));
        tokens.put(s.get("tokenSNO"), s);
        return s;
    }

    static Map<String, Object> token(Map<String, String> s) {
        Map<String, Object> t = new LinkedHashMap<>();
        String type = "corp".equals(s.get("kind")) ? "CORPORATION" : "NATURE";
        t.put("tokenSNO", s.get("tokenSNO"));
        t.put("termType", "android");
        t.put("fromTime", Long.parseLong(s.get("fromTime")));
        t.put("toTime", Long.parseLong(s.get("fromTime")) + 2 * 3600_000L);
        t.put("refreshToken", s.get("refreshToken"));
        t.put("accountType", type);
        t.put("loginType", "PASSWORD");
        t.put("subjectType", type);
        return t;
    }

    static Map<String, Object> loginUser(String kind, Map<String, String> acc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token(login(kind, acc.get("loginNo"))));
        m.put("user", "corp".equals(kind) ? corpUser(acc) : naturalUser(acc));
        return m;
    }

    static Map<String, Object> naturalUser(Map<String, String> acc) {
        Map<String, String> a = pick(acc, "certType", "certType", "realLevel", "realLevel", "nation", "nation", "gender", "gender", "userId", "userId",
                "hoofoo", "hoofoo", "hoofooProtect", "hoofooProtect", "realName", "realName", "status", "status", "certKey", "userId",
                "certFromDate", "certFromDate", "certToDate", "certToDate", "mobileSec", "mobile", "certSec", "cert", "nameSec", "name");
        for (String f : new String[]{"loginNo", "mobile", "name", "cert"}) a.put(f, encrypt(acc.get(f)));
        a.put("mobileSec", mask(a.get("mobileSec")));
        a.put("certSec", mask(a.get("certSec")));
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("account", a);
        u.put("extInfo", Collections.singletonMap("userId", acc.get("userId")));
        return u;
    }

    static Map<String, Object> corpUser(Map<String, String> c) {
        Map<String, String> a = pick(c, "type", "corpType", "corpId", "corpId", "certificateKey", "certificateKey", "creditNoKey", "certificateKey");
        String[][] enc = {{"name", "corpName"}, {"loginNo", "loginNo"}, {"creditNo", "certificateSNO"}, {"legalName", "legalName"}, {"legalMobile", "mobile"}, {"legalCertNo", "legalCert"}};
        for (String[] f : enc) a.put(f[0], encrypt(c.get(f[1])));
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("account", a);
        u.put("extInfo", new HashMap<>());
        return u;
    }

    /** a new map of to-name -> from's value of from-name, given as pairs */
    static Map<String, String> pick(Map<String, String> from, String... pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) m.put(pairs[i], from.get(pairs[i + 1]));
        return m;
    }

    static String mask(String s) {
        return s == null || s.length() < 7 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    static String encrypt(String plain) {
        if (plain == null || plain.isEmpty()) return plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CryptoKeys.key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Map<String, Object>> referenceList(String path) {
        String[][] certTypes = {{"111", "身份证"}, {"414", "普通护照"}, {"516", "港澳居民来往内地通行证"}, {"511", "台湾居民来往大陆通行证"}};
        String[][] corpTypes = {{"C01", "企业法人"}, {"C02", "个体工商户"}, {"C03", "事业单位"}, {"C04", "社会组织"}, {"C05", "机关法人"}, {"C06", "其他组织"}};
        List<Map<String, Object>> certs = new ArrayList<>();
        for (String[] c : certTypes) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("codeId", c[0]);
            m.put("codeName", c[1]);
            certs.add(m);
        }
        if (path.startsWith("nature")) return certs;
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : corpTypes) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (path.endsWith("corpTypeRef")) {
                m.put("corpType", c[0]);
                m.put("corpSub", certs);
            } else {
                m.put("code", c[0]);
                m.put("name", c[1]);
            }
            list.add(m);
        }
        return list;
    }
}
