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
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's paths for the worker's home and mine tabs, banners, packages, messages pushed.
 * Packages, banners (wheels) and decoration guides (strategies) belong to a store ("storeId");
 * the mine tab's counts are worked out from store.orders (each with "storeId", "workerId",
 * "orderStatus", "payMoney" and "createDate" as "yyyy-MM-dd HH:mm:ss").
 */
final class HomePaths {

    private HomePaths() {
    }

    static void register(ShopServer server) {
        server.handle("yzb_port/yzbCommon/getBaseInfo1", HomePaths::baseInfo);
        server.handle("yzbProgram/wheelList", HomePaths::wheels);
        server.handle("yzb_port/yzbPlus/getMaterialsPlus", HomePaths::packages);
        server.handle("yzbProgram/raidersList", HomePaths::strategies);
        server.handle("msgPush/list", HomePaths::messages);
        server.handle("msgPush/form", HomePaths::message);
        server.handle("yzbCompanyOrder/getOrderCount", HomePaths::orderCount);
        server.handle("yzb_port/getOrderCount", HomePaths::tradingRecord);
    }

    /** The dictionaries (units, styles, house types, room types, guide categories...), as body. */
    private static JsonObject baseInfo(Map<String, String> p, JsonObject store) {
        JsonObject reply = error("000", "成功");
        reply.add("body", store.get("baseInfo"));
        return reply;
    }

    /** The store's banner slides, and the showroom of its city (shown when it has none). */
    private static JsonObject wheels(Map<String, String> p, JsonObject store) {
        JsonObject shop = shop(store, p.get("store.id"));
        if (shop == null) {
            return error("001", "门店不存在");
        }
        JsonObject body = new JsonObject();
        body.add("data", ofStore(store, "wheels", str(shop, "id")));
        JsonObject city = find(store, "cityDetails", "cityId", str(shop.getAsJsonObject("city"), "id"));
        if (city != null) {
            body.add("yzbCityDetail", city);
        }
        JsonObject reply = error(body.getAsJsonArray("data").size() == 0 && city == null ? "008" : "000", "成功");
        reply.add("body", body);
        return reply;
    }

    /** A page of the store's packages; "015" past the last page. */
    private static JsonObject packages(Map<String, String> p, JsonObject store) {
        if (userOf(p, store) == null) {
            return error("010", "登录已过期，请重新登录");
        }
        JsonArray page = page(ofStore(store, "packages", p.get("store")), p);
        if (page.size() == 0 && number(p.get("pageNo"), 1) > 1) {
            return error("015", "暂无更多数据");
        }
        return ok(page);
    }

    /** A page of the store's decoration guides of a category (all categories if none is given). */
    private static JsonObject strategies(Map<String, String> p, JsonObject store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : ofStore(store, "strategies", p.get("store.id"))) {
            String category = p.getOrDefault("category", "");
            if (category.isEmpty() || category.equals(str(e.getAsJsonObject(), "category"))) {
                list.add(e);
            }
        }
        return ok(page(list, p));
    }

    /** A page of the notices pushed to the app (sendType), newest first; "008" when there are none. */
    private static JsonObject messages(Map<String, String> p, JsonObject store) {
        if (userOf(p, store) == null) {
            return error("010", "登录已过期，请重新登录");
        }
        List<JsonObject> sent = new ArrayList<>();
        for (JsonElement e : array(store, "msgPushes")) {
            if (str(e.getAsJsonObject(), "sendType").equals(p.getOrDefault("sendType", "2"))) {
                sent.add(e.getAsJsonObject());
            }
        }
        sent.sort((a, b) -> Long.compare(b.get("pushTime").getAsLong(), a.get("pushTime").getAsLong()));
        JsonArray all = new JsonArray();
        sent.forEach(all::add);
        JsonArray page = page(all, p);
        return page.size() == 0 ? error("008", "暂无数据") : ok(page);
    }

    /** One notice, as a list of one. */
    private static JsonObject message(Map<String, String> p, JsonObject store) {
        if (userOf(p, store) == null) {
            return error("010", "登录已过期，请重新登录");
        }
        JsonObject notice = find(store, "msgPushes", "id", p.get("id"));
        if (notice == null) {
            return error("008", "消息不存在");
        }
        JsonArray list = new JsonArray();
        list.add(notice);
        return ok(list);
    }

    /** How many of the store's orders have the status (a designer counts only his own). */
    private static JsonObject orderCount(Map<String, String> p, JsonObject store) {
        if (userOf(p, store) == null) {
            return error("010", "登录已过期，请重新登录");
        }
        int count = 0;
        for (JsonElement e : array(store, "companyOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "storeId").equals(p.get("storeId")) && str(order, "orderStatus").equals(p.get("orderStatus"))
                    && ("999".equals(p.get("jobType")) || str(order, "workerId").equals(p.get("workerId")))) {
                count++;
            }
        }
        return ok(new JsonPrimitive(String.valueOf(count)));
    }

    /** The worker's paid orders of the last "month" months, by month, newest first, with each month's total. */
    private static JsonObject tradingRecord(Map<String, String> p, JsonObject store) {
        if (userOf(p, store) == null) {
            return error("010", "登录已过期，请重新登录");
        }
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (int i = 0; i < number(p.get("month"), 1); i++) {
            YearMonth yearMonth = YearMonth.now().minusMonths(i);
            JsonObject month = new JsonObject();
            month.addProperty("month", yearMonth.getMonthValue());
            month.addProperty("payCount", 0.0);
            month.add("orderLists", new JsonArray());
            months.put(yearMonth.toString(), month);
        }
        for (JsonElement e : array(store, "orders")) {
            JsonObject order = e.getAsJsonObject();
            String date = str(order, "createDate");
            JsonObject month = date.length() < 7 ? null : months.get(date.substring(0, 7));
            double paid = order.has("payMoney") ? order.get("payMoney").getAsDouble() : 0;
            if (month != null && paid > 0 && str(order, "workerId").equals(p.get("workerId"))) {
                JsonObject trade = new JsonObject();
                trade.addProperty("orderType", order.has("orderType") ? order.get("orderType").getAsInt() : 0);
                trade.add("plus", order.get("plus"));
                trade.addProperty("createDate", date);
                trade.addProperty("payMoney", paid);
                month.getAsJsonArray("orderLists").add(trade);
                month.addProperty("payCount", month.get("payCount").getAsDouble() + paid);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject month : months.values()) {
            List<JsonElement> trades = new ArrayList<>();
            month.getAsJsonArray("orderLists").forEach(trades::add);
            trades.sort((a, b) -> str(b.getAsJsonObject(), "createDate").compareTo(str(a.getAsJsonObject(), "createDate")));
            JsonArray newestFirst = new JsonArray();
            trades.forEach(newestFirst::add);
            month.add("orderLists", newestFirst);
            list.add(month);
        }
        return ok(list);
    }

    /** The store (company) with this id, as an account holds it. */
    private static JsonObject shop(JsonObject store, String id) {
        for (JsonElement e : array(store, "workers")) {
            JsonObject shop = e.getAsJsonObject().getAsJsonObject("store");
            if (shop != null && str(shop, "id").equals(id)) {
                return shop;
            }
        }
        return null;
    }

    /** The entries of store[name] that belong to the store with this id. */
    private static JsonArray ofStore(JsonObject store, String name, String storeId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(store, name)) {
            if (str(e.getAsJsonObject(), "storeId").equals(storeId)) {
                list.add(e);
            }
        }
        return list;
    }

    /** The page pageNo (from 1) of pageSize entries. */
    static JsonArray page(JsonArray all, Map<String, String> p) {
        int size = number(p.get("pageSize"), 10);
        int from = (number(p.get("pageNo"), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }
}
