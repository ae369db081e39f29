// Stand-in: part of the shop's server (see ShopServer).
package server;

import static server.PurchasePaths.money;
import static server.PurchasePaths.offline;
import static server.PurchasePaths.open;
import static server.PurchasePaths.page;
import static server.PurchasePaths.reply;
import static server.ShopServer.array;
import static server.ShopServer.error;
import static server.ShopServer.find;
import static server.ShopServer.ok;
import static server.ShopServer.str;
import static server.ShopServer.userOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server's paths for the supplier's and branch's own side: their account (info, service
 * phone, mobile with SMS codes, password, logout), their messages (to-dos in "todoMessages",
 * system notices in "msgPushes"), their money (pay account in "payAccounts", "bankCards",
 * "withdrawals") and the merchants' qualifications. Withdrawing is a payout: it is refused unless
 * the store's billing.paid, which only test code sets, is true.
 */
final class SupplierPaths {

    private SupplierPaths() {
    }

    static void register(ShopServer server) {
        server.handle("user/get", (params, store) -> account(params, store, "suppliers"));
        server.handle("city/getInfo", (params, store) -> account(params, store, "branches"));
        server.handle("gysLogin/editServiceTel", (params, store) -> change(params, store, "suppliers", "merchantId", "serviceTel", "servicephone"));
        server.handle("city/saveMobile", (params, store) -> change(params, store, "branches", "id", "mobile", "mobile"));
        server.handle("gysLogin/editGysMobile", SupplierPaths::changeMobile);
        server.handle("gysLogin/editPassword", (params, store) -> changePassword(params, store, "suppliers", "merchantId"));
        server.handle("city/updatePassword", (params, store) -> changePassword(params, store, "branches", "id"));
        server.handle("message/getList", SupplierPaths::toDos);
        server.handle("message/isRead", SupplierPaths::readToDo);
        server.handle("SysMessage/delete", SupplierPaths::deleteToDo);
        server.handle("user/getHfUserInfo", SupplierPaths::payAccount);
        server.handle("bank/getList", SupplierPaths::bankCards);
        server.handle("payment/withdrawCheck", SupplierPaths::withdrawCheck);
        server.handle("yzbPayment/withdraw", SupplierPaths::withdraw);
        server.handle("payment/withdrawList", SupplierPaths::withdrawals);
        server.handleUpload("file/imageUpload", CustomerPaths::upload);
        server.handle("city/updateHeadUrl", SupplierPaths::changeHead);
        server.handle("yzbMerchant/getMerchantInfo", (params, store) -> userOf(params, store) == null ? offline()
                : find(store, "merchantQualifications", "id", params.get("id")) == null ? error("001", "暂无资质信息")
                : ok(find(store, "merchantQualifications", "id", params.get("id"))));
    }

    /** Whether billing says paid: only test code sets store.billing.paid. */
    static boolean paid(JsonObject store) {
        JsonObject billing = store.getAsJsonObject("billing");
        return billing != null && billing.has("paid") && billing.get("paid").getAsBoolean();
    }

    /** The account with that id (the caller's own), as its login returns it, key included. */
    private static JsonObject account(Map<String, String> params, JsonObject store, String list) {
        String user = userOf(params, store);
        JsonObject account = find(store, list, "id", params.get("id"));
        if (user == null || !user.equals(params.get("id"))) {
            return offline();
        }
        JsonObject body = new JsonObject();
        body.add("data", open(account));
        JsonObject reply = reply(null, "key", new JsonPrimitive(params.get("key")));
        reply.add("body", body);
        return reply;
    }

    /** Sets the caller's field to the value of a phone number parameter. */
    private static JsonObject change(Map<String, String> params, JsonObject store, String list, String idName, String valueName, String field) {
        String user = userOf(params, store);
        if (user == null || !user.equals(params.get(idName))) {
            return offline();
        }
        String phone = params.getOrDefault(valueName, "");
        if (!phone.matches("[0-9-]{7,20}")) {
            return error("001", "请输入正确的电话号码");
        }
        find(store, list, "id", user).addProperty(field, phone);
        return error("000", "修改成功");
    }

    /** The key of the code sent (by the accounts part) to the mobile with that value, under codeKey when given; else null. */
    static String sentCode(JsonObject store, String mobile, String code, String codeKey) {
        JsonObject codes = store.has("smsCodes") ? store.getAsJsonObject("smsCodes") : new JsonObject();
        for (String key : codes.keySet()) {
            JsonObject sent = codes.getAsJsonObject(key);
            if (str(sent, "mobile").equals(mobile) && str(sent, "code").equals(code) && (codeKey == null || key.equals(codeKey))) {
                return key;
            }
        }
        return null;
    }

    /** The supplier's mobile, checked by a code sent to the old one and one sent to the new one. */
    private static JsonObject changeMobile(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        JsonObject supplier = find(store, "suppliers", "id", user);
        if (supplier == null || !user.equals(params.get("merchantId"))) {
            return offline();
        }
        String newMobile = params.getOrDefault("newMobile", "");
        if (!str(supplier, "mobile").equals(params.get("mobile")) || !newMobile.matches("1\\d{10}")) {
            return error("001", "手机号有误");
        }
        if (find(store, "suppliers", "mobile", newMobile) != null) {
            return error("001", "该手机号已被使用");
        }
        String oldKey = sentCode(store, params.get("mobile"), params.get("validateCode"), params.get("codeKey"));
        String newKey = sentCode(store, newMobile, params.get("newValidateCode"), null);
        if (oldKey == null || newKey == null) {
            return error("001", "验证码错误");
        }
        store.getAsJsonObject("smsCodes").remove(oldKey);
        store.getAsJsonObject("smsCodes").remove(newKey);
        supplier.addProperty("mobile", newMobile);
        return error("000", "修改成功");
    }

    /** The caller's head picture: a supplier's ("gys") or a branch's ("citySubs"). */
    private static JsonObject changeHead(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        JsonObject account = find(store, "gys".equals(params.get("type")) ? "suppliers" : "branches", "id", params.get("id"));
        if (user == null || account == null || !user.equals(params.get("id"))) {
            return offline();
        }
        account.addProperty("headUrl", params.getOrDefault("headUrl", ""));
        return error("000", "修改成功");
    }

    /**
     * A new password, kept as the hash the app sends (as the accounts part keeps it): by the old
     * one, or by an SMS code sent to the account's mobile.
     */
    private static JsonObject changePassword(Map<String, String> params, JsonObject store, String list, String idName) {
        String user = userOf(params, store);
        JsonObject account = find(store, list, "id", user);
        if (account == null || !user.equals(params.get(idName))) {
            return offline();
        }
        if (params.containsKey("validateCode")) {
            if (!str(account, "mobile").equals(params.get("mobile"))
                    || !AccountPaths.codeMatches(store, params.get("codeKey"), params.get("mobile"), params.get("validateCode"))) {
                return error("011", "验证码无效！");
            }
        } else if (!AccountPaths.passwordHash(account).equals(params.get("oldPassword"))) {
            return error("001", "原密码错误");
        }
        account.remove("password");
        account.addProperty("passwordHash", params.get("newPassword"));
        return error("000", "修改成功");
    }

    // ---- messages ----

    /** The caller's to-dos (comId, or substationId when comId is empty), newest first, paged. */
    private static JsonObject toDos(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        String to = params.getOrDefault("comId", "").isEmpty() ? params.get("substationId") : params.get("comId");
        if (user == null || !user.equals(to)) {
            return offline();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(store, "todoMessages")) {
            if (str(e.getAsJsonObject(), "userId").equals(user)) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createTime")), Long.parseLong(str(a, "createTime"))));
        return page(found, params, "pageNo");
    }

    private static JsonObject toDo(Map<String, String> params, JsonObject store) {
        JsonObject message = find(store, "todoMessages", "id", params.get("id"));
        String user = userOf(params, store);
        return message != null && str(message, "userId").equals(user) ? message : null;
    }

    private static JsonObject readToDo(Map<String, String> params, JsonObject store) {
        JsonObject message = toDo(params, store);
        if (message == null) {
            return userOf(params, store) == null ? offline() : error("001", "消息不存在");
        }
        message.addProperty("isRead", 0);
        return error("000", "成功");
    }

    private static JsonObject deleteToDo(Map<String, String> params, JsonObject store) {
        JsonObject message = toDo(params, store);
        if (message == null) {
            return userOf(params, store) == null ? offline() : error("001", "消息不存在");
        }
        array(store, "todoMessages").remove(message);
        return error("000", "删除成功");
    }

    // ---- money ----

    /** The caller's pay account: its customer id, and its balance (a supplier's money, a branch's balance, else its own). */
    private static JsonObject payAccount(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null || !user.equals(params.get("userId"))) {
            return offline();
        }
        JsonObject account = find(store, "payAccounts", "userId", user);
        if (account == null) {
            return error("008", "您尚未开通支付账户");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userCustId", str(account, "userCustId"));
        data.addProperty("balance", balance(store, user));
        return ok(data);
    }

    private static double balance(JsonObject store, String user) {
        JsonObject supplier = find(store, "suppliers", "id", user);
        JsonObject branch = find(store, "branches", "id", user);
        return supplier != null ? supplier.get("money").getAsDouble() : branch != null ? branch.get("balance").getAsDouble()
                : find(store, "payAccounts", "userId", user).get("balance").getAsDouble();
    }

    private static JsonObject bankCards(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null || !user.equals(params.get("userId"))) {
            return offline();
        }
        JsonArray cards = new JsonArray();
        for (JsonElement e : array(store, "bankCards")) {
            if (str(e.getAsJsonObject(), "userId").equals(user)) {
                cards.add(e);
            }
        }
        return cards.size() == 0 || find(store, "payAccounts", "userId", user) == null ? error("008", "您尚未开通支付账户") : ok(cards);
    }

    /** Refused unless billing is paid; then once a day. */
    private static JsonObject withdrawCheck(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        JsonObject account = find(store, "payAccounts", "userId", user);
        if (account == null || !str(account, "userCustId").equals(params.get("userCustId"))) {
            return user == null ? offline() : error("001", "支付账户有误");
        }
        if (!paid(store)) {
            return error("023", "提现通道暂未开通，暂不能提现");
        }
        long today = System.currentTimeMillis() / 86400000L;
        for (JsonElement e : array(store, "withdrawals")) {
            JsonObject done = e.getAsJsonObject();
            if (str(done, "userCustId").equals(params.get("userCustId")) && done.get("createDate").getAsLong() / 86400000L == today) {
                return error("022", "今日已提现，每日限制提现一次");
            }
        }
        return error("000", "可以提现");
    }

    /**
     * The payout (bankId, userCustId, userId, money; the app sends it unsigned, in clear): answers
     * resp_code/resp_desc; accepted ("202002") only when billing is paid, within the balance.
     */
    private static JsonObject withdraw(Map<String, String> params, JsonObject store) {
        JsonObject reply = new JsonObject();
        String user = params.get("userId");
        JsonObject account = find(store, "payAccounts", "userId", user);
        JsonObject card = find(store, "bankCards", "id", params.get("bankId"));
        double amount = money(params.getOrDefault("money", ""));
        if (!paid(store) || account == null || card == null || !str(card, "userId").equals(user)
                || amount <= 0 || amount > balance(store, user)) {
            reply.addProperty("resp_code", "202001");
            reply.addProperty("resp_desc", paid(store) ? "提现信息有误" : "提现失败，支付通道暂未开通");
            return reply;
        }
        JsonObject owner = find(store, "suppliers", "id", user) != null ? find(store, "suppliers", "id", user) : find(store, "branches", "id", user);
        owner.addProperty(owner.has("money") ? "money" : "balance", balance(store, user) - amount);
        JsonObject done = new JsonObject();
        done.addProperty("userCustId", str(account, "userCustId"));
        done.addProperty("name", str(card, "bankCompanyName"));
        done.addProperty("bankCardNo", str(card, "bankcardNo"));
        done.addProperty("createDate", System.currentTimeMillis());
        done.addProperty("tranAmt", String.format("%.2f", amount));
        done.addProperty("status", "202002");
        array(store, "withdrawals").add(done);
        reply.addProperty("resp_code", "202002");
        reply.addProperty("resp_desc", "提现已受理");
        return reply;
    }

    /** The caller's withdrawals, newest first. */
    private static JsonObject withdrawals(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        JsonObject account = find(store, "payAccounts", "userId", user);
        if (account == null || !str(account, "userCustId").equals(params.get("userCustId"))) {
            return user == null ? offline() : error("001", "支付账户有误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(store, "withdrawals")) {
            if (str(e.getAsJsonObject(), "userCustId").equals(params.get("userCustId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        return ok(data);
    }
}
