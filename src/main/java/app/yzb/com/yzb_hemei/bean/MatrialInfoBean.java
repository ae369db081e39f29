package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/**
 * What the buyer or merchant sets on one purchase-order material before the order is sent: the
 * material's id and name, the count (as text), the sale price and the cost price, three remarks and
 * the uploaded file paths. The order screens keep one per edited material and pass it to the remark
 * screens in an Intent.
 */
public class MatrialInfoBean implements Serializable {

    private String id;
    private String materialsName;
    private String materialsCount;
    private Double materialsMoney;
    private Double moneyMaterialsCost;
    private String remarks;
    private String remarks2;
    private String remarks3;
    private String fileUrls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterialsName() {
        return materialsName;
    }

    public void setMaterialsName(String materialsName) {
        this.materialsName = materialsName;
    }

    public String getMaterialsCount() {
        return materialsCount;
    }

    public void setMaterialsCount(String materialsCount) {
        this.materialsCount = materialsCount;
    }

    public Double getMaterialsMoney() {
        return materialsMoney;
    }

    public void setMaterialsMoney(Double materialsMoney) {
        this.materialsMoney = materialsMoney;
    }

    public Double getMoneyMaterialsCost() {
        return moneyMaterialsCost;
    }

    public void setMoneyMaterialsCost(Double moneyMaterialsCost) {
        this.moneyMaterialsCost = moneyMaterialsCost;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks2() {
        return remarks2;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    public String getRemarks3() {
        return remarks3;
    }

    public void setRemarks3(String remarks3) {
        this.remarks3 = remarks3;
    }

    public String getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(String fileUrls) {
        this.fileUrls = fileUrls;
    }
}
