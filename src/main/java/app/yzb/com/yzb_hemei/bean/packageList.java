/*
 * Stores one material entry, which may belong to a package, as a mutable serializable bean with a
 * getter and setter for each field. No method computes, validates or links one field to another,
 * so every value stays exactly as last set. Several fields keep explicit starting values:
 * materialsCount 1.0F, packageType "1", currentMatPosition -1, toType 1 and two false UI flags.
 * Every other field starts at the Java default of null, 0 or false.
 */
package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/**
 * Default Java serialization writes every field here, including the four typed as Object, so those
 * must hold serializable values at runtime or writing the object throws NotSerializableException.
 */
public class packageList implements Serializable {

    /**
     * id : 88a02f84145e41c9a6c2b35c025dd048
     * packageId : b95e39a337b54bff8899d89ddbea0640
     * materialsId : ae821a1787a8425080ff07efdacde4ae
     * packageType : 1
     * packageCategory : null
     * remarks : 123
     * createDate : null
     * updateDate : null
     * type : 0
     * materialsplus : null
     * name : 斯酷普二手斯
     * roomType : 0
     * category : 卫生间
     * price : 999
     * costPrice : 99
     * unitType : 0
     * count : 1.00
     * isOneSell : 0
     * materialsCount : 1.0
     * materialsBrandName : 我是品牌
     */



    private boolean isShowCheckImg = false;//是否显示选中UI

    /**
     * checkType starts false and changes only through setCheckType; the code does not tie it to
     * isShowCheckImg or isChoiceMaterials.
     */
    private boolean checkType=false;

    /**
     * 添加清单
     */
    private String materialsId;
    /**
     * 是否存在购物清单
     */
    private boolean isExistPackageList;



    /**
     * 商品类目
     */
    private String category;
    //空间风格ID
    private String packageCategory;

    /**
     * 空间风格名字
     */
    private String categoryName;
    /**
     * 包装的用量
     */
    private float materialsCount = 1.0F;
    /**
     * packageId 标识
     */
    private String packageId;
    //创建者
    private String merchantId;
    /**
     * 是否选中材料
     */
    private boolean isChoiceMaterials;
    //排序值
    private int index;

    /**
     * 材料
     */
    private String packageMatCategory;
    /**
     * 商品详情url
     */
    private String materDetailsUrl;
    /**
     * 套餐内材料名字
     */
    private String materialsName;

    /**
     * categorya is a separate field from category; setting one never copies into the other.
     */
    private String categorya;
    /**
     * 是否点击增加当前的材料
     */
    private boolean isAdd;

    /**
     * 套餐报价
     */
    private double packagePrice;
    /**
     * 采购价格
     */
    private double priceCost;
    /**
     * 成本价格
     */
    private double priceSell;
    /**
     * 标准零售价
     */
    private double priceShow;
    /**
     * 自定义价格
     */
    private double priceCustom;
    /**
     * 赠品标示
     */
    private int isOneSell;

    /**
     * isOneSell is an int rather than a boolean; the sample shows 0, and the setter stores any int
     * unchanged.
     */
    public int getIsOneSell() {
        return isOneSell;
    }

    public void setIsOneSell(int isOneSell) {
        this.isOneSell = isOneSell;
    }

    public String getYzbSpecification() {
        return yzbSpecification;
    }

    public void setYzbSpecification(String yzbSpecification) {
        this.yzbSpecification = yzbSpecification;
    }

    /**
     * yzbSpecification has no starting value, so getYzbSpecification returns null until it is set.
     */
    private String yzbSpecification;

    /**
     * packageType 套餐标示 用于替换和套餐用
     1自定义材料2标准套餐3定制套餐4DIY套餐
     */
    private String packageType = "1";

    /**
     * priceCustom is one of seven independent double prices (price, packagePrice, priceCost,
     * priceSell, priceShow, priceCustom, costPrice); no method derives one from another, so a
     * caller that changes one must update any related price itself.
     */
    public double getPriceCustom() {
        return priceCustom;
    }

    public void setPriceCustom(double priceCustom) {
        this.priceCustom = priceCustom;
    }

    public boolean isShowCheckImg() {
        return isShowCheckImg;
    }

    public void setShowCheckImg(boolean showCheckImg) {
        isShowCheckImg = showCheckImg;
    }

    public boolean isCheckType() {
        return checkType;
    }

    public void setCheckType(boolean checkType) {
        this.checkType = checkType;
    }

    public String getMaterDetailsUrl() {
        return materDetailsUrl;
    }

    public void setMaterDetailsUrl(String materDetailsUrl) {
        this.materDetailsUrl = materDetailsUrl;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPackageCategory() {
        return packageCategory;
    }

    public void setPackageCategory(String packageCategory) {
        this.packageCategory = packageCategory;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    /**
     * priceCost and costPrice are two distinct fields with their own accessors; setting priceCost
     * to 99 leaves getCostPrice unchanged.
     */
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

    public double getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(double priceShow) {
        this.priceShow = priceShow;
    }

    public String getPackageMatCategory() {
        return packageMatCategory;
    }

    public void setPackageMatCategory(String packageMatCategory) {
        this.packageMatCategory = packageMatCategory;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

    public boolean isExistPackageList() {
        return isExistPackageList;
    }

    public void setExistPackageList(boolean existPackageList) {
        isExistPackageList = existPackageList;
    }

    public boolean isChoiceMaterials() {
        return isChoiceMaterials;
    }

    public void setChoiceMaterials(boolean choiceMaterials) {
        isChoiceMaterials = choiceMaterials;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCategorya() {
        return categorya;
    }

    public void setCategorya(String categorya) {
        this.categorya = categorya;
    }

    /**
     * unitTypePosition, materialsUnit and unitType are three separately stored unit codes; no
     * setter checks them against the range in the field comments, so a value such as 13 or -1 is
     * kept as given.
     */
    public int getUnitTypePosition() {
        return unitTypePosition;
    }

    public void setUnitTypePosition(int unitTypePosition) {
        this.unitTypePosition = unitTypePosition;
    }

    /**
     * 单位类型
     * 单位类型
     * :
     * 单位
     * :
     * 平米
     * 0：立方米,1：根,2：件,3：只,4：袋,5：套 , 6:扇 , 7：个， 8：平米 9：樘 10：平方 11:批 12:m³
     * [{"id":0,"name":"立方米"},{"id":1,"name":"根"},{"id":2,"name":"件"},{"id":3,"name":"只"},{"id":4,"name":"袋"},{"id":5,"name":"套"},{"id":6,"name":"扇"},{"id":7,"name":"个"},{"id":8,"name":"平米"},{"id":9,"name":"樘"},{"id":10,"name":"平方"},{"id":11,"name":"批"},{"id":12,"name":"m³"}]
     * <p>
     * 0 立方米 1根 2件 3只 4袋 5套 6扇 7个 8平米 9棵 10平方 11批 12m³
     */
    private int unitTypePosition;
    /**
     * 材料单位类型
     * 单位类型
     * :
     * 单位
     * :
     * 平米
     * 0：立方米,1：根,2：件,3：只,4：袋,5：套 , 6:扇 , 7：个， 8：平米 9：樘 10：平方 11:批 12:m³
     * [{"id":0,"name":"立方米"},{"id":1,"name":"根"},{"id":2,"name":"件"},{"id":3,"name":"只"},{"id":4,"name":"袋"},{"id":5,"name":"套"},{"id":6,"name":"扇"},{"id":7,"name":"个"},{"id":8,"name":"平米"},{"id":9,"name":"樘"},{"id":10,"name":"平方"},{"id":11,"name":"批"},{"id":12,"name":"m³"}]
     * <p>
     * 0 立方米 1根 2件 3只 4袋 5套 6扇 7个 8平米 9棵 10平方 11批 12m³
     */
    private int materialsUnit;


    /**
     * 当前位置
     */
    private int currentMatPosition = -1;
    /**
     * 判断打开方式
     * 0,购物程单 1，施工大单 2,购物清单编辑 3，施工大单编辑 4,点击顶料
     */

    private int toType = 1;

    /**
     * toType starts at 1 rather than 0, and setToType accepts any int without checking it against
     * the listed modes.
     */
    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    /**
     * currentMatPosition starts at -1, which is never a valid list index, so it differs from every
     * real position until setCurrentMatPosition stores one.
     */
    public int getCurrentMatPosition() {
        return currentMatPosition;
    }

    public void setCurrentMatPosition(int currentMatPosition) {
        this.currentMatPosition = currentMatPosition;
    }

    public String getMaterialsName() {
        return materialsName;
    }

    public void setMaterialsName(String materialsName) {
        this.materialsName = materialsName;
    }

    /**
     * packageType is text that defaults to "1", so checks must compare strings, for example
     * "1".equals(getPackageType()), which also stays null-safe after setPackageType(null).
     */
    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * isCustomMaterials is stored apart from packageType; setting one does not change the other.
     */
    public boolean isCustomMaterials() {
        return isCustomMaterials;
    }

    public void setCustomMaterials(boolean customMaterials) {
        isCustomMaterials = customMaterials;
    }

    /**
     * 是否是自定义材料
     */
    private boolean isCustomMaterials;

    /**
     * 上传材料图片的名字
     */
    private String materialsImg;

    public String getMaterialsImg() {
        return materialsImg;
    }

    public void setMaterialsImg(String materialsImg) {
        this.materialsImg = materialsImg;
    }

    /**
     * isNewRecord/setNewRecord and isIsNewRecord/setIsNewRecord read and write the same
     * isNewRecord field, so the two pairs always agree.
     */
    public boolean isNewRecord() {
        return isNewRecord;
    }

    public void setNewRecord(boolean newRecord) {
        isNewRecord = newRecord;
    }

    public int getMaterialsUnit() {
        return materialsUnit;
    }

    public void setMaterialsUnit(int materialsUnit) {
        this.materialsUnit = materialsUnit;
    }

    public String getMaterialsBrandName() {
        return materialsBrandName;
    }

    public void setMaterialsBrandName(String materialsBrandName) {
        this.materialsBrandName = materialsBrandName;
    }

    /**
     * materialsCount is a float that starts at 1.0F, while count holds a quantity as a String
     * (sample "1.00"); nothing keeps the two in step.
     */
    public float getMaterialsCount() {
        return materialsCount;
    }

    public void setMaterialsCount(float materialsCount) {
        this.materialsCount = materialsCount;
    }


    //是否是新数据
    private boolean isNewRecord;


        /**
     * 采购品牌
     */
    private String materialsBrandName;


    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * 售价
     */
    private double price=0;

    /**
     * price is set to 0 explicitly, the same value a double field would get by default.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    /**
     * remarks, createDate, updateDate and materialsplus are typed Object, so callers must check or
     * cast what these getters return before using it as a specific type.
     */
    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    public Object getMaterialsplus() {
        return materialsplus;
    }

    public void setMaterialsplus(Object materialsplus) {
        this.materialsplus = materialsplus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    /**
     * Returns the raw String; turning it into a number is up to the caller, for example
     * Double.parseDouble("1.00") gives 1.0, while null or non-numeric text throws.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * id has no starting value and stays null until setId is called.
     */
    private String id;

    //備注
    private Object remarks;
    /**
     * createDate : null
     */
    private Object createDate;
    /**
     * updateDate : null
     */
    private Object updateDate;
    /**
     * materialsplus : null
     */
    private Object materialsplus;
    /**
     * 名字
     */
    private String name;
    /**
     * roomType : 0
     */
    private int roomType;
    /**
     * costPrice : 99
     */
    private double costPrice;
    /**
     * unitType : 0
     */
    private int unitType;
    /**
     * 用量
     */
    private String count;
    /**
     * 商品属性 标准商品
     * type : 0
     */
    private int type;

}
