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
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * The server's paths for package orders, the order list and order details. Data: companyOrders,
 * each {id, orderNo, orderType (1 combined, 2 package), orderStatus (1 to confirm, 2 confirmed,
 * 3 done), payMoney, createDate, workerId, storeId, house, plus, rooms: [{roomType, materials,
 * services}], mSize, sSize}; the house is the site of that id in houses (the sites' part), when
 * there.
 */
final class OrderPaths {

    private OrderPaths() {
    }

    static void register(ShopServer server) {
        server.handle("yzb_port/yzbCompanyOrder/saveOrUpdate", OrderPaths::save);
    }

    /**
     * Saves an order ("data": the JSON CreateOrdenJSONUtils makes; with an id, it replaces that
     * order's contents). A combined order (orderType 1) takes its materials and services out of
     * the worker's cart.
     */
    static JsonObject save(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return MaterialPaths.notSignedIn();
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(params.getOrDefault("data", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("001", "订单数据有误");
        }
        if (str(data, "houseId").isEmpty()) {
            return error("001", "请选择工地");
        }
        JsonArray rooms = new JsonArray();
        int materials = 0;
        int services = 0;
        for (JsonElement e : data.has("rooms") ? data.getAsJsonArray("rooms") : new JsonArray()) {
            JsonObject room = e.getAsJsonObject().deepCopy();
            for (String part : new String[]{"materials", "services"}) {
                if (!room.has(part) || !room.get(part).isJsonArray()) {
                    room.add(part, new JsonArray());
                }
            }
            materials += room.getAsJsonArray("materials").size();
            services += room.getAsJsonArray("services").size();
            rooms.add(room);
        }
        if (materials + services == 0) {
            return error("001", "没有可下单的主材或施工");
        }
        JsonObject order = str(data, "id").isEmpty() ? null : find(store, "companyOrders", "id", str(data, "id"));
        if (order == null) {
            order = new JsonObject();
            order.addProperty("id", MaterialPaths.id("o"));
            order.addProperty("orderNo", "HM" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + (array(store, "companyOrders").size() + 1));
            order.addProperty("orderStatus", 1);
            order.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.addProperty("workerId", user);
            order.addProperty("storeId", str(data, "storeId"));
            array(store, "companyOrders").add(order);
        }
        order.addProperty("orderType", MaterialPaths.number(str(data, "orderType"), 1));
        order.addProperty("payMoney", MaterialPaths.decimal(str(data, "payMoney")));
        JsonObject house = find(store, "houses", "id", str(data, "houseId"));
        if (house == null) {
            house = new JsonObject();
            house.addProperty("id", str(data, "houseId"));
        }
        order.add("house", house.deepCopy());
        if (!str(data, "plusId").isEmpty()) {
            JsonObject plus = new JsonObject();
            plus.addProperty("id", str(data, "plusId"));
            JsonObject known = find(store, "packages", "id", str(data, "plusId"));
            plus.addProperty("name", known == null ? "" : str(known, "name"));
            order.add("plus", plus);
        }
        order.addProperty("plusType", str(data, "plusType"));
        order.add("rooms", rooms);
        order.addProperty("mSize", materials);
        order.addProperty("sSize", services);
        if (order.get("orderType").getAsInt() == 1) {
            leaveCart(store, user, rooms);
        }
        return ok(order);
    }

    /** Takes the ordered materials and services out of the worker's cart. */
    private static void leaveCart(JsonObject store, String worker, JsonArray rooms) {
        String ordered = rooms.toString();
        Iterator<JsonElement> items = array(store, "cartList").iterator();
        while (items.hasNext()) {
            JsonObject item = items.next().getAsJsonObject();
            JsonObject part = item.has("materials") ? item.getAsJsonObject("materials") : item.getAsJsonObject("service");
            if (worker.equals(str(item, "worker")) && part != null
                    && ordered.contains("\"id\":\"" + str(part, "id") + "\"")) {
                items.remove();
            }
        }
    }
}
