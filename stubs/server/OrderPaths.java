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
        server.handle("yzb_port/yzbCompanyOrder/findList", OrderPaths::list);
        server.handle("yzb_port/yzbOrderPlusdata/getOrderData", OrderPaths::details);
        server.handle("yzb_port/yzbCompanyOrder/updateOrderStatus", OrderPaths::updateStatus);
        server.handle("yzb_port/yzbCompanyOrder/del", OrderPaths::delete);
        server.handle("yzb_port/yzbCompanyOrder/exportOrder", OrderPaths::export);
        server.handle("yzb_port/yzbPlus/getPlusRoomProList", OrderPaths::roomGoods);
        server.handle("yzb_port/yzbPlusMaterialist/getPlusMaterialist", OrderPaths::lineMaterials);
        server.handle("yzb_port/yzbOrderPlusdata/getCusPrice", OrderPaths::priceDifferences);
    }

    /**
     * A package's goods for the room types asked ("roomTypes": "1,5"): body.packageList, its
     * material slots (plusRoomGoods), and body.serviceList, its services (plusServices).
     */
    static JsonObject roomGoods(Map<String, String> params, JsonObject store) {
        if (userOf(params, store) == null) {
            return MaterialPaths.notSignedIn();
        }
        java.util.List<String> rooms = java.util.Arrays.asList(params.getOrDefault("roomTypes", "").split(","));
        JsonObject body = new JsonObject();
        String[][] parts = {{"plusRoomGoods", "packageList"}, {"plusServices", "serviceList"}};
        for (String[] part : parts) {
            JsonArray found = new JsonArray();
            for (JsonElement e : array(store, part[0])) {
                JsonObject line = e.getAsJsonObject();
                if (str(line, "plus").equals(params.get("plus")) && rooms.contains(str(line, "roomType"))) {
                    found.add(line);
                }
            }
            body.add(part[1], found);
        }
        JsonObject reply = error("000", "成功");
        reply.add("body", body);
        return reply;
    }

    /** The line of a package slot, by its id. */
    private static JsonObject lineOf(JsonObject store, String id) {
        return find(store, "plusRoomGoods", "id", id);
    }

    /**
     * The materials a package slot (packageId) may hold, by name when given, each with cusPrice:
     * what it costs over the slot's standard price.
     */
    static JsonObject lineMaterials(Map<String, String> params, JsonObject store) {
        if (userOf(params, store) == null) {
            return MaterialPaths.notSignedIn();
        }
        JsonObject line = lineOf(store, params.get("packageId"));
        if (line == null) {
            return error("001", "套餐项不存在");
        }
        String name = params.getOrDefault("materials.name", "");
        JsonArray found = new JsonArray();
        for (JsonElement id : line.getAsJsonArray("materials")) {
            JsonObject material = MaterialPaths.findMaterial(store, id.getAsString());
            if (material != null && (name.isEmpty() || str(material, "name").contains(name))) {
                material = material.deepCopy();
                material.addProperty("cusPrice", difference(line, material));
                material.addProperty("price", material.get("priceCustom").getAsDouble());
                found.add(material);
            }
        }
        return ok(MaterialPaths.page(found, params));
    }

    private static double difference(JsonObject line, JsonObject material) {
        return material.get("priceCustom").getAsDouble() - line.get("basePrice").getAsDouble();
    }

    /**
     * What material mid costs over the standard price of each package slot of packageId
     * ("pl1,pl4"): [{cusPrice, materialsId, packageId}], for the slots that may hold it.
     */
    static JsonObject priceDifferences(Map<String, String> params, JsonObject store) {
        if (userOf(params, store) == null) {
            return MaterialPaths.notSignedIn();
        }
        JsonObject material = MaterialPaths.findMaterial(store, params.get("mid"));
        if (material == null) {
            return error("001", "该商品不存在");
        }
        JsonArray prices = new JsonArray();
        for (String id : params.getOrDefault("packageId", "").split(",")) {
            JsonObject line = lineOf(store, id);
            if (line != null && line.getAsJsonArray("materials").toString().contains("\"" + str(material, "id") + "\"")) {
                JsonObject price = new JsonObject();
                price.addProperty("cusPrice", String.valueOf(difference(line, material)));
                price.addProperty("materialsId", str(material, "id"));
                price.addProperty("packageId", id);
                prices.add(price);
            }
        }
        return ok(prices);
    }

    /** The signed-in worker's order of that id, or null. */
    private static JsonObject orderOf(JsonObject store, String user, String id) {
        JsonObject order = find(store, "companyOrders", "id", id);
        return order != null && user.equals(str(order, "workerId")) ? order : null;
    }

    /**
     * The worker's orders, newest first, of orderStatus when given (1, 2, 3); paged, "015" past
     * the last page.
     */
    static JsonObject list(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null || !user.equals(params.get("workerId"))) {
            return MaterialPaths.notSignedIn();
        }
        String status = params.getOrDefault("orderStatus", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : array(store, "companyOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (user.equals(str(order, "workerId")) && (status.isEmpty() || status.equals(str(order, "orderStatus")))) {
                found.add(order);
            }
        }
        JsonArray sorted = new JsonArray();
        java.util.List<JsonElement> all = new java.util.ArrayList<>();
        found.forEach(all::add);
        all.sort((a, b) -> str(b.getAsJsonObject(), "createDate").compareTo(str(a.getAsJsonObject(), "createDate")));
        all.forEach(sorted::add);
        JsonArray page = MaterialPaths.page(sorted, params);
        return page.size() == 0 && MaterialPaths.number(params.get("pageNo"), 1) > 1 ? error("015", "暂无更多数据") : ok(page);
    }

    /** One order of the worker, with its rooms. */
    static JsonObject details(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return MaterialPaths.notSignedIn();
        }
        JsonObject order = orderOf(store, user, params.get("orderId"));
        return order == null ? error("001", "订单不存在") : ok(order);
    }

    /** Moves an order one status on: 1 (to confirm) to 2 (confirmed) to 3 (done). */
    static JsonObject updateStatus(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return MaterialPaths.notSignedIn();
        }
        JsonObject order = orderOf(store, user, params.get("id"));
        if (order == null) {
            return error("001", "订单不存在");
        }
        int next = MaterialPaths.number(params.get("orderStatus"), 0);
        if (next != order.get("orderStatus").getAsInt() + 1 || next > 3) {
            return error("001", "订单状态不能这样修改");
        }
        order.addProperty("orderStatus", next);
        return ok(new JsonObject());
    }

    /** Drops an order of the worker. */
    static JsonObject delete(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return MaterialPaths.notSignedIn();
        }
        JsonObject order = orderOf(store, user, params.get("id"));
        if (order == null) {
            return error("001", "订单不存在");
        }
        array(store, "companyOrders").remove(order);
        return ok(new JsonObject());
    }

    /** Exports an order: body.data is the address of its file, kept under orderExports. */
    static JsonObject export(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return MaterialPaths.notSignedIn();
        }
        JsonObject order = orderOf(store, user, params.get("id"));
        if (order == null) {
            return error("001", "订单不存在");
        }
        String file = "yzbfile/export/order/" + str(order, "orderNo") + ".xls";
        JsonObject export = new JsonObject();
        export.addProperty("orderId", str(order, "id"));
        export.addProperty("file", file);
        array(store, "orderExports").add(export);
        JsonObject reply = error("000", "成功");
        JsonObject body = new JsonObject();
        body.addProperty("data", file);
        reply.add("body", body);
        return reply;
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
        house = house.deepCopy();
        if (house.has("custom") && house.get("custom").isJsonPrimitive()) {
            JsonObject custom = find(store, "customers", "id", str(house, "custom"));
            house.add("custom", custom == null ? new JsonObject() : custom.deepCopy());
        }
        if (!house.has("plot") && house.has("plotName")) {
            JsonObject plot = new JsonObject();
            plot.addProperty("name", str(house, "plotName"));
            house.add("plot", plot);
        }
        order.add("house", house);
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
