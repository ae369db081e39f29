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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The server's paths for the supplier's and branch's purchase orders (store "purchaseOrders"):
 * the list, one order, its status, its materials, its spread products and its service fee. An
 * order keeps its lines; its sums (costMoney at settlement prices, supplyMoney at platform
 * prices, payMoney = supplyMoney + serviceMoney) are worked out when it is sent. A user sees the
 * orders whose merchant, branch or buyer store is theirs.
 */
final class PurchasePaths {

    private PurchasePaths() {
    }

    static void register(ShopServer server) {
        server.handle("yzb_port/yzbPurchaseOrder/getPurchaseOrderList", PurchasePaths::list);
        server.handle("yzbPurchaseOrderData/get", PurchasePaths::details);
        server.handle("purchaseOrder/confirmOrder", PurchasePaths::changeStatus);
        server.handle("purchaseOrder/addMater", PurchasePaths::addMaterial);
        server.handle("purchaseOrder/editMater", PurchasePaths::editMaterial);
        server.handle("purchaseOrder/deleteMar", PurchasePaths::deleteMaterial);
        server.handle("purchaseOrder/addSpreadProduct", PurchasePaths::saveSpreadProduct);
        server.handle("purchaseOrder/editSpreadProduct", PurchasePaths::saveSpreadProduct);
        server.handle("purchaseOrder/deleteProSpreadProduct", PurchasePaths::deleteSpreadProduct);
        server.handle("purchaseOrder/editServiceMoney", PurchasePaths::editServiceMoney);
    }

    // ---- helpers shared with SupplierPaths and BuyerPaths ----

    /** The reply for a request without a valid login key: the app shows its offline notice. */
    static JsonObject offline() {
        return error("011", "您的账号已在其他设备登录，请重新登录");
    }

    /** {"errorCode":"000","msg":msg or "成功", name: value}. */
    static JsonObject reply(String msg, String name, JsonElement value) {
        JsonObject reply = error("000", msg == null ? "成功" : msg);
        reply.add(name, value);
        return reply;
    }

    /** One page (pageNo from 1) of items: "008" when there are none, "015" past the last. */
    static JsonObject page(List<JsonObject> items, Map<String, String> params, String pageNoName) {
        int pageNo = number(params.get(pageNoName), 1);
        int pageSize = number(params.get("pageSize"), 10);
        if (items.isEmpty()) {
            return error("008", "暂无数据");
        }
        int from = (pageNo - 1) * pageSize;
        if (pageNo < 1 || from >= items.size()) {
            return error("015", "暂无更多数据");
        }
        JsonArray data = new JsonArray();
        for (JsonObject item : items.subList(from, Math.min(items.size(), from + pageSize))) {
            data.add(item);
        }
        return ok(data);
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static double money(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The record without its password. */
    static JsonObject open(JsonObject account) {
        JsonObject copy = account.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** Whether the order is the user's: as its merchant, its branch, or a worker of its store. */
    static boolean owns(JsonObject store, String userId, JsonObject order) {
        if (userId == null) {
            return false;
        }
        JsonObject worker = find(store, "workers", "id", userId);
        return userId.equals(str(order.getAsJsonObject("merchant"), "id"))
                || userId.equals(str(order, "substationId"))
                || worker != null && str(worker.getAsJsonObject("store"), "id").equals(str(order.getAsJsonObject("store"), "id"));
    }

    /** A copy of the order with its sums. */
    static JsonObject priced(JsonObject order) {
        double cost = 0;
        double supply = 0;
        for (JsonElement e : order.getAsJsonArray("materialsList")) {
            JsonObject line = e.getAsJsonObject();
            int count = number(str(line, "materialsCount"), 0);
            cost += line.getAsJsonObject("materials").get("priceCost").getAsDouble() * count;
            supply += line.get("moneyMaterials").getAsDouble() * count;
        }
        for (JsonElement e : order.getAsJsonArray("cusMaterialsList")) {
            JsonObject line = e.getAsJsonObject();
            double extra = line.getAsJsonObject("orderTemp").get("costPrice").getAsDouble() * number(str(line, "materialsCount"), 1);
            cost += extra;
            supply += extra;
        }
        JsonObject copy = order.deepCopy();
        copy.addProperty("costMoney", cost);
        copy.addProperty("supplyMoney", supply);
        copy.addProperty("payMoney", supply + order.get("serviceMoney").getAsDouble());
        return copy;
    }

    /** The user's order with that id, or null. */
    static JsonObject order(JsonObject store, String userId, String id) {
        JsonObject order = find(store, "purchaseOrders", "id", id);
        return order != null && owns(store, userId, order) ? order : null;
    }

    private static final JsonObject NO_ORDER = error("001", "订单不存在");
    private static final JsonObject LOCKED = error("001", "订单已确认，不能再修改");

    /** The user's order holding the line with that id in the named list, or null. */
    private static JsonObject orderOfLine(JsonObject store, String userId, String list, String lineId) {
        for (JsonElement e : array(store, "purchaseOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (line(order, list, lineId) != null) {
                return owns(store, userId, order) ? order : null;
            }
        }
        return null;
    }

    private static JsonObject line(JsonObject order, String list, String lineId) {
        for (JsonElement e : order.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "id").equals(lineId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean editable(JsonObject order) {
        int status = order.get("orderStatus").getAsInt();
        return status == 1 || status == 2;
    }

    private static String newId(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    // ---- handlers ----

    /** The orders matching merchant.id, store.id, substationId (each when given), the statuses and the query. */
    static JsonObject list(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        List<String> statuses = params.getOrDefault("orderStatuss", "").isEmpty() ? null
                : Arrays.asList(params.get("orderStatuss").split(","));
        String query = params.getOrDefault("queryString", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(store, "purchaseOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (owns(store, user, order)
                    && matches(params.get("merchant.id"), str(order.getAsJsonObject("merchant"), "id"))
                    && matches(params.get("store.id"), str(order.getAsJsonObject("store"), "id"))
                    && matches(params.get("substationId"), str(order, "substationId"))
                    && (statuses == null || statuses.contains(str(order, "orderStatus")))
                    && (str(order, "orderNo") + str(order, "address") + str(order, "contact")
                    + str(order.getAsJsonObject("store"), "name") + str(order.getAsJsonObject("merchant"), "name")).contains(query)) {
                found.add(priced(order));
            }
        }
        found.sort((a, b) -> Long.compare(b.get("orderTime").getAsLong(), a.get("orderTime").getAsLong()));
        return page(found, params, "pageNo");
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    static JsonObject details(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        JsonObject order = order(store, user, params.get("orderId"));
        if (order == null) {
            return NO_ORDER;
        }
        JsonObject body = new JsonObject();
        body.add("purchaseOrderDataResp", priced(order));
        return reply(null, "body", body);
    }

    /** status 3 confirms (from 1, 2), 5 ships (from 4), 6 receives (from 5), 8 cancels (from 1, 2, 3). */
    static JsonObject changeStatus(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        JsonObject order = order(store, user, params.get("orderId"));
        if (order == null) {
            return NO_ORDER;
        }
        int from = order.get("orderStatus").getAsInt();
        String to = params.getOrDefault("status", "");
        String[][] moves = {{"3", "12", "订单已确认"}, {"5", "4", "已确认发货"}, {"6", "5", "已确认收货"}, {"8", "123", "订单已取消"}};
        for (String[] move : moves) {
            if (move[0].equals(to) && move[1].contains(String.valueOf(from))) {
                order.addProperty("orderStatus", Integer.parseInt(to));
                return error("000", move[2]);
            }
        }
        return error("001", "订单当前状态不能进行此操作");
    }

    static JsonObject addMaterial(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        JsonObject order = order(store, user, params.get("orderId"));
        JsonObject material = find(store, "materials", "id", params.get("materialId"));
        if (order == null || material == null) {
            return error("001", order == null ? "订单不存在" : "主材不存在");
        }
        if (!editable(order)) {
            return LOCKED;
        }
        if (!str(material, "merchantId").equals(str(order.getAsJsonObject("merchant"), "id"))) {
            return error("001", "只能添加本供应商的主材");
        }
        for (JsonElement e : order.getAsJsonArray("materialsList")) {
            if (str(e.getAsJsonObject().getAsJsonObject("materials"), "id").equals(str(material, "id"))) {
                return error("001", "订单中已有该主材，请修改数量");
            }
        }
        JsonObject materials = material.deepCopy();
        materials.remove("merchantId");
        materials.remove("unitTypeName");
        JsonObject line = new JsonObject();
        line.addProperty("id", newId("pl"));
        line.add("materials", materials);
        line.addProperty("materialsCount", "1");
        line.add("moneyMaterials", material.get("priceSupply"));
        line.addProperty("fileUrls", "");
        line.addProperty("remarks", "");
        line.addProperty("remarks2", "");
        line.addProperty("remarks3", "");
        order.getAsJsonArray("materialsList").add(line);
        return error("000", "添加成功");
    }

    /** The line's count (1 to 999), remarks and unit platform price. */
    static JsonObject editMaterial(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        JsonObject order = orderOfLine(store, user, "materialsList", params.get("id"));
        if (order == null) {
            return error("001", "主材不存在");
        }
        int count = number(params.get("num"), 0);
        if (!editable(order)) {
            return LOCKED;
        }
        if (count < 1 || count > 999 || money(params.get("platformMoney")) < 0) {
            return error("001", "主材数量应为1到999");
        }
        JsonObject line = line(order, "materialsList", params.get("id"));
        line.addProperty("materialsCount", String.valueOf(count));
        line.addProperty("moneyMaterials", money(params.get("platformMoney")));
        line.addProperty("remarks", params.getOrDefault("remarks1", ""));
        line.addProperty("remarks2", params.getOrDefault("remarks2", ""));
        line.addProperty("remarks3", params.getOrDefault("remarks3", ""));
        return error("000", "修改成功");
    }

    static JsonObject deleteMaterial(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        JsonObject order = orderOfLine(store, user, "materialsList", params.get("id"));
        if (order == null) {
            return error("001", "主材不存在");
        }
        if (!editable(order)) {
            return LOCKED;
        }
        JsonArray lines = order.getAsJsonArray("materialsList");
        if (lines.size() < 2) {
            return error("001", "主材数不能少于1");
        }
        lines.remove(line(order, "materialsList", params.get("id")));
        return error("000", "删除成功");
    }

    /** Adds a spread product to yzbPurchaseOrderId, or with proDataId changes that one. */
    static JsonObject saveSpreadProduct(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        String lineId = params.get("proDataId");
        JsonObject order = lineId == null ? order(store, user, params.get("yzbPurchaseOrderId"))
                : orderOfLine(store, user, "cusMaterialsList", lineId);
        if (order == null) {
            return NO_ORDER;
        }
        int count = number(params.get("proNum"), 0);
        double price = money(params.get("materialSinglCost"));
        if (!editable(order)) {
            return LOCKED;
        }
        if (params.getOrDefault("proName", "").isEmpty() || params.getOrDefault("unitType", "").isEmpty()
                || count < 1 || count > 999 || price < 0) {
            return error("001", "请填写补差价产品的名称、单位、单价和数量");
        }
        JsonObject line = lineId == null ? new JsonObject() : line(order, "cusMaterialsList", lineId);
        JsonObject temp = new JsonObject();
        temp.addProperty("name", params.get("proName"));
        temp.addProperty("unitType", params.get("unitType"));
        temp.addProperty("spec", params.getOrDefault("materialSpec", ""));
        temp.addProperty("costPrice", price);
        temp.addProperty("purchaseOrderId", str(order, "id"));
        line.addProperty("id", lineId == null ? newId("pc") : lineId);
        line.addProperty("materialsCount", String.valueOf(count));
        line.addProperty("remarks", params.getOrDefault("remarks1", ""));
        line.addProperty("remarks2", params.getOrDefault("remarks2", ""));
        line.addProperty("remarks3", params.getOrDefault("remarks3", ""));
        line.add("orderTemp", temp);
        if (lineId == null) {
            order.getAsJsonArray("cusMaterialsList").add(line);
        }
        return error("000", lineId == null ? "添加成功" : "修改成功");
    }

    static JsonObject deleteSpreadProduct(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        JsonObject order = orderOfLine(store, user, "cusMaterialsList", params.get("proDataId"));
        if (order == null || !str(order, "id").equals(params.get("purchaseOrderId"))) {
            return error("001", "补差价产品不存在");
        }
        if (!editable(order)) {
            return LOCKED;
        }
        order.getAsJsonArray("cusMaterialsList").remove(line(order, "cusMaterialsList", params.get("proDataId")));
        return error("000", "删除成功");
    }

    static JsonObject editServiceMoney(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        JsonObject order = order(store, user, params.get("id"));
        double fee = money(params.get("serviceMoney"));
        if (order == null) {
            return NO_ORDER;
        }
        if (!editable(order)) {
            return LOCKED;
        }
        if (fee < 0) {
            return error("001", "服务费不得小于0");
        }
        order.addProperty("serviceMoney", fee);
        return error("000", "修改成功");
    }
}
