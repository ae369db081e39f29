// Stand-in: part of the shop's server (see ShopServer).
package server;

import static server.PurchasePaths.offline;
import static server.PurchasePaths.order;
import static server.PurchasePaths.page;
import static server.PurchasePaths.priced;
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
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The server's paths for the buyer (a worker buying for its store): the store's purchase cart
 * ("buyerCart", lines of "materials"), submitting the chosen lines as one purchase order per supplier, cancelling
 * an order, and paying one (a payment: refused unless the store's billing.paid, which only test
 * code sets, is true).
 */
final class BuyerPaths {

    private static final Random RANDOM = new Random();

    private BuyerPaths() {
    }

    static void register(ShopServer server) {
        server.handle("yzb_port/jzYzbPurchaseOrder/getCartList", BuyerPaths::cart);
        server.handle("yzb_port/jzYzbPurchaseOrder/addCart", BuyerPaths::addCart);
        server.handle("yzb_port/jzYzbPurchaseOrder/delCart", (params, store) -> deleteCart(params, store, params.get("id")));
        server.handle("yzb_port/jzYzbPurchaseOrder/delAllCart", (params, store) -> deleteCart(params, store, params.get("ids")));
        server.handle("yzb_port/jzYzbPurchaseOrder/purchaseOrder", BuyerPaths::submit);
        server.handle("yzbPurchaseOrder/del", BuyerPaths::cancel);
        server.handle("yzbPurchaseOrder/port/validPay", BuyerPaths::payCode);
        server.handle("yzbPurchaseOrder/port/pay", BuyerPaths::pay);
    }

    /** The worker whose key the request carries, if it works for that store. */
    private static JsonObject buyer(Map<String, String> params, JsonObject store, String storeId) {
        JsonObject worker = find(store, "workers", "id", userOf(params, store));
        return worker != null && str(worker.getAsJsonObject("store"), "id").equals(storeId) ? worker : null;
    }

    /** The store's cart lines with their materials; "008" (with no lines) when empty. */
    private static JsonObject cart(Map<String, String> params, JsonObject store) {
        if (buyer(params, store, params.get("storeId")) == null) {
            return offline();
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : array(store, "buyerCart")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject material = find(store, "materials", "id", str(line, "materialId"));
            if (str(line, "storeId").equals(params.get("storeId")) && material != null) {
                JsonObject item = material.deepCopy();
                item.addProperty("id", str(line, "id"));
                item.add("num", line.get("num"));
                item.addProperty("remarks", str(line, "remarks"));
                JsonObject merchant = new JsonObject();
                merchant.addProperty("id", str(material, "merchantId"));
                merchant.addProperty("name", str(material, "merchantName"));
                item.add("merchants", merchant);
                lines.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", lines);
        JsonObject reply = lines.size() == 0 ? error("008", "暂无数据") : error("000", "成功");
        reply.add("body", body);
        return reply;
    }

    /** Adds a material to the buyer's store's purchase cart, once, one piece. */
    private static JsonObject addCart(Map<String, String> params, JsonObject store) {
        if (buyer(params, store, params.get("storeId")) == null) {
            return MaterialPaths.notSignedIn();
        }
        if (find(store, "materials", "id", params.get("id")) == null) {
            return error("001", "该商品不存在");
        }
        for (JsonElement e : array(store, "buyerCart")) {
            JsonObject line = e.getAsJsonObject();
            if (str(line, "storeId").equals(params.get("storeId")) && str(line, "materialId").equals(params.get("id"))) {
                return error("001", "该商品已在预购清单中");
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", MaterialPaths.id("c"));
        line.addProperty("storeId", params.get("storeId"));
        line.addProperty("materialId", params.get("id"));
        line.addProperty("num", 1);
        line.addProperty("remarks", "");
        array(store, "buyerCart").add(line);
        return ok(new JsonObject());
    }

    /** Drops the store's cart lines whose ids are listed (comma separated). */
    private static JsonObject deleteCart(Map<String, String> params, JsonObject store, String ids) {
        if (buyer(params, store, params.get("storeId")) == null) {
            return offline();
        }
        List<String> wanted = Arrays.asList(String.valueOf(ids).split(","));
        JsonArray cart = array(store, "buyerCart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject line = cart.get(i).getAsJsonObject();
            if (str(line, "storeId").equals(params.get("storeId")) && wanted.contains(str(line, "id"))) {
                cart.remove(i);
            }
        }
        return error("000", "删除成功");
    }

    private static List<String> pieces(String joined) {
        List<String> pieces = new ArrayList<>(Arrays.asList(String.valueOf(joined).split("\\(,,\\)")));
        pieces.removeIf(String::isEmpty);
        return pieces;
    }

    /**
     * Makes one purchase order per supplier of the chosen cart lines (ids, counts, remarks1-3),
     * delivered to the site (houseId), with that supplier's price-difference products (arrayAll,
     * in arrayAllMer's order) left for the supplier to price; the lines leave the cart.
     */
    private static JsonObject submit(Map<String, String> params, JsonObject store) {
        JsonObject worker = buyer(params, store, params.get("storeId"));
        if (worker == null) {
            return offline();
        }
        JsonObject house = find(store, "houses", "id", params.get("houseId"));
        JsonObject site = house == null || !str(house, "store").equals(params.get("storeId")) ? null : house.deepCopy();
        if (site != null) {
            site.add("custom", find(store, "customers", "id", str(house, "custom")));
        }
        if (site == null || str(site, "expressName").isEmpty() || str(site, "expressTel").isEmpty() || str(site, "expressAdd").isEmpty()) {
            return error("001", "请先补全收货信息");
        }
        List<String> ids = pieces(params.get("ids"));
        List<String> counts = pieces(params.get("counts"));
        List<List<String>> remarks = Arrays.asList(pieces(params.get("remarks1")), pieces(params.get("remarks2")), pieces(params.get("remarks3")));
        if (ids.isEmpty() || counts.size() != ids.size()) {
            return error("001", "未选择主材");
        }
        List<JsonObject> orders = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            JsonObject line = find(store, "buyerCart", "id", ids.get(i));
            JsonObject material = line == null ? null : find(store, "materials", "id", str(line, "materialId"));
            if (material == null || !str(line, "storeId").equals(params.get("storeId"))) {
                return error("001", "采购清单已变化，请刷新后重试");
            }
            JsonObject order = orderFor(orders, store, worker, site, material);
            JsonObject materials = material.deepCopy();
            materials.remove("merchantId");
            materials.remove("merchantName");
            materials.remove("unitTypeName");
            JsonObject item = new JsonObject();
            item.addProperty("id", "pl" + Long.toString(System.nanoTime(), 36));
            item.add("materials", materials);
            item.addProperty("materialsCount", String.valueOf(PurchasePaths.number(counts.get(i), 1)));
            item.add("moneyMaterials", material.get("priceSupply"));
            item.addProperty("fileUrls", "");
            for (int r = 0; r < 3; r++) {
                String remark = i < remarks.get(r).size() ? remarks.get(r).get(i) : "";
                item.addProperty(r == 0 ? "remarks" : "remarks" + (r + 1), "无".equals(remark) ? "" : remark);
            }
            order.getAsJsonArray("materialsList").add(item);
        }
        JsonArray merchants = JsonParser.parseString(params.getOrDefault("arrayAllMer", "[]")).getAsJsonArray();
        JsonArray products = JsonParser.parseString(params.getOrDefault("arrayAll", "[]")).getAsJsonArray();
        for (int m = 0; m < merchants.size() && m < products.size(); m++) {
            for (JsonObject order : orders) {
                if (str(order.getAsJsonObject("merchant"), "id").equals(merchants.get(m).getAsString())) {
                    for (JsonElement p : products.get(m).getAsJsonArray()) {
                        order.getAsJsonArray("cusMaterialsList").add(spreadProduct(p.getAsJsonArray(), str(order, "id")));
                    }
                }
            }
        }
        for (JsonObject order : orders) {
            array(store, "purchaseOrders").add(order);
        }
        JsonArray cart = array(store, "buyerCart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            if (ids.contains(str(cart.get(i).getAsJsonObject(), "id"))) {
                cart.remove(i);
            }
        }
        return error("000", "提交成功");
    }

    /** The new order for the material's supplier among those made so far, made if missing. */
    private static JsonObject orderFor(List<JsonObject> orders, JsonObject store, JsonObject worker, JsonObject site, JsonObject material) {
        for (JsonObject order : orders) {
            if (str(order.getAsJsonObject("merchant"), "id").equals(str(material, "merchantId"))) {
                return order;
            }
        }
        long now = System.currentTimeMillis();
        JsonObject supplier = find(store, "suppliers", "id", str(material, "merchantId"));
        JsonObject merchant = new JsonObject();
        for (String field : new String[]{"id", "name", "servicephone", "userName", "realName", "address", "headUrl", "contactsTel", "mobile"}) {
            merchant.add(field, supplier != null ? supplier.get(field) : null);
        }
        merchant.addProperty("id", str(material, "merchantId"));
        merchant.addProperty("name", str(material, "merchantName"));
        JsonObject purchase = new JsonObject();
        purchase.add("customName", site.getAsJsonObject("custom").get("realName"));
        purchase.add("customTel", site.getAsJsonObject("custom").get("mobile"));
        JsonObject order = new JsonObject();
        order.addProperty("id", "po" + Long.toString(now, 36) + orders.size());
        order.addProperty("orderNo", "CG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + (100 + RANDOM.nextInt(900)));
        order.addProperty("remarks", "");
        order.addProperty("orderTime", now);
        order.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        order.addProperty("orderPayTime", "");
        order.add("contact", site.get("expressName"));
        order.add("tel", site.get("expressTel"));
        order.add("address", site.get("expressAdd"));
        order.addProperty("orderStatus", 1);
        order.addProperty("payStatus", 1);
        order.addProperty("serviceMoney", 0.0);
        order.add("store", worker.getAsJsonObject("store").deepCopy());
        order.add("merchant", merchant);
        order.addProperty("substationId", str(worker.getAsJsonObject("susSubstation"), "id"));
        order.add("purchase", purchase);
        order.add("materialsList", new JsonArray());
        order.add("cusMaterialsList", new JsonArray());
        orders.add(order);
        return order;
    }

    /** [name, unit, count, remark1, remark2, remark3] as a spread product the supplier will price. */
    private static JsonObject spreadProduct(JsonArray fields, String orderId) {
        JsonObject temp = new JsonObject();
        temp.add("name", fields.get(0));
        temp.add("unitType", fields.get(1));
        temp.addProperty("spec", "");
        temp.addProperty("costPrice", 0.0);
        temp.addProperty("purchaseOrderId", orderId);
        JsonObject line = new JsonObject();
        line.addProperty("id", "pc" + Long.toString(System.nanoTime(), 36));
        line.add("materialsCount", fields.get(2));
        for (int r = 0; r < 3; r++) {
            String remark = fields.size() > 3 + r ? fields.get(3 + r).getAsString() : "";
            line.addProperty(r == 0 ? "remarks" : "remarks" + (r + 1), "无".equals(remark) ? "" : remark);
        }
        line.add("orderTemp", temp);
        return line;
    }

    /** Drops an order that is cancelled or not yet paid (1, 2, 3, 8). */
    private static JsonObject cancel(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        JsonObject order = order(store, user, params.get("id"));
        if (order == null) {
            return error("001", "订单不存在");
        }
        if (!Arrays.asList(1, 2, 3, 8).contains(order.get("orderStatus").getAsInt())) {
            return error("001", "订单已付款，不能取消");
        }
        array(store, "purchaseOrders").remove(order);
        return error("000", "订单已删除");
    }

    // ---- payment (billing) ----

    /** Starts paying a confirmed order (status 3) from a bound card: sends a 6-digit code to the card's mobile. */
    private static JsonObject payCode(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        JsonObject order = order(store, user, params.get("purchaseOrderId"));
        JsonObject account = find(store, "payAccounts", "userId", user);
        JsonObject card = find(store, "bankCards", "cashBindCardId", params.get("cardId"));
        if (order == null || order.get("orderStatus").getAsInt() != 3) {
            return error("001", "订单当前不能付款");
        }
        if (account == null || card == null || !str(account, "userCustId").equals(params.get("userCustId")) || !str(card, "userId").equals(user)) {
            return error("001", "支付账户有误");
        }
        if (!SupplierPaths.paid(store)) {
            return error("001", "支付通道暂未开通，请线下付款");
        }
        JsonObject payment = new JsonObject();
        long now = System.currentTimeMillis();
        payment.addProperty("order_id", "PAY" + Long.toString(now, 36).toUpperCase());
        payment.addProperty("order_date", new SimpleDateFormat("yyyyMMdd").format(new Date(now)));
        payment.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        payment.addProperty("purchaseOrderId", str(order, "id"));
        payment.addProperty("cardId", params.get("cardId"));
        array(store, "payments").add(payment);
        // The code is only printed to standard output here, so no message actually reaches the
        // card's mobile; the code can be read only from the server's console output or from the
        // stored payment record.
        System.out.println("[ShopServer] SMS to " + str(card, "mobile") + ": 支付验证码 " + str(payment, "code"));
        JsonObject data = new JsonObject();
        data.add("order_id", payment.get("order_id"));
        data.add("order_date", payment.get("order_date"));
        return ok(data);
    }

    /** Pays with the code sent for smsOrderId; the order is then paid (status 4) and a receipt page is the answer. */
    private static JsonObject pay(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return offline();
        }
        JsonObject payment = find(store, "payments", "order_id", params.get("smsOrderId"));
        JsonObject order = order(store, user, params.get("orderId"));
        if (payment == null || order == null || !str(payment, "purchaseOrderId").equals(str(order, "id"))
                || !str(payment, "code").equals(params.get("smsCode")) || !str(payment, "order_date").equals(params.get("smsOrderDate"))) {
            return error("001", "验证码错误");
        }
        if (!SupplierPaths.paid(store) || order.get("orderStatus").getAsInt() != 3) {
            return error("001", "支付失败，请线下付款");
        }
        array(store, "payments").remove(payment);
        order.addProperty("orderStatus", 4);
        order.addProperty("payStatus", 3);
        order.addProperty("orderPayTime", String.valueOf(System.currentTimeMillis()));
        return reply(null, "body", receipt(priced(order)));
    }

    private static JsonObject receipt(JsonObject order) {
        JsonObject body = new JsonObject();
        body.addProperty("data", "data:text/html;charset=utf-8,<h3>支付成功</h3><p>订单号：" + str(order, "orderNo")
                + "</p><p>支付金额：" + String.format("%.2f", order.get("payMoney").getAsDouble()) + "元</p>");
        return body;
    }

    // ---- sites and customers ----
}
