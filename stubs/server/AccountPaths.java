// Stand-in: part of the shop's server (see ShopServer).
package server;

import static server.ShopServer.array;
import static server.ShopServer.error;
import static server.ShopServer.find;
import static server.ShopServer.newKey;
import static server.ShopServer.ok;
import static server.ShopServer.str;
import static server.ShopServer.userOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The server's paths for accounts: log in (worker/buyer, supplier, branch), SMS codes, register, passwords, log out, user info.
 * Accounts keep a plain "password" (the seed) or, once set through the app, the "passwordHash" the
 * app sends (CreateSignUtils.passWord); an account whose audit failed (isCheck 2) keeps its
 * "auditReason", which its login reply gives as msg.
 */
final class AccountPaths {

    private static final Random RANDOM = new Random();

    private AccountPaths() {
    }

    static void register(ShopServer server) {
        server.handle("yzb_port/yzbWorker/login", (p, store) -> login(p, store, "workers"));
        server.handle("gysLogin/checkIn", (p, store) -> login(p, store, "suppliers"));
        server.handle("city/login", (p, store) -> login(p, store, "branches"));
        server.handle("yzb_port/yzbWorker/getNoteValidataCode", AccountPaths::smsCode);
        server.handle("yzb_port/yzbWorker/findCityList", (p, store) -> ok(array(store, "cities")));
        server.handle("yzbWorker/findCitySubsList", AccountPaths::operators);
        server.handle("yzb_port/yzbRegister/save", AccountPaths::saveRegister);
        server.handle("yzb_port/yzbWorker/updatePassword", AccountPaths::updatePassword);
        server.handle("yzbWorker/logout", AccountPaths::logout);
        server.handle("yzb_port/yzbWorker/getUserInfo", AccountPaths::userInfo);
        server.handle("yzb_port/yzbWorker/automaticLogin", AccountPaths::automaticLogin);
    }

    /** Login by loginName or mobile and password, or by mobile and SMS code: the account and a new key. */
    private static JsonObject login(Map<String, String> p, JsonObject store, String accounts) {
        JsonObject account;
        if (p.containsKey("validateCode")) {
            if (!codeMatches(store, p.get("codeKey"), p.get("mobile"), p.get("validateCode"))) {
                return error("011", "验证码无效！");
            }
            account = find(store, accounts, "mobile", p.get("mobile"));
        } else {
            boolean byMobile = p.containsKey("mobile");
            String name = byMobile ? p.get("mobile") : p.get("loginName");
            if (empty(name) || empty(p.get("password"))) {
                return error("001", "请输入账号和密码");
            }
            account = find(store, accounts, byMobile ? "mobile" : "userName", name);
            if (account != null && !passwordHash(account).equals(p.get("password"))) {
                return error("007", "用户名或密码错误！");
            }
        }
        if (account == null) {
            return error("008", "当前账号未注册！");
        }
        JsonObject reply = ok(shown(account));
        if (account.has("auditReason") && str(account, "isCheck").equals("2")) {
            reply.addProperty("msg", str(account, "auditReason"));
        }
        reply.addProperty("key", newKey(store, str(account, "id")));
        return reply;
    }

    /**
     * A new 4-digit code for the mobile, "sent" to the server's log; the reply gives the key to
     * check it with. Type 3 (register) wants a new mobile, the others (1 login, 2 reset, g supplier)
     * a registered one.
     */
    private static JsonObject smsCode(Map<String, String> p, JsonObject store) {
        String mobile = p.get("mobile");
        String type = p.getOrDefault("type", "");
        if (empty(mobile)) {
            return error("001", "请输入手机号");
        }
        boolean registered = type.startsWith("g") ? find(store, "suppliers", "mobile", mobile) != null
                : find(store, "workers", "mobile", mobile) != null || find(store, "branches", "mobile", mobile) != null;
        // "3" registers a number and "gys" is a supplier's new number: both must be unused
        boolean fresh = type.equals("3") || type.equals("gys");
        if (fresh && registered) {
            return error("001", "该手机号已注册");
        }
        if (!fresh && !registered) {
            return error("001", "该手机号未注册");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        String codeKey = UUID.randomUUID().toString().replace("-", "");
        JsonObject sent = new JsonObject();
        sent.addProperty("mobile", mobile);
        sent.addProperty("code", code);
        if (!store.has("smsCodes")) {
            store.add("smsCodes", new JsonObject());
        }
        store.getAsJsonObject("smsCodes").add(codeKey, sent);
        System.out.println("[ShopServer] SMS to " + mobile + ": 您的验证码是 " + code);
        JsonObject body = new JsonObject();
        body.addProperty("codeKey", codeKey);
        JsonObject reply = error("000", "成功");
        reply.add("body", body);
        return reply;
    }

    /** The operators (branches) of a city: their ids and names. */
    private static JsonObject operators(Map<String, String> p, JsonObject store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(store, "branches")) {
            JsonObject branch = e.getAsJsonObject();
            if (branch.has("city") && str(branch.getAsJsonObject("city"), "id").equals(p.get("city.id"))) {
                JsonObject operator = new JsonObject();
                operator.addProperty("id", str(branch, "id"));
                operator.addProperty("fzName", str(branch, "fzName"));
                list.add(operator);
            }
        }
        return ok(list);
    }

    /** yzbRegister/save: a new account (userName, password, SMS code...), or its company data (id...). */
    private static JsonObject saveRegister(Map<String, String> p, JsonObject store) {
        return p.containsKey("userName") ? newAccount(p, store) : completion(p, store);
    }

    /** A new company account in the chosen city under the chosen operator, to be completed (isCheck 4). */
    private static JsonObject newAccount(Map<String, String> p, JsonObject store) {
        String mobile = p.get("mobile");
        if (empty(p.get("userName")) || empty(p.get("password")) || empty(p.get("city.id")) || empty(p.get("citySubstation"))) {
            return error("001", "注册信息不完整");
        }
        if (!codeMatches(store, p.get("codeKey"), mobile, p.get("validateCode"))) {
            return error("011", "验证码无效！");
        }
        if (find(store, "workers", "userName", p.get("userName")) != null) {
            return error("001", "用户名已存在");
        }
        if (find(store, "workers", "mobile", mobile) != null) {
            return error("001", "该手机号已注册");
        }
        JsonObject branch = find(store, "branches", "id", p.get("citySubstation"));
        JsonObject city = find(store, "cities", "id", p.get("city.id"));
        if (branch == null || city == null) {
            return error("001", "城市或运营商不存在");
        }
        String id = "w" + (array(store, "workers").size() + 1);
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.addProperty("userName", p.get("userName"));
        account.addProperty("passwordHash", p.get("password"));
        account.addProperty("realName", p.get("userName"));
        account.addProperty("mobile", mobile);
        account.addProperty("cityMobile", str(branch, "mobile"));
        account.addProperty("jobType", 999);
        account.addProperty("isCheck", 4);
        JsonObject company = new JsonObject();
        company.addProperty("id", "s" + id);
        company.addProperty("name", "");
        company.addProperty("citySubstation", str(branch, "id"));
        company.add("city", city.deepCopy());
        account.add("store", company);
        JsonObject substation = new JsonObject();
        for (String field : new String[]{"id", "fzName", "mobile", "distName", "userName"}) {
            substation.addProperty(field, str(branch, field));
        }
        account.add("susSubstation", substation);
        array(store, "workers").add(account);
        JsonObject reply = ok(shown(account));
        reply.addProperty("key", newKey(store, id));
        return reply;
    }

    /** The company data and pictures of an account not yet audited: kept, and the account goes to audit (isCheck 3). */
    private static JsonObject completion(Map<String, String> p, JsonObject store) {
        JsonObject account = find(store, "workers", "id", p.get("id"));
        if (account == null) {
            return error("001", "账号不存在");
        }
        if (str(account, "isCheck").equals("1")) {
            return error("001", "账号已审核通过");
        }
        if (empty(p.get("comName")) || empty(p.get("contacts")) || empty(p.get("idcardNo"))) {
            return error("001", "资料不完整");
        }
        JsonObject data = account.has("yzbRegister") && account.get("yzbRegister").isJsonObject()
                ? account.getAsJsonObject("yzbRegister") : new JsonObject();
        for (String field : new String[]{"comName", "contacts", "idcardNo", "setUpTime", "output", "size", "comAddress",
                "licenseUrl", "idcardpicUrlF", "idcardpicUrlB", "practitionersTime"}) {
            data.addProperty(field, p.getOrDefault(field, ""));
        }
        account.add("yzbRegister", data);
        account.getAsJsonObject("store").addProperty("name", p.get("comName"));
        account.getAsJsonObject("store").addProperty("address", p.get("comAddress"));
        account.addProperty("isCheck", 3);
        account.remove("auditReason");
        return ok(JsonNull.INSTANCE);
    }

    /**
     * A new password: by the old one (with the login key), or by an SMS code sent to the
     * account's mobile.
     */
    private static JsonObject updatePassword(Map<String, String> p, JsonObject store) {
        JsonObject account = find(store, "workers", "id", p.get("id"));
        if (account == null || !p.get("id").equals(userOf(p, store))) {
            return error("010", "登录已过期，请重新登录");
        }
        if (empty(p.get("newPassword"))) {
            return error("001", "请输入新密码");
        }
        if (p.containsKey("oldPassword")) {
            if (!passwordHash(account).equals(p.get("oldPassword"))) {
                return error("001", "原密码错误");
            }
        } else if (!str(account, "mobile").equals(p.get("mobile"))
                || !codeMatches(store, p.get("codeKey"), p.get("mobile"), p.get("validateCode"))) {
            return error("011", "验证码无效！");
        }
        account.remove("password");
        account.addProperty("passwordHash", p.get("newPassword"));
        return ok(JsonNull.INSTANCE);
    }

    /** Ends the session of the key. */
    private static JsonObject logout(Map<String, String> p, JsonObject store) {
        if (userOf(p, store) == null) {
            return error("010", "登录已过期，请重新登录");
        }
        store.getAsJsonObject("sessions").remove(p.get("key"));
        return ok(JsonNull.INSTANCE);
    }

    /** The logged-in worker's record, as the login gives it. */
    private static JsonObject userInfo(Map<String, String> p, JsonObject store) {
        JsonObject account = find(store, "workers", "id", p.get("id"));
        String user = userOf(p, store);
        if (user == null || account != null && !p.get("id").equals(user)) {
            return error("010", "登录已过期，请重新登录");
        }
        // another user asks by store id (a supplier contacting the buyer): the store's login user
        for (int i = 0; account == null && i < array(store, "workers").size(); i++) {
            JsonObject worker = array(store, "workers").get(i).getAsJsonObject();
            account = str(worker.getAsJsonObject("store"), "id").equals(p.get("id")) ? worker : null;
        }
        return account == null ? error("001", "用户不存在") : ok(shown(account));
    }

    /** Logs an audited worker in again by id (after its key expired): the account and a new key. */
    private static JsonObject automaticLogin(Map<String, String> p, JsonObject store) {
        JsonObject account = find(store, "workers", "id", p.get("id"));
        if (account == null || !str(account, "isCheck").equals("1")) {
            return error("008", "当前账号未注册！");
        }
        JsonObject reply = ok(shown(account));
        reply.addProperty("key", newKey(store, str(account, "id")));
        return reply;
    }

    /** True (and the code used up) if codeKey names a code sent to this mobile with this value. */
    static boolean codeMatches(JsonObject store, String codeKey, String mobile, String code) {
        JsonObject codes = store.getAsJsonObject("smsCodes");
        if (codes == null || codeKey == null || !codes.has(codeKey)) {
            return false;
        }
        JsonObject sent = codes.getAsJsonObject(codeKey);
        if (!str(sent, "mobile").equals(mobile) || !str(sent, "code").equals(code)) {
            return false;
        }
        codes.remove(codeKey);
        return true;
    }

    /** The account as replies show it: without its password. */
    static JsonObject shown(JsonObject account) {
        JsonObject copy = account.deepCopy();
        copy.remove("password");
        copy.remove("passwordHash");
        copy.remove("auditReason");
        return copy;
    }

    /** The hash of the account's password, as CreateSignUtils.passWord makes it: md5(md5(key) + password + md5(key)). */
    static String passwordHash(JsonObject account) {
        if (account.has("passwordHash")) {
            return str(account, "passwordHash");
        }
        String key = md5("YOUR_PASSWORD_KEY");
        return md5(key + str(account, "password") + key);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
