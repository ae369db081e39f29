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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The server's paths for customers, construction sites (houses), construction services and staff,
 * with the base info (dictionaries) and the image upload the screens use. Store arrays: customers,
 * houses (custom = the customer's id), services, staff (the store's workers without a seeded login,
 * beside the workers), cart, uploads; baseInfo.
 */
final class CustomerPaths {

    private static final String OFFLINE = "011";

    private CustomerPaths() {
    }

    static void register(ShopServer server) {
        server.handle("yzb_port/yzbCompanyCustom/getCompanyCustom", CustomerPaths::customers);
        server.handle("yzb_port/yzbCompanyCustom/createCustom", CustomerPaths::saveCustomer);
        server.handle("yzb_port/yzbCompanyCustom/del", CustomerPaths::deleteCustomer);
        server.handle("yzb_port/yzbHouse/findList", CustomerPaths::houses);
        server.handle("yzb_port/yzbHouse/psave", CustomerPaths::saveHouse);
        server.handle("yzbCompanyCustom/createCusAndHouse", CustomerPaths::saveCustomerAndHouse);
        server.handle("yzb_port/yzbHouse/del", CustomerPaths::deleteHouse);
        server.handle("yzb_port/yzbCompanyService/getComService", CustomerPaths::services);
        server.handle("yzbWorker/findList", CustomerPaths::staff);
        server.handle("yzb_port/yzbWorker/psave", CustomerPaths::saveWorker);
        server.handleUpload("yzb_port/file/imageUpload", CustomerPaths::upload);
    }

    /** MyCustomerPresenter: the worker's customers (the store's for a manager), by mobile or name. */
    static JsonObject customers(Map<String, String> p, JsonObject store) {
        if (userOf(p, store) == null) {
            return error(OFFLINE, "登录已失效，请重新登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(store, "customers")) {
            JsonObject c = e.getAsJsonObject();
            if (mine(c, p.get("store"), p.get("worker"), p.get("jobType"))
                    && str(c, "mobile").contains(p.getOrDefault("mobile", ""))
                    && str(c, "realName").contains(p.getOrDefault("realName", ""))) {
                rows.add(c);
            }
        }
        return page(rows, p);
    }

    /** AddCustomerPresenter: adds a customer (no id) or changes one. */
    static JsonObject saveCustomer(Map<String, String> p, JsonObject store) {
        String worker = userOf(p, store);
        if (worker == null) {
            return error(OFFLINE, "登录已失效，请重新登录");
        }
        String refused = checkCustomer(p, store);
        if (refused != null) {
            return error("001", refused);
        }
        JsonObject customer = p.get("id").isEmpty() ? newRecord(store, "customers", "c") : find(store, "customers", "id", p.get("id"));
        if (customer == null) {
            return error("001", "客户不存在");
        }
        fillCustomer(customer, p, worker);
        return ok(customer);
    }

    /** MyCustomerPresenter.deleteCustomer: drops the customer and its sites. */
    static JsonObject deleteCustomer(Map<String, String> p, JsonObject store) {
        if (userOf(p, store) == null) {
            return error(OFFLINE, "登录已失效，请重新登录");
        }
        if (!array(store, "customers").remove(find(store, "customers", "id", p.get("id")))) {
            return error("001", "客户不存在");
        }
        JsonObject house;
        while ((house = find(store, "houses", "custom", p.get("id"))) != null) {
            array(store, "houses").remove(house);
        }
        return ok(new JsonObject());
    }

    /** MyConstructionPresenter: the worker's sites (the store's for a manager), newest first. */
    static JsonObject houses(Map<String, String> p, JsonObject store) {
        if (userOf(p, store) == null) {
            return error(OFFLINE, "登录已失效，请重新登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(store, "houses")) {
            JsonObject h = e.getAsJsonObject();
            if (mine(h, p.get("store.id"), p.get("workerId"), p.get("jobType"))) {
                JsonObject row = h.deepCopy();
                JsonObject custom = find(store, "customers", "id", str(h, "custom"));
                row.add("custom", custom == null ? null : custom.deepCopy());
                rows.add(row);
            }
        }
        rows.sort((a, b) -> str(b, "updateDate").compareTo(str(a, "updateDate")));
        return page(rows, p);
    }

    /** NewAddConstructionPresenter.saveConstruction: adds a site for a customer (no id) or changes one. */
    static JsonObject saveHouse(Map<String, String> p, JsonObject store) {
        String worker = userOf(p, store);
        if (worker == null) {
            return error(OFFLINE, "登录已失效，请重新登录");
        }
        if (find(store, "customers", "id", p.get("custom.id")) == null) {
            return error("001", "请选择客户");
        }
        String refused = checkHouse(p);
        if (refused != null) {
            return error("001", refused);
        }
        JsonObject house = p.get("id").isEmpty() ? newRecord(store, "houses", "h") : find(store, "houses", "id", p.get("id"));
        if (house == null) {
            return error("001", "工地不存在");
        }
        fillHouse(house, p, p.get("custom.id"), worker);
        return ok(house);
    }

    /** NewAddConstructionPresenter.saveConstructionAndCustomer: a new customer and their first site. */
    static JsonObject saveCustomerAndHouse(Map<String, String> p, JsonObject store) {
        String worker = userOf(p, store);
        if (worker == null) {
            return error(OFFLINE, "登录已失效，请重新登录");
        }
        String refused = checkCustomer(p, store);
        if (refused == null) {
            refused = checkHouse(p);
        }
        if (refused != null) {
            return error("001", refused);
        }
        JsonObject customer = newRecord(store, "customers", "c");
        fillCustomer(customer, p, worker);
        fillHouse(newRecord(store, "houses", "h"), p, str(customer, "id"), worker);
        return ok(customer);
    }

    /** MyConstructionPresenter.delete. */
    static JsonObject deleteHouse(Map<String, String> p, JsonObject store) {
        if (userOf(p, store) == null) {
            return error(OFFLINE, "登录已失效，请重新登录");
        }
        if (!array(store, "houses").remove(find(store, "houses", "id", p.get("id")))) {
            return error("001", "工地不存在");
        }
        return ok(new JsonObject());
    }

    /** ConstructionsFragmentPresenter, FreeConstructionPresenter: the store's services of a type, filtered. */
    static JsonObject services(Map<String, String> p, JsonObject store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(store, "services")) {
            JsonObject s = e.getAsJsonObject();
            int price = s.get("cusPrice").getAsInt();
            if (str(s, "store").equals(p.getOrDefault("store", str(s, "store")))
                    && str(s, "type").equals(p.get("type"))
                    && (p.get("category").isEmpty() || str(s, "category").equals(p.get("category")))
                    && (p.get("beginCusPrice").isEmpty() || price >= Double.parseDouble(p.get("beginCusPrice")))
                    && (p.get("endCusPrice").isEmpty() || price <= Double.parseDouble(p.get("endCusPrice")))
                    && str(s, "name").contains(p.get("name"))) {
                rows.add(s);
            }
        }
        return page(rows, p);
    }

    /** StaffPresenter: the store's workers. */
    static JsonObject staff(Map<String, String> p, JsonObject store) {
        if (userOf(p, store) == null) {
            return error(OFFLINE, "登录已失效，请重新登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String name : new String[]{"workers", "staff"}) {
            for (JsonElement e : array(store, name)) {
                JsonObject w = e.getAsJsonObject();
                if (str(w.getAsJsonObject("store"), "id").equals(p.get("store.id"))) {
                    JsonObject row = w.deepCopy();
                    row.remove("password");
                    rows.add(row);
                }
            }
        }
        return page(rows, p);
    }

    /** StaffInfoChangePresenter: the signed-in worker changes their own profile. */
    static JsonObject saveWorker(Map<String, String> p, JsonObject store) {
        String worker = userOf(p, store);
        if (worker == null || !worker.equals(p.get("id"))) {
            return error(OFFLINE, "登录已失效，请重新登录");
        }
        JsonObject record = find(store, "workers", "id", worker);
        record.addProperty("sex", Integer.parseInt(p.get("sex")));
        for (String field : new String[]{"qq", "intro", "headUrl"}) {
            record.addProperty(field, p.get(field));
        }
        return ok(new JsonObject());
    }

    /** The screens' picture upload: keeps the picture under the path asked ("url") and answers that path. */
    static String upload(Map<String, String> fields, Map<String, byte[]> files, JsonObject store) {
        if (!files.containsKey("file") || files.get("file").length == 0
                || fields.getOrDefault("url", "").isEmpty()) {
            return null;
        }
        JsonObject file = new JsonObject();
        file.addProperty("path", "/" + fields.get("url"));
        file.addProperty("size", files.get("file").length);
        file.addProperty("data", Base64.getEncoder().encodeToString(files.get("file")));
        array(store, "uploads").add(file);
        return str(file, "path");
    }

    // ---- helpers ----

    /** A record of the worker's, or of the store's when the worker is a manager (jobType 999). */
    private static boolean mine(JsonObject record, String store, String worker, String jobType) {
        return str(record, "store").equals(store) && ("999".equals(jobType) || str(record, "worker").equals(worker));
    }

    private static String checkCustomer(Map<String, String> p, JsonObject store) {
        if (p.get("realName").isEmpty()) {
            return "请输入客户姓名";
        }
        if (!p.get("mobile").matches("1\\d{10}")) {
            return "手机号有误";
        }
        for (JsonElement e : array(store, "customers")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "mobile").equals(p.get("mobile")) && !str(c, "id").equals(p.get("id"))) {
                return "该手机号的客户已存在";
            }
        }
        return null;
    }

    private static String checkHouse(Map<String, String> p) {
        for (String field : new String[]{"address", "plotName", "roomNo", "space"}) {
            if (p.get(field).isEmpty()) {
                return "请填写工地信息";
            }
        }
        return p.get("space").matches("\\d+(\\.\\d+)?") ? null : "面积格式不对";
    }

    private static void fillCustomer(JsonObject customer, Map<String, String> p, String worker) {
        customer.addProperty("store", p.get("store"));
        if (!customer.has("worker")) {
            customer.addProperty("worker", worker);
        }
        for (String field : new String[]{"realName", "mobile", "headUrl", "qq", "intro"}) {
            customer.addProperty(field, p.get(field));
        }
        customer.addProperty("sex", Integer.parseInt(p.get("sex")));
    }

    private static void fillHouse(JsonObject house, Map<String, String> p, String custom, String worker) {
        house.addProperty("store", p.get("store.id"));
        if (!house.has("worker")) {
            house.addProperty("worker", worker);
        }
        house.addProperty("custom", custom);
        for (String field : new String[]{"plotName", "roomNo", "space", "address", "lat", "lon", "expressName", "expressTel", "expressAdd"}) {
            house.addProperty(field, p.get(field));
        }
        house.addProperty("updateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** A new record with a fresh id, added to store[name]. */
    private static JsonObject newRecord(JsonObject store, String name, String prefix) {
        JsonObject record = new JsonObject();
        record.addProperty("id", prefix + java.util.UUID.randomUUID().toString().substring(0, 8));
        array(store, name).add(record);
        return record;
    }

    /** The page pageNo (from 1) of pageSize rows; past the last row, code 008 with no rows. */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        int size = Integer.parseInt(p.get("pageSize"));
        int from = (Integer.parseInt(p.get("pageNo")) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            data.add(rows.get(i));
        }
        JsonObject reply = ok(data);
        if (data.size() == 0 && from > 0) {
            reply.addProperty("errorCode", "008");
            reply.addProperty("msg", "暂无更多数据");
        }
        return reply;
    }
}
