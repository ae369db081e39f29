/*
 * Holds one material line as a mutable record. It has no constructor beyond the default, so a new
 * instance starts with null strings, zero numbers and false flags until callers fill it one setter
 * at a time. Apart from setRemarks, which turns any remark object into text, every accessor only
 * reads or writes its own field. No value is checked against or derived from another, so the
 * several price fields and the two counts stay consistent only if whoever sets them keeps them so.
 * The two nested types hold the category and the specification template; each getter for them can
 * return null.
 */
package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/**
 * One material line of a free (self-composed) order: the package line it belongs to (id, name,
 * room, package type and category) and the material chosen for it, with its prices, unit, count,
 * remarks and specification template. Built from a plan order's package or from a chosen
 * material, shown as a {@link ProductEntity} and submitted as a {@link MaterialsOrderResult}.
 */
public class FreedomMaterialsResult {

    /**
     * id and name belong to the package line, while the materials* fields hold the chosen
     * material, and no setter of one group touches the other, so swapping the material leaves id
     * and name as they were.
     */
    private String id;
    private String name;
    private int roomType;
    private String packageType;
    private String packageCategoryId;
    private String packageCategoryName;
    private String materialsId;
    private String materialsName;
    private String materialsImg;
    private String materialsBrandName;
    private String materDatailsUrl;
    private String merchantId;
    private String store;
    private String remarks;
    /**
     * type, unitType, materialsUnit and isOneSell are integer codes kept exactly as given; the
     * class gives them no meaning and checks no range, so any int is accepted.
     */
    private int type;
    private int unitType;
    /**
     * materialsUnit has no setter, so an instance built through setters reads 0 here unless its
     * fields are filled by reflection.
     */
    private int materialsUnit;
    private int isOneSell;
    /**
     * The six price fields are independent doubles and no setter copies one into another, so each
     * must be set on its own. Being binary doubles, 0.1 + 0.2 gives 0.30000000000000004, so totals
     * built from them carry such error unless rounded.
     */
    private double price;
    private double priceCustom;
    private double priceShow;
    private double priceCost;
    private double priceSell;
    private double costPrice;
    /**
     * buyCount and materialsCount are separate floats with no conversion between them. With the
     * scale noted on setBuyCount, a count of 2.5 is held as 250.0; a float keeps only about seven
     * significant digits, so very large or very fine counts lose precision.
     */
    private float buyCount;
    private float materialsCount;
    private int currentMaterialsChoice;
    private boolean choiceMaterials;
    /**
     * customMaterilas, checkType and showCheckImg have getters but no setters, so on an instance
     * built in code they read false unless filled by reflection.
     */
    private boolean customMaterilas;
    private boolean checkType;
    private boolean showCheckImg;
    private boolean existPackageList;
    private boolean add;
    /**
     * Both nested objects start null and are assigned only through their setters, so
     * getCategory().getId() or getYzbFreeTemplate().getId() throws NullPointerException when the
     * line has none; test for null first.
     */
    private CategoryBean category;
    private YzbFreeTemplateBean yzbFreeTemplate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPackageCategoryId() {
        return packageCategoryId;
    }

    public void setPackageCategoryId(String packageCategoryId) {
        this.packageCategoryId = packageCategoryId;
    }

    public String getPackageCategoryName() {
        return packageCategoryName;
    }

    public void setPackageCategoryName(String packageCategoryName) {
        this.packageCategoryName = packageCategoryName;
    }

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

    public String getMaterialsName() {
        return materialsName;
    }

    public void setMaterialsName(String materialsName) {
        this.materialsName = materialsName;
    }

    public String getMaterialsImg() {
        return materialsImg;
    }

    public void setMaterialsImg(String materialsImg) {
        this.materialsImg = materialsImg;
    }

    public String getMaterialsBrandName() {
        return materialsBrandName;
    }

    public void setMaterialsBrandName(String materialsBrandName) {
        this.materialsBrandName = materialsBrandName;
    }

    public String getMaterDatailsUrl() {
        return materDatailsUrl;
    }

    public void setMaterDatailsUrl(String materDatailsUrl) {
        this.materDatailsUrl = materDatailsUrl;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getRemarks() {
        return remarks;
    }

    /** Plan orders give the remarks untyped; they are kept as text. */
    public void setRemarks(Object remarks) {
        // A null remark stays null rather than becoming the text "null". Any other object is kept
        // through its toString, so an Integer 5 is stored as "5", a Double 5.0 as "5.0", and a
        // String passes unchanged.
        this.remarks = remarks == null ? null : remarks.toString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public int getMaterialsUnit() {
        return materialsUnit;
    }

    public int getIsOneSell() {
        return isOneSell;
    }

    public void setIsOneSell(int isOneSell) {
        this.isOneSell = isOneSell;
    }

    /** The price submitted for the line: the chosen material's custom price. */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPriceCustom() {
        return priceCustom;
    }

    public void setPriceCustom(double priceCustom) {
        this.priceCustom = priceCustom;
    }

    public double getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(double priceShow) {
        this.priceShow = priceShow;
    }

    public double getPriceCost() {
        return priceCost;
    }

    public void setPriceCost(double priceCost) {
        this.priceCost = priceCost;
    }

    public double getPriceSell() {
        return priceSell;
    }

    public void setPriceSell(double priceSell) {
        this.priceSell = priceSell;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    /** The count as the server keeps it, that is times 100. */
    public void setBuyCount(float buyCount) {
        this.buyCount = buyCount;
    }

    public float getMaterialsCount() {
        return materialsCount;
    }

    public void setMaterialsCount(float materialsCount) {
        this.materialsCount = materialsCount;
    }

    /** Which line's details screen the material was chosen from. */
    public void setCurrentMaterialsChoice(int currentMaterialsChoice) {
        this.currentMaterialsChoice = currentMaterialsChoice;
    }

    public boolean isChoiceMaterials() {
        return choiceMaterials;
    }

    public void setChoiceMaterials(boolean choiceMaterials) {
        this.choiceMaterials = choiceMaterials;
    }

    public boolean isCustomMaterilas() {
        return customMaterilas;
    }

    public boolean isCheckType() {
        return checkType;
    }

    public boolean isShowCheckImg() {
        return showCheckImg;
    }

    public void setExistPackageList(boolean existPackageList) {
        this.existPackageList = existPackageList;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public YzbFreeTemplateBean getYzbFreeTemplate() {
        return yzbFreeTemplate;
    }

    public void setYzbFreeTemplate(YzbFreeTemplateBean yzbFreeTemplate) {
        this.yzbFreeTemplate = yzbFreeTemplate;
    }

    /** The material's category. */
    public static class CategoryBean {

        /**
         * Only id, name and parentId can be set through this class; every other field has a getter
         * only and stays null, or 0 for sort, unless filled by reflection.
         */
        private String id;
        private String name;
        private String parentId;
        /**
         * parentIds is a text field apart from parentId, and nothing here keeps the two consistent
         * with each other.
         */
        private String parentIds;
        private int sort;
        private String type;
        private String specification;
        private String remark;
        private String createBy;
        /**
         * The dates are plain strings and are never parsed here, so whatever format they arrive in
         * passes through unchanged to callers.
         */
        private String createDate;
        private String updateBy;
        private String updateDate;
        private String delFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getParentIds() {
            return parentIds;
        }

        public int getSort() {
            return sort;
        }

        public String getType() {
            return type;
        }

        public String getSpecification() {
            return specification;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getDelFlag() {
            return delFlag;
        }
    }

    /** The specification template of the line; its id is the material's specification id. */
    public static class YzbFreeTemplateBean implements Serializable {

        /**
         * Unlike the outer class and CategoryBean, this type is Serializable, so it alone can be
         * written with Java serialization, for instance as an Intent extra; its only field is a
         * String, which serializes as well.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
