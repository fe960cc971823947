/*
 * Stand-in for the SDK's platform and tracking services (accounts, SMS codes, real-name checks,
 * orders and payment status; tracking events and the update check), written from the SDK's callers
 * (fuse/URL, inner/config/URL, the RequestParamsUtils, MyCallBack and JsonAnlysis classes, the
 * presenters and collect/MLCollect). A JDK HttpServer on 127.0.0.1, state in memory. Every answer is
 * computed from what was sent and stored; orders stay unpaid unless a test calls markPaid.
 */
package com.ellarel.stubs.server;

import com.ellarel.sdk.json.JSONArray;
import com.ellarel.sdk.json.JSONException;
import com.ellarel.sdk.json.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Serves each HTTP request through one synchronized handler, so every map and counter is shared
 * under the server's single lock, and query parameters override form-body parameters of the same
 * name. Paths under /game/ are tracking calls, accepted only when md5 of data plus some app's game
 * key equals sign. Pay and agreement pages get HTML. Every other path needs a known app_id and an
 * MD5 sign over the sorted non-empty parameters plus that app's key; it is routed by path, and its
 * answer is signed back the same way. Tokens map to accounts, and each SMS code, keyed by phone
 * and type, works once.
 */
public class PlatformServer {

    /** A program known to the platform: its keys, login platform and pay platforms. */
    static class App {
        final String id, key, gameKey, loginPlatform, payPlatforms;

        App(String id, String key, String gameKey, String loginPlatform, String payPlatforms) {
            this.id = id;
            this.key = key;
            this.gameKey = gameKey;
            this.loginPlatform = loginPlatform;
            this.payPlatforms = payPlatforms;
        }
    }

    static class Account {
        String uid, username, password = "", mobile = "", email = "", idCardNo = "", trueName = "";
        String oldUid = "", oldUsername = "", nickname = "", vipTelephone = "";
    }

    static class Order {
        String appId, tradeNo, orderNo, orderName, payPlatform, username, uid, payNo = "";
        int money, status, payMoney;
        long tradeTime, payTime;
    }

    private final Map<String, App> apps = new LinkedHashMap<>();
    private final Map<String, Account> accountsByName = new HashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final Map<String, Account> channelAccounts = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final Random random = new Random();
    private JSONObject update;
    private int setIdCard;
    private int nextUid = 100001;
    private int nextTrade = 1;
    private HttpServer server;

    public PlatformServer() {
        // the demo's credentials (demo MainActivity)
        apps.put("YOUR_APP_ID", new App("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_GAME_KEY", "ellarel", "alipay,weixin"));
        // the game's: strings sdk_app_id, appkey, gkey in src/game/res/values/strings.xml
        apps.put("GAME_APP_ID", new App("GAME_APP_ID", "GAME_APP_KEY", "GAME_GAME_KEY", "solsavio",
                "alipay,weixin,solsavio"));
    }

    private static PlatformServer shared;

    /**
     * The one server of this class loader, started on first use, with the SDK's settings
     * (ml.base_url, ml.track_url) pointed at it before the SDK's URL classes load.
     */
    public static synchronized PlatformServer shared() throws IOException {
        if (shared == null) {
            shared = new PlatformServer();
            shared.start();
            System.setProperty("ml.base_url", shared.baseUrl());
            System.setProperty("ml.track_url", shared.baseUrl());
        }
        return shared;
    }

    /** Starts on 127.0.0.1 at a free port. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base for both settings: http://127.0.0.1:port (SDK paths and tracking paths differ). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last code issued for this phone and SMS type (1 register, 3 reset, 4 verify/bind), or null. */
    public synchronized String smsCode(String phone, int type) {
        return smsCodes.get(phone + "|" + type);
    }

    /** Gives an account the VIP service phone that user_info reports; false when there is no such account. */
    public synchronized boolean setVipTelephone(String username, String phone) {
        Account account = accountsByName.get(username);
        if (account == null) {
            return false;
        }
        account.vipTelephone = phone;
        return true;
    }

    /** Marks an order paid, as the payment provider's notice would; false when there is no such order. */
    public synchronized boolean markPaid(String tradeNo) {
        Order order = orders.get(tradeNo);
        if (order == null) {
            return false;
        }
        order.status = 1;
        order.payMoney = order.money;
        order.payNo = "P" + order.tradeNo;
        order.payTime = System.currentTimeMillis() / 1000;
        return true;
    }

    /** From now on the update check answers this package version. */
    public synchronized void setUpdate(int codeVersion, String downloadUrl, boolean compel, String packageName) {
        update = new JSONObject();
        try {
            update.put("download_url", downloadUrl);
            update.put("code_version", String.valueOf(codeVersion));
            update.put("compel", compel ? "1" : "0");
            update.put("package_name", packageName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From now on login answers carry this set_id_card (0 by default). */
    public synchronized void setIdCard(int setIdCard) {
        this.setIdCard = setIdCard;
    }

    /** The tracking events received, in order, each as its decoded fields ("do", "gid", ...). */
    public synchronized List<Map<String, String>> events() {
        return new ArrayList<>(events);
    }

    // ---------------------------------------------------------------- dispatch

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = parseForm(body);
        params.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
        try {
            if (path.startsWith("/game/")) {
                JSONObject answer = track(path, params);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found");
                } else {
                    send(exchange, 200, "application/json;charset=utf-8", answer.toString());
                }
            } else if (path.equals("/pay/page") || path.equals("/user/agreement") || path.equals("/user/privacy")) {
                page(exchange, path, params);
            } else {
                String answer = sdk(path, params);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found");
                } else {
                    send(exchange, 200, "application/json;charset=utf-8", answer);
                }
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    private String sdk(String path, Map<String, String> p) throws JSONException {
        App app = apps.get(p.get("app_id"));
        if (app == null) {
            // no key to sign with: the SDK reports the failed check
            return fail("unknown app_id").toString();
        }
        JSONObject answer;
        if (!md5(signBase(p) + "app_client_secret=" + app.key).equals(p.get("sign"))) {
            answer = fail("sign error");
        } else {
            switch (path) {
                case "/user/api/sdk_config": answer = sdkConfig(app); break;
                case "/user/api/reg": answer = reg(p); break;
                case "/user/api/login": answer = login(p); break;
                case "/user/api/guest": answer = guest(p); break;
                case "/user/api/sms": answer = sms(p); break;
                case "/user/api/mobile_reg": answer = mobileReg(p); break;
                case "/user/api/mobile_change_password": answer = mobileChangePassword(p); break;
                case "/user/api/verify_sms": answer = verifySms(p); break;
                case "/user/api/bind_mobile": answer = bindMobile(p); break;
                case "/user/api/bind_id_card": answer = bindIdCard(p); break;
                case "/user/api/alias_reg": answer = aliasReg(p); break;
                case "/user/api/check_token": answer = checkToken(p); break;
                case "/user/api/user_info": answer = userInfo(p); break;
                case "/user/api/order_list": answer = orderList(app, p); break;
                case "/user/platform/user": answer = platformUser(p); break;
                case "/pay/api/sdk_config": answer = paySdkConfig(app); break;
                case "/pay/api/order": answer = order(app, p, false); break;
                case "/pay/platform/order": answer = order(app, p, true); break;
                case "/pay/api/pay_status": answer = payStatus(app, p); break;
                default: return null;
            }
        }
        return signed(answer, app.key);
    }

    // ---------------------------------------------------------------- accounts

    private JSONObject sdkConfig(App app) throws JSONException {
        JSONObject userConfig = new JSONObject();
        userConfig.put("fast_register", "1");
        userConfig.put("one_register", true);
        userConfig.put("login_platform", app.loginPlatform);
        JSONObject kefu = new JSONObject();
        kefu.put("qq", "80000001");
        kefu.put("telephone", "4000000001");
        kefu.put("agreement_url", baseUrl() + "/user/agreement?app_id=" + app.id);
        kefu.put("privacy_url", baseUrl() + "/user/privacy?app_id=" + app.id);
        kefu.put("contract_url", baseUrl() + "/user/agreement?app_id=" + app.id);
        return ok("ok").put("user_config", userConfig).put("kefu", kefu);
    }

    private JSONObject reg(Map<String, String> p) throws JSONException {
        String username = p.get("username");
        if (empty(username) || empty(p.get("password"))) {
            return fail("username and password are required");
        }
        if (accountsByName.containsKey(username)) {
            return fail("username already taken");
        }
        Account account = newAccount(username, p.get("password"));
        account.mobile = value(p.get("mobile"));
        return accountAnswer(account, "registered");
    }

    private JSONObject login(Map<String, String> p) throws JSONException {
        Account account = accountsByName.get(p.get("username"));
        if (account == null || account.password.isEmpty() || !account.password.equals(p.get("password"))) {
            return fail("wrong username or password");
        }
        return accountAnswer(account, "logged in");
    }

    private JSONObject guest(Map<String, String> p) throws JSONException {
        String password = Long.toString(100000000L + random.nextInt(900000000), 36);
        Account account = newAccount("guest" + nextUid, md5(password));
        return accountAnswer(account, "guest created").put("password", password);
    }

    private JSONObject sms(Map<String, String> p) throws JSONException {
        String phone = p.get("username");
        String type = p.get("type");
        if (empty(phone) || !phone.matches("\\d{11}")) {
            return fail("invalid phone number");
        }
        if ("1".equals(type) && accountsByName.containsKey(phone)) {
            return fail("phone already registered");
        }
        if ("3".equals(type) && accountByMobile(phone) == null) {
            return fail("no account is bound to this phone");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, code);
        System.out.println("[platform stand-in] SMS code for " + phone + " (type " + type + "): " + code);
        return ok("code sent");
    }

    private JSONObject mobileReg(Map<String, String> p) throws JSONException {
        String phone = p.get("mobile");
        if (!takeCode(phone, "1", p.get("code"))) {
            return fail("wrong verification code");
        }
        if (accountsByName.containsKey(phone)) {
            return fail("phone already registered");
        }
        Account account = newAccount(phone, p.get("password"));
        account.mobile = phone;
        return accountAnswer(account, "registered");
    }

    private JSONObject mobileChangePassword(Map<String, String> p) throws JSONException {
        String phone = p.get("username");
        Account account = accountByMobile(phone);
        if (account == null) {
            return fail("no account is bound to this phone");
        }
        if (!takeCode(phone, "3", p.get("code"))) {
            return fail("wrong verification code");
        }
        account.password = p.get("password");
        return ok("password changed").put("access_token", newToken(account));
    }

    private JSONObject verifySms(Map<String, String> p) throws JSONException {
        if (!takeCode(p.get("username"), p.get("type"), p.get("code"))) {
            return fail("wrong verification code");
        }
        return ok("verified");
    }

    private JSONObject bindMobile(Map<String, String> p) throws JSONException {
        Account account = accountsByToken.get(p.get("access_token"));
        if (account == null) {
            return fail(10404, "token invalid or expired");
        }
        if (!takeCode(p.get("mobile"), "4", p.get("code"))) {
            return fail("wrong verification code");
        }
        account.mobile = p.get("mobile");
        return ok("phone bound");
    }

    private JSONObject bindIdCard(Map<String, String> p) throws JSONException {
        Account account = accountsByToken.get(p.get("access_token"));
        if (account == null) {
            return fail(10404, "token invalid or expired");
        }
        if (empty(p.get("truename"))) {
            return fail("real name is required");
        }
        Integer age = age(p.get("id_card_no"));
        if (age == null) {
            return fail("invalid id card number");
        }
        account.trueName = p.get("truename");
        account.idCardNo = p.get("id_card_no");
        return ok("real name verified").put("data", new JSONObject().put("age", age));
    }

    private JSONObject aliasReg(Map<String, String> p) throws JSONException {
        Account channelAccount = accountsByToken.get(p.get("access_token"));
        if (channelAccount == null) {
            return fail(10404, "token invalid or expired");
        }
        JSONObject answer = reg(p);
        if (answer.optBoolean("success")) {
            Account account = accountsByName.get(p.get("username"));
            account.oldUid = channelAccount.uid;
            account.oldUsername = channelAccount.username;
            answer.put("old_uid", account.oldUid).put("old_username", account.oldUsername);
        }
        return answer;
    }

    private JSONObject checkToken(Map<String, String> p) throws JSONException {
        Account account = accountsByToken.get(p.get("access_token"));
        if (account == null) {
            return fail(10404, "token invalid or expired");
        }
        String serverToken = UUID.randomUUID().toString().replace("-", "");
        accountsByToken.put(serverToken, account);
        return fields(ok("token valid"), account).put("server_access_token", serverToken);
    }

    private JSONObject userInfo(Map<String, String> p) throws JSONException {
        Account account = accountsByToken.get(p.get("access_token"));
        if (account == null) {
            return fail(10404, "token invalid or expired");
        }
        JSONObject data = new JSONObject();
        data.put("username", account.username);
        data.put("uid", account.uid);
        data.put("mobile", account.mobile);
        data.put("email", account.email);
        data.put("bind_id_card", account.idCardNo.isEmpty() ? 0 : 1);
        data.put("vip_telephone", account.vipTelephone);
        if (!account.idCardNo.isEmpty()) {
            data.put("age", age(account.idCardNo));
        }
        return ok("ok").put("data", data);
    }

    private JSONObject orderList(App app, Map<String, String> p) throws JSONException {
        Account account = accountsByToken.get(p.get("access_token"));
        if (account == null) {
            return fail(10404, "token invalid or expired");
        }
        List<Order> own = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.appId.equals(app.id)
                    && (account.username.equals(order.username) || account.uid.equals(order.uid))) {
                own.add(0, order); // newest first
            }
        }
        int page = Math.max(1, toInt(p.get("page"), 1));
        int limit = Math.max(1, toInt(p.get("limit"), 10));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(own.size(), page * limit); i++) {
            Order order = own.get(i);
            JSONObject row = new JSONObject();
            row.put("trade_no", order.tradeNo);
            row.put("trade_time", order.tradeTime);
            row.put("trade_status", order.status);
            row.put("order_name", order.orderName);
            row.put("order_no", order.orderNo);
            row.put("order_money", order.money);
            row.put("pay_no", order.payNo);
            row.put("pay_money", order.payMoney);
            row.put("pay_time", order.payTime);
            row.put("pay_platform", order.payPlatform);
            data.put(row);
        }
        return ok("ok").put("total", own.size()).put("data", data);
    }

    private JSONObject platformUser(Map<String, String> p) throws JSONException {
        String openid = p.get("openid");
        if (empty(openid)) {
            return fail("openid is required");
        }
        String key = p.get("partner_mark") + "|" + openid;
        Account account = channelAccounts.get(key);
        if (account == null) {
            account = newAccount(p.get("partner_mark") + "_" + openid, "");
            channelAccounts.put(key, account);
        }
        String extData = value(p.get("ext_data"));
        try {
            JSONObject channelData = new JSONObject(new String(Base64.getDecoder().decode(extData), StandardCharsets.UTF_8));
            if (channelData.has("nick_name")) {
                account.nickname = channelData.optString("nick_name");
            }
        } catch (IllegalArgumentException | JSONException e) {
            // ext_data that is not Base64 JSON carries no nickname
        }
        JSONObject answer = ok("logged in");
        answer.put("uid", account.uid);
        answer.put("username", account.username);
        answer.put("access_token", newToken(account));
        answer.put("server_access_token", newToken(account));
        answer.put("nickname", account.nickname);
        answer.put("ext_data", extData);
        return answer;
    }

    // ---------------------------------------------------------------- payment

    private JSONObject paySdkConfig(App app) throws JSONException {
        return ok("ok").put("pay_config", new JSONObject().put("platform", app.payPlatforms));
    }

    private JSONObject order(App app, Map<String, String> p, boolean channel) throws JSONException {
        String platform = p.get("pay_platform");
        if (empty(platform) || !Arrays.asList(app.payPlatforms.split(",")).contains(platform)) {
            return fail("unsupported pay platform");
        }
        int money = toInt(p.get("order_money"), 0);
        if (money <= 0) {
            return fail("invalid order amount");
        }
        Order order = new Order();
        order.appId = app.id;
        order.tradeNo = String.format("%d%04d", System.currentTimeMillis(), nextTrade++);
        order.orderNo = value(p.get("order_no"));
        order.orderName = value(p.get("order_name"));
        order.payPlatform = platform;
        order.username = value(p.get("username"));
        order.uid = value(p.get("uid"));
        order.money = money;
        order.tradeTime = System.currentTimeMillis() / 1000;
        orders.put(order.tradeNo, order);

        JSONObject payParams = new JSONObject();
        payParams.put("trade_no", order.tradeNo);
        payParams.put("order_no", order.orderNo);
        payParams.put("order_name", order.orderName);
        payParams.put("order_money", order.money);
        payParams.put("pay_platform", platform);
        JSONObject answer = ok("order created");
        answer.put("trade_no", order.tradeNo);
        answer.put("pay_url", baseUrl() + "/pay/page?trade_no=" + order.tradeNo);
        answer.put("pay_params", payParams.toString());
        if (!channel) {
            answer.put("pay_platform", platform);
        }
        return answer;
    }

    private JSONObject payStatus(App app, Map<String, String> p) throws JSONException {
        Order order = orders.get(p.get("trade_no"));
        if (order == null || !order.appId.equals(app.id)) {
            return fail("no such order");
        }
        return ok("ok").put("pay_status", order.status).put("pay_money", order.payMoney);
    }

    private void page(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        String html;
        if (path.equals("/pay/page")) {
            Order order = orders.get(p.get("trade_no"));
            if (order == null) {
                send(exchange, 404, "text/html;charset=utf-8", "<html><body>No such order</body></html>");
                return;
            }
            html = "<html><body><h3>Order " + escape(order.tradeNo) + "</h3>"
                    + "<p>" + escape(order.orderName) + "</p>"
                    + "<p>Amount: " + order.money + "</p>"
                    + "<p>Pay with: " + escape(order.payPlatform) + "</p>"
                    + "<p>Status: " + (order.status == 1 ? "paid" : "unpaid") + "</p></body></html>";
        } else {
            html = "<html><body>" + (path.endsWith("privacy") ? "Privacy policy" : "Terms of service")
                    + " of " + escape(value(p.get("app_id"))) + "</body></html>";
        }
        send(exchange, 200, "text/html;charset=utf-8", html);
    }

    // ---------------------------------------------------------------- tracking

    private JSONObject track(String path, Map<String, String> p) throws JSONException {
        if (!path.equals("/game/index/index/") && !path.equals("/game/package/check/")) {
            return null;
        }
        String data = value(p.get("data"));
        App signer = null;
        for (App app : apps.values()) {
            if (md5(data + app.gameKey).equals(p.get("sign"))) {
                signer = app;
            }
        }
        JSONObject answer = new JSONObject();
        if (signer == null) {
            return answer.put("success", false).put("msg", "sign error");
        }
        JSONObject sent;
        try {
            sent = new JSONObject(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return answer.put("success", false).put("msg", "data is not Base64 JSON");
        }
        if (path.equals("/game/package/check/")) {
            JSONObject latest = update;
            if (latest == null) {
                // no newer package: the latest is the one asking
                latest = new JSONObject().put("download_url", "").put("code_version", sent.optString("code_version", "0"))
                        .put("compel", "0").put("package_name", "");
            }
            return answer.put("success", true).put("msg", "ok").put("data", new JSONObject(latest.toString()));
        }
        Map<String, String> event = new LinkedHashMap<>();
        Iterator<String> keys = sent.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            event.put(key, sent.isNull(key) ? null : sent.optString(key));
        }
        events.add(event);
        return answer.put("success", true).put("msg", "ok");
    }

    // ---------------------------------------------------------------- helpers

    private Account newAccount(String username, String password) {
        Account account = new Account();
        account.uid = String.valueOf(nextUid++);
        account.username = username;
        account.password = value(password);
        accountsByName.put(username, account);
        return account;
    }

    private String newToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        accountsByToken.put(token, account);
        return token;
    }

    private Account accountByMobile(String phone) {
        for (Account account : accountsByName.values()) {
            if (!empty(phone) && phone.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    /** True when the code matches the last one issued for phone and type; a matched code is used up. */
    private boolean takeCode(String phone, String type, String code) {
        String key = phone + "|" + type;
        if (empty(code) || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    private JSONObject accountAnswer(Account account, String message) throws JSONException {
        return fields(ok(message), account)
                .put("access_token", newToken(account))
                .put("server_access_token", newToken(account));
    }

    private JSONObject fields(JSONObject answer, Account account) throws JSONException {
        answer.put("uid", account.uid);
        answer.put("username", account.username);
        answer.put("old_uid", account.oldUid);
        answer.put("old_username", account.oldUsername);
        answer.put("bind_mobile", account.mobile.isEmpty() ? 0 : 1);
        answer.put("bind_id_card", account.idCardNo.isEmpty() ? 0 : 1);
        answer.put("bind_email", account.email.isEmpty() ? 0 : 1);
        answer.put("set_id_card", setIdCard);
        return answer;
    }

    /** Age in whole years from the birth date in an 18-digit (or old 15-digit) id number; null if invalid. */
    static Integer age(String idCardNo) {
        String birth;
        if (idCardNo != null && idCardNo.matches("\\d{17}[\\dXx]")) {
            birth = idCardNo.substring(6, 14);
        } else if (idCardNo != null && idCardNo.matches("\\d{15}")) {
            birth = "19" + idCardNo.substring(6, 12);
        } else {
            return null;
        }
        try {
            LocalDate date = LocalDate.parse(birth, DateTimeFormatter.BASIC_ISO_DATE);
            return date.isAfter(LocalDate.now()) ? null : Period.between(date, LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("success", true).put("message", message).put("error_code", 0);
    }

    private static JSONObject fail(String message) throws JSONException {
        return fail(1, message);
    }

    private static JSONObject fail(int code, String message) throws JSONException {
        return new JSONObject().put("success", false).put("message", message).put("error_code", code);
    }

    /** Request sign base: keys sorted, sign left out, empty values left out, k=v& joined. */
    private static String signBase(Map<String, String> params) {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (!"sign".equals(key) && !empty(params.get(key))) {
                builder.append(key).append('=').append(params.get(key)).append('&');
            }
        }
        return builder.toString();
    }

    /**
     * Adds sign_type and sign, computed from the answer's text as the SDK reads it back: keys sorted,
     * sign and empty values left out, true/false as 1/0, a nested object with its keys sorted.
     */
    private static String signed(JSONObject answer, String key) throws JSONException {
        answer.put("sign_type", "MD5");
        JSONObject read = new JSONObject(answer.toString());
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = read.keys(); it.hasNext(); ) {
            names.add(it.next());
        }
        String[] sorted = names.toArray(new String[0]);
        Arrays.sort(sorted);
        StringBuilder builder = new StringBuilder();
        for (String name : sorted) {
            String value = read.optString(name);
            if ("sign".equals(name) || value.isEmpty()) {
                continue;
            }
            if ("true".equals(value)) {
                value = "1";
            } else if ("false".equals(value)) {
                value = "0";
            } else if (objectText(value) != null) {
                // any value that reads as a JSON object, a string holding one included
                JSONObject nested = objectText(value);
                List<String> nestedNames = new ArrayList<>();
                for (Iterator<String> it = nested.keys(); it.hasNext(); ) {
                    nestedNames.add(it.next());
                }
                String[] nestedSorted = nestedNames.toArray(new String[0]);
                Arrays.sort(nestedSorted);
                JSONObject ordered = new JSONObject();
                for (String n : nestedSorted) {
                    ordered.put(n, nested.opt(n));
                }
                value = ordered.toString();
            }
            builder.append(name).append('=').append(value).append('&');
        }
        builder.append("app_client_secret=").append(key);
        return answer.put("sign", md5(builder.toString())).toString();
    }

    private static JSONObject objectText(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int toInt(String text, int fallback) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static String value(String text) {
        return text == null ? "" : text;
    }
}
