package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/**
 * A material made for one order only (not from the catalogue): image path, name, price as typed,
 * its three category ids, its unit (code and 1-based place in the base info's unit list), the row
 * index it edits and a remark. The order screens pass it to the local material screen in an Intent,
 * which hands a new one back.
 */
public class LocationMaterialsResult implements Serializable {

    private String imgUrl;
    private String materialName;
    private String materialPrice;
    private String categorya;
    private String categoryb;
    private String categoryc;
    private String unitType;
    private int unitTypePosition;
    private int index;
    private String remark;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialPrice() {
        return materialPrice;
    }

    public void setMaterialPrice(String materialPrice) {
        this.materialPrice = materialPrice;
    }

    public String getCategorya() {
        return categorya;
    }

    public void setCategorya(String categorya) {
        this.categorya = categorya;
    }

    public String getCategoryb() {
        return categoryb;
    }

    public void setCategoryb(String categoryb) {
        this.categoryb = categoryb;
    }

    public String getCategoryc() {
        return categoryc;
    }

    public void setCategoryc(String categoryc) {
        this.categoryc = categoryc;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public int getUnitTypePosition() {
        return unitTypePosition;
    }

    public void setUnitTypePosition(int unitTypePosition) {
        this.unitTypePosition = unitTypePosition;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
