// Stand-in: part of the shop's server (see ShopServer).
package server;

import static server.ShopServer.array;
import static server.ShopServer.error;
import static server.ShopServer.find;
import static server.ShopServer.ok;
import static server.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The server's paths for house cases and VR: a store's communities and house cases (filtered by
 * community, style, house type, area and a text in the description), one case, the VR plans with
 * their panoramas, and the package order matched to a VR plan's listing.
 */
final class CasePaths {

    private CasePaths() {
    }

    static void register(ShopServer server) {
        server.handle("yzbCase/communityList", CasePaths::communityList);
        server.handle("yzbCase/getHouseCase", CasePaths::houseCases);
        server.handle("yzbCase/getCaseDetail", CasePaths::caseDetail);
        server.handle("yzbVr/findAllPlan", CasePaths::vrPlans);
        server.handle("yzbVr/getPano", CasePaths::pano);
        server.handle("yzbVr/listingToOrder", CasePaths::vrOrder);
    }

    /** HouseCasePresenter.getVillageData (userId = the store's id, pageSize): the store's communities. */
    static JsonObject communityList(Map<String, String> params, JsonObject store) {
        String storeId = params.getOrDefault("userId", "");
        if (storeId.isEmpty()) {
            return error("001", "门店不能为空");
        }
        JsonArray communities = new JsonArray();
        for (JsonElement e : array(store, "communities")) {
            if (storeId.equals(str(e.getAsJsonObject(), "storeId"))) {
                communities.add(e);
            }
        }
        return page(communities, params);
    }

    /**
     * HouseCasePresenter.getHouseCase (key, userId = the store's id, caseStyle, houseArea,
     * communityId, houseType, caseRemarks, pageNo, pageSize): the store's cases that match every
     * filter given, a page of them.
     */
    static JsonObject houseCases(Map<String, String> params, JsonObject store) {
        if (ShopServer.userOf(params, store) == null) {
            return error("011", "登录已失效，请重新登录");
        }
        String text = params.getOrDefault("caseRemarks", "").trim();
        JsonArray cases = new JsonArray();
        for (JsonElement e : array(store, "houseCases")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "storeId").equals(params.get("userId"))
                    && matches(c, "communityId", params) && matches(c, "caseStyle", params)
                    && matches(c, "houseType", params) && matches(c, "houseArea", params)
                    && str(c, "caseRemarks").contains(text)) {
                cases.add(c);
            }
        }
        return page(cases, params);
    }

    /** HouseCaseDetailsPresenter.getHouseCaseDetail (caseId, userId): one case of the store. */
    static JsonObject caseDetail(Map<String, String> params, JsonObject store) {
        JsonObject c = find(store, "houseCases", "id", params.get("caseId"));
        if (c == null || !str(c, "storeId").equals(params.get("userId"))) {
            return error("001", "案例不存在");
        }
        return ok(c);
    }

    /** VRPresenter.getVRData (userId = the worker's id, pageNo, pageSize): a page of the VR plans. */
    static JsonObject vrPlans(Map<String, String> params, JsonObject store) {
        if (find(store, "workers", "id", params.get("userId")) == null) {
            return error("001", "用户不存在");
        }
        return page(array(store, "vrPlans"), params);
    }

    /** VRPresenter.getVRDetailsURL (designId): the plan's panorama and its listing, "008" if it has none. */
    static JsonObject pano(Map<String, String> params, JsonObject store) {
        JsonObject plan = find(store, "vrPlans", "designId", params.get("designId"));
        if (plan == null) {
            return error("001", "方案不存在");
        }
        if (str(plan, "renderpicPanoUrl").isEmpty()) {
            return error("008", "该方案暂无渲染图");
        }
        JsonObject data = new JsonObject();
        data.addProperty("renderpicPanoUrl", str(plan, "renderpicPanoUrl"));
        data.addProperty("listingId", str(plan, "listingId"));
        return ok(data);
    }

    /**
     * VRDetailsPresenter.getVROrder (listingId, planName, storeId, type): the package lines matched
     * to the listing, one entry per room; "008" if none are.
     */
    static JsonObject vrOrder(Map<String, String> params, JsonObject store) {
        if (!hasStore(store, params.get("storeId"))) {
            return error("001", "门店不存在");
        }
        JsonObject order = find(store, "vrOrders", "listingId", params.get("listingId"));
        if (order == null) {
            return error("008", "未匹配到套餐");
        }
        return ok(order.get("rooms"));
    }

    /** Some worker's store has this id. */
    private static boolean hasStore(JsonObject store, String storeId) {
        for (JsonElement e : array(store, "workers")) {
            JsonObject worker = e.getAsJsonObject();
            if (worker.has("store") && str(worker.getAsJsonObject("store"), "id").equals(storeId)) {
                return true;
            }
        }
        return false;
    }

    /** An empty filter lets every record through; else the record's field must equal it. */
    private static boolean matches(JsonObject record, String field, Map<String, String> params) {
        String wanted = params.getOrDefault(field, "");
        return wanted.isEmpty() || wanted.equals(str(record, field));
    }

    /** Page pageNo (from 1) of pageSize records; "008" with an empty list past the end. */
    private static JsonObject page(JsonArray all, Map<String, String> params) {
        int pageNo = Integer.parseInt(params.getOrDefault("pageNo", "1"));
        int pageSize = Integer.parseInt(params.getOrDefault("pageSize", "10"));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            page.add(all.get(i));
        }
        JsonObject reply = ok(page);
        if (page.size() == 0) {
            reply.addProperty("errorCode", "008");
            reply.addProperty("msg", "暂无数据");
        }
        return reply;
    }
}
