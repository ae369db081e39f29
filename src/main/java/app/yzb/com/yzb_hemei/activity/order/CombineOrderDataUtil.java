/*
 * Converts product and service records between the app's bean shapes, with shopping-cart items
 * (NewCarListResult data) at the centre. The two commit methods turn a cart item into an order
 * bean for submission. The plan, change and add methods build cart items from plan-detail,
 * product-detail and catalog-list beans. Quantities in order and plan beans are whole hundredths:
 * the commit methods multiply a cart quantity by 100 and the plan methods divide a stored buy
 * count by 100. No state is kept between calls, so the methods can be called in any order.
 */
package app.yzb.com.yzb_hemei.activity.order;

import app.yzb.com.yzb_hemei.bean.DataBean;
import app.yzb.com.yzb_hemei.bean.ExecutionListResult;
import app.yzb.com.yzb_hemei.bean.MaterialDetailsResult;
import app.yzb.com.yzb_hemei.bean.MaterialsOrderResult;
import app.yzb.com.yzb_hemei.bean.NewCarListResult;
import app.yzb.com.yzb_hemei.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_hemei.bean.ServiceOrderResult;

/**
 * Has no fields, so any instance behaves the same. Each method writes only to objects it creates
 * itself and returns a new bean.
 */
public class CombineOrderDataUtil {

    /**
     * 提交已添加的product
     */
    public MaterialsOrderResult commitMaterialsResult(NewCarListResult.BodyBean.DataBean matDataBean) {
        // If the cart item carries no materials bean, this bare object is returned with none of
        // its fields set.
        MaterialsOrderResult materialsOrderResult = new MaterialsOrderResult();
        if (matDataBean.getMaterials() != null) {
            if (materialsOrderResult.getPackageCategory() == null) {
                materialsOrderResult.setPackageCategory(materialsOrderResult.getCategory());
            } else {
                materialsOrderResult.setPackageCategory(materialsOrderResult.getPackageCategory());
            }
            // Category precedence is c, then b, then a, then the raw category field cast to
            // String. An empty id counts as missing, so c with id "" and b with id "x" yields "x".
            // If none matches, the category stays unset. A raw category that is not a String makes
            // the cast throw ClassCastException.
            if (matDataBean.getMaterials().getCategoryc() != null &&
                    matDataBean.getMaterials().getCategoryc().getId() != null &&
                    !matDataBean.getMaterials().getCategoryc().getId().equals("")) {
                materialsOrderResult.setCategory(matDataBean.getMaterials().getCategoryc().getId());
            } else if (matDataBean.getMaterials().getCategoryb() != null &&
                    matDataBean.getMaterials().getCategoryb().getId() != null &&
                    !matDataBean.getMaterials().getCategoryb().getId().equals("")) {
                materialsOrderResult.setCategory(matDataBean.getMaterials().getCategoryb().getId());
            } else if (matDataBean.getMaterials().getCategorya() != null &&
                    matDataBean.getMaterials().getCategorya().getId() != null &&
                    !matDataBean.getMaterials().getCategorya().getId().equals("")) {
                materialsOrderResult.setCategory(matDataBean.getMaterials().getCategorya().getId());
            } else if (matDataBean.getMaterials().getCategory() != null) {
                materialsOrderResult.setCategory((String) matDataBean.getMaterials().getCategory());
            }
            materialsOrderResult.setPackageType("2");
            materialsOrderResult.setId(matDataBean.getMaterials().getId());
            materialsOrderResult.setName(matDataBean.getMaterials().getName());
            // Stores the quantity as a rounded count of hundredths: num 2.5 gives "250", and 0.333
            // gives 33.3, which rounds to "33". planMaterialsResult divides by 100 to get the
            // quantity back.
            materialsOrderResult.setCount("" + Math.round(matDataBean.getMaterials().getNum() * 100.0F));
            // Remarks stay unset when the source has none, unlike commitServiceResult, which fills
            // in a default.
            if (matDataBean.getMaterials().getRemarks() != null) {
                materialsOrderResult.setRemarks(matDataBean.getMaterials().getRemarks().toString());
            }
            materialsOrderResult.setImageUrl(matDataBean.getMaterials().getImageUrl());
            // String concatenation turns each value into text, so a null value becomes the text
            // "null".
            materialsOrderResult.setUnitType("" + matDataBean.getMaterials().getUnitType());
            materialsOrderResult.setPriceShow("" + matDataBean.getMaterials().getPriceShow());
            materialsOrderResult.setPriceCost("" + matDataBean.getMaterials().getPriceCost());
            materialsOrderResult.setPriceCustom("" + matDataBean.getMaterials().getPriceCustom());
            materialsOrderResult.setPriceSell("" + matDataBean.getMaterials().getPriceSell());
            // The type may render with a decimal part: "2.0" has its dot at index 1, so "2" is
            // parsed to 2, while "3" parses whole to 3. Text that is not an integer makes parseInt
            // throw NumberFormatException, which is not caught here.
            String temp = "" + matDataBean.getMaterials().getType();
            int index = temp.indexOf(".");
            int type;
            if (index != -1) {
                type = Integer.parseInt(temp.substring(0, index));
            } else {
                type = Integer.parseInt(temp);
            }
            materialsOrderResult.setType(type);
            if (matDataBean.getMaterials().getYzbSpecification() != null) {
                materialsOrderResult.setSizeType(matDataBean.getMaterials().getYzbSpecification().getId());
            }
            if (matDataBean.getMaterials().getYzbSpecification() != null
                    && matDataBean.getMaterials().getYzbSpecification().getId() != null) {
                materialsOrderResult.setSizeType(matDataBean.getMaterials().getYzbSpecification().getId());
            }
            // Brand name starts from merchantBrandName and is overwritten below by the merchant's
            // or the merchants' brand. Only the last fallback, which sets just merchantId, keeps
            // this first value.
            materialsOrderResult.setBrandName(matDataBean.getMaterials().getMerchantBrandName());
            materialsOrderResult.setIsOneSell(matDataBean.getMaterials().getIsOneSell());
            // Merchant id is taken from merchant first, then merchants, then the bare merchantId
            // field cast to String.
            if (matDataBean.getMaterials().getMerchant() != null) {
                materialsOrderResult.setMerchantId(matDataBean.getMaterials().getMerchant().getId());
                materialsOrderResult.setBrandName(matDataBean.getMaterials().getMerchant().getBrandName());
            } else if (matDataBean.getMaterials().getMerchants() != null) {
                materialsOrderResult.setMerchantId(matDataBean.getMaterials().getMerchants().getId());
                materialsOrderResult.setBrandName(matDataBean.getMaterials().getMerchants().getBrandName());
            } else if (matDataBean.getMaterials().getMerchantId() != null) {
                materialsOrderResult.setMerchantId((String) matDataBean.getMaterials().getMerchantId());
            }
        }
        return materialsOrderResult;
    }

    /**
     * 提交已添加的service
     */
    public ServiceOrderResult commitServiceResult(NewCarListResult.BodyBean.DataBean mService) {
        // There is no null check on getService(), so a cart item without a service throws
        // NullPointerException here.
        ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
        serviceOrderResult.setId(mService.getService().getId());
        // Same hundredths encoding as for materials: num 1.25 gives "125". A null num throws
        // NullPointerException on floatValue().
        serviceOrderResult.setCount("" + Math.round(mService.getService().getNum().floatValue() * 100.0F));
        serviceOrderResult.setUnitType("" + mService.getService().getUnitType());
        if (mService.getService().getRemarks() != null) {
            serviceOrderResult.setRemarks(mService.getService().getRemarks().toString());
        } else {
            // A missing remark is replaced by a fixed default text, so the submitted remark is
            // never null.
            serviceOrderResult.setRemarks("无");
        }
        serviceOrderResult.setName(mService.getService().getName());
        serviceOrderResult.setPrice("" + mService.getService().getCusPrice());
        // Every submitted service gets the fixed type "2", whatever its source type.
        serviceOrderResult.setType("2");
        serviceOrderResult.setCatagory(mService.getService().getCategory());
        return serviceOrderResult;
    }

    /**
     * 方案详情编辑产品
     */
    public NewCarListResult.BodyBean.DataBean planMaterialsResult(PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean.MaterialsBean dataBean) {
        // Rebuilds a cart product from a plan-detail product. Because the data bean is new, a
        // fresh materials bean is attached before any field is set on it.
        NewCarListResult.BodyBean.DataBean updataMat = new NewCarListResult.BodyBean.DataBean();
        if (updataMat.getMaterials() == null) {
            updataMat.setMaterials(new NewCarListResult.BodyBean.DataBean.MaterialsBean());
        }
        updataMat.getMaterials().setImageUrl(dataBean.getImageUrl());
        // Decodes the stored hundredths: a buy count of 250 becomes num 2.5, the reverse of the
        // encoding in commitMaterialsResult.
        updataMat.getMaterials().setNum((float) (dataBean.getBuyCount() / 100.0));
        updataMat.getMaterials().setName(dataBean.getName());
        updataMat.getMaterials().setId(dataBean.getId());
        updataMat.getMaterials().setMerchantBrandName(dataBean.getMerchantBrandName());
        updataMat.getMaterials().setMerchantId(dataBean.getMerchantId());
        updataMat.getMaterials().setPriceCost(dataBean.getPriceCost());
        updataMat.getMaterials().setPriceCustom(dataBean.getPriceCustom());
        updataMat.getMaterials().setPlusPrice(dataBean.getPlusPrice());
        updataMat.getMaterials().setPriceSell(dataBean.getPriceSell());
        updataMat.getMaterials().setUnitType(dataBean.getUnitType());
        updataMat.getMaterials().setPriceShow(dataBean.getPriceShow());
        updataMat.getMaterials().setType(dataBean.getType());
        updataMat.getMaterials().setIsOneSell(dataBean.getIsOneSell());
        // Remarks go on the outer cart item, not on the materials bean.
        updataMat.setRemarks(dataBean.getRemarks());
        updataMat.getMaterials().setUrl(dataBean.getUrl());
        // A specification object is always attached, even when the plan product has none. So the
        // result's getYzbSpecification() is not null, though its id and name may be.
        NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean yzbSite = new NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean();
        if (dataBean.getYzbSpecification() != null) {
            yzbSite.setName(dataBean.getYzbSpecification().getName());
            yzbSite.setId(dataBean.getYzbSpecification().getId());
        }
        try {
            // Categories c and b are compared to "" and cast to String, while a supplies its id.
            // The first non-empty one wins. Any exception in this block, such as a
            // ClassCastException from a cast, is printed and leaves the category unset, while the
            // rest of the copy still finishes.
            if (dataBean.getCategoryc() != null || dataBean.getCategoryb() != null || dataBean.getCategorya() != null) {
                if (dataBean.getCategoryc() != null && !dataBean.getCategoryc().equals("")) {
                    updataMat.getMaterials().setCategory((String) dataBean.getCategoryc());
                } else if (dataBean.getCategoryb() != null && !dataBean.getCategoryb().equals("")) {
                    updataMat.getMaterials().setCategory((String) dataBean.getCategoryb());
                } else if (dataBean.getCategorya() != null && !dataBean.getCategorya().equals("")) {
                    updataMat.getMaterials().setCategory(dataBean.getCategorya().getId());
                }
            } else {
                // Used only when all three category levels are null. A null categorys raises a
                // NullPointerException, which the catch below absorbs.
                updataMat.getMaterials().setCategory(dataBean.getCategorys().getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updataMat.getMaterials().setYzbSpecification(yzbSite);
        return updataMat;
    }

    /**
     * 方案详情编辑service
     */
    public NewCarListResult.BodyBean.DataBean planServiceResult(PlanOrderDetailsResult.BodyBean.DataBean.ServiceListBean dataBean) {
        // Rebuilds a cart service from a plan-detail service, attaching a fresh service bean first
        // just as planMaterialsResult does for products.
        NewCarListResult.BodyBean.DataBean updataSer = new NewCarListResult.BodyBean.DataBean();
        if (updataSer.getService() == null) {
            updataSer.setService(new NewCarListResult.BodyBean.DataBean.ServiceBean());
        }
        updataSer.getService().setId(dataBean.getId());
        updataSer.getService().setIsNewRecord(dataBean.isIsNewRecord());
        updataSer.getService().setRemarks(dataBean.getRemarks());
        updataSer.getService().setCreateBy(dataBean.getCreateBy());
        updataSer.getService().setCreateDate(dataBean.getCreateDate());
        updataSer.getService().setUpdateBy(dataBean.getUpdateBy());
        updataSer.getService().setUpdateDate(dataBean.getUpdateDate());
        updataSer.getService().setDelFlag(dataBean.getDelFlag());
        updataSer.getService().setType(dataBean.getType());
        updataSer.getService().setUnitType(dataBean.getUnitType());
        updataSer.getService().setName(dataBean.getName());
        updataSer.getService().setIntro(dataBean.getIntro());
        // The cast truncates toward zero: 99.9 becomes 99 and -1.5 becomes -1.
        int price = (int) dataBean.getCusPrice();
        updataSer.getService().setCusPrice(price);
        updataSer.getService().setRoomType(dataBean.getRoomType());
        updataSer.getService().setCategory(dataBean.getCategory());
        // num holds the decoded quantity and count keeps the raw stored value: a buy count of 150
        // gives num 1.5 and count 150.
        updataSer.getService().setNum((float) ((float) dataBean.getBuyCount() / 100.0));
        updataSer.getService().setCount(dataBean.getBuyCount());
        updataSer.getService().setShow(dataBean.isShowCheck());
        return updataSer;
    }

    /**
     * product列表转为提交的数据
     */
    public NewCarListResult.BodyBean.DataBean changeMaterialsResult(MaterialDetailsResult.BodyBean.DataBean dataBean) {
        // Turns a product-detail bean into a cart item, copying almost every field and marking it
        // chosen and shown.
        NewCarListResult.BodyBean.DataBean bean = new NewCarListResult.BodyBean.DataBean();
        NewCarListResult.BodyBean.DataBean.MaterialsBean materialsBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean();
        materialsBean.setBeginPriceShow(dataBean.getBeginPriceShow());
        materialsBean.setCreateDate((String) dataBean.getCreateDate());
        materialsBean.setId(dataBean.getId());
        materialsBean.setIsNewRecord(dataBean.isIsNewRecord());
        materialsBean.setIsOneSell(dataBean.getIsOneSell());
        // Each category level a to d is copied into a new bean holding only its id. A null
        // category at any level on the source throws NullPointerException, which is not caught.
        MaterialDetailsResult.BodyBean.DataBean.CategoryaBean categorya = dataBean.getCategorya();
        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean ncategorya = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean();
        ncategorya.setId(categorya.getId());
        materialsBean.setCategorya(ncategorya);
        MaterialDetailsResult.BodyBean.DataBean.CategorybBean categoryb = dataBean.getCategoryb();
        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean ncategoryb = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean();
        ncategoryb.setId(categoryb.getId());
        materialsBean.setCategoryb(ncategoryb);
        MaterialDetailsResult.BodyBean.DataBean.CategorycBean categoryc = dataBean.getCategoryc();
        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean ncategoryc = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean();
        ncategoryc.setId(categoryc.getId());
        materialsBean.setCategoryc(ncategoryc);
        MaterialDetailsResult.BodyBean.DataBean.CategorydBean categoryd = dataBean.getCategoryd();
        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorydBean ncategoryd = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorydBean();
        ncategoryd.setId(categoryd.getId());
        materialsBean.setCategoryd(ncategoryd);
        // Unlike the add methods, which set choice to false, a product reached through this path
        // starts as chosen.
        materialsBean.setChoice(true);
        materialsBean.setChoiceTwo(false);
        materialsBean.setShow(true);
        materialsBean.setCity(dataBean.getCity());
        materialsBean.setContent(dataBean.getContent());
        materialsBean.setCount(dataBean.getCount());
        materialsBean.setEndPriceShow(dataBean.getEndPriceShow());
        materialsBean.setImages(dataBean.getImages());
        materialsBean.setImageUrl(dataBean.getImageUrl());
        materialsBean.setIntro((String) dataBean.getIntro());
        materialsBean.setIsCheck(dataBean.getIsCheck());
        materialsBean.setIshide(dataBean.getIshide());
        materialsBean.setIsSelect(dataBean.getIsSelect());
        materialsBean.setKeywords(dataBean.getKeywords());
        // The merchant is copied as id and brand name only, and only when present.
        MaterialDetailsResult.BodyBean.DataBean.MerchantBean merchantBean1 = dataBean.getMerchant();
        if (merchantBean1 != null) {
            NewCarListResult.BodyBean.DataBean.MaterialsBean.MerchantBean merchantBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.MerchantBean();
            merchantBean.setId(merchantBean1.getId());
            merchantBean.setBrandName(merchantBean1.getBrandName());
            materialsBean.setMerchant(merchantBean);
        }
        materialsBean.setMerchantBrandName(dataBean.getMerchantBrandName());
        materialsBean.setMerchantId(dataBean.getMerchantId());
        materialsBean.setName(dataBean.getName());
        materialsBean.setNo(dataBean.getNo());
        // num takes the source count unscaled, so num and count hold the same value here.
        materialsBean.setNum(dataBean.getCount());
        materialsBean.setPlusPrice(dataBean.getPlusPrice());
        materialsBean.setPrice(dataBean.getPrice());
        // These casts throw ClassCastException if the source object holds a different runtime
        // type.
        materialsBean.setPriceCost((Double) dataBean.getPriceCost());
        materialsBean.setPriceCustom(dataBean.getPriceCustom());
        materialsBean.setPriceSell((Double) dataBean.getPriceSell());
        materialsBean.setPriceShow(dataBean.getPriceShow());
        materialsBean.setSizeType(dataBean.getSizeType());
        materialsBean.setSort(dataBean.getSort());
        materialsBean.setSortType(dataBean.getSortType());
        materialsBean.setStatus((Integer) dataBean.getStatus());
        materialsBean.setStore(dataBean.getStore());
        materialsBean.setType(dataBean.getType());
        materialsBean.setUnitType(dataBean.getUnitType());
        materialsBean.setUpdateDate(dataBean.getUpdateDate());
        materialsBean.setUrl(dataBean.getUrl());
        materialsBean.setWeight(dataBean.getWeight());
        // Unlike planMaterialsResult, a specification is attached only when the source has one, so
        // it can be null on the result.
        MaterialDetailsResult.BodyBean.DataBean.YzbSpecificationBean yzbSpecificationBean = dataBean.getYzbSpecification();
        if (yzbSpecificationBean != null) {
            NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean nyzbSpecificationBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean();
            nyzbSpecificationBean.setId(yzbSpecificationBean.getId());
            nyzbSpecificationBean.setName((String) yzbSpecificationBean.getName());
            materialsBean.setYzbSpecification(nyzbSpecificationBean);
        }
        materialsBean.setYzbSpecificationName(dataBean.getYzbSpecificationName());
        materialsBean.setZdyPriceAdd(dataBean.getZdyPriceAdd());
        materialsBean.setRemarks((String) dataBean.getRemarks());
        bean.setMaterials(materialsBean);
        return bean;
    }

    /**
     * 添加新产品
     */
    public NewCarListResult.BodyBean.DataBean addMaterialsResult(DataBean item) {
        // Builds a newly added cart product from a catalog list item. The result is flagged as
        // added and starts unchosen.
        NewCarListResult.BodyBean.DataBean dataBean = new NewCarListResult.BodyBean.DataBean();
        NewCarListResult.BodyBean.DataBean.MaterialsBean dataMaterials = new NewCarListResult.BodyBean.DataBean.MaterialsBean();
        // The plain category field takes the top-level (a) category id only.
        if (item.getCategorya() != null){
            dataMaterials.setCategory(item.getCategorya().getId());
        }
        dataMaterials.setId(item.getId());
        dataMaterials.setImageUrl(item.getImageUrl());
        // The materials bean is new, so each category bean is created here and given the source id
        // when one exists. The result always has non-null a, b and c category beans, whose ids may
        // be null.
        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean beanA = dataMaterials.getCategorya();
        if (beanA == null) {
            beanA = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean();
        }
        if (item.getCategorya() != null && item.getCategorya().getId() != null) {
            beanA.setId(item.getCategorya().getId());
        }
        dataMaterials.setCategorya(beanA);
        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean beanB = dataMaterials.getCategoryb();
        if (beanB == null) {
            beanB = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean();
        }
        if (item.getCategoryb() != null && item.getCategoryb().getId() != null) {
            beanB.setId(item.getCategoryb().getId());
        }
        dataMaterials.setCategoryb(beanB);
        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean beanC = dataMaterials.getCategoryc();
        if (beanC == null) {
            beanC = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean();
        }
        if (item.getCategoryc() != null && item.getCategoryc().getId() != null) {
            beanC.setId(item.getCategoryc().getId());
        }
        dataMaterials.setCategoryc(beanC);
        dataMaterials.setName(item.getName());
        dataMaterials.setPriceShow(item.getPriceShow());
        dataMaterials.setPriceSell(item.getPriceSell());
        dataMaterials.setRemarks(item.getRemarks());
        dataMaterials.setPriceCustom(item.getPriceCustom());
        dataMaterials.setUnitType(item.getUnitType());
        dataMaterials.setMerchantBrandName(item.getMerchantBrandName());
        // A merchant's brand name overrides the flat merchantBrandName copied just above.
        if (item.getMerchant()!=null){
            dataMaterials.setMerchantBrandName(item.getMerchant().getBrandName());
        }
        dataMaterials.setChoice(false);
        dataMaterials.setType(item.getType());
        dataMaterials.setIsOneSell(item.getIsOneSell());
        dataMaterials.setUrl(item.getUrl());
        dataBean.setMaterials(dataMaterials);
        // Set after the bean is attached, but the same reference is shared, so the returned item
        // still carries the merchant id.
        dataMaterials.setMerchantId(item.getMerchantId());
        dataBean.setAdd(true);
        return dataBean;
    }

    /**
     * 添加新服务
     */
    public NewCarListResult.BodyBean.DataBean addServiceResult(ExecutionListResult.BodyBean.DataBean item) {
        // Builds a newly added cart service from a catalog service. Unlike planServiceResult, no
        // num or count is set, so the quantity keeps the bean's default.
        NewCarListResult.BodyBean.DataBean dataBean = new NewCarListResult.BodyBean.DataBean();
        NewCarListResult.BodyBean.DataBean.ServiceBean dataService = new NewCarListResult.BodyBean.DataBean.ServiceBean();
        dataService.setChoice(false);
        dataService.setName(item.getName());
        dataService.setCategory(item.getCategory());
        dataService.setCusPrice(item.getCusPrice());
        dataService.setId(item.getId());
        dataService.setIntro(item.getIntro());
        dataService.setRemarks(item.getRemarks());
        dataService.setType(item.getType());
        dataService.setUnitType(item.getUnitType());
        dataService.setSortType(item.getSortType());
        dataBean.setService(dataService);
        // Flags the item as newly added, matching addMaterialsResult.
        dataBean.setAdd(true);
        return dataBean;
    }
}
