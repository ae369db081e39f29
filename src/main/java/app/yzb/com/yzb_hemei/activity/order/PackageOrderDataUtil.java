/*
 * Converts plan-list beans between the shapes the order screens use. Package materials and
 * services become ProductEntity rows for a new order, and become MaterialsOrderResult and
 * ServiceOrderResult payloads when the order is submitted. The vr and plan detail responses are
 * flattened into packageList and serviceList beans, which the refresh and commit methods then
 * read. The changeMaterialsResult overloads rewrite a packageList in place when a material is
 * swapped. Quantities cross the boundary in hundredths: the read methods divide buyCount by 100
 * and the commit methods multiply by 100 and round, and the class keeps no state of its own.
 */
package app.yzb.com.yzb_hemei.activity.order;

import app.yzb.com.yzb_hemei.activity.vr.bean.VROrderBean;
import app.yzb.com.yzb_hemei.bean.DataBean;
import app.yzb.com.yzb_hemei.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_hemei.bean.MaterialPlusResult;
import app.yzb.com.yzb_hemei.bean.MaterialsCusPriceEntity;
import app.yzb.com.yzb_hemei.bean.MaterialsOrderResult;
import app.yzb.com.yzb_hemei.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_hemei.bean.ProductCategoryEntity;
import app.yzb.com.yzb_hemei.bean.ProductEntity;
import app.yzb.com.yzb_hemei.bean.ServiceOrderResult;
import app.yzb.com.yzb_hemei.bean.packageList;
import app.yzb.com.yzb_hemei.bean.serviceList;

import java.util.List;

/**
 * 方案相关数据参数转换
 */

public class PackageOrderDataUtil {

    //方案清单套餐材料转换为新增订单的材料Product
    public ProductEntity refreshProductMaterialsList(packageList packageListBean) {
        // Builds a new ProductEntity for each call, so changing the returned row never touches the
        // packageList it was copied from.
        ProductEntity entity = new ProductEntity();
        entity.setProductImg(packageListBean.getMaterialsImg());
        entity.setMerchantBrandName(packageListBean.getMaterialsBrandName());
        entity.setProductCategory(packageListBean.getCategoryName());
        entity.setProductPackageName(packageListBean.getName());
        entity.setProductName(packageListBean.getMaterialsName());
        entity.setProductPriceCustom(packageListBean.getPriceCustom());
        entity.setProductPriceShow(packageListBean.getPriceShow());
        entity.setProductPrice(packageListBean.getPrice()); //售价
        entity.setProductUnit(packageListBean.getUnitType());
        // The remarks getter returns a general object and the cast needs it to be a String or
        // null, otherwise a ClassCastException is thrown.
        entity.setProductRemark((String) packageListBean.getRemarks());
        entity.setIsOneSell(packageListBean.getIsOneSell());
        entity.setProductNum(packageListBean.getMaterialsCount());
        entity.setSelectedMaterial(packageListBean.isChoiceMaterials());
        entity.setCustomMaterilas(packageListBean.isCustomMaterials());
        entity.setPackageType(packageListBean.getPackageType());
        // Marks the row as a material; refreshProductServiceList sets false, and that flag is what
        // tells the two kinds of row apart in the new order.
        entity.setMaterial(true);
        entity.setAdd(packageListBean.isAdd());
        entity.setCheckType(packageListBean.isCheckType());

        //给产品实体下的category添加id
        ProductCategoryEntity ent = new ProductCategoryEntity();
        // A category entity is always attached, even without an id, so code reading
        // entity.getCategory() never gets null from this method.
        if (packageListBean.getCategory() != null) {
            ent.setId(packageListBean.getCategory());
        }
        entity.setCategory(ent);
        //给新增的产品模型加材料的id
        entity.setMaterDatailsUrl(packageListBean.getMaterDetailsUrl());
        entity.setMaterialsUnit(packageListBean.getMaterialsUnit());
        entity.setShowCheckImg(packageListBean.isShowCheckImg());
        entity.setCheckType(packageListBean.isCheckType());
        entity.setMaterialsId(packageListBean.getMaterialsId());
        //报价单规格
        if (entity.getYzbFreeTemplate() == null) {
            // A freshly built entity may have no template object, so one is created before its id
            // is set; the template then exists even when the bean has no specification.
            entity.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
        }
        if (packageListBean.getYzbSpecification() != null) {
            entity.getYzbFreeTemplate().setId(packageListBean.getYzbSpecification());
        }

        //兼容清单旧数据
        if (packageListBean.getPackageCategory() == null) {
            if (packageListBean.getCategory() != null) {
                entity.setPackageCategory(packageListBean.getCategory());
            }
        } else {
            entity.setPackageCategory(packageListBean.getPackageCategory());
        }

        return entity;
    }

    //方案清单套餐服务转换为新增订单的服务Product
    public ProductEntity refreshProductServiceList(serviceList serviceListBean) {
        ProductEntity serviceEntity = new ProductEntity();
        // Concatenation turns the category into text, so a null category becomes the text "null"
        // rather than a null field.
        serviceEntity.setProductCategory("" + serviceListBean.getCategory());
        serviceEntity.setProductPackageName(serviceListBean.getName());
        // Services carry only a customer price, so that single value becomes the product price,
        // while materials fill custom, show and sale prices separately.
        serviceEntity.setProductPrice(serviceListBean.getCusPrice());
        serviceEntity.setProductUnit(serviceListBean.getUnitType());
        serviceEntity.setProductRemark((String) serviceListBean.getRemarks());
        serviceEntity.setAdd(serviceListBean.isAdd());
        // A count of zero is shown as one unit, so a service with no stored count still adds one
        // line of cost; any other count, fractional ones included, is copied as is.
        if (serviceListBean.getServiceCount() == 0) {
            serviceEntity.setProductNum(1);
        } else {
            serviceEntity.setProductNum(serviceListBean.getServiceCount());
        }
        serviceEntity.setMaterial(false);
        serviceEntity.setCheckType(serviceListBean.isCheckType());
        return serviceEntity;
    }

    //方案上报材料参数转换

    public MaterialsOrderResult commitMaterialsResult(packageList packagetListBean) {
        // Stays null unless the material was actually chosen, so callers must check for null
        // before adding the result to a submission.
        MaterialsOrderResult result = null;
        if (packagetListBean.isChoiceMaterials()) {
            result = new MaterialsOrderResult();
            result.setPackageCategory(packagetListBean.getPackageCategory());
            result.setCategory(packagetListBean.getCategory());
            result.setId(packagetListBean.getMaterialsId());
            result.setPackageId(packagetListBean.getPackageId());
            result.setPackagePrice("" + packagetListBean.getCostPrice()); //现在传参是成本价了，但是键名还叫套餐价
            result.setPackageType(packagetListBean.getPackageType());
            result.setName(packagetListBean.getMaterialsName());
            // Quantities are sent in hundredths as a whole number, for example a count of 2.5
            // becomes 250 and 1.234 becomes round(123.4) = 123, sent as "123".
            String sss = "" + Math.round(packagetListBean.getMaterialsCount() * 100);
            if (sss.contains(".")) {
                sss = sss.substring(0, sss.indexOf("."));
            }
            result.setCount(sss);
            if (packagetListBean.getRemarks() != null) {
                result.setRemarks(packagetListBean.getRemarks().toString());
            }
            if (packagetListBean.getMaterialsImg() != null) {
                result.setImageUrl(packagetListBean.getMaterialsImg());
            }
            result.setUnitType(packagetListBean.getUnitType() + "");
            // The custom-price field is filled from the bean's price, which the read methods set
            // from the material's custom price or else its customer price.
            result.setPriceCustom("" + packagetListBean.getPrice());
            result.setPriceShow("" + packagetListBean.getPriceShow()); //建议售价
            result.setType(packagetListBean.getType());
            result.setPackageName(packagetListBean.getName());
            result.setBrandName(packagetListBean.getMaterialsBrandName());
            result.setMerchantId(packagetListBean.getMerchantId());
            result.setYzbSpecification(packagetListBean.getYzbSpecification());
            if (packagetListBean.getPackageType()== "2") {
                result.setRemarks((String) packagetListBean.getRemarks());
            }
        }
        return result;
    }

    //方案上报服务参数转换

    public ServiceOrderResult commitServiceResult(serviceList serviceListBean) {
        // Always returns a new payload; unlike commitMaterialsResult it never returns null.
        ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
        serviceOrderResult.setId(serviceListBean.getId());
        serviceOrderResult.setType("" + serviceListBean.getServiceType());
        // The category is cast to Integer, so it must be an Integer or null here or a
        // ClassCastException is thrown.
        serviceOrderResult.setCatagory((Integer) serviceListBean.getCategory());
        // Same hundredths encoding as the material count: 3.0 units becomes "300".
        String ss = "" + Math.round(serviceListBean.getServiceCount() * 100);
        if (ss.contains(".")) {
            ss = ss.substring(0, ss.indexOf("."));
        }
        serviceOrderResult.setCount(ss);
        serviceOrderResult.setUnitType("" + serviceListBean.getUnitType());
        // A missing or empty remark is sent as the fixed text 无, so the remark field is never
        // blank in the payload.
        if (serviceListBean.getRemarks() != null && !(serviceListBean.getRemarks().equals(""))) {
            serviceOrderResult.setRemarks(serviceListBean.getRemarks().toString());
        } else {
            serviceOrderResult.setRemarks("无");
        }
        if (serviceListBean.getName() != null) {
            serviceOrderResult.setName(serviceListBean.getName());
        }
        // The price is sent as text built from the customer price, for example 120.0 becomes
        // "120.0".
        serviceOrderResult.setPrice("" + serviceListBean.getCusPrice());
        return serviceOrderResult;
    }

    //vr上报材料参数转换

    public packageList vrMaterialsResult(VROrderBean.BodyBean.DataBean.PackageListBean roomPackageListBean) {
        // Flattens one VR room package entry into a packageList, marking it as already in the list
        // so later screens treat it as an existing row.
        packageList packageListBean = new packageList();
        if (roomPackageListBean.getMaterials() != null) {
            VROrderBean.BodyBean.DataBean.MaterialsBean materialsBean = roomPackageListBean.getMaterials();
            packageListBean.setId(materialsBean.getId());
            packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
            // A missing price is written back as "0" on the source bean itself, so the parse below
            // cannot fail and the caller's bean is changed as a side effect.
            if (roomPackageListBean.getPrice() == null) {
                roomPackageListBean.setPrice("0");
            }
            packageListBean.setPackagePrice(Double.parseDouble((String) roomPackageListBean.getPrice()));
            packageListBean.setMaterialsId(materialsBean.getId());
            packageListBean.setRemarks(materialsBean.getRemarks());
            // A non-zero custom price wins; zero means no custom price was set and the customer
            // price is used instead.
            if (materialsBean.getPriceCustom() != 0) {
                packageListBean.setPrice(materialsBean.getPriceCustom());
            } else {
                packageListBean.setPrice(materialsBean.getCusPrice());
            }

            packageListBean.setUnitType(materialsBean.getUnitType());
            packageListBean.setType(materialsBean.getType());
            packageListBean.setChoiceMaterials(true);
            // The merchant object is read without a null check, so every VR material must carry a
            // merchant or this throws a NullPointerException.
            packageListBean.setMaterialsBrandName(materialsBean.getMerchant().getBrandName());
            packageListBean.setMerchantId(materialsBean.getMerchant().getId());
            packageListBean.setMaterialsImg(materialsBean.getImageUrl());
            packageListBean.setUnitType(materialsBean.getUnitType());
            // buyCount is stored in hundredths and is shown to one decimal, for example 1234
            // becomes 12.34 and then round(123.4) / 10 = 12.3.
            double dd = materialsBean.getBuyCount();
            float ff = (float) (dd / 100);
            ff = (float) Math.round(ff * 10) / 10; //数量保留小数点后一位

            packageListBean.setMaterialsCount(ff);
            packageListBean.setPriceShow(materialsBean.getPriceShow());
            packageListBean.setPriceCost(materialsBean.getPriceCost());
            packageListBean.setPriceSell(materialsBean.getPriceSell());
            packageListBean.setPackagePrice(materialsBean.getPlusPrice());
            packageListBean.setMaterialsName(materialsBean.getName());
            packageListBean.setMaterDetailsUrl(materialsBean.getUrl());
            packageListBean.setIsOneSell(materialsBean.getIsOneSell());
            if (materialsBean.getCategorys() != null) {
                packageListBean.setCategory(materialsBean.getCategorys().getId());
                packageListBean.setCategoryName(materialsBean.getCategorys().getName());
            }
        } else {
            // With no material chosen the row keeps only its package type and a zero price, and
            // choiceMaterials false makes commitMaterialsResult return null for it.
            packageListBean.setChoiceMaterials(false);
            packageListBean.setPrice(0.0);
            packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
        }
        // Package types "2", "3" and "4" are flagged as added rows and every other type is not;
        // both branches above set packageType first, so it is not null when compared here.
        if (packageListBean.getPackageType().equals("3") || packageListBean.getPackageType().equals("2") || packageListBean.getPackageType().equals("4")) {
            packageListBean.setAdd(true);
        } else {
            packageListBean.setAdd(false);
        }
        // Only package type 3 is marked as a custom material, and the int is compared directly
        // without going through its text form.
        if (roomPackageListBean.getPackageType() == 3) {
            packageListBean.setCustomMaterials(true);
        } else {
            packageListBean.setCustomMaterials(false);
        }
        packageListBean.setExistPackageList(true);
        packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
        packageListBean.setPackageId(roomPackageListBean.getId());
        if (roomPackageListBean.getCategory() != null) {
            packageListBean.setPackageCategory(roomPackageListBean.getCategory().getId());
            packageListBean.setCategoryName(roomPackageListBean.getCategory().getName());
        }
        packageListBean.setName(roomPackageListBean.getName());
        // The final package price is the package's price text parsed to a double and falls back to
        // 0.0 when it is missing or not numeric; it replaces any plus price set in the materials
        // branch.
        double spd = 0.0;
        try {
            spd = Double.parseDouble((String) roomPackageListBean.getPrice());
        } catch (Exception e) {

        }
        packageListBean.setPackagePrice(spd);
        packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
        int rmType = 0;
        // The room type arrives as text that may carry a decimal part, for example "3.0" is cut to
        // "3" and parsed as 3; it must be non-null and numeric or parsing throws.
        if (roomPackageListBean.getRoomType().contains(".")) {
            rmType = Integer.parseInt(roomPackageListBean.getRoomType().substring(0, roomPackageListBean.getRoomType().indexOf(".")));
        } else {
            rmType = Integer.parseInt(roomPackageListBean.getRoomType());
        }
        packageListBean.setRoomType(rmType);
        return packageListBean;
    }

    //方案上报材料参数转换

    public packageList planMaterialsResult(PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean roomPackageListBean) {
        // Does the same flattening for a plan-details entry, with three differences: the brand and
        // merchant id come from flat fields, the count is not rounded, and the room type is copied
        // without parsing.
        packageList packageListBean = new packageList();
        if (roomPackageListBean.getMaterials() != null) {
            PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean.MaterialsBean materialsBean = roomPackageListBean.getMaterials();
            packageListBean.setId(materialsBean.getId());
            packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
            // As in the VR version, a null price is replaced with "0" on the caller's bean before
            // it is parsed.
            if (roomPackageListBean.getPrice() == null) {
                roomPackageListBean.setPrice("0");
            }
            packageListBean.setPackagePrice(Double.parseDouble(roomPackageListBean.getPrice()));
            packageListBean.setMaterialsId(materialsBean.getId());
            packageListBean.setRemarks(materialsBean.getRemarks());
            if (materialsBean.getPriceCustom() != 0) {
                packageListBean.setPrice(materialsBean.getPriceCustom());
            } else {
                packageListBean.setPrice(materialsBean.getCusPrice());
            }
            packageListBean.setUnitType(materialsBean.getUnitType());
            packageListBean.setType(materialsBean.getType());
            packageListBean.setChoiceMaterials(true);
            packageListBean.setMaterialsBrandName(materialsBean.getMerchantBrandName());
            packageListBean.setMaterialsImg(materialsBean.getImageUrl());
            packageListBean.setUnitType(materialsBean.getUnitType());
            // Converts hundredths to units without rounding, so 1234 becomes 12.34, whereas the VR
            // path gives 12.3.
            packageListBean.setMaterialsCount((float) (materialsBean.getBuyCount() / 100.0));
            packageListBean.setPriceShow(materialsBean.getPriceShow());
            packageListBean.setPriceCost(materialsBean.getPriceCost());
            packageListBean.setPriceSell(materialsBean.getPriceSell());
            packageListBean.setPackagePrice(materialsBean.getPlusPrice());
            packageListBean.setMaterialsName(materialsBean.getName());
            packageListBean.setMerchantId(materialsBean.getMerchantId());
            packageListBean.setMaterDetailsUrl(materialsBean.getUrl());
            packageListBean.setIsOneSell(materialsBean.getIsOneSell());
            if (materialsBean.getCategorys() != null) {
                packageListBean.setCategory(materialsBean.getCategorys().getId());
                packageListBean.setCategoryName(materialsBean.getCategorys().getName());
            }
        } else {
            packageListBean.setChoiceMaterials(false);
            // The price is reset to zero when no material is chosen, so an empty slot adds nothing
            // to the total.
            packageListBean.setPrice(0);
            packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
        }
        // Uses the same rule as the VR path: package types "2", "3" and "4" count as added rows.
        if (packageListBean.getPackageType().equals("3") || packageListBean.getPackageType().equals("2") || packageListBean.getPackageType().equals("4")) {
            packageListBean.setAdd(true);
        } else {
            packageListBean.setAdd(false);
        }
        if (roomPackageListBean.getPackageType() == 3) {
            packageListBean.setCustomMaterials(true);
        } else {
            packageListBean.setCustomMaterials(false);
        }
        packageListBean.setExistPackageList(true);
        packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
        packageListBean.setPackageId(roomPackageListBean.getId());
        if (roomPackageListBean.getCategory() != null) {
            packageListBean.setPackageCategory(roomPackageListBean.getCategory().getId());
            packageListBean.setCategoryName(roomPackageListBean.getCategory().getName());
        }
        packageListBean.setName(roomPackageListBean.getName());
        // A price that is missing or not a number falls back to 0.0 here as well.
        double spd = 0.0;
        try {
            spd = Double.parseDouble(roomPackageListBean.getPrice());

        } catch (Exception e) {

        }
        packageListBean.setPackagePrice(spd);
        packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
        packageListBean.setRoomType(roomPackageListBean.getRoomType());
        return packageListBean;
    }

    //方案上报服务参数转换

    public serviceList planServiceResult(PlanOrderDetailsResult.BodyBean.DataBean.ServiceListBean serviceListBeans) {
        // Turns a plan-details service into a serviceList that is marked as existing, so
        // refreshProductServiceList and commitServiceResult can read it.
        serviceList serviceListBean = new serviceList();
        serviceListBean.setExistServiceList(true);
        serviceListBean.setUnitType(serviceListBeans.getUnitType());
        serviceListBean.setId(serviceListBeans.getId());
        serviceListBean.setRemarks(serviceListBeans.getRemarks());
        serviceListBean.setType(serviceListBeans.getType());
        serviceListBean.setName(serviceListBeans.getName());
        serviceListBean.setUnitType(serviceListBeans.getUnitType());
        serviceListBean.setIntro(serviceListBeans.getIntro());
        serviceListBean.setSort(serviceListBeans.getSort());
        serviceListBean.setCusPrice(serviceListBeans.getCusPrice());
        serviceListBean.setRoomType(serviceListBeans.getRoomType());
        // buyCount is in hundredths: 250 becomes 2.5 units, with no rounding.
        serviceListBean.setServiceCount((float) (serviceListBeans.getBuyCount() / 100.0));
        // The same category value fills both the service-category field and the category field,
        // which keeps readers of either one in agreement.
        serviceListBean.setServiceCatagory(serviceListBeans.getCategory());
        serviceListBean.setCategory(serviceListBeans.getCategory());
        // The service type arrives as text and must hold an integer, otherwise a
        // NumberFormatException is thrown.
        serviceListBean.setServiceType(Integer.parseInt(serviceListBeans.getServiceType()));
        // Service types 2, 3 and 4 are flagged as added, matching the package-type rule for
        // materials.
        if (serviceListBean.getServiceType() == 3 || serviceListBean.getServiceType() == 2 || serviceListBean.getServiceType() == 4) {
            serviceListBean.setAdd(true);
        } else {
            serviceListBean.setAdd(false);
        }
        return serviceListBean;
    }

    //改变套餐材料属性信息

    public packageList changeMaterialsResult(MaterialPlusResult.BodyBean.DataBean dataBean, packageList changePacketListBean,List<MaterialsCusPriceEntity> materialsCusPriceList, int pos, int toType) {
        // With a non-empty price list, the price comes from the first entry whose packageId equals
        // this row's id, and with no match the row keeps its old price; an empty or null list
        // falls back to the new material's customer price.
        if (materialsCusPriceList != null && materialsCusPriceList.size() > 0) {
            for (int j = 0; j < materialsCusPriceList.size(); j++) {
                if (changePacketListBean.getId() != null && changePacketListBean.getId().equals(materialsCusPriceList.get(j).getPackageId())) {
                    // The matched customer price is text and must parse as a double, otherwise a
                    // NumberFormatException is thrown.
                    changePacketListBean.setPrice(Double.parseDouble(materialsCusPriceList.get(j).getCusPrice()));
                    break;
                }
            }
        }else{
            changePacketListBean.setPrice(dataBean.getCusPrice());
        }
        changePacketListBean.setMaterialsId(dataBean.getId());

        changePacketListBean.setUnitType(dataBean.getUnitType());
        changePacketListBean.setAdd(changePacketListBean.isAdd());
        changePacketListBean.setName(changePacketListBean.getName());
        changePacketListBean.setCount(changePacketListBean.getCount());
        changePacketListBean.setMerchantId(dataBean.getMerchantId());
        changePacketListBean.setIsOneSell(dataBean.getIsOneSell());
        // The specification object is dereferenced without a check in this overload, so the
        // MaterialPlusResult data must carry one.
        changePacketListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
        // Before the category is overwritten with the new material's category, the old category is
        // kept as packageCategory when none was stored, so the row still knows which package slot
        // it belongs to.
        if (changePacketListBean.getPackageCategory() == null) {
            changePacketListBean.setPackageCategory(changePacketListBean.getCategory());
        } else {
            changePacketListBean.setPackageCategory(changePacketListBean.getPackageCategory());
        }
        // Takes the first non-empty id from categoryc, then categoryb, then categorya; if all are
        // empty the category stays as it was. getCategoryc() is always dereferenced and must not
        // be null.
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategorya().getId());
        }
        changePacketListBean.setId(changePacketListBean.getId());
        changePacketListBean.setExistPackageList(changePacketListBean.isExistPackageList());
        changePacketListBean.setMaterialsImg(dataBean.getImageUrl());
        changePacketListBean.setUnitType(dataBean.getUnitType());
        changePacketListBean.setType(dataBean.getType());
        changePacketListBean.setMaterialsName(dataBean.getName());
        // Records the list position and the target type, so the caller can put the changed row
        // back where it came from.
        changePacketListBean.setCurrentMatPosition(pos);
        changePacketListBean.setToType(toType);
        // Marks the slot as filled, so commitMaterialsResult will produce a payload for it.
        changePacketListBean.setChoiceMaterials(true);
        changePacketListBean.setPriceSell(dataBean.getPriceSell());
        changePacketListBean.setPriceShow(dataBean.getPriceShow());
        changePacketListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
        changePacketListBean.setMaterDetailsUrl(dataBean.getUrl());
        // When a merchant object is present, its id replaces the merchantId set earlier from the
        // flat field.
        if (dataBean.getMerchant() != null) {
            changePacketListBean.setMerchantId(dataBean.getMerchant().getId());
        }
        return changePacketListBean;
    }

    //改变普通材料属性信息

    public packageList changeMaterialsResult(DataBean dataBean, packageList changePacketListBean,List<MaterialsCusPriceEntity> materialsCusPriceList, int pos, int toType) {
        // With exactly one price entry the new material's customer price is used without matching;
        // with more, the entry whose packageId equals this row's packageId wins, and with no match
        // the price is left unchanged.
        if (materialsCusPriceList != null && materialsCusPriceList.size() > 0) {
            for (int j = 0; j < materialsCusPriceList.size(); j++) {
                if (materialsCusPriceList.size() == 1) {
                    changePacketListBean.setPrice(dataBean.getCusPrice());
                } else {
                    // This overload matches on packageId, while the MaterialPlusResult overload
                    // matches the row's own id.
                    if (changePacketListBean.getPackageId() != null && changePacketListBean.getPackageId().equals(materialsCusPriceList.get(j).getPackageId())) {
                        changePacketListBean.setPrice(Double.parseDouble(materialsCusPriceList.get(j).getCusPrice()));
                        break;
                    }
                }
            }
        }else{
            changePacketListBean.setPrice(dataBean.getCusPrice());
        }
        changePacketListBean.setMaterialsId(dataBean.getId());

        changePacketListBean.setUnitType(dataBean.getUnitType());
        changePacketListBean.setAdd(changePacketListBean.isAdd());
        changePacketListBean.setName(changePacketListBean.getName());
        changePacketListBean.setCount(changePacketListBean.getCount());
        changePacketListBean.setMerchantId(dataBean.getMerchantId());
        changePacketListBean.setIsOneSell(dataBean.getIsOneSell());
        // Unlike the MaterialPlusResult overload, a missing specification is tolerated and the old
        // specification id is kept.
        if (dataBean.getYzbSpecification() != null) {
            changePacketListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
        }
        if (changePacketListBean.getPackageCategory() == null) {
            changePacketListBean.setPackageCategory(changePacketListBean.getCategory());
        } else {
            changePacketListBean.setPackageCategory(changePacketListBean.getPackageCategory());
        }
        // Same choice order of categoryc, then categoryb, then categorya, keeping the current
        // category when all three ids are empty.
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategorya().getId());
        }
        changePacketListBean.setId(changePacketListBean.getId());
        changePacketListBean.setExistPackageList(changePacketListBean.isExistPackageList());
        changePacketListBean.setMaterialsImg(dataBean.getImageUrl());
        changePacketListBean.setUnitType(dataBean.getUnitType());
        changePacketListBean.setType(dataBean.getType());
        changePacketListBean.setMaterialsName(dataBean.getName());
        changePacketListBean.setCurrentMatPosition(pos);
        // The position and target type are stored so the caller can write the row back into its
        // list.
        changePacketListBean.setToType(toType);
        changePacketListBean.setChoiceMaterials(true);
        changePacketListBean.setPriceSell(dataBean.getPriceSell());
        changePacketListBean.setPriceShow(dataBean.getPriceShow());
        changePacketListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
        changePacketListBean.setMaterDetailsUrl(dataBean.getUrl());
        if (dataBean.getMerchant() != null) {
            changePacketListBean.setMerchantId(dataBean.getMerchant().getId());
        }
        return changePacketListBean;
    }

    //获得普通材料属性信息

    public packageList getMaterialsResult(DataBean dataBean) {
        // Builds a new packageList for a freely added material rather than changing an existing
        // row, so it has no package id or package category.
        packageList changePacketListBean = new packageList();
        // A fresh row takes the material's custom price, while the change overloads use its
        // customer price or a looked-up price.
        changePacketListBean.setPrice(dataBean.getPriceCustom());
        changePacketListBean.setMaterialsId(dataBean.getId());
        changePacketListBean.setUnitType(dataBean.getUnitType());
        // Always flagged as added, because the row did not come from a plan package.
        changePacketListBean.setAdd(true);
        changePacketListBean.setName(dataBean.getName());
        changePacketListBean.setCount(changePacketListBean.getCount());
        changePacketListBean.setMerchantId(dataBean.getMerchantId());
        changePacketListBean.setIsOneSell(dataBean.getIsOneSell());
        // The specification is required here; a material without one throws a
        // NullPointerException.
        changePacketListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
        // The category name is taken from the same level as the chosen id, so the id and the name
        // always describe the same level.
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryc().getId());
            changePacketListBean.setCategoryName(dataBean.getCategoryc().getName());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryb().getId());
            changePacketListBean.setCategoryName(dataBean.getCategoryb().getName());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategorya().getId());
            changePacketListBean.setCategoryName(dataBean.getCategorya().getName());
        }
        // The row id is the material id, since there is no package entry to take an id from.
        changePacketListBean.setId(dataBean.getId());
        changePacketListBean.setMaterialsImg(dataBean.getImageUrl());
        changePacketListBean.setUnitType(dataBean.getUnitType());
        changePacketListBean.setType(dataBean.getType());
        changePacketListBean.setMaterialsName(dataBean.getName());
        changePacketListBean.setChoiceMaterials(true);
        changePacketListBean.setPriceSell(dataBean.getPriceSell());
        changePacketListBean.setPriceShow(dataBean.getPriceShow());
        changePacketListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
        changePacketListBean.setMaterDetailsUrl(dataBean.getUrl());
        if (dataBean.getMerchant() != null) {
            changePacketListBean.setMerchantId(dataBean.getMerchant().getId());
        }
        return changePacketListBean;
    }

    //改变普通材料属性信息

    public packageList changeMaterialsResult(DataBean dataBean, packageList changePacketListBean, int pos, int toType) {
        // Always uses the new material's customer price; this overload has no per-package price
        // list to look up.
        changePacketListBean.setPrice(dataBean.getCusPrice());
        changePacketListBean.setMaterialsId(dataBean.getId());

        changePacketListBean.setUnitType(dataBean.getUnitType());
        changePacketListBean.setAdd(changePacketListBean.isAdd());
        changePacketListBean.setName(changePacketListBean.getName());
        changePacketListBean.setCount(changePacketListBean.getCount());
        changePacketListBean.setMerchantId(dataBean.getMerchantId());
        changePacketListBean.setIsOneSell(dataBean.getIsOneSell());
        if (dataBean.getYzbSpecification() != null) {
            changePacketListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
        }
        // Keeps the original category as packageCategory before the category is replaced below, as
        // the other change overloads do.
        if (changePacketListBean.getPackageCategory() == null) {
            changePacketListBean.setPackageCategory(changePacketListBean.getCategory());
        } else {
            changePacketListBean.setPackageCategory(changePacketListBean.getPackageCategory());
        }
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategorya().getId());
        }
        changePacketListBean.setId(changePacketListBean.getId());
        changePacketListBean.setExistPackageList(changePacketListBean.isExistPackageList());
        changePacketListBean.setMaterialsImg(dataBean.getImageUrl());
        changePacketListBean.setUnitType(dataBean.getUnitType());
        changePacketListBean.setType(dataBean.getType());
        changePacketListBean.setMaterialsName(dataBean.getName());
        changePacketListBean.setCurrentMatPosition(pos);
        changePacketListBean.setToType(toType);
        changePacketListBean.setChoiceMaterials(true);
        // The sell price is not set in this overload, so the row keeps whatever sell price it had
        // before the swap.
        changePacketListBean.setPriceShow(dataBean.getPriceShow());
        changePacketListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
        changePacketListBean.setMaterDetailsUrl(dataBean.getUrl());
        // A merchant object, when present, overrides the flat merchantId set earlier.
        if (dataBean.getMerchant() != null) {
            changePacketListBean.setMerchantId(dataBean.getMerchant().getId());
        }
        return changePacketListBean;
    }


    /**
     * Copies a plain material into the MaterialPlusResult data shape, so code written for
     * plus-material results can handle it too.
     */
    public MaterialPlusResult.BodyBean.DataBean changeMaterialsResult(DataBean dataBean) {
        MaterialPlusResult.BodyBean.DataBean changePacketListBean = new MaterialPlusResult.BodyBean.DataBean();
        changePacketListBean.setPrice(dataBean.getCusPrice());
        changePacketListBean.setId(dataBean.getId());
        changePacketListBean.setUnitType(dataBean.getUnitType());
        changePacketListBean.setName(dataBean.getName());
        changePacketListBean.setCount(dataBean.getCount());
        changePacketListBean.setMerchantId(dataBean.getMerchantId());
        changePacketListBean.setIsOneSell(dataBean.getIsOneSell());
        changePacketListBean.setUrl(dataBean.getUrl());
        changePacketListBean.setImageUrl(dataBean.getImageUrl());

        // The nested specification and category holders are created when the new bean has none, so
        // the id setters below never run on null.
        if (changePacketListBean.getYzbSpecification() == null) {
            changePacketListBean.setYzbSpecification(new MaterialPlusResult.BodyBean.DataBean.YzbSpecificationBean());
        }
        // The source material must have a specification, otherwise this throws a
        // NullPointerException.
        changePacketListBean.getYzbSpecification().setId(dataBean.getYzbSpecification().getId());

        if (changePacketListBean.getCategorya() == null) {
            changePacketListBean.setCategorya(new MaterialPlusResult.BodyBean.DataBean.CategoryaBean());
        }
        // The raw ids of all three category levels are copied, along with the single chosen
        // category set below.
        changePacketListBean.getCategorya().setId(dataBean.getCategorya().getId());

        if (changePacketListBean.getCategoryb() == null) {
            changePacketListBean.setCategoryb(new MaterialPlusResult.BodyBean.DataBean.CategorybBean());
        }
        changePacketListBean.getCategoryb().setId(dataBean.getCategoryb().getId());

        if (changePacketListBean.getCategoryc() == null) {
            changePacketListBean.setCategoryc(new MaterialPlusResult.BodyBean.DataBean.CategorycBean());
        }
        changePacketListBean.getCategoryc().setId(dataBean.getCategoryc().getId());

        // Chooses the category from categoryc, then categoryb, then categorya, first non-empty id
        // wins; the source's getCategoryc() must not be null.
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategorya().getId());
        }

        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            changePacketListBean.setCategory(dataBean.getCategorya().getId());
        }

        changePacketListBean.setType(dataBean.getType());
        changePacketListBean.setPriceSell(dataBean.getPriceSell());
        changePacketListBean.setPriceShow(dataBean.getPriceShow());
        // When the source has a merchant object, its id replaces the flat merchantId copied above.
        if (dataBean.getMerchant() != null) {
            changePacketListBean.setMerchantId(dataBean.getMerchant().getId());
        }
        changePacketListBean.setMerchantBrandName(dataBean.getMerchantBrandName());
        return changePacketListBean;
    }
}
