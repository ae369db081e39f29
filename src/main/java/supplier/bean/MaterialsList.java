package supplier.bean;

import java.io.Serializable;

/**
 * One main material line of a purchase order: the line id, the material, the count as text, the
 * line's amount, the attached picture paths (comma separated) and three remarks. The first remark
 * may come as null or as any JSON value, so it is kept untyped.
 */
public class MaterialsList implements Serializable {

    private String id;
    private Materials materials;
    private String materialsCount;
    private double moneyMaterials;
    private String fileUrls;
    private Object remarks;
    private String remarks2;
    private String remarks3;

    public String getId() {
        return id;
    }

    public Materials getMaterials() {
        return materials;
    }

    public String getMaterialsCount() {
        return materialsCount;
    }

    public double getMoneyMaterials() {
        return moneyMaterials;
    }

    public String getFileUrls() {
        return fileUrls;
    }

    public Object getRemarks() {
        return remarks;
    }

    public String getRemarks2() {
        return remarks2;
    }

    public String getRemarks3() {
        return remarks3;
    }
}
