package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/**
 * A service item the user makes by hand on the custom service screen: its name, unit price and
 * remark, its category (code and label) and its unit (code and label). The screen hands it back to
 * its caller in the result bundle.
 */
public class LocialyServiceResult implements Serializable {

    private String name;
    private String price;
    private String remark;
    private String catagory;
    private String catagoryName;
    private int unitType;
    private String unitTypeName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }

    public String getCatagoryName() {
        return catagoryName;
    }

    public void setCatagoryName(String catagoryName) {
        this.catagoryName = catagoryName;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public String getUnitTypeName() {
        return unitTypeName;
    }

    public void setUnitTypeName(String unitTypeName) {
        this.unitTypeName = unitTypeName;
    }
}
