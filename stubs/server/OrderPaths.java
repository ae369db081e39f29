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
        server.handle("yzb_port/yzbOrderPlusdata/getPlanOrder", OrderPaths::planOrder);
        server.handle("yzb_port/yzbMaterials/getMoreMaterials", OrderPaths::moreMaterials);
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

    /**
     * The 更多 side of a package slot (packageId): the other materials of the slot's category in
     * the store's city (city.id), by name when given, each with cusPrice over the slot's standard
     * price; paged.
     */
    static JsonObject moreMaterials(Map<String, String> params, JsonObject store) {
        if (userOf(params, store) == null) {
            return MaterialPaths.notSignedIn();
        }
        JsonObject line = lineOf(store, params.get("packageId"));
        if (line == null) {
            return error("001", "套餐项不存在");
        }
        String name = params.getOrDefault("materials.name", "");
        String city = params.getOrDefault("city.id", "");
        String own = line.getAsJsonArray("materials").toString();
        JsonArray found = new JsonArray();
        for (JsonElement e : array(store, "materials")) {
            JsonObject material = e.getAsJsonObject();
            if (MaterialPaths.inCategory(material, str(line, "category")) && !own.contains("\"" + str(material, "id") + "\"")
                    && (city.isEmpty() || city.equals(str(material, "cityId"))) && str(material, "name").contains(name)) {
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

    /**
     * An order's rooms as the order screens load them to change it: body.data holds one entry
     * per saved room, packageList (each material under its package slot) and serviceList; counts
     * stay in hundredths (buyCount).
     */
    static JsonObject planOrder(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return MaterialPaths.notSignedIn();
        }
        JsonObject order = orderOf(store, user, params.get("orderId"));
        if (order == null) {
            return error("001", "订单不存在");
        }
        JsonArray rooms = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            int roomType = MaterialPaths.number(str(room, "roomType"), 0);
            JsonArray lines = new JsonArray();
            for (JsonElement m : room.getAsJsonArray("materials")) {
                lines.add(planLine(store, order, m.getAsJsonObject(), roomType));
            }
            JsonArray services = new JsonArray();
            for (JsonElement s : room.getAsJsonArray("services")) {
                services.add(planService(store, order, s.getAsJsonObject(), roomType));
            }
            JsonObject entry = new JsonObject();
            entry.add("packageList", lines);
            entry.add("serviceList", services);
            rooms.add(entry);
        }
        return ok(rooms);
    }

    /**
     * A saved material as a package line: the slot it was saved under (packageId), or for an
     * order of a package, the slot of that room that may hold it; materials carries the material
     * as saved, with what the catalogue adds (url, isOneSell, the category and specification).
     */
    private static JsonObject planLine(JsonObject store, JsonObject order, JsonObject saved, int roomType) {
        String id = str(saved, "id");
        JsonObject slot = lineOf(store, str(saved, "packageId"));
        String plus = order.has("plus") ? str(order.getAsJsonObject("plus"), "id") : "";
        for (JsonElement e : array(store, "plusRoomGoods")) {
            JsonObject other = e.getAsJsonObject();
            if (slot == null && !plus.isEmpty() && plus.equals(str(other, "plus")) && roomType == MaterialPaths.number(str(other, "roomType"), 0)
                    && other.getAsJsonArray("materials").toString().contains("\"" + id + "\"")) {
                slot = other;
            }
        }
        JsonObject catalogue = MaterialPaths.findMaterial(store, id);
        JsonObject known = catalogue == null ? new JsonObject() : catalogue;
        JsonObject line = new JsonObject();
        line.addProperty("id", slot == null ? str(saved, "packageId") : str(slot, "id"));
        line.addProperty("name", slot == null ? str(saved, "packageName") : str(slot, "name"));
        String packageType = saved.has("packageType") || slot == null ? str(saved, "packageType") : str(slot, "packageType");
        line.addProperty("packageType", MaterialPaths.number(packageType, 2));
        double price = MaterialPaths.decimal(saved.has("packagePrice") || slot == null ? str(saved, "packagePrice") : str(slot, "costPrice"));
        line.addProperty("price", String.valueOf(price));
        line.addProperty("roomType", roomType);
        line.addProperty("materialsplus", plus);
        String packageCategory = slot == null ? str(saved, "packageCategory") : str(slot, "packageCategory");
        line.add("category", category(store, packageCategory));

        JsonObject material = new JsonObject();
        material.addProperty("id", id);
        material.addProperty("name", str(saved, "name"));
        material.addProperty("imageUrl", str(saved, "imageUrl"));
        material.addProperty("url", str(known, "url"));
        material.addProperty("type", MaterialPaths.number(str(saved, "type"), 2));
        material.addProperty("unitType", MaterialPaths.number(str(saved, "unitType"), 1));
        material.addProperty("isOneSell", MaterialPaths.number(str(known, "isOneSell"), 0));
        material.addProperty("buyCount", Math.round(MaterialPaths.decimal(str(saved, "count"))));
        for (String field : new String[]{"priceShow", "priceCost", "priceSell", "priceCustom"}) {
            material.addProperty(field, MaterialPaths.decimal(str(saved.has(field) ? saved : known, field)));
        }
        material.addProperty("cusPrice", slot == null || !known.has("priceCustom") ? 0 : difference(slot, known));
        material.addProperty("plusPrice", price);
        material.addProperty("merchantId", str(saved.has("merchantId") ? saved : known, "merchantId"));
        material.addProperty("merchantBrandName", saved.has("brandName") ? str(saved, "brandName") : str(known, "merchantBrandName"));
        material.addProperty("remarks", str(saved, "remarks"));
        String category = str(saved, "category");
        for (String level : new String[]{"categorya", "categoryb", "categoryc"}) {
            if (category.isEmpty() && known.has(level) && !str(known.getAsJsonObject(level), "id").isEmpty()) {
                category = str(known.getAsJsonObject(level), "id");
            }
        }
        material.add("categorys", category(store, category));
        JsonObject size = find(store, "specifications", "id", str(saved, "sizeType"));
        if (size == null && known.has("yzbSpecification")) {
            size = known.getAsJsonObject("yzbSpecification");
        }
        if (size != null) {
            material.add("yzbSpecification", size.deepCopy());
        }
        line.add("materials", material);
        return line;
    }

    /** {id, name, parentId} of a material category; only the id when the category is not known. */
    private static JsonObject category(JsonObject store, String id) {
        JsonObject known = find(store, "materialCategories", "id", id);
        JsonObject category = known == null ? new JsonObject() : known.deepCopy();
        category.addProperty("id", id);
        return category;
    }

    /**
     * A saved service as the order screens read it: serviceType is the type it was saved with (a
     * package's service type, 2 for one added), the rest from the service of that id in the
     * package's services or the store's.
     */
    private static JsonObject planService(JsonObject store, JsonObject order, JsonObject saved, int roomType) {
        JsonObject known = find(store, "plusServices", "id", str(saved, "id"));
        if (known == null) {
            known = find(store, "services", "id", str(saved, "id"));
        }
        if (known == null) {
            known = new JsonObject();
        }
        int type = MaterialPaths.number(str(saved, "type"), 1);
        JsonObject service = new JsonObject();
        service.addProperty("id", str(saved, "id"));
        service.addProperty("name", str(saved, "name"));
        service.addProperty("intro", str(known, "intro"));
        service.addProperty("remarks", str(saved, "remarks"));
        service.addProperty("type", MaterialPaths.number(str(known, "type"), type));
        service.addProperty("serviceType", String.valueOf(type));
        service.addProperty("unitType", MaterialPaths.number(str(saved, "unitType"), 1));
        service.addProperty("category", MaterialPaths.number(str(saved, "category"), 0));
        service.addProperty("roomType", roomType);
        service.addProperty("sort", MaterialPaths.number(str(known, "sort"), 0));
        service.addProperty("cusPrice", MaterialPaths.decimal(str(saved, "price")));
        service.addProperty("buyCount", Math.round(MaterialPaths.decimal(str(saved, "count"))));
        service.addProperty("showCheck", false);
        service.addProperty("isNewRecord", false);
        service.addProperty("createBy", str(order, "workerId"));
        service.addProperty("createDate", str(order, "createDate"));
        service.addProperty("delFlag", "0");
        return service;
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
            plus.addProperty("price", known == null ? 0 : known.get("price").getAsDouble());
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
