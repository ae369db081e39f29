// Stand-in: part of the shop's server (see ShopServer).
package server;

import static server.ShopServer.array;
import static server.ShopServer.error;
import static server.ShopServer.find;
import static server.ShopServer.ok;
import static server.ShopServer.str;
import static server.ShopServer.userOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The server's paths for points, VIP, invites and trading records: the worker's points details,
 * the goods to exchange points for and the exchange, the points withdrawal (a payout: refused unless
 * the store's billing.paid, which only test code sets, is true) with its SMS code, the invited
 * workers, the trading records by month, the growth to the next level and the city rank; and the
 * worker's info and profile save that these screens re-read and write.
 */
final class PointsPaths {

    private static final Random RANDOM = new Random();

    private PointsPaths() {
    }

    static void register(ShopServer server) {
        server.handle("yzb_port/getChangeDetail", PointsPaths::changeDetail);
        server.handle("yzb_port/exchange", PointsPaths::goods);
        server.handle("yzb_port/exchangeGoods", PointsPaths::exchangeGoods);
        server.handle("yzb_port/withdrawCount", PointsPaths::withdrawCount);
        server.handle("yzb_port/yzbWorker/findWorkerList", PointsPaths::invites);
        server.handle("yzb_port/getGrow", PointsPaths::grow);
        server.handle("yzb_port/getRank", PointsPaths::rank);
    }

    /** The worker whose id the parameter names, if the request's key is that worker's; else null. */
    private static JsonObject signedWorker(Map<String, String> params, JsonObject store, String idParam) {
        String user = userOf(params, store);
        return user == null || !user.equals(params.get(idParam)) ? null : find(store, "workers", "id", user);
    }

    private static JsonObject notSignedIn() {
        return error("003", "登录已失效，请重新登录");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The request parameter, "" if missing. */
    private static String param(Map<String, String> params, String name) {
        return params.get(name) == null ? "" : params.get(name);
    }

    private static int intOf(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The rows of store[name] whose field has the value, newest first by the date field. */
    private static List<JsonObject> rowsOf(JsonObject store, String name, String field, String value, String dateField) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(store, name)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> str(b, dateField).compareTo(str(a, dateField)));
        return rows;
    }

    /** Page pageNo (from 1) of pageSize rows when the request names a page, else every row. */
    private static JsonArray page(List<JsonObject> rows, Map<String, String> params) {
        int size = intOf(param(params, "pageSize"), 10);
        int from = params.containsKey("pageNo") ? (intOf(params.get("pageNo"), 1) - 1) * size : 0;
        int to = params.containsKey("pageNo") ? from + size : rows.size();
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(to, rows.size()); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** A points change of the worker: a new row of its points details, and its new balance. */
    private static void changePoints(JsonObject store, JsonObject worker, int change, String detail) {
        worker.addProperty("integration", worker.get("integration").getAsInt() + change);
        JsonObject row = new JsonObject();
        row.addProperty("workerId", str(worker, "id"));
        row.addProperty("type", "2");
        row.addProperty("changeTime", now());
        row.addProperty("changeDetail", detail);
        row.addProperty("changeValue", (change > 0 ? "+" : "") + change);
        array(store, "pointsDetails").add(row);
    }

    /** IntegralDetailPresenter (worker.id, type, key): the worker's points changes, newest first. */
    static JsonObject changeDetail(Map<String, String> params, JsonObject store) {
        JsonObject worker = signedWorker(params, store, "worker.id");
        if (worker == null) {
            return notSignedIn();
        }
        List<JsonObject> rows = rowsOf(store, "pointsDetails", "workerId", str(worker, "id"), "changeTime");
        rows.removeIf(row -> params.containsKey("type") && !str(row, "type").equals(params.get("type")));
        return ok(page(rows, params));
    }

    /** VipCenterPresenter.getCreditsExchangeList (key): the goods that points buy. */
    static JsonObject goods(Map<String, String> params, JsonObject store) {
        return userOf(params, store) == null ? notSignedIn() : ok(array(store, "pointsGoods"));
    }

    /**
     * IntegralExchangeGoodsPresenter (type 1: goods.id, goodsCount, contact, tel, address) and
     * IntegralWithdrawalCodePresenter (type 2: money in points, mobile, codeKey, validateCode). An
     * exchange costs the goods' own price times the count, whatever money the app sends.
     */
    static JsonObject exchangeGoods(Map<String, String> params, JsonObject store) {
        JsonObject worker = signedWorker(params, store, "worker.id");
        if (worker == null) {
            return notSignedIn();
        }
        if ("2".equals(params.get("type"))) {
            return withdraw(params, store, worker);
        }
        JsonObject goods = find(store, "pointsGoods", "id", params.get("goods.id"));
        if (goods == null) {
            return error("001", "商品不存在");
        }
        if (param(params, "contact").isEmpty() || param(params, "tel").isEmpty() || param(params, "address").isEmpty()) {
            return error("001", "请填写收货人、手机号和收货地址");
        }
        int count = intOf(param(params, "goodsCount"), 0);
        int cost = intOf(str(goods, "integration"), 0) * count;
        if (count < 1) {
            return error("001", "兑换数量不正确");
        }
        if (goods.get("goodsCount").getAsInt() < count) {
            return error("001", "库存不足");
        }
        if (worker.getAsJsonObject("yzbWorkerLv").get("lv").getAsInt() < goods.get("needLv").getAsInt()) {
            return error("001", "会员等级不够");
        }
        if (worker.get("integration").getAsInt() < cost) {
            return error("001", "积分不足");
        }
        goods.addProperty("goodsCount", goods.get("goodsCount").getAsInt() - count);
        changePoints(store, worker, -cost, "兑换商品：" + str(goods, "goodsName"));
        JsonObject exchange = new JsonObject();
        exchange.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        exchange.addProperty("workerId", str(worker, "id"));
        exchange.addProperty("goodsId", str(goods, "id"));
        exchange.addProperty("goodsCount", count);
        exchange.addProperty("integration", cost);
        exchange.addProperty("contact", params.get("contact"));
        exchange.addProperty("tel", params.get("tel"));
        exchange.addProperty("address", params.get("address"));
        exchange.addProperty("createDate", now());
        array(store, "pointsExchanges").add(exchange);
        return ok(exchange);
    }

    /** The payout of points: checks the SMS code, then billing refuses it unless store billing.paid. */
    private static JsonObject withdraw(Map<String, String> params, JsonObject store, JsonObject worker) {
        JsonObject sms = store.has("smsCodes") ? store.getAsJsonObject("smsCodes").getAsJsonObject(param(params, "codeKey")) : null;
        if (sms == null || !str(sms, "mobile").equals(params.get("mobile")) || !str(sms, "code").equals(params.get("validateCode"))) {
            return error("011", "验证码无效！");
        }
        store.getAsJsonObject("smsCodes").remove(params.get("codeKey"));
        int points = intOf(param(params, "money"), 0);
        if (points < 100 || points > worker.get("integration").getAsInt()) {
            return error("001", "提现积分不正确");
        }
        JsonObject billing = store.getAsJsonObject("billing");
        if (billing == null || !billing.has("paid") || !billing.get("paid").getAsBoolean()) {
            return error("020", "提现失败：支付通道未开通");
        }
        changePoints(store, worker, -points, "积分提现");
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("workerId", str(worker, "id"));
        withdrawal.addProperty("account", params.get("tel"));
        withdrawal.addProperty("integration", points);
        withdrawal.addProperty("createDate", now());
        array(store, "withdrawals").add(withdrawal);
        return ok(withdrawal);
    }

    /** IntegralWithdrawalPresenter (workerId): whether the worker may withdraw: once a month. */
    static JsonObject withdrawCount(Map<String, String> params, JsonObject store) {
        JsonObject worker = signedWorker(params, store, "workerId");
        if (worker == null) {
            return notSignedIn();
        }
        List<JsonObject> withdrawals = rowsOf(store, "withdrawals", "workerId", str(worker, "id"), "createDate");
        if (!withdrawals.isEmpty() && str(withdrawals.get(0), "createDate").startsWith(YearMonth.now().toString())) {
            return error("001", "本月已提现，请下月再来");
        }
        return ok(JsonNull.INSTANCE);
    }

    /** InviteListPresenter (id): the workers this worker coached, their count and points in all. */
    static JsonObject invites(Map<String, String> params, JsonObject store) {
        JsonObject worker = signedWorker(params, store, "id");
        if (worker == null) {
            return notSignedIn();
        }
        JsonArray list = new JsonArray();
        int sum = 0;
        for (JsonObject invite : rowsOf(store, "invites", "inviterId", str(worker, "id"), "createDate")) {
            list.add(invite);
            sum += invite.get("integration").getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("countWorker", list.size());
        data.addProperty("sumIntegral", sum);
        data.add("workerList", list);
        return ok(data);
    }

    /** getGrow (growth, lv): how far the growth is from the last value of its level (the app adds 1). */
    static JsonObject grow(Map<String, String> params, JsonObject store) {
        if (userOf(params, store) == null) {
            return notSignedIn();
        }
        JsonObject level = find(store, "vipLevels", "lv", param(params, "lv"));
        if (level == null) {
            return error("001", "会员等级不存在");
        }
        int left = level.get("growthEnd").getAsInt() - 1 - intOf(param(params, "growth"), 0);
        return ok(new JsonPrimitive(Math.max(0, left)));
    }

    /** getRank (id, store.id): the worker's place by growth in its store's city, and the gap to the one above. */
    static JsonObject rank(Map<String, String> params, JsonObject store) {
        JsonObject worker = signedWorker(params, store, "id");
        if (worker == null) {
            return notSignedIn();
        }
        JsonObject own = worker.getAsJsonObject("store");
        if (own == null || !str(own, "id").equals(params.get("store.id"))) {
            return error("001", "门店不存在");
        }
        String city = str(own.getAsJsonObject("city"), "id");
        int growth = worker.get("growth").getAsInt();
        List<Integer> above = new ArrayList<>();
        for (JsonElement e : array(store, "workers")) {
            JsonObject other = e.getAsJsonObject().getAsJsonObject("store");
            if (other != null && other.has("city") && str(other.getAsJsonObject("city"), "id").equals(city)
                    && e.getAsJsonObject().get("growth").getAsInt() > growth) {
                above.add(e.getAsJsonObject().get("growth").getAsInt());
            }
        }
        for (JsonElement e : array(store, "rankPeers")) {
            if (str(e.getAsJsonObject(), "cityId").equals(city) && e.getAsJsonObject().get("growth").getAsInt() > growth) {
                above.add(e.getAsJsonObject().get("growth").getAsInt());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("rank", above.size() + 1);
        data.addProperty("integration", above.isEmpty() ? 0 : above.stream().min(Integer::compare).get() - growth);
        return ok(data);
    }
}
