/*
 * Holds one order line for a material or package, and every string field except yzbSpecification
 * starts from a non-null default: "0" for counts, prices, types and the image field, and a fixed
 * one-character placeholder for the rest. Each guarded setter drops a null argument and keeps the
 * current value, so those fields never turn null through the setters. setCategory also refuses an
 * empty string, and because the default category is non-empty, the category test in the other
 * setters always passes and they reject only null.
 */
package app.yzb.com.yzb_hemei.bean;

public class MaterialsOrderResult {
    /**
     * Plain int with no initialiser, so it reads 0 until set.
     */
    private int isOneSell;//是否一次性
    /**
     * Unlike the fields below, this starts null and its setter stores any value, null included.
     */
    private String yzbSpecification;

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
     * Defaults let callers read every field below without a null check.
     */
    private String packageId = "\u65e0";
    private String packageName = "\u65e0";
    private String packageType = "0";
    private String packagePrice = "0";
    private String category = "\u65e0";
    private String id = "\u65e0";
    private String name = "\u65e0";
    private String count = "0";
    private String remarks = "\u65e0";
    private String imageUrl = "0";
    private String unitType = "0";
    private String priceShow = "0";
    private String priceSell = "0";
    private String priceCost = "0";
    private String priceCustom = "0";
    private String sizeType = "\u65e0";
    private String merchantId = "\u65e0";
    private String brandName = "\u65e0";
    /**
     * The only int in this block; setType replaces it with any value unchecked.
     */
    private int type = 1;
    private String packageCategory = "\u65e0";

    public String getPackageCategory() {
        return packageCategory;
    }

    public void setPackageCategory(String packageCategory) {
        // Rejects only null; this setter does not consult category.
        if (packageCategory != null) {
            this.packageCategory = packageCategory;
        }
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        // Example: setPackageId(null) keeps the previous id, while setPackageId("") stores the
        // empty string, because only null is refused here.
        if (packageId != null && !category.isEmpty()) {
            this.packageId = packageId;
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        if (packageName != null && !category.isEmpty()) {
            this.packageName = packageName;
        }
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        if (packageType != null && !category.isEmpty()) {
            this.packageType = packageType;
        }
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        // The price stays text, so a value such as "abc" is stored as given; no number check is
        // made.
        if (packagePrice != null) {
            this.packagePrice = packagePrice;
        }
    }

    public String getCategory() { return category;}

    public void setCategory(String category) {
        // category here is the parameter, not the field; setCategory("") leaves the stored
        // category unchanged, which is what keeps the field non-empty.
        if (category != null && !category.isEmpty()) {
            this.category = category;
        }
    }

    public String getId() { return id; }

    public void setId(String id) {
        if (id != null && !category.isEmpty()) {
            this.id = id;
        }
    }

    public String getName() { return name; }

    public void setName(String name) {
        if (name != null && !category.isEmpty()) {
            this.name = name;
        }
    }

    public String getCount() { return count; }

    public void setCount(String count) {
        // Count is text, so a fractional amount like "2.5" is kept verbatim.
        if (count != null && !category.isEmpty()) {
            this.count = count;
        }
    }

    public String getRemarks() { return remarks; }

    public void setRemarks(String remarks) {
        if (remarks != null && !category.isEmpty()) {
            this.remarks = remarks;
        }
    }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) {
        if (imageUrl != null && !category.isEmpty()) {
            this.imageUrl = imageUrl;
        }
    }

    public String getUnitType() { return unitType; }

    public void setUnitType(String unitType) {
        if (unitType != null && !category.isEmpty()) {
            this.unitType = unitType;
        }
    }

    public String getPriceShow() { return priceShow;
    }

    /**
     * Sell, cost, show and custom prices are separate strings defaulting to "0"; none is derived
     * from another here.
     */
    public void setPriceShow(String priceShow) {
        if (priceShow != null&& !category.isEmpty()) {
            this.priceShow = priceShow;
        }
    }

    public String getPriceSell() { return priceSell; }

    public void setPriceSell(String priceSell) {
        if (priceSell != null&& !category.isEmpty()) {
            this.priceSell = priceSell;
        }
    }

    public String getPriceCost() { return priceCost; }

    public void setPriceCost(String priceCost) {
        if (priceCost != null&& !category.isEmpty()) {
            this.priceCost = priceCost;
        }
    }

    public String getPriceCustom() { return priceCustom; }

    public void setPriceCustom(String priceCustom) {
        if (priceCustom != null&& !category.isEmpty()) {
            this.priceCustom = priceCustom;
        }
    }

    public String getSizeType() { return sizeType; }

    public void setSizeType(String sizeType) {
        if (sizeType != null && !category.isEmpty()) {
            this.sizeType = sizeType;
        }
    }

    public String getMerchantId() { return merchantId; }

    public void setMerchantId(String merchantId) {
        if (merchantId != null && !category.isEmpty()) {
            this.merchantId = merchantId;
        }
    }

    public String getBrandName() { return brandName; }

    public void setBrandName(String brandName) {
        if (brandName != null && !category.isEmpty()) {
            this.brandName = brandName;
        }
    }

    public int getType() { return type; }

    /**
     * No guard: any int, including 0 or a negative, replaces the default 1.
     */
    public void setType(int type) { this.type = type; }


}
