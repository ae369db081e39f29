/*
 * Builds the JSON body of an order from header fields and per-room lists of materials and
 * services, and returns it as text. roomList, listMater and listService are read in parallel by
 * index, so entry i of each list describes one room. Each room becomes an object with roomType, a
 * materials array and a services array, and all rooms go under "rooms" on the root object.
 * Building also changes the caller's material beans, turning a packageType of "0" into "1".
 */
package app.yzb.com.yzb_hemei.utils;

import android.util.Log;

import app.yzb.com.yzb_hemei.bean.MaterialsOrderResult;
import app.yzb.com.yzb_hemei.bean.ServiceOrderResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only the static builder and keeps no state between calls.
 */
public class CreateOrdenJSONUtilsPlus {
    /**
     * plusId  加盟店id
     * plusType 加盟店类别
     */
    public static String createOrderJson(String orderStatus, String orderType,
                                         String storeId, String workerId, String houseId,String plusId,
                                         String plusType,String payMoney, List<String> roomList,
                                         List<List<MaterialsOrderResult>> listMater,
                                         List<List<ServiceOrderResult>> listService,
                                         String id) {
        // jsonObject is the order root; jsonArrayRoom collects one object per room and is attached
        // as "rooms" only after the loop has finished.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArrayRoom = new JSONArray();
        try {
            jsonObject.put("orderStatus", orderStatus);// 订单状态
            jsonObject.put("orderType", orderType);// 订单类型
            jsonObject.put("storeId", storeId);//商户id
            jsonObject.put("workerId", workerId);//工人id
            jsonObject.put("houseId", houseId);// 房屋id
            jsonObject.put("plusId",plusId);  //加盟店id
            jsonObject.put("plusType",plusType); //加盟店类别
            // Thousands separators are stripped, so a grouped amount such as "1,234.5" (the form
            // PriceNumberFormatUtils.getPrice returns) is sent as "1234.5"; payMoney must be
            // non-null because contains is called on it directly.
            if (payMoney.contains(",")) {
                payMoney = payMoney.replace(",", "");
            }
            jsonObject.put("payMoney",payMoney);
            // The "id" key is written only when an id is given.
            if (id != null) {
                jsonObject.put("id", id);
            }

            // listMater.get(i) and listService.get(i) must exist for every room index, so both
            // outer lists need at least roomList.size() entries; otherwise the exception is caught
            // below and the returned JSON has no "rooms" key.
            for (int i = 0; i < roomList.size(); i++) {
                JSONObject jsonRoomObject = new JSONObject();
                jsonRoomObject.put("roomType", roomList.get(i));// 空间类型
                JSONArray jsonArraymaterials = new JSONArray();
                JSONArray jsonArrayservices = new JSONArray();
                // materialsList is used without a null check, unlike servicesList below.
                List<MaterialsOrderResult> materialsList = listMater.get(i);
                List<ServiceOrderResult> servicesList = listService.get(i);
                // An empty material list makes "materials" the empty string "" rather than an
                // empty array.
                if (materialsList.size() != 0) {
                    for (int m = 0; m < materialsList.size(); m++) {
                        JSONObject jsonMaterialsObject = new JSONObject();
                        jsonMaterialsObject.put("packageId", materialsList.get(m).getPackageId());
                        jsonMaterialsObject.put("packageName", materialsList.get(m).getPackageName());
                        // The bean itself is changed, so the caller sees packageType "1"
                        // afterwards; getPackageType must not return null here.
                        if (materialsList.get(m).getPackageType().equals("0")) {
                            materialsList.get(m).setPackageType("1");
                        }
                        jsonMaterialsObject.put("packageType", materialsList.get(m).getPackageType());
                        jsonMaterialsObject.put("packagePrice", materialsList.get(m).getPackagePrice());
                        jsonMaterialsObject.put("packageCategory", materialsList.get(m).getPackageCategory());
                        jsonMaterialsObject.put("category", materialsList.get(m).getCategory());
                        jsonMaterialsObject.put("id", materialsList.get(m).getId());                          // 材料id
                        jsonMaterialsObject.put("name", materialsList.get(m).getName());// 材料名
                        jsonMaterialsObject.put("count", materialsList.get(m).getCount());// 数量
                        jsonMaterialsObject.put("remarks", materialsList.get(m).getRemarks());// 备注
                        jsonMaterialsObject.put("imageUrl", materialsList.get(m).getImageUrl());// 图片URL
                        // unitType is trimmed before sending, so " m2 " goes out as "m2".
                        jsonMaterialsObject.put("unitType", materialsList.get(m).getUnitType().trim());// 单位类型
                        jsonMaterialsObject.put("priceShow", materialsList.get(m).getPriceShow());
                        jsonMaterialsObject.put("priceSell", materialsList.get(m).getPriceSell());
                        jsonMaterialsObject.put("priceCost", materialsList.get(m).getPriceCost());
                        jsonMaterialsObject.put("priceCustom", materialsList.get(m).getPriceCustom());
                        // sizeType falls back to "无" when the specification is null, empty or "0".
                        if (materialsList.get(m).getYzbSpecification() != null && !materialsList.get(m).getYzbSpecification().equals("") && !materialsList.get(m).getYzbSpecification().equals("0")) {
                            jsonMaterialsObject.put("sizeType", materialsList.get(m).getYzbSpecification());
                        } else {
                            jsonMaterialsObject.put("sizeType", "无");
                        }
                        jsonMaterialsObject.put("merchantId", materialsList.get(m).getMerchantId());
                        // brandName falls back to "无" only for null; an empty brand name is sent
                        // unchanged.
                        if (materialsList.get(m).getBrandName() != null) {
                            jsonMaterialsObject.put("brandName", materialsList.get(m).getBrandName());
                        } else {
                            jsonMaterialsObject.put("brandName", "无");
                        }
                        // Concatenating with "" sends type as a string whatever getType returns.
                        jsonMaterialsObject.put("type",""+materialsList.get(m).getType());

                        jsonArraymaterials.put(jsonMaterialsObject);
                        // The same array instance is stored on each pass, so once the loop ends
                        // the room holds every material.
                        jsonRoomObject.put("materials", jsonArraymaterials);
                    }
                } else {
                    jsonRoomObject.put("materials", "");
                }

                // A null or empty service list both give "services": "".
                if (servicesList != null && servicesList.size() != 0) {
                    for (int s = 0; s < servicesList.size(); s++) {
                        JSONObject jsonServiceObject = new JSONObject();
                        jsonServiceObject.put("id", servicesList.get(s).getId());// 服务id
                        jsonServiceObject.put("count", servicesList.get(s).getCount());// 数量
                        jsonServiceObject.put("type", servicesList.get(s).getType());// 类型
                        jsonServiceObject.put("unitType", servicesList.get(s).getUnitType());// 单位类型
                        jsonServiceObject.put("remarks", servicesList.get(s).getRemarks());// 备注
                        jsonServiceObject.put("name", servicesList.get(s).getName());//  服务名字
                        jsonServiceObject.put("price", servicesList.get(s).getPrice());//  服务价格
                        // The bean getter getCatagory feeds the "category" key.
                        jsonServiceObject.put("category", servicesList.get(s).getCatagory());//  服务类别
                        jsonArrayservices.put(jsonServiceObject);
                        jsonRoomObject.put("services", jsonArrayservices);
                    }
                } else {
                    jsonRoomObject.put("services", "");
                }
                // The room is appended only after both its arrays are set, keeping rooms in
                // roomList order.
                jsonArrayRoom.put(jsonRoomObject);
            }
            // 把空间放到json数据中
            jsonObject.put("rooms", jsonArrayRoom);
        } catch (Exception e) {

        }
        // The finished JSON is logged at error level and returned, shaped like
        // {"orderStatus":..,"payMoney":..,"rooms":[{"roomType":..,"materials":[..],"services":[..]}]}.
        Log.e("JSON数据", jsonObject.toString());
        return jsonObject.toString();
    }
}
