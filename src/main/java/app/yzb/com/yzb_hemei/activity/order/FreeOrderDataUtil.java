/*
 * Converts order data between the bean shapes used by a free-form order editor. Plan-order details
 * from the server become FreedomMaterialsResult and FreedomServiceResult editing beans. Those
 * beans become ProductEntity rows for display and MaterialsOrderResult or ServiceOrderResult
 * objects for submission. Quantities are stored in hundredths: planning divides buyCount by 100
 * and committing multiplies count by 100, so a count of 3 is sent as "300" and read back as 3. The
 * two changeMaterialsResult overloads edit the passed bean in place after a new product is picked.
 * The class holds no fields, so its methods share no state and can be called in any order.
 */
package app.yzb.com.yzb_hemei.activity.order;

import app.yzb.com.yzb_hemei.bean.DataBean;
import app.yzb.com.yzb_hemei.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_hemei.bean.FreedomServiceResult;
import app.yzb.com.yzb_hemei.bean.MaterialListResult;
import app.yzb.com.yzb_hemei.bean.MaterialsOrderResult;
import app.yzb.com.yzb_hemei.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_hemei.bean.ProductCategoryEntity;
import app.yzb.com.yzb_hemei.bean.ProductEntity;
import app.yzb.com.yzb_hemei.bean.ServiceOrderResult;

public class FreeOrderDataUtil  { //解析材料

    /**
     * 在自由设置页面刷新 材料列表
     */
    public ProductEntity refreshProductMaterialsList(FreedomMaterialsResult res) {
        // Builds a fresh material row from the editing bean. The bean's own fields are only read.
        ProductEntity entity = new ProductEntity();
        entity.setProductImg(res.getMaterialsImg());
        entity.setProductPackageName(res.getName()); //设置套餐名称
        entity.setProductName(res.getMaterialsName()); //设置材料名称
        entity.setProductPriceCustom(res.getPriceCustom()); //成本价
        entity.setProductPriceShow(res.getPriceShow()); //面板价
        entity.setProductPrice(res.getPrice()); //submit price
        entity.setProductUnit(res.getUnitType());
        entity.setProductRemark(res.getRemarks());
        entity.setIsOneSell(res.getIsOneSell());
        entity.setProductNum(res.getMaterialsCount());
        entity.setSelectedMaterial(res.isChoiceMaterials());
        entity.setCustomMaterilas(res.isCustomMaterilas());
        entity.setPackageType(res.getPackageType());
        // Marks the row as a material. refreshProductServiceList sets false for service rows, so
        // this flag is what tells the two row kinds apart.
        entity.setMaterial(true);
        entity.setCheckType(res.isCheckType());

        // A category entity is attached even when the source has no category, so getCategory() on
        // the result is never null. Without a source category its fields keep their defaults.
        ProductCategoryEntity ent = new ProductCategoryEntity();
        if (res.getCategory() != null) {
            ent.setId(res.getCategory().getId());
            ent.setName(res.getCategory().getName());
            ent.setCreateBy(res.getCategory().getCreateBy());
            ent.setCreateDate(res.getCategory().getCreateDate());
            ent.setDelFlag(res.getCategory().getDelFlag());
            ent.setParentId(res.getCategory().getParentId());
            ent.setParentIds(res.getCategory().getParentIds());
            ent.setRemark(res.getCategory().getRemark());
            ent.setSort(res.getCategory().getSort());
            ent.setSpecification(res.getCategory().getSpecification());
            ent.setType(res.getCategory().getType());
            ent.setUpdateBy(res.getCategory().getUpdateBy());
            ent.setUpdateDate(res.getCategory().getUpdateDate());
        }
        entity.setCategory(ent);
        entity.setMaterDatailsUrl(res.getMaterDatailsUrl());
        entity.setMaterialsUnit(res.getMaterialsUnit());
        entity.setShowCheckImg(res.isShowCheckImg());
        entity.setCheckType(res.isCheckType());
        entity.setMaterialsId(res.getMaterialsId());

        // Ensures a template bean exists before the id copy below, so that copy cannot dereference
        // a null template. The id is copied only when the source carries a template.
        if (entity.getYzbFreeTemplate() == null) {
            entity.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean()); //这里的ID实际是模板id
        }
        if (res.getYzbFreeTemplate() != null) {
            entity.getYzbFreeTemplate().setId(res.getYzbFreeTemplate().getId());
        }
        // The display category prefers packageCategoryName and falls back to the material
        // category's name. If both are null, the product category stays unset.
        if (res.getPackageCategoryName() != null) {
            entity.setProductCategory(res.getPackageCategoryName());
        } else if (res.getCategory() != null) {
            entity.setProductCategory(res.getCategory().getName());
        }
        // The package category id follows the same preference: packageCategoryId if present, else
        // the category id, else unset.
        if (res.getPackageCategoryId() == null) {
            if (res.getCategory() != null) {
                entity.setPackageCategory(res.getCategory().getId());
            }
        } else {
            entity.setPackageCategory(res.getPackageCategoryId());
        }
        return entity;
    }

    /**
     * 在自由设置页面刷新 服务列表
     */
    public ProductEntity refreshProductServiceList(FreedomServiceResult res) {
        // Builds a service row. Only the fields needed to show and price a service are copied.
        ProductEntity entity = new ProductEntity();
        // Concatenating with an empty string stores the category in its text form, because the row
        // keeps category as a string.
        entity.setProductCategory(res.getCategory() + "");
        entity.setProductPackageName(res.getName()); //设置套餐名称
        entity.setProductPrice(res.getPrice());
        entity.setProductUnit(res.getUnitType());
        // Remarks come back with a non-String static type. The cast throws ClassCastException if
        // the value is anything other than a String or null.
        entity.setProductRemark((String) res.getRemarks());
        // A zero count is displayed as 1, so a service is never listed with quantity zero. For
        // example, a plan service whose buyCount was below 100 can reach here as 0.
        if (res.getServiceCount() == 0){
            entity.setProductNum(1);
        }else {
            entity.setProductNum(res.getServiceCount());
        }
        entity.setMaterial(false);
        entity.setCheckType(res.isCheckType());
        return entity;
    }


    /**
     * Returns null when no material has been chosen, so callers must check for null before adding
     * the result to an order.
     */
    public MaterialsOrderResult commitMaterialsResult(FreedomMaterialsResult freedMaterials) {
        MaterialsOrderResult materialsOrderResult = null;
        if (freedMaterials.isChoiceMaterials()) { //已经选择了材料
            materialsOrderResult = new MaterialsOrderResult();
            if (freedMaterials.getMaterialsBrandName() != null) {
                materialsOrderResult.setBrandName(freedMaterials.getMaterialsBrandName());
            }
            if (freedMaterials.getCategory() != null) {
                materialsOrderResult.setCategory(freedMaterials.getCategory().getId());
            }
            // id is the chosen product's id. The template row's own id goes to packageId below.
            materialsOrderResult.setId(freedMaterials.getMaterialsId()); //这里的id是实际产品的id
            materialsOrderResult.setName(freedMaterials.getMaterialsName());
            // Counts are sent multiplied by 100, e.g. 2 becomes "200". planMaterialsResult
            // reverses this by dividing buyCount by 100.
            materialsOrderResult.setCount(freedMaterials.getMaterialsCount() * 100 + ""); //数量乘以100后提交
            materialsOrderResult.setIsOneSell(freedMaterials.getIsOneSell());
            if (freedMaterials.getRemarks() != null) {
                materialsOrderResult.setRemarks(freedMaterials.getRemarks().toString());
            }
            if (freedMaterials.getMaterialsImg() != null) {
                materialsOrderResult.setImageUrl(freedMaterials.getMaterialsImg());
            }

            materialsOrderResult.setUnitType(freedMaterials.getUnitType() + "");
            // priceCustom is filled from getPrice(). planMaterialsResult and both
            // changeMaterialsResult overloads load getPrice() from the product's priceCustom.
            materialsOrderResult.setPriceCustom(freedMaterials.getPrice() + "");
            materialsOrderResult.setType(freedMaterials.getType());

            materialsOrderResult.setPackageName(freedMaterials.getName());
            materialsOrderResult.setPackageId(freedMaterials.getId());

            if (freedMaterials.getPriceShow() != 0) {
                materialsOrderResult.setPriceShow(freedMaterials.getPriceShow() + "");
            }
            if (freedMaterials.getPriceCost() != 0) {
                materialsOrderResult.setPriceCost(freedMaterials.getPriceCost() + "");
            }
            // priceCost and priceShow are written unconditionally just below, so a zero price is
            // sent as its text form rather than left unset.
            materialsOrderResult.setPackageType(freedMaterials.getPackageType());
            materialsOrderResult.setPriceCost(freedMaterials.getPriceCost() + "");
            materialsOrderResult.setPriceShow(freedMaterials.getPriceShow() + "");
            materialsOrderResult.setPriceSell(freedMaterials.getPriceSell() + "");
            materialsOrderResult.setPackageCategory(freedMaterials.getPackageCategoryId());
            materialsOrderResult.setMerchantId(freedMaterials.getMerchantId());
            // The template id is sent as yzbSpecification; refreshProductMaterialsList and the
            // change methods store that id on the template bean.
            if (freedMaterials.getYzbFreeTemplate() != null) {
                materialsOrderResult.setYzbSpecification(freedMaterials.getYzbFreeTemplate().getId());
            }
        }
        return materialsOrderResult;
    }

    /**
     * 提交商品列表的服务订单
     */
    public ServiceOrderResult commitServiceResult(FreedomServiceResult freedService) {

        // Unlike the materials commit, a result is always produced, whatever the service's state.
        ServiceOrderResult serviceOrderResult = new ServiceOrderResult();

        serviceOrderResult.setId(freedService.getId());

        // Only serviceType 4 keeps its own code. Every other value, including 0, is submitted as
        // type "2".
        if (freedService.getServiceType() == 4) {
            serviceOrderResult.setType("4");
        } else {
            serviceOrderResult.setType("2");
        }
        serviceOrderResult.setCatagory(freedService.getCategory());
        // Counts go out in hundredths, e.g. 5 becomes "500". planServiceResult divides by 100 on
        // the way back.
        serviceOrderResult.setCount(freedService.getServiceCount() * 100 + "");
        serviceOrderResult.setUnitType(freedService.getUnitType() + "");
        // A remark that is null or equal to "" is replaced by "无", so the submitted remarks are
        // never empty.
        if (freedService.getRemarks() != null && !freedService.getRemarks().equals("")) {
            serviceOrderResult.setRemarks(freedService.getRemarks().toString());
        } else {
            serviceOrderResult.setRemarks("无");
        }
        if (freedService.getName() != null) {
            serviceOrderResult.setName(freedService.getName());
        }
        serviceOrderResult.setPrice(freedService.getPrice() + "");

        return serviceOrderResult;
    }


    /**
     * 计划订单的材料解析
     */
    public FreedomMaterialsResult planMaterialsResult(PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean dataMaterials) {
        // The package entry may have no material. In that case only the package-level fields
        // further down are filled.
        PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean.MaterialsBean dataBean = dataMaterials.getMaterials();

        FreedomMaterialsResult fdr = new FreedomMaterialsResult(); //这里的fdr相当于自由模板

        if (dataBean != null) {
            // Both price and priceCustom take the product's priceCustom, so commitMaterialsResult
            // later submits it as priceCustom.
            fdr.setPrice(dataBean.getPriceCustom());
            fdr.setMaterialsName(dataBean.getName());
            fdr.setStore(dataBean.getStore());
            fdr.setChoiceMaterials(true);

            fdr.setPriceShow(dataBean.getPriceShow());
            fdr.setPriceCost(dataBean.getPriceCost());

            fdr.setMaterialsImg(dataBean.getImageUrl()); //可以直接拿材料的信息填充控件的信息
            fdr.setMaterialsId(dataBean.getId());
            fdr.setType(dataBean.getType());
            fdr.setUnitType(dataBean.getUnitType());
            fdr.setMerchantId(dataBean.getMerchantId());
            fdr.setPriceCustom(dataBean.getPriceCustom());

            fdr.setMaterialsBrandName(dataBean.getMerchantBrandName());
            fdr.setPriceSell(dataBean.getPriceSell()); //保存材料底价

            fdr.setBuyCount(dataBean.getBuyCount());
            // buyCount is in hundredths, so 300 gives a count of 3. The raw value is kept in
            // buyCount as well.
            fdr.setMaterialsCount(dataBean.getBuyCount() / 100);

            fdr.setRemarks(dataBean.getRemarks());
            fdr.setMaterDatailsUrl(dataBean.getUrl());

            fdr.setIsOneSell(dataBean.getIsOneSell());
            fdr.setMerchantId(dataBean.getMerchantId());
            // A template bean is created so the specification id can be stored in it. The id is
            // copied only when the plan material has a specification.
            if (fdr.getYzbFreeTemplate() == null) {
                fdr.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean()); //这里的ID实际是模板id
            }
            if (dataBean.getYzbSpecification() != null) {
                fdr.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());
            }
            // A category bean is always attached when a material exists. Only its id, name and
            // parentId are copied, and only when the plan data has categorys.
            FreedomMaterialsResult.CategoryBean fdryc = new FreedomMaterialsResult.CategoryBean();

            if (dataBean.getCategorys() != null) {
                fdryc.setId(dataBean.getCategorys().getId());
                fdryc.setName(dataBean.getCategorys().getName());
                fdryc.setParentId(dataBean.getCategorys().getParentId());
            }

            fdr.setCategory(fdryc);

        } else {
            // With choiceMaterials false, commitMaterialsResult returns null for this bean, so an
            // empty package slot is not submitted as a material.
            fdr.setChoiceMaterials(false); //未选择材料
        }
        fdr.setName(dataMaterials.getName());
        fdr.setRoomType(dataMaterials.getRoomType());

        // packageType is stored as text. The change methods compare it against "1".
        fdr.setPackageType(dataMaterials.getPackageType() + "");

        if (dataMaterials.getCategory() != null) {
            fdr.setPackageCategoryId(dataMaterials.getCategory().getId());
            fdr.setPackageCategoryName(dataMaterials.getCategory().getName());
        }

        // These flags are set the same way for every bean built here, whether or not a material
        // was present.
        fdr.setExistPackageList(true);

        fdr.setId(dataMaterials.getId());

        fdr.setAdd(false);

        return fdr;
    }

    /**
     * Copies a plan service entry into an editing bean. The price comes from cusPrice, and the
     * count is buyCount divided by 100, e.g. 250 gives 2 if the count is integral. The raw
     * buyCount is kept alongside.
     */
    public FreedomServiceResult planServiceResult(PlanOrderDetailsResult.BodyBean.DataBean.ServiceListBean dataServiceResult) {
        FreedomServiceResult fsr = new FreedomServiceResult();
        fsr.setId(dataServiceResult.getId());
        fsr.setName(dataServiceResult.getName());
        fsr.setRoomType(dataServiceResult.getRoomType());
        fsr.setUnitType(dataServiceResult.getUnitType());
        fsr.setCategory(dataServiceResult.getCategory());
        fsr.setPrice(dataServiceResult.getCusPrice());
        fsr.setBuyCount(dataServiceResult.getBuyCount());
        fsr.setServiceCount(dataServiceResult.getBuyCount() / 100);
        fsr.setRemarks(dataServiceResult.getRemarks());

        return fsr;
    }


    /**
     * 具体的使用到 每个房间的属性 在另一个形参 也就是freedomMaterialsResult 这个里面取
     * 选择一个新材料去修改  fdr的参数用来判断是从哪个房间跳过去
     */
    public FreedomMaterialsResult changeMaterialsResult(MaterialListResult.BodyBean.DataBean dataBean,
                                                               FreedomMaterialsResult freedmMaterials, int pos) {
        // Overwrites the product fields of the existing bean in place and returns that same bean,
        // so the caller's reference reflects the change. Room and package fields are left as they
        // were.
        freedmMaterials.setMaterialsName(dataBean.getName());
        freedmMaterials.setUnitType(dataBean.getUnitType()); //点击新增商品后选择材料后的类型
        freedmMaterials.setPrice(dataBean.getPriceCustom());
        freedmMaterials.setMaterialsId(dataBean.getId()); //实际产品的id
        freedmMaterials.setPriceSell(dataBean.getPriceSell());
        freedmMaterials.setPriceCustom((dataBean.getPriceCustom()));
        freedmMaterials.setChoiceMaterials(true);
        freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
        freedmMaterials.setIsOneSell(dataBean.getIsOneSell());
        if (dataBean.getMerchantBrandName() != null) {
            freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());//刷新后保存选择材料的品牌
        }
        freedmMaterials.setPriceShow(dataBean.getPriceShow());
        freedmMaterials.setPriceCost(dataBean.getPriceCost());
        freedmMaterials.setType(dataBean.getType());
        // pos is stored so later code can tell which detail entry opened the product picker.
        freedmMaterials.setCurrentMaterialsChoice(pos);  //用来区分是在那个详情进入的选商品界面
        freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());
        // getPackageType() must not be null here, since equals is called on it. Only "1" is
        // changed; other values stay as they are.
        if (freedmMaterials.getPackageType().equals("1")) {
            freedmMaterials.setPackageType("2"); //更换了材料，购买方式由不可修改改为可修改
        }
        freedmMaterials.setMerchantId(dataBean.getMerchantId());

        //这里设置了新的材料那么其他的专用模板也应该被新的材料替换掉
        if (freedmMaterials.getYzbFreeTemplate() == null) {
            freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean()); //这里的ID实际是模板id
        }
        // The picked product must carry a specification, because its id is read without a null
        // check and replaces any previous template id.
        freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());

        //更换产品后把名称新的顶成PackageCategoryId
        if (freedmMaterials.getCategory() == null) {
            freedmMaterials.setCategory(new FreedomMaterialsResult.CategoryBean());
        }
        // The category is taken from the first of categoryc, categoryb and categorya whose id is
        // non-null and non-empty. For example, an empty c id and a b id of "12" give category
        // "12". All three category objects must be non-null for the checks to run. If none has an
        // id, the previous category id and name are kept.
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            freedmMaterials.getCategory().setId((String) dataBean.getCategoryc().getId());
            freedmMaterials.getCategory().setName(dataBean.getCategoryc().getName());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            freedmMaterials.getCategory().setId((String) dataBean.getCategoryb().getId());
            freedmMaterials.getCategory().setName(dataBean.getCategoryb().getName());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
            freedmMaterials.getCategory().setName(dataBean.getCategorya().getName());
        }

        // The package category is filled from the new category only when it is still null, so a
        // package category already set by the plan or template survives a product change.
        if (freedmMaterials.getPackageCategoryId() == null) {
            freedmMaterials.setPackageCategoryId(freedmMaterials.getCategory().getId());
            freedmMaterials.setPackageCategoryName(freedmMaterials.getCategory().getName());
        }
        return freedmMaterials;
    }

    //选择新的产品列表
    public FreedomMaterialsResult changeMaterialsResult(DataBean  dataBean, FreedomMaterialsResult freedmMaterials, int pos) {
        // Same in-place update as the overload above, but for the product-list bean. It also sets
        // costPrice from priceCustom and never uses pos.
        freedmMaterials.setMaterialsName(dataBean.getName());
        freedmMaterials.setUnitType(dataBean.getUnitType());
        freedmMaterials.setMaterialsId(dataBean.getId());
        freedmMaterials.setPrice(dataBean.getPriceCustom());  //使用替换的新材料价格 替代原来的
        freedmMaterials.setPriceSell(dataBean.getPriceSell());
        freedmMaterials.setPriceCost(dataBean.getPriceCost());
        freedmMaterials.setIsOneSell(dataBean.getIsOneSell());
        freedmMaterials.setChoiceMaterials(true);
        freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
        freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());
        if (dataBean.getMerchant() != null) {
            freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
        }
        freedmMaterials.setPriceShow(dataBean.getPriceShow());
        freedmMaterials.setPriceCustom(dataBean.getPriceCustom());
        freedmMaterials.setType(dataBean.getType());
        if (freedmMaterials.getPackageType().equals("1")) {
            freedmMaterials.setPackageType("2"); //更换了材料，购买方式由不可修改改为可修改
        }
        // The brand name is assigned here regardless of the merchant check above, so after this
        // line it always equals dataBean's merchantBrandName.
        freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
        freedmMaterials.setPriceShow(dataBean.getPriceShow());
        freedmMaterials.setCostPrice(dataBean.getPriceCustom()); //可自定义
        freedmMaterials.setMerchantId(dataBean.getMerchantId());

        //同样专用模板也应该替换
        if (freedmMaterials.getYzbFreeTemplate() == null) {
            freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean()); //这里的ID实际是模板id
        }
        // As in the other overload, the picked product's specification must be non-null, and its
        // id replaces the template id.
        freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());

        //把新的类目更新
        if (freedmMaterials.getCategory() == null) {
            freedmMaterials.setCategory(new FreedomMaterialsResult.CategoryBean());
        }
        // Only the category id is updated, using the same c, b, a preference. The category name
        // keeps whatever value the bean already had.
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
        }
        // When the package category is still null, it takes the new category id together with the
        // existing, possibly stale, category name.
        if (freedmMaterials.getPackageCategoryId() == null) {
            freedmMaterials.setPackageCategoryId(freedmMaterials.getCategory().getId());
            freedmMaterials.setPackageCategoryName(freedmMaterials.getCategory().getName());
        }
        return freedmMaterials;

    }
}
