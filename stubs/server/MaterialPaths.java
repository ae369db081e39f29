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

import java.util.Map;

/**
 * The server's paths for materials, categories, brands, merchants' own materials and merchants.
 * Data: materialCategories (parentId "0" for the top level), specifications, brands (the system
 * brands), materials (the brands' materials), comMerchants (a store's own merchants) and
 * companyMaterials (their materials, saved by the app).
 */
public final class MaterialPaths {

    private MaterialPaths() {
    }

    static void register(ShopServer server) {
        server.handle("yzb_port/yzbMaterialsCategory/getMaterialsCategory", MaterialPaths::categories);
        server.handle("yzb_port/yzbMaterialsCategory/getYzbSpecificationDataList", MaterialPaths::specifications);
        server.handle("yzb_port/yzbMaterials/getMaterials", MaterialPaths::materials);
        server.handle("yzb_port/yzbMaterials/findMaterials", MaterialPaths::material);
        server.handle("yzb_port/yzbMerchant/pFindList", MaterialPaths::brands);
        server.handle("yzbMerchant/getMerchantIntoDetail", MaterialPaths::brandDetails);
        server.handle("yzb_port/yzbComMerchant/findList", MaterialPaths::comMerchants);
        server.handle("yzb_port/yzbComMerchant/psave", MaterialPaths::saveComMerchant);
        server.handle("yzb_port/yzbMaterialsCompanyAdd/psave", MaterialPaths::saveCompanyMaterial);
    }

    /** The page pageNo (from 1) of pageSize items of list; all of it when pageSize is missing. */
    static JsonArray page(JsonArray list, Map<String, String> params) {
        int size = number(params.get("pageSize"), list.size());
        int from = (Math.max(number(params.get("pageNo"), 1), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < list.size() && i < from + size; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /**
     * A list reply of one page: "000" with the page, "008" (no data) when nothing matches, "015"
     * (no more pages) when the page is past the end.
     */
    static JsonObject paged(JsonArray list, Map<String, String> params) {
        JsonArray page = page(list, params);
        if (list.size() == 0) {
            return error("008", "暂无数据");
        }
        return page.size() == 0 ? error("015", "暂无更多数据") : ok(page);
    }

    static int number(String text, int otherwise) {
        try {
            return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static JsonObject notSignedIn() {
        return error("001", "登录已失效，请重新登录");
    }

    static String id(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    /** The categories under parent.id ("0": the top level); "008" with an empty list for none. */
    static JsonObject categories(Map<String, String> params, JsonObject store) {
        String parent = params.get("parent.id");
        if (parent == null || parent.isEmpty()) {
            parent = "0";
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : array(store, "materialCategories")) {
            if (parent.equals(str(e.getAsJsonObject(), "parentId"))) {
                found.add(e);
            }
        }
        if (found.size() == 0) {
            JsonObject reply = ok(found);
            reply.addProperty("errorCode", "008");
            return reply;
        }
        return ok(page(found, params));
    }

    /** The values of specification yzbSpecification (a leaf category's specification id). */
    static JsonObject specifications(Map<String, String> params, JsonObject store) {
        if (userOf(params, store) == null) {
            return notSignedIn();
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : array(store, "specifications")) {
            if (str(e.getAsJsonObject(), "specification").equals(params.get("yzbSpecification"))) {
                found.add(e);
            }
        }
        return ok(page(found, params));
    }

    /**
     * Materials matching name (in the name or brand), brand.id or merchant.id, category (any
     * level) and isOneSell "1"; materialsType "3" lists the store's own merchants' materials.
     */
    static JsonObject materials(Map<String, String> params, JsonObject store) {
        if (userOf(params, store) == null) {
            return notSignedIn();
        }
        boolean own = "3".equals(params.get("materialsType"));
        String name = params.getOrDefault("name", "");
        String brand = params.getOrDefault("brand.id", "") + params.getOrDefault("merchant.id", "");
        String category = params.getOrDefault("category", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : array(store, own ? "companyMaterials" : "materials")) {
            JsonObject m = e.getAsJsonObject();
            if ((name.isEmpty() || str(m, "name").contains(name) || str(m, "merchantBrandName").contains(name))
                    && (brand.isEmpty() || brand.equals(str(m, "merchantId")))
                    && (category.isEmpty() || inCategory(m, category))
                    && (!"1".equals(params.get("isOneSell")) || "1".equals(str(m, "isOneSell")))
                    && (!own || str(m, "store").equals(params.get("store.id")))) {
                found.add(m);
            }
        }
        return paged(found, params);
    }

    static boolean inCategory(JsonObject material, String category) {
        for (String level : new String[]{"categorya", "categoryb", "categoryc", "categoryd"}) {
            if (material.has(level) && category.equals(str(material.getAsJsonObject(level), "id"))) {
                return true;
            }
        }
        return false;
    }

    /** One material (a brand's or a merchant's own) by id. */
    static JsonObject material(Map<String, String> params, JsonObject store) {
        if (userOf(params, store) == null) {
            return notSignedIn();
        }
        JsonObject m = findMaterial(store, params.get("id"));
        if (m == null) {
            // "008" as for other missing data: the app hands it to the screen, which shows its msg
            JsonObject reply = error("008", "该商品不存在");
            reply.add("body", new JsonObject());
            return reply;
        }
        return ok(m);
    }

    static JsonObject findMaterial(JsonObject store, String id) {
        JsonObject m = find(store, "materials", "id", id);
        return m != null ? m : find(store, "companyMaterials", "id", id);
    }

    /** The system brands, by id and category.id when given. */
    static JsonObject brands(Map<String, String> params, JsonObject store) {
        String id = params.getOrDefault("id", "");
        String category = params.getOrDefault("category.id", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : array(store, "brands")) {
            JsonObject b = e.getAsJsonObject();
            if ((id.isEmpty() || id.equals(str(b, "id")))
                    && (category.isEmpty() || category.equals(str(b.getAsJsonObject("categorya"), "id")))) {
                found.add(b);
            }
        }
        return ok(page(found, params));
    }

    /** A brand's introduction (HTML). */
    static JsonObject brandDetails(Map<String, String> params, JsonObject store) {
        JsonObject b = find(store, "brands", "id", params.get("id"));
        if (b == null) {
            return error("001", "该品牌不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", str(b, "content"));
        return ok(data);
    }

    /** A store's own merchants, by brandName (part of it) and category.id when given. */
    static JsonObject comMerchants(Map<String, String> params, JsonObject store) {
        String brandName = params.getOrDefault("brandName", "");
        String category = params.getOrDefault("category.id", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : array(store, "comMerchants")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "store").equals(params.get("store"))
                    && (brandName.isEmpty() || str(m, "brandName").contains(brandName) || str(m, "name").contains(brandName))
                    && (category.isEmpty() || category.equals(str(m.getAsJsonObject("category"), "id")))) {
                found.add(m);
            }
        }
        return ok(page(found, params));
    }

    /** Adds a merchant of the signed-in worker's store. */
    static JsonObject saveComMerchant(Map<String, String> params, JsonObject store) {
        if (userOf(params, store) == null) {
            return notSignedIn();
        }
        for (String field : new String[]{"name", "brandName", "category.id", "store"}) {
            if (params.getOrDefault(field, "").isEmpty()) {
                return error("001", "请填写完整的商家信息");
            }
        }
        JsonObject category = find(store, "materialCategories", "id", params.get("category.id"));
        JsonObject m = new JsonObject();
        m.addProperty("id", id("cm"));
        for (String field : new String[]{"name", "brandName", "logoUrl", "contacts", "tel", "intro", "store"}) {
            m.addProperty(field, params.getOrDefault(field, ""));
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", params.get("category.id"));
        c.addProperty("name", category == null ? "" : str(category, "name"));
        m.add("category", c);
        m.add("categorya", c.deepCopy());
        array(store, "comMerchants").add(m);
        return ok(m);
    }

    /** Saves a material of one of the store's own merchants (merchant = its id). */
    static JsonObject saveCompanyMaterial(Map<String, String> params, JsonObject store) {
        if (userOf(params, store) == null) {
            return notSignedIn();
        }
        JsonObject merchant = find(store, "comMerchants", "id", params.get("merchant"));
        if (params.getOrDefault("name", "").isEmpty() || merchant == null || params.getOrDefault("categorya.id", "").isEmpty()) {
            return error("001", "请填写完整的商品信息");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", id("cmt"));
        m.addProperty("name", params.get("name"));
        m.addProperty("imageUrl", params.getOrDefault("thumbnailUrl", ""));
        m.addProperty("images", params.getOrDefault("images", ""));
        m.addProperty("url", "");
        m.addProperty("store", params.get("store"));
        m.addProperty("merchantId", str(merchant, "id"));
        m.addProperty("merchantBrandName", str(merchant, "brandName"));
        JsonObject brand = new JsonObject();
        brand.addProperty("id", str(merchant, "id"));
        brand.addProperty("brandName", str(merchant, "brandName"));
        m.add("merchant", brand);
        for (String level : new String[]{"categorya", "categoryb", "categoryc", "categoryd"}) {
            JsonObject category = find(store, "materialCategories", "id", params.get(level + ".id"));
            JsonObject c = new JsonObject();
            c.addProperty("id", category == null ? "" : str(category, "id"));
            c.addProperty("name", category == null ? "" : str(category, "name"));
            m.add(level, c);
        }
        JsonObject spec = find(store, "specifications", "id", params.get("yzbSpecification"));
        if (spec != null) {
            m.add("yzbSpecification", spec);
        }
        m.addProperty("type", 3);
        m.addProperty("unitType", number(params.get("unitType"), 1));
        m.addProperty("isOneSell", 1);
        m.addProperty("count", number(params.get("count"), 1));
        for (String price : new String[]{"priceShow", "priceCustom", "priceCost"}) {
            m.addProperty(price, decimal(params.get(price)));
        }
        m.addProperty("createBy", params.getOrDefault("createBy", ""));
        array(store, "companyMaterials").add(m);
        return ok(m);
    }

    static double decimal(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
