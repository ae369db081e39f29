/*
 * Builds the order request body as a JSON string: scalar order fields at the top, an optional id,
 * and a rooms array holding one object per entry in roomList. Each room object gets the full
 * materials and services lists, not a per-room subset, so two rooms repeat every item twice. Empty
 * lists become the empty string instead of an array.
 */
package app.yzb.com.yzb_hemei.utils;

import android.util.Log;

import app.yzb.com.yzb_hemei.bean.MaterialsOrderResult;
import app.yzb.com.yzb_hemei.bean.ServiceOrderResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateOrdenJSONUtils {


    /**
     * 生成订单JSON字符串
     */

    public static String createOrderJson(String orderStatus,
                                         String orderType,
                                         String storeId,
                                         String workerId,
                                         String houseId,
                                         String plusId,
                                         String plusType,
                                         String payMoney,
                                         List<String> roomList,
                                         List<MaterialsOrderResult> materialsList,
                                         List<ServiceOrderResult> servicesList,
                                         String id) {

        // Runs before the try block, so a null materialsList throws a NullPointerException here
        // rather than the wrapped exception below.
        Log.e("materialsList===", "" + materialsList.size());

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArrayRoom = new JSONArray();
        try {
            // Android's JSONObject.put removes the key when the value is null, so any null
            // argument here is simply absent from the output.
            jsonObject.put("orderStatus", orderStatus);
            jsonObject.put("orderType", orderType);
            jsonObject.put("storeId", storeId);
            jsonObject.put("workerId", workerId);
            jsonObject.put("houseId", houseId);
            jsonObject.put("plusId", plusId);
            jsonObject.put("plusType", plusType);
            jsonObject.put("payMoney", payMoney);

            if (id != null) {
                jsonObject.put("id", id);
            }
            // An empty roomList yields an empty rooms array and never reads servicesList, so a
            // null servicesList fails only when there is at least one room.
            for (int i = 0; i < roomList.size(); i++) {
                JSONObject jsonRoomObject = new JSONObject();
                jsonRoomObject.put("roomType", roomList.get(i));
                JSONArray jsonArraymaterials = new JSONArray();
                JSONArray jsonArrayservices = new JSONArray();

                // With no materials, the key holds an empty string rather than an empty array, so
                // readers of the JSON must accept both forms; services below follow the same rule.
                if (materialsList.size() != 0) {
                    for (int m = 0; m < materialsList.size(); m++) {
                        JSONObject jsonMaterialsObject = new JSONObject();
                        jsonMaterialsObject.put("packageId", materialsList.get(m).getPackageId());
                        jsonMaterialsObject.put("packageName", materialsList.get(m).getPackageName());
                        jsonMaterialsObject.put("packageType", materialsList.get(m).getPackageType());
                        jsonMaterialsObject.put("packagePrice", materialsList.get(m).getPackagePrice());
                        jsonMaterialsObject.put("packageCategory", materialsList.get(m).getPackageCategory());
                        jsonMaterialsObject.put("category", materialsList.get(m).getCategory());
                        jsonMaterialsObject.put("id", materialsList.get(m).getId());
                        jsonMaterialsObject.put("name", materialsList.get(m).getName());
                        jsonMaterialsObject.put("count", (materialsList.get(m).getCount()));
                        jsonMaterialsObject.put("remarks", materialsList.get(m).getRemarks());
                        jsonMaterialsObject.put("imageUrl", materialsList.get(m).getImageUrl());
                        // A null unit type throws here. Any exception in this block is rethrown
                        // below as an unchecked exception, so no incomplete JSON is returned.
                        jsonMaterialsObject.put("unitType", materialsList.get(m).getUnitType().trim());
                        jsonMaterialsObject.put("priceShow", materialsList.get(m).getPriceShow());
                        jsonMaterialsObject.put("priceSell", materialsList.get(m).getPriceSell());
                        jsonMaterialsObject.put("priceCost", materialsList.get(m).getPriceCost());
                        jsonMaterialsObject.put("priceCustom", materialsList.get(m).getPriceCustom());

                        // A sizeType that is null, empty or "0" is sent as 无; any other value
                        // passes through.
                        if (materialsList.get(m).getSizeType() == null || materialsList.get(m).getSizeType().equals("") || materialsList.get(m).getSizeType().equals("0")) {
                            jsonMaterialsObject.put("sizeType", "无");
                        } else {
                            jsonMaterialsObject.put("sizeType", materialsList.get(m).getSizeType());
                        }

                        jsonMaterialsObject.put("merchantId", materialsList.get(m).getMerchantId());
                        // Only null maps to 无 here; an empty brand name is sent as it is.
                        if (materialsList.get(m).getBrandName() != null) {
                            jsonMaterialsObject.put("brandName", materialsList.get(m).getBrandName());
                        } else {
                            jsonMaterialsObject.put("brandName", "无");
                        }

                        // Concatenating with an empty string sends type as text, so a value of 2
                        // becomes "2", while the service type below is put unconverted.
                        jsonMaterialsObject.put("type", "" + materialsList.get(m).getType());
                        jsonArraymaterials.put(jsonMaterialsObject);
                        // Put again on every item with the same array, so after the loop the key
                        // holds all materials in list order.
                        jsonRoomObject.put("materials", jsonArraymaterials);
                    }
                } else {
                    jsonRoomObject.put("materials", "");
                }

                if (servicesList.size() != 0) {
                    for (int s = 0; s < servicesList.size(); s++) {
                        JSONObject jsonServiceObject = new JSONObject();
                        jsonServiceObject.put("id", servicesList.get(s).getId());
                        jsonServiceObject.put("count", servicesList.get(s).getCount());
                        jsonServiceObject.put("type", servicesList.get(s).getType());
                        jsonServiceObject.put("unitType", servicesList.get(s).getUnitType());
                        jsonServiceObject.put("remarks", servicesList.get(s).getRemarks());
                        jsonServiceObject.put("name", servicesList.get(s).getName());
                        jsonServiceObject.put("price", servicesList.get(s).getPrice());
                        jsonServiceObject.put("category", servicesList.get(s).getCatagory());
                        jsonArrayservices.put(jsonServiceObject);
                        jsonRoomObject.put("services", jsonArrayservices);
                    }
                } else {
                    jsonRoomObject.put("services", "");
                }
                // Rooms are appended in roomList order, each carrying its roomList string as
                // roomType.
                jsonArrayRoom.put(jsonRoomObject);
            }

            jsonObject.put("rooms", jsonArrayRoom);

        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The whole body is logged at error level before returning, and the returned string is
        // serialized a second time from the same object.
        Log.e("JSON数据", jsonObject.toString());
        return jsonObject.toString();
    }
}
