// Stand-in: part of the shop's server (see ShopServer).
package server;

import static server.ShopServer.array;
import static server.ShopServer.error;
import static server.ShopServer.ok;
import static server.ShopServer.str;
import static server.ShopServer.userOf;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The server's paths for the worker's cart. Data: cartList, one item per material (or service)
 * of a worker: {id, worker, store, type, materialsType, buyCount (hundredths), isOneSell,
 * createDate, materials}.
 */
final class CartPaths {

    private CartPaths() {
    }

    static void register(ShopServer server) {
        server.handle("yzb_port/yzbCartlist/saveCartList", CartPaths::save);
        server.handle("yzb_port/yzbCartlist/isExist", CartPaths::isExist);
        server.handle("yzb_port/yzbCartlist/getCartList", CartPaths::list);
        server.handle("yzb_port/yzbCartlist/delCartList", CartPaths::delete);
    }

    /**
     * The worker's cart (worker.id must be the signed-in worker), each material with num =
     * buyCount / 100; "008" with an empty list when it is empty.
     */
    static JsonObject list(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null || !user.equals(params.get("worker.id"))) {
            return MaterialPaths.notSignedIn();
        }
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (JsonElement e : array(store, "cartList")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (user.equals(str(item, "worker"))) {
                JsonObject part = item.has("materials") ? item.getAsJsonObject("materials") : item.getAsJsonObject("service");
                if (part != null) {
                    part.addProperty("num", item.get("buyCount").getAsInt() / 100.0);
                }
                items.add(item);
            }
        }
        JsonObject reply = ok(MaterialPaths.page(items, params));
        if (items.size() == 0) {
            reply.addProperty("errorCode", "008");
            reply.addProperty("msg", "购物车为空");
        }
        return reply;
    }

    /** Drops one item (by id) of the signed-in worker's cart. */
    static JsonObject delete(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return MaterialPaths.notSignedIn();
        }
        java.util.Iterator<JsonElement> items = array(store, "cartList").iterator();
        while (items.hasNext()) {
            JsonObject item = items.next().getAsJsonObject();
            if (str(item, "id").equals(params.get("id")) && user.equals(str(item, "worker"))) {
                items.remove();
                return ok(new JsonObject());
            }
        }
        return error("001", "该商品不在购物车中");
    }

    static JsonObject itemOf(JsonObject store, String worker, String material) {
        for (JsonElement e : array(store, "cartList")) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "worker").equals(worker) && item.has("materials") && str(item.getAsJsonObject("materials"), "id").equals(material)) {
                return item;
            }
        }
        return null;
    }

    /** Adds a material to the worker's cart; one already there gets buyCount more. */
    static JsonObject save(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null || !user.equals(params.get("worker"))) {
            return MaterialPaths.notSignedIn();
        }
        if (params.containsKey("service")) {
            return saveService(params, store, user);
        }
        JsonObject material = MaterialPaths.findMaterial(store, params.get("materials"));
        if (material == null) {
            return error("001", "该商品不存在");
        }
        int count = MaterialPaths.number(params.get("buyCount"), 100);
        JsonObject item = itemOf(store, user, str(material, "id"));
        if (item != null) {
            item.addProperty("buyCount", item.get("buyCount").getAsInt() + count);
            return ok(item);
        }
        item = new JsonObject();
        item.addProperty("id", MaterialPaths.id("cart"));
        item.addProperty("worker", user);
        item.addProperty("store", params.getOrDefault("store", ""));
        item.addProperty("type", MaterialPaths.number(params.get("type"), 1));
        item.addProperty("materialsType", MaterialPaths.number(params.get("materialsType"), 2));
        item.addProperty("buyCount", count);
        item.addProperty("isOneSell", material.has("isOneSell") ? material.get("isOneSell").getAsInt() : 1);
        item.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        item.add("materials", material);
        array(store, "cartList").add(item);
        return ok(item);
    }

    /** A construction service into the worker's cart (the services screen's add). */
    private static JsonObject saveService(Map<String, String> params, JsonObject store, String user) {
        JsonObject service = ShopServer.find(store, "services", "id", params.get("service"));
        if (service == null) {
            return error("001", "服务不存在");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", MaterialPaths.id("cart"));
        item.addProperty("worker", user);
        item.addProperty("store", params.getOrDefault("store", ""));
        item.addProperty("type", MaterialPaths.number(params.get("type"), 2));
        item.addProperty("materialsType", MaterialPaths.number(params.get("materialsType"), 2));
        item.addProperty("buyCount", MaterialPaths.number(params.get("buyCount"), 100));
        item.addProperty("intro", params.getOrDefault("intro", ""));
        item.add("service", service);
        array(store, "cartList").add(item);
        return ok(item);
    }

    /** Whether the material is in the worker's cart: body.isExist. */
    static JsonObject isExist(Map<String, String> params, JsonObject store) {
        String user = userOf(params, store);
        if (user == null) {
            return MaterialPaths.notSignedIn();
        }
        JsonObject body = new JsonObject();
        body.addProperty("isExist", itemOf(store, user, params.get("materials")) != null);
        JsonObject reply = error("000", "成功");
        reply.add("body", body);
        return reply;
    }
}
