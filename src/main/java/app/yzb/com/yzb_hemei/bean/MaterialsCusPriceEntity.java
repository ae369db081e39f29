/*
 * Carries a custom price for one material within one package, with all three values as strings
 * that are never parsed or checked.
 */
package app.yzb.com.yzb_hemei.bean;

public class MaterialsCusPriceEntity {

    /**
     * String fields are wrapped in single quotes, so a price of 1010 prints as cusPrice='1010' and
     * an unset field as cusPrice='null'.
     */
    @Override
    public String toString() {
        return "MaterialsCusPriceEntity{" +
                "cusPrice='" + cusPrice + '\'' +
                ", materialsId='" + materialsId + '\'' +
                ", packageId='" + packageId + '\'' +
                '}';
    }

    /**
     * cusPrice : 1010
     * materialsId : xxxx
     * packageId : iiiii
     */


    private String cusPrice;
    private String materialsId;
    private String packageId;

    public String getCusPrice() {
        return cusPrice;
    }

    public void setCusPrice(String cusPrice) {
        this.cusPrice = cusPrice;
    }

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
