/*
 * Holds one product or package row with three kinds of data: display values (names, image, remark,
 * prices as double, quantity as float), several independent selection flags, and links to packages
 * and templates (materialsId, packageType, category, yzbFreeTemplate). Every setter stores its
 * argument unchecked and no setter changes any other field, so callers keep related flags such as
 * isSelected, checkType and isSelectedMaterial consistent themselves. Defaults are Java's, except
 * packageType, which starts as "1". Because the class is Serializable a whole object can be passed
 * at once, but a non-null category or yzbFreeTemplate whose type is not Serializable makes
 * serialization throw NotSerializableException.
 */
package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/**
 * 订单列表，详情，编辑的实体类
 */
public class ProductEntity implements Serializable {
    //产品所属类型
    private String productCategory;
    //销售产品套餐名
    private String productPackageName;
    //产品名
    private String productName;
    //产品图片地址
    private String productImg;
    //售价
    private double productPrice;
    //自定义价
    private double productPriceCustom;
    //展示价
    private double productPriceShow;
    //产品单位
    private int productUnit;
    //产品备注
    private String productRemark;
    //产品数量（可能为小数）
    private float productNum;
    //是否一次性
    private int isOneSell;
    //是否选中 用于CheckBox的监听
    private boolean isSelected;
    //套餐或者产品是否选中
    private boolean isSelectedMaterial;
    /**
     * Defaults to false; only its own getter and setter touch it.
     */
    private boolean isCustomMaterilas;
    //套餐或者是产品类型，默认为"1"
    private String packageType = "1";
    /**
     * Int unit code kept apart from productUnit; both start at 0 and neither is derived from the
     * other.
     */
    private int materialsUnit = 0;
    //是否显示选中图标
    private boolean isShowCheckImg = false;


    /**
     * Text address, null until set, with no format check.
     */
    private String materDatailsUrl;
    /**
     * Object form of the category, kept apart from the string productCategory above; setting one
     * does not update the other.
     */
    private ProductCategoryEntity category;

    //单个选中状态，默认未选中
    private boolean checkType = false;
    /**
     * Defaults to false and is independent of isSelectedMaterial and isCustomMaterilas.
     */
    private boolean isMaterial;
    //套餐原始id（用来区分套餐的唯一标识）
    private String materialsId;
    // 自由免单模板
    private FreedomMaterialsResult.YzbFreeTemplateBean yzbFreeTemplate;
    /**
     * Int type code, 0 until set; values are not checked.
     */
    private int materialsType;
    /**
     * Unlike packageType, this starts null rather than "1".
     */
    private String packageCategory;
    /**
     * False until setAdd(true); nothing here resets it.
     */
    private boolean isAdd;

    // 耗材所属品牌
    private String merchantBrandName;

    public int getMaterialsType() {
        return materialsType;
    }

    public void setMaterialsType(int materialsType) {
        this.materialsType = materialsType;
    }

    /**
     * Nested category and yzbFreeTemplate print through their own toString, and unset string
     * fields show as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ProductEntity{" +
                "productCategory='" + productCategory + '\'' +
                ", productPackageName='" + productPackageName + '\'' +
                ", productName='" + productName + '\'' +
                ", productImg='" + productImg + '\'' +
                ", productPrice=" + productPrice +
                ", productPriceCustom=" + productPriceCustom +
                ", productPriceShow=" + productPriceShow +
                ", productUnit=" + productUnit +
                ", productRemark='" + productRemark + '\'' +
                ", productNum=" + productNum +
                ", isOneSell=" + isOneSell +
                ", isSelected=" + isSelected +
                ", isSelectedMaterial=" + isSelectedMaterial +
                ", isCustomMaterilas=" + isCustomMaterilas +
                ", packageType='" + packageType + '\'' +
                ", materialsUnit=" + materialsUnit +
                ", materDatailsUrl='" + materDatailsUrl + '\'' +
                ", category=" + category +
                ", isShowCheckImg=" + isShowCheckImg +
                ", checkType=" + checkType +
                ", isMaterial=" + isMaterial +
                ", materialsId='" + materialsId + '\'' +
                ", yzbFreeTemplate=" + yzbFreeTemplate +
                ", packageCategory='" + packageCategory + '\'' +
                ", isAdd=" + isAdd +
                '}';
    }

    public String getMerchantBrandName() {
        return merchantBrandName;
    }

    public void setMerchantBrandName(String merchantBrandName) {
        this.merchantBrandName = merchantBrandName;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * Returns the stored template object itself, so changes made to it show in this entity.
     */
    public FreedomMaterialsResult.YzbFreeTemplateBean getYzbFreeTemplate() {
        return yzbFreeTemplate;
    }

    public void setYzbFreeTemplate(FreedomMaterialsResult.YzbFreeTemplateBean yzbFreeTemplate) {
        this.yzbFreeTemplate = yzbFreeTemplate;
    }

    public String getPackageCategory() {
        return packageCategory;
    }

    public void setPackageCategory(String packageCategory) {
        this.packageCategory = packageCategory;
    }

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

    public boolean isMaterial() {
        return isMaterial;
    }

    public void setMaterial(boolean material) {
        isMaterial = material;
    }

    public boolean isCheckType() {
        return checkType;
    }

    public void setCheckType(boolean checkType) {
        this.checkType = checkType;
    }

    public boolean isShowCheckImg() {
        return isShowCheckImg;
    }

    public void setShowCheckImg(boolean showCheckImg) {
        isShowCheckImg = showCheckImg;
    }

    public ProductCategoryEntity getCategory() {
        return category;
    }

    public void setCategory(ProductCategoryEntity category) {
        this.category = category;
    }

    public String getMaterDatailsUrl() {
        return materDatailsUrl;
    }

    public void setMaterDatailsUrl(String materDatailsUrl) {
        this.materDatailsUrl = materDatailsUrl;
    }

    public int getMaterialsUnit() {
        return materialsUnit;
    }

    public void setMaterialsUnit(int materialsUnit) {
        this.materialsUnit = materialsUnit;
    }

    public String getPackageType() {
        return packageType;
    }

    /**
     * Accepts null, which replaces the "1" default.
     */
    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public boolean isCustomMaterilas() {
        return isCustomMaterilas;
    }

    public void setCustomMaterilas(boolean customMaterilas) {
        isCustomMaterilas = customMaterilas;
    }

    public boolean isSelectedMaterial() {
        return isSelectedMaterial;
    }

    public void setSelectedMaterial(boolean selectedMaterial) {
        isSelectedMaterial = selectedMaterial;
    }

    /**
     * Double arithmetic is binary, so adding prices such as 0.1 and 0.2 gives 0.30000000000000004
     * rather than 0.3.
     */
    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductUnit() {
        return productUnit;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductPackageName() {
        return productPackageName;
    }

    public void setProductPackageName(String productPackageName) {
        this.productPackageName = productPackageName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    /**
     * Image address kept as text, null until set.
     */
    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public double getProductPriceCustom() {
        return productPriceCustom;
    }

    public void setProductPriceCustom(double productPriceCustom) {
        this.productPriceCustom = productPriceCustom;
    }

    public double getProductPriceShow() {
        return productPriceShow;
    }

    public void setProductPriceShow(double productPriceShow) {
        this.productPriceShow = productPriceShow;
    }

    /**
     * Any int is accepted; no set of valid unit codes is checked.
     */
    public void setProductUnit(int productUnit) {
        this.productUnit = productUnit;
    }

    public String getProductRemark() {
        return productRemark;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

    /**
     * Float keeps about seven significant digits: 0.1f is stored as 0.100000001490116..., and
     * multiplied by a double 10.0 it gives 1.0000000149011612, not 1.0.
     */
    public float getProductNum() {
        return productNum;
    }

    public void setProductNum(float productNum) {
        this.productNum = productNum;
    }

    public int getIsOneSell() {
        return isOneSell;
    }

    /**
     * Int flag with no check, so values other than 0 and 1 are stored as given.
     */
    public void setIsOneSell(int isOneSell) {
        this.isOneSell = isOneSell;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only isSelected; checkType and isSelectedMaterial keep their values.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
